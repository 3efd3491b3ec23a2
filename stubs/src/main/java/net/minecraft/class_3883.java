// Stand-in for Minecraft 1.20.1 (intermediary names): FeatureRendererContext.
package net.minecraft;

/** FeatureRendererContext: the renderer whose model and texture feature renderers draw with. */
public interface class_3883<T extends class_1297, M extends class_583<T>> {
    M getModel();

    class_2960 getTexture(T entity);
}
