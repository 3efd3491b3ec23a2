/*
 * Runs the greataxe spells on the server and keeps alive, tick by tick, the effects they leave
 * behind. executeGreataxeSpell maps a node id to one cast method. Each cast charges rage through
 * checkAndConsumeRage and scales its damage through evaluateDamage. Most casts then hit mobs at
 * once, queue delayed work, or both. That delayed work sits in four static queues shared by every
 * player: timed pulses, bladestorms that follow their caster, fixed caldera zones and thrown
 * labrys. tickServer must be called once per server tick to advance them, and every tick-based
 * duration here counts those calls.
 */
package net.dalsavik.skills.spells;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper;
import net.dalsavik.ancientmagic.supportgem.SupportGemType;
import net.dalsavik.core.gear.WeaponScalingHelper;
import net.dalsavik.skills.greataxe.GreataxeCombatEvents;
import net.dalsavik.skills.greataxe.GreataxeMasteryHelper;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.physics.SpellWorldInteractions;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1799;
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
 * Server-side executors for the greataxe track spells, including the delayed pulses,
 * bladestorms, caldera zones and thrown labrys that they leave behind.
 */
public class GreataxeSpellExecutors {

    /**
     * One delayed area hit, fired by tickServer when delayTicks runs out. It serves echoes, leap
     * and comet impacts, the later upheaval and fault-line bursts, the second pendulum sweep and
     * the world splitter waves. It holds no support gem, so a pulse never triggers on-hit support
     * or kill tracking.
     */
    private static class ScheduledGreataxePulse {
        final class_3218 world;
        final class_3222 caster;
        final class_243 center;
        final float radius;
        final float damage;
        final String tag;
        /**
         * Colour shared by the nova and the floor ring that the pulse draws when it fires.
         */
        final float r, g, b;
        /**
         * When true, the pulse plays a different sound, deals damage from a source built without
         * the caster and sets foes on fire for 5. When false, the damage is credited to the
         * caster.
         */
        final boolean fireAndStorm;
        /**
         * Counted down once per tickServer call. The pulse fires on the call that brings it to
         * zero or below, so a delay of 0 still waits one tick and a delay of 8 fires on the eighth
         * call.
         */
        int delayTicks;

        ScheduledGreataxePulse(class_3218 world, class_3222 caster, class_243 center, float radius, float damage, String tag, float r, float g, float b, boolean fireAndStorm, int delayTicks) {
            this.world = world;
            this.caster = caster;
            this.center = center;
            this.radius = radius;
            this.damage = damage;
            this.tag = tag;
            this.r = r;
            this.g = g;
            this.b = b;
            this.fireAndStorm = fireAndStorm;
            this.delayTicks = delayTicks;
        }
    }

    /**
     * A spin that is recentred on the caster's current position at each hit, so it moves with the
     * caster. It stores no centre of its own.
     */
    private static class ActiveBladestorm {
        final class_3218 world;
        final class_3222 caster;
        final float radius;
        final float damagePerRev;
        final SupportGemType support;
        /**
         * Starts at 70 from castBladestormCyclone. A hit happens whenever the decremented value is
         * a multiple of 10.
         */
        int remainingTicks;

        ActiveBladestorm(class_3218 world, class_3222 caster, float radius, float damagePerRev, SupportGemType support, int remainingTicks) {
            this.world = world;
            this.caster = caster;
            this.radius = radius;
            this.damagePerRev = damagePerRev;
            this.support = support;
            this.remainingTicks = remainingTicks;
        }
    }

    /**
     * A lava field pinned to the point where it was cast. On each 20-tick pulse it hurts mobs and
     * empowers its caster.
     */
    private static class ActiveCalderaZone {
        final class_3218 world;
        final class_3222 caster;
        final class_243 center;
        final float radius;
        final float damagePerPulse;
        /**
         * Read from the same mastery node that boosts the fault line. It raises pulse damage by
         * 40% and adds a second debuff to foes.
         */
        final boolean hellfireCore;
        /**
         * While the caster stands in the zone, each pulse also heals them and clears one effect
         * from them.
         */
        final boolean volcanicRebirth;
        int remainingTicks;

        ActiveCalderaZone(class_3218 world, class_3222 caster, class_243 center, float radius, float damagePerPulse, boolean hellfireCore, boolean volcanicRebirth, int remainingTicks) {
            this.world = world;
            this.caster = caster;
            this.center = center;
            this.radius = radius;
            this.damagePerPulse = damagePerPulse;
            this.hellfireCore = hellfireCore;
            this.volcanicRebirth = volcanicRebirth;
            this.remainingTicks = remainingTicks;
        }
    }

    /**
     * A thrown axe that flies straight ahead for a fixed number of ticks, then homes back to its
     * caster. It hits each mob at most once per leg.
     */
    private static class ThrownBoomerangLabrys {
        final class_3218 world;
        final class_3222 caster;
        /**
         * The only mutable position. tickServer advances it each tick, and hitBoomerangTargets
         * reads it to place its hit box.
         */
        class_243 currentPos;
        /**
         * Stored normalized, so each forward step covers exactly 1.65 blocks whatever the length
         * of the vector passed in.
         */
        final class_243 direction;
        final float damage;
        final SupportGemType support;
        final boolean tempestArc;
        /**
         * Only the left axe of a twin throw sets this. A twin cast therefore returns 10 rage once,
         * and a single throw returns none.
         */
        final boolean refundOnReturn;
        int stage;
        /**
         * Counts the ticks left in the current stage: 10 for the forward leg, reset to 14 when the
         * axe turns back.
         */
        int timer;
        /**
         * Ids of mobs hit in the current leg. The set is cleared at the turn, so the same mob can
         * be struck once going out and once coming back.
         */
        final Set<UUID> hitEntities = new HashSet<>();

        ThrownBoomerangLabrys(class_3218 world, class_3222 caster, class_243 startPos, class_243 direction, float damage, SupportGemType support, boolean tempestArc, boolean refundOnReturn) {
            this.world = world;
            this.caster = caster;
            this.currentPos = startPos;
            this.direction = direction.method_1029();
            this.damage = damage;
            this.support = support;
            this.tempestArc = tempestArc;
            this.refundOnReturn = refundOnReturn;
            this.stage = 0; // 0 = Forward, 1 = Returning
            this.timer = 10; // Max forward ticks
        }
    }

    /**
     * All four queues are static and shared across casters and worlds, so each entry carries its
     * own world and caster. ConcurrentLinkedQueue lets casts add entries while tickServer walks a
     * queue, and its iterator supports the remove calls that retire entries.
     */
    private static final Queue<ScheduledGreataxePulse> ACTIVE_PULSES = new ConcurrentLinkedQueue<>();
    private static final Queue<ActiveBladestorm> ACTIVE_BLADESTORMS = new ConcurrentLinkedQueue<>();
    private static final Queue<ActiveCalderaZone> ACTIVE_CALDERAS = new ConcurrentLinkedQueue<>();
    private static final Queue<ThrownBoomerangLabrys> ACTIVE_BOOMERANGS = new ConcurrentLinkedQueue<>();

