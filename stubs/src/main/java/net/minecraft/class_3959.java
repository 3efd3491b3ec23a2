// Stand-in for Minecraft 1.20.1 (intermediary names): RaycastContext (a line from start to end and what it may hit).
package net.minecraft;

public class class_3959 {
    private final class_243 start;
    private final class_243 end;
    private final class_3960 shapeType;
    private final class_242 fluidHandling;
    private final class_3726 shapeContext;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
        this.shapeType = shapeType;
        this.fluidHandling = fluidHandling;
        this.shapeContext = entity == null ? class_3726.absent() : class_3726.of(entity);
    }

    public class_243 start() {
        return start;
    }

    public class_243 end() {
        return end;
    }

    /** The block shape the line is tested against. */
    class_265 shapeOf(class_2680 state, class_1922 world, class_2338 pos) {
        return shapeType == class_3960.field_17558 ? state.method_26204().method_9549(state, world, pos, shapeContext)
                : state.method_26204().method_9530(state, world, pos, shapeContext);
    }

    /** Whether the fluid at a position stops the line. */
    boolean includesFluid(class_2680 state, class_3610 fluid) {
        // Only NONE and ANY exist here; the game's FluidHandling also has SOURCE_ONLY and WATER.
        return fluidHandling != class_242.field_1348 && !fluid.method_15769();
    }

    /** RaycastContext.FluidHandling */
    public enum class_242 {
        /** NONE */
        field_1348,
        /** ANY */
        field_1347;
    }

    /** RaycastContext.ShapeType */
    public enum class_3960 {
        /** COLLIDER */
        field_17558,
        /** OUTLINE */
        field_17559;
    }
}
