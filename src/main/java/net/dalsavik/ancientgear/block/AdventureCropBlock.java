/*
 * Crop block whose seed and harvest items come from suppliers, read on each call rather than at
 * construction. Using a fully grown crop with world.field_9236 false drops one or two harvest
 * items, sometimes a seed, resets the age to 0 and plays a sound. Crops that are not yet grown
 * fall back to the superclass use handling.
 */
package net.dalsavik.ancientgear.block;

import java.util.function.Supplier;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class AdventureCropBlock extends class_2302 {
    private final Supplier<class_1935> seedItemSupplier;
    private final Supplier<class_1935> dropItemSupplier;

    public AdventureCropBlock(class_4970.class_2251 settings, Supplier<class_1935> seedItemSupplier, Supplier<class_1935> dropItemSupplier) {
        super(settings);
        this.seedItemSupplier = seedItemSupplier;
        this.dropItemSupplier = dropItemSupplier;
    }

    @Override
    protected class_1935 method_9832() {
        // Also read by method_9534 below, so the seed dropped on harvest is always the one this
        // supplier returns.
        return seedItemSupplier.get();
    }

    public class_1935 getHarvestItem() {
        return dropItemSupplier.get();
    }

    // Harvests a fully grown crop on use and resets it so it regrows
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        int age = this.method_9829(state);
        // Uses >= against the maximum from method_9827, so any age at or above it counts as grown.
        boolean isFullyGrown = age >= this.method_9827();

        if (isFullyGrown) {
            // Drops and the age reset happen only when world.field_9236 is false; both sides still
            // return the same result below.
            if (!world.field_9236) {
                // Drop one or two harvest items
                class_1935 drop = getHarvestItem();
                if (drop != null) {
                    // The count is 1 plus method_43048(2), so one or two items spawn at the
                    // block's centre.
                    class_1264.method_5449(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(drop, 1 + world.field_9229.method_43048(2)));
                }

                // Drop a fresh seed with a 40% chance
                class_1935 seed = method_9832();
                if (seed != null && world.field_9229.method_43057() < 0.40f) {
                    class_1264.method_5449(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(seed, 1));
                }

                // Reset back to age 0 to regrow
                world.method_8652(pos, this.method_9828(0), 2);
                // The sound plays after the reset, with a null player argument.
                world.method_8396(null, pos, class_3417.field_17610, class_3419.field_15245, 1.0f, 1.0f);
            }
            // Returned for any grown crop, so the superclass handler never runs once the crop is
            // ripe.
            return class_1269.field_5812;
        }
        // Unripe crops get the default use behaviour of class_2302.
        return super.method_9534(state, world, pos, player, hand, hit);
    }
}
