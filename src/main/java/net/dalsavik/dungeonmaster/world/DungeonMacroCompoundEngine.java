package net.dalsavik.dungeonmaster.world;

import java.util.Random;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_39;
import net.minecraft.class_5281;

/**
 * MACRO-COMPOUND & ATRIUM CHAMBER ENGINE
 * Defines multi-chunk open spaces: long double halls and a tall square atrium
 * with a balcony ring.
 */
public final class DungeonMacroCompoundEngine {

    private DungeonMacroCompoundEngine() {}

    public enum CompoundType {
        DOUBLE_HALL_EAST_WEST,   // Long East-West hall with a sunken central corridor crossed by two bridges
        DOUBLE_HALL_NORTH_SOUTH, // Long North-South hall with a raised chest dais near the north end
        COLOSSAL_ATRIUM         // Tall square atrium with a balcony ring
    }

    /**
     * Generates a complete compound chamber.
     */
    public static void buildCompoundChamber(
            class_5281 world, int cx, int cz, int floorY,
            CompoundType type,
            DungeonProceduralRoomGenerator.Palette pal,
            class_1923 cpos, Random rng, int layer
    ) {
        // The switch covers all three types; a null type throws NullPointerException.
        switch (type) {
            case DOUBLE_HALL_EAST_WEST -> buildDoubleHallEW(world, cx, cz, floorY, pal, cpos, rng, layer);
            case DOUBLE_HALL_NORTH_SOUTH -> buildDoubleHallNS(world, cx, cz, floorY, pal, cpos, rng, layer);
            case COLOSSAL_ATRIUM -> buildColossalAtrium(world, cx, cz, floorY, pal, cpos, rng, layer);
        }
    }

    /**
     * Builds a long East-West hall with a sunken central corridor crossed by two bridges.
     */
    private static void buildDoubleHallEW(
            class_5281 world, int cx, int cz, int floorY,
            DungeonProceduralRoomGenerator.Palette pal,
            class_1923 cpos, Random rng, int layer
    ) {
        // The footprint is 53 by 25 blocks, wider than one chunk; every write below is filtered to
        // chunk cpos.
        int hx = 26; // Half length along X, reaching into neighbouring chunks
        int hz = 12; // Half width along Z
        int sy = 16; // Ceiling height

        // 1. Build main closed volume shell
        DungeonProceduralRoomGenerator.buildBaseShell(world, cx, cz, floorY, hx, hz, sy, pal, cpos, rng);

        class_2338.class_2339 p = new class_2338.class_2339();

        // 2. Sink the central corridor floor by one block
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                int wx = cx + dx;
                int wz = cz + dz;

                if (LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) {
                    p.method_10103(wx, floorY, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                    p.method_10103(wx, floorY - 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorBorder(), cpos);
                }
            }
        }

        // 3. Build two bridge walkways across the sunken corridor
        int[] bridgeXs = {cx - 10, cx + 10};
        // This must follow the sinking step, because it refills floorY across the corridor at x =
        // cx ± 10; rail blocks sit at bx ± 1, one block up.
        for (int bx : bridgeXs) {
            for (int dz = -2; dz <= 2; dz++) {
                if (LabyrinthWorldgenUtil.isInsideChunk(bx, cz + dz, cpos)) {
                    p.method_10103(bx, floorY, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorTransit(), cpos);
                    // Bridge rails
                    p.method_10103(bx - 1, floorY + 1, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
                    p.method_10103(bx + 1, floorY + 1, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
                }
            }
        }

        // 4. Two rows of pillars on either side of the central corridor
        for (int dx = -hx + 4; dx <= hx - 4; dx += 6) {
            int wx = cx + dx;
            int[] colZs = {cz - 6, cz + 6};
            for (int wz : colZs) {
                if (LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) {
                    // The core runs from floorY + 1 to floorY + 13, with the capital at floorY +
                    // 14.
                    for (int y = 1; y < sy - 2; y++) {
                        p.method_10103(wx, floorY + y, wz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCore(), cpos);
                    }
                    p.method_10103(wx, floorY + sy - 2, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCapital(), cpos);
                }
            }
        }
    }

    /**
     * Builds a long North-South hall with a raised chest dais near its north end.
     */
    private static void buildDoubleHallNS(
            class_5281 world, int cx, int cz, int floorY,
            DungeonProceduralRoomGenerator.Palette pal,
            class_1923 cpos, Random rng, int layer
    ) {
        int hx = 12;
        int hz = 26; // Half length along Z, reaching into neighbouring chunks
        int sy = 16;

        DungeonProceduralRoomGenerator.buildBaseShell(world, cx, cz, floorY, hx, hz, sy, pal, cpos, rng);

        class_2338.class_2339 p = new class_2338.class_2339();

        // Two-step raised dais near the north end of the hall
        int daisZ = cz - hz + 5;
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                int wx = cx + dx;
                int wz = daisZ + dz;
                if (LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) {
                    p.method_10103(wx, floorY + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorBorder(), cpos);
                    // The lower step is 9 by 7 at floorY + 1; the inner 5 by 5 adds a second layer
                    // at floorY + 2.
                    if (Math.abs(dx) <= 2 && Math.abs(dz) <= 2) {
                        p.method_10103(wx, floorY + 2, wz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floor(), cpos);
                    }
                }
            }
        }

