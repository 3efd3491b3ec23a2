package net.dalsavik.skills.scepter;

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
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_8111;

/**
 * Static scepter mastery handlers for hits, kills and incoming damage. The only state is the
 * Guardian Angel cooldown map.
 */
public class ScepterCombatEvents {

    // Last Guardian Angel trigger time per player (epoch millis)
    private static final Map<UUID, Long> GUARDIAN_ANGEL_COOLDOWN = new ConcurrentHashMap<>();

    /**
     * ConcurrentHashMap rejects null keys, so a null uuid must return before remove.
     */
    public static void clearPlayer(UUID uuid) {
        if (uuid == null) return;
        GUARDIAN_ANGEL_COOLDOWN.remove(uuid);
    }

    public static void onScepterHit(class_3222 attacker, class_1309 target) {
        // Dead targets are skipped, so the kill check at the end fires only when this call's bonus
        // damage finished the target.
        if (attacker == null || target == null || !target.method_5805()) return;
        
        if (!ScepterMasteryHelper.isScepterEquipped(attacker)) return;
        class_3218 world = attacker.method_51469();

        // Read once before any bonus damage, so every crit-gated node in this call sees the same
        // value.
        boolean isCrit = attacker.field_6017 > 0.0f && !attacker.method_24828();

        // 1. Solarian / Cleric: Holy Burst (+6 damage per rank, +12 per rank against undead).
        // Choice 1 option A on either tree: +25% holy damage
        int holyRank = Math.max(
            ScepterMasteryHelper.getRank(attacker, "scp_sol_light"),
            ScepterMasteryHelper.getRank(attacker, "scp_clr_light")
        );
        // Ranks from the two trees do not stack; the higher one counts. Rank 2 gives 12 damage, or
        // 24 against undead.
        if (holyRank > 0) {
            boolean isUndead = target.method_5999();
            float holyDmg = isUndead ? (12.0f * holyRank) : (6.0f * holyRank);
            if (ScepterMasteryHelper.isChoiceSelected(attacker, "scp_sol_choice_1", "scp_sol_c1_a") || 
                ScepterMasteryHelper.isChoiceSelected(attacker, "scp_clr_choice_1", "scp_clr_c1_a")) {
                // Applied once even if both trees chose option A. Rank 2 against undead: 24 * 1.25
                // = 30.
                holyDmg *= 1.25f;
            }
            target.field_6008 = 0;
            target.method_5643(attacker.method_48923().method_48831(), holyDmg);
            world.method_14199(class_2398.field_29642, target.method_23317(), target.method_23318() + 1, target.method_23321(), 6, 0.2, 0.2, 0.2, 0.05);
        }

        // Choice 1 option B on either tree: heal on hit
        if (ScepterMasteryHelper.isChoiceSelected(attacker, "scp_sol_choice_1", "scp_sol_c1_b") || 
            ScepterMasteryHelper.isChoiceSelected(attacker, "scp_clr_choice_1", "scp_clr_c1_b")) {
            // Flat heal per hit, independent of damage dealt or crit.
            attacker.method_6025(2.5f);
        }

        // Node: Solarian Judgment / Cleric Judgment (glowing on hit)
        if (ScepterMasteryHelper.hasNode(attacker, "scp_sol_judgment") || ScepterMasteryHelper.hasNode(attacker, "scp_clr_judgment")) {
            target.method_6092(new class_1293(class_1294.field_5912, 120, 0, false, false, true));
        }

        // Node: Solarian Sanctify / Cleric Sanctify (critical strikes heal self)
        if ((ScepterMasteryHelper.hasNode(attacker, "scp_sol_sanctify") || ScepterMasteryHelper.hasNode(attacker, "scp_clr_sanctify")) && isCrit) {
            attacker.method_6025(12.0f);
            world.method_43128(null, attacker.method_23317(), attacker.method_23318(), attacker.method_23321(), class_3417.field_26980, class_3419.field_15248, 1.0f, 1.8f);
            world.method_14199(class_2398.field_11201, attacker.method_23317(), attacker.method_23318() + 1.2, attacker.method_23321(), 4, 0.2, 0.2, 0.2, 0.05);
        }

        // 2. Voidwarden: Entropic Rot (+6 magic damage per rank and a debuff)
        int rotRank = ScepterMasteryHelper.getRank(attacker, "scp_vod_entropy");
        // Rank 3 gives 18 damage, applied as a separate hit from the holy burst.
        if (rotRank > 0) {
            target.field_6008 = 0;
            target.method_5643(attacker.method_48923().method_48831(), 6.0f * rotRank);
            target.method_6092(new class_1293(class_1294.field_5911, 80, 0, false, false, true));
        }

        // Node: Voidwarden Wither Bolt (Wither status application)
        if (ScepterMasteryHelper.hasNode(attacker, "scp_vod_wither")) {
            target.method_6092(new class_1293(class_1294.field_5920, 120, 2, false, false, true));
        }

        // Node: Voidwarden Enfeeble (debuffs on hit)
        if (ScepterMasteryHelper.hasNode(attacker, "scp_vod_enfeeble")) {
            // Reuses the effect from Entropic Rot with a higher amplifier and longer duration.
            // When both nodes are held, this one is applied last.
            target.method_6092(new class_1293(class_1294.field_5911, 120, 1, false, false, true));
            target.method_6092(new class_1293(class_1294.field_5901, 120, 0, false, false, true));
        }

        // Voidwarden Choice 1 Option A (+3 health per hit)
        if (ScepterMasteryHelper.isChoiceSelected(attacker, "scp_vod_choice_1", "scp_vod_c1_a")) {
            attacker.method_6025(3.0f);
        }

        // Node: Voidwarden Void Keystone (extra magic damage)
        if (ScepterMasteryHelper.hasNode(attacker, "scp_vod_keystone")) {
            target.field_6008 = 0;
            target.method_5643(attacker.method_48923().method_48831(), 18.0f);
            world.method_14199(class_2398.field_38002, target.method_23317(), target.method_23318() + 0.8, target.method_23321(), 6, 0.3, 0.3, 0.3, 0.02);
        }

        // 3. Astral / Enchanter: Arcane Surge (+6 magic damage per rank)
        int astralRank = Math.max(
            ScepterMasteryHelper.getRank(attacker, "scp_ast_affinity"),
            ScepterMasteryHelper.getRank(attacker, "scp_enc_affinity")
        );
        if (astralRank > 0) {
            target.field_6008 = 0;
            target.method_5643(attacker.method_48923().method_48831(), 6.0f * astralRank);
        }

        // Every scepter strike restores 5 mana
        PlayerManaManager.addMana(attacker, 5.0f);

        // Astral / Enchanter Node: Flux (+15 mana on crit)
        if ((ScepterMasteryHelper.hasNode(attacker, "scp_ast_flux") || ScepterMasteryHelper.hasNode(attacker, "scp_enc_flux")) && isCrit) {
            // A crit with Flux yields 20 mana in total, counting the base 5.
            PlayerManaManager.addMana(attacker, 15.0f);
            world.method_43128(null, attacker.method_23317(), attacker.method_23318(), attacker.method_23321(), class_3417.field_14627, class_3419.field_15248, 0.6f, 1.8f);
        }

        // Astral / Enchanter Keystone (+15 damage)
        if (ScepterMasteryHelper.hasNode(attacker, "scp_ast_keystone") || ScepterMasteryHelper.hasNode(attacker, "scp_enc_keystone")) {
            target.field_6008 = 0;
            target.method_5643(attacker.method_48923().method_48831(), 15.0f);
            world.method_14199(class_2398.field_11208, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 10, 0.3, 0.3, 0.3, 0.1);
        }
        
        // Execution check: if target dies from scepter combat
        if (!target.method_5805() || target.method_6032() <= 0.0f) {
            onTargetKilled(attacker, target);
        }
    }

