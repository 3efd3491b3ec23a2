/*
 * Keeps per-UUID combat state for greataxe mastery nodes in static concurrent maps and applies
 * node effects from four entry points: a spell cast, a melee hit, a kill and damage taken by the
 * player. onGreataxeHit is the main path: it grants rage and momentum, deals separate bonus damage
 * calls to the target and nearby enemies based on the nodes and ranks GreataxeMasteryHelper
 * reports, adds hemorrhage stacks, and finally calls onTargetKilled if the target is down.
 * Momentum, trophy and Sanguine Frenzy timers count down only when tickServer runs. Hemorrhage and
 * the Undying Executioner cooldown use wall-clock milliseconds instead, so they need no ticking.
 */
package net.dalsavik.skills.greataxe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.core.combat.HitDamage;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.joml.Vector3f;

public class GreataxeCombatEvents {

    // ── PER-ENTITY STATE ──
    public static final Map<UUID, Integer> MOMENTUM_STACKS = new ConcurrentHashMap<>();
    /**
     * Remaining countdown per player for momentum; when tickServer finds a value of 1 or less, it
     * removes both this entry and the player's MOMENTUM_STACKS entry.
     */
    public static final Map<UUID, Integer> MOMENTUM_TIMERS = new ConcurrentHashMap<>();
    /**
     * Bonus-hit charges set to 2 by a spell cast with gax_jug_c2_b; each greataxe hit uses up one.
     */
    public static final Map<UUID, Integer> FOLLOW_THROUGH_CHARGES = new ConcurrentHashMap<>();
    /**
     * Running hit count per player; it only grows, and shockwave fires when it is a multiple of 3.
     */
    public static final Map<UUID, Integer> SWING_COUNTER = new ConcurrentHashMap<>();

    /**
     * Keyed by the target's UUID, not the attacker's, so all attackers share one count per target,
     * capped at 5.
     */
    public static final Map<UUID, Integer> HEMORRHAGE_STACKS = new ConcurrentHashMap<>();
    /**
     * Wall-clock end time in milliseconds; getHemorrhageStacks treats stacks as gone once this has
     * passed.
     */
    public static final Map<UUID, Long> HEMORRHAGE_EXPIRY = new ConcurrentHashMap<>();
    public static final Map<UUID, Integer> TROPHY_STACKS = new ConcurrentHashMap<>();
    public static final Map<UUID, Integer> TROPHY_TIMERS = new ConcurrentHashMap<>();
    /**
     * Presence of a key marks frenzy as active; the value counts down in tickServer.
     */
    public static final Map<UUID, Integer> SANGUINE_FRENZY_TIMERS = new ConcurrentHashMap<>();
    /**
     * Wall-clock time in milliseconds before which Undying Executioner cannot trigger again; a
     * missing entry acts as 0, so the first fatal hit always qualifies.
     */
    public static final Map<UUID, Long> UNDYING_EXECUTIONER_CD = new ConcurrentHashMap<>();

    /**
     * Hits since the last conduit chain strike; it cycles 1, 2, then back to 0 on the third hit.
     */
    public static final Map<UUID, Integer> STATIC_HEAT_COUNTER = new ConcurrentHashMap<>();

    /**
     * Removes the UUID from every map. Hemorrhage maps are keyed by target, so this only drops
     * stacks placed on this UUID, not stacks this player put on others.
     */
    public static void clearPlayer(UUID uuid) {
        if (uuid == null) return;
        MOMENTUM_STACKS.remove(uuid);
        MOMENTUM_TIMERS.remove(uuid);
        FOLLOW_THROUGH_CHARGES.remove(uuid);
        SWING_COUNTER.remove(uuid);
        HEMORRHAGE_STACKS.remove(uuid);
        HEMORRHAGE_EXPIRY.remove(uuid);
        TROPHY_STACKS.remove(uuid);
        TROPHY_TIMERS.remove(uuid);
        SANGUINE_FRENZY_TIMERS.remove(uuid);
        UNDYING_EXECUTIONER_CD.remove(uuid);
        STATIC_HEAT_COUNTER.remove(uuid);
    }