        // Place a loot chest on top of the dais
        p.method_10103(cx, floorY + 3, daisZ);
        // The chest goes on the top step at floorY + 3; its loot seed takes one draw from rng.
        LabyrinthWorldgenUtil.setChestWithLootSafe(world, p, class_2246.field_10034.method_9564(), class_39.field_24046, cpos, rng.nextLong());
    }

    /**
     * Builds a tall square atrium with a balcony ring, a round central platform
     * and a hanging fixture.
     */
    private static void buildColossalAtrium(
            class_5281 world, int cx, int cz, int floorY,
            DungeonProceduralRoomGenerator.Palette pal,
            class_1923 cpos, Random rng, int layer
    ) {
        int hx = 26;
        int hz = 26;
        int sy = 24; // Tall atrium ceiling

        DungeonProceduralRoomGenerator.buildBaseShell(world, cx, cz, floorY, hx, hz, sy, pal, cpos, rng);

        class_2338.class_2339 p = new class_2338.class_2339();

        // 1. Build a middle-story walkway balcony ring running all the way around inner walls
        int catY = floorY + 10;
        // Starting at ±25 leaves the shell layer at ±26 untouched.
        for (int dx = -hx + 1; dx <= hx - 1; dx++) {
            for (int dz = -hz + 1; dz <= hz - 1; dz++) {
                // Cells with |dx| or |dz| from 22 to 25 form a 4-wide ring at floorY + 10.
                boolean isEdge = Math.abs(dx) >= (hx - 4) || Math.abs(dz) >= (hz - 4);
                if (isEdge) {
                    int wx = cx + dx;
                    int wz = cz + dz;
                    if (LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) {
                        p.method_10103(wx, catY, wz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floor(), cpos);
                        
                        // Only the innermost ring (exactly 22) gets a block one above the walkway.
                        boolean isInnerLip = (Math.abs(dx) == (hx - 4) || Math.abs(dz) == (hz - 4));
                        if (isInnerLip) {
                            p.method_10103(wx, catY + 1, wz);
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
                        }
                    }
                }
            }
        }

        // 2. Round platform in the centre, six blocks above the floor
        for (int dx = -6; dx <= 6; dx++) {
            for (int dz = -6; dz <= 6; dz++) {
                double dist = Math.sqrt((dx * dx) + (dz * dz));
                // 6.2 keeps (6, 1) at about 6.08 and drops (6, 2) at about 6.32.
                if (dist > 6.2) continue; // Circular platform

                int wx = cx + dx;
                int wz = cz + dz;
                if (LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) {
                    p.method_10103(wx, floorY + 6, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floor(), cpos);
                }
            }
        }

        // 3. Hang a chain with a fixture at its end from the ceiling centre
        for (int dy = 1; dy <= 8; dy++) {
            p.method_10103(cx, floorY + sy - dy, cz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23985.method_9564(), cpos);
        }
        // floorY + 15 is above both the balcony at + 10 and the platform at + 6.
        p.method_10103(cx, floorY + sy - 9, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
    }
}
