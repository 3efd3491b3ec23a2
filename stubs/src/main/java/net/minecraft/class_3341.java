// Stand-in for Minecraft 1.20.1 (intermediary names): BlockBox.
package net.minecraft;

/** BlockBox: an integer box of blocks, corners included. */
public class class_3341 {
    private final int minX;
    private final int minY;
    private final int minZ;
    private final int maxX;
    private final int maxY;
    private final int maxZ;

    /**
     * Inverted bounds are swapped without a word here; Minecraft's BlockBox also swaps them, but
     * first logs an error, or throws in a development build.
     */
    public class_3341(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.minX = Math.min(minX, maxX);
        this.minY = Math.min(minY, maxY);
        this.minZ = Math.min(minZ, maxZ);
        this.maxX = Math.max(minX, maxX);
        this.maxY = Math.max(minY, maxY);
        this.maxZ = Math.max(minZ, maxZ);
    }

    public class_3341(class_2338 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    /** getMinX */
    public int method_35415() { return minX; }
    /** getMinY */
    public int method_35416() { return minY; }
    /** getMinZ */
    public int method_35417() { return minZ; }
    /** getMaxX */
    public int method_35418() { return maxX; }
    /** getMaxY */
    public int method_35419() { return maxY; }
    /** getMaxZ */
    public int method_35420() { return maxZ; }
    /** getBlockCountX */
    public int method_35414() { return maxX - minX + 1; }
    /** getBlockCountY */
    public int method_14660() { return maxY - minY + 1; }
    /** getBlockCountZ */
    public int method_14663() { return maxZ - minZ + 1; }

    /** contains(Vec3i) */
    public boolean contains(class_2382 v) {
        return v.method_10263() >= minX && v.method_10263() <= maxX && v.method_10260() >= minZ && v.method_10260() <= maxZ
                && v.method_10264() >= minY && v.method_10264() <= maxY;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_3341 b && b.minX == minX && b.minY == minY && b.minZ == minZ && b.maxX == maxX && b.maxY == maxY && b.maxZ == maxZ;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(minX, minY, minZ, maxX, maxY, maxZ);
    }

    @Override
    public String toString() {
        return "BlockBox{minX=" + minX + ", minY=" + minY + ", minZ=" + minZ + ", maxX=" + maxX + ", maxY=" + maxY + ", maxZ=" + maxZ + "}";
    }
}
