/*
 * Defines a recipe extending class_1852 that would turn a full stack of one material, with or
 * without a blank card, into a collectible card whose id comes from the material's registry path.
 * The overrides at the end pass matching, crafting and remainder handling to matches, craft and
 * getRemainder; matches returns false and craft returns class_1799.field_8037. findRecipeMatch
 * holds the layout rules, resolveCardIdFromItem the id lookup, and getRemainder clears the
 * material slot for the small layouts.
 */
package net.dalsavik.ancientcards.recipe;

import net.dalsavik.ancientcards.card.CardRegistry;
import net.dalsavik.ancientcards.item.CollectibleCardItem;
import net.dalsavik.ancientcards.item.ModCardItems;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1866;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_7710;
import net.minecraft.class_7923;
import net.minecraft.class_8566;

public class CardInfusionRecipe extends class_1852 {

    /**
     * The serializer builds instances through the (id, category) constructor, so the recipe
     * carries no data of its own.
     */
    public static final class_1865<CardInfusionRecipe> SERIALIZER =
            new class_1866<>(CardInfusionRecipe::new);

    public CardInfusionRecipe(class_2960 id, class_7710 category) {
        super(id, category);
    }

    // Matching is switched off, so this recipe never produces a result.
    public boolean matches(class_8566 inventory, class_1937 world) {
        return false;
    }

    public class_1799 craft(class_8566 inventory, class_5455 registryAccess) {
        return class_1799.field_8037;
    }

