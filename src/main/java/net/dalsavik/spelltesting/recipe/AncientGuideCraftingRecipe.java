/*
 * Crafting recipe that matches a grid holding exactly two stacks, one class_1802.field_8529 stack
 * and one catalyst from a fixed item list or any RuneItem, and turns them into a Patchouli guide
 * book. matches scans every slot once and rejects early on anything extra, and craft builds a
 * fresh result stack that it tags and names. The method_8115 and method_8116 overrides only
 * forward to matches and craft, and SERIALIZER builds instances through the (id, category)
 * constructor.
 */
package net.dalsavik.spelltesting.recipe;

import net.dalsavik.spelltesting.rune.RuneItem;
import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1866;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_7710;
import net.minecraft.class_7923;
import net.minecraft.class_8566;

public class AncientGuideCraftingRecipe extends class_1852 {
    public static final class_1866<AncientGuideCraftingRecipe> SERIALIZER =
        new class_1866<>(AncientGuideCraftingRecipe::new);

    public AncientGuideCraftingRecipe(class_2960 id, class_7710 category) {
        super(id, category);
    }

    public boolean matches(class_8566 inventory, class_1937 world) {
        // Each flag can be claimed once, so a second book or a second catalyst stack fails the
        // whole match.
        boolean hasBook = false;
        boolean hasCatalyst = false;
        int count = 0;

        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                count++;
                // The else-if order means a book seen after hasBook is set falls through to the
                // catalyst check and then to rejection.
                if (!hasBook && stack.method_31574(class_1802.field_8529)) {
                    hasBook = true;
                } else if (!hasCatalyst && (
                    stack.method_31574(class_1802.field_8759) ||
                    stack.method_31574(class_1802.field_27063) ||
                    stack.method_31574(class_1802.field_8477) ||
                    stack.method_31574(class_1802.field_8687) ||
                    stack.method_31574(class_1802.field_8662) ||
                    stack.method_31574(class_1802.field_8449) ||
                    stack.method_7909() instanceof RuneItem
                )) {
                    hasCatalyst = true;
                } else {
                    // Any stack that is neither an unclaimed book nor an unclaimed catalyst ends
                    // the scan with false.
                    return false;
                }
            }
        }

        // count tallies slots, not items, so one stack of several books still counts once; three
        // filled slots fail here.
        return count == 2 && hasBook && hasCatalyst;
    }

    public class_1799 craft(class_8566 inventory, class_5455 registryManager) {
        // The item is looked up by Patchouli's id, and if that yields an empty stack the plain
        // book item is used instead.
        class_1799 guide = new class_1799((class_1935) class_7923.field_41178.method_10223(new class_2960("patchouli", "guide_book")));
        if (guide.method_7960()) {
            guide = new class_1799(class_1802.field_8529);
        }
        // A fresh tag replaces any tag on the stack and names the book this result opens.
        class_2487 nbt = new class_2487();
        nbt.method_10582("patchouli:book", "dalsavik_core:ancient_guide");
        guide.method_7980(nbt);
        // The name string carries its own section-sign colour code as well as the formatting
        // applied to it.
        guide.method_7977(class_2561.method_43470("§dChronicles of the Ancient Realm").method_27692(class_124.field_1076));
        return guide;
    }

    @Override
    public boolean method_8113(int width, int height) {
        // Any grid with room for the two ingredients qualifies: 1x2 gives 2 and passes, 1x1 gives
        // 1 and fails.
        return width * height >= 2;
    }

    @Override
    public class_1865<?> method_8119() {
        return SERIALIZER;
    }

    @Override
    public class_1799 method_8116(class_8566 inventory, class_5455 registryManager) {
        return craft((class_8566) inventory, registryManager);
    }

    public boolean method_8115(class_8566 inventory, class_1937 world) {
        return matches((class_8566) inventory, world);
    }
}
