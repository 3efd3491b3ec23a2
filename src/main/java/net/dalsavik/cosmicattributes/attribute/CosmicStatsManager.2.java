package net.dalsavik.cosmicattributes.attribute;

import java.util.Map;
import net.dalsavik.core.gear.ArmorArchetype;
import net.dalsavik.core.gear.GearMasteryManager;
import net.dalsavik.core.gear.WeaponMasteryManager;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.core.playerdata.PlayerDataCompound;
import net.dalsavik.core.playerdata.PlayerDataManager;
import net.dalsavik.core.profession.ProfessionMasteryManager;
import net.dalsavik.cosmicrpg.rpg.RpgStatsManager;
import net.dalsavik.skills.data.SkillNode;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class CosmicStatsManager {
    /**
     * This calculates the total combined attributes for the player.
     */
    public static void recalculateTotalStats(class_3222 player) {
        PlayerDataCompound stats = getStats(player);

        // 1. Calculate Total Stats (Base 10 + Level Scaling + Weapon Mastery + Gear Mastery)
        int str = 10;
        int dex = 10;
        int intVal = 10;
        int vit = 10;
        int mind = 10;
        int luck = 10;

        // ── PRIMARY WEAPON MASTERY – FULL BONUS ──────────────────────────────
        int playerLevel = Math.max(1, RpgStatsManager.getLevel(player));
        vit  += (playerLevel / 2);
        mind += (playerLevel / 2);

        class_1799 mainhandStack = player.method_6047();
        WeaponType activeType = WeaponType.fromItemStack(mainhandStack);

        // With no recognised main-hand weapon, the weapon mastery and talent bonuses are skipped
        // entirely.
        if (activeType != null) {
            int wLevel = WeaponMasteryManager.getLevel(player, activeType);

            // Main hand gets full primary stat bonus
            switch (activeType) {
                case SWORD, BATTLEAXE, WARHAMMER, SPEAR -> { str += wLevel; dex += wLevel / 2; }
                case SCYTHE                               -> { str += wLevel; intVal += wLevel / 2; }
                case DAGGER, BOW, CROSSBOW, GUN, GAUNTLET -> { dex += wLevel; str += wLevel / 2; }
                case STAFF, SCEPTER                       -> { intVal += wLevel; mind += wLevel / 2; }
                // Types not listed, WAND among them, get no primary stat bonus but still receive
                // talent bonuses below.
                default -> {}
            }

            // Directed weapon talent bonus - path scaling x2
            Map<String, Integer> weaponAlloc = WeaponMasteryManager.getAllocatedRanks(player, activeType);
            for (Map.Entry<String, Integer> entry : weaponAlloc.entrySet()) {
                SkillNode node = WeaponSkillTreeData.getNode(entry.getKey());
                // A stored rank of 0 or below still counts as rank 1. Ids with no node in the tree
                // are skipped on the next line and add nothing.
                int rank = Math.max(1, entry.getValue());
                if (node == null) continue;
                // Node tier and rank multiply. For example, a tier 3 node at rank 2 gives 6, so a
                // PHYSICAL node adds +12 str and +6 vit.
                int tier = Math.max(1, node.tier) * rank;

                switch (node.path) {
                    case PHYSICAL, VANGUARD -> { str += tier * 2; vit += tier; }
                    case FINESSE, DUAL_WIELD -> { dex += tier * 2; luck += tier; }
                    case ARCANE, SPELLBLADE -> { intVal += tier * 2; mind += tier; }
                    case FIRE, FROST, STORM, NATURE, VOID, HOLY, ELEMENTAL -> { intVal += tier; mind += tier; }
                    case WYRD, BRIDGE -> { mind += tier; luck += tier; }
                    default -> { str += tier; dex += tier; }
                }
            }
        }

        // ── OFF HAND ─────────────────────────────────────────────────────────
        class_1799 offhandStack = player.method_6079();
        WeaponType offhandType = WeaponType.fromItemStack(offhandStack);

        // Ranged builds may carry a QUIVER in the off hand
        boolean canUseQuiverOffhand =
                (activeType == WeaponType.BOW     ||
                        activeType == WeaponType.CROSSBOW ||
                        activeType == WeaponType.GUN)
                        && offhandType == WeaponType.QUIVER;

        // Mage/Scythe builds may carry a TOME in the off hand
        boolean canUseTomeOffhand =
                (activeType == WeaponType.STAFF   ||
                        activeType == WeaponType.SCYTHE  ||
                        activeType == WeaponType.SCEPTER ||
                        activeType == WeaponType.WAND)
                        && offhandType == WeaponType.TOME;

        // Two-handed main weapons lock the off-hand - EXCEPT Shields, and Quivers and Tomes for their class
        if (activeType != null && activeType.isTwoHanded()
                && offhandType != WeaponType.SHIELD
                && !canUseQuiverOffhand
                && !canUseTomeOffhand) offhandType = null;

        // After the two-handed lock the off-hand type may be null. A type equal to the main hand
        // is skipped so the same mastery is not counted twice.
        if (offhandType != null && offhandType != activeType) {
            int oLevel = WeaponMasteryManager.getLevel(player, offhandType);

            if (offhandType == WeaponType.SHIELD) {
                // Shield gets FULL bonus
                vit += oLevel; str += oLevel / 2;
            } else if (offhandType == WeaponType.QUIVER || offhandType == WeaponType.TOME) {
                // Quivers and Tomes get FULL bonus
                switch (offhandType) {
                    case TOME -> { intVal += oLevel; mind += oLevel / 2; }
                    // Only QUIVER can reach this default, because the enclosing branch admits just
                    // QUIVER and TOME.
                    default   -> { dex   += oLevel; luck += oLevel / 2; }
                }
            } else {
                // Other off-hand weapons get 60% bonus
                switch (offhandType) {
                    case DAGGER, BOW, CROSSBOW, GUN, GAUNTLET -> {
                        // oLevel / 2 is integer division done before the 0.6 scale. With oLevel
                        // 15, dex gains (int)9.0 = 9 and luck gains (int)(7 * 0.6) = 4.
                        dex += (int)(oLevel * 0.6f); luck  += (int)(oLevel / 2 * 0.6f);
                    }
                    case STAFF, SCEPTER, WAND -> {
                        intVal += (int)(oLevel * 0.6f); mind += (int)(oLevel / 2 * 0.6f);
                    }
                    default -> {
                        str += (int)(oLevel * 0.6f); vit += (int)(oLevel / 2 * 0.6f);
                    }
                }
            }

            // Off-hand talent bonus - 1.0x for shield/quiver/tome, 0.6x for other weapons
            Map<String, Integer> offhandAlloc = WeaponMasteryManager.getAllocatedRanks(player, offhandType);
            float offhandRatio = (offhandType == WeaponType.SHIELD
                    || offhandType == WeaponType.QUIVER
                    || offhandType == WeaponType.TOME) ? 1.0f : 0.6f;

            for (Map.Entry<String, Integer> entry : offhandAlloc.entrySet()) {
                SkillNode node = WeaponSkillTreeData.getNode(entry.getKey());
                int rank = Math.max(1, entry.getValue());
                if (node == null) continue;
                int tier = Math.max(1, node.tier) * rank;


                if (node.path != null) {
                    switch (node.path) {
                        case PHYSICAL, VANGUARD -> {
                            // Each addition is truncated on its own. A tier 1 node at 0.6 gives
                            // str (int)1.2 = 1 and vit (int)0.6 = 0, so low-tier off-hand talents
                            // can add nothing to the minor stat.
                            str += (int)(tier * 2 * offhandRatio);
                            vit += (int)(tier * offhandRatio); }
                        case FINESSE, DUAL_WIELD -> {
                            dex += (int)(tier * 2 * offhandRatio);
                            luck  += (int)(tier * offhandRatio); }
                        case ARCANE, SPELLBLADE -> {
                            intVal += (int)(tier * 2 * offhandRatio);
                            mind  += (int)(tier * offhandRatio); }
                        case FIRE, FROST, STORM, NATURE, VOID, HOLY, ELEMENTAL -> {
                            intVal += (int)(tier * offhandRatio);
                            mind  += (int)(tier * offhandRatio); }
                        case WYRD, BRIDGE -> {
                            mind  += (int)(tier * offhandRatio);
                            luck  += (int)(tier * offhandRatio); }
                        default -> {
                            // A node with an unmatched path falls back to the off-hand weapon's
                            // own stat pairing, the same as a node with no path.
                            switch (offhandType) {
                                case DAGGER, BOW, GAUNTLET -> {
                                    dex += (int)(tier * 2 * offhandRatio);
                                    luck += (int)(tier * offhandRatio); }
                                case STAFF, SCEPTER, WAND, TOME -> {
                                    intVal += (int)(tier * 2 * offhandRatio);
                                    mind += (int)(tier * offhandRatio); }
                                default -> {
                                    str += (int)(tier * 2 * offhandRatio);
                                    vit += (int)(tier * offhandRatio); }
                            }
                        }
                    }
                } else {
                    // Fallback for non-branching nodes based on weapon type
                    switch (offhandType) {
                        case DAGGER, BOW, GAUNTLET -> {
                            dex += (int)(tier * 2 * offhandRatio);
                            luck += (int)(tier * offhandRatio); }
                        case STAFF, SCEPTER, WAND, TOME -> {
                            intVal += (int)(tier * 2 * offhandRatio);
                            mind += (int)(tier * offhandRatio); }
                        default -> {
                            str += (int)(tier * 2 * offhandRatio);
                            vit += (int)(tier * offhandRatio); }
                    }
                }
            }
        }

        // ── ARMOR MASTERY BONUSES ────────────────────────────────────────────
        // Each archetype's bonuses are scaled by its equipped ratio.
        for (ArmorArchetype arch : ArmorArchetype.values()) {

            // The ratio only scales the bonus. Any archetype with a ratio of zero or less
            // contributes nothing, not even its talent ranks.
            float archRatio = GearMasteryManager.getEquippedArchetypeRatio(player, arch);
            if (archRatio <= 0.0f) continue; // no pieces of this archetype equipped

            int gLevel = GearMasteryManager.getLevel(player, arch);

            // Primary stat bonus, scaled by the equipped ratio
            switch (arch) {
                // gLevel / 2 truncates before scaling, and Math.round rounds halves up. With
                // gLevel 11 and ratio 0.5, vit gains round(5.5) = 6 and str gains round(2.5) = 3.
                case PLATE   -> { vit += Math.round(gLevel * archRatio);
                    str += Math.round((gLevel / 2) * archRatio); }
                case LEATHER -> { dex += Math.round(gLevel * archRatio);
                    luck += Math.round((gLevel / 2) * archRatio); }
                case CLOTH   -> { intVal += Math.round(gLevel * archRatio);
                    mind += Math.round((gLevel / 2) * archRatio); }
            }

            // Gear skill tree bonuses - each rank contributes stat points
            Map<String, Integer> gearAlloc = GearMasteryManager.getAllocatedRanks(player, arch);
            for (Map.Entry<String, Integer> entry : gearAlloc.entrySet()) {
                SkillNode node = WeaponSkillTreeData.getNode(entry.getKey());
                int rank   = Math.max(1, entry.getValue());
                if (node == null) continue;
                int tier   = Math.max(1, node.tier) * rank;

                // Any archetype not listed here gets no talent points. PLATE weights vit at 3x,
                // while CLOTH gives 2x to both int and mind.
                switch (arch) {
                    case PLATE   -> { vit += Math.round(tier * 3 * archRatio);
                        str += Math.round(tier * archRatio); }
                    case LEATHER -> { dex += Math.round(tier * 2 * archRatio);
                        luck += Math.round(tier * archRatio); }
                    case CLOTH   -> { intVal += Math.round(tier * 2 * archRatio);
                        mind += Math.round(tier * 2 * archRatio); }
                }
            }
        }

        // ── PROFESSION BONUSES ──────────────────────────────────────────────
        // Profession mastery contributes only to luck via ALLOCATED nodes.
        // We count allocated nodes over all professions and cap at 30 total.
        int profLuck = 0;
        // Check all 10 profession ids directly
        String[] profIds = {"blacksmithing","mining","alchemy","inscribing",
                "engineering","farming","cooking","salvaging","exploration","fishing"};
        for (String pid : profIds) {
            Map<String, Integer> profAlloc =
                    ProfessionMasteryManager.getAllocatedRanks(player, pid);
            for (Map.Entry<String, Integer> entry : profAlloc.entrySet()) {
                SkillNode node = WeaponSkillTreeData.getNode(entry.getKey());
                int rank = Math.max(1, entry.getValue());
                // rank is at least 1 here, so every allocated id that resolves to a node adds
                // exactly +1 luck, whatever its rank.
                if (node != null && rank > 0) profLuck += 1; // each node with ≥1 rank = +1 luck
            }
        }
        // The cap of 30 applies to the sum over all ten professions, not to each one.
        luck += Math.min(30, profLuck); // cap total profession contribution at 30

        // 3. Apply Manual Allocated Points
        int allocStr = stats.getInt("allocated_str", 0);
        int allocDex = stats.getInt("allocated_dex", 0);
        int allocInt = stats.getInt("allocated_int", 0);
        int allocVit = stats.getInt("allocated_vit", 0);
        int allocMind = stats.getInt("allocated_mind", 0);
        int allocLuck = stats.getInt("allocated_luck", 0);

        str += allocStr; dex += allocDex; intVal += allocInt;
        vit += allocVit; mind += allocMind; luck  += allocLuck;

        // 4. Place totals into stats
        stats.putInt("str", str);
        stats.putInt("dex", dex);
        stats.putInt("int", intVal);
        stats.putInt("vit", vit);
        stats.putInt("mind", mind);
        stats.putInt("luck", luck);

        // Alias keys mirror the current totals
        stats.putInt("strength",   str);
        stats.putInt("dexterity",  dex);
        stats.putInt("intelligence", intVal);
        stats.putInt("vitality",   vit);
        stats.putInt("wisdom",     mind);


        // unspent_points is a copy of unallocated_points taken at recalculation time.
        stats.putInt("unspent_points", stats.getInt("unallocated_points", 0));
    }

    /**
     * Resets all allocated attribute points back to unallocated.
     */
    public static void respec(class_3222 player) {
        PlayerDataCompound stats = getStats(player);

        // Sum up all currently allocated points
        int refunded = stats.getInt("allocated_str", 0) +
                stats.getInt("allocated_dex", 0) +
                stats.getInt("allocated_int", 0) +
                stats.getInt("allocated_vit", 0) +
                stats.getInt("allocated_mind", 0) +
                stats.getInt("allocated_luck", 0);

        // Return points
        stats.putInt("unallocated_points", stats.getInt("unallocated_points", 0) + refunded);

        // Zero out blocks
        stats.putInt("allocated_str", 0);
        stats.putInt("allocated_dex",  0);
        stats.putInt("allocated_int",  0);
        stats.putInt("allocated_vit",  0);
        stats.putInt("allocated_mind", 0);
        stats.putInt("allocated_luck", 0);

        // Totals are rebuilt from the zeroed allocations before modifiers are applied, synced and
        // saved, so all three see the post-respec values.
        recalculateTotalStats(player);
        applyEntityModifiers(player);
        PlayerDataManager.sync(player, "dalsavik_attributes", true);
        PlayerDataManager.save(player);

        player.method_7353(class_2561.method_43470("§a✦ Attributes reset! Refunded " + refunded + " stat points.")
                .method_27692(class_124.field_1060), false);
    }

    // ═══════════════════════════════════════════════════════════════════════
    // TIERED STAT FORMULAS
    // ═══════════════════════════════════════════════════════════════════════

    /**
     * VIT → Max Health.
     * Tier 1 (pts  1-20):  +1.5 HP each
     * Tier 2 (pts 21-50):  +1.2 HP each
     * Tier 3 (pts 51-80):  +0.8 HP each
     * Tier 4 (pts 81+):    +0.5 HP each
     */
    public static double calculateVitHealthBonus(int vit) {
        if (vit <= 0) return 0.0;
        double bonus = 0.0;
        // Each band is filled in turn. With vit 60: 20 * 1.5 + 30 * 1.2 + 10 * 0.8 = 74 HP.
        int t1 = Math.min(vit, 20);           bonus += t1 * 1.5;
        if (vit > 20) { int t2 = Math.min(vit - 20, 30); bonus += t2 * 1.2; }
        if (vit > 50) { int t3 = Math.min(vit - 50, 30); bonus += t3 * 0.8; }
        if (vit > 80) { int t4 = vit - 80;               bonus += t4 * 0.5; }
        return bonus;
    }

    /**
     * STR → Flat melee damage bonus.
     * Tier 1 (pts  1-20): +0.25 per pt
     * Tier 2 (pts 21-50): +0.20 per pt
     * Tier 3 (pts 51-80): +0.12 per pt
     * Tier 4 (pts 81+):   +0.08 per pt
     */
    public static double calculateStrDamageBonus(int str) {
        if (str <= 0) return 0.0;
        double bonus = 0.0;
        // With str 30: 20 * 0.25 + 10 * 0.20 = 7.0.
        int t1 = Math.min(str, 20);           bonus += t1 * 0.25;
        if (str > 20) { int t2 = Math.min(str - 20, 30); bonus += t2 * 0.20; }
        if (str > 50) { int t3 = Math.min(str - 50, 30); bonus += t3 * 0.12; }
        if (str > 80) { int t4 = str - 80;               bonus += t4 * 0.08; }
        return bonus;
    }

    /**
     * DEX → Movement speed bonus.
     * Exponential decay toward +25% ceiling.
     */
    public static double calculateDexSpeedBonus(int dex) {
        if (dex <= 0) return 0.0;
        // For positive dex the curve stays below 0.25, so the min only guards the ceiling. With
        // dex 40: 0.25 * (1 - e^-1) ≈ 0.158.
        return Math.min(0.25, 0.25 * (1.0 - Math.exp(-dex * 0.025)));
    }

    /**
     * DEX → Attack speed bonus.
     * Exponential decay toward +40% ceiling.
     */
    public static double calculateDexAttackSpeedBonus(int dex) {
        if (dex <= 0) return 0.0;
        // The same curve as movement speed, with a 0.40 ceiling. With dex 40 the result is ≈
        // 0.253.
        return Math.min(0.40, 0.40 * (1.0 - Math.exp(-dex * 0.025)));
    }

    /**
     * INT → Max Mana.
     * Tier 1 (pts  1-20): 3 mana each
     * Tier 2 (pts 21-50): 2 mana each
     * Tier 3 (pts 51+):   1 mana each
     */
    public static int calculateIntManaBonus(int intVal) {
        if (intVal <= 0) return 0;
        int bonus = 0;
        // With int 60: 20 * 3 + 30 * 2 + 10 * 1 = 130 mana.
        int t1 = Math.min(intVal, 20);         bonus += t1 * 3;
        if (intVal > 20) { int t2 = Math.min(intVal - 20, 30); bonus += t2 * 2; }
        if (intVal > 50) { int t3 = intVal - 50;               bonus += t3 * 1; }
        return bonus;
    }

    /**
     * INT → Spell damage bonus.
     * Scales linearly.
     * 80 INT → +20%. 200 INT → +50%.
     */
    public static float calculateIntSpellDamageBonus(int intVal) {
        if (intVal <= 0) return 0.0f;
        // There is no cap. 80 * 0.0025 = 0.20, and 200 gives 0.50.
        return intVal * 0.0025f;
    }

    /**
     * MIND → Mana regeneration bonus.
     * Tier 1 (pts  1-20): +0.06 per pt
     * Tier 2 (pts 21+):   +0.03 per pt
     */
    public static float calculateMindManaRegenBonus(int mind) {
        if (mind <= 0) return 0.0f;
        int t1 = Math.min(mind, 20); int t2 = Math.max(0, mind - 20);
        // With mind 30: 20 * 0.06 + 10 * 0.03 = 1.5.
        return t1 * 0.06f + t2 * 0.03f;
    }

    /**
     * LUCK → Critical hit chance addend (0.0–1.0). Diminishing, capped at 25%.
     * Tier 1 (pts  1-20):  +0.35% per pt
     * Tier 2 (pts 21-50):  +0.25% per pt
     * Tier 3 (pts 51-80):  +0.15% per pt
     * Tier 4 (pts 81+):    +0.05% per pt
     * Hard cap: 25% crit chance no matter how much LUCK.
     * 80 LUCK ≈ 19.0%. 200 LUCK ≈ 25% (cap).
     */
    public static float calculateLuckCritChanceBonus(int luck) {
        if (luck <= 0) return 0.0f;
        float bonus = 0.0f;
        // With luck 80: 0.07 + 0.075 + 0.045 = 0.19. The fourth band adds 0.06 by luck 200,
        // reaching the 0.25 cap.
        bonus += Math.min(luck, 20) * 0.0035f;
        if (luck > 20) bonus += Math.min(luck - 20, 30) * 0.0025f;
        if (luck > 50) bonus += Math.min(luck - 50, 30) * 0.0015f;
        if (luck > 80) bonus += (luck - 80) * 0.0005f;
        return Math.min(0.25f, bonus);
    }

    /**
     * LUCK → Critical hit damage bonus.
     * Tier 1 (pts  1-20):  +0.8% per pt
     * Tier 2 (pts 21-50):  +0.5% per pt
     * Tier 3 (pts 51-80):  +0.3% per pt
     * Tier 4 (pts 81+):    +0.15% per pt
     * Hard cap: 60% bonus.
     */
    public static float calculateLuckCritDamageBonus(int luck) {
        if (luck <= 0) return 0.0f;
        float bonus = 0.0f;
        // With luck 80: 0.16 + 0.15 + 0.09 = 0.40. The 0.60 cap is reached from luck 214 upward.
        bonus += Math.min(luck, 20) * 0.008f;
        if (luck > 20) bonus += Math.min(luck - 20, 30) * 0.005f;
        if (luck > 50) bonus += Math.min(luck - 50, 30) * 0.003f;
        if (luck > 80) bonus += (luck - 80) * 0.0015f;
        return Math.min(0.60f, bonus);
    }

    /**
     * LUCK → Lifesteal fraction (0.0–1.0).
     * Exponential decay toward a 6% ceiling.
     */
    public static float calculateLuckLifestealBonus(int luck) {
        if (luck <= 0) return 0.0f;
        // With luck 50: 0.06 * (1 - e^-1) ≈ 0.038. The min only guards the ceiling.
        return (float)Math.min(0.06, 0.06 * (1.0 - Math.exp(-luck * 0.02)));
    }
}
