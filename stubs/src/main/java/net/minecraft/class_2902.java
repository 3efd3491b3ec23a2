// Stand-in for Minecraft 1.20.1 (intermediary names): Heightmap (the top block of each column of a chunk).
package net.minecraft;

import java.util.function.Predicate;

public class class_2902 {
    private final class_2791 chunk;
    private final class_2903 type;

    public class_2902(class_2791 chunk, class_2903 type) {
        this.chunk = chunk;
        this.type = type;
    }

    /** get(x, z): one above the highest counted block of a column (local x, z). */
    public int method_12603(int x, int z) {
        // Scans the column down from the top on every call, where Minecraft's heightmap keeps
        // stored heights updated as blocks change.
        int bx = chunk.method_12004().method_8326() + x, bz = chunk.method_12004().method_8328() + z;
        int top = chunk instanceof class_2818 worldChunk ? worldChunk.world().topBound(bx, bz) : chunk.method_31600();
        for (int y = top - 1; y >= chunk.method_31607(); y--) {
            if (type.counts(chunk.method_8320(new class_2338(bx, y, bz)))) return y + 1;
        }
        return chunk.method_31607();
    }

    /** Heightmap.Type */
    public enum class_2903 {
        /** WORLD_SURFACE */
        field_13202(s -> !s.method_26215()),
        /** OCEAN_FLOOR_WG */
        field_13195(s -> s.method_51366()),
        /** MOTION_BLOCKING */
        field_13197(s -> s.method_51366() || !s.method_26227().method_15769()),
        /** MOTION_BLOCKING_NO_LEAVES */
        field_13203(s -> (s.method_51366() || !s.method_26227().method_15769()) && !(s.method_26204() instanceof class_2397));

        private final Predicate<class_2680> predicate;

        class_2903(Predicate<class_2680> predicate) {
            this.predicate = predicate;
        }

        /** Whether a block state counts for this heightmap. */
        public boolean counts(class_2680 state) {
            return predicate.test(state);
        }
    }
}