    private class_1799 findRecipeMatch(class_8566 inventory) {
        int blankCardCount = 0;
        class_1799 materialStack = class_1799.field_8037;
        int totalNonEmptySlots = 0;

        // Blank cards are counted and the first other stack becomes the material; any later
        // non-blank stack that fails method_31577 against it ends the match with no result.
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                totalNonEmptySlots++;
                if (stack.method_31574(ModCardItems.BLANK_CARD)) {
                    blankCardCount++;
                } else if (materialStack.method_7960()) {
                    materialStack = stack;
                } else if (!class_1799.method_31577(materialStack, stack)) {
                    return class_1799.field_8037;
                }
            }
        }

        // At least one non-blank stack is needed, so blank cards on their own give nothing.
        if (materialStack.method_7960()) return class_1799.field_8037;

        // Layout one is a lone material stack whose count reaches its item's method_7882 value,
        // for example 64 of 64.
        if (blankCardCount == 0 && totalNonEmptySlots == 1) {
            int maxCount = materialStack.method_7909().method_7882();
            if (materialStack.method_7947() >= maxCount) {
                String cardId = resolveCardIdFromItem(materialStack);
                if (cardId != null) {
                    return CollectibleCardItem.createCardStack(ModCardItems.COLLECTIBLE_CARD, cardId, false);
                }
            }
        }

        // Layout two is one blank card beside such a full material stack.
        if (blankCardCount == 1 && totalNonEmptySlots == 2) {
            int maxCount = materialStack.method_7909().method_7882();
            if (materialStack.method_7947() >= maxCount) {
                String cardId = resolveCardIdFromItem(materialStack);
                if (cardId != null) {
                    return CollectibleCardItem.createCardStack(ModCardItems.COLLECTIBLE_CARD, cardId, false);
                }
            }
        }

        // Layout three is one blank card plus eight matching material stacks filling a grid of at
        // least nine slots, and here stack counts are not checked; two blank cards fit no layout.
        if (blankCardCount == 1 && totalNonEmptySlots == 9 && inventory.method_5439() >= 9) {
            String cardId = resolveCardIdFromItem(materialStack);
            if (cardId != null) {
                return CollectibleCardItem.createCardStack(ModCardItems.COLLECTIBLE_CARD, cardId, false);
            }
        }

        return class_1799.field_8037;
    }

    // For the single-material layouts the whole material stack is consumed by clearing its slot.
    public class_2371<class_1799> getRemainder(class_8566 input) {
        class_2371<class_1799> remainder = class_2371.method_10213(input.method_5439(), class_1799.field_8037);
        
        int totalNonEmpty = 0;
        int blankCardCount = 0;
        int materialSlot = -1;

        // The last non-blank slot wins as materialSlot; blank cards are counted, but the clearing
        // condition below ignores that count.
        for (int i = 0; i < input.method_5439(); i++) {
            class_1799 s = input.method_5438(i);
            if (!s.method_7960()) {
                totalNonEmpty++;
                if (s.method_31574(ModCardItems.BLANK_CARD)) {
                    blankCardCount++;
                } else {
                    materialSlot = i;
                }
            }
        }

        // Two blank cards with no material leave materialSlot at -1, so nothing is cleared, and
        // the nine-slot layout is left untouched here.
        if ((totalNonEmpty == 1 || totalNonEmpty == 2) && materialSlot >= 0) {
            input.method_5447(materialSlot, class_1799.field_8037);
        }

        // The list was filled with class_1799.field_8037 and is never changed, so every entry is
        // that value.
        return remainder;
    }

    @Override
    public boolean method_8113(int width, int height) {
        // Any grid with at least one slot fits; for example 1x1 gives 1 >= 1, while a zero width
        // gives 0 and fails.
        return width * height >= 1;
    }

    @Override
    public class_1865<?> method_8119() {
        return SERIALIZER;
    }

    public static String resolveCardIdFromItem(class_1799 stack) {
        if (stack == null || stack.method_7960()) return null;
        class_1792 item = stack.method_7909();
        class_2960 id = class_7923.field_41178.method_10221(item);
        // The lower-cased registry path is tried first, then the path with "card_" in front, then
        // the table below, and each candidate is returned only if CardRegistry knows it.
        String path = id.method_12832().toLowerCase();
        if (CardRegistry.getCard(path) != null) return path;
        if (CardRegistry.getCard("card_" + path) != null) return "card_" + path;
        // Several items share one target: if neither "oak_log" nor "card_oak_log" is registered,
        // "oak_log" maps to "oak_planks", and mapped names are not retried with the "card_"
        // prefix.
        String mapped = switch (path) {
            case "beef", "cooked_beef" -> "beef";
            case "porkchop", "cooked_porkchop" -> "porkchop";
            case "chicken", "cooked_chicken" -> "chicken";
            case "mutton", "cooked_mutton" -> "white_wool";
            case "amethyst_shard" -> "amethyst_shard";
            case "ancient_debris" -> "ancient_debris";
            case "netherite_ingot" -> "netherite_ingot";
            case "oak_planks", "oak_log", "oak_wood" -> "oak_planks";
            case "birch_planks", "birch_log", "birch_wood" -> "birch_planks";
            case "spruce_planks", "spruce_log", "spruce_wood" -> "spruce_planks";
            case "jungle_planks", "jungle_log", "jungle_wood" -> "jungle_planks";
            case "acacia_planks", "acacia_log", "acacia_wood" -> "acacia_planks";
            case "dark_oak_planks", "dark_oak_log", "dark_oak_wood" -> "dark_oak_planks";
            case "mangrove_planks", "mangrove_log", "mangrove_wood" -> "mangrove_planks";
            case "cherry_planks", "cherry_log", "cherry_wood" -> "cherry_planks";
            case "bamboo_planks", "bamboo_block", "bamboo" -> "bamboo_planks";
            case "crimson_planks", "crimson_stem" -> "crimson_forest";
            case "warped_planks", "warped_stem" -> "warped_forest";
            default -> null;
        };
        // An unmapped path, or a mapped id missing from the registry, gives null, which
        // findRecipeMatch treats as no result.
        if (mapped != null && CardRegistry.getCard(mapped) != null) return mapped;
        return null;
    }

    @Override
    public class_2371<class_1799> method_8111(class_8566 inventory) {
        return getRemainder(inventory);
    }

    @Override
    public class_1799 method_8116(class_8566 inventory, class_5455 registryAccess) {
        return craft(inventory, registryAccess);
    }

    @Override
    public boolean method_8115(class_8566 inventory, class_1937 world) {
        return matches(inventory, world);
    }
}
