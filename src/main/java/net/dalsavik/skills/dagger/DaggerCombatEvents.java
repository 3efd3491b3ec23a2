/*
 * Applies dagger mastery effects on the server side, keeping per-player state in three concurrent
 * maps keyed by player UUID. onMeleeHit works out backstab and crit flags and grants energy. It
 * then runs the assassin, venom and void tree bonuses in a fixed order and calls onTargetKilled if
 * the target is no longer alive afterwards. onTargetKilled grants kill rewards and builds Soul
 * Feast stacks. onIncomingDamage runs defensive choices and can cancel a lethal hit on a
 * two-minute cooldown. clearPlayer drops all three map entries for a player.
 */
package net.dalsavik.skills.dagger;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.core.combat.HitDamage;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.joml.Vector3f;

/**
 * Core combat event handlers for Dagger Mastery.
 * Applies dynamic passives, backstab boosts, venom/poison effects,
 * shadow death defiance, and momentum triggers.
 */
public class DaggerCombatEvents {
    /**
     * Holds the wall-clock millisecond time of each player's last lethal-hit dodge. A missing
     * entry reads as 0, so the first dodge always passes the 120000 ms check.
     */
    private static final Map<UUID, Long> SHADOW_DISPERSAL_COOLDOWN = new ConcurrentHashMap<>();
    /**
     * Stack counts are valid only while the matching entry in SOUL_FEAST_EXPIRY has not passed.
     * They are capped at 10 when written in onTargetKilled.
     */
    private static final Map<UUID, Integer> SOUL_FEAST_STACKS = new ConcurrentHashMap<>();
    /**
     * Holds an absolute System.currentTimeMillis deadline, set to 30000 ms after the most recent
     * qualifying kill.
     */
    private static final Map<UUID, Long> SOUL_FEAST_EXPIRY = new ConcurrentHashMap<>();

    /**
     * Removes all three entries, so the player's next dodge is available at once and Soul Feast
     * reads as 0 stacks.
     */
    public static void clearPlayer(UUID playerId) {
        if (playerId == null) return;
        SHADOW_DISPERSAL_COOLDOWN.remove(playerId);
        SOUL_FEAST_STACKS.remove(playerId);
        SOUL_FEAST_EXPIRY.remove(playerId);
    }

    /**
     * Stale stacks are cleared lazily on read: if the expiry is missing or passed, the stack entry
     * is removed and 0 is returned, but the expiry entry is kept. For example, with an expiry of
     * T+30000, a read at T+30000 still counts the stacks, while a read at T+30001 returns 0.
     */
    public static int getSoulFeastStacks(class_1657 player) {
        if (player == null) return 0;
        Long expiry = SOUL_FEAST_EXPIRY.get(player.method_5667());
        if (expiry != null && System.currentTimeMillis() <= expiry) {
            return SOUL_FEAST_STACKS.getOrDefault(player.method_5667(), 0);
        }
        SOUL_FEAST_STACKS.remove(player.method_5667());
        return 0;
    }

    /**
     * attackDir points from the target to the attacker, and both vectors are normalized, so their
     * dot product is the cosine of the angle between the target's facing and the attacker. A value
     * below -0.35 means the angle is more than about 110 degrees. An attacker directly behind
     * gives -1 (true), while one at the side gives 0 (false).
     */
    public static boolean isBackstab(class_3222 attacker, class_1309 target) {
        if (attacker == null || target == null) return false;
        class_243 targetLook = target.method_5828(1.0f).method_1029();
        class_243 attackDir = attacker.method_19538().method_1020(target.method_19538()).method_1029();
        return targetLook.method_1026(attackDir) < -0.35;
    }

