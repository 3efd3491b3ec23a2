/*
 * Turns a polearm skill-node id into one spell cast, and keeps the delayed effects those casts
 * leave behind. executePolearmSpell routes the id to one of fifteen routines. Each routine checks
 * and spends energy, scales damage from the held weapon and the support gem, picks targets with a
 * ray or a box query, applies damage, effects and velocity, and sets a cooldown keyed by the
 * slotted item's SkillNodeId tag. Two static queues hold echoes and hazard zones across calls.
 * tickServer advances both by one step per call, so echoes only land and zones only pulse or
 * expire while it keeps being called. A null support gem counts as a multiplier of 1 everywhere.
 */
package net.dalsavik.skills.spells;

/**
 * Holds only static state and static methods. ACTIVE_ECHOS and ACTIVE_ZONES are shared by every
 * player's casts in every world passed in, so entries from different casters sit in one queue and
 * are ticked together.
 */
public class PolearmSpellExecutors {

    /**
     * One delayed follow-up hit, queued only by scheduleEchoIfNeeded. The damage it stores is
     * already multiplied by the gem's echoDamageRatio. The world and caster are captured at cast
     * time, and targetPos stays fixed even if the caster moves afterwards.
     */
    private static class ScheduledEcho {
        final net.minecraft.class_3218 world;
        final net.minecraft.class_3222 caster;
        final net.minecraft.class_243 targetPos;
        final float damage;
        final String spellName;
        /**
         * Left non-final because tickServer decrements it in place. scheduleEchoIfNeeded always
         * starts it at 7, so the impact runs on the seventh tickServer call after the cast: 7
         * becomes 6, then 5 and so on, and the call that brings it to 0 removes the echo and fires
         * it.
         */
        int delayTicks;

        ScheduledEcho(net.minecraft.class_3218 world, net.minecraft.class_3222 caster, net.minecraft.class_243 targetPos, float damage, String spellName, int delayTicks) {
            this.world = world; this.caster = caster; this.targetPos = targetPos; this.damage = damage; this.spellName = spellName; this.delayTicks = delayTicks;
        }
    }

    /**
     * A lingering area queued by the Dragoon Cyclone Spin and Fungal Spore Eruption casts. It
     * damages every matching entity near center once per pulse until remainingTicks runs out.
     * Center is copied from the caster's position at cast time, so the zone does not follow the
     * caster.
     */
    private static class ActiveHazardZone {
        final net.minecraft.class_3218 world;
        final net.minecraft.class_3222 caster;
        final net.minecraft.class_243 center;
        final float radius;
        final float damagePerPulse;
        /**
         * Compared with equals in tickHazardZone, so the match is case-sensitive. A value matching
         * neither branch still counts down and expires, but its pulses do nothing.
         */
        final String type; // "SPORE_CLOUD", "DRAGOON_VORTEX"
        final net.dalsavik.ancientmagic.supportgem.SupportGemType support;
        /**
         * Decremented by tickServer before the expiry and pulse checks; once it reaches 0 or less
         * the zone is removed without a final pulse.
         */
        int remainingTicks;
        int intervalTicks;

        ActiveHazardZone(net.minecraft.class_3218 world, net.minecraft.class_3222 caster, net.minecraft.class_243 center, float radius, float damagePerPulse, String type, int duration, net.dalsavik.ancientmagic.supportgem.SupportGemType support) {
            this.world = world; this.caster = caster; this.center = center; this.radius = radius; this.damagePerPulse = damagePerPulse; this.type = type;
            this.support = support;
            // A pulse happens when the decremented remainingTicks is a positive multiple of 20.
            // Example: duration 80 pulses at 60, 40 and 20, which is three pulses, and is removed
            // at 0. Duration 120 gives five pulses. Any duration of 20 or less gives no pulse, and
            // 0 or a negative value is removed on the first tick.
            this.remainingTicks = duration; this.intervalTicks = 20; // Pulse every 1 second
        }
    }

    /**
     * ConcurrentLinkedQueue lets tickServer remove through the iterator while it walks the queue.
     * Its iterators are weakly consistent, so an entry added by a cast during a walk may or may
     * not be visited in that same walk. It will be visited on the next call.
     */
    private static final java.util.Queue<ScheduledEcho> ACTIVE_ECHOS = new java.util.concurrent.ConcurrentLinkedQueue<>();
    private static final java.util.Queue<ActiveHazardZone> ACTIVE_ZONES = new java.util.concurrent.ConcurrentLinkedQueue<>();

    /**
     * Picks the weapon for scaling: the main-hand stack from method_6047, unless that stack is
     * empty (method_7960) and the other-hand stack is not. WeaponScalingHelper gets the base
     * damage, the colour category and a fixed factor of 1.0f. Its result then goes through
     * rollSupportDamage, so any variation from the support gem happens once per cast, and every
     * target of that cast gets the same rolled value.
     */
    private static float evaluateSpellDamage(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, float baseDamage, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory rgb, net.dalsavik.ancientmagic.supportgem.SupportGemType support) {
        net.minecraft.class_1799 weapon = player.method_6047();
        // If both hands are empty, the empty main-hand stack is passed on unchanged.
        if (weapon.method_7960() && !player.method_6079().method_7960()) weapon = player.method_6079();
        float raw = net.dalsavik.core.gear.WeaponScalingHelper.calculateSpellDamage(player, weapon, baseDamage, rgb, 1.0f);
        return net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper.rollSupportDamage(player, raw, support);
    }

    /**
     * Called repeatedly from outside, it advances every queued echo and hazard zone by one step.
     * Echoes are handled before zones within a call, and entries are visited in the order they
     * were queued.
     */
    public static void tickServer() {
        if (!ACTIVE_ECHOS.isEmpty()) {
            java.util.Iterator<ScheduledEcho> it = ACTIVE_ECHOS.iterator();
            while (it.hasNext()) {
                ScheduledEcho echo = it.next();
                // Decrementing before the test means a delay of N fires on the Nth call, not the
                // (N+1)th.
                echo.delayTicks--;
                if (echo.delayTicks <= 0) {
                    // Removal happens before the liveness check, so an echo whose caster is gone
                    // or fails method_5805 is dropped for good rather than retried.
                    it.remove();
                    if (echo.world != null && echo.caster != null && echo.caster.method_5805()) {
                        // Runs while the iterator is still open; executeEchoImpact does not touch
                        // ACTIVE_ECHOS, so the walk is unaffected.
                        executeEchoImpact(echo);
                    }
                }
            }
        }

        if (!ACTIVE_ZONES.isEmpty()) {
            java.util.Iterator<ActiveHazardZone> it = ACTIVE_ZONES.iterator();
            while (it.hasNext()) {
                ActiveHazardZone zone = it.next();
                // Zones count down even on calls that skip the pulse, so their lifetime is fixed
                // at cast time.
                zone.remainingTicks--;
                if (zone.remainingTicks <= 0) {
                    it.remove();
                } else {
                    // intervalTicks is set only to 20 by the constructor, so this modulo never
                    // divides by zero.
                    if (zone.remainingTicks % zone.intervalTicks == 0) {
                        // When the caster fails this check, only the pulse is skipped. The zone
                        // stays queued, keeps counting down, and pulses again on a later multiple
                        // of 20 if method_5805 is true by then.
                        if (zone.caster != null && zone.caster.method_5805()) {
                            tickHazardZone(zone);
                        }
                    }
                }
            }
        }
    }

