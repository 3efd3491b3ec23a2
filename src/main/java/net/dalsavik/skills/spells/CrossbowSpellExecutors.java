/*
 * Runs the server side of the crossbow mastery spells: executeCrossbowSpell maps a node id to one
 * of fifteen executors, and each executor charges energy through consumeEnergyOrWarn, scales
 * damage through evaluateSpellDamage, then either applies its effects at once or appends a record
 * to one of nine static queues. Each tickServer call advances every queue by one step, and the
 * simulated bolts go first. Bolts move by their own velocity with drag and gravity, trace blocks
 * and entities each step, and pass hits to applyBoltImpact or onBoltTerrainImpact, which branch on
 * the bolt's type string into shared detonation helpers. Turrets, gatling barrages and phantoms
 * feed new bolts into the same bolt queue, and bolt hits can enqueue echoes and caltrops. Every
 * queued record keeps its caster and is dropped as soon as that caster is null or no longer alive.
 */
package net.dalsavik.skills.spells;

import java.util.Collections;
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
import net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.skills.crossbow.CrossbowMasteryHelper;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.physics.SpellWorldInteractions;
import net.dalsavik.spelltesting.reaction.ElementalReactionManager;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1310;
import net.minecraft.class_1569;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Server-side executors for the crossbow mastery spells.
 * Spells queue their bolts, traps and delayed effects here; {@link #tickServer()} advances them every tick:
 * <ul>
 *   <li>Ballistic bolts with gravity drop, terrain ricochets and entity piercing.</li>
 *   <li>Energy cost deduction before each cast.</li>
 *   <li>Bolt effects: Bodkin armor cracking, Harpoon tether pull, Bolas chain shackling and Condemn hex marking.</li>
 * </ul>
 */
public class CrossbowSpellExecutors {

    // ═══════════ PHYSICS & FLIGHT TRACKING QUEUES ═══════════

    private static class BallisticBoltFlight {
        final class_3218 world;
        final class_3222 caster;
        /**
         * Both are reassigned on every step by tickBallisticBolts: pos is the start of the segment
         * traced this tick, and vel is the displacement per tick in blocks.
         */
        class_243 pos;
        class_243 vel;
        final float damage;
        /**
         * Subtracted from the vertical velocity after the 0.99 drag on each step; the mortar uses
         * 0.050 and the bodkin 0.008, so the mortar arcs and the bodkin flies nearly flat.
         */
        final float gravityDrop;
        /**
         * When true the bolt damages every new entity on its segment and keeps flying; when false
         * it stops at the first new entity unless an entity ricochet sends it on.
         */
        final boolean pierces;
        /**
         * One budget for both entity bounces and terrain bounces; each bounce attempt spends one
         * charge.
         */
        int remainingRicochets;
        /**
         * The bolt is removed once ticksAlive has reached this value, so 36 allows exactly 36
         * flight steps.
         */
        final int maxLifeTicks;
        int ticksAlive;
        /**
         * Selects the branch in applyBoltImpact and onBoltTerrainImpact, is appended to the trail
         * effect name, and for MORTAR and CONCUSS also disables terrain ricochets.
         */
        final String boltType;
        final float r, g, b;
        final SupportGemType support;
        /**
         * UUIDs of entities this bolt has already damaged; Set.add returning false is what keeps a
         * piercing bolt from hitting the same entity on a later tick, and the set also excludes
         * those entities from ricochet targeting.
         */
        final Set<UUID> hitEntities = new HashSet<>();

        BallisticBoltFlight(class_3218 world, class_3222 caster, class_243 pos, class_243 vel, float damage, float gravityDrop, boolean pierces, int ricochets, int maxLifeTicks, String boltType, float r, float g, float b, SupportGemType support) {
            this.world = world; this.caster = caster; this.pos = pos; this.vel = vel; this.damage = damage;
            this.gravityDrop = gravityDrop; this.pierces = pierces; this.remainingRicochets = ricochets;
            this.maxLifeTicks = maxLifeTicks; this.ticksAlive = 0; this.boltType = boltType;
            this.r = r; this.g = g; this.b = b; this.support = support;
        }
    }

    /**
     * A delayed repeat of a hit that, after delayTicks countdown steps, damages the mobs around
     * targetPos once and is discarded.
     */
    private static class ScheduledCrossbowEcho {
        final class_3218 world;
        final class_3222 caster;
        final class_243 targetPos;
        final float damage;
        final String archetype;
        final float r, g, b;
        int delayTicks;

        ScheduledCrossbowEcho(class_3218 world, class_3222 caster, class_243 targetPos, float damage, String archetype, float r, float g, float b, int delayTicks) {
            this.world = world; this.caster = caster; this.targetPos = targetPos; this.damage = damage;
            this.archetype = archetype; this.r = r; this.g = g; this.b = b; this.delayTicks = delayTicks;
        }
    }

    /**
     * Zone left by the Pavise spell; while ticksRemaining counts down it pulses every 15 steps,
     * buffing the caster if near and, with the citadel node, hurting foes inside.
     */
    private static class ScheduledSiegeBunker {
        final class_3218 world;
        final class_3222 caster;
        final class_243 center;
        /**
         * One value sizes the floor ring, the caster range check and the citadel damage box.
         */
        final float radius;
        /**
         * Stored so the citadel pulses can deal 45% of the damage the initial slam dealt.
         */
        final float pulseDamage;
        int ticksRemaining;

        ScheduledSiegeBunker(class_3218 world, class_3222 caster, class_243 center, float radius, float pulseDamage, int durationTicks) {
            this.world = world; this.caster = caster; this.center = center; this.radius = radius;
            this.pulseDamage = pulseDamage; this.ticksRemaining = durationTicks;
        }
    }

    /**
     * A single-use mine that either detonates on the first step an eligible entity stands in its
     * trigger box or expires when ticksRemaining runs out.
     */
    private static class ScheduledCaltropMine {
        final class_3218 world;
        final class_3222 caster;
        final class_243 pos;
        final float damage;
        int ticksRemaining;

        ScheduledCaltropMine(class_3218 world, class_3222 caster, class_243 pos, float damage, int durationTicks) {
            this.world = world; this.caster = caster; this.pos = pos;
            this.damage = damage; this.ticksRemaining = durationTicks;
        }
    }

    /**
     * A stationary emitter that, on a fixed interval, launches BURST bolts at the nearest mob
     * within 15 blocks of pos.
     */
    private static class ScheduledClockworkTurret {
        final class_3218 world;
        final class_3222 caster;
        final class_243 pos;
        final float boltDamage;
        final SupportGemType support;
        int ticksRemaining;

        ScheduledClockworkTurret(class_3218 world, class_3222 caster, class_243 pos, float boltDamage, SupportGemType support, int durationTicks) {
            this.world = world; this.caster = caster; this.pos = pos;
            this.boltDamage = boltDamage; this.support = support; this.ticksRemaining = durationTicks;
        }
    }

    /**
     * Has no position of its own: every shot leaves from the caster's current eyes along the
     * current look, so the barrage follows the player's aim.
     */
    private static class ScheduledGatlingBarrage {
        final class_3218 world;
        final class_3222 caster;
        final float damagePerBolt;
        final SupportGemType support;
        int boltsRemaining;
        /**
         * Starts at 0 so the first bolt leaves on the first step after the cast.
         */
        int tickCooldown;

        ScheduledGatlingBarrage(class_3218 world, class_3222 caster, float damagePerBolt, SupportGemType support, int totalBolts) {
            this.world = world; this.caster = caster; this.damagePerBolt = damagePerBolt;
            this.support = support; this.boltsRemaining = totalBolts; this.tickCooldown = 0;
        }
    }

    /**
     * A decoy left where the shadow-step started; it optionally fires three bolts during its
     * countdown and explodes when the countdown reaches 0.
     */
    private static class ScheduledHexPhantom {
        final class_3218 world;
        final class_3222 caster;
        final class_243 pos;
        final float explosionDamage;
        final boolean firesVolley;
        final SupportGemType support;
        int ticksRemaining;

        ScheduledHexPhantom(class_3218 world, class_3222 caster, class_243 pos, float explosionDamage, boolean firesVolley, SupportGemType support, int ticks) {
            this.world = world; this.caster = caster; this.pos = pos; this.explosionDamage = explosionDamage;
            this.firesVolley = firesVolley; this.support = support; this.ticksRemaining = ticks;
        }
    }

    /**
     * Zone of the Hex-Pyre spell that pulses every 15 steps, damaging and marking foes and healing
     * the caster if the caster stands near it.
     */
    private static class ScheduledHexSanctum {
        final class_3218 world;
        final class_3222 caster;
        final class_243 center;
        final float damagePerPulse;
        final float radius;
        int ticksRemaining;

        ScheduledHexSanctum(class_3218 world, class_3222 caster, class_243 center, float damagePerPulse, float radius, int durationTicks) {
            this.world = world; this.caster = caster; this.center = center;
            this.damagePerPulse = damagePerPulse; this.radius = radius; this.ticksRemaining = durationTicks;
        }
    }

    /**
     * Drops strikesRemaining strikes at random points within radius of center, one every few
     * steps.
     */
    private static class ScheduledEclipseSalvo {
        final class_3218 world;
        final class_3222 caster;
        final class_243 center;
        final float damagePerStrike;
        final float radius;
        int strikesRemaining;
        /**
         * Set to 4 by the constructor, which delays the first strike by four steps.
         */
        int tickDelay;

        ScheduledEclipseSalvo(class_3218 world, class_3222 caster, class_243 center, float damagePerStrike, float radius, int strikes) {
            this.world = world; this.caster = caster; this.center = center;
            this.damagePerStrike = damagePerStrike; this.radius = radius;
            this.strikesRemaining = strikes; this.tickDelay = 4;
        }
    }

    /**
     * Spells append records and the matching tick method removes them through its own iterator; a
     * ConcurrentLinkedQueue iterator supports removal and tolerates records appended by other
     * steps during the same pass.
     */
    private static final Queue<BallisticBoltFlight> ACTIVE_BOLTS = new ConcurrentLinkedQueue<>();
    private static final Queue<ScheduledCrossbowEcho> ACTIVE_ECHOES = new ConcurrentLinkedQueue<>();
    private static final Queue<ScheduledSiegeBunker> ACTIVE_BUNKERS = new ConcurrentLinkedQueue<>();
    private static final Queue<ScheduledCaltropMine> ACTIVE_CALTROPS = new ConcurrentLinkedQueue<>();
    private static final Queue<ScheduledClockworkTurret> ACTIVE_TURRETS = new ConcurrentLinkedQueue<>();
    private static final Queue<ScheduledGatlingBarrage> ACTIVE_GATLING = new ConcurrentLinkedQueue<>();
    private static final Queue<ScheduledHexPhantom> ACTIVE_PHANTOMS = new ConcurrentLinkedQueue<>();
    private static final Queue<ScheduledHexSanctum> ACTIVE_SANCTUMS = new ConcurrentLinkedQueue<>();
    private static final Queue<ScheduledEclipseSalvo> ACTIVE_ECLIPSE_SALVOS = new ConcurrentLinkedQueue<>();

    /**
     * Fixed order matters: bolts added by turrets, barrages or phantoms later in this call are
     * first moved on the next call, while echoes and caltrops created by bolt hits are stepped
     * later in this same call, so they get one countdown step right away.
     */
    public static void tickServer() {
        tickBallisticBolts();
        tickCrossbowEchoes();
        tickSiegeBunkers();
        tickCaltropMines();
        tickClockworkTurrets();
        tickGatlingBarrages();
        tickHexPhantoms();
        tickHexSanctums();
        tickEclipseSalvos();
    }

    // ═══════════ SCHEDULERS ═══════════

    private static void scheduleEchoIfNeeded(class_3222 player, class_243 pos, float damage, String archetype, float r, float g, float b, SupportGemType support) {
        // Only these two support gems produce an echo; it repeats 60% of the hit's damage after
        // nine countdown steps, so a 50-damage hit echoes for 30.
        if (support == SupportGemType.ECHO_STRIKE || support == SupportGemType.CHAIN_DISCHARGE) {
            ACTIVE_ECHOES.add(new ScheduledCrossbowEcho(player.method_51469(), player, pos, damage * 0.60f, archetype, r, g, b, 9));
        }
    }

    private static void tickCrossbowEchoes() {
        if (ACTIVE_ECHOES.isEmpty()) return;
        Iterator<ScheduledCrossbowEcho> it = ACTIVE_ECHOES.iterator();
        while (it.hasNext()) {
            ScheduledCrossbowEcho echo = it.next();
            // The liveness check runs before the countdown, so an echo whose caster died is
            // discarded without firing.
            if (echo.caster == null || !echo.caster.method_5805()) { it.remove(); continue; }

            // Pre-decrement: starting from 9, the ninth step takes delayTicks to 0 and fires.
            if (--echo.delayTicks <= 0) {
                it.remove();
                SpellEngineNetwork.broadcastPlayerNova(echo.world, echo.targetPos, 3.6f, 12, echo.archetype, echo.r, echo.g, echo.b);
                echo.world.method_43128(null, echo.targetPos.field_1352, echo.targetPos.field_1351, echo.targetPos.field_1350, class_3417.field_15187, class_3419.field_15248, 0.9f, 1.45f);

                // The box reaches 3.6 blocks each way horizontally, matching the 3.6 nova radius,
                // and 2.2 vertically; the filter keeps only living entities of the two mob types
                // and leaves out the caster.
                List<class_1309> foes = echo.world.method_8390(class_1309.class, new class_238(echo.targetPos.method_1023(3.6, 2.2, 3.6), echo.targetPos.method_1031(3.6, 2.2, 3.6)), e -> e != echo.caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
                for (class_1309 foe : foes) {
                    // The damage-cooldown counter is cleared so this hit registers even if the foe
                    // was hurt just before, for example by the bolt that created the echo.
                    foe.field_6008 = 0;
                    foe.method_5643(echo.world.method_48963().method_48802(echo.caster), echo.damage);
                }
            }
        }
    }

    // ═══════════ BALLISTIC PROJECTILES KINETICS ═══════════

    private static void tickBallisticBolts() {
        if (ACTIVE_BOLTS.isEmpty()) return;
        Iterator<BallisticBoltFlight> it = ACTIVE_BOLTS.iterator();
        while (it.hasNext()) {
            BallisticBoltFlight bolt = it.next();
            // ticksAlive is post-incremented, so the test sees the count before this step: a
            // 30-tick bolt moves 30 times and is removed on its 31st call, with no terrain effect
            // for a bolt that runs out of time in mid-air.
            if (bolt.caster == null || !bolt.caster.method_5805() || bolt.ticksAlive++ >= bolt.maxLifeTicks) {
                it.remove();
                continue;
            }

            // nextPos uses the velocity from before this step's drag and gravity, so the first
            // step covers the full launch speed, such as 3.15 blocks for a bodkin.
            class_243 nextPos = bolt.pos.method_1019(bolt.vel);
            // A mortar aimed level starts with vertical speed 0.22; after updates it is about
            // 0.168, 0.116, 0.065, 0.014 and then -0.036, so it begins to fall on its sixth step.
            bolt.vel = bolt.vel.method_1021(0.99).method_1023(0.0, bolt.gravityDrop, 0.0);

            // One trail nova per step, drawn at the segment start before the bolt moves.
            SpellEngineNetwork.broadcastPlayerNova(bolt.world, bolt.pos, 0.55f, 3, "BOLT_TRAIL_" + bolt.boltType, bolt.r, bolt.g, bolt.b);

            class_3965 blockHit = bolt.world.method_17742(new class_3959(bolt.pos, nextPos, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, bolt.caster));
            // traceEnd cuts the entity search at the block hit, so a bolt cannot damage entities
            // behind the surface it strikes this step.
            class_243 traceEnd = blockHit.method_17783() != class_239.class_240.field_1333 ? blockHit.method_17784() : nextPos;

            // Entities within 0.95 of the segment; the order SupportGemCombatHelper returns
            // decides which one a non-piercing bolt hits first.
            List<class_1309> hitTargets = SupportGemCombatHelper.getEntitiesAlongRay(bolt.world, bolt.caster, bolt.pos, traceEnd, 0.95);
            boolean terminate = false;
            boolean bounced = false;
            for (class_1309 target : hitTargets) {
                // Set.add returns false for an entity already in hitEntities, so each entity is
                // damaged at most once per bolt.
                if (bolt.hitEntities.add(target.method_5667())) {
                    applyBoltImpact(bolt, target);
                    // A non-piercing bolt either bounces to a new target or stops here; a piercing
                    // bolt stays in the loop and hits every new entity on the segment.
                    if (!bolt.pierces) {
                        if (bolt.remainingRicochets > 0) {
                            // The charge is spent before the search, so it is lost even when no
                            // bounce target exists; the search leaves out every entity this bolt
                            // has hit, so the bolt never bounces back onto one.
                            bolt.remainingRicochets--;
                            class_1309 bounceTarget = findNearestRicochetTarget(bolt.world, bolt.caster, target.method_19538(), 7.5, bolt.hitEntities);
                            if (bounceTarget != null) {
                                // The new direction runs from the struck entity's eyes to the new
                                // target's eyes, and the bolt restarts at the struck entity's eyes
                                // with 92% of its speed, so 2.85 becomes about 2.62.
                                class_243 bounceDir = bounceTarget.method_33571().method_1020(target.method_33571()).method_1029();
                                bolt.pos = target.method_33571();
                                bolt.vel = bounceDir.method_1021(bolt.vel.method_1033() * 0.92);
                                SpellEngineNetwork.broadcastPlayerNova(bolt.world, bolt.pos, 1.3f, 6, "BOLT_RICOCHET", bolt.r, bolt.g, bolt.b);
                                bolt.world.method_43128(null, bolt.pos.field_1352, bolt.pos.field_1351, bolt.pos.field_1350, class_3417.field_14833, class_3419.field_15248, 0.5f, 1.85f);
                                bounced = true;
                                // Leaving the loop skips the rest of this step's entities, since
                                // they lay on the old path.
                                break;
                            }
                        }
                        // Reached when no ricochet charge remains or the search found no target.
                        terminate = true;
                        break;
                    }
                }
            }

            if (terminate) {
                it.remove();
                continue;
            }
            // A bounced bolt skips this step's block handling because its position has been moved
            // to the struck entity; the next step traces from there.
            if (bounced) continue;

            if (blockHit.method_17783() != class_239.class_240.field_1333) {
                // MORTAR and CONCUSS bolts skip terrain bounces, so they detonate on their first
                // block hit whatever charges they carry.
                if (bolt.remainingRicochets > 0 && !"MORTAR".equals(bolt.boltType) && !"CONCUSS".equals(bolt.boltType)) {
                    bolt.remainingRicochets--;
                    class_2350 side = blockHit.method_17780();
                    class_243 normal = class_243.method_24954(side.method_10163());
                    double dot = bolt.vel.method_1026(normal);
                    // Mirror reflection v − 2(v·n)n, then 80% speed: moving (1, −2, 0) onto an
                    // upward face with n = (0, 1, 0) gives dot −2, reflected (1, 2, 0), stored as
                    // (0.8, 1.6, 0).
                    bolt.vel = bolt.vel.method_1020(normal.method_1021(2.0 * dot)).method_1021(0.8);
                    // Moving 0.15 blocks off the surface along the normal keeps the next trace
                    // from starting inside the block just struck.
                    bolt.pos = blockHit.method_17784().method_1019(normal.method_1021(0.15));
                    bolt.world.method_43128(null, bolt.pos.field_1352, bolt.pos.field_1351, bolt.pos.field_1350, class_3417.field_15150, class_3419.field_15248, 0.9f, 1.55f);
                    SpellEngineNetwork.broadcastPlayerNova(bolt.world, bolt.pos, 1.3f, 6, "BOLT_RICOCHET", bolt.r, bolt.g, bolt.b);
                } else {
                    // Terrain effects use the exact hit point, and the bolt is removed afterwards.
                    onBoltTerrainImpact(bolt, blockHit.method_17784());
                    it.remove();
                }
            } else {
                // Only a clear path commits nextPos; on a terrain bounce the position is set to
                // the bounce point instead, so the rest of that step's travel is dropped.
                bolt.pos = nextPos;
            }
        }
    }

    /**
     * Scans a cube of half-width radius rather than a sphere and keeps the candidate with the
     * smallest squared distance, returning null when none qualifies; with radius 7.5 a foe near a
     * cube corner about 13 blocks away can still be picked. Turrets and phantoms reuse it with an
     * empty exclude set.
     */
    private static class_1309 findNearestRicochetTarget(class_3218 world, class_3222 caster, class_243 from, double radius, Set<UUID> exclude) {
        List<class_1309> candidates = world.method_8390(class_1309.class, new class_238(from.method_1023(radius, radius, radius), from.method_1031(radius, radius, radius)), e -> e != caster && e.method_5805() && !exclude.contains(e.method_5667()) && (e instanceof class_1569 || e instanceof class_1308));
        class_1309 best = null;
        double bestDist = Double.MAX_VALUE;
        for (class_1309 c : candidates) {
            double d = c.method_5707(from);
            if (d < bestDist) { bestDist = d; best = c; }
        }
        return best;
    }

    /**
     * Bonuses multiply together before the single damage call: a 40-damage bolt with the first
     * siege choice, colossus rank 2 and a hexed target with 60 max health deals 40 × 1.35 × 1.24 ×
     * 1.25 ≈ 83.7. The type switch then adds the bolt's own effects.
     */
    private static void applyBoltImpact(BallisticBoltFlight bolt, class_1309 target) {
        class_3218 world = bolt.world;
        class_3222 caster = bolt.caster;
        float dmg = bolt.damage;

        if (CrossbowMasteryHelper.isChoiceSelected(caster, "xbw_sge_choice_1", "xbw_sge_c1_a")) {
            // Either condition alone is enough: at least 50 max health, or armor above 4.
            if (target.method_6063() >= 50.0f || target.method_6096() > 4) dmg *= 1.35f;
        }
        int colossusRank = CrossbowMasteryHelper.getRank(caster, "xbw_sge_colossus");
        // 12% per rank against targets with at least 40 max health, so rank 3 gives 1.36×.
        if (colossusRank > 0 && target.method_6063() >= 40.0f) dmg *= (1.0f + 0.12f * colossusRank);

        if (CrossbowMasteryHelper.isChoiceSelected(caster, "xbw_sge_choice_2", "xbw_sge_c2_b")) {
            // Distance is measured from the caster to the target at impact time, not at launch.
            if (caster.method_5739(target) >= 12.0f) {
                dmg *= 1.35f;
                target.method_6092(new class_1293(class_1294.field_5909, 80, 1));
            }
        }

        // Either the hex_marked command tag or the status effect that Condemn, Bolas, the phantom
        // and the sanctum apply alongside that tag counts as hexed.
        if (target.method_5752().contains("hex_marked") || target.method_6059(class_1294.field_5912)) {
            dmg *= 1.25f;
        }

        // The damage-cooldown counter is cleared so bolts landing in quick succession, such as a
        // triple burst, each register.
        target.field_6008 = 0;
        target.method_5643(world.method_48963().method_48802(caster), dmg);
        SupportGemCombatHelper.applyOnHitSupport(caster, target, dmg, bolt.support);
        // The echo repeats the fully multiplied damage, so every bonus above carries into it at
        // 60%.
        scheduleEchoIfNeeded(caster, target.method_19538().method_1031(0, 0.8, 0), dmg, "BOLT_ECHO_" + bolt.boltType, bolt.r, bolt.g, bolt.b, bolt.support);

        // Type effects run after the base damage, so these branches act on a target that has
        // already taken the hit.
        switch (bolt.boltType) {
            case "BODKIN" -> {
                target.method_6092(new class_1293(class_1294.field_5911, 120, 1));
                target.method_6092(new class_1293(class_1294.field_5909, 80, 0));
                SpellEngineNetwork.broadcastPlayerNova(world, target.method_19538().method_1031(0, 1, 0), 1.8f, 8, "BODKIN_PIERCE", bolt.r, bolt.g, bolt.b);
                
                // Splinter damages foes behind the target: 25% of the hit per rank, so rank 2 on a
                // 60-damage hit deals 30 to each.
                int splinterRank = CrossbowMasteryHelper.getRank(caster, "xbw_sge_splinter");
                if (splinterRank > 0) {
                    class_243 dir = bolt.vel.method_1029();
                    // The target's bounding box, moved 2.2 blocks along the bolt's current flight
                    // direction and grown by 2.8 on every side.
                    class_238 rearCone = target.method_5829().method_997(dir.method_1021(2.2)).method_1014(2.8);
                    for (class_1309 rearFoe : world.method_8390(class_1309.class, rearCone, e -> e != caster && e != target && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308))) {
                        // Unlike the main hit, this hit does not clear the damage-cooldown counter
                        // first.
                        rearFoe.method_5643(world.method_48963().method_48802(caster), dmg * 0.25f * splinterRank);
                        world.method_14199(class_2398.field_11205, rearFoe.method_23317(), rearFoe.method_23318() + 1, rearFoe.method_23321(), 8, 0.25, 0.25, 0.25, 0.15);
                    }
                }
            }
            case "HARPOON" -> {
                target.method_6092(new class_1293(class_1294.field_5920, 100, 1));
                target.method_6092(new class_1293(class_1294.field_5909, 70, 2));
                SpellEngineNetwork.broadcastChainLightning(world, List.of(caster.method_33571().method_1023(0, 0.3, 0), target.method_33571()), "IRON_TETHER");
                // Points from the target toward the caster; horizontal speed is 1.55 whatever the
                // distance, and the lift below is a fixed 0.40.
                class_243 pull = caster.method_19538().method_1020(target.method_19538()).method_1029().method_1021(1.55);
                target.method_18800(pull.field_1352, 0.40, pull.field_1350);
                // Flags the velocity as changed so the new motion is sent out rather than staying
                // server-side only.
                target.field_6037 = true;
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15213, class_3419.field_15248, 1.3f, 0.75f);
                SpellEngineNetwork.broadcastPlayerNova(world, target.method_19538().method_1031(0, 1, 0), 2.2f, 10, "HARPOON_YANK", bolt.r, bolt.g, bolt.b);
            }
            // Detonates at the target's feet with the fully multiplied damage, so the struck
            // target, if still alive, is inside the blast box and is hit again at 85%.
            case "CONCUSS" -> detonateConcussiveRam(world, caster, target.method_19538(), dmg, bolt.support);
            case "BURST" -> {
                target.method_5639(5);
                // A positive reaction value is dealt as a separate hit through a damage source
                // built without the caster.
                float react = ElementalReactionManager.applyElementAndReact(world, caster, target, SpellSynthesisResult.PrimaryElement.FIRE, dmg, caster.method_6047());
                if (react > 0) target.method_5643(world.method_48963().method_48813(), react);
                SpellEngineNetwork.broadcastPlayerNova(world, target.method_19538().method_1031(0, 1, 0), 1.5f, 6, "CLOCKWORK_SPARK", bolt.r, bolt.g, bolt.b);
            }
            case "MORTAR" -> detonateMortarFlare(world, caster, target.method_19538(), dmg, bolt.support);
            case "CONDEMN" -> {
                // Read before the tag is added below, so Brand only pays out on a target that was
                // already hexed before this bolt.
                boolean alreadyHexed = target.method_5752().contains("hex_marked") || target.method_6059(class_1294.field_5912);
                target.method_5780("hex_marked");
                target.method_6092(new class_1293(class_1294.field_5909, 60, 5));
                target.method_6092(new class_1293(class_1294.field_5912, 140, 0));

                int silverRank = CrossbowMasteryHelper.getRank(caster, "xbw_hex_silver");
                // Silver adds 20% of the hit per rank against two specific entity groups, so rank
                // 2 on a 50-damage hit adds 20.
                if (silverRank > 0 && (target.method_6046() == class_1310.field_6289 || target.method_6046() == class_1310.field_6292)) {
                    target.field_6008 = 0;
                    target.method_5643(world.method_48963().method_48831(), dmg * 0.20f * silverRank);
                }
                int brandRank = CrossbowMasteryHelper.getRank(caster, "xbw_hex_brand");
                if (brandRank > 0 && alreadyHexed) {
                    target.field_6008 = 0;
                    // Brand deals a flat 12 per rank regardless of bolt damage and heals the
                    // caster by 2.
                    target.method_5643(world.method_48963().method_48831(), 12.0f * brandRank);
                    caster.method_6025(2.0f);
                }
                if (CrossbowMasteryHelper.isChoiceSelected(caster, "xbw_hex_choice_1", "xbw_hex_c1_a")) {
                    target.method_6092(new class_1293(class_1294.field_5920, 100, 2));
                    target.method_6092(new class_1293(class_1294.field_5911, 100, 1));
                }

                // VOID is applied with the multiplied hit damage; a positive reaction again lands
                // as its own hit.
                float react = ElementalReactionManager.applyElementAndReact(world, caster, target, SpellSynthesisResult.PrimaryElement.VOID, dmg, caster.method_6047());
                if (react > 0) target.method_5643(world.method_48963().method_48831(), react);
                SpellEngineNetwork.broadcastPlayerNova(world, target.method_19538().method_1031(0, 1, 0), 2.3f, 10, "HEX_CONDEMN_STAKE", bolt.r, bolt.g, bolt.b);
            }
            case "BOLAS" -> detonateArcBolas(world, caster, target, dmg, bolt.support);
            default -> SpellEngineNetwork.broadcastPlayerNova(world, target.method_19538().method_1031(0, 1, 0), 1.3f, 6, "BOLT_IMPACT", bolt.r, bolt.g, bolt.b);
        }
    }

    /**
     * Terrain impacts use the bolt's stored base damage because no target exists to compute
     * bonuses against; HARPOON reverses the pull and drags the caster to the hit point instead.
     */
    private static void onBoltTerrainImpact(BallisticBoltFlight bolt, class_243 hitPos) {
        if ("CONCUSS".equals(bolt.boltType)) {
            detonateConcussiveRam(bolt.world, bolt.caster, hitPos, bolt.damage, bolt.support);
        } else if ("MORTAR".equals(bolt.boltType)) {
            detonateMortarFlare(bolt.world, bolt.caster, hitPos, bolt.damage, bolt.support);
        } else if ("HARPOON".equals(bolt.boltType)) {
            SpellEngineNetwork.broadcastChainLightning(bolt.world, List.of(bolt.caster.method_33571().method_1023(0, 0.3, 0), hitPos), "IRON_TETHER");
            // Direction runs from the caster's feet to the hit point at total speed 1.75.
            class_243 pull = hitPos.method_1020(bolt.caster.method_19538()).method_1029().method_1021(1.75);
            // Vertical speed is 85% of the pull's vertical part but at least 0.45, so a hit level
            // with the caster still lifts them by 0.45.
            bolt.caster.method_18800(pull.field_1352, Math.max(0.45, pull.field_1351 * 0.85), pull.field_1350);
            bolt.caster.field_6037 = true;
            // Clearing fall distance means falling before the yank does not add to fall damage
            // afterwards.
            bolt.caster.field_6017 = 0f;
            instantChargeHeldCrossbow(bolt.caster);
            bolt.world.method_43128(null, bolt.caster.method_23317(), bolt.caster.method_23318(), bolt.caster.method_23321(), class_3417.field_14626, class_3419.field_15248, 1.2f, 1.40f);
        } else {
            SpellEngineNetwork.broadcastPlayerNova(bolt.world, hitPos, 1.1f, 5, "BOLT_SPARK", bolt.r, bolt.g, bolt.b);
        }
    }

    /**
     * Shared by CONCUSS bolt hits, CONCUSS terrain impacts and the ballista crater; every foe in a
     * box 4.8 each way horizontally and 2.5 vertically takes 85% of damage plus its EARTH
     * reaction, two effects and an outward shove.
     */
    private static void detonateConcussiveRam(class_3218 world, class_3222 caster, class_243 center, float damage, SupportGemType support) {
        SpellEngineNetwork.broadcastPlayerNova(world, center, 4.8f, 14, "CONCUSSIVE_RAM_SHOCKWAVE", 0.9f, 0.72f, 0.25f);
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, 4.8f, 0.9f, 0.72f, 0.25f);
        SpellWorldInteractions.applyEarthInteraction(world, center, 3.8f, caster);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15152, class_3419.field_15248, 1.1f, 0.75f);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14833, class_3419.field_15248, 0.75f, 0.65f);

        List<class_1309> foes = world.method_8390(class_1309.class, new class_238(center.method_1023(4.8, 2.5, 4.8), center.method_1031(4.8, 2.5, 4.8)), e -> e != caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        for (class_1309 foe : foes) {
            foe.field_6008 = 0;
            // The reaction is computed from the 85% value and added into the same hit, so 40
            // damage deals 34 plus the reaction.
            float react = ElementalReactionManager.applyElementAndReact(world, caster, foe, SpellSynthesisResult.PrimaryElement.EARTH, damage * 0.85f, caster.method_6047());
            foe.method_5643(world.method_48963().method_48802(caster), damage * 0.85f + react);
            foe.method_6092(new class_1293(class_1294.field_5909, 50, 4));
            foe.method_6092(new class_1293(class_1294.field_5901, 50, 2));
            // Outward from the blast center at horizontal speed 1.35 with a fixed 0.45 lift.
            class_243 kb = foe.method_19538().method_1020(center).method_1029().method_1021(1.35);
            foe.method_18800(kb.field_1352, 0.45, kb.field_1350);
            foe.field_6037 = true;
            // Support effects receive the 85% value, without the reaction part.
            SupportGemCombatHelper.applyOnHitSupport(caster, foe, damage * 0.85f, support);
        }
    }

    private static void detonateMortarFlare(class_3218 world, class_3222 caster, class_243 center, float damage, SupportGemType support) {
        boolean hasNitro = CrossbowMasteryHelper.isChoiceSelected(caster, "xbw_clk_choice_1", "xbw_clk_c1_a");
        // The nitro choice widens the blast from 4.5 to 5.5; this radius sizes the nova, the ring,
        // the damage box and, at 85%, the fire interaction.
        float blastRad = hasNitro ? 5.5f : 4.5f;
        SpellEngineNetwork.broadcastPlayerNova(world, center, blastRad, 16, "SHRAPNEL_MORTAR_BLAST", 1.0f, 0.42f, 0.08f);
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, blastRad, 1.0f, 0.42f, 0.08f);
        SpellWorldInteractions.applyFireInteraction(world, center, blastRad * 0.85f, caster);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15152, class_3419.field_15248, 1.2f, 0.95f);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15188, class_3419.field_15248, 1.3f, 0.80f);

        // The damage box reaches blastRad horizontally but a fixed 3.0 vertically.
        List<class_1309> foes = world.method_8390(class_1309.class, new class_238(center.method_1023(blastRad, 3.0, blastRad), center.method_1031(blastRad, 3.0, blastRad)), e -> e != caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        for (class_1309 foe : foes) {
            foe.field_6008 = 0;
            float react = ElementalReactionManager.applyElementAndReact(world, caster, foe, SpellSynthesisResult.PrimaryElement.FIRE, damage, caster.method_6047());
            foe.method_5643(world.method_48963().method_48802(caster), damage + react);
            foe.method_5639(6);
            foe.method_6092(new class_1293(class_1294.field_5919, 50, 0));
            SupportGemCombatHelper.applyOnHitSupport(caster, foe, damage, support);
        }

        // With the second clockwork choice or thermite, three mines are placed 120 degrees apart
        // on a 2.5-block circle 0.2 above the center, each lasting 90 steps at 45% damage, so 40
        // damage gives three 18-damage mines.
        if (CrossbowMasteryHelper.isChoiceSelected(caster, "xbw_clk_choice_2", "xbw_clk_c2_b") || CrossbowMasteryHelper.hasNode(caster, "xbw_clk_thermite")) {
            for (int i = 0; i < 3; i++) {
                double angle = Math.PI * 2.0 * i / 3.0;
                class_243 subPos = center.method_1031(Math.cos(angle) * 2.5, 0.2, Math.sin(angle) * 2.5);
                ACTIVE_CALTROPS.add(new ScheduledCaltropMine(world, caster, subPos, damage * 0.45f, 90));
            }
        }
    }

    /**
     * Chains the BOLAS hit to nearby foes within a box 7.0 each way horizontally and 3.0
     * vertically; each chained foe takes 85% of the damage plus a LIGHTNING reaction and receives
     * the hex mark.
     */
    private static void detonateArcBolas(class_3218 world, class_3222 caster, class_1309 primary, float damage, SupportGemType support) {
        class_243 center = primary.method_19538();
        SpellEngineNetwork.broadcastPlayerNova(world, center.method_1031(0, 1, 0), 7.0f, 14, "ARC_BOLAS_SHACKLE", 0.58f, 0.25f, 1.0f);
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, 7.0f, 0.58f, 0.25f, 1.0f);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14956, class_3419.field_15248, 0.9f, 1.35f);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_24063, class_3419.field_15248, 1.4f, 0.75f);

        List<class_1309> chained = world.method_8390(class_1309.class, new class_238(center.method_1023(7.0, 3.0, 7.0), center.method_1031(7.0, 3.0, 7.0)), e -> e != caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        
        // The coven node raises the cap from 5 to 7 chained foes.
        int maxChain = CrossbowMasteryHelper.hasNode(caster, "xbw_hex_coven") ? 7 : 5;
        int count = 0;
        for (class_1309 foe : chained) {
            // Post-increment stops once maxChain foes have been processed; which foes come first
            // follows the query order, and the primary counts toward the cap whenever the query
            // returns it.
            if (count++ >= maxChain) break;
            foe.field_6008 = 0;
            float react = ElementalReactionManager.applyElementAndReact(world, caster, foe, SpellSynthesisResult.PrimaryElement.LIGHTNING, damage * 0.85f, caster.method_6047());
            foe.method_5643(world.method_48963().method_48802(caster), damage * 0.85f + react);
            // The tag makes later bolt hits on these foes count as hexed, giving the 1.25× bonus
            // and Brand's extra damage.
            foe.method_5780("hex_marked");
            foe.method_6092(new class_1293(class_1294.field_5909, 70, 3));
            foe.method_6092(new class_1293(class_1294.field_5912, 120, 0));
            
            if (CrossbowMasteryHelper.isChoiceSelected(caster, "xbw_hex_choice_1", "xbw_hex_c1_a")) {
                foe.method_6092(new class_1293(class_1294.field_5920, 100, 2));
                foe.method_6092(new class_1293(class_1294.field_5911, 100, 1));
            }
            // Only foes other than the primary get a tether visual and a pull toward the primary's
            // position at horizontal speed 1.05 with a 0.28 lift.
            if (foe != primary) {
                SpellEngineNetwork.broadcastChainLightning(world, List.of(primary.method_33571(), foe.method_33571()), "VOID_LANCE");
                class_243 pull = center.method_1020(foe.method_19538()).method_1029().method_1021(1.05);
                foe.method_18800(pull.field_1352, 0.28, pull.field_1350);
                foe.field_6037 = true;
            }
            SupportGemCombatHelper.applyOnHitSupport(caster, foe, damage * 0.85f, support);
        }
    }

    // ═══ SIEGE BUNKER & CALTROP & CLOCKWORK TURRET SCHEDULERS ═══

    private static void tickSiegeBunkers() {
        if (ACTIVE_BUNKERS.isEmpty()) return;
        Iterator<ScheduledSiegeBunker> it = ACTIVE_BUNKERS.iterator();
        while (it.hasNext()) {
            ScheduledSiegeBunker b = it.next();
            // Pre-decrement: a 160-step bunker is removed on the step that takes it to 0, so it
            // lives for 159 active steps.
            if (b.caster == null || !b.caster.method_5805() || --b.ticksRemaining <= 0) { it.remove(); continue; }

            // Pulses at 150, 135, … 15 remaining: ten pulses for a 160-step bunker.
            if (b.ticksRemaining % 15 == 0) {
                SpellEngineNetwork.spawnFloorIndicatorRing(b.world, b.center, b.radius, 0.88f, 0.68f, 0.20f);
                // Compares squared distance with (radius + 1.5)²: for the 5.2 bunker that is 6.7²
                // = 44.89, so the caster must stay within about 6.7 blocks of the center.
                if (b.caster.method_5707(b.center) <= (b.radius + 1.5) * (b.radius + 1.5)) {
                    b.caster.method_6092(new class_1293(class_1294.field_5907, 35, 1, false, false, true));
                    b.caster.method_6092(new class_1293(class_1294.field_5910, 35, 1, false, false, true));
                    // Every second pulse, when ticksRemaining is also divisible by 30, reloads the
                    // held crossbow: five times over 160 steps.
                    if (b.ticksRemaining % 30 == 0) instantChargeHeldCrossbow(b.caster);
                }
                if (CrossbowMasteryHelper.hasNode(b.caster, "xbw_sge_citadel")) {
                    SpellEngineNetwork.broadcastPlayerNova(b.world, b.center, b.radius, 8, "PAVISE_BARRICADE_SLAM", 0.88f, 0.68f, 0.20f);
                    // Citadel pulses deal 45% of the stored damage to foes in a box reaching 2.0
                    // below and 2.5 above the center.
                    for (class_1309 foe : b.world.method_8390(class_1309.class, new class_238(b.center.method_1023(b.radius, 2.0, b.radius), b.center.method_1031(b.radius, 2.5, b.radius)), e -> e != b.caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308))) {
                        foe.method_5643(b.world.method_48963().method_48802(b.caster), b.pulseDamage * 0.45f);
                        foe.method_6092(new class_1293(class_1294.field_5909, 30, 1));
                    }
                }
            }
        }
    }

    private static void tickCaltropMines() {
        if (ACTIVE_CALTROPS.isEmpty()) return;
        Iterator<ScheduledCaltropMine> it = ACTIVE_CALTROPS.iterator();
        while (it.hasNext()) {
            ScheduledCaltropMine mine = it.next();
            if (mine.caster == null || !mine.caster.method_5805() || --mine.ticksRemaining <= 0) { it.remove(); continue; }

            // The floor ring is redrawn every 8 steps so the mine stays visible for its whole
            // life.
            if (mine.ticksRemaining % 8 == 0) {
                SpellEngineNetwork.spawnFloorIndicatorRing(mine.world, mine.pos, 1.4f, 1.0f, 0.45f, 0.10f);
            }

            // The trigger box reaches 1.6 each way horizontally, 1.0 below and 1.8 above the mine.
            List<class_1309> triggered = mine.world.method_8390(class_1309.class, new class_238(mine.pos.method_1023(1.6, 1.0, 1.6), mine.pos.method_1031(1.6, 1.8, 1.6)), e -> e != mine.caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
            // One eligible entity is enough to detonate the mine; every entity in the box then
            // takes the full damage, and the mine is removed.
            if (!triggered.isEmpty()) {
                SpellEngineNetwork.broadcastPlayerNova(mine.world, mine.pos, 2.8f, 10, "CALTROP_MINE_BLAST", 1.0f, 0.40f, 0.10f);
                mine.world.method_43128(null, mine.pos.field_1352, mine.pos.field_1351, mine.pos.field_1350, class_3417.field_15152, class_3419.field_15248, 0.9f, 1.35f);
                for (class_1309 foe : triggered) {
                    foe.field_6008 = 0;
                    foe.method_5643(mine.world.method_48963().method_48802(mine.caster), mine.damage);
                    foe.method_5639(4);
                    foe.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                }
                it.remove();
            }
        }
    }

    private static void tickClockworkTurrets() {
        if (ACTIVE_TURRETS.isEmpty()) return;
        Iterator<ScheduledClockworkTurret> it = ACTIVE_TURRETS.iterator();
        while (it.hasNext()) {
            ScheduledClockworkTurret turret = it.next();
            if (turret.caster == null || !turret.caster.method_5805() || --turret.ticksRemaining <= 0) { it.remove(); continue; }

            // The node is read on every step; the interval is 8 with overclock, else 10. A
            // 200-step turret therefore fires at 190, 180, … 10 remaining for 19 shots, or 24
            // shots at the shorter interval.
            int fireInterval = CrossbowMasteryHelper.hasNode(turret.caster, "xbw_clk_overclock") ? 8 : 10;
            if (turret.ticksRemaining % fireInterval == 0) {
                SpellEngineNetwork.spawnFloorIndicatorRing(turret.world, turret.pos, 2.2f, 1.0f, 0.55f, 0.12f);
                // Targets the nearest mob in a 15-block cube around the turret; a turret with no
                // target skips the shot but still redraws its ring.
                class_1309 target = findNearestRicochetTarget(turret.world, turret.caster, turret.pos, 15.0, Collections.emptySet());
                if (target != null) {
                    class_243 origin = turret.pos.method_1031(0, 1.1, 0);
                    class_243 dir = target.method_33571().method_1020(origin).method_1029();
                    turret.world.method_43128(null, origin.field_1352, origin.field_1351, origin.field_1350, class_3417.field_15187, class_3419.field_15248, 0.85f, 1.35f);
                    // Shots are ordinary BURST bolts at speed 2.5 with gravity 0.014, one ricochet
                    // and a 25-step life, aimed at the target's eyes from 1.1 above the turret.
                    ACTIVE_BOLTS.add(new BallisticBoltFlight(turret.world, turret.caster, origin, dir.method_1021(2.5), turret.boltDamage, 0.014f, false, 1, 25, "BURST", 1.0f, 0.55f, 0.12f, turret.support));
                }
            }
        }
    }

    private static void tickGatlingBarrages() {
        if (ACTIVE_GATLING.isEmpty()) return;
        Iterator<ScheduledGatlingBarrage> it = ACTIVE_GATLING.iterator();
        while (it.hasNext()) {
            ScheduledGatlingBarrage g = it.next();
            // A barrage with no bolts left is removed on the step after its last shot.
            if (g.caster == null || !g.caster.method_5805() || g.boltsRemaining <= 0) { it.remove(); continue; }

            // Post-decrement: it fires when the cooldown is 0 or below and resets it to 3, so one
            // bolt leaves every 4 steps; 15 bolts leave on steps 1, 5, … 57.
            if (g.tickCooldown-- <= 0) {
                g.tickCooldown = 3;
                g.boltsRemaining--;
                class_243 start = g.caster.method_33571();
                class_243 baseDir = g.caster.method_5828(1.0f).method_1029();
                double spread = 0.042;
                // Each axis gets an independent random offset in [−0.021, 0.021) before the
                // direction is normalized again.
                class_243 dir = baseDir.method_1031((g.world.field_9229.method_43058() - 0.5) * spread, (g.world.field_9229.method_43058() - 0.5) * spread, (g.world.field_9229.method_43058() - 0.5) * spread).method_1029();
                g.world.method_43128(null, g.caster.method_23317(), g.caster.method_23318(), g.caster.method_23321(), class_3417.field_15187, class_3419.field_15248, 1.0f, 1.15f + g.world.field_9229.method_43057() * 0.35f);

                // Read on each shot, so the dynamo node decides piercing per bolt.
                boolean pierces = CrossbowMasteryHelper.hasNode(g.caster, "xbw_clk_dynamo");
                // Bolts start 0.5 blocks ahead of the eyes at speed 2.9 with one ricochet charge
                // and a 30-step life.
                ACTIVE_BOLTS.add(new BallisticBoltFlight(g.world, g.caster, start.method_1019(dir.method_1021(0.5)), dir.method_1021(2.9), g.damagePerBolt, 0.011f, pierces, 1, 30, "BURST", 1.0f, 0.38f, 0.08f, g.support));
            }
        }
    }

    private static void tickHexPhantoms() {
        if (ACTIVE_PHANTOMS.isEmpty()) return;
        Iterator<ScheduledHexPhantom> it = ACTIVE_PHANTOMS.iterator();
        while (it.hasNext()) {
            ScheduledHexPhantom p = it.next();
            // Only the caster check removes a phantom early; otherwise it stays until it
            // detonates.
            if (p.caster == null || !p.caster.method_5805()) { it.remove(); continue; }

            p.ticksRemaining--;
            // Volleys fire at 22, 14 and 6 remaining, which are the 8th, 16th and 24th steps of a
            // 30-step phantom; each is a non-piercing CONDEMN bolt at 48% of the explosion damage
            // with no ricochets.
            if (p.firesVolley && (p.ticksRemaining == 22 || p.ticksRemaining == 14 || p.ticksRemaining == 6)) {
                class_1309 target = findNearestRicochetTarget(p.world, p.caster, p.pos, 13.0, Collections.emptySet());
                if (target != null) {
                    class_243 origin = p.pos.method_1031(0, 1.2, 0);
                    class_243 dir = target.method_33571().method_1020(origin).method_1029();
                    p.world.method_43128(null, origin.field_1352, origin.field_1351, origin.field_1350, class_3417.field_15187, class_3419.field_15248, 0.85f, 0.85f);
                    ACTIVE_BOLTS.add(new BallisticBoltFlight(p.world, p.caster, origin, dir.method_1021(2.55), p.explosionDamage * 0.48f, 0.010f, false, 0, 25, "CONDEMN", 0.62f, 0.20f, 0.98f, p.support));
                }
            }

            // Reached on the 30th step; the explosion hits a box 4.5 each way horizontally and 2.5
            // vertically around the decoy.
            if (p.ticksRemaining <= 0) {
                SpellEngineNetwork.broadcastPlayerNova(p.world, p.pos.method_1031(0, 1.0, 0), 4.5f, 14, "HEX_PHANTOM_DETONATION", 0.62f, 0.20f, 0.98f);
                p.world.method_43128(null, p.pos.field_1352, p.pos.field_1351, p.pos.field_1350, class_3417.field_14941, class_3419.field_15248, 1.2f, 0.70f);
                List<class_1309> foes = p.world.method_8390(class_1309.class, new class_238(p.pos.method_1023(4.5, 2.5, 4.5), p.pos.method_1031(4.5, 2.5, 4.5)), e -> e != p.caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
                for (class_1309 foe : foes) {
                    foe.field_6008 = 0;
                    float react = ElementalReactionManager.applyElementAndReact(p.world, p.caster, foe, SpellSynthesisResult.PrimaryElement.VOID, p.explosionDamage, p.caster.method_6047());
                    foe.method_5643(p.world.method_48963().method_48802(p.caster), p.explosionDamage + react);
                    // The tag and the status effect applied below make these foes count as hexed
                    // for later bolt hits.
                    foe.method_5780("hex_marked");
                    foe.method_6092(new class_1293(class_1294.field_5919, 50, 0));
                    foe.method_6092(new class_1293(class_1294.field_5912, 120, 0));
                }
                it.remove();
            }
        }
    }

    private static void tickHexSanctums() {
        if (ACTIVE_SANCTUMS.isEmpty()) return;
        Iterator<ScheduledHexSanctum> it = ACTIVE_SANCTUMS.iterator();
        while (it.hasNext()) {
            ScheduledHexSanctum s = it.next();
            // Pre-decrement, so a 140-step sanctum is active for 139 steps.
            if (s.caster == null || !s.caster.method_5805() || --s.ticksRemaining <= 0) { it.remove(); continue; }

            // Pulses at 135, 120, … 15 remaining: nine pulses in total.
            if (s.ticksRemaining % 15 == 0) {
                SpellEngineNetwork.spawnFloorIndicatorRing(s.world, s.center, s.radius, 0.58f, 0.22f, 0.95f);
                SpellEngineNetwork.broadcastPlayerNova(s.world, s.center, s.radius, 8, "HEX_PYRE_PULSE", 0.58f, 0.22f, 0.95f);
                // Range check against (8 + 1.5)² = 90.25, so the caster heals 3 per pulse while
                // within 9.5 blocks of the center.
                if (s.caster.method_5707(s.center) <= (s.radius + 1.5) * (s.radius + 1.5)) {
                    s.caster.method_6025(3.0f);
                    s.caster.method_6092(new class_1293(class_1294.field_5904, 35, 1, false, false, true));
                }
                List<class_1309> foes = s.world.method_8390(class_1309.class, new class_238(s.center.method_1023(s.radius, 2.5, s.radius), s.center.method_1031(s.radius, 2.5, s.radius)), e -> e != s.caster && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
                // Read once per pulse; siphon heals 0.5 per rank for each foe hit, so rank 3 among
                // 4 foes heals 6.
                int siphonRank = CrossbowMasteryHelper.getRank(s.caster, "xbw_hex_siphon");
                for (class_1309 foe : foes) {
                    foe.field_6008 = 0;
                    foe.method_5643(s.world.method_48963().method_48802(s.caster), s.damagePerPulse);
                    foe.method_5780("hex_marked");
                    foe.method_6092(new class_1293(class_1294.field_5911, 40, 0));
                    foe.method_6092(new class_1293(class_1294.field_5912, 60, 0));
                    if (siphonRank > 0) {
                        s.caster.method_6025(0.5f * siphonRank);
                    }
                }
            }
        }
    }

    private static void tickEclipseSalvos() {
        if (ACTIVE_ECLIPSE_SALVOS.isEmpty()) return;
        Iterator<ScheduledEclipseSalvo> it = ACTIVE_ECLIPSE_SALVOS.iterator();
        while (it.hasNext()) {
            ScheduledEclipseSalvo e = it.next();
            // A salvo with no strikes left is removed on the step after its final strike.
            if (e.caster == null || !e.caster.method_5805() || e.strikesRemaining <= 0) { it.remove(); continue; }

            // Post-decrement: from the initial 4, the first strike lands on the 5th step, and the
            // reset to 3 then gives one strike every 4 steps, so 18 strikes finish on step 73 and
            // 24 on step 97.
            if (e.tickDelay-- > 0) continue;
            e.tickDelay = 3;
            e.strikesRemaining--;

            double angle = e.world.field_9229.method_43058() * Math.PI * 2.0;
            // Angle and distance are both uniform, so strikes crowd toward the center: half of
            // them land within 4.5 blocks of the center of a 9-radius salvo.
            double dist = e.world.field_9229.method_43058() * e.radius;
            class_243 strikePos = e.center.method_1031(Math.cos(angle) * dist, 0, Math.sin(angle) * dist);

            SpellEngineNetwork.broadcastTargetedCalldown(e.world, strikePos, 1, 12, "VOID_LANCE");
            SpellEngineNetwork.broadcastPlayerNova(e.world, strikePos, 2.8f, 8, "ECLIPSE_SALVO_STRIKE", 0.62f, 0.22f, 1.0f);
            e.world.method_43128(null, strikePos.field_1352, strikePos.field_1351, strikePos.field_1350, class_3417.field_14896, class_3419.field_15248, 0.75f, 1.25f + e.world.field_9229.method_43057() * 0.3f);

            // Each strike hits a box 2.6 each way horizontally, 2.0 below and 3.0 above the strike
            // point.
            List<class_1309> hit = e.world.method_8390(class_1309.class, new class_238(strikePos.method_1023(2.6, 2.0, 2.6), strikePos.method_1031(2.6, 3.0, 2.6)), ent -> ent != e.caster && ent.method_5805() && (ent instanceof class_1569 || ent instanceof class_1308));
            boolean hasArchon = CrossbowMasteryHelper.hasNode(e.caster, "xbw_hex_archon");
            for (class_1309 foe : hit) {
                foe.field_6008 = 0;
                float dmg = e.damagePerStrike;
                // Foes at or below 30% health take 1.85×, so 28 against a foe at 20 of 100 health
                // becomes 51.8; max(1, …) keeps the divisor at least 1.
                if (foe.method_6032() / Math.max(1.0f, foe.method_6063()) <= 0.30f) dmg *= 1.85f;
                float react = ElementalReactionManager.applyElementAndReact(e.world, e.caster, foe, SpellSynthesisResult.PrimaryElement.VOID, dmg, e.caster.method_6047());
                foe.method_5643(e.world.method_48963().method_48802(e.caster), dmg + react);
                foe.method_5780("hex_marked");
                // Archon heals the caster 1 per foe struck, read once per strike.
                if (hasArchon) e.caster.method_6025(1.0f);
            }
        }
    }

    // ═══════════ EXECUTORS & HELPERS ═══════════

    private static float evaluateSpellDamage(class_3222 player, class_1799 slotted, float baseDamage, RgbCategory rgb, SupportGemType support) {
        // Scales from the main-hand stack unless it is empty while the offhand holds something, in
        // which case the offhand stack is used.
        class_1799 weapon = player.method_6047();
        if (weapon.method_7960() && !player.method_6079().method_7960()) weapon = player.method_6079();
        // Rolled once per cast, so every bolt of a multishot or burst carries the same multiplied
        // damage.
        float supportMult = SupportGemCombatHelper.rollSupportDamage(player, support);
        return WeaponScalingHelper.calculateSpellDamage(player, weapon, baseDamage, rgb, supportMult);
    }

    private static boolean hasOffhandQuiver(class_3222 player) {
        return WeaponType.fromItemStack(player.method_6079()) == WeaponType.QUIVER;
    }

    private static boolean consumeEnergyOrWarn(class_3222 player, float baseCost, SupportGemType support) {
        // A null support gem counts as multiplier 1.
        float cost = baseCost * (support != null ? support.costMult : 1.0f);
        if (hasOffhandQuiver(player)) {
            int relikRank = CrossbowMasteryHelper.getRank(player, "xbw_hex_relik");
            int bandolierRank = CrossbowMasteryHelper.getRank(player, "xbw_clk_bandolier");
            // The quiver discount is 5% per combined rank of relik and bandolier, capped at 30%:
            // ranks 2 + 3 give 25%, turning an 18 cost into 13.5, while 4 + 3 would give 35% and
            // is capped.
            float reduction = Math.min(0.30f, 0.05f * (relikRank + bandolierRank));
            cost *= (1.0f - reduction);
        }

        // Creative players skip the energy check
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            // The cost shown is truncated to an int, so 13.5 is displayed as 13.
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int) cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }

        // Creative players also reach this call, even when their energy is below the cost.
        PlayerManaManager.consumeEnergy(player, cost);
        return true;
    }

    /**
     * Acts only when the main-hand item is a crossbow that is not already charged; it writes a
     * one-arrow charged-projectile list and the charged flag into the stack's NBT, taking no
     * ammunition from the inventory.
     */
    private static void instantChargeHeldCrossbow(class_3222 player) {
        class_1799 main = player.method_6047();
        if (main.method_7909() instanceof class_1764 && !class_1764.method_7781(main)) {
            class_2487 nbt = main.method_7948();
            class_2499 chargedProjectiles = new class_2499();
            class_2487 arrowTag = new class_2487();
            new class_1799(class_1802.field_8107).method_7953(arrowTag);
            chargedProjectiles.add(arrowTag);
            nbt.method_10566("ChargedProjectiles", chargedProjectiles);
            nbt.method_10556("Charged", true);
        }
    }

    /**
     * Matches node ids without regard to case, with several ids sharing one executor. It returns
     * false for a null, empty or unknown id and when the executor's energy check fails, and true
     * once energy was spent and the spell ran.
     */
    public static boolean executeCrossbowSpell(class_3222 player, String nodeId, class_1799 slotted, int slot, SupportGemType support) {
        if (nodeId == null || nodeId.isEmpty()) return false;

        if ("xbw_sge_skewer".equalsIgnoreCase(nodeId) || "xbw_sig_skewer".equalsIgnoreCase(nodeId)) return executeArmorCrackingBodkin(player, slotted, support);
        if ("xbw_sge_harpoon".equalsIgnoreCase(nodeId) || "xbw_sig_harpoon".equalsIgnoreCase(nodeId)) return executeWinchGrappleHarpoon(player, slotted, support);
        if ("xbw_sge_concuss".equalsIgnoreCase(nodeId) || "xbw_sig_concuss".equalsIgnoreCase(nodeId)) return executeConcussiveRamBolt(player, slotted, support);
        if ("xbw_sge_bunker".equalsIgnoreCase(nodeId) || "xbw_sig_bunker".equalsIgnoreCase(nodeId)) return executePaviseShieldBarricade(player, slotted, support);
        if ("xbw_sge_ballista".equalsIgnoreCase(nodeId) || "xbw_sge_keystone".equalsIgnoreCase(nodeId) || "xbw_sig_keystone".equalsIgnoreCase(nodeId)) return executeDreadnoughtSiegeBallista(player, slotted, support);

        if ("xbw_clk_burst".equalsIgnoreCase(nodeId)) return executeClockworkTripleBurst(player, slotted, support);
        if ("xbw_clk_grenade".equalsIgnoreCase(nodeId)) return executeShrapnelFlareMortar(player, slotted, support);
        if ("xbw_clk_caltrops".equalsIgnoreCase(nodeId)) return executeBlastBackCaltropDash(player, slotted, support);
        if ("xbw_clk_turret".equalsIgnoreCase(nodeId)) return executeDeployableAutoturret(player, slotted, support);
        if ("xbw_clk_gatling".equalsIgnoreCase(nodeId) || "xbw_clk_keystone".equalsIgnoreCase(nodeId)) return executeGatlingHellfireBarrage(player, slotted, support);

        if ("xbw_hex_condemn".equalsIgnoreCase(nodeId) || "xbw_hex_stake".equalsIgnoreCase(nodeId)) return executeCondemningStakeBolt(player, slotted, support);
        if ("xbw_hex_chain".equalsIgnoreCase(nodeId)) return executeArcTetherBolas(player, slotted, support);
        if ("xbw_hex_phantasm".equalsIgnoreCase(nodeId)) return executeUmbralShadowStep(player, slotted, support);
        if ("xbw_hex_sanctum".equalsIgnoreCase(nodeId)) return executeSanctifiedHexPyre(player, slotted, support);
        if ("xbw_hex_judgement".equalsIgnoreCase(nodeId) || "xbw_hex_keystone".equalsIgnoreCase(nodeId)) return executeEclipseReckoningSalvo(player, slotted, support);

        return false;
    }

    // ═══ SPELL 1: SKEWER / ARMOR-CRACKING BODKIN ═══
    private static boolean executeArmorCrackingBodkin(class_3222 player, class_1799 slotted, SupportGemType support) {
        // Each executor spends energy first, so a failed check returns false before any effect,
        // sound or queued record.
        if (!consumeEnergyOrWarn(player, 18, support)) return false;
        class_3218 world = player.method_51469();

        // Rank is floored at 1, so base damage is 28 + 5.5 per rank above 1: rank 3 gives 39
        // before weapon and support scaling.
        int rank = Math.max(1, CrossbowMasteryHelper.getRank(player, "xbw_sge_skewer"));
        float damage = evaluateSpellDamage(player, slotted, 28f + (rank - 1) * 5.5f, RgbCategory.GREEN, support);

        // With a quiver in the offhand and the quiver node, damage rises 20% and the crossbow is
        // reloaded.
        if (hasOffhandQuiver(player) && CrossbowMasteryHelper.hasNode(player, "xbw_sge_quiver")) {
            damage *= 1.20f;
            instantChargeHeldCrossbow(player);
        }

        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_snipe", 14);
        class_243 dir = player.method_5828(1.0f).method_1029();
        class_243 start = player.method_33571();

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15187, class_3419.field_15248, 1.4f, 0.65f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14785, class_3419.field_15248, 0.55f, 1.65f);

        // Bodkin bolts pierce, so these two charges are spent only on terrain bounces.
        int ricochets = CrossbowMasteryHelper.isChoiceSelected(player, "xbw_sge_choice_1", "xbw_sge_c1_b") ? 2 : 0;
        // One bolt per direction from the support helper, each with the same damage and its own
        // hit set, so two bolts of one cast can both hit the same foe.
        for (class_243 sDir : SupportGemCombatHelper.getMultishotDirections(dir, support)) {
            ACTIVE_BOLTS.add(new BallisticBoltFlight(world, player, start.method_1019(sDir.method_1021(0.5)), sDir.method_1021(3.15), damage, 0.008f, true, ricochets, 36, "BODKIN", 0.92f, 0.75f, 0.28f, support));
        }
        player.method_7353(class_2561.method_43470("§6🏹 Armor-Cracking Bodkin: Fired high-velocity piercing quarrel!").method_27692(class_124.field_1065), true);
        return true;
    }

    // ═══ SPELL 2: WINCH GRAPPLE HARPOON ═══
    private static boolean executeWinchGrappleHarpoon(class_3222 player, class_1799 slotted, SupportGemType support) {
        if (!consumeEnergyOrWarn(player, 22, support)) return false;
        class_3218 world = player.method_51469();

        int rank = Math.max(1, CrossbowMasteryHelper.getRank(player, "xbw_sge_harpoon"));
        float damage = evaluateSpellDamage(player, slotted, 26f + (rank - 1) * 5.0f, RgbCategory.GREEN, support);

        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_snipe", 15);
        class_243 dir = player.method_5828(1.0f).method_1029();
        class_243 start = player.method_33571();

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15187, class_3419.field_15248, 1.3f, 0.75f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_24065, class_3419.field_15248, 1.2f, 1.2f);

        // A non-piercing harpoon with no ricochets: hitting an entity pulls the target, hitting a
        // block pulls the caster, and expiring in the air does nothing.
        ACTIVE_BOLTS.add(new BallisticBoltFlight(world, player, start.method_1019(dir.method_1021(0.5)), dir.method_1021(2.75), damage, 0.014f, false, 0, 30, "HARPOON", 0.85f, 0.65f, 0.25f, support));
        player.method_7353(class_2561.method_43470("§6⚓ Winch Grapple Harpoon: Launched barbed steel tether!").method_27692(class_124.field_1065), true);
        return true;
    }

    // ═══ SPELL 3: CONCUSSIVE RAM-BOLT ═══
    private static boolean executeConcussiveRamBolt(class_3222 player, class_1799 slotted, SupportGemType support) {
        if (!consumeEnergyOrWarn(player, 24, support)) return false;
        class_3218 world = player.method_51469();

        int rank = Math.max(1, CrossbowMasteryHelper.getRank(player, "xbw_sge_concuss"));
        float damage = evaluateSpellDamage(player, slotted, 30f + (rank - 1) * 6.0f, RgbCategory.GREEN, support);

        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_snipe", 16);
        class_243 dir = player.method_5828(1.0f).method_1029();
        class_243 start = player.method_33571();

        // Recoil pushes the caster opposite the look direction at 0.42 horizontally with a small
        // lift.
        player.method_18800(-dir.field_1352 * 0.42, 0.10, -dir.field_1350 * 0.42);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15187, class_3419.field_15248, 1.4f, 0.55f);
        // The heaviest flat bolt at gravity 0.022; being CONCUSS, it cannot ricochet off terrain
        // and detonates on whatever it first strikes.
        ACTIVE_BOLTS.add(new BallisticBoltFlight(world, player, start.method_1019(dir.method_1021(0.5)), dir.method_1021(2.5), damage, 0.022f, false, 0, 32, "CONCUSS", 0.90f, 0.72f, 0.25f, support));
        player.method_7353(class_2561.method_43470("§6💥 Concussive Ram-Bolt: Fired heavy shockwave quarrel!").method_27692(class_124.field_1065), true);
        return true;
    }

    // ═══ SPELL 4: PAVISE SHIELD BARRICADE ═══
    private static boolean executePaviseShieldBarricade(class_3222 player, class_1799 slotted, SupportGemType support) {
        if (!consumeEnergyOrWarn(player, 28, support)) return false;
        class_3218 world = player.method_51469();

        int rank = Math.max(1, CrossbowMasteryHelper.getRank(player, "xbw_sge_bunker"));
        // Also the damage the bunker's citadel pulses take 45% of.
        float pulseDamage = evaluateSpellDamage(player, slotted, 20f + (rank - 1) * 4.5f, RgbCategory.GREEN, support);

        class_243 center = player.method_19538();
        SpellEngineNetwork.broadcastPlayerNova(world, center, 5.2f, 14, "PAVISE_BARRICADE_SLAM", 0.88f, 0.68f, 0.20f);
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, 5.2f, 0.88f, 0.68f, 0.20f);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15150, class_3419.field_15248, 1.4f, 0.70f);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14833, class_3419.field_15248, 0.85f, 0.85f);

        // Both effects last 160 steps, matching the bunker's duration.
        player.method_6092(new class_1293(class_1294.field_5907, 160, 1));
        player.method_6092(new class_1293(class_1294.field_5898, 160, 1));

        instantChargeHeldCrossbow(player);

        // The immediate slam uses a 4.8 box, smaller than the 5.2 ring, reaching 2.0 below and 2.5
        // above.
        List<class_1309> nearby = world.method_8390(class_1309.class, new class_238(center.method_1023(4.8, 2.0, 4.8), center.method_1031(4.8, 2.5, 4.8)), e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        for (class_1309 foe : nearby) {
            foe.field_6008 = 0;
            foe.method_5643(world.method_48963().method_48802(player), pulseDamage);
            // Knockback points away from the cast point at horizontal speed 1.30 with a 0.38 lift.
            class_243 kb = foe.method_19538().method_1020(center).method_1029().method_1021(1.30);
            foe.method_18800(kb.field_1352, 0.38, kb.field_1350);
            foe.field_6037 = true;
        }

        ACTIVE_BUNKERS.add(new ScheduledSiegeBunker(world, player, center, 5.2f, pulseDamage, 160));
        player.method_7353(class_2561.method_43470("§6🛡 Pavise Shield Barricade: Fortified siege bunker deployed!").method_27692(class_124.field_1065), true);
        return true;
    }

    // ═══ SPELL 5: DREADNOUGHT SIEGE BALLISTA ═══
    private static boolean executeDreadnoughtSiegeBallista(class_3222 player, class_1799 slotted, SupportGemType support) {
        if (!consumeEnergyOrWarn(player, 35, support)) return false;
        class_3218 world = player.method_51469();

        // Fixed base of 56 with no rank scaling.
        float damage = evaluateSpellDamage(player, slotted, 56.0f, RgbCategory.GREEN, support);

        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_snipe", 20);
        class_243 start = player.method_33571();
        class_243 dir = player.method_5828(1.0f).method_1029();
        class_243 end = start.method_1019(dir.method_1021(25.0));

        player.method_18800(-dir.field_1352 * 0.65, 0.16, -dir.field_1350 * 0.65);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15152, class_3419.field_15248, 1.3f, 0.60f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15187, class_3419.field_15248, 1.5f, 0.50f);

        // Ten beam novas at 1.5, 4.0, … 24.0 blocks along the aim line.
        for (double d = 1.5; d <= 25.0; d += 2.5) {
            class_243 pt = start.method_1019(dir.method_1021(d));
            SpellEngineNetwork.broadcastPlayerNova(world, pt, 2.4f, 9, "SIEGE_BALLISTA_BEAM", 0.95f, 0.78f, 0.22f);
        }

        int colossusRank = CrossbowMasteryHelper.getRank(player, "xbw_sge_colossus");
        // Entities within 1.75 of the full 25-block line, traced independently of the block ray
        // below.
        List<class_1309> lineHits = SupportGemCombatHelper.getEntitiesAlongRay(world, player, start, end, 1.75);
        for (class_1309 foe : lineHits) {
            foe.field_6008 = 0;
            float hitDmg = damage;
            // Here the first siege choice checks only max health, unlike bolt impacts, which also
            // accept armor above 4.
            if (CrossbowMasteryHelper.isChoiceSelected(player, "xbw_sge_choice_1", "xbw_sge_c1_a") && foe.method_6063() >= 50.0f) {
                hitDmg *= 1.35f;
            }
            // Colossus adds 15% per rank here, against 12% per rank on bolt hits.
            if (colossusRank > 0 && foe.method_6063() >= 40.0f) hitDmg *= (1.0f + 0.15f * colossusRank);
            foe.method_5643(world.method_48963().method_48802(player), hitDmg);
            foe.method_6092(new class_1293(class_1294.field_5911, 140, 2));
            class_243 kb = dir.method_1021(1.55);
            foe.method_18800(kb.field_1352, 0.45, kb.field_1350);
            foe.field_6037 = true;
            SupportGemCombatHelper.applyOnHitSupport(player, foe, hitDmg, support);
        }

        class_3965 blockHit = world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        // The crater is at the first block hit along the line, or at the 25-block end point when
        // nothing is hit.
        class_243 craterPos = blockHit.method_17783() != class_239.class_240.field_1333 ? blockHit.method_17784() : end;
        // The crater blast deals 80% of damage, and its own 85% factor makes that 68%; foes on the
        // line near the crater take both the line hit and the blast.
        detonateConcussiveRam(world, player, craterPos, damage * 0.80f, support);
        // Passing 75% means the echo deals 0.75 × 0.60 = 45% of the ballista damage, so 100
        // becomes 45.
        scheduleEchoIfNeeded(player, craterPos, damage * 0.75f, "SIEGE_BALLISTA_BEAM", 0.95f, 0.78f, 0.22f, support);

        player.method_7353(class_2561.method_43470("§6⚡ Dreadnought Siege Ballista: Obliterated line with titanic siege lance!").method_27692(class_124.field_1065), true);
        return true;
    }

    // ═══ SPELL 6: CLOCKWORK TRIPLE-BURST ═══
    private static boolean executeClockworkTripleBurst(class_3222 player, class_1799 slotted, SupportGemType support) {
        if (!consumeEnergyOrWarn(player, 16, support)) return false;
        class_3218 world = player.method_51469();

        int rank = Math.max(1, CrossbowMasteryHelper.getRank(player, "xbw_clk_burst"));
        // Damage is per bolt: 17 + 3.5 per rank above 1.
        float damagePerBolt = evaluateSpellDamage(player, slotted, 17f + (rank - 1) * 3.5f, RgbCategory.RED, support);

        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_rapid_shot", 12);
        class_243 start = player.method_33571();
        class_243 baseDir = player.method_5828(1.0f).method_1029();

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15187, class_3419.field_15248, 1.3f, 1.25f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14711, class_3419.field_15248, 1.0f, 1.4f);

        // Three bolts, plus one for the first clockwork choice or the magazine node, and one more
        // for quiver plus bandolier: five at most.
        int boltCount = 3;
        if (CrossbowMasteryHelper.isChoiceSelected(player, "xbw_clk_choice_1", "xbw_clk_c1_a") || CrossbowMasteryHelper.hasNode(player, "xbw_clk_magazine")) {
            boltCount += 1;
        }
        if (hasOffhandQuiver(player) && CrossbowMasteryHelper.hasNode(player, "xbw_clk_bandolier")) {
            boltCount += 1;
        }

        for (int i = 0; i < boltCount; i++) {
            // Fan offsets in radians around the aim: three bolts give −0.062, 0 and 0.062, and
            // five give −0.124 to 0.124.
            double yawOffset = (i - (boltCount - 1) / 2.0) * 0.062;
            class_243 rotDir = baseDir.method_1024((float) yawOffset).method_1029();
            // Each burst bolt is non-piercing with one ricochet charge, so it can hop to one more
            // foe or off one surface.
            ACTIVE_BOLTS.add(new BallisticBoltFlight(world, player, start.method_1019(rotDir.method_1021(0.5)), rotDir.method_1021(2.85), damagePerBolt, 0.013f, false, 1, 28, "BURST", 1.0f, 0.48f, 0.10f, support));
        }

        // Either node grants two short effects after the burst.
        if (CrossbowMasteryHelper.hasNode(player, "xbw_clk_hairtrigger") || CrossbowMasteryHelper.hasNode(player, "xbw_clk_overclock")) {
            player.method_6092(new class_1293(class_1294.field_5904, 60, 0, false, false, true));
            player.method_6092(new class_1293(class_1294.field_5917, 60, 0, false, false, true));
        }

        player.method_7353(class_2561.method_43470("§c⚙ Clockwork Triple-Burst: Unleashed " + boltCount + "-bolt rapid mechanical salvo!").method_27692(class_124.field_1061), true);
        return true;
    }

    // ═══ SPELL 7: SHRAPNEL FLARE MORTAR ═══
    private static boolean executeShrapnelFlareMortar(class_3222 player, class_1799 slotted, SupportGemType support) {
        if (!consumeEnergyOrWarn(player, 22, support)) return false;
        class_3218 world = player.method_51469();

        int rank = Math.max(1, CrossbowMasteryHelper.getRank(player, "xbw_clk_grenade"));
        float damage = evaluateSpellDamage(player, slotted, 30f + (rank - 1) * 5.5f, RgbCategory.RED, support);

        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_snipe", 14);
        class_243 start = player.method_33571();
        class_243 dir = player.method_5828(1.0f).method_1029();

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14702, class_3419.field_15248, 1.3f, 0.85f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15187, class_3419.field_15248, 1.2f, 0.90f);

        // Lobbed shell: 0.22 extra upward speed, gravity 0.050 and a 40-step life; a shell that
        // reaches its life limit in the air is removed without exploding.
        ACTIVE_BOLTS.add(new BallisticBoltFlight(world, player, start.method_1019(dir.method_1021(0.5)), dir.method_1021(2.2).method_1031(0, 0.22, 0), damage, 0.050f, false, 0, 40, "MORTAR", 1.0f, 0.42f, 0.08f, support));
        player.method_7353(class_2561.method_43470("§c💣 Shrapnel Flare Mortar: Fired explosive blackpowder shell!").method_27692(class_124.field_1061), true);
        return true;
    }

    // ═══ SPELL 8: BLAST-BACK CALTROP DASH ═══
    private static boolean executeBlastBackCaltropDash(class_3222 player, class_1799 slotted, SupportGemType support) {
        if (!consumeEnergyOrWarn(player, 20, support)) return false;
        class_3218 world = player.method_51469();

        int rank = Math.max(1, CrossbowMasteryHelper.getRank(player, "xbw_clk_caltrops"));
        float mineDamage = evaluateSpellDamage(player, slotted, 24f + (rank - 1) * 4.5f, RgbCategory.RED, support);

        class_243 origin = player.method_19538();
        class_243 look = player.method_5828(1.0f).method_1029();

        // Launches the caster opposite the look direction at 1.40 horizontally with 0.48 lift;
        // clearing fall distance keeps earlier falling from adding to fall damage.
        player.method_18800(-look.field_1352 * 1.40, 0.48, -look.field_1350 * 1.40);
        player.field_6037 = true;
        player.field_6017 = 0f;

        SpellEngineNetwork.broadcastPlayerNova(world, origin, 3.4f, 10, "CALTROP_RECOIL_BLAST", 1.0f, 0.45f, 0.12f);
        world.method_43128(null, origin.field_1352, origin.field_1351, origin.field_1350, class_3417.field_15152, class_3419.field_15248, 0.9f, 1.40f);
        world.method_43128(null, origin.field_1352, origin.field_1351, origin.field_1350, class_3417.field_24063, class_3419.field_15248, 1.2f, 1.30f);

        for (int i = -2; i <= 2; i++) {
            // Horizontal perpendicular to the look, so the mines form a row across the aim line.
            class_243 perp = new class_243(-look.field_1350, 0, look.field_1352).method_1029();
            // Five mines at −2 … 2 times 1.35 along that perpendicular, a row 5.4 blocks wide
            // centred 1.2 blocks ahead along the full look, so pitch shifts the row's height.
            class_243 minePos = origin.method_1019(look.method_1021(1.2)).method_1019(perp.method_1021(i * 1.35));
            // Each dash mine lasts 160 steps at the full mine damage.
            ACTIVE_CALTROPS.add(new ScheduledCaltropMine(world, player, minePos, mineDamage, 160));
        }

        instantChargeHeldCrossbow(player);
        player.method_7353(class_2561.method_43470("§c💥 Blast-Back Caltrop Dash: Vaulted away & scattered explosive caltrops!").method_27692(class_124.field_1061), true);
        return true;
    }

    // ═══ SPELL 9: DEPLOYABLE AUTOTURRET ═══
    private static boolean executeDeployableAutoturret(class_3222 player, class_1799 slotted, SupportGemType support) {
        if (!consumeEnergyOrWarn(player, 30, support)) return false;
        class_3218 world = player.method_51469();

        int rank = Math.max(1, CrossbowMasteryHelper.getRank(player, "xbw_clk_turret"));
        float boltDamage = evaluateSpellDamage(player, slotted, 15f + (rank - 1) * 3.2f, RgbCategory.RED, support);

        class_243 look = player.method_5828(1.0f);
        // Uses the raw look x and z, so pitch shortens the offset: looking 60 degrees down places
        // the turret about 1 block ahead instead of 2.
        class_243 deployPos = player.method_19538().method_1031(look.field_1352 * 2.0, 0.0, look.field_1350 * 2.0);

        SpellEngineNetwork.broadcastPlayerNova(world, deployPos.method_1031(0, 0.6, 0), 2.8f, 12, "CLOCKWORK_TURRET_DEPLOY", 1.0f, 0.55f, 0.12f);
        SpellEngineNetwork.spawnFloorIndicatorRing(world, deployPos, 2.2f, 1.0f, 0.55f, 0.12f);
        world.method_43128(null, deployPos.field_1352, deployPos.field_1351, deployPos.field_1350, class_3417.field_14559, class_3419.field_15248, 1.0f, 1.35f);
        world.method_43128(null, deployPos.field_1352, deployPos.field_1351, deployPos.field_1350, class_3417.field_14611, class_3419.field_15248, 1.2f, 1.15f);

        // Lifetime 200 steps, which the message calls 10 seconds.
        ACTIVE_TURRETS.add(new ScheduledClockworkTurret(world, player, deployPos, boltDamage, support, 200));

        // With dynamo a second turret is placed 2.2 blocks to the side at 85% bolt damage, and the
        // crossbow is reloaded only in this branch.
        if (CrossbowMasteryHelper.hasNode(player, "xbw_clk_dynamo")) {
            class_243 perp = new class_243(-look.field_1350, 0, look.field_1352).method_1029();
            class_243 twinPos = deployPos.method_1019(perp.method_1021(2.2));
            SpellEngineNetwork.spawnFloorIndicatorRing(world, twinPos, 2.2f, 1.0f, 0.55f, 0.12f);
            ACTIVE_TURRETS.add(new ScheduledClockworkTurret(world, player, twinPos, boltDamage * 0.85f, support, 200));
            instantChargeHeldCrossbow(player);
        }

        player.method_7353(class_2561.method_43470("§c⚙ Deployable Autoturret: Clockwork ballista sentry active for 10s!").method_27692(class_124.field_1061), true);
        return true;
    }

    // ═══ SPELL 10: GATLING HELLFIRE BARRAGE ═══
    private static boolean executeGatlingHellfireBarrage(class_3222 player, class_1799 slotted, SupportGemType support) {
        if (!consumeEnergyOrWarn(player, 35, support)) return false;
        class_3218 world = player.method_51469();

        // Fixed base of 16 per bolt with no rank scaling.
        float damagePerBolt = evaluateSpellDamage(player, slotted, 16.0f, RgbCategory.RED, support);

        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_rapid_shot", 45);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15134, class_3419.field_15248, 1.2f, 1.45f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14626, class_3419.field_15248, 1.4f, 1.25f);

        int totalBolts = 15;
        // Dynamo alone, or a quiver plus bandolier, raises the barrage from 15 to 20 bolts.
        if (CrossbowMasteryHelper.hasNode(player, "xbw_clk_dynamo") || (hasOffhandQuiver(player) && CrossbowMasteryHelper.hasNode(player, "xbw_clk_bandolier"))) {
            totalBolts = 20;
        }

        // The barrage holds no bolts itself; tickGatlingBarrages creates each one from the
        // caster's aim at that moment.
        ACTIVE_GATLING.add(new ScheduledGatlingBarrage(world, player, damagePerBolt, support, totalBolts));
        player.method_7353(class_2561.method_43470("§c🔥 Gatling Hellfire Barrage: Unleashing " + totalBolts + "-bolt rotary cannon salvo!").method_27692(class_124.field_1061), true);
        return true;
    }

    // ═══ SPELL 11: CONDEMN / SILVERED INQUISITOR'S STAKE ═══
    private static boolean executeCondemningStakeBolt(class_3222 player, class_1799 slotted, SupportGemType support) {
        if (!consumeEnergyOrWarn(player, 20, support)) return false;
        class_3218 world = player.method_51469();

        int rank = Math.max(1, CrossbowMasteryHelper.getRank(player, "xbw_hex_condemn"));
        float damage = evaluateSpellDamage(player, slotted, 28f + (rank - 1) * 5.5f, RgbCategory.BLUE, support);

        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_snipe", 14);
        class_243 start = player.method_33571();
        class_243 dir = player.method_5828(1.0f).method_1029();

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15187, class_3419.field_15248, 1.3f, 0.80f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_26980, class_3419.field_15248, 1.4f, 0.65f);

        // Either the second hex choice or the archon node makes condemn bolts pierce, so each bolt
        // can mark every foe on its line once.
        boolean pierce = CrossbowMasteryHelper.isChoiceSelected(player, "xbw_hex_choice_2", "xbw_hex_c2_a") || CrossbowMasteryHelper.hasNode(player, "xbw_hex_archon");
        for (class_243 sDir : SupportGemCombatHelper.getMultishotDirections(dir, support)) {
            ACTIVE_BOLTS.add(new BallisticBoltFlight(world, player, start.method_1019(sDir.method_1021(0.5)), sDir.method_1021(2.9), damage, 0.011f, pierce, 0, 34, "CONDEMN", 0.62f, 0.20f, 0.98f, support));
        }
        player.method_7353(class_2561.method_43470("§5✝ Condemning Stake-Bolt: Fired silvered inquisitor stake!").method_27692(class_124.field_1064), true);
        return true;
    }

    // ═══ SPELL 12: ARC-TETHER BOLAS ═══
    private static boolean executeArcTetherBolas(class_3222 player, class_1799 slotted, SupportGemType support) {
        if (!consumeEnergyOrWarn(player, 24, support)) return false;
        class_3218 world = player.method_51469();

        int rank = Math.max(1, CrossbowMasteryHelper.getRank(player, "xbw_hex_chain"));
        float damage = evaluateSpellDamage(player, slotted, 28f + (rank - 1) * 5.5f, RgbCategory.BLUE, support);

        SpellEngineNetwork.broadcastCombatAnimation(player, "bow_snipe", 15);
        class_243 start = player.method_33571();
        class_243 dir = player.method_5828(1.0f).method_1029();

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15187, class_3419.field_15248, 1.3f, 1.10f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_24065, class_3419.field_15248, 1.2f, 0.90f);

        // Non-piercing with no ricochets, so the chain triggers on the first entity hit; a terrain
        // hit produces only a spark.
        ACTIVE_BOLTS.add(new BallisticBoltFlight(world, player, start.method_1019(dir.method_1021(0.5)), dir.method_1021(2.65), damage, 0.016f, false, 0, 32, "BOLAS", 0.58f, 0.25f, 1.0f, support));
        player.method_7353(class_2561.method_43470("§5⚡ Arc-Tether Bolas: Fired magnetic storm shackle bolt!").method_27692(class_124.field_1064), true);
        return true;
    }

    // ═══ SPELL 13: UMBRAL SHADOW-STEP ═══
    private static boolean executeUmbralShadowStep(class_3222 player, class_1799 slotted, SupportGemType support) {
        if (!consumeEnergyOrWarn(player, 22, support)) return false;
        class_3218 world = player.method_51469();

        int rank = Math.max(1, CrossbowMasteryHelper.getRank(player, "xbw_hex_phantasm"));
        float explosionDamage = evaluateSpellDamage(player, slotted, 28f + (rank - 1) * 5.5f, RgbCategory.BLUE, support);

        class_243 origin = player.method_19538();
        class_243 look = player.method_5828(1.0f).method_1029();
        // Default destination is 8 blocks along the raw look x and z from the feet, 0.2 higher, so
        // pitch shortens the step.
        class_243 dest = origin.method_1031(look.field_1352 * 8.0, 0.2, look.field_1350 * 8.0);

        class_3965 hit = world.method_17742(new class_3959(player.method_33571(), player.method_33571().method_1019(look.method_1021(8.0)), class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        // When the eye-level ray hits a block within 8 blocks, the destination becomes one block
        // back from the hit point along the look, which keeps the caster out of the wall.
        if (hit.method_17783() != class_239.class_240.field_1333) dest = hit.method_17784().method_1020(look.method_1021(1.0));

        SpellEngineNetwork.broadcastPlayerNova(world, origin.method_1031(0, 1, 0), 2.8f, 10, "UMBRAL_SHADOW_DECOY", 0.55f, 0.18f, 0.92f);
        player.method_5859(dest.field_1352, dest.field_1351, dest.field_1350);
        // Cleared after the teleport so any fall before it does not count toward fall damage.
        player.field_6017 = 0f;
        SpellEngineNetwork.broadcastPlayerNova(world, dest.method_1031(0, 1, 0), 2.4f, 10, "UMBRAL_SHADOW_ARRIVAL", 0.55f, 0.18f, 0.92f);
        world.method_43128(null, dest.field_1352, dest.field_1351, dest.field_1350, class_3417.field_14879, class_3419.field_15248, 1.1f, 1.20f);

        instantChargeHeldCrossbow(player);

        // Either the ward node or the second hex choice grants two effects after the step.
        if (CrossbowMasteryHelper.hasNode(player, "xbw_hex_ward") || CrossbowMasteryHelper.isChoiceSelected(player, "xbw_hex_choice_2", "xbw_hex_c2_b")) {
            player.method_6092(new class_1293(class_1294.field_5904, 80, 1, false, false, true));
            player.method_6092(new class_1293(class_1294.field_5905, 50, 0, false, false, true));
        }

        boolean firesVolley = CrossbowMasteryHelper.isChoiceSelected(player, "xbw_hex_choice_1", "xbw_hex_c1_b") || CrossbowMasteryHelper.hasNode(player, "xbw_hex_coven");
        // The phantom is placed at the departure point, not the destination, and lives for 30
        // steps.
        ACTIVE_PHANTOMS.add(new ScheduledHexPhantom(world, player, origin, explosionDamage, firesVolley, support, 30));
        player.method_7353(class_2561.method_43470("§5🌑 Umbral Shadow-Step: Phased through shadow & reloaded arbalest!").method_27692(class_124.field_1064), true);
        return true;
    }

    // ═══ SPELL 14: SANCTIFIED HEX-PYRE ═══
    private static boolean executeSanctifiedHexPyre(class_3222 player, class_1799 slotted, SupportGemType support) {
        if (!consumeEnergyOrWarn(player, 30, support)) return false;
        class_3218 world = player.method_51469();

        int rank = Math.max(1, CrossbowMasteryHelper.getRank(player, "xbw_hex_sanctum"));
        // 18 + 4 per rank above 1, dealt by each of the nine pulses.
        float pulseDamage = evaluateSpellDamage(player, slotted, 18f + (rank - 1) * 4.0f, RgbCategory.BLUE, support);

        class_243 center = player.method_19538();
        SpellEngineNetwork.broadcastPlayerNova(world, center, 8.0f, 16, "SANCTIFIED_HEX_PYRE", 0.58f, 0.22f, 0.95f);
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, 8.0f, 0.58f, 0.22f, 0.95f);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14703, class_3419.field_15248, 1.2f, 1.35f);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15013, class_3419.field_15248, 1.1f, 0.65f);

        // Centred on the caster's feet at cast time with radius 8 and a 140-step life.
        ACTIVE_SANCTUMS.add(new ScheduledHexSanctum(world, player, center, pulseDamage, 8.0f, 140));
        player.method_7353(class_2561.method_43470("§5🔥 Sanctified Hex-Pyre: Consecrated 8m inquisitor judgment zone!").method_27692(class_124.field_1064), true);
        return true;
    }

    // ═══ SPELL 15: ECLIPSE RECKONING SALVO ═══
    private static boolean executeEclipseReckoningSalvo(class_3222 player, class_1799 slotted, SupportGemType support) {
        if (!consumeEnergyOrWarn(player, 36, support)) return false;
        class_3218 world = player.method_51469();

        // Fixed base of 28 per strike, before the execute bonus.
        float strikeDamage = evaluateSpellDamage(player, slotted, 28.0f, RgbCategory.BLUE, support);

        class_243 start = player.method_33571();
        class_243 dir = player.method_5828(1.0f).method_1029();
        class_3965 hit = world.method_17742(new class_3959(start, start.method_1019(dir.method_1021(18.0)), class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        // The center is the first block hit within 18 blocks of the eyes, or else 10 blocks from
        // the feet along the full look, which can land below or above ground when aiming steeply.
        class_243 targetCenter = hit.method_17783() != class_239.class_240.field_1333 ? hit.method_17784() : player.method_19538().method_1019(dir.method_1021(10.0));

        SpellEngineNetwork.broadcastPlayerNova(world, targetCenter.method_1031(0, 0.5, 0), 9.0f, 18, "ECLIPSE_RECKONING_ORBITAL", 0.62f, 0.22f, 1.0f);
        SpellEngineNetwork.spawnFloorIndicatorRing(world, targetCenter, 9.0f, 0.62f, 0.22f, 1.0f);
        world.method_43128(null, targetCenter.field_1352, targetCenter.field_1351, targetCenter.field_1350, class_3417.field_14865, class_3419.field_15248, 1.2f, 0.85f);

        // Archon raises the strike count from 18 to 24 over the same 9-block radius.
        int strikes = CrossbowMasteryHelper.hasNode(player, "xbw_hex_archon") ? 24 : 18;
        ACTIVE_ECLIPSE_SALVOS.add(new ScheduledEclipseSalvo(world, player, targetCenter, strikeDamage, 9.0f, strikes));
        player.method_7353(class_2561.method_43470("§5☄ Eclipse Reckoning Salvo: Orbital inquisitor arbalests raining judgment!").method_27692(class_124.field_1064), true);
        return true;
    }
}
