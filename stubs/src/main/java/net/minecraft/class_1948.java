// Stand-in for Minecraft 1.20.1 (intermediary names): SpawnHelper.
package net.minecraft;

public final class class_1948 {
    private class_1948() {
    }

    /** getRandomPosInChunkSection: a random position in a chunk, between the bottom and one above the top motion-blocking block of its column. */
    private static class_2338 method_8657(class_1937 world, class_2818 chunk) {
        class_1923 pos = chunk.method_12004();
        int x = pos.method_8326() + world.field_9229.method_43048(16);
        int z = pos.method_8328() + world.field_9229.method_43048(16);
        int top = chunk.method_12005(class_2902.class_2903.field_13197, x, z) + 1;
        int y = world.method_31607() + world.field_9229.method_43048(Math.max(1, top - world.method_31607() + 1));
        return new class_2338(x, y, z);
    }
}
