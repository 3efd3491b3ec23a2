// Stand-in for Minecraft 1.20.1 (intermediary names): CraftingResultSlot.
package net.minecraft;

public class class_1734 extends class_1735 {
    private final class_8566 input;
    /** player. */
    private final class_1657 field_7868;

    public class_1734(class_1657 player, class_8566 input, class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
        this.field_7868 = player;
        this.input = input;
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        return false;
    }

    /** takeStack */
    @Override
    public class_1799 method_7671(int amount) {
        // Passes straight through; Minecraft also adds the taken count to the crafted amount it
        // reports.
        return super.method_7671(amount);
    }

    /** onTakeItem: uses up one of each input and leaves the remainders. */
    @Override
    public void method_7667(class_1657 player, class_1799 stack) {
        // Minecraft first runs crafting hooks such as stats on the taken stack; here the inputs
        // are consumed directly.
        class_2371<class_1799> remainders = player.method_37908().method_8433()
                .method_8132(class_3956.field_17545, this.input, player.method_37908())
                .map(recipe -> recipe.method_8111(this.input))
                .orElseGet(() -> class_2371.method_10213(this.input.method_5439(), class_1799.field_8037));
        for (int i = 0; i < remainders.size(); i++) {
            class_1799 current = this.input.method_5438(i);
            class_1799 remainder = remainders.get(i);
            if (!current.method_7960()) {
                this.input.method_5434(i, 1);
                current = this.input.method_5438(i);
            }
            if (remainder.method_7960()) {
                continue;
            }
            if (current.method_7960()) {
                this.input.method_5447(i, remainder);
            } else if (class_1799.method_31577(current, remainder)) {
                remainder.method_7933(current.method_7947());
                this.input.method_5447(i, remainder);
            } else if (!player.method_31548().method_7394(remainder)) {
                player.method_7328(remainder, false);
            }
        }
    }
}
