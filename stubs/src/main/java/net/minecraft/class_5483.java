// Stand-in for Minecraft 1.20.1 (intermediary names): SpawnSettings.
package net.minecraft;

public class class_5483 {
    /** SpawnSettings.SpawnEntry: an entity type with a weight and group size. */
    public static class class_1964 {
        public final class_1299<?> type;
        public final int weight;
        public final int minGroupSize;
        public final int maxGroupSize;

        public class_1964(class_1299<?> type, int weight, int minGroupSize, int maxGroupSize) {
            this.type = type;
            this.weight = weight;
            this.minGroupSize = minGroupSize;
            this.maxGroupSize = maxGroupSize;
        }
    }
}
