/*
 * Defines a GeckoLib-animated hostile mob on class_1588 with heavier attributes, a
 * priority-ordered goal list and a combat hook. When the inherited method_6121 succeeds against a
 * class_1309, the hook adds two class_1293 effects and, on a class_3218 world, spawns particles
 * around the target. method_6007 counts siphonJetCooldown down and spawns client-side particles,
 * and method_6099 adds item drops that scale with looting. One animation controller chooses death,
 * special attack, attack, walk or idle in that order.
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

/**
 * Abyssal Nautilus — armored hostile mob that blinds and slows its target on hit.
 */
public class AbyssalNautilusEntity extends class_1588 implements GeoEntity {

    /**
     * One cache per instance, returned by getAnimatableInstanceCache so GeckoLib keeps this
     * entity's animation state.
     */
    private final AnimatableInstanceCache cache =
            GeckoLibUtil.createInstanceCache(this);

    /**
     * Drops by one on each method_6007 call while positive and never goes below zero.
     */
    private int siphonJetCooldown = 0;

    public AbyssalNautilusEntity(
            class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 24; // XP
    }

    // ── Attributes ────────────────────────────────────────────────────────────

    public static class_5132.class_5133 createAbyssalNautilusAttributes() {
        // Starts from class_1588.method_26918() defaults and overrides seven attributes, including
        // field_23725 at 3.0 and field_23718 at 0.5.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 60.0)
                .method_26868(class_5134.field_23724, 12.0)
                .method_26868(class_5134.field_23725, 3.0)
                .method_26868(class_5134.field_23718, 0.5)
                .method_26868(class_5134.field_23721, 9.0)
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_23717, 20.0);
    }

    // ── Goals ─────────────────────────────────────────────────────────────────

    @Override
    protected void method_5959() {
        // class_1347 sits at priority 1, ahead of the class_1366 goal at 2 with speed 1.2, so it
        // is chosen first whenever both can run.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.9D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        // The empty Class array passes no extra types to the class_1399 goal.
        this.field_6185
                .method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185
                .method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    // ── Spawning ──────────────────────────────────────────────────────────────

    @Override
    public boolean method_6094() {
        // Returns true for every call.
        return true;
    }

    @Override
    public boolean method_5957(class_4538 world) {
        // Spawn acceptance is delegated entirely to the world's method_8606 check on this entity.
        return world.method_8606(this);
    }

    public float method_6144(class_2338 pos, class_4538 world) {
        // Every position scores 0.0, so no spawn location is favoured by this score.
        return 0.0f;
    }

    // ── Combat ────────────────────────────────────────────────────────────────

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        // Effects are applied only after a successful inherited attack on a class_1309 target; the
        // result of the inherited call is returned either way.
        if (attacked && target instanceof class_1309 living) {
            living.method_37222(
                    new class_1293(class_1294.field_5919, 60, 0), this); // Blindness 3s
            living.method_37222(
                    new class_1293(class_1294.field_5909, 80, 1), this); // Slowness 4s
            // Only a class_3218 world sends the burst: 16 particles centred 0.8 above the target's
            // position, not this mob's, spread 0.4 and speed 0.05.
            if (this.method_37908() instanceof class_3218 sw) {
                sw.method_14199(
                        class_2398.field_11233,
                        target.method_23317(), target.method_23318() + 0.8, target.method_23321(),
                        16, 0.4, 0.4, 0.4, 0.05);
            }
        }
        return attacked;
    }

    // ── Tick — cooldown + passive particles ──────────────────────────────────

    @Override
    public void method_6007() {
        super.method_6007();
        // Ticks the cooldown down after the inherited update, once per call.
        if (siphonJetCooldown > 0) siphonJetCooldown--;

        // Passive particles on the client
        if (this.method_37908().field_9236 && this.field_5974.method_43048(4) == 0) {
            this.method_37908().method_8406(
                    class_2398.field_11238,
                    this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.6,
                    this.method_23318() + 0.5,
                    this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.6,
                    0, 0.04, 0);
        }
    }

    // ── Drops ─────────────────────────────────────────────────────────────────

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        // If method_43048(n) yields 0 to n-1, looting 0 gives 1 to 3 field_28410 items and looting
        // 2 gives 1 to 5.
        int inkCount = 1 + this.field_5974.method_43048(3 + lootingMultiplier);
        this.method_5775(new class_1799(class_1802.field_28410, inkCount));
        // Chance grows with looting
        if (this.field_5974.method_43057() < 0.35f + lootingMultiplier * 0.1f)
            this.method_5775(new class_1799(class_1802.field_8864, 1));
    }

    // ── Sound ─────────────────────────────────────────────────────────────────

    @Override protected class_3414 method_5994() { return class_3417.field_15034; }
    /**
     * The damage source is ignored, so every hit plays the same sound.
     */
    @Override protected class_3414 method_6011(class_1282 ds) { return class_3417.field_15212; }
    @Override protected class_3414 method_6002() { return class_3417.field_15124; }

    // ── Geckolib ──────────────────────────────────────────────────────────────

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar cr) {
        // The transition length is 5; each branch returns at once, so the earliest matching
        // condition wins.
        cr.add(new AnimationController<>(this, "controller", 5, state -> {
            // Any of the three checks selects death, and thenPlayAndHold freezes on the last frame
            // rather than falling back to movement animations.
            if (this.method_29504() || this.method_6032() <= 0.0f || this.field_6213 > 0) {
                return state.setAndContinue(
                        RawAnimation.begin().thenPlayAndHold("death"));
            }
            // Checked before field_6252, so a special attack flagged for this entity's method_5628
            // id overrides the plain attack animation.
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(
                        RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return state.setAndContinue(
                        RawAnimation.begin().thenPlay("attack"));
            }
            // Walk plays if GeckoLib reports movement, the field_42108 value exceeds 0.015, or
            // method_37268 of velocity exceeds 0.0004; otherwise idle loops.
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
