// Stand-in for Minecraft 1.20.1 (intermediary names): ChunkSection (16 x 16 x 16 blocks of a chunk, with 4 x 4 x 4 biome cells).
package net.minecraft;

/**
 * Holds only the 64 biome cells, where Minecraft's chunk section also keeps the block states of
 * its 4096 blocks.
 */
public class class_2826 {
    private final class_2791 chunk;
    private final int sectionCoord;
    private final class_6880<class_1959>[] biomes;

    @SuppressWarnings("unchecked")
    public class_2826(class_2791 chunk, int sectionCoord) {
        this.chunk = chunk;
        this.sectionCoord = sectionCoord;
        this.biomes = new class_6880[64];
        java.util.Arrays.fill(biomes, class_1959.PLAINS_ENTRY);
    }

    /** getBiome(x, y, z) in biome cells 0..3 */
    public class_6880<class_1959> method_38293(int x, int y, int z) {
        return biomes[(y & 3) << 4 | (z & 3) << 2 | (x & 3)];
    }

    /** populateBiomes: each cell gets what the supplier gives for its biome coordinates. */
    public void method_38291(BiomeSupplier supplier, class_7138.Sampler sampler, int x, int y, int z) {
        for (int cy = 0; cy < 4; cy++) for (int cz = 0; cz < 4; cz++) for (int cx = 0; cx < 4; cx++) {
            biomes[cy << 4 | cz << 2 | cx] = supplier.getBiome(x + cx, y + cy, z + cz, sampler);
        }
    }

    public int sectionCoord() {
        return sectionCoord;
    }

    /** BiomeSupplier */
    public interface BiomeSupplier {
        class_6880<class_1959> getBiome(int x, int y, int z, class_7138.Sampler sampler);
    }
}
