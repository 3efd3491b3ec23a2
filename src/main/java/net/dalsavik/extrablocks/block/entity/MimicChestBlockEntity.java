/*
 * Gives a trapped chest a 27-slot container that opens in the game's standard nine-by-three chest
 * screen under its own translated title. The slot list is saved to and loaded from the block's
 * tag, and is skipped on both sides when the loot-table check reports a loot table.
 */
package net.dalsavik.extrablocks.block.entity;

import net.minecraft.class_1262;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2621;
import net.minecraft.class_2680;

/**
 * Custom chest-like block entity for booby-trapped chests and mimic interactions.
 */

public class MimicChestBlockEntity extends class_2621 {
    /**
     * 27 slots, matching method_5439 and the three rows of nine that the chest screen shows.
     */
    private class_2371<class_1799> inventory = class_2371.method_10213(27, class_1799.field_8037);

    public MimicChestBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.MIMIC_CHEST, pos, state);
    }

    @Override
    protected class_2561 method_17823() {
        return class_2561.method_43471("container.dalsavik_extrablocks.trapped_chest");
    }

    @Override
    protected class_1703 method_5465(int syncId, class_1661 playerInventory) {
        // The screen reads and writes this block entity's slots directly, so anything moved in the
        // screen changes inventory.
        return class_1707.method_19245(syncId, playerInventory, this);
    }

    @Override
    protected class_2371<class_1799> method_11282() {
        return inventory;
    }

    @Override
    protected void method_11281(class_2371<class_1799> list) {
        this.inventory = list;
    }

    @Override
    public int method_5439() {
        return 27;
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Rebuilt empty before reading, so any slot absent from the tag ends up empty instead of
        // holding old items.
        this.inventory = class_2371.method_10213(this.method_5439(), class_1799.field_8037);
        // Items are only read when the loot-table check returns false.
        if (!this.method_11283(nbt)) {
            class_1262.method_5429(nbt, inventory);
        }
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        // Same check as reading, so a loot-table chest stores no item list.
        if (!this.method_11286(nbt)) {
            class_1262.method_5426(nbt, inventory);
        }
    }
}