    /**
     * Hits every matching entity in a box reaching 3 blocks each way horizontally and 2 vertically
     * from targetPos, which is 6 by 4 by 6 blocks. The filter drops the caster, keeps only
     * entities passing method_5805, and accepts only class_1569 or class_1308 instances, the same
     * filter the cast routines use.
     */
    private static void executeEchoImpact(ScheduledEcho echo) {
        net.minecraft.class_238 box = new net.minecraft.class_238(echo.targetPos.method_1023(3.0, 2.0, 3.0), echo.targetPos.method_1031(3.0, 2.0, 3.0));
        java.util.List<net.minecraft.class_1309> enemies = echo.world.method_8390(net.minecraft.class_1309.class, box, e -> e != echo.caster && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));

        // The sound and particles play at the echo point even when the box holds no targets.
        echo.world.method_43128(null, echo.targetPos.field_1352, echo.targetPos.field_1351, echo.targetPos.field_1350, net.minecraft.class_3417.field_15213, net.minecraft.class_3419.field_15248, 0.8f, 1.2f);
        echo.world.method_14199(net.minecraft.class_2398.field_11205, echo.targetPos.field_1352, echo.targetPos.field_1351 + 0.5, echo.targetPos.field_1350, 20, 0.5, 0.5, 0.5, 0.1);

