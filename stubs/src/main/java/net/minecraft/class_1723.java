// Stand-in for Minecraft 1.20.1 (intermediary names): PlayerScreenHandler.
package net.minecraft;

public class class_1723 extends class_1703 {
    private final class_1715 craftingInput = new class_1715(this, 2, 2);
    private final class_1731 craftingResult = new class_1731();
    /** owner. */
    private final class_1657 field_7828;

    /** Slots: 0 result, 1-4 crafting grid, 5-8 armor (head first), 9-35 storage, 36-44 hotbar, 45 offhand. */
    public class_1723(class_1661 inventory, boolean onServer, class_1657 owner) {
        super(null, 0);
        this.field_7828 = owner;
        this.method_7621(new class_1734(inventory.field_7546, this.craftingInput, this.craftingResult, 0, 154, 28));
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 2; col++) {
                this.method_7621(new class_1735(this.craftingInput, col + row * 2, 98 + col * 18, 18 + row * 18));
            }
        }
        for (int i = 0; i < 4; i++) {
            int armorIndex = 39 - i;
            // This slot has no Curse of Binding check, so the piece can always be taken out,
            // unlike in Minecraft.
            this.method_7621(new class_1735(inventory, armorIndex, 8, 8 + i * 18) {
                @Override
                public int method_7675() {
                    return 1;
                }

                @Override
                public boolean method_7680(class_1799 stack) {
                    // Only a matching armor item fits, where Minecraft accepts any item that
                    // prefers this slot, such as a carved pumpkin or an elytra.
                    return stack.method_7909() instanceof class_1738 armor && armor.method_7685().method_5927() == armorIndex - 36;
                }
            });
        }
        class_1714.addPlayerSlots(this, inventory);
        this.method_7621(new class_1735(inventory, 40, 77, 62));
    }

    @Override
    public void method_7609(class_1263 inventory) {
        class_1714.method_17399(this, this.field_7828.method_37908(), this.field_7828, this.craftingInput, this.craftingResult);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        this.craftingResult.method_5448();
        if (!player.method_37908().field_9236) {
            this.method_7607(player, this.craftingInput);
        } else {
            this.craftingInput.method_5448();
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    /** quickMove */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        if (index == 0) {
            if (!this.method_7616(stack, 9, 45, true)) {
                return class_1799.field_8037;
            }
            slot.method_7670(stack, original);
        } else if (index >= 1 && index < 9) {
            if (!this.method_7616(stack, 9, 45, false)) {
                return class_1799.field_8037;
            }
        } else if (stack.method_7909() instanceof class_1738 armor && !this.field_7761.get(8 - armor.method_7685().method_5927()).method_7681()) {
            int target = 8 - armor.method_7685().method_5927();
            if (!this.method_7616(stack, target, target + 1, false)) {
                return class_1799.field_8037;
            }
        } else if (index >= 9 && index < 36) {
            if (!this.method_7616(stack, 36, 45, false)) {
                return class_1799.field_8037;
            }
        } else if (index >= 36 && index < 45) {
            if (!this.method_7616(stack, 9, 36, false)) {
                return class_1799.field_8037;
            }
        } else if (!this.method_7616(stack, 9, 45, false)) {
            return class_1799.field_8037;
        }
        if (stack.method_7960()) {
            slot.method_48931(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        if (stack.method_7947() == original.method_7947()) {
            return class_1799.field_8037;
        }
        slot.method_7667(player, stack);
        return original;
    }
}
