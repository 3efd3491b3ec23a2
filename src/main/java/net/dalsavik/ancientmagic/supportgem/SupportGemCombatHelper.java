/*
 * Runs server-side support-gem combat effects. Delayed echo pulses, landing slams and stepwise
 * traveling waves wait in three static concurrent queues, and each tickServer call advances every
 * entry once, firing it and dropping it when it is due, so nothing progresses unless tickServer is
 * called regularly. The scheduling overloads adapt simpler callbacks onto one base scheduler per
 * kind, and the wave variants do their own box queries that record each entity in the wave's
 * shared hit set so it is taken once per wave. Damage paths end in applyOnHitSupport, while
 * rollSupportDamage and onSpellCastSuccess cover pre-hit scaling and cast-time bonuses.
 */
package net.dalsavik.ancientmagic.supportgem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.skills.data.SkillNode;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spelltesting.reaction.ElementalReactionManager;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * Central server-side helper for operational SupportGems.
 */
public class SupportGemCombatHelper {
    /**
     * hitSet is the wave's own set shared by every direction and step, so a callback that adds an
     * entity's UUID to it keeps the other directions and later steps from taking that entity
     * again.
     */
    @FunctionalInterface
    public interface WaveStepCallback {
        /**
         * Called once per direction for every step the wave advances.
         */
        void onWaveStep(
                class_3218 world,
                class_3222 caster,
                class_243 stepPos,
                class_243 stepDir,
                int stepIndex,
                Set<UUID> hitSet
        );
    }

    /**
     * targets holds only entities that were not yet in the wave's hit set, and it can be empty,
     * because the callback runs for every direction on every step.
     */
    @FunctionalInterface
    public interface StepEntitiesCallback {
        void onStep(class_243 stepPos, int stepIndex, List<class_1309> targets);
    }

    /**
     * Base landing callback stored in each slam. The three scheduleLandingSlam overloads wrap a
     * Consumer or a PlayerLandingCallback into this shape.
     */
    @FunctionalInterface
    public interface LandingImpactCallback {
        void onLand(class_3218 world, class_3222 caster, class_243 impactPos);
    }

    /**
     * Same data as LandingImpactCallback with caster and world swapped; the three-argument
     * scheduleLandingSlam overload reorders them when it adapts this one.
     */
    @FunctionalInterface
    public interface PlayerLandingCallback {
        void onLand(class_3222 caster, class_3218 world, class_243 impactPos);
    }

    /**
     * Echo pulse waiting to fire. Radius, damage and delay are already scaled by
     * scheduleEchoStrike when it is built.
     */
    private static class ScheduledEcho {
        final class_3218 world;
        final class_3222 caster;
        final class_243 center;
        final float radius;
        final float damage;
        final String spellName;
        final float r;
        final float g;
        final float b;
        final SupportGemType support;
        /**
         * Decremented before it is tested, so a delay of 12 fires on the twelfth tickServer call
         * after scheduling, and a delay of 0 or 1 fires on the first.
         */
        int ticksRemaining;

        ScheduledEcho(class_3218 world, class_3222 caster, class_243 center, float radius, float damage, String spellName, float r, float g, float b, SupportGemType support, int delayTicks) {
            this.world = world;
            this.caster = caster;
            this.center = center;
            this.radius = radius;
            this.damage = damage;
            this.spellName = spellName;
            this.r = r;
            this.g = g;
            this.b = b;
            this.support = support;
            this.ticksRemaining = delayTicks;
        }
    }

    /**
     * Slam waiting for the caster to land. It is replaced if the same caster schedules another
     * one, and dropped without calling back if the caster fails the queue's checks.
     */
    private static class ActiveLandingSlam {
        final class_3218 world;
        final class_3222 caster;
        final int minAirTicks;
        final int maxAirTicks;
        final class_2394 trailParticle;
        final LandingImpactCallback callback;
        /**
         * Counts tickServer calls since scheduling; it is compared with both bounds.
         */
        int ticksElapsed = 0;

        ActiveLandingSlam(class_3218 world, class_3222 caster, int minAirTicks, int maxAirTicks, class_2394 trailParticle, LandingImpactCallback callback) {
            this.world = world;
            this.caster = caster;
            // The air-time bounds are clamped: a minimum below 2 becomes 2, and a maximum below 10
            // becomes 10, so a request of min 3 and max 8 still waits up to 10 ticks.
            this.minAirTicks = Math.max(2, minAirTicks);
            this.maxAirTicks = Math.max(10, maxAirTicks);
            this.trailParticle = trailParticle;
            this.callback = callback;
        }
    }

    /**
     * Progressive traveling wave state.
     * Advances one step every ticksPerStep ticks and runs the callback once per direction.
     */
    private static class ActiveTravelingWave {
        final class_3218 world;
        final class_3222 caster;
        final class_243 origin;
        final List<class_243> directions;
        final double stepDistance;
        final int totalSteps;
        final int ticksPerStep;
        final WaveStepCallback callback;

        /**
         * Every direction and step of this wave shares this set, so an entity is handled at most
         * once per wave, even where the three spread directions overlap.
         */
        final Set<UUID> hitEntities = new HashSet<>();
        /**
         * Steps are 1-based: the first position reached is origin plus one stepDistance, never the
         * origin itself.
         */
        int currentStep = 0;
        int tickCounter = 0;

