/*
 * Defines a GeckoLib-animated mob built on class_1588 with a static attribute builder, goal setup,
 * an on-hit hook, a per-tick routine, drops, three sound getters and one animation controller.
 * method_6007 splits on field_9236. When it is true, the mob spawns ambient particles. When it is
 * false, dreadHowlCooldown counts down, and when a target is close while the mob is wounded,
 * triggerDreadHowl fires and the counter restarts at 120. The controller picks a clip from this
 * entity's own state and from MobSpecialAttackTracker, keyed by method_5628.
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

public class DreadSpecterEntity extends class_1588 implements GeoEntity {
    /**
     * Per-entity animation store, built from this instance and returned unchanged by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Number of method_6007 calls left before another howl may fire; 0 means ready, and the
     * decrement only runs while it is positive, so it never goes below 0.
     */
    private int dreadHowlCooldown = 0;

    public DreadSpecterEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Sets the inherited field_6194 to 28, the same value the other two mobs in this package
        // use.
        this.field_6194 = 28;
    }

    /**
     * Starts from class_1588.method_26918 and overrides seven attributes in one chain. Against
     * DuneReaverEntity only three values differ: field_23724 is 7 instead of 9, field_23721 is 12
     * instead of 13, and field_23719 is 0.28 instead of 0.32.
     */
    public static class_5132.class_5133 createDreadSpecterAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 65.0D)
                .method_26868(class_5134.field_23724, 7.0D)
                .method_26868(class_5134.field_23725, 2.0D)
                .method_26868(class_5134.field_23718, 0.4D)
                .method_26868(class_5134.field_23721, 12.0D)
                .method_26868(class_5134.field_23719, 0.28D)
                .method_26868(class_5134.field_23717, 26.0D);
    }

    /**
     * The integer passed to method_6277 is each goal's priority: five goals go on field_6201 and
     * two on field_6185.
     */
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.9D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    /**
     * Returns false without calling super, so the inherited method_5747 handling never runs for
     * this mob.
     */
    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    /**
     * Extra effects apply only when the inherited attack reports success and the target is a
     * class_1309; on a miss or a non-living target the result passes through untouched. Both
     * effects use amplifier 0 and this entity as source.
     */
    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            living.method_37222(new class_1293(class_1294.field_5920, 80, 0), this);
            living.method_37222(new class_1293(class_1294.field_38092, 100, 0), this);
        }
        return attacked;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        if (this.method_37908().field_9236) {
            // About 35% of calls spawn one particle. A method_43058 draw of 0.9 gives an x offset
            // of (0.9 − 0.5) × 0.7 = 0.28, and the height offset is that draw times 1.5.
            if (this.field_5974.method_43057() < 0.35F) {
                this.method_37908().method_8406(class_2398.field_22246,
                        this.method_23317() + (this.field_5974.method_43058() - 0.5D) * 0.7D,
                        this.method_23318() + this.field_5974.method_43058() * 1.5D,
                        this.method_23321() + (this.field_5974.method_43058() - 0.5D) * 0.7D,
                        0.0D,
                        0.02D,
                        0.0D);
            }
        } else {
            // Counts down on every call where field_9236 is false, whether or not a target exists.
            if (dreadHowlCooldown > 0) {
                dreadHowlCooldown--;
            }
            // Howl only once wounded and with the target close by (squared distance)
            class_1309 target = this.method_5968();
            // All four checks must hold. Health must be at least 0.001 below method_6063, so an
            // unhurt mob never howls. Since the value is a squared distance, 28 means about 5.3
            // blocks.
            if (target != null
                    && this.method_6032() < this.method_6063() - 0.001F
                    && dreadHowlCooldown <= 0
                    && this.method_5858(target) < 28.0D) {
                // The cooldown restarts before the call, so it also restarts when the world is not
                // a class_3218 and triggerDreadHowl does nothing.
                dreadHowlCooldown = 120;
                triggerDreadHowl();
            }
        }
    }

    /**
     * Runs only in a class_3218 world. It sends two particle bursts (35 and 25 particles), plays
     * field_38075 with 1.4 and 1.6 as its last two arguments, then hits each living entity in
     * range.
     */
    private void triggerDreadHowl() {
        if (this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_38002,
                    this.method_23317(),
                    this.method_23318() + 1.2D,
                    this.method_23321(),
                    35,
                    1.2D,
                    0.5D,
                    1.2D,
                    0.1D);
            serverWorld.method_14199(class_2398.field_11233,
                    this.method_23317(),
                    this.method_23318() + 1.0D,
                    this.method_23321(),
                    25,
                    1.0D,
                    0.4D,
                    1.0D,
                    0.05D);
            serverWorld.method_43128(null,
                    this.method_23317(),
                    this.method_23318(),
                    this.method_23321(),
                    class_3417.field_38075,
                    this.method_5634(),
                    1.4F,
                    1.6F);

            // Searches the box from method_5829 after method_1009(4, 1.5, 4); the filter drops
            // this mob itself and any entity whose method_5805 is false.
            List<class_1309> nearby = this.method_37908().method_8390(
                    class_1309.class,
                    this.method_5829().method_1009(4.0D, 1.5D, 4.0D),
                    e -> e != this && e.method_5805()
            );
            for (class_1309 e : nearby) {
                // Damage is a flat 10 from a source built by method_48831 with no argument, unlike
                // the reaver, which passes itself.
                e.method_5643(this.method_48923().method_48831(), 10.0F);
                e.method_37222(new class_1293(class_1294.field_5919, 80, 0), this);
                e.method_37222(new class_1293(class_1294.field_5911, 100, 1), this);
                // The direction arguments are this mob's x and z minus the entity's, read after
                // the damage call.
                e.method_6005(
                        1.0D,
                        this.method_23317() - e.method_23317(),
                        this.method_23321() - e.method_23321()
                );
            }
        }
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        super.method_16077(damageSource, causedByPlayer);
        // Super drops come first. Then 1 + method_43048(2) of field_8614 and 2 + method_43048(3)
        // of field_8067 always drop; for example, draws of 1 and 2 give 2 and 4 items.
        this.method_5775(new class_1799(class_1802.field_8614, 1 + this.field_5974.method_43048(2)));
        this.method_5775(new class_1799(class_1802.field_8067, 2 + this.field_5974.method_43048(3)));
        // Roughly a one-in-five chance adds a single field_8070.
        if (this.field_5974.method_43057() < 0.2F) {
            this.method_5775(new class_1799(class_1802.field_8070, 1));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14813;
    }

    /**
     * Ignores its source argument; each of the three sound getters returns a fixed sound.
     */
    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15149;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14974;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The lambda is checked top to bottom, and the first match wins, so death outranks the
        // special attack, which outranks field_6252, which outranks idle and walk; 5 is the
        // controller's transition argument.
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            // Any of the three death signals holds the last frame through thenPlayAndHold instead
            // of looping.
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }
            // Idle needs no movement reported by the state, field_42108.method_48566 at most
            // 0.015, and method_18798().method_37268 at most 4.0E-4; any one value above its limit
            // selects walk.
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
