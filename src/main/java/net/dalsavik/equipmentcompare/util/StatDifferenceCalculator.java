/*
 * Builds the lines that show how a hovered stack differs from an equipped one. For each attribute
 * in either stack's modifiers for the slot, values are summed into an additive total (operation
 * field_6328) and a total for all other operations, and each difference above a threshold becomes
 * one line. A MaxSockets difference adds one more line. A blank line and a header are put first
 * only when some line was produced; otherwise the list is empty.
 */
package net.dalsavik.equipmentcompare.util;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

public class StatDifferenceCalculator {

    private static Multimap<class_1320, class_1322> getModifiers(class_1799 stack, class_1304 slot) {
        // An empty map for missing input makes the per-attribute loops run zero times rather than
        // fail.
        if (stack == null || stack.method_7960() || slot == null) return ImmutableMultimap.of();
        return stack.method_7926(slot);
    }

    public static List<class_2561> calculateDifferentials(class_1799 hovered, class_1799 equipped, class_1304 slot) {
        List<class_2561> lines = new ArrayList<>();
        // Null input yields an empty list, which the caller appends without effect.
        if (hovered == null || equipped == null || slot == null) return lines;

        Multimap<class_1320, class_1322> hoveredMods = getModifiers(hovered, slot);
        Multimap<class_1320, class_1322> equippedMods = getModifiers(equipped, slot);

        // The union holds no duplicates and keeps the hovered stack's attributes first, then
        // equipped-only ones, which fixes the order of the output lines.
        Set<class_1320> allAttrs = new LinkedHashSet<>();
        allAttrs.addAll(hoveredMods.keySet());
        allAttrs.addAll(equippedMods.keySet());

        boolean hasAnyDiff = false;

        for (class_1320 attr : allAttrs) {
            // Totals restart for each attribute so sums never mix across attributes.
            double hovAdd = 0.0, eqAdd = 0.0;
            double hovMult = 0.0, eqMult = 0.0;

            // Sums modifier values, split into additive and multiplicative parts
            for (class_1322 m : hoveredMods.get(attr)) {
                // Every operation other than field_6328 goes into the Mult total, so different
                // non-additive operations are summed together.
                if (m.method_6182() == class_1322.class_1323.field_6328) {
                    hovAdd += m.method_6186();
                } else {
                    hovMult += m.method_6186(); // Percentage value (e.g. 0.10 for +10%)
                }
            }
            for (class_1322 m : equippedMods.get(attr)) {
                if (m.method_6182() == class_1322.class_1323.field_6328) {
                    eqAdd += m.method_6186();
                } else {
                    eqMult += m.method_6186();
                }
            }

            String attrName = getAttributeName(attr);

            // 1. Difference in Flat/Base Numerical Stat
            double diffAdd = hovAdd - eqAdd;
            // Differences of 0.005 or less count as equal; hovAdd 7.0 and eqAdd 5.5 give 1.5,
            // shown as "  + 1.5" followed by the name.
            if (Math.abs(diffAdd) > 0.005) {
                hasAnyDiff = true;
                boolean isPositive = diffAdd > 0;
                class_124 color = isPositive ? class_124.field_1060 : class_124.field_1061;
                // The sign is carried by the symbol alone, and the value is printed as an absolute
                // number.
                String symbol = isPositive ? "  + " : "  - ";

                String valStr;
                // Format percentages correctly (e.g. critical_chance -> +4.5%, lifesteal -> +5.0%)
                if (isPercentageAttribute(attr)) {
                    // Percentage attributes scale by 100, so 0.045 prints "4.5%"; Locale.ROOT
                    // keeps the dot as decimal separator regardless of the user's locale.
                    valStr = String.format(Locale.ROOT, "%.1f%%", Math.abs(diffAdd) * 100.0);
                } else {
                    valStr = String.format(Locale.ROOT, "%.1f", Math.abs(diffAdd));
                }

                lines.add(class_2561.method_43470(symbol + valStr + " " + attrName)
                        .method_27692(color));
            }

            // 2. Difference in Percentage Attribute Delta
            double diffMult = hovMult - eqMult;
            // Non-additive differences of at least 0.1% show, always as a percentage: hovMult 0.10
            // and eqMult 0.05 print "  + 5.0%".
            if (Math.abs(diffMult) > 0.001) {
                hasAnyDiff = true;
                boolean isPositive = diffMult > 0;
                class_124 color = isPositive ? class_124.field_1060 : class_124.field_1061;
                String symbol = isPositive ? "  + " : "  - ";
                String valStr = String.format(Locale.ROOT, "%.1f%%", Math.abs(diffMult) * 100.0);

                lines.add(class_2561.method_43470(symbol + valStr + " " + attrName)
                        .method_27692(color));
            }
        }

        // Difference in Custom Socket Slots
        int hSockets = hovered.method_7985() ? hovered.method_7969().method_10550("MaxSockets") : 0;
        int eqSockets = equipped.method_7985() ? equipped.method_7969().method_10550("MaxSockets") : 0;
        int socketDiff = hSockets - eqSockets;
        if (socketDiff != 0) {
            hasAnyDiff = true;
            boolean isPositive = socketDiff > 0;
            class_124 color = isPositive ? class_124.field_1060 : class_124.field_1061;
            String symbol = isPositive ? "  + " : "  - ";
            lines.add(class_2561.method_43470(symbol + Math.abs(socketDiff) + " Socket" + (Math.abs(socketDiff) > 1 ? "s" : ""))
                    .method_27692(color));
        }

        // Both lines are inserted at index 0, header first, so the final order is blank line,
        // header, then differences.
        if (hasAnyDiff) {
            // Prepend an empty separator line and a header
            lines.add(0, class_2561.method_43470("Stat Differential (Hovered vs Equipped):").method_27692(class_124.field_1075));
            lines.add(0, class_2561.method_43473());
        }

        return lines;
    }

