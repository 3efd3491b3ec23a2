/*
 * Decorates a room given by its centre (cx, cz), floor height, half extents hx and hz, and
 * interior height sy. One method lays a ceiling infill, four diagonal rib lines and a keystone
 * with a hanging chain and a random light. The other carves a rounded opening in a randomly chosen
 * wall and lines it with rock picked by the private layer-based chooser. Each method reuses one
 * mutable position for every write and passes the chunk position cpos to
 * LabyrinthWorldgenUtil.setBlockSafe. The offset loops test isInsideChunk before writing, but the
 * keystone, chain and light writes do not.
 */
package net.dalsavik.dungeonmaster.world;

import java.util.Random;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_2760;
import net.minecraft.class_3922;
import net.minecraft.class_5281;

/**
 * GOTHIC RIBBED VAULTS & CAVERN BREACHES ENGINE
 * Creates vaulted ceilings with diagonal rib lines and a hanging keystone fixture,
 * and carves breaches into the surrounding natural cavern walls.
 */
public final class DungeonGothicVaultEngine {

    /**
     * Only static helpers, so instances are never created.
     */
    private DungeonGothicVaultEngine() {}

    /**
     * Builds the ceiling first, then the ribs and then the keystone, so the keystone replaces the
     * infill block at the exact centre. The infill is inset two blocks from each side: with hx =
     * 8, dx runs from -6 to 6.
     */
    public static void buildGothicRibbedVault(
            class_5281 world, int cx, int cz, int floorY,
            int hx, int hz, int sy,
            DungeonProceduralRoomGenerator.Palette pal,
            class_1923 cpos, Random rng
    ) {
        // A single mutable position is moved before every write instead of allocating a new one
        // per block.
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2680 stairs = pal.ceilingStairs(); // upside-down stairs hung under the ribs
        class_2680 pillarCore = pal.pillarCore();
        class_2680 ceilBlock = pal.ceiling();

        // This is the top interior layer, for example floorY 64 and sy 10 give ceilingY 73.
        int ceilingY = floorY + sy - 1;

        // 1. Build smooth ceiling infill
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                int wx = cx + dx;
                int wz = cz + dz;
                if (LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) {
                    p.method_10103(wx, ceilingY, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, ceilBlock, cpos);
                }
            }
        }

        // 2. Build diagonal stepped ribs across the ceiling
        int minRadius = Math.min(hx, hz);
        for (int r = 1; r <= minRadius; r++) {
            // Integer division lowers the rib one block for every three steps inward. With
            // minRadius 8, r = 1 gives ceilingY - 2, r = 5 gives ceilingY - 1 and r = 8 gives
            // ceilingY. Ribs extend only to the smaller half extent, so in a long room they stop
            // before the far ends.
            int ribY = ceilingY - ((minRadius - r) / 3); // Ribs sit lower toward the centre
            
            // One rib point per diagonal at this radius
            int[][] corners = {
                {cx - r, cz - r}, {cx + r, cz - r},
                {cx - r, cz + r}, {cx + r, cz + r}
            };

            // Because r starts at 1, the four points are always distinct and never hit the centre
            // column.
            for (int[] pt : corners) {
                int rx = pt[0];
                int rz = pt[1];
                if (LabyrinthWorldgenUtil.isInsideChunk(rx, rz, cpos)) {
                    p.method_10103(rx, ribY, rz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, pillarCore, cpos); // Solid rib block
                    
                    // Stairs hang below ribs that are high enough above the floor
                    if (ribY > floorY + 4) {
                        // The stair sits one block under its rib and is placed only when it lands
                        // at floorY + 4 or higher. Its facing flips depending on whether the point
                        // is west of the centre (rx < cx).
                        p.method_10103(rx, ribY - 1, rz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, 
                            stairs.method_11657(class_2510.field_11571, rx < cx ? class_2350.field_11034 : class_2350.field_11039)
                                  .method_11657(class_2510.field_11572, class_2760.field_12619), cpos);
                    }
                }
            }
        }

        // 3. Vault keystone with a hanging fixture below it
        p.method_10103(cx, ceilingY, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCapital(), cpos);

        // nextInt(3) gives 0 to 2, so the chain is 2 to 4 blocks long.
        int chainLength = 2 + rng.nextInt(3);
        for (int dy = 1; dy <= chainLength; dy++) {
            p.method_10103(cx, ceilingY - dy, cz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23985.method_9564(), cpos);
        }

        // The fixture sits directly below the last chain link: with ceilingY 73 and a chain of 3
        // at 72, 71 and 70, cageY is 69.
        int cageY = ceilingY - chainLength - 1;
        p.method_10103(cx, cageY, cz);
        // Each of the four outcomes is equally likely. Outcome 0 writes two stacked blocks, the
        // others write one, and outcome 2 sets a boolean property to false.
        int lightChoice = rng.nextInt(4);
        if (lightChoice == 0) {
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
            p.method_10103(cx, cageY - 1, cz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10481.method_9564(), cpos);
        } else if (lightChoice == 1) {
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
        } else if (lightChoice == 2) {
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23860.method_9564().method_11657(class_3922.field_17352, false), cpos);
        } else {
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10523.method_9564(), cpos);
        }
    }

    /**
     * Carves a rounded opening into one of the room's walls, lined with
     * natural rock chosen by layer.
     */
    public static void carveCavernBreach(
            class_5281 world, int cx, int cz, int floorY,
            int hx, int hz, int sy,
            class_1923 cpos, Random rng, int layer
    ) {
        class_2338.class_2339 p = new class_2338.class_2339();

        // Pick a wall side to breach (0=North, 1=South, 2=East, 3=West)
        int wall = rng.nextInt(4);
        int breachCenterX = cx;
        int breachCenterZ = cz;
        int normalX = 0;
        int normalZ = 0;

        // The breach centre lies on the chosen wall plane at the half extent from the centre and
        // is shifted 5 blocks either way along it. For example, wall 0 with cz 100 and hz 12 gives
        // breachCenterZ 88.
        if (wall == 0) { breachCenterZ = cz - hz; breachCenterX = cx + (rng.nextBoolean() ? 5 : -5); normalZ = -1; }
        else if (wall == 1) { breachCenterZ = cz + hz; breachCenterX = cx + (rng.nextBoolean() ? 5 : -5); normalZ = 1; }
        else if (wall == 2) { breachCenterX = cx + hx; breachCenterZ = cz + (rng.nextBoolean() ? 5 : -5); normalX = 1; }
        else { breachCenterX = cx - hx; breachCenterZ = cz + (rng.nextBoolean() ? 5 : -5); normalX = -1; }

        // Carve a rounded opening (radius 3) with a shell of natural rock around it
        int breachRadius = 3;
        // Scans a 7 by 7 by 5 box covering floorY + 1 to floorY + 5.
        for (int ox = -breachRadius; ox <= breachRadius; ox++) {
            for (int oz = -breachRadius; oz <= breachRadius; oz++) {
                for (int oy = 1; oy <= 5; oy++) {
                    int bx = breachCenterX + ox;
                    int by = floorY + oy;
                    int bz = breachCenterZ + oz;
                    
                    if (LabyrinthWorldgenUtil.isInsideChunk(bx, bz, cpos)) {
                        // Distance from the breach centre
                        double dist = Math.sqrt((ox * ox) + (oz * oz) + ((oy - 2) * (oy - 2)));
                        
                        p.method_10103(bx, by, bz);
                        // The vertical term uses oy - 2, so the sphere is centred at floorY + 2.
                        // Straight above the centre, oy = 4 (dist 2) becomes air, while oy = 5
                        // (dist 3) becomes shell rock. A corner column with ox = oz = 3 has dist
                        // of at least 4.24 and is left untouched.
                        if (dist < 2.2) {
                            // Carve the inner breach space
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                        } else if (dist <= 3.4) {
                            // Natural rock edges
                            net.minecraft.class_2680 edgeRock = resolveNaturalCavernRock(layer, rng);
                            // The rock is re-rolled for every shell block, so each one takes its
                            // own rng draw.
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, edgeRock, cpos);
                            
                            // Occasionally hang a block under the top edge
                            if (oy == 5 && rng.nextFloat() < 0.45f) {
                                // Since oy ascends, the block at by - 1 in this column was already
                                // written at oy = 4, and this hanging block overwrites it.
                                p.method_10103(bx, by - 1, bz);
                                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_28048.method_9564(), cpos);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes one nextFloat per call against cumulative thresholds. Layer 4 and up splits
     * 40/25/20/15 percent, layer 3 splits 50/25/15/10, and every other layer, including zero and
     * negatives, splits 45/25/15/15.
     */
    private static net.minecraft.class_2680 resolveNaturalCavernRock(int layer, Random rng) {
        float r = rng.nextFloat();
        if (layer >= 4) {
            if (r < 0.4f) return class_2246.field_28888.method_9564();
            if (r < 0.65f) return class_2246.field_37568.method_9564();
            if (r < 0.85f) return class_2246.field_27159.method_9564();
            return class_2246.field_29027.method_9564();
        } else if (layer == 3) {
            if (r < 0.5f) return class_2246.field_22091.method_9564();
            if (r < 0.75f) return class_2246.field_23869.method_9564();
            if (r < 0.9f) return class_2246.field_10092.method_9564();
            return class_2246.field_29026.method_9564();
        } else {
            if (r < 0.45f) return class_2246.field_28049.method_9564();
            if (r < 0.7f) return class_2246.field_27165.method_9564();
            if (r < 0.85f) return class_2246.field_28681.method_9564();
            return class_2246.field_33508.method_9564();
        }
    }
}
