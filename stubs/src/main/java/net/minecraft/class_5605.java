// Stand-in for Minecraft 1.20.1 (intermediary names): Dilation.
package net.minecraft;

/** Dilation: how far a cuboid grows on each axis beyond its size. */
public class class_5605 {
    private final float radiusX;
    private final float radiusY;
    private final float radiusZ;

    public class_5605(float radiusX, float radiusY, float radiusZ) {
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        this.radiusZ = radiusZ;
    }

    public class_5605(float radius) {
        this(radius, radius, radius);
    }

    public float radiusX() {
        return radiusX;
    }

    public float radiusY() {
        return radiusY;
    }

    public float radiusZ() {
        return radiusZ;
    }

    /** The dilation grown by the amount on every axis. */
    public class_5605 add(float radius) {
        return new class_5605(radiusX + radius, radiusY + radius, radiusZ + radius);
    }
}
