// Stand-in for Minecraft 1.20.1 (intermediary names): VertexFormat.
package net.minecraft;

import java.util.List;

/** VertexFormat: the named elements of a vertex. */
public class class_293 {
    private final List<String> elements;

    public class_293(List<String> elements) {
        this.elements = List.copyOf(elements);
    }

    public List<String> getElements() {
        return elements;
    }

    @Override
    public String toString() {
        return "VertexFormat" + elements;
    }

    /** VertexFormat.DrawMode */
    public enum class_5596 {
        /** quads: four vertices a shape */
        field_27382(4);

        /**
         * Only quads exist here; Minecraft's DrawMode also has line and triangle modes.
         */
        private final int vertexCount;

        class_5596(int vertexCount) {
            this.vertexCount = vertexCount;
        }

        public int getVertexCount() {
            return vertexCount;
        }
    }
}
