// Stand-in for Minecraft 1.20.1 (intermediary names): Direction.
package net.minecraft;

import java.util.Iterator;
import java.util.List;

/** Direction: the six block faces. Ids: DOWN 0, UP 1, NORTH 2, SOUTH 3, WEST 4, EAST 5. */
public enum class_2350 implements class_3542 {
    /** DOWN */
    field_11033("down", 0, -1, 0),
    /** UP */
    field_11036("up", 0, 1, 0),
    /** NORTH */
    field_11043("north", 0, 0, -1),
    /** SOUTH */
    field_11035("south", 0, 0, 1),
    /** WEST */
    field_11039("west", -1, 0, 0),
    /** EAST */
    field_11034("east", 1, 0, 0);

    private final String name;
    private final class_2382 vector;

    class_2350(String name, int x, int y, int z) {
        this.name = name;
        this.vector = new class_2382(x, y, z);
    }

    /** byId */
    public static class_2350 method_10143(int id) {
        class_2350[] all = values();
        return all[Math.abs(id % all.length)];
    }

    /** getId */
    public int method_10146() { return ordinal(); }
    /** getOffsetX */
    public int method_10148() { return vector.method_10263(); }
    /** getOffsetY */
    public int method_10164() { return vector.method_10264(); }
    /** getOffsetZ */
    public int method_10165() { return vector.method_10260(); }
    /** getVector */
    public class_2382 method_10163() { return vector; }

    /** getOpposite */
    public class_2350 method_10153() {
        return switch (this) {
            case field_11033 -> field_11036;
            case field_11036 -> field_11033;
            case field_11043 -> field_11035;
            case field_11035 -> field_11043;
            case field_11039 -> field_11034;
            case field_11034 -> field_11039;
        };
    }

    /** rotateYClockwise */
    public class_2350 method_10170() {
        return switch (this) {
            case field_11043 -> field_11034;
            case field_11034 -> field_11035;
            case field_11035 -> field_11039;
            case field_11039 -> field_11043;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    /** rotateYCounterclockwise */
    public class_2350 method_10160() {
        return switch (this) {
            case field_11043 -> field_11039;
            case field_11039 -> field_11035;
            case field_11035 -> field_11034;
            case field_11034 -> field_11043;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }

    /** getAxis */
    public class_2351 method_10166() {
        return vector.method_10263() != 0 ? class_2351.field_11048 : vector.method_10264() != 0 ? class_2351.field_11052 : class_2351.field_11051;
    }

    @Override
    public String method_15434() { return name; }

    @Override
    public String toString() { return name; }

    /** Direction.Axis */
    public static enum class_2351 implements class_3542 {
        /** X */
        field_11048("x"),
        /** Y */
        field_11052("y"),
        /** Z */
        field_11051("z");

        private final String name;

        class_2351(String name) {
            this.name = name;
        }

        /** isHorizontal */
        public boolean method_10179() { return this != field_11052; }

        @Override
        public String method_15434() { return name; }

        @Override
        public String toString() { return name; }
    }

    /** Direction.Type: the horizontal and vertical sets of directions. */
    public static enum class_2353 implements Iterable<class_2350> {
        /** HORIZONTAL */
        field_11062(List.of(class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039));

        /**
         * This stub defines only HORIZONTAL (north, east, south, west), unlike Minecraft, whose
         * Direction.Type also has VERTICAL with up and down.
         */
        private final List<class_2350> directions;

        class_2353(List<class_2350> directions) {
            this.directions = directions;
        }

        @Override
        public Iterator<class_2350> iterator() { return directions.iterator(); }
    }
}