    /**
     * target may be null; Implode is then skipped, but the attacker is still required.
     */
    public static void onTargetKilled(class_3222 attacker, class_1309 target) {
        if (attacker == null) return;
        class_3218 world = attacker.method_51469();

        // Voidwarden Node: Implode (damages nearby monsters on target kill)
        if (ScepterMasteryHelper.hasNode(attacker, "scp_vod_implode") && target != null) {
            // Expands the victim's box by 5 blocks on every side. Only living class_1569 entities
            // other than the attacker and the victim each take 35 damage.
            class_238 explosionBox = target.method_5829().method_1014(5.0);
            List<class_1309> targets = world.method_8390(class_1309.class, explosionBox, e -> 
                e != attacker && e != target && e instanceof class_1569 && e.method_5805()
            );
            for (class_1309 mob : targets) {
                mob.method_5643(attacker.method_48923().method_48831(), 35.0f);
            }
            world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_23117.comp_349(), class_3419.field_15248, 0.8f, 1.5f);
            world.method_14199(class_2398.field_38908, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    /**
     * Returning false cancels the incoming damage entirely; true lets it proceed.
     */
    public static boolean onIncomingDamage(class_3222 player, class_1282 source, float amount) {
        if (player == null) return true;

        // 1. Solarian / Cleric Node: Guardian Angel (fatal prevention)
        if ((ScepterMasteryHelper.hasNode(player, "scp_sol_guardian") || ScepterMasteryHelper.hasNode(player, "scp_clr_guardian"))) {
            // Triggers only when this single hit would drop health to zero or below: what armor
            // lets through, less absorption, must reach health.
            if (HitDamage.takenFromHealth(player, source, amount) >= player.method_6032()) {
                long now = System.currentTimeMillis();
                // Defaults to 0, so the first fatal hit ever is always caught.
                long lastUsed = GUARDIAN_ANGEL_COOLDOWN.getOrDefault(player.method_5667(), 0L);
                // The gap must be strictly more than 180000 ms. Entries stay until clearPlayer
                // removes them.
                if (now - lastUsed > 180000) { // 3 minute cooldown
                    GUARDIAN_ANGEL_COOLDOWN.put(player.method_5667(), now);
                    
                    // Set health to 40% of max and grant protective effects
                    player.method_6033(player.method_6063() * 0.4f);
                    player.method_6092(new class_1293(class_1294.field_5924, 100, 2, false, false, true));
                    player.method_6092(new class_1293(class_1294.field_5907, 60, 2, false, false, true));
                    
                    player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14931, class_3419.field_15248, 1.0f, 1.0f);
                    player.method_51469().method_14199(class_2398.field_11220, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 25, 0.5, 0.5, 0.5, 0.1);
                    
                    // Cancelling here also skips Spectral Carapace for this hit.
                    return false; // Ignore fatal damage
                }
            }
        }

        // 2. Voidwarden Node: Spectral Carapace (spends mana to keep 30% of attack damage off health)
        if (ScepterMasteryHelper.hasNode(player, "scp_vod_carapace")) {
            // Only player and mob attack damage
            if (source.method_49708(class_8111.field_42320) || source.method_49708(class_8111.field_42360)) {
                float currentMana = PlayerManaManager.getCurrentMana(player);
                // A 10-damage hit absorbs 3 and costs 9 mana.
                float mitigated = amount * 0.3f;
                float manaDrain = mitigated * 3.0f; // 3 mana per damage point
                
                // The check uses the full float cost, but the int cast truncates what is charged.
                // A 7-damage hit needs 6.3 mana yet consumes 6.
                if (currentMana >= manaDrain) {
                    PlayerManaManager.consumeMana(player, (int) manaDrain);
                    // Given as absorption, which this hit spends first, so the mitigated part is
                    // kept off health even at full health.
                    player.method_6073(player.method_6067() + mitigated);
                    return true;
                }
            }
        }

        return true; // Proceed with default damage processing
    }
}
