/*
 * Upgrades a backpack by one tier in a crafting grid. matches accepts exactly one BackpackItem
 * plus one or more copies of a single other item, then checks that item against the two materials
 * allowed for the backpack's tier. craft builds a stack of the next-tier backpack from
 * getTargetBackpack and carries over any data on the input. The override methods at the end
 * delegate to matches and craft and link the recipe to its serializer.
 */
package net.dalsavik.backpack.recipe;

import net.dalsavik.backpack.item.BackpackItem;
import net.dalsavik.backpack.item.BackpackTier;
import net.dalsavik.backpack.item.ModItems;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_7710;
import net.minecraft.class_8566;

public class BackpackUpgradeRecipe extends class_1852 {

    public BackpackUpgradeRecipe(class_2960 id, class_7710 category) {
        super(id, category);
    }

    public boolean matches(class_8566 inventory, class_1937 world) {
        class_1799 backpack = class_1799.field_8037;
        class_1792 materialItem = null;
        int materialCount = 0;

        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960()) continue;

            if (stack.method_7909() instanceof BackpackItem) {
                if (!backpack.method_7960()) return false;
                backpack = stack;
            } else {
                // The first non-backpack item fixes the material, and any different item rejects
                // the grid. The number of copies doesn't matter, so one or eight of the same
                // material both match.
                if (materialItem == null) {
                    materialItem = stack.method_7909();
                } else if (materialItem != stack.method_7909()) {
                    return false;
                }
                materialCount++;
            }
        }

        // A lone backpack, or material with no backpack, fails here.
        if (backpack.method_7960() || materialItem == null || materialCount == 0) return false;

        // The cast holds because backpack is only assigned from stacks whose item is a
        // BackpackItem.
        BackpackItem bpItem = (BackpackItem) backpack.method_7909();
        return isValidUpgrade(bpItem.getTier(), materialItem);
    }

    private static boolean isValidUpgrade(BackpackTier tier, class_1792 material) {
        // Any tier other than these four falls to default, so a backpack of another tier can't be
        // upgraded.
        return switch (tier) {
            case LEATHER -> material == class_1802.field_27022 || material == class_1802.field_27071;
            case COPPER -> material == class_1802.field_8620 || material == class_1802.field_8773;
            case IRON -> material == class_1802.field_8695 || material == class_1802.field_8494;
            case GOLD -> material == class_1802.field_8477 || material == class_1802.field_8603;
            default -> false;
        };
    }

    /**
     * The chain runs LEATHER to COPPER to IRON to GOLD to the DIAMOND backpack. Each tier that
     * isValidUpgrade accepts needs a target here, or craft returns field_8037.
     */
    private static BackpackItem getTargetBackpack(BackpackTier tier) {
        return switch (tier) {
            case LEATHER -> ModItems.COPPER_BACKPACK;
            case COPPER -> ModItems.IRON_BACKPACK;
            case IRON -> ModItems.GOLD_BACKPACK;
            case GOLD -> ModItems.DIAMOND_BACKPACK;
            default -> null;
        };
    }

    public class_1799 craft(class_8566 inventory, class_5455 registryManager) {
        class_1799 backpack = class_1799.field_8037;
        class_1792 materialItem = null;

        // Unlike matches, this loop keeps the last backpack and the last material without
        // rejecting mixes, so it depends on matches having run first.
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960()) continue;
            if (stack.method_7909() instanceof BackpackItem) {
                backpack = stack;
            } else {
                materialItem = stack.method_7909();
            }
        }

        if (backpack.method_7960() || materialItem == null) return class_1799.field_8037;
        BackpackItem bpItem = (BackpackItem) backpack.method_7909();
        if (!isValidUpgrade(bpItem.getTier(), materialItem)) return class_1799.field_8037;

        BackpackItem targetItem = getTargetBackpack(bpItem.getTier());
        if (targetItem == null) return class_1799.field_8037;

        class_1799 result = new class_1799(targetItem);
        // When the input reports data (method_7985), that data is put on the new stack, so what
        // the old backpack stored follows it to the higher tier instead of starting fresh.
        if (backpack.method_7985()) {
            result.method_7980(backpack.method_7969().method_10553());
        }
        return result;
    }

    @Override
    public boolean method_8113(int width, int height) {
        // A 2-cell grid is the minimum, with room for one backpack and one material.
        return width * height >= 2;
    }

    @Override
    public class_1865<?> method_8119() {
        return ModRecipes.BACKPACK_UPGRADE_SERIALIZER;
    }

    @Override
    public class_1799 method_8116(class_8566 inventory, class_5455 registryManager) {
        return craft(inventory, registryManager);
    }

    @Override
    public boolean method_8115(class_8566 inventory, class_1937 world) {
        return matches(inventory, world);
    }
}
