// Stand-in for Minecraft 1.20.1 (intermediary names): TooltipComponent.
package net.minecraft;

import org.joml.Matrix4f;

/** TooltipComponent: one row of a tooltip. */
public interface class_5684 {
    /** A row of text. */
    static class_5684 of(class_5481 text) {
        // Minecraft returns an OrderedTextTooltipComponent here; this stub returns an anonymous
        // class, so checks for that class never match.
        return new class_5684() {
            @Override
            public int method_32661() {
                return 10;
            }

            @Override
            public int method_32664(class_327 textRenderer) {
                return textRenderer.getWidth(text);
            }

            @Override
            public void method_32665(class_327 textRenderer, int x, int y, Matrix4f matrix,
                                     class_4597.class_4598 vertexConsumers) {
                textRenderer.draw(text, x, y, -1, true, matrix, vertexConsumers, class_327.class_6415.field_33993, 0,
                        0xF000F0);
            }
        };
    }

    /** getHeight */
    int method_32661();

    /** getWidth */
    int method_32664(class_327 textRenderer);

    /** drawText */
    default void method_32665(class_327 textRenderer, int x, int y, Matrix4f matrix, class_4597.class_4598 vertexConsumers) {
    }

    /** drawItems */
    default void method_32666(class_327 textRenderer, int x, int y, class_332 context) {
    }
}
