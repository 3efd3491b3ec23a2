// Stand-in for Minecraft 1.20.1 (intermediary names): DrawContext.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.joml.Vector2i;
import org.joml.Vector2ic;

/**
 * DrawContext: draws the GUI of one frame. Nothing is shown; the text drawn (directly, in tooltips, or by the
 * text renderer into {@link #method_51450()}) is kept in order, see {@link #getDrawnText()}.
 */
public class class_332 {
    private final class_310 client;
    private final class_4587 matrices = new class_4587();
    private final class_4597.class_4598 vertexConsumers;
    private final Deque<int[]> scissors = new ArrayDeque<>();
    private final float[] shaderColor = {1.0f, 1.0f, 1.0f, 1.0f};
    private int filledRectangles;

    public class_332(class_310 client, class_4597.class_4598 vertexConsumers) {
        this.client = client;
        this.vertexConsumers = vertexConsumers;
    }

    public class_332(class_310 client) {
        this(client, new class_4597.class_4598());
    }

    /** The text drawn in this frame, in order. */
    public List<String> getDrawnText() {
        return vertexConsumers.getDrawnText();
    }

    /** The rectangles filled in this frame. */
    public int getFilledRectangles() {
        return filledRectangles;
    }

    /** getScaledWindowWidth */
    public int method_51421() {
        return client.method_22683().method_4486();
    }

    /** getScaledWindowHeight */
    public int method_51443() {
        return client.method_22683().method_4502();
    }

    /** getMatrices */
    public class_4587 method_51448() {
        return matrices;
    }

    /** getVertexConsumers */
    public class_4597.class_4598 method_51450() {
        return vertexConsumers;
    }

    /** draw: ends the pending batches. */
    public void method_51452() {
        vertexConsumers.method_22993();
    }