        // Every target gets the stored echo damage through the caster-attributed source from
        // method_48802. Unlike the direct hits, echoes do not call applyOnHitSupport.
        for (net.minecraft.class_1309 e : enemies) {
            e.method_5643(echo.world.method_48963().method_48802(echo.caster), echo.damage);
        }
    }

    /**
     * Runs one pulse of a zone. The query box spans radius horizontally and a fixed 2 blocks
     * vertically around center, so a zone of radius 5.5 covers 11 by 4 by 11 blocks. The box is
     * square, so corner targets a little beyond radius are still included. The type string picks
     * the visuals and the per-target effect.
     */
    private static void tickHazardZone(ActiveHazardZone zone) {
        net.minecraft.class_238 box = new net.minecraft.class_238(zone.center.method_1023(zone.radius, 2.0, zone.radius), zone.center.method_1031(zone.radius, 2.0, zone.radius));
        java.util.List<net.minecraft.class_1309> enemies = zone.world.method_8390(net.minecraft.class_1309.class, box, e -> e != zone.caster && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));

        if ("SPORE_CLOUD".equals(zone.type)) {
            zone.world.method_14199(net.minecraft.class_2398.field_28803, zone.center.field_1352, zone.center.field_1351 + 0.5, zone.center.field_1350, 25, zone.radius * 0.5, 0.5, zone.radius * 0.5, 0.05);
            // Looked up on every pulse, not stored in the zone, so gaining or losing the node
            // while a cloud is active changes its later pulses.
            boolean chillSpores = net.dalsavik.skills.polearm.PolearmMasteryHelper.hasNode(zone.caster, "plm_srp_c1_b");
            for (net.minecraft.class_1309 e : enemies) {
                // The source comes from method_48831 with no caster argument, unlike the
                // method_48802(caster) source used for direct physical hits.
                e.method_5643(zone.world.method_48963().method_48831(), zone.damagePerPulse);
                // The effect lasts 60 ticks, which is longer than the 20-tick pulse gap, so a
                // target that stays inside keeps it refreshed until the zone expires.
                e.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5899, 60, 1));
                if (chillSpores) {
                    // Adds 40 to the current method_32312 value and caps the result at 200.
                    // Example: 0 becomes 40, 100 becomes 140, and 180 becomes 200 rather than 220.
                    // Repeated pulses therefore build up to the cap.
                    e.method_32317(Math.min(200, e.method_32312() + 40)); // Apply slight freeze
                }
                applyOnHitSupport(zone.caster, e, zone.damagePerPulse, zone.support);
            }
        } else if ("DRAGOON_VORTEX".equals(zone.type)) {
            // Particle spread scales with radius: a radius-8 vortex spreads particles 4 blocks
            // each way horizontally.
            zone.world.method_14199(net.minecraft.class_2398.field_29644, zone.center.field_1352, zone.center.field_1351 + 0.5, zone.center.field_1350, 20, zone.radius * 0.5, 0.5, zone.radius * 0.5, 0.1);
            for (net.minecraft.class_1309 e : enemies) {
                e.method_5643(zone.world.method_48963().method_48809(), zone.damagePerPulse);
                // The vector from the target toward the zone center, normalized and scaled to
                // 0.25. It pulls inward, the opposite of the outward repulse used by the sweep and
                // nova casts.
                net.minecraft.class_243 pull = zone.center.method_1020(e.method_19538()).method_1029().method_1021(0.25);
                // Only the horizontal pull is kept. Vertical speed is replaced with a fixed 0.1,
                // so targets are nudged slightly upward whatever their height relative to center.
                e.method_18800(pull.field_1352, 0.1, pull.field_1350);
                // Set right after each method_18800 call, as every velocity change in this class
                // does.
                e.field_6037 = true;
                applyOnHitSupport(zone.caster, e, zone.damagePerPulse, zone.support);
            }
        }
    }

    /**
     * Matches nodeId without regard to case against fifteen fixed ids, three groups of five, and
     * returns the chosen routine's result. It returns false for a null, empty or unknown id, and
     * also when the routine itself refuses, as on too little energy. The first match wins, so the
     * order only matters if ids were duplicated.
     */
    public static boolean executePolearmSpell(net.minecraft.class_3222 player, String nodeId, net.minecraft.class_1799 slotted, int slot, net.dalsavik.ancientmagic.supportgem.SupportGemType support) {
        if (nodeId == null || nodeId.isEmpty()) return false;

        if ("plm_phx_thrust".equalsIgnoreCase(nodeId)) return executePhalanxSkewerThrust(player, slotted, support);
        if ("plm_phx_sweep".equalsIgnoreCase(nodeId)) return executeHalberdSweepingCleave(player, slotted, support);
        if ("plm_phx_riposte".equalsIgnoreCase(nodeId)) return executeCounterThrustRiposte(player, slotted, support);
        if ("plm_phx_vanguard".equalsIgnoreCase(nodeId)) return executeVanguardSkewerCharge(player, slotted, support);
        if ("plm_phx_keystone".equalsIgnoreCase(nodeId)) return executeApexPhalanxCommander(player, slotted, support);

        if ("plm_drg_dive".equalsIgnoreCase(nodeId)) return executeThunderDragoonDive(player, slotted, support);
        if ("plm_drg_wind".equalsIgnoreCase(nodeId)) return executeGaleForceWindBlades(player, slotted, support);
        if ("plm_drg_cyclone".equalsIgnoreCase(nodeId)) return executeDragoonCycloneSpin(player, slotted, support);
        if ("plm_drg_skypiercer".equalsIgnoreCase(nodeId)) return executeSkyPiercerLightningLance(player, slotted, support);
        if ("plm_drg_keystone".equalsIgnoreCase(nodeId)) return executeLordOfDragoonSkies(player, slotted, support);

        if ("plm_srp_paralyze".equalsIgnoreCase(nodeId)) return executeNeurotoxicCobraLunge(player, slotted, support);
        if ("plm_srp_spore".equalsIgnoreCase(nodeId)) return executeFungalSporeEruption(player, slotted, support);
        if ("plm_srp_pin".equalsIgnoreCase(nodeId)) return executeGlacialSpikeGrounding(player, slotted, support);
        if ("plm_srp_strike".equalsIgnoreCase(nodeId)) return executeSerpentDeathStrike(player, slotted, support);
        if ("plm_srp_keystone".equalsIgnoreCase(nodeId)) return executeWorldSerpentSovereign(player, slotted, support);

        return false;
    }

    /**
     * Straight thrust, red-scaled from base 20, along the look direction and any multishot
     * directions. Example with no gem: 15 energy, range 5.2 (6.8 with plm_phx_c1_a), ray radius
     * 1.2, cooldown 60.
     */
    private static boolean executePhalanxSkewerThrust(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, net.dalsavik.ancientmagic.supportgem.SupportGemType support) {
        // Every routine prices its cast this way: base cost times costMult. A gem with costMult
        // 1.25 makes this 18.75.
        float cost = 15.0f * (support != null ? support.costMult : 1.0f);
        // The energy check runs only when method_7337 is false. When it is true the check is
        // skipped, but consumeEnergy below is still called with the full cost.
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentEnergy(player) < cost) {
            // The cost is cast to int, which truncates for display only: 18.75 shows as 18 while
            // 18.75 is what is required.
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Energy! Need " + (int) cost + " Energy.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        // Energy is spent before damage, targeting and cooldown are worked out, so nothing later
        // in the routine can refund it.
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeEnergy(player, cost);

        net.minecraft.class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 20.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.RED, support);
        // Cooldown is round(60 × cooldownMult) but never under 10. A multiplier of 0.5 gives 30,
        // while 0.1 gives 6, which is raised to 10.
        int cd = Math.max(10, Math.round(60.0f * (support != null ? support.cooldownMult : 1.0f)));

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "polearm_thrust", 11);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_15001, net.minecraft.class_3419.field_15248, 0.9f, 1.3f);

        net.minecraft.class_243 look = player.method_5828(1.0f).method_1029();
        net.minecraft.class_243 start = player.method_33571();
        // The node bonus is chosen first and the gem multiplier applied to it: 6.8 × 1.5 gives
        // 10.2.
        double range = (net.dalsavik.skills.polearm.PolearmMasteryHelper.hasNode(player, "plm_phx_c1_a") ? 6.8 : 5.2) * (support != null ? support.rangeMult : 1.0);
        double hitRadius = 1.2 * (support != null ? support.aoeMult : 1.0);

        // Returns the look direction plus any extra directions from the gem; the set below merges
        // what each ray finds.
        java.util.List<net.minecraft.class_243> dirs = net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper.getMultishotDirections(look, support);
        // A HashSet makes an entity caught by several multishot rays take the hit only once.
        // Iteration order is unspecified, which matters only for the order of side effects.
        java.util.Set<net.minecraft.class_1309> hitEntities = new java.util.HashSet<>();

        for (net.minecraft.class_243 dir : dirs) {
            net.minecraft.class_243 end = start.method_1019(dir.method_1021(range));
            java.util.List<net.minecraft.class_1309> targets = net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper.getEntitiesAlongRay(world, player, start, end, hitRadius, e -> e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308);
            hitEntities.addAll(targets);
            // Marks each ray's end point whether or not it hit anything.
            world.method_14199(net.minecraft.class_2398.field_11227, end.field_1352, end.field_1351 - 0.2, end.field_1350, 3, 0.2, 0.2, 0.2, 0.05);
        }

        for (net.minecraft.class_1309 e : hitEntities) {
            e.method_5643(world.method_48963().method_48802(player), damage);
            e.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 60, 1));
            e.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5920, 80, 0));
            // Knockback always follows the central look vector, even for targets found by an
            // angled multishot ray.
            net.minecraft.class_243 knock = look.method_1021(0.45);
            e.method_18800(knock.field_1352, 0.1, knock.field_1350);
            e.field_6037 = true;
            applyOnHitSupport(player, e, damage, support);
        }
        // The echo lands 70% of the way along the central ray: with range 5.2 that is 3.64 blocks
        // from the eye position.
        scheduleEchoIfNeeded(player, start.method_1019(look.method_1021(range * 0.7)), damage, "Phalanx Skewer Echo", support);
        // The cooldown key is the SkillNodeId string tag when method_7985 is true, and an empty
        // string otherwise, so casts from untagged stacks all share the "" key.
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§e⚔ Activated: Phalanx Skewer Impale!").method_27692(net.minecraft.class_124.field_1054), true);
        return true;
    }

    /**
     * Melee-range ring, red-scaled from base 22. It hits everything around the caster and pushes
     * it outward. Costs 20 energy, with radius 4.5 × aoeMult and cooldown 80 before clamping.
     */
    private static boolean executeHalberdSweepingCleave(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, net.dalsavik.ancientmagic.supportgem.SupportGemType support) {
        float cost = 20.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Energy! Need " + (int) cost + " Energy.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeEnergy(player, cost);

        net.minecraft.class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 22.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.RED, support);
        float radius = 4.5f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(80.0f * (support != null ? support.cooldownMult : 1.0f)));

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "polearm_sweep", 13);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14706, net.minecraft.class_3419.field_15248, 1.0f, 0.9f);

        // Grows the caster's own bounding box by radius horizontally and 1.5 vertically, so the
        // reach is measured from the box's edge, not its center point.
        net.minecraft.class_238 box = player.method_5829().method_1009(radius, 1.5, radius);
        java.util.List<net.minecraft.class_1309> victims = world.method_8390(net.minecraft.class_1309.class, box, e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));

        for (net.minecraft.class_1309 e : victims) {
            e.method_5643(world.method_48963().method_48802(player), damage);
            // The direction from caster to target, normalized and scaled to 0.65 for the
            // horizontal push. Vertical speed is set to a flat 0.20 instead.
            net.minecraft.class_243 repulse = e.method_19538().method_1020(player.method_19538()).method_1029().method_1021(0.65);
            e.method_18800(repulse.field_1352, 0.20, repulse.field_1350);
            e.field_6037 = true;
            applyOnHitSupport(player, e, damage, support);
        }
        // The particle spread is fixed at 1.5 and does not follow the gem-scaled radius.
        world.method_14199(net.minecraft.class_2398.field_11227, player.method_23317(), player.method_23318() + 0.8, player.method_23321(), 8, 1.5, 0.2, 1.5, 0.05);
        // Echo at the caster's feet position at the moment of casting.
        scheduleEchoIfNeeded(player, player.method_19538(), damage, "Halberd Cleave Echo", support);
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§e⚔ Activated: Halberd Sweeping Cleave!").method_27692(net.minecraft.class_124.field_1054), true);
        return true;
    }

    /**
     * Defensive thrust, red-scaled from base 28. It first buffs the caster, then hits along a
     * short 4.5-block ray with radius 1.5, both scaled by the gem.
     */
    private static boolean executeCounterThrustRiposte(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, net.dalsavik.ancientmagic.supportgem.SupportGemType support) {
        float cost = 15.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Energy! Need " + (int) cost + " Energy.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeEnergy(player, cost);

        net.minecraft.class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 28.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.RED, support);
        int cd = Math.max(10, Math.round(90.0f * (support != null ? support.cooldownMult : 1.0f)));
        // Scaled by durationMult but, unlike cooldowns, not clamped, so a very small multiplier
        // can round the buff to 0 ticks.
        int buffDur = Math.round(100.0f * (support != null ? support.durationMult : 1.0f));
        // The plm_phx_c2_b node raises the amplifier passed for the second effect from 1 to 2.
        int absAmp = net.dalsavik.skills.polearm.PolearmMasteryHelper.hasNode(player, "plm_phx_c2_b") ? 2 : 1;

        // This first effect has a fixed 40 ticks at amplifier 2 and ignores durationMult.
        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5907, 40, 2));
        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5898, buffDur, absAmp));

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_15150, net.minecraft.class_3419.field_15248, 1.0f, 1.1f);
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "polearm_thrust", 11);

        net.minecraft.class_243 look = player.method_5828(1.0f).method_1029();
        net.minecraft.class_243 start = player.method_33571();
        net.minecraft.class_243 end = start.method_1019(look.method_1021(4.5 * (support != null ? support.rangeMult : 1.0)));
        java.util.List<net.minecraft.class_1309> enemies = net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper.getEntitiesAlongRay(world, player, start, end, 1.5 * (support != null ? support.aoeMult : 1.0), e -> e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308);

        for (net.minecraft.class_1309 e : enemies) {
            e.method_5643(world.method_48963().method_48802(player), damage);
            // Both effects have fixed lengths, 100 and 60 ticks, that durationMult does not
            // change.
            e.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5911, 100, 1));
            e.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 60, 2));
            applyOnHitSupport(player, e, damage, support);
        }
        // The echo goes at the ray's far end, which already includes rangeMult.
        scheduleEchoIfNeeded(player, end, damage, "Counter-Thrust Echo", support);
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§e🛡 Activated: Counter-Thrust Riposte!").method_27692(net.minecraft.class_124.field_1054), true);
        return true;
    }

    /**
     * Dash and pierce, red-scaled from base 32. The caster's velocity is set forward, then an
     * 8.5-block ray with a wide radius of 2.0 is checked, both scaled by the gem. Costs 25 energy
     * with cooldown 130.
     */
    private static boolean executeVanguardSkewerCharge(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, net.dalsavik.ancientmagic.supportgem.SupportGemType support) {
        float cost = 25.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Energy! Need " + (int) cost + " Energy.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeEnergy(player, cost);

        net.minecraft.class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 32.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.RED, support);
        int cd = Math.max(10, Math.round(130.0f * (support != null ? support.cooldownMult : 1.0f)));

        net.minecraft.class_243 look = player.method_5828(1.0f).method_1029();
        double rangeMult = support != null ? support.rangeMult : 1.0;
        // rangeMult scales both the dash speed and the ray length. Vertical speed is replaced with
        // a flat 0.2.
        player.method_18800(look.field_1352 * 1.5 * rangeMult, 0.2, look.field_1350 * 1.5 * rangeMult);
        player.field_6037 = true;
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "polearm_thrust", 11);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14806, net.minecraft.class_3419.field_15248, 1.0f, 1.0f);

        // The ray starts 1 block above the feet position, not at method_33571 as in the other
        // thrusts. It is read after method_18800, within the same call.
        net.minecraft.class_243 start = player.method_19538().method_1031(0, 1.0, 0);
        net.minecraft.class_243 end = start.method_1019(look.method_1021(8.5 * rangeMult));
        java.util.List<net.minecraft.class_1309> enemies = net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper.getEntitiesAlongRay(world, player, start, end, 2.0 * (support != null ? support.aoeMult : 1.0), e -> e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308);

        for (net.minecraft.class_1309 e : enemies) {
            e.method_5643(world.method_48963().method_48802(player), damage);
            // Each target is launched along the look direction at 0.8 horizontal and 0.55 upward,
            // so all targets move the same way whatever side of the ray they were on.
            e.method_18800(look.field_1352 * 0.8, 0.55, look.field_1350 * 0.8);
            e.field_6037 = true;
            applyOnHitSupport(player, e, damage, support);
        }
        // The echo goes at the ray's end, up to 8.5 × rangeMult blocks ahead.
        scheduleEchoIfNeeded(player, end, damage, "Vanguard Skewer Echo", support);
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§e⚔ Activated: Vanguard Skewer Charge!").method_27692(net.minecraft.class_124.field_1054), true);
        return true;
    }

    /**
     * Keystone nova, red-scaled from base 42. It sends a visual nova, buffs the caster for
     * buffDur, and hits and repels everything within radius 8 × aoeMult. Costs 30 energy with
     * cooldown 180.
     */
    private static boolean executeApexPhalanxCommander(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, net.dalsavik.ancientmagic.supportgem.SupportGemType support) {
        float cost = 30.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Energy! Need " + (int) cost + " Energy.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeEnergy(player, cost);

        net.minecraft.class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 42.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.RED, support);
        float radius = 8.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(180.0f * (support != null ? support.cooldownMult : 1.0f)));
        int buffDur = Math.round(300.0f * (support != null ? support.durationMult : 1.0f));

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "polearm_skyward", 16);
        // Sends the nova with the gem-scaled radius, so the visual matches the hit area. The
        // trailing three floats are colour components.
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), radius, 20, "PHALANX_NOVA", 1.0f, 0.85f, 0.2f);
        // This sound entry is unwrapped with comp_349 and cast to class_3414 before use, unlike
        // the other sound arguments.
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), (net.minecraft.class_3414) net.minecraft.class_3417.field_17266.comp_349(), net.minecraft.class_3419.field_15248, 1.2f, 1.0f);

        // Both buffs use amplifier 1 and share the same durationMult-scaled length: 300 ticks with
        // no gem.
        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5910, buffDur, 1));
        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5907, buffDur, 1));

        // The vertical reach of 3.0 is taller than the 1.5 used by the cleave.
        net.minecraft.class_238 box = player.method_5829().method_1009(radius, 3.0, radius);
        java.util.List<net.minecraft.class_1309> enemies = world.method_8390(net.minecraft.class_1309.class, box, e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));

        for (net.minecraft.class_1309 e : enemies) {
            e.method_5643(world.method_48963().method_48802(player), damage);
            // The strongest outward push in the red group: 0.80 horizontal and 0.35 up.
            net.minecraft.class_243 repulse = e.method_19538().method_1020(player.method_19538()).method_1029().method_1021(0.80);
            e.method_18800(repulse.field_1352, 0.35, repulse.field_1350);
            e.field_6037 = true;
            applyOnHitSupport(player, e, damage, support);
        }
        scheduleEchoIfNeeded(player, player.method_19538(), damage, "Apex Phalanx Echo", support);
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§6👑 Activated: Apex Phalanx Commander!").method_27692(net.minecraft.class_124.field_1065), true);
        return true;
    }

    /**
     * Leap then delayed slam, green-scaled from base 26. The caster is launched now, and damage
     * happens inside the callback given to scheduleLandingSlam. Damage and radius are fixed at
     * cast time and captured by the lambda.
     */
    private static boolean executeThunderDragoonDive(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, net.dalsavik.ancientmagic.supportgem.SupportGemType support) {
        float cost = 25.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Energy! Need " + (int) cost + " Energy.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeEnergy(player, cost);

        net.minecraft.class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 26.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.GREEN, support);
        // The plm_drg_c1_a node raises both the radius (6.0 to 7.2 before aoeMult) and the launch
        // height (1.10 to 1.25).
        boolean hasSkybreaker = net.dalsavik.skills.polearm.PolearmMasteryHelper.hasNode(player, "plm_drg_c1_a");
        float radius = (hasSkybreaker ? 7.2f : 6.0f) * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(110.0f * (support != null ? support.cooldownMult : 1.0f)));

        net.minecraft.class_243 look = player.method_5828(1.0f).method_1029();
        player.method_18800(look.field_1352 * 0.9, hasSkybreaker ? 1.25 : 1.10, look.field_1350 * 0.9);
        player.field_6037 = true;
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "polearm_vault", 14);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14865, net.minecraft.class_3419.field_15248, 1.0f, 1.2f);

        // The callback gets the impact position from the helper. Everything in it, including the
        // echo, runs only when the helper invokes it, while energy and cooldown are settled right
        // away below.
        net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper.scheduleLandingSlam(world, player, 4, 45, impactPos -> {
            net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "polearm_thrust", 12);
            net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(world, impactPos, radius, 0.2f, 0.8f, 1.0f);
            net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, impactPos, radius, 16, "DRAGOON_NOVA", 0.2f, 0.85f, 1.0f);
            world.method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, net.minecraft.class_3417.field_14956, net.minecraft.class_3419.field_15248, 1.1f, 1.0f);
            world.method_14199(net.minecraft.class_2398.field_29644, impactPos.field_1352, impactPos.field_1351 + 0.5, impactPos.field_1350, 35, radius * 0.4, 0.4, radius * 0.4, 0.15);

            // The box is centered on the impact point: ±radius horizontally and ±2.5 vertically.
            net.minecraft.class_238 box = new net.minecraft.class_238(impactPos.method_1023(radius, 2.5, radius), impactPos.method_1031(radius, 2.5, radius));
            java.util.List<net.minecraft.class_1309> enemies = world.method_8390(net.minecraft.class_1309.class, box, e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));
            for (net.minecraft.class_1309 e : enemies) {
                // Uses the method_48809 source with no caster argument, like the other green hits
                // apart from the two lunges.
                e.method_5643(world.method_48963().method_48809(), damage);
                e.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 60, 1));
                // Replaces each target's velocity with a straight 0.35 upward, cancelling any
                // horizontal motion.
                e.method_18800(0.0, 0.35, 0.0);
                e.field_6037 = true;
                applyOnHitSupport(player, e, damage, support);
            }
            // Queued from inside the callback, so the echo's 7-call delay counts from landing, not
            // from the cast.
            scheduleEchoIfNeeded(player, impactPos, damage, "Dragoon Dive Echo", support);
        });

        // The cooldown starts at the cast, before the slam has landed.
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§b⚡ Activated: Thunder Dragoon Dive!").method_27692(net.minecraft.class_124.field_1075), true);
        return true;
    }

    /**
     * Sends one traveling wave per multishot direction from 0.3 below eye height, each up to 14 ×
     * rangeMult blocks with hit radius 1.8 × aoeMult. Green-scaled from base 22, with cost 20 and
     * cooldown 80.
     */
    private static boolean executeGaleForceWindBlades(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, net.dalsavik.ancientmagic.supportgem.SupportGemType support) {
        float cost = 20.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Energy! Need " + (int) cost + " Energy.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeEnergy(player, cost);

        net.minecraft.class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 22.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.GREEN, support);
        int cd = Math.max(10, Math.round(80.0f * (support != null ? support.cooldownMult : 1.0f)));

        net.minecraft.class_243 look = player.method_5828(1.0f).method_1029();
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "polearm_sweep", 13);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14550, net.minecraft.class_3419.field_15248, 1.0f, 1.4f);

        net.minecraft.class_243 start = player.method_33571().method_1023(0, 0.3, 0);
        double maxDist = 14.0 * (support != null ? support.rangeMult : 1.0);
        double hitRadius = 1.8 * (support != null ? support.aoeMult : 1.0);
        java.util.List<net.minecraft.class_243> dirs = net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper.getMultishotDirections(look, support);

        for (net.minecraft.class_243 dir : dirs) {
            // The step callback only spawns particles at each position the helper reports. The hit
            // callback deals the captured damage, applies one effect for 80 ticks at amplifier 1,
            // and forwards to applyOnHitSupport. When and how often each callback fires is up to
            // scheduleTravelingWave.
            net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper.scheduleTravelingWave(
                    world, player, start, dir, maxDist, 2.0, hitRadius, 1,
                    e -> e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308,
                    (stepPos, stepIndex) -> {
                        world.method_14199(net.minecraft.class_2398.field_11227, stepPos.field_1352, stepPos.field_1351, stepPos.field_1350, 2, 0.3, 0.2, 0.3, 0.02);
                        world.method_14199(net.minecraft.class_2398.field_29644, stepPos.field_1352, stepPos.field_1351, stepPos.field_1350, 5, 0.4, 0.3, 0.4, 0.08);
                    },
                    e -> {
                        e.method_5643(world.method_48963().method_48809(), damage);
                        e.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5911, 80, 1));
                        applyOnHitSupport(player, e, damage, support);
                    }
            );
        }
        // The echo lands halfway along the central direction: 7 blocks with no gem. It is queued
        // at cast time, independent of where the waves are.
        scheduleEchoIfNeeded(player, start.method_1019(look.method_1021(maxDist * 0.5)), damage, "Wind Blades Echo", support);
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§b⚡ Activated: Gale Force Wind Blades!").method_27692(net.minecraft.class_124.field_1075), true);
        return true;
    }

    /**
     * Immediate pull plus a lingering vortex, green-scaled from base 24, radius 8 × aoeMult. The
     * zone is queued before the first hit is applied, so the two do not depend on each other.
     */
    private static boolean executeDragoonCycloneSpin(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, net.dalsavik.ancientmagic.supportgem.SupportGemType support) {
        float cost = 22.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Energy! Need " + (int) cost + " Energy.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeEnergy(player, cost);

        net.minecraft.class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 24.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.GREEN, support);
        float radius = 8.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(100.0f * (support != null ? support.cooldownMult : 1.0f)));
        // Zone lifetime: 80 ticks with no gem, which gives three pulses in tickServer.
        int duration = Math.round(80.0f * (support != null ? support.durationMult : 1.0f));

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "polearm_sweep", 13);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14572, net.minecraft.class_3419.field_15248, 1.0f, 1.3f);

        // Each pulse deals 35% of the cast's rolled damage. A roll of 40 gives 14 per pulse, 42
        // over three pulses.
        ACTIVE_ZONES.add(new ActiveHazardZone(world, player, player.method_19538(), radius, damage * 0.35f, "DRAGOON_VORTEX", duration, support));

        net.minecraft.class_238 box = player.method_5829().method_1009(radius, 2.0, radius);
        java.util.List<net.minecraft.class_1309> enemies = world.method_8390(net.minecraft.class_1309.class, box, e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));
        for (net.minecraft.class_1309 e : enemies) {
            e.method_5643(world.method_48963().method_48809(), damage);
            // Pulls targets toward the caster's position, not the zone center. The two match at
            // cast time because the zone copied that position.
            net.minecraft.class_243 pull = player.method_19538().method_1020(e.method_19538()).method_1029().method_1021(0.45);
            e.method_18800(pull.field_1352, 0.25, pull.field_1350);
            e.field_6037 = true;
            applyOnHitSupport(player, e, damage, support);
        }
        scheduleEchoIfNeeded(player, player.method_19538(), damage, "Dragoon Cyclone Echo", support);
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§b🌀 Activated: Dragoon Cyclone Spin!").method_27692(net.minecraft.class_124.field_1075), true);
        return true;
    }

    /**
     * Long piercing lance, green-scaled from base 32, reaching 25 × rangeMult blocks with hit
     * radius 2.0 × aoeMult. Costs 30 energy with cooldown 140.
     */
    private static boolean executeSkyPiercerLightningLance(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, net.dalsavik.ancientmagic.supportgem.SupportGemType support) {
        float cost = 30.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Energy! Need " + (int) cost + " Energy.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeEnergy(player, cost);

        net.minecraft.class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 32.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.GREEN, support);
        // The plm_drg_c2_a node multiplies the damage after the support roll, so 40 becomes 48.
        // The raised value also reaches applyOnHitSupport and the echo.
        if (net.dalsavik.skills.polearm.PolearmMasteryHelper.hasNode(player, "plm_drg_c2_a")) damage *= 1.20f;
        int cd = Math.max(10, Math.round(140.0f * (support != null ? support.cooldownMult : 1.0f)));

        net.minecraft.class_243 look = player.method_5828(1.0f).method_1029();
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "polearm_thrust", 11);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14717, net.minecraft.class_3419.field_15248, 1.0f, 1.1f);

        net.minecraft.class_243 start = player.method_33571();
        double range = 25.0 * (support != null ? support.rangeMult : 1.0);
        double hitRadius = 2.0 * (support != null ? support.aoeMult : 1.0);

        java.util.List<net.minecraft.class_243> dirs = net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper.getMultishotDirections(look, support);
        // A LinkedHashSet removes duplicates across multishot rays and keeps first-seen order,
        // which sets the chain-lightning links below.
        java.util.Set<net.minecraft.class_1309> hitEntities = new java.util.LinkedHashSet<>();

        for (net.minecraft.class_243 dir : dirs) {
            net.minecraft.class_243 end = start.method_1019(dir.method_1021(range));
            java.util.List<net.minecraft.class_1309> enemies = net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper.getEntitiesAlongRay(world, player, start, end, hitRadius, e -> e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308);
            hitEntities.addAll(enemies);
        }

        net.minecraft.class_1309 prev = null;
        for (net.minecraft.class_1309 e : hitEntities) {
            e.method_5643(world.method_48963().method_48809(), damage);
            e.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 80, 2));
            // Links each target to the one before it in set order. Targets A, B, C give links A→B
            // and B→C, while a single target gets none. The positions are read after damage is
            // applied.
            if (prev != null) net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastChainLightning(world, java.util.List.of(prev.method_19538(), e.method_19538()));
            prev = e;
            applyOnHitSupport(player, e, damage, support);
        }
        // The echo goes halfway along the central direction: 12.5 blocks with no gem.
        scheduleEchoIfNeeded(player, start.method_1019(look.method_1021(range * 0.5)), damage, "Sky Piercer Echo", support);
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§b⚡ Activated: Sky Piercer Lightning Lance!").method_27692(net.minecraft.class_124.field_1075), true);
        return true;
    }

    /**
     * Keystone leap, green-scaled from base 44. The caster gets three buffs and is launched, then
     * scheduleLandingSlam hits radius 9 × aoeMult around the landing point. Costs 35 energy with
     * cooldown 200.
     */
    private static boolean executeLordOfDragoonSkies(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, net.dalsavik.ancientmagic.supportgem.SupportGemType support) {
        float cost = 35.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Energy! Need " + (int) cost + " Energy.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeEnergy(player, cost);

        net.minecraft.class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 44.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.GREEN, support);
        float radius = 9.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(200.0f * (support != null ? support.cooldownMult : 1.0f)));
        int buffDur = Math.round(300.0f * (support != null ? support.durationMult : 1.0f));

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "polearm_skyward", 16);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14865, net.minecraft.class_3419.field_15248, 1.2f, 1.0f);

        // All three buffs share buffDur. The first uses amplifier 0 and the other two amplifier 2.
        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5906, buffDur, 0));
        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5904, buffDur, 2));
        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5913, buffDur, 2));

        net.minecraft.class_243 look = player.method_5828(1.0f).method_1029();
        // The launch is a fixed 0.85 × look horizontally and 1.25 up. rangeMult does not affect
        // it, unlike the Vanguard dash.
        player.method_18800(look.field_1352 * 0.85, 1.25, look.field_1350 * 0.85);
        player.field_6037 = true;

        // The slam callback captures damage and radius from this cast. The echo inside it is only
        // queued if the callback runs.
        net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper.scheduleLandingSlam(world, player, 4, 55, impactPos -> {
            net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "polearm_thrust", 14);
            net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, impactPos, radius, 25, "DRAGOON_NOVA", 0.2f, 0.8f, 1.0f);
            net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(world, impactPos, radius, 0.2f, 0.8f, 1.0f);
            world.method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, net.minecraft.class_3417.field_14956, net.minecraft.class_3419.field_15248, 1.4f, 0.9f);

            // The vertical reach of ±3 around the impact point is taller than the Thunder Dive's
            // ±2.5.
            net.minecraft.class_238 box = new net.minecraft.class_238(impactPos.method_1023(radius, 3.0, radius), impactPos.method_1031(radius, 3.0, radius));
            java.util.List<net.minecraft.class_1309> enemies = world.method_8390(net.minecraft.class_1309.class, box, e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));
            for (net.minecraft.class_1309 e : enemies) {
                e.method_5643(world.method_48963().method_48809(), damage);
                // A straight 0.45 upward launch that clears horizontal motion. This slam applies
                // no status effect.
                e.method_18800(0.0, 0.45, 0.0);
                e.field_6037 = true;
                applyOnHitSupport(player, e, damage, support);
            }
            scheduleEchoIfNeeded(player, impactPos, damage, "Lord of Dragoon Skies Echo", support);
        });

        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§b⚡ Activated: Lord of the Dragoon Skies!").method_27692(net.minecraft.class_124.field_1075), true);
        return true;
    }

    /**
     * Short forward lunge, green-scaled from base 20. The caster moves at 0.9 × look with 0.15 up,
     * then a 5-block ray with radius 1.3 is checked, both gem-scaled. Costs 18 energy with
     * cooldown 60.
     */
    private static boolean executeNeurotoxicCobraLunge(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, net.dalsavik.ancientmagic.supportgem.SupportGemType support) {
        float cost = 18.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Energy! Need " + (int) cost + " Energy.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeEnergy(player, cost);

        net.minecraft.class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 20.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.GREEN, support);
        int cd = Math.max(10, Math.round(60.0f * (support != null ? support.cooldownMult : 1.0f)));

        net.minecraft.class_243 look = player.method_5828(1.0f).method_1029();
        player.method_18800(look.field_1352 * 0.9, 0.15, look.field_1350 * 0.9);
        player.field_6037 = true;

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "polearm_thrust", 11);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14657, net.minecraft.class_3419.field_15248, 1.0f, 1.3f);

        net.minecraft.class_243 start = player.method_33571();
        net.minecraft.class_243 end = start.method_1019(look.method_1021(5.0 * (support != null ? support.rangeMult : 1.0)));
        java.util.List<net.minecraft.class_1309> enemies = net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper.getEntitiesAlongRay(world, player, start, end, 1.3 * (support != null ? support.aoeMult : 1.0), e -> e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308);

        // One duration drives both effects. The second gets half of it through integer division:
        // dur 125 gives 62 ticks.
        int dur = Math.round(100.0f * (support != null ? support.durationMult : 1.0f));
        for (net.minecraft.class_1309 e : enemies) {
            // One of two green routines that use the caster-attributed method_48802 source.
            e.method_5643(world.method_48963().method_48802(player), damage);
            e.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5899, dur, 1));
            // Amplifier 4 makes this the stronger but shorter of the two effects.
            e.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, dur / 2, 4));
            applyOnHitSupport(player, e, damage, support);
        }
        scheduleEchoIfNeeded(player, end, damage, "Neurotoxic Cobra Echo", support);
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§2🐍 Activated: Neurotoxic Cobra Lunge!").method_27692(net.minecraft.class_124.field_1077), true);
        return true;
    }

    /**
     * Burst plus lingering cloud, green-scaled from base 22, radius 5.5 × aoeMult. The cloud
     * pulses 30% of the rolled damage. Its 120-tick lifetime gives five pulses, at 100, 80, 60, 40
     * and 20.
     */
    private static boolean executeFungalSporeEruption(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, net.dalsavik.ancientmagic.supportgem.SupportGemType support) {
        float cost = 22.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Energy! Need " + (int) cost + " Energy.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeEnergy(player, cost);

        net.minecraft.class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 22.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.GREEN, support);
        float radius = 5.5f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(90.0f * (support != null ? support.cooldownMult : 1.0f)));
        // This one value serves as both the cloud's lifetime and the length of the effect at 615,
        // so durationMult stretches both together.
        int duration = Math.round(120.0f * (support != null ? support.durationMult : 1.0f));

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "polearm_sweep", 13);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_28607, net.minecraft.class_3419.field_15248, 1.0f, 0.9f);
        // The floor ring uses the gem-scaled radius, so it outlines the real hit and cloud area.
        net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), radius, 0.1f, 0.8f, 0.3f);

        ACTIVE_ZONES.add(new ActiveHazardZone(world, player, player.method_19538(), radius, damage * 0.30f, "SPORE_CLOUD", duration, support));

        net.minecraft.class_238 box = player.method_5829().method_1009(radius, 2.0, radius);
        java.util.List<net.minecraft.class_1309> enemies = world.method_8390(net.minecraft.class_1309.class, box, e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));
        // The plm_srp_c1_a node raises this burst's amplifier from 1 to 2. Cloud pulses always
        // apply amplifier 1.
        int poisonAmp = net.dalsavik.skills.polearm.PolearmMasteryHelper.hasNode(player, "plm_srp_c1_a") ? 2 : 1;
        for (net.minecraft.class_1309 e : enemies) {
            e.method_5643(world.method_48963().method_48831(), damage);
            // A fixed 80 ticks at amplifier 0, unaffected by durationMult.
            e.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5919, 80, 0));
            e.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5899, duration, poisonAmp));
            applyOnHitSupport(player, e, damage, support);
        }
        scheduleEchoIfNeeded(player, player.method_19538(), damage, "Fungal Spore Echo", support);
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§2🍄 Activated: Fungal Spore Eruption!").method_27692(net.minecraft.class_124.field_1077), true);
        return true;
    }

    /**
     * Ground burst, green-scaled from base 24, radius 6 × aoeMult. Targets get a high-amplifier
     * effect for rootDur ticks and a fixed method_32317 value. Costs 25 energy with cooldown 110.
     */
    private static boolean executeGlacialSpikeGrounding(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, net.dalsavik.ancientmagic.supportgem.SupportGemType support) {
        float cost = 25.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Energy! Need " + (int) cost + " Energy.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeEnergy(player, cost);

        net.minecraft.class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 24.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.GREEN, support);
        float radius = 6.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(110.0f * (support != null ? support.cooldownMult : 1.0f)));
        // 60 ticks with no gem. Not clamped, so a tiny durationMult can round it to 0.
        int rootDur = Math.round(60.0f * (support != null ? support.durationMult : 1.0f));

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "polearm_thrust", 11);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_15081, net.minecraft.class_3419.field_15248, 1.0f, 1.2f);
        net.dalsavik.spellengine.network.SpellEngineNetwork.spawnFloorIndicatorRing(world, player.method_19538(), radius, 0.0f, 0.8f, 1.0f);

        net.minecraft.class_238 box = player.method_5829().method_1009(radius, 2.0, radius);
        java.util.List<net.minecraft.class_1309> enemies = world.method_8390(net.minecraft.class_1309.class, box, e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));
        for (net.minecraft.class_1309 e : enemies) {
            e.method_5643(world.method_48963().method_48831(), damage);
            // Amplifier 5, the highest in this class.
            e.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, rootDur, 5));
            // Sets the value to 140 outright rather than adding, so a target already above 140 is
            // lowered to 140.
            e.method_32317(140);
            applyOnHitSupport(player, e, damage, support);
        }
        scheduleEchoIfNeeded(player, player.method_19538(), damage, "Glacial Spike Echo", support);
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§b❄ Activated: Glacial Spike Grounding!").method_27692(net.minecraft.class_124.field_1075), true);
        return true;
    }

    /**
     * Finisher thrust, green-scaled from base 30, along a 5.5-block ray with radius 1.5. The
     * damage is multiplied for targets already marked by earlier spells.
     */
    private static boolean executeSerpentDeathStrike(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, net.dalsavik.ancientmagic.supportgem.SupportGemType support) {
        float cost = 28.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Energy! Need " + (int) cost + " Energy.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeEnergy(player, cost);

        net.minecraft.class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 30.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.GREEN, support);
        int cd = Math.max(10, Math.round(130.0f * (support != null ? support.cooldownMult : 1.0f)));

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "polearm_thrust", 11);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_15016, net.minecraft.class_3419.field_15248, 1.0f, 1.3f);

        net.minecraft.class_243 look = player.method_5828(1.0f).method_1029();
        net.minecraft.class_243 start = player.method_33571();
        net.minecraft.class_243 end = start.method_1019(look.method_1021(5.5 * (support != null ? support.rangeMult : 1.0)));
        java.util.List<net.minecraft.class_1309> enemies = net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper.getEntitiesAlongRay(world, player, start, end, 1.5 * (support != null ? support.aoeMult : 1.0), e -> e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308);
        
        // The plm_srp_c2_a node raises the multiplier from 1.75 to 2.15. A base of 30 becomes 52.5
        // or 64.5.
        float shatterMult = net.dalsavik.skills.polearm.PolearmMasteryHelper.hasNode(player, "plm_srp_c2_a") ? 2.15f : 1.75f;
        for (net.minecraft.class_1309 e : enemies) {
            float finalDmg = damage;
            // The multiplier applies if any one of three conditions holds: either of two effects
            // is present, or method_32312 is above 0. The check runs before this spell applies its
            // own effect and method_32317, so only marks from earlier spells count.
            if (e.method_6059(net.minecraft.class_1294.field_5899) || e.method_32312() > 0 || e.method_6059(net.minecraft.class_1294.field_5909)) {
                finalDmg *= shatterMult;
                // Played per marked target at its position, so several marked targets give several
                // sounds.
                world.method_43128(null, e.method_23317(), e.method_23318(), e.method_23321(), net.minecraft.class_3417.field_15081, net.minecraft.class_3419.field_15248, 1.0f, 1.0f);
            }
            e.method_5643(world.method_48963().method_48802(player), finalDmg);
            e.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5899, 120, 2));
            e.method_32317(120);
            // On-hit support gets the multiplied value, but the echo below is queued with the base
            // damage.
            applyOnHitSupport(player, e, finalDmg, support);
        }
        scheduleEchoIfNeeded(player, end, damage, "Serpent Death Strike Echo", support);
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§2🐍 Activated: Serpent's Death Strike!").method_27692(net.minecraft.class_124.field_1077), true);
        return true;
    }

    /**
     * Keystone nova, green-scaled from base 42, radius 8.5 × aoeMult. Two caster buffs last
     * buffDur ticks, and every target in range gets a 160-tick effect and a method_32317 value of
     * 160. Costs 35 energy with cooldown 220, the longest here.
     */
    private static boolean executeWorldSerpentSovereign(net.minecraft.class_3222 player, net.minecraft.class_1799 slotted, net.dalsavik.ancientmagic.supportgem.SupportGemType support) {
        float cost = 35.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && net.dalsavik.ancientmagic.mana.PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(net.minecraft.class_2561.method_43470("§c* Not enough Energy! Need " + (int) cost + " Energy.").method_27692(net.minecraft.class_124.field_1061), true);
            player.method_17356(net.minecraft.class_3417.field_14701, net.minecraft.class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        net.dalsavik.ancientmagic.mana.PlayerManaManager.consumeEnergy(player, cost);

        net.minecraft.class_3218 world = player.method_51469();
        float damage = evaluateSpellDamage(player, slotted, 42.0f, net.dalsavik.core.gear.WeaponScalingHelper.RgbCategory.GREEN, support);
        float radius = 8.5f * (support != null ? support.aoeMult : 1.0f);
        // With cooldownMult 0.5 this is 110, still well above the minimum of 10.
        int cd = Math.max(10, Math.round(220.0f * (support != null ? support.cooldownMult : 1.0f)));
        int buffDur = Math.round(300.0f * (support != null ? support.durationMult : 1.0f));

        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastCombatAnimation(player, "polearm_skyward", 16);
        // Nova visual with the gem-scaled radius and 25 as its fourth argument, the same value the
        // Lord of the Dragoon Skies slam passes.
        net.dalsavik.spellengine.network.SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), radius, 25, "WORLD_SERPENT_NOVA", 0.1f, 0.9f, 0.4f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_15203, net.minecraft.class_3419.field_15248, 1.0f, 1.2f);

        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5924, buffDur, 1));
        player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5907, buffDur, 1));

        net.minecraft.class_238 box = player.method_5829().method_1009(radius, 3.0, radius);
        java.util.List<net.minecraft.class_1309> enemies = world.method_8390(net.minecraft.class_1309.class, box, e -> e != player && e.method_5805() && (e instanceof net.minecraft.class_1569 || e instanceof net.minecraft.class_1308));
        for (net.minecraft.class_1309 e : enemies) {
            e.method_5643(world.method_48963().method_48831(), damage);
            // The effect length is fixed at 160 ticks, unlike the durationMult-scaled buffs on the
            // caster.
            e.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5899, 160, 2));
            // Sets method_32317 to 160 outright; it does not add to what is already there.
            e.method_32317(160);
            applyOnHitSupport(player, e, damage, support);
        }
        scheduleEchoIfNeeded(player, player.method_19538(), damage, "World Serpent Echo", support);
        net.dalsavik.ancientmagic.mana.PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(net.minecraft.class_2561.method_43470("§2🐍 Activated: World Serpent Sovereign!").method_27692(net.minecraft.class_124.field_1077), true);
        return true;
    }

    /**
     * Queues at most one echo per call. Any echoCount above 0 gives the same single echo, so 1 and
     * 3 behave alike here. The damage is scaled once: 40 × 0.5 gives 20. The echo waits 7
     * tickServer calls and is skipped when support is null.
     */
    private static void scheduleEchoIfNeeded(net.minecraft.class_3222 player, net.minecraft.class_243 pos, float damage, String name, net.dalsavik.ancientmagic.supportgem.SupportGemType support) {
        if (support != null && support.echoCount > 0) {
            // The world is read from the player at queue time, so a later world change by the
            // player does not move the echo.
            ACTIVE_ECHOS.add(new ScheduledEcho(player.method_51469(), player, pos, damage * support.echoDamageRatio, name, 7));
        }
    }

    /**
     * Every direct hit and zone pulse in this class passes through here, each forwarding the
     * damage it dealt plus a fixed true flag to SupportGemCombatHelper. Echo impacts bypass it.
     */
    private static void applyOnHitSupport(net.minecraft.class_3222 caster, net.minecraft.class_1309 target, float damageDealt, net.dalsavik.ancientmagic.supportgem.SupportGemType support) {
        net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper.applyOnHitSupport(caster, target, damageDealt, support, true);
    }
}
