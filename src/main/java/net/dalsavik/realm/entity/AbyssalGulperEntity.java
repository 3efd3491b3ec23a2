/*
 * Defines a GeckoLib-animated hostile mob on class_1588 that replaces its move control and
 * navigation and keeps a synced ATTACKING flag. GulperAttackGoal drives combat: while the target
 * is far it sets a navigation path, and while close it stops, counts ticks and every 12th tick
 * raises ATTACKING, swings and calls method_6121. GulperSwimGoal picks a random nearby point
 * whenever navigation is idle, and GulperMoveControl turns the current move target into velocity
 * pushes. method_6091 applies that velocity in water with 0.9 damping each tick. method_6510 reads
 * the synced flag, which the animation controller and other code can see on both sides.
 */
package net.dalsavik.realm.entity;

import java.util.EnumSet;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1335;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1412;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_4538;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Abyssal Gulper — swimming hostile mob with its own move control, a random
 * swim goal and a timed melee attack goal.
 */
public class AbyssalGulperEntity extends class_1588 implements GeoEntity {

    /**
     * One cache per instance, returned by getAnimatableInstanceCache for GeckoLib to store this
     * entity's animation state.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // Synced attacking state
    public static final class_2940<Boolean> ATTACKING =
            class_2945.method_12791(AbyssalGulperEntity.class, class_2943.field_13323);

    public AbyssalGulperEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Sets field_6194 to 25.
        this.field_6194 = 25;
        // Passes 0.0f for path node type class_7.field_18 so this mob's navigation handles that
        // node type with that value.
        this.method_5941(class_7.field_18, 0.0f);
        // Both replacements must happen in the constructor, before goals run, so class_1412
        // navigation feeds its targets into GulperMoveControl.
        this.field_6207 = new GulperMoveControl(this);
        this.field_6189 = new class_1412(this, world);
    }

    // ── Attributes ────────────────────────────────────────────────────────────

    public static class_5132.class_5133 createGulperAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 45.0)
                .method_26868(class_5134.field_23724, 6.0)
                .method_26868(class_5134.field_23721, 14.0)
                .method_26868(class_5134.field_23719, 0.32)
                .method_26868(class_5134.field_23717, 32.0);
    }

    // ── Data ──────────────────────────────────────────────────────────────────

    @Override
    protected void method_5693() {
        super.method_5693();
        // Registers ATTACKING with a default of false; method_6510 and method_19540 read and write
        // this entry, so it has to exist from construction on.
        this.field_6011.method_12784(ATTACKING, false);
    }

    // ── Goals ─────────────────────────────────────────────────────────────────

    @Override
    protected void method_5959() {
        // The attack goal claims flags field_18405 and field_18406 and the swim goal only
        // field_18405; sharing that flag lets the attack goal at priority 1 displace random
        // swimming while a target exists.
        this.field_6201.method_6277(1, new GulperAttackGoal(this));
        this.field_6201.method_6277(3, new GulperSwimGoal(this));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 16.0F));
        this.field_6201.method_6277(6, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2,
                new class_1400<>(this, class_1657.class, true));
    }


    // Attacking state is read from synced data
    @Override
    public boolean method_6510() {
        // Reads the synced entry instead of a local field, so both sides get the same answer.
        return this.field_6011.method_12789(ATTACKING);
    }

    /**
     * Only GulperAttackGoal calls this in the shown code: false while chasing or when the goal
     * stops, true on each strike.
     */
    public void method_19540(boolean v) {
        this.field_6011.method_12778(ATTACKING, v);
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

    @Override
    public float method_6144(class_2338 pos, class_4538 world) {
        // Every position scores 0.0, so this score favours no spawn location over another.
        return 0.0f;
    }

    // ── Movement — aquatic ────────────────────────────────────────────────────

    @Override
    public void method_6091(class_243 movementInput) {
        // Applies only when both method_6034 and method_5799 are true; otherwise the inherited
        // movement runs.
        if (this.method_6034() && this.method_5799()) {
            this.method_5724(this.method_6029(), movementInput);
            this.method_5784(class_1313.field_6308, this.method_18798());
            this.method_29242(false);
            // The 0.9 multiplier damps speed each tick: a velocity of 0.5 with no new input
            // becomes 0.45, then 0.405, so the mob glides to a stop.
            this.method_18799(this.method_18798().method_1021(0.9));
        } else {
            super.method_6091(movementInput);
        }
    }

    @Override
    public void method_5958() {
        super.method_5958();
        // Periodic particles on the server
        if (this.method_5805() && !this.method_37908().method_8608()
                && this.field_6012 % 10 == 0) {
            // The cast relies on a world for which method_8608 is false being a class_3218.
            class_3218 sw = (class_3218) this.method_37908();
            sw.method_14199(
                    class_2398.field_28479, this.method_23317(), this.method_23318() + 0.6,
                    this.method_23321(), 2, 0.4, 0.3, 0.4, 0.02);
        }
    }

    // ── Drops ─────────────────────────────────────────────────────────────────

    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        super.method_16077(source, causedByPlayer);
        // Always adds 1 to 3 field_8662 items if method_43048(3) yields 0 to 2; separately, a
        // random float under 0.25 adds 1 or 2 field_28410 items. Neither count uses looting.
        this.method_5775(new class_1799(class_1802.field_8662, 1 + this.field_5974.method_43048(3)));
        if (this.field_5974.method_43057() < 0.25f)
            this.method_5775(new class_1799(class_1802.field_28410, 1 + this.field_5974.method_43048(2)));
    }

