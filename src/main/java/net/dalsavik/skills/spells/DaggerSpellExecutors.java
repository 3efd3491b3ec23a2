/*
 * Casts the dagger skill-tree spells for a player and runs their delayed effects from a shared
 * tick. executeDaggerSpell maps a node id to one executor. Each executor checks and spends energy,
 * gets damage from evaluateSpellDamage, applies its immediate hits and sets the slot's cooldown.
 * Longer effects go into static collections: echo pulses, ground zones, decoys, flurries and
 * rift-walk timers, which tickServer counts down and fires. Bleed combo points are a per-target
 * counter shared across spells: several spells add to it, Arterial Sunder consumes it and a death
 * hook evicts it.
 */
package net.dalsavik.skills.spells;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper;
import net.dalsavik.ancientmagic.supportgem.SupportGemType;
import net.dalsavik.core.gear.WeaponScalingHelper;
import net.dalsavik.skills.dagger.DaggerCombatEvents;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.physics.SpellWorldInteractions;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1569;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * All declared fields and methods are static, so every caster shares the same queues and maps; the
 * nested holder classes are mutable records that the tick drivers advance in place.
 */
public class DaggerSpellExecutors {

    // Helper scheduler classes
    private static class ScheduledEcho {
        final class_3218 world;
        final class_3222 caster;
        /**
         * Fixed centre captured when the echo is queued; executeEchoPulse builds its box around
         * this point, not around any entity's later position.
         */
        final class_243 targetPos;
        /**
         * Flat damage dealt once to each entity caught when the pulse fires; it is not re-scaled
         * at that time.
         */
        final float damage;
        final String spellName;
        /**
         * Countdown that is decremented before it is tested, once per tickServer call; a value of
         * 40 fires and is dequeued on the 40th call.
         */
        int delayTicks;

        ScheduledEcho(class_3218 world, class_3222 caster, class_243 targetPos, float damage, String spellName, int delayTicks) {
            this.world = world;
            this.caster = caster;
            this.targetPos = targetPos;
            this.damage = damage;
            this.spellName = spellName;
            this.delayTicks = delayTicks;
        }
    }

    /**
     * Periodic area effect; tickServer decrements remainingTicks and calls pulseGroundZone
     * whenever the new count is an exact multiple of pulseInterval.
     */
    private static class GroundZonePulse {
        final class_3218 world;
        final class_3222 caster;
        /**
         * Captured at cast time, so a zone placed around the player stays at that spot while the
         * player moves.
         */
        final class_243 center;
        final float radius;
        final float damagePerPulse;
        /**
         * Compared with equals in pulseGroundZone, so the match is case-sensitive; a string
         * matching none of the three branches keeps the zone alive without ever affecting
         * anything.
         */
        final String type; // "ACID_POOL", "MIASMA", "ECLIPSE"
        /**
         * Starts at the full duration and counts down to zero; the zone is removed on the call
         * that brings it to zero or below.
         */
        int remainingTicks;
        /**
         * Must be nonzero, because tickServer computes remainingTicks % pulseInterval and a zero
         * divisor throws ArithmeticException inside the synchronized loop.
         */
        int pulseInterval;

        GroundZonePulse(class_3218 world, class_3222 caster, class_243 center, float radius, float damagePerPulse, String type, int durationTicks, int pulseInterval) {
            this.world = world;
            this.caster = caster;
            this.center = center;
            this.radius = radius;
            this.damagePerPulse = damagePerPulse;
            this.type = type;
            this.remainingTicks = durationTicks;
            this.pulseInterval = pulseInterval;
        }
    }

    /**
     * Keeps a reference to the spawned decoy so the expiry burst can leave it out of the damage
     * query and discard it afterwards.
     */
    private static class ScheduledDecoyClone {
        final class_3218 world;
        final class_3222 caster;
        final class_1531 decoy;
        /**
         * The cast origin; the taunt queries and the expiry burst are centred here, not on the
         * decoy entity's current position.
         */
        final class_243 pos;
        int remainingTicks;

        ScheduledDecoyClone(class_3218 world, class_3222 caster, class_1531 decoy, class_243 pos, int ticks) {
            this.world = world;
            this.caster = caster;
            this.decoy = decoy;
            this.pos = pos;
            this.remainingTicks = ticks;
        }
    }

    private static class ScheduledFlurryStrike {
        final class_3218 world;
        final class_3222 caster;
        /**
         * The same entity is struck every round; a round is skipped if it is null or method_5805
         * reports false, but that round is still counted.
         */
        final class_1309 primaryTarget;
        final float damagePerStrike;
        /**
         * Besides ending the flurry, this value sets the round's angle in tickFlurries through the
         * expression 4 - strikesRemaining.
         */
        int strikesRemaining;
        int delayTicks;

        ScheduledFlurryStrike(class_3218 world, class_3222 caster, class_1309 primaryTarget, float damagePerStrike, int strikes) {
            this.world = world;
            this.caster = caster;
            this.primaryTarget = primaryTarget;
            this.damagePerStrike = damagePerStrike;
            this.strikesRemaining = strikes;
            // A starting delay of 3 means the first follow-up lands on the third tickFlurries call
            // after queuing; tickFlurries resets it to 3 after every round.
            this.delayTicks = 3;
        }
    }

    /**
     * Concurrent queue, so casts can add while tickServer iterates; its weakly consistent iterator
     * supports remove and may or may not show entries added during a pass.
     */
    private static final Queue<ScheduledEcho> ACTIVE_ECHOS = new ConcurrentLinkedQueue<>();
    /**
     * Single add calls lock internally, but iterating a synchronized list needs its monitor to be
     * held by hand, which is why tickServer wraps its zone loop in synchronized (ACTIVE_ZONES).
     */
    private static final List<GroundZonePulse> ACTIVE_ZONES = Collections.synchronizedList(new ArrayList<>());
    /**
     * Values count down by one per tickServer call, and an entry is removed at 1 instead of being
     * decremented to 0.
     */
    private static final Map<UUID, Integer> RIFT_WALK_IMMUNITY = new ConcurrentHashMap<>(); // UUID -> ticks remaining
    /**
     * Keyed by the struck entity's uuid, not by the caster's; addBleedComboPoints caps values at
     * 5, and entries leave only through consume, clearPlayer or the death hook.
     */
    private static final Map<UUID, Integer> BLEED_COMBO_POINTS = new ConcurrentHashMap<>(); // Target Entity UUID -> Bleed Stacks

    /** Clears all per-player runtime state for a player. */
    public static void clearPlayer(UUID uuid) {
        // ConcurrentHashMap rejects null keys, so the early return keeps remove from throwing; a
        // player uuid is dropped from both maps, which also clears bleed points stacked on that
        // player as a target.
        if (uuid == null) return;
        RIFT_WALK_IMMUNITY.remove(uuid);
        BLEED_COMBO_POINTS.remove(uuid);
    }
    private static final Queue<ScheduledDecoyClone> ACTIVE_DECOYS = new ConcurrentLinkedQueue<>();
    private static final Queue<ScheduledFlurryStrike> ACTIVE_FLURRIES = new ConcurrentLinkedQueue<>();

    static {
        // Memory-safety hook: evict a target's bleed-combo stacks the instant it
        // dies, preventing unbounded growth of BLEED_COMBO_POINTS.
        ServerLivingEntityEvents.AFTER_DEATH.register(
                (entity, damageSource) -> {
                    // Registered once, when the class initialises; removal uses the dead entity's
                    // method_5667 uuid, the same key that addBleedComboPoints writes.
                    if (entity != null) {
                        BLEED_COMBO_POINTS.remove(entity.method_5667());
                    }
                });
    }

    // ==================== BLEED COMBO TRACKERS ====================

    public static int getBleedComboPoints(class_1309 target) {
        // Read-only peek: a null target or an absent entry reports 0 without creating an entry.
        if (target == null) return 0;
        return BLEED_COMBO_POINTS.getOrDefault(target.method_5667(), 0);
    }

    public static void addBleedComboPoints(class_1309 target, int points) {
        if (target == null) return;
        // compute treats a missing entry as 0 and clamps the sum at 5 atomically for that key: 4
        // existing points plus 3 stores 5, not 7.
        BLEED_COMBO_POINTS.compute(target.method_5667(), (k, v) -> Math.min(5, (v == null ? 0 : v) + points));
    }

    public static int consumeBleedComboPoints(class_1309 target) {
        if (target == null) return 0;
        // remove reads and clears in one step, so two spells consuming the same target cannot both
        // collect the same stack.
        Integer val = BLEED_COMBO_POINTS.remove(target.method_5667());
        return val != null ? val : 0;
    }

    public static boolean isRiftWalkIntangible(UUID playerId) {
        // True only while an entry exists with a positive count; after a put of 50 this stays true
        // for 49 tickServer calls and turns false on the 50th, when the entry holding 1 is
        // removed.
        return RIFT_WALK_IMMUNITY.containsKey(playerId) && RIFT_WALK_IMMUNITY.get(playerId) > 0;
    }

    // ==================== SERVER TICK DRIVERS ====================

