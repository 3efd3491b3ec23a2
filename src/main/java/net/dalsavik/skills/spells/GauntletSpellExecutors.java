/*
 * Turns gauntlet skill node ids into spell effects and keeps the per-player state those spells
 * share. executeGauntletSpell matches the id and calls one routine. Most routines check and take
 * energy, then work out damage from mastery rank, the shared combo step and the support gem. They
 * then hit entities in a box, play sounds and visuals, and set a cooldown keyed by the slotted
 * item's "SkillNodeId". COMBO_STATES, PARRY_WINDOWS and GRAPPLED_MOBS are static maps keyed by
 * player UUID, and a queue holds mobs that have been thrown. tickServer must run once per server
 * tick so that parry windows count down and thrown mobs get their collision checks.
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
import net.dalsavik.ancientmagic.supportgem.SupportGemCombatHelper;
import net.dalsavik.ancientmagic.supportgem.SupportGemType;
import net.dalsavik.core.gear.WeaponScalingHelper;
import net.dalsavik.skills.gauntlet.GauntletMasteryHelper;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spellengine.physics.SpellWorldInteractions;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Every member is static, so all players on the server share the same maps and the same thrown-mob
 * queue; nothing here needs an instance.
 */
public class GauntletSpellExecutors {

    // --- STATE TRACKERS ---
    /**
     * Monk Combo states and parry trackers keyed by Player UUID
     */
    public static class ComboState {
        /**
         * Holds 1 to 3 after onMeleeComboJab and 0 to 3 after evaluateComboStep, because that
         * method stores 0 once it hands out step 4. A value of 0 makes the next evaluateComboStep
         * return 1.
         */
        public int step = 0;
        /**
         * Starts at 0, so the first gap measured for a new state is the whole current time value,
         * far past 60, and the chain starts fresh.
         */
        public long lastCastTick = 0;
    }
    /**
     * Entries are created on demand by computeIfAbsent in both combo methods and are removed only
     * by clearPlayer. Concurrent maps let the death callback and tick code change them while casts
     * run.
     */
    public static final Map<UUID, ComboState> COMBO_STATES = new ConcurrentHashMap<>();
    /**
     * The value is the number of ticks left in a player's parry window. executeThunderclapBlast
     * writes 12 and tickServer counts it down and removes it.
     */
    public static final Map<UUID, Integer> PARRY_WINDOWS = new ConcurrentHashMap<>();
    /**
     * Each player holds at most one grabbed mob, because put replaces any earlier entry. The entry
     * stays until the next Colossus cast, clearPlayer, or the death of either entity.
     */
    public static final Map<UUID, UUID> GRAPPLED_MOBS = new ConcurrentHashMap<>(); // Attacker UUID -> Target Mob UUID