    /**
     * Advances every queued effect by one tick, in this order: pulses, bladestorms, calderas,
     * boomerangs. Each loop decrements before it tests, so a duration of N lasts N calls.
     */
    public static void tickServer() {
        // Cascades
        if (!ACTIVE_PULSES.isEmpty()) {
            Iterator<ScheduledGreataxePulse> it = ACTIVE_PULSES.iterator();
            while (it.hasNext()) {
                ScheduledGreataxePulse pulse = it.next();
                pulse.delayTicks--;
                if (pulse.delayTicks <= 0) {
                    // The pulse is removed before it runs, so a pulse whose caster has died is
                    // still dropped; runScheduledPulse simply returns without effect.
                    it.remove();
                    runScheduledPulse(pulse);
                }
            }
        }

        // Bladestorm Cyclone Logic
        if (!ACTIVE_BLADESTORMS.isEmpty()) {
            Iterator<ActiveBladestorm> it = ACTIVE_BLADESTORMS.iterator();
            while (it.hasNext()) {
                ActiveBladestorm bs = it.next();
                // A bladestorm ends early when its caster is null or dead, and no further hits are
                // dealt.
                if (bs.caster == null || !bs.caster.method_5805() || bs.world == null) {
                    it.remove();
                    continue;
                }
                // Decremented before the hit test, so the starting value of 70 itself is never
                // tested.
                bs.remainingTicks--;

                // Apply damage to mobs every 10 ticks (2 times per second)
                if (bs.remainingTicks % 10 == 0) {
                    // Worked count: from 70, the checks after each decrement land on 60, 50, 40,
                    // 30, 20, 10 and 0. A full storm therefore deals seven hits, the first after
                    // ten ticks and the last on the tick it expires.
                    class_243 pCenter = bs.caster.method_19538();
                    SpellEngineNetwork.broadcastPlayerNova(bs.world, pCenter, bs.radius, 8, "GREATAXE_BLADESTORM", 0.9f, 0.5f, 0.12f);
                    bs.world.method_43128(null, pCenter.field_1352, pCenter.field_1351, pCenter.field_1350, class_3417.field_14706, class_3419.field_15248, 1.1f, 0.7f);

                    // The box spans the radius horizontally and runs from 1.8 below to 2.2 above
                    // the caster. It is a square column, not a circle, so its corners reach about
                    // 1.41 times the radius.
                    List<class_1309> foes = bs.world.method_8390(
                            class_1309.class,
                            new class_238(pCenter.method_1023(bs.radius, 1.8, bs.radius), pCenter.method_1031(bs.radius, 2.2, bs.radius)),
                            foe -> foe != bs.caster && foe.method_5805() && (foe instanceof class_1569 || foe instanceof class_1308) // Monsters and mobs only
                    );
                    for (class_1309 foe : foes) {
                        foe.method_5643(bs.world.method_48963().method_48802(bs.caster), bs.damagePerRev);
                        // Every bladestorm hit runs on-hit support with the per-revolution damage,
                        // which can also report a kill.
                        applyOnHitSupport(bs.caster, foe, bs.damagePerRev, bs.support);
                    }
                }

                // Removed only after the hit check, so the tick that reaches zero still deals
                // damage.
                if (bs.remainingTicks <= 0) {
                    it.remove();
                }
            }
        }

        // Caldera Living Lava Field Logic
        if (!ACTIVE_CALDERAS.isEmpty()) {
            Iterator<ActiveCalderaZone> it = ACTIVE_CALDERAS.iterator();
            while (it.hasNext()) {
                ActiveCalderaZone zone = it.next();
                // Only a null world or caster ends a zone early. A dead caster leaves the field
                // burning but loses the self-buffs below.
                if (zone.world == null || zone.caster == null) {
                    it.remove();
                    continue;
                }
                zone.remainingTicks--;

                // Pulse every 20 ticks (1 second)
                if (zone.remainingTicks % 20 == 0) {
                    // From 140, the pulses land at 120, 100, 80, 60, 40, 20 and 0, giving seven
                    // pulses over the zone's life.
                    SpellEngineNetwork.broadcastPlayerNova(zone.world, zone.center, zone.radius * 0.85f, 12, "GREATAXE_CALDERA", 1.0f, 0.38f, 0.05f);
                    SpellEngineNetwork.spawnFloorIndicatorRing(zone.world, zone.center, zone.radius, 1.0f, 0.45f, 0.05f);

                    // Empower the caster while standing inside the zone
                    if (zone.caster.method_5805() && zone.caster.method_19538().method_1022(zone.center) <= zone.radius + 1.0) {
                        // Distance is measured from the caster's position to the fixed centre with
                        // one block of slack; radius 6.5 allows up to 7.5. The 35-tick effect
                        // outlasts the 20-tick gap between pulses, so it stays up while the caster
                        // remains inside.
                        zone.caster.method_6092(new class_1293(class_1294.field_5910, 35, 0, false, false, true));
                        // Rebirth heals 4% of maximum health per pulse. With a maximum of 40 that
                        // is 1.6 per pulse, or 11.2 over all seven pulses if the caster stays
                        // inside. It also removes the effect the zone puts on foes, so the caster
                        // is not slowed by their own field.
                        if (zone.volcanicRebirth) {
                            // Regenerate 4% Max HP per second
                            zone.caster.method_6025(zone.caster.method_6063() * 0.04f);
                            // Lasts 40 ticks, which again outlasts the pulse interval.
                            zone.caster.method_6092(new class_1293(class_1294.field_5918, 40, 0, false, false, true));
                            zone.caster.method_6016(class_1294.field_5909);
                        }
                    }

                    List<class_1309> foes = zone.world.method_8390(
                            class_1309.class,
                            new class_238(zone.center.method_1023(zone.radius, 2.0, zone.radius), zone.center.method_1031(zone.radius, 3.0, zone.radius)),
                            foe -> foe != zone.caster && foe.method_5805() && (foe instanceof class_1569 || foe instanceof class_1308)
                    );
                    for (class_1309 foe : foes) {
                        // Hellfire multiplies each pulse by 1.4, so 30 becomes 42. The multiplier
                        // is applied here per pulse, not in castVolcanicCalderaSlam.
                        float dmg = zone.damagePerPulse * (zone.hellfireCore ? 1.4f : 1.0f);
                        // Caldera damage uses a source built without the caster and runs no on-hit
                        // support, so kills from it are not passed to
                        // GreataxeCombatEvents.onTargetKilled.
                        foe.method_5643(zone.world.method_48963().method_48813(), dmg);
                        // Sets the foe on fire for 4 on every pulse, refreshing the burn while it
                        // stays in the zone.
                        foe.method_5639(4);
                        // Debuffs: Slowness
                        foe.method_6092(new class_1293(class_1294.field_5909, 40, 1, false, false, true));
                        if (zone.hellfireCore) {
                            // Hellfire adds a 60-tick debuff at amplifier 1, lasting three pulse
                            // intervals.
                            foe.method_6092(new class_1293(class_1294.field_5920, 60, 1, false, false, true));
                        }
                    }
                }

                if (zone.remainingTicks <= 0) {
                    it.remove();
                }
            }
        }

        // Boomerang Labrys Hurl Tick Logic
        if (!ACTIVE_BOOMERANGS.isEmpty()) {
            Iterator<ThrownBoomerangLabrys> it = ACTIVE_BOOMERANGS.iterator();
            while (it.hasNext()) {
                ThrownBoomerangLabrys axe = it.next();
                // A dead caster recalls nothing: the axe is discarded without any rage refund or
                // return sound.
                if (axe.world == null || axe.caster == null || !axe.caster.method_5805()) {
                    it.remove();
                    continue;
                }

                if (axe.stage == 0) { // Flying Forward
                    // Forward speed is 1.65 blocks per tick, so the 10 forward ticks carry the axe
                    // 16.5 blocks from its start.
                    axe.currentPos = axe.currentPos.method_1019(axe.direction.method_1021(1.65));

                    SpellEngineNetwork.broadcastPlayerNova(axe.world, axe.currentPos, 2.2f, 6, "LABRYS_BOOMERANG", 1.0f, 0.45f, 0.08f);
                    // Hits are checked after the move, so the first hit box is already 1.65 blocks
                    // out from the start point.
                    hitBoomerangTargets(axe, false);

                    axe.timer--;
                    if (axe.timer <= 0) {
                        axe.stage = 1; // Switch to Returning stage
                        // The return leg gets at most 14 steps of 2.0 blocks, 28 blocks in all.
                        // That covers the 16.5-block outbound leg if the caster stays put. If the
                        // steps run out, the axe counts as caught wherever it is.
                        axe.timer = 14;
                        axe.hitEntities.clear(); // Clear previous hits so we can hit mobs again on the return path
                        // The turn-around sound plays at the axe's position, not at the caster's.
                        axe.world.method_43128(null, axe.currentPos.field_1352, axe.currentPos.field_1351, axe.currentPos.field_1350, class_3417.field_14698, class_3419.field_15248, 1.3f, 0.9f);
                    }
                } else { // Returning to Warrior
                    // Homes on the caster's method_33571 point, the same point the throw started
                    // from before its 0.3 downward offset. It is recomputed every tick, so the axe
                    // follows a moving caster.
                    class_243 toCaster = axe.caster.method_33571().method_1020(axe.currentPos);
                    // Arrival means within 2.0 blocks, equal to the step length, so a step never
                    // carries the axe past a caster who stands still. A timer at zero or below
                    // also ends the flight and still counts as a return for the refund.
                    if (toCaster.method_1033() < 2.0 || axe.timer <= 0) {
                        // Arrived back! Refund Rage if this axe grants a refund
                        if (axe.refundOnReturn) {
                            PlayerManaManager.addRage(axe.caster, 10.0f);
                        }
                        axe.world.method_43128(null, axe.caster.method_23317(), axe.caster.method_23318(), axe.caster.method_23321(), class_3417.field_21866, class_3419.field_15248, 1.0f, 1.1f);
                        it.remove();
                        continue;
                    }

                    // The axe moves before it hits, so on the final step the hit box sits close to
                    // the caster.
                    axe.currentPos = axe.currentPos.method_1019(toCaster.method_1029().method_1021(2.0));
                    SpellEngineNetwork.broadcastPlayerNova(axe.world, axe.currentPos, 2.2f, 6, "LABRYS_BOOMERANG_RETURN", 0.05f, 0.85f, 1.0f);
                    hitBoomerangTargets(axe, true);

                    // The timer drops only after a move, so the timeout test at the top fires on
                    // the tick after the 14th return step.
                    axe.timer--;
                }
            }
        }
    }

