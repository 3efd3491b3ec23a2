// Stand-in for Minecraft 1.20.1 (intermediary names): BufferBuilder.
package net.minecraft;

/** BufferBuilder: counts the vertices it is given (nothing is uploaded or drawn). */
public class class_287 implements class_4588 {
    private boolean building;
    private class_293.class_5596 drawMode;
    private class_293 format;
    private int vertexCount;
    private int totalVertexCount;

    /** begin: starts a batch in the mode and format. */
    public void method_1328(class_293.class_5596 drawMode, class_293 format) {
        if (building) {
            throw new IllegalStateException("Already building!");
        }
        this.building = true;
        this.drawMode = drawMode;
        this.format = format;
        this.vertexCount = 0;
    }

    public boolean isBuilding() {
        return building;
    }

    /** Ends the batch; returns the number of vertices it held. */
    public int end() {
        building = false;
        int count = vertexCount;
        vertexCount = 0;
        return count;
    }

    public int getVertexCount() {
        return vertexCount;
    }

    /** All vertices ever given to this builder. */
    public int getTotalVertexCount() {
        return totalVertexCount;
    }

    public class_293.class_5596 getDrawMode() {
        return drawMode;
    }

    public class_293 getFormat() {
        return format;
    }

    /**
     * Ignores its arguments and stores nothing, where Minecraft's BufferBuilder writes each
     * element into its byte buffer; the color, texture, overlay, light and normal methods below
     * ignore theirs too.
     */
    @Override
    public class_4588 vertex(double x, double y, double z) {
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        return this;
    }

    @Override
    public class_4588 overlay(int u, int v) {
        return this;
    }

    @Override
    public class_4588 light(int u, int v) {
        return this;
    }

    @Override
    public class_4588 normal(float x, float y, float z) {
        return this;
    }

    @Override
    public void method_1344() {
        vertexCount++;
        totalVertexCount++;
    }
}