    // ── Geckolib ──────────────────────────────────────────────────────────────

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar cr) {
        // Controller "movement" with a transition length of 4; the first matching branch returns,
        // so death outranks special attack, which outranks attack, then swim, then idle.
        cr.add(new AnimationController<>(this, "movement", 4, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0f)
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.abyssal_gulper.death"));
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628()))
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            if (this.field_6252) return state.setAndContinue(RawAnimation.begin().thenPlay("animation.abyssal_gulper.attack"));
            if (state.isMoving() || this.field_42108.method_48566() > 0.015f || this.method_18798().method_37268() > 0.0004)
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.abyssal_gulper.swim"));
            return state.setAndContinue(RawAnimation.begin().thenLoop("animation.abyssal_gulper.idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    // ── Sounds ────────────────────────────────────────────────────────────────

    @Override protected class_3414 method_5994()                       { return class_3417.field_14714; }
    @Override protected class_3414 method_6011(class_1282 ds)          { return class_3417.field_14679; }
    @Override protected class_3414 method_6002()                       { return class_3417.field_15138; }

    // ── AI inner classes ──────────────────────────────────────────────────────

    static class GulperMoveControl extends class_1335 {
        private final AbyssalGulperEntity gulper;
        public GulperMoveControl(AbyssalGulperEntity gulper) { super(gulper); this.gulper = gulper; }

        @Override
        public void method_6240() {
            // Acts only in state class_1335.class_1336.field_6378 and while navigation's
            // method_6357 is false; otherwise it leaves velocity untouched.
            if (this.field_6374 == class_1335.class_1336.field_6378 && !gulper.method_5942().method_6357()) {
                class_243 v = new class_243(
                        this.field_6370 - gulper.method_23317(),
                        this.field_6369 - gulper.method_23318(),
                        this.field_6367 - gulper.method_23321());
                double len = v.method_1033();
                // Below 0.1 from the target it stops pushing, which also avoids normalizing a
                // near-zero vector into an erratic direction.
                if (len < 0.1) return;
                double spd = this.field_6372 * gulper.method_26825(class_5134.field_23719);
                gulper.method_18799(gulper.method_18798().method_1019(v.method_1029().method_1021(spd * 0.12)));
                // The direction's z and x parts go to method_15349, are converted from radians to
                // degrees and shifted by 90 to give the target yaw.
                float yaw = (float)(class_3532.method_15349(v.field_1350, v.field_1352) * (180.0 / Math.PI)) - 90.0f;
                // method_6238 moves the current yaw toward the target yaw with a step of 10.0f,
                // and the body yaw is then set to match.
                gulper.method_36456(this.method_6238(gulper.method_36454(), yaw, 10.0f));
                gulper.field_6283 = gulper.method_36454();
            }
        }
    }

    /**
     * Idle wandering: when it starts it sends navigation to one random point, using flag
     * field_18405 only.
     */
    static class GulperSwimGoal extends class_1352 {
        private final AbyssalGulperEntity gulper;
        public GulperSwimGoal(AbyssalGulperEntity gulper) {
            this.gulper = gulper;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }
        @Override public boolean method_6264() {
            // Can start only while navigation's method_6357 holds, and then on average once in 20
            // checks, because method_43048(20) must return 0.
            return gulper.method_5942().method_6357() && gulper.method_6051().method_43048(20) == 0;
        }
        @Override public void method_6269() {
            class_243 cur = gulper.method_19538();
            // Picks a point within ±8 on x and z and ±4 on y; from (100, 40, 100) the target lies
            // between 92 and 108 on x and z and between 36 and 44 on y.
            double rx = cur.field_1352 + (gulper.method_6051().method_43058() - 0.5) * 16.0;
            double ry = cur.field_1351 + (gulper.method_6051().method_43058() - 0.5) * 8.0;
            double rz = cur.field_1350 + (gulper.method_6051().method_43058() - 0.5) * 16.0;
            gulper.method_5942().method_6337(rx, ry, rz, 0.8);
        }
    }

    /**
     * Close-range melee driven tick by tick; it claims both field_18405 and field_18406 so no
     * other goal using either flag runs alongside it.
     */
    static class GulperAttackGoal extends class_1352 {
        private final AbyssalGulperEntity gulper;
        /**
         * Counts ticks spent in range; it is reset only after a strike, not when the goal stops,
         * so a partial count carries into the next activation.
         */
        private int attackTicks = 0;
        public GulperAttackGoal(AbyssalGulperEntity gulper) {
            this.gulper = gulper;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }
        @Override public boolean method_6264() {
            // Starts whenever a target is set and method_5805 is true for it.
            class_1309 t = gulper.method_5968(); return t != null && t.method_5805();
        }
        @Override public void method_6268() {
            class_1309 t = gulper.method_5968(); if (t == null) return;
            gulper.method_5988().method_6226(t, 20.0f, 20.0f);
            double d = gulper.method_5858(t);
            // Above 9.0 from method_5858 it chases at speed 1.3 and clears ATTACKING; at 9.0 or
            // less it stops navigating and counts ticks.
            if (d > 9.0) {
                gulper.method_5942().method_6335(t, 1.3); gulper.method_19540(false);
            } else {
                gulper.method_5942().method_6340(); attackTicks++;
                // On the 12th tick in range it raises ATTACKING, swings hand field_5808 and calls
                // method_6121, then restarts the count, so a target that stays in range is hit
                // every 12 ticks. ATTACKING stays true until the mob chases again or the goal
                // stops.
                if (attackTicks >= 12) { gulper.method_19540(true); gulper.method_6104(class_1268.field_5808); gulper.method_6121(t); attackTicks = 0; }
            }
        }
        /**
         * Clears ATTACKING when the goal ends so the synced flag does not stay true after combat.
         */
        @Override public void method_6270() { gulper.method_19540(false); }
    }
}
