/*
 * Defines a GeckoLib-animated mob built on class_1588. It has a static attribute factory, goal
 * registration, an effect and particle burst on hit, client-side ambient particles, drops that
 * scale with lootingMultiplier, fixed sounds and one animation controller. method_6121 runs the
 * base attack first and adds its extras only when that attack reports success, so a miss leaves
 * the target untouched. The controller reads entity state on each GeckoLib evaluation in a fixed
 * priority: death first, then the shared special-attack flag, then the swing, then movement.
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

public class ObsidianBasiliskEntity extends class_1588 implements GeoEntity {
    /**
     * There is one cache per instance, created from this. getAnimatableInstanceCache returns it
     * unchanged, so GeckoLib keeps this entity's animation state between evaluations.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ObsidianBasiliskEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // This is assigned after super(...), so it replaces whatever value the superclass
        // constructor left in field_6194.
        this.field_6194 = 28;
    }

    public static class_5132.class_5133 createObsidianBasiliskAttributes() {
        // Starts from the method_26918 base set and overrides seven entries, one per method_26868
        // call.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 95.0)
                .method_26868(class_5134.field_23724, 14.0)
                .method_26868(class_5134.field_23725, 5.0)
                .method_26868(class_5134.field_23721, 13.0)
                .method_26868(class_5134.field_23718, 0.7)
                .method_26868(class_5134.field_23719, 0.29)
                .method_26868(class_5134.field_23717, 30.0);
    }

    @Override
    protected void method_5959() {
        // field_6201 receives five goals and field_6185 two, each with its own priority number.
        // class_1400 is restricted to class_1657 targets.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.8));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The base attack decides success. The extras below run only when it is true and the
        // target is a class_1309; hits on any other entity kind still return the base result.
        boolean success = super.method_6121(target);
        if (success && target instanceof class_1309 livingEntity) {
            // The first effect has duration 100 and amplifier 2, the second duration 100 and
            // amplifier 1, and both name this as their source.
            livingEntity.method_37222(new class_1293(class_1294.field_5909, 100, 2), this);
            livingEntity.method_37222(new class_1293(class_1294.field_5901, 100, 1), this);

            // Particles are spawned only through a class_3218 world: 16 of them at 0.4 of the
            // target's height (method_23323(0.4)), spread 0.3 on each axis, speed 0.05.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_22248,
                        target.method_23317(), target.method_23323(0.4), target.method_23321(),
                        16, 0.3, 0.3, 0.3, 0.05);
            }
        }
        return success;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Runs only when field_9236 is true, and then only when method_43057 is below 0.2, about
        // one call in five. Each time it emits a single particle 0.5 above the feet with upward
        // motion 0.02.
        if (this.method_37908().field_9236 && this.field_5974.method_43057() < 0.2F) {
            this.method_37908().method_8406(class_2398.field_11214,
                    this.method_23317(), this.method_23318() + 0.5, this.method_23321(),
                    0.0, 0.02, 0.0);
        }
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean allowDrops) {
        // super runs first so the base drops still happen; these two stacks come on top of them.
        super.method_6099(source, lootingMultiplier, allowDrops);

        // The count is 1 plus method_43048(2 + lootingMultiplier). With lootingMultiplier 0 the
        // bound is 2, and with 3 it is 5, so looting widens the random range rather than adding a
        // flat amount.
        this.method_5775(new class_1799(class_1802.field_8281, 1 + this.field_5974.method_43048(2 + lootingMultiplier)));
        // Same scheme with a base of 2 and a bound of 3 + lootingMultiplier.
        this.method_5775(new class_1799(class_1802.field_8725, 2 + this.field_5974.method_43048(3 + lootingMultiplier)));
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15170;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The source is ignored, so every kind of damage plays the same hurt sound.
        return class_3417.field_14657;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14579;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition length is 5. The first matching check wins, so a mob that dies during a
        // special attack switches to the held death clip.
        controllers.add(new AnimationController<>(this, "controller", 5, state -> {
            // Any one of three death signals is enough, so the death clip starts as soon as the
            // first of them shows.
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }

            // The flag is kept in MobSpecialAttackTracker, keyed by method_5628(), not on this
            // entity. Something else must set and clear it for this clip to start and stop.
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }

            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }

            // Any one of the three signals counts as walking. Example: with state not moving, a
            // limb value of 0.01 and method_37268() of 0.0003, all three fail and the controller
            // falls through to idle.
            if (state.isMoving() || this.field_42108.method_48566() > 0.015F || this.method_18798().method_37268() > 0.0004) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }

            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
