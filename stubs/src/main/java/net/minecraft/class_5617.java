// Stand-in for Minecraft 1.20.1 (intermediary names): EntityRendererFactory.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

/** EntityRendererFactory: makes an entity type's renderer from the context. */
@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 ctx);

    /** EntityRendererFactory.Context: what renderers are built with. */
    public static class class_5618 {
        private final class_898 renderDispatcher;
        private final class_918 itemRenderer;
        private final class_327 textRenderer;

        public class_5618(class_898 renderDispatcher, class_918 itemRenderer, class_327 textRenderer) {
            this.renderDispatcher = renderDispatcher;
            this.itemRenderer = itemRenderer;
            this.textRenderer = textRenderer;
        }

        public class_898 getRenderDispatcher() {
            return renderDispatcher;
        }

        public class_918 getItemRenderer() {
            return itemRenderer;
        }

        public class_327 getTextRenderer() {
            return textRenderer;
        }

        /** getPart: a new part tree of the layer's registered model data. */
        public class_630 method_32167(class_5601 layer) {
            EntityModelLayerRegistry.TexturedModelDataProvider provider = EntityModelLayerRegistry.getProvider(layer);
            if (provider == null) {
                throw new IllegalArgumentException("No model for layer " + layer);
            }
            // Only layers with a provider in EntityModelLayerRegistry are found, and the data is
            // rebuilt on every call, while Minecraft builds it once per resource reload.
            return provider.createModelData().method_32109();
        }
    }
}