    // Register death cleanup
    static {
        // The callback is registered once, when this class is first loaded. A grapple entry is
        // only purged on death after something has touched this class.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            if (entity != null) {
                // If the target died, clear its active tracking instances
                GRAPPLED_MOBS.remove(entity.method_5667());
                // Both directions are cleared. The removal above drops the entry when the dead
                // entity was the grabber (a key), and this line drops any entry whose grabbed mob
                // (a value) is the dead entity, so a later throw never looks up a dead UUID.
                GRAPPLED_MOBS.values().removeIf(id -> id.equals(entity.method_5667()));
            }
        });
    }

    /**
     * Clears a player's combo, parry and grapple tracking.
     */
    public static void clearPlayer(UUID uuid) {
        // A null UUID returns at once, because ConcurrentHashMap.remove throws on a null key.
        if (uuid == null) return;
        // All three trackers are cleared together, so the player's next cast starts a fresh chain
        // with no open parry window and no pending throw. Mobs already queued in
        // ACTIVE_THROWN_MOBS keep flying and are not touched.
        COMBO_STATES.remove(uuid);
        PARRY_WINDOWS.remove(uuid);
        GRAPPLED_MOBS.remove(uuid);
    }

    // Trigger Monk Jab combos safely mapped to standard combat hits
    public static void onMeleeComboJab(class_3222 player) {
        // A null player is ignored and no combo entry is created.
        if (player == null) return;
        // The value read through method_51469().method_8510() is compared in ticks against the
        // 60-tick window below.
        long now = player.method_51469().method_8510();
        // Shares the same ComboState as evaluateComboStep, so plain hits and spell casts move one
        // chain forward together.
        ComboState state = COMBO_STATES.computeIfAbsent(player.method_5667(), u -> new ComboState());

        // If idle for > 3 seconds (60 ticks), restart the chain
        if (now - state.lastCastTick > 60L) {
            state.step = 1;
        } else {
            // Example: step 2 and the last hit 50 ticks ago gives a gap of 50, which is within 60,
            // so step becomes 3. A hit 70 ticks later resets step to 1. Capping at 3 means the
            // next spell cast within the window gets step 4, the finisher.
            if (state.step < 3) {
                state.step++; // Jabs stop advancing at step 3
            }
        }
        // The time is updated on every hit, including hits that restart the chain, so each new gap
        // is measured from the latest hit.
        state.lastCastTick = now;
    }

    /**
     * Evaluates and calculates current sequential pugilism/monk combo jab step on active casts.
     */
    public static int evaluateComboStep(class_3222 player, int preferredStep) {
        // A null player gets step 1, the 1.0 multiplier, and no map entry is made.
        if (player == null) return 1;
        long now = player.method_51469().method_8510();
        ComboState state = COMBO_STATES.computeIfAbsent(player.method_5667(), u -> new ComboState());

        // 3.0 second sequence integrity window (60 ticks)
        int activeStep = (now - state.lastCastTick <= 60L && state.step > 0) ? Math.min(4, state.step + 1) : 1;

        // The chain continues only when the last cast or hit was at most 60 ticks ago and step is
        // above 0; otherwise the returned step is 1. Step 4 is stored as 0 so the cast after a
        // finisher restarts at 1. Example: stored step 2, last cast 40 ticks ago, so 3 is returned
        // and stored; the next cast within 60 ticks gets 4 and stores 0; the one after that gets
        // 1. The preferredStep argument is not read.
        state.step = (activeStep >= 4) ? 0 : activeStep; // Resets the chain after the step 4 KO Finisher
        state.lastCastTick = now;
        // Returns 1 to 4, which callers pass to getComboMultiplier and show in their "[COMBO n/4]"
        // messages.
        return activeStep;
    }

    // --- THROWN MOB TRACKING ---

    /**
     * Tracks a hurled mob projectile after launch and checks it for collisions every tick.
     */
    private static class ScheduledThrownMob {
        /**
         * World, caster, victim, damage and support gem are fixed when the mob is thrown, so the
         * impact uses the damage worked out at throw time, not anything the caster has equipped
         * later.
         */
        final class_3218 world;
        final class_3222 caster;
        final class_1309 victim;
        final float damage;
        final SupportGemType support;
        /**
         * Counts down once per tickServer call from 20. When it reaches 0 the impact is forced,
         * even while the victim is still in the air.
         */
        int lifetime;

        ScheduledThrownMob(class_3218 world, class_3222 caster, class_1309 victim, float damage, SupportGemType support) {
            this.world = world; this.caster = caster; this.victim = victim; this.damage = damage;
            this.support = support; this.lifetime = 20; // Calculates collisions for max 1.0s in case it flies off
        }
    }
    /**
     * Only the throw phase of executeColossusJuggernaut adds to this queue, and tickServer drains
     * it. Its iterator supports remove, which the tick loop needs in order to drop entries while
     * it walks the queue.
     */
    private static final Queue<ScheduledThrownMob> ACTIVE_THROWN_MOBS = new ConcurrentLinkedQueue<>();

    /**
     * Per-tick handler counting down parry windows and checking mid-flight collisions of thrown mobs.
     */
    public static void tickServer() {
        // Count parry windows down
        if (!PARRY_WINDOWS.isEmpty()) {
            // Expired entries are removed before the rest are decremented, so no entry ever holds
            // 0 or less. Example: an entry put at 12 drops to 1 after 11 ticks and is removed on
            // the 12th tick, which matches the 12-tick window set in executeThunderclapBlast.
            PARRY_WINDOWS.entrySet().removeIf(entry -> entry.getValue() <= 1);
            // Runs only on entries that survived removeIf, so every value left is at least 1
            // afterwards.
            PARRY_WINDOWS.replaceAll((k, v) -> v - 1);
        }

        // With nothing in flight the method returns here. The parry countdown above still runs
        // every tick.
        if (ACTIVE_THROWN_MOBS.isEmpty()) return;

        Iterator<ScheduledThrownMob> it = ACTIVE_THROWN_MOBS.iterator();
        while (it.hasNext()) {
            ScheduledThrownMob tm = it.next();
            // Lifetime is decremented before any checks. An entry created with 20 is forced to
            // impact on its 20th tick unless it hits something or is dropped first.
            tm.lifetime--;

            // A victim that is null or fails method_5805 is dropped with no impact, damage or
            // effects. A null world is dropped the same way.
            if (tm.victim == null || !tm.victim.method_5805() || tm.world == null) {
                it.remove();
                continue;
            }

            // Position is read each tick, so the trail and any impact follow the mob wherever it
            // has flown since the last tick.
            class_243 mobPos = tm.victim.method_19538();
            
            // Flight trail effect
            SpellEngineNetwork.broadcastPlayerNova(tm.world, mobPos, 2.0f, 6, "THROWN_MOB_FLIGHT", 0.90f, 0.65f, 0.25f);

            // Sweep intersections along the flight path using inflated bounding shapes
            boolean hitGround = tm.victim.method_24828() || tm.lifetime <= 0;
            // Impact fires when method_24828 on the victim is true or lifetime has run out. The
            // victim's box is grown by 1.2 on every axis to catch entities near its flight path.
            // The filter leaves out the caster and the victim itself but, unlike the spell
            // queries, is not limited to class_1569 or class_1308.
            class_238 hitBox = tm.victim.method_5829().method_1014(1.2D);
            List<class_1309> struckEnemies = tm.world.method_8390(class_1309.class, hitBox,
                    e -> e != tm.caster && e != tm.victim && e.method_5805());

            // The entry is removed before any effects run, so each thrown mob lands at most once,
            // even if the effects below start new calls.
            if (hitGround || !struckEnemies.isEmpty()) {
                it.remove(); // Consume

                // Impact debris and cratering
                SpellWorldInteractions.applyEarthInteraction(tm.world, mobPos, 5.0f, tm.caster);
                // Both visuals use a fixed 6.0 radius, while the earth interaction above uses 5.0.
                // The support gem's aoeMult is not applied to the impact.
                SpellEngineNetwork.broadcastPlayerNova(tm.world, mobPos, 6.0f, 20, "MOB_PROJECTILE_IMPACT", 0.90f, 0.65f, 0.25f);
                SpellEngineNetwork.spawnFloorIndicatorRing(tm.world, mobPos, 6.0f, 0.95f, 0.70f, 0.20f);
                
                // Three sounds play at the victim's position. The null first argument sends them
                // to every nearby listener.
                tm.world.method_43128(null, mobPos.field_1352, mobPos.field_1351, mobPos.field_1350, class_3417.field_15152, class_3419.field_15248, 1.5F, 0.6F);
                tm.world.method_43128(null, mobPos.field_1352, mobPos.field_1351, mobPos.field_1350, class_3417.field_14833, class_3419.field_15248, 1.3F, 0.7F);
                tm.world.method_43128(null, mobPos.field_1352, mobPos.field_1351, mobPos.field_1350, class_3417.field_21076, class_3419.field_15248, 1.4F, 0.8F);

                // Land Strike on the target mob itself
                tm.victim.method_5643(tm.world.method_48963().method_48798(tm.caster), tm.damage);
                // The victim is damaged through method_48798 while bystanders below use
                // method_48802. Both take the full tm.damage, and on-hit support effects run for
                // each target.
                SupportGemCombatHelper.applyOnHitSupport(tm.caster, tm.victim, tm.damage, tm.support);

                // Splash damages and knockbacks any other enemies the projectile struck
                for (class_1309 struck : struckEnemies) {
                    // Every entity in the grown box takes the same full damage, with no falloff by
                    // distance from the mob.
                    struck.method_5643(tm.world.method_48963().method_48802(tm.caster), tm.damage);
                    SupportGemCombatHelper.applyOnHitSupport(tm.caster, struck, tm.damage, tm.support);
                    // Knockback points from the impact position to the struck entity, is
                    // normalised, scaled to 1.5 and lifted by 0.45. Example: an entity 3 blocks
                    // along +x from the mob gets (1.5, 0.45, 0).
                    class_243 away = struck.method_19538().method_1020(mobPos).method_1029().method_1021(1.5D).method_1031(0, 0.45D, 0);
                    struck.method_18799(away);
                    // field_6037 is set to true after every velocity change in this file, here and
                    // in each spell.
                    struck.field_6037 = true;
                }
            }
        }
    }

    // =====================================================================
    //  HELPER TO CALCULATE SPELL DAMAGE WITH SUPPORT GEMS
    // =====================================================================
    private static float evaluateSpellDamage(class_3222 player, class_1799 slotted, float baseDamage, WeaponScalingHelper.RgbCategory rgb, SupportGemType support) {
        // The main-hand stack is used unless method_7960 reports it empty and the off-hand stack
        // is not. Scaling then runs at a 1.0 multiplier, and rollSupportDamage adjusts the result
        // by the support gem. The slotted parameter is not read here.
        class_1799 weapon = player.method_6047();
        if (weapon.method_7960() && !player.method_6079().method_7960()) weapon = player.method_6079();
        float raw = WeaponScalingHelper.calculateSpellDamage(player, weapon, baseDamage, rgb, 1.0f);
        return SupportGemCombatHelper.rollSupportDamage(player, raw, support);
    }


    // =================================================================================================
    //  1. MAIN EXECUTOR ROUTER MAPPING
    // =================================================================================================
    public static boolean executeGauntletSpell(class_3222 player, String nodeId, class_1799 slotted, int slot, SupportGemType support) {
        // A null or empty id returns false before any matching. Ids are compared without regard to
        // case, and several ids share one routine, for example "gnt_stf_palm" and "gnt_mon_palm".
        // An id that matches nothing also returns false. A true result means the routine ran its
        // cast; a false result means it did not, and most routines then charge no energy.
        if (nodeId == null || nodeId.isEmpty()) return false;

        // --- PUGILIST ABILITIES ---
        if ("gnt_pug_slam".equalsIgnoreCase(nodeId)) return executeSeismicTremorSlam(player, slotted, support);
        if ("gnt_pug_uppercut".equalsIgnoreCase(nodeId)) return executeArmorCrackingUppercut(player, slotted, support);
        if ("gnt_pug_haymaker".equalsIgnoreCase(nodeId)) return executeHaymakerOverhand(player, slotted, support);
        if ("gnt_pug_tectonic".equalsIgnoreCase(nodeId)) return executeTectonicShockwave(player, slotted, support);
        if ("gnt_pug_keystone".equalsIgnoreCase(nodeId) || "gnt_pug_avatar".equalsIgnoreCase(nodeId)) return executeColossusJuggernaut(player, slotted, support);

        // --- MARTIAL ARTIST ABILITIES ---
        if ("gnt_stf_palm".equalsIgnoreCase(nodeId) || "gnt_mon_palm".equalsIgnoreCase(nodeId)) return executeThunderPalmStrike(player, slotted, support);
        if ("gnt_stf_haste".equalsIgnoreCase(nodeId) || "gnt_stf_blitz".equalsIgnoreCase(nodeId) || "gnt_mon_step".equalsIgnoreCase(nodeId)) return executeLightningStepBlitz(player, slotted, support);
        if ("gnt_stf_thunderclap".equalsIgnoreCase(nodeId) || "gnt_mon_clap".equalsIgnoreCase(nodeId)) return executeThunderclapBlast(player, slotted, support);
        if ("gnt_stf_stormcall".equalsIgnoreCase(nodeId) || "gnt_mon_bolt".equalsIgnoreCase(nodeId)) return executeHeavensThunderbolt(player, slotted, support);
        if ("gnt_stf_keystone".equalsIgnoreCase(nodeId) || "gnt_mon_raijin".equalsIgnoreCase(nodeId)) return executeRaijinStormAvatar(player, slotted, support);

        // --- INFERNO ABILITIES ---
        if ("gnt_inf_magma".equalsIgnoreCase(nodeId)) return executeMagmaBurstPunch(player, slotted, support);
        if ("gnt_inf_fissure".equalsIgnoreCase(nodeId)) return executeVolcanicGeyserFissure(player, slotted, support);
        if ("gnt_inf_meteor".equalsIgnoreCase(nodeId)) return executeMeteorDiveImpact(player, slotted, support);
        if ("gnt_inf_supernova".equalsIgnoreCase(nodeId)) return executeVolcanicSupernova(player, slotted, support);
        if ("gnt_inf_keystone".equalsIgnoreCase(nodeId) || "gnt_inf_avatar".equalsIgnoreCase(nodeId)) return executeAvatarOfTheVolcano(player, slotted, support);

        return false;
    }

    // =================================================================================================
    //  PUGILIST COMBO ABILITIES
    // =================================================================================================
    private static float getComboMultiplier(int comboStep) {
        // Any step other than 2, 3 or 4 gets 1.0, so the step 1 that evaluateComboStep returns for
        // a null player or a broken chain gets no bonus.
        return switch (comboStep) {
            case 2 -> 1.25f;
            case 3 -> 1.50f;
            case 4 -> 2.00f; // KO Finisher deals double damage!
            default -> 1.0f; // Base multiplier for step 1 combination
        };
    }

    // 1. Seismic Tremor Slam (AOE Slam + Slam-down + Debuff)
    private static boolean executeSeismicTremorSlam(class_3222 player, class_1799 slotted, SupportGemType support) {
        // A null support gem means base cost. Example: costMult 1.5 gives 30 energy.
        float cost = 20.0f * (support != null ? support.costMult : 1.0f);
        // When method_7337 on the player is true, the energy check is skipped. The error message
        // truncates the cost with (int), so 29.7 shows as 29.
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        // Energy is taken only after the check above passes. The return value is ignored here,
        // unlike in executeColossusJuggernaut.
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        // Rank is floored at 1, so an unlearned node (rank 0) still deals base damage with no
        // negative per-rank term.
        int rank = Math.max(1, GauntletMasteryHelper.getRank(player, "gnt_pug_slam"));
        // This advances the chain shared by all combo spells and by onMeleeComboJab, so casting
        // Palm then Slam continues one sequence.
        int comboStep = evaluateComboStep(player, 4);

        boolean wasAirborne = !player.method_24828();
        // Being in the air at cast time multiplies the combo bonus by 1.25. Example: rank 3 and
        // step 3 while airborne gives (18 + 2×3) × 1.5 × 1.25 = 45 before weapon scaling.
        float comboMult = getComboMultiplier(comboStep) * (wasAirborne ? 1.25f : 1.0f);
        float damage = evaluateSpellDamage(player, slotted, (18.0f + ((rank - 1) * 3.0f)) * comboMult, WeaponScalingHelper.RgbCategory.RED, support);
        float aoe = 5.0f * (support != null ? support.aoeMult : 1.0f);
        // Cooldown is 80 ticks times cooldownMult, rounded and floored at 10. Example:
        // cooldownMult 0.1 gives 8, which is raised to 10.
        int cd = Math.max(10, Math.round(80.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "gnt_slam", 15);

        // The airborne test is made before the velocity change below, so it reflects the player's
        // state at cast time.
        if (wasAirborne) {
            // While airborne: thrown downward like a missile, detonating on landing
            player.method_18800(player.method_18798().field_1352 * 0.4, -1.35D, player.method_18798().field_1350 * 0.4);
            // Horizontal speed is cut to 40 percent and a downward speed of 1.35 is set, driving
            // the player toward the ground.
            player.field_6037 = true;

            SupportGemCombatHelper.scheduleLandingSlam(player, 40,
                (ev, evWorld, evPos) -> {
                    // Damage, aoe and comboStep are captured at cast time. The combo step is
                    // already spent, and the landing hit uses these values no matter how long the
                    // fall takes.
                    detonateSeismicSlam(ev, evWorld, evPos, damage, aoe, comboStep, support);
                });
        } else {
            // On the ground the slam goes off at once, at the player's current position.
            detonateSeismicSlam(player, world, player.method_19538(), damage, aoe, comboStep, support);
        }

        // The cooldown is set at cast time, even when the damage waits for landing. The key is the
        // slotted item's "SkillNodeId" tag when method_7985 is true, and an empty string
        // otherwise. Every spell below uses the same keying.
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        return true;
    }

    private static void detonateSeismicSlam(class_3222 player, class_3218 world, class_243 center, float damage, float aoe, int comboStep, SupportGemType support) {
        // Sounds play at the impact centre, not at the caster, so a landing slam sounds where it
        // lands.
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14649, class_3419.field_15248, 1.1F, 0.7F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14833, class_3419.field_15248, 1.3F, 0.6F);
        world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_15152, class_3419.field_15248, 1.2F, 0.8F);

        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, aoe, 0.80f, 0.65f, 0.40f);
        SpellEngineNetwork.broadcastPlayerNova(world, center, aoe, 18, "SEISMIC_TREMOR_SLAM", 0.85f, 0.60f, 0.30f);

        // The box spans aoe on both horizontal axes, from 2.5 below to 3.0 above the centre. Only
        // class_1569 or class_1308 instances other than the caster are hit. Example: aoe 5 gives a
        // box 10 wide and 5.5 tall.
        List<class_1309> targets = world.method_8390(class_1309.class, new class_238(center.method_1023(aoe, 2.5, aoe), center.method_1031(aoe, 3.0, aoe)), e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        for (class_1309 target : targets) {
            target.method_5643(world.method_48963().method_48802(player), damage);
            SupportGemCombatHelper.applyOnHitSupport(player, target, damage, support);
            // Each target's velocity is replaced with a straight downward 1.2, cancelling any
            // sideways motion it had.
            target.method_18800(0.0D, -1.2D, 0.0D);
            target.field_6037 = true;
            // The class_1294.field_5909 effect lasts 60 ticks at amplifier 3.
            target.method_6092(new class_1293(class_1294.field_5909, 60, 3));
        }

        // The echo uses the same centre, radius and damage as the main hit. What the false flag
        // selects is decided inside scheduleEchoStrike.
        SupportGemCombatHelper.scheduleEchoStrike(world, player, center, aoe, damage, false, support, 0.85f, 0.60f, 0.30f);

        // Only step 4 shows the damage number, truncated to an int. Other steps show just the
        // combo count.
        String msg = comboStep == 4
                ? "§6🥊 [COMBO 4/4 FINISHER] Seismic Tremor Slam! (" + (int)damage + " dmg)"
                : "§6🥊 [COMBO " + comboStep + "/4] Seismic Tremor Slam!";
        player.method_7353(class_2561.method_43470(msg).method_27695(class_124.field_1065, class_124.field_1067), true);
    }

    // 2. Armor-Cracking Uppercut (Launcher + Weakness)
    private static boolean executeArmorCrackingUppercut(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 22.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        // Rank is floored at 1 as in the slam. This spell's base is 16 plus 2.5 per rank above 1.
        int rank = Math.max(1, GauntletMasteryHelper.getRank(player, "gnt_pug_uppercut"));
        int comboStep = evaluateComboStep(player, 3);
        float comboMult = getComboMultiplier(comboStep);
        float damage = evaluateSpellDamage(player, slotted, (16.0f + ((rank - 1) * 2.5f)) * comboMult, WeaponScalingHelper.RgbCategory.RED, support);
        float aoe = 3.2f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(70.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "gnt_uppercut", 11);

        // dir is normalised, so the 0.45 below is a fixed share of forward speed whatever the look
        // vector's length.
        class_243 dir = player.method_5828(1.0F).method_1029();
        // The caster rises at 0.85 while the hit targets are launched at 1.15, so targets rise
        // above the caster.
        player.method_18800(dir.field_1352 * 0.45D, 0.85D, dir.field_1350 * 0.45D);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15016, class_3419.field_15248, 1.3F, 1.2F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15239, class_3419.field_15248, 1.1F, 0.85F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14649, class_3419.field_15248, 1.2F, 1.1F);

        // Visual and echo centre: 1.8 blocks along dir from the feet, then lifted by 1.0.
        class_243 strikePos = player.method_19538().method_1019(dir.method_1021(1.8D)).method_1031(0, 1.0D, 0);
        SpellEngineNetwork.broadcastPlayerNova(world, strikePos, aoe, 15, "UPPERCUT_CRACK", 0.95f, 0.75f, 0.20f);

        // The hit box is the caster's own box moved 1.5 along dir and grown by aoe × 0.8. Example:
        // aoe 3.2 grows it by 2.56 on every axis.
        List<class_1309> targets = world.method_8390(class_1309.class, player.method_5829().method_997(dir.method_1021(1.5D)).method_1014(aoe * 0.8D), e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        for (class_1309 target : targets) {
            target.method_5643(world.method_48963().method_48802(player), damage);
            SupportGemCombatHelper.applyOnHitSupport(player, target, damage, support);
            // Vertical speed 1.15 replaces the target's whole velocity, so it loses any sideways
            // motion.
            target.method_18800(0.0D, 1.15D, 0.0D);
            target.field_6037 = true;
            // Weaken the launched target
            target.method_6092(new class_1293(class_1294.field_5911, 120, 1));
        }

        // The echo is centred on strikePos, not on the moved hit box, so the two areas do not line
        // up exactly.
        SupportGemCombatHelper.scheduleEchoStrike(world, player, strikePos, aoe, damage, false, support, 0.95f, 0.75f, 0.20f);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        String msg = "§6🥊 [COMBO " + comboStep + "/4 LAUNCHER] Armor-Cracking Uppercut!";
        player.method_7353(class_2561.method_43470(msg).method_27695(class_124.field_1065, class_124.field_1067), true);
        return true;
    }

    // 3. Haymaker Overhand (Linear forward strike + Physical crowd bounce-back)
    private static boolean executeHaymakerOverhand(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 18.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        // Base is 16 plus 2.5 per rank above 1, the same as the uppercut.
        int rank = Math.max(1, GauntletMasteryHelper.getRank(player, "gnt_pug_haymaker"));
        int comboStep = evaluateComboStep(player, 2);
        float comboMult = getComboMultiplier(comboStep);
        float damage = evaluateSpellDamage(player, slotted, (16.0f + ((rank - 1) * 2.5f)) * comboMult, WeaponScalingHelper.RgbCategory.RED, support);
        float aoe = 3.5f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(60.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "gnt_haymaker", 12);

        class_243 dir = player.method_5828(1.0F).method_1029();
        // The forward push is 1.15 times dir with a small 0.12 lift, the strongest forward dash of
        // the pugilist spells.
        player.method_18800(dir.field_1352 * 1.15D, 0.12D, dir.field_1350 * 1.15D);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15152, class_3419.field_15248, 1.0F, 1.3F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14999, class_3419.field_15248, 1.2F, 0.75F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14833, class_3419.field_15248, 1.1F, 0.70F);

        // The impact point is 2.2 blocks ahead and 0.5 up. The floor ring below uses a fixed
        // radius of 2.0 regardless of aoeMult.
        class_243 impactPos = player.method_19538().method_1019(dir.method_1021(2.2D)).method_1031(0, 0.5D, 0);
        SpellEngineNetwork.spawnFloorIndicatorRing(world, impactPos, 2.0f, 0.90f, 0.65f, 0.30f);
        SpellEngineNetwork.broadcastPlayerNova(world, impactPos, aoe, 16, "HAYMAKER_BOOM", 0.92f, 0.60f, 0.20f);

        // The hit box is the caster's box moved 1.8 along dir and grown by aoe × 0.8, which is 2.8
        // at aoe 3.5.
        List<class_1309> targets = world.method_8390(class_1309.class, player.method_5829().method_997(dir.method_1021(1.8D)).method_1014(aoe * 0.8D), e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        for (class_1309 target : targets) {
            // --- BREAK RAISED SHIELDS ---
            if (target.method_6039() && target instanceof class_1657 targetPlayer) {
                targetPlayer.method_7284(true);
            }
            target.method_5643(world.method_48963().method_48802(player), damage);
            SupportGemCombatHelper.applyOnHitSupport(player, target, damage, support);
            // Every target gets the same vector, dir × 1.5 plus 0.35 up. method_18799 sets it
            // whole, so targets are pushed along the caster's facing, not away from the impact.
            class_243 launch = dir.method_1021(1.5D).method_1031(0, 0.35D, 0);
            target.method_18799(launch);
            target.field_6037 = true;
        }

        SupportGemCombatHelper.scheduleEchoStrike(world, player, impactPos, aoe, damage, false, support, 0.92f, 0.60f, 0.20f);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        String msg = "§6🥊 [COMBO " + comboStep + "/4 HOOK] Haymaker Overhand!";
        player.method_7353(class_2561.method_43470(msg).method_27695(class_124.field_1065, class_124.field_1067), true);
        return true;
    }

    // 4. Tectonic Shockwave (Traveling ground wave + Slowness)
    private static boolean executeTectonicShockwave(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 28.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        int rank = Math.max(1, GauntletMasteryHelper.getRank(player, "gnt_pug_tectonic"));
        int comboStep = evaluateComboStep(player, 4);
        float comboMult = getComboMultiplier(comboStep);
        // Base is 26 plus 4.5 per rank above 1, scaled by the combo multiplier for the returned
        // step.
        float damage = evaluateSpellDamage(player, slotted, (26.0f + ((rank - 1) * 4.5f)) * comboMult, WeaponScalingHelper.RgbCategory.RED, support);
        // aoe (3.2) is the per-step radius of the wave. The ring and nova below use a separate 5.0
        // × aoeMult.
        float aoe = 3.2f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(100.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "gnt_tectonic", 16);

        class_243 dir = player.method_5828(1.0F).method_1029();
        // A forward 0.35 and downward 0.60 pull the caster toward the ground at cast.
        player.method_18800(dir.field_1352 * 0.35D, -0.60D, dir.field_1350 * 0.35D);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15152, class_3419.field_15248, 1.2F, 0.75F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14833, class_3419.field_15248, 1.0F, 0.65F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_28973, class_3419.field_15248, 1.4F, 0.80F);

        // The wave centre is captured before any later movement, so the wave starts from where the
        // caster stood when casting.
        class_243 center = player.method_19538();
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, 5.0f * (support != null ? support.aoeMult : 1.0f), 0.85f, 0.70f, 0.40f);
        SpellEngineNetwork.broadcastPlayerNova(world, center, 5.0f * (support != null ? support.aoeMult : 1.0f), 22, "TECTONIC_SHOCKWAVE", 0.90f, 0.65f, 0.25f);

        // Wave scan: shockwave travelling outwards in 5 sequential steps
        SupportGemCombatHelper.scheduleTravelingWave(world, player, center, dir, 5, 2.2D, aoe, 2, support,
                (stepPos, stepIdx, hitTargets) -> {
                    // The helper calls this once per step with that step's position, index and
                    // chosen targets. Damage and support are captured at cast time, and
                    // applyEarthInteraction runs at each step position.
                    SpellEngineNetwork.broadcastPlayerNova(world, stepPos, aoe, 16, "TECTONIC_CRACK", 0.82f, 0.60f, 0.20f);
                    SpellWorldInteractions.applyEarthInteraction(world, stepPos, aoe, player);
                    for (class_1309 target : hitTargets) {
                        target.method_5643(world.method_48963().method_48802(player), damage);
                        SupportGemCombatHelper.applyOnHitSupport(player, target, damage, support);
                        // Each struck target's velocity is replaced with a downward 1.20, and the
                        // effect below lasts 80 ticks at amplifier 2.
                        target.method_18800(0.0D, -1.20D, 0.0D);
                        target.field_6037 = true;
                        // Root within the cone!
                        target.method_6092(new class_1293(class_1294.field_5909, 80, 2));
                    }
                });

        // This spell schedules no echo strike; the wave callback is its only damage.
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§6🥊 [COMBO " + comboStep + "/4] Tectonic Shockwave!").method_27692(class_124.field_1065), true);
        return true;
    }

    // 5. Colossus Juggernaut Ultimate (Grapple -> Throw -> Concussive Crash)
    private static boolean executeColossusJuggernaut(class_3222 player, class_1799 slotted, SupportGemType support) {
        // Cost is read once. Phase 1 and the fist smash charge the full amount; phase 2 charges
        // half.
        float cost = 40.0f * (support != null ? support.costMult : 1.0f);
        // This check needs the full cost even when the cast will be a throw that charges only
        // half. Example: costMult 1 needs 40 energy on hand to throw, but only 20 is taken.
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }

        class_3218 world = player.method_51469();
        // dir is normalised once and used by every phase, both for the throw direction and for the
        // grab search box.
        class_243 dir = player.method_5828(1.0F).method_1029();

        // --- TRIGGER PHASE 2: RELEASE (HEAVE THROW!) ---
        if (GRAPPLED_MOBS.containsKey(player.method_5667())) {
            // The grapple entry is removed before the victim is checked. If the victim can't be
            // found or fails method_5805, the code falls through to a fresh grab. If energy fails
            // at the next step, the call returns false with the grapple already gone.
            UUID targetId = GRAPPLED_MOBS.remove(player.method_5667());
            // The UUID is looked up only in the caster's current world. If that finds nothing, the
            // code goes on to phase 1.
            class_1297 entity = world.method_14190(targetId);
            if (entity instanceof class_1309 victim && victim.method_5805()) {
                // Here the return value of consumeEnergy decides the outcome: on false the throw
                // is refused with a half-cost message.
                if (!player.method_7337() && !PlayerManaManager.consumeEnergy(player, cost * 0.5f)) {
                    player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)(cost * 0.5f) + " Energy.").method_27692(class_124.field_1061), true);
                    player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
                    return false;
                }

                SpellEngineNetwork.broadcastCombatAnimation(player, "gnt_avatar", 18);

                // Fling victim horizontally as a lethal missile!
                class_243 hurlVel = dir.method_1021(2.4D).method_1031(0, 0.35D, 0);
                // The throw vector is dir × 2.4 plus 0.35 up and replaces the victim's velocity.
                // The thrown mob is then queued with a base of 38, scaled when thrown, for
                // tickServer to resolve.
                victim.method_18799(hurlVel);
                victim.field_6037 = true;

                // Schedule Mid-Flight Tracking Engine
                ACTIVE_THROWN_MOBS.add(new ScheduledThrownMob(world, player, victim, evaluateSpellDamage(player, slotted, 38.0f, WeaponScalingHelper.RgbCategory.RED, support), support));

                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15240, class_3419.field_15248, 1.4F, 0.8F);
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14702, class_3419.field_15248, 1.2F, 0.7F);
                player.method_7353(class_2561.method_43470("§6🥊 HURLED MOB as living concussive projectile!").method_27695(class_124.field_1065, class_124.field_1067), true);
                // The throw, like the grab below, returns before any cooldown is set. Only the
                // fist smash sets the Colossus cooldown.
                return true;
            }
        }

        // --- TRIGGER PHASE 1: GRAPPLE (SEIZE MOB) ---
        if (!player.method_7337() && !PlayerManaManager.consumeEnergy(player, cost)) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }

        // By this point the full cost has been taken, whether this cast grabs a mob or falls back
        // to the smash. The search box is the caster's box moved 2.0 along dir and grown by 1.8.
        class_238 searchBox = player.method_5829().method_997(dir.method_1021(2.0D)).method_1014(1.8D);
        List<class_1309> nearby = world.method_8390(class_1309.class, searchBox, e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        if (!nearby.isEmpty()) {
            // The first entry of the query result is grabbed. No ranking by distance is done here.
            class_1309 toGrapple = nearby.get(0);
            // The grab is stored for the next cast. The target gets a class_1294.field_5909 effect
            // for 80 ticks at amplifier 5.
            GRAPPLED_MOBS.put(player.method_5667(), toGrapple.method_5667());

            // Lock down the target's mobility
            toGrapple.method_6092(new class_1293(class_1294.field_5909, 80, 5));
            toGrapple.method_18800(0.0D, 0.45D, 0.0D); // Lift the target into the air
            toGrapple.field_6037 = true;

            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14649, class_3419.field_15248, 1.4F, 0.6F);
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_24063, class_3419.field_15248, 1.2F, 1.1F);
            player.method_7353(class_2561.method_43470("§6🥊 MOB GRAPPLED! Cast again to HURL into oncoming groups!").method_27695(class_124.field_1065, class_124.field_1067), true);
            return true;
        }

        // --- TRIGGER PHASE 1B: COLOSSUS FIST SMASH (If no mob nearby) ---
        float damage = evaluateSpellDamage(player, slotted, 34.0f, WeaponScalingHelper.RgbCategory.RED, support);
        // The smash uses a fixed base of 34 and does not call evaluateComboStep, so it neither
        // reads nor moves the combo chain.
        float aoe = 6.5f * (support != null ? support.aoeMult : 1.0f);
        // Cooldown is 220 ticks times cooldownMult, floored at 10. It applies only on the smash
        // path.
        int cd = Math.max(10, Math.round(220.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "gnt_avatar", 20);
        SpellEngineNetwork.broadcastCelestialAegis(world, player, 240, "COLOSSUS_JUGGERNAUT");
        // Three self effects of 240 ticks, matching the 240 passed to broadcastCelestialAegis
        // above.
        player.method_6092(new class_1293(class_1294.field_5907, 240, 2));
        player.method_6092(new class_1293(class_1294.field_5910, 240, 2));
        player.method_6092(new class_1293(class_1294.field_5898, 240, 3));

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14733, class_3419.field_15248, 1.3F, 0.7F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14559, class_3419.field_15248, 1.2F, 0.7F);

        class_243 center = player.method_19538();
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, aoe, 0.95f, 0.75f, 0.20f);
        SpellEngineNetwork.broadcastPlayerNova(world, center, aoe, 30, "COLOSSUS_ROAR", 0.95f, 0.70f, 0.20f);
        SpellWorldInteractions.applyEarthInteraction(world, center, aoe, player);

        // The caster's box is grown by aoe on every axis, so the reach is the same upward as
        // sideways, unlike the flattened boxes of the slams.
        List<class_1309> targets = world.method_8390(class_1309.class, player.method_5829().method_1014(aoe), e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        for (class_1309 target : targets) {
            target.method_5643(world.method_48963().method_48802(player), damage);
            SupportGemCombatHelper.applyOnHitSupport(player, target, damage, support);
        }

        SupportGemCombatHelper.scheduleEchoStrike(world, player, center, aoe, damage, false, support, 0.95f, 0.70f, 0.20f);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§6👑 Unleashed: Colossus Juggernaut!").method_27692(class_124.field_1065), true);
        return true;
    }


    // =================================================================================================
    //  2. STAFF / MONK ABILITIES
    // =================================================================================================

    // 1. Thunder Palm Strike (Close-range Arcing Melee + Short Slow)
    private static boolean executeThunderPalmStrike(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 14.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        int rank = Math.max(1, GauntletMasteryHelper.getRank(player, "gnt_stf_palm"));
        // Steps the shared chain. This spell uses the GREEN scaling category instead of RED.
        int comboStep = evaluateComboStep(player, 1);
        // Base is 14 plus 2.5 per rank above 1, times the combo multiplier.
        float damage = evaluateSpellDamage(player, slotted, (14.0f + ((rank - 1) * 2.5f)) * getComboMultiplier(comboStep), WeaponScalingHelper.RgbCategory.GREEN, support);
        float aoe = 3.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(40.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "gnt_palm", 10);

        class_243 dir = player.method_5828(1.0F).method_1029();
        // A forward dash of 0.8 with a tiny 0.08 lift.
        player.method_18800(dir.field_1352 * 0.8D, 0.08D, dir.field_1350 * 0.8D);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14956, class_3419.field_15248, 1.0F, 1.6F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14840, class_3419.field_15248, 1.2F, 1.5F);

        // Visual and echo centre: 2.0 ahead and 1.0 up.
        class_243 palmPos = player.method_19538().method_1019(dir.method_1021(2.0D)).method_1031(0, 1.0D, 0);
        SpellEngineNetwork.broadcastPlayerNova(world, palmPos, aoe, 12, "THUNDER_PALM", 0.95f, 0.85f, 0.20f);

        // Arcing Melee AOE
        List<class_1309> targets = world.method_8390(class_1309.class, player.method_5829().method_997(dir.method_1021(1.8D)).method_1014(aoe * 0.7D), e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        // Targets come from the caster's box moved 1.8 along dir and grown by aoe × 0.7, which is
        // 2.1 at aoe 3.0, a tighter reach than the pugilist punches.
        for (class_1309 target : targets) {
            target.method_5643(world.method_48963().method_48802(player), damage);
            SupportGemCombatHelper.applyOnHitSupport(player, target, damage, support);
            // Short heavy slowness + weakness
            target.method_6092(new class_1293(class_1294.field_5909, 30, 4));
            // Two effects stack on each target: field_5909 for 30 ticks at amplifier 4 and
            // field_5911 for 60 ticks at amplifier 1.
            target.method_6092(new class_1293(class_1294.field_5911, 60, 1));
        }

        SupportGemCombatHelper.scheduleEchoStrike(world, player, palmPos, aoe, damage, false, support, 0.95f, 0.85f, 0.20f);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§e⚡ [COMBO " + comboStep + "/4] Thunder Palm Strike!").method_27695(class_124.field_1054, class_124.field_1067), true);
        return true;
    }

    // 2. Lightning Step Blitz (Linear Dash + Strikes targets along the line)
    private static boolean executeLightningStepBlitz(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 20.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        // The chain is stepped, but no mastery rank is read, so base damage is a flat 18 times the
        // combo multiplier.
        int comboStep = evaluateComboStep(player, 2);
        float damage = evaluateSpellDamage(player, slotted, 18.0f * getComboMultiplier(comboStep), WeaponScalingHelper.RgbCategory.GREEN, support);
        int cd = Math.max(10, Math.round(70.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "gnt_blitz", 11);

        class_243 dir = player.method_5828(1.0F).method_1029();
        // start is taken before the velocity change, so the trail and ray start where the caster
        // stood.
        class_243 start = player.method_19538();
        // A forward push of 2.2 times dir with a 0.15 lift.
        player.method_18800(dir.field_1352 * 2.2D, 0.15D, dir.field_1350 * 2.2D);
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14879, class_3419.field_15248, 1.1F, 1.7F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14956, class_3419.field_15248, 0.9F, 1.8F);

        // The end point is 6.5 × aoeMult along the full 3D dir, so looking up or down tilts the
        // line.
        class_243 end = start.method_1019(dir.method_1021(6.5D * (support != null ? support.aoeMult : 1.0f)));
        List<class_243> blitzTrail = List.of(start.method_1031(0, 1.0D, 0), end.method_1031(0, 1.0D, 0));
        SpellEngineNetwork.broadcastChainLightning(world, blitzTrail, "BLITZ_TRAIL");
        SpellEngineNetwork.broadcastPlayerNova(world, end, 3.0f, 16, "LIGHTNING_BLITZ", 0.95f, 0.90f, 0.30f);

        // Targets come from scheduleEchoStrike's sibling getEntitiesAlongRay, between the two
        // points lifted 0.8, with width 2.2. Which entities qualify is decided inside that helper.
        List<class_1309> targets = SupportGemCombatHelper.getEntitiesAlongRay(world, player, start.method_1031(0, 0.8D, 0), end.method_1031(0, 0.8D, 0), 2.2f);

        for (class_1309 target : targets) {
            target.method_5643(world.method_48963().method_48802(player), damage);
            SupportGemCombatHelper.applyOnHitSupport(player, target, damage, support);
        }

        // The echo is centred on the line's end with a fixed 3.0 radius, not scaled by aoeMult.
        SupportGemCombatHelper.scheduleEchoStrike(world, player, end, 3.0f, damage, false, support, 0.95f, 0.90f, 0.30f);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§e⚡ Cast: Lightning Step Blitz!").method_27692(class_124.field_1054), true);
        return true;
    }

    // 3. Thunderclap Blast (0.6s Parry Window + Sonic ring)
    private static boolean executeThunderclapBlast(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 24.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        // Base is 24 plus 4 per rank above 1, times the combo multiplier.
        int rank = Math.max(1, GauntletMasteryHelper.getRank(player, "gnt_stf_thunderclap"));
        int comboStep = evaluateComboStep(player, 3);
        float damage = evaluateSpellDamage(player, slotted, (24.0f + ((rank - 1) * 4.0f)) * getComboMultiplier(comboStep), WeaponScalingHelper.RgbCategory.GREEN, support);
        float aoe = 6.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(90.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "gnt_thunderclap", 12);

        class_243 dir = player.method_5828(1.0F).method_1029();
        player.method_18800(-dir.field_1352 * 0.35D, 0.05D, -dir.field_1350 * 0.35D); // Swift push-back
        player.field_6037 = true;

        // Publish active parry bounds (0.6s window = 12 ticks)
        PARRY_WINDOWS.put(player.method_5667(), 12);
        // The 12 stored in PARRY_WINDOWS lasts exactly 12 tickServer calls, matching this 12-tick
        // effect and the 12 passed to broadcastCelestialAegis.
        player.method_6092(new class_1293(class_1294.field_5907, 12, 4));

        // Alert client to project the parry guard ring
        SpellEngineNetwork.broadcastCelestialAegis(world, player, 12, "COUNTER_PARRY_GUARD");

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14865, class_3419.field_15248, 1.3F, 1.5F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_38830, class_3419.field_15248, 1.0F, 1.2F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15150, class_3419.field_15248, 1.2F, 1.4F);

        class_243 center = player.method_19538();
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, aoe, 0.98f, 0.82f, 0.10f);
        SpellEngineNetwork.broadcastPlayerNova(world, center, aoe, 22, "THUNDERCLAP_SONIC", 0.98f, 0.85f, 0.15f);
        // The gust uses the same centre, dir and aoe as the hit area.
        SpellWorldInteractions.applyWindGust(world, center, dir, aoe, 1.4f, 0.3f);

        // The caster's box grown by aoe, 6.0 before aoeMult, on every axis.
        List<class_1309> targets = world.method_8390(class_1309.class, player.method_5829().method_1014(aoe), e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        List<class_243> lightningPoints = new ArrayList<>();
        // The list starts with the caster's point and then gets each struck target's method_33571
        // point in query order, so the arc runs caster to first target to second target and so on.
        lightningPoints.add(player.method_33571());

        for (class_1309 target : targets) {
            target.method_5643(world.method_48963().method_48802(player), damage);
            SupportGemCombatHelper.applyOnHitSupport(player, target, damage, support);
            target.method_6092(new class_1293(class_1294.field_5909, 40, 4));
            target.method_6092(new class_1293(class_1294.field_5911, 60, 1));
            lightningPoints.add(target.method_33571());
        }

        // With only the caster's point in the list, no target was hit and no arcs are sent.
        if (lightningPoints.size() > 1) {
            SpellEngineNetwork.broadcastChainLightning(world, lightningPoints, "THUNDERCLAP_ARCS");
        }

        SupportGemCombatHelper.scheduleEchoStrike(world, player, center, aoe, damage, false, support, 0.98f, 0.85f, 0.15f);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        // The message promises 0.6 seconds, which equals the 12-tick window at 20 ticks per
        // second.
        player.method_7353(class_2561.method_43470("§e⚡ [PARRY GUARD] 0.6s Counter-Parry Window Active!").method_27695(class_124.field_1054, class_124.field_1067), true);
        return true;
    }

    // 4. Heaven's Thunderbolt (Targeted Lightning Strike Circle + Glowing)
    private static boolean executeHeavensThunderbolt(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 30.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        // Rank comes from the "gnt_stf_stormcall" node even when the cast arrived through the
        // "gnt_mon_bolt" alias.
        int rank = Math.max(1, GauntletMasteryHelper.getRank(player, "gnt_stf_stormcall"));
        int comboStep = evaluateComboStep(player, 4);
        // Base is 34 plus 6 per rank above 1, times the combo multiplier.
        float damage = evaluateSpellDamage(player, slotted, (34.0f + ((rank - 1) * 6.0f)) * getComboMultiplier(comboStep), WeaponScalingHelper.RgbCategory.GREEN, support);
        float aoe = 4.5f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(110.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "gnt_stormcall", 16);

        class_243 dir = player.method_5828(1.0F).method_1029();
        // The target is 6.5 along the full normalised dir from the feet, not scaled by aoeMult.
        // All three parts are scaled, so the point can sit above or below the caster.
        class_243 targetPoint = player.method_19538().method_1019(dir.method_1021(6.5D));

        // Telegraph the target calldown
        SpellEngineNetwork.broadcastTargetedCalldown(world, targetPoint, 0, 35, "HEAVENS_THUNDERBOLT");
        SpellEngineNetwork.spawnFloorIndicatorRing(world, targetPoint, aoe, 0.98f, 0.85f, 0.10f);

        world.method_43128(null, targetPoint.field_1352, targetPoint.field_1351, targetPoint.field_1350, class_3417.field_14865, class_3419.field_15248, 1.4F, 1.0F);
        world.method_43128(null, targetPoint.field_1352, targetPoint.field_1351, targetPoint.field_1350, class_3417.field_14956, class_3419.field_15248, 1.4F, 1.1F);
        world.method_43128(null, targetPoint.field_1352, targetPoint.field_1351, targetPoint.field_1350, class_3417.field_14896, class_3419.field_15248, 1.2F, 0.9F);

        SpellEngineNetwork.broadcastPlayerNova(world, targetPoint, aoe, 25, "STORMCALL_BURST", 1.0f, 0.90f, 0.20f);

        // The box spans aoe horizontally, from 3.0 below to 5.0 above the target point.
        List<class_1309> targets = world.method_8390(class_1309.class, new class_238(targetPoint.method_1023(aoe, 3.0, aoe), targetPoint.method_1031(aoe, 5.0, aoe)), e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        for (class_1309 target : targets) {
            target.method_5643(world.method_48963().method_48802(player), damage);
            SupportGemCombatHelper.applyOnHitSupport(player, target, damage, support);
            // Each struck target gets method_5639(4) and a field_5912 effect for 100 ticks at
            // amplifier 0.
            target.method_5639(4); // scorched by lightning
            target.method_6092(new class_1293(class_1294.field_5912, 100, 0));
        }

        // This passes true to scheduleEchoStrike, where the pugilist and inferno routines pass
        // false.
        SupportGemCombatHelper.scheduleEchoStrike(world, player, targetPoint, aoe, damage, true, support, 1.0f, 0.90f, 0.20f);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§e⚡ Cast: Heaven's Thunderbolt!").method_27692(class_124.field_1054), true);
        return true;
    }

    // 5. Raijin Storm God Avatar (AOE Storm Nova + Self Buffs)
    private static boolean executeRaijinStormAvatar(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 42.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        // A fixed base of 38 with no rank and no evaluateComboStep call, so the combo chain is
        // left as it was.
        float damage = evaluateSpellDamage(player, slotted, 38.0f, WeaponScalingHelper.RgbCategory.GREEN, support);
        float aoe = 7.0f * (support != null ? support.aoeMult : 1.0f);
        // Cooldown is 240 ticks times cooldownMult, floored at 10.
        int cd = Math.max(10, Math.round(240.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "gnt_avatar", 20);
        SpellEngineNetwork.broadcastTargetedCalldown(world, player.method_19538(), 0, 45, "RAIJIN_ASCENSION");
        SpellEngineNetwork.broadcastCelestialAegis(world, player, 300, "RAIJIN_STORM_AVATAR");

        // Three self effects of 300 ticks, matching the 300 passed to broadcastCelestialAegis
        // above.
        player.method_6092(new class_1293(class_1294.field_5904, 300, 2));
        player.method_6092(new class_1293(class_1294.field_5910, 300, 1));
        player.method_6092(new class_1293(class_1294.field_5907, 300, 1));

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14865, class_3419.field_15248, 1.4F, 0.9F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14896, class_3419.field_15248, 1.2F, 1.1F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_38830, class_3419.field_15248, 0.9F, 1.4F);

        class_243 center = player.method_19538();
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, aoe, 1.0f, 0.90f, 0.20f);
        SpellEngineNetwork.broadcastPlayerNova(world, center, aoe, 35, "RAIJIN_NOVA", 0.98f, 0.88f, 0.25f);

        // The caster's box grown by aoe, 7.0 before aoeMult, on every axis.
        List<class_1309> targets = world.method_8390(class_1309.class, player.method_5829().method_1014(aoe), e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        for (class_1309 target : targets) {
            target.method_5643(world.method_48963().method_48802(player), damage);
            SupportGemCombatHelper.applyOnHitSupport(player, target, damage, support);
        }

        // Like the thunderbolt, this echo passes true.
        SupportGemCombatHelper.scheduleEchoStrike(world, player, center, aoe, damage, true, support, 0.98f, 0.88f, 0.25f);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§e⚡ Ascended: Raijin Storm God Avatar!").method_27692(class_124.field_1054), true);
        return true;
    }


    // =================================================================================================
    //  3. INFERNO ABILITIES
    // =================================================================================================

    // 1. Magma Burst Punch (Forward punch + Ignite, bonus damage to burning targets)
    private static boolean executeMagmaBurstPunch(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 18.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        int rank = Math.max(1, GauntletMasteryHelper.getRank(player, "gnt_inf_magma"));
        int comboStep = evaluateComboStep(player, 1);
        // Base is 20 plus 3.5 per rank above 1, times the combo multiplier.
        float damage = evaluateSpellDamage(player, slotted, (20.0f + ((rank - 1) * 3.5f)) * getComboMultiplier(comboStep), WeaponScalingHelper.RgbCategory.RED, support);
        float aoe = 3.5f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(60.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "gnt_magma", 11);

        class_243 dir = player.method_5828(1.0F).method_1029();
        // The forward dash is 0.9 times dir with a 0.08 lift.
        player.method_18800(dir.field_1352 * 0.9D, 0.08D, dir.field_1350 * 0.9D); // Slingshot forward
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14917, class_3419.field_15248, 1.2F, 0.85F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15013, class_3419.field_15248, 1.1F, 1.1F);

        // Visual and echo centre: 2.0 ahead and 0.8 up.
        class_243 burstPos = player.method_19538().method_1019(dir.method_1021(2.0D)).method_1031(0, 0.8D, 0);
        SpellEngineNetwork.broadcastPlayerNova(world, burstPos, aoe, 15, "MAGMA_BURST", 1.0f, 0.45f, 0.05f);

        // The caster's box moved 1.8 along dir and grown by aoe × 0.8, which is 2.8 at aoe 3.5.
        List<class_1309> targets = world.method_8390(class_1309.class, player.method_5829().method_997(dir.method_1021(1.8D)).method_1014(aoe * 0.8D), e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        for (class_1309 target : targets) {
            // Deals extra damage to targets already on fire (1.5x!)
            float finalDamage = target.method_5809() ? damage * 1.5f : damage;
            // The 1.5× bonus applies when method_5809 is true for the target. It is checked before
            // method_5639(5) below, so the first punch on an unlit target deals base damage and a
            // second punch while it still burns deals 1.5×. Example: 40 becomes 60. Support
            // effects receive the boosted value.
            target.method_5643(world.method_48963().method_48802(player), finalDamage);
            SupportGemCombatHelper.applyOnHitSupport(player, target, finalDamage, support);
            target.method_5639(5); // instantly ignites
        }

        // The echo receives the unboosted damage, not finalDamage.
        SupportGemCombatHelper.scheduleEchoStrike(world, player, burstPos, aoe, damage, false, support, 1.0f, 0.45f, 0.05f);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§c🔥 [COMBO " + comboStep + "/4] Magma Burst Punch!").method_27692(class_124.field_1061), true);
        return true;
    }

    // 2. Volcanic Geyser Fissure (Ground-striking concussive line + Scalding Geyser bursts + Lifts)
    private static boolean executeVolcanicGeyserFissure(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 25.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        int rank = Math.max(1, GauntletMasteryHelper.getRank(player, "gnt_inf_fissure"));
        int comboStep = evaluateComboStep(player, 2);
        // Base is 22 plus 3.5 per rank above 1, times the combo multiplier.
        float damage = evaluateSpellDamage(player, slotted, (22.0f + ((rank - 1) * 3.5f)) * getComboMultiplier(comboStep), WeaponScalingHelper.RgbCategory.RED, support);
        // radius is the per-geyser area handed to the wave helper and reused for each geyser's
        // visuals and earth interaction.
        float radius = 2.4f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(100.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "gnt_fissure", 14);

        class_243 dir = player.method_5828(1.0F).method_1029();
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14576, class_3419.field_15248, 1.2F, 0.8F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14970, class_3419.field_15248, 1.1F, 0.9F);

        // Geysers erupt sequentially tracking outwards
        SupportGemCombatHelper.scheduleTravelingWave(world, player, player.method_19538(), dir, 4, 2.5D, radius, 3, support,
                (geyserPos, stepIdx, hitTargets) -> {
                    // Runs once per wave step with the helper's position and targets. The first
                    // two calls are visuals only; damage comes from the loop below.
                    SpellEngineNetwork.broadcastTargetedCalldown(world, geyserPos, 0, 20, "LAVA_GEYSER");
                    SpellEngineNetwork.broadcastPlayerNova(world, geyserPos, radius, 16, "GEYSER_BURST", 1.0f, 0.40f, 0.05f);
                    SpellWorldInteractions.applyEarthInteraction(world, geyserPos, radius, player);

                    for (class_1309 target : hitTargets) {
                        target.method_5643(world.method_48963().method_48802(player), damage);
                        SupportGemCombatHelper.applyOnHitSupport(player, target, damage, support);
                        target.method_5639(5);
                        // Horizontal velocity is kept and only the vertical part is set to 0.65,
                        // so targets keep drifting while they are thrown up.
                        target.method_18800(target.method_18798().field_1352, 0.65D, target.method_18798().field_1350); // erupt upward
                        target.field_6037 = true;
                    }
                });

        // Like the tectonic wave, this spell has no echo strike.
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§c🔥 [COMBO " + comboStep + "/4] Volcanic Geyser Fissure!").method_27692(class_124.field_1061), true);
        return true;
    }

    // 3. Meteor Dive Impact (Leap in looking dir + crater shockwave on landing)
    private static boolean executeMeteorDiveImpact(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 34.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        int rank = Math.max(1, GauntletMasteryHelper.getRank(player, "gnt_inf_meteor"));
        int comboStep = evaluateComboStep(player, 3);
        // Base is 32 plus 5 per rank above 1, times the combo multiplier.
        float damage = evaluateSpellDamage(player, slotted, (32.0f + ((rank - 1) * 5.0f)) * getComboMultiplier(comboStep), WeaponScalingHelper.RgbCategory.RED, support);
        float aoe = 6.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(120.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "gnt_meteor", 18);

        class_243 dir = player.method_5828(1.0F).method_1029();
        // Launch player up and forward
        player.method_18800(dir.field_1352 * 0.95D, 1.05D, dir.field_1350 * 0.95D);
        // The caster is launched 0.95 along dir and 1.05 up just before the landing callback is
        // scheduled.
        player.field_6037 = true;

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15013, class_3419.field_15248, 1.2F, 0.8F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14970, class_3419.field_15248, 1.0F, 0.7F);

        // Impact calculation executes on landing
        SupportGemCombatHelper.scheduleLandingSlam(player, 50, (ev, evWorld, impactPos) -> {
            // The callback uses the ev, evWorld and impactPos it is given instead of the captured
            // player and world. damage, aoe and support are fixed at cast time.
            evWorld.method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, class_3417.field_15152, class_3419.field_15248, 1.4F, 0.65F);
            evWorld.method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, class_3417.field_15013, class_3419.field_15248, 1.2F, 0.7F);
            evWorld.method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, class_3417.field_19198, class_3419.field_15248, 1.1F, 1.1F);
            evWorld.method_43128(null, impactPos.field_1352, impactPos.field_1351, impactPos.field_1350, class_3417.field_14833, class_3419.field_15248, 1.1F, 0.55F);

            SpellEngineNetwork.spawnFloorIndicatorRing(evWorld, impactPos, aoe, 1.0f, 0.35f, 0.05f);
            SpellEngineNetwork.broadcastTargetedCalldown(evWorld, impactPos, 0, 20, "METEOR_DIVE_CRATER");
            SpellEngineNetwork.broadcastPlayerNova(evWorld, impactPos, aoe, 25, "METEOR_CRATER", 1.0f, 0.30f, 0.05f);
            SpellWorldInteractions.applyEarthInteraction(evWorld, impactPos, aoe, ev);

            // The box spans aoe horizontally, from 2.5 below to 3.0 above the landing point, and
            // leaves out ev.
            List<class_1309> targets = evWorld.method_8390(class_1309.class, new class_238(impactPos.method_1023(aoe, 2.5, aoe), impactPos.method_1031(aoe, 3.0, aoe)), e -> e != ev && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

            for (class_1309 target : targets) {
                target.method_5643(evWorld.method_48963().method_48802(ev), damage);
                SupportGemCombatHelper.applyOnHitSupport(ev, target, damage, support);
                // Each target gets method_5639(6) after its damage and support effects.
                target.method_5639(6);
            }

            SupportGemCombatHelper.scheduleEchoStrike(evWorld, ev, impactPos, aoe, damage, false, support, 1.0f, 0.30f, 0.05f);
        });

        // The cooldown and message are sent at cast time, before the landing callback has run.
        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§c🔥 [COMBO " + comboStep + "/4] Meteor Dive Impact!").method_27692(class_124.field_1061), true);
        return true;
    }

    // 4. Volcanic Supernova (Vacuum pull + Fiery nova + Self buffs)
    private static boolean executeVolcanicSupernova(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 38.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        int rank = Math.max(1, GauntletMasteryHelper.getRank(player, "gnt_inf_supernova"));
        int comboStep = evaluateComboStep(player, 4);
        // Base is 42 plus 7 per rank above 1, the highest per-rank growth in this class.
        float damage = evaluateSpellDamage(player, slotted, (42.0f + ((rank - 1) * 7.0f)) * getComboMultiplier(comboStep), WeaponScalingHelper.RgbCategory.RED, support);
        float aoe = 7.0f * (support != null ? support.aoeMult : 1.0f);
        int cd = Math.max(10, Math.round(140.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "gnt_supernova", 20);

        // The first self effect lasts 300 ticks and the second 160.
        player.method_6092(new class_1293(class_1294.field_5918, 300, 0));
        player.method_6092(new class_1293(class_1294.field_5910, 160, 2));

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15152, class_3419.field_15248, 1.5F, 0.6F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14803, class_3419.field_15248, 1.3F, 0.75F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15013, class_3419.field_15248, 1.4F, 0.9F);

        class_243 center = player.method_19538();
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, aoe, 1.0f, 0.40f, 0.05f);
        SpellEngineNetwork.broadcastPlayerNova(world, center, aoe, 30, "VOLCANIC_SUPERNOVA", 1.0f, 0.35f, 0.05f);
        // Suction reaches aoe + 1 (8 at aoe 7) and runs before the damage query below.
        SpellWorldInteractions.applyVacuumSuction(world, center, aoe + 1.0f, 1.5f);

        // The caster's box grown by aoe on every axis.
        List<class_1309> targets = world.method_8390(class_1309.class, player.method_5829().method_1014(aoe), e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        for (class_1309 target : targets) {
            target.method_5643(world.method_48963().method_48802(player), damage);
            SupportGemCombatHelper.applyOnHitSupport(player, target, damage, support);
            // Each target gets method_5639(8).
            target.method_5639(8);
        }

        SupportGemCombatHelper.scheduleEchoStrike(world, player, center, aoe, damage, false, support, 1.0f, 0.35f, 0.05f);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§c🔥 [COMBO " + comboStep + "/4] Volcanic Supernova!").method_27692(class_124.field_1061), true);
        return true;
    }

    // 5. Avatar of the Volcano (Ultimate: Magma Pillar calldown + fiery nova)
    private static boolean executeAvatarOfTheVolcano(class_3222 player, class_1799 slotted, SupportGemType support) {
        float cost = 45.0f * (support != null ? support.costMult : 1.0f);
        if (!player.method_7337() && PlayerManaManager.getCurrentEnergy(player) < cost) {
            player.method_7353(class_2561.method_43470("§c* Not enough Energy! Need " + (int)cost + " Energy.").method_27692(class_124.field_1061), true);
            player.method_17356(class_3417.field_14701, class_3419.field_15248, 0.5f, 1.5f);
            return false;
        }
        PlayerManaManager.consumeEnergy(player, cost);

        class_3218 world = player.method_51469();
        // A fixed base of 40 with no rank and no evaluateComboStep call, so the combo chain is
        // left as it was.
        float damage = evaluateSpellDamage(player, slotted, 40.0f, WeaponScalingHelper.RgbCategory.RED, support);
        float aoe = 7.0f * (support != null ? support.aoeMult : 1.0f);
        // Cooldown is 240 ticks times cooldownMult, floored at 10, the same as the Raijin avatar.
        int cd = Math.max(10, Math.round(240.0f * (support != null ? support.cooldownMult : 1.0f)));

        SpellEngineNetwork.broadcastCombatAnimation(player, "gnt_avatar", 20);
        SpellEngineNetwork.broadcastTargetedCalldown(world, player.method_19538(), 0, 45, "VOLCANO_AVATAR_PILLAR");
        SpellEngineNetwork.broadcastCelestialAegis(world, player, 300, "AVATAR_OF_THE_VOLCANO");

        // Three self effects of 300 ticks, matching the 300 passed to broadcastCelestialAegis.
        player.method_6092(new class_1293(class_1294.field_5918, 300, 0));
        player.method_6092(new class_1293(class_1294.field_5910, 300, 2));
        player.method_6092(new class_1293(class_1294.field_5907, 300, 1));

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15152, class_3419.field_15248, 1.4F, 0.55F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15021, class_3419.field_15248, 1.3F, 0.8F);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14580, class_3419.field_15248, 1.1F, 0.7F);

        class_243 center = player.method_19538();
        SpellEngineNetwork.spawnFloorIndicatorRing(world, center, aoe, 1.0f, 0.35f, 0.05f);
        SpellEngineNetwork.broadcastPlayerNova(world, center, aoe, 35, "AVATAR_VOLCANO_NOVA", 1.0f, 0.40f, 0.08f);

        // The caster's box grown by aoe, 7.0 before aoeMult, on every axis.
        List<class_1309> targets = world.method_8390(class_1309.class, player.method_5829().method_1014(aoe), e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));

        for (class_1309 target : targets) {
            target.method_5643(world.method_48963().method_48802(player), damage);
            SupportGemCombatHelper.applyOnHitSupport(player, target, damage, support);
            // Each target gets method_5639(10), the longest ignite value in this class.
            target.method_5639(10);
        }

        // The echo uses the full damage and the same centre and radius as the nova.
        SupportGemCombatHelper.scheduleEchoStrike(world, player, center, aoe, damage, false, support, 1.0f, 0.40f, 0.08f);

        PlayerManaManager.setSpellCooldown(player, slotted.method_7985() ? slotted.method_7969().method_10558("SkillNodeId") : "", cd);
        player.method_7353(class_2561.method_43470("§c🔥 Ascended: Avatar of the Volcano!").method_27692(class_124.field_1061), true);
        return true;
    }
}
