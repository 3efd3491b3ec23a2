// Stand-in for Minecraft 1.20.1 (intermediary names): BlockEntityRenderer.
package net.minecraft;

/** BlockEntityRenderer: draws a block entity each frame. */
public interface class_827<T extends class_2586> {
    /** render */
    void method_3569(T entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay);

    /** rendersOutsideBoundingBox */
    default boolean method_3563(T blockEntity) {
        return false;
    }

    /** getRenderDistance, in blocks */
    default int method_33893() {
        return 64;
    }
}