    /**
     * Hits every live mob near the axe that is not yet in hitEntities. Each id is recorded before
     * damage, so one leg cannot hit the same mob twice.
     */
    private static void hitBoomerangTargets(ThrownBoomerangLabrys axe, boolean returning) {
        // The box reaches 2.0 blocks horizontally and 1.6 vertically from the axe in each
        // direction.
        class_238 box = new class_238(axe.currentPos.method_1023(2.0, 1.6, 2.0), axe.currentPos.method_1031(2.0, 1.6, 2.0));
        // hitEntities is tested inside the filter, so the returned list holds only mobs that are
        // new to this leg.
        List<class_1309> foes = axe.world.method_8390(
                class_1309.class,
                box,
                foe -> foe != axe.caster && foe.method_5805() && (foe instanceof class_1569 || foe instanceof class_1308) && !axe.hitEntities.contains(foe.method_5667())
        );
        for (class_1309 foe : foes) {
            axe.hitEntities.add(foe.method_5667());
            foe.method_5643(axe.world.method_48963().method_48802(axe.caster), axe.damage);
            foe.method_5639(4);

            // If returning, pull the entity slightly towards the caster
            if (returning) {
                // The pull moves the foe 0.55 horizontally toward the caster's feet position with
                // a 0.18 lift. The vertical part of the direction is replaced by that fixed lift.
                class_243 pull = axe.caster.method_19538().method_1020(foe.method_19538()).method_1029().method_1021(0.55);
                foe.method_5762(pull.field_1352, 0.18, pull.field_1350);
                foe.field_6037 = true;
            }

            // Tempest Arc: extra flat damage
            if (axe.tempestArc) {
                // Tempest Arc is a second, separate hit of a flat 45 with its own damage source.
                // It does not scale with weapon or rank and is not passed to on-hit support, which
                // sees only axe.damage.
                foe.method_5643(axe.world.method_48963().method_48809(), 45.0f);
            }
            applyOnHitSupport(axe.caster, foe, axe.damage, axe.support);
        }
    }

    /**
     * Fires a due pulse. It draws the nova and floor ring in the pulse colour, plays a sound
     * chosen by fireAndStorm, then damages mobs in a square column from 2.0 below to 2.5 above the
     * centre.
     */
    private static void runScheduledPulse(ScheduledGreataxePulse pulse) {
        // The caster must still be alive when the pulse lands; otherwise the queued damage is
        // lost.
        if (pulse.world == null || pulse.caster == null || !pulse.caster.method_5805()) return;
        SpellEngineNetwork.broadcastPlayerNova(pulse.world, pulse.center, pulse.radius, 12, pulse.tag, pulse.r, pulse.g, pulse.b);
        SpellEngineNetwork.spawnFloorIndicatorRing(pulse.world, pulse.center, pulse.radius, pulse.r, pulse.g, pulse.b);
        pulse.world.method_43128(null, pulse.center.field_1352, pulse.center.field_1351, pulse.center.field_1350, pulse.fireAndStorm ? class_3417.field_15152 : class_3417.field_14706, class_3419.field_15248, 1.0f, 0.85f);

        List<class_1309> foes = pulse.world.method_8390(
                class_1309.class,
                new class_238(pulse.center.method_1023(pulse.radius, 2.0, pulse.radius), pulse.center.method_1031(pulse.radius, 2.5, pulse.radius)),
                foe -> foe != pulse.caster && foe.method_5805() && (foe instanceof class_1569 || foe instanceof class_1308)
        );
        for (class_1309 foe : foes) {
            // Fire pulses use a source built without the caster and ignite for 5, while plain
            // pulses credit the caster. Neither path runs on-hit support.
            if (pulse.fireAndStorm) {
                foe.method_5643(pulse.world.method_48963().method_48813(), pulse.damage);
                foe.method_5639(5);
            } else {
                foe.method_5643(pulse.world.method_48963().method_48802(pulse.caster), pulse.damage);
            }
        }
    }

