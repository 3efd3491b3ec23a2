/*
 * Applies polearm skill-tree effects when a server player lands a melee hit, and filters damage
 * coming in to such a player. onMeleeHit stops early unless both entities are present, the target
 * passes method_5805 and a polearm is in the main hand. It then adds energy and runs one block per
 * node in a fixed order, with each block checking its rank through PolearmMasteryHelper. The
 * blocks stack, and later checks can see what earlier blocks did: shatter tests for a field_5909
 * effect that shock, venom, frost and the Phoenix keystone apply earlier in the same call.
 * onIncomingDamage returns false to cancel the damage and true to let it through.
 */
package net.dalsavik.skills.polearm;

import java.util.List;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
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

public class PolearmCombatEvents {

    /**
     * Called from the attack callback registered in PolearmSkillsInitializer, so it runs only on
     * the server side and only for class_1309 targets.
     */
    public static void onMeleeHit(class_3222 attacker, class_1309 target) {
        if (attacker == null || target == null || !target.method_5805()) {
            return;
        }

        if (!PolearmMasteryHelper.isPolearmEquipped(attacker)) {
            return;
        }

        class_3218 world = attacker.method_51469();
        // Both parts must hold: field_6017 above zero and method_24828 false. The flag picks the
        // energy amount (12 instead of 7) and gates the Dragon aerial, chain and overcharge
        // blocks.
        boolean isAirborne = attacker.field_6017 > 0.0F && !attacker.method_24828();
        // Distance is measured once, before any effect runs, and shared by two thresholds: a hit
        // at 3.0 triggers both c1_a (2.8 or more) and frost (3.0 or more), while one at 2.9
        // triggers only c1_a.
        double dist = attacker.method_5739(target);

        // 1. HARD-HIT ENERGY
        PlayerManaManager.addEnergy(attacker, isAirborne ? 12.0f : 7.0f);

        // --- 🔵 PHOENIX: brace ---
        if (PolearmMasteryHelper.hasNode(attacker, "plm_phx_brace")) {
            // Either condition is enough: method_5624 true, or the method_1027 value of the
            // target's method_18798 above 0.05.
            if (target.method_5624() || target.method_18798().method_1027() > 0.05) {
                target.method_5643(attacker.method_48923().method_48802(attacker), 12.0f);
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15150, class_3419.field_15248, 1.0f, 1.2f);
            }
        }

        // --- 🔵 PHOENIX: cycle1_a — Far reach hits ---
        if (PolearmMasteryHelper.hasNode(attacker, "plm_phx_c1_a") && dist >= 2.8) {
            target.method_5643(attacker.method_48923().method_48802(attacker), 7.0f);
            target.method_6092(new class_1293(class_1294.field_5920, 60, 0, false, false, true));
        }

        // --- 🔵 PHOENIX: cycle1_b — Strike grants the attacker an effect ---
        if (PolearmMasteryHelper.hasNode(attacker, "plm_phx_c1_b")) {
            attacker.method_6092(new class_1293(class_1294.field_5907, 60, 0, false, false, true));
        }

        // --- 🔵 PHOENIX: cycle2_a — Executes below 50% HP ---
        if (PolearmMasteryHelper.hasNode(attacker, "plm_phx_c2_a")) {
            // Compares health against half of method_6063 in float division, so for example 10 of
            // 20 gives exactly 0.5 and still qualifies.
            if (target.method_6032() / target.method_6063() <= 0.5f) {
                target.method_5643(attacker.method_48923().method_48802(attacker), 9.0f);
            }
        }

        // --- 🔵 PHOENIX: cycle2_b — Hits grant the attacker an effect ---
        if (PolearmMasteryHelper.hasNode(attacker, "plm_phx_c2_b")) {
            attacker.method_6092(new class_1293(class_1294.field_5898, 80, 0, false, false, true));
        }

        // --- 🔵 PHOENIX KEYSTONE: Burst ---
        if (PolearmMasteryHelper.hasNode(attacker, "plm_phx_keystone")) {
            // Uses method_48831 as the damage source instead of the attacker-based method_48802
            // used by the Phoenix blocks above.
            target.method_5643(attacker.method_48923().method_48831(), 15.0f);
            target.method_6092(new class_1293(class_1294.field_5920, 80, 1, false, false, true));
            target.method_6092(new class_1293(class_1294.field_5909, 40, 2, false, false, true));
        }

