/*
 * Builds one of three decorative rift structures around a center column during chunk generation.
 * placeRift dispatches on the rift type, passing the center, floor height, chunk position and
 * random source to one builder. Each builder reuses a single mutable position, skips columns
 * outside the chunk being generated and writes every block through LabyrinthWorldgenUtil along
 * with that chunk position. Skipped columns draw no random numbers, so the random sequence, and
 * with it the block mix, depends on how much of the rift falls inside the chunk.
 */
package net.dalsavik.dungeonmaster.world;

import java.util.Random;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_39;
import net.minecraft.class_5281;

public final class DungeonDimensionalRiftPlacer {
    private DungeonDimensionalRiftPlacer() {}
    
    public enum RiftType {
        NETHER_MAGMA_RIFT,
        ASTRAL_VOID_RIFT,
        CRYO_GLACIAL_RUIN
    }
    
    public static void placeRift(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, RiftType type, class_1923 cpos, Random rng, int layer) {
        switch (type) {
            // Only type, cx, cz, floorY, cpos and rng reach the builders; hx, hz, sy and layer are
            // not forwarded.
            case NETHER_MAGMA_RIFT -> placeNetherRift(world, cx, cz, floorY, cpos, rng);
            case ASTRAL_VOID_RIFT -> placeAstralRift(world, cx, cz, floorY, cpos, rng);
            case CRYO_GLACIAL_RUIN -> placeCryoRift(world, cx, cz, floorY, cpos, rng);
        }
    }
    
    private static void placeNetherRift(class_5281 world, int cx, int cz, int floorY, class_1923 cpos, Random rng) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        
        // 1. Round floor patch: one block in the core, random mix on the outer ring with scattered decorations
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                int wx = cx + dx, wz = cz + dz;
                // The 7x7 loop is clipped to the current chunk, so a rift near a chunk border is
                // only partly built by this call.
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                
                double dist = Math.sqrt(dx * dx + dz * dz);
                // Cutting at 3.4 drops (±3, ±2), (±2, ±3) and the four corners, leaving 37 cells:
                // a 3x3 core with distances up to 1.414 and a 28-cell ring.
                if (dist > 3.4) continue;
                
                pos.method_10103(wx, floorY + 1, wz);
                // Core cells draw no random number, while each ring cell draws one boolean to
                // choose between two blocks.
                class_2680 floorState = dist < 1.5 ? class_2246.field_22423.method_9564() : (rng.nextBoolean() ? class_2246.field_22090.method_9564() : class_2246.field_22091.method_9564());
                LabyrinthWorldgenUtil.setBlockSafe(world, pos, floorState, cpos);
                
                // Short-circuiting means the float is drawn only for ring cells, and about a
                // quarter of the 28, roughly 7, get a block one above the floor.
                if (dist > 1.5 && rng.nextFloat() < 0.25f) {
                    pos.method_10103(wx, floorY + 2, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, pos, class_2246.field_9974.method_9564(), cpos);
                }
            }
        }
        
        // 2. Five-block pillar in the center
        for (int y = 2; y <= 6; y++) {
            // The pillar fills floorY+2 through floorY+6 and stands on the core block at floorY+1.
            pos.method_10103(cx, floorY + y, cz);
            LabyrinthWorldgenUtil.setBlockSafe(world, pos, class_2246.field_23151.method_9564(), cpos);
        }
    }
    
    private static void placeAstralRift(class_5281 world, int cx, int cz, int floorY, class_1923 cpos, Random rng) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        
        // 1. Clear a 9x9 pit down to just below the floor and line its bottom
        int voidBottomY = Math.max(-62, floorY - 2);
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -4; dz <= 4; dz++) {
                int wx = cx + dx, wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                for (int y = voidBottomY + 1; y <= floorY + 1; y++) {
                    pos.method_10103(wx, y, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, pos, class_2246.field_10124.method_9564(), cpos);
                }
                pos.method_10103(wx, voidBottomY, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, pos, class_2246.field_10458.method_9564(), cpos);
            }
        }
        
        // 2. 5x5 platform at floor level over the pit
        for (int dx = -2; dx <= 2; dx++) {
            // This runs after the clearing, which also emptied floorY+1; in the reverse order the
            // platform would be erased, and the 56 columns around it stay open down to the lining.
            for (int dz = -2; dz <= 2; dz++) {
                int wx = cx + dx, wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                pos.method_10103(wx, floorY + 1, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, pos, class_2246.field_10471.method_9564(), cpos);
            }
        }
        
        // 3. Loot chest in the center
        pos.method_10103(cx, floorY + 2, cz);
        // The chest sits on the platform's center block, and its loot seed is a single draw from
        // rng.
        LabyrinthWorldgenUtil.setChestWithLootSafe(world, pos, class_2246.field_10034.method_9564(), class_39.field_274, cpos, rng.nextLong());
    }
    
    private static void placeCryoRift(class_5281 world, int cx, int cz, int floorY, class_1923 cpos, Random rng) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        
        // 1. Random ice floor; the four (±2, ±2) spots get a pitfall block topped by another block
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                int wx = cx + dx, wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                
                pos.method_10103(wx, floorY + 1, wz);
                // Only the four diagonal spots at distance 2 on both axes match; each of the other
                // 45 cells gets one random choice between two ice states.
                boolean isPitfall = Math.abs(dx) == 2 && Math.abs(dz) == 2;
                if (isPitfall) {
                    LabyrinthWorldgenUtil.setBlockSafe(world, pos, class_2246.field_27879.method_9564(), cpos);
                    // The next iteration sets all three coordinates again, so moving pos up here
                    // does not affect later cells.
                    pos.method_10103(wx, floorY + 2, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, pos, class_2246.field_10466.method_9564(), cpos);
                } else {
                    class_2680 iceState = rng.nextBoolean() ? class_2246.field_10225.method_9564() : class_2246.field_10384.method_9564();
                    LabyrinthWorldgenUtil.setBlockSafe(world, pos, iceState, cpos);
                }
            }
        }
        
        // 2. Two-block ice column west of the center
        pos.method_10103(cx - 2, floorY + 2, cz);
        // (cx-2, cz) is not a pitfall spot, so this column stacks on a random ice block at
        // floorY+1 and fills floorY+2 and floorY+3.
        LabyrinthWorldgenUtil.setBlockSafe(world, pos, class_2246.field_10225.method_9564(), cpos);
        pos.method_10103(cx - 2, floorY + 3, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, pos, class_2246.field_10225.method_9564(), cpos);
    }
}
