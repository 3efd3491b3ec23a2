/*
 * Defines a hostile mob that installs no move control or navigator of its own and does not
 * override method_5747, so both behave as inherited. When the inherited melee attack succeeds
 * against a class_1309, it applies two effects and, in a class_3218 world, sends a particle burst.
 * Ticks where field_9236 is true add trail particles, and death adds two item stacks scaled by
 * looting. A GeckoLib controller picks death, special attack, attack, idle or walk on each
 * evaluation.
 */
package net.dalsavik.realm.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Spectral Banshee — hostile ghost mob.
 *
 * Behavior:
 *   - Hunts players with melee attacks
 *   - Melee hits apply two status effects to the target
 *   - Emits trail particles on the client
 */
public class SpectralBansheeEntity extends class_1588 implements GeoEntity {

    /**
     * Holds this entity's GeckoLib animation state, created once per instance and returned by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public SpectralBansheeEntity(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
        this.field_6194 = 27;
    }

    /**
     * Static, so the attribute builder can be requested without an instance. It overrides six
     * values on top of method_26918.
     */
    public static class_5132.class_5133 createSpectralBansheeAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 80.0D)
                .method_26868(class_5134.field_23724, 6.0D)
                .method_26868(class_5134.field_23721, 12.0D)
                .method_26868(class_5134.field_23720, 0.35D)
                .method_26868(class_5134.field_23719, 0.28D)
                .method_26868(class_5134.field_23717, 32.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // The class_1366 entry uses 1.2 and the class_1394 entry 0.85, both slightly below the
        // phoenix's 1.25 and 0.9.
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.85D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 14.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Both effects and the particles need a successful inherited attack and a class_1309
        // target. A miss returns false untouched.
        boolean success = super.method_6121(target);
        if (success && target instanceof class_1309 living) {
            // Debuffs applied on hit
            living.method_37222(new class_1293(class_1294.field_5911, 100, 1), this);
            // Takes 60 and 0, against 100 and 1 for the effect on the line above.
            living.method_37222(new class_1293(class_1294.field_38092, 60, 0), this);
            // The burst of 16 is sent only from a class_3218 world and is centred at
            // method_23323(0.5) of the target.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_23114,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(),
                        16, 0.3, 0.3, 0.3, 0.05);
            }
        }
        return success;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Client-side ghost trail particles
        if (this.method_37908().field_9236 && this.field_5974.method_43057() < 0.25F) {
            // The 0.25 threshold gives trail particles on roughly one tick in four, at 1.2 above
            // method_23318 with an upward velocity of 0.03.
            this.method_37908().method_8406(class_2398.field_22246,
                    this.method_23317(), this.method_23318() + 1.2, this.method_23321(),
                    0, 0.03, 0);
        }
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean allowDrops) {
        super.method_6099(source, lootingMultiplier, allowDrops);
        // Looting widens both draws. With lootingMultiplier 0 the bounds are 2 and 3; with 1 they
        // become 3 and 4, added to bases of 1 and 2.
        this.method_5775(new class_1799(class_1802.field_8070, 1 + this.field_5974.method_43048(2 + lootingMultiplier)));
        this.method_5775(new class_1799(class_1802.field_8067, 2 + this.field_5974.method_43048(3 + lootingMultiplier)));
    }

    @Override
    protected class_3414 method_5994() { return class_3417.field_14812; }
    @Override
    protected class_3414 method_6011(class_1282 source) { return class_3417.field_15072; }
    @Override
    protected class_3414 method_6002() { return class_3417.field_14964; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Uses a 5-tick transition. Branch order makes death win over special attack, then attack,
        // then idle, then walk.
        controllers.add(new AnimationController<>(this, "controller", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            } else if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            } else if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            } else if (!state.isMoving() && !(this.field_42108.method_48566() > 0.015F)
                    && !(this.method_18798().method_37268() > 0.0004D)) {
                // Unlike the reaper, idle does not require method_24828. It is enough that
                // state.isMoving() is false and both speed checks stay at or under 0.015 and
                // 0.0004.
                return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
            } else {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }
}
