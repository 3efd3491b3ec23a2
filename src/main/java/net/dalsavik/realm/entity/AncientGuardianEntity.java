/*
 * Defines a GeckoLib-animated melee entity that adds timed effects to targets it hits and, once
 * below full health, fires a magic strike at its target on a cooldown from method_6007. The static
 * attribute builder and the overrides of class_1588 and GeoEntity share only one piece of state,
 * opticLaserCooldown, which method_6007 both counts down and resets. registerControllers picks one
 * animation at a time, checking death, the shared MobSpecialAttackTracker, the field_6252 flag and
 * motion, in that order.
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

public class AncientGuardianEntity extends class_1588 implements GeoEntity {

    /**
     * One animation cache per instance, built from this entity and returned as-is by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Calls of method_6007 left before the laser may fire again; 0 means ready, and each shot sets
     * it to 100.
     */
    private int opticLaserCooldown = 0;

    public AncientGuardianEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 35;
    }

    /**
     * Chains seven base values onto the class_1588 default builder; of the three entities here,
     * only this one sets field_23725 and field_23718.
     */
    public static class_5132.class_5133 createAncientGuardianAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 95.0D)
            .method_26868(class_5134.field_23724, 15.0D)
            .method_26868(class_5134.field_23725, 4.0D)
            .method_26868(class_5134.field_23718, 0.9D)
            .method_26868(class_5134.field_23721, 14.0D)
            .method_26868(class_5134.field_23719, 0.22D)
            .method_26868(class_5134.field_23717, 26.0D);
    }

    /**
     * The first argument to method_6277 is each goal's priority; field_6201 gets five goals and
     * field_6185 gets two.
     */
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.85D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 14.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    /**
     * The effects and particle follow only a hit the superclass reports as landed, and only on a
     * class_1309; the superclass result is returned unchanged.
     */
    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            // class_1293 takes effect, duration and amplifier: 100 ticks at amplifier 2 here, 120
            // ticks at amplifier 1 next, both credited to this entity.
            living.method_37222(new class_1293(class_1294.field_5909, 100, 2), this);
            living.method_37222(new class_1293(class_1294.field_5901, 120, 1), this);
            // The particle call needs a class_3218, so it is skipped in any other world type; it
            // spawns one particle 1.2 above the target's method_23318 value, with no spread or
            // speed.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_38908, target.method_23317(), target.method_23318() + 1.2D, target.method_23321(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
        }
        return attacked;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // Counts down on every call whether or not field_9236 is set, and stops at 0 instead of
        // going negative.
        if (opticLaserCooldown > 0) {
            opticLaserCooldown--;
        }

        // Optic laser: once wounded, strikes a nearby target with magic damage on a cooldown.
        if (!this.method_37908().field_9236 && this.method_5968() != null && this.method_6032() < this.method_6063() - 0.001F) {
            if (opticLaserCooldown <= 0) {
                class_1309 target = this.method_5968();
                // Only a target closer than 12 by method_5739 uses up the cooldown; one further
                // away leaves the laser ready to fire on the first call after it comes within
                // range.
                if (this.method_5739(target) < 12.0D) {
                    // A flat 6.0 from the method_48831 source, independent of the field_23721
                    // attribute; the boolean result is ignored.
                    target.method_5643(this.method_48923().method_48831(), 6.0F);
                    if (this.method_37908() instanceof class_3218 serverWorld) {
                        serverWorld.method_14199(class_2398.field_29644, target.method_23317(), target.method_23318() + 1.0D, target.method_23321(), 18, 0.4D, 0.4D, 0.4D, 0.1D);
                    }
                    this.method_5783(class_3417.field_14880, 1.0F, 0.8F);
                    // The reset happens whether or not the damage was accepted.
                    opticLaserCooldown = 100;
                }
            }
        }

        // Ambient particle only when field_9236 is true, on a 1-in-4 roll since method_43048(4)
        // returns 0 to 3; x and z vary by up to ±0.5, it starts 1.5 up and drifts 0.03 on y.
        if (this.method_37908().field_9236 && this.field_5974.method_43048(4) == 0) {
            this.method_37908().method_8406(class_2398.field_28479,
                this.method_23317() + (this.field_5974.method_43058() - 0.5D) * 1.0D,
                this.method_23318() + 1.5D,
                this.method_23321() + (this.field_5974.method_43058() - 0.5D) * 1.0D,
                0.0D, 0.03D, 0.0D);
        }
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        // method_43048(4 + lootingMultiplier) returns 0 to 3 + lootingMultiplier, so looting 0
        // gives 2 to 5 and looting 2 gives 2 to 7.
        int prismarineShards = 2 + this.field_5974.method_43048(4 + lootingMultiplier);
        this.method_5775(new class_1799(class_1802.field_8662, prismarineShards));
        // The chance rises 0.1 per looting level from 0.40: looting 3 gives 0.70, and from looting
        // 6 the roll always passes because method_43057 stays below 1.
        if (this.field_5974.method_43057() < 0.40F + lootingMultiplier * 0.1F) {
            this.method_5775(new class_1799(class_1802.field_8434, 1 + this.field_5974.method_43048(2)));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15127;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14868;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15052;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition length 4; the lambda returns on the first matching case, so their order sets
        // priority.
        controllers.add(new AnimationController<>(this, "controller", 4, animationState -> {
            // Any of the three death checks beats every other state, and thenPlayAndHold freezes
            // the last frame instead of looping.
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return animationState.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }
            // The special attack state is kept in MobSpecialAttackTracker under method_5628;
            // nothing in this class sets it.
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return animationState.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return animationState.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }
            // Walking is detected by GeckoLib's isMoving, a field_42108 value over 0.015, or a
            // method_37268 velocity value over 0.0004 (0.02 squared).
            if (animationState.isMoving() || this.field_42108.method_48566() > 0.015F || this.method_18798().method_37268() > 0.0004D) {
                return animationState.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
            return animationState.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