    /**
     * Charges rage scaled by the support gem's cost multiplier. For example, base 22 with costMult
     * 1.15 costs 25.3, and the failure message shows 25 because the cast to int truncates.
     */
    private static boolean checkAndConsumeRage(class_3222 player, float baseCost, SupportGemType support) {
        float cost = baseCost * (support != null ? support.costMult : 1.0f);
        // When the player's method_7337 check is true, the balance test is skipped, but
        // consumeRage is still called with the full cost. How a low balance is handled then is up
        // to PlayerManaManager.
        if (!player.method_7337() && PlayerManaManager.getCurrentRage(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Rage! Need " + (int) cost + " Rage.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            // A failed check returns before anything is consumed. executeGreataxeSpell then
            // reports the cast as not executed and skips onGreataxeSpellCast.
            return false;
        }
        PlayerManaManager.consumeRage(player, cost);
        return true;
    }

    /**
     * Builds the final spell damage in a fixed order: weapon scaling, then momentum, then
     * trophies, then the support roll. Example: scaled 100 with 5 momentum gives 120, 2 trophies
     * raise it to 132, and that 132 goes to rollSupportDamage.
     */
    private static float evaluateDamage(class_3222 player, float baseDamage, WeaponScalingHelper.RgbCategory rgb, SupportGemType support) {
        class_1799 weapon = player.method_6047();
        // Falls back to the off-hand item only when the main hand is empty and the off hand is
        // not.
        if (weapon.method_7960() && !player.method_6079().method_7960()) {
            weapon = player.method_6079();
        }
        float scaled = WeaponScalingHelper.calculateSpellDamage(player, weapon, baseDamage, rgb, 1.0f);
        // Momentum & Trophy multipliers
        int momentum = GreataxeCombatEvents.getMomentumStacks(player);
        // The two bonuses multiply rather than add. Zero or negative stack counts leave the value
        // unchanged.
        if (momentum > 0) scaled *= (1.0f + momentum * 0.04f); // +4% damage per momentum stack
        int trophies = GreataxeCombatEvents.getTrophyStacks(player);
        if (trophies > 0) scaled *= (1.0f + trophies * 0.05f); // +5% damage per trophy
        return SupportGemCombatHelper.rollSupportDamage(player, scaled, support);
    }

    /**
     * Runs the gem's on-hit effects, then reports a kill if the target is now dead or at zero
     * health. Every cast here calls it after its damage call; calling it earlier would miss fresh
     * kills.
     */
    private static void applyOnHitSupport(class_3222 player, class_1309 target, float damage, SupportGemType support) {
        SupportGemCombatHelper.applyOnHitSupport(player, target, damage, support);
        if (!target.method_5805() || target.method_6032() <= 0) {
            GreataxeCombatEvents.onTargetKilled(player, target);
        }
    }

    private static void scheduleEcho(class_3222 player, class_243 pos, float radius, float dmg, float r, float g, float b, boolean fire, SupportGemType support) {
        // Queues a copy of a finished cast at 55% damage, 12 ticks later, only when the gem is
        // ECHO_STRIKE; 200 becomes 110. Any other gem, or null, does nothing. The echo keeps the
        // same centre and radius.
        if (support == SupportGemType.ECHO_STRIKE) {
            ACTIVE_PULSES.add(new ScheduledGreataxePulse(player.method_51469(), player, pos, radius, dmg * 0.55f, "GREATAXE_ECHO", r, g, b, fire, 12));
        }
    }

    /**
     * Returns false for a null, empty or non gax_ id before any rage is spent. Ids are lowercased
     * with Locale.ROOT, so the match does not depend on the server locale.
     */
    public static boolean executeGreataxeSpell(class_3222 player, String nodeId, class_1799 slotted, int slot, SupportGemType support) {
        if (nodeId == null || nodeId.isEmpty()) return false;
        String id = nodeId.toLowerCase(Locale.ROOT);
        if (!id.startsWith("gax_")) return false;

        boolean executed;
        switch (id) {
            // Core & Keystones
            case "gax_jug_decimate" -> executed = castDecimatingWideCleave(player, support);
            case "gax_jug_leap" -> executed = castColossusCraterLeap(player, support);
            case "gax_jug_upheaval" -> executed = castTectonicUpheaval(player, support);
            case "gax_jug_whirlwind" -> executed = castBladestormCyclone(player, support);
            // Each track's keystone answers to two ids, its named node and its _keystone alias,
            // and both run the same cast.
            case "gax_jug_cataclysm", "gax_jug_keystone" -> executed = castEarthShatteringGuillotine(player, support);

            case "gax_exe_rend" -> executed = castArterialHookSlash(player, support);
            case "gax_exe_guillotine" -> executed = castHeadsmansGuillotine(player, support);
            case "gax_exe_reap" -> executed = castCrimsonPendulumSweep(player, support);
            case "gax_exe_bloodbath" -> executed = castSanguineFrenzy(player, support);
            case "gax_exe_decapitate", "gax_exe_keystone" -> executed = castGrandExecutionersVerdict(player, support);

            case "gax_cat_fissure" -> executed = castMagmaFaultLine(player, support);
            case "gax_cat_throw" -> executed = castBoomerangLabrysHurl(player, support);
            case "gax_cat_caldera" -> executed = castVolcanicCalderaSlam(player, support);
            case "gax_cat_meteor" -> executed = castStarfallCometCrash(player, support);
            case "gax_cat_sunder_world", "gax_cat_keystone" -> executed = castWorldSplitterCataclysm(player, support);

            // An unknown id with the gax_ prefix is not an error; it just returns false.
            default -> executed = false;
        }
        // Only a cast that paid its rage and ran reaches onGreataxeSpellCast.
        if (executed) {
            GreataxeCombatEvents.onGreataxeSpellCast(player);
        }
        return executed;
    }

    // ==========================================================
    // JUGGERNAUT TRACK SPELL EXECUTION ALGORITHMS
    // ==========================================================

    private static boolean castDecimatingWideCleave(class_3222 pp, SupportGemType support) {
        // Costs 18 rage. The rank is clamped to at least 1, so an unranked node behaves as rank 1.
        // At rank 3 the radius is 6.5 before aoeMult and the base damage is 74 before scaling.
        if (!checkAndConsumeRage(pp, 18.0f, support)) return false;
        class_3218 world = pp.method_51469();
        int rank = Math.max(1, GreataxeMasteryHelper.getRank(pp, "gax_jug_decimate"));
        float radius = (5.5f + (rank - 1) * 0.5f) * (support != null ? support.aoeMult : 1.0f);
        float dmg = evaluateDamage(pp, 52.0f + (rank - 1) * 11.0f, WeaponScalingHelper.RgbCategory.RED, support);

        SpellEngineNetwork.broadcastCombatAnimation(pp, "axe_cleave", 14);
        // The centre sits 2.2 blocks along the full look vector, so looking up or down moves it
        // vertically too.
        class_243 center = pp.method_19538().method_1019(pp.method_5828(1.0f).method_1021(2.2));
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, radius, 0.9f, 0.55f, 0.1f);
        SpellEngineNetwork.broadcastPlayerNova(world, center, radius, 12, "DECIMATING_CLEAVE", 0.95f, 0.6f, 0.15f);
        world.method_43128(null, pp.method_23317(), pp.method_23318(), pp.method_23321(), class_3417.field_14706, class_3419.field_15248, 1.3f, 0.65f);
        world.method_43128(null, pp.method_23317(), pp.method_23318(), pp.method_23321(), class_3417.field_14649, class_3419.field_15248, 1.1f, 0.75f);

        List<class_1309> foes = world.method_8390(class_1309.class, new class_238(center.method_1023(radius, 2.0, radius), center.method_1031(radius, 2.5, radius)),
                f -> f != pp && f.method_5805() && (f instanceof class_1569 || f instanceof class_1308));
        for (class_1309 foe : foes) {
            foe.method_5643(world.method_48963().method_48802(pp), dmg);
            // This effect lasts 120 ticks at amplifier 1.
            foe.method_6092(new class_1293(class_1294.field_5911, 120, 1));
            // Knockback is 0.85 horizontally away from the caster with a 0.25 lift. In this file,
            // setting field_6037 follows each such velocity change.
            class_243 knock = foe.method_19538().method_1020(pp.method_19538()).method_1029().method_1021(0.85);
            foe.method_5762(knock.field_1352, 0.25, knock.field_1350);
            foe.field_6037 = true;
            applyOnHitSupport(pp, foe, dmg, support);
        }
        // Momentum is added after the damage, so this cast used the old count and the next cast
        // sees the new one.
        GreataxeCombatEvents.addMomentumStack(pp, 1);
        // The echo, if any, reuses the same centre, radius and final damage.
        scheduleEcho(pp, center, radius, dmg, 0.9f, 0.55f, 0.1f, false, support);
        return true;
    }

    private static boolean castColossusCraterLeap(class_3222 pp, SupportGemType support) {
        // Costs 22 rage. The radius does not grow with rank; only the damage does, from 60 at rank
        // 1 plus 12.5 per extra rank.
        if (!checkAndConsumeRage(pp, 22.0f, support)) return false;
        class_3218 world = pp.method_51469();
        int rank = Math.max(1, GreataxeMasteryHelper.getRank(pp, "gax_jug_leap"));
        float radius = 5.0f * (support != null ? support.aoeMult : 1.0f);
        float dmg = evaluateDamage(pp, 60.0f + (rank - 1) * 12.5f, WeaponScalingHelper.RgbCategory.RED, support);

        SpellEngineNetwork.broadcastCombatAnimation(pp, "axe_guillotine", 18);

        // Launch velocity
        class_243 look = pp.method_5828(1.0f);
        // Replaces the caster's velocity with 1.45 times the horizontal look and a fixed 0.65
        // upward, whatever the look pitch.
        pp.method_18800(look.field_1352 * 1.45, 0.65, look.field_1350 * 1.45);
        pp.field_6037 = true;
        // field_6017 is zeroed alongside the launch, as in castStarfallCometCrash.
        pp.field_6017 = 0;

        // The landing point is fixed now, 5 blocks along the look vector from the cast position.
        // The pulse hits there 8 ticks later, wherever the caster actually lands.
        class_243 impactPos = pp.method_19538().method_1019(look.method_1021(5.0));
        // The impact pulse is not fire, so it credits the caster, but it carries no support gem.
        // Momentum is granted now, before the impact.
        ACTIVE_PULSES.add(new ScheduledGreataxePulse(world, pp, impactPos, radius, dmg, "COLOSSUS_CRATER", 0.92f, 0.52f, 0.12f, false, 8));
        GreataxeCombatEvents.addMomentumStack(pp, 3);
        world.method_43128(null, pp.method_23317(), pp.method_23318(), pp.method_23321(), class_3417.field_14733, class_3419.field_15248, 1.1f, 0.8f);
        return true;
    }

