/*
 * Defines a GeckoLib-animated melee mob on class_1588 whose method_6007 splits by side: the client
 * adds ambient particles, while the server counts down vortexCooldown and calls
 * triggerAbyssalVortex when its conditions hold. The vortex spawns particles and a sound, then
 * damages, affects and pushes each living entity in a box around the stalker. Landed hits add two
 * class_1293 effects. Overrides of method_6094, method_5957 and method_6144 replace the base
 * results with fixed or delegated ones. Drops include a chance-based third stack, and the
 * animation controller keeps the death, special, attack, walk/idle order.
 */
package net.dalsavik.realm.entity;

import java.util.List;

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
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4538;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

// Melee hunter that unleashes a damaging vortex once wounded and close to its target
public class AbyssalStalkerEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Zero means ready; method_6007 decrements it on each server-side call, and each vortex resets
     * it to 120.
     */
    private int vortexCooldown = 0;

    public AbyssalStalkerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 28;
    }

    public static class_5132.class_5133 createAbyssalStalkerAttributes() {
        // Seven values override the class_1588 defaults; field_23718 is 0.3 here against 1.0 on
        // the warden.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 70.0D)
                .method_26868(class_5134.field_23724, 8.0D)
                .method_26868(class_5134.field_23725, 2.0D)
                .method_26868(class_5134.field_23718, 0.3D)
                .method_26868(class_5134.field_23721, 12.0D)
                .method_26868(class_5134.field_23719, 0.28D)
                .method_26868(class_5134.field_23717, 26.0D);
    }

    @Override
    protected void method_5959() {
        // Same slot layout as the skimmer, but slot 2 runs at 1.25, slot 3 is a class_1394 at 0.95
        // in place of a custom goal, and the class_1361 range is 12.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.95D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6094() {
        // Returns true unconditionally instead of deferring to the base class.
        return true;
    }

    @Override
    public boolean method_5957(class_4538 world) {
        // The result rests on the world's method_8606 alone; no base-class condition is consulted.
        return world.method_8606(this);
    }

    @Override
    public float method_6144(class_2338 pos, class_4538 world) {
        // Every position scores 0.0, so this score never favours one position over another.
        return 0.0F;
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Effects apply only on a landed hit against a class_1309: durations 100 and 80, amplifier
        // 1 for both. Unlike the skimmer, no particles are spawned.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            living.method_37222(new class_1293(class_1294.field_5901, 100, 1), this);
            living.method_37222(new class_1293(class_1294.field_5909, 80, 1), this);
        }
        return attacked;
    }

    @Override
    public void method_6007() {
        // super runs first, so base movement is finished before the side-specific extras.
        super.method_6007();
        // field_9236 divides the work: the client branch is only visual, and all cooldown and
        // vortex logic sits in the else branch.
        if (this.method_37908().field_9236) {
            if (this.field_5974.method_43057() < 0.3F) {
                // X and Z offsets are (roll − 0.5) × 0.7 and Y is 1.2 plus roll × 0.6 above
                // method_23318; the trailing 0, 0.02, 0 are passed as the particle's motion.
                this.method_37908().method_8406(class_2398.field_28479, this.method_23317() + (this.field_5974.method_43058() - 0.5D) * 0.7D, this.method_23318() + 1.2D + this.field_5974.method_43058() * 0.6D, this.method_23321() + (this.field_5974.method_43058() - 0.5D) * 0.7D, 0.0D, 0.02D, 0.0D);
            }
        } else {
            // The guard stops the count at 0 so it never goes negative.
            if (vortexCooldown > 0) {
                vortexCooldown--;
            }

            class_1309 target = this.method_5968();
            // All four must hold: a target exists, method_6032 is below method_6063 by more than
            // 0.001, the cooldown is spent, and method_5858 to the target is under 32.0.
            if (target != null && this.method_6032() < this.method_6063() - 0.001F && vortexCooldown <= 0 && this.method_5858(target) < 32.0D) {
                // The cooldown is reset before the vortex runs, so the next 120 server calls skip
                // the trigger even if nothing is caught.
                vortexCooldown = 120;
                triggerAbyssalVortex();
            }
        }
    }

    private void triggerAbyssalVortex() {
        // Does nothing unless the world is a class_3218: two particle bursts of 35 and 25, then
        // one sound at volume 1.4 and pitch 0.8.
        if (this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11238, this.method_23317(), this.method_23318() + 0.8D, this.method_23321(), 35, 1.4D, 0.5D, 1.4D, 0.1D);
            serverWorld.method_14199(class_2398.field_28479, this.method_23317(), this.method_23318() + 1.0D, this.method_23321(), 25, 1.2D, 0.4D, 1.2D, 0.05D);
            serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14753, this.method_5634(), 1.4F, 0.8F);

            // The box is method_5829 grown by 4 on X and Z and 1.5 on Y; the filter leaves out the
            // stalker itself and any entity for which method_5805 is false.
            List<class_1309> nearby = this.method_37908().method_8390(class_1309.class, this.method_5829().method_1009(4.0D, 1.5D, 4.0D), other -> other != this && other.method_5805());
            for (class_1309 e : nearby) {
                // Each entity takes 9.0 from the method_48831 source, a class_1293 of 80 at
                // amplifier 2, and a method_6005 push of 0.5 with e minus this on X and Z, the
                // reverse order of the warden's.
                e.method_5643(this.method_48923().method_48831(), 9.0F);
                e.method_37222(new class_1293(class_1294.field_5909, 80, 2), this);
                e.method_6005(0.5D, e.method_23317() - this.method_23317(), e.method_23321() - this.method_23321());
            }
        }
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        super.method_16077(damageSource, causedByPlayer);
        // Two stacks come after the base loot, and a third is added only when a roll falls below
        // 0.25.
        this.method_5775(new class_1799(class_1802.field_8662, 2 + this.field_5974.method_43048(3)));
        this.method_5775(new class_1799(class_1802.field_28410, 1 + this.field_5974.method_43048(3)));
        if (this.field_5974.method_43057() < 0.25F) {
            this.method_5775(new class_1799(class_1802.field_8434, 1 + this.field_5974.method_43048(2)));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15030;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14571;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15066;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }

            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }

            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }

            // Same chain as the skimmer's controller, but idle is chosen whenever all three
            // movement checks fail, even while off the ground.
            boolean moving = state.isMoving() || this.field_42108.method_48566() > 0.015F || this.method_18798().method_37268() > 0.0004D;
            return state.setAndContinue(moving
                    ? RawAnimation.begin().thenLoop("walk")
                    : RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
