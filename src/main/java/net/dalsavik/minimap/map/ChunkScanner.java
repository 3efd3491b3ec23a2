/*
 * Builds a MapChunk from one loaded chunk by walking each of the 256 columns down from the
 * heightmap surface to the first non-transparent block. For that block it records the type, the
 * top Y and the bottom of the run of non-transparent blocks beneath it. Its color comes from
 * BlockColorResolver, shaded against the height stored for the column at z - 1. Columns are
 * visited row by row with z outermost, so that height is already in the MapChunk when needed. A
 * biome id sampled at the chunk center is stored last.
 */
package net.dalsavik.minimap.map;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_3486;
import net.minecraft.class_3620;

/**
 * Scans loaded Chunks to collect block colors, heights and bottoms.
 */
public class ChunkScanner {

    /**
     * Extracts map data from a loaded chunk; null if the world or chunk is missing.
     */
    public static MapChunk scanChunk(class_1937 world, class_2818 chunk) {
        if (world == null || chunk == null) return null;

        int cx = chunk.method_12004().field_9181;
        int cz = chunk.method_12004().field_9180;

        MapChunk mapChunk = new MapChunk(cx, cz);
        // Wall-clock milliseconds taken at the start of the scan, not at its end.
        mapChunk.lastScanned = System.currentTimeMillis();

        class_2902 heightmap = chunk.method_12032(class_2902.class_2903.field_13202);
        class_2338.class_2339 mut = new class_2338.class_2339();
        // Shifting chunk coordinates by 4 gives the block origin, so cx = -2 starts at x = -32.
        int originX = cx << 4;
        int originZ = cz << 4;

        // The first row has no earlier row in this chunk, so it compares against its own heightmap
        // values at z = 0 rather than reading a neighboring chunk.
        int[] northHeights = new int[16];
        for (int x = 0; x < 16; x++) {
            northHeights[x] = heightmap.method_12603(x, 0);
        }

        boolean hasAnyBlocks = false;
        for (int z = 0; z < 16; z++) {
            for (int x = 0; x < 16; x++) {
                int worldX = originX + x;
                int worldZ = originZ + z;
                int surfaceY = heightmap.method_12603(x, z);
                int minY = world.method_31607();

                // Clamping keeps the walk from starting below the world floor.
                if (surfaceY < minY) surfaceY = minY;

                mut.method_10103(worldX, surfaceY, worldZ);
                class_2680 state = chunk.method_8320(mut);

                // Walk down past air and transparent blocks
                int y = surfaceY;
                // The walk stops at minY even if that block is still transparent; the test after
                // the loop then sees it and marks the column as air.
                while (y > minY && isAirOrTransparent(state, world, mut)) {
                    y--;
                    mut.method_33098(y);
                    state = chunk.method_8320(mut);
                }

                if (!isAirOrTransparent(state, world, mut)) {
                    hasAnyBlocks = true;
                    int topY = y;
                    class_2248 block = state.method_26204();

                    // Classify the top block
                    boolean isLava = state.method_26227().method_15767(class_3486.field_15518) || state.method_27852(class_2246.field_10164) || block == class_2246.field_10164;
                    boolean isWater = state.method_26227().method_15767(class_3486.field_15517) || state.method_27852(class_2246.field_10382) || block == class_2246.field_10382
                            || (!state.method_26227().method_15769() && !isLava);

                    byte blockType;
                    if (isLava) {
                        blockType = MapChunk.TYPE_LAVA;
                    } else if (isWater) {
                        blockType = MapChunk.TYPE_WATER;
                    } else {
                        blockType = MapChunk.TYPE_SOLID;
                    }

                    // Find the bottom of the solid run, at most 32 blocks deep
                    int botY = topY;
                    while (botY > minY) {
                        mut.method_33098(botY - 1);
                        class_2680 belowState = chunk.method_8320(mut);
                        if (isAirOrTransparent(belowState, world, mut)) {
                            break;
                        }
                        botY--;
                        if (topY - botY >= 32) break;
                    }

                    // Because rows are filled in z order, getHeight(x, z - 1) is already set; if
                    // that column was air it returns AIR_HEIGHT, which makes the resolver skip
                    // shading.
                    int northH = z > 0 ? mapChunk.getHeight(x, z - 1) : northHeights[x];
                    // The bottom search moved mut, so it must be reset to the top block before the
                    // color lookup, or the biome and map color would come from the wrong Y.
                    mut.method_10103(worldX, topY, worldZ);
                    // Passing the blockType chosen above keeps the color branch consistent with
                    // the stored type.
                    int argb = BlockColorResolver.resolveColor(world, mut, state, northH, blockType);

                    mapChunk.setBlock(x, z, argb, topY, botY, blockType);
                } else {
                    // No visible block in this column
                    mapChunk.setBlock(x, z, 0, MapChunk.AIR_HEIGHT, MapChunk.AIR_HEIGHT, MapChunk.TYPE_AIR);
                }
            }
        }

        // With no blocks, setBlock never updated the range, which would otherwise stay at its
        // inverted start of 320 and -64.
        if (!hasAnyBlocks) {
            mapChunk.minHeight = 64;
            mapChunk.maxHeight = 64;
        }

        // The biome is sampled at the top of the center column, or at Y 64 if that column is air.
        short sampleY = mapChunk.getHeight(8, 8);
        if (sampleY == MapChunk.AIR_HEIGHT) sampleY = 64;
        mut.method_10103(originX + 8, sampleY, originZ + 8);

        // A missing key or any exception falls back to minecraft:plains.
        try {
            mapChunk.biomeId = world.method_23753(mut).method_40230()
                    .map(k -> k.method_29177().toString())
                    .orElse("minecraft:plains");
        } catch (Exception e) {
            mapChunk.biomeId = "minecraft:plains";
        }

        return mapChunk;
    }

    /**
     * Returns true for null, air and the blocks field_10243 and field_10543, so the scan passes
     * through them. States holding a fluid, and the blocks field_10382 and field_10164, return
     * false, so the scan stops on them. Any other block counts as transparent only when its map
     * color is class_3620.field_16008.
     */
    private static boolean isAirOrTransparent(class_2680 state, class_1937 world, class_2338 pos) {
        if (state == null || state.method_26215() || state.method_27852(class_2246.field_10243) || state.method_27852(class_2246.field_10543)) {
            return true;
        }

        // Fluids stop the scan; other blocks are transparent when their map color is clear
        if (!state.method_26227().method_15769() || state.method_27852(class_2246.field_10382) || state.method_27852(class_2246.field_10164)) {
            return false;
        }

        return state.method_26205(world, pos) == class_3620.field_16008;
    }
}