    // ── HELPERS ──
    public static int getMomentumStacks(class_1657 player) {
        return player != null ? MOMENTUM_STACKS.getOrDefault(player.method_5667(), 0) : 0;
    }

    public static void addMomentumStack(class_1657 player, int amount) {
        if (player == null) return;
        // Colossus raises the cap from 5 to 8; for example, 4 stacks plus 3 gives min(5, 7) = 5
        // without it and 7 with it.
        int maxStacks = GreataxeMasteryHelper.hasNode(player, "gax_jug_colossus") ? 8 : 5;
        int current = MOMENTUM_STACKS.getOrDefault(player.method_5667(), 0);
        MOMENTUM_STACKS.put(player.method_5667(), Math.min(maxStacks, current + amount));
        // Each new stack resets the countdown to 120, so stacks stay as long as hits keep coming
        // and are all lost together once it runs out.
        MOMENTUM_TIMERS.put(player.method_5667(), 120); // 6 seconds
    }

    public static int getTrophyStacks(class_1657 player) {
        return player != null ? TROPHY_STACKS.getOrDefault(player.method_5667(), 0) : 0;
    }

    public static void addTrophyStack(class_1657 player) {
        if (player == null) return;
        int current = TROPHY_STACKS.getOrDefault(player.method_5667(), 0);
        // Capped at 5; each kill also resets the shared 300 countdown.
        TROPHY_STACKS.put(player.method_5667(), Math.min(5, current + 1));
        TROPHY_TIMERS.put(player.method_5667(), 300); // 15 seconds duration
    }

    // ── HEMORRHAGE CONTROLLER ──
    public static int getHemorrhageStacks(class_1309 target) {
        if (target == null) return 0;
        Long exp = HEMORRHAGE_EXPIRY.get(target.method_5667());
        // An expired or missing expiry clears the stack count on read, which is how stacks decay.
        // The expiry entry itself stays until the next add overwrites it.
        if (exp == null || System.currentTimeMillis() > exp) {
            HEMORRHAGE_STACKS.remove(target.method_5667());
            return 0;
        }
        return HEMORRHAGE_STACKS.getOrDefault(target.method_5667(), 0);
    }

