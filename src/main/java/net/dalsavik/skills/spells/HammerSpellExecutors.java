/*
 * Runs the hammer skill spells on the server. executeHammerSpell maps a skill node id to one of
 * fifteen cast methods. Each cast checks and spends Rage, sets the spell's cooldown, and applies
 * its immediate effects; most also compute damage through evaluateSpellDamage. Delayed parts go
 * into the shared ACTIVE_EFFECTS queue as ScheduledHammerEffect records, and tickServer must be
 * called repeatedly to count them down: the two zone types pulse every 20 ticks, and the rest fire
 * once when they expire. INERTIA_CHARGES is a per-player counter that raises damage by up to 75
 * percent together with momentum stacks. Four earth casts add to it, Colossus Earthbreaker
 * consumes one charge, and each tickServer call decays it.
 */
package net.dalsavik.skills.spells;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.ancientmagic.supportgem.SupportGemType;
import net.dalsavik.skills.hammer.HammerMasteryHelper;
import net.dalsavik.spellengine.network.SpellEngineNetwork;

/**
 * All state is static and shared by every player, so queued effects and inertia counts from
 * different casters live side by side in the same two collections.
 */
public class HammerSpellExecutors {

    /**
     * One pending delayed effect. The constructor stores the world, caster and position without
     * checking them for null; instead, each handler returns early when world or caster is null.
     * Only remainingTicks changes after construction, and only tickServer changes it.
     */
    private static class ScheduledHammerEffect {
        final net.minecraft.class_3218 world;
        final net.minecraft.class_3222 caster;
        final net.minecraft.class_243 targetPos;
        /**
         * Damage fixed at cast time, after inertia, weapon scaling and any support-gem roll.
         * Handlers only scale this stored number (for heals, holy multipliers or the 0.75 return
         * hit), so later changes to the caster's gear or inertia do not affect an effect already
         * queued.
         */
        final float damage;
        /**
         * Dispatch key compared with equals in tickServer. A string that matches no branch is
         * still counted down and then dropped silently when it reaches zero.
         */
        final String effectType;
        /**
         * Colour components forwarded to broadcastPlayerNova by the echo, colossus and pillar
         * handlers; the other handlers pass fixed colours and ignore these.
         */
        final float r, g, b;
        /**
         * Decremented once per tickServer call before any check, so an effect created with 8 fires
         * on the eighth call after it was queued, and one created with 1 fires on the very next
         * call.
         */
        int remainingTicks;

        ScheduledHammerEffect(net.minecraft.class_3218 world, net.minecraft.class_3222 caster, net.minecraft.class_243 targetPos, float damage, String effectType, float r, float g, float b, int ticks) {
            this.world = world;
            this.caster = caster;
            this.targetPos = targetPos;
            this.damage = damage;
            this.effectType = effectType;
            this.r = r;
            this.g = g;
            this.b = b;
            this.remainingTicks = ticks;
        }
    }

    /**
     * Concurrent queue, so cast methods can add effects while tickServer walks and removes them
     * without extra locking. Its iterator is weakly consistent: an effect added during a walk may
     * be visited in that walk or only in the next one.
     */
    private static final Queue<ScheduledHammerEffect> ACTIVE_EFFECTS = new ConcurrentLinkedQueue<>();
    /**
     * Per-player inertia count keyed by UUID. The compute, computeIfPresent and tickServer updates
     * keep every stored value between 1 and 5; a missing key means zero charges, and
     * getInertiaDamageMultiplier reads it that way through getOrDefault.
     */
    public static final Map<UUID, Integer> INERTIA_CHARGES = new ConcurrentHashMap<>();

    /**
     * Drops only the player's inertia entry; null is ignored. Effects already queued in
     * ACTIVE_EFFECTS for that player stay queued and still fire with the caster reference they
     * hold.
     */
    public static void clearPlayer(UUID uuid) {
        if (uuid == null) { return; }
        INERTIA_CHARGES.remove(uuid);
    }

    /**
     * Adds 0.15 per combined momentum and inertia point, capped at 5 points. Example: 2 momentum
     * stacks and 2 charges give 4, so 1.0 + 4 × 0.15 = 1.6; 4 and 3 are capped at 5, giving 1.75.
     * A null player gets the neutral 1.0.
     */
    public static float getInertiaDamageMultiplier(net.minecraft.class_3222 player) {
        if (player == null) { return 1.0f; }
        // Momentum is summed with the charges before the cap, so the 5-point limit applies to the
        // total rather than to each source separately.
        int momentum = net.dalsavik.skills.hammer.HammerCombatEvents.getMomentumStacks(player);
        int charges = INERTIA_CHARGES.getOrDefault(player.method_5667(), 0);
        int total = Math.min(5, momentum + charges);
        return 1.0f + (total * 0.15f);
    }

    /**
     * The first call stores 1, and each later call adds one up to 5. The momentum stack in
     * HammerCombatEvents is added on every call, even when the charge count is already at its cap.
     */
    public static void addInertia(net.minecraft.class_3222 player) {
        if (player == null) { return; }
        INERTIA_CHARGES.compute(player.method_5667(), (k, v) -> v == null ? 1 : Math.min(5, v + 1));
        net.dalsavik.skills.hammer.HammerCombatEvents.addMomentumStack(player);
    }

    /**
     * Removes one charge. Returning null from computeIfPresent deletes the entry, so a count of 1
     * becomes absent rather than 0, which keeps the map free of zero values. A player with no
     * entry is left unchanged, and momentum stacks are not touched.
     */
    public static void consumeInertia(net.minecraft.class_3222 player) {
        if (player == null) { return; }
        INERTIA_CHARGES.computeIfPresent(player.method_5667(), (k, v) -> v <= 1 ? null : v - 1);
    }

    /**
     * Each call advances hammer combat state, decays inertia, then steps every queued effect once.
     * Casts that compute damage read inertia before tickServer decays it, so the order of casts
     * and ticks within a server tick decides which charge count a cast sees.
     */
    public static void tickServer() {
        net.dalsavik.skills.hammer.HammerCombatEvents.tickServer();
        // Skips the two full-map passes when no player holds charges.
        if (!INERTIA_CHARGES.isEmpty()) {
            // Entries at 1 are removed first and the rest are then lowered by one, so no entry is
            // ever left at 0. Example: 3 becomes 2 and 1 disappears, which means a full stack of 5
            // is gone after five calls unless addInertia refreshes it.
            INERTIA_CHARGES.entrySet().removeIf(entry -> entry.getValue() <= 1);
            INERTIA_CHARGES.replaceAll((k, v) -> v - 1);
        }
        // An early return keeps an idle server from creating an iterator on every tick.
        if (ACTIVE_EFFECTS.isEmpty()) { return; }
        // The explicit iterator lets expired effects be removed in place through it.remove()
        // during the same walk.
        Iterator<ScheduledHammerEffect> it = ACTIVE_EFFECTS.iterator();
        while (it.hasNext()) {
            ScheduledHammerEffect eff = it.next();
            // The decrement comes first, so the pulse and expiry checks below see the count that
            // is left after this tick.
            eff.remainingTicks--;

            // Zones pulse when the count left is a multiple of 20, including 0. A 160-tick
            // sanctified zone therefore pulses at 140, 120 and so on down to 0, eight times in
            // all, and a 200-tick storm zone pulses ten times.
            if ("SANCTIFIED_ZONE".equals(eff.effectType) && eff.remainingTicks % 20 == 0) {
                tickSanctifiedZone(eff);
            } else if ("STORM_ZONE".equals(eff.effectType) && eff.remainingTicks % 20 == 0) {
                tickStormZone(eff);
            }

            // The effect is removed before its handler runs, so a handler that throws cannot leave
            // it queued to fire again. The zone types have no branch here and simply leave the
            // queue after their final pulse at 0.
            if (eff.remainingTicks <= 0) {
                it.remove();
                if ("SEISMIC_ECHO".equals(eff.effectType)) {
                    executeEchoSlam(eff);
                } else if ("COLOSSUS_LANDING".equals(eff.effectType)) {
                    executeColossusImpact(eff);
                } else if ("SOLAR_PILLAR_DETONATE".equals(eff.effectType)) {
                    executeSolarPillarDetonation(eff);
                } else if ("SOLAR_CRATER_PLUNGE".equals(eff.effectType)) {
                    executeSolarCraterPlunge(eff);
                } else if ("MJOLNIR_RECALL".equals(eff.effectType)) {
                    executeMjolnirRecall(eff);
                } else if ("ROCK_SHRAPNEL_BURST".equals(eff.effectType)) {
                    executeRockShrapnelBurst(eff);
                }
            }
        }
    }

