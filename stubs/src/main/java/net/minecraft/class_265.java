// Stand-in for Minecraft 1.20.1 (intermediary names): VoxelShape (a block shape kept as a list of boxes in block units 0..1).
package net.minecraft;

import java.util.List;

public abstract class class_265 {
    /** The boxes that make the shape (coordinates 0..1 relative to the block). */
    public abstract List<class_238> boxes();

    /** isEmpty */
    public boolean method_1110() {
        return boxes().isEmpty();
    }

    /** The box around every part. */
    public class_238 boundingBox() {
        List<class_238> b = boxes();
        if (b.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        double x1 = Double.MAX_VALUE, y1 = Double.MAX_VALUE, z1 = Double.MAX_VALUE;
        double x2 = -Double.MAX_VALUE, y2 = -Double.MAX_VALUE, z2 = -Double.MAX_VALUE;
        for (class_238 a : b) {
            x1 = Math.min(x1, a.field_1323); y1 = Math.min(y1, a.field_1322); z1 = Math.min(z1, a.field_1321);
            x2 = Math.max(x2, a.field_1320); y2 = Math.max(y2, a.field_1325); z2 = Math.max(z2, a.field_1324);
        }
        return new class_238(x1, y1, z1, x2, y2, z2);
    }

    @Override
    public String toString() {
        return "VoxelShape" + boxes();
    }

    /** The plain shape: a list of boxes. */
    static final class Boxes extends class_265 {
        /**
         * Boxes are stored as given, overlaps and duplicates included; the game keeps a voxel grid
         * and derives its boxes from it.
         */
        private final List<class_238> boxes;

        Boxes(List<class_238> boxes) {
            this.boxes = List.copyOf(boxes);
        }

        @Override
        public List<class_238> boxes() {
            return boxes;
        }
    }
}
