// Stand-in for Minecraft 1.20.1 (intermediary names): Slot.
package net.minecraft;

public class class_1735 {
    /** index: the slot's index inside its inventory. */
    private final int index;
    /** inventory. */
    public final class_1263 field_7871;
    /** id: the slot's index inside its screen handler, set by addSlot. */
    public int field_7874;
    /** y. */
    public final int field_7872;
    /** x. */
    public final int field_7873;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    /** onQuickTransfer: calls onCrafted with the count moved. */
    public void method_7670(class_1799 newItem, class_1799 original) {
        int moved = original.method_7947() - newItem.method_7947();
        if (moved > 0) {
            this.onCrafted(original, moved);
        }
    }

    /** Hook for result slots: a number of items were crafted out of this slot. */
    protected void onCrafted(class_1799 stack, int amount) {
    }

    /** onTakeItem. */
    public void method_7667(class_1657 player, class_1799 stack) {
        this.method_7668();
    }

    /** canInsert. */
    public boolean method_7680(class_1799 stack) {
        return true;
    }

    /** getStack. */
    public class_1799 method_7677() {
        return this.field_7871.method_5438(this.index);
    }

    /** hasStack. */
    public boolean method_7681() {
        return !this.method_7677().method_7960();
    }

    /** setStack: puts the stack into the inventory and marks the slot dirty. */
    public void method_48931(class_1799 stack) {
        this.field_7871.method_5447(this.index, stack);
        this.method_7668();
    }

    /** markDirty. */
    public void method_7668() {
        this.field_7871.method_5431();
    }

    /** getMaxItemCount. */
    public int method_7675() {
        return this.field_7871.method_5444();
    }

    /** getMaxItemCount(stack). */
    public int method_7676(class_1799 stack) {
        return Math.min(this.method_7675(), stack.method_7914());
    }

    /** takeStack: up to the amount out of the inventory slot. */
    public class_1799 method_7671(int amount) {
        return this.field_7871.method_5434(this.index, amount);
    }

    /** canTakeItems. */
    public boolean method_7674(class_1657 player) {
        return true;
    }

    /** isEnabled. */
    public boolean method_7682() {
        return true;
    }

    /** getIndex. */
    public int method_34266() {
        return this.index;
    }

    /** merges up to count items into this slot; returns what is left. */
    public class_1799 insertStack(class_1799 stack, int count) {
        if (stack.method_7960() || !this.method_7680(stack)) {
            return stack;
        }
        class_1799 current = this.method_7677();
        int amount = Math.min(Math.min(count, stack.method_7947()), this.method_7676(stack) - current.method_7947());
        if (amount <= 0) {
            return stack;
        }
        if (current.method_7960()) {
            this.method_48931(stack.method_7971(amount));
        } else if (class_1799.method_31577(current, stack)) {
            stack.method_7934(amount);
            current.method_7933(amount);
            this.method_48931(current);
        }
        return stack;
    }

    /** takes up to min(amount, max) items if the player may take them. */
    public class_1799 takeStackRange(int min, int max, class_1657 player) {
        // Unlike Minecraft, this skips the check that refuses a partial take from a slot that
        // forbids one, and it never calls onTakeItem on the taken stack, so take hooks such as a
        // result slot's do not run.
        if (!this.method_7674(player)) {
            return class_1799.field_8037;
        }
        min = Math.min(min, max);
        class_1799 taken = this.method_7671(min);
        if (taken.method_7960()) {
            return class_1799.field_8037;
        }
        if (this.method_7677().method_7960()) {
            this.method_48931(class_1799.field_8037);
        }
        return taken;
    }
}
