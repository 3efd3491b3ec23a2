/*
 * Holds per-column minimap data for one 16 by 16 chunk in four parallel arrays indexed lz * 16 +
 * lx, plus the height range and a biome id. ChunkScanner fills it through setBlock, and readers
 * query it by local coordinates. Every getter returns a neutral default outside 0..15, and
 * setBlock ignores such calls.
 */
package net.dalsavik.minimap.map;

import java.util.Arrays;

/**
 * Stores minimap cache data for a single 16x16 chunk.
 * Columns without a visible block use AIR_HEIGHT.
 */
public class MapChunk {

    /**
     * TYPE_AIR is 0, the default byte value, so a new blockTypes array reads every column as air.
     */
    public static final byte TYPE_AIR = 0;
    public static final byte TYPE_SOLID = 1;
    public static final byte TYPE_WATER = 2;
    public static final byte TYPE_LAVA = 3;

    /**
     * Equals Short.MIN_VALUE and marks a column with no block; BlockColorResolver checks the same
     * value to skip shading.
     */
    public static final short AIR_HEIGHT = -32768;

    public final int chunkX;
    public final int chunkZ;
    /**
     * Index is lz * 16 + lx, so column (3, 2) is slot 35.
     */
    public final int[] colors = new int[256];
    public final short[] heights = new short[256];
    public final short[] bottomHeights = new short[256];
    public final byte[] blockTypes = new byte[256];

    /**
     * These start inverted so the first non-air setBlock sets both ends; they stay inverted if
     * nothing is set, which ChunkScanner then overrides to 64.
     */
    public short minHeight = 320;
    public short maxHeight = -64;
    public String biomeId = "minecraft:plains";
    public long lastScanned = 0L;

    public MapChunk(int chunkX, int chunkZ) {
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        Arrays.fill(heights, AIR_HEIGHT);
        Arrays.fill(bottomHeights, AIR_HEIGHT);
    }

    public int getColor(int lx, int lz) {
        if (lx < 0 || lx >= 16 || lz < 0 || lz >= 16) return 0;
        return colors[lz * 16 + lx];
    }

    public short getHeight(int lx, int lz) {
        if (lx < 0 || lx >= 16 || lz < 0 || lz >= 16) return AIR_HEIGHT;
        return heights[lz * 16 + lx];
    }

    public short getBottomHeight(int lx, int lz) {
        if (lx < 0 || lx >= 16 || lz < 0 || lz >= 16) return AIR_HEIGHT;
        short bot = bottomHeights[lz * 16 + lx];
        // An unset bottom falls back to the top height, which is itself AIR_HEIGHT for an empty
        // column.
        return bot != AIR_HEIGHT ? bot : heights[lz * 16 + lx];
    }

    public byte getBlockType(int lx, int lz) {
        if (lx < 0 || lx >= 16 || lz < 0 || lz >= 16) return TYPE_AIR;
        return blockTypes[lz * 16 + lx];
    }

    public boolean isAir(int lx, int lz) {
        if (lx < 0 || lx >= 16 || lz < 0 || lz >= 16) return true;
        int idx = lz * 16 + lx;
        // Any one of three signs counts as air, so a column with a non-air type but a zero-alpha
        // color is still reported as air.
        return blockTypes[idx] == TYPE_AIR || heights[idx] == AIR_HEIGHT || (colors[idx] & 0xFF000000) == 0;
    }

    public boolean isLava(int lx, int lz) {
        if (lx < 0 || lx >= 16 || lz < 0 || lz >= 16) return false;
        return blockTypes[lz * 16 + lx] == TYPE_LAVA;
    }

    public boolean isWater(int lx, int lz) {
        if (lx < 0 || lx >= 16 || lz < 0 || lz >= 16) return false;
        return blockTypes[lz * 16 + lx] == TYPE_WATER;
    }

    public boolean isFluid(int lx, int lz) {
        if (lx < 0 || lx >= 16 || lz < 0 || lz >= 16) return false;
        byte t = blockTypes[lz * 16 + lx];
        return t == TYPE_WATER || t == TYPE_LAVA;
    }

    public void setBlock(int lx, int lz, int argb, int height) {
        // Shorthand for a one-block solid column: top and bottom are the same height.
        setBlock(lx, lz, argb, height, height, TYPE_SOLID);
    }

    public void setBlock(int lx, int lz, int argb, int topY, int bottomY, byte type) {
        if (lx < 0 || lx >= 16 || lz < 0 || lz >= 16) return;
        int idx = lz * 16 + lx;
        colors[idx] = argb;
        // Heights are cast to short, so values outside -32768..32767 wrap.
        heights[idx] = (short) topY;
        bottomHeights[idx] = (short) bottomY;
        blockTypes[idx] = type;

        // Air columns leave the range untouched; the low end comes from bottom heights and the
        // high end from top heights.
        if (type != TYPE_AIR && topY != AIR_HEIGHT) {
            if (bottomY < minHeight) minHeight = (short) bottomY;
            if (topY > maxHeight) maxHeight = (short) topY;
        }
    }
}
