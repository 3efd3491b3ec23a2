/*
 * Defines a melee mob animated through GeckoLib. The attribute builder and the goal lists set how
 * it fights and roams. The attack hook adds two status effects and a server-side particle burst to
 * each landed hit, and the drop hook scatters randomized loot on death. A single animation
 * controller reads the live entity state, including the shared MobSpecialAttackTracker, to pick
 * one clip at a time.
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
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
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

public class DuneScourgeEntity extends class_1588 implements GeoEntity {
    /**
     * One cache per instance, with this entity as its owner, handed back unchanged by
     * getAnimatableInstanceCache so GeckoLib keeps this mob's animation state separate from other
     * mobs.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public DuneScourgeEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 20;
    }

    /**
     * Starts from class_1588's default builder and overrides five base values, such as 46.0 for
     * the first and 0.35 for the fourth; callers receive a builder, not a finished attribute set.
     */
    public static class_5132.class_5133 createDuneScourgeAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 46.0)
                .method_26868(class_5134.field_23724, 8.0)
                .method_26868(class_5134.field_23721, 9.0)
                .method_26868(class_5134.field_23719, 0.35)
                .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5959() {
        // A smaller number wins when two goals compete, so the goals at 1 and 2 outrank roaming
        // and looking around.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.3000000000000000D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.85D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        // Target selection lives in field_6185, apart from the movement goals in field_6201, and
        // the goal at 1 is tried before player targeting at 2.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Extras follow only a hit that the superclass reports as landed, and only on a living
        // target; a non-living target still returns true with no extras.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309) {
            class_1309 living = (class_1309) target;
            // Both effects use amplifier 0, the lowest level; 80 and 60 are durations in ticks, so
            // 4 and 3 seconds.
            living.method_37222(new class_1293(class_1294.field_5899, 80, 0), this);
            living.method_37222(new class_1293(class_1294.field_5919, 60, 0), this);

            // Particles are only sent from a server world; in any other world the effects above
            // still apply.
            if (method_37908() instanceof class_3218) {
                class_3218 serverWorld = (class_3218) method_37908();
                serverWorld.method_14199(
                        new class_2388(class_2398.field_11217, class_2246.field_10102.method_9564()),
                        target.method_23317(),
                        target.method_23323(0.5D),
                        target.method_23321(),
                        20,
                        0.3D, 0.3D, 0.3D,
                        0.1D);
            }
        }
        return attacked;
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        super.method_16077(damageSource, causedByPlayer);
        // nextInt(3) gives 0 to 2, so this stack holds 2 to 4 items, and the next holds 1 or 2.
        method_5775(new class_1799(class_1802.field_20384, 2 + field_5974.method_43048(3)));
        method_5775(new class_1799(class_1802.field_8680, 1 + field_5974.method_43048(2)));
        // method_43057 returns a float in [0, 1), so the extra item drops on about one kill in
        // five.
        if (field_5974.method_43057() < 0.2F) {
            method_5775(new class_1799(class_1802.field_8689, 1));
        }
    }

    @Override
    protected class_3414 method_5994() { return class_3417.field_14786; }

    @Override
    protected class_3414 method_6011(class_1282 source) { return class_3417.field_14593; }

    @Override
    protected class_3414 method_6002() { return class_3417.field_14673; }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        // Same sound at volume 0.2 and pitch 1.2 whatever block is stepped on; pos and state go
        // unused.
        this.method_5783(class_3417.field_14677, 0.20F, 1.2F);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Checks run in order with 5 ticks of blending, so death beats everything, a tracked
        // special attack beats a normal swing, and a swing beats walking.
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            // Any of three death signals plays the death clip and holds its last frame instead of
            // returning to idle.
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }
            // A squared velocity of 0.0004 equals a speed of 0.02, so slight drift or knockback
            // still plays walk.
            if (state.isMoving() || this.field_42108.method_48566() > 0.0150F || this.method_18798().method_37268() > 0.0004D) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }
}
