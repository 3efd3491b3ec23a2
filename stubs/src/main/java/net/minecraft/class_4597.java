// Stand-in for Minecraft 1.20.1 (intermediary names): VertexConsumerProvider.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** VertexConsumerProvider: the vertex consumer for each render layer. */
@FunctionalInterface
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /**
     * VertexConsumerProvider.Immediate: one buffer builder per layer, drawn (ended) by method_22993. It also keeps
     * the text drawn into it (by the text renderer), in order.
     */
    public static class class_4598 implements class_4597 {
        private final Map<class_1921, class_287> buffers = new LinkedHashMap<>();
        private final List<String> drawnText = new ArrayList<>();
        private final List<int[]> drawnAt = new ArrayList<>();
        private int drawnVertexCount;

        public class_4598() {
        }

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            // Each layer gets its own builder on first use; Minecraft's Immediate shares one
            // fallback buffer among layers without their own and draws the old layer when another
            // takes it over.
            class_287 buffer = buffers.computeIfAbsent(layer, l -> new class_287());
            if (!buffer.isBuilding()) {
                buffer.method_1328(layer.getDrawMode(), layer.getVertexFormat());
            }
            return buffer;
        }

        /** draw: ends every layer's batch. */
        public void method_22993() {
            for (class_287 buffer : buffers.values()) {
                if (buffer.isBuilding()) {
                    drawnVertexCount += buffer.end();
                }
            }
        }

        /** The vertices drawn so far. */
        public int getDrawnVertexCount() {
            return drawnVertexCount;
        }

        /** Keeps a line of text drawn into this provider, and where it was drawn (x y, after the matrix). */
        public void addText(String text, org.joml.Vector3f at) {
            drawnText.add(text);
            drawnAt.add(new int[] {Math.round(at.x), Math.round(at.y)});
        }

        /** Where each text of getDrawnText was drawn: x y. */
        public List<int[]> getDrawnPositions() {
            return Collections.unmodifiableList(drawnAt);
        }

        /** The text drawn into this provider, in order. */
        public List<String> getDrawnText() {
            return Collections.unmodifiableList(drawnText);
        }
    }
}
