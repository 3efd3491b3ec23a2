/*
 * Applies Staff Mastery node effects to a server player's melee hits and to damage that player
 * takes, reading every node rank through StaffMasteryHelper. onStaffHit runs only while a staff is
 * in the main hand: it grants mana, then applies the arcane, pyromancy and cryomancy hooks in a
 * fixed order, adding extra damage, effects, particles and sounds to the target and to nearby
 * monsters. onIncomingDamage returns whether the damage may proceed: true lets it through, and
 * false from the barrier, Immovable Object or Phoenix branch cancels it. The two survival procs
 * keep their cooldowns in PlayerManaManager under their own "_proc" keys.
 */
package net.dalsavik.skills.staff;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.core.combat.HitDamage;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_8111;

/**
 * Server-side Staff Mastery effects for outgoing hits and incoming damage.
 */
public class StaffCombatEvents {

    // ==================================== OUTGOING COMBAT ====================================

    public static void onStaffHit(class_3222 attacker, class_1309 target) {
        // A missing or already dead target stops the hook before any mana or damage is granted.
        if (attacker == null || target == null || !target.method_5805()) return;
        if (!StaffMasteryHelper.isStaffEquipped(attacker)) return;

        class_3218 world = attacker.method_51469();
        // Computed once up front, so the three crit-gated nodes below all test the same value.
        boolean isCrit = attacker.field_6017 > 0.0F && !attacker.method_24828();

        // 1. MANA & CONDUIT APPLICATION (stf_arc_conduit)
        int conduitRank = StaffMasteryHelper.getRank(attacker, "stf_arc_conduit");
        // Mana is granted on every staff hit, even at conduit rank 0; for example, rank 2 with
        // stf_arc_c1_a gives 6 + 4 + 6 = 16, and rank 0 without it gives 6.
        int manaGain = 6 + (conduitRank * 2) + (StaffMasteryHelper.hasNode(attacker, "stf_arc_c1_a") ? 6 : 0);
        PlayerManaManager.addMana(attacker, manaGain);

        if (conduitRank > 0) {
            // Bonus magic damage scaled by conduit rank
            float arcBonus = 6.0F * conduitRank * (StaffMasteryHelper.hasNode(attacker, "stf_arc_c1_b") ? 1.35f : 1.0f);
            // Example: rank 3 with stf_arc_c1_b deals 6 * 3 * 1.35 = 24.3 extra damage.
            target.method_5643(attacker.method_48923().method_48831(), arcBonus);
        }

        // 2. ARCANE OVERLOAD (stf_arc_c2_b): damages nearby monsters on critical hits
        if (StaffMasteryHelper.hasNode(attacker, "stf_arc_c2_b") && isCrit) {
            // The box is the target's box grown by 4 on each side; the filter excludes only the
            // attacker, so the struck target itself also takes the 10 damage when it passes the
            // type check.
            for (class_1309 mob : world.method_8390(class_1309.class, target.method_5829().method_1014(4.0), 
                    e -> e != attacker && e instanceof class_1569 && e.method_5805())) {
                mob.method_5643(attacker.method_48923().method_48831(), 10.0f);
            }
        }

        // 3. ARCANE OVERLOAD KEYSTONE (stf_arc_keystone): Magic Surge on Crit
        if (StaffMasteryHelper.hasNode(attacker, "stf_arc_keystone") && isCrit) {
            // Visual and sound only; the keystone adds no damage here.
            world.method_14199(class_2398.field_11208, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 
                    15, 0.4, 0.4, 0.4, 0.2);
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), 
                    class_3417.field_26980, class_3419.field_15248, 1.2f, 1.8f);
        }

        // --- PYROMANCY HOOK ---
        int sparkRank = StaffMasteryHelper.getRank(attacker, "stf_pyr_spark");
        if (sparkRank > 0) {
            // Read before this hook ignites the target, so the stf_pyr_c1_b heal triggers only for
            // targets that were burning before this hit.
            boolean wasBurning = target.method_5809();
            // Spark damage scales linearly, e.g. rank 2 deals 12.
            target.method_5643(attacker.method_48923().method_48813(), 6.0f * sparkRank);
            target.method_5639(5); // 5 seconds of fire
            world.method_14199(class_2398.field_11240, target.method_23317(), target.method_23318() + 0.8, target.method_23321(), 
                    6, 0.2, 0.2, 0.2, 0.05);

            // BRANCH: Wildfire Seed (stf_pyr_c1_a)
            if (StaffMasteryHelper.hasNode(attacker, "stf_pyr_c1_a")) {
                for (class_1309 mob : world.method_8390(class_1309.class, target.method_5829().method_1014(4.5), 
                        e -> e != attacker && e != target && e instanceof class_1569 && e.method_5805())) {
                    mob.method_5639(4); // Spread flames to enemies within 4.5 blocks
                }
            } else if (StaffMasteryHelper.hasNode(attacker, "stf_pyr_c1_b")) {
                if (wasBurning) {
                    // Heal when hitting an already burning target
                    attacker.method_6025(1.5f);
                }
            }
        }

        // CAPSTONE: Sustained Inferno (stf_pyr_c2_a)
        if (StaffMasteryHelper.hasNode(attacker, "stf_pyr_c2_a")) {
            // Applied on every staff hit whether or not stf_pyr_spark has any rank; 100 ticks is 5
            // seconds.
            attacker.method_6092(new class_1293(class_1294.field_5918, 100, 0, false, false, true));
        }

        // Ash (stf_pyr_ash): extra effect on burning targets
        int ashRank = StaffMasteryHelper.getRank(attacker, "stf_pyr_ash");
        // Unlike wasBurning, this reads the burning state after the pyromancy steps above, which
        // may already have ignited the target.
        if (ashRank > 0 && target.method_5809()) {
            target.method_6092(new class_1293(class_1294.field_5919, 80, 0, false, false, true));
            world.method_14199(class_2398.field_11251, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 
                    12, 0.4, 0.4, 0.4, 0.02);
        }

        // KEYSTONE: Cataclysm (stf_pyr_keystone)
        if (StaffMasteryHelper.hasNode(attacker, "stf_pyr_keystone")) {
            // Independent of spark rank, so the keystone adds 15 damage and 8 seconds of fire on
            // every hit.
            target.method_5643(attacker.method_48923().method_48813(), 15.0f);
            target.method_5639(8); // 8 seconds of fire
        }

        // --- CRYOMANCY HOOK ---
        // Read before this hit applies any slowness, so shatter only counts a target slowed beforehand.
        boolean wasSlowed = target.method_6059(class_1294.field_5909);
        int chillRank = StaffMasteryHelper.getRank(attacker, "stf_cry_chill");
        if (chillRank > 0) {
            // Example: rank 3 deals 18 extra damage.
            target.method_5643(attacker.method_48923().method_48831(), 6.0f * chillRank);
            target.method_6092(new class_1293(class_1294.field_5909, 80, 0, false, false, true));
            world.method_14199(class_2398.field_28013, target.method_23317(), target.method_23318() + 0.8, target.method_23321(), 
                    6, 0.2, 0.2, 0.2, 0.05);

            // BRANCH 1 A / 1 B
            if (StaffMasteryHelper.hasNode(attacker, "stf_cry_c1_a")) {
                // stf_cry_c1_a takes precedence; stf_cry_c1_b is only checked when it is absent.
                target.method_6092(new class_1293(class_1294.field_5911, 80, 0, false, false, true));
            } else if (StaffMasteryHelper.hasNode(attacker, "stf_cry_c1_b")) {
                attacker.method_6092(new class_1293(class_1294.field_5907, 60, 0, false, false, true));
            }
        }

        // BRANCH 2 A: Deep Freeze
        if (StaffMasteryHelper.hasNode(attacker, "stf_cry_deep_freeze") && isCrit) {
            // Amplifier 4 for 50 ticks, which is 2.5 seconds, overriding the milder effect applied
            // by chill.
            target.method_6092(new class_1293(class_1294.field_5909, 50, 4, false, false, true));
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), 
                    class_3417.field_15081, class_3419.field_15248, 1.0f, 1.5f);
        }

        // BRANCH 2 B: Glacial Shatter
        if (StaffMasteryHelper.hasNode(attacker, "stf_cry_shatter") && wasSlowed) {
            // Gated on wasSlowed rather than the current state, so the chill applied earlier on
            // this same hit cannot enable a shatter until the next hit.
            target.method_5643(attacker.method_48923().method_48831(), 20.0f);
            world.method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 
                    10, 0.3, 0.3, 0.3, 0.1);

            // Secondary cold shockwave
            if (StaffMasteryHelper.hasNode(attacker, "stf_cry_c2_b")) {
                // Unlike the Arcane Overload loop, this excludes the primary target, so it is not
                // hit twice.
                for (class_1309 mob : world.method_8390(class_1309.class, target.method_5829().method_1014(4.5), 
                        e -> e != attacker && e != target && e instanceof class_1569 && e.method_5805())) {
                    mob.method_5643(attacker.method_48923().method_48831(), 12.0f);
                    mob.method_6092(new class_1293(class_1294.field_5909, 60, 1, false, false, true));
                }
            }
        }

        // KEYSTONE: Absolute Zero
        if (StaffMasteryHelper.hasNode(attacker, "stf_cry_keystone")) {
            // Centred on the attacker with a 10-block margin, and with no alive check, so every
            // monster in range is refreshed on each hit.
            class_238 auraBox = attacker.method_5829().method_1014(10.0);
            for (class_1309 mob : world.method_8390(class_1309.class, auraBox, 
                    e -> e != attacker && e instanceof class_1569)) {
                mob.method_6092(new class_1293(class_1294.field_5909, 40, 1, false, false, true));
            }
        }
    }

    // ==================================== INCOMING DAMAGE ====================================

    public static boolean onIncomingDamage(class_3222 player, class_1282 source, float amount) {
        // Returning true means no staff node intervenes and the damage goes ahead unchanged.
        if (player == null) return true;
        if (!StaffMasteryHelper.isStaffEquipped(player)) return true;

        // 1. ARCANE WALL (stf_pyr_wall): Passive reflect of 30% to the attacking entity
        int wallRank = StaffMasteryHelper.getRank(player, "stf_pyr_wall");
        // The reflection uses the raw incoming amount and runs before the cancelling branches, so
        // the attacker is still hit even when the player's damage is cancelled below; for example,
        // 20 incoming reflects 6.
        if (wallRank > 0 && source.method_5529() instanceof class_1309 attackerEntity) {
            attackerEntity.method_5643(player.method_48923().method_48813(), amount * 0.3f);
            attackerEntity.method_5639(4);
        }

        // 2. GLACIAL SHIELD CAPSTONE (stf_cry_barrier): Block one damage type
        if (StaffMasteryHelper.hasNode(player, "stf_cry_barrier") && source.method_49708(class_8111.field_42354)) {
            // Cancels every hit of the checked damage type outright, with no cooldown.
            return false;
        }

        // 3. IMMOVABLE OBJECT (stf_cry_c2_a): triggers at or below 35% HP
        if (StaffMasteryHelper.hasNode(player, "stf_cry_c2_a") &&
            player.method_6032() - amount <= player.method_6063() * 0.35f &&
            !PlayerManaManager.isSpellOnCooldown(player, "stf_cry_c2_a_proc")) {
            
            // The cooldown is set before the effects; the trigger test uses the raw amount, e.g.
            // max 20 and health 10 taking 4 leaves 6, which is at or below 7 and fires.
            PlayerManaManager.setSpellCooldown(player, "stf_cry_c2_a_proc", 600); // 30 seconds
            player.method_6025(8.0f);
            player.method_6092(new class_1293(class_1294.field_5907, 60, 4, false, true, true));
            player.method_6092(new class_1293(class_1294.field_5909, 60, 4, false, true, true));
            player.method_6092(new class_1293(class_1294.field_5924, 80, 2, false, true, true));
            player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), 
                    class_3417.field_14843, class_3419.field_15248, 1.2f, 0.7f);
            // Cancelling the hit means the triggering damage is never taken at all.
            return false;
        }

        // 4. PHOENIX MUTUAL AURA (stf_pyr_c2_b): <=1.0 HP fatal survivability, on what armor lets
        // through, less absorption
        if (StaffMasteryHelper.hasNode(player, "stf_pyr_c2_b") &&
            player.method_6032() - HitDamage.takenFromHealth(player, source, amount) <= 1.0f &&
            !PlayerManaManager.isSpellOnCooldown(player, "stf_pyr_c2_b_proc")) {

            // Checked only after Immovable Object, so when both qualify that branch returns first
            // and this proc stays off cooldown.
            PlayerManaManager.setSpellCooldown(player, "stf_pyr_c2_b_proc", 900); // 45 seconds
            // Example: max health 20 gives max(6, 6) = 6, and max health 40 gives 12.
            player.method_6033(Math.max(6.0f, player.method_6063() * 0.3f)); // 30% of max health, at least 6
            player.method_6092(new class_1293(class_1294.field_5898, 160, 2, false, true, true)); // 8 seconds, amplifier 2
            player.method_6092(new class_1293(class_1294.field_5918, 200, 0, false, true, true)); // 10 seconds
            player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), 
                    class_3417.field_14931, class_3419.field_15248, 1.0f, 1.3f);
            // The lethal hit is cancelled, so health stays at the value just set.
            return false;
        }

        // No node intercepted the hit, so it proceeds normally.
        return true;
    }
}
