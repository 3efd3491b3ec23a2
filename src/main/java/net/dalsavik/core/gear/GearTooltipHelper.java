/*
 * Builds the gear section of a tooltip by appending lines in a fixed order to the caller's list.
 * The tier and kind lines need only the IGearItem. The quality, stat roll and unique lines need a
 * real stack, which is read through QualityHelper, StatRollHelper and UniquePassiveRegistry.
 */
package net.dalsavik.core.gear;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

/**
 * The shared gear lines of a tooltip: tier and kind, level requirement, quality stars, the stat
 * roll once rolled, and the unique passive with its lore.
 */
public class GearTooltipHelper {

    public static void appendGearTooltip(class_1799 stack, IGearItem gear, List<class_2561> tooltip) {
        if (gear == null || tooltip == null) return;
        // A gear item that reports no tier is shown as TIER_1 rather than skipped.
        GearTier tier = gear.getTier() != null ? gear.getTier() : GearTier.TIER_1;

        String kind;
        // The kind is picked in priority order: weapon type, then armor class set, then archetype
        // name, else "Trinket". A set therefore hides the archetype, and a two-handed type gets "
        // (Two-Handed)".
        if (gear.getWeaponType() != null) {
            WeaponType type = gear.getWeaponType();
            kind = type.displayName + (type.isTwoHanded() ? " (Two-Handed)" : "");
        } else if (gear.getSubSet() != null) {
            kind = gear.getSubSet().displayName;
        } else if (gear.getArmorArchetype() != null) {
            String name = gear.getArmorArchetype().name().toLowerCase(Locale.ROOT);
            // Only the first letter of the lower-cased enum name is raised, so a constant named
            // ABC_DEF would read "Abc_def Armor".
            kind = Character.toUpperCase(name.charAt(0)) + name.substring(1) + " Armor";
        } else {
            kind = "Trinket";
        }
        tooltip.add(class_2561.method_43470("Tier " + (tier.tierNumber + 1) + " • " + kind).method_27692(tier.formatting));
        tooltip.add(class_2561.method_43470("Requires Level " + tier.requiredLevel).method_27692(class_124.field_1080));

        // With no stack, or an empty one, only the two header lines are added, so item-only
        // callers still get tier and level.
        if (stack == null || stack.method_7960()) return;
        QualityHelper.appendQualityTooltip(stack, tooltip);

        // The key is checked before getStatRoll is called, because getStatRoll writes a fresh roll
        // onto a stack that has data but no roll. Drawing a tooltip therefore never rolls.
        if (stack.method_7985() && stack.method_7969().method_10545("GearStatRoll")) {
            // The multiplier becomes a whole percent. A roll of 0.96 gives 96 and takes the second
            // colour; anything from 1.0 up gives 100 or more and takes the first.
            int pct = Math.round(StatRollHelper.getStatRoll(stack, tier) * 100.0f);
            class_124 color = pct >= 100 ? class_124.field_1060 : class_124.field_1061;
            tooltip.add(class_2561.method_43470("Stat Roll: ").method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(pct + "%").method_27692(color)));
        }

        UniquePassiveRegistry.UniqueEntry unique = UniquePassiveRegistry.getEntry(stack);
        if (unique != null) {
            tooltip.add(class_2561.method_43470("✦ " + unique.passiveTitle()).method_27692(class_124.field_1065));
            // Lore is looked up only for unique items. A missing, empty or non-string result adds
            // no lore line.
            String lore = customLore(gear);
            if (lore != null && !lore.isEmpty()) {
                tooltip.add(class_2561.method_43470("\"" + lore + "\"").method_27692(class_124.field_1063));
            }
        }
    }

    /**
     * Unique items carry their lore in a public getCustomLore() method of their own class.
     */
    private static String customLore(IGearItem gear) {
        try {
            java.lang.reflect.Method method = gear.getClass().getMethod("getCustomLore");
            method.setAccessible(true);
            Object lore = method.invoke(gear);
            return lore instanceof String s ? s : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
