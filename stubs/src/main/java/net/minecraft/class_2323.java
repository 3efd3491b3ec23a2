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

    /** setOpen: opens or closes both halves. */
    public void method_10033(class_1297 entity, class_1937 world, class_2680 state, class_2338 pos, boolean open) {
        if (!state.method_27852(this) || state.method_11654(field_10945) == open) return;
        world.method_8652(pos, state.method_11657(field_10945, open), 10);
        class_2338 other = state.method_11654(field_10946) == class_2756.field_12607 ? pos.method_10084() : pos.method_10074();
        class_2680 otherState = world.method_8320(other);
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
