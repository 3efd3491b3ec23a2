/*
 * Backs a nine-slot trap container that opens in a 3x3 dispenser-style screen and doubles as the
 * dart supply. consumeOrGetDartType takes one item from the first non-empty slot and picks a dart
 * type by searching that item's lowercased string for keywords. The slot list is saved to and
 * loaded from the block's tag, and is skipped on both sides when the loot-table check reports a
 * loot table.
 */
package net.dalsavik.extrablocks.block.entity;

import net.dalsavik.extrablocks.entity.TrapDartEntity;
import net.minecraft.class_1262;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1716;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2621;
import net.minecraft.class_2680;

public class ConcealedDartTrapBlockEntity extends class_2621 {
    /**
     * The list size must match method_5439, since loading rebuilds the list at that size.
     */
    private class_2371<class_1799> inventory = class_2371.method_10213(9, class_1799.field_8037);

    public ConcealedDartTrapBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.CONCEALED_DART_TRAP, pos, state);
    }

    @Override
    protected class_2561 method_17823() {
        return class_2561.method_43471("container.dalsavik_extrablocks.concealed_dart_trap");
    }

    @Override
    protected class_1703 method_5465(int syncId, class_1661 playerInventory) {
        // 3x3 grid, like a dispenser
        return new class_1716(syncId, playerInventory, this);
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
        return 9;
    }

    /**
     * Slots are scanned from 0 to 8 and only the first non-empty one is used. POISON comes back
     * both when that item matches no keyword and when every slot is empty, so callers cannot tell
     * an empty trap from a poison dart.
     */
    public TrapDartEntity.DartType consumeOrGetDartType() {
        // Consume one item from the first non-empty slot and derive the dart type from its name
        for (int i = 0; i < method_5439(); i++) {
            class_1799 stack = method_5438(i);
            if (!stack.method_7960()) {
                String name = stack.method_7909().toString().toLowerCase();
                TrapDartEntity.DartType type = TrapDartEntity.DartType.POISON;
                // "fire" is tested first, so an item whose name holds both "fire" and "paralyz"
                // yields FIRE; for example, a string containing "fire_charge" gives FIRE and
                // "arrow" gives POISON.
                if (name.contains("fire")) type = TrapDartEntity.DartType.FIRE;
                else if (name.contains("paralyz")) type = TrapDartEntity.DartType.PARALYZING;
                
                // Shrinks the stack held in the slot by one, so a stack of 3 becomes 2; a stack of
                // 1 becomes empty and the next call moves on to a later slot.
                stack.method_7934(1);
                // Marked dirty so the used-up item is saved; otherwise a reload would restore it.
                this.method_5431();
                return type;
            }
        }
        return TrapDartEntity.DartType.POISON;
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // A fresh empty list replaces the old one, so slots missing from the tag come back empty
        // instead of keeping stale items.
        this.inventory = class_2371.method_10213(this.method_5439(), class_1799.field_8037);
        // Items are only read when the loot-table check returns false.
        if (!this.method_11283(nbt)) {
            class_1262.method_5429(nbt, inventory);
        }
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        // Mirrors reading: the item list is only written when the loot-table check returns false.
        if (!this.method_11286(nbt)) {
            class_1262.method_5426(nbt, inventory);
        }
    }
}