    /** setShaderColor */
    public void method_51422(float red, float green, float blue, float alpha) {
        // In this stub the color is only stored, and nothing drawn here reads it, while
        // DrawContext sets it on the render system so later draws are tinted by it.
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public float[] getShaderColor() {
        return shaderColor.clone();
    }

    /** enableScissor: clips to the rectangle, within the enclosing one. */
    public void method_44379(int x1, int y1, int x2, int y2) {
        int[] area = {x1, y1, x2, y2};
        int[] outer = scissors.peek();
        if (outer != null) {
            area = new int[] {Math.max(x1, outer[0]), Math.max(y1, outer[1]), Math.min(x2, outer[2]), Math.min(y2, outer[3])};
        }
        // Nothing in this stub clips to the rectangle, while DrawContext applies it as a GL
        // scissor so draws outside it are not shown.
        scissors.push(area);
    }

    /** disableScissor */
    public void method_44380() {
        if (scissors.isEmpty()) {
            throw new IllegalStateException("Scissor stack underflow");
        }
        scissors.pop();
    }

    /** The clipping rectangle {x1, y1, x2, y2}, or null when none. */
    public int[] getScissor() {
        int[] area = scissors.peek();
        return area == null ? null : area.clone();
    }

    /** drawHorizontalLine */
    public void method_25292(int x1, int x2, int y, int color) {
        if (x2 < x1) {
            int t = x1;
            x1 = x2;
            x2 = t;
        }
        method_25294(x1, y, x2 + 1, y + 1, color);
    }

    /** drawVerticalLine */
    public void method_25301(int x, int y1, int y2, int color) {
        if (y2 < y1) {
            int t = y1;
            y1 = y2;
            y2 = t;
        }
        method_25294(x, y1 + 1, x + 1, y2, color);
    }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        // Corners are used in the order given here, while DrawContext first orders each pair of
        // coordinates before building the quad.
        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_49045());
        org.joml.Matrix4f m = matrices.method_23760().method_23761();
        int a = color >>> 24;
        int r = color >> 16 & 0xFF;
        int g = color >> 8 & 0xFF;
        int b = color & 0xFF;
        buffer.method_22918(m, x1, y1, 0).method_1336(r, g, b, a).method_1344();
        buffer.method_22918(m, x1, y2, 0).method_1336(r, g, b, a).method_1344();
        buffer.method_22918(m, x2, y2, 0).method_1336(r, g, b, a).method_1344();
        buffer.method_22918(m, x2, y1, 0).method_1336(r, g, b, a).method_1344();
        filledRectangles++;
    }

    /** fillGradient (top color to bottom color) */
    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        // Two flat halves stand in for the gradient here. For y1 0 and y2 10, colorStart fills 0
        // to 5 and colorEnd fills 5 to 10, while DrawContext blends the two colors smoothly from
        // top to bottom.
        method_25294(x1, y1, x2, (y1 + y2) / 2, colorStart);
        method_25294(x1, (y1 + y2) / 2, x2, y2, colorEnd);
    }

    /** drawBorder: the four one-pixel edges of the rectangle. */
    public void method_49601(int x, int y, int width, int height, int color) {
        method_25294(x, y, x + width, y + 1, color);
        method_25294(x, y + height - 1, x + width, y + height, color);
        method_25294(x, y + 1, x + 1, y + height - 1, color);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    /** drawText(String, shadow): returns the x after the text. */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        if (text == null) {
            return 0;
        }
        return textRenderer.method_27521(text, x, y, color, shadow, matrices.method_23760().method_23761(),
                vertexConsumers, class_327.class_6415.field_33993, 0, 0xF000F0);
    }

    /** drawText(Text, shadow): returns the x after the text. */
    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return textRenderer.method_30882(text, x, y, color, shadow, matrices.method_23760().method_23761(),
                vertexConsumers, class_327.class_6415.field_33993, 0, 0xF000F0);
    }

    /** drawText(OrderedText, shadow): returns the x after the text. */
    public int method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) {
        return textRenderer.draw(text, x, y, color, shadow, matrices.method_23760().method_23761(),
                vertexConsumers, class_327.class_6415.field_33993, 0, 0xF000F0);
    }

    /** drawTextWithShadow(String) */
    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        return method_51433(textRenderer, text, x, y, color, true);
    }

    /** drawTextWithShadow(Text) */
    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return method_51439(textRenderer, text, x, y, color, true);
    }

    /** drawCenteredTextWithShadow(String): centred on x. */
    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_25303(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color);
    }

    /** drawCenteredTextWithShadow(Text): centred on x. */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_27535(textRenderer, text, centerX - textRenderer.method_27525(text) / 2, y, color);
    }

    /** drawTexture(id, x, y, u, v, width, height): from a 256x256 texture. */
    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        method_25290(texture, x, y, u, v, width, height, 256, 256);
    }

    /** drawTexture(id, x, y, u, v, width, height, textureWidth, textureHeight) */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
        method_25293(texture, x, y, width, height, u, v, width, height, textureWidth, textureHeight);
    }

    /** drawTexture(id, x, y, width, height, u, v, regionWidth, regionHeight, textureWidth, textureHeight) */
    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v,
                             int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        class_4588 buffer = vertexConsumers.getBuffer(class_1921.method_23580(texture));
        org.joml.Matrix4f m = matrices.method_23760().method_23761();
        float u1 = u / textureWidth;
        float u2 = (u + regionWidth) / textureWidth;
        float v1 = v / textureHeight;
        float v2 = (v + regionHeight) / textureHeight;
        buffer.method_22918(m, x, y, 0).method_22913(u1, v1).method_1344();
        buffer.method_22918(m, x, y + height, 0).method_22913(u1, v2).method_1344();
        buffer.method_22918(m, x + width, y + height, 0).method_22913(u2, v2).method_1344();
        buffer.method_22918(m, x + width, y, 0).method_22913(u2, v1).method_1344();
    }

    /** drawSprite */
    public void method_25298(int x, int y, int z, int width, int height, class_1058 sprite) {
        method_25293(sprite.getAtlasId(), x, y, width, height, sprite.getX(), sprite.getY(), sprite.getWidth(),
                sprite.getHeight(), sprite.getAtlasWidth(), sprite.getAtlasHeight());
    }

    /** drawItem */
    public void method_51427(class_1799 stack, int x, int y) {
        if (stack == null || stack.method_7960()) {
            return;
        }
        client.method_1480().renderInGui(stack, this, x, y);
    }

    /** drawItemInSlot: the count (when not one) at the slot's lower right. */
    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
        // Only the count is drawn here, while DrawContext also draws a damaged item's durability
        // bar and the cooldown overlay.
        if (stack == null || stack.method_7960() || stack.method_7947() == 1) {
            return;
        }
        String count = String.valueOf(stack.method_7947());
        matrices.method_22903();
        matrices.method_46416(0, 0, 200);
        method_51433(textRenderer, count, x + 19 - 2 - textRenderer.method_1727(count), y + 6 + 3, 0xFFFFFF, true);
        matrices.method_22909();
    }

    /** drawItemTooltip */
    public void method_51446(class_327 textRenderer, class_1799 stack, int x, int y) {
        method_51434(textRenderer, class_437.method_25408(client, stack), x, y);
    }

    /** drawTooltip(Text) */
    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        method_51434(textRenderer, List.of(text), x, y);
    }

    /** drawTooltip(List of Text) */
    public void method_51434(class_327 textRenderer, List<class_2561> text, int x, int y) {
        List<class_5684> components = new ArrayList<>();
        for (class_2561 line : text) {
            components.add(class_5684.of(line.method_30937()));
        }
        method_51435(textRenderer, components, x, y, class_332::hoveredPosition);
    }

    /** drawTooltip(List of OrderedText, positioner) */
    public void method_51436(class_327 textRenderer, List<? extends class_5481> text, class_8000 positioner, int x, int y) {
        List<class_5684> components = new ArrayList<>();
        for (class_5481 line : text) {
            components.add(class_5684.of(line));
        }
        method_51435(textRenderer, components, x, y, positioner);
    }

    /** Next to the mouse, kept on the screen. */
    private static Vector2ic hoveredPosition(int screenWidth, int screenHeight, int x, int y, int width, int height) {
        int px = x + 12;
        int py = y - 12;
        if (px + width > screenWidth) {
            px = Math.max(x - 24 - width, 4);
        }
        if (py + height + 3 > screenHeight) {
            py = screenHeight - height - 3;
        }
        return new Vector2i(px, Math.max(py, 4));
    }

    /** drawTooltip(components, positioner) */
    private void method_51435(class_327 textRenderer, List<class_5684> components, int x, int y, class_8000 positioner) {
        if (components.isEmpty()) {
            return;
        }
        int width = 0;
        int height = components.size() == 1 ? -2 : 0;
        for (class_5684 component : components) {
            width = Math.max(width, component.method_32664(textRenderer));
            height += component.method_32661();
        }
        Vector2ic pos = positioner.method_47944(method_51421(), method_51443(), x, y, width, height);
        int tx = pos.x();
        int ty = pos.y();
        matrices.method_22903();
        class_8002.method_47946(this, tx, ty, width, height, 400);
        matrices.method_46416(0, 0, 400);
        int cy = ty;
        for (int i = 0; i < components.size(); i++) {
            class_5684 component = components.get(i);
            component.method_32665(textRenderer, tx, cy, matrices.method_23760().method_23761(), vertexConsumers);
            cy += component.method_32661() + (i == 0 ? 2 : 0);
        }
        cy = ty;
        for (int i = 0; i < components.size(); i++) {
            class_5684 component = components.get(i);
            component.method_32666(textRenderer, tx, cy, this);
            cy += component.method_32661() + (i == 0 ? 2 : 0);
        }
        matrices.method_22909();
    }
}
