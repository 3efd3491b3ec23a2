/*
 * Runs the server side of bow skills: executeBowSpell maps a skill node id to one of fifteen
 * executors. Each executor charges energy, works out damage and cooldown, hits targets at once and
 * may queue timed objects. Eight static queues hold flying arrows, pinned targets, delayed echo
 * pulses, two trap kinds, tar pools, arrow rains and storms. tickServer advances every queue once
 * per call, and every tick count in this class is measured in those calls. Executors only add
 * entries; tick methods only update and remove them, so the queues are the state that casting and
 * ticking share within this class.
 */
package net.dalsavik.skills.spells;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper;
import net.dalsavik.ancientmagic.supportgem.SupportGemType;
import net.dalsavik.core.gear.WeaponScalingHelper;
import net.dalsavik.skills.bow.BowMasteryHelper;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.physics.SpellWorldInteractions;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Active Spell Executors generating ballistic projectile tracking physics, 
 * geometric ambushes, and charged projectile volley storms.
 */
public class BowSpellExecutors {

    // --- Time-ticked arrow flight descriptors ---
    private static class BallisticArrowFlight {
        /**
         * One simulated arrow, moved by tickBallisticArrows instead of a spawned entity. pos and
         * vel change every step, and vel counts as blocks per call, so 2.8 means 2.8 blocks per
         * tick before drag and gravity. damage is fixed when the arrow is built, so later changes
         * to the caster's gear do not affect an arrow already in flight.
         */
        final class_3218 world;
        final class_3222 caster;
        class_243 pos;
        class_243 vel;
        final float damage;
        final float gravityDrop;
        final float drag;
        final boolean piercesEntities;
        /**
         * Counts down once per block bounce; when it reaches zero the next block hit ends the
         * arrow through onArrowImpactTerrain instead of reflecting it.
         */
        int remainingRicochets;
        final int maxLifeTicks;
        /**
         * Incremented before the lifetime check, so an arrow with maxLifeTicks 35 is stepped on
         * ticks 1 to 35 and removed at the start of tick 36 without moving.
         */
        int ticksAlive;
        /**
         * Chooses the on-hit branch, the terrain-impact branch and the trail style by exact,
         * case-sensitive string comparison; a type with no branch, such as "SNIPE", deals damage
         * only.
         */
        final String arrowType;
        /**
         * Default trail colour; spawnArrowTrailParticles replaces it with fixed colours for the
         * FROST, STORM and VIPER types.
         */
        final float r, g, b;
        final SupportGemType support;
        /**
         * UUIDs of entities this arrow has already damaged, so each entity is hit at most once per
         * arrow across all steps and bounces. Executors preload it with targets their own instant
         * hit already damaged.
         */
        final Set<UUID> hitEntities = new HashSet<>();

        BallisticArrowFlight(class_3218 world, class_3222 caster, class_243 pos, class_243 vel, float damage, 
                             float gravityDrop, float drag, boolean piercesEntities, int ricochets, 
                             int maxLifeTicks, String arrowType, float r, float g, float b, SupportGemType support) {
            this.world = world;
            this.caster = caster;
            this.pos = pos;
            this.vel = vel;
            this.damage = damage;
            this.gravityDrop = gravityDrop;
            this.drag = drag;
            this.piercesEntities = piercesEntities;
            this.remainingRicochets = ricochets;
            this.maxLifeTicks = maxLifeTicks;
            this.ticksAlive = 0;
            this.arrowType = arrowType;
            this.r = r;
            this.g = g;
            this.b = b;
            this.support = support;
        }
    }
    /**
     * Shared between executors, which add, and tickBallisticArrows, which removes through the
     * iterator. ConcurrentLinkedQueue iterators support remove and never throw on concurrent
     * change; an arrow added during a tick may or may not be stepped in that same tick.
     */
    private static final Queue<BallisticArrowFlight> ACTIVE_ARROWS = new ConcurrentLinkedQueue<>();

    // --- Pinned Impale Descriptors (Pins targets strongly against blocks) ---
    private static class PinnedTarget {
        final class_1309 target;
        final class_243 anchorPos;
        final class_3222 caster;
        final class_3218 world;
        /**
         * Decremented before the checks in tickPinnedTargets. With 60, as the Pinning Skewer sets
         * it, the count reads 59 on the first tick and the entry is dropped when it reaches 0.
         */
        int remainingTicks;

        PinnedTarget(class_1309 target, class_243 anchorPos, class_3222 caster, class_3218 world, int ticks) {
            this.target = target;
            this.anchorPos = anchorPos;
            this.caster = caster;
            this.world = world;
            this.remainingTicks = ticks;
        }
    }
    /**
     * Filled by executePinningSkewer and drained by tickPinnedTargets; one entry per pinned entity
     * per cast, so two casts on the same entity give two independent entries.
     */
    private static final Queue<PinnedTarget> ACTIVE_PINNED_TARGETS = new ConcurrentLinkedQueue<>();

    // --- Staged Echo descriptors ---
    private static class ScheduledBowEcho {
        final class_3218 world;
        final class_3222 caster;
        final class_243 targetPos;
        final float damage;
        final String spellName;
        final float r, g, b;
        /**
         * Fires once when decremented to zero or below; scheduleEchoIfNeeded uses 10, so the pulse
         * lands on the tenth tickServer call after the cast.
         */
        int delayTicks;

        ScheduledBowEcho(class_3218 world, class_3222 caster, class_243 targetPos, float damage, String spellName, float r, float g, float b, int delayTicks) {
            this.world = world;
            this.caster = caster;
            this.targetPos = targetPos;
            this.damage = damage;
            this.spellName = spellName;
            this.r = r;
            this.g = g;
            this.b = b;
            this.delayTicks = delayTicks;
        }
    }
    /**
     * Holds pending echo pulses added by scheduleEchoIfNeeded only when the support gem is
     * ECHO_STRIKE or CHAIN_DISCHARGE.
     */
    private static final Queue<ScheduledBowEcho> ACTIVE_ECHOS = new ConcurrentLinkedQueue<>();

    // --- Hidden Trap Descriptors ---
    private static class ScheduledBrambleTrap {
        final class_3218 world;
        final class_3222 caster;
        final class_243 pos;
        final float damage;
        final float radius;
        /**
         * Lifetime in ticks; the trap also leaves the queue early the first tick any qualifying
         * entity is inside its box.
         */
        int remainingTicks;

        ScheduledBrambleTrap(class_3218 world, class_3222 caster, class_243 pos, float damage, float radius, int maxDurationTicks) {
            this.world = world;
            this.caster = caster;
            this.pos = pos;
            this.damage = damage;
            this.radius = radius;
            this.remainingTicks = maxDurationTicks;
        }
    }
    /**
     * Bramble tripwires from executeEntanglingBrambleTrap, checked for intruders on every tick.
     */
    private static final Queue<ScheduledBrambleTrap> ACTIVE_TRAPS = new ConcurrentLinkedQueue<>();

    // --- Spore Pod Trap descriptors ---
    private static class ScheduledSporePodTrap {
        final class_3218 world;
        final class_3222 caster;
        final class_243 pos;
        final float damage;
        final float radius;
        /**
         * Lifetime in ticks; unlike the bramble trap, reaching zero detonates the pod rather than
         * discarding it quietly.
         */
        int remainingTicks;

        ScheduledSporePodTrap(class_3218 world, class_3222 caster, class_243 pos, float damage, float radius, int durationTicks) {
            this.world = world;
            this.caster = caster;
            this.pos = pos;
            this.damage = damage;
            this.radius = radius;
            this.remainingTicks = durationTicks;
        }
    }
    /**
     * Spore pods from executeSporePodBurst; each entry detonates exactly once, on contact or when
     * its timer ends, and is then removed.
     */
    private static final Queue<ScheduledSporePodTrap> ACTIVE_SPORE_PODS = new ConcurrentLinkedQueue<>();

    // --- Toxic Tar Pool descriptors ---
    private static class ScheduledTarPool {
        final class_3218 world;
        final class_3222 caster;
        final class_243 pos;
        final float radius;
        /**
         * Tar pools deal no damage; radius is the half-width of the square slowing box.
         */
        int remainingTicks;

        ScheduledTarPool(class_3218 world, class_3222 caster, class_243 pos, float radius, int durationTicks) {
            this.world = world;
            this.caster = caster;
            this.pos = pos;
            this.radius = radius;
            this.remainingTicks = durationTicks;
        }
    }
    private static final Queue<ScheduledTarPool> ACTIVE_TAR_POOLS = new ConcurrentLinkedQueue<>();

    // --- Arrow Rain Barrage descriptors ---
    private static class ScheduledArrowRain {
        final class_3218 world;
        final class_3222 caster;
        final class_243 center;
        final float damagePerArrow;
        final float radius;
        int remainingArrows;
        /**
         * Delay before the first volley. Counted down while positive, and arrows start only on the
         * call after it reaches zero.
         */
        int tickDelay;

        ScheduledArrowRain(class_3218 world, class_3222 caster, class_243 center, float damagePerArrow, float radius, int arrows) {
            this.world = world;
            this.caster = caster;
            this.center = center;
            this.damagePerArrow = damagePerArrow;
            this.radius = radius;
            this.remainingArrows = arrows;
            // Fixed at 12 for every rain, so the first two arrows land on the 13th tickServer call
            // after the cast.
            this.tickDelay = 12;
        }
    }
    private static final Queue<ScheduledArrowRain> ACTIVE_RAINS = new ConcurrentLinkedQueue<>();

    // --- Frost Blizzard Storm descriptors ---
    private static class ScheduledBlizzardStorm {
        final class_3218 world;
        final class_3222 caster;
        final class_243 center;
        final float damagePerTick;
        final float radius;
        /**
         * Decremented before the pulse check; pulses occur when the value is a multiple of 4,
         * including the final 0.
         */
        int ticksRemaining;

        ScheduledBlizzardStorm(class_3218 world, class_3222 caster, class_243 center, float damagePerTick, float radius, int durationTicks) {
            this.world = world;
            this.caster = caster;
            this.center = center;
            this.damagePerTick = damagePerTick;
            this.radius = radius;
            this.ticksRemaining = durationTicks;
        }
    }
    /**
     * Only executeTempestSovereignMaelstrom adds storms here.
     */
    private static final Queue<ScheduledBlizzardStorm> ACTIVE_STORMS = new ConcurrentLinkedQueue<>();

    /**
     * Must be called once per server tick for the tick counts below to mean ticks. The order is
     * fixed: arrows move first, so a pinned target or echo queued by an arrow-hit effect would
     * still be handled later in the same call.
     */
    public static void tickServer() {
        tickBallisticArrows();
        tickPinnedTargets();
        tickEchoes();
        tickTraps();
        tickSporePods();
        tickTarPools();
        tickArrowRains();
        tickBlizzardStorms();
    }