    public static void addHemorrhageStacks(class_3222 attacker, class_1309 target, int add) {
        if (attacker == null || target == null || !target.method_5805()) return;
        // Reading through getHemorrhageStacks first means expired stacks restart from 0 rather
        // than adding to a stale count.
        int cur = getHemorrhageStacks(target);
        int next = Math.min(5, cur + add);
        HEMORRHAGE_STACKS.put(target.method_5667(), next);
        // Every application pushes expiry 8000 ms past now, so steady hits keep the stacks alive
        // indefinitely.
        HEMORRHAGE_EXPIRY.put(target.method_5667(), System.currentTimeMillis() + 8000L); // 8 seconds duration

        // Refresh the hemorrhage status effect
        target.method_6092(new class_1293(class_1294.field_5920, 120, 0, false, false, true));

        // Arterial Rupture: detonates once the target reaches 5 stacks
        int arteryRank = GreataxeMasteryHelper.getRank(attacker, "gax_exe_artery");
        // The detonation needs at least one artery rank; without it the count just sits at the cap
        // of 5.
        if (next >= 5 && arteryRank > 0) {
            HEMORRHAGE_STACKS.put(target.method_5667(), 2); // Drop back to 2 stacks after detonation
            // Rank 1 gives 25 + 20 = 45 to the target, and rank 2 gives 65.
            float ruptureDmg = 25.0f + (arteryRank * 20.0f);

            class_3218 world = attacker.method_51469();
            target.method_5643(world.method_48963().method_48802(attacker), ruptureDmg);
            SpellEngineNetwork.broadcastPlayerNova(world, target.method_19538(), 3.8f, 12, "ARTERIAL_RUPTURE", 0.88f, 0.05f, 0.12f);
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_38064, class_3419.field_15248, 1.0f, 1.3f);

            // Splash to nearby enemies
            List<class_1309> nearby = world.method_8390(class_1309.class, target.method_5829().method_1014(3.8), e1 -> e1 != attacker && e1.method_5805() && (e1 instanceof class_1569 || e1 instanceof class_1308));
            for (class_1309 e : nearby) {
                e.method_6092(new class_1293(class_1294.field_5911, 100, 0, false, false, true));
                if (e != target) {
                    e.method_5643(world.method_48963().method_48802(attacker), ruptureDmg * 0.5f);
                }
            }

            // Healing is 15% of the attacker's max health value, for example 6 on a max of 40.
            if (GreataxeMasteryHelper.hasNode(attacker, "gax_exe_c1_b")) {
                attacker.method_6025(attacker.method_6063() * 0.15f);
                attacker.method_6092(new class_1293(class_1294.field_5898, 120, 1, false, false, true));
            }
        }
    }

    public static void activateSanguineFrenzy(class_3222 player, int durationTicks) {
        if (player == null) return;
        // A new call replaces the remaining timer rather than adding to it; the three effects are
        // given the same duration so they end with the frenzy.
        SANGUINE_FRENZY_TIMERS.put(player.method_5667(), durationTicks);
        player.method_6092(new class_1293(class_1294.field_5917, durationTicks, 1, false, false, true));
        player.method_6092(new class_1293(class_1294.field_5904, durationTicks, 1, false, false, true));
        player.method_6092(new class_1293(class_1294.field_5910, durationTicks, 1, false, false, true));
    }

    public static boolean isSanguineFrenzyActive(class_1657 player) {
        // Active exactly while tickServer has not yet removed the key; no time check is made here.
        return player != null && SANGUINE_FRENZY_TIMERS.containsKey(player.method_5667());
    }

    // ── SPELL CAST ACTIONS ──
    public static void onGreataxeSpellCast(class_3222 player) {
        if (player == null) return;

        // Follow-through: the next two hits deal bonus damage
        if (GreataxeMasteryHelper.hasNode(player, "gax_jug_c2_b")) {
            // Set to 2, not added, so casting again with charges left tops them back up instead of
            // stacking.
            FOLLOW_THROUGH_CHARGES.put(player.method_5667(), 2);
        }

        // Avatar: strike the first enemy found within 10 blocks
        if (GreataxeMasteryHelper.hasNode(player, "gax_cat_avatar")) {
            class_3218 world = player.method_51469();
            List<class_1309> targets = world.method_8390(class_1309.class, player.method_5829().method_1014(10.0),
                    e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
            if (!targets.isEmpty()) {
                // Takes index 0 of the entity query result, which is the first match found, not
                // sorted by distance.
                class_1309 nearest = targets.get(0);
                nearest.method_5643(world.method_48963().method_48809(), 42.0f);
                nearest.method_5639(5);
                SpellEngineNetwork.broadcastPlayerNova(world, nearest.method_19538(), 3.2f, 10, "CORE_AVATAR_BOLT", 1.0f, 0.45f, 0.05f);
                world.method_43128(null, nearest.method_23317(), nearest.method_23318(), nearest.method_23321(), class_3417.field_14956, class_3419.field_15248, 0.9f, 1.3f);
            }
        }
    }

    // ── SERVER TICK HANDLER ──
    public static void tickServer() {
        // Each call lowers every momentum and trophy timer by one and drops stacks whose timer has
        // reached its last step. A timer set to 120 is removed on the 120th call.
        tickTimers(MOMENTUM_TIMERS, MOMENTUM_STACKS);
        tickTimers(TROPHY_TIMERS, TROPHY_STACKS);

        // Entries at 1 or below are removed before the others are decremented, so a timer never
        // reaches 0 or goes negative.
        SANGUINE_FRENZY_TIMERS.entrySet().removeIf(entry -> entry.getValue() <= 1);
        SANGUINE_FRENZY_TIMERS.replaceAll((k, val) -> val - 1);
    }

    private static void tickTimers(Map<UUID, Integer> timerMap, Map<UUID, Integer> stackMap) {
        // Removal and stack clearing happen before the decrement, so the matching stack entry is
        // dropped on the same call that removes the timer.
        timerMap.entrySet().removeIf(entry -> {
            if (entry.getValue() <= 1) {
                stackMap.remove(entry.getKey());
                return true;
            }
            return false;
        });
        timerMap.replaceAll((k, val) -> val - 1);
    }

    // ── ON-HIT LOGIC ──
    public static void onGreataxeHit(class_3222 player, class_1309 target, float baseDamage) {
        if (player == null || target == null || !target.method_5805()) return;
        // Nothing below runs, including the rage gain, unless GreataxeMasteryHelper reports a
        // greataxe equipped.
        if (!GreataxeMasteryHelper.isGreataxeEquipped(player)) return;

        class_3218 world = player.method_51469();

        // Rage gain
        boolean isCrit = (player.field_6017 > 0 && !player.method_24828()) || isSanguineFrenzyActive(player);
        // A hit is a crit when the airborne check in the first clause passes or Sanguine Frenzy is
        // active, so frenzy makes every hit a crit. Rage is 9 per hit or 14 on a crit, plus 4 with
        // gax_jug_c1_b, giving 18 at most.
        float rageGain = isCrit ? 14.0f : 9.0f;
        if (GreataxeMasteryHelper.hasNode(player, "gax_jug_c1_b")) rageGain += 4.0f;
        PlayerManaManager.addRage(player, rageGain);

        // Momentum stacks
        if (GreataxeMasteryHelper.hasNode(player, "gax_jug_momentum")) {
            // This runs before the colossus check below, so the hit that brings momentum to 5 can
            // already proc it.
            addMomentumStack(player, 1);
        }

        // Sunder: disable shields and deal bonus damage to blocking targets
        if (GreataxeMasteryHelper.hasNode(player, "gax_jug_sunder") && target.method_6039()) {
            // The method_7284(true) call is made only when the blocking target is a class_1657;
            // other blocking targets just take the 40% extra.
            if (target instanceof class_1657 tp) tp.method_7284(true);
            // Each bonus below is its own damage call on top of the hit that triggered this
            // handler; for example, base 20 gives 8 here.
            target.method_5643(world.method_48963().method_48802(player), baseDamage * 0.40f);
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15239, class_3419.field_15248, 1.3f, 0.75f);
        }

        // Overpower (+15% bonus damage per rank against debuffed targets)
        int overpowerRank = GreataxeMasteryHelper.getRank(player, "gax_jug_overpower");
        if (overpowerRank > 0 && (target.method_6059(class_1294.field_5909) || target.method_6059(class_1294.field_5911))) {
            // Rank 3 on base 20 gives 20 × 0.45 = 9 extra.
            float bonus = baseDamage * (0.15f * overpowerRank);
            target.method_5643(world.method_48963().method_48802(player), bonus);
        }

        // Bonus damage against targets with at least 100 max health
        if (GreataxeMasteryHelper.hasNode(player, "gax_jug_c1_a") && target.method_6063() >= 100.0f) {
            // The 35% extra applies only when the target's max health value is at least 100.
            target.method_5643(world.method_48963().method_48802(player), baseDamage * 0.35f);
        }

        // Cleave to enemies around the target
        if (GreataxeMasteryHelper.hasNode(player, "gax_jug_c1_b")) {
            // The search box is the target's box grown 3.5 blocks sideways and 1.5 vertically; the
            // target and player are excluded, and each other enemy takes 65%.
            List<class_1309> cleaveTargets = world.method_8390(class_1309.class, target.method_5829().method_1009(3.5, 1.5, 3.5),
                    e -> e != player && e != target && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
            for (class_1309 ct : cleaveTargets) {
                ct.method_5643(world.method_48963().method_48802(player), baseDamage * 0.65f);
            }
        }

        // Consume a follow-through charge
        int ftCharges = FOLLOW_THROUGH_CHARGES.getOrDefault(player.method_5667(), 0);
        // Only fires while charges are left, so at most two bonus hits follow each spell cast.
        if (ftCharges > 0) {
            FOLLOW_THROUGH_CHARGES.put(player.method_5667(), ftCharges - 1);
            target.method_5643(world.method_48963().method_48802(player), baseDamage * 0.50f);
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15016, class_3419.field_15248, 1.1f, 0.75f);
        }

        // Shockwave: every third swing or on crit, or when Colossus procs
        int shockRank = GreataxeMasteryHelper.getRank(player, "gax_jug_shockwave");
        // The counter goes up on every greataxe hit, even without a shockwave rank, so the
        // every-third-swing pattern carries on once the node is gained.
        int swings = SWING_COUNTER.getOrDefault(player.method_5667(), 0) + 1;
        SWING_COUNTER.put(player.method_5667(), swings);

        boolean colossusProc = GreataxeMasteryHelper.hasNode(player, "gax_jug_colossus") && getMomentumStacks(player) >= 5;
        if ((shockRank > 0 && (swings % 3 == 0 || isCrit)) || colossusProc) {
            // Max(1, …) gives a colossus proc with no shockwave rank 40%; rank 3 gives 0.25 + 0.45
            // = 70%, which is 14 on base 20.
            float pct = 0.25f + (Math.max(1, shockRank) * 0.15f);
            float tremorDmg = baseDamage * pct;

            class_243 center = target.method_19538();
            SpellEngineNetwork.broadcastPlayerNova(world, center, 4.0f, 10, "GREATAXE_TREMOR", 0.85f, 0.45f, 0.1f);
            world.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14833, class_3419.field_15248, 0.7f, 0.65f);

            // The box is built around the target's position rather than its bounding box; the
            // original target is included, so it takes tremor damage too.
            List<class_1309> nearby = world.method_8390(class_1309.class, new class_238(center.method_1023(4.0, 1.5, 4.0), center.method_1031(4.0, 1.5, 4.0)),
                    e -> e != player && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
            for (class_1309 e : nearby) {
                e.method_5643(world.method_48963().method_48802(player), tremorDmg);
                e.method_6092(new class_1293(class_1294.field_5909, 50, 1, false, false, true));
            }
        }

        // ── EXECUTIONER HOOKS ──
        int serratedRank = GreataxeMasteryHelper.getRank(player, "gax_exe_serrated");
        if (serratedRank > 0) {
            // Crits with gax_exe_anatomy add 2 stacks, so five stacks can be reached in three
            // hits.
            int stacksToAdd = (isCrit && GreataxeMasteryHelper.hasNode(player, "gax_exe_anatomy")) ? 2 : 1;
            addHemorrhageStacks(player, target, stacksToAdd);
            world.method_14199(new class_2390(new Vector3f(0.85f, 0.05f, 0.1f), 1.3f), target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 8, 0.25, 0.35, 0.25, 0.04);
        }

        int cullRank = GreataxeMasteryHelper.getRank(player, "gax_exe_cull");
        if (cullRank > 0 && target.method_6063() > 0) {
            // Guarded by the max-health check above so this division never divides by zero.
            float hpPct = target.method_6032() / target.method_6063();
            // The lower band is checked first, so at 20% health only the larger bonus applies;
            // rank 2 on base 10 gives 6 below 25% and 3 below 50%.
            if (hpPct <= 0.25f) {
                target.method_5643(world.method_48963().method_48802(player), baseDamage * (0.30f * cullRank));
            } else if (hpPct <= 0.50f) {
                target.method_5643(world.method_48963().method_48802(player), baseDamage * (0.15f * cullRank));
            }
        }

        int thirstRank = GreataxeMasteryHelper.getRank(player, "gax_exe_bloodthirst");
        // Either live hemorrhage stacks or the hemorrhage status effect is enough; healing is 1.5
        // per rank.
        if (thirstRank > 0 && (getHemorrhageStacks(target) > 0 || target.method_6059(class_1294.field_5920))) {
            player.method_6025(1.5f * thirstRank);
        }

        int stalkerRank = GreataxeMasteryHelper.getRank(player, "gax_exe_stalker");
        if (stalkerRank > 0 && (getHemorrhageStacks(target) > 0 || target.method_6032() < target.method_6063() * 0.5f)) {
            // The amplifier is rank minus one, capped at 2: rank 1 gives 0, rank 3 or more gives
            // 2.
            player.method_6092(new class_1293(class_1294.field_5904, 60, Math.min(2, stalkerRank - 1), false, false, true));
        }

        // Reads stacks after the serrated hook above, so stacks added on this same hit already
        // count.
        if (GreataxeMasteryHelper.hasNode(player, "gax_exe_c2_b") && getHemorrhageStacks(target) > 0) {
            target.method_5643(world.method_48963().method_48802(player), baseDamage * 0.25f);
            target.method_6092(new class_1293(class_1294.field_5911, 80, 0, false, false, true));
        }

        // Hits every enemy within 3.5 blocks of the target's box except the target itself for 45%
        // of base damage.
        if (isSanguineFrenzyActive(player)) {
            class_243 wavePos = target.method_19538();
            SpellEngineNetwork.broadcastPlayerNova(world, wavePos, 3.5f, 8, "SANGUINE_WAVE", 0.9f, 0.08f, 0.15f);
            List<class_1309> waveEnemies = world.method_8390(class_1309.class, target.method_5829().method_1014(3.5),
                    e -> e != player && e != target && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
            for (class_1309 we : waveEnemies) {
                we.method_5643(world.method_48963().method_48802(player), baseDamage * 0.45f);
            }
        }

        // ── FIRE AND STORM HOOKS ──
        int forgeRank = GreataxeMasteryHelper.getRank(player, "gax_cat_forge");
        int crucibleRank = GreataxeMasteryHelper.getRank(player, "gax_cat_crucible");
        if (forgeRank > 0 || crucibleRank > 0) {
            // Forge adds a flat 5 per rank and crucible adds 10% of base per rank; forge 2 and
            // crucible 1 on base 20 give 10 + 2 = 12.
            float fireDmg = (5.0f * forgeRank) + (baseDamage * 0.10f * crucibleRank);
            target.method_5643(world.method_48963().method_48813(), fireDmg);
            target.method_5639(5);
            world.method_14199(class_2398.field_11240, target.method_23317(), target.method_23318() + 0.9, target.method_23321(), 6, 0.25, 0.25, 0.25, 0.04);
        }

        int slagRank = GreataxeMasteryHelper.getRank(player, "gax_cat_slag");
        if (slagRank > 0) {
            // The amplifier is rank minus one, capped at 2, as with stalker.
            target.method_6092(new class_1293(class_1294.field_5911, 120, Math.min(2, slagRank - 1), false, false, true));
        }

        // Every third hit releases a chain strike
        int conduitRank = GreataxeMasteryHelper.getRank(player, "gax_cat_conduit");
        if (conduitRank > 0) {
            // The counter only moves while a conduit rank is held, and it resets to 0 on the third
            // hit rather than counting past 3.
            int heat = STATIC_HEAT_COUNTER.getOrDefault(player.method_5667(), 0) + 1;
            if (heat >= 3) {
                STATIC_HEAT_COUNTER.put(player.method_5667(), 0);
                // Rank 1 gives 22 to the target; chained foes take 75%, that is 16.5.
                float stormDmg = 10.0f + (conduitRank * 12.0f);

                target.method_5643(world.method_48963().method_48809(), stormDmg);
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14956, class_3419.field_15248, 0.9f, 1.35f);

                // The first point is the target; each chained foe appends its own point, so the
                // list holds one to three points.
                List<class_243> chainPts = new ArrayList<>();
                chainPts.add(target.method_33571());
                List<class_1309> chainFoes = world.method_8390(class_1309.class, target.method_5829().method_1014(5.5),
                        e -> e != player && e != target && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
                int count = 0;
                for (class_1309 cf : chainFoes) {
                    // Only the first two enemies returned by the query are chained, whatever their
                    // distance.
                    if (count >= 2) break;
                    chainPts.add(cf.method_33571());
                    cf.method_5643(world.method_48963().method_48809(), stormDmg * 0.75f);
                    count++;
                }
                // A chain visual needs two points, so it is sent only when at least one other foe
                // was hit.
                if (chainPts.size() >= 2) {
                    SpellEngineNetwork.broadcastChainLightning(world, chainPts, "STORM_STRIKE");
                }
            } else {
                STATIC_HEAT_COUNTER.put(player.method_5667(), heat);
            }
        }

        int pyroRank = GreataxeMasteryHelper.getRank(player, "gax_cat_pyroclasm");
        // Needs a crit and the method_5809 check on the target; onTargetKilled repeats the same
        // check on kill without the crit condition.
        if (pyroRank > 0 && isCrit && target.method_5809()) {
            triggerPyroclasm(player, target, pyroRank);
        }

        // Checked after all bonus damage above, so a kill caused by any of those extra calls also
        // counts.
        if (!target.method_5805() || target.method_6032() <= 0.0f) {
            onTargetKilled(player, target);
        }
    }

    private static void triggerPyroclasm(class_3222 player, class_1309 target, int pyroRank) {
        class_3218 world = player.method_51469();
        // Rank 1 gives 35 and rank 3 gives 65, dealt to every enemy in range but the target
        // itself.
        float blastDmg = 20.0f + (pyroRank * 15.0f);
        class_243 pos = target.method_19538();

        SpellEngineNetwork.broadcastPlayerNova(world, pos, 3.5f, 10, "PYROCLASTIC_ERUPTION", 1.0f, 0.38f, 0.05f);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15248, 0.85f, 1.15f);

        // The box spans 3.5 blocks sideways and 1.5 vertically around the target's position.
        List<class_1309> foes = world.method_8390(class_1309.class, new class_238(pos.method_1023(3.5, 1.5, 3.5), pos.method_1031(3.5, 1.5, 3.5)),
                e -> e != player && e != target && e.method_5805() && (e instanceof class_1569 || e instanceof class_1308));
        for (class_1309 foe : foes) {
            foe.method_5643(world.method_48963().method_48813(), blastDmg);
            foe.method_5639(4);
        }
    }

    public static void onTargetKilled(class_3222 player, class_1309 target) {
        if (player == null) return;

        // A trophy stack is added on each kill, up to the cap of 5.
        if (GreataxeMasteryHelper.hasNode(player, "gax_exe_trophy")) {
            addTrophyStack(player);
        }

        if (GreataxeMasteryHelper.hasNode(player, "gax_exe_c1_b")) {
            player.method_6025(player.method_6063() * 0.15f);
        }

        // Reset the Guillotine cooldown and grant rage on kill
        if (GreataxeMasteryHelper.hasNode(player, "gax_exe_c2_a")) {
            // Paired with a flat 25 rage on every kill, with no cooldown of its own.
            PlayerManaManager.resetCooldown(player, "gax_exe_guillotine");
            PlayerManaManager.addRage(player, 25.0f);
        }

        int pyroRank = GreataxeMasteryHelper.getRank(player, "gax_cat_pyroclasm");
        // The target may be null here, so it is checked before the pyroclasm condition is read.
        if (pyroRank > 0 && target != null && target.method_5809()) {
            triggerPyroclasm(player, target, pyroRank);
        }
    }

    /**
     * Returning false cancels the incoming damage; true lets it go ahead. All checks compare
     * current health minus the amount passed in, before the damage is applied: the raw amount,
     * except Undying Executioner's, which takes what armor lets through, less absorption.
     */
    public static boolean onPlayerDamaged(class_3222 player, class_1282 source, float amount) {
        // A null player or no greataxe lets damage through without any node effects.
        if (player == null) return true;
        if (!GreataxeMasteryHelper.isGreataxeEquipped(player)) return true;

        // Warlord: gain rage when taking damage
        if (GreataxeMasteryHelper.hasNode(player, "gax_jug_warlord")) {
            // Five rage per damage event, no matter how large the hit is.
            PlayerManaManager.addRage(player, 5.0f);
        }

        // Buff when the hit drops the player to half health or below
        if (GreataxeMasteryHelper.hasNode(player, "gax_jug_c2_a")) {
            // Uses raw amount: health 30 of 40 with amount 12 leaves 18, at or below 20, so the
            // buff applies.
            if (player.method_6032() - amount <= player.method_6063() * 0.50f) {
                player.method_6092(new class_1293(class_1294.field_5907, 80, 1, false, false, true));
            }
        }

        // Mantle: burn the attacker
        int mantleRank = GreataxeMasteryHelper.getRank(player, "gax_cat_mantle");
        // Only living attackers other than the player are burned, for 5 + 10 per rank, for example
        // 25 at rank 2.
        if (mantleRank > 0 && source.method_5529() instanceof class_1309 attacker && attacker != player) {
            attacker.method_5643(player.method_51469().method_48963().method_48813(), 5.0f + (mantleRank * 10.0f));
            attacker.method_5639(3);
        }

        // ── UNDYING EXECUTIONER FATAL TRIGGER HOOK ──
        if (GreataxeMasteryHelper.hasNode(player, "gax_exe_immortal") && player.method_6032() - HitDamage.takenFromHealth(player, source, amount) <= 0.0f) {
            long now = System.currentTimeMillis();
            // The cooldown check is skipped entirely until a hit would be fatal, so ordinary hits
            // never start it.
            long cdEnd = UNDYING_EXECUTIONER_CD.getOrDefault(player.method_5667(), 0L);
            if (now >= cdEnd) {
                UNDYING_EXECUTIONER_CD.put(player.method_5667(), now + 60000L); // 1 min cooldown
                // Health is set to 40% of max before cancelling, for example 16 on a max of 40.
                player.method_6033(player.method_6063() * 0.40f); // Survive with 40% HP
                PlayerManaManager.addRage(player, 50.0f);

                player.method_6092(new class_1293(class_1294.field_5907, 100, 2, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5910, 100, 1, false, false, true));

                SpellEngineNetwork.broadcastPlayerNova(player.method_51469(), player.method_19538(), 5.0f, 15, "UNDYING_EXECUTIONER", 0.95f, 0.08f, 0.15f);
                player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14931, class_3419.field_15248, 1.0f, 0.85f);
                player.method_7353(class_2561.method_43470("\u00a74\u2694 UNDYING EXECUTIONER TRIGGERED \u2014 Death Defied!").method_27695(new class_124[]{class_124.field_1079, class_124.field_1067}), true);
                // Returning false cancels the damage; when the cooldown is still running the code
                // falls through and the fatal hit goes ahead.
                return false; // Cancel the fatal damage
            }
        }
        return true;
    }
}
