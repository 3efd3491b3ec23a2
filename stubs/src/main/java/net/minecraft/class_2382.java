// Stand-in for Minecraft 1.20.1 (intermediary names): Vec3i.
package net.minecraft;

/** Vec3i: three integer coordinates. */
public class class_2382 implements Comparable<class_2382> {
    private int x;
    private int y;
    private int z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getX */
    public int method_10263() { return x; }
    /** getY */
    public int method_10264() { return y; }
    /** getZ */
    public int method_10260() { return z; }

    protected class_2382 setX(int x) { this.x = x; return this; }
    protected class_2382 setY(int y) { this.y = y; return this; }
    protected class_2382 setZ(int z) { this.z = z; return this; }

    /** getSquaredDistance(Vec3i) */
    public double method_10262(class_2382 other) {
        return method_40081(other.method_10263(), other.method_10264(), other.method_10260());
    }

    /** getSquaredDistance(x, y, z) */
    public double method_40081(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    /** getManhattanDistance */
    public int method_19455(class_2382 other) {
        return Math.abs(other.method_10263() - x) + Math.abs(other.method_10264() - y) + Math.abs(other.method_10260() - z);
    }

    /** isWithinDistance */
    public boolean method_19771(class_2382 other, double distance) {
        return method_10262(other) < distance * distance;
    }

    /** toShortString: "x, y, z" */
    public String method_23854() {
        return x + ", " + y + ", " + z;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof class_2382 v && v.method_10263() == x && v.method_10264() == y && v.method_10260() == z);
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public int compareTo(class_2382 o) {
        if (y != o.method_10264()) return y - o.method_10264();
        if (z != o.method_10260()) return z - o.method_10260();
        return x - o.method_10263();
    }

    /**
     * Gives "[x, y, z]", for example "[1, 64, -3]", whereas the game's Vec3i prints the
     * MoreObjects helper form, such as Vec3i{x=1, y=64, z=-3}.
     */
    @Override
    public String toString() {
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
