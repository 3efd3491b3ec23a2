/*
 * Picks the equipment slot a stack is compared in and fetches the player's stack for that slot.
 * getSlotForItem tests armor, then offhand items, then weapons, each group gated by its config
 * flag. The first match wins, and null means no comparison. Type checks use the item from
 * CosmeticTransmogAPI.getEffectiveItem.
 */
package net.dalsavik.equipmentcompare.util;

import net.dalsavik.ancientgear.item.AncientBowItem;
import net.dalsavik.ancientgear.item.AncientCrossbowItem;
import net.dalsavik.ancientgear.item.AncientQuiverItem;
import net.dalsavik.ancientgear.item.AncientTomeItem;
import net.dalsavik.ancientgear.item.AncientWeaponItem;
import net.dalsavik.core.gear.IGearItem;
import net.dalsavik.core.gear.compat.CosmeticTransmogAPI;
import net.dalsavik.equipmentcompare.EquipmentCompareConfig;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1766;
import net.minecraft.class_1770;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1819;
import net.minecraft.class_1820;
import net.minecraft.class_1829;
import net.minecraft.class_1831;
import net.minecraft.class_1835;

public class EquipmentSlotHelper {

    public static class_1304 getSlotForItem(class_1799 stack) {
        // Null or empty stacks map to no slot, so the caller skips the comparison.
        if (stack == null || stack.method_7960()) return null;
        EquipmentCompareConfig config = EquipmentCompareConfig.get();
        // instanceof tests use this effective item, while the method_31574 item tests below use
        // the stack itself.
        class_1792 item = CosmeticTransmogAPI.getEffectiveItem(stack);

        if (config.compareArmor) {
            // Armor items supply their own slot through method_7685.
            if (item instanceof class_1738 armor) return armor.method_7685();
            if (item instanceof class_1770 || stack.method_31574(class_1802.field_8833)) return class_1304.field_6174;
        }
        if (config.compareOffhand) {
            // Custom gear counts as an offhand item when its IGearItem flags report shield, quiver
            // or tome, even if it is none of the listed classes.
            if (item instanceof class_1819 || stack.method_31574(class_1802.field_8255) || stack.method_31574(class_1802.field_8288) ||
                    item instanceof AncientQuiverItem || item instanceof AncientTomeItem ||
                    (item instanceof IGearItem g && (g.isShield() || g.isQuiver() || g.isTome()))) {
                return class_1304.field_6171;
            }
        }
        if (config.compareWeapons) {
            if (item instanceof AncientWeaponItem || item instanceof AncientBowItem || item instanceof AncientCrossbowItem) {
                return class_1304.field_6173;
            }
            // Any stack with modifiers for field_6173 counts as a weapon even when its item type
            // is not in the list below.
            if (!stack.method_7926(class_1304.field_6173).isEmpty()) return class_1304.field_6173;
            if (item instanceof class_1829 || item instanceof class_1766 || item instanceof class_1831 ||
                    item instanceof class_1753 || item instanceof class_1764 || item instanceof class_1835 ||
                    item instanceof class_1787 || item instanceof class_1820) {
                return class_1304.field_6173;
            }
        }
        return null;
    }

    public static class_1799 getEquippedStack(class_1657 player, class_1304 slot) {
        // Null inputs give class_1799.field_8037 instead of null, so the caller can call
        // method_7960 on the result directly.
        if (player == null || slot == null) return class_1799.field_8037;
        return player.method_6118(slot);
    }
}
