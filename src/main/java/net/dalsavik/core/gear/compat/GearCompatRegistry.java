/*
 * Gives every stack a gear tier, so tier-based stat rolls can run on items that are not part of
 * the gear system.
 */
package net.dalsavik.core.gear.compat;

import net.dalsavik.core.gear.GearTier;
import net.dalsavik.core.gear.IGearItem;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Places gear from outside the tier system on the tier ladder, so stat rolls work for any item.
 */
public class GearCompatRegistry {

    /**
     * Gear items report their own tier (through the transmog source, if any). Other items are
     * judged by the material in their id: netherite is TIER_4, diamond TIER_3, iron TIER_2 and
     * everything else, null included, TIER_1.
     */
    public static GearTier inferTier(class_1799 stack) {
        // Empty stacks take the lowest tier before any registry lookup.
        if (stack == null || stack.method_7960()) return GearTier.TIER_1;
        class_1792 item = CosmeticTransmogAPI.getEffectiveItem(stack);
        // A gear item with no tier falls through to the id check.
        if (item instanceof IGearItem gear && gear.getTier() != null) return gear.getTier();

        class_2960 id = class_7923.field_41178.method_10221(item);
        if (id == null) return GearTier.TIER_1;
        String path = id.method_12832();
        // Checks run from the highest tier down, so an id naming both diamond and iron gets
        // TIER_3. "iron_sword" gives TIER_2 and "wooden_sword" gives TIER_1.
        if (path.contains("netherite")) return GearTier.TIER_4;
        if (path.contains("diamond")) return GearTier.TIER_3;
        if (path.contains("iron")) return GearTier.TIER_2;
        return GearTier.TIER_1;
    }
}
