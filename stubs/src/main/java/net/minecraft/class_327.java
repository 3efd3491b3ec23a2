// Stand-in for Minecraft 1.20.1 (intermediary names): TextRenderer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * TextRenderer: measures and wraps text (see class_5225 for the widths). Drawing shows nothing; text drawn into an
 * Immediate vertex consumer provider is kept there.
 */
public class class_327 {
    private final class_5225 handler = new class_5225();

    /** getWidth(String) */
    public int method_1727(String text) {
        return text == null ? 0 : handler.getWidth(text);
    }

    /** getWidth(StringVisitable) */
    public int method_27525(class_5348 text) {
        return handler.getWidth(text);
    }

    /** The width of ordered text. */
    public int getWidth(class_5481 text) {
        return handler.getWidth(text);
    }

    /** trimToWidth */
    public String method_27523(String text, int maxWidth) {
        return handler.trimToWidth(text, maxWidth);
    }

    /** wrapLines: the text's lines, each no wider than the width (a single too-wide word is split). */
    public List<class_5481> method_1728(class_5348 text, int maxWidth) {
        List<class_5481> out = new ArrayList<>();
        for (List<class_5225.StyledChar> line : handler.wrap(class_5225.chars(class_5481.of(text)), maxWidth)) {
            out.add(class_5225.ordered(line));
        }
        return out;
    }

    /** getTextHandler */
    public class_5225 method_27527() {
        return handler;
    }

    /** draw(String, ...) into the vertex consumers; returns the x after the text. */
    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        // The color, layer type, background color and light are ignored in this stub, and only the
        // string and its transformed position are kept. TextRenderer draws glyphs with them, while
        // here any provider other than Immediate gets nothing.
        if (vertexConsumers instanceof class_4597.class_4598 immediate) {
            immediate.addText(text, matrix.transformPosition(x, y, 0, new Vector3f()));
        }
        return (int) x + method_1727(text) + (shadow ? 1 : 0);
    }

    /** draw(Text, ...) into the vertex consumers; returns the x after the text. */
    public int method_30882(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        if (vertexConsumers instanceof class_4597.class_4598 immediate) {
            immediate.addText(text.getString(), matrix.transformPosition(x, y, 0, new Vector3f()));
        }
        return (int) x + method_27525(text) + (shadow ? 1 : 0);
    }

    /** draw(OrderedText, ...), as the other draws. */
    public int draw(class_5481 text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                    class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        if (vertexConsumers instanceof class_4597.class_4598 immediate) {
            immediate.addText(text.getText(), matrix.transformPosition(x, y, 0, new Vector3f()));
        }
        return (int) x + getWidth(text) + (shadow ? 1 : 0);
    }

    /** TextRenderer.TextLayerType */
    public enum class_6415 {
        /** normal */
        field_33993,
        /** see-through */
        field_33994;
    }
}
