/*
 * Defines a mob whose successful method_6121 hits add two timed effects to a class_1309 victim,
 * restore 3 health to itself and spray particles at the victim. The override wraps super, so these
 * extras happen only when super reports a hit. All behaviour otherwise comes from stock goals
 * registered in method_5959. Drops scale with the lootingMultiplier passed to method_6099.
 * GeckoLib picks death, special_attack, attack, walk or idle from entity state every frame.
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

public class VoidLeechEntity extends class_1588 implements GeoEntity {
    /**
     * GeckoLib instance cache created once per entity and returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private int drainCooldown = 0;

    public VoidLeechEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 20;
    }

    public static class_5132.class_5133 createVoidLeechAttributes() {
        // Starts from the class_1588 defaults and overrides seven attribute keys; each
        // method_26868 call replaces one default.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 45.0)
                .method_26868(class_5134.field_23724, 5.0)
                .method_26868(class_5134.field_23725, 1.0)
                .method_26868(class_5134.field_23718, 0.2)
                .method_26868(class_5134.field_23721, 8.0)
                .method_26868(class_5134.field_23719, 0.32)
                .method_26868(class_5134.field_23717, 20.0);
    }

    @Override
    protected void method_5959() {
        // Lower numbers take precedence, so class_1347 and class_1366 can pre-empt class_1394,
        // class_1361 and class_1376 wherever their control flags overlap.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.95));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Extras run only when super returns true and the target is a class_1309. The result is
        // passed through unchanged, so callers see the same value the default would give.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            // Void drain effect
            living.method_37222(new class_1293(class_1294.field_5920, 80, 1), this);
            living.method_37222(new class_1293(class_1294.field_5909, 80, 1), this);
            // Heal the leech on void contact
            this.method_6025(3.0f);
            // Runs only on a class_3218: 16 particles spread 0.3 on each axis around a point 0.5
            // above the target's method_23318, at speed 0.1.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11214,
                        target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 16, 0.3, 0.3, 0.3, 0.1);
            }
        }
        return attacked;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        if (drainCooldown > 0) drainCooldown--;
        // Runs only where field_9236 is true, on a 1-in-4 roll. One particle rises at 0.05 from
        // 0.5 above the entity, jittered ±0.25 on x and z only.
        if (this.method_37908().field_9236 && this.field_5974.method_43048(4) == 0) {
            this.method_37908().method_8406(class_2398.field_11214,
                    this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.5,
                    this.method_23318() + 0.5,
                    this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.5,
                    0.0, 0.05, 0.0);
        }
    }

    @Override
    protected void method_6099(class_1282 damageSource, int lootingMultiplier, boolean causedByPlayer) {
        super.method_6099(damageSource, lootingMultiplier, causedByPlayer);
        // pearlCount is 1 plus a roll below 2 + lootingMultiplier. Looting 0 gives 1–2 and looting
        // 2 gives 1–4.
        int pearlCount = 1 + this.field_5974.method_43048(2 + lootingMultiplier);
        this.method_5775(new class_1799(class_1802.field_8634, pearlCount));
        // The chance is 0.3 plus 0.1 per looting level, so looting 3 gives 0.6. A passing roll
        // adds 1 or 2 field_8233.
        if (this.field_5974.method_43057() < 0.3f + (lootingMultiplier * 0.1f)) {
            this.method_5775(new class_1799(class_1802.field_8233, 1 + this.field_5974.method_43048(2)));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15137;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14582;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15230;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Named "controller" with a 4-tick blend, using the same priority chain as the other
        // entities. There is no method_24828 test here, so standing still on any surface falls
        // through to idle.
        controllers.add(new AnimationController<>(this, "controller", 4, state -> {
            // thenPlayAndHold keeps the death clip on its final frame instead of looping it.
            if (this.method_29504() || this.method_6032() <= 0.0f || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }
            if (state.isMoving() || this.field_42108.method_48566() > 0.015f || this.method_18798().method_37268() > 0.0004) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
