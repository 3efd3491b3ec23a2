// Stand-in for Minecraft 1.20.1 (intermediary names): ChunkSectionPos.
package net.minecraft;

/** ChunkSectionPos: the position of a 16x16x16 section, in section coordinates. */
public class class_4076 extends class_2382 {
    public class_4076(int x, int y, int z) {
        super(x, y, z);
    }

    /** toChunkPos */
    public class_1923 method_18692() {
        return new class_1923(method_10263(), method_10260());
    }

    /** from(chunk): the lowest section of a chunk. */
    public static class_4076 method_33705(class_2791 chunk) {
        class_1923 pos = chunk.method_12004();
        return new class_4076(pos.field_9181, chunk.method_31607() >> 4, pos.field_9180);
    }
}
