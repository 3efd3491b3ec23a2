// Stand-in for Minecraft 1.20.1 (intermediary names): TooltipBackgroundRenderer.
package net.minecraft;

/** TooltipBackgroundRenderer: the tooltip's dark box with a purple gradient border. */
public class class_8002 {
    private static final int BACKGROUND = 0xF0100010;
    private static final int BORDER_TOP = 0x505000FF;
    private static final int BORDER_BOTTOM = 0x5028007F;

    /** render */
    public static void method_47946(class_332 context, int x, int y, int width, int height, int z) {
        int x1 = x - 3;
        int y1 = y - 3;
        int w = width + 6;
        int h = height + 6;
        context.method_51448().method_22903();
        context.method_51448().method_46416(0, 0, z);
        context.method_25294(x1, y1 - 1, x1 + w, y1, BACKGROUND);
        context.method_25294(x1, y1 + h, x1 + w, y1 + h + 1, BACKGROUND);
        context.method_25294(x1, y1, x1 + w, y1 + h, BACKGROUND);
        context.method_25294(x1 - 1, y1, x1, y1 + h, BACKGROUND);
        context.method_25294(x1 + w, y1, x1 + w + 1, y1 + h, BACKGROUND);
        context.method_25296(x1, y1 + 1, x1 + 1, y1 + h - 1, BORDER_TOP, BORDER_BOTTOM);
        context.method_25296(x1 + w - 1, y1 + 1, x1 + w, y1 + h - 1, BORDER_TOP, BORDER_BOTTOM);
        context.method_25294(x1, y1, x1 + w, y1 + 1, BORDER_TOP);
        context.method_25294(x1, y1 + h - 1, x1 + w, y1 + h, BORDER_BOTTOM);
        context.method_51448().method_22909();
    }
}
