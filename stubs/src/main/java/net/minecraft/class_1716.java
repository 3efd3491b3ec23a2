// Stand-in for Minecraft 1.20.1 (intermediary names): Generic3x3ContainerScreenHandler.
package net.minecraft;

public class class_1716 extends class_1703 {
    private final class_1263 inventory;

    public class_1716(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(class_3917.GENERIC_3X3, syncId);
        method_17359(inventory, 9);
        this.inventory = inventory;
        inventory.method_5435(playerInventory.field_7546);
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                this.method_7621(new class_1735(inventory, col + row * 3, 62 + col * 18, 17 + row * 18));
            }
        }
        class_1714.addPlayerSlots(this, playerInventory);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return this.inventory.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        return class_1707.quickMoveBetween(this, index, 9);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        this.inventory.method_5432(player);
    }
}
