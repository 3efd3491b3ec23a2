// Stand-in for Minecraft 1.20.1 (intermediary names): BiomeCoords.
package net.minecraft;

/** BiomeCoords: biomes are stored every 4 blocks. */
public final class class_5742 {
    private class_5742() {
    }

    /** fromBlock */
    public static int method_33100(int blockCoord) { return blockCoord >> 2; }
    /** toBlock */
    public static int method_33101(int biomeCoord) { return biomeCoord << 2; }
    /** fromChunk (section coordinate to biome coordinate) */
    public static int method_33102(int chunkCoord) { return chunkCoord << 2; }
}