        ActiveTravelingWave(
                class_3218 world,
                class_3222 caster,
                class_243 origin,
                List<class_243> directions,
                double stepDistance,
                int totalSteps,
                int ticksPerStep,
                WaveStepCallback callback
        ) {
            this.world = world;
            this.caster = caster;
            this.origin = origin;
            this.directions = directions;
            this.stepDistance = stepDistance;
            this.totalSteps = totalSteps;
            // ticksPerStep is clamped to at least 1, so a value of 0 or less advances one step on
            // every tick.
            this.ticksPerStep = Math.max(1, ticksPerStep);
            this.callback = callback;
        }
    }

    /**
     * Static and shared across all worlds and callers. The concurrent queues let entries be added
     * from callbacks while tickServer is draining.
     */
    private static final Queue<ScheduledEcho> ECHO_QUEUE = new ConcurrentLinkedQueue<>();
    private static final Queue<ActiveLandingSlam> LANDING_QUEUE = new ConcurrentLinkedQueue<>();
    private static final Queue<ActiveTravelingWave> WAVE_QUEUE = new ConcurrentLinkedQueue<>();

    /**
     * Processes delayed Echo Strike pulses, Landing Slams, and delayed traveling waves.
     */
    public static void tickServer() {
        // Each queue is drained fully with poll, and entries still pending go to a side list that
        // is re-added only after the drain. This keeps an entry from being advanced twice in one
        // tick.
        if (!ECHO_QUEUE.isEmpty()) {
            List<ScheduledEcho> keep = new ArrayList<>();
            ScheduledEcho echo;
            while ((echo = ECHO_QUEUE.poll()) != null) {
                // An echo whose caster is null or fails either status check is dropped silently
                // and never fires.
                if (echo.caster == null || !echo.caster.method_5805() || echo.caster.method_31481()) continue;
                echo.ticksRemaining--;
                if (echo.ticksRemaining <= 0) {
                    executeEchoPulse(echo);
                } else {
                    keep.add(echo);
                }
            }
            ECHO_QUEUE.addAll(keep);
        }

        if (!LANDING_QUEUE.isEmpty()) {
            List<ActiveLandingSlam> keep = new ArrayList<>();
            ActiveLandingSlam slam;
            while ((slam = LANDING_QUEUE.poll()) != null) {
                if (slam.caster == null || !slam.caster.method_5805() || slam.caster.method_31481()) continue;
                slam.ticksElapsed++;
                // field_6017 is zeroed on every tick of the slam, and again just before the
                // callback.
                slam.caster.field_6017 = 0.0F;

                if (slam.trailParticle != null && slam.world != null) {
                    slam.world.method_14199(
                            slam.trailParticle,
                            slam.caster.method_23317(),
                            slam.caster.method_23318() + 0.5,
                            slam.caster.method_23321(),
                            6,
                            0.25, 0.25, 0.25,
                            0.04
                    );
                }

                // Touching down only counts after minAirTicks. Before then, even a caster that
                // meets one of the three conditions keeps waiting.
                boolean landed = slam.ticksElapsed >= slam.minAirTicks &&
                        (slam.caster.method_24828() || slam.caster.method_5799() || slam.caster.method_6101());

                // The slam fires on landing or on reaching maxAirTicks, whichever comes first, and
                // uses the caster's position at that moment. Either way it is not re-added, so
                // each slam calls back at most once.
                if (landed || slam.ticksElapsed >= slam.maxAirTicks) {
                    slam.caster.field_6017 = 0.0F;
                    try {
                        slam.callback.onLand(slam.world, slam.caster, slam.caster.method_19538());
                    } catch (Throwable ignored) {}
                } else {
                    keep.add(slam);
                }
            }
            LANDING_QUEUE.addAll(keep);
        }

        if (!WAVE_QUEUE.isEmpty()) {
            List<ActiveTravelingWave> keep = new ArrayList<>();
            ActiveTravelingWave wave;
            while ((wave = WAVE_QUEUE.poll()) != null) {
                if (wave.caster == null || !wave.caster.method_5805() || wave.caster.method_31481()) continue;

                wave.tickCounter++;
                // With ticksPerStep 2 and stepDistance 1.6, steps 1, 2 and 3 fire on ticks 2, 4
                // and 6 at distances 1.6, 3.2 and 4.8 along each direction.
                if (wave.tickCounter >= wave.ticksPerStep) {
                    wave.tickCounter = 0;
                    wave.currentStep++;

                    double dist = wave.currentStep * wave.stepDistance;
                    for (class_243 dir : wave.directions) {
                        class_243 stepPos = wave.origin.method_1019(dir.method_1021(dist));
                        try {
                            wave.callback.onWaveStep(wave.world, wave.caster, stepPos, dir, wave.currentStep, wave.hitEntities);
                        } catch (Throwable ignored) {}
                    }
                }

                // A wave is kept until currentStep reaches totalSteps, so the last step fires
                // exactly once. If totalSteps is 0 or less, the wave is dropped after its first
                // tick, and that tick fires step 1 only when ticksPerStep is 1.
                if (wave.currentStep < wave.totalSteps) {
                    keep.add(wave);
                }
            }
            WAVE_QUEUE.addAll(keep);
        }
    }

