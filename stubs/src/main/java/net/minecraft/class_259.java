// Stand-in for Minecraft 1.20.1 (intermediary names): VoxelShapes (shape factories).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_259 {
    private static final class_265 EMPTY = new class_265.Boxes(List.of());
    private static final class_265 FULL = new class_265.Boxes(List.of(new class_238(0, 0, 0, 1, 1, 1)));

    /** empty */
    public static class_265 method_1073() {
        return EMPTY;
    }

    /** fullCube */
    public static class_265 method_1077() {
        return FULL;
    }

    /** cuboid */
    public static class_265 method_1081(double x1, double y1, double z1, double x2, double y2, double z2) {
        if (x1 > x2 || y1 > y2 || z1 > z2) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        if (x1 == x2 || y1 == y2 || z1 == z2) return EMPTY;
        return new class_265.Boxes(List.of(new class_238(x1, y1, z1, x2, y2, z2)));
    }

    /** union */
    public static class_265 method_1084(class_265 a, class_265 b) {
        // The boxes are only concatenated, so overlaps stay as separate boxes; the game's union
        // merges the shapes.
        List<class_238> out = new ArrayList<>(a.boxes());
        out.addAll(b.boxes());
        return new class_265.Boxes(out);
    }

    /** union(first, others...) */
    public static class_265 method_17786(class_265 first, class_265... others) {
        class_265 s = first;
        for (class_265 o : others) s = method_1084(s, o);
        return s;
    }
}
