package net.dalsavik.ancientgemcraft.recipe;

import net.dalsavik.ancientgemcraft.item.TrinketRingItem;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1866;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_7710;
import net.minecraft.class_7923;
import net.minecraft.class_8566;

/**
 * RingInsettingRecipe — handles socketing a gem into an empty setting ring.
 *
 * Detects: TrinketRingItem (with GemAffinity.NONE, i.e. not yet set) + a compatible Trinket Gem.
 * Produces: The appropriate gemset ring item, or the base ring with the gem recorded in NBT.
 *
 * Recipe grid: place the empty ring in ANY slot, and the matching gem in ANY other slot.
 */
public class RingInsettingRecipe extends class_1852 {
    public static final class_1865<RingInsettingRecipe> SERIALIZER =
            new class_1866<>(RingInsettingRecipe::new);

    public RingInsettingRecipe(class_2960 id, class_7710 category) {
        super(id, category);
    }

    public boolean matches(class_8566 inv, class_1937 world) {
        // matches and craft both go through findMatch, so the preview and the crafted result
        // always agree.
        return !findMatch(inv).method_7960();
    }

    public class_1799 craft(class_8566 inv, class_5455 registryManager) {
        return findMatch(inv);
    }

    @Override
    public boolean method_8113(int width, int height) {
        // A match always needs one ring slot and one gem slot, so grids smaller than two slots can
        // never match.
        return width * height >= 2;
    }

    @Override
    public class_1865<?> method_8119() {
        return SERIALIZER;
    }

    /**
     * Locates one empty TrinketRing and one compatible Gem in the grid.
     * Returns the output ItemStack or empty if no match.
     */
    private class_1799 findMatch(class_8566 inv) {
        class_1799 ringStack = class_1799.field_8037;
        class_1799 gemStack = class_1799.field_8037;
        // Counts every non-empty slot. It must end at exactly 2, so any extra item rejects the
        // grid.
        int count = 0;

        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_7960()) continue;
            count++;

            // Only an unset ring counts: affinity NONE and no inset gem recorded. An already-set
            // ring falls through to the gem check and then rejects the grid as an unexpected item.
            if (stack.method_7909() instanceof TrinketRingItem tring
                    && tring.getGem() == TrinketRingItem.GemAffinity.NONE
                    && !TrinketRingItem.hasInsetGem(stack)) {
                if (!ringStack.method_7960()) return class_1799.field_8037; // multiple rings
                ringStack = stack;
            } else if (TrinketRingItem.isGemItem(stack.method_7909())) {
                if (!gemStack.method_7960()) return class_1799.field_8037; // multiple gems
                gemStack = stack;
            } else {
                return class_1799.field_8037; // unexpected item
            }
        }

        // Requires exactly one ring and one gem, with nothing else in the grid.
        if (count != 2 || ringStack.method_7960() || gemStack.method_7960()) {
            return class_1799.field_8037;
        }

        // Build the output
        TrinketRingItem ringItem = (TrinketRingItem) ringStack.method_7909();
        // Null means this gem has no dedicated ring item, so the code falls back to recording the
        // gem on the base ring.
        class_1792 socketedRing = ringItem.getSocketedRingForGem(gemStack.method_7909());
        if (socketedRing != null) {
            // The output is always a single ring, whatever the size of the input stack.
            class_1799 output = new class_1799(socketedRing, 1);
            // carry over the original ring's NBT (including quality)
            if (ringStack.method_7985()) {
                output.method_7980(ringStack.method_7969().method_10553());
            }
            return output;
        }

        // No dedicated socketed ring: keep the base ring and record the gem in NBT.
        class_1799 output = ringStack.method_7972();
        // Forced to one so that a stacked ring in the grid yields one ring.
        output.method_7939(1);
        class_2487 nbt = output.method_7948();
        // Stores the gem's registry id as a string, alongside its display name, on the ring's tag.
        nbt.method_10582("InsetGem", class_7923.field_41178.method_10221(gemStack.method_7909()).toString());
        nbt.method_10582("InsetGemName", gemStack.method_7964().getString());
        return output;
    }

    @Override
    public class_1799 method_8116(class_8566 inv, class_5455 registryManager) {
        return craft(inv, registryManager);
    }

    @Override
    public boolean method_8115(class_8566 inv, class_1937 world) {
        return matches(inv, world);
    }
}
