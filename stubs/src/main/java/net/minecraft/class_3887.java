// Stand-in for Minecraft 1.20.1 (intermediary names): FeatureRenderer.
package net.minecraft;

/** FeatureRenderer: draws something more on an entity (armor, held items, ...) after its model. */
public abstract class class_3887<T extends class_1297, M extends class_583<T>> {
    private final class_3883<T, M> context;

    public class_3887(class_3883<T, M> context) {
        this.context = context;
    }

    /** getContextModel */
    public M method_17165() {
        return context.getModel();
    }

    /** render */
    public abstract void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle,
                                     float limbDistance, float tickDelta, float animationProgress, float headYaw,
                                     float headPitch);
}
