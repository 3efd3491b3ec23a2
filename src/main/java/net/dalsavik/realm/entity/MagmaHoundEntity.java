/*
 * Defines a GeckoLib-animated class_1588 mob whose melee hits set targets on fire and which, once
 * wounded, leaps at targets from mid range. method_6007 splits on field_9236. The client branch
 * only emits ambient particles. The server branch counts down pounceCooldown and decides when to
 * call triggerMagmaPounce, which sets the leap velocity and plays effects. Drop, sound and
 * animation hooks complete the class, and the animation handler resolves clips in the order death,
 * tracker special attack, field_6252, movement, idle.
 */
package net.dalsavik.realm.entity;

import net.minecraft.class_1282;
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
import net.minecraft.class_243;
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

public class MagmaHoundEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Counts down once per server-side method_6007 call. A value of zero or less allows a pounce,
     * and each pounce sets it to 90.
     */
    private int pounceCooldown = 0;

    public MagmaHoundEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 22;
    }

    public static class_5132.class_5133 createMagmaHoundAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 50.0)
                .method_26868(class_5134.field_23724, 6.0)
                .method_26868(class_5134.field_23725, 1.0)
                .method_26868(class_5134.field_23718, 0.3)
                .method_26868(class_5134.field_23721, 11.0)
                .method_26868(class_5134.field_23719, 0.34)
                .method_26868(class_5134.field_23717, 26.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // class_1366 at priority 2 with speed 1.3 handles ordinary melee. The pounce is not a
        // goal; it runs from method_6007.
        this.field_6201.method_6277(2, new class_1366(this, 1.3, false));
        this.field_6201.method_6277(3, new class_1394(this, 1.0));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0f));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_5753() {
        // Returns true unconditionally.
        return true;
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The fire depends on super's result, so a failed attempt sets no fire. method_5639(5)
        // applies only to class_1309 targets, and the original boolean is passed back unchanged.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 livingTarget) {
            livingTarget.method_5639(5);
        }
        return attacked;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        if (this.method_37908().field_9236) {
            // On the client each call adds a particle only when method_43057 is below 0.25f.
            // Sideways offsets are (r - 0.5) * 0.6 and the height is 0.4 + r * 0.4, each r being a
            // separate method_43058 draw. The particle drifts upward at 0.02.
            if (this.field_5974.method_43057() < 0.25f) {
                this.method_37908().method_8406(class_2398.field_11240,
                        this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.6,
                        this.method_23318() + 0.4 + this.field_5974.method_43058() * 0.4,
                        this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.6,
                        0.0, 0.02, 0.0);
            }
        } else {
            // The decrement comes before the check. So a cooldown of 90 set on one call allows the
            // next pounce on the 90th call after it, when the count reaches 0.
            if (pounceCooldown > 0) {
                pounceCooldown--;
            }
            class_1309 target = this.method_5968();
            // Pounces only once wounded, from mid range and while standing on the ground
            if (target != null && this.method_6032() < this.method_6063() - 0.001f && pounceCooldown <= 0) {
                double distSq = this.method_5858(target);
                // Both bounds are inclusive, so method_5858 values of 16.0 and 64.0 pass, while
                // 10.0 is too close and 70.0 too far. method_24828 must also be true. The cooldown
                // is set before the pounce so that the next call already counts from 90.
                if (distSq >= 16.0 && distSq <= 64.0 && this.method_24828()) {
                    pounceCooldown = 90;
                    triggerMagmaPounce(target);
                }
            }
        }
    }

    private void triggerMagmaPounce(class_1309 target) {
        // The offset to the target is normalized and scaled to length 1.2, and its vertical part
        // is replaced by a fixed 0.45. Example: an offset of (3, 0, 4) normalizes to (0.6, 0,
        // 0.8), and the new velocity is (0.72, 0.45, 0.96).
        class_243 dir = target.method_19538().method_1020(this.method_19538()).method_1029().method_1021(1.2);
        this.method_18800(dir.field_1352, 0.45, dir.field_1350);
        this.field_6007 = true;

        // Effects run only when the world is a class_3218. They are 25 particles plus field_14575
        // at 1.4f and 0.8f, the same sound that method_5994 returns.
        if (this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11240, this.method_23317(), this.method_23318() + 0.4, this.method_23321(), 25, 0.6, 0.3, 0.6, 0.1);
            serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14575, this.method_5634(), 1.4f, 0.8f);
        }
    }

    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        super.method_16077(source, causedByPlayer);
        // Counts are 1 plus method_43048(3) and 1 plus method_43048(2). The field_8183 stack,
        // sized 1 plus method_43048(2), is added only when method_43057 is below 0.35f.
        this.method_5775(new class_1799(class_1802.field_8135, 1 + this.field_5974.method_43048(3)));
        this.method_5775(new class_1799(class_1802.field_8606, 1 + this.field_5974.method_43048(2)));
        if (this.field_5974.method_43057() < 0.35f) {
            this.method_5775(new class_1799(class_1802.field_8183, 1 + this.field_5974.method_43048(2)));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14575;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The source argument is ignored, so every hurt event plays field_15218.
        return class_3417.field_15218;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14659;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Uses a transition length of 5. The death clip is chosen when method_29504 is true,
        // health is at or below zero, or field_6213 is above zero. It takes precedence over every
        // other clip.
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0f || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }
            // Any of three movement signals selects walk, so the loop shows even when isMoving is
            // false but field_42108 or the method_18798 value exceeds its threshold.
            if (state.isMoving() || this.field_42108.method_48566() > 0.015f || this.method_18798().method_37268() > 0.0004) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }
}
