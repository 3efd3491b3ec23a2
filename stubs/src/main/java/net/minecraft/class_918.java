// Stand-in for Minecraft 1.20.1 (intermediary names): ItemRenderer.
package net.minecraft;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.RenderProvider;

/**
 * ItemRenderer: draws item stacks. An item with a built-in (code-drawn) renderer is handed to it; any other item
 * is a textured quad in its item texture's layer.
 */
public class class_918 {
    private final class_756 builtinRenderer = new class_756();
    private int renderedCount;

    /** How many stacks were drawn. */
    public int getRenderedCount() {
        return renderedCount;
    }

    /** renderItem(stack, mode, light, overlay, matrices, vertexConsumers, world, seed) */
    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
                             class_4597 vertexConsumers, class_1937 world, int seed) {
        // The world and seed are dropped, though Minecraft uses them to pick the item model's
        // overrides.
        renderItem(stack, mode, false, matrices, vertexConsumers, light, overlay);
    }

    /** renderItem(entity, stack, mode, leftHanded, matrices, vertexConsumers, world, light, overlay, seed) */
    public void method_23177(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices,
                             class_4597 vertexConsumers, class_1937 world, int light, int overlay, int seed) {
        renderItem(stack, mode, leftHanded, matrices, vertexConsumers, light, overlay);
    }

    /** Draws the stack into the GUI at (x, y). */
    public void renderInGui(class_1799 stack, class_332 context, int x, int y) {
        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_46416(x + 8, y + 8, 150);
        matrices.method_22905(16.0f, -16.0f, 16.0f);
        renderItem(stack, class_811.field_4317, false, matrices, context.method_51450(), 0xF000F0, class_4608.field_21444);
        matrices.method_22909();
    }

    private void renderItem(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices,
                            class_4597 vertexConsumers, int light, int overlay) {
        if (stack == null || stack.method_7960()) {
            return;
        }
        renderedCount++;
        class_756 custom = customRenderer(stack);
        matrices.method_22903();
        matrices.method_46416(-0.5f, -0.5f, -0.5f);
        if (custom != null) {
            custom.method_3166(stack, mode, matrices, vertexConsumers, light, overlay);
        } else {
            class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
            class_2960 texture = new class_2960(id.method_12836(), "textures/item/" + id.method_12832() + ".png");
            // Minecraft draws the item's baked model with the display transform of the mode; here
            // every item without a built-in renderer is one flat quad, and the mode and hand are
            // ignored.
            class_4588 buffer = method_27952(vertexConsumers, class_1921.method_23580(texture), true, stack.method_7958());
            org.joml.Matrix4f m = matrices.method_23760().method_23761();
            float[][] corners = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};
            for (float[] c : corners) {
                buffer.method_22918(m, c[0], c[1], 0.5f).method_1336(255, 255, 255, 255).method_22913(c[0], 1 - c[1])
                        .method_22922(overlay).method_22916(light).method_1344();
            }
        }
        matrices.method_22909();
    }

    private class_756 customRenderer(class_1799 stack) {
        if (stack.method_7909() instanceof GeoItem geoItem && geoItem.getRenderProvider() != null
                && geoItem.getRenderProvider().get() instanceof RenderProvider provider) {
            return provider.getCustomRenderer();
        }
        return null;
    }

    /** getArmorGlintConsumer: the layer's consumer (a glint adds nothing that shows). */
    public static class_4588 method_27952(class_4597 provider, class_1921 layer, boolean solid, boolean glint) {
        return provider.getBuffer(layer);
    }
}
