/*
 * Wraps one satchel item stack as a 27-slot inventory. The constructor loads the stack's saved
 * items, each change reported through method_5431 writes them back, and insertion is limited to
 * what the satchel's SatchelType accepts. autoInsert merges an incoming stack into matching slots
 * before it uses an empty one. Each instance is a short-lived view that callers build from the
 * stack whenever they need it.
 */
package net.dalsavik.alternativeharvesting.satchel;

import net.minecraft.class_1262;
import net.minecraft.class_1277;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

public class SatchelInventory extends class_1277 {
    public static final int SIZE = 27; // 3x9 grid
    public static final String NBT_KEY = "satchel_items";

    private final class_1799 satchelStack;
    private final SatchelType type;

    /**
     * Loads the stack's contents at once, so a new instance shows what is stored on the stack at
     * that moment.
     */
    public SatchelInventory(class_1799 satchelStack, SatchelType type) {
        super(SIZE);
        this.satchelStack = satchelStack;
        this.type = type;
        this.readNbt();
    }

    public SatchelType getType() {
        return type;
    }

    public class_1799 getSatchelStack() {
        return satchelStack;
    }

    /**
     * Reads the items stored on the satchel stack into this inventory.
     */
    public void readNbt() {
        // A null or empty satchel stack leaves every slot empty, and nothing is read unless the
        // stack's compound holds an "Items" entry of type 9.
        if (satchelStack != null && !satchelStack.method_7960()) {
            class_2487 nbt = satchelStack.method_7948();
            if (nbt.method_10573("Items", 9)) {
                nbt.method_10554(NBT_KEY, 10);
                class_1262.method_5429(nbt, this.field_5828);
            }
        }
    }

    /**
     * Writes this inventory's items back onto the satchel stack.
     */
    public void writeNbt() {
        if (satchelStack != null && !satchelStack.method_7960()) {
            class_2487 nbt = satchelStack.method_7948();
            class_1262.method_5426(nbt, this.field_5828);
        }
    }

    /**
     * Writing back on each change notification keeps the contents on the item after this view is
     * discarded.
     */
    @Override
    public void method_5431() {
        super.method_5431();
        this.writeNbt();
    }

    /**
     * The slot index is ignored: any slot accepts exactly what the type whitelists, and the
     * whitelist rejects satchels.
     */
    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        return this.type.isWhitelisted(stack);
    }

    /**
     * Moves as much of the given stack as fits into this satchel; returns whether anything was moved.
     */
    public boolean autoInsert(class_1799 drop) {
        // A rejected drop is left untouched; an accepted one is reduced in place, so the caller
        // sees the leftover in the same object.
        if (drop == null || drop.method_7960() || !this.type.isWhitelisted(drop)) {
            return false;
        }

        boolean success = false;

        // 1. Try to stack with matching existing items in satchel
        for (int i = 0; i < this.method_5439(); i++) {
            class_1799 slotStack = this.method_5438(i);
            // Only slots that already hold a combinable stack are topped up; e.g. a slot at 60
            // with a limit of 64 takes 4 of a 20-item drop, leaving 16.
            if (!slotStack.method_7960() && class_1799.method_31577(slotStack, drop)) {
                int space = slotStack.method_7914() - slotStack.method_7947();
                if (space > 0) {
                    int transferAmount = Math.min(drop.method_7947(), space);
                    slotStack.method_7933(transferAmount);
                    drop.method_7934(transferAmount);
                    success = true;
                    if (drop.method_7960()) {
                        break;
                    }
                }
            }
        }

        // 2. Put remaining quantity into the first empty slot
        if (!drop.method_7960()) {
            // The whole remainder goes into the first empty slot as a copy and the drop's count is
            // set to 0; if no slot is empty, the remainder stays in the drop.
            for (int i = 0; i < this.method_5439(); i++) {
                class_1799 slotStack = this.method_5438(i);
                if (slotStack.method_7960()) {
                    this.method_5447(i, drop.method_7972());
                    drop.method_7939(0);
                    success = true;
                    break;
                }
            }
        }

        if (success) {
            this.method_5431();
        }

        return success;
    }

    public int getOccupiedSlotCount() {
        int count = 0;
        for (int i = 0; i < this.method_5439(); i++) {
            if (!this.method_5438(i).method_7960()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sums stack sizes, e.g. slots holding 64 and 3 give 67, while getOccupiedSlotCount gives 2.
     */
    public int getTotalItemCount() {
        int count = 0;
        for (int i = 0; i < this.method_5439(); i++) {
            class_1799 slotStack = this.method_5438(i);
            if (!slotStack.method_7960()) {
                count += slotStack.method_7947();
            }
        }
        return count;
    }
}
