/*
 * Defines a GeckoLib-animated mob on class_1480 with a fixed attribute set, priority-ordered goals
 * in field_6201 and field_6185, and a combat hook. When the inherited method_6121 succeeds against
 * a class_1309, the hook adds two class_1293 effects and, on a class_3218 world, spawns a particle
 * burst. Client ticks add ambient particles, and method_6099 adds item drops that scale with
 * looting. One animation controller picks death, special attack, attack, walk or idle each frame,
 * checked in that order.
 */
package net.dalsavik.realm.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1378;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1480;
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
 * AbyssalAnglerEntity — water creature that blinds and slows its target on hit.
 */
public class AbyssalAnglerEntity extends class_1480 implements GeoEntity {

    /**
     * Built once per instance and handed back unchanged by getAnimatableInstanceCache, so GeckoLib
     * keeps this entity's animation state in one place.
     */
    private final AnimatableInstanceCache cache =
            GeckoLibUtil.createInstanceCache(this);

    public AbyssalAnglerEntity(
            class_1299<? extends class_1480> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 22; // XP
    }

    /**
     * Static, so it can run before any instance exists; it starts from class_1480.method_26828()
     * defaults and overrides five attribute values.
     */
    public static class_5132.class_5133 createAbyssalAnglerAttributes() {
        return class_1480.method_26828()
                .method_26868(class_5134.field_23716, 75.0)
                .method_26868(class_5134.field_23724, 8.0)
                .method_26868(class_5134.field_23721, 13.0)
                .method_26868(class_5134.field_23719, 0.32)
                .method_26868(class_5134.field_23717, 32.0);
    }

    @Override
    protected void method_5959() {
        // Lower priority numbers take precedence, so the melee goal at 1 preempts the goal at 2
        // when both can run.
        this.field_6201.method_6277(1, new class_1366(this, 1.25D, false));
        // The second and third arguments are 1.0D and 10; this goal yields to the melee goal above
        // it.
        this.field_6201.method_6277(2, new class_1378(this, 1.0D, 10));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 16.0F));
        this.field_6201.method_6277(4, new class_1376(this));

        // An empty Class array passes no extra types to the class_1399 goal.
        this.field_6185
                .method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2,
                new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean success = super.method_6121(target);
        // Effects are added only when the inherited attack reported success and the target is a
        // class_1309; a failed hit or a non-living target gets nothing, but the result is still
        // returned unchanged.
        if (success && target instanceof class_1309 living) {
            // Abyssal ink blindness + brief slowness
            living.method_37222(
                    new class_1293(class_1294.field_5919, 60, 0), this);
            living.method_37222(
                    new class_1293(class_1294.field_5909, 80, 1), this);
            // The particle burst is sent only from a class_3218 world: 15 particles at 0.7 of this
            // entity's height, spread 0.4 on each axis, speed 0.05.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(
                        class_2398.field_28479,
                        this.method_23317(), this.method_23323(0.7),
                        this.method_23321(),
                        15, 0.4, 0.4, 0.4, 0.05);
            }
        }
        return success;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Ambient particles on the client
        if (this.method_37908().field_9236 && this.field_5974.method_43057() < 0.3f) {
            this.method_37908().method_8406(
                    class_2398.field_28478,
                    this.method_23317(),
                    this.method_23318() + 1.2,
                    this.method_23321(),
                    0, 0.02, 0);
        }
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier,
                                 boolean allowDrops) {
        super.method_6099(source, lootingMultiplier, allowDrops);
        // Two stacks are added on top of the inherited drops. If method_43048(n) yields 0 to n-1,
        // with looting 0 the first stack holds 2 to 4 items and the second 1 to 2; with looting 2
        // they hold 2 to 6 and 1 to 4.
        this.method_5775(new class_1799(
                class_1802.field_28410, 2 + this.field_5974.method_43048(3 + lootingMultiplier)));
        this.method_5775(new class_1799(
                class_1802.field_8662, 1 + this.field_5974.method_43048(2 + lootingMultiplier)));
    }

    @Override protected class_3414 method_5994() { return class_3417.field_28393; }
    /**
     * The damage source argument is ignored, so every kind of damage plays the same sound.
     */
    @Override protected class_3414 method_6011(class_1282 ds) { return class_3417.field_28395; }
    @Override protected class_3414 method_6002() { return class_3417.field_28394; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar cr) {
        // The 5 is the transition length passed to the controller; the branches below return
        // early, so the first one that matches decides the animation.
        cr.add(new AnimationController<>(this, "controller", 5, state -> {
            // Any of the three checks triggers the death animation, and thenPlayAndHold keeps its
            // last frame instead of returning to idle or walk.
            if (this.method_29504() || this.method_6032() <= 0.0f || this.field_6213 > 0) {
                return state.setAndContinue(
                        RawAnimation.begin().thenPlayAndHold("death"));
            }
            // Checked before field_6252 so a special attack, looked up by this entity's
            // method_5628 id, outranks an ordinary swing.
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(
                        RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return state.setAndContinue(
                        RawAnimation.begin().thenPlay("attack"));
            }
            // Any one sign of motion selects walk: GeckoLib's isMoving, the field_42108 value
            // above 0.015, or method_37268 of the velocity above 0.0004.
            if (state.isMoving() || this.field_42108.method_48566() > 0.015f
                    || this.method_18798().method_37268() > 0.0004) {
                return state.setAndContinue(
                        RawAnimation.begin().thenLoop("walk"));
            }
            return state.setAndContinue(
                    RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
