/*
 * Defines a GeckoLib-animated mob on class_1588 that follows the same plan as the specter:
 * attributes, goals, an on-hit effect, a per-tick routine, drops, sounds and one controller. When
 * field_9236 is true, method_6007 sprays block particles built from class_2388 with
 * class_2246.field_10102's state. Otherwise it counts sandGustCooldown down and calls
 * triggerSandGust once the mob is wounded and its target is within a squared distance of 32. The
 * gust damages and applies effects to nearby living entities, with no push.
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
import net.minecraft.class_2246;
import net.minecraft.class_2388;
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

public class DuneReaverEntity extends class_1588 implements GeoEntity {
    /**
     * Animation store created once per entity and returned as-is by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Calls of method_6007 left before the next gust; it is set to 120 when a gust fires and stops
     * falling at 0.
     */
    private int sandGustCooldown = 0;

    public DuneReaverEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Sets the inherited field_6194 to 28, matching the other mobs here.
        this.field_6194 = 28;
    }

    /**
     * Seven attribute overrides on top of class_1588.method_26918. field_23724 is 9, the highest
     * of the three mobs in this package, and field_23719 is 0.32.
     */
    public static class_5132.class_5133 createDuneReaverAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 65.0D)
                .method_26868(class_5134.field_23724, 9.0D)
                .method_26868(class_5134.field_23725, 2.0D)
                .method_26868(class_5134.field_23718, 0.4D)
                .method_26868(class_5134.field_23721, 13.0D)
                .method_26868(class_5134.field_23719, 0.32D)
                .method_26868(class_5134.field_23717, 26.0D);
    }

    /**
     * Same goal layout as the specter except that class_1394 gets 0.95; the integer passed to
     * method_6277 sets the priority.
     */
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.95D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    /**
     * Adds one effect (80, amplifier 0) only after a successful inherited attack on a class_1309;
     * otherwise the result passes through unchanged.
     */
    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            living.method_37222(new class_1293(class_1294.field_5911, 80, 0), this);
        }
        return attacked;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        if (this.method_37908().field_9236) {
            // About a 20% chance per call. Particles sit 0.1 above method_23318 and within ±0.4
            // horizontally; a method_43058 draw of 0.25 gives (0.25 − 0.5) × 0.8 = −0.2.
            if (this.field_5974.method_43057() < 0.2F) {
                this.method_37908().method_8406(
                        new class_2388(class_2398.field_11217, class_2246.field_10102.method_9564()),
                        this.method_23317() + (this.field_5974.method_43058() - 0.5D) * 0.8D,
                        this.method_23318() + 0.1D,
                        this.method_23321() + (this.field_5974.method_43058() - 0.5D) * 0.8D,
                        0.0D,
                        0.05D,
                        0.0D);
            }
        } else {
            // Counts down only on the branch where field_9236 is false.
            if (sandGustCooldown > 0) {
                sandGustCooldown--;
            }
            // Gust only once wounded and with the target close by (squared distance)
            class_1309 target = this.method_5968();
            // A target must exist, health must sit at least 0.001 under method_6063, the cooldown
            // must be spent, and the squared distance must be below 32, about 5.7 blocks.
            if (target != null
                    && this.method_6032() < this.method_6063() - 0.001F
                    && sandGustCooldown <= 0
                    && this.method_5858(target) < 32.0D) {
                // The counter resets before the call, so a world that is not a class_3218 still
                // costs a full cooldown.
                sandGustCooldown = 120;
                triggerSandGust();
            }
        }
    }

    /**
     * Does nothing unless the world is a class_3218. It emits 40 block particles and 20
     * field_11205 particles, plays field_15074 with 1.4 and 0.7 as its last two arguments, then
     * hits nearby living entities.
     */
    private void triggerSandGust() {
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // Builds a fresh class_2388 from the same block state used by the ambient particles in
            // method_6007.
            serverWorld.method_14199(new class_2388(class_2398.field_11217, class_2246.field_10102.method_9564()),
                    this.method_23317(),
                    this.method_23318() + 0.5D,
                    this.method_23321(),
                    40,
                    1.5D,
                    0.4D,
                    1.5D,
                    0.15D);
            serverWorld.method_14199(class_2398.field_11205,
                    this.method_23317(),
                    this.method_23318() + 0.5D,
                    this.method_23321(),
                    20,
                    1.2D,
                    0.4D,
                    1.2D,
                    0.2D);
            serverWorld.method_43128(null,
                    this.method_23317(),
                    this.method_23318(),
                    this.method_23321(),
                    class_3417.field_15074,
                    this.method_5634(),
                    1.4F,
                    0.7F);

            // The box is method_5829 after method_1009(3.5, 1.2, 3.5), smaller than the specter's;
            // the filter excludes this mob and any entity failing method_5805.
            List<class_1309> nearby = this.method_37908().method_8390(
                    class_1309.class,
                    this.method_5829().method_1009(3.5D, 1.2D, 3.5D),
                    e -> e != this && e.method_5805()
            );
            for (class_1309 e : nearby) {
                // Damage is a flat 8 through method_48812(this). No method_6005 call follows, so
                // unlike the specter's howl the gust does not push.
                e.method_5643(this.method_48923().method_48812(this), 8.0F);
                e.method_37222(new class_1293(class_1294.field_5919, 60, 0), this);
                e.method_37222(new class_1293(class_1294.field_5909, 80, 1), this);
            }
        }
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        super.method_16077(damageSource, causedByPlayer);
        // After super drops, 2 + method_43048(3) of field_20384 and 2 + method_43048(4) of
        // field_8397 always drop; draws of 0 give the minimum of 2 each.
        this.method_5775(new class_1799(class_1802.field_20384, 2 + this.field_5974.method_43048(3)));
        this.method_5775(new class_1799(class_1802.field_8397, 2 + this.field_5974.method_43048(4)));
        // A 25% chance adds 1 + method_43048(2) of field_8606.
        if (this.field_5974.method_43057() < 0.25F) {
            this.method_5775(new class_1799(class_1802.field_8606, 1 + this.field_5974.method_43048(2)));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_16437;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // Returns a fixed sound whatever the source is.
        return class_3417.field_16441;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_16442;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Clips are chosen in fixed order (death, special attack, field_6252, idle, walk) and the
        // first matching branch returns.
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
            // Walk is the fallback whenever the state reports movement, field_42108.method_48566
            // exceeds 0.015, or the method_37268 of method_18798 exceeds 4.0E-4.
            if (!state.isMoving() && !(this.field_42108.method_48566() > 0.015F) && !(this.method_18798().method_37268() > 4.0E-4D)) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
