// Stand-in for Minecraft 1.20.1 (intermediary names): ChunkRegion (the world around a chunk being generated: blocks are read from, and written into, the generated chunks).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3233 implements class_5281 {
    private final class_3218 world;
    private final class_1923 center;

    public class_3233(class_3218 world, class_1923 center) {
        this.world = world;
        this.center = center;
    }

    /** getCenterPos */
    public class_1923 method_33561() {
        return center;
    }

    @Override
    public class_3218 method_8410() {
        return world;
    }

    @Override
    public long method_8412() {
        return world.method_8412();
    }

    @Override
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        return world.method_8624(heightmap, x, z);
    }

    @Override
    public void method_30771(class_1297 entity) {
        // Goes straight into the world, whereas Minecraft's ChunkRegion adds the entity to the
        // chunk being generated.
        if (!world.rebuilding) world.method_30771(entity); // a chunk made again: its entities were saved
    }

    /** setBlockState: into the generated chunk, without updates; a block with a block entity gets a new one, unless a block was placed there since. */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (world.isOutOfHeightLimit(pos.method_10264())) return false;
        // Any position in the height range is written and the flags are ignored; Minecraft's
        // ChunkRegion refuses positions outside its chunk area.
        world.generatedChunk(pos.method_10263() >> 4, pos.method_10260() >> 4, 1).method_12010(pos, state, false);
        if (world.storage().states.containsKey(pos.method_10063())) return true; // a block placed there since stands, with its block entity
        class_2586 be = state.method_26204() instanceof class_2343 provider ? provider.method_10123(pos.method_10062(), state) : null;
        if (be != null) world.addBlockEntity(be);
        else world.method_8544(pos);
        return true;
    }

    @Override
    public class_5819 method_8409() {
        return world.method_8409();
    }

    @Override
    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        world.method_39279(pos, block, delay);
    }

    @Override
    public void method_39281(class_2338 pos, class_3611 fluid, int delay) {
        world.method_39281(pos, fluid, delay);
    }

    @Override
    public class_1267 method_8407() {
        return world.method_8407();
    }

    @Override
    public boolean method_8606(class_1297 entity) {
        return world.method_8606(entity);
    }

    @Override
    public int method_8314(class_1944 type, class_2338 pos) {
        return world.method_8314(type, pos);
    }

    @Override
    public int method_22339(class_2338 pos) {
        return world.method_22339(pos);
    }

    @Override
    public int method_8615() {
        return world.method_8615();
    }

    /** getBlockState: what was placed there since, or the generated chunk's block (its terrain made first when it is new). */
    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 placed = world.storage().states.get(pos.method_10063());
        return placed != null ? placed : world.generatedChunk(pos.method_10263() >> 4, pos.method_10260() >> 4, 1).method_8320(pos);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return world.method_8321(pos);
    }

    @Override
    public int method_31607() {
        return world.method_31607();
    }

    @Override
    public int getHeight() {
        return world.getHeight();
    }

    public MinecraftServer server() {
        return world.method_8503();
    }
}
