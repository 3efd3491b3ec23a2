/*
 * Runs the axe skill spells for a server player. executeAxeSpell maps a skill node id to one of
 * fifteen spell routines. Each routine checks and spends Rage, computes damage through
 * evaluateSpellDamage, moves the caster, plays sounds and visuals, hurts enemies in an area and
 * sets the spell cooldown. Damage, lifesteal and self-buffs read the caster's health ratio through
 * the Blood Frenzy helpers, and applyOnHitSupport adds support gem effects on each hit. Effects
 * that outlast the cast (delayed echo pulses, burning caldera zones and thrown axes) wait in three
 * static queues that only advance when tickServer is called, one step per call.
 */
package net.dalsavik.skills.spells;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper;
import net.dalsavik.ancientmagic.supportgem.SupportGemType;
import net.dalsavik.core.gear.WeaponScalingHelper;
import net.dalsavik.skills.axe.AxeMasteryHelper;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.physics.SpellWorldInteractions;

/**
 * Holds only static members. The three queues below are shared by every caster and every world, so
 * entries from different players advance together on each tickServer call.
 */
public class AxeSpellExecutors {

    // ── Blood Frenzy (Berserker Passive Evaluation) ───────────────────────────

    public static float getPlayerHpPercent(net.minecraft.class_3222 player) {
        // Returns 1.0 when there is no player or when method_6063() is zero or negative. This
        // keeps the division on the next line from producing infinity or NaN, and it puts such
        // callers in the no-bonus branch of every frenzy helper below.
        if (player == null || player.method_6063() <= 0.0f) return 1.0f;
        // The ratio is not clamped. If method_6032() exceeds method_6063(), the result is above
        // 1.0, and every tier check below treats that the same as full health.
        return player.method_6032() / player.method_6063();
    }

    /**
     * Tiers use inclusive bounds checked from the lowest up. A ratio of exactly 0.25 gets 1.6 and
     * exactly 0.50 gets 1.3; for example, 0.40 returns 1.3 and 0.80 returns 1.0. Guillotine,
     * Whirlwind, Warlord and Reaper fold this into their base damage before weapon scaling, while
     * Decapitating Chop applies it per hit instead.
     */
    public static float getFrenzyDamageMultiplier(net.minecraft.class_3222 player) {
        float hpPct = getPlayerHpPercent(player);

        // Blood Frenzy: 1.3x damage at or under 50% HP, 1.6x at or under 25%
        if (hpPct <= 0.25f) {
            return 1.6f; // Massive modifier
        } else if (hpPct <= 0.50f) {
            return 1.3f; // Solid boost
        }
        // Above half health, and for a null player, no bonus applies.
        return 1.0f;
    }

    /**
     * Uses the same inclusive thresholds as the damage multiplier. Several spells heal the caster
     * by damage times this fraction for each target hit, and applyOnHitSupport subtracts the 0.15
     * baseline to size the extra VAMPIRIC_LEECH heal. For example, a ratio of 0.20 returns 0.50,
     * so a 40 damage hit heals 20.
     */
    public static float getFrenzyLifestealPercent(net.minecraft.class_3222 player) {
        float hpPct = getPlayerHpPercent(player);
        if (hpPct <= 0.25f) return 0.50f; // 50% Lifesteal under 25% HP
        if (hpPct <= 0.50f) return 0.30f; // 30% Lifesteal under 50% HP
        return 0.15f; // Baseline passive lifesteal
    }

