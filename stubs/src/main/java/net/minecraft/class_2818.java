// Stand-in for Minecraft 1.20.1 (intermediary names): WorldChunk (a chunk of a world; a view over the world's blocks).
package net.minecraft;

import java.util.Set;

public class class_2818 extends class_2791 {
    private final class_1937 world;

    public class_2818(class_1937 world, class_1923 pos) {
        super(pos);
        this.world = world;
    }

    public class_1937 world() {
        return world;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return world.method_8320(pos);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return world.method_8321(pos);
    }

    @Override
    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {
        // Writes through the world and returns the old state even when it is unchanged, while the
        // game's chunk returns null in that case.
        class_2680 old = world.method_8320(pos);
        world.method_8652(pos, state, moved ? 66 : 2);
        return old;
    }

    /** getBlockEntityPositions */
    public Set<class_2338> method_12021() {
        return world.blockEntityPositions(pos);
    }

    /** getHeightmap */
    public class_2902 method_12032(class_2902.class_2903 type) {
        return new class_2902(this, type);
    }

    /** sampleHeightmap: the y of the highest counted block at local x, z. */
    public int method_12005(class_2902.class_2903 type, int x, int z) {
        return method_12032(type).method_12603(x & 15, z & 15) - 1;
    }

    /** isEmpty: a world chunk holds its world's blocks. */
    public boolean method_12223() {
        return false;
    }
}