    /**
     * Echo Strike pulse.
     */
    private static void executeEchoPulse(ScheduledEcho echo) {
        class_3218 world = echo.world;
        class_3222 caster = echo.caster;
        class_243 center = echo.center;
        float radius = echo.radius;

        // The name gets "_ECHO" appended here, so an overload that already passes "MAGIC_ECHO"
        // broadcasts "MAGIC_ECHO_ECHO".
        SpellEngineNetwork.broadcastPlayerNova(
                world,
                center,
                radius,
                14, // long lived echo
                echo.spellName + "_ECHO",
                echo.r,
                echo.g,
                echo.b
        );

        world.method_43128(
                null,
                center.field_1352,
                center.field_1351,
                center.field_1350,
                class_3417.field_26980,
                class_3419.field_15248,
                1.0F,
                1.4F
        );

        world.method_14199(
                class_2398.field_11249,
                center.field_1352,
                center.field_1351 + 0.5,
                center.field_1350,
                18,
                radius * 0.35,
                0.3,
                radius * 0.35,
                0.06
        );

        // Visuals and sound play even when the echo carries no damage. Only the entity search and
        // the hits are skipped.
        if (echo.damage <= 0.0F) return;

        // The search box spans radius horizontally and 2.5 up and down around the center.
        class_238 box = new class_238(center.method_1023(radius, 2.5, radius), center.method_1031(radius, 2.5, radius));
        List<class_1309> targets = world.method_8390(
                class_1309.class,
                box,
                e -> e != caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308)
        );