    public static void tickServer() {
        // 1. Process Disruption Echoes
        if (!ACTIVE_ECHOS.isEmpty()) {
            // Echoes are handled first in each tick; each one is decremented, and one that reaches
            // zero is taken off the queue before its pulse runs, so it fires exactly once.
            Iterator<ScheduledEcho> it = ACTIVE_ECHOS.iterator();
            while (it.hasNext()) {
                ScheduledEcho echo = it.next();
                echo.delayTicks--;
                if (echo.delayTicks <= 0) {
                    it.remove();
                    executeEchoPulse(echo);
                }
            }
        }

        // 2. Process Persistent Ground Zones
        if (!ACTIVE_ZONES.isEmpty()) {
            // The isEmpty check outside the lock is only a shortcut; the iteration and the
            // removals below happen while holding the list's monitor.
            synchronized (ACTIVE_ZONES) {
                Iterator<GroundZonePulse> it = ACTIVE_ZONES.iterator();
                while (it.hasNext()) {
                    GroundZonePulse zone = it.next();
                    zone.remainingTicks--;
                    // With 160 and 20, pulses land when the new count is 140, 120 and so on down
                    // to 0, eight pulses and none on the first call; with 160 and 40 there are
                    // four, at 120, 80, 40 and 0.
                    if (zone.remainingTicks % zone.pulseInterval == 0) {
                        pulseGroundZone(zone);
                    }
                    // The pulse check runs before this removal, so the final pulse at zero still
                    // fires on the call that retires the zone.
                    if (zone.remainingTicks <= 0) {
                        it.remove();
                    }
                }
            }
        }

        // 3. Process Shadow Decoys
        tickDecoys();

        // 4. Process Flurry Strikes
        tickFlurries();

        // 5. Clean Rift Walker Immunity
        if (!RIFT_WALK_IMMUNITY.isEmpty()) {
            // removeIf runs before replaceAll, so an entry holding 1 is dropped instead of being
            // left at 0, and every other entry then loses one.
            RIFT_WALK_IMMUNITY.entrySet().removeIf(e -> e.getValue() <= 1);
            RIFT_WALK_IMMUNITY.replaceAll((k, v) -> v - 1);
        }
    }

    private static void tickDecoys() {
        // Each decoy record is decremented once per call; taunts and the expiry burst are both
        // driven from that single count.
        if (ACTIVE_DECOYS.isEmpty()) return;
        Iterator<ScheduledDecoyClone> it = ACTIVE_DECOYS.iterator();
        while (it.hasNext()) {
            ScheduledDecoyClone dec = it.next();
            dec.remainingTicks--;

            // Pulse taunt aggro to all nearby mobs every 0.5 seconds (10 ticks)
            if (dec.remainingTicks % 10 == 0 && dec.world != null) {
                // Starting from 80, the count reaches multiples of ten at 70, 60 and so on down to
                // 0, so there are eight taunts and the last shares a call with the burst. The box
                // spans ±16 horizontally and ±6 vertically around pos, keeps entities whose
                // method_5805 is true, and passes the decoy to each one's method_5980.
                List<class_1308> nearbyMobs = dec.world.method_8390(class_1308.class,
                        new class_238(dec.pos.method_1023(16.0, 6.0, 16.0), dec.pos.method_1031(16.0, 6.0, 16.0)), class_1309::method_5805);
                for (class_1308 mob : nearbyMobs) {
                    mob.method_5980(dec.decoy);
                }
                SpellEngineNetwork.broadcastPlayerNova(dec.world, dec.pos.method_1031(0.0, 0.8, 0.0), 1.2f, 6, "DECOY_TAUNT_PULSE", 0.2f, 0.2f, 0.25f);
            }

            // Expiry at zero or below plays the burst effects and sounds at the stored pos, then
            // applies damage and effects to whatever is caught around it.
            if (dec.remainingTicks <= 0) {
                if (dec.world != null) {
                    // Smoke burst when the decoy expires
                    SpellEngineNetwork.broadcastPlayerNova(dec.world, dec.pos, 5.0f, 16, "DECOY_SMOKE_BURST", 0.15f, 0.15f, 0.18f);
                    dec.world.method_43128(null, dec.pos.field_1352, dec.pos.field_1351, dec.pos.field_1350, class_3417.field_15152, class_3419.field_15248, 1.2f, 1.4f);
                    dec.world.method_43128(null, dec.pos.field_1352, dec.pos.field_1351, dec.pos.field_1350, class_3417.field_15102, class_3419.field_15248, 1.4f, 0.8f);
                    SpellEngineNetwork.spawnFloorIndicatorRing(dec.world, dec.pos, 5.0f, 0.15f, 0.15f, 0.18f);

                    // Damage, blind and slow enemies caught in the burst
                    List<class_1309> caught = dec.world.method_8390(class_1309.class,
                            new class_238(dec.pos.method_1023(5.0, 2.0, 5.0), dec.pos.method_1031(5.0, 2.0, 5.0)),
                            e -> e != dec.caster && e != dec.decoy && e.method_5805() &&
                                    (e instanceof class_1569 || e instanceof class_1308));
                    // The burst box is ±5 horizontally and ±2 vertically; the filter leaves out
                    // the caster and the decoy, keeps only class_1569 or class_1308 instances, and
                    // deals a fixed 35 that does not go through evaluateSpellDamage.
                    for (class_1309 e : caught) {
                        e.method_5643(dec.world.method_48963().method_48802(dec.caster), 35.0f);
                        e.method_6092(new class_1293(class_1294.field_5919, 80, 1));
                        e.method_6092(new class_1293(class_1294.field_5909, 60, 2));
                    }

                    // The decoy is discarded only if it is still non-null and alive; the record
                    // leaves the queue either way.
                    if (dec.decoy != null && dec.decoy.method_5805()) {
                        dec.decoy.method_31472();
                    }
                }
                // Removal sits outside the world null check, so a record without a world still
                // leaves the queue once its count runs out.
                it.remove();
            }
        }
    }

    private static void tickFlurries() {
        // Flurries run after decoys in the same tick; each record fires one strike every third
        // call until its strikes are used up.
        if (ACTIVE_FLURRIES.isEmpty()) return;
        Iterator<ScheduledFlurryStrike> it = ACTIVE_FLURRIES.iterator();
        while (it.hasNext()) {
            ScheduledFlurryStrike flurry = it.next();
            flurry.delayTicks--;
            if (flurry.delayTicks <= 0) {
                // The delay resets before the alive check, so skipped rounds keep the same
                // three-call rhythm as real ones.
                flurry.delayTicks = 3;
                // A dead or missing target, caster or world skips the strike body, but
                // strikesRemaining is still decremented below, so the flurry ends on schedule.
                if (flurry.primaryTarget != null && flurry.primaryTarget.method_5805() && flurry.caster != null && flurry.world != null) {
                    // Reposition caster to varying cardinal offsets rapidly
                    int strikeIndex = 4 - flurry.strikesRemaining;
                    // strikeIndex is 4 - strikesRemaining; with 3 strikes queued the rounds use
                    // indices 1, 2 and 3, which gives angles of 90°, 180° and 270°, and with 5
                    // queued they use -1 through 3.
                    double angle = (Math.PI / 2.0) * strikeIndex; // 4 cardinals
                    class_243 targetPos = flurry.primaryTarget.method_19538();
                    // The offset is 1.6 horizontally at that angle plus 0.2 up: for index 1, cos
                    // is about 0 and sin is 1, so dashPos is targetPos plus (0, 0.2, 1.6).
                    class_243 dashPos = targetPos.method_1031(Math.cos(angle) * 1.6, 0.2, Math.sin(angle) * 1.6);

                    // The caster is moved with method_20620, field_6017 is zeroed and a small
                    // vertical value goes to method_18800, with field_6037 set true after the
                    // velocity call as elsewhere in this class.
                    flurry.caster.method_20620(dashPos.field_1352, dashPos.field_1351, dashPos.field_1350);
                    flurry.caster.field_6017 = 0f;
                    flurry.caster.method_18800(0, 0.12, 0);
                    flurry.caster.field_6037 = true;

                    // Reset the target's damage cooldown so every strike lands
                    flurry.primaryTarget.field_6008 = 0;
                    // Each round adds one bleed point, so a fresh target hit by the opening strike
                    // and three follow-ups holds 4 points, and the cap of 5 is reached with five
                    // follow-ups.
                    flurry.primaryTarget.method_5643(flurry.world.method_48963().method_48831(), flurry.damagePerStrike);
                    addBleedComboPoints(flurry.primaryTarget, 1);

                    flurry.world.method_43128(null, dashPos.field_1352, dashPos.field_1351, dashPos.field_1350, class_3417.field_14879, class_3419.field_15248, 1.2f, 1.5f);
                    flurry.world.method_43128(null, dashPos.field_1352, dashPos.field_1351, dashPos.field_1350, class_3417.field_15016, class_3419.field_15248, 1.4f, 1.3f);
                    SpellEngineNetwork.broadcastPlayerNova(flurry.world, targetPos, 2.0f, 6, "FLURRY_CROSS_CUT", 0.9f, 0.1f, 0.2f);
                }
                flurry.strikesRemaining--;
                if (flurry.strikesRemaining <= 0) {
                    it.remove();
                }
            }
        }
    }

