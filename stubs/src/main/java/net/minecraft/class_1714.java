// Stand-in for Minecraft 1.20.1 (intermediary names): CraftingScreenHandler.
package net.minecraft;

public class class_1714 extends class_1703 {
    private final class_1715 input;
    private final class_1731 result = new class_1731();
    private final class_3914 context;
    private final class_1657 player;

    public class_1714(int syncId, class_1661 playerInventory, class_3914 context) {
        // Passes no screen handler type, where Minecraft's crafting table handler passes its
        // crafting type.
        super(null, syncId);
        this.context = context;
        this.player = playerInventory.field_7546;
        this.input = new class_1715(this, 3, 3);
        this.method_7621(new class_1734(playerInventory.field_7546, this.input, this.result, 0, 124, 35));
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                this.method_7621(new class_1735(this.input, col + row * 3, 30 + col * 18, 17 + row * 18));
            }
        }
        addPlayerSlots(this, playerInventory);
    }

    static void addPlayerSlots(class_1703 handler, class_1661 playerInventory) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                handler.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            handler.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 142));
        }
    }

    /** updateResult: the first matching crafting recipe's output goes into the result slot, and to the player's client. */
    protected static void method_17399(class_1703 handler, class_1937 world, class_1657 player, class_8566 craftingInventory, class_1731 resultInventory) {
        if (world.field_9236) {
            return;
        }
        // Takes the first matching recipe as it is; Minecraft also asks the result inventory
        // whether the recipe may be crafted, which enforces the limited-crafting game rule.
        class_1799 output = world.method_8433().method_8132(class_3956.field_17545, craftingInventory, world)
                .map(recipe -> recipe.method_8116(craftingInventory, world.method_30349()))
                .orElse(class_1799.field_8037);
        resultInventory.method_5447(0, output);
        handler.method_34245(0, output);
        if (player instanceof class_3222 serverPlayer && serverPlayer.field_13987 != null) {
            serverPlayer.field_13987.method_14364(new class_2653(handler.field_7763, handler.method_37422(), 0, output));
        }
    }

    @Override
    public void method_7609(class_1263 inventory) {
        this.context.method_17393((world, pos) -> method_17399(this, world, this.player, this.input, this.result));
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        this.context.method_17393((world, pos) -> this.method_7607(player, this.input));
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Always true, where Minecraft checks that the crafting table is still there and the
        // player is near it.
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        if (index == 0) {
            if (!this.method_7616(stack, 10, 46, true)) {
                return class_1799.field_8037;
            }
            slot.method_7670(stack, original);
        } else if (index >= 10 && index < 46) {
            if (!this.method_7616(stack, 1, 10, false)) {
                if (index < 37 ? !this.method_7616(stack, 37, 46, false) : !this.method_7616(stack, 10, 37, false)) {
                    return class_1799.field_8037;
                }
            }
        } else if (!this.method_7616(stack, 10, 46, false)) {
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