    /**
     * Grants effects keyed to the same thresholds, reading health at the moment of the call.
     * durationTicks is passed unchanged to every effect; Warcry passes 200 and Warlord passes 280.
     * The last constructor argument steps from 2 to 1 to 0 across the tiers, matching the level
     * comments beside each line.
     */
    public static void applyFrenzyBuffs(net.minecraft.class_3222 player, int durationTicks) {
        // A null player returns without any effect, unlike getPlayerHpPercent, which maps null to
        // full health.
        if (player == null) return;
        float hpPct = getPlayerHpPercent(player);

        // Only the top tier also sends the player a message; the other two tiers apply their
        // effects silently.
        if (hpPct <= 0.25f) {
            player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5917, durationTicks, 2)); // Haste III
            player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5910, durationTicks, 2)); // Strength III
            player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5904, durationTicks, 1)); // Speed II
            player.method_7353(net.minecraft.class_2561.method_43470("§4🔥 BLOOD FRENZY MAX: Haste III & 50% Lifesteal Active!")
                    .method_27695(net.minecraft.class_124.field_1079, net.minecraft.class_124.field_1067), true);
        } else if (hpPct <= 0.50f) {
            // Middle tier, for a ratio above 0.25 and at most 0.50, applies the same three effects
            // one amplifier step lower.
            player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5917, durationTicks, 1)); // Haste II
            player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5910, durationTicks, 1)); // Strength II
            player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5904, durationTicks, 0)); // Speed I
        } else {
            // Above half health only two effects are applied, with no speed effect.
            player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5917, durationTicks, 0)); // Haste I
            player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5910, durationTicks, 0)); // Strength I
        }
    }

    // ── Delayed Axe Echo Helper (Server Ticks) ────────────────────────────────

    private static class ScheduledAxeEcho {
        /**
         * World and caster are captured at scheduling time. The pulse lands in the world of the
         * cast and excludes the caster from its own hit query, wherever the caster is when it
         * fires.
         */
        final net.minecraft.class_3218 world;
        final net.minecraft.class_3222 caster;
        final net.minecraft.class_243 targetPos;
        /**
         * Already reduced to 55% of the spell damage by scheduleEchoIfNeeded; a 40 damage cast
         * stores 22 here.
         */
        final float damage;
        final String spellName;
        /**
         * Passed unchanged as the three float arguments of the echo's nova broadcast.
         */
        final float r, g, b;
        /**
         * The only mutable field. It is decremented once per tickServer call, and the echo fires
         * and is removed on the call that brings it to zero or below.
         */
        int delayTicks;

        ScheduledAxeEcho(net.minecraft.class_3218 world, net.minecraft.class_3222 caster, net.minecraft.class_243 targetPos, float damage, String spellName, float r, float g, float b, int delayTicks) {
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
     * One burning ground area left behind by Caldera Eruption. tickServer pulses it on every tenth
     * decrement until remainingTicks runs out, then drops it.
     */
    private static class GroundCalderaZone {
        final net.minecraft.class_3218 world;
        final net.minecraft.class_3222 caster;
        /**
         * Fixed at the caster's feet when cast; the zone does not follow the caster.
         */
        final net.minecraft.class_243 center;
        final float radius;
        /**
         * Damage dealt to each enemy on every pulse. It is set at creation to a quarter of the
         * eruption damage.
         */
        final float damagePerTick;
        int remainingTicks; // 6 seconds duration (120 ticks)

        GroundCalderaZone(net.minecraft.class_3218 world, net.minecraft.class_3222 caster, net.minecraft.class_243 center, float radius, float damagePerTick, int remainingTicks) {
            this.world = world;
            this.caster = caster;
            this.center = center;
            this.radius = radius;
            this.damagePerTick = damagePerTick;
            this.remainingTicks = remainingTicks;
        }
    }

    /**
     * One axe thrown by Reaper's Judgement. tickServer moves it through three stages: forward
     * flight, a pause while stuck, then a return toward the caster's eye position.
     */
    private static class ScheduledThrownAxe {
        final net.minecraft.class_3218 world;
        final net.minecraft.class_3222 caster;
        /**
         * The only non-final position. It advances 1.5 per tick outward, stays put while stuck,
         * and moves 2.2 per tick on the return.
         */
        net.minecraft.class_243 currentPos;
        final net.minecraft.class_243 direction;
        /**
         * Full damage for outward hits; returning hits use 85% of it.
         */
        final float damage;
        final SupportGemType support;
        int stage; // 0: Forward (Throw), 1: Sticking (Landing), 2: Returning (Back)
        /**
         * Countdown for the current stage. It is reset on each stage change, to 12, 8 and 16 ticks
         * in turn.
         */
        int timer;
        /**
         * UUIDs already struck in the current pass. An entity that stays inside the hit box over
         * several ticks is damaged only once per pass; the set is emptied when the return starts.
         */
        final Set<java.util.UUID> hitEntities = new HashSet<>();

        ScheduledThrownAxe(net.minecraft.class_3218 world, net.minecraft.class_3222 caster, net.minecraft.class_243 startPos, net.minecraft.class_243 direction, float damage, SupportGemType support) {
            this.world = world;
            this.caster = caster;
            this.currentPos = startPos;
            // Normalised here so each 1.5 step in tickServer covers exactly 1.5, whatever length
            // the passed vector had.
            this.direction = direction.method_1029();
            this.damage = damage;
            this.support = support;
            this.stage = 0;
            // At 1.5 per tick for at most 12 ticks, an axe that hits no block travels about 18
            // before it sticks.
            this.timer = 12; // 0.6 seconds flight distance
        }
    }

    /**
     * Pending echo pulses from every caster. The concurrent queue allows spells to add entries
     * while tickServer walks it and removes finished entries through its iterator.
     */
    private static final java.util.Queue<ScheduledAxeEcho> ACTIVE_ECHOS = new java.util.concurrent.ConcurrentLinkedQueue<>();
    /**
     * Live caldera zones. Each entry survives for its remainingTicks count of tickServer calls.
     */
    private static final java.util.Queue<GroundCalderaZone> ACTIVE_CALDERAS = new java.util.concurrent.ConcurrentLinkedQueue<>();
    /**
     * Thrown axes in flight, stuck or returning, one entry per multishot direction.
     */
    private static final java.util.Queue<ScheduledThrownAxe> ACTIVE_THROWN_AXES = new java.util.concurrent.ConcurrentLinkedQueue<>();

    /**
     * Advances all three queues by one tick per call, in the order echoes, calderas, thrown axes.
     * Every delay and duration in this class is therefore measured in calls to this method.
     * Finished entries are removed through each iterator while the others stay in place.
     */
    public static void tickServer() {
        // Process delayed echoes
        if (!ACTIVE_ECHOS.isEmpty()) {
            java.util.Iterator<ScheduledAxeEcho> it = ACTIVE_ECHOS.iterator();
            while (it.hasNext()) {
                ScheduledAxeEcho echo = it.next();
                // An echo queued with a delay of 12 fires on the twelfth call after it was added.
                echo.delayTicks--;
                if (echo.delayTicks <= 0) {
                    // Removed before the pulse runs, so each echo fires only once.
                    it.remove();
                    executeEchoPulse(echo);
                }
            }
        }

        // Process Caldera burning zones
        if (!ACTIVE_CALDERAS.isEmpty()) {
            java.util.Iterator<GroundCalderaZone> it = ACTIVE_CALDERAS.iterator();
            while (it.hasNext()) {
                GroundCalderaZone zone = it.next();
                // Decrementing before the modulo test means a fresh 120-tick zone first pulses at
                // 110 and last at 0, twelve pulses in total. At 10 damage per pulse, an enemy that
                // stays inside takes up to 120.
                zone.remainingTicks--;

                if (zone.remainingTicks % 10 == 0) { // Pulse every 0.5s
                    // A zone without a world keeps counting down and is still removed at zero, but
                    // it never pulses.
                    if (zone.world != null) {
                        // The nova uses 70% of the zone radius, while the floor ring and the hit
                        // box use the full radius.
                        SpellEngineNetwork.broadcastPlayerNova(zone.world, zone.center, zone.radius * 0.7f, 10, "CALDERA_PULSE", 1.0f, 0.35f, 0.05f);
                        SpellEngineNetwork.spawnFloorIndicatorRing(zone.world, zone.center, zone.radius, 1.0f, 0.4f, 0.05f);
                        // The hit area is a box of half-width radius, reaching 2 below and 3 above
                        // the center. Enemies in its corners, up to radius times √2 away
                        // horizontally, are also hit.
                        List<net.minecraft.class_1309> enemies = zone.world.method_8390(net.minecraft.class_1309.class,
                                new net.minecraft.class_238(zone.center.method_1023(zone.radius, 2.0, zone.radius), zone.center.method_1031(zone.radius, 3.0, zone.radius)),
                                e -> e != zone.caster && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));
                        
                        for (net.minecraft.class_1309 target : enemies) {
                            // Each pulse reapplies method_5639(3) before the damage. The damage
                            // uses the no-argument method_48813() source rather than the
                            // caster-bound method_48802 variant the thrown axe uses.
                            target.method_5639(3);
                            target.method_5643(zone.world.method_48963().method_48813(), zone.damagePerTick);
                        }
                    }
                }

                // Removal is checked after the pulse, so the pulse on reaching zero still runs.
                if (zone.remainingTicks <= 0) {
                    it.remove();
                }
            }
        }

        // Process Thrown Greataxe Trajectory
        if (!ACTIVE_THROWN_AXES.isEmpty()) {
            java.util.Iterator<ScheduledThrownAxe> it = ACTIVE_THROWN_AXES.iterator();
            while (it.hasNext()) {
                ScheduledThrownAxe axe = it.next();
                // Drops an axe whose world or caster reference is missing, before any stage logic
                // reads them.
                if (axe.world == null || axe.caster == null) {
                    it.remove();
                    continue;
                }

                // Stage 0 moves first, checks entities at the new position, then ray-casts one
                // more 1.5 step ahead. The axe therefore sticks just short of a block it would
                // reach next tick, not inside it.
                if (axe.stage == 0) {
                    // Stage 0: Forward Flight (Throw)
                    axe.currentPos = axe.currentPos.method_1019(axe.direction.method_1021(1.5));

                    // Visual only, sent every forward tick at the new position.
                    SpellEngineNetwork.broadcastPlayerNova(axe.world, axe.currentPos, 2.2f, 6, "THROWN_GREATAXE_SPIN", 0.65f, 0.1f, 0.85f);

                    // Check Forward Collision with entities
                    net.minecraft.class_238 hitBox = new net.minecraft.class_238(axe.currentPos.method_1023(1.5, 1.5, 1.5), axe.currentPos.method_1031(1.5, 1.5, 1.5));
                    // The hit box is a cube 3 across centred on the axe. The filter skips the
                    // caster, entities for which method_5805() is false and UUIDs already in
                    // hitEntities. Unlike the spell queries, it has no class_1569 or class_1308
                    // type check.
                    List<net.minecraft.class_1309> targets = axe.world.method_8390(net.minecraft.class_1309.class, hitBox,
                            e -> e != axe.caster && e.method_5805() && !axe.hitEntities.contains(e.method_5667()));

                    for (net.minecraft.class_1309 t : targets) {
                        // Recorded before damage, so the same entity is not struck again on later
                        // outward ticks.
                        axe.hitEntities.add(t.method_5667());
                        t.method_5643(axe.world.method_48963().method_48802(axe.caster), axe.damage);
                        // Passes the negated horizontal parts of the throw direction to
                        // method_6005 with strength 0.6.
                        t.method_6005(0.6, -axe.direction.field_1352, -axe.direction.field_1350);
                        // Heals a quarter of the throw damage per entity hit, whatever the frenzy
                        // tier; 40 damage heals 10 for each target.
                        axe.caster.method_6025(axe.damage * 0.25f); // Overflight Lifesteal on throw!
                        // Support effects get the full throw damage for each outward hit.
                        applyOnHitSupport(axe.caster, t, axe.damage, axe.support);
                    }

                    // Check Forward World Block Collision (Sticking in Wall)
                    net.minecraft.class_243 nextPos = axe.currentPos.method_1019(axe.direction.method_1021(1.5));
                    // The ray runs from the current to the next position with the caster as
                    // context entity. Any result type other than field_1333 counts as a block hit.
                    net.minecraft.class_3965 hit = axe.world.method_17742(new net.minecraft.class_3959(
                            axe.currentPos, nextPos, net.minecraft.class_3959.class_3960.field_17558, net.minecraft.class_3959.class_242.field_1348, axe.caster));
                    boolean collided = hit.method_17783() != net.minecraft.class_239.class_240.field_1333;

                    // The timer counts down even when nothing is hit, so forward flight is capped
                    // at 12 ticks.
                    axe.timer--;
                    if (collided || axe.timer <= 0) {
                        // Sticking is entered both on a block hit and on timeout, so a throw into
                        // open air also pauses before returning.
                        axe.stage = 1; // Trigger Sticking Stage
                        axe.timer = 8; // Stick in place for 0.4 seconds
                        
                        // Weapon sticking sound
                        axe.world.method_43128(null, axe.currentPos.field_1352, axe.currentPos.field_1351, axe.currentPos.field_1350, net.minecraft.class_3417.field_14718, net.minecraft.class_3419.field_15248, 1.4f, 0.6f);
                        // Both sounds play once, at the tick the stage changes, at the axe's
                        // position.
                        axe.world.method_43128(null, axe.currentPos.field_1352, axe.currentPos.field_1351, axe.currentPos.field_1350, net.minecraft.class_3417.field_15239, net.minecraft.class_3419.field_15248, 1.2f, 0.8f);

                        // Stun/Pin entities at stuck location
                        net.minecraft.class_238 pinBox = new net.minecraft.class_238(axe.currentPos.method_1023(2.5, 2.0, 2.5), axe.currentPos.method_1031(2.5, 2.0, 2.5));
                        // Pinning happens once, when the axe sticks, over a 5 by 4 by 5 box. It
                        // includes any entity other than the caster for which method_5805() holds,
                        // and it deals no damage.
                        List<net.minecraft.class_1309> pinned = axe.world.method_8390(net.minecraft.class_1309.class, pinBox, e -> e != axe.caster && e.method_5805());
                        for (net.minecraft.class_1309 p : pinned) {
                            // Velocity is zeroed and field_6037 set, the same pair of writes the
                            // spells make after each method_18800 call.
                            p.method_18800(0, 0, 0);
                            p.field_6037 = true;
                            p.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 40, 5)); // Slowness 6 (Freezing pin)
                        }
                    }

                } else if (axe.stage == 1) {
                    // Stage 1: Stuck in place
                    axe.timer--;
                    // The axe waits 8 ticks here. No entity or block checks run during this stage.
                    if (axe.timer <= 0) {
                        axe.stage = 2; // Trigger Recall Stage
                        axe.timer = 16; // Return timeout (0.8 seconds)
                        axe.hitEntities.clear(); // Clear hit entities register so targets can be hit again on the return
                        axe.world.method_43128(null, axe.currentPos.field_1352, axe.currentPos.field_1351, axe.currentPos.field_1350, net.minecraft.class_3417.field_14698, net.minecraft.class_3419.field_15248, 1.4f, 1.1f);
                    }

                } else if (axe.stage == 2) {
                    // Stage 2: Return Recalling (Flying Back to Caster)
                    net.minecraft.class_243 casterEye = axe.caster.method_33571();
                    // Recomputed every tick from the caster's current eye position, so the axe
                    // homes in on a caster who moves.
                    net.minecraft.class_243 toCaster = casterEye.method_1020(axe.currentPos);
                    // The distance is measured before this tick's step, so the finishing check
                    // uses last tick's position.
                    double dist = toCaster.method_1033();

                    // Check if axe reached player
                    if (dist < 2.0 || axe.timer <= 0) {
                        // Recalled! Play ding/catch sound
                        axe.world.method_43128(null, axe.caster.method_23317(), axe.caster.method_23318(), axe.caster.method_23321(), net.minecraft.class_3417.field_14862, net.minecraft.class_3419.field_15248, 1.2f, 1.2f);
                        // Coming within 2 of the eye, or the 16-tick timer running out, ends the
                        // entry. The timeout ends it even if the caster is never reached.
                        it.remove();
                        // Skips the step, the visuals and the hit checks on the finishing tick.
                        continue;
                    }

                    // Fly back toward the caster
                    net.minecraft.class_243 returnDir = toCaster.method_1029();
                    // The timer is tested before the step and decremented after it. At most 16
                    // steps of 2.2, about 35 in total, happen before the timeout.
                    axe.currentPos = axe.currentPos.method_1019(returnDir.method_1021(2.2)); // 2.2 blocks per tick

                    SpellEngineNetwork.broadcastPlayerNova(axe.world, axe.currentPos, 2.4f, 6, "AXE_RECALL_SPIN", 0.85f, 0.15f, 0.15f);
                    // Called every return tick at the new position, with radius 3.5 and strength
                    // 0.8.
                    SpellWorldInteractions.applyVacuumSuction(axe.world, axe.currentPos, 3.5f, 0.8f);

                    // Return Collision check with entities
                    net.minecraft.class_238 returnBox = new net.minecraft.class_238(axe.currentPos.method_1023(1.8, 1.8, 1.8), axe.currentPos.method_1031(1.8, 1.8, 1.8));
                    // The return box is 3.6 across, larger than the outward 3.0, with the same
                    // filter. Because hitEntities was emptied at the stage change, each entity can
                    // be hit once outward and once on the way back.
                    List<net.minecraft.class_1309> hit = axe.world.method_8390(net.minecraft.class_1309.class, returnBox,
                            e -> e != axe.caster && e.method_5805() && !axe.hitEntities.contains(e.method_5667()));

                    for (net.minecraft.class_1309 target : hit) {
                        axe.hitEntities.add(target.method_5667());
                        // Return hits deal 85% and heal half of that per target: 40 throw damage
                        // gives 34 per return hit and 17 healing.
                        float recallDmg = axe.damage * 0.85f;
                        target.method_5643(axe.world.method_48963().method_48802(axe.caster), recallDmg);
                        axe.caster.method_6025(recallDmg * 0.5f); // Traveling Lifesteal on return!
                        // Support effects are sized on the reduced return damage.
                        applyOnHitSupport(axe.caster, target, recallDmg, axe.support);
                    }
                    // Decremented only after a step, so a tick that ends the entry does not count
                    // down.
                    axe.timer--;
                }
            }
        }
    }

    /**
     * Fires one queued echo over a fixed box 7 across and 4 tall around targetPos, not the spell's
     * gem-scaled area. It deals plain damage credited to the caster, with no support effects,
     * frenzy, healing or status effects.
     */
    private static void executeEchoPulse(ScheduledAxeEcho echo) {
        // An echo whose caster or world is missing is dropped silently, since the caller has
        // already removed it.
        if (echo.caster == null || echo.world == null) return;
        SpellEngineNetwork.broadcastPlayerNova(echo.world, echo.targetPos, 3.5f, 14, "AXE_ECHO_PULSE", echo.r, echo.g, echo.b);
        echo.world.method_43128(null, echo.targetPos.field_1352, echo.targetPos.field_1351, echo.targetPos.field_1350, net.minecraft.class_3417.field_14706, net.minecraft.class_3419.field_15248, 0.9f, 1.4f);

        // Uses the same enemy filter as the spells: not the caster, method_5805() true, and an
        // instance of class_1569 or class_1308.
        List<net.minecraft.class_1309> targets = echo.world.method_8390(net.minecraft.class_1309.class,
                new net.minecraft.class_238(echo.targetPos.method_1023(3.5, 2.0, 3.5), echo.targetPos.method_1031(3.5, 2.0, 3.5)),
                e -> e != echo.caster && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));
        
        for (net.minecraft.class_1309 target : targets) {
            target.method_5643(echo.world.method_48963().method_48802(echo.caster), echo.damage);
        }
    }

    /**
     * Only the ECHO_STRIKE support queues an echo; a null support or any other gem does nothing.
     * The echo holds 55% of the passed damage and fires after 12 tickServer calls at pos, so a 50
     * damage cast queues a 27.5 damage pulse.
     */
    private static void scheduleEchoIfNeeded(net.minecraft.class_3222 player, net.minecraft.class_243 pos, float damage, String name, float r, float g, float b, SupportGemType support) {
        if (support == SupportGemType.ECHO_STRIKE) {
            // The world is read from the player now, so the echo stays in the world of the cast.
            ACTIVE_ECHOS.add(new ScheduledAxeEcho(player.method_51469(), player, pos, damage * 0.55f, name, r, g, b, 12));
        }
    }

    /**
     * Calls the shared support handler first. For VAMPIRIC_LEECH it then heals damage times the
     * frenzy lifesteal minus 0.15, which is 0 above half health, 0.15 down to a quarter and 0.35
     * at or below that. For example, 40 damage at 20% health heals an extra 14.
     */
    private static void applyOnHitSupport(net.minecraft.class_3222 player, net.minecraft.class_1309 target, float damage, SupportGemType support) {
        SupportGemCombatHelper.applyOnHitSupport(player, target, damage, support);
        // The null check covers only the extra leech; the shared handler has already received the
        // player.
        if (support == SupportGemType.VAMPIRIC_LEECH && player != null) {
            // Extra leech equal to the frenzy lifesteal above the 15% baseline
            player.method_6025(damage * (getFrenzyLifestealPercent(player) - 0.15f));
        }
    }

    /**
     * Chooses the gear to scale from, scales baseDamage by it in the given colour category, then
     * lets the support gem roll on the scaled value. Callers pass base values that already include
     * rank and, for some spells, the frenzy multiplier.
     */
    private static float evaluateSpellDamage(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, float baseDamage, WeaponScalingHelper.RgbCategory rgb, SupportGemType support) {
        // Prefer main-hand gear scaling
        net.minecraft.class_1799 weapon = player.method_6047();
        // Uses the off-hand item only when the main hand is empty and the off hand is not. With
        // both empty, the empty main-hand stack is passed on.
        if (weapon.method_7960() && !player.method_6079().method_7960()) {
            weapon = player.method_6079();
        }

        // The trailing argument is always 1.0f here.
        float scaled = WeaponScalingHelper.calculateSpellDamage(player, weapon, baseDamage, rgb, 1.0f);
        return SupportGemCombatHelper.rollSupportDamage(player, scaled, support);
    }

    /**
     * Compares nodeId case-insensitively against fixed ids in order and returns the chosen
     * routine's result. Null, empty or unknown ids return false without touching the player.
     * Several ids share one routine, and that routine reads its rank from its own fixed id;
     * axe_ber_chop, for example, uses the rank stored under axe_ber_execute.
     */
    public static boolean executeAxeSpell(net.minecraft.class_3222 player, String nodeId, net.minecraft.class_1799 slotted, int slot, SupportGemType support) {
        if (nodeId == null || nodeId.isEmpty()) return false;

        if ("axe_ber_roar".equalsIgnoreCase(nodeId)) return executeBloodcurdlingWarcry(player, slotted, support);
        // axe_vol_leap is routed to the berserker guillotine, so its cost, cooldown and rank come
        // from that routine.
        if ("axe_ber_guillotine".equalsIgnoreCase(nodeId) || "axe_vol_leap".equalsIgnoreCase(nodeId)) return executeTitanGuillotine(player, slotted, support);
        if ("axe_ber_whirl".equalsIgnoreCase(nodeId)) return executeWhirlwindCleave(player, slotted, support);
        if ("axe_ber_execute".equalsIgnoreCase(nodeId) || "axe_ber_chop".equalsIgnoreCase(nodeId) || "axe_ber_rend".equalsIgnoreCase(nodeId)) return executeDecapitatingChop(player, slotted, support);
        // Every keystone and choice id of a branch triggers the same capstone routine.
        if ("axe_ber_keystone".equalsIgnoreCase(nodeId) || "axe_ber_choice_1".equalsIgnoreCase(nodeId) || "axe_ber_c1_a".equalsIgnoreCase(nodeId) || "axe_ber_c1_b".equalsIgnoreCase(nodeId) || "axe_ber_choice_2".equalsIgnoreCase(nodeId) || "axe_ber_c2_a".equalsIgnoreCase(nodeId) || "axe_ber_c2_b".equalsIgnoreCase(nodeId)) return executeWarlordOfBlood(player, slotted, support);

        if ("axe_vol_heat_wave".equalsIgnoreCase(nodeId)) return executePyroclasticHeatWave(player, slotted, support);
        if ("axe_vol_caldera".equalsIgnoreCase(nodeId)) return executeCalderaEruption(player, slotted, support);
        if ("axe_vol_eruption".equalsIgnoreCase(nodeId) || "axe_vol_slam".equalsIgnoreCase(nodeId)) return executeVolcanicSlam(player, slotted, support);
        if ("axe_vol_fissure".equalsIgnoreCase(nodeId)) return executeSeismicMagmaFissure(player, slotted, support);
        if ("axe_vol_keystone".equalsIgnoreCase(nodeId) || "axe_vol_choice_1".equalsIgnoreCase(nodeId) || "axe_vol_c1_a".equalsIgnoreCase(nodeId) || "axe_vol_c1_b".equalsIgnoreCase(nodeId) || "axe_vol_choice_2".equalsIgnoreCase(nodeId) || "axe_vol_c2_a".equalsIgnoreCase(nodeId) || "axe_vol_c2_b".equalsIgnoreCase(nodeId)) return executeVolcanicColossus(player, slotted, support);

        if ("axe_drd_step".equalsIgnoreCase(nodeId)) return executeAbyssalRiftCharge(player, slotted, support);
        if ("axe_drd_reap".equalsIgnoreCase(nodeId) || "axe_drd_throw".equalsIgnoreCase(nodeId)) return executeReapersJudgement(player, slotted, support);
        if ("axe_drd_dark_matter".equalsIgnoreCase(nodeId) || "axe_drd_pull".equalsIgnoreCase(nodeId)) return executeDarkMatterSingularityPull(player, slotted, support);
        if ("axe_drd_wither".equalsIgnoreCase(nodeId) || "axe_drd_decay".equalsIgnoreCase(nodeId) || "axe_drd_cleave".equalsIgnoreCase(nodeId)) return executeNecroticAxeCleave(player, slotted, support);
        if ("axe_drd_keystone".equalsIgnoreCase(nodeId) || "axe_drd_choice_1".equalsIgnoreCase(nodeId) || "axe_drd_c1_a".equalsIgnoreCase(nodeId) || "axe_drd_c1_b".equalsIgnoreCase(nodeId) || "axe_drd_choice_2".equalsIgnoreCase(nodeId) || "axe_drd_c2_a".equalsIgnoreCase(nodeId) || "axe_drd_c2_b".equalsIgnoreCase(nodeId)) return executeDreadLordVoidAscension(player, slotted, support);

        return false;
    }

    /**
     * Berserker roar around the caster. Like every routine below, it checks Rage, spends it,
     * computes area, damage and cooldown, applies movement, sounds and visuals, hits enemies,
     * queues an echo and sets the cooldown. It returns false only when Rage is short, and true
     * once the cast goes ahead.
     */
    private static boolean executeBloodcurdlingWarcry(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        // Cost scales with the gem's costMult. A 1.5 multiplier makes 15 into 22.5 Rage, which the
        // message shows as 22 because of the int cast.
        float cost = 15.0f * (support != null ? support.costMult : 1.0f);
        // When method_7337() is true the Rage check is skipped, but consumeRage below still runs
        // with the full cost. A failed check returns before any Rage, cooldown or world change.
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        // Rage is spent before any effect, so all later steps belong to a paid cast.
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();

        // A rank of zero or less is raised to 1, so the (rank - 1) terms below are never negative.
        int rank = Math.max(1, AxeMasteryHelper.getRank(player, "axe_ber_roar"));
        // The radius grows by 1 per rank above the first, then scales by aoeMult. Rank 3 with
        // aoeMult 1.2 gives (7 + 2) × 1.2 = 10.8.
        float aoe = (7.0f + (rank - 1) * 1.0f) * (support != null ? support.aoeMult : 1.0f);
        // Cooldown is 200 scaled by cooldownMult and rounded, with a floor of 10. A 0.5 multiplier
        // gives 100, and any multiplier below about 0.05 still gives 10.
        int cd = Math.max(10, Math.round(200.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "axe_warcry", 16);
        
        // Visual Upper-Body lunge up
        player.method_18800(0, 0.15, 0);
        player.field_6037 = true;

        // Loud, rumbling epic Roar
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14671, net.minecraft.class_3419.field_15248, 1.4f, 0.75f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_38075, net.minecraft.class_3419.field_15248, 1.1f, 1.35f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14733, net.minecraft.class_3419.field_15248, 1.3f, 0.65f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15248, 0.8f, 1.6f);

        // The center is the caster's feet at cast time; the box below reaches 2 under and 3 over
        // it.
        net.minecraft.class_243 center = player.method_19538();
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, aoe, 0.85f, 0.08f, 0.08f);
        SpellEngineNetwork.broadcastPlayerNova(world, center, aoe, 20, "WARCRY_SHOCKWAVE", 1.0f, 0.28f, 0.12f);

        // Apply Frenzy Stats to Self
        applyFrenzyBuffs(player, 200); // 10 seconds duration

        // Computed after the frenzy buffs, but Warcry's base damage carries no frenzy multiplier.
        // Rank adds 2.5 per level, so rank 3 starts from 17 before weapon scaling.
        float roarDamage = evaluateSpellDamage(player, slotted, 12.0f + (rank - 1) * 2.5f, WeaponScalingHelper.RgbCategory.RED, support);

        // The query is an axis-aligned box of half-width aoe, so its reach is square rather than
        // circular.
        List<net.minecraft.class_1309> enemies = world.method_8390(net.minecraft.class_1309.class,
                new net.minecraft.class_238(center.method_1023(aoe, 2.0, aoe), center.method_1031(aoe, 3.0, aoe)),
                e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));

        for (net.minecraft.class_1309 target : enemies) {
            // method_7284(true) runs only for targets that are class_1657 and for which
            // method_6039() holds, and it runs before the damage.
            if (target.method_6039() && target instanceof net.minecraft.class_1657 tp) {
                tp.method_7284(true);
            }
            target.method_5643(world.method_48963().method_48802(player), roarDamage);
            target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 60, 3));
            target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5911, 80, 1)); // Weakness II shattering their nerves
            
            // Each target is pushed away from the cast center, normalised to 0.95 horizontally
            // with a fixed 0.28 vertical part.
            net.minecraft.class_243 push = target.method_19538().method_1020(center).method_1029().method_1021(0.95);
            target.method_18800(push.field_1352, 0.28, push.field_1350);
            target.field_6037 = true;
            // Support effects get the same damage value dealt to each target.
            applyOnHitSupport(player, target, roarDamage, support);
        }

        // The echo reuses the cast center and the support-rolled roar damage.
        scheduleEchoIfNeeded(player, center, roarDamage, "Warcry Echo", 0.85f, 0.08f, 0.08f, support);

        // The cooldown is keyed by the slotted stack's SkillNodeId tag when method_7985() is true;
        // otherwise an empty string is passed as the key. It is set only on paid casts.
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§c* Activated: Bloodcurdling Warcry!").method_27692(net.minecraft.class_124.field_1061), true);
        return true;
    }

    /**
     * Leap that crashes down as an area hit. Everything after scheduleLandingSlam returns runs at
     * cast time, including the cooldown and the message.
     */
    private static boolean executeTitanGuillotine(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        // The highest single-target berserker cost below the capstone, 32 before the gem
        // multiplier.
        float cost = 32.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();

        // Rank comes from axe_ber_guillotine even when axe_vol_leap triggered the spell.
        int rank = Math.max(1, AxeMasteryHelper.getRank(player, "axe_ber_guillotine"));
        float frenzyMult = getFrenzyDamageMultiplier(player);
        // The frenzy multiplier is read once at cast and folded into the base: rank 2 at 40%
        // health gives (45 + 7.5) × 1.3 = 68.25 before weapon scaling. The landing callback reuses
        // this value rather than rereading health.
        float damage = evaluateSpellDamage(player, slotted, (45.0f + (rank - 1) * 7.5f) * frenzyMult, WeaponScalingHelper.RgbCategory.RED, support);
        float aoe = 4.8f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(240.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "axe_guillotine", 18);
        net.minecraft.class_243 dir = player.method_5828(1.0f).method_1029();
        
        // Launches the caster 1.15 along the horizontal look direction and 0.85 upward. field_6017
        // is zeroed here and again inside the callback.
        player.method_18800(dir.field_1352 * 1.15, 0.85, dir.field_1350 * 1.15);
        player.field_6037 = true;
        player.field_6017 = 0.0f;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14550, net.minecraft.class_3419.field_15248, 1.2f, 0.8f);

        // The crater logic sits in the callback passed with 4 and 40, and landingPos is supplied
        // by scheduleLandingSlam. aoe and damage are captured from cast time.
        SupportGemCombatHelper.scheduleLandingSlam(world, player, 4, 40, landingPos -> {
            player.field_6017 = 0.0f;

            // Crisp overlapping impact crunches
            world.method_43128(null, landingPos.field_1352, landingPos.field_1351, landingPos.field_1350, net.minecraft.class_3417.field_14840, net.minecraft.class_3419.field_15248, 1.5f, 0.65f);
            world.method_43128(null, landingPos.field_1352, landingPos.field_1351, landingPos.field_1350, net.minecraft.class_3417.field_14833, net.minecraft.class_3419.field_15248, 1.3f, 0.55f);
            world.method_43128(null, landingPos.field_1352, landingPos.field_1351, landingPos.field_1350, net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15248, 1.1f, 0.9f);

            // The floor ring, nova, earth interaction and hit box all centre on landingPos rather
            // than the launch point.
            SpellEngineNetwork.spawnFloorIndicatorRing(world, landingPos, aoe, 0.9f, 0.08f, 0.08f);
            SpellEngineNetwork.broadcastPlayerNova(world, landingPos, aoe, 20, "TITAN_GUILLOTINE_CRATER", 1.0f, 0.15f, 0.15f);
            SpellWorldInteractions.applyEarthInteraction(world, landingPos, aoe, player);

            List<net.minecraft.class_1309> enemies = world.method_8390(net.minecraft.class_1309.class,
                    new net.minecraft.class_238(landingPos.method_1023(aoe, 2.0, aoe), landingPos.method_1031(aoe, 3.0, aoe)),
                    e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));

            for (net.minecraft.class_1309 target : enemies) {
                target.method_5643(world.method_48963().method_48802(player), damage);
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 50, 4));
                // The lifesteal fraction is read per target at landing. Healing from earlier
                // targets can raise the health ratio and lower the fraction for later ones.
                player.method_6025(damage * getFrenzyLifestealPercent(player)); // Frenzy passive leech!
                applyOnHitSupport(player, target, damage, support);
            }
            // The echo lands on the crater with the cast-time damage.
            scheduleEchoIfNeeded(player, landingPos, damage, "Titan Echo", 0.9f, 0.08f, 0.08f, support);
        });

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§c* Activated: Titan Guillotine Leap!").method_27692(net.minecraft.class_124.field_1061), true);
        return true;
    }

    /**
     * Forward spin hitting all enemies in a square around the caster.
     */
    private static boolean executeWhirlwindCleave(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 25.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();

        int rank = Math.max(1, AxeMasteryHelper.getRank(player, "axe_ber_whirl"));
        float frenzyMult = getFrenzyDamageMultiplier(player);
        // 26 plus 4.5 per rank above the first, times frenzy: rank 1 at 20% health gives 26 × 1.6
        // = 41.6 before scaling.
        float damage = evaluateSpellDamage(player, slotted, (26.0f + (rank - 1) * 4.5f) * frenzyMult, WeaponScalingHelper.RgbCategory.RED, support);
        float aoe = 4.8f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(180.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "axe_whirlwind", 16);
        net.minecraft.class_243 dir = player.method_5828(1.0f).method_1029();
        player.method_18800(dir.field_1352 * 0.85, 0.08, dir.field_1350 * 0.85);
        player.field_6037 = true;

        // Fast rolling whoosh sounds
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14706, net.minecraft.class_3419.field_15248, 1.5f, 0.85f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14806, net.minecraft.class_3419.field_15248, 1.2f, 1.1f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15248, 0.9f, 1.4f);

        net.minecraft.class_243 center = player.method_19538();
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, aoe, 0.88f, 0.05f, 0.05f);
        SpellEngineNetwork.broadcastPlayerNova(world, center, aoe, 16, "WHIRLWIND_CLEAVE", 0.95f, 0.15f, 0.08f);
        // Called before the enemy query, with a radius 2 beyond the hit radius.
        SpellWorldInteractions.applyVacuumSuction(world, center, aoe + 2.0f, 1.2f);

        List<net.minecraft.class_1309> enemies = world.method_8390(net.minecraft.class_1309.class,
                new net.minecraft.class_238(center.method_1023(aoe, 2.0, aoe), center.method_1031(aoe, 3.0, aoe)),
                e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));

        for (net.minecraft.class_1309 target : enemies) {
            target.method_5643(world.method_48963().method_48802(player), damage);
            // Heals per target with a fresh read of the fraction. Three targets at 30 damage and
            // 40% health heal 9 each until the rising ratio moves the caster into a lower tier.
            player.method_6025(damage * getFrenzyLifestealPercent(player)); // Passive Frenzy leech!
            applyOnHitSupport(player, target, damage, support);
        }
        scheduleEchoIfNeeded(player, center, damage, "Whirlwind Echo", 0.88f, 0.05f, 0.05f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§c* Activated: Whirlwind Cleave!").method_27692(net.minecraft.class_124.field_1061), true);
        return true;
    }

    /**
     * Chop whose damage depends on each target's health ratio, with an execution branch at or
     * below a quarter health.
     */
    private static boolean executeDecapitatingChop(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 22.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();

        // Rank always comes from axe_ber_execute, even when axe_ber_chop or axe_ber_rend triggered
        // the spell.
        int rank = Math.max(1, AxeMasteryHelper.getRank(player, "axe_ber_execute"));
        // Unlike Guillotine, the base has no frenzy multiplier. Frenzy is applied per target below
        // on every branch except the non-boss execution.
        float baseDmg = evaluateSpellDamage(player, slotted, 24.0f + (rank - 1) * 4.0f, WeaponScalingHelper.RgbCategory.RED, support);
        float aoe = 3.6f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(140.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "axe_decapitate", 14);
        net.minecraft.class_243 dir = player.method_5828(1.0f).method_1029();
        player.method_18800(dir.field_1352 * 0.65, 0.05, dir.field_1350 * 0.65);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_15016, net.minecraft.class_3419.field_15248, 1.5f, 0.65f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14675, net.minecraft.class_3419.field_15248, 1.4f, 0.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14975, net.minecraft.class_3419.field_15248, 1.2f, 0.6f);

        // The strike center is 1.8 along the full look vector, so looking down moves it below the
        // feet.
        net.minecraft.class_243 strikePos = player.method_19538().method_1019(dir.method_1021(1.8));
        SpellEngineNetwork.spawnFloorIndicatorRing(world, strikePos, aoe, 1.0f, 0.05f, 0.05f);
        SpellEngineNetwork.broadcastPlayerNova(world, strikePos, aoe, 14, "DECAPITATION_CRIT", 0.95f, 0.05f, 0.05f);

        List<net.minecraft.class_1309> enemies = world.method_8390(net.minecraft.class_1309.class,
                new net.minecraft.class_238(strikePos.method_1023(aoe, 2.0, aoe), strikePos.method_1031(aoe, 3.0, aoe)),
                e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));

        for (net.minecraft.class_1309 target : enemies) {
            // The ratio is taken before damage, with the divisor floored at 1 so a zero maximum
            // cannot divide by zero.
            float targetHpPct = target.method_6032() / Math.max(1.0f, target.method_6063());
            // A target counts as a boss when its method_6063() is at least 150 or when
            // method_5822() is false.
            boolean isBoss = target.method_6063() >= 150.0f || !target.method_5822();

            if (targetHpPct <= 0.25f) {
                if (isBoss) {
                    // Boss cap scaling: 3.5x damage
                    float bossExecDmg = baseDmg * 3.5f * getFrenzyDamageMultiplier(player);
                    target.method_5643(world.method_48963().method_48802(player), bossExecDmg);
                    player.method_6025(bossExecDmg * getFrenzyLifestealPercent(player));
                } else {
                    // Trash kill: Instantly defeat. Decapitate effect!
                    float executeDamage = target.method_6063() + baseDmg * 2.0f;
                    target.method_5643(world.method_48963().method_48802(player), executeDamage);
                    if (target.method_5805()) {
                        target.method_6033(0.0f);
                        target.method_6078(world.method_48963().method_48802(player));
                    }
                    // Heals 20% of the caster's own method_6063(), not of the damage dealt,
                    // whatever the frenzy tier.
                    player.method_6025(player.method_6063() * 0.20f); // Refund 20% max HP on execute!
                }

                // Epic Gore Particles burst on execution!
                SpellEngineNetwork.broadcastPlayerNova(world, target.method_19538(), 4.5f, 18, "GORE_BURST", 0.95f, 0.05f, 0.05f);
                SpellEngineNetwork.spawnFloorIndicatorRing(world, target.method_19538(), 4.5f, 1.0f, 0.05f, 0.05f);
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), net.minecraft.class_3417.field_14742, net.minecraft.class_3419.field_15248, 1.4f, 0.65f);
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), net.minecraft.class_3417.field_14675, net.minecraft.class_3419.field_15248, 1.5f, 0.7f);
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), net.minecraft.class_3417.field_14975, net.minecraft.class_3419.field_15248, 1.3f, 0.5f);

                // Sent once per executed target, so several executions send several messages.
                player.method_7353(net.minecraft.class_2561.method_43470("§4☠ BRUTAL EXECUTION! Decapitating Strike below 25% HP!").method_27695(net.minecraft.class_124.field_1079, net.minecraft.class_124.field_1067), true);
            } else {
                // Normal hit scaling: Deals 1.0x or 2.0x if <= 50% HP
                float mult = targetHpPct <= 0.50f ? 2.0f : 1.0f;
                // Above a quarter health, damage doubles at or below half, then frenzy applies.
                // Base 30, target at 40% and caster at 40% gives 30 × 2 × 1.3 = 78, and 78 × 0.3 =
                // 23.4 is healed.
                float finalDmg = baseDmg * mult * getFrenzyDamageMultiplier(player);
                target.method_5643(world.method_48963().method_48802(player), finalDmg);
                target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5920, 120, 1)); // Wither II
                player.method_6025(finalDmg * getFrenzyLifestealPercent(player));
            }
            // Support effects always receive baseDmg, whichever branch dealt the real damage.
            applyOnHitSupport(player, target, baseDmg, support);
        }

        // The echo uses baseDmg, not the multiplied execution or tier damage.
        scheduleEchoIfNeeded(player, strikePos, baseDmg, "Decapitate Echo", 1.0f, 0.05f, 0.05f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§c* Activated: Decapitating Chop!").method_27692(net.minecraft.class_124.field_1061), true);
        return true;
    }

    /**
     * Berserker capstone: a burst around the caster plus a long self-buff.
     */
    private static boolean executeWarlordOfBlood(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 40.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();

        float aoe = 7.5f * (support != null ? support.aoeMult : 1.0f);
        float frenzyMult = getFrenzyDamageMultiplier(player);
        // No rank term: a flat 28 times frenzy, so 28 × 1.6 = 44.8 at or below a quarter health,
        // before weapon scaling.
        float damage = evaluateSpellDamage(player, slotted, 28.0f * frenzyMult, WeaponScalingHelper.RgbCategory.RED, support);
        // Cooldown base is 480, scaled by the gem and floored at 10 like the others.
        int cd = Math.max(10, Math.round(480.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "axe_warlord_blood", 20);
        player.method_18800(0, 0.2, 0);
        player.field_6037 = true;

        // Blood pulsing and adrenaline heartbeat beat
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_38068, net.minecraft.class_3419.field_15248, 1.6f, 0.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14733, net.minecraft.class_3419.field_15248, 1.5f, 0.7f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15248, 1.2f, 1.3f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_23118, net.minecraft.class_3419.field_15248, 1.0f, 1.4f);

        net.minecraft.class_243 center = player.method_19538();
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, aoe, 0.95f, 0.05f, 0.15f);
        SpellEngineNetwork.broadcastPlayerNova(world, center, aoe, 24, "WARLORD_BLOODBURST", 0.95f, 0.05f, 0.15f);

        // Insanity Buffs: Frenzy buffs plus Resistance and Regeneration
        applyFrenzyBuffs(player, 280); // 14 seconds
        // These two effects sit on top of the frenzy effects with the same 280 duration, and they
        // apply even when no enemy is in range.
        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5907, 280, 1)); // Resistance II
        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5924, 280, 1)); // Regeneration II

        List<net.minecraft.class_1309> enemies = world.method_8390(net.minecraft.class_1309.class,
                new net.minecraft.class_238(center.method_1023(aoe, 2.0, aoe), center.method_1031(aoe, 3.0, aoe)),
                e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));

        for (net.minecraft.class_1309 target : enemies) {
            target.method_5643(world.method_48963().method_48802(player), damage);
            target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 80, 2));
            // Heals per target at the frenzy fraction read after the buffs were applied.
            player.method_6025(damage * getFrenzyLifestealPercent(player));
            applyOnHitSupport(player, target, damage, support);
        }
        scheduleEchoIfNeeded(player, center, damage, "Warlord Echo", 0.95f, 0.05f, 0.15f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§4* Activated: Warlord of Blood!").method_27695(net.minecraft.class_124.field_1079, net.minecraft.class_124.field_1067), true);
        return true;
    }

    // ── Volcanic Axe Spells ───────────────────────────────────────────────────

    private static boolean executePyroclasticHeatWave(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        // Forward fire wave. The hits happen in the callback handed to scheduleTravelingWave, not
        // in a box query here.
        float cost = 24.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();

        int rank = Math.max(1, AxeMasteryHelper.getRank(player, "axe_vol_heat_wave"));
        // 22 plus 3.5 per rank above the first, with no frenzy multiplier.
        float damage = evaluateSpellDamage(player, slotted, 22.0f + (rank - 1) * 3.5f, WeaponScalingHelper.RgbCategory.RED, support);
        int cd = Math.max(10, Math.round(180.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "axe_heat_wave", 15);
        net.minecraft.class_243 dir = player.method_5828(1.0f).method_1029();
        // A small forward nudge of 0.45 along the look direction.
        player.method_18800(dir.field_1352 * 0.45, 0.05, dir.field_1350 * 0.45);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14970, net.minecraft.class_3419.field_15248, 1.3f, 0.70f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_15013, net.minecraft.class_3419.field_15248, 1.2f, 0.80f);

        net.minecraft.class_243 origin = player.method_19538();
        // The wave starts half a block above the feet and follows the full look direction; 12.0,
        // 2.0 and 2.8f are passed as given. The callback receives each target and step position
        // from the helper and always uses the cast-time damage.
        SupportGemCombatHelper.scheduleTravelingWave(world, player, origin.method_1031(0.0, 0.5, 0.0), dir, 12.0, 2.0, 2.8f, 1.0f, 0.40f, 0.05f, "HEAT_WAVE_STEP", support,
                (target, stepPos) -> {
                    // Damage uses the no-argument method_48813() source, as every volcanic spell
                    // does, rather than the caster-bound method_48802(player).
                    target.method_5643(world.method_48963().method_48813(), damage);
                    target.method_5639(6); // Burn 6 seconds
                    target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5919, 80, 0)); // Blindness
                    applyOnHitSupport(player, target, damage, support);
                });

        // The echo sits at a fixed point 5 along the look direction; it does not follow the wave.
        scheduleEchoIfNeeded(player, origin.method_1019(dir.method_1021(5.0)), damage, "Heat Wave Echo", 1.0f, 0.40f, 0.05f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§6* Activated: Pyroclastic Heat Wave!").method_27692(net.minecraft.class_124.field_1065), true);
        return true;
    }

    /**
     * Eruption around the caster that also leaves a burning zone, which tickServer pulses
     * afterwards.
     */
    private static boolean executeCalderaEruption(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 35.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();

        int rank = Math.max(1, AxeMasteryHelper.getRank(player, "axe_vol_caldera"));
        // 40 plus 7 per rank above the first: rank 2 gives 47 before scaling.
        float damage = evaluateSpellDamage(player, slotted, 40.0f + (rank - 1) * 7.0f, WeaponScalingHelper.RgbCategory.RED, support);
        float aoe = 6.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(280.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "axe_caldera", 18);
        // Sends the caster downward instead of launching them.
        player.method_18800(0, -0.85, 0);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14576, net.minecraft.class_3419.field_15248, 1.4f, 0.65f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15248, 1.3f, 0.70f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14833, net.minecraft.class_3419.field_15248, 1.2f, 0.50f);

        net.minecraft.class_243 center = player.method_19538();
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, aoe, 1.0f, 0.35f, 0.05f);
        SpellEngineNetwork.broadcastPlayerNova(world, center, aoe, 24, "CALDERA_MEGA_NOVA", 1.0f, 0.40f, 0.08f);

        // This query reaches 4 above the center, one more than the later zone pulses.
        List<net.minecraft.class_1309> enemies = world.method_8390(net.minecraft.class_1309.class,
                new net.minecraft.class_238(center.method_1023(aoe, 2.0, aoe), center.method_1031(aoe, 4.0, aoe)),
                e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));

        for (net.minecraft.class_1309 target : enemies) {
            target.method_5643(world.method_48963().method_48813(), damage);
            target.method_18800(0, 0.95, 0);
            target.field_6037 = true;
            target.method_5639(8);
            applyOnHitSupport(player, target, damage, support);
        }

        // The zone reuses the cast center and radius and deals a quarter of the eruption damage
        // per pulse for 120 ticks. 40 damage gives 10 per pulse over twelve pulses. The caster is
        // stored only to exclude them from the pulse query.
        ACTIVE_CALDERAS.add(new GroundCalderaZone(world, player, center, aoe, damage * 0.25f, 120));
        scheduleEchoIfNeeded(player, center, damage, "Caldera Echo", 1.0f, 0.35f, 0.05f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§6* Activated: Caldera Eruption!").method_27692(net.minecraft.class_124.field_1065), true);
        return true;
    }

    /**
     * Short forward slam that burns and weakens.
     */
    private static boolean executeVolcanicSlam(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 20.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();

        net.minecraft.class_243 dir = player.method_5828(1.0f).method_1029();
        // A flat 24 with no rank or frenzy term.
        float damage = evaluateSpellDamage(player, slotted, 24.0f, WeaponScalingHelper.RgbCategory.RED, support);
        float aoe = 4.5f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(160.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "axe_volcanic_slam", 14);
        player.method_18800(dir.field_1352 * 0.4, -0.5, dir.field_1350 * 0.4);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14833, net.minecraft.class_3419.field_15248, 1.2f, 0.70f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14576, net.minecraft.class_3419.field_15248, 1.4f, 0.85f);

        // The hit center is 2 along the full look vector from the feet.
        net.minecraft.class_243 hitPos = player.method_19538().method_1019(dir.method_1021(2.0));
        SpellEngineNetwork.spawnFloorIndicatorRing(world, hitPos, aoe, 1.0f, 0.35f, 0.05f);
        SpellEngineNetwork.broadcastPlayerNova(world, hitPos, aoe, 16, "VOLCANIC_SLAM", 1.0f, 0.45f, 0.05f);

        List<net.minecraft.class_1309> enemies = world.method_8390(net.minecraft.class_1309.class,
                new net.minecraft.class_238(hitPos.method_1023(aoe, 2.0, aoe), hitPos.method_1031(aoe, 3.0, aoe)),
                e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));

        for (net.minecraft.class_1309 target : enemies) {
            target.method_5643(world.method_48963().method_48813(), damage);
            target.method_5639(5);
            target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5911, 80, 1));
            applyOnHitSupport(player, target, damage, support);
        }
        // The echo uses the slam's hit center.
        scheduleEchoIfNeeded(player, hitPos, damage, "Volcanic Slam Echo", 1.0f, 0.45f, 0.05f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§6* Activated: Volcanic Slam!").method_27692(net.minecraft.class_124.field_1065), true);
        return true;
    }

    /**
     * Ground fissure sent forward through the traveling wave helper.
     */
    private static boolean executeSeismicMagmaFissure(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 22.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();

        net.minecraft.class_243 dir = player.method_5828(1.0f).method_1029();
        // A flat 24 with no rank or frenzy term.
        float damage = evaluateSpellDamage(player, slotted, 24.0f, WeaponScalingHelper.RgbCategory.RED, support);
        int cd = Math.max(10, Math.round(180.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "axe_magma_fissure", 14);
        player.method_18800(dir.field_1352 * 0.45, 0.05, dir.field_1350 * 0.45);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15248, 1.2f, 0.75f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14993, net.minecraft.class_3419.field_15248, 1.4f, 1.00f);

        net.minecraft.class_243 start = player.method_19538();
        // Starts at the feet, unlike Heat Wave's half-block lift, and passes 14.0 where Heat Wave
        // passes 12.0.
        SupportGemCombatHelper.scheduleTravelingWave(world, player, start, dir, 14.0, 2.0, 2.4f, 1.0f, 0.35f, 0.05f, "MAGMA_FISSURE_STEP", support,
                (target, stepPos) -> {
                    target.method_5643(world.method_48963().method_48813(), damage);
                    target.method_5639(5);
                    // Each target gets an upward 0.48 with zero horizontal parts.
                    target.method_18800(0.0, 0.48, 0.0); // Wave uplift lift force
                    target.field_6037 = true;
                    applyOnHitSupport(player, target, damage, support);
                });

        // The echo sits 6 along the look vector from the start, a fixed point.
        scheduleEchoIfNeeded(player, start.method_1019(dir.method_1021(6.0)), damage, "Magma Fissure Echo", 1.0f, 0.35f, 0.05f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§6* Activated: Seismic Magma Fissure!").method_27692(net.minecraft.class_124.field_1065), true);
        return true;
    }

    /**
     * Volcanic capstone: a wide burning burst plus self-buffs.
     */
    private static boolean executeVolcanicColossus(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 45.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();

        // A flat 30 with no rank or frenzy term.
        float damage = evaluateSpellDamage(player, slotted, 30.0f, WeaponScalingHelper.RgbCategory.RED, support);
        float aoe = 8.0f * (support != null ? support.aoeMult : 1.0f);
        // The longest cooldown base in this class, 520.
        int cd = Math.max(10, Math.round(520.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "axe_volcanic_colossus", 20);
        player.method_18800(0, 0.25, 0);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14576, net.minecraft.class_3419.field_15248, 1.5f, 0.60f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_38075, net.minecraft.class_3419.field_15248, 1.3f, 0.80f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_23116, net.minecraft.class_3419.field_15248, 1.2f, 1.20f);

        net.minecraft.class_243 center = player.method_19538();
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, aoe, 1.0f, 0.40f, 0.05f);
        SpellEngineNetwork.broadcastPlayerNova(world, center, aoe, 25, "VOLCANIC_COLOSSUS_ROAR", 1.0f, 0.40f, 0.08f);

        // Self-buffs last 320 and apply whether or not any enemy is in range.
        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5918, 320, 0)); // Fire Resist
        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5910, 320, 1)); // Strength II
        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5907, 320, 1)); // Resistance II

        List<net.minecraft.class_1309> enemies = world.method_8390(net.minecraft.class_1309.class,
                new net.minecraft.class_238(center.method_1023(aoe, 2.0, aoe), center.method_1031(aoe, 3.0, aoe)),
                e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));

        for (net.minecraft.class_1309 target : enemies) {
            target.method_5643(world.method_48963().method_48813(), damage);
            // Applied after the damage, with a longer argument than Volcanic Slam's 5.
            target.method_5639(8);
            applyOnHitSupport(player, target, damage, support);
        }
        scheduleEchoIfNeeded(player, center, damage, "Volcanic Colossus Echo", 1.0f, 0.40f, 0.08f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§6🔥 Ascended: Volcanic Colossus!").method_27695(net.minecraft.class_124.field_1065, net.minecraft.class_124.field_1067), true);
        return true;
    }

    // ── Dread-Lord Axe Spells ────────────────────────────────────────────────

    private static boolean executeAbyssalRiftCharge(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        // Charge that damages enemies along a straight ray instead of a box.
        float cost = 22.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();

        net.minecraft.class_243 dir = player.method_5828(1.0f).method_1029();
        // Uses the BLUE category. Every dread-lord spell does so except Reaper's Judgement, which
        // uses RED with frenzy.
        float damage = evaluateSpellDamage(player, slotted, 24.0f, WeaponScalingHelper.RgbCategory.BLUE, support);
        int cd = Math.max(10, Math.round(180.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "axe_abyssal_charge", 14);
        // The strongest forward push in this class, 1.75 along the look direction.
        player.method_18800(dir.field_1352 * 1.75, 0.15, dir.field_1350 * 1.75);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14879, net.minecraft.class_3419.field_15248, 1.3f, 0.75f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14999, net.minecraft.class_3419.field_15248, 1.2f, 0.85f);

        // The ray starts 0.8 above the feet and ends 9 along the full look vector.
        net.minecraft.class_243 start = player.method_19538().method_1031(0.0, 0.8, 0.0);
        net.minecraft.class_243 end = start.method_1019(dir.method_1021(9.0));

        // Four visual novas at 2, 4, 6 and 8 from the feet, without the 0.8 lift used for the ray.
        for (int i = 1; i <= 4; i++) {
            net.minecraft.class_243 step = player.method_19538().method_1019(dir.method_1021(i * 2.0));
            SpellEngineNetwork.broadcastPlayerNova(world, step, 2.5f, 12, "ABYSSAL_RIFT_STEP", 0.5f, 0.05f, 0.85f);
        }

        // The ray width is 2.2 scaled by aoeMult. Which entities come back is decided by
        // getEntitiesAlongRay, since no type filter is passed here.
        List<net.minecraft.class_1309> enemies = SupportGemCombatHelper.getEntitiesAlongRay(world, player, start, end, 2.2 * (support != null ? support.aoeMult : 1.0));
        for (net.minecraft.class_1309 target : enemies) {
            // Uses method_48831(), the source shared by all four BLUE dread-lord spells.
            target.method_5643(world.method_48963().method_48831(), damage);
            target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5920, 60, 1));
            applyOnHitSupport(player, target, damage, support);
        }

        // The echo sits at the ray's end point.
        scheduleEchoIfNeeded(player, end, damage, "Abyssal Rift Echo", 0.5f, 0.05f, 0.85f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§5* Activated: Abyssal Rift Charge!").method_27692(net.minecraft.class_124.field_1064), true);
        return true;
    }

    /**
     * Throws one or more axes whose flight, hits and return tickServer drives later.
     */
    private static boolean executeReapersJudgement(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 30.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();

        // Rank comes from axe_drd_reap even when axe_drd_throw triggered the spell.
        int rank = Math.max(1, AxeMasteryHelper.getRank(player, "axe_drd_reap"));
        float frenzyMult = getFrenzyDamageMultiplier(player);
        // 42 plus 7 per rank above the first, times frenzy. The value is copied into each axe at
        // throw time, so later health changes do not alter axe damage.
        float damage = evaluateSpellDamage(player, slotted, (42.0f + (rank - 1) * 7.0f) * frenzyMult, WeaponScalingHelper.RgbCategory.RED, support);
        int cd = Math.max(10, Math.round(220.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "axe_reapers_judgement", 16);
        net.minecraft.class_243 dir = player.method_5828(1.0f).method_1029();
        // Nudges the caster slightly backward, against the throw.
        player.method_18800(-dir.field_1352 * 0.2, 0.05, -dir.field_1350 * 0.2);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_15163, net.minecraft.class_3419.field_15248, 1.2f, 0.8f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_15001, net.minecraft.class_3419.field_15248, 1.4f, 0.7f);

        // One axe is queued per direction returned for the gem. Each starts 1 beyond the eye along
        // its own direction and keeps its own hit set, so two axes can each strike the same enemy.
        List<net.minecraft.class_243> throwDirs = SupportGemCombatHelper.getMultishotDirections(dir, support);
        for (net.minecraft.class_243 tDir : throwDirs) {
            net.minecraft.class_243 startPos = player.method_33571().method_1019(tDir.method_1021(1.0));
            // All hits, lifesteal and support effects happen later in tickServer. This spell
            // queues no echo, even with ECHO_STRIKE.
            ACTIVE_THROWN_AXES.add(new ScheduledThrownAxe(world, player, startPos, tDir, damage, support));
        }

        // The cooldown and success are set at throw time, before any axe has hit.
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§5* Hurl: Thrown Heavy Greataxe!").method_27692(net.minecraft.class_124.field_1064), true);
        return true;
    }

    /**
     * Pull and damage centred 4 ahead of the caster.
     */
    private static boolean executeDarkMatterSingularityPull(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 26.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();

        net.minecraft.class_243 dir = player.method_5828(1.0f).method_1029();
        // A flat 22 with no rank or frenzy term.
        float damage = evaluateSpellDamage(player, slotted, 22.0f, WeaponScalingHelper.RgbCategory.BLUE, support);
        float aoe = 7.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(200.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "axe_dark_matter", 14);
        player.method_18800(0, 0.1, 0);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_15045, net.minecraft.class_3419.field_15248, 1.4f, 0.65f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_15152, net.minecraft.class_3419.field_15248, 1.1f, 1.40f);

        // The center is 4 along the full look vector from the feet.
        net.minecraft.class_243 singularityPos = player.method_19538().method_1019(dir.method_1021(4.0));
        SpellEngineNetwork.spawnFloorIndicatorRing(world, singularityPos, aoe, 0.4f, 0.05f, 0.70f);
        SpellEngineNetwork.broadcastPlayerNova(world, singularityPos, aoe, 20, "DARK_MATTER_PULL", 0.5f, 0.05f, 0.85f);
        // Called before the enemy query, with the hit radius and strength 1.4.
        SpellWorldInteractions.applyVacuumSuction(world, singularityPos, aoe, 1.4f);

        List<net.minecraft.class_1309> enemies = world.method_8390(net.minecraft.class_1309.class,
                new net.minecraft.class_238(singularityPos.method_1023(aoe, 2.0, aoe), singularityPos.method_1031(aoe, 3.0, aoe)),
                e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));

        for (net.minecraft.class_1309 target : enemies) {
            target.method_5643(world.method_48963().method_48831(), damage);
            // Adds a slowing effect of 60 with amplifier 2 after each hit.
            target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 60, 2));
            applyOnHitSupport(player, target, damage, support);
        }
        scheduleEchoIfNeeded(player, singularityPos, damage, "Dark Matter Echo", 0.5f, 0.05f, 0.85f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§5* Activated: Dark Matter Singularity!").method_27692(net.minecraft.class_124.field_1064), true);
        return true;
    }

    /**
     * Close cleave 2 ahead that stacks three effects and leeches.
     */
    private static boolean executeNecroticAxeCleave(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 18.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();

        net.minecraft.class_243 dir = player.method_5828(1.0f).method_1029();
        // A flat 22 with no rank or frenzy term.
        float damage = evaluateSpellDamage(player, slotted, 22.0f, WeaponScalingHelper.RgbCategory.BLUE, support);
        float aoe = 4.0f * (support != null ? support.aoeMult : 1.0f);
        // The shortest cooldown base among the dread-lord spells, 140.
        int cd = Math.max(10, Math.round(140.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "axe_necrotic_cleave", 13);
        player.method_18800(dir.field_1352 * 0.5, 0.05, dir.field_1350 * 0.5);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14588, net.minecraft.class_3419.field_15248, 1.2f, 0.75f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14706, net.minecraft.class_3419.field_15248, 1.3f, 0.85f);

        net.minecraft.class_243 strikePos = player.method_19538().method_1019(dir.method_1021(2.0));
        SpellEngineNetwork.broadcastPlayerNova(world, strikePos, aoe, 14, "NECROTIC_CLEAVE", 0.3f, 0.7f, 0.25f);

        List<net.minecraft.class_1309> enemies = world.method_8390(net.minecraft.class_1309.class,
                new net.minecraft.class_238(strikePos.method_1023(aoe, 2.0, aoe), strikePos.method_1031(aoe, 3.0, aoe)),
                e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));

        for (net.minecraft.class_1309 target : enemies) {
            target.method_5643(world.method_48963().method_48831(), damage);
            target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5920, 80, 2)); // Wither III
            target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 60, 1)); // Slowness II
            target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5911, 80, 1)); // Weakness II
            // Heals per target at the frenzy fraction; this is the only BLUE spell that reads it.
            player.method_6025(damage * getFrenzyLifestealPercent(player));
            applyOnHitSupport(player, target, damage, support);
        }
        scheduleEchoIfNeeded(player, strikePos, damage, "Necrotic Cleave Echo", 0.3f, 0.7f, 0.25f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§2* Activated: Necrotic Axe Cleave!").method_27692(net.minecraft.class_124.field_1077), true);
        return true;
    }

    /**
     * Dread-lord capstone: the widest burst plus four self-effects and flat lifesteal.
     */
    private static boolean executeDreadLordVoidAscension(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, SupportGemType support) {
        float cost = 45.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        net.minecraft.class_3218 world = player.method_51469();

        // A flat 36 with no rank or frenzy term.
        float damage = evaluateSpellDamage(player, slotted, 36.0f, WeaponScalingHelper.RgbCategory.BLUE, support);
        // The largest area in this class, 9 before aoeMult.
        float aoe = 9.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(500.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "axe_dread_lord", 22);
        player.method_18800(0, 0.35, 0);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14792, net.minecraft.class_3419.field_15248, 1.3f, 0.70f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14716, net.minecraft.class_3419.field_15248, 1.2f, 1.40f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_38068, net.minecraft.class_3419.field_15248, 1.4f, 0.90f);

        net.minecraft.class_243 center = player.method_19538();
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, aoe, 0.5f, 0.05f, 0.85f);
        SpellEngineNetwork.broadcastPlayerNova(world, center, aoe, 30, "DREAD_LORD_ASCENSION", 0.55f, 0.05f, 0.90f);

        // Four self-effects lasting 400 apply whether or not any enemy is in range.
        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5907, 400, 1)); // Resistance II
        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5910, 400, 1)); // Strength II
        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5904, 400, 1)); // Speed II
        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5924, 400, 1)); // Regeneration II

        List<net.minecraft.class_1309> enemies = world.method_8390(net.minecraft.class_1309.class,
                new net.minecraft.class_238(center.method_1023(aoe, 2.0, aoe), center.method_1031(aoe, 3.0, aoe)),
                e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));

        for (net.minecraft.class_1309 target : enemies) {
            target.method_5643(world.method_48963().method_48831(), damage);
            target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5920, 100, 1));
            target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_38092, 120, 0)); // Darkness I
            // A flat half of the damage per target, whatever the health tier. A rolled damage of
            // 36 on four targets heals 72.
            player.method_6025(damage * 0.50f); // 50% Life steal magic passive on ascension!
            applyOnHitSupport(player, target, damage, support);
        }
        // The echo reuses the cast center with the rolled damage.
        scheduleEchoIfNeeded(player, center, damage, "Dread Lord Echo", 0.55f, 0.05f, 0.90f, support);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§5👑 Ascended: Dread Lord of the Void!").method_27695(net.minecraft.class_124.field_1064, net.minecraft.class_124.field_1067), true);
        return true;
    }
}