    private static void executeEchoPulse(ScheduledEcho echo) {
        // Returns before any effect when caster or world is null; the echo has already been
        // dequeued by tickServer, so it is simply lost.
        if (echo.caster == null || echo.world == null) return;
        SpellEngineNetwork.broadcastPlayerNova(echo.world, echo.targetPos, 3.0f, 14, "DAGGER_ECHO_PULSE", 0.95f, 0.2f, 0.35f);
        echo.world.method_43128(null, echo.targetPos.field_1352, echo.targetPos.field_1351, echo.targetPos.field_1350, class_3417.field_14706, class_3419.field_15248, 0.8f, 1.8f);

        // Damage all hostiles around the echo point
        List<class_1309> targets = echo.world.method_8390(class_1309.class,
                new class_238(echo.targetPos.method_1023(3.5, 2.0, 3.5), echo.targetPos.method_1031(3.5, 2.0, 3.5)),
                e -> e != echo.caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        // Caught entities are class_1569 or class_1308 instances, alive and not the caster, inside
        // ±3.5 horizontally and ±2 vertically of targetPos; each takes the stored damage with a
        // source built from the caster.
        for (class_1309 target : targets) {
            target.method_5643(echo.world.method_48963().method_48802(echo.caster), echo.damage);
        }
    }

    private static void pulseGroundZone(GroundZonePulse zone) {
        // Branches on the exact type string; each branch uses its own vertical extents around the
        // centre: MIASMA -2/+3, ACID_POOL -1/+2, ECLIPSE -2.5/+3.5, all ±radius horizontally.
        if (zone.world == null || zone.caster == null) return;
        if ("MIASMA".equals(zone.type)) {
            // Miasma pulses show both the nova and the floor ring on every pulse, then damage and
            // apply one status effect to each entity inside.
            SpellEngineNetwork.broadcastPlayerNova(zone.world, zone.center, zone.radius, 15, "MIASMA_PULSE", 0.06f, 0.72f, 0.50f);
            SpellEngineNetwork.spawnFloorIndicatorRing(zone.world, zone.center, zone.radius, 0.06f, 0.72f, 0.50f);
            List<class_1309> enemies = zone.world.method_8390(class_1309.class,
                    new class_238(zone.center.method_1023(zone.radius, 2.0, zone.radius), zone.center.method_1031(zone.radius, 3.0, zone.radius)),
                    e -> e != zone.caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
            for (class_1309 e : enemies) {
                // Ground-zone damage in all three branches uses the method_48831 source rather
                // than one built from the caster.
                e.method_5643(zone.world.method_48963().method_48831(), zone.damagePerPulse);
                e.method_6092(new class_1293(class_1294.field_5899, 80, 1));
            }
        } else if ("ACID_POOL".equals(zone.type)) {
            // Acid pulses add a sound and apply two status effects to each entity caught in the
            // shallower box.
            SpellEngineNetwork.broadcastPlayerNova(zone.world, zone.center, zone.radius, 14, "ACID_POOL_PULSE", 0.35f, 0.90f, 0.15f);
            SpellEngineNetwork.spawnFloorIndicatorRing(zone.world, zone.center, zone.radius, 0.35f, 0.90f, 0.15f);
            zone.world.method_43128(null, zone.center.field_1352, zone.center.field_1351, zone.center.field_1350, class_3417.field_19198, class_3419.field_15248, 0.8f, 1.6f);

            List<class_1309> enemies = zone.world.method_8390(class_1309.class,
                    new class_238(zone.center.method_1023(zone.radius, 1.0, zone.radius), zone.center.method_1031(zone.radius, 2.0, zone.radius)),
                    e -> e != zone.caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
            for (class_1309 e : enemies) {
                e.method_5643(zone.world.method_48963().method_48831(), zone.damagePerPulse);
                e.method_6092(new class_1293(class_1294.field_5911, 40, 1));
                e.method_6092(new class_1293(class_1294.field_5909, 40, 1));
            }
        } else if ("ECLIPSE".equals(zone.type)) {
            // Eclipse pulses show no floor ring here; executeAbyssalEclipse draws one ring once,
            // at cast.
            SpellEngineNetwork.broadcastPlayerNova(zone.world, zone.center, zone.radius, 18, "ECLIPSE_PULSE", 0.48f, 0.22f, 0.93f);
            zone.world.method_43128(null, zone.center.field_1352, zone.center.field_1351, zone.center.field_1350, class_3417.field_23116, class_3419.field_15248, 0.9f, 1.4f);
            List<class_1309> enemies = zone.world.method_8390(class_1309.class,
                    new class_238(zone.center.method_1023(zone.radius, 2.5, zone.radius), zone.center.method_1031(zone.radius, 3.5, zone.radius)),
                    e -> e != zone.caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
            for (class_1309 e : enemies) {
                e.method_5643(zone.world.method_48963().method_48831(), zone.damagePerPulse);
                e.method_6092(new class_1293(class_1294.field_5920, 80, 2));

                // Light suction push of 0.28 toward center
                class_243 pull = zone.center.method_1020(e.method_19538()).method_1029().method_1021(0.28);
                e.method_18800(pull.field_1352, 0.15, pull.field_1350);
                e.field_6037 = true;
            }
        }
    }

    // ==================== DAMAGE PIPELINE HELPER ====================

    private static float evaluateSpellDamage(class_3222 player, class_1799 slotted, float baseDamage, WeaponScalingHelper.RgbCategory rgb, SupportGemType support) {
        // Uses the method_6079 stack only when the method_6047 stack is empty and the other is
        // not; otherwise the method_6047 stack is used even when both are empty.
        class_1799 weapon = player.method_6047();
        if (weapon.method_7960() && !player.method_6079().method_7960()) {
            weapon = player.method_6079();
        }

        // The scaling multiplier is fixed at 1.0 here; spell-specific multipliers such as the
        // backstab 2.5 are applied by callers to the returned value.
        float raw = WeaponScalingHelper.calculateSpellDamage(player, weapon, baseDamage, rgb, 1.0f);

        // Soul Feast Bonus (+4% per stack)
        int soulFeast = DaggerCombatEvents.getSoulFeastStacks(player);
        // Each stack adds 4%: three stacks turn a raw 20 into 22.4, and zero or negative counts
        // leave raw unchanged. The support roll below sees the boosted value.
        if (soulFeast > 0) {
            raw *= (1.0f + (soulFeast * 0.04f));
        }

        // Apply the support gem damage roll
        return SupportGemCombatHelper.rollSupportDamage(player, raw, support);
    }

    // ==================== SPELL DISPATCH ====================

    public static boolean executeDaggerSpell(class_3222 player, String nodeId, class_1799 slotted, int slot, SupportGemType support) {
        // Node ids are compared case-insensitively, and several aliases lead to the same executor;
        // a false result means either no match or a failed energy check inside the executor.
        if (nodeId == null || nodeId.isEmpty()) return false;

        // ASSASSIN
        if ("dag_asn_backstab".equalsIgnoreCase(nodeId) || "dag_ass_ambush".equalsIgnoreCase(nodeId)) {
            return executeBackstabExecution(player, slotted, support);
        }
        if ("dag_asn_deathmark".equalsIgnoreCase(nodeId) || "dag_asn_arterial".equalsIgnoreCase(nodeId) || "dag_ass_mark".equalsIgnoreCase(nodeId)) {
            return executeArterialSunder(player, slotted, support);
        }
        if ("dag_asn_smoke".equalsIgnoreCase(nodeId) || "dag_asn_vanish".equalsIgnoreCase(nodeId) || "dag_ass_smoke".equalsIgnoreCase(nodeId)) {
            return executeSmokeBombVanish(player, slotted, support);
        }
        if ("dag_asn_fan".equalsIgnoreCase(nodeId) || "dag_ass_fan".equalsIgnoreCase(nodeId)) {
            return executeFanOfDaggers(player, slotted, support);
        }
        if ("dag_asn_keystone".equalsIgnoreCase(nodeId) || "dag_ass_phantom".equalsIgnoreCase(nodeId)) {
            return executeShadowGrandmasterFlurry(player, slotted, support);
        }

        // GREEN CATEGORY (TOXIC)
        if ("dag_ven_spores".equalsIgnoreCase(nodeId) || "dag_ven_dart".equalsIgnoreCase(nodeId)) {
            return executeFungalSporeInjection(player, slotted, support);
        }
        if ("dag_ven_pool".equalsIgnoreCase(nodeId) || "dag_ven_vial".equalsIgnoreCase(nodeId)) {
            return executeCorrosiveAcidPool(player, slotted, support);
        }
        if ("dag_ven_detonate".equalsIgnoreCase(nodeId) || "dag_ven_rupture".equalsIgnoreCase(nodeId)) {
            return executeVileBloomDetonation(player, slotted, support);
        }
        if ("dag_ven_cloud".equalsIgnoreCase(nodeId) || "dag_ven_miasma".equalsIgnoreCase(nodeId)) {
            return executeNoxiousMiasmaOutbreak(player, slotted, support);
        }
        if ("dag_ven_keystone".equalsIgnoreCase(nodeId) || "dag_ven_plague".equalsIgnoreCase(nodeId)) {
            return executeBlightSovereignOverdrive(player, slotted, support);
        }

        // BLUE CATEGORY (VOIDBORN)
        if ("dag_vst_gravity".equalsIgnoreCase(nodeId) || "dag_umb_tether".equalsIgnoreCase(nodeId)) {
            return executeGravitationalSingularityPull(player, slotted, support);
        }
        if ("dag_vst_rift".equalsIgnoreCase(nodeId) || "dag_umb_veil".equalsIgnoreCase(nodeId)) {
            return executeRiftWalk(player, slotted, support);
        }
        if ("dag_vst_step".equalsIgnoreCase(nodeId) || "dag_umb_step".equalsIgnoreCase(nodeId)) {
            return executeShadowstepStrike(player, slotted, support);
        }
        if ("dag_vst_eclipse".equalsIgnoreCase(nodeId) || "dag_umb_clone".equalsIgnoreCase(nodeId)) {
            return executeAbyssalEclipse(player, slotted, support);
        }
        if ("dag_vst_keystone".equalsIgnoreCase(nodeId) || "dag_umb_collapse".equalsIgnoreCase(nodeId)) {
            return executeVoidbornSingularityCollapse(player, slotted, support);
        }

        // Unrecognised ids end here without touching energy, cooldowns or any queue.
        return false;
    }

    // ─────────────────────────────────────────────────────────────
    // BACKSTAB EXECUTION
    // Dashes forward and strikes the first enemy along a 4.2m ray. Compares the target's facing
    // with the direction to the caster; if the caster is behind it (dot < -0.35), it's a back-stab!
    // Deals 250% damage and sets Bleed Combo state on target (+3 points!).
    // ─────────────────────────────────────────────────────────────
    private static boolean executeBackstabExecution(class_3222 player, class_1799 slotted, SupportGemType support) {
        // Cost scales by the gem's costMult, for example 0.8 gives 12, shown through an int cast
        // in the message; a null support counts as 1.0 for every multiplier in this class.
        float cost = 15.0f * (support != null ? support.costMult : 1.0f); // Cost: 15 Energy
        // The energy check is skipped when method_7337 is true, but consumeEnergy below is still
        // called in that case.
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }

        // Energy is spent before the target search, so a cast that hits nothing still costs energy
        // and still sets the cooldown.
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        float baseDamage = evaluateSpellDamage(player, slotted, 16.0f, WeaponScalingHelper.RgbCategory.GREEN, support);
        // Cooldown is 50 times cooldownMult, rounded and floored at 10: a 0.5 multiplier gives 25,
        // and 0.1 gives 5, which is raised to 10. Every executor uses this formula with its own
        // base.
        int cd = Math.max(10, Math.round(50 * (support != null ? support.cooldownMult : 1.0f))); // 2.5s cooldown

        SpellEngineNetwork.broadcastCombatAnimation(player, "dagger_backstab", 12);

        // Forward dash momentum
        class_243 look = player.method_5828(1.0f).method_1029();
        // Dash uses only the horizontal parts of the normalised look vector times 0.9, with 0.15
        // as the vertical argument, so looking downward shortens the push.
        player.method_18800(look.field_1352 * 0.9, 0.15, look.field_1350 * 0.9);
        player.field_6037 = true;

        class_243 eyePos = player.method_33571();
        // Reach is 4.2 scaled by aoeMult, so an area gem also lengthens this ray, for example to
        // 6.3 at 1.5.
        class_243 reachEnd = eyePos.method_1019(look.method_1021(4.2 * (support != null ? support.aoeMult : 1.0f)));
        // The helper returns entities within 1.4 of the eye-to-reach segment; only element 0 is
        // struck, so the order of the returned list decides the victim.
        List<class_1309> victims = SupportGemCombatHelper.getEntitiesAlongRay(world, player, eyePos, reachEnd, 1.4f);

        if (!victims.isEmpty()) {
            class_1309 target = victims.get(0);
            // Points from the target's position to the player's, so it and targetLook are both
            // unit vectors and their dot product runs from -1 to 1.
            class_243 toAttacker = player.method_19538().method_1020(target.method_19538()).method_1029();
            class_243 targetLook = target.method_5828(1.0f).method_1029();

            // Dot Product < -0.35 means the player is positioned behind the mob
            double dot = toAttacker.method_1026(targetLook);
            // A target facing +x with the player on its -x side gives toAttacker (-1,0,0) and dot
            // -1, a backstab; standing directly in front gives +1, and standing beside it gives 0,
            // which does not qualify.
            boolean isBackstab = dot < -0.35;

            // A base of 20 becomes 50 on a backstab; the same finalDamage feeds the hit, the
            // on-hit support and the echo strike.
            float finalDamage = isBackstab ? (baseDamage * 2.5f) : baseDamage;
            target.method_5643(world.method_48963().method_48802(player), finalDamage);
            SupportGemCombatHelper.applyOnHitSupport(player, target, finalDamage, support);

            if (isBackstab) {
                // Back-stab momentum carryover: keep dashing and start sprinting
                player.method_18800(look.field_1352 * 0.75, 0.1, look.field_1350 * 0.75);
                player.method_5728(true);
                player.field_6037 = true;

                // Three points on top of existing stacks, capped at 5; a frontal hit adds just 1.
                addBleedComboPoints(target, 3);
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15016, class_3419.field_15248, 1.4f, 1.3f);
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14840, class_3419.field_15248, 1.2f, 0.7f);
                SpellEngineNetwork.broadcastPlayerNova(world, target.method_19538(), 2.5f, 10, "BACKSTAB_CRIT_NOVA", 0.9f, 0.1f, 0.15f);
                player.method_7353(class_2561.method_43470("§c🗡 CRITICAL BACKSTAB! 2.5x Crit (" + (int)finalDamage + " dmg) + 3 Bleed Points!").method_27692(class_124.field_1061), true);
            } else {
                addBleedComboPoints(target, 1);
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14840, class_3419.field_15248, 1.0f, 1.0f);
            }
            SupportGemCombatHelper.scheduleEchoStrike(world, player, target.method_19538(), 2.5f, finalDamage, false, support, 0.9f, 0.1f, 0.15f);
        } else {
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14706, class_3419.field_15248, 1.0f, 1.6f);
        }

