// Stand-in for Minecraft 1.20.1 (intermediary names): FluidState.
package net.minecraft;

public class class_3610 {
    private final class_3611 fluid;
    private final boolean still;
    private final int level;

    class_3610(class_3611 fluid, boolean still, int level) {
        this.fluid = fluid;
        this.still = still;
        this.level = level;
    }

    /** getFluid */
    public class_3611 method_15772() {
        return fluid;
    }

    /** isOf */
    public boolean method_39360(class_3611 other) {
        return fluid == other;
    }

    /** isEmpty */
    public boolean method_15769() {
        return fluid == class_3612.field_15906;
    }

    /** isStill */
    public boolean method_15771() {
        return still && !method_15769();
    }

    /** getHeight: the fluid's surface height inside the block (0 for no fluid). */
    public float method_15763(class_1922 world, class_2338 pos) {
        // Always level / 9, which is 8/9 for both liquid states, and world and pos are ignored;
        // vanilla gives a full block when the same fluid lies above.
        return level / 9.0F;
    }

    /** isIn(tag): water is in minecraft:water, lava in minecraft:lava. */
    public boolean method_15767(class_6862<class_3611> tag) {
        return !method_15769() && tag.id().method_12836().equals("minecraft") && tag.id().method_12832().equals(fluid.tagName());
    }

    @Override
    public String toString() {
        return "FluidState{" + fluid + (still ? "" : ", falling") + "}";
    }
}