    private static boolean castTectonicUpheaval(class_3222 pp, SupportGemType support) {
        // Costs 24 rage and places three bursts along the flattened look direction, at 3.2, 6.4
        // and 9.6 blocks.
        if (!checkAndConsumeRage(pp, 24.0f, support)) return false;
        class_3218 world = pp.method_51469();
        int rank = Math.max(1, GreataxeMasteryHelper.getRank(pp, "gax_jug_upheaval"));
        float dmg = evaluateDamage(pp, 58.0f + (rank - 1) * 12.0f, WeaponScalingHelper.RgbCategory.RED, support);

        SpellEngineNetwork.broadcastCombatAnimation(pp, "axe_slam", 16);
        class_243 look = pp.method_5828(1.0f);
        class_243 horizontal = new class_243(look.field_1352, 0, look.field_1350).method_1029();
        // If the flattened direction is near zero, it defaults to +Z so the bursts do not all land
        // on the caster.
        if (horizontal.method_1027() < 0.01) horizontal = new class_243(0, 0, 1);

        world.method_43128(null, pp.method_23317(), pp.method_23318(), pp.method_23321(), class_3417.field_14833, class_3419.field_15248, 1.0f, 0.6f);
        world.method_43128(null, pp.method_23317(), pp.method_23318(), pp.method_23321(), class_3417.field_38830, class_3419.field_15248, 0.8f, 0.7f);

        for (int i = 1; i <= 3; i++) {
            class_243 pt = pp.method_19538().method_1019(horizontal.method_1021(i * 3.2));
            // Delays are 0, 4 and 8. The first burst runs at once through runUpheavalBurst, and
            // only the later two are queued.
            int delay = (i - 1) * 4;
            if (delay == 0) {
                runUpheavalBurst(world, pp, pt, 3.2f, dmg, support);
            } else {
                // The queued bursts are plain pulses, so unlike the first they carry no slow, lift
                // or support.
                ACTIVE_PULSES.add(new ScheduledGreataxePulse(world, pp, pt, 3.2f, dmg, "TECTONIC_UPHEAVAL", 0.85f, 0.48f, 0.15f, false, delay));
            }
        }
        GreataxeCombatEvents.addMomentumStack(pp, 2);
        return true;
    }

    /**
     * The immediate upheaval burst: for each mob in the column, damage credited to the caster, a
     * strong slow and a straight 0.48 upward launch.
     */
    private static void runUpheavalBurst(class_3218 world, class_3222 pp, class_243 pt, float radius, float dmg, SupportGemType support) {
        SpellEngineNetwork.broadcastPlayerNova(world, pt, radius, 10, "TECTONIC_UPHEAVAL", 0.85f, 0.48f, 0.15f);
        List<class_1309> foes = world.method_8390(class_1309.class, new class_238(pt.method_1023(radius, 2.0, radius), pt.method_1031(radius, 2.5, radius)),
                f -> f != pp && f.method_5805() && (f instanceof class_1569 || f instanceof class_1308));
        for (class_1309 foe : foes) {
            foe.method_5643(world.method_48963().method_48802(pp), dmg);
            // Amplifier 4 for 40 ticks.
            foe.method_6092(new class_1293(class_1294.field_5909, 40, 4)); // Heavy slowness
            foe.method_5762(0, 0.48, 0);
            foe.field_6037 = true;
            applyOnHitSupport(pp, foe, dmg, support);
        }
    }

    private static boolean castBladestormCyclone(class_3222 pp, SupportGemType support) {
        // Costs 30 rage. The caster gets two 70-tick effects that match the storm's 70-tick life,
        // and the storm is queued rather than dealing damage now.
        if (!checkAndConsumeRage(pp, 30.0f, support)) return false;
        int rank = Math.max(1, GreataxeMasteryHelper.getRank(pp, "gax_jug_whirlwind"));
        float radius = 5.0f * (support != null ? support.aoeMult : 1.0f);
        // Damage per revolution is 32 at rank 1 plus 7 per extra rank. It is rolled once at cast
        // time, so all seven hits share the same support roll. At rank 1 they total 224 before
        // scaling.
        float dmgPerRev = evaluateDamage(pp, 32.0f + (rank - 1) * 7.0f, WeaponScalingHelper.RgbCategory.RED, support);

        SpellEngineNetwork.broadcastCombatAnimation(pp, "axe_whirlwind", 70);
        pp.method_6092(new class_1293(class_1294.field_5907, 70, 1, false, false, true));
        pp.method_6092(new class_1293(class_1294.field_5904, 70, 0, false, false, true));

        // The storm is tied to this caster, and tickServer drops it if the caster dies.
        ACTIVE_BLADESTORMS.add(new ActiveBladestorm(pp.method_51469(), pp, radius, dmgPerRev, support, 70));
        GreataxeCombatEvents.addMomentumStack(pp, 3);
        return true;
    }