    /**
     * Called whenever a dagger successfully hits an entity.
     */
    public static void onMeleeHit(class_3222 attacker, class_1309 target) {
        // Dead targets are skipped, so kill rewards come only from the death check at the end of a
        // hit that found the target alive.
        if (attacker == null || target == null || !target.method_5805()) return;
        
        if (!DaggerMasteryHelper.isDaggerEquipped(attacker)) return;
        class_3218 world = attacker.method_51469();

        boolean isBehind = isBackstab(attacker, target);
        // Crit is judged here from the attacker's state alone. Every later "on crit" branch and
        // the crit-kill rewards use this one flag.
        boolean isCrit = attacker.field_6017 > 0.0f && !attacker.method_24828() && !attacker.method_6101() && !attacker.method_5799();

        // ── 1. BASIC GENERATION ──
        PlayerManaManager.addEnergy(attacker, (isBehind || isCrit) ? 8.0f : 4.0f);

        // ── 2. ASSASSIN TREE EVENTS ──
        // Backstab logic
        if (isBehind) {
            int backstabRank = DaggerMasteryHelper.getRank(attacker, "dag_asn_backstab");
            if (backstabRank > 0) {
                // Bonus backstab damage scaling with rank (40% per rank)
                float extraCritMult = 0.4f * backstabRank;
                // Bonus damage is 4.0 × 0.4 × rank, which is 1.6 per rank, so rank 3 adds 4.8. It
                // is a separate damage call on top of the normal hit.
                target.method_5643(attacker.method_48923().method_48802(attacker), 4.0f * extraCritMult);
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                        class_3417.field_15016, class_3419.field_15248, 1.0f, 1.4f);
                world.method_14199(class_2398.field_11205,
                        target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                        12, 0.3, 0.3, 0.3, 0.2);
            }

            int hamstringRank = DaggerMasteryHelper.getRank(attacker, "dag_asn_hamstring");
            if (hamstringRank > 0) {
                // Rank only switches this on: every rank applies the same 80-tick effect at
                // amplifier 1.
                target.method_6092(new class_1293(class_1294.field_5909, 80, 1, false, true, true));
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                        class_3417.field_15075, class_3419.field_15248, 0.8f, 1.6f);
            }