        // The cooldown key is the slotted stack's "SkillNodeId" tag string when method_7985 is
        // true; otherwise an empty string is passed.
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        return true;
    }

    // ─────────────────────────────────────────────────────────────
    // ARTERIAL SUNDER (DEATHMARK RUPTURE)
    // Strikes the first enemy along a 4.2m ray. Reads target's current Bleed Combo Points.
    // Deals heavy weapon damage + 8 damage per bleed point stack, clearing the points.
    // ─────────────────────────────────────────────────────────────
    private static boolean executeArterialSunder(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 20.0f * (support != null ? support.costMult : 1.0f); // Cost: 20 Energy
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }

        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        float baseDamage = evaluateSpellDamage(player, slotted, 18.0f, WeaponScalingHelper.RgbCategory.GREEN, support);
        int cd = Math.max(10, Math.round(80 * (support != null ? support.cooldownMult : 1.0f))); // 4.0s cooldown

        SpellEngineNetwork.broadcastCombatAnimation(player, "dagger_arterial", 14);
        class_243 look = player.method_5828(1.0f).method_1029();

        // Unlike Backstab, the 4.2 reach here is not scaled by aoeMult; the ray width is again
        // 1.4.
        List<class_1309> targets = SupportGemCombatHelper.getEntitiesAlongRay(world, player, player.method_33571(), player.method_33571().method_1019(look.method_1021(4.2)), 1.4f);

        if (!targets.isEmpty()) {
            class_1309 target = targets.get(0);
            // Points are consumed before the damage is dealt, so the stack is cleared even if the
            // hit itself does nothing.
            int comboPoints = consumeBleedComboPoints(target);
            // Fallback order: consumed points if any, else 2 when the target has the field_5920
            // effect, else a floor of 1, so at least 8 bonus damage is always added.
            if (comboPoints <= 0 && target.method_6059(class_1294.field_5920)) {
                comboPoints = 2; // Treat withering as minor bleed if no points are present
            }
            if (comboPoints <= 0) comboPoints = 1; // Minimum value

            // Each point adds a flat 8 after scaling: a base of 30 with 5 points gives 70.
            float ruptureDamage = baseDamage + (comboPoints * 8.0f);
            target.method_5643(world.method_48963().method_48802(player), ruptureDamage);
            SupportGemCombatHelper.applyOnHitSupport(player, target, ruptureDamage, support);
            // The echo strike uses the full rupture damage, bonus included, with a radius of 3.
            SupportGemCombatHelper.scheduleEchoStrike(world, player, target.method_19538(), 3.0f, ruptureDamage, false, support, 0.85f, 0.05f, 0.10f);

            SpellEngineNetwork.broadcastPlayerNova(world, target.method_19538().method_1031(0, 1.0, 0), 2.2f, 10, "ARTERIAL_BLOOD_BURST", 0.85f, 0.05f, 0.05f);
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15016, class_3419.field_15248, 1.4f, 1.2f);
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14610, class_3419.field_15248, 1.3f, 1.6f);
            SpellEngineNetwork.broadcastPlayerNova(world, target.method_19538(), 3.0f, 12, "ARTERIAL_RUPTURE_NOVA", 0.85f, 0.05f, 0.10f);

            player.method_7353(class_2561.method_43470("§4🩸 Deathmark Rupture: Detonated " + comboPoints + " bleed points for " + (int)ruptureDamage + " damage!").method_27692(class_124.field_1079), true);
        } else {
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14706, class_3419.field_15248, 1.0f, 1.5f);
        }

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        return true;
    }

    // ─────────────────────────────────────────────────────────────
    // SMOKE BOMB VANISH / SHADOW DECOY
    // Deploys a large smoke cloud and leaps the player backward.
    // Spawns an armor stand shadow decoy clone. Nearby enemies forget player and lock onto decoy for 4.0s,
    // after which the decoy bursts into damaging smoke.
    // ─────────────────────────────────────────────────────────────
    private static boolean executeSmokeBombVanish(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 15.0f * (support != null ? support.costMult : 1.0f); // Cost: 15 Energy
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }

        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        // The area only sizes the burst nova; no damage is dealt at cast, only at the decoy's
        // expiry.
        float aoe = 5.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(160 * (support != null ? support.cooldownMult : 1.0f))); // 8.0s cooldown

        SpellEngineNetwork.broadcastCombatAnimation(player, "dagger_vanish", 14);

        // Leap backward and upward out of the smoke
        class_243 look = player.method_5828(1.0f).method_1029();
        // Reversed horizontal look times 1.05 with 0.32 as the vertical argument; looking along +x
        // sends the player toward -x.
        player.method_18800(-look.field_1352 * 1.05, 0.32, -look.field_1350 * 1.05);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15222, class_3419.field_15248, 1.3f, 0.7f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14610, class_3419.field_15248, 1.1f, 1.4f);
        // Position at cast; the decoy spawn, the retarget box and the queued record all use this
        // same point.
        class_243 origin = player.method_19538();
        SpellEngineNetwork.broadcastPlayerNova(world, origin, aoe, 18, "SMOKE_VANISH_BURST", 0.15f, 0.15f, 0.18f);

        // Grant Invisibility + Speed 3 to vanish seamlessly
        player.method_6092(new class_1293(class_1294.field_5905, 80, 0, false, false, true));
        player.method_6092(new class_1293(class_1294.field_5904, 80, 2, false, false, true));

        // Deploy Shadow Clone Decoy
        class_1531 decoy = new class_1531(world, origin.field_1352, origin.field_1351, origin.field_1350);
        // The decoy is named, configured through the listed setters and given two equipment stacks
        // before method_8649 adds it, so mobs are pointed at an entity already in the world.
        decoy.method_5665(class_2561.method_43470("§8Shadow Decoy"));
        decoy.method_5880(true);
        decoy.method_5648(false);
        decoy.method_5684(true);
        decoy.method_5875(true);

        // Dress the decoy's head and chest slots
        decoy.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8791));
        decoy.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8577));
        world.method_8649(decoy);

        // Hijack mob targets
        List<class_1308> nearbyMobs = world.method_8390(class_1308.class,
                new class_238(origin.method_1023(16.0, 6.0, 16.0), origin.method_1031(16.0, 6.0, 16.0)), class_1309::method_5805);
        // Every living class_1308 within ±16 horizontally and ±6 vertically is passed the decoy
        // through method_5980, with no caster exclusion needed since the caster is not a
        // class_1308.
        for (class_1308 mob : nearbyMobs) {
            mob.method_5980(decoy);
            // On-hit support runs with a nominal 8.0 for each retargeted mob, although the cast
            // itself deals no damage to them.
            SupportGemCombatHelper.applyOnHitSupport(player, mob, 8.0f, support);
        }

        // The 80 count is what tickDecoys decrements; this record drives the later taunts and the
        // expiry burst.
        ACTIVE_DECOYS.add(new ScheduledDecoyClone(world, player, decoy, origin, 80)); // 4 seconds

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§7💨 Vanished into shadows! Decoy clone active for 4s.").method_27692(class_124.field_1080), true);
        return true;
    }

    // ─────────────────────────────────────────────────────────────
    // FAN OF DAGGERS
    // Strikes every hostile around the caster at once, adding Bleed Combo points and Wither.
    // Multishot support increases both the damage and the Bleed points applied.
    // ─────────────────────────────────────────────────────────────
    private static boolean executeFanOfDaggers(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 25.0f * (support != null ? support.costMult : 1.0f); // Cost: 25 Energy
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }

        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 22.0f, WeaponScalingHelper.RgbCategory.GREEN, support);
        if (support == SupportGemType.MULTISHOT_SUPPORT) {
            // Multishot multiplies after the support roll: 30 becomes 43.5, and the same gem
            // raises the bleed points added below from 2 to 3.
            damage *= 1.45f;
        }
        float aoe = 7.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(90 * (support != null ? support.cooldownMult : 1.0f))); // 4.5s cooldown

        SpellEngineNetwork.broadcastCombatAnimation(player, "dagger_fan", 12);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14600, class_3419.field_15248, 1.3f, 1.2f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14706, class_3419.field_15248, 1.2f, 1.6f);

        SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), aoe, 14, "FAN_OF_DAGGERS", 0.9f, 0.2f, 0.25f);
                // The query box is the player's bounding box grown by aoe on every side, so reach
                // is measured from the box edges, not from the player's centre.
                List<class_1309> enemies = world.method_8390(class_1309.class, player.method_5829().method_1014(aoe),
                        e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
                for (class_1309 e : enemies) {
                    e.method_5643(world.method_48963().method_48802(player), damage);
                    addBleedComboPoints(e, support == SupportGemType.MULTISHOT_SUPPORT ? 3 : 2);
                    e.method_6092(new class_1293(class_1294.field_5920, 80, 1));
                    SupportGemCombatHelper.applyOnHitSupport(player, e, damage, support);
                    SpellEngineNetwork.broadcastPlayerNova(world, e.method_19538().method_1031(0, 1.0, 0), 1.2f, 8, "FAN_DAGGER_HIT", 0.9f, 0.2f, 0.25f);
                }
                // One echo strike is centred on the caster with the fan's radius, not one per
                // enemy.
                SupportGemCombatHelper.scheduleEchoStrike(world, player, player.method_19538(), aoe, damage, false, support, 0.9f, 0.2f, 0.25f);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        // The count in the message is the size of the query result, including entities on which
        // the damage call had no effect.
        player.method_7353(class_2561.method_43470("§c🗡 Fan of Daggers struck " + enemies.size() + " foes!").method_27692(class_124.field_1061), true);
        return true;
    }

    // ─────────────────────────────────────────────────────────────
    // SHADOW GRANDMASTER FLURRY
    // Lifts the caster into the air and strikes the first enemy along a 7.5m ray, then schedules
    // follow-up strikes every 3 ticks, each warping the caster to a different side of the target.
    // ─────────────────────────────────────────────────────────────
    private static boolean executeShadowGrandmasterFlurry(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 35.0f * (support != null ? support.costMult : 1.0f); // Cost: 35 Energy (Ultimate)
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }

        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        // The 11 base is per strike; the opening hit and every queued round reuse this one value,
        // computed once at cast.
        float damagePerHit = evaluateSpellDamage(player, slotted, 11.0f, WeaponScalingHelper.RgbCategory.GREEN, support);
        int cd = Math.max(10, Math.round(200 * (support != null ? support.cooldownMult : 1.0f))); // 10s cooldown

        SpellEngineNetwork.broadcastCombatAnimation(player, "dagger_execution", 16);

        // Aerial flurry takeoff
        player.field_6017 = 0f;
        // Horizontal velocity is halved and 0.25 is set as the vertical argument, after field_6017
        // is zeroed.
        player.method_18800(player.method_18798().field_1352 * 0.5, 0.25, player.method_18798().field_1350 * 0.5);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14879, class_3419.field_15248, 1.4f, 1.2f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15016, class_3419.field_15248, 1.4f, 0.8f);

        class_243 look = player.method_5828(1.0f).method_1029();
        // The longest and widest ray in the assassin set: 7.5 long, width 2.2, not scaled by
        // aoeMult.
        List<class_1309> targets = SupportGemCombatHelper.getEntitiesAlongRay(world, player, player.method_33571(), player.method_33571().method_1019(look.method_1021(7.5)), 2.2f);

        if (!targets.isEmpty()) {
            class_1309 primaryTarget = targets.get(0);
            // field_6008 is zeroed before the hit, the same step tickFlurries repeats before each
            // follow-up.
            primaryTarget.field_6008 = 0;
            primaryTarget.method_5643(world.method_48963().method_48831(), damagePerHit);
            addBleedComboPoints(primaryTarget, 1);
            // Support on-hit is told four times the per-hit damage up front, once, instead of once
            // per round.
            SupportGemCombatHelper.applyOnHitSupport(player, primaryTarget, damagePerHit * 4f, support);
            SpellEngineNetwork.broadcastPlayerNova(world, primaryTarget.method_19538().method_1031(0, 1.0, 0), 2.2f, 8, "FLURRY_CROSS_CUT", 0.9f, 0.1f, 0.2f);

            // Schedule the follow-up strikes
            int extraStrikes = (support == SupportGemType.ECHO_STRIKE || support == SupportGemType.MULTISHOT_SUPPORT) ? 5 : 3;
            ACTIVE_FLURRIES.add(new ScheduledFlurryStrike(world, player, primaryTarget, damagePerHit, extraStrikes));
        }

        // Cooldown and message apply even when the ray found nothing, in which case no flurry is
        // queued.
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§8⚔ SHADOW GRANDMASTER: 4-Hit Mid-Air Execution Flurry unleashed!").method_27692(class_124.field_1063), true);
        return true;
    }

    // ==================== GREEN CATEGORY (TOXIC) ====================

    // ─────────────────────────────────────────────────────────────
    // FUNGAL SPORE INJECTION
    // Speeds the caster toward the direction they are looking. Damages and poisons
    // entities along a 4.2m ray, and plants a spore burst on each of them that deals
    // 80% of the damage to hostiles around it 2.0 seconds later.
    // ─────────────────────────────────────────────────────────────
    private static boolean executeFungalSporeInjection(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 18.0f * (support != null ? support.costMult : 1.0f); // Cost: 18 Energy
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }

        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 18.0f, WeaponScalingHelper.RgbCategory.GREEN, support);
        int cd = Math.max(10, Math.round(60 * (support != null ? support.cooldownMult : 1.0f))); // 3.0s cooldown

        SpellEngineNetwork.broadcastCombatAnimation(player, "dagger_spores", 12);

        // Speed kinetic dash forward
        class_243 dir = player.method_5828(1.0f).method_1029();
        // Dash is 0.8 times the horizontal look with 0.15 as the vertical argument, applied before
        // the ray is cast from the eye position.
        player.method_18800(dir.field_1352 * 0.8, 0.15, dir.field_1350 * 0.8);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15095, class_3419.field_15248, 1.2f, 0.7f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14840, class_3419.field_15248, 1.1f, 1.4f);

        List<class_1309> targets = SupportGemCombatHelper.getEntitiesAlongRay(world, player, player.method_33571(), player.method_33571().method_1019(dir.method_1021(4.2)), 1.5);
        // Every entity along the ray is processed, not just the first, and each one gets its own
        // delayed burst.
        for (class_1309 t : targets) {
            t.method_5643(world.method_48963().method_48802(player), damage);
            t.method_6092(new class_1293(class_1294.field_5899, 120, 1));
            SupportGemCombatHelper.applyOnHitSupport(player, t, damage, support);
            // The burst is queued at the victim's position now, with 80% damage and a 40-call
            // delay: 25 damage schedules a 20-damage pulse that will not follow the victim.
            ACTIVE_ECHOS.add(new ScheduledEcho(world, player, t.method_19538(), damage * 0.8f, "Spore Burst", 40));
            SpellEngineNetwork.broadcastPlayerNova(world, t.method_19538().method_1031(0, 1.0, 0), 1.8f, 10, "SPORE_INJECTION_BURST", 0.15f, 0.85f, 0.25f);
        }
        // A separate support echo is placed 2 blocks ahead of the caster's feet along the look
        // direction, whatever the ray found.
        SupportGemCombatHelper.scheduleEchoStrike(world, player, player.method_19538().method_1019(dir.method_1021(2.0)), 3.0f, damage, false, support, 0.15f, 0.85f, 0.25f);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§2🍄 Fungal Spore Injection planted on target!").method_27692(class_124.field_1077), true);
        return true;
    }

    // ─────────────────────────────────────────────────────────────
    // CORROSIVE ACID POOL
    // Targets a point up to 8 blocks forward and deploys a 4.0m acid pool. Splashes enemies on impact,
    // then every 1.0s deals damage and applies Weakness I and Slowness I to enemies inside, lasting 8s.
    // ─────────────────────────────────────────────────────────────
    private static boolean executeCorrosiveAcidPool(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 22.0f * (support != null ? support.costMult : 1.0f); // Cost: 22 Energy
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }

        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        // Pool radius and ray reach both scale with aoeMult, so a 1.5 gem gives a 6 radius at up
        // to 12 blocks.
        float radius = 4.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(120 * (support != null ? support.cooldownMult : 1.0f))); // 6.0s cooldown

        SpellEngineNetwork.broadcastCombatAnimation(player, "dagger_acid_pool", 15);

        class_239 hit = player.method_5745(8.0 * (support != null ? support.aoeMult : 1.0f), 1.0f, false);
        // The hit's position becomes the pool centre without checking what kind of hit the ray
        // returned.
        class_243 poolPos = hit.method_17784();

        SpellEngineNetwork.spawnFloorIndicatorRing(world, poolPos, radius, 0.35f, 0.90f, 0.15f);
        SpellEngineNetwork.broadcastPlayerNova(world, poolPos, radius, 15, "ACID_POOL_SPLASH", 0.35f, 0.90f, 0.15f);
        world.method_43128(null, poolPos.field_1352, poolPos.field_1351, poolPos.field_1350, class_3417.field_14839, class_3419.field_15248, 1.2f, 1.2f);
        world.method_43128(null, poolPos.field_1352, poolPos.field_1351, poolPos.field_1350, class_3417.field_15102, class_3419.field_15248, 1.4f, 0.7f);

        // Initial instant hits
        float pulseDmg = evaluateSpellDamage(player, slotted, 6.0f, WeaponScalingHelper.RgbCategory.GREEN, support);
        // pulseDmg scales a base of 6 once at cast; the splash deals 1.5 times it and each later
        // pulse the plain value, so 8 gives a 12 splash, then 8 on each of eight pulses.
        List<class_1309> initialTargets = world.method_8390(class_1309.class,
                new class_238(poolPos.method_1023(radius, 2.0, radius), poolPos.method_1031(radius, 2.0, radius)),
                e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        for (class_1309 e : initialTargets) {
            e.method_5643(world.method_48963().method_48831(), pulseDmg * 1.5f);
            SupportGemCombatHelper.applyOnHitSupport(player, e, pulseDmg * 1.5f, support);
        }

        // The queued record holds pulseDmg as computed here; later changes in gear or Soul Feast
        // stacks do not affect the pulses.
        ACTIVE_ZONES.add(new GroundZonePulse(world, player, poolPos, radius, pulseDmg, "ACID_POOL", 160, 20)); // 8 sec, pulse every 1 sec
        // The support echo is centred on the pool with twice the pulse damage and true as its flag
        // argument.
        SupportGemCombatHelper.scheduleEchoStrike(world, player, poolPos, radius, pulseDmg * 2.0f, true, support, 0.35f, 0.90f, 0.15f);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§a🧪 Corrosive Acid Pool deployed for 8 seconds!").method_27692(class_124.field_1060), true);
        return true;
    }

    // ─────────────────────────────────────────────────────────────
    // VILE BLOOM DETONATION
    // Slashes forward striking targets in range. Poisoned targets take 180% damage and have
    // their poison consumed. Every target hit is weakened and gets an echo burst.
    // ─────────────────────────────────────────────────────────────
    private static boolean executeVileBloomDetonation(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 24.0f * (support != null ? support.costMult : 1.0f); // Cost: 24 Energy
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }

        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        float baseDmg = evaluateSpellDamage(player, slotted, 20.0f, WeaponScalingHelper.RgbCategory.GREEN, support);
        int cd = Math.max(10, Math.round(80 * (support != null ? support.cooldownMult : 1.0f))); // 4.0s cooldown

        SpellEngineNetwork.broadcastCombatAnimation(player, "dagger_detonate", 12);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14763, class_3419.field_15248, 1.3f, 0.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15152, class_3419.field_15248, 1.0f, 1.4f);

        class_243 look = player.method_5828(1.0f).method_1029();
        // The ray is 5 long times aoeMult with width 2.2, and every entity on it is processed.
        List<class_1309> targets = SupportGemCombatHelper.getEntitiesAlongRay(world, player, player.method_33571(), player.method_33571().method_1019(look.method_1021(5.0 * (support != null ? support.aoeMult : 1.0f))), 2.2f);

        for (class_1309 e : targets) {
            float burst = baseDmg;
            // Check poisoned state
            if (e.method_6059(class_1294.field_5899)) {
                // Poisoned targets take 1.8 times the damage and lose that effect before the hit:
                // 20 becomes 36; others take the base.
                burst *= 1.8f;
                e.method_6016(class_1294.field_5899);
            }
            e.method_5643(world.method_48963().method_48802(player), burst);
            e.method_6092(new class_1293(class_1294.field_5911, 80, 1));
            SupportGemCombatHelper.applyOnHitSupport(player, e, burst, support);
            // Each target gets its own echo strike using its own burst value, so poisoned targets
            // also get stronger echoes.
            SupportGemCombatHelper.scheduleEchoStrike(world, player, e.method_19538(), 2.8f, burst, false, support, 0.20f, 0.90f, 0.30f);
            SpellEngineNetwork.broadcastPlayerNova(world, e.method_19538(), 2.8f, 10, "VILE_BLOOM_POP", 0.20f, 0.90f, 0.30f);
        }

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§a💥 Vile Bloom: Detonated poison on " + targets.size() + " hostiles!").method_27692(class_124.field_1060), true);
        return true;
    }

    // ─────────────────────────────────────────────────────────────
    // NOXIOUS MIASMA OUTBREAK (TOXIC GAS)
    // Fills a 6.0m area around the player with toxic gas. Every 1.0s for 8 seconds it damages
    // and poisons all hostile entities inside.
    // ─────────────────────────────────────────────────────────────
    private static boolean executeNoxiousMiasmaOutbreak(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 28.0f * (support != null ? support.costMult : 1.0f); // Cost: 28 Energy
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }

        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        float aoe = 6.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(120 * (support != null ? support.cooldownMult : 1.0f))); // 6.0s cooldown

        SpellEngineNetwork.broadcastCombatAnimation(player, "dagger_miasma", 15);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14803, class_3419.field_15248, 1.2f, 0.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_28611, class_3419.field_15248, 1.4f, 1.1f);

        float pulseDmg = evaluateSpellDamage(player, slotted, 5.0f, WeaponScalingHelper.RgbCategory.GREEN, support);

        // The ring is drawn once here; pulseGroundZone redraws it on each MIASMA pulse.
        SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), aoe, 0.06f, 0.72f, 0.50f);

        // The zone is centred on the player's position now and does not follow them; nothing is
        // damaged at cast, and the first pulse comes on the 20th tick call.
        ACTIVE_ZONES.add(new GroundZonePulse(world, player, player.method_19538(), aoe, pulseDmg, "MIASMA", 160, 20)); // 8 sec duration, pulse every 1.0s

        // The support echo uses 2.5 times the pulse damage, a larger factor than the acid pool's
        // 2.
        SupportGemCombatHelper.scheduleEchoStrike(world, player, player.method_19538(), aoe, pulseDmg * 2.5f, true, support, 0.06f, 0.72f, 0.50f);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§2☠ Noxious Miasma Outbreak unleashed for 8 seconds!").method_27692(class_124.field_1077), true);
        return true;
    }

    // ─────────────────────────────────────────────────────────────
    // BLIGHT SOVEREIGN OVERDRIVE
    // Emits a caustic aura hitting every hostile around the caster with damage, Poison and Weakness.
    // Grants player Speed, Strength & Regeneration.
    // ─────────────────────────────────────────────────────────────
    private static boolean executeBlightSovereignOverdrive(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 40.0f * (support != null ? support.costMult : 1.0f); // Cost: 40 Energy (Ultimate)
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }

        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 34.0f, WeaponScalingHelper.RgbCategory.GREEN, support);
        float aoe = 8.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(220 * (support != null ? support.cooldownMult : 1.0f))); // 11.0s cooldown

        SpellEngineNetwork.broadcastCombatAnimation(player, "dagger_blight", 18);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15170, class_3419.field_15248, 1.3f, 1.1f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15095, class_3419.field_15248, 1.2f, 0.8f);

        SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), aoe, 20, "BLIGHT_SOVEREIGN_AURA", 0.15f, 0.95f, 0.25f);

        // Same grown-bounding-box query as Fan of Daggers, here with a base radius of 8.
        List<class_1309> nearby = world.method_8390(class_1309.class, player.method_5829().method_1014(aoe),
                e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        for (class_1309 e : nearby) {
            e.method_5643(world.method_48963().method_48802(player), damage);
            e.method_6092(new class_1293(class_1294.field_5899, 160, 2));
            e.method_6092(new class_1293(class_1294.field_5911, 120, 2));
            SupportGemCombatHelper.applyOnHitSupport(player, e, damage, support);
        }
        SupportGemCombatHelper.scheduleEchoStrike(world, player, player.method_19538(), aoe, damage, false, support, 0.15f, 0.95f, 0.25f);

        // Grant Speed, Strength & Regeneration
        player.method_6092(new class_1293(class_1294.field_5904, 300, 2));
        player.method_6092(new class_1293(class_1294.field_5910, 300, 1));
        player.method_6092(new class_1293(class_1294.field_5924, 200, 1));

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§a☣ BLIGHT SOVEREIGN: Dual blades coated in caustic living venom!").method_27692(class_124.field_1060), true);
        return true;
    }

    // ==================== BLUE CATEGORY (VOIDBORN) ====================

    // ─────────────────────────────────────────────────────────────
    // GRAVITATIONAL SINGULARITY PULL
    // Launches the caster toward the point aimed at (up to 16 blocks). Pulls entities in around
    // that point and damages and withers hostiles near the impact.
    // ─────────────────────────────────────────────────────────────
    private static boolean executeGravitationalSingularityPull(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 20.0f * (support != null ? support.costMult : 1.0f); // Cost: 20 Energy
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }

        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 22.0f, WeaponScalingHelper.RgbCategory.BLUE, support);
        int cd = Math.max(10, Math.round(80 * (support != null ? support.cooldownMult : 1.0f))); // 4.0s cooldown

        SpellEngineNetwork.broadcastCombatAnimation(player, "dagger_gravity_strike", 14);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14879, class_3419.field_15248, 1.3f, 1.4f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15045, class_3419.field_15248, 1.2f, 1.8f);

        // Dash forward towards raycast position
        class_239 hit = player.method_5745(16.0, 1.0f, false);
        // Ray reach is a fixed 16, not scaled by aoeMult, and the hit position is used as is.
        class_243 targetPos = hit.method_17784();

        // Kinetic push player
        class_243 pullDir = targetPos.method_1020(player.method_19538()).method_1029();
        // Horizontal push is 1.4 times the unit direction; the vertical part is at least 0.2, so a
        // target below with direction y -0.5 gives -0.6, which is raised to 0.2.
        player.method_18800(pullDir.field_1352 * 1.4, Math.max(0.2, pullDir.field_1351 * 1.2), pullDir.field_1350 * 1.4);
        player.field_6017 = 0f;
        player.field_6037 = true;

        float aoe = 4.0f * (support != null ? support.aoeMult : 1.0f);
        // Suction reaches 6 times aoeMult, while the damage box below uses 4 times aoeMult, so
        // some pulled entities take no damage.
        SpellWorldInteractions.applyVacuumSuction(world, targetPos, 6.0f * (support != null ? support.aoeMult : 1.0f), 1.2f);
        SpellEngineNetwork.broadcastPlayerNova(world, targetPos, aoe, 14, "GRAVITY_IMPACT", 0.45f, 0.15f, 0.9f);

        // Damage entities along impact
        List<class_1309> victims = world.method_8390(class_1309.class,
                new class_238(targetPos.method_1023(aoe, 2.0, aoe), targetPos.method_1031(aoe, 2.0, aoe)),
                e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        // Victims are found around the aimed point, not the player's landing spot, in a box of
        // ±aoe horizontally and ±2 vertically.
        for (class_1309 v : victims) {
            v.method_5643(world.method_48963().method_48831(), damage);
            v.method_6092(new class_1293(class_1294.field_5920, 80, 1));
            SupportGemCombatHelper.applyOnHitSupport(player, v, damage, support);
        }
        SupportGemCombatHelper.scheduleEchoStrike(world, player, targetPos, aoe, damage, true, support, 0.45f, 0.15f, 0.9f);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§5🌌 Gravitational Singularity: Umbral tether launched!").method_27692(class_124.field_1064), true);
        return true;
    }

    // ─────────────────────────────────────────────────────────────
    // RIFT WALKER VEIL
    // Grants caster Intangibility, Resistance and Speed for 2.5s and deals
    // BLUE damage to hostiles within 3m.
    // ─────────────────────────────────────────────────────────────
    private static boolean executeRiftWalk(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 22.0f * (support != null ? support.costMult : 1.0f); // Cost: 22 Energy
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }

        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 20.0f, WeaponScalingHelper.RgbCategory.BLUE, support);
        int cd = Math.max(10, Math.round(130 * (support != null ? support.cooldownMult : 1.0f))); // 6.5s cooldown

        SpellEngineNetwork.broadcastCombatAnimation(player, "dagger_rift_walk", 12);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14879, class_3419.field_15248, 1.2f, 1.2f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14716, class_3419.field_15248, 0.7f, 1.8f);

        // Grant player 2.5s Shadow Intangibility + Resistance + Speed
        RIFT_WALK_IMMUNITY.put(player.method_5667(), 50); // 2.5 seconds
        // The 50 just stored in RIFT_WALK_IMMUNITY is what isRiftWalkIntangible reads; casting
        // again overwrites the count instead of adding to it.
        player.method_6092(new class_1293(class_1294.field_5907, 50, 4, false, false, true));
        player.method_6092(new class_1293(class_1294.field_5904, 50, 2, false, false, true));

        // Damage enemies nearby (Radius 3.0)
        float aoe = 3.0f * (support != null ? support.aoeMult : 1.0f);
        // The damage box is the player's bounding box grown by 3 times aoeMult, using the player's
        // position at cast.
        class_238 sliceBox = player.method_5829().method_1014(aoe);
        List<class_1309> enemies = world.method_8390(class_1309.class, sliceBox,
                e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        for (class_1309 e : enemies) {
            e.method_5643(world.method_48963().method_48831(), damage);
            SupportGemCombatHelper.applyOnHitSupport(player, e, damage, support);
        }
        SupportGemCombatHelper.scheduleEchoStrike(world, player, player.method_19538(), aoe, damage, true, support, 0.55f, 0.15f, 0.85f);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§5🌀 Slipped into the Void Rift: Intangible for 2.5s!").method_27692(class_124.field_1064), true);
        return true;
    }

    // ─────────────────────────────────────────────────────────────
    // SHADOWSTEP STRIKE
    // Raycasts 16m ahead seeking hostile entities. If hit, warps caster directly behind the target,
    // dealing 150% BLUE damage and inflicting 2 points of Bleed to target.
    // If no entity in range, blinks up to 16m forward to destination cursor.
    // ─────────────────────────────────────────────────────────────
    private static boolean executeShadowstepStrike(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 25.0f * (support != null ? support.costMult : 1.0f); // Cost: 25 Energy
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }

        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        float baseDmg = evaluateSpellDamage(player, slotted, 24.0f, WeaponScalingHelper.RgbCategory.BLUE, support);
        int cd = Math.max(10, Math.round(90 * (support != null ? support.cooldownMult : 1.0f))); // 4.5s cooldown

        SpellEngineNetwork.broadcastCombatAnimation(player, "dagger_shadowstep", 12);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14879, class_3419.field_15248, 1.3f, 1.4f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15016, class_3419.field_15248, 1.3f, 1.2f);

        // Perform raycast to find target
        class_243 look = player.method_5828(1.0f).method_1029();
        // Search ray is 16 long with width 2.5; only the first returned entity is used.
        List<class_1309> rayTargets = SupportGemCombatHelper.getEntitiesAlongRay(world, player, player.method_33571(), player.method_33571().method_1019(look.method_1021(16.0)), 2.5);

        if (!rayTargets.isEmpty()) {
            class_1309 target = rayTargets.get(0);
            // Warp behind entity
            class_243 targetLook = target.method_5828(1.0f).method_1029();
            // Behind means 1.5 back along the target's full look vector, pitch included: a target
            // looking level along +z puts the player 1.5 toward -z, while a target looking up puts
            // them below its feet.
            class_243 behindPos = target.method_19538().method_1020(targetLook.method_1021(1.5));
            // The teleport happens before the damage call, and field_6017 is zeroed right after
            // it.
            player.method_20620(behindPos.field_1352, behindPos.field_1351, behindPos.field_1350);
            player.field_6017 = 0f;

            // 1.5 times the scaled base, so 24 becomes 36; the hit also adds 2 bleed points, up to
            // the cap of 5.
            float finalDamage = baseDmg * 1.5f;
            target.method_5643(world.method_48963().method_48831(), finalDamage);
            addBleedComboPoints(target, 2);
            SupportGemCombatHelper.applyOnHitSupport(player, target, finalDamage, support);
            SupportGemCombatHelper.scheduleEchoStrike(world, player, target.method_19538(), 2.5f, finalDamage, true, support, 0.60f, 0.20f, 0.90f);

            SpellEngineNetwork.broadcastPlayerNova(world, behindPos.method_1031(0, 1.0, 0), 2.0f, 12, "VOID_PORTAL_WARP", 0.55f, 0.15f, 0.85f);
            SpellEngineNetwork.broadcastPlayerNova(world, target.method_19538(), 2.5f, 10, "SHADOWSTEP_SLICE", 0.60f, 0.20f, 0.90f);
        } else {
            // Blink forward up to 16 blocks
            class_239 hit = player.method_5745(16.0, 1.0f, false);
            class_243 targetPos = hit.method_17784();
            // With no entity on the ray, the player moves straight to the ray's hit position, with
            // no damage or echo.
            player.method_20620(targetPos.field_1352, targetPos.field_1351, targetPos.field_1350);
            player.field_6017 = 0f;
        }

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        // The same message is sent on both branches.
        player.method_7353(class_2561.method_43470("§5👁 Shadowstep: Emerged behind target from the shadows!").method_27692(class_124.field_1064), true);
        return true;
    }

    // ─────────────────────────────────────────────────────────────
    // ABYSSAL ECLIPSE (ACTIVE GRAVITY VORTEX)
    // Binds an active gravity vortex at the targeted position. Every 2.0s for 8 seconds it pulses
    // BLUE damage, withers hostiles inside and pulls them toward the center.
    // ─────────────────────────────────────────────────────────────
    private static boolean executeAbyssalEclipse(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 32.0f * (support != null ? support.costMult : 1.0f); // Cost: 32 Energy
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }

        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        float aoe = 7.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(160 * (support != null ? support.cooldownMult : 1.0f))); // 8.0s cooldown

        SpellEngineNetwork.broadcastCombatAnimation(player, "dagger_eclipse", 20);

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15045, class_3419.field_15248, 1.4f, 0.7f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_38062, class_3419.field_15248, 1.2f, 1.5f);

        // Cast vortex at targeted block
        class_239 hit = player.method_5745(12.0, 1.0f, false);
        // The ray reach of 12 is not scaled by aoeMult, though the vortex radius is.
        class_243 targetPos = hit.method_17784();

        SpellEngineNetwork.spawnFloorIndicatorRing(world, targetPos, aoe, 0.48f, 0.22f, 0.93f);
        SpellEngineNetwork.broadcastTargetedCalldown(world, targetPos, 10, 40, "ABYSSAL_ECLIPSE_DISC");

        // Pulse damage is computed once here from a base of 12 and stored in the zone record.
        float pulseDmg = evaluateSpellDamage(player, slotted, 12.0f, WeaponScalingHelper.RgbCategory.BLUE, support);

        // 160 with an interval of 40 gives four pulses, at counts 120, 80, 40 and 0; the first
        // comes 40 tick calls after the cast.
        ACTIVE_ZONES.add(new GroundZonePulse(world, player, targetPos, aoe, pulseDmg, "ECLIPSE", 160, 40)); // 8s active, pulse every 2.0s

        // The support echo fires around the vortex centre with twice the pulse damage, separate
        // from the zone's own pulses.
        SupportGemCombatHelper.scheduleEchoStrike(world, player, targetPos, aoe, pulseDmg * 2.0f, true, support, 0.48f, 0.22f, 0.93f);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§5🌑 Abyssal Eclipse: Gravitational vortex manifested!").method_27692(class_124.field_1064), true);
        return true;
    }

    // ─────────────────────────────────────────────────────────────
    // VOIDBORN SINGULARITY COLLAPSE
    // Leaps upward from the ground, or slams straight down when airborne. On landing, a collapsing
    // singularity pulls all enemies inward, dealing BLUE damage (bonus against withering targets)
    // and adding Bleed combo points to all hit enemies.
    // ─────────────────────────────────────────────────────────────
    private static boolean executeVoidbornSingularityCollapse(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 45.0f * (support != null ? support.costMult : 1.0f); // Cost: 45 Energy (Ultimate)
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }

        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 42.0f, WeaponScalingHelper.RgbCategory.BLUE, support);
        float aoe = 8.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(240 * (support != null ? support.cooldownMult : 1.0f))); // 12.0s cooldown

        SpellEngineNetwork.broadcastCombatAnimation(player, "dagger_void_collapse", 18);

        // Leap up from the ground, or slam down when already airborne
        if (player.method_24828()) {
            // On the ground the player keeps 40% of horizontal velocity with 0.65 upward; in the
            // air the else branch sets a straight -1.35 drop.
            player.method_18800(player.method_18798().field_1352 * 0.4, 0.65, player.method_18798().field_1350 * 0.4);
        } else {
            player.method_18800(0.0, -1.35, 0.0);
        }
        player.field_6037 = true;

        // Resolve the collapse when the player lands
        SupportGemCombatHelper.scheduleLandingSlam(player, 40, (caster, w, replicaPos) -> {
            // This callback runs later, with the caster, world and position passed in by
            // scheduleLandingSlam; damage, aoe and support are the values fixed at cast and
            // captured here.
            w.method_43128(null, replicaPos.field_1352, replicaPos.field_1351, replicaPos.field_1350, class_3417.field_15152, class_3419.field_15248, 1.4f, 0.6f);
            w.method_43128(null, replicaPos.field_1352, replicaPos.field_1351, replicaPos.field_1350, class_3417.field_14879, class_3419.field_15248, 1.3f, 1.5f);

            SpellEngineNetwork.broadcastPlayerNova(w, replicaPos, aoe, 22, "SINGULARITY_COLLAPSE", 0.55f, 0.10f, 0.85f);
            SpellWorldInteractions.applyVacuumSuction(w, replicaPos, aoe, 1.8f);

            // The box is ±aoe horizontally and ±3 vertically around the given position, and the
            // filter leaves out the caster passed to the callback.
            List<class_1309> caught = w.method_8390(class_1309.class,
                    new class_238(replicaPos.method_1023(aoe, 3.0, aoe), replicaPos.method_1031(aoe, 3.0, aoe)),
                    e -> e != caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
            for (class_1309 e : caught) {
                float totalDmg = damage;
                // The withering bonus is a flat 15 added after scaling, so 50 becomes 65 against a
                // target with the field_5920 effect.
                if (e.method_6059(class_1294.field_5920)) totalDmg += 15.0f;

                e.method_5643(w.method_48963().method_48831(), totalDmg);
                // Three points per caught entity, capped at 5; each entity's on-hit support uses
                // its own total, bonus included.
                addBleedComboPoints(e, 3);
                SupportGemCombatHelper.applyOnHitSupport(caster, e, totalDmg, support);
            }
            SupportGemCombatHelper.scheduleEchoStrike(w, caster, replicaPos, aoe, damage, true, support, 0.55f, 0.10f, 0.85f);
            caster.method_7353(class_2561.method_43470("§5💥 VOIDBORN COLLAPSE: Singularity crushed " + caught.size() + " foes!").method_27692(class_124.field_1064), true);
        });

        // The cooldown is set right away at cast, before the landing callback runs; the report
        // message is sent only from the callback.
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        return true;
    }
}