    private static boolean castEarthShatteringGuillotine(class_3222 pp, SupportGemType support) {
        // Costs 38 rage, with a fixed base of 135 and a radius of 7 that do not scale with rank.
        if (!checkAndConsumeRage(pp, 38.0f, support)) return false;
        class_3218 world = pp.method_51469();
        float radius = 7.0f * (support != null ? support.aoeMult : 1.0f);
        float dmg = evaluateDamage(pp, 135.0f, WeaponScalingHelper.RgbCategory.RED, support);

        SpellEngineNetwork.broadcastCombatAnimation(pp, "axe_guillotine", 22);
        class_243 center = pp.method_19538().method_1019(pp.method_5828(1.0f).method_1021(3.5));
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, radius, 1.0f, 0.65f, 0.1f);
        SpellEngineNetwork.broadcastPlayerNova(world, center, radius, 18, "EARTH_SHATTERING_GUILLOTINE", 1.0f, 0.65f, 0.1f);

        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_38830, class_3419.field_15248, 1.3f, 0.6f);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15152, class_3419.field_15248, 1.2f, 0.7f);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14833, class_3419.field_15248, 1.1f, 0.55f);

        // A taller box than most casts here, from 2.5 below to 3.5 above the centre.
        List<class_1309> foes = world.method_8390(class_1309.class, new class_238(center.method_1023(radius, 2.5, radius), center.method_1031(radius, 3.5, radius)),
                f -> f != pp && f.method_5805() && (f instanceof class_1569 || f instanceof class_1308));
        for (class_1309 foe : foes) {
            // This hit uses a source built without the caster, while the on-hit support below
            // still credits the caster for the kill check.
            foe.method_5643(world.method_48963().method_48829(), dmg);
            foe.method_6092(new class_1293(class_1294.field_5909, 60, 4));
            foe.method_6092(new class_1293(class_1294.field_5911, 100, 2));
            applyOnHitSupport(pp, foe, dmg, support);
        }
        // Grants 5 momentum, the largest single grant in this file.
        GreataxeCombatEvents.addMomentumStack(pp, 5);
        scheduleEcho(pp, center, radius, dmg, 1.0f, 0.65f, 0.1f, false, support);
        return true;
    }

    // ==========================================================
    // EXECUTIONER TRACK SPELL EXECUTION ALGORITHMS
    // ==========================================================

    private static boolean castArterialHookSlash(class_3222 pp, SupportGemType support) {
        // Costs 16 rage, the cheapest cast here. Damage is 48 at rank 1 plus 10 per extra rank.
        if (!checkAndConsumeRage(pp, 16.0f, support)) return false;
        class_3218 world = pp.method_51469();
        int rank = Math.max(1, GreataxeMasteryHelper.getRank(pp, "gax_exe_rend"));
        float radius = 5.0f * (support != null ? support.aoeMult : 1.0f);
        float dmg = evaluateDamage(pp, 48.0f + (rank - 1) * 10.0f, WeaponScalingHelper.RgbCategory.RED, support);

        SpellEngineNetwork.broadcastCombatAnimation(pp, "axe_cleave", 12);
        class_243 front = pp.method_19538().method_1019(pp.method_5828(1.0f).method_1021(2.5));
        SpellEngineNetwork.broadcastPlayerNova(world, front, radius, 10, "ARTERIAL_HOOK_SLASH", 0.9f, 0.08f, 0.15f);
        world.method_43128(null, pp.method_23317(), pp.method_23318(), pp.method_23321(), class_3417.field_14706, class_3419.field_15248, 1.2f, 0.8f);
        world.method_43128(null, pp.method_23317(), pp.method_23318(), pp.method_23321(), class_3417.field_15213, class_3419.field_15248, 1.1f, 0.7f);

        // Read once per cast. The same node also sharpens castHeadsmansGuillotine.
        boolean noQuarter = GreataxeMasteryHelper.hasNode(pp, "gax_exe_c1_a");

        List<class_1309> foes = world.method_8390(class_1309.class, new class_238(front.method_1023(radius, 2.0, radius), front.method_1031(radius, 2.0, radius)),
                f -> f != pp && f.method_5805() && (f instanceof class_1569 || f instanceof class_1308));
        for (class_1309 foe : foes) {
            // The threshold is strictly below 35%. A foe at 30 of 100 health takes 1.5 times, so
            // 80 becomes 120, while one at exactly 35 takes 80.
            float hitDmg = dmg;
            // No Quarter Cap 1 A: +50% Damage to enemies below 35% Max HP
            if (noQuarter && foe.method_6032() < foe.method_6063() * 0.35f) {
                hitDmg *= 1.5f;
            }
            foe.method_5643(world.method_48963().method_48802(pp), hitDmg);
            // Adds 3 hemorrhage stacks per hit, which castHeadsmansGuillotine converts into bonus
            // damage.
            GreataxeCombatEvents.addHemorrhageStacks(pp, foe, 3);
            
            // Forcefully drag them inward
            class_243 pull = pp.method_19538().method_1020(foe.method_19538()).method_1029().method_1021(0.75);
            // The pull moves the foe 0.75 horizontally toward the caster with a 0.22 lift, the
            // reverse of the cleave's knockback.
            foe.method_5762(pull.field_1352, 0.22, pull.field_1350);
            foe.field_6037 = true;
            applyOnHitSupport(pp, foe, hitDmg, support);
        }
        return true;
    }

    private static boolean castHeadsmansGuillotine(class_3222 pp, SupportGemType support) {
        // Costs 22 rage and refunds 15 if any foe dies, so at costMult 1 a killing cast costs a
        // net 7.
        if (!checkAndConsumeRage(pp, 22.0f, support)) return false;
        class_3218 world = pp.method_51469();
        int rank = Math.max(1, GreataxeMasteryHelper.getRank(pp, "gax_exe_guillotine"));
        float radius = 4.2f * (support != null ? support.aoeMult : 1.0f);
        float baseDmg = evaluateDamage(pp, 58.0f + (rank - 1) * 12.0f, WeaponScalingHelper.RgbCategory.RED, support);

        SpellEngineNetwork.broadcastCombatAnimation(pp, "axe_guillotine", 16);
        class_243 front = pp.method_19538().method_1019(pp.method_5828(1.0f).method_1021(2.4));
        SpellEngineNetwork.spawnFloorIndicatorRing(world, front, radius, 0.95f, 0.05f, 0.12f);
        SpellEngineNetwork.broadcastPlayerNova(world, front, radius, 12, "HEADSMANS_GUILLOTINE", 0.95f, 0.05f, 0.12f);
        world.method_43128(null, front.field_1352, front.field_1351, front.field_1350, class_3417.field_21076, class_3419.field_15248, 1.3f, 0.65f);
        world.method_43128(null, front.field_1352, front.field_1351, front.field_1350, class_3417.field_15016, class_3419.field_15248, 1.2f, 0.7f);

        boolean noQuarter = GreataxeMasteryHelper.hasNode(pp, "gax_exe_c1_a");
        boolean killedAny = false;

        List<class_1309> foes = world.method_8390(class_1309.class, new class_238(front.method_1023(radius, 2.0, radius), front.method_1031(radius, 2.5, radius)),
                f -> f != pp && f.method_5805() && (f instanceof class_1569 || f instanceof class_1308));
        for (class_1309 foe : foes) {
            // Stacks are read before this hit adds its own two, so the bonus reflects earlier
            // casts only.
            int stacks = GreataxeCombatEvents.getHemorrhageStacks(foe);
            // Example with 4 stacks: the multiplier is 1.6. At or below 35% health it becomes
            // 2.35, and with No Quarter 2.35 times 1.35, about 3.17.
            float mult = 1.0f + stacks * 0.15f; // +15% damage per hemorrhage stack
            
            // Executioner's sweet spot: enemies at or below 35% HP take +75% Damage
            if (foe.method_6032() <= foe.method_6063() * 0.35f) {
                mult += 0.75f;
                // No Quarter: x1.35 multiplier in execution range
                if (noQuarter) mult *= 1.35f;
            }

            float totalDmg = baseDmg * mult;
            foe.method_5643(world.method_48963().method_48802(pp), totalDmg);
            GreataxeCombatEvents.addHemorrhageStacks(pp, foe, 2); // Applies 2 hemorrhage stacks on slash

            // Checked right after the hit and before applyOnHitSupport, so a kill caused only by
            // support effects does not count here.
            if (!foe.method_5805() || foe.method_6032() <= 0) {
                killedAny = true;
            }
            applyOnHitSupport(pp, foe, totalDmg, support);
        }

        // The 15 rage is added once, however many foes die.
        if (killedAny) {
            // Restore 15 Rage instantly when the slash kills
            PlayerManaManager.addRage(pp, 15.0f);
        }
        return true;
    }

    private static boolean castCrimsonPendulumSweep(class_3222 pp, SupportGemType support) {
        // Costs 24 rage. Healing comes from the first sweep only. The second sweep is a plain
        // pulse 8 ticks later at the same fixed centre, with no hemorrhage, healing or support.
        if (!checkAndConsumeRage(pp, 24.0f, support)) return false;
        class_3218 world = pp.method_51469();
        int rank = Math.max(1, GreataxeMasteryHelper.getRank(pp, "gax_exe_reap"));
        float radius = 5.5f * (support != null ? support.aoeMult : 1.0f);
        float dmgPerSwing = evaluateDamage(pp, 36.0f + (rank - 1) * 8.0f, WeaponScalingHelper.RgbCategory.RED, support);

        SpellEngineNetwork.broadcastCombatAnimation(pp, "axe_whirlwind", 18);
        class_243 center = pp.method_19538();
        SpellEngineNetwork.broadcastPlayerNova(world, center, radius, 10, "CRIMSON_PENDULUM_1", 0.92f, 0.08f, 0.18f);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14706, class_3419.field_15248, 1.3f, 0.75f);

        // Counts mobs hit by the first sweep. The box is a square column around the caster from
        // 2.0 below to 2.0 above.
        int bleedingHit = 0;
        // First whirl cut
        List<class_1309> foes = world.method_8390(class_1309.class, new class_238(center.method_1023(radius, 2.0, radius), center.method_1031(radius, 2.0, radius)),
                f -> f != pp && f.method_5805() && (f instanceof class_1569 || f instanceof class_1308));
        for (class_1309 foe : foes) {
            foe.method_5643(world.method_48963().method_48802(pp), dmgPerSwing);
            GreataxeCombatEvents.addHemorrhageStacks(pp, foe, 1);
            bleedingHit++;
            applyOnHitSupport(pp, foe, dmgPerSwing, support);
        }

        // Lifesteal: heal 6% Max HP per targets hit (scales dynamically up to 4 targets)
        if (bleedingHit > 0) {
            // Heals 6% of maximum health per foe hit, capped at 4 foes. With a maximum of 40, 3
            // hits heal 7.2 and 6 hits heal 9.6.
            float heal = pp.method_6063() * 0.06f * Math.min(4, bleedingHit);
            pp.method_6025(heal);
        }

        // Second sweep cut occurring 8 ticks later
        ACTIVE_PULSES.add(new ScheduledGreataxePulse(world, pp, center, radius, dmgPerSwing, "CRIMSON_PENDULUM_2", 0.98f, 0.15f, 0.25f, false, 8));
        return true;
    }

    private static boolean castSanguineFrenzy(class_3222 pp, SupportGemType support) {
        // Costs 25 rage and deals no damage itself. The 160-tick frenzy state is kept by
        // GreataxeCombatEvents.
        if (!checkAndConsumeRage(pp, 25.0f, support)) return false;
        class_3218 world = pp.method_51469();
        GreataxeCombatEvents.activateSanguineFrenzy(pp, 160); // 8 seconds duration (160 ticks)

        SpellEngineNetwork.broadcastCombatAnimation(pp, "axe_warcry", 16);
        SpellEngineNetwork.broadcastPlayerNova(world, pp.method_19538(), 4.5f, 14, "SANGUINE_FRENZY", 0.95f, 0.05f, 0.15f);
        world.method_43128(null, pp.method_23317(), pp.method_23318(), pp.method_23321(), class_3417.field_38075, class_3419.field_15248, 1.0f, 1.25f);
        pp.method_7353(class_2561.method_43470("§4🩸 SANGUINE FRENZY ACTIVE (8s) — Blood Waves Engaged!").method_27695(class_124.field_1079, class_124.field_1067), true);
        return true;
    }

    private static boolean castGrandExecutionersVerdict(class_3222 pp, SupportGemType support) {
        // Costs 35 rage, with a fixed base of 125 and a radius of 7.
        if (!checkAndConsumeRage(pp, 35.0f, support)) return false;
        class_3218 world = pp.method_51469();
        float radius = 7.0f * (support != null ? support.aoeMult : 1.0f);
        float dmg = evaluateDamage(pp, 125.0f, WeaponScalingHelper.RgbCategory.RED, support);

        SpellEngineNetwork.broadcastCombatAnimation(pp, "axe_guillotine", 20);

        // Forward leap
        class_243 look = pp.method_5828(1.0f);
        // The velocity is set, but the position read on the next line has not moved yet, so the
        // centre is 3 blocks ahead of the cast position.
        pp.method_18800(look.field_1352 * 1.15, 0.30, look.field_1350 * 1.15);
        pp.field_6037 = true;

        class_243 center = pp.method_19538().method_1019(look.method_1021(3.0));
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, radius, 0.95f, 0.05f, 0.12f);
        SpellEngineNetwork.broadcastPlayerNova(world, center, radius, 18, "EXECUTIONERS_VERDICT", 0.95f, 0.05f, 0.12f);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_38064, class_3419.field_15248, 1.3f, 0.7f);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15152, class_3419.field_15248, 1.1f, 0.85f);

        List<class_1309> foes = world.method_8390(class_1309.class, new class_238(center.method_1023(radius, 2.5, radius), center.method_1031(radius, 3.0, radius)),
                f -> f != pp && f.method_5805() && (f instanceof class_1569 || f instanceof class_1308));
        for (class_1309 foe : foes) {
            // A foe counts as a boss if its maximum health is 150 or more, or if its method_5822
            // check is false.
            boolean isBoss = foe.method_6063() >= 150.0f || !foe.method_5822();
            // A zero maximum health is treated as full health, so that foe takes the regular
            // branch.
            float hpPct = foe.method_6063() > 0 ? foe.method_6032() / foe.method_6063() : 1.0f;

            // Example: a 100-health non-boss at 20 health (20%) takes 120, its current health plus
            // 100. A boss at 30% takes twice dmg, and anything else takes dmg.
            if (!isBoss && hpPct <= 0.25f) {
                // Absolute Execution: Instant death overkill
                foe.method_5643(world.method_48963().method_48802(pp), foe.method_6032() + 100.0f);
            } else if (isBoss && hpPct <= 0.35f) {
                // Bosses at low health take double damage
                foe.method_5643(world.method_48963().method_48802(pp), dmg * 2.0f);
            } else {
                // Regular damage
                foe.method_5643(world.method_48963().method_48802(pp), dmg);
            }
            // 5 hemorrhage stacks per hit, applied after the damage.
            GreataxeCombatEvents.addHemorrhageStacks(pp, foe, 5);
            // On-hit support receives the base dmg, not the execute or doubled amount.
            applyOnHitSupport(pp, foe, dmg, support);
        }
        scheduleEcho(pp, center, radius, dmg, 0.95f, 0.05f, 0.12f, false, support);
        return true;
    }

    // ==========================================================
    // CATACLYSM TRACK SPELL EXECUTION ALGORITHMS
    // ==========================================================

    private static boolean castMagmaFaultLine(class_3222 pp, SupportGemType support) {
        // Costs 18 rage. Hellfire multiplies the base by 1.4 before weapon scaling, so the bonus
        // carries through every later multiplier; at rank 1 the base of 52 becomes 72.8.
        if (!checkAndConsumeRage(pp, 18.0f, support)) return false;
        class_3218 world = pp.method_51469();
        int rank = Math.max(1, GreataxeMasteryHelper.getRank(pp, "gax_cat_fissure"));
        boolean hellfire = GreataxeMasteryHelper.hasNode(pp, "gax_cat_c1_a");
        float dmg = evaluateDamage(pp, (52.0f + (rank - 1) * 11.0f) * (hellfire ? 1.4f : 1.0f), WeaponScalingHelper.RgbCategory.RED, support);

        SpellEngineNetwork.broadcastCombatAnimation(pp, "axe_slam", 15);
        class_243 look = pp.method_5828(1.0f);
        class_243 dir = new class_243(look.field_1352, 0, look.field_1350).method_1029();
        if (dir.method_1027() < 0.01) dir = new class_243(0, 0, 1);

        world.method_43128(null, pp.method_23317(), pp.method_23318(), pp.method_23321(), class_3417.field_14970, class_3419.field_15248, 1.2f, 0.65f);
        world.method_43128(null, pp.method_23317(), pp.method_23318(), pp.method_23321(), class_3417.field_15152, class_3419.field_15248, 0.9f, 0.8f);

        // Three fire pulses at 3.8, 7.6 and 11.4 blocks, each with a fixed radius of 3.4 that
        // ignores aoeMult. Nothing is hit on the cast tick itself.
        for (int i = 1; i <= 3; i++) {
            class_243 pt = pp.method_19538().method_1019(dir.method_1021(i * 3.8));
            // Delays of 0, 4 and 8 fire on the 1st, 4th and 8th following ticks, because a zero
            // delay still waits for one decrement.
            ACTIVE_PULSES.add(new ScheduledGreataxePulse(world, pp, pt, 3.4f, dmg, "MAGMA_FAULT_LINE", 1.0f, 0.38f, 0.05f, true, (i - 1) * 4));
        }
        return true;
    }

    private static boolean castBoomerangLabrysHurl(class_3222 pp, SupportGemType support) {
        // Costs 22 rage. Damage is 54 at rank 1 plus 11 per extra rank.
        if (!checkAndConsumeRage(pp, 22.0f, support)) return false;
        class_3218 world = pp.method_51469();
        int rank = Math.max(1, GreataxeMasteryHelper.getRank(pp, "gax_cat_throw"));
        float dmg = evaluateDamage(pp, 54.0f + (rank - 1) * 11.0f, WeaponScalingHelper.RgbCategory.RED, support);
        boolean tempestArc = GreataxeMasteryHelper.hasNode(pp, "gax_cat_c1_b");
        boolean twinThrow = GreataxeMasteryHelper.hasNode(pp, "gax_cat_c2_a");

        SpellEngineNetwork.broadcastCombatAnimation(pp, "axe_cleave", 14);
        world.method_43128(null, pp.method_23317(), pp.method_23318(), pp.method_23321(), class_3417.field_15001, class_3419.field_15248, 1.3f, 0.75f);

        // The axes start 0.3 below the point that the return leg homes in on.
        class_243 start = pp.method_33571().method_1023(0, 0.3, 0);
        class_243 look = pp.method_5828(1.0f);

        if (twinThrow) {
            // Throw two Labrys weapons in a V spread, rotated 14 degrees to each side around the Y axis
            class_243 leftDirVec = look.method_1024((float) Math.toRadians(14.0f));
            class_243 rightDirVec = look.method_1024((float) Math.toRadians(-14.0f));

            // Each twin axe deals 85% damage per hit, so both axes striking one foe total 170%.
            // Only the left axe refunds rage.
            ACTIVE_BOOMERANGS.add(new ThrownBoomerangLabrys(world, pp, start, leftDirVec, dmg * 0.85f, support, tempestArc, true));
            ACTIVE_BOOMERANGS.add(new ThrownBoomerangLabrys(world, pp, start, rightDirVec, dmg * 0.85f, support, tempestArc, false));
        } else {
            ACTIVE_BOOMERANGS.add(new ThrownBoomerangLabrys(world, pp, start, look, dmg, support, tempestArc, false));
        }
        return true;
    }

    private static boolean castVolcanicCalderaSlam(class_3222 pp, SupportGemType support) {
        // Costs 26 rage and creates a 140-tick zone centred at the caster's feet that pulses seven
        // times.
        if (!checkAndConsumeRage(pp, 26.0f, support)) return false;
        class_3218 world = pp.method_51469();
        int rank = Math.max(1, GreataxeMasteryHelper.getRank(pp, "gax_cat_caldera"));
        float radius = 6.5f * (support != null ? support.aoeMult : 1.0f);
        // Pulse damage is rolled once at cast time, support roll included. Hellfire's 1.4 is
        // applied later, per pulse.
        float pulseDmg = evaluateDamage(pp, 28.0f + (rank - 1) * 6.0f, WeaponScalingHelper.RgbCategory.RED, support);
        boolean hellfire = GreataxeMasteryHelper.hasNode(pp, "gax_cat_c1_a");
        boolean rebirth = GreataxeMasteryHelper.hasNode(pp, "gax_cat_c2_b");

        SpellEngineNetwork.broadcastCombatAnimation(pp, "axe_slam", 18);
        class_243 center = pp.method_19538();
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, radius, 1.0f, 0.4f, 0.05f);
        SpellEngineNetwork.broadcastPlayerNova(world, center, radius, 15, "VOLCANIC_CALDERA_INIT", 1.0f, 0.4f, 0.05f);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15152, class_3419.field_15248, 1.1f, 0.75f);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_19198, class_3419.field_15248, 1.2f, 0.8f);

        // The zone keeps this centre even if the caster walks away.
        ACTIVE_CALDERAS.add(new ActiveCalderaZone(world, pp, center, radius, pulseDmg, hellfire, rebirth, 140)); // 7 seconds duration (140 ticks)
        return true;
    }

    private static boolean castStarfallCometCrash(class_3222 pp, SupportGemType support) {
        // Costs 30 rage. Damage is 78 at rank 1 plus 15 per extra rank.
        if (!checkAndConsumeRage(pp, 30.0f, support)) return false;
        class_3218 world = pp.method_51469();
        int rank = Math.max(1, GreataxeMasteryHelper.getRank(pp, "gax_cat_meteor"));
        float radius = 6.5f * (support != null ? support.aoeMult : 1.0f);
        float dmg = evaluateDamage(pp, 78.0f + (rank - 1) * 15.0f, WeaponScalingHelper.RgbCategory.RED, support);

        SpellEngineNetwork.broadcastCombatAnimation(pp, "axe_guillotine", 20);

        // Calculate target location by raycasting 14 blocks forward
        class_243 start = pp.method_5836(1.0f);
        class_243 end = start.method_1019(pp.method_5828(1.0f).method_1021(14.0));
        class_3965 hit = world.method_17742(new class_3959(
                start, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, pp
        ));

        class_243 targetPos;
        // If the ray hits nothing, the target falls back to 8 blocks ahead of the caster's feet,
        // closer than the 14-block reach. Otherwise the exact hit point is used.
        if (hit.method_17783() == class_239.class_240.field_1333) {
            targetPos = pp.method_19538().method_1019(pp.method_5828(1.0f).method_1021(8.0));
        } else {
            targetPos = hit.method_17784();
        }

        // Launch towards the target
        class_243 launch = targetPos.method_1020(pp.method_19538()).method_1029();
        // Vertical launch speed is a fixed 0.75, whatever the height of the target.
        pp.method_18800(launch.field_1352 * 1.4, 0.75, launch.field_1350 * 1.4);
        pp.field_6037 = true;
        pp.field_6017 = 0;

        SpellEngineNetwork.spawnFloorIndicatorRing(world, targetPos, radius, 1.0f, 0.5f, 0.05f);
        // A fire impact lands 10 ticks later at the fixed target, without caster credit and
        // without support.
        ACTIVE_PULSES.add(new ScheduledGreataxePulse(world, pp, targetPos, radius, dmg, "STARFALL_COMET_CRASH", 1.0f, 0.45f, 0.08f, true, 10));
        world.method_43128(null, pp.method_23317(), pp.method_23318(), pp.method_23321(), class_3417.field_14865, class_3419.field_15248, 1.0f, 1.15f);
        return true;
    }

    private static boolean castWorldSplitterCataclysm(class_3222 pp, SupportGemType support) {
        // Costs 40 rage, the highest here, with a fixed base of 145 and a radius of 8.5 before
        // aoeMult.
        if (!checkAndConsumeRage(pp, 40.0f, support)) return false;
        class_3218 world = pp.method_51469();
        float radius = 8.5f * (support != null ? support.aoeMult : 1.0f);
        float dmg = evaluateDamage(pp, 145.0f, WeaponScalingHelper.RgbCategory.RED, support);

        SpellEngineNetwork.broadcastCombatAnimation(pp, "axe_guillotine", 24);
        class_243 center = pp.method_19538().method_1019(pp.method_5828(1.0f).method_1021(4.0));
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, radius, 1.0f, 0.35f, 0.05f);
        SpellEngineNetwork.broadcastPlayerNova(world, center, radius, 22, "WORLD_SPLITTER_CATACLYSM", 1.0f, 0.35f, 0.05f);

        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_38830, class_3419.field_15248, 1.4f, 0.55f);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14956, class_3419.field_15248, 1.3f, 0.8f);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15152, class_3419.field_15248, 1.3f, 0.65f);

        // WORLD SPLITTER SUCTION MECHANIC
        SpellWorldInteractions.applyVacuumSuction(world, center, radius, 0.95f);

        // Foes are gathered after the suction call above, in a box from 3.0 below to 3.5 above the
        // centre.
        List<class_1309> foes = world.method_8390(class_1309.class, new class_238(center.method_1023(radius, 3.0, radius), center.method_1031(radius, 3.5, radius)),
                f -> f != pp && f.method_5805() && (f instanceof class_1569 || f instanceof class_1308));

        for (class_1309 foe : foes) {
            // Damage is split into two hits of 60% and 40% with different sources; with dmg 200
            // that is 120 and 80. Each foe is also set on fire for 8.
            foe.method_5643(world.method_48963().method_48813(), dmg * 0.6f);
            foe.method_5643(world.method_48963().method_48809(), dmg * 0.4f);
            foe.method_5639(8);
            foe.method_6092(new class_1293(class_1294.field_5909, 80, 3));
            // Support sees the full dmg even though it was dealt in two parts.
            applyOnHitSupport(pp, foe, dmg, support);
        }

        // Two delayed follow-up waves
        ACTIVE_PULSES.add(new ScheduledGreataxePulse(world, pp, center, radius * 0.85f, dmg * 0.4f, "WORLD_SPLITTER_WAVE_2", 0.05f, 0.85f, 1.0f, true, 8));
        ACTIVE_PULSES.add(new ScheduledGreataxePulse(world, pp, center, radius, dmg * 0.5f, "WORLD_SPLITTER_WAVE_3", 1.0f, 0.45f, 0.05f, true, 16));
        return true;
    }
}