            // Sits inside the backstab branch, so this keystone's magic damage needs a backstab.
            // The same node also resets cooldowns on crit kills in onTargetKilled.
            if (DaggerMasteryHelper.hasNode(attacker, "dag_asn_keystone")) {
                // Keystone: extra magic damage on backstabs
                target.method_5643(attacker.method_48923().method_48831(), 6.0f);
                world.method_14199(class_2398.field_11208,
                        target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                        15, 0.4, 0.4, 0.4, 0.1);
            }
        }

        // Choice 1 option A: Haste on crits or backstabs
        if ((isCrit || isBehind) && DaggerMasteryHelper.isChoiceSelected(attacker, "dag_asn_choice_1", "dag_asn_c1_a")) {
            // The choice options are tested independently, so whichever one is selected fires on
            // its own trigger.
            attacker.method_6092(new class_1293(class_1294.field_5917, 80, 1, false, false, true)); // Haste II for 4s
        }
        // Choice 1 option B: Speed on backstabs or while invisible
        if ((isBehind || attacker.method_6059(class_1294.field_5905)) && DaggerMasteryHelper.isChoiceSelected(attacker, "dag_asn_choice_1", "dag_asn_c1_b")) {
            attacker.method_6092(new class_1293(class_1294.field_5904, 80, 1, false, false, true)); // Speed II for 4s
        }

        // Arterial: Wither on crits
        int arterialRank = DaggerMasteryHelper.getRank(attacker, "dag_asn_arterial");
        if (arterialRank > 0 && isCrit) {
            // This effect type is the one the Voidstalker keystone checks further down. A crit
            // with Arterial can therefore set up that keystone's 25 damage within the same hit.
            target.method_6092(new class_1293(class_1294.field_5920, 100, 0, false, false, true)); 
            world.method_14199(new class_2390(new Vector3f(0.86f, 0.15f, 0.15f), 1.2f),
                    target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                    10, 0.3, 0.3, 0.3, 0.05);
        }

        // Choice 2 option A: Execute crits against targets below 30% HP
        if (DaggerMasteryHelper.isChoiceSelected(attacker, "dag_asn_choice_2", "dag_asn_c2_a")) {
            // Reads current health, which already reflects earlier bonus damage in this method. A
            // target with 20 max health must be below 6 here, and a prior backstab bonus can push
            // it under.
            if (target.method_6032() < target.method_6063() * 0.30f && isCrit) {
                target.method_5643(attacker.method_48923().method_48802(attacker), 12.0f);
                world.method_14199(class_2398.field_11209,
                        target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                        8, 0.2, 0.3, 0.2, 0.1);
            }
        }


        // ── 3. VENOMANCER TREE EVENTS ──

        // Venom Coating: Poison on every hit
        int coatRank = DaggerMasteryHelper.getRank(attacker, "dag_ven_coat");
        if (coatRank > 0) {
            // Captured before this hit's poison is applied, so the bonus damage and Spores need
            // poison from an earlier hit and never trigger on a fresh target.
            boolean hadPoison = target.method_6059(class_1294.field_5899);
            int poisonDuration = 120; // 6 seconds base
            if (DaggerMasteryHelper.isChoiceSelected(attacker, "dag_ven_choice_1", "dag_ven_c1_b")) {
                poisonDuration = 180; // 9 seconds
            }
            // Amplifier is rank minus 1, capped at 3: rank 1 gives 0, rank 4 gives 3, and rank 6
            // still gives 3.
            int amp = Math.min(3, coatRank - 1);
            target.method_6092(new class_1293(class_1294.field_5899, poisonDuration, amp, false, true, true));

            // Bonus damage when hitting an already poisoned target
            if (hadPoison && DaggerMasteryHelper.isChoiceSelected(attacker, "dag_ven_choice_1", "dag_ven_c1_a")) {
                target.method_5643(attacker.method_48923().method_48831(), 4.5f);
            }

            // Acidic Blades: Weakness scaling with rank
            int acidRank = DaggerMasteryHelper.getRank(attacker, "dag_ven_acid");
            if (acidRank > 0) {
                // Amplifier is acidRank − 1 with no cap, so rank 1 gives amplifier 0.
                target.method_6092(new class_1293(class_1294.field_5911, 80, acidRank - 1, false, false, true));
            }

            // Neurotoxin: Mining Fatigue and Slowness
            int neuroRank = DaggerMasteryHelper.getRank(attacker, "dag_ven_neuro");
            if (neuroRank > 0) {
                target.method_6092(new class_1293(class_1294.field_5901, 80, 0, false, false, true));
                target.method_6092(new class_1293(class_1294.field_5909, 80, 0, false, false, true));
            }

            // Spores: Spreads poison to nearby hostile mobs
            int sporesRank = DaggerMasteryHelper.getRank(attacker, "dag_ven_spores");
            // Needs both a Spores rank and poison already on the target. The box grows by 4 blocks
            // on every side of the target's bounds.
            if (sporesRank > 0 && hadPoison) {
                class_238 sporeBox = target.method_5829().method_1014(4.0);
                // Excludes the attacker and the struck target and keeps only class_1569 instances,
                // so the primary target's poison is not overwritten here.
                List<class_1309> nearby = world.method_8390(class_1309.class, sporeBox, e -> e != attacker && e != target && e instanceof class_1569);
                for (class_1309 mob : nearby) {
                    mob.method_6092(new class_1293(class_1294.field_5899, 80, 0, false, true, true));
                }
                world.method_14199(class_2398.field_28803,
                        target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                        20, 1.5, 0.8, 1.5, 0.05);
            }

            // Venomancer Keystone: Glowing + bonus magic damage
            if (DaggerMasteryHelper.hasNode(attacker, "dag_ven_keystone")) {
                target.method_6092(new class_1293(class_1294.field_5912, 100, 0, false, false, true));
                target.method_5643(attacker.method_48923().method_48831(), 5.0f);
            }
        }


        // ── 4. VOIDSTALKER TREE EVENTS ──

        // Void Touch: Bonus magic damage that also heals the attacker
        int touchRank = DaggerMasteryHelper.getRank(attacker, "dag_vst_touch");
        if (touchRank > 0) {
            // Damage is 6 × rank, and healing is damage × 0.03 × rank, which is 0.18 × rank². Rank
            // 1 gives 0.18, raised to the 0.5 floor; rank 2 gives 0.72; rank 3 gives 1.62.
            float bonusVoid = 6.0f * touchRank;
            target.method_5643(attacker.method_48923().method_48831(), bonusVoid);
            // Heal the attacker, at least half a heart
            float healAmount = bonusVoid * 0.03f * touchRank; 
            attacker.method_6025(Math.max(0.5f, healAmount));
            world.method_14199(class_2398.field_38002,
                    target.method_23317(), target.method_23318() + 0.8, target.method_23321(),
                    4, 0.2, 0.2, 0.2, 0.02);
        }

        // Withering Wounds: Wither III on crits
        int witherRank = DaggerMasteryHelper.getRank(attacker, "dag_vst_wither");
        if (witherRank > 0 && isCrit) {
            // Applied after Arterial's weaker version of the same effect type, so on a crit with
            // both, this 80-tick amplifier-2 call comes last.
            target.method_6092(new class_1293(class_1294.field_5920, 80, 2, false, true, true));
        }

        // Blinding Strikes: Blindness
        int blindRank = DaggerMasteryHelper.getRank(attacker, "dag_vst_blind");
        if (blindRank > 0) {
            target.method_6092(new class_1293(class_1294.field_5919, 60, 0, false, false, true));
        }

        // Devour: Bonus damage against targets below 50% HP
        int devourRank = DaggerMasteryHelper.getRank(attacker, "dag_vst_devour");
        // Threshold uses health after all earlier bonuses, adding 6 × rank damage. A 40-max-health
        // target qualifies below 20.
        if (devourRank > 0 && target.method_6032() < target.method_6063() * 0.5f) {
            target.method_5643(attacker.method_48923().method_48831(), 6.0f * devourRank);
        }

        // Gravity Vortex: Pull mobs slightly inwards on crit
        if (DaggerMasteryHelper.hasNode(attacker, "dag_vst_gravity") && isCrit) {
            class_238 vortexBox = target.method_5829().method_1014(6.0);
            List<class_1309> pulled = world.method_8390(class_1309.class, vortexBox, e -> e != attacker && e != target && e instanceof class_1569);
            for (class_1309 mob : pulled) {
                // Each hostile mob gets a horizontal velocity of length 0.6 pointing from itself
                // toward the target, plus 0.2 upward.
                class_243 pullVec = target.method_19538().method_1020(mob.method_19538()).method_1029().method_1021(0.6);
                mob.method_5762(pullVec.field_1352, 0.2, pullVec.field_1350);
                mob.field_6037 = true;
            }
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                    (class_3414) class_3417.field_23117.comp_349(), class_3419.field_15248, 0.8f, 1.4f);
        }

        // Voidstalker Keystone: Heavy bonus damage against withered targets
        if (DaggerMasteryHelper.hasNode(attacker, "dag_vst_keystone") && target.method_6059(class_1294.field_5920)) {
            target.method_5643(attacker.method_48923().method_48831(), 25.0f);
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                    class_3417.field_38830, class_3419.field_15248, 0.6f, 1.8f);
            world.method_14199(class_2398.field_38908,
                    target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                    1, 0.0, 0.0, 0.0, 0.0);
        }

        // Check death conditions
        if (!target.method_5805() || target.method_6032() <= 0.0f) {
            // Runs after all bonus damage, so a kill caused by bonus damage alone still grants
            // rewards. The crit flag is passed along for the crit-kill options.
            onTargetKilled(attacker, target, isCrit);
        }
    }

    /**
     * Called when an entity successfully dies from a dagger hit.
     */
    public static void onTargetKilled(class_3222 attacker, class_1309 target, boolean isCrit) {
        // Only the attacker is null-checked; target may be null and is guarded only in the
        // contagion step.
        if (attacker == null) return;
        class_3218 world = attacker.method_51469();

        // Assassin Momentum: Speed + Haste on Kill
        int momentumRank = DaggerMasteryHelper.getRank(attacker, "dag_asn_momentum");
        if (momentumRank > 0) {
            attacker.method_6092(new class_1293(class_1294.field_5917, 100, 1, false, false, true));
            attacker.method_6092(new class_1293(class_1294.field_5904, 100, 0, false, false, true));
        }

        // Choice 2 option B: restores Mana/Energy, heals 15% max HP on crit kill
        if (isCrit && DaggerMasteryHelper.isChoiceSelected(attacker, "dag_asn_choice_2", "dag_asn_c2_b")) {
            // Heals 15% of max health, for example 3 for a player with 20 max.
            attacker.method_6025(attacker.method_6063() * 0.15f);
            PlayerManaManager.addMana(attacker, 30.0f);
            PlayerManaManager.addEnergy(attacker, 30.0f);
            world.method_43128(null, attacker.method_23317(), attacker.method_23318(), attacker.method_23321(),
                    class_3417.field_14709, class_3419.field_15248, 0.6f, 1.6f);
        }

        // Assassin Keystone: Reset active cooldowns on crit kill
        if (isCrit && DaggerMasteryHelper.hasNode(attacker, "dag_asn_keystone")) {
            // All three ability ids are reset together.
            PlayerManaManager.resetCooldown(attacker, "dag_asn_smoke");
            PlayerManaManager.resetCooldown(attacker, "dag_asn_vanish");
            PlayerManaManager.resetCooldown(attacker, "dag_asn_fan");
            world.method_14199(class_2398.field_11248,
                    attacker.method_23317(), attacker.method_23318() + 1.0, attacker.method_23321(),
                    10, 0.3, 0.5, 0.3, 0.1);
        }

        // Venom Contagion: Infects the nearest hostile mob with Poison II if the target was poisoned
        int contagionRank = DaggerMasteryHelper.getRank(attacker, "dag_ven_contagion");
        // Reads the poison still on the killed target. The box grows by 8 blocks and only living
        // class_1569 mobs are candidates.
        if (contagionRank > 0 && target != null && target.method_6059(class_1294.field_5899)) {
            class_238 spreadBox = target.method_5829().method_1014(8.0);
            List<class_1309> nearby = world.method_8390(class_1309.class, spreadBox, e -> e != attacker && e != target && e instanceof class_1569 && e.method_5805());
            class_1309 nearest = null;
            double nearestDist = Double.MAX_VALUE;
            for (class_1309 mob : nearby) {
                // This value is only compared, never used as a distance. The strict less-than
                // keeps the first mob found when two are tied.
                double d = mob.method_5858(target);
                if (d < nearestDist) {
                    nearestDist = d;
                    nearest = mob;
                }
            }
            if (nearest != null) {
                nearest.method_6092(new class_1293(class_1294.field_5899, 120, 1, false, true, true));
                world.method_14199(class_2398.field_11211,
                        nearest.method_23317(), nearest.method_23318() + 1.0, nearest.method_23321(),
                        8, 0.3, 0.3, 0.3, 0.1);
            }
        }

        // Soul Drain: Heal and restore Mana/Energy on kill
        int soulDrainRank = DaggerMasteryHelper.getRank(attacker, "dag_vst_soul_drain");
        if (soulDrainRank > 0) {
            attacker.method_6025(12.0f);
            PlayerManaManager.addMana(attacker, 20.0f);
            PlayerManaManager.addEnergy(attacker, 20.0f);
            world.method_43128(null, attacker.method_23317(), attacker.method_23318(), attacker.method_23321(),
                    class_3417.field_14627, class_3419.field_15248, 0.6f, 1.5f);
        }

        // Choice 2 option A: Soul Feast stacks on kill (max 10, last 30 seconds)
        if (DaggerMasteryHelper.isChoiceSelected(attacker, "dag_vst_choice_2", "dag_vst_c2_a")) {
            // Reading through getSoulFeastStacks makes expired stacks restart at 1 instead of
            // building on the stale count. Each kill also pushes the expiry 30 seconds past now,
            // so stacks last as long as kills keep coming within that window.
            int current = getSoulFeastStacks(attacker);
            SOUL_FEAST_STACKS.put(attacker.method_5667(), Math.min(10, current + 1));
            SOUL_FEAST_EXPIRY.put(attacker.method_5667(), System.currentTimeMillis() + 30000);
        }
    }

    /**
     * Called when the player takes damage to process damage reduction / defenses.
     * @param player  The defending player
     * @param source  The incoming damage source
     * @param amount  Initial damage amount
     * @return Return false to cancel damage entirely, true to proceed
     */
    public static boolean onIncomingDamage(class_3222 player, class_1282 source, float amount) {
        // A null player never cancels damage.
        if (player == null) return true;

        // ── VOIDSTALKER DEFENSIVES ──

        if (DaggerMasteryHelper.isChoiceSelected(player, "dag_vst_choice_1", "dag_vst_c1_a")) {
            // Brief Resistance in darkness or at night
            class_3218 world = player.method_51469();
            // Triggers when the light level at the player's block position is 4 or lower, or when
            // the world reports night. It grants a 20-tick effect that is refreshed on each
            // incoming hit.
            int light = world.method_22339(player.method_24515());
            if (light <= 4 || world.method_23886()) {
                player.method_6092(new class_1293(class_1294.field_5907, 20, 0, false, false, false));
            }
        }
        // Only hits above 2.0 reflect. Each reflected hit deals 10% of the incoming amount to
        // every living hostile within 5 blocks, not only the attacker: a hit of 10 sends 1 to
        // each.
        if (DaggerMasteryHelper.isChoiceSelected(player, "dag_vst_choice_1", "dag_vst_c1_b") && amount > 2.0f) {
            // Reflect 10% of damage to nearby hostile mobs
            class_3218 world = player.method_51469();
            float reflect = amount * 0.1f;
            class_238 box = player.method_5829().method_1014(5.0);
            List<class_1309> sources = world.method_8390(class_1309.class, box, e -> e instanceof class_1569 && e.method_5805());
            for (class_1309 mob : sources) {
                mob.method_5643(player.method_48923().method_48831(), reflect);
            }
        }

        // Choice 2 option B: Dodge lethal hit
        // The hit is lethal only if what armor lets through, less absorption, reaches health.
        if (DaggerMasteryHelper.isChoiceSelected(player, "dag_vst_choice_2", "dag_vst_c2_b") && HitDamage.takenFromHealth(player, source, amount) >= player.method_6032()) {
            // Reached only when the choice is selected and HitDamage reports the hit would take at
            // least the player's remaining health.
            long now = System.currentTimeMillis();
            long lastUsed = SHADOW_DISPERSAL_COOLDOWN.getOrDefault(player.method_5667(), 0L);
            // The difference must exceed 120000 ms, so a dodge at exactly two minutes is still
            // refused.
            if (now - lastUsed > 120000L) { // 120 seconds cooldown
                // The use time is recorded before any effect, so a second lethal hit in the same
                // moment falls through and is allowed.
                SHADOW_DISPERSAL_COOLDOWN.put(player.method_5667(), now);
                // Health is set, not healed, to 25% of max (5 at 20 max), which can be below the
                // player's health before the hit.
                player.method_6033(player.method_6063() * 0.25f); // set health to 25% max
                player.method_6092(new class_1293(class_1294.field_5905, 60, 0, false, false, true)); // Invisibility
                player.method_6092(new class_1293(class_1294.field_5904, 60, 2, false, false, true)); // Speed III
                
                // Blink backward to dodge the hit
                class_243 back = player.method_5828(1.0f).method_1021(-12.0);
                // Moves only along x and z by −12 times the facing vector, with y unchanged.
                // Looking straight up or down gives little or no horizontal movement.
                player.method_20620(player.method_23317() + back.field_1352, player.method_23318(), player.method_23321() + back.field_1350);
                
                class_3218 world = player.method_51469();
                // Sound and particles play at the position after the teleport.
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14890, class_3419.field_15248, 1.0f, 1.0f);
                world.method_14199(class_2398.field_17430,
                        player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                        25, 0.5, 0.5, 0.5, 0.05);
                
                // A false return cancels the damage through the ALLOW_DAMAGE hook that calls this
                // method.
                return false; // Cancel the lethal hit
            }
        }

        // Any case that does not dodge lets the damage proceed, even after the resistance or
        // reflect effects above have run.
        return true;
    }
}