    private static void tickBallisticArrows() {
        // Early return skips iterator creation in the common empty case; behaviour is the same
        // without it.
        if (ACTIVE_ARROWS.isEmpty()) return;
        Iterator<BallisticArrowFlight> it = ACTIVE_ARROWS.iterator();
        while (it.hasNext()) {
            BallisticArrowFlight arrow = it.next();
            arrow.ticksAlive++;
            // A null world or caster removes the arrow before any use of either below, since the
            // raycast, damage source and sounds all dereference them.
            if (arrow.ticksAlive > arrow.maxLifeTicks || arrow.world == null || arrow.caster == null) {
                it.remove();
                continue;
            }

            // Step trajectory
            class_243 nextPos = arrow.pos.method_1019(arrow.vel);
            
            // Raycast check against terrain cubes
            class_3965 blockHit = arrow.world.method_17742(new class_3959(arrow.pos, nextPos, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, arrow.caster));
            // When the step crosses a block, entity checks stop at the block hit point, so an
            // arrow cannot damage anything behind a wall on the same step.
            class_243 effectiveEnd = blockHit.method_17783() != class_239.class_240.field_1333 ? blockHit.method_17784() : nextPos;

            // Check entities along segment path
            List<class_1309> potentialTargets = SupportGemCombatHelper.getEntitiesAlongRay(arrow.world, arrow.caster, arrow.pos, effectiveEnd, 1.15);
            // Removes already-hit entities before sorting, so a piercing arrow passing through the
            // same mob on later steps, or after a bounce, deals no second hit.
            potentialTargets.removeIf(e -> arrow.hitEntities.contains(e.method_5667()));
            // Targets are ordered by a value measured against the step's start position, so when
            // the arrow does not pierce, the first entity in that order is the only one damaged.
            potentialTargets.sort(Comparator.comparingDouble(e -> e.method_5707(arrow.pos)));

            boolean stoppedByEntity = false;
            for (class_1309 target : potentialTargets) {
                // Recorded before damage so the id stays in the set even if damage or the support
                // effects below throw or kill the target.
                arrow.hitEntities.add(target.method_5667());
                // field_6008 is zeroed before every hit, as in the other multi-hit loops here, so
                // each arrow of a volley applies its damage on the same tick.
                target.field_6008 = 0;

                // Deal damage
                class_1282 source = arrow.world.method_48963().method_48802(arrow.caster);
                target.method_5643(source, arrow.damage);

                // Arrow-specific special on-hit combat effects
                applyArrowOnHitSpecial(arrow, target);
                applyOnHitSupport(arrow.caster, target, arrow.damage, arrow.support);

                // Non-piercing arrows (VIPER) stop at the first target; the terrain check is then
                // skipped because the arrow is removed right after.
                if (!arrow.piercesEntities) {
                    stoppedByEntity = true;
                    break;
                }
            }

            // An arrow stopped by an entity is removed without onArrowImpactTerrain, so terrain
            // effects only follow block impacts.
            if (stoppedByEntity) {
                it.remove();
                continue;
            }

            if (blockHit.method_17783() != class_239.class_240.field_1333) {
                // A block hit is checked after entity hits, so a piercing arrow can damage mobs
                // along the step and still bounce or land on the same tick.
                if (arrow.remainingRicochets > 0) {
                    // Reflect velocity vector off the hit face to bounce!
                    class_2350 side = blockHit.method_17780();
                    class_243 normal = class_243.method_24954(side.method_10163());
                    double dot = arrow.vel.method_1026(normal);
                    // Mirror reflection v - 2(v·n)n, then scaled by 0.78. Example: vel (0, -2, 1)
                    // hitting a floor with normal (0, 1, 0) gives dot -2, reflected (0, 2, 1), and
                    // after damping (0, 1.56, 0.78).
                    class_243 reflected = arrow.vel.method_1020(normal.method_1021(2.0 * dot)).method_1021(0.78); // bounce damping 22%
                    arrow.vel = reflected;
                    // Restarting 0.12 out along the face normal keeps the next step's raycast from
                    // starting inside the block just hit, which would report the same face again
                    // at once.
                    arrow.pos = blockHit.method_17784().method_1019(normal.method_1021(0.12)); // offset slightly
                    arrow.remainingRicochets--;

                    // Ricochet sound + graphical spark
                    arrow.world.method_43128(null, arrow.pos.field_1352, arrow.pos.field_1351, arrow.pos.field_1350, class_3417.field_15150, class_3419.field_15248, 1.2f, 1.5f);
                    arrow.world.method_43128(null, arrow.pos.field_1352, arrow.pos.field_1351, arrow.pos.field_1350, class_3417.field_14833, class_3419.field_15248, 0.6f, 1.9f);
                    SpellEngineNetwork.broadcastPlayerNova(arrow.world, arrow.pos, 1.5f, 6, "RICOCHET_SPARK", arrow.r, arrow.g, arrow.b);
                } else {
                    // Block impacted and has no ricochets left. Destroy arrow & trigger special land physics.
                    onArrowImpactTerrain(arrow, blockHit.method_17784());
                    it.remove();
                }
                // On a bounce tick no trail is drawn and gravity and drag are not applied; the
                // reflected velocity is used unchanged on the next step.
                continue;
            }

            // Spawn elegant trajectory trail sparks
            spawnArrowTrailParticles(arrow);
            
            // Simulate drop physics
            arrow.pos = nextPos;
            // Gravity is subtracted first and drag multiplies the result. Example for a snipe
            // arrow with vel y = 0: y becomes -0.025 × 0.99 = -0.02475, and horizontal speed 2.8
            // becomes 2.772.
            arrow.vel = arrow.vel.method_1031(0, -arrow.gravityDrop, 0).method_1021(arrow.drag);
        }
    }

