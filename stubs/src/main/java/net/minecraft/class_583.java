// Stand-in for Minecraft 1.20.1 (intermediary names): EntityModel.
package net.minecraft;

import java.util.function.Function;

/** EntityModel: a model posed from its entity each frame (setAngles) and drawn into a vertex consumer. */
public abstract class class_583<T extends class_1297> {
    private final Function<class_2960, class_1921> layerFactory;
    /** handSwingProgress */
    public float handSwingProgress;
    /** riding */
    public boolean riding;
    /** child */
    public boolean child;

    protected class_583() {
        this(class_1921::method_23578);
    }

    protected class_583(Function<class_2960, class_1921> layerFactory) {
        this.layerFactory = layerFactory;
    }

    /** getLayer: the render layer for a texture. */
    public final class_1921 getLayer(class_2960 texture) {
        return layerFactory.apply(texture);
    }

    /** setAngles */
    public abstract void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw,
                                     float headPitch);

    /** animateModel: before setAngles, with the tick delta. */
    public void animateModel(T entity, float limbAngle, float limbDistance, float tickDelta) {
    }

    /** render */
    public abstract void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red,
                                     float green, float blue, float alpha);
}