    /**
     * Substring test on the lowercased method_26830 key; it only affects additive differences,
     * since non-additive ones are always printed as percentages.
     */
    private static boolean isPercentageAttribute(class_1320 attr) {
        if (attr == null) return false;
        String key = attr.method_26830().toLowerCase();
        return key.contains("critical_chance") || key.contains("critical_damage") || key.contains("evasion") ||
                key.contains("block_chance") || key.contains("elemental_resistance") || key.contains("damage_reflection") ||
                key.contains("cooldown_reduction") || key.contains("lifesteal") || key.contains("armor_penetration") ||
                key.contains("spell_damage") || key.contains("bonus_experience");
    }

    /**
     * The first matching substring wins, which is why armor_toughness and armor_penetration are
     * tested before the plain armor check that would also match them.
     */
    private static String getAttributeName(class_1320 attr) {
        if (attr == null) return "Unknown Stat";
        String key = attr.method_26830().toLowerCase();

        if (key.contains("attack_damage")) return "Attack Damage";
        if (key.contains("attack_speed")) return "Attack Speed";
        if (key.contains("armor_toughness")) return "Armor Toughness";
        if (key.contains("armor_penetration")) return "Armor Penetration";
        if (key.contains("armor")) return "Armor";
        if (key.contains("max_health")) return "Max Health";
        if (key.contains("movement_speed")) return "Movement Speed";
        if (key.contains("knockback_resistance")) return "Knockback Res";
        if (key.contains("luck")) return "Luck";
        if (key.contains("critical_chance")) return "Critical Chance";
        if (key.contains("critical_damage")) return "Critical Damage";
        if (key.contains("spell_damage")) return "Spell Damage";
        if (key.contains("max_mana")) return "Max Mana";
        if (key.contains("lifesteal")) return "Lifesteal";
        if (key.contains("armor_penetration")) return "Armor Penetration";
        if (key.contains("attack_reach")) return "Attack Reach";
        if (key.contains("evasion")) return "Evasion (Dodge)";
        if (key.contains("block_chance")) return "Block Chance";
        if (key.contains("elemental_resistance")) return "Elemental Resist";
        if (key.contains("damage_reflection")) return "Damage Reflection";
        if (key.contains("cooldown_reduction")) return "Cooldown Reduction";
        if (key.contains("mana_regen")) return "Mana Regen";
        if (key.contains("health_regen")) return "Health Regen";
        if (key.contains("shield_efficiency")) return "Shield Efficiency";
        if (key.contains("projectile_speed")) return "Projectile Speed";
        if (key.contains("ranged_damage")) return "Ranged Damage";
        if (key.contains("strength")) return "Strength";
        if (key.contains("dexterity")) return "Dexterity";
        if (key.contains("intelligence")) return "Intelligence";
        if (key.contains("wisdom")) return "Wisdom";
        if (key.contains("vitality")) return "Vitality";

        // Fallback: the translated text is used when it is non-empty and differs from the raw key;
        // otherwise the lowercased key is shown.
        class_2561 trans = class_2561.method_43471(attr.method_26830());
        String text = trans.getString();
        return (text != null && !text.equals(attr.method_26830()) && !text.isEmpty()) ? text : key;
    }
}
