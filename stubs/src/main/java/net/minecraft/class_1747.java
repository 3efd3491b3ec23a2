// Stand-in for Minecraft 1.20.1 (intermediary names): BlockItem.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        field_8003.put(block, this);
    }

    /** getBlock. */
    public class_2248 method_7711() {
        return this.block;
    }

    @Override
    public String method_7876() {
        return this.block.method_9539();
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return this.place(new class_1750(context));
    }

    /** Places the block where the context points, if the spot can be replaced. */
    public class_1269 place(class_1750 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        // Skips Minecraft's check for entities that block the new block, and plays no place sound
        // afterwards.
        if (!world.method_8320(pos).method_45474()) {
            return class_1269.field_5814;
        }
        class_2680 state = this.block.method_9605(context);
        if (state == null || !state.method_26184(world, pos)) {
            return class_1269.field_5814;
        }
        if (!world.method_8652(pos, state, 11)) {
            return class_1269.field_5814;
        }
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();
        this.block.method_9567(world, pos, state, player, stack);
        if (player == null || !player.method_7337()) {
            stack.method_7934(1);
        }
        return class_1269.method_29236(world.field_9236);
    }
}