    /**
     * One pulse of a sanctified zone: it damages enemies in an 8-wide box around the zone centre
     * and heals players standing in it. It reuses the damage stored at cast time on every pulse.
     */
    private static void tickSanctifiedZone(ScheduledHammerEffect eff) {
        if (eff.world == null || eff.caster == null) { return; }
        SpellEngineNetwork.broadcastPlayerNova(eff.world, eff.targetPos, 8.0f, 12, "SANCTIFIED_PULSE", 1.0f, 0.84f, 0.0f);
        // The box spans 8 blocks on each horizontal side and 3 vertically, so it is square rather
        // than round. The only filter is method_5805, which lets both enemies and players through
        // to the branch checks below.
        List<net.minecraft.class_1309> entities = eff.world.method_8390(
            net.minecraft.class_1309.class,
            new net.minecraft.class_238(eff.targetPos.method_1023(8, 3, 8), eff.targetPos.method_1031(8, 3, 8)),
            net.minecraft.class_1309::method_5805
        );
        for (net.minecraft.class_1309 e : entities) {
            // The caster is excluded only from this damage branch. An entity that is neither
            // class_1569 nor class_1308 falls through to the player check, and anything else is
            // ignored.
            if (e != eff.caster && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308)) {
                // Targets for which method_5999 is true take 1.6 times the damage. Example: a
                // stored damage of 20 deals 32 to them and 20 to others, on every pulse.
                float holyDmg = eff.damage * (e.method_5999() ? 1.6f : 1.0f);
                e.method_5643(eff.world.method_48963().method_48831(), holyDmg);
                SpellEngineNetwork.broadcastPlayerNova(eff.world, e.method_19538(), 1.5f, 10, "HOLY_SMITE", 1.0f, 0.95f, 0.2f);
            } else if (e instanceof net.minecraft.class_3222 ally) {
                // Players inside the zone, the caster included, are healed
                ally.method_6025(Math.max(3.0f, eff.damage * 0.45f));
            }
        }
    }

    /**
     * One storm strike per pulse. The strike picks a single random enemy within 12 blocks
     * horizontally and 4 vertically of the zone centre, excluding the caster.
     */
    private static void tickStormZone(ScheduledHammerEffect eff) {
        if (eff.world == null || eff.caster == null) { return; }
        List<net.minecraft.class_1309> enemies = eff.world.method_8390(
            net.minecraft.class_1309.class,
            new net.minecraft.class_238(eff.targetPos.method_1023(12, 4, 12), eff.targetPos.method_1031(12, 4, 12)),
            e -> e != eff.caster && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308)
        );
        // With no enemies in range the pulse does nothing at all, not even the sound, so an empty
        // zone stays silent.
        if (!enemies.isEmpty()) {
            // The isEmpty guard above ensures the random index is drawn from a list with at least
            // one candidate, giving an index from 0 to size minus 1.
            net.minecraft.class_1309 strikeTarget = enemies.get(eff.world.field_9229.method_43048(enemies.size()));
            eff.world.method_43128(null, strikeTarget.method_23317(), strikeTarget.method_23318(), strikeTarget.method_23321(), net.minecraft.class_3417.field_14956, net.minecraft.class_3419.field_15248, 1.2f, 1.2f);
            SpellEngineNetwork.broadcastTargetedCalldown(eff.world, strikeTarget.method_19538(), 0, 15, "STORM_BOLT");
            // The damage source comes from method_48809 with no caster argument, unlike the echo
            // and colossus handlers, which pass eff.caster when building theirs.
            strikeTarget.method_5643(eff.world.method_48963().method_48809(), eff.damage);
        }
    }

    /**
     * Delayed half-strength repeat of a strike, queued by scheduleEchoIfNeeded. It hits enemies
     * within 4.5 blocks horizontally and 2 vertically and pushes each one relative to the echo
     * centre.
     */
    private static void executeEchoSlam(ScheduledHammerEffect eff) {
        if (eff.world == null || eff.caster == null) { return; }
        SpellEngineNetwork.broadcastPlayerNova(eff.world, eff.targetPos, 4.5f, 12, "SEISMIC_ECHO", eff.r, eff.g, eff.b);
        eff.world.method_43128(null, eff.targetPos.field_1352, eff.targetPos.field_1351, eff.targetPos.field_1350, net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15248, 1.0f, 0.7f);
        List<net.minecraft.class_1309> targets = eff.world.method_8390(
            net.minecraft.class_1309.class,
            new net.minecraft.class_238(eff.targetPos.method_1023(4.5, 2, 4.5), eff.targetPos.method_1031(4.5, 2, 4.5)),
            e -> e != eff.caster && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308)
        );
        for (net.minecraft.class_1309 t : targets) {
            t.method_5643(eff.world.method_48963().method_48802(eff.caster), eff.damage);
            // Unit vector from the echo centre to the target. Its x and z are negated and passed
            // to method_6005 together with a strength of 0.8.
            net.minecraft.class_243 away = t.method_19538().method_1020(eff.targetPos).method_1029();
            t.method_6005(0.8, -away.field_1352, -away.field_1350);
        }
    }

    /**
     * Delayed crater impact with a fixed 8-block radius. It plays four sounds, triggers
     * applyEarthInteraction over the same radius, then damages enemies and applies two timed
     * class_1293 effects to each.
     */
    private static void executeColossusImpact(ScheduledHammerEffect eff) {
        if (eff.world == null || eff.caster == null) { return; }
        SpellEngineNetwork.broadcastPlayerNova(eff.world, eff.targetPos, 8.0f, 20, "COLOSSUS_CRATER", eff.r, eff.g, eff.b);
        SpellEngineNetwork.spawnFloorIndicatorRing(eff.world, eff.targetPos, 8.0f, 0.96f, 0.62f, 0.04f);
        eff.world.method_43128(null, eff.targetPos.field_1352, eff.targetPos.field_1351, eff.targetPos.field_1350, net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15248, 1.5f, 0.5f);
        eff.world.method_43128(null, eff.targetPos.field_1352, eff.targetPos.field_1351, eff.targetPos.field_1350, net.minecraft.class_3417.field_14833, net.minecraft.class_3419.field_15248, 1.4f, 0.6f);
        eff.world.method_43128(null, eff.targetPos.field_1352, eff.targetPos.field_1351, eff.targetPos.field_1350, net.minecraft.class_3417.field_15026, net.minecraft.class_3419.field_15248, 1.6f, 0.6f);
        eff.world.method_43128(null, eff.targetPos.field_1352, eff.targetPos.field_1351, eff.targetPos.field_1350, net.minecraft.class_3417.field_15236, net.minecraft.class_3419.field_15248, 1.0f, 0.8f);
        // The earth interaction runs before the entity query, so anything it changes in the world
        // happens before the damage pass.
        net.dalsavik.spellengine.physics.SpellWorldInteractions.applyEarthInteraction(eff.world, eff.targetPos, 8.0f, eff.caster);
        List<net.minecraft.class_1309> targets = eff.world.method_8390(
            net.minecraft.class_1309.class,
            new net.minecraft.class_238(eff.targetPos.method_1023(8, 3, 8), eff.targetPos.method_1031(8, 3, 8)),
            e -> e != eff.caster && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308)
        );
        for (net.minecraft.class_1309 t : targets) {
            t.method_5643(eff.world.method_48963().method_48802(eff.caster), eff.damage);
            // Both class_1293 instances are built fresh for each target, so no effect object is
            // shared between entities.
            t.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 80, 3, false, false, true));
            t.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5911, 100, 2, false, false, true));
        }
    }

    /**
     * Detonation for Solar Flare Pillar, fired 8 ticks after the cast. It hits enemies in a box 6
     * blocks wide on each side and 4 tall on each side of the marked point.
     */
    private static void executeSolarPillarDetonation(ScheduledHammerEffect eff) {
        if (eff.world == null || eff.caster == null) { return; }
        SpellEngineNetwork.broadcastPlayerNova(eff.world, eff.targetPos, 6.0f, 20, "SOLAR_PILLAR_BURST", eff.r, eff.g, eff.b);
        eff.world.method_43128(null, eff.targetPos.field_1352, eff.targetPos.field_1351, eff.targetPos.field_1350, net.minecraft.class_3417.field_14931, net.minecraft.class_3419.field_15248, 1.2f, 1.4f);
        eff.world.method_43128(null, eff.targetPos.field_1352, eff.targetPos.field_1351, eff.targetPos.field_1350, net.minecraft.class_3417.field_26980, net.minecraft.class_3419.field_15248, 1.4f, 1.2f);
        List<net.minecraft.class_1309> targets = eff.world.method_8390(
            net.minecraft.class_1309.class,
            new net.minecraft.class_238(eff.targetPos.method_1023(6, 4, 6), eff.targetPos.method_1031(6, 4, 6)),
            e -> e != eff.caster && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308)
        );
        for (net.minecraft.class_1309 t : targets) {
            // The pillar uses a 1.8 multiplier for targets where method_5999 is true. Example: a
            // stored 30 deals 54 to those targets and 30 to the rest; method_5639 then receives 6.
            float holyDmg = eff.damage * (t.method_5999() ? 1.8f : 1.0f);
            t.method_5643(eff.world.method_48963().method_48831(), holyDmg);
            t.method_5639(6);
        }
    }

    /**
     * Solar crater impact with a 7-block damage box and earth interaction, while its nova and
     * floor ring are drawn at 8. After the enemy loop it heals the caster once.
     */
    private static void executeSolarCraterPlunge(ScheduledHammerEffect eff) {
        if (eff.world == null || eff.caster == null) { return; }
        SpellEngineNetwork.broadcastPlayerNova(eff.world, eff.targetPos, 8.0f, 25, "SOLAR_CRATER", 1.0f, 0.84f, 0.0f);
        SpellEngineNetwork.spawnFloorIndicatorRing(eff.world, eff.targetPos, 8.0f, 1.0f, 0.98f, 0.92f);
        eff.world.method_43128(null, eff.targetPos.field_1352, eff.targetPos.field_1351, eff.targetPos.field_1350, net.minecraft.class_3417.field_14931, net.minecraft.class_3419.field_15248, 1.5f, 0.9f);
        eff.world.method_43128(null, eff.targetPos.field_1352, eff.targetPos.field_1351, eff.targetPos.field_1350, net.minecraft.class_3417.field_14703, net.minecraft.class_3419.field_15248, 1.4f, 1.2f);
        eff.world.method_43128(null, eff.targetPos.field_1352, eff.targetPos.field_1351, eff.targetPos.field_1350, net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15248, 1.3f, 0.7f);
        net.dalsavik.spellengine.physics.SpellWorldInteractions.applyEarthInteraction(eff.world, eff.targetPos, 7.0f, eff.caster);
        List<net.minecraft.class_1309> targets = eff.world.method_8390(
            net.minecraft.class_1309.class,
            new net.minecraft.class_238(eff.targetPos.method_1023(7, 3, 7), eff.targetPos.method_1031(7, 3, 7)),
            e -> e != eff.caster && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308)
        );
        for (net.minecraft.class_1309 t : targets) {
            // The multiplier is 2.0 here, the highest of the holy hits. Example: a stored 25 deals
            // 50 to targets where method_5999 is true.
            float holyDmg = eff.damage * (t.method_5999() ? 2.0f : 1.0f);
            t.method_5643(eff.world.method_48963().method_48831(), holyDmg);
            t.method_5639(8);
            t.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5912, 160, 0, false, false, true));
        }
        // The heal is at least 10 and otherwise 35 percent of the stored damage. Example: damage
        // 20 gives max(10, 7) = 10 and damage 40 gives 14. It applies even when no enemy was hit.
        eff.caster.method_6025(Math.max(10.0f, eff.damage * 0.35f));
    }

    /**
     * Return leg of a Mjolnir throw, fired 8 ticks after the throw. It draws a trail from the apex
     * back to the caster, pulls entities toward the caster, and hits everything along the return
     * ray.
     */
    private static void executeMjolnirRecall(ScheduledHammerEffect eff) {
        if (eff.world == null || eff.caster == null) { return; }
        // The caster's position at fire time is used rather than where the throw started, so the
        // return path follows a caster who moved during the 8 ticks.
        net.minecraft.class_243 casterPos = eff.caster.method_33571();
        net.minecraft.class_243 returnVector = casterPos.method_1020(eff.targetPos);
        double dist = returnVector.method_1033();
        // When the caster stands within 0.001 of the apex, a fixed unit vector stands in for the
        // direction, so the code never divides by a near-zero length.
        net.minecraft.class_243 returnDir = dist > 0.001 ? returnVector.method_1029() : new net.minecraft.class_243(0, 0, 1);
        eff.world.method_43128(null, casterPos.field_1352, casterPos.field_1351, casterPos.field_1350, net.minecraft.class_3417.field_14698, net.minecraft.class_3419.field_15248, 1.6f, 1.1f);
        eff.world.method_43128(null, casterPos.field_1352, casterPos.field_1351, casterPos.field_1350, net.minecraft.class_3417.field_14956, net.minecraft.class_3419.field_15248, 1.2f, 1.5f);
        List<net.minecraft.class_243> returnArc = new ArrayList<>();
        returnArc.add(eff.targetPos);
        // Trail points sit at 2, 5, 8 and so on along the path while still short of the distance.
        // Example: a distance of 20 gives six points (2 to 17), each with its own pulse, with the
        // apex and the caster position as the two ends.
        for (double d = 2.0; d < dist; d += 3.0) {
            net.minecraft.class_243 pt = eff.targetPos.method_1019(returnDir.method_1021(d));
            returnArc.add(pt);
            SpellEngineNetwork.broadcastPlayerNova(eff.world, pt, 2.5f, 10, "MJOLNIR_RETURN_PULSE", 0.0f, 0.9f, 1.0f);
        }
        // The caster position is appended last so the chain-lightning list always ends at the
        // caster, even when the loop added no points because the distance was 2 or less.
        returnArc.add(casterPos);
        SpellEngineNetwork.broadcastChainLightning(eff.world, returnArc, "MJOLNIR_RETURN_TRAIL");
        // The suction radius equals the return distance, capped at 14. Example: a throw that ended
        // 20 blocks away pulls within 14, and one that ended 6 blocks away pulls within 6.
        net.dalsavik.spellengine.physics.SpellWorldInteractions.applyVacuumSuction(eff.world, casterPos, (float) Math.min(14, dist), 1.2f);
        // The ray runs from the apex to the caster with width 2.5, which is wider than the 2.2
        // used for the outbound throw.
        List<net.minecraft.class_1309> hit = net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper.getEntitiesAlongRay(eff.world, eff.caster, eff.targetPos, casterPos, 2.5);
        for (net.minecraft.class_1309 e : hit) {
            // The return hit deals 75% of the throw damage, against every entity
            // SupportGemCombatHelper finds along the 2.5-wide ray. The hurt cooldown left by the
            // outbound hit is cleared first so the smaller return hit still lands.
            e.field_6008 = 0;
            e.method_5643(eff.world.method_48963().method_48809(), eff.damage * 0.75f);
            e.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 40, 2, false, false, true));
        }
    }

    /**
     * Delayed burst at the end of a faultline: three sounds, a nova and a ring, then damage with
     * an outward, slightly upward launch for each enemy near the point.
     */
    private static void executeRockShrapnelBurst(ScheduledHammerEffect eff) {
        if (eff.world == null || eff.caster == null) { return; }
        eff.world.method_43128(null, eff.targetPos.field_1352, eff.targetPos.field_1351, eff.targetPos.field_1350, net.minecraft.class_3417.field_15026, net.minecraft.class_3419.field_15248, 1.6f, 0.6f);
        eff.world.method_43128(null, eff.targetPos.field_1352, eff.targetPos.field_1351, eff.targetPos.field_1350, net.minecraft.class_3417.field_28973, net.minecraft.class_3419.field_15248, 1.5f, 0.7f);
        eff.world.method_43128(null, eff.targetPos.field_1352, eff.targetPos.field_1351, eff.targetPos.field_1350, net.minecraft.class_3417.field_14833, net.minecraft.class_3419.field_15248, 1.2f, 1.1f);
        SpellEngineNetwork.broadcastPlayerNova(eff.world, eff.targetPos, 5.0f, 16, "ROCK_SHRAPNEL_BURST", 0.76f, 0.25f, 0.05f);
        SpellEngineNetwork.spawnFloorIndicatorRing(eff.world, eff.targetPos, 5.0f, 0.96f, 0.62f, 0.04f);
        // The box reaches 2 blocks below the point but 3 above it, so targets slightly above the
        // burst centre are still caught.
        List<net.minecraft.class_1309> targets = eff.world.method_8390(
            net.minecraft.class_1309.class,
            new net.minecraft.class_238(eff.targetPos.method_1023(5, 2, 5), eff.targetPos.method_1031(5, 3, 5)),
            e -> e != eff.caster && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308)
        );
        for (net.minecraft.class_1309 t : targets) {
            t.method_5643(eff.world.method_48963().method_48798(eff.caster), eff.damage);
            // The launch is the unit vector away from the burst centre scaled to 0.9 horizontally,
            // with a fixed 0.35 upward component set on the next line.
            net.minecraft.class_243 away = t.method_19538().method_1020(eff.targetPos).method_1029().method_1021(0.9);
            t.method_18800(away.field_1352, 0.35, away.field_1350);
            // This flag is set after each velocity change on an entity, following the same pattern
            // as every other launch in the class.
            t.field_6037 = true;
        }
    }

    /**
     * Thin pass-through, so every cast routes its per-target support-gem effects through one
     * place.
     */
    private static void applyOnHitSupport(net.minecraft.class_3222 player, net.minecraft.class_1309 target, float damage, SupportGemType support) {
        net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper.applyOnHitSupport(player, target, damage, support);
    }

    /**
     * Only the ECHO_STRIKE support queues anything. The echo fires 12 ticks later at half the
     * given damage: a 40-damage cast echoes for 20. Any other support value, including null, does
     * nothing.
     */
    private static void scheduleEchoIfNeeded(net.minecraft.class_3222 player, net.minecraft.class_243 pos, float damage, float r, float g, float b, SupportGemType support) {
        if (support == SupportGemType.ECHO_STRIKE) {
            ACTIVE_EFFECTS.add(new ScheduledHammerEffect(player.method_51469(), player, pos, damage * 0.5f, "SEISMIC_ECHO", r, g, b, 12));
        }
    }

    /**
     * Chooses the weapon for scaling, passes the base damage and colour category to
     * WeaponScalingHelper with a multiplier of 1.0, then lets the support gem roll on the scaled
     * value. Callers fold the inertia multiplier into baseDamage before calling.
     */
    private static float evaluateSpellDamage(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, float baseDamage, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory rgb, SupportGemType support) {
        net.minecraft.class_1799 weapon = player.method_6047();
        // The off-hand stack is used only when the main-hand stack is empty and the off-hand one
        // is not; otherwise the main-hand stack is kept, even when both are empty.
        if (weapon.method_7960() && !player.method_6079().method_7960()) { weapon = player.method_6079(); }
        float scaled = net.dalsavik.core.gear.WeaponScalingHelper.calculateSpellDamage(player, weapon, baseDamage, rgb, 1.0f);
        return net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper.rollSupportDamage(player, scaled, support);
    }

    /**
     * Matches nodeId case-insensitively against the hammer node ids and returns the chosen cast's
     * result. A null, empty or unknown id returns false without touching Rage or cooldowns, and a
     * cast returns false when Rage is short.
     */
    public static boolean executeHammerSpell(net.minecraft.class_3222 player, String nodeId, net.minecraft.class_1799 slotted, int slot, SupportGemType support) {
        if (nodeId == null || nodeId.isEmpty()) { return false; }
        if ("hmr_ert_fissure".equalsIgnoreCase(nodeId)) { return executeTectonicFaultline(player, slotted, support); }
        if ("hmr_ert_colossus".equalsIgnoreCase(nodeId) || "hmr_ert_slam".equalsIgnoreCase(nodeId)) { return executeColossusEarthbreaker(player, slotted, support); }
        if ("hmr_ert_ground".equalsIgnoreCase(nodeId) || "hmr_ert_tremor".equalsIgnoreCase(nodeId)) { return executeKineticTremorSlam(player, slotted, support); }
        if ("hmr_ert_stun".equalsIgnoreCase(nodeId) || "hmr_ert_crush".equalsIgnoreCase(nodeId)) { return executeConcussiveSkullcracker(player, slotted, support); }
        // Keystone, choice and choice-branch ids of the earth line all start the same avatar cast,
        // so picking a branch does not change which method runs.
        if ("hmr_ert_keystone".equalsIgnoreCase(nodeId) || "hmr_ert_choice_1".equalsIgnoreCase(nodeId) || "hmr_ert_c1_a".equalsIgnoreCase(nodeId) || "hmr_ert_c1_b".equalsIgnoreCase(nodeId) || "hmr_ert_choice_2".equalsIgnoreCase(nodeId) || "hmr_ert_c2_a".equalsIgnoreCase(nodeId) || "hmr_ert_c2_b".equalsIgnoreCase(nodeId)) { return executeEarthshakerAvatar(player, slotted, support); }

        if ("hmr_stm_stormcall".equalsIgnoreCase(nodeId) || "hmr_stm_storm".equalsIgnoreCase(nodeId)) { return executeHeavensWrathStorm(player, slotted, support); }
        if ("hmr_stm_mjolnir".equalsIgnoreCase(nodeId) || "hmr_stm_throw".equalsIgnoreCase(nodeId)) { return executeMjolnirsJudgment(player, slotted, support); }
        if ("hmr_stm_thunder".equalsIgnoreCase(nodeId)) { return executeThunderstrikeImpact(player, slotted, support); }
        if ("hmr_stm_emp".equalsIgnoreCase(nodeId)) { return executeEMPDischarge(player, slotted, support); }
        if ("hmr_stm_keystone".equalsIgnoreCase(nodeId) || "hmr_stm_choice_1".equalsIgnoreCase(nodeId) || "hmr_stm_c1_a".equalsIgnoreCase(nodeId) || "hmr_stm_c1_b".equalsIgnoreCase(nodeId) || "hmr_stm_choice_2".equalsIgnoreCase(nodeId) || "hmr_stm_c2_a".equalsIgnoreCase(nodeId) || "hmr_stm_c2_b".equalsIgnoreCase(nodeId)) { return executeThunderboltAvatar(player, slotted, support); }

        if ("hmr_sun_sanctify".equalsIgnoreCase(nodeId) || "hmr_sun_consecrate".equalsIgnoreCase(nodeId)) { return executeSanctifiedGroundSlam(player, slotted, support); }
        if ("hmr_sun_lance".equalsIgnoreCase(nodeId) || "hmr_sun_pillar".equalsIgnoreCase(nodeId)) { return executeSolarFlarePillar(player, slotted, support); }
        if ("hmr_sun_judgment".equalsIgnoreCase(nodeId)) { return executeDivineRetributionSlam(player, slotted, support); }
        if ("hmr_sun_radiance".equalsIgnoreCase(nodeId) || "hmr_sun_sweep".equalsIgnoreCase(nodeId)) { return executeDawnRadiantSweep(player, slotted, support); }
        if ("hmr_sun_keystone".equalsIgnoreCase(nodeId) || "hmr_sun_choice_1".equalsIgnoreCase(nodeId) || "hmr_sun_c1_a".equalsIgnoreCase(nodeId) || "hmr_sun_c1_b".equalsIgnoreCase(nodeId) || "hmr_sun_choice_2".equalsIgnoreCase(nodeId) || "hmr_sun_c2_a".equalsIgnoreCase(nodeId) || "hmr_sun_c2_b".equalsIgnoreCase(nodeId)) { return executeSunforgedAvatar(player, slotted, support); }

        // Reached only when no id above matched; the player's state is left unchanged.
        return false;
    }

    /**
     * Earth faultline: spends Rage, lunges the player forward and down, sends a traveling wave
     * along the look direction, queues a shrapnel burst near its end, and stacks inertia.
     */
    private static boolean executeTectonicFaultline(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        // Cost scales with the support gem's costMult, and a null support counts as 1.0. Example:
        // a costMult of 1.5 gives 30 Rage, and the message below truncates it with an int cast.
        float cost = 20.0f * (support != null ? support.costMult : 1.0f);
        // When method_7337 returns true the Rage check is skipped. On failure the method returns
        // before anything is spent or any cooldown is set.
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        // This call runs even when the check above was skipped, so it receives the full cost in
        // either case.
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();
        // The rank is clamped to at least 1 so the (rank - 1) growth term is never negative, even
        // when getRank returns 0.
        int rank = Math.max(1, HammerMasteryHelper.getRank(player, "hmr_ert_fissure"));
        float inertiaMult = getInertiaDamageMultiplier(player);
        // Base damage is 26 plus 4.5 per rank above 1, times inertia. Example: rank 3 with a
        // multiplier of 1.3 gives (26 + 9) × 1.3 = 45.5 before weapon scaling and the support
        // roll.
        float damage = evaluateSpellDamage(player, slotted, (26.0f + (rank - 1) * 4.5f) * inertiaMult, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.RED, support);
        // The cooldown is scaled by cooldownMult, rounded, and kept at 10 or more. Example: 160 ×
        // 0.5 gives 80, while a multiplier of 0.05 would give 8 and is raised to 10.
        int cd = Math.max(10, Math.round(160.0f * (support != null ? support.cooldownMult : 1.0f)));
        net.minecraft.class_243 dir = player.method_5828(1.0f).method_1029();
        SpellEngineNetwork.broadcastCombatAnimation(player, "hmr_fissure", 16);
        player.method_18800(dir.field_1352 * 0.4, -0.5, dir.field_1350 * 0.4);
        player.field_6037 = true;
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15248, 1.2f, 0.65f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_28973, net.minecraft.class_3419.field_15248, 1.4f, 0.7f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14833, net.minecraft.class_3419.field_15248, 1.1f, 0.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14649, net.minecraft.class_3419.field_15248, 1.0f, 0.6f);
        net.minecraft.class_243 start = player.method_19538().method_1031(0, 0.2, 0);
        // The callback runs for each entity the wave reaches, with the wave's current step
        // position. Damage is captured now, so inertia gained or lost before the wave arrives does
        // not change it.
        net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper.scheduleTravelingWave(world, player, start, dir, 14.0, 2.0, 2.6f, 0.76f, 0.25f, 0.05f, "TECTONIC_FAULTLINE", support, (e, stepPos) -> {
            net.dalsavik.spellengine.physics.SpellWorldInteractions.applyVacuumSuction(world, stepPos, 3.5f, 0.6f);
            e.method_5643(world.method_48963().method_48802(player), damage);
            // The pull vector points from the entity toward the wave step and is scaled to 0.4. It
            // is added to the current velocity together with a 0.28 lift rather than replacing the
            // velocity.
            net.minecraft.class_243 pull = stepPos.method_1020(e.method_19538()).method_1029().method_1021(0.4);
            e.method_18799(e.method_18798().method_1031(pull.field_1352, 0.28, pull.field_1350));
            e.field_6037 = true;
            applyOnHitSupport(player, e, damage, support);
        });
        // The burst point lies 12 blocks from the start along the normalized look direction,
        // measured from the 0.2-raised starting point.
        net.minecraft.class_243 terminus = start.method_1019(dir.method_1021(12.0));
        // The shrapnel burst fires 7 ticks later for 40 percent of the cast damage. Example: 45
        // damage gives 18 per enemy in the burst box.
        ACTIVE_EFFECTS.add(new ScheduledHammerEffect(world, player, terminus, damage * 0.4f, "ROCK_SHRAPNEL_BURST", 0.76f, 0.25f, 0.05f, 7));
        // Inertia is added after damage was computed, so the new charge boosts later casts, not
        // this one.
        addInertia(player);
        // The echo is centred 4 blocks ahead of the player's position at the moment of casting,
        // not on the wave terminus.
        scheduleEchoIfNeeded(player, player.method_19538().method_1019(dir.method_1021(4.0)), damage, 0.76f, 0.25f, 0.05f, support);
        // The cooldown is keyed by the SkillNodeId string read from the slotted stack's tag when
        // method_7985 is true; otherwise an empty string is passed.
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§6* Activated: Tectonic Faultline!").method_27692(net.minecraft.class_124.field_1065), true);
        return true;
    }

    /**
     * Leap slam: launches the player forward and up, and leaves the impact to a landing callback.
     * Inertia is spent at cast time, after it has already boosted this cast's damage.
     */
    private static boolean executeColossusEarthbreaker(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 30.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();
        int rank = Math.max(1, HammerMasteryHelper.getRank(player, "hmr_ert_colossus"));
        float inertiaMult = getInertiaDamageMultiplier(player);
        float damage = evaluateSpellDamage(player, slotted, (45.0f + (rank - 1) * 7.5f) * inertiaMult, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.RED, support);
        // The area scales with aoeMult, and a null support counts as 1.0. The same radius is used
        // for the nova, the ring, the earth interaction and the damage box at landing.
        float aoe = 8.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(240.0f * (support != null ? support.cooldownMult : 1.0f)));
        net.minecraft.class_243 dir = player.method_5828(1.0f).method_1029();
        SpellEngineNetwork.broadcastCombatAnimation(player, "hmr_colossus", 20);
        // The launch sets velocity directly to a 1.05 upward component plus 0.95 of the look
        // direction horizontally.
        player.method_18800(dir.field_1352 * 0.95, 1.05, dir.field_1350 * 0.95);
        player.field_6037 = true;
        // field_6017 is reset to zero both at launch and again inside the landing callback.
        player.field_6017 = 0.0f;
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14702, net.minecraft.class_3419.field_15248, 1.2f, 0.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14550, net.minecraft.class_3419.field_15248, 1.4f, 0.7f);
        // The lambda runs later, when scheduleLandingSlam triggers it, and uses the damage and aoe
        // captured now. Everything inside, including the echo, happens only if that callback is
        // invoked.
        net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper.scheduleLandingSlam(world, player, 4, 45, landingPos -> {
            player.field_6017 = 0.0f;
            SpellEngineNetwork.broadcastPlayerNova(world, landingPos, aoe, 20, "COLOSSUS_CRATER", 0.76f, 0.25f, 0.05f);
            SpellEngineNetwork.spawnFloorIndicatorRing(world, landingPos, aoe, 0.96f, 0.62f, 0.04f);
            world.method_43128(null, landingPos.field_1352, landingPos.field_1351, landingPos.field_1350, net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15248, 1.5f, 0.5f);
            world.method_43128(null, landingPos.field_1352, landingPos.field_1351, landingPos.field_1350, net.minecraft.class_3417.field_14833, net.minecraft.class_3419.field_15248, 1.4f, 0.6f);
            world.method_43128(null, landingPos.field_1352, landingPos.field_1351, landingPos.field_1350, net.minecraft.class_3417.field_15026, net.minecraft.class_3419.field_15248, 1.6f, 0.6f);
            net.dalsavik.spellengine.physics.SpellWorldInteractions.applyEarthInteraction(world, landingPos, aoe, player);
            // The landing box is aoe wide on each horizontal side and a fixed 3 vertically, so a
            // larger aoeMult widens the area without raising it.
            List<net.minecraft.class_1309> targets = world.method_8390(net.minecraft.class_1309.class, new net.minecraft.class_238(landingPos.method_1023(aoe, 3, aoe), landingPos.method_1031(aoe, 3, aoe)), e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));
            for (net.minecraft.class_1309 t : targets) {
                t.method_5643(world.method_48963().method_48802(player), damage);
                t.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 80, 3, false, false, true));
                t.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5911, 100, 2, false, false, true));
                applyOnHitSupport(player, t, damage, support);
            }
            // The echo is queued from inside the callback, so it is centred on the landing point
            // and depends on the landing happening.
            scheduleEchoIfNeeded(player, landingPos, damage, 0.76f, 0.25f, 0.05f, support);
        });
        // One charge is removed immediately at cast time, not at landing. With no entry this does
        // nothing, and momentum stacks stay as they are.
        consumeInertia(player);
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§6* Activated: Colossus Earthbreaker!").method_27692(net.minecraft.class_124.field_1065), true);
        return true;
    }

    /**
     * Ground slam centred on the player's feet. Base damage is a flat 22 times inertia with no
     * rank term, and enemies are driven downward and given two timed effects.
     */
    private static boolean executeKineticTremorSlam(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 15.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();
        float inertiaMult = getInertiaDamageMultiplier(player);
        // Example: with an inertia multiplier of 1.45 the base becomes 22 × 1.45 = 31.9 before
        // weapon scaling.
        float damage = evaluateSpellDamage(player, slotted, (22.0f * inertiaMult), net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.RED, support);
        float aoe = 5.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(140.0f * (support != null ? support.cooldownMult : 1.0f)));
        net.minecraft.class_243 pos = player.method_19538();
        SpellEngineNetwork.broadcastCombatAnimation(player, "hmr_tremor", 14);
        player.method_18800(0, -0.6, 0);
        player.field_6037 = true;
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, net.minecraft.class_3417.field_14649, net.minecraft.class_3419.field_15248, 1.2f, 0.75f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, net.minecraft.class_3417.field_28977, net.minecraft.class_3419.field_15248, 1.4f, 0.5f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, net.minecraft.class_3417.field_14833, net.minecraft.class_3419.field_15248, 1.3f, 0.6f);
        SpellEngineNetwork.spawnFloorIndicatorRing(world, pos, aoe, 0.7f, 0.33f, 0.04f);
        SpellEngineNetwork.broadcastPlayerNova(world, pos, aoe, 12, "TREMOR_SLAM", 0.76f, 0.25f, 0.05f);
        // The box is aoe wide on each horizontal side and 2 vertically. Example: an aoeMult of 1.2
        // widens it from 5 to 6 blocks each way.
        List<net.minecraft.class_1309> targets = world.method_8390(net.minecraft.class_1309.class, new net.minecraft.class_238(pos.method_1023(aoe, 2, aoe), pos.method_1031(aoe, 2, aoe)), e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));
        for (net.minecraft.class_1309 t : targets) {
            t.method_5643(world.method_48963().method_48802(player), damage);
            // Each target's velocity is replaced by a straight downward 1.2, so any horizontal
            // motion it had is cleared.
            t.method_18800(0, -1.2, 0);
            t.field_6037 = true;
            t.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 60, 4, false, false, true));
            t.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5911, 80, 2, false, false, true));
            applyOnHitSupport(player, t, damage, support);
        }
        // Stacking inertia after the hits means the charge raises the next cast, not this one.
        addInertia(player);
        scheduleEchoIfNeeded(player, pos, damage, 0.76f, 0.25f, 0.05f, support);
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§6* Activated: Kinetic Tremor Slam!").method_27692(net.minecraft.class_124.field_1065), true);
        return true;
    }

    /**
     * Short forward lunge and strike on a small box 2 blocks ahead, with downward force and two
     * timed effects on each enemy hit.
     */
    private static boolean executeConcussiveSkullcracker(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 15.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();
        net.minecraft.class_243 dir = player.method_5828(1.0f).method_1029();
        float inertiaMult = getInertiaDamageMultiplier(player);
        float damage = evaluateSpellDamage(player, slotted, 24.0f * inertiaMult, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.RED, support);
        float aoe = 2.5f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(120.0f * (support != null ? support.cooldownMult : 1.0f)));
        SpellEngineNetwork.broadcastCombatAnimation(player, "hmr_skullcracker", 13);
        player.method_18800(dir.field_1352 * 0.85, 0.05, dir.field_1350 * 0.85);
        player.field_6037 = true;
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14833, net.minecraft.class_3419.field_15248, 1.3f, 1.4f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_17265, net.minecraft.class_3419.field_15248, 0.9f, 0.85f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14999, net.minecraft.class_3419.field_15248, 1.2f, 0.7f);
        // The strike centre is 2 blocks along the normalized look direction from the feet
        // position. When looking steeply down or up, much of that offset is vertical, so the box
        // moves off the ground plane.
        net.minecraft.class_243 strikeCenter = player.method_19538().method_1019(dir.method_1021(2.0));
        SpellEngineNetwork.broadcastPlayerNova(world, strikeCenter, aoe + 0.5f, 10, "SKULLCRACKER", 0.76f, 0.25f, 0.05f);
        // The box is 2.5 by aoeMult on each horizontal side and only 1.5 vertically, which keeps
        // the strike tight around the centre.
        net.minecraft.class_238 strikeBox = new net.minecraft.class_238(strikeCenter.method_1023(aoe, 1.5, aoe), strikeCenter.method_1031(aoe, 1.5, aoe));
        List<net.minecraft.class_1309> targets = world.method_8390(net.minecraft.class_1309.class, strikeBox, e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));
        for (net.minecraft.class_1309 t : targets) {
            // For class_1657 targets, method_7284 is called with true whenever method_6039 is
            // true, before the damage is applied.
            if (t.method_6039() && t instanceof net.minecraft.class_1657 tp) { tp.method_7284(true); }
            t.method_5643(world.method_48963().method_48802(player), damage);
            t.method_18800(0, -1.0, 0);
            t.field_6037 = true;
            t.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 50, 4, false, false, true));
            t.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5911, 80, 2, false, false, true));
            applyOnHitSupport(player, t, damage, support);
        }
        addInertia(player);
        scheduleEchoIfNeeded(player, strikeCenter, damage, 0.76f, 0.25f, 0.05f, support);
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§6* Activated: Concussive Skullcracker!").method_27692(net.minecraft.class_124.field_1065), true);
        return true;
    }

    /**
     * Earth avatar: a flat 35 base damage with no inertia multiplier. It sends four fault lines
     * outward along the axes, queues a shrapnel burst at the end of each, and hands a 300-tick
     * duration to HammerCombatEvents.
     */
    private static boolean executeEarthshakerAvatar(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 40.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();
        net.minecraft.class_243 pos = player.method_19538();
        float damage = evaluateSpellDamage(player, slotted, 35.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.RED, support);
        int cd = Math.max(10, Math.round(480.0f * (support != null ? support.cooldownMult : 1.0f)));
        SpellEngineNetwork.broadcastCombatAnimation(player, "hmr_earthshaker_avatar", 20);
        player.method_18800(0, -0.6, 0);
        player.field_6037 = true;
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, net.minecraft.class_3417.field_38075, net.minecraft.class_3419.field_15248, 1.2f, 0.8f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, net.minecraft.class_3417.field_23118, net.minecraft.class_3419.field_15248, 1.3f, 0.6f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15248, 1.2f, 0.6f);
        SpellEngineNetwork.broadcastPlayerNova(world, pos, 16.0f, 25, "EARTHSHAKER_AVATAR", 0.76f, 0.25f, 0.05f);
        SpellEngineNetwork.spawnFloorIndicatorRing(world, pos, 16.0f, 0.96f, 0.62f, 0.04f);
        // Four fixed world-axis directions are used, so the lines ignore where the player is
        // looking.
        net.minecraft.class_243[] directions = { new net.minecraft.class_243(1, 0, 0), new net.minecraft.class_243(-1, 0, 0), new net.minecraft.class_243(0, 0, 1), new net.minecraft.class_243(0, 0, -1) };
        for (net.minecraft.class_243 rDir : directions) {
            // Steps fall at 2, 4, 6 and 8 blocks, giving four pulses and four suction points per
            // direction, sixteen of each in total.
            for (int i = 2; i <= 8; i += 2) {
                net.minecraft.class_243 step = pos.method_1019(rDir.method_1021(i));
                SpellEngineNetwork.broadcastPlayerNova(world, step, 3.0f, 14, "TECTONIC_FAULTLINE", 0.76f, 0.25f, 0.05f);
                net.dalsavik.spellengine.physics.SpellWorldInteractions.applyVacuumSuction(world, step, 3.5f, 0.5f);
            }
            net.minecraft.class_243 term = pos.method_1019(rDir.method_1021(8.0));
            // Each of the four directions queues its own burst 8 blocks out, firing 8 ticks later
            // at full cast damage. Any enemy inside more than one burst box is hit once per box.
            ACTIVE_EFFECTS.add(new ScheduledHammerEffect(world, player, term, damage, "ROCK_SHRAPNEL_BURST", 0.76f, 0.25f, 0.05f, 8));
        }
        net.dalsavik.skills.hammer.HammerCombatEvents.activateEarthshakerAvatar(player, 300);
        // Inertia is added although this cast's damage ignored it, so the charge only affects
        // later casts.
        addInertia(player);
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§6* Ascended: Earthshaker Colossus Avatar!").method_27695(net.minecraft.class_124.field_1065, net.minecraft.class_124.field_1067), true);
        return true;
    }

    /**
     * Stationary storm zone at the player's feet. Its damage is computed once now and reused by
     * every strike of the zone.
     */
    private static boolean executeHeavensWrathStorm(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 30.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();
        net.minecraft.class_243 pos = player.method_19538();
        float damage = evaluateSpellDamage(player, slotted, 25.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.BLUE, support);
        int cd = Math.max(10, Math.round(300.0f * (support != null ? support.cooldownMult : 1.0f)));
        SpellEngineNetwork.broadcastCombatAnimation(player, "hmr_stormcall", 18);
        player.method_18800(0, 0.12, 0);
        player.field_6037 = true;
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, net.minecraft.class_3417.field_14865, net.minecraft.class_3419.field_15248, 1.5f, 0.85f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, net.minecraft.class_3417.field_14896, net.minecraft.class_3419.field_15248, 1.4f, 1.0f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, net.minecraft.class_3417.field_14703, net.minecraft.class_3419.field_15248, 1.2f, 1.4f);
        SpellEngineNetwork.broadcastPlayerNova(world, pos, 12.0f, 20, "STORM_STATIONARY", 0.0f, 0.9f, 1.0f);
        SpellEngineNetwork.spawnFloorIndicatorRing(world, pos, 12.0f, 0.98f, 0.80f, 0.08f);
        // A 200-tick zone fires ten strikes, one every 20 ticks, each hitting one random enemy in
        // range. The zone stays where it was cast even if the player walks away.
        ACTIVE_EFFECTS.add(new ScheduledHammerEffect(world, player, pos, damage, "STORM_ZONE", 0.0f, 0.9f, 1.0f, 200));
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§b⚡ Activated: Heaven's Wrath Storm!").method_27692(net.minecraft.class_124.field_1075), true);
        return true;
    }

    /**
     * Hammer throw: for each direction from getMultishotDirections it draws a lightning arc to a
     * point 20 blocks out, hits along the ray, and queues a return trip 8 ticks later.
     */
    private static boolean executeMjolnirsJudgment(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 25.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();
        net.minecraft.class_243 dir = player.method_5828(1.0f).method_1029();
        float damage = evaluateSpellDamage(player, slotted, 34.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.BLUE, support);
        int cd = Math.max(10, Math.round(180.0f * (support != null ? support.cooldownMult : 1.0f)));
        SpellEngineNetwork.broadcastCombatAnimation(player, "hmr_mjolnir", 14);
        // The player is pushed backward, against the throw, by a quarter of the horizontal look
        // direction.
        player.method_18800(-dir.field_1352 * 0.25, 0.05, -dir.field_1350 * 0.25);
        player.field_6037 = true;
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_15001, net.minecraft.class_3419.field_15248, 1.3f, 0.75f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14956, net.minecraft.class_3419.field_15248, 1.2f, 1.4f);
        net.minecraft.class_243 start = player.method_33571();
        // The support gem decides how many throw directions there are. Each direction repeats the
        // hits and queues its own recall, so an entity crossed by two rays is hit twice.
        List<net.minecraft.class_243> throwDirs = net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper.getMultishotDirections(dir, support);
        for (net.minecraft.class_243 tDir : throwDirs) {
            List<net.minecraft.class_243> lightningArc = new ArrayList<>();
            lightningArc.add(start);
            // Arc points fall at 2, 5, 8, 11, 14, 17 and 20 blocks, which is seven pulses with the
            // last one on the apex.
            for (int i = 2; i <= 20; i += 3) {
                net.minecraft.class_243 pt = start.method_1019(tDir.method_1021(i));
                lightningArc.add(pt);
                SpellEngineNetwork.broadcastPlayerNova(world, pt, 2.5f, 10, "MJOLNIR_SPIN", 0.0f, 0.9f, 1.0f);
            }
            SpellEngineNetwork.broadcastChainLightning(world, lightningArc, "MJOLNIR_TRAIL");
            net.minecraft.class_243 apex = start.method_1019(tDir.method_1021(20.0));
            // The outbound ray runs from the eye position to the apex with width 2.2.
            List<net.minecraft.class_1309> hit = net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper.getEntitiesAlongRay(world, player, start, apex, 2.2);
            for (net.minecraft.class_1309 e : hit) {
                e.method_5643(world.method_48963().method_48809(), damage);
                e.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5912, 60, 0, false, false, true));
                applyOnHitSupport(player, e, damage, support);
            }
            // Full damage is stored on the recall; executeMjolnirRecall applies 75 percent of it.
            // Example: 40 on the throw gives 30 on the return.
            ACTIVE_EFFECTS.add(new ScheduledHammerEffect(world, player, apex, damage, "MJOLNIR_RECALL", 0.0f, 0.9f, 1.0f, 8));
        }
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§b⚡ Hurl: Mjolnir's Judgment!").method_27692(net.minecraft.class_124.field_1075), true);
        return true;
    }

    /**
     * Ground strike centred 2 blocks ahead of the feet. It triggers an earth interaction and
     * damages enemies in range.
     */
    private static boolean executeThunderstrikeImpact(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 20.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();
        net.minecraft.class_243 dir = player.method_5828(1.0f).method_1029();
        net.minecraft.class_243 center = player.method_19538().method_1019(dir.method_1021(2.0));
        float damage = evaluateSpellDamage(player, slotted, 26.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.BLUE, support);
        float aoe = 4.5f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(140.0f * (support != null ? support.cooldownMult : 1.0f)));
        SpellEngineNetwork.broadcastCombatAnimation(player, "hmr_thunderstrike", 15);
        player.method_18800(dir.field_1352 * 0.3, -0.6, dir.field_1350 * 0.3);
        player.field_6037 = true;
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, net.minecraft.class_3417.field_14956, net.minecraft.class_3419.field_15248, 1.4f, 0.95f);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, net.minecraft.class_3417.field_14833, net.minecraft.class_3419.field_15248, 1.1f, 1.2f);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, net.minecraft.class_3417.field_15016, net.minecraft.class_3419.field_15248, 1.2f, 0.8f);
        SpellEngineNetwork.broadcastPlayerNova(world, center, aoe, 12, "THUNDERSTRIKE", 0.0f, 0.9f, 1.0f);
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, aoe, 0.98f, 0.80f, 0.08f);
        // The earth interaction uses the same aoe as the damage box, so a larger aoeMult widens
        // both together.
        net.dalsavik.spellengine.physics.SpellWorldInteractions.applyEarthInteraction(world, center, aoe, player);
        List<net.minecraft.class_1309> targets = world.method_8390(net.minecraft.class_1309.class, new net.minecraft.class_238(center.method_1023(aoe, 2, aoe), center.method_1031(aoe, 2, aoe)), e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));
        for (net.minecraft.class_1309 t : targets) {
            t.method_5643(world.method_48963().method_48809(), damage);
            applyOnHitSupport(player, t, damage, support);
        }
        scheduleEchoIfNeeded(player, center, damage, 0.0f, 0.9f, 1.0f, support);
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§b⚡ Activated: Thunderstrike Impact!").method_27692(net.minecraft.class_124.field_1075), true);
        return true;
    }

    /**
     * Burst around the player's feet. Each enemy in range gets method_6012, then a fresh timed
     * effect, then damage and support effects, in that order.
     */
    private static boolean executeEMPDischarge(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 20.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();
        net.minecraft.class_243 pos = player.method_19538();
        float damage = evaluateSpellDamage(player, slotted, 20.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.BLUE, support);
        float aoe = 8.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(180.0f * (support != null ? support.cooldownMult : 1.0f)));
        SpellEngineNetwork.broadcastCombatAnimation(player, "hmr_emp", 14);
        player.method_18800(0, -0.4, 0);
        player.field_6037 = true;
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, net.minecraft.class_3417.field_19344, net.minecraft.class_3419.field_15248, 1.4f, 1.6f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, net.minecraft.class_3417.field_15203, net.minecraft.class_3419.field_15248, 0.8f, 1.8f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, net.minecraft.class_3417.field_19199, net.minecraft.class_3419.field_15248, 1.2f, 1.3f);
        SpellEngineNetwork.broadcastPlayerNova(world, pos, aoe, 14, "EMP_PULSE", 0.0f, 0.9f, 1.0f);
        List<net.minecraft.class_1309> targets = world.method_8390(net.minecraft.class_1309.class, new net.minecraft.class_238(pos.method_1023(aoe, 2, aoe), pos.method_1031(aoe, 2, aoe)), e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));
        for (net.minecraft.class_1309 t : targets) {
            // Called first for each target, ahead of the new class_1293 and the damage, so
            // whatever it changes happens before both of them.
            t.method_6012();
            t.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 80, 2, false, false, true));
            t.method_5643(world.method_48963().method_48809(), damage);
            applyOnHitSupport(player, t, damage, support);
        }
        scheduleEchoIfNeeded(player, pos, damage, 0.0f, 0.9f, 1.0f, support);
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§b⚡ Activated: EMP Sonic Blast!").method_27692(net.minecraft.class_124.field_1075), true);
        return true;
    }

    /**
     * Storm avatar: spends Rage and sets a cooldown but computes no damage here. It only plays
     * sounds, sends a nova, and passes a 400-tick duration to HammerCombatEvents.
     */
    private static boolean executeThunderboltAvatar(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 40.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();
        net.minecraft.class_243 pos = player.method_19538();
        int cd = Math.max(10, Math.round(480.0f * (support != null ? support.cooldownMult : 1.0f)));
        SpellEngineNetwork.broadcastCombatAnimation(player, "hmr_thunderbolt_avatar", 22);
        player.method_18800(0, 0.45, 0);
        player.field_6037 = true;
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, net.minecraft.class_3417.field_14896, net.minecraft.class_3419.field_15248, 1.5f, 0.8f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, net.minecraft.class_3417.field_14865, net.minecraft.class_3419.field_15248, 1.5f, 1.0f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, net.minecraft.class_3417.field_14700, net.minecraft.class_3419.field_15248, 1.4f, 1.2f);
        SpellEngineNetwork.broadcastPlayerNova(world, pos, 16.0f, 25, "THUNDERBOLT_AVATAR", 0.0f, 0.9f, 1.0f);
        net.dalsavik.skills.hammer.HammerCombatEvents.activateThunderboltAvatar(player, 400);
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§b⚡ Ascended: Lord of the Thunderbolts!").method_27695(net.minecraft.class_124.field_1075, net.minecraft.class_124.field_1067), true);
        return true;
    }

    /**
     * Places a 160-tick sanctified zone at the player's feet. The zone pulses eight times,
     * damaging enemies and healing players with the damage computed here.
     */
    private static boolean executeSanctifiedGroundSlam(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 25.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();
        net.minecraft.class_243 pos = player.method_19538();
        float damage = evaluateSpellDamage(player, slotted, 16.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.BLUE, support);
        int cd = Math.max(10, Math.round(240.0f * (support != null ? support.cooldownMult : 1.0f)));
        SpellEngineNetwork.broadcastCombatAnimation(player, "hmr_sanctify", 18);
        player.method_18800(0, -0.5, 0);
        player.field_6037 = true;
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, net.minecraft.class_3417.field_14891, net.minecraft.class_3419.field_15248, 1.4f, 1.1f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, net.minecraft.class_3417.field_43154, net.minecraft.class_3419.field_15248, 1.5f, 1.4f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, net.minecraft.class_3417.field_14833, net.minecraft.class_3419.field_15248, 1.0f, 1.6f);
        SpellEngineNetwork.spawnFloorIndicatorRing(world, pos, 8.0f, 1.0f, 0.84f, 0.0f);
        SpellEngineNetwork.broadcastPlayerNova(world, pos, 8.0f, 20, "CONSECRATED_SANCTUARY", 1.0f, 0.84f, 0.0f);
        // The stored damage is reused by every pulse. Example: a stored 16 deals 16 per pulse, or
        // 25.6 to targets where method_5999 is true, and heals players for max(3, 7.2) = 7.2.
        ACTIVE_EFFECTS.add(new ScheduledHammerEffect(world, player, pos, damage, "SANCTIFIED_ZONE", 1.0f, 0.84f, 0.0f, 160));
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§e☀ Activated: Sanctified Ground Slam!").method_27692(net.minecraft.class_124.field_1054), true);
        return true;
    }

    /**
     * Marks a point by raycast from the eye up to 24 blocks and detonates a pillar there 8 ticks
     * later.
     */
    private static boolean executeSolarFlarePillar(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 25.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 32.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.BLUE, support);
        int cd = Math.max(10, Math.round(180.0f * (support != null ? support.cooldownMult : 1.0f)));
        net.minecraft.class_243 eye = player.method_33571();
        net.minecraft.class_243 look = player.method_5828(1.0f);
        net.minecraft.class_243 end = eye.method_1019(look.method_1021(24.0));
        // A block ray from the eye to the 24-block end point, excluding the player.
        net.minecraft.class_3965 hit = world.method_17742(new net.minecraft.class_3959(eye, end, net.minecraft.class_3959.class_3960.field_17558, net.minecraft.class_3959.class_242.field_1348, player));
        // When the result type equals field_1333, the ray end point is used instead of the hit
        // location, so the pillar always has a target even when nothing was hit.
        net.minecraft.class_243 targetPos = hit.method_17783() != net.minecraft.class_239.class_240.field_1333 ? hit.method_17784() : end;
        SpellEngineNetwork.broadcastCombatAnimation(player, "hmr_solar_pillar", 18);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14703, net.minecraft.class_3419.field_15248, 1.4f, 1.5f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14931, net.minecraft.class_3419.field_15248, 0.9f, 1.8f);
        SpellEngineNetwork.broadcastTargetedCalldown(world, targetPos, 8, 30, "SOLAR_FLARE_PILLAR");
        SpellEngineNetwork.spawnFloorIndicatorRing(world, targetPos, 6.0f, 1.0f, 0.84f, 0.0f);
        // Detonation is queued for 8 ticks, and any ECHO_STRIKE echo for 12, so the echo at the
        // same point follows the pillar by four ticks.
        ACTIVE_EFFECTS.add(new ScheduledHammerEffect(world, player, targetPos, damage, "SOLAR_PILLAR_DETONATE", 1.0f, 0.84f, 0.0f, 8));
        scheduleEchoIfNeeded(player, targetPos, damage, 1.0f, 0.84f, 0.0f, support);
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§e☀ Activated: Solar Flare Pillar!").method_27692(net.minecraft.class_124.field_1054), true);
        return true;
    }

    /**
     * Leap slam with holy damage. Like Colossus, the impact runs in a landing callback using
     * damage captured at cast time, but it neither uses nor spends inertia.
     */
    private static boolean executeDivineRetributionSlam(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 35.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();
        net.minecraft.class_243 dir = player.method_5828(1.0f).method_1029();
        float damage = evaluateSpellDamage(player, slotted, 46.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.BLUE, support);
        float aoe = 7.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(260.0f * (support != null ? support.cooldownMult : 1.0f)));
        SpellEngineNetwork.broadcastCombatAnimation(player, "hmr_divine_judgment", 20);
        player.method_18800(dir.field_1352 * 0.9, 1.1, dir.field_1350 * 0.9);
        player.field_6037 = true;
        player.field_6017 = 0.0f;
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14572, net.minecraft.class_3419.field_15248, 1.2f, 1.4f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_26980, net.minecraft.class_3419.field_15248, 1.3f, 1.2f);
        net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper.scheduleLandingSlam(world, player, 4, 45, landingPos -> {
            player.field_6017 = 0.0f;
            // The nova is drawn one block wider than the damage radius, while the ring and box
            // both use aoe.
            SpellEngineNetwork.broadcastPlayerNova(world, landingPos, aoe + 1.0f, 25, "SOLAR_CRATER", 1.0f, 0.84f, 0.0f);
            SpellEngineNetwork.spawnFloorIndicatorRing(world, landingPos, aoe, 1.0f, 0.98f, 0.92f);
            world.method_43128(null, landingPos.field_1352, landingPos.field_1351, landingPos.field_1350, net.minecraft.class_3417.field_14931, net.minecraft.class_3419.field_15248, 1.5f, 0.9f);
            world.method_43128(null, landingPos.field_1352, landingPos.field_1351, landingPos.field_1350, net.minecraft.class_3417.field_14703, net.minecraft.class_3419.field_15248, 1.4f, 1.2f);
            world.method_43128(null, landingPos.field_1352, landingPos.field_1351, landingPos.field_1350, net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15248, 1.3f, 0.7f);
            net.dalsavik.spellengine.physics.SpellWorldInteractions.applyEarthInteraction(world, landingPos, aoe, player);
            List<net.minecraft.class_1309> targets = world.method_8390(net.minecraft.class_1309.class, new net.minecraft.class_238(landingPos.method_1023(aoe, 3, aoe), landingPos.method_1031(aoe, 3, aoe)), e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));
            for (net.minecraft.class_1309 t : targets) {
                // Targets where method_5999 is true take double damage. Example: 46 becomes 92,
                // and that doubled value is what applyOnHitSupport receives below.
                float holyDmg = damage * (t.method_5999() ? 2.0f : 1.0f);
                t.method_5643(world.method_48963().method_48831(), holyDmg);
                t.method_5639(8);
                t.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5912, 160, 0, false, false, true));
                // Unlike most casts, this passes the multiplied holyDmg to the support helper
                // rather than the base damage.
                applyOnHitSupport(player, t, holyDmg, support);
            }
            // The heal is applied once per landing, even with no targets, at max(10, 35 percent of
            // damage). Example: 46 damage heals 16.1.
            player.method_6025(Math.max(10.0f, damage * 0.35f));
            // The echo uses the unmultiplied damage, so it deals half of the base value, not half
            // of holyDmg.
            scheduleEchoIfNeeded(player, landingPos, damage, 1.0f, 0.84f, 0.0f, support);
        });
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§e☀ Activated: Divine Retribution Slam!").method_27692(net.minecraft.class_124.field_1054), true);
        return true;
    }

    /**
     * Short forward sweep centred 2.5 blocks ahead. It deals holy damage at 1.5 times to targets
     * where method_5999 is true and applies one timed effect to each enemy hit.
     */
    private static boolean executeDawnRadiantSweep(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 15.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();
        net.minecraft.class_243 dir = player.method_5828(1.0f).method_1029();
        float damage = evaluateSpellDamage(player, slotted, 22.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.BLUE, support);
        float aoe = 3.5f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(120.0f * (support != null ? support.cooldownMult : 1.0f)));
        SpellEngineNetwork.broadcastCombatAnimation(player, "hmr_dawn_radiance", 14);
        player.method_18800(dir.field_1352 * 0.7, 0.05, dir.field_1350 * 0.7);
        player.field_6037 = true;
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14706, net.minecraft.class_3419.field_15248, 1.3f, 1.2f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_26946, net.minecraft.class_3419.field_15248, 1.4f, 1.6f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_15119, net.minecraft.class_3419.field_15248, 1.0f, 1.5f);
        net.minecraft.class_243 center = player.method_19538().method_1019(dir.method_1021(2.5));
        // The nova is half a block wider than the damage box, which is aoe on each horizontal side
        // and 1.5 vertically.
        SpellEngineNetwork.broadcastPlayerNova(world, center, aoe + 0.5f, 12, "DAWN_RADIANCE", 1.0f, 0.84f, 0.0f);
        net.minecraft.class_238 sweepBox = new net.minecraft.class_238(center.method_1023(aoe, 1.5, aoe), center.method_1031(aoe, 1.5, aoe));
        List<net.minecraft.class_1309> targets = world.method_8390(net.minecraft.class_1309.class, sweepBox, e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));
        for (net.minecraft.class_1309 t : targets) {
            // Example: 22 base damage after scaling gives 33 to targets where method_5999 is true;
            // that value also goes to the support helper.
            float holyDmg = damage * (t.method_5999() ? 1.5f : 1.0f);
            t.method_5643(world.method_48963().method_48831(), holyDmg);
            t.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5912, 120, 0, false, false, true));
            applyOnHitSupport(player, t, holyDmg, support);
        }
        scheduleEchoIfNeeded(player, center, damage, 1.0f, 0.84f, 0.0f, support);
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§e☀ Activated: Dawn Radiant Sweep!").method_27692(net.minecraft.class_124.field_1054), true);
        return true;
    }

    /**
     * Sun avatar: spends Rage, launches the player upward, plays effects, and passes a 500-tick
     * duration to HammerCombatEvents. It computes no damage here.
     */
    private static boolean executeSunforgedAvatar(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 45.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();
        net.minecraft.class_243 pos = player.method_19538();
        // At a base of 500, this has the longest cooldown of the hammer casts. Even so, a
        // cooldownMult of 0.01 would round to 5 and be raised to the floor of 10.
        int cd = Math.max(10, Math.round(500.0f * (support != null ? support.cooldownMult : 1.0f)));
        SpellEngineNetwork.broadcastCombatAnimation(player, "hmr_solar_avatar", 22);
        player.method_18800(0, 0.35, 0);
        player.field_6037 = true;
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, net.minecraft.class_3417.field_14931, net.minecraft.class_3419.field_15248, 1.3f, 1.1f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, net.minecraft.class_3417.field_15045, net.minecraft.class_3419.field_15248, 1.5f, 1.5f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, net.minecraft.class_3417.field_23116, net.minecraft.class_3419.field_15248, 1.4f, 1.2f);
        SpellEngineNetwork.broadcastPlayerNova(world, pos, 12.0f, 25, "SUNFORGED_AVATAR", 1.0f, 0.84f, 0.0f);
        net.dalsavik.skills.hammer.HammerCombatEvents.activateSunforgedAvatar(player, 500);
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§e☀ Ascended: Sunforged Avatar of Justice!").method_27695(net.minecraft.class_124.field_1054, net.minecraft.class_124.field_1067), true);
        return true;
    }
}
