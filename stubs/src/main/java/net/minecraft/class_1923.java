// Stand-in for Minecraft 1.20.1 (intermediary names): ChunkPos.
package net.minecraft;

/** ChunkPos: the x and z of a 16x16 chunk column. */
public class class_1923 {
    /** x */
    public final int field_9181;
    /** z */
    public final int field_9180;

    public class_1923(int x, int z) {
        this.field_9181 = x;
        this.field_9180 = z;
    }

    public class_1923(class_2338 pos) {
        this(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    /** toLong(x, z) */
    public static long method_8331(int x, int z) {
        return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32;
    }

    /** toLong */
    public long method_8324() {
        return method_8331(field_9181, field_9180);
    }

    /** getStartX */
    public int method_8326() { return field_9181 << 4; }
    /** getEndX */
    public int method_8327() { return (field_9181 << 4) + 15; }
    /** getStartZ */
    public int method_8328() { return field_9180 << 4; }
    /** getEndZ */
    public int method_8329() { return (field_9180 << 4) + 15; }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof class_1923 c && c.field_9181 == field_9181 && c.field_9180 == field_9180);
    }

    @Override
    public int hashCode() {
        // Hashes the packed long, whereas the game mixes x and z with its own formula.
        return Long.hashCode(method_8324());
    }

    @Override
    public String toString() {
        return "[" + field_9181 + ", " + field_9180 + "]";
    }
}
