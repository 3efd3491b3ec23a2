// Stand-in for Minecraft 1.20.1 (intermediary names): StructureStart (a placed structure: its pieces in a chunk).
package net.minecraft;

public class class_3449 {
    /** DEFAULT: the empty start. */
    public static final class_3449 field_16713 = new class_3449(null, new class_1923(0, 0), 0);

    private final class_3195 structure;
    private final class_1923 pos;
    private final int pieceCount;

    public class_3449(class_3195 structure, class_1923 pos, int pieceCount) {
        this.structure = structure;
        this.pos = pos;
        this.pieceCount = pieceCount;
    }

    /** getStructure */
    public class_3195 method_16656() {
        return structure;
    }

    /** hasChildren */
    public boolean method_16657() {
        return pieceCount > 0;
    }

    public class_1923 pos() {
        return pos;
    }

    /** place: puts the start's pieces into the world (the stand-in's starts hold no block pieces). */
    public void method_14974(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator, class_5819 random, class_3341 chunkBox, class_1923 chunkPos) {
    }
}
