// Stand-in for Minecraft 1.20.1 (intermediary names): BlockEntityRendererFactory.
package net.minecraft;

/** BlockEntityRendererFactory: makes a block entity type's renderer from the context. */
@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 ctx);

    /** BlockEntityRendererFactory.Context: what block entity renderers are built with. */
    public static class class_5615 {
        private final class_898 entityRenderDispatcher;
        private final class_918 itemRenderer;
        private final class_327 textRenderer;

        public class_5615(class_898 entityRenderDispatcher, class_918 itemRenderer, class_327 textRenderer) {
            this.entityRenderDispatcher = entityRenderDispatcher;
            this.itemRenderer = itemRenderer;
            this.textRenderer = textRenderer;
        }

        public class_898 getEntityRenderDispatcher() {
            return entityRenderDispatcher;
        }

        public class_918 getItemRenderer() {
            return itemRenderer;
        }

        /** getTextRenderer */
        public class_327 method_32143() {
            return textRenderer;
        }
    }
}
