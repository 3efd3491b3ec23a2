// Stand-in for Minecraft 1.20.1 (intermediary names): DoorBlock.
package net.minecraft;

public class class_2323 extends class_2248 {
    /** FACING */
    public static final class_2753 field_10938 = class_2741.field_12481;
    /** OPEN */
    public static final class_2746 field_10945 = class_2741.field_12537;
    /** HINGE */
    public static final class_2754<class_2750> field_10941 = class_2741.DOOR_HINGE;
    /** POWERED */
    public static final class_2746 field_10940 = class_2741.field_12484;
    /** HALF */
    public static final class_2754<class_2756> field_10946 = class_2741.DOUBLE_BLOCK_HALF;

    private final class_8177 blockSetType;

    public class_2323(class_4970.class_2251 settings, class_8177 blockSetType) {
        super(settings);
        this.blockSetType = blockSetType;
        method_9590(field_10647.method_11664().method_11657(field_10938, class_2350.field_11043).method_11657(field_10945, false)
                .method_11657(field_10941, class_2750.field_12588).method_11657(field_10940, false).method_11657(field_10946, class_2756.field_12607));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10946, field_10938, field_10945, field_10941, field_10940);
    }

    /** getPlacementState: the lower half, facing the way the placer looks, where there is room for the upper half above. */
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2338 pos = ctx.method_8037();
        class_1937 world = ctx.method_8045();
        if (pos.method_10264() >= world.method_31600() - 1 || !world.method_8320(pos.method_10084()).method_45474()) return null;
        // The hinge keeps its default and power is not read in this stub, unlike DoorBlock, which
        // picks the hinge from the blocks beside it and starts open and powered when power reaches
        // it.
        return method_9564().method_11657(field_10938, ctx.method_8042()).method_11657(field_10946, class_2756.field_12607);
    }

    /** onPlaced: the upper half goes above the lower one. */
    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        world.method_8652(pos.method_10084(), state.method_11657(field_10946, class_2756.field_12609), 3);
    }

    /** canPlaceAt: the lower half stands on a solid block, the upper one on its lower half. */
    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2680 below = world.method_8320(pos.method_10074());
        return state.method_11654(field_10946) == class_2756.field_12607 ? below.method_51366() : below.method_27852(this);
    }

    /** getStateForNeighborUpdate: a half whose other half is gone goes too; a lower half that loses its floor breaks. */
    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        class_2756 half = state.method_11654(field_10946);
        if (direction.method_10166() == class_2350.class_2351.field_11052 && (half == class_2756.field_12607) == (direction == class_2350.field_11036)) {
            return neighborState.method_27852(this) && neighborState.method_11654(field_10946) != half
                    ? state.method_11657(field_10938, neighborState.method_11654(field_10938)).method_11657(field_10945, neighborState.method_11654(field_10945))
                            .method_11657(field_10941, neighborState.method_11654(field_10941)).method_11657(field_10940, neighborState.method_11654(field_10940))
                    : class_2246.field_10124.method_9564();
        }
        if (half == class_2756.field_12607 && direction == class_2350.field_11033 && !state.method_26184(world, pos)) return class_2246.field_10124.method_9564();
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    /** onUse: a door that opens by hand (all but iron, which only power opens) opens or closes; its other half follows. */
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (blockSetType == class_8177.field_42819) return class_1269.field_5811;
        // No sound or game event in this stub, unlike DoorBlock, which plays the open or close
        // sound.
        world.method_8652(pos, state.method_11657(field_10945, !state.method_11654(field_10945)), 10);
        return class_1269.method_29236(world.field_9236);
    }

    /** neighborUpdate: power reaching either half opens the door, and its loss closes it; the other half follows. */
    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        class_2338 other = state.method_11654(field_10946) == class_2756.field_12607 ? pos.method_10084() : pos.method_10074();
        boolean powered = world.method_49803(pos) || world.method_49803(other);
        // Reacts to updates from any block and plays no sound, unlike DoorBlock, which ignores
        // updates sent by its own kind of door.
        if (powered != state.method_11654(field_10940)) world.method_8652(pos, state.method_11657(field_10940, powered).method_11657(field_10945, powered), 2);
    }

    /** setOpen: opens or closes both halves. */
    public void method_10033(class_1297 entity, class_1937 world, class_2680 state, class_2338 pos, boolean open) {
        if (!state.method_27852(this) || state.method_11654(field_10945) == open) return;
        world.method_8652(pos, state.method_11657(field_10945, open), 10);
        class_2338 other = state.method_11654(field_10946) == class_2756.field_12607 ? pos.method_10084() : pos.method_10074();
        class_2680 otherState = world.method_8320(other);
        // Sets the other half directly and plays no sound, where DoorBlock sets only this half and
        // lets the neighbour update carry the change.
        if (otherState.method_27852(this)) world.method_8652(other, otherState.method_11657(field_10945, open), 10);
    }

    /** Whether the door is open. */
    public static boolean isOpen(class_2680 state) {
        return state.method_11654(field_10945);
    }

    public class_8177 blockSetType() {
        return blockSetType;
    }
}