        // Each echo hit runs applyOnHitSupport, so the echo also gets leech, element, chain and
        // the other affixes, scaled to the echo's own reduced damage.
        for (class_1309 target : targets) {
            target.field_6008 = 0;
            target.method_5643(world.method_48963().method_48815(caster, caster), echo.damage);
            applyOnHitSupport(caster, target, echo.damage, echo.support);
        }
    }

    public static void scheduleEchoStrike(class_3218 world, class_3222 caster, class_243 center, float radius, float primaryDamage, String spellName, float r, float g, float b, @Nullable SupportGemType support) {
        // Only gems with echoStrike set schedule anything, so the overloads below can be called
        // for every gem.
        if (support == null || !support.echoStrike || world == null || caster == null || center == null) return;
        ECHO_QUEUE.add(new ScheduledEcho(
                world,
                caster,
                center,
                Math.max(2.5F, radius * 0.85F),
                primaryDamage * 0.55F,
                spellName,
                r,
                g,
                b,
                support,
                12
        ));
    }

    /**
     * Chooses the spell name from isMagic and keeps the caller's color.
     */
    public static void scheduleEchoStrike(class_3218 world, class_3222 caster, class_243 center, float radius, float primaryDamage, boolean isMagic, @Nullable SupportGemType support, float r, float g, float b) {
        scheduleEchoStrike(
                world,
                caster,
                center,
                radius,
                primaryDamage,
                isMagic ? "MAGIC_ECHO" : "MELEE_ECHO",
                r,
                g,
                b,
                support
        );
    }

    /**
     * Chooses the spell name from isMagic, uses a fixed gold-like color, and narrows the double
     * radius to float.
     */
    public static void scheduleEchoStrike(class_3218 world, class_3222 caster, class_243 center, double radius, float primaryDamage, @Nullable SupportGemType support, boolean isMagic) {
        scheduleEchoStrike(
                world,
                caster,
                center,
                (float) radius,
                primaryDamage,
                isMagic ? "GEAR_MAGIC_ECHO" : "GEAR_ECHO",
                0.9F,
                0.75F,
                0.3F,
                support
        );
    }

    /**
     * Generic landing slam scheduler.
     * Only one active slam per player at a time.
     */
    public static void scheduleLandingSlam(class_3218 world, class_3222 caster, int minAirTicks, int maxAirTicks, @Nullable class_2394 trailParticle, LandingImpactCallback callback) {
        // Returns without scheduling if any of these is null. The other overloads rely on this
        // check too.
        if (world == null || caster == null || callback == null) return;
        // Removal is by identity, so any earlier pending slam for this caster is discarded and its
        // callback never runs.
        LANDING_QUEUE.removeIf(existing -> existing.caster == caster);
        LANDING_QUEUE.add(new ActiveLandingSlam(world, caster, minAirTicks, maxAirTicks, trailParticle, callback));
    }

    /**
     * Wraps a position-only Consumer and always uses the same default trail particle.
     */
    public static void scheduleLandingSlam(class_3218 world, class_3222 caster, int minAirTicks, int maxAirTicks, Consumer<class_243> onLand) {
        if (onLand == null) return;
        scheduleLandingSlam(
                world,
                caster,
                minAirTicks,
                maxAirTicks,
                class_2398.field_11204,
                (w, p, pos) -> onLand.accept(pos)
        );
    }

    /**
     * Takes the world from the caster and fixes the minimum air time at 3 ticks. If the caster
     * yields no world, the base overload returns without scheduling.
     */
    public static void scheduleLandingSlam(class_3222 caster, int maxAirTicks, PlayerLandingCallback callback) {
        if (caster == null || callback == null) return;
        scheduleLandingSlam(
                caster.method_51469(),
                caster,
                3,
                maxAirTicks,
                class_2398.field_11204,
                (w, p, pos) -> callback.onLand(p, w, pos)
        );
    }

    /**
     * Schedules a progressive traveling wave.
     */
    public static void scheduleTravelingWave(class_3218 world, class_3222 caster, class_243 origin, class_243 baseDir, double stepDistance, int totalSteps, int ticksPerStep, @Nullable SupportGemType support, WaveStepCallback callback) {
        // Returns silently if any of these is null. stepDistance and totalSteps are taken as
        // given.
        if (world == null || caster == null || origin == null || baseDir == null || callback == null) return;
        // Uses an 18-degree spread, so there is one direction, or three when the gem has extra
        // projectiles.
        List<class_243> dirs = getMultishotDirections(baseDir, support, 18.0);
        WAVE_QUEUE.add(new ActiveTravelingWave(
                world,
                caster,
                origin,
                dirs,
                stepDistance,
                totalSteps,
                ticksPerStep,
                callback
        ));
    }

    /**
     * Traveling wave that damages hostile mobs along its path, with trail particles,
     * periodic nova pulses and an optional echo at its final step.
     */
    public static void scheduleTravelingWave(class_3218 world, class_3222 caster, class_243 origin, class_243 dir, double maxDist, double radius, float damage, float r, float g, float b, String spellName, @Nullable SupportGemType support, BiConsumer<class_1309, class_243> onHit) {
        // Fixed 1.6 spacing with one step per tick. maxDist 10 gives ceil(6.25) = 7 steps and
        // reaches 11.2. The step count is never below 2, even for a maxDist of 0.
        double stepDist = 1.6;
        int steps = Math.max(2, (int) Math.ceil(maxDist / stepDist));

        scheduleTravelingWave(
                world,
                caster,
                origin,
                dir,
                stepDist,
                steps,
                1,
                support,
                (w, c, stepPos, stepDir, stepIdx, hitSet) -> {
                    // Continuous particle trail along the wave's path
                    w.method_14199(
                            class_2398.field_17430,
                            stepPos.field_1352,
                            stepPos.field_1351 + 0.15,
                            stepPos.field_1350,
                            4,
                            radius * 0.25,
                            0.1,
                            radius * 0.25,
                            0.02
                    );

                    w.method_14199(
                            class_2398.field_11205,
                            stepPos.field_1352,
                            stepPos.field_1351 + 0.35,
                            stepPos.field_1350,
                            6,
                            radius * 0.30,
                            0.20,
                            radius * 0.30,
                            0.08
                    );

                    // Nova and sound mark odd steps plus the final step. For 7 steps that is steps
                    // 1, 3, 5 and 7, and the pitch climbs by 0.04 per step, to 0.93 at step 7.
                    if (stepIdx % 2 == 1 || stepIdx == steps) {
                        SpellEngineNetwork.broadcastPlayerNova(
                                w,
                                stepPos,
                                (float) radius,
                                10, // short pulse per visual marker
                                spellName,
                                r,
                                g,
                                b
                        );

                        w.method_43128(
                                null,
                                stepPos.field_1352,
                                stepPos.field_1351,
                                stepPos.field_1350,
                                class_3417.field_14833,
                                class_3419.field_15248,
                                0.45F,
                                0.65F + stepIdx * 0.04F
                        );
                    }

                    // The box reaches 2.0 below the step position and 2.5 above it, with radius on
                    // each horizontal side.
                    class_238 box = new class_238(stepPos.method_1023(radius, 2.0, radius), stepPos.method_1031(radius, 2.5, radius));
                    List<class_1309> targets = w.method_8390(
                            class_1309.class,
                            box,
                            e -> e != c && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308) && hitSet.add(e.method_5667())
                    );

                    for (class_1309 target : targets) {
                        // Entities with zero damage are still recorded as hit, and onHit still
                        // runs for them.
                        if (damage > 0.0F) {
                            target.field_6008 = 0;
                            target.method_5643(w.method_48963().method_48802(c), damage);
                            applyOnHitSupport(c, target, damage, support);
                        }
                        if (onHit != null) {
                            onHit.accept(target, stepPos);
                        }
                    }

                    // Echo Strike resonates at the final step
                    if (stepIdx == steps && support != null && support.echoStrike) {
                        scheduleEchoStrike(
                                w,
                                c,
                                stepPos,
                                (float) radius,
                                damage,
                                spellName,
                                r,
                                g,
                                b,
                                support
                        );
                    }
                }
        );
    }

    /**
     * Overload passing the newly reached hostile entities of each step to the callback.
     */
    public static void scheduleTravelingWave(class_3218 world, class_3222 caster, class_243 origin, class_243 dir, int steps, double stepDist, float radius, int ticksPerStep, @Nullable SupportGemType support, StepEntitiesCallback onStep) {
        // Returns early when there is no step callback. This wave itself deals no damage;
        // everything is left to onStep.
        if (onStep == null) return;

        scheduleTravelingWave(
                world,
                caster,
                origin,
                dir,
                stepDist,
                steps,
                ticksPerStep,
                support,
                (w, c, stepPos, stepDir, stepIdx, hitSet) -> {
                    class_238 box = new class_238(
                            stepPos.method_1023(radius, 2.0, radius),
                            stepPos.method_1031(radius, 2.5, radius)
                    );
                    List<class_1309> targets = w.method_8390(
                            class_1309.class,
                            box,
                            e -> e != c && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308) && hitSet.add(e.method_5667())
                    );
                    onStep.onStep(stepPos, stepIdx, targets);
                }
        );
    }

    public static void scheduleTravelingWave(class_3218 world, class_3222 caster, class_243 origin, class_243 dir, double maxDist, double stepDist, double hitRadius, int ticksPerStep, java.util.function.Predicate<class_1309> filter, java.util.function.BiConsumer<class_243, Integer> onStepVisual, Consumer<class_1309> onHit) {
        // The divisor is floored at 0.25 to keep the step count bounded, and the count is at least
        // 1. maxDist 5 with stepDist 1 gives 5 steps, but the wave itself spaces its steps by the
        // raw stepDist.
        int steps = Math.max(1, (int) Math.ceil(maxDist / Math.max(0.25, stepDist)));

        scheduleTravelingWave(
                world,
                caster,
                origin,
                dir,
                stepDist,
                steps,
                ticksPerStep,
                null,
                (w, c, stepPos, stepDir, stepIdx, hitSet) -> {
                    if (onStepVisual != null) {
                        onStepVisual.accept(stepPos, stepIdx);
                    }

                    class_238 box = new class_238(stepPos.method_1023(hitRadius, 2.0, hitRadius), stepPos.method_1031(hitRadius, 2.5, hitRadius));
                    List<class_1309> targets = w.method_8390(
                            class_1309.class,
                            box,
                            e -> (filter == null || filter.test(e)) && hitSet.add(e.method_5667())
                    );

                    if (onHit != null) {
                        for (class_1309 target : targets) {
                            onHit.accept(target);
                        }
                    }
                }
        );
    }

    public static void scheduleTravelingWave(class_3218 world, class_3222 caster, class_243 origin, class_243 dir, int steps, int ticksPerStep, double stepDist, float hitRadius, boolean stopOnFirstHit, BiConsumer<class_243, Integer> onStepVisual, BiConsumer<class_1309, class_243> onHit) {
        // Marker put into the hit set once the wave has struck its first target
        UUID stopSentinel = UUID.fromString("00000000-0000-0000-0000-000000000001");

        scheduleTravelingWave(
                world,
                caster,
                origin,
                dir,
                stepDist,
                steps,
                ticksPerStep,
                null,
                (w, c, stepPos, stepDir, stepIdx, hitSet) -> {
                    // Once the marker is in the shared set, every later step in every direction
                    // returns at once, including its visual.
                    if (stopOnFirstHit && hitSet.contains(stopSentinel)) return;
                    if (onStepVisual != null) {
                        onStepVisual.accept(stepPos, stepIdx);
                    }

                    class_238 box = new class_238(stepPos.method_1023(hitRadius, 2.0, hitRadius), stepPos.method_1031(hitRadius, 2.5, hitRadius));
                    List<class_1309> targets = w.method_8390(
                            class_1309.class,
                            box,
                            e -> e != c && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308) && hitSet.add(e.method_5667())
                    );

                    for (class_1309 target : targets) {
                        if (onHit != null) {
                            onHit.accept(target, stepPos);
                        }
                        if (stopOnFirstHit) {
                            hitSet.add(stopSentinel);
                            break;
                        }
                    }
                }
        );
    }

    public static List<class_243> getMultishotDirections(class_243 baseLook, @Nullable SupportGemType support, double spreadDegrees) {
        // A near-zero look vector falls back to the unit vector (0, 0, 1). Otherwise the vector is
        // normalized, so step distances stay in world units.
        class_243 norm = baseLook.method_1027() > 0.000001 ? baseLook.method_1029() : new class_243(0.0, 0.0, 1.0);
        List<class_243> list = new ArrayList<>(3);
        // Any positive extraProjectiles value gives exactly three directions in the order minus
        // spread, center, plus spread; a value of 5 still gives three.
        if (support != null && support.extraProjectiles > 0) {
            float rad = (float) Math.toRadians(spreadDegrees);
            list.add(norm.method_1024(-rad));
            list.add(norm);
            list.add(norm.method_1024(rad));
        } else {
            list.add(norm);
        }
        return list;
    }

    public static List<class_243> getMultishotDirections(class_243 baseLook, @Nullable SupportGemType support) {
        return getMultishotDirections(baseLook, support, 16.0);
    }

    /**
     * Default filter that keeps only entities of the two listed types that pass the status check,
     * with the caster excluded.
     */
    public static List<class_1309> getEntitiesAlongRay(class_3218 world, class_1297 caster, class_243 start, class_243 end, double radius) {
        return getEntitiesAlongRay(
                world,
                caster,
                start,
                end,
                radius,
                e -> e != caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308)
        );
    }

    public static List<class_1309> getEntitiesAlongRay(class_3218 world, class_1297 caster, class_243 start, class_243 end, double radius, java.util.function.Predicate<class_1309> filter) {
        if (world == null || start == null || end == null) return Collections.emptyList();
        // A cheap box query first. The box around the segment is grown by radius + 1.25 so that
        // entities whose hit allowance extends past radius are not cut off before the exact test.
        class_238 broadBox = new class_238(start, end).method_1014(radius + 1.25);
        List<class_1309> candidates = world.method_8390(
                class_1309.class,
                broadBox,
                e -> e != caster && e.method_5805() && (filter == null || filter.test(e))
        );

        // An empty list from the world query is returned as it is.
        if (candidates.isEmpty()) return candidates;

        List<class_1309> result = new ArrayList<>();
        for (class_1309 entity : candidates) {
            class_243 entityCenter = entity.method_5829().method_1005();
            // The allowance is radius plus 0.55 times the entity's method_17681 value. Radius 1
            // and a value of 0.6 give 1.33, compared squared as 1.7689 against the squared
            // distance from the center of the entity's box to the segment.
            double effectiveRadius = radius + entity.method_17681() * 0.55;
            if (distanceSqToSegment(entityCenter, start, end) <= effectiveRadius * effectiveRadius) {
                result.add(entity);
            }
        }
        return result;
    }

    /**
     * Returns a squared distance, so callers compare it against a squared radius.
     */
    public static double distanceSqToSegment(class_243 point, class_243 segA, class_243 segB) {
        class_243 ab = segB.method_1020(segA);
        double lenSq = ab.method_1027();
        // A segment shorter than about 0.001 is treated as the point segA, which also avoids
        // dividing by a zero length.
        if (lenSq < 0.000001) {
            return point.method_1025(segA);
        }

        double t = point.method_1020(segA).method_1026(ab) / lenSq;
        // Clamping t keeps the projection on the segment. With A (0,0,0), B (10,0,0) and point
        // (12,3,0), t = 120/100 = 1.2 is clamped to 1, the projection is (10,0,0), and the result
        // is 4 + 9 = 13.
        t = Math.max(0.0, Math.min(1.0, t));
        class_243 projection = segA.method_1019(ab.method_1021(t));
        return point.method_1025(projection);
    }

    public static float rollSupportDamage(class_3222 caster, float baseDamage, @Nullable SupportGemType support) {
        if (support == null) return baseDamage;
        // The gem's multiplier always applies; a crit is rolled only when the gem has a crit bonus
        // and a caster is given.
        float dmg = baseDamage * support.damageMult;

        if (support.critChanceBonus > 0.0F && caster != null) {
            // The base crit chance is 15% plus the gem's bonus, so a bonus of 0.10 gives 25%. On a
            // crit the damage is multiplied by 1.35 + critDamageBonus: 10 base with damageMult 1.2
            // and a bonus of 0.5 gives 12, then 22.2.
            float critChance = 0.15F + support.critChanceBonus;
            if (caster.method_6051().method_43057() < critChance) {
                dmg *= 1.35F + support.critDamageBonus;
                class_3218 world = caster.method_51469();
                if (world != null) {
                    world.method_43128(
                            null,
                            caster.method_23317(),
                            caster.method_23318(),
                            caster.method_23321(),
                            class_3417.field_15016,
                            class_3419.field_15248,
                            0.9F,
                            1.15F
                    );
                }
            }
        }
        return dmg;
    }

    // Alias with baseDamage = 1
    public static float rollSupportDamage(class_3222 caster, @Nullable SupportGemType support) {
        return rollSupportDamage(caster, 1.0F, support);
    }

    public static void onSpellCastSuccess(class_3222 caster, String nodeId, @Nullable SupportGemType support) {
        if (caster == null || support == null) return;
        class_3218 world = caster.method_51469();

        // Each gem bonus is chosen by identity with an enum constant, not by element string, so at
        // most one of these three branches runs.
        if (support == SupportGemType.SWIFTFLOW_SURGE) {
            caster.method_6092(new class_1293(class_1294.field_5904, 70, 1, false, false, true));
            caster.method_6092(new class_1293(class_1294.field_5917, 70, 0, false, false, true));
            if (world != null) {
                world.method_14199(
                        class_2398.field_11204,
                        caster.method_23317(),
                        caster.method_23318() + 0.2,
                        caster.method_23321(),
                        8,
                        0.3,
                        0.1,
                        0.3,
                        0.08
                );
            }
        }

        if (support == SupportGemType.FORTIFY_SUPPORT) {
            caster.method_6092(new class_1293(class_1294.field_5907, 100, 0, false, false, true));
            caster.method_6092(new class_1293(class_1294.field_5898, 80, 0, false, false, true));
        }

        if (support == SupportGemType.CONDUIT_EFFICIENCY) {
            SkillNode node = nodeId != null ? WeaponSkillTreeData.getNode(nodeId) : null;
            // The refund is 15% of the node's cost, but at least 2. Cost 40 gives 6, and cost 10
            // gives 1.5, raised to 2. An unknown node, a null id or a cost of 0 falls back to 3.
            // The same amount goes to both mana and energy.
            float refund = node != null && node.cost > 0 ? Math.max(2.0F, node.cost * 0.15F) : 3.0F;
            PlayerManaManager.addMana(caster, refund);
            PlayerManaManager.addEnergy(caster, refund);
            if (world != null) {
                world.method_14199(
                        class_2398.field_11215,
                        caster.method_23317(),
                        caster.method_23318() + 1.0,
                        caster.method_23321(),
                        10,
                        0.3,
                        0.4,
                        0.3,
                        0.10
                );
            }
        }
    }

    /**
     * Compatibility overload; isMagic is ignored.
     */
    public static void applyOnHitSupport(class_3222 caster, class_1309 target, float damageDealt, @Nullable SupportGemType support, boolean isMagic) {
        applyOnHitSupport(caster, target, damageDealt, support);
    }

    /**
     * Applies SupportGem affixes on hit:
     *  - chance of a critical bonus hit,
     *  - leech,
     *  - elemental effects and reactions,
     *  - chain damage to nearby enemies,
     *  - defense, vortex pull, execution and resource refunds.
     */
    public static void applyOnHitSupport(class_3222 caster, class_1309 target, float damageDealt, @Nullable SupportGemType support) {
        // Does nothing if the target already fails the status check. Later steps can still act on
        // a target killed earlier in this method, except the reaction and execution hits, which
        // re-check it.
        if (support == null || caster == null || target == null || !target.method_5805()) return;
        class_3218 world = caster.method_51469();
        class_1799 heldWeapon = caster.method_6047();

        // Critical hit
        if (support.critChanceBonus > 0.0F && world != null && caster.method_6051().method_43057() < support.critChanceBonus) {
            float critBonus = damageDealt * (support.critDamageBonus * 0.65F);
            target.field_6008 = 0;
            target.method_5643(world.method_48963().method_48802(caster), critBonus);

            world.method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 14, 0.35, 0.45, 0.35, 0.18);
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15016, class_3419.field_15248, 0.85F, 1.25F);
        }

        // Leech: heals scaled on damage dealt
        if (support.leechRatio > 0.0F) {
            float heal = damageDealt * support.leechRatio;
            // Heals below 0.1 are skipped: 10 damage with a ratio of 0.05 heals 0.5, while 1
            // damage heals nothing.
            if (heal > 0.1F) {
                caster.method_6025(heal);
            }
        }

        // Fire: ignites the target and triggers elemental reactions
        if ("FIRE".equalsIgnoreCase(support.element)) {
            target.method_5639(5);

            if (world != null) {
                float reactBonus = ElementalReactionManager.applyElementAndReact(world, caster, target, SpellSynthesisResult.PrimaryElement.FIRE, damageDealt, heldWeapon);
                // The reaction bonus is dealt as a separate hit, and only if the target survived
                // what came before. The same pattern repeats for each element below.
                if (reactBonus > 0.0F) {
                    if (target.method_5805()) {
                        target.field_6008 = 0;
                        target.method_5643(world.method_48963().method_48815(caster, caster), reactBonus);
                    }
                }
                world.method_14199(class_2398.field_11240, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 8, 0.30, 0.50, 0.30, 0.05);
            }
        }

        // Frost: slows and freezes the target and triggers elemental reactions
        if ("FROST".equalsIgnoreCase(support.element)) {
            target.method_6092(new class_1293(class_1294.field_5909, 80, 1));
            // Adds 40 to the value, capped at method_32312() + 50.
            target.method_32317(Math.min(target.method_32315() + 40, target.method_32312() + 50));

            if (world != null) {
                float reactBonus = ElementalReactionManager.applyElementAndReact(world, caster, target, SpellSynthesisResult.PrimaryElement.FROST, damageDealt, heldWeapon);
                if (reactBonus > 0.0F) {
                    if (target.method_5805()) {
                        target.field_6008 = 0;
                        target.method_5643(world.method_48963().method_48815(caster, caster), reactBonus);
                    }
                }
                world.method_14199(class_2398.field_28013, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 10, 0.30, 0.50, 0.30, 0.05);
            }
        }

        // Holy: status effect on the target, extra damage to unholy entities, elemental reactions
        if ("HOLY".equalsIgnoreCase(support.element)) {
            target.method_6092(new class_1293(class_1294.field_5912, 80, 0));

            if (world != null) {
                // Extra damage against unholy entities
                if (ElementalReactionManager.isUnholyEntity(target)) {
                    target.field_6008 = 0;
                    target.method_5643(world.method_48963().method_48815(caster, caster), damageDealt * 0.25F);
                }

                float reactBonus = ElementalReactionManager.applyElementAndReact(world, caster, target, SpellSynthesisResult.PrimaryElement.HOLY, damageDealt, heldWeapon);
                if (reactBonus > 0.0F) {
                    if (target.method_5805()) {
                        target.field_6008 = 0;
                        target.method_5643(world.method_48963().method_48815(caster, caster), reactBonus);
                    }
                }
                world.method_14199(class_2398.field_11207, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 6, 0.20, 0.40, 0.20, 0.05);
            }
        }

        // Lightning: status effects on the target and elemental reactions
        if ("LIGHTNING".equalsIgnoreCase(support.element)) {
            target.method_6092(new class_1293(class_1294.field_5912, 80, 0));
            target.method_6092(new class_1293(class_1294.field_5911, 80, 0));

            if (world != null) {
                float reactBonus = ElementalReactionManager.applyElementAndReact(world, caster, target, SpellSynthesisResult.PrimaryElement.LIGHTNING, damageDealt, heldWeapon);
                if (reactBonus > 0.0F) {
                    if (target.method_5805()) {
                        target.field_6008 = 0;
                        target.method_5643(world.method_48963().method_48815(caster, caster), reactBonus);
                    }
                }
                world.method_14199(class_2398.field_29644, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 12, 0.3, 0.5, 0.3, 0.1);
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14956, class_3419.field_15248, 0.6F, 1.9F);
            }
        }

        // Void: status effects on the target and elemental reactions
        if ("VOID".equalsIgnoreCase(support.element)) {
            target.method_6092(new class_1293(class_1294.field_5920, 80, 1));
            target.method_6092(new class_1293(class_1294.field_5919, 40, 0));

            if (world != null) {
                float reactBonus = ElementalReactionManager.applyElementAndReact(world, caster, target, SpellSynthesisResult.PrimaryElement.VOID, damageDealt, heldWeapon);
                if (reactBonus > 0.0F) {
                    if (target.method_5805()) {
                        target.field_6008 = 0;
                        target.method_5643(world.method_48963().method_48815(caster, caster), reactBonus);
                    }
                }
                world.method_14199(class_2398.field_11214, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 15, 0.3, 0.5, 0.3, 0.1);
            }
        }

        // Chain Count: damages up to chainCount nearby enemies and broadcasts the chain visual
        if (support.chainCount > 0 && world != null) {
            // Searches the target's bounding box grown by 6.5. Entities are taken in list order
            // until chainCount is reached, and each takes 65% of the damage dealt, so 10 damage
            // becomes 6.5 per link.
            List<class_1309> nearby = world.method_8390(
                    class_1309.class,
                    target.method_5829().method_1014(6.5),
                    e -> e != caster && e != target && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308)
            );

            int chained = 0;
            List<class_243> chainPoints = new ArrayList<>();
            chainPoints.add(target.method_33571());

            for (class_1309 other : nearby) {
                if (chained >= support.chainCount) break;
                other.field_6008 = 0;
                // Chain hits do not run applyOnHitSupport again, so affixes never recurse through
                // a chain.
                other.method_5643(world.method_48963().method_48815(caster, caster), damageDealt * 0.65F);
                chainPoints.add(other.method_33571());
                chained++;
            }

            // The chain starts at the target, so the visual and sound play only if at least one
            // other entity was hit.
            if (chainPoints.size() > 1) {
                SpellEngineNetwork.broadcastChainLightning(world, chainPoints, "CHAIN_DISCHARGE");
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14865, class_3419.field_15248, 0.7F, 1.8F);
            }
        }

        // Defense: buffs the caster
        if ("DEFENSE".equalsIgnoreCase(support.element)) {
            caster.method_6092(new class_1293(class_1294.field_5907, 100, 0));
            caster.method_6092(new class_1293(class_1294.field_5898, 60, 0));
            if (world != null) {
                world.method_43128(null, caster.method_23317(), caster.method_23318(), caster.method_23321(), class_3417.field_21866, class_3419.field_15248, 0.6F, 1.2F);
            }
        }

        // Vortex: pulls nearby enemies toward the target
        if ("VORTEX".equalsIgnoreCase(support.element) && world != null) {
            class_243 center = target.method_19538();
            List<class_1309> pullTargets = world.method_8390(
                    class_1309.class,
                    new class_238(center.method_1023(5.5, 3.0, 5.5), center.method_1031(5.5, 3.0, 5.5)),
                    e -> e != caster && e != target && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308)
            );
            for (class_1309 pullMob : pullTargets) {
                // Sets, rather than adds, each nearby entity's velocity: 0.45 horizontally toward
                // the target's position and 0.25 upward, then sets field_6037.
                class_243 delta = center.method_1020(pullMob.method_19538()).method_1029().method_1021(0.45);
                pullMob.method_18800(delta.field_1352, 0.25, delta.field_1350);
                pullMob.field_6037 = true;
            }
            world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14879, class_3419.field_15248, 0.8F, 0.6F);
            world.method_14199(class_2398.field_23190, center.field_1352, center.field_1351 + 0.5, center.field_1350, 20, 0.4, 0.4, 0.4, 0.1);
        }

        // Execution: bonus damage to wounded foes (<= 35% HP)
        if ("EXECUTION".equalsIgnoreCase(support.element) && world != null && target.method_5805() && (target.method_6032() / target.method_6063()) <= 0.35F) {
            float executeDmg = damageDealt * 0.60F;
            target.field_6008 = 0;
            target.method_5643(world.method_48963().method_48802(caster), executeDmg);
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15016, class_3419.field_15248, 1.0F, 0.7F);
            world.method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 15, 0.3, 0.5, 0.3, 0.2);
        }

        // Conduit Efficiency: returns resources on hit
        if (support == SupportGemType.CONDUIT_EFFICIENCY) {
            PlayerManaManager.addMana(caster, 1.5F);
            PlayerManaManager.addEnergy(caster, 1.5F);
            PlayerManaManager.addRage(caster, 1.0F);
        }
    }
}
