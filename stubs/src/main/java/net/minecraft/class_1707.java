// Stand-in for Minecraft 1.20.1 (intermediary names): GenericContainerScreenHandler.
package net.minecraft;

public class class_1707 extends class_1703 {
    private final class_1263 inventory;
    private final int rows;

    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        super(type, syncId);
        method_17359(inventory, rows * 9);
        this.inventory = inventory;
        this.rows = rows;
        inventory.method_5435(playerInventory.field_7546);
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < 9; col++) {
                this.method_7621(new class_1735(inventory, col + row * 9, 8 + col * 18, 18 + row * 18));
            }
        }
        class_1714.addPlayerSlots(this, playerInventory);
    }

    /** createGeneric9x3. */
    public static class_1707 method_19245(int syncId, class_1661 playerInventory, class_1263 inventory) {
        // Beyond this 9×3 factory, Minecraft also has factories for one to six rows and getters
        // for the inventory and row count, all of which this stub lacks.
        return new class_1707(class_3917.GENERIC_9X3, syncId, playerInventory, inventory, 3);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return this.inventory.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        return quickMoveBetween(this, index, this.rows * 9);
    }

    /** Moves a stack between the container slots [0, containerSlots) and the player's slots after them. */
    static class_1799 quickMoveBetween(class_1703 handler, int index, int containerSlots) {
        class_1735 slot = handler.field_7761.get(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        if (index < containerSlots) {
            if (!handler.method_7616(stack, containerSlots, handler.field_7761.size(), true)) {
                return class_1799.field_8037;
            }
        } else if (!handler.method_7616(stack, 0, containerSlots, false)) {
            return class_1799.field_8037;
        }
        if (stack.method_7960()) {
            slot.method_48931(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        return original;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        this.inventory.method_5432(player);
    }
}
