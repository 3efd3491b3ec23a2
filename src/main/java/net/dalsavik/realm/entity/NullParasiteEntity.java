/*
 * Defines a fast animated hostile creature whose hits apply two class_1293 instances to a living
 * target, heal itself by 3.0F and spawn particles. Its goals add a class_1359 at priority 2, which
 * moves the chase to 3. Death always drops one field_8711, with a 35% chance of one field_8634.
 * The step sound is quiet, and the GeckoLib controller follows the same order and field_6213 death
 * rule as the wurm.
 */
package net.dalsavik.realm.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1359;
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
import net.minecraft.class_2338;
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

public class NullParasiteEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public NullParasiteEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // field_6194 is 14, between the moss slime's 6 and the razorback's 22.
        this.field_6194 = 14;
    }

    public static class_5132.class_5133 createNullParasiteAttributes() {
        // Sets five attributes; unlike the other three entities it does not set field_23718, so
        // that attribute keeps the value from class_1588.method_26918.
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 32.0)
            .method_26868(class_5134.field_23724, 4.0)
            .method_26868(class_5134.field_23721, 7.0)
            .method_26868(class_5134.field_23719, 0.36)
            .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // class_1359 with 0.4F takes priority 2, so class_1366 is pushed down to 3 and runs at
        // 1.3D, faster than the others' 1.25D.
        this.field_6201.method_6277(2, new class_1359(this, 0.4F));
        this.field_6201.method_6277(3, new class_1366(this, 1.3D, false));
        this.field_6201.method_6277(4, new class_1394(this, 0.8));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(6, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            // Two separate class_1293 instances, field_5920 with 60 and field_5911 with 80, both
            // with 0 as the third argument and this entity as the source.
            living.method_37222(new class_1293(class_1294.field_5920, 60, 0), this);
            living.method_37222(new class_1293(class_1294.field_5911, 80, 0), this);
            // Heals itself on every successful hit
            this.method_6025(3.0F);
            // Twelve field_23190 particles at half the target's height; skipped when the world is
            // not a class_3218.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_23190,
                    target.method_23317(), target.method_23323(0.5), target.method_23321(), 12, 0.25, 0.25, 0.25, 0.05);
            }
        }
        return attacked;
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        super.method_16077(damageSource, causedByPlayer);
        // This single field_8711 is dropped on every death, with no roll.
        this.method_5775(new class_1799(class_1802.field_8711, 1));
        // Rolls below 0.35F add one field_8634, so a roll of 0.1 drops it and 0.4 does not.
        if (this.field_5974.method_43057() < 0.35F) {
            this.method_5775(new class_1799(class_1802.field_8634, 1));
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
    protected void method_5712(class_2338 pos, class_2680 state) {
        // Ignores pos and state; 0.15F and 1.2F are lower and higher respectively than the wurm's
        // 0.6F pair for the same call.
        this.method_5783(class_3417.field_14678, 0.15F, 1.2F);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            // Besides method_29504 and non-positive health, a positive field_6213 keeps the held
            // death clip playing.
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }
            if (MobSpecialAttackTracker.isSpecialAttacking(method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            // The attack clip follows method_6510, so it replays whenever that returns true, not
            // once per swing.
            if (this.method_6510()) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }
            if (state.isMoving()) {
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
