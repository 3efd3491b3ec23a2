// Stand-in for Minecraft 1.20.1 (intermediary names): PlayerInventory.
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263 {
    /** main: 0-8 hotbar, 9-35 storage. */
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    /** armor: 0 feet, 1 legs, 2 chest, 3 head. */
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    /** offHand. */
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> combinedInventory = List.of(this.field_7547, this.field_7548, this.field_7544);
    /** selectedSlot. */
    public int field_7545;
    /** player. */
    public final class_1657 field_7546;
    private int changeCount;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    /** updateItems: every stack of the inventory gets its inventory tick; the selected hotbar slot is "selected". */
    public void method_7381() {
        for (class_2371<class_1799> list : this.combinedInventory) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).method_7960()) list.get(i).method_7917(this.field_7546.method_37908(), this.field_7546, i, this.field_7545 == i);
            }
        }
    }

    /** getMainHandStack. */
    public class_1799 method_7391() {
        return this.field_7545 >= 0 && this.field_7545 < 9 ? this.field_7547.get(this.field_7545) : class_1799.field_8037;
    }

    private int indexOfMatching(class_1799 stack) {
        if (class_1799.method_31577(this.method_7391(), stack) && this.method_7391().method_7947() < this.method_7391().method_7914()) {
            return this.field_7545;
        }
        if (class_1799.method_31577(this.field_7544.get(0), stack) && this.field_7544.get(0).method_7947() < this.field_7544.get(0).method_7914()) {
            return 40;
        }
        for (int i = 0; i < this.field_7547.size(); i++) {
            class_1799 existing = this.field_7547.get(i);
            if (!existing.method_7960() && class_1799.method_31577(existing, stack) && existing.method_7947() < existing.method_7914()) {
                return i;
            }
        }
        return -1;
    }

    private int emptySlot() {
        for (int i = 0; i < this.field_7547.size(); i++) {
            if (this.field_7547.get(i).method_7960()) {
                return i;
            }
        }
        return -1;
    }

    /** insertStack: merges into matching stacks, then fills empty slots; true if all of it went in. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        if (stack.method_7986()) {
            int slot = this.emptySlot();
            if (slot < 0) {
                // A damaged stack with no empty slot gives false here even in creative mode, where
                // Minecraft zeroes it and returns true; the pickup bobbing animation is not set
                // either.
                return false;
            }
            this.field_7547.set(slot, stack.method_7972());
            stack.method_7939(0);
            this.method_5431();
            return true;
        }
        while (!stack.method_7960()) {
            int slot = this.indexOfMatching(stack);
            if (slot < 0) {
                slot = this.emptySlot();
            }
            if (slot < 0) {
                break;
            }
            class_1799 existing = this.method_5438(slot);
            if (existing.method_7960()) {
                int moved = Math.min(stack.method_7947(), Math.min(stack.method_7914(), this.method_5444()));
                this.method_5447(slot, stack.method_7971(moved));
            } else {
                int moved = Math.min(stack.method_7947(), Math.min(existing.method_7914(), this.method_5444()) - existing.method_7947());
                existing.method_7933(moved);
                stack.method_7934(moved);
            }
            this.method_5431();
        }
        if (!stack.method_7960() && this.field_7546.method_7337()) {
            stack.method_7939(0);
        }
        return stack.method_7960();
    }

    /** offerOrDrop: inserts the stack and drops what does not fit. */
    public void method_7398(class_1799 stack) {
        this.method_7394(stack);
        // Because method_7394 zeroes the leftover in creative mode, nothing is dropped then,
        // unlike Minecraft's offerOrDrop, which drops whatever does not fit; damaged stacks also
        // take only an empty main slot here.
        if (!stack.method_7960()) {
            this.field_7546.method_7328(stack, false);
        }
    }

    /** removeOne: removes this exact stack object from the inventory. */
    public void method_7378(class_1799 stack) {
        for (class_2371<class_1799> list : this.combinedInventory) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == stack) {
                    list.set(i, class_1799.field_8037);
                    this.method_5431();
                    return;
                }
            }
        }
    }

    /** contains: a stack of the same item and NBT is in the inventory. */
    public boolean method_7379(class_1799 stack) {
        for (class_2371<class_1799> list : this.combinedInventory) {
            for (class_1799 existing : list) {
                if (!existing.method_7960() && class_1799.method_31577(existing, stack)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** dropAll: drops every stack at the player and empties the inventory. */
    public void method_7388() {
        for (class_2371<class_1799> list : this.combinedInventory) {
            for (int i = 0; i < list.size(); i++) {
                class_1799 stack = list.get(i);
                if (!stack.method_7960()) {
                    this.field_7546.method_7329(stack, true, false);
                    list.set(i, class_1799.field_8037);
                }
            }
        }
    }

    /** damageArmor: each listed armor slot loses durability for the hit. */
    public void method_7375(class_1282 damageSource, float amount, int[] slots) {
        if (amount <= 0.0F) {
            return;
        }
        int damage = (int) Math.max(1.0F, amount / 4.0F);
        for (int slot : slots) {
            class_1799 stack = this.field_7548.get(slot);
            if (damageSource.method_48789(class_8103.field_42246) && stack.method_7909().method_24358()) {
                continue;
            }
            if (stack.method_7909() instanceof class_1738) {
                stack.method_7956(damage, this.field_7546, player -> player.method_20235(class_1304.method_20234(class_1304.class_1305.field_6178, slot)));
            }
        }
    }

    @Override
    public int method_5439() {
        return this.field_7547.size() + this.field_7548.size() + this.field_7544.size();
    }

    @Override
    public boolean method_5442() {
        for (class_2371<class_1799> list : this.combinedInventory) {
            for (class_1799 stack : list) {
                if (!stack.method_7960()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        for (class_2371<class_1799> list : this.combinedInventory) {
            if (slot < list.size()) {
                return list.get(slot);
            }
            slot -= list.size();
        }
        return class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        for (class_2371<class_1799> list : this.combinedInventory) {
            if (slot < list.size()) {
                class_1799 removed = class_1262.method_5430(list, slot, amount);
                if (!removed.method_7960()) {
                    this.method_5431();
                }
                return removed;
            }
            slot -= list.size();
        }
        return class_1799.field_8037;
    }

    @Override
    public class_1799 method_5441(int slot) {
        for (class_2371<class_1799> list : this.combinedInventory) {
            if (slot < list.size()) {
                class_1799 stack = list.get(slot);
                list.set(slot, class_1799.field_8037);
                return stack;
            }
            slot -= list.size();
        }
        return class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        for (class_2371<class_1799> list : this.combinedInventory) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    @Override
    public void method_5431() {
        this.changeCount++;
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Requires the owner to be alive, while Minecraft only checks that the owner entity is not
        // removed, besides the same limit of 64 on the squared distance.
        return this.field_7546.method_5805() && player.method_5858(this.field_7546) <= 64.0;
    }

    @Override
    public void method_5448() {
        for (class_2371<class_1799> list : this.combinedInventory) {
            list.clear();
        }
    }
}