        // --- 🔵 DRAGON TIER 0: Shock ---
        int shockRank = PolearmMasteryHelper.getRank(attacker, "plm_drg_shock");
        if (shockRank > 0) {
            // Damage scales linearly with rank, so rank 2 deals 12.
            target.method_5643(attacker.method_48923().method_48809(), 6.0f * shockRank);
            target.method_6092(new class_1293(class_1294.field_5911, 40, 0, false, false, true));
            target.method_6092(new class_1293(class_1294.field_5909, 24, 2, false, false, true));
            world.method_14199(class_2398.field_29644, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 8, 0.3, 0.3, 0.3, 0.1);
        }

        // --- 🔵 DRAGON KEYSTONE: Aerial ---
        if (PolearmMasteryHelper.hasNode(attacker, "plm_drg_aerial")) {
            if (isAirborne) {
                target.method_5643(attacker.method_48923().method_48809(), 15.0f);
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14956, class_3419.field_15248, 0.6f, 1.6f);
            }
        }

        // --- 🔵 DRAGON: cycle1_a — Hits grant the attacker two effects ---
        if (PolearmMasteryHelper.hasNode(attacker, "plm_drg_c1_a")) {
            attacker.method_6092(new class_1293(class_1294.field_5913, 80, 1, false, false, true));
            attacker.method_6092(new class_1293(class_1294.field_5904, 80, 1, false, false, true));
        }

        // --- 🔵 DRAGON: cycle1_b — Hits grant bonus energy ---
        if (PolearmMasteryHelper.hasNode(attacker, "plm_drg_c1_b")) {
            PlayerManaManager.addEnergy(attacker, 6.0f);
        }

        // --- 🔵 DRAGON: cycle2_a — Chain Lightning ---
        int chainRank = PolearmMasteryHelper.getRank(attacker, "plm_drg_chain");
        boolean forceChain = PolearmMasteryHelper.hasNode(attacker, "plm_drg_c2_a");
        // Rank must be above zero in every case; the c2_a node only removes the airborne
        // requirement, so a grounded attacker with c2_a still chains.
        if (chainRank > 0 && (isAirborne || forceChain)) {
            class_238 chainBox = target.method_5829().method_1014(7.0);
            // Searches a box around the target grown by 7, not a radius. It keeps only live
            // class_1569 entities and skips the attacker and the primary target so neither is
            // chained.
            List<class_1309> nearby = world.method_8390(class_1309.class, chainBox,
                    e -> e != attacker && e != target && e instanceof class_1569 && e.method_5805());

            int hitCount = 0;
            for (class_1309 mob : nearby) {
                // At most five entities are struck, taken in the order the list returns them; each
                // takes 12 times the rank, so rank 3 deals 36 per entity.
                if (hitCount >= 5) break;
                mob.method_5643(attacker.method_48923().method_48809(), 12.0f * chainRank);
                world.method_14199(class_2398.field_29644, mob.method_23317(), mob.method_23318() + 0.8, mob.method_23321(), 4, 0.2, 0.2, 0.2, 0.1);
                hitCount++;
            }
        }

        // --- 🔵 DRAGON: cycle2_b — Dragonfire ---
        if (PolearmMasteryHelper.hasNode(attacker, "plm_drg_c2_b")) {
            attacker.method_6092(new class_1293(class_1294.field_5906, 60, 0, false, false, true));
        }

        // --- 🔵 DRAGON KEYSTONE: Overcharge ---
        if (PolearmMasteryHelper.hasNode(attacker, "plm_drg_keystone")) {
            if (isAirborne) {
                world.method_14199(class_2398.field_11236, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
                target.method_5643(attacker.method_48923().method_48809(), 30.0f);
            }
        }

        // --- 🔵 SERPENT TIER 0: Venom (cycle1_a raises its amplifier by one) ---
        int venomRank = PolearmMasteryHelper.getRank(attacker, "plm_srp_venom");
        if (venomRank > 0) {
            // Without c1_a the amplifier is one below the rank (rank 1 gives 0); with c1_a it
            // equals the rank (rank 1 gives 1).
            int amp = PolearmMasteryHelper.hasNode(attacker, "plm_srp_c1_a") ? venomRank : venomRank - 1;
            // This effect is created with its fifth argument true, unlike the other effects in
            // this method, which pass false.
            target.method_6092(new class_1293(class_1294.field_5899, 100, amp, false, true, true));
            target.method_6092(new class_1293(class_1294.field_5909, 60, 0, false, false, true));
        }

        // --- 🔵 SERPENT: cycle1_b — Adds 60 frozen ticks, capped at 200 ---
        if (PolearmMasteryHelper.hasNode(attacker, "plm_srp_c1_b")) {
            // The cap stops stacking: a target at 170 goes to 200, not 230, and one already at 200
            // stays there.
            target.method_32317(Math.min(200, target.method_32312() + 60));
        }

        // --- 🔵 SERPENT: frost — Hits from 3+ blocks away apply a strong effect ---
        if (PolearmMasteryHelper.hasNode(attacker, "plm_srp_frost") && dist >= 3.0) {
            target.method_6092(new class_1293(class_1294.field_5909, 44, 4, false, false, true));
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15081, class_3419.field_15248, 0.8f, 1.8f);
            world.method_14199(class_2398.field_28013, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 10, 0.3, 0.3, 0.3, 0.05);
        }

        // --- 🔵 SERPENT: shatter — Bonus damage against afflicted or frozen targets (18, or 24 with cycle2_a) ---
        if (PolearmMasteryHelper.hasNode(attacker, "plm_srp_shatter")) {
            // Because venom, shock, frost and the Phoenix keystone apply field_5909 to the target
            // earlier in this same call, this check can already be met by them on the current hit.
            if (target.method_6059(class_1294.field_5909) || target.method_32312() > 0) {
                float shatterDmg = PolearmMasteryHelper.hasNode(attacker, "plm_srp_c2_a") ? 24.0f : 18.0f;
                target.method_5643(attacker.method_48923().method_48831(), shatterDmg);
                world.method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 10, 0.3, 0.3, 0.3, 0.1);
            }
        }

        // --- 🔵 SERPENT: leech — Hits heal the attacker (more with cycle2_b) ---
        if (PolearmMasteryHelper.hasNode(attacker, "plm_srp_leech")) {
            float healAmount = PolearmMasteryHelper.hasNode(attacker, "plm_srp_c2_b") ? 6.0f : 4.0f;
            // The heal is flat (4, or 6 with c2_b) and does not depend on damage dealt or on the
            // target.
            attacker.method_6025(healAmount);
        }

        // --- 🔵 SERPENT KEYSTONE: Venomous Execution ---
        if (PolearmMasteryHelper.hasNode(attacker, "plm_srp_keystone")) {
            target.method_5643(attacker.method_48923().method_48831(), 20.0f);
            world.method_14199(class_2398.field_28803, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 15, 0.5, 0.5, 0.5, 0.05);
        }
    }

    // --- INCOMING DAMAGE INTERCEPTION ---
    public static boolean onIncomingDamage(class_3222 player, class_1282 source, float amount) {
        if (player == null) return true;

        // --- 🔵 DRAGON: vault — Ignore this damage type ---
        if (PolearmMasteryHelper.hasNode(player, "plm_drg_vault") || PolearmMasteryHelper.hasNode(player, "plm_drg_keystone")) {
            if (source.method_49708(class_8111.field_42345)) {
                // Returning here also skips the brace knockback handling below, since the damage
                // never lands.
                return false;
            }
        }

        // --- 🔵 PHOENIX: Cancel horizontal knockback if wielding polearm ---
        if (PolearmMasteryHelper.hasNode(player, "plm_phx_brace") && PolearmMasteryHelper.isPolearmEquipped(player)) {
            // Zeroes only the first and third parts of method_18798 and keeps the middle one. This
            // runs on every incoming damage event, before the damage is applied.
            player.method_18800(0.0, player.method_18798().field_1351, 0.0);
            player.field_6037 = true;
        }

        return true;
    }
}