    /**
     * Runs once per damaged entity, after damage and before the support gem effect. The STORM and
     * APEX branches only add effects and visuals; GALE overwrites the target's velocity, so any
     * knockback from the damage call is replaced.
     */
    private static void applyArrowOnHitSpecial(BallisticArrowFlight arrow, class_1309 target) {
        if ("FROST".equals(arrow.arrowType)) {
            target.method_32317(160);
            target.method_6092(new class_1293(class_1294.field_5909, 60, 4));
            arrow.world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15081, class_3419.field_15248, 1.1f, 0.8f);
        } else if ("STORM".equals(arrow.arrowType)) {
            target.method_6092(new class_1293(class_1294.field_5911, 100, 1));
            SpellEngineNetwork.broadcastTargetedCalldown(arrow.world, target.method_19538(), 2, 16, "THUNDERBOLT_STRIKE");
            arrow.world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14956, class_3419.field_15248, 1.2f, 1.4f);
        } else if ("GALE".equals(arrow.arrowType)) {
            // Uses the arrow's current velocity direction, so after a bounce the gust follows the
            // reflected heading. The horizontal push is 1.3 times the unit direction, with a fixed
            // 0.45 upward.
            class_243 gustDir = arrow.vel.method_1029();
            target.method_18800(gustDir.field_1352 * 1.3, 0.45, gustDir.field_1350 * 1.3);
            target.field_6037 = true;
            target.method_6092(new class_1293(class_1294.field_5909, 80, 2));
        } else if ("VIPER".equals(arrow.arrowType)) {
            target.method_6092(new class_1293(class_1294.field_5899, 120, 2));
        } else if ("APEX".equals(arrow.arrowType)) {
            target.method_6092(new class_1293(class_1294.field_5911, 120, 2));
            SpellEngineNetwork.broadcastPlayerNova(arrow.world, target.method_19538().method_1031(0, 1.0, 0), 2.0f, 8, "APEX_FLASH", 1.0f, 0.95f, 0.7f);
        }
    }

    /**
     * Called only when an arrow hits a block with no ricochets left. Every type gets the impact
     * sound; only FROST, STORM and GALE add terrain or area effects, and arrows that expire in the
     * air trigger none of this.
     */
    private static void onArrowImpactTerrain(BallisticArrowFlight arrow, class_243 impactPos) {
        // Play standard hit sound
        arrow.world.method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, class_3417.field_15151, class_3419.field_15248, 1.1f, 1.2f);

        // Apply dynamic elemental terrain interaction!
        if ("FROST".equals(arrow.arrowType)) {
            SpellWorldInteractions.applyIceInteraction(arrow.world, impactPos, 4.0f, true);
            // Broadcast blue shatter nova
            SpellEngineNetwork.broadcastPlayerNova(arrow.world, impactPos, 4.0f, 12, "GLACIAL_BURST", 0.1f, 0.85f, 1.0f);
        } else if ("STORM".equals(arrow.arrowType)) {
            // Strike wide thunder on impact
            SpellEngineNetwork.broadcastTargetedCalldown(arrow.world, impactPos, 2, 16, "THUNDERBOLT_STRIKE");
            // Broadcast lightning pulse
            SpellEngineNetwork.broadcastPlayerNova(arrow.world, impactPos, 4.0f, 12, "STORM_SURGE", 0.3f, 0.85f, 1.0f);
        } else if ("GALE".equals(arrow.arrowType)) {
            // Burst forward wind blast
            SpellWorldInteractions.applyWindGust(arrow.world, impactPos, arrow.vel.method_1029(), 1.4f, 0.35f);
        }
    }

    private static void spawnArrowTrailParticles(BallisticArrowFlight arrow) {
        // Trails are sent on even ticksAlive values only, so a 35-tick arrow sends at most 17
        // trail packets, at the position before the step is applied.
        if (arrow.ticksAlive % 2 == 0) {
            String effect = "ARROW_TRAIL";
            float r = arrow.r, g = arrow.g, b = arrow.b;
            // Overrides both the effect name and the colour for three types; GALE, APEX and SNIPE
            // keep "ARROW_TRAIL" with the colour stored in the arrow.
            if ("FROST".equals(arrow.arrowType)) { effect = "ARROW_TRAIL_FROST"; r = 0.1f; g = 0.85f; b = 1.0f; }
            else if ("STORM".equals(arrow.arrowType)) { effect = "ARROW_TRAIL_STORM"; r = 0.3f; g = 0.85f; b = 1.0f; }
            else if ("VIPER".equals(arrow.arrowType)) { effect = "ARROW_TRAIL_VIPER"; r = 0.2f; g = 0.85f; b = 0.2f; }
            
            SpellEngineNetwork.broadcastPlayerNova(arrow.world, arrow.pos, 0.6f, 4, effect, r, g, b);
        }
    }

    private static void tickPinnedTargets() {
        if (ACTIVE_PINNED_TARGETS.isEmpty()) return;
        Iterator<PinnedTarget> it = ACTIVE_PINNED_TARGETS.iterator();
        while (it.hasNext()) {
            PinnedTarget pin = it.next();
            pin.remainingTicks--;
            // The countdown comes first, so the last active tick is the one where remainingTicks
            // is 1; an entry whose target fails method_5805() is dropped without further effect.
            if (pin.target == null || !pin.target.method_5805() || pin.remainingTicks <= 0) {
                it.remove();
                continue;
            }

            // Keep target immobilized strongly pinned against the anchor block
            class_243 currentPos = pin.target.method_19538();
            double dist = currentPos.method_1022(pin.anchorPos);
            // Inside 0.35 blocks the velocity is zeroed each tick, holding the target in place;
            // outside it the target is pulled back.
            if (dist > 0.35) {
                // Drag entity back towards anchor point gently
                class_243 pull = pin.anchorPos.method_1020(currentPos).method_1021(0.7);
                // Pull is 0.7 of the offset per tick, with the vertical part scaled to 0.4 and
                // lifted by 0.05. Example: a target 1 block east and level with the anchor gets
                // velocity (-0.7, 0.05, 0).
                pin.target.method_18800(pull.field_1352, pull.field_1351 * 0.4 + 0.05, pull.field_1350);
                pin.target.field_6037 = true;
            } else {
                pin.target.method_18800(0, 0, 0);
                pin.target.field_6037 = true;
            }

            // Stun effects
            pin.target.method_6092(new class_1293(class_1294.field_5909, 30, 5));
            // With a starting count of 60 the puncture fires at 40 and 20, two hits of a fixed 6
            // damage; at 0 the entry is removed before reaching this line, and this damage ignores
            // spell scaling.
            if (pin.remainingTicks % 20 == 0) {
                pin.target.method_5643(pin.world.method_48963().method_48802(pin.caster), 6.0f);
                SpellEngineNetwork.broadcastPlayerNova(pin.world, pin.target.method_19538().method_1031(0, 1.0, 0), 1.5f, 8, "PIN_PUNCTURE", 0.9f, 0.8f, 0.2f);
            }
        }
    }

    private static void tickEchoes() {
        if (ACTIVE_ECHOS.isEmpty()) return;
        Iterator<ScheduledBowEcho> it = ACTIVE_ECHOS.iterator();
        while (it.hasNext()) {
            ScheduledBowEcho echo = it.next();
            echo.delayTicks--;
            // A delay of 10 reaches 0 on the tenth call; anything already at or below zero fires
            // on its first tick.
            if (echo.delayTicks <= 0) {
                // Removed before the pulse runs, so an exception in executeEchoPulse cannot leave
                // the echo queued to fire again.
                it.remove();
                executeEchoPulse(echo);
            }
        }
    }

    private static void executeEchoPulse(ScheduledBowEcho echo) {
        // A null caster or world drops the pulse silently; the entry is already gone from the
        // queue.
        if (echo.caster == null || echo.world == null) return;
        SpellEngineNetwork.broadcastPlayerNova(echo.world, echo.targetPos, 3.5f, 12, "BOW_ECHO_PULSE", echo.r, echo.g, echo.b);
        echo.world.method_43128(null, echo.targetPos.field_1352, echo.targetPos.field_1351, echo.targetPos.field_1350, class_3417.field_15151, class_3419.field_15248, 0.9f, 1.4f);

        // Square box 7 blocks wide and 4 tall around the echo point. Only entities of class_1569
        // or class_1308 that pass method_5805() and are not the caster are hit, the same filter
        // every area query in this class uses.
        List<class_1309> targets = echo.world.method_8390(class_1309.class, new class_238(
                echo.targetPos.method_1031(-3.5, -2, -3.5), 
                echo.targetPos.method_1031(3.5, 2, 3.5)
        ), e -> e != echo.caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        for (class_1309 target : targets) {
            target.method_5643(echo.world.method_48963().method_48802(echo.caster), echo.damage);
        }
    }

    private static void tickTraps() {
        if (ACTIVE_TRAPS.isEmpty()) return;
        Iterator<ScheduledBrambleTrap> it = ACTIVE_TRAPS.iterator();
        while (it.hasNext()) {
            ScheduledBrambleTrap trap = it.next();
            // The countdown runs before the ring check, so a 400-tick trap first draws its ring at
            // 390 and again every 10 ticks down to 0.
            trap.remainingTicks--;

            // Periodically visualize tripwire radius
            if (trap.remainingTicks % 10 == 0) {
                SpellEngineNetwork.spawnFloorIndicatorRing(trap.world, trap.pos, trap.radius, 0.2f, 0.7f, 0.2f);
            }

            // Check if any mobs stepped inside tripwire zone
            List<class_1309> intruders = trap.world.method_8390(class_1309.class, new class_238(
                    trap.pos.method_1031(-trap.radius, -1.5, -trap.radius), 
                    trap.pos.method_1031(trap.radius, 1.5, trap.radius)
            ), e -> e != trap.caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

            // The first tick any qualifying entity is inside the box springs the trap on all of
            // them at once; the trap is single-use.
            if (!intruders.isEmpty()) {
                // SNAP! Trap activated
                SpellEngineNetwork.broadcastPlayerNova(trap.world, trap.pos, trap.radius * 1.5f, 15, "TRAP_SPRUNG_BURST", 0.15f, 0.85f, 0.25f);
                trap.world.method_43128(null, trap.pos.field_1352, trap.pos.field_1351, trap.pos.field_1350, class_3417.field_17617, class_3419.field_15248, 1.5f, 0.6f);
                trap.world.method_43128(null, trap.pos.field_1352, trap.pos.field_1351, trap.pos.field_1350, class_3417.field_14579, class_3419.field_15248, 1.2f, 1.4f);

                for (class_1309 victim : intruders) {
                    // Apply spike damage and roots
                    victim.method_5643(trap.world.method_48963().method_48802(trap.caster), trap.damage);
                    victim.method_6092(new class_1293(class_1294.field_5909, 70, 5));
                    victim.method_6092(new class_1293(class_1294.field_5899, 120, 1));
                    
                    // Yank victim toward the trap center
                    class_243 pull = trap.pos.method_1020(victim.method_19538()).method_1021(0.45);
                    // Pull is 0.45 of the horizontal offset toward the trap with a small fixed
                    // lift. Example: a victim 2 blocks north gets 0.9 blocks per tick southward.
                    victim.method_18800(pull.field_1352, 0.1, pull.field_1350);
                    victim.field_6037 = true;
                }

                // A sprung trap is removed and skips the expiry check, so it never springs twice.
                it.remove();
                continue;
            }

            // Checked after the intrusion test, so an entity entering on the very last tick still
            // springs the trap.
            if (trap.remainingTicks <= 0) {
                it.remove();
            }
        }
    }

    private static void tickSporePods() {
        if (ACTIVE_SPORE_PODS.isEmpty()) return;
        Iterator<ScheduledSporePodTrap> it = ACTIVE_SPORE_PODS.iterator();
        while (it.hasNext()) {
            ScheduledSporePodTrap pod = it.next();
            // The pod is armed over a narrower box (0.7 × radius, so 3.5 for radius 5) than the
            // one it damages on detonation (the full radius).
            pod.remainingTicks--;

            // Spin particles slightly on ground of floor ring
            if (pod.remainingTicks % 12 == 0) {
                SpellEngineNetwork.spawnFloorIndicatorRing(pod.world, pod.pos, pod.radius, 0.45f, 0.95f, 0.15f);
            }

            // Check if any enemies tread close
            List<class_1309> intruders = pod.world.method_8390(class_1309.class, new class_238(
                    pod.pos.method_1031(-pod.radius * 0.7, -1.0, -pod.radius * 0.7), 
                    pod.pos.method_1031(pod.radius * 0.7, 1.5, pod.radius * 0.7)
            ), e -> e != pod.caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

            // Either condition sets it off: contact, or the end of its timer. A pod with no
            // visitors still bursts once when its 200 ticks run out.
            if (!intruders.isEmpty() || pod.remainingTicks <= 0) {
                // DETONATE SPORE POD!
                SpellEngineNetwork.broadcastPlayerNova(pod.world, pod.pos, pod.radius, 16, "SPORE_POD_BURST", 0.45f, 0.95f, 0.15f);
                pod.world.method_43128(null, pod.pos.field_1352, pod.pos.field_1351, pod.pos.field_1350, class_3417.field_14763, class_3419.field_15248, 1.3f, 0.7f);
                pod.world.method_43128(null, pod.pos.field_1352, pod.pos.field_1351, pod.pos.field_1350, class_3417.field_28611, class_3419.field_15248, 1.4f, 0.8f);

                // The second, larger visual is 1.2 times the radius and raised by one block; the
                // damage box below still uses the plain radius.
                SpellEngineNetwork.broadcastPlayerNova(pod.world, pod.pos.method_1031(0, 1.0, 0), pod.radius * 1.2f, 20, "TOXIC_SPORE_CLOUD", 0.45f, 0.95f, 0.15f);

                // Apply toxic cloud debuffs
                List<class_1309> cloudVictims = pod.world.method_8390(class_1309.class, new class_238(
                        pod.pos.method_1031(-pod.radius, -2.0, -pod.radius), 
                        pod.pos.method_1031(pod.radius, 2.0, pod.radius)
                ), e -> e != pod.caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

                for (class_1309 v : cloudVictims) {
                    // Zeroed before each hit, as elsewhere here, so the burst lands even on mobs
                    // just damaged by the cast's own instant cloud.
                    v.field_6008 = 0;
                    v.method_5643(pod.world.method_48963().method_48802(pod.caster), pod.damage);
                    v.method_6092(new class_1293(class_1294.field_5899, 140, 1));
                    v.method_6092(new class_1293(class_1294.field_5919, 60, 0));
                }

                it.remove();
            }
        }
    }

    private static void tickTarPools() {
        if (ACTIVE_TAR_POOLS.isEmpty()) return;
        Iterator<ScheduledTarPool> it = ACTIVE_TAR_POOLS.iterator();
        while (it.hasNext()) {
            ScheduledTarPool pool = it.next();
            pool.remainingTicks--;

            // Ring every 8 ticks; the slow below is applied on every tick.
            if (pool.remainingTicks % 8 == 0) {
                SpellEngineNetwork.spawnFloorIndicatorRing(pool.world, pool.pos, pool.radius, 0.1f, 0.1f, 0.12f);
            }

            // Slow down and root in place
            List<class_1309> stuck = pool.world.method_8390(class_1309.class, new class_238(
                    pool.pos.method_1031(-pool.radius, -0.8, -pool.radius), 
                    pool.pos.method_1031(pool.radius, 1.2, pool.radius)
            ), e -> e != pool.caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

            // A 30-tick effect renewed each tick keeps the slow running while the entity stays in
            // the box and lets it lapse about 1.5 seconds after it leaves or the pool ends.
            for (class_1309 s : stuck) {
                s.method_6092(new class_1293(class_1294.field_5909, 30, 3));
            }

            // The pool also applies its slow on its final tick before removal.
            if (pool.remainingTicks <= 0) {
                it.remove();
            }
        }
    }

    private static void tickArrowRains() {
        if (ACTIVE_RAINS.isEmpty()) return;
        Iterator<ScheduledArrowRain> it = ACTIVE_RAINS.iterator();
        while (it.hasNext()) {
            ScheduledArrowRain rain = it.next();
            // The delay tick is spent waiting; no arrows fire on a tick that decrements the delay.
            if (rain.tickDelay > 0) {
                rain.tickDelay--;
                continue;
            }

            // Fire multiple pseudo-arrows raining down
            int arrowsToFireThisTick = 2;
            // At most two arrows per tick. 14 arrows need 7 firing ticks (ticks 13 to 19 after the
            // cast) and 22 need 11; the bound on remainingArrows stops an odd count at the last
            // arrow.
            for (int i = 0; i < arrowsToFireThisTick && rain.remainingArrows > 0; i++) {
                rain.remainingArrows--;

                // Random coordinate inside impact radius square
                double offsetX = (rain.world.field_9229.method_43058() - 0.5) * 2.0 * rain.radius;
                double offsetZ = (rain.world.field_9229.method_43058() - 0.5) * 2.0 * rain.radius;
                // Offsets are drawn independently per axis in [-radius, radius), so impacts cover
                // a square, not a circle, and keep the centre's height.
                class_243 impactPoint = rain.center.method_1031(offsetX, 0, offsetZ);

                // Falling arrow visual particles
                SpellEngineNetwork.broadcastPlayerNova(rain.world, impactPoint, 1.2f, 6, "ARROW_RAIN_IMPACT", 0.95f, 0.85f, 0.4f);
                rain.world.method_43128(null, impactPoint.field_1352, impactPoint.field_1351, impactPoint.field_1350, class_3417.field_15151, class_3419.field_15248, 0.8f, 1.3f + rain.world.field_9229.method_43057() * 0.4f);

                // Strike entities in 1.5 block radius
                List<class_1309> hit = rain.world.method_8390(class_1309.class, new class_238(
                        impactPoint.method_1031(-1.5, -1.5, -1.5), 
                        impactPoint.method_1031(1.5, 2.5, 1.5)
                ), candidate -> candidate != rain.caster && candidate.method_5805() && (candidate instanceof class_1569 || candidate instanceof class_1308));

                for (class_1309 e : hit) {
                    e.field_6008 = 0;
                    e.method_5643(rain.world.method_48963().method_48802(rain.caster), rain.damagePerArrow);
                }
            }

            // Removed once the count reaches zero; the check sits after firing, so the last arrows
            // always land before removal.
            if (rain.remainingArrows <= 0) {
                it.remove();
            }
        }
    }

    private static void tickBlizzardStorms() {
        if (ACTIVE_STORMS.isEmpty()) return;
        Iterator<ScheduledBlizzardStorm> it = ACTIVE_STORMS.iterator();
        while (it.hasNext()) {
            ScheduledBlizzardStorm storm = it.next();
            storm.ticksRemaining--;

            // Pulses fire every 4 ticks. A 120-tick storm counts 119 down to 0 and pulses at 116,
            // 112, … 0, which is 30 pulses, each dealing damagePerTick to every enemy inside.
            if (storm.ticksRemaining % 4 == 0) {
                // Pulse visual blizzard
                SpellEngineNetwork.broadcastPlayerNova(storm.world, storm.center, storm.radius, 8, "BLIZZARD_TEMPEST_PULSE", 0.2f, 0.85f, 1.0f);
                SpellEngineNetwork.spawnFloorIndicatorRing(storm.world, storm.center, storm.radius, 0.4f, 0.9f, 1.0f);

                // Freeze enemies within storm
                List<class_1309> enemies = storm.world.method_8390(class_1309.class, new class_238(
                        storm.center.method_1031(-storm.radius, -2.0, -storm.radius), 
                        storm.center.method_1031(storm.radius, 2.0, storm.radius)
                ), candidate -> candidate != storm.caster && candidate.method_5805() && (candidate instanceof class_1569 || candidate instanceof class_1308));

                for (class_1309 e : enemies) {
                    e.field_6008 = 0;
                    e.method_5643(storm.world.method_48963().method_48802(storm.caster), storm.damagePerTick);
                    e.method_6092(new class_1293(class_1294.field_5909, 40, 2));
                    
                    // Continuous wind pull toward center
                    class_243 pull = storm.center.method_1020(e.method_19538()).method_1029().method_1021(0.12);
                    // Adds to the existing velocity instead of replacing it, so the 0.12 pull
                    // toward the centre builds up across pulses along with other motion.
                    e.method_18799(e.method_18798().method_1031(pull.field_1352, 0.02, pull.field_1350));
                    e.field_6037 = true;
                }
            }

            // Checked after the pulse, so the pulse at 0 happens before removal.
            if (storm.ticksRemaining <= 0) {
                it.remove();
            }
        }
    }

    private static void scheduleEchoIfNeeded(class_3222 player, class_243 pos, float damage, String name, float r, float g, float b, SupportGemType support) {
        // Only two support types schedule an echo; it deals 55% of the damage passed in and fires
        // 10 ticks later. Callers pass scaled values: arrow rain passes 4 × damagePerArrow, so its
        // echo deals 2.2 × damagePerArrow per enemy.
        if (support == SupportGemType.ECHO_STRIKE || support == SupportGemType.CHAIN_DISCHARGE) {
            ACTIVE_ECHOS.add(new ScheduledBowEcho(player.method_51469(), player, pos, damage * 0.55f, name, r, g, b, 10));
        }
    }

    private static void applyOnHitSupport(class_3222 player, class_1309 target, float damage, SupportGemType support) {
        // Passes straight through to SupportGemCombatHelper; kept as one call site so the ticking
        // code and the executors use the same on-hit handling.
        SupportGemCombatHelper.applyOnHitSupport(player, target, damage, support);
    }

    private static float evaluateSpellDamage(class_3222 player, class_1799 slotted, float baseDamage, WeaponScalingHelper.RgbCategory rgb, SupportGemType support) {
        // The first stack is used as the weapon unless method_7960() is true for it and false for
        // the second stack, in which case the second stack is used.
        class_1799 weapon = player.method_6047();
        if (weapon.method_7960() && !player.method_6079().method_7960()) {
            weapon = player.method_6079();
        }
        // The support multiplier is rolled on each call, so each cast gets its own roll, while
        // arrows and echoes from one cast reuse the single result stored in their damage.
        float supportMult = SupportGemCombatHelper.rollSupportDamage(player, support);
        return WeaponScalingHelper.calculateSpellDamage(player, weapon, baseDamage, rgb, supportMult);
    }

    // ==========================================
    // PRECISION MARKSMAN TREE
    // ==========================================

    public static boolean executeBowSpell(class_3222 player, String nodeId, class_1799 slotted, int slot, SupportGemType support) {
        // Ids match case-insensitively and the first matching branch wins; a null or empty id, an
        // unknown id, and a failed energy check inside an executor all return false, so callers
        // cannot tell those cases apart from the result.
        if (nodeId == null || nodeId.isEmpty()) return false;

        // Dedicated - Marksman (Precision)
        if ("bow_ded_snipe".equalsIgnoreCase(nodeId) || "bow_ded_charge".equalsIgnoreCase(nodeId) || "bow_ded_c1_a".equalsIgnoreCase(nodeId))
            return executePrecisionSnipe(player, slotted, support);
        if ("bow_ded_pin".equalsIgnoreCase(nodeId) || "bow_ded_headshot".equalsIgnoreCase(nodeId) || "bow_ded_c2_a".equalsIgnoreCase(nodeId) || "bow_ded_c2_b".equalsIgnoreCase(nodeId))
            return executePinningSkewer(player, slotted, support);
        if ("bow_ded_vault".equalsIgnoreCase(nodeId) || "bow_ded_c1_b".equalsIgnoreCase(nodeId) || "bow_ded_ricochet".equalsIgnoreCase(nodeId))
            return executeSkirmisherVault(player, slotted, support);
        if ("bow_ded_rain".equalsIgnoreCase(nodeId) || "bow_ded_volley".equalsIgnoreCase(nodeId))
            return executeArrowRainBarrage(player, slotted, support);
        if ("bow_ded_keystone".equalsIgnoreCase(nodeId))
            return executeApexMarksmanOverdrive(player, slotted, support);

        // Pathfinder - Toxicologist (Venom)
        if ("bow_pth_bramble".equalsIgnoreCase(nodeId) || "bow_vnm_snare".equalsIgnoreCase(nodeId) || "bow_pth_c2_b".equalsIgnoreCase(nodeId))
            return executeEntanglingBrambleTrap(player, slotted, support);
        if ("bow_pth_spores".equalsIgnoreCase(nodeId) || "bow_vnm_spore".equalsIgnoreCase(nodeId) || "bow_pth_c1_b".equalsIgnoreCase(nodeId))
            return executeSporePodBurst(player, slotted, support);
        if ("bow_pth_viper".equalsIgnoreCase(nodeId) || "bow_vnm_volley".equalsIgnoreCase(nodeId) || "bow_pth_venom".equalsIgnoreCase(nodeId) || "bow_pth_c1_a".equalsIgnoreCase(nodeId))
            return executeViperMultiShot(player, slotted, support);
        if ("bow_pth_bloom".equalsIgnoreCase(nodeId) || "bow_vnm_plague".equalsIgnoreCase(nodeId) || "bow_pth_acid".equalsIgnoreCase(nodeId) || "bow_pth_c2_a".equalsIgnoreCase(nodeId))
            return executeSporeInfestationBloom(player, slotted, support);
        if ("bow_pth_keystone".equalsIgnoreCase(nodeId) || "bow_vnm_keystone".equalsIgnoreCase(nodeId))
            return executeLordOfTheWildwoods(player, slotted, support);

        // Tempest - Elementalist (Frost / Storm)
        if ("bow_tmp_frost".equalsIgnoreCase(nodeId) || "bow_stm_frost".equalsIgnoreCase(nodeId) || "bow_tmp_shatter".equalsIgnoreCase(nodeId) || "bow_tmp_c1_b".equalsIgnoreCase(nodeId))
            return executeGlacialFreezeArrow(player, slotted, support);
        if ("bow_tmp_storm".equalsIgnoreCase(nodeId) || "bow_stm_lightning".equalsIgnoreCase(nodeId) || "bow_tmp_elemental".equalsIgnoreCase(nodeId))
            return executeThunderboltArrowhead(player, slotted, support);
        if ("bow_tmp_chain".equalsIgnoreCase(nodeId) || "bow_stm_arc".equalsIgnoreCase(nodeId) || "bow_tmp_c1_a".equalsIgnoreCase(nodeId))
            return executeChainLightningVolley(player, slotted, support);
        if ("bow_tmp_gale".equalsIgnoreCase(nodeId) || "bow_stm_gale".equalsIgnoreCase(nodeId) || "bow_tmp_wind".equalsIgnoreCase(nodeId) || "bow_tmp_c2_a".equalsIgnoreCase(nodeId) || "bow_tmp_c2_b".equalsIgnoreCase(nodeId))
            return executeTempestGaleVolley(player, slotted, support);
        if ("bow_tmp_keystone".equalsIgnoreCase(nodeId) || "bow_stm_keystone".equalsIgnoreCase(nodeId))
            return executeTempestSovereignMaelstrom(player, slotted, support);

        // No id matched any branch; no energy is spent and no cooldown is set.
        return false;
    }

    private static boolean executePrecisionSnipe(class_3222 player, class_1799 slotted, SupportGemType support) {
        // Cost scales with the support gem. Example: costMult 1.25 gives 25 energy. The message
        // below casts to int, so 22.5 would be shown as 22.
        float cost = 20.0f * (support != null ? support.costMult : 1.0f);
        // The energy check is skipped when method_7337() is true, but consumeEnergy below still
        // runs with the full cost in that case.
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        // Energy is taken before any effect runs, so nothing below refunds it if the cast hits no
        // targets.
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        // Rank is read from "bow_ded_snipe" whichever alias triggered the cast, and is floored at
        // 1. Example: rank 3 gives base damage 24 + 2 × 4 = 32 before weapon scaling.
        int rank = Math.max(1, BowMasteryHelper.getRank(player, "bow_ded_snipe"));
        float damage = evaluateSpellDamage(player, slotted, 24.0f + (rank - 1) * 4.0f, WeaponScalingHelper.RgbCategory.GREEN, support);
        // Cooldown is floored at 10. Example: cooldownMult 0.1 gives round(6) = 6, raised to 10.
        int cd = Math.max(10, Math.round(60.0f * (support != null ? support.cooldownMult : 1.0f)));

        // Animate
        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_snipe", 15);

        // Leap slightly back to set stance
        class_243 dir = player.method_5828(1.0f).method_1029();
        // Pushes the caster back 0.35 along the horizontal look direction with a small lift, the
        // opposite of the shot.
        player.method_18800(-dir.field_1352 * 0.35, 0.05, -dir.field_1350 * 0.35);
        player.field_6037 = true;

        // Firing audio cues
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14600, class_3419.field_15248, 1.3f, 0.55f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14917, class_3419.field_15248, 1.2f, 0.65f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15152, class_3419.field_15248, 0.8f, 1.8f);

        // Broadcast supersonic cone / laser visual effect
        class_243 start = player.method_33571();
        SpellEngineNetwork.spawnFloorIndicatorRing(world, start.method_1019(dir.method_1021(4.0)), 3.0f, 0.9f, 0.85f, 0.7f);
        SpellEngineNetwork.broadcastPlayerNova(world, start.method_1019(dir.method_1021(2.0)), 2.5f, 10, "SUPERSONIC_CONE", 0.9f, 0.85f, 0.7f);

        // Instant raycast hit + damage along trajectory line
        List<class_1309> immediateTargets = SupportGemCombatHelper.getEntitiesAlongRay(world, player, start, start.method_1019(dir.method_1021(2.5)), 0.95);
        // The instant hit covers only the first 2.5 blocks from the eye; farther targets are left
        // to the arrows queued below.
        for (class_1309 t : immediateTargets) {
            class_1282 source = world.method_48963().method_48802(player);
            t.method_5643(source, damage);
            SpellEngineNetwork.broadcastPlayerNova(world, t.method_19538().method_1031(0, 1.0, 0), 1.6f, 8, "POINT_BLANK_CRIT", 0.9f, 0.85f, 0.7f);
            applyOnHitSupport(player, t, damage, support);
        }

        // Fire ballistic projectile tracks for supersonic echoing trails
        List<class_243> shotDirs = SupportGemCombatHelper.getMultishotDirections(dir, support);
        for (class_243 sDir : shotDirs) {
            // Each shot direction gets its own arrow starting 0.5 blocks ahead: speed 2.8, gravity
            // 0.025, drag 0.99, piercing, two bounces, 35-tick life.
            BallisticArrowFlight flight = new BallisticArrowFlight(
                world, player, start.method_1019(sDir.method_1021(0.5)), sDir.method_1021(2.8),
                damage, 0.025f, 0.99f, true, 2, 35, "SNIPE", 0.9f, 0.85f, 0.7f, support
            );
            // Mark immediate targets so we don't hit them twice
            for (class_1309 t : immediateTargets) flight.hitEntities.add(t.method_5667());
            ACTIVE_ARROWS.add(flight);
        }

        // Stage Echo Pulse
        scheduleEchoIfNeeded(player, start.method_1019(dir.method_1021(12.0)), damage, "Precision Snipe Echo", 0.9f, 0.85f, 0.7f, support);

        // The cooldown is stored under the "SkillNodeId" string from the slotted stack's tag data,
        // or under "" when method_7985() is false; the nodeId passed to executeBowSpell is not
        // used for it.
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§7🏹 Piercing Snipe: Launched supersonic ballistic arrow!").method_27692(class_124.field_1080), true);
        return true;
    }

    /**
     * Hits enemies near the point where the look ray stops, then drives each toward a wall behind
     * it and queues a 60-tick pin holding it there.
     */
    private static boolean executePinningSkewer(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 24.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        int rank = Math.max(1, BowMasteryHelper.getRank(player, "bow_ded_pin"));
        float damage = evaluateSpellDamage(player, slotted, 20.0f + (rank - 1) * 3.5f, WeaponScalingHelper.RgbCategory.GREEN, support);
        int cd = Math.max(10, Math.round(90.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_pin", 12);

        // Lunge forward and downward
        class_243 dir = player.method_5828(1.0f).method_1029();
        player.method_18800(dir.field_1352 * 0.4, -0.4, dir.field_1350 * 0.4);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15151, class_3419.field_15248, 1.2f, 0.5f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15215, class_3419.field_15248, 1.2f, 0.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14785, class_3419.field_15248, 1.0f, 0.8f);

        // Scanned Hitscan: Find targets
        class_239 hit = player.method_5745(14.0, 1.0f, false);
        // The hitscan stops within 14 blocks; its end point is used as the impact centre whether
        // or not anything was hit.
        class_243 targetPos = hit.method_17784();

        // Spawn a floor-impact shockwave ring at the ray termination point
        SpellEngineNetwork.spawnFloorIndicatorRing(world, targetPos, 3.2f, 0.75f, 0.75f, 0.8f);
        SpellEngineNetwork.broadcastPlayerNova(world, targetPos, 3.2f, 14, "PINNING_SEISMIC_NOVA", 0.75f, 0.75f, 0.8f);

        // Check targets within 3.2 block radius of terminal impact point
        List<class_1309> enemies = world.method_8390(class_1309.class, new class_238(
                targetPos.method_1031(-3.2, -2.0, -3.2), 
                targetPos.method_1031(3.2, 2.0, 3.2)
        ), candidate -> candidate != player && candidate.method_5805() && (candidate instanceof class_1569 || candidate instanceof class_1308));

        for (class_1309 e : enemies) {
            e.method_5643(world.method_48963().method_48802(player), damage);

            // Raycast ahead to find where the skewer hangs it!
            // Trace a ray in the direction of travel to find a nearby wall or anchor block
            class_3965 wallHit = world.method_17742(new class_3959(
                    e.method_19538().method_1031(0, 1.0, 0), 
                    e.method_19538().method_1031(0, 1.0, 0).method_1019(dir.method_1021(5.0)), 
                    class_3959.class_3960.field_17558, 
                    class_3959.class_242.field_1348, 
                    e
            ));

            class_243 anchorPos;
            if (wallHit.method_17783() != class_239.class_240.field_1333) {
                // The anchor sits 0.35 blocks back from the wall, toward the caster, which matches
                // the 0.35 hold distance tickPinnedTargets uses.
                anchorPos = wallHit.method_17784().method_1020(dir.method_1021(0.35));
                world.method_43128(null, anchorPos.field_1352, anchorPos.field_1351, anchorPos.field_1350, class_3417.field_15215, class_3419.field_15248, 1.4f, 0.7f);
            } else {
                // Default to standard pinned hanging displacement
                anchorPos = e.method_19538();
            }

            // Throw target towards anchor point!
            class_243 slamVel = anchorPos.method_1020(e.method_19538()).method_1021(0.85);
            // 0.85 of the offset to the anchor, plus 0.1 upward. With no wall the anchor is the
            // entity's own position, so this is only the 0.1 lift and the pin holds it where it
            // stands.
            e.method_18800(slamVel.field_1352, slamVel.field_1351 + 0.1, slamVel.field_1350);
            e.field_6037 = true;

            // One pin per enemy, 60 ticks, giving two punctures of 6 damage as traced in
            // tickPinnedTargets.
            ACTIVE_PINNED_TARGETS.add(new PinnedTarget(e, anchorPos, player, world, 60));
            applyOnHitSupport(player, e, damage, support);
        }

        // Stage echo aoe
        scheduleEchoIfNeeded(player, targetPos, damage, "Pinning Skewer Echo", 0.75f, 0.75f, 0.8f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        // The count reported is every enemy in the box, all of which were damaged and pinned.
        player.method_7353(class_2561.method_43470("§8⚓ Pinning Skewer: Impaled & anchored " + enemies.size() + " hostiles!").method_27692(class_124.field_1063), true);
        return true;
    }

    /**
     * Jumps the caster backward and damages and repels everything within 4.5 blocks of the spot
     * left; it queues nothing and schedules no echo.
     */
    private static boolean executeSkirmisherVault(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 18.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 18.0f, WeaponScalingHelper.RgbCategory.GREEN, support);
        int cd = Math.max(10, Math.round(80.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_vault", 14);

        // High-velocity tumbling leap backward and slightly vertically launched
        class_243 dir = player.method_5828(1.0f).method_1029();
        player.method_18800(-dir.field_1352 * 1.35, 0.58, -dir.field_1350 * 1.35);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15238, class_3419.field_15248, 1.2f, 1.4f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15134, class_3419.field_15248, 1.0f, 1.6f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14917, class_3419.field_15248, 1.0f, 1.3f);

        // Fire parting pepperbox blast at the launch point
        class_243 blastPos = player.method_19538();
        SpellEngineNetwork.broadcastPlayerNova(world, blastPos, 4.5f, 12, "VAULT_BLAST", 1.0f, 0.85f, 0.4f);

        // Flechette bursts scattered around the blast point
        for (int i = 0; i < 6; i++) {
            // Particle rings
            double angle = 2.0 * Math.PI * i / 6.0;
            // Six visual points at 60° steps, alternating between 1.0 and 2.5 blocks out. Example:
            // i = 1 gives angle π/3 and distance 2.5.
            double dist = 1.0 + (i % 2) * 1.5;
            class_243 flechettePos = blastPos.method_1031(Math.cos(angle) * dist, 0.1, Math.sin(angle) * dist);
            SpellEngineNetwork.broadcastPlayerNova(world, flechettePos, 1.0f, 6, "FLECHETTE_BURST", 1.0f, 0.85f, 0.4f);
        }

        // Deal blast damage to enemies within 4.5 blocks
        List<class_1309> caught = world.method_8390(class_1309.class, new class_238(
                blastPos.method_1031(-4.5, -1.5, -4.5), 
                blastPos.method_1031(4.5, 1.5, 4.5)
        ), candidate -> candidate != player && candidate.method_5805() && (candidate instanceof class_1569 || candidate instanceof class_1308));

        for (class_1309 e : caught) {
            e.method_5643(world.method_48963().method_48802(player), damage);
            // Pushed back & rooted
            class_243 repulse = e.method_19538().method_1020(blastPos).method_1029().method_1021(1.15);
            // Repulsion is 1.15 times the unit vector from the blast point to the enemy, with a
            // fixed upward 0.35; this replaces any velocity from the damage call.
            e.method_18800(repulse.field_1352, 0.35, repulse.field_1350);
            e.field_6037 = true;
            e.method_6092(new class_1293(class_1294.field_5909, 40, 2));
        }

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§e💨 Skirmisher Vault: Disengaged with pepper blast!").method_27692(class_124.field_1054), true);
        return true;
    }

    /**
     * Marks an area and queues a ScheduledArrowRain; no damage is dealt during the cast itself,
     * all of it comes from later ticks.
     */
    private static boolean executeArrowRainBarrage(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 30.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        int rank = Math.max(1, BowMasteryHelper.getRank(player, "bow_ded_rain"));
        float damagePerArrow = evaluateSpellDamage(player, slotted, 6.0f + (rank - 1) * 1.2f, WeaponScalingHelper.RgbCategory.GREEN, support);
        // Radius scales with the gem's aoeMult and sets both the ring and the square that impact
        // points are drawn from.
        float radius = 5.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(130.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_rain", 18);

        // Broadcast incantation audio cues
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14600, class_3419.field_15248, 1.4f, 1.3f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15152, class_3419.field_15248, 0.8f, 1.5f);

        // Calculate impact center and broadcast large indicator ring
        class_239 hit = player.method_5745(24.0, 1.0f, false);
        class_243 targetPos = hit.method_17784();

        SpellEngineNetwork.spawnFloorIndicatorRing(world, targetPos, radius, 0.95f, 0.7f, 0.2f);
        SpellEngineNetwork.broadcastTargetedCalldown(world, targetPos, 12, 40, "ARROW_RAIN_BEACON");

        // Spawn the scheduled arrow rain (14 arrows, or 22 with multishot support)
        int arrowCount = support == SupportGemType.MULTISHOT_SUPPORT ? 22 : 14;
        // 14 arrows, or 22 with MULTISHOT_SUPPORT. Each impact damages every enemy within its own
        // box, so one enemy can be hit by several arrows of one rain.
        ACTIVE_RAINS.add(new ScheduledArrowRain(world, player, targetPos, damagePerArrow, radius, arrowCount));

        // Stage Echo volley
        scheduleEchoIfNeeded(player, targetPos, damagePerArrow * 4.0f, "Arrow Rain Echo", 0.95f, 0.7f, 0.2f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§6🏹 Arrow Rain Barrage: Unleashed " + arrowCount + "-arrow skyward volley!").method_27692(class_124.field_1065), true);
        return true;
    }

    /**
     * Strongest Marksman cast: a short instant hit, then fast piercing rail arrows and an optional
     * echo 14 blocks ahead.
     */
    private static boolean executeApexMarksmanOverdrive(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 40.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 48.0f, WeaponScalingHelper.RgbCategory.GREEN, support);
        // Base damage 48 ignores rank; the 220-tick cooldown is scaled and floored at 10.
        int cd = Math.max(10, Math.round(220.0f * (support != null ? support.cooldownMult : 1.0f)));

        // Overdrive opening
        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_apex_keystone", 20);
        class_243 dir = player.method_5828(1.0f).method_1029();
        // The recoil leap is stronger than the snipe's (1.15 against 0.35 horizontal, 0.48
        // upward).
        player.method_18800(-dir.field_1352 * 1.15, 0.48, -dir.field_1350 * 1.15);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_38830, class_3419.field_15248, 1.3f, 1.2f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15188, class_3419.field_15248, 1.4f, 0.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14703, class_3419.field_15248, 1.0f, 1.6f);

        // Generate supersonic apex ray path
        class_243 start = player.method_33571();
        SpellEngineNetwork.spawnFloorIndicatorRing(world, start.method_1019(dir.method_1021(6.0)), 4.5f, 1.0f, 0.95f, 0.8f);
        SpellEngineNetwork.broadcastPlayerNova(world, start.method_1019(dir.method_1021(3.0)), 3.8f, 16, "RAILGUN_CYLINDER", 1.0f, 0.95f, 0.8f);

        // Apply damage over hitscan lines
        List<class_1309> victims = SupportGemCombatHelper.getEntitiesAlongRay(world, player, start, start.method_1019(dir.method_1021(2.5)), 1.25);
        // The instant ray is 2.5 blocks long with a 1.25 width argument, wider than the snipe's
        // 0.95.
        for (class_1309 v : victims) {
            v.method_5643(world.method_48963().method_48802(player), damage);
            v.method_6092(new class_1293(class_1294.field_5911, 100, 2));
            SpellEngineNetwork.broadcastPlayerNova(world, v.method_19538().method_1031(0, 1.0, 0), 1.8f, 10, "APEX_FLASH_HIT", 1.0f, 0.95f, 0.8f);
            applyOnHitSupport(player, v, damage, support);
        }

        // Spawn super-penetrating ballistic arrows trails
        List<class_243> shotDirs = SupportGemCombatHelper.getMultishotDirections(dir, support);
        for (class_243 sDir : shotDirs) {
            // Rail arrows: speed 3.5, gravity 0.01, drag 0.995, piercing, three bounces, 40-tick
            // life, type APEX. Instant-hit victims are preloaded so they are not damaged twice.
            BallisticArrowFlight railArrow = new BallisticArrowFlight(
                world, player, start.method_1019(sDir.method_1021(0.8)), sDir.method_1021(3.5),
                damage, 0.01f, 0.995f, true, 3, 40, "APEX", 1.0f, 0.95f, 0.8f, support
            );
            for (class_1309 v : victims) railArrow.hitEntities.add(v.method_5667());
            ACTIVE_ARROWS.add(railArrow);
        }

        // Stage Echo detonation
        scheduleEchoIfNeeded(player, start.method_1019(dir.method_1021(14.0)), damage, "Apex Marksman Echo", 1.0f, 0.95f, 0.8f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§f⚡ APEX MARKSMAN: Supersonic rail-arrow unleashed!").method_27692(class_124.field_1068), true);
        return true;
    }

    // ==========================================
    // PATHFINDER TOXIC TREE
    // ==========================================

    private static boolean executeEntanglingBrambleTrap(class_3222 player, class_1799 slotted, SupportGemType support) {
        // Places a bramble trap up to 10 blocks away, deals no damage when cast, and lets
        // tickTraps spring it later.
        float cost = 22.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        int rank = Math.max(1, BowMasteryHelper.getRank(player, "bow_pth_bramble"));
        float damage = evaluateSpellDamage(player, slotted, 20.0f + (rank - 1) * 3.5f, WeaponScalingHelper.RgbCategory.GREEN, support);
        // Radius 3.5 × aoeMult sets both the ring drawn now and the trap's trigger box.
        float radius = 3.5f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(90.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_bramble_trap", 12);

        // Cast at location 10 blocks away or where looking
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_17615, class_3419.field_15248, 1.2f, 0.7f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14579, class_3419.field_15248, 1.1f, 1.3f);

        // The trap sits where the 10-block look ray ends, on a block or in mid-air.
        class_239 hit = player.method_5745(10.0, 1.0f, false);
        class_243 trapPos = hit.method_17784();

        // Render thorny boundaries
        SpellEngineNetwork.spawnFloorIndicatorRing(world, trapPos, radius, 0.15f, 0.85f, 0.25f);

        // Add to tripwire queue
        ACTIVE_TRAPS.add(new ScheduledBrambleTrap(world, player, trapPos, damage, radius, 400)); // 20s activation window

        // This executor schedules no echo, even with an echo gem.
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§a🌿 Entangling Bramble Tripwire armed on ground!").method_27692(class_124.field_1060), true);
        return true;
    }

    /**
     * Hits enemies at the target once, then leaves a pod there that detonates later for 70% of the
     * same damage.
     */
    private static boolean executeSporePodBurst(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 20.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        int rank = Math.max(1, BowMasteryHelper.getRank(player, "bow_pth_spores"));
        float damage = evaluateSpellDamage(player, slotted, 22.0f + (rank - 1) * 3.5f, WeaponScalingHelper.RgbCategory.GREEN, support);
        // Base radius 5; the pod's trigger box is 0.7 of it, as traced in tickSporePods.
        float radius = 5.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(80.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_spore_pod", 14);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14600, class_3419.field_15248, 1.2f, 0.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14763, class_3419.field_15248, 1.1f, 1.1f);

        class_239 hit = player.method_5745(18.0, 1.0f, false);
        class_243 targetPos = hit.method_17784();

        SpellEngineNetwork.spawnFloorIndicatorRing(world, targetPos, radius, 0.45f, 0.95f, 0.15f);
        SpellEngineNetwork.broadcastPlayerNova(world, targetPos, radius, 16, "SPORE_POD_BURST", 0.45f, 0.95f, 0.15f);

        // Trigger immediate toxic cloud contact poison
        List<class_1309> enemies = world.method_8390(class_1309.class, new class_238(
                targetPos.method_1031(-radius, -2.0, -radius), 
                targetPos.method_1031(radius, 2.0, radius)
        ), candidate -> candidate != player && candidate.method_5805() && (candidate instanceof class_1569 || candidate instanceof class_1308));

        // The instant cloud applies the same two effects as a pod detonation, plus the support gem
        // effect, which a pod detonation does not apply.
        for (class_1309 e : enemies) {
            e.method_5643(world.method_48963().method_48802(player), damage);
            e.method_6092(new class_1293(class_1294.field_5899, 140, 1));
            e.method_6092(new class_1293(class_1294.field_5919, 60, 0));
            applyOnHitSupport(player, e, damage, support);
        }

        // Arm automatic spore pod trap on ground
        ACTIVE_SPORE_PODS.add(new ScheduledSporePodTrap(world, player, targetPos, damage * 0.7f, radius, 200)); // 10s lifetime

        // Stage Echo aoe dots
        scheduleEchoIfNeeded(player, targetPos, damage, "Spore Pod Echo", 0.45f, 0.95f, 0.15f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§2🍄 Spore Pod: Released virulent spore cloud on " + enemies.size() + " hostiles!").method_27692(class_124.field_1077), true);
        return true;
    }

    /**
     * Fires a horizontal fan of rays, each with a short instant hit and a non-piercing VIPER
     * arrow, so three or five arrows fly per cast.
     */
    private static boolean executeViperMultiShot(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 25.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        int rank = Math.max(1, BowMasteryHelper.getRank(player, "bow_pth_viper"));
        float damagePerArrow = evaluateSpellDamage(player, slotted, 14.0f + (rank - 1) * 2.5f, WeaponScalingHelper.RgbCategory.GREEN, support);
        int cd = Math.max(10, Math.round(90.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_viper_fan", 12);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14600, class_3419.field_15248, 1.3f, 1.2f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15170, class_3419.field_15248, 1.1f, 1.5f);

        class_243 dir = player.method_5828(1.0f).method_1029();
        SpellEngineNetwork.broadcastPlayerNova(world, player.method_33571().method_1019(dir.method_1021(2.0)), 3.5f, 10, "VIPER_FAN_NOVA", 0.2f, 0.9f, 0.4f);

        // Fan of 3 primary direction rays, or 5 rays if multishot support
        double[] angles = (support == SupportGemType.MULTISHOT_SUPPORT) ? 
                new double[]{-0.52, -0.26, 0.0, 0.26, 0.52} : new double[]{-0.35, 0.0, 0.35};

        // Angles are radians. ±0.35 is about 20° and ±0.52 about 30°, and the five-ray spread is
        // used only with MULTISHOT_SUPPORT.
        for (double angleOffset : angles) {
            // Rotate direction vector around Y axis
            class_243 fanDir = new class_243(
                dir.field_1352 * Math.cos(angleOffset) - dir.field_1350 * Math.sin(angleOffset),
                dir.field_1351,
                dir.field_1352 * Math.sin(angleOffset) + dir.field_1350 * Math.cos(angleOffset)
            ).method_1029();

            // The rotation only turns the x and z parts, leaving y unchanged, so a steep look
            // gives a narrow fan; the normalised result keeps every ray at unit length.
            class_243 fanEnd = player.method_33571().method_1019(fanDir.method_1021(2.5));
            List<class_1309> hit = SupportGemCombatHelper.getEntitiesAlongRay(world, player, player.method_33571(), fanEnd, 0.95);
            for (class_1309 e : hit) {
                e.field_6008 = 0;
                e.method_5643(world.method_48963().method_48802(player), damagePerArrow);
                e.method_6092(new class_1293(class_1294.field_5899, 100, 2));
                applyOnHitSupport(player, e, damagePerArrow, support);
            }

            // Spawn ballistic viper arrows
            BallisticArrowFlight viperFlight = new BallisticArrowFlight(
                world, player, player.method_33571().method_1019(fanDir.method_1021(0.6)), fanDir.method_1021(2.4),
                damagePerArrow, 0.03f, 0.99f, false, 1, 30, "VIPER", 0.2f, 0.9f, 0.4f, support
            );
            // Only this ray's instant targets are preloaded, so an entity hit by one ray can still
            // be struck by a neighbouring ray's arrow.
            for (class_1309 e : hit) viperFlight.hitEntities.add(e.method_5667());
            ACTIVE_ARROWS.add(viperFlight);
        }

        // Stage Echo fan volley
        scheduleEchoIfNeeded(player, player.method_19538().method_1019(dir.method_1021(6.0)), damagePerArrow * 2.0f, "Viper Fan Echo", 0.2f, 0.9f, 0.4f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§a🐍 Viper Multi-Shot: Fired virulent arrow fan!").method_27692(class_124.field_1060), true);
        return true;
    }

    /**
     * Centred on the caster, it damages every enemy within 12 × aoeMult. Enemies carrying the
     * field_5899 effect take double and lose the effect.
     */
    private static boolean executeSporeInfestationBloom(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 28.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        float baseBurstDamage = evaluateSpellDamage(player, slotted, 20.0f, WeaponScalingHelper.RgbCategory.GREEN, support);
        float radius = 12.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(110.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_spore_bloom", 15);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_28611, class_3419.field_15248, 1.3f, 0.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15152, class_3419.field_15248, 1.0f, 1.4f);

        SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), radius, 18, "SPORE_BLOOM_EXPANSION", 0.3f, 0.9f, 0.2f);

        // The query box is built from the caster's own box grown by the radius, not from a point,
        // so it extends slightly beyond radius from the caster's centre.
        List<class_1309> nearby = world.method_8390(class_1309.class, player.method_5829().method_1014(radius), 
            candidate -> candidate != player && candidate.method_5805() && (candidate instanceof class_1569 || candidate instanceof class_1308));

        int detonatedCount = 0;
        for (class_1309 e : nearby) {
            float burst = baseBurstDamage;
            // Doubling happens before damage. Example: base 20 becomes 40, and that doubled value
            // also goes to the support gem effect.
            if (e.method_6059(class_1294.field_5899)) {
                // Detonate instantly for double damage!
                burst *= 2.0f;
                e.method_6016(class_1294.field_5899);
            }
            e.method_5643(world.method_48963().method_48802(player), burst);
            applyOnHitSupport(player, e, burst, support);

            // Spawn localized pops
            SpellEngineNetwork.broadcastPlayerNova(world, e.method_19538(), 2.8f, 10, "LOCAL_SPORE_POP", 0.35f, 0.95f, 0.25f);
            // Counts every enemy damaged, doubled or not.
            detonatedCount++;
        }

        scheduleEchoIfNeeded(player, player.method_19538(), baseBurstDamage, "Spore Bloom Echo", 0.3f, 0.9f, 0.2f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§2💥 Spore Bloom Detonation: Triggered " + detonatedCount + " cataclysmic fungal pops!").method_27692(class_124.field_1077), true);
        return true;
    }

    /**
     * Wildwood keystone: hits all enemies around the caster and drops a tar pool at the caster's
     * position.
     */
    private static boolean executeLordOfTheWildwoods(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 42.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 42.0f, WeaponScalingHelper.RgbCategory.GREEN, support);
        float radius = 10.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(240.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_wildwood_keystone", 22);

        // Sets velocity to a plain vertical hop, dropping any horizontal motion the caster had.
        player.method_18800(0, 0.25, 0);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15117, class_3419.field_15248, 1.2f, 1.0f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14817, class_3419.field_15248, 1.1f, 1.4f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_20604, class_3419.field_15248, 1.3f, 1.1f);

        SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), radius, 0.25f, 0.95f, 0.35f);
        SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), radius, 22, "WILDWOOD_SWARM_AURA", 0.25f, 0.95f, 0.35f);

        // Swarm bite damage with lingering poison and weakness
        List<class_1309> foes = world.method_8390(class_1309.class, player.method_5829().method_1014(radius), e -> 
            e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308)
        );
        // Each foe gets damage, two effects and the support effect; effect durations here do not
        // scale with support gems.
        for (class_1309 foe : foes) {
            foe.method_5643(world.method_48963().method_48802(player), damage);
            foe.method_6092(new class_1293(class_1294.field_5899, 160, 2));
            foe.method_6092(new class_1293(class_1294.field_5911, 120, 1));
            applyOnHitSupport(player, foe, damage, support);
        }

        // Deploy dense bog tar pool
        ACTIVE_TAR_POOLS.add(new ScheduledTarPool(world, player, player.method_19538(), 6.0f * (support != null ? support.aoeMult : 1.0f), 200));

        // grant player tactical buffs
        player.method_6092(new class_1293(class_1294.field_5904, 240, 2));
        // The caster's own buffs are applied after the foes are handled.
        player.method_6092(new class_1293(class_1294.field_5924, 160, 1));

        // The echo lands on the caster's position, not at range, so it hits enemies still close
        // after the swarm.
        scheduleEchoIfNeeded(player, player.method_19538(), damage, "Wildwood Echo", 0.25f, 0.95f, 0.35f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§a🌲 LORD OF THE WILDWOODS: Primeval swarm & tar pool active!").method_27692(class_124.field_1060), true);
        return true;
    }

    // ==========================================
    // TEMPEST ELEMENTALIST TREE
    // ==========================================

    private static boolean executeGlacialFreezeArrow(class_3222 player, class_1799 slotted, SupportGemType support) {
        // Hits an area at the aim point with freezing effects and also fires FROST arrows that
        // keep flying past it.
        float cost = 22.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        int rank = Math.max(1, BowMasteryHelper.getRank(player, "bow_tmp_frost"));
        float damage = evaluateSpellDamage(player, slotted, 22.0f + (rank - 1) * 3.5f, WeaponScalingHelper.RgbCategory.GREEN, support);
        float radius = 4.5f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(80.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_glacial_arrow", 14);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14600, class_3419.field_15248, 1.2f, 0.6f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15081, class_3419.field_15248, 1.3f, 0.7f);

        class_239 hit = player.method_5745(20.0, 1.0f, false);
        class_243 targetPos = hit.method_17784();

        SpellEngineNetwork.spawnFloorIndicatorRing(world, targetPos, radius, 0.1f, 0.85f, 1.0f);
        SpellEngineNetwork.broadcastPlayerNova(world, targetPos, radius, 14, "GLACIAL_PERMAFROST_NOVA", 0.1f, 0.85f, 1.0f);

        // Check targets within impact arrows hit radius
        List<class_1309> frozen = world.method_8390(class_1309.class, new class_238(
                targetPos.method_1031(-radius, -2.0, -radius), 
                targetPos.method_1031(radius, 2.0, radius)
        ), candidate -> candidate != player && candidate.method_5805() && (candidate instanceof class_1569 || candidate instanceof class_1308));

        for (class_1309 e : frozen) {
            e.method_5643(world.method_48963().method_48802(player), damage);
            // method_32317(160) and a strong 60-tick effect are applied to every enemy in the box;
            // the FROST on-hit branch later repeats the same pair.
            e.method_32317(160);
            e.method_6092(new class_1293(class_1294.field_5909, 60, 4));
            applyOnHitSupport(player, e, damage, support);
        }

        // Launch primary frost arrow
        class_243 dir = player.method_5828(1.0f).method_1029();
        List<class_243> shotDirs = SupportGemCombatHelper.getMultishotDirections(dir, support);
        for (class_243 sDir : shotDirs) {
            // Frost arrows carry 80% damage, piercing and two bounces; entities already frozen by
            // the area hit are preloaded so the arrow passes over them.
            BallisticArrowFlight frostArrow = new BallisticArrowFlight(
                world, player, player.method_33571().method_1019(sDir.method_1021(0.5)), sDir.method_1021(2.6),
                damage * 0.8f, 0.02f, 0.99f, true, 2, 35, "FROST", 0.1f, 0.85f, 1.0f, support
            );
            for (class_1309 e : frozen) frostArrow.hitEntities.add(e.method_5667());
            ACTIVE_ARROWS.add(frostArrow);
        }

        scheduleEchoIfNeeded(player, targetPos, damage, "Glacial Freeze Echo", 0.1f, 0.85f, 1.0f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§b❄ Glacial Arrow: Deep-froze " + frozen.size() + " hostiles in ice stasis!").method_27692(class_124.field_1075), true);
        return true;
    }

    /**
     * Hits an area at the aim point and fires STORM arrows; only the instant area hit scales with
     * aoeMult.
     */
    private static boolean executeThunderboltArrowhead(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 25.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        int rank = Math.max(1, BowMasteryHelper.getRank(player, "bow_tmp_storm"));
        // Example: rank 2 gives 26 + 4.5 = 30.5 base. The arrows then carry 75% of the scaled
        // value.
        float damage = evaluateSpellDamage(player, slotted, 26.0f + (rank - 1) * 4.5f, WeaponScalingHelper.RgbCategory.GREEN, support);
        float radius = 4.2f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(90.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_thunderbolt", 16);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14600, class_3419.field_15248, 1.3f, 0.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14865, class_3419.field_15248, 1.4f, 1.1f);

        class_239 hit = player.method_5745(24.0, 1.0f, false);
        class_243 targetPos = hit.method_17784();

        SpellEngineNetwork.spawnFloorIndicatorRing(world, targetPos, radius, 0.3f, 0.85f, 1.0f);
        // Visual calldown only; the damage comes from the box query below.
        SpellEngineNetwork.broadcastTargetedCalldown(world, targetPos, 4, 20, "THUNDERBOLT_STRIKE");
        SpellEngineNetwork.broadcastPlayerNova(world, targetPos, radius, 14, "THUNDERBOLT_SHOCKWAVE", 0.3f, 0.85f, 1.0f);

        // Electric impact targets shock line
        List<class_1309> shocked = world.method_8390(class_1309.class, new class_238(
                targetPos.method_1031(-radius, -2.5, -radius), 
                targetPos.method_1031(radius, 2.5, radius)
        ), candidate -> candidate != player && candidate.method_5805() && (candidate instanceof class_1569 || candidate instanceof class_1308));

        for (class_1309 e : shocked) {
            e.method_5643(world.method_48963().method_48802(player), damage);
            e.method_6092(new class_1293(class_1294.field_5911, 100, 1));
            applyOnHitSupport(player, e, damage, support);
        }

        // Fly high-speed thunder arrows
        class_243 dir = player.method_5828(1.0f).method_1029();
        List<class_243> shotDirs = SupportGemCombatHelper.getMultishotDirections(dir, support);
        for (class_243 sDir : shotDirs) {
            // Storm arrows are the fastest shots here apart from the APEX rails: speed 3.0, drag
            // 0.995, gravity 0.015.
            BallisticArrowFlight stormArrow = new BallisticArrowFlight(
                world, player, player.method_33571().method_1019(sDir.method_1021(0.5)), sDir.method_1021(3.0),
                damage * 0.75f, 0.015f, 0.995f, true, 2, 35, "STORM", 0.3f, 0.85f, 1.0f, support
            );
            for (class_1309 e : shocked) stormArrow.hitEntities.add(e.method_5667());
            ACTIVE_ARROWS.add(stormArrow);
        }

        scheduleEchoIfNeeded(player, targetPos, damage, "Thunderbolt Echo", 0.3f, 0.85f, 1.0f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§e⚡ Thunderbolt Arrow: Summoned lightning bolt on " + shocked.size() + " hostiles!").method_27692(class_124.field_1054), true);
        return true;
    }

    /**
     * Chains a hit through up to 5 enemies (8 with MULTISHOT_SUPPORT) within a 24 × 8 × 24 box
     * around the aim point, each enemy at most once.
     */
    private static boolean executeChainLightningVolley(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 28.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        int rank = Math.max(1, BowMasteryHelper.getRank(player, "bow_tmp_chain"));
        float damagePerTarget = evaluateSpellDamage(player, slotted, 16.0f + (rank - 1) * 2.5f, WeaponScalingHelper.RgbCategory.GREEN, support);
        // The chain length depends only on MULTISHOT_SUPPORT; other gems change damage and cost
        // but not the number of jumps.
        int maxChains = support == SupportGemType.MULTISHOT_SUPPORT ? 8 : 5;
        int cd = Math.max(10, Math.round(100.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_chain_lightning", 14);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14956, class_3419.field_15248, 1.3f, 1.4f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14896, class_3419.field_15248, 1.2f, 1.6f);

        // Find seed target
        class_239 hit = player.method_5745(18.0, 1.0f, false);
        class_243 targetPos = hit.method_17784();

        // Candidate list gathered once; hit targets are removed from it, which is what stops an
        // enemy from being chained twice.
        List<class_1309> available = world.method_8390(class_1309.class, new class_238(
                targetPos.method_1031(-12, -4, -12), 
                targetPos.method_1031(12, 4, 12)
        ), e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        List<class_243> chainPoints = new ArrayList<>();
        chainPoints.add(player.method_33571());

        int chained = 0;
        class_1309 current = null;
        // Stops at maxChains or when candidates run out. Example: three enemies and a limit of 5
        // give chained = 3.
        while (chained < maxChains && !available.isEmpty()) {
            if (current == null) {
                // The first target is simply the first entry of the query result, not the one
                // nearest the aim point.
                current = available.remove(0);
            } else {
                final class_1309 finalCurr = current;
                // Each later jump re-sorts the remaining candidates by their value measured
                // against the last target, then takes the first.
                available.sort(Comparator.comparingDouble(e -> e.method_5858(finalCurr)));
                current = available.remove(0);
            }

            chainPoints.add(current.method_19538().method_1031(0, 1.0, 0));
            current.method_5643(world.method_48963().method_48802(player), damagePerTarget);
            applyOnHitSupport(player, current, damagePerTarget, support);
            chained++;
        }

        // Render chain sequence
        if (chainPoints.size() >= 2) {
            // Rendered only when at least one target was hit; point 0 is the caster's eye and
            // point 1 is the first target.
            SpellEngineNetwork.broadcastChainLightning(world, chainPoints, "CHAIN_LIGHTNING");
            SpellEngineNetwork.broadcastPlayerNova(world, chainPoints.get(1), 3.0f, 10, "CHAIN_BURST", 0.25f, 0.7f, 1.0f);
        }

        scheduleEchoIfNeeded(player, targetPos, damagePerTarget, "Chain Lightning Echo", 0.25f, 0.7f, 1.0f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        // The reported count is the actual number of jumps, which may be below maxChains.
        player.method_7353(class_2561.method_43470("§b⚡ Chain Lightning: Arced through " + chained + " targets!").method_27692(class_124.field_1075), true);
        return true;
    }

    /**
     * Surges the caster forward and sends one traveling wave plus one GALE arrow along each
     * multishot direction.
     */
    private static boolean executeTempestGaleVolley(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 30.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        int rank = Math.max(1, BowMasteryHelper.getRank(player, "bow_tmp_gale"));
        float damage = evaluateSpellDamage(player, slotted, 38.0f + (rank - 1) * 6.0f, WeaponScalingHelper.RgbCategory.GREEN, support);
        float radius = 2.4f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(110.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_tempest_gale", 16);

        // Fire gust bow, surging the player forward
        class_243 dir = player.method_5828(1.0f).method_1029();
        player.method_18800(dir.field_1352 * 0.8, 0.1, dir.field_1350 * 0.8);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15238, class_3419.field_15248, 1.2f, 0.7f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15134, class_3419.field_15248, 1.1f, 1.5f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14572, class_3419.field_15248, 1.4f, 1.3f);

        class_243 start = player.method_33571();
        // Waves and arrows share these directions, so a multishot gem multiplies both.
        List<class_243> waveDirs = SupportGemCombatHelper.getMultishotDirections(dir, support);

        for (class_243 wDir : waveDirs) {
            // The numeric arguments are passed straight to the helper; the two lambdas below are
            // called per wave step and per entity struck.
            SupportGemCombatHelper.scheduleTravelingWave(
                world, player, player.method_19538().method_1031(0, 0.5, 0), wDir, 11, 1, 2.0, radius, true,
                (stepPos, stepIdx) -> {
                    SpellEngineNetwork.broadcastPlayerNova(world, stepPos, radius, 8, "GALE_VORTEX_NOVA", 0.3f, 0.9f, 1.0f);
                    // Odd steps also draw a ring and apply a wind gust to the world, so gust
                    // effects land on every other step.
                    if (stepIdx % 2 == 1) {
                        SpellEngineNetwork.spawnFloorIndicatorRing(world, stepPos, radius, 0.2f, 0.8f, 0.95f);
                        SpellWorldInteractions.applyWindGust(world, stepPos, wDir, 1.4f, 0.35f);
                    }
                },
                (f, stepPos) -> {
                    // The step callback's damage uses the full value, while the accompanying arrow
                    // below deals half.
                    f.method_5643(world.method_48963().method_48802(player), damage);
                    f.method_18800(wDir.field_1352 * 1.2, 0.4, wDir.field_1350 * 1.2);
                    f.field_6037 = true;
                    f.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                    applyOnHitSupport(player, f, damage, support);
                }
            );

            // Also launch a high-velocity gale arrow
            BallisticArrowFlight galeArrow = new BallisticArrowFlight(
                world, player, start.method_1019(wDir.method_1021(0.6)), wDir.method_1021(2.8),
                damage * 0.5f, 0.015f, 0.99f, true, 2, 35, "GALE", 0.3f, 0.9f, 1.0f, support
            );
            // No ids are preloaded, so a gale arrow can damage entities its own wave also hits.
            ACTIVE_ARROWS.add(galeArrow);
        }

        scheduleEchoIfNeeded(player, start.method_1019(dir.method_1021(12.0)), damage, "Tempest Gale Echo", 0.3f, 0.9f, 1.0f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§9🌪 Tempest Gale Volley: Unleashed traveling hurricane vortex!").method_27692(class_124.field_1078), true);
        return true;
    }

    /**
     * Queues a 120-tick storm at the aim point and applies one vacuum pull at the moment of
     * casting.
     */
    private static boolean executeTempestSovereignMaelstrom(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 45.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        // Base 3.5 per pulse; with 30 pulses across a 120-tick storm an enemy that stays inside
        // takes 30 × the scaled value.
        float damagePerTick = evaluateSpellDamage(player, slotted, 3.5f, WeaponScalingHelper.RgbCategory.GREEN, support);
        float radius = 7.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(260.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_tempest_sovereign", 22);

        // Leap upwards into vacuum orbit
        player.method_18800(0, 0.35, 0);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15045, class_3419.field_15248, 1.2f, 1.4f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14865, class_3419.field_15248, 1.5f, 0.8f);

        // Find aim point
        class_239 hit = player.method_5745(20.0, 1.0f, false);
        class_243 targetPos = hit.method_17784();

        SpellEngineNetwork.spawnFloorIndicatorRing(world, targetPos, radius, 0.05f, 0.9f, 1.0f);
        SpellEngineNetwork.broadcastPlayerNova(world, targetPos, radius, 22, "TEMPEST_MAELSTROM_NOVA", 0.05f, 0.9f, 1.0f);
        SpellEngineNetwork.broadcastTargetedCalldown(world, targetPos, 8, 30, "SOVEREIGN_LIGHTNING");

        // Setup continuous sovereign storm (120 ticks / 6 seconds)
        SpellWorldInteractions.applyVacuumSuction(world, targetPos, radius, 1.2f);
        // Suction runs once now; the storm's own pulses add the ongoing pull toward the centre
        // later.
        ACTIVE_STORMS.add(new ScheduledBlizzardStorm(world, player, targetPos, damagePerTick, radius, 120));

        // The echo passes 8 × damagePerTick, so after the 0.55 factor it deals 4.4 × damagePerTick
        // once.
        scheduleEchoIfNeeded(player, targetPos, damagePerTick * 8.0f, "Maelstrom Echo", 0.05f, 0.9f, 1.0f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§b⚡ TEMPEST SOVEREIGN: Summoned 6-second blizzard maelstrom!").method_27692(class_124.field_1075), true);
        return true;
    }
}
