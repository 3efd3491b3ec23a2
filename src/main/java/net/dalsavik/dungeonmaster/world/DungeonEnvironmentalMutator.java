/*
 * Rewrites the blocks of one room around the centre (cx, cz) above floorY, using one of nine
 * effects chosen by enum or by case-insensitive name. Callers go through applyMutation, which
 * hands the room bounds, the chunk position cpos and a shared Random to a private routine for each
 * effect. Each routine reuses one mutable position p for all its writes and sends every write
 * through LabyrinthWorldgenUtil.setBlockSafe with cpos. Most routines sweep the interior from
 * -hx+1 to hx-1 and -hz+1 to hz-1 and skip columns that isInsideChunk rejects, so in those sweeps
 * random draws happen only for columns inside the current chunk. Mod blocks come from
 * DungeonProceduralRoomGenerator.getModBlock, each with a fallback block.
 */
package net.dalsavik.dungeonmaster.world;

import java.util.Random;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_5281;

/**
 * Applies environmental mutations that reshape the blocks inside a dungeon room.
 */
public final class DungeonEnvironmentalMutator {
    /**
     * Never instantiated; every entry point is static.
     */
    private DungeonEnvironmentalMutator() {}

    /**
     * Mutator type enumeration.
     */
    public enum MutatorType {
        /**
         * These constant names are exactly what fromString matches, ignoring case, so renaming a
         * constant changes which strings select it.
         */
        FLOODED,
        SCULK_CORRUPTED,
        OVERGROWN_BOTANICAL,
        CATASTROPHIC_DECAY,
        MAGMA_RUPTURE,
        GLACIAL_FROST_FREEZE,
        RADIOACTIVE_SPORE_BLIGHT,
        HAUNTED_SPECTRAL_ECHO,
        GRAVITY_INVERSION_FIELD
    }

    /**
     * Parses a string to map to MutatorType, case-insensitively.
     */
    public static MutatorType fromString(String name, MutatorType fallback) {
        // A null or empty name returns the fallback without scanning the constants.
        if (name == null || name.isEmpty()) return fallback;
        for (MutatorType type : MutatorType.values()) {
            // The whole name must match apart from case: "magma_rupture" gives MAGMA_RUPTURE, but
            // "magma rupture" with a space matches nothing and falls through to the fallback.
            if (type.name().equalsIgnoreCase(name)) return type;
        }
        return fallback;
    }

    /**
     * Overload for string-based layout mutators.
     */
    public static void applyMutation(class_5281 world, int cx, int cz, int floorY,
                                     int hx, int hz, int sy, String typeName,
                                     class_1923 cpos, Random rng, int layer) {
        // The fallback is null here, so a null or unrecognised name leaves the room untouched
        // instead of raising an error.
        MutatorType mt = fromString(typeName, null);
        if (mt != null) {
            applyMutation(world, cx, cz, floorY, hx, hz, sy, mt, cpos, rng, layer);
        }
    }

    /**
     * Apply the mutator type to the room.
     */
    public static void applyMutation(class_5281 world, int cx, int cz, int floorY,
                                     int hx, int hz, int sy, MutatorType type,
                                     class_1923 cpos, Random rng, int layer) {
        // The switch would throw on a null enum, so a null type returns early and changes nothing.
        if (type == null) return;
        // Each branch passes only the parameters its routine declares, so FLOODED gets no sy.
        switch (type) {
            case FLOODED:
                applyFloodedMutation(world, cx, cz, floorY, hx, hz, cpos, rng, layer);
                break;
            case SCULK_CORRUPTED:
                applySculkMutation(world, cx, cz, floorY, hx, hz, sy, cpos, rng);
                break;
            case OVERGROWN_BOTANICAL:
                applyOvergrownMutation(world, cx, cz, floorY, hx, hz, sy, cpos, rng);
                break;
            case CATASTROPHIC_DECAY:
                applyDecayMutation(world, cx, cz, floorY, hx, hz, sy, cpos, rng);
                break;
            case MAGMA_RUPTURE:
                applyMagmaMutation(world, cx, cz, floorY, hx, hz, sy, cpos, rng);
                break;
            case GLACIAL_FROST_FREEZE:
                applyGlacialFrostFreeze(world, cx, cz, floorY, hx, hz, sy, cpos, rng);
                break;
            case RADIOACTIVE_SPORE_BLIGHT:
                applyRadioactiveSporeBlight(world, cx, cz, floorY, hx, hz, sy, cpos, rng, layer);
                break;
            case HAUNTED_SPECTRAL_ECHO:
                applyHauntedSpectralEcho(world, cx, cz, floorY, hx, hz, sy, cpos, rng, layer);
                break;
            case GRAVITY_INVERSION_FIELD:
                applyGravityInversionField(world, cx, cz, floorY, hx, hz, sy, cpos, rng);
                break;
            default:
                break;
        }
    }

    private static void applyFloodedMutation(class_5281 world, int cx, int cz, int floorY,
                                             int hx, int hz, class_1923 cpos, Random rng, int layer) {
        // One mutable position is reused for every write in this routine, so it must be
        // repositioned before each setBlockSafe call.
        class_2338.class_2339 p = new class_2338.class_2339();
        // From layer 3 upward the liquid is the acid_pool mod block. Below that it is always
        // class_2246.field_10382, which is also the fallback when acid_pool is missing.
        class_2248 liquid = (layer >= 3) ? DungeonProceduralRoomGenerator.getModBlock("acid_pool", class_2246.field_10382) : class_2246.field_10382;
        class_2248 shockGrate = DungeonProceduralRoomGenerator.getModBlock("electric_shock_grate", class_2246.field_10576);
        
        for (int dx = -hx + 1; dx <= hx - 1; dx++) {
            for (int dz = -hz + 1; dz <= hz - 1; dz++) {
                int wx = cx + dx; int wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                // Cross-shaped walkway through the room centre stays dry
                boolean isBoardwalk = (Math.abs(dx) <= 1 || Math.abs(dz) <= 1);
                // With hx = hz = 5 the interior is 9 by 9 cells. The three-wide cross covers 27 +
                // 27 - 9 = 45 of them, and the other 36 get liquid.
                p.method_10103(wx, floorY + 1, wz);
                if (isBoardwalk) {
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10119.method_9564(), cpos);
                } else {
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, liquid.method_9564(), cpos);
                    // This draw happens only in cells off the cross, so changing the cross's width
                    // changes every later roll. The grate goes at floorY, one block under the
                    // liquid.
                    if (rng.nextFloat() < 0.12f) {
                        p.method_10103(wx, floorY, wz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, shockGrate.method_9564(), cpos);
                    }
                }
            }
        }
    }

    private static void applySculkMutation(class_5281 world, int cx, int cz, int floorY,
                                           int hx, int hz, int sy, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 screechTrap = DungeonProceduralRoomGenerator.getModBlock("sonic_screech_trap", class_2246.field_28108);
        
        for (int dx = -hx + 1; dx <= hx - 1; dx++) {
            for (int dz = -hz + 1; dz <= hz - 1; dz++) {
                int wx = cx + dx; int wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                // About 35% of the in-chunk interior cells get a block at floorY + 1, each decided
                // by its own draw.
                if (rng.nextFloat() < 0.35f) {
                    p.method_10103(wx, floorY + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_37568.method_9564(), cpos);
                }
            }
        }
        // These two fixed blocks sit at offsets +3 and -3 on both axes. They are written after the
        // sweep, so they replace whatever the sweep put at those two cells.
        p.method_10103(cx + 3, floorY + 1, cz + 3);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_37570.method_9564(), cpos);
        
        // Custom sonic screech trap
        p.method_10103(cx - 3, floorY + 1, cz - 3);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, screechTrap.method_9564(), cpos);
    }

    private static void applyOvergrownMutation(class_5281 world, int cx, int cz, int floorY,
                                              int hx, int hz, int sy, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int dx = -hx + 1; dx <= hx - 1; dx++) {
            for (int dz = -hz + 1; dz <= hz - 1; dz++) {
                int wx = cx + dx; int wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                // Floor cover and the hanging column use two separate draws, so each in-chunk cell
                // uses two random values whatever the first one rolled.
                if (rng.nextFloat() < 0.40f) {
                    p.method_10103(wx, floorY + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_28681.method_9564(), cpos);
                }
                if (rng.nextFloat() < 0.15f) {
                    // The column runs downward from sy - 2 to sy - 4, three blocks in all; with sy
                    // = 7 it fills floorY + 5, + 4 and + 3.
                    for (int y = sy - 2; y >= sy - 4; y--) {
                        p.method_10103(wx, floorY + y, wz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10597.method_9564(), cpos);
                    }
                }
            }
        }
        // The centre block sits at floorY + sy - 2, the top height of the hanging columns, and is
        // written last, so it replaces a column top there.
        p.method_10103(cx, floorY + sy - 2, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_28677.method_9564(), cpos);
    }

    private static void applyDecayMutation(class_5281 world, int cx, int cz, int floorY,
                                           int hx, int hz, int sy, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        // The patch starts three cells in from the negative corner. With hx = 5 the x range is cx
        // - 2 to cx, and likewise on z from hz.
        int rx = cx - hx + 3; int rz = cz - hz + 3;
        for (int dx = 0; dx <= 2; dx++) {
            for (int dz = 0; dz <= 2; dz++) {
                p.method_10103(rx + dx, floorY + 2, rz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10445.method_9564(), cpos);
                // The upper layer covers only the row and column through the patch's starting
                // corner, an L of 5 of the 9 cells.
                if (dx == 0 || dz == 0) {
                    p.method_10103(rx + dx, floorY + 3, rz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10255.method_9564(), cpos);
                }
            }
        }
        // Four corner spots, two cells in from each room edge, at floorY + sy - 2. These writes
        // and the patch writes have no isInsideChunk check here.
        int[][] pillarPs = {{-hx + 2, -hz + 2}, {hx - 2, -hz + 2}, {-hx + 2, hz - 2}, {hx - 2, hz - 2}};
        for (int[] pp : pillarPs) {
            p.method_10103(cx + pp[0], floorY + sy - 2, cz + pp[1]);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10343.method_9564(), cpos);
        }
    }

    private static void applyMagmaMutation(class_5281 world, int cx, int cz, int floorY,
                                           int hx, int hz, int sy, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 spurtTrap = DungeonProceduralRoomGenerator.getModBlock("magma_spurt_trap", class_2246.field_10092);
        
        // Lays a diagonal through the centre with half-length min(hx - 2, hz - 2). With hx = 5 and
        // hz = 7 that is 3, giving 7 cells from (cx-3, cz-3) to (cx+3, cz+3). If either value is
        // below 2 the bound is negative and the loop places nothing.
        for (int d = -Math.min(hx - 2, hz - 2); d <= Math.min(hx - 2, hz - 2); d++) {
            int wx = cx + d; int wz = cz + d;
            if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
            p.method_10103(wx, floorY + 1, wz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10092.method_9564(), cpos);
            // The centre cell is written twice, and the second write leaves the spurt trap there
            // instead of class_2246.field_10092.
            if (d == 0) {
                p.method_10103(wx, floorY + 1, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, spurtTrap.method_9564(), cpos);
            }
        }
    }

    private static void applyGlacialFrostFreeze(class_5281 world, int cx, int cz, int floorY,
                                                int hx, int hz, int sy, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int dx = -hx + 1; dx <= hx - 1; dx++) {
            for (int dz = -hz + 1; dz <= hz - 1; dz++) {
                int wx = cx + dx; int wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                // A single roll splits the outcomes: below 0.35 gives 35%, 0.35 to 0.55 gives 20%,
                // 0.55 to 0.65 gives 10% with a second block stacked above, and the remaining 35%
                // leave the floor unchanged.
                float roll = rng.nextFloat();
                if (roll < 0.35f) {
                    p.method_10103(wx, floorY + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10384.method_9564(), cpos);
                } else if (roll < 0.55f) {
                    p.method_10103(wx, floorY + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10225.method_9564(), cpos);
                } else if (roll < 0.65f) {
                    p.method_10103(wx, floorY + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_27879.method_9564(), cpos);
                    p.method_10103(wx, floorY + 2, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10290.method_9564(), cpos);
                }
                // The ceiling roll is independent of the floor roll, so about 15% of cells get a
                // block at floorY + sy - 2 whatever the floor received.
                if (rng.nextFloat() < 0.15f) {
                    p.method_10103(wx, floorY + sy - 2, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_28048.method_9564(), cpos);
                }
            }
        }
    }

    private static void applyRadioactiveSporeBlight(class_5281 world, int cx, int cz, int floorY,
                                                    int hx, int hz, int sy, class_1923 cpos, Random rng, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 acidLiquid = DungeonProceduralRoomGenerator.getModBlock("acid_pool", class_2246.field_10382);
        class_2248 gasVent = DungeonProceduralRoomGenerator.getModBlock("poison_gas_vent", class_2246.field_28680);
        
        for (int dx = -hx + 1; dx <= hx - 1; dx++) {
            for (int dz = -hz + 1; dz <= hz - 1; dz++) {
                int wx = cx + dx; int wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                // The one roll gives 35%, 10% and 5% for the three floor blocks; acid, or its
                // class_2246.field_10382 fallback, takes the 0.45 to 0.50 slice, and half of all
                // cells are left alone.
                float roll = rng.nextFloat();
                if (roll < 0.35f) {
                    p.method_10103(wx, floorY + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10402.method_9564(), cpos);
                } else if (roll < 0.45f) {
                    p.method_10103(wx, floorY + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10580.method_9564(), cpos);
                } else if (roll < 0.50f) {
                    p.method_10103(wx, floorY + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, acidLiquid.method_9564(), cpos);
                }
                
                // Gas vents only near the room's outer edge
                if (Math.abs(dx) >= hx - 3 || Math.abs(dz) >= hz - 3) {
                    // The edge band is the cells within three of the interior limit. With hx = 5,
                    // dx runs from -4 to 4 and the test holds for abs(dx) of 2 to 4, so only the
                    // middle three columns fall outside it on that axis. The 10% roll is drawn
                    // only for cells in the band.
                    if (rng.nextFloat() < 0.10f) {
                        p.method_10103(wx, floorY + 2, wz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, gasVent.method_9564(), cpos);
                    }
                }
            }
        }
        // Two fixed ceiling blocks at opposite diagonal offsets of 3, placed after the sweep.
        p.method_10103(cx - 3, floorY + sy - 2, cz - 3);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_28677.method_9564(), cpos);
        p.method_10103(cx + 3, floorY + sy - 2, cz + 3);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_28677.method_9564(), cpos);
    }

    private static void applyHauntedSpectralEcho(class_5281 world, int cx, int cz, int floorY,
                                                 int hx, int hz, int sy, class_1923 cpos, Random rng, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 urn = DungeonProceduralRoomGenerator.getModBlock("silverfish_nest_urn", class_2246.field_42752);
        
        // Runs along the anti-diagonal (cx + d, cz - d) with half-length min(hx - 3, hz - 3). With
        // hx = hz = 6 that is 3, from (cx-3, cz+3) to (cx+3, cz-3).
        for (int d = -Math.min(hx - 3, hz - 3); d <= Math.min(hx - 3, hz - 3); d++) {
            int wx = cx + d; int wz = cz - d;
            if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
            p.method_10103(wx, floorY + 1, wz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_22423.method_9564(), cpos);
            // Java's remainder keeps the sign, but -3 % 3 is still 0, so the extra block appears
            // at d = -3, 0 and 3 in a symmetric pattern.
            if (d % 3 == 0) {
                p.method_10103(wx, floorY + 2, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_22089.method_9564(), cpos);
            }
        }
        // Four cardinal spots three cells in from each wall, each with one block at floorY + 2 and
        // the urn stacked at floorY + 3.
        int[][] spots = {{0, -hz + 3}, {0, hz - 3}, {-hx + 3, 0}, {hx - 3, 0}};
        for (int[] sp : spots) {
            int wx = cx + sp[0]; int wz = cz + sp[1];
            if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
            p.method_10103(wx, floorY + 2, wz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_22110.method_9564(), cpos);
            p.method_10103(wx, floorY + 3, wz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, urn.method_9564(), cpos);
        }
        // Steps of 2 give a 3 by 3 grid of nine ceiling blocks at offsets -2, 0 and 2, placed
        // without the chunk check.
        for (int dx = -2; dx <= 2; dx += 2) {
            for (int dz = -2; dz <= 2; dz += 2) {
                p.method_10103(cx + dx, floorY + sy - 2, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10343.method_9564(), cpos);
            }
        }
    }

    private static void applyGravityInversionField(class_5281 world, int cx, int cz, int floorY,
                                                   int hx, int hz, int sy, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 repulsor = DungeonProceduralRoomGenerator.getModBlock("repulsor_shockwave_block", class_2246.field_22423);
        class_2248 mirage = DungeonProceduralRoomGenerator.getModBlock("mirage_floor", class_2246.field_10033);
        
        // Three repulsors on the main diagonal at offsets 0 and ±3.
        p.method_10103(cx, floorY + 1, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, repulsor.method_9564(), cpos);
        p.method_10103(cx - 3, floorY + 1, cz - 3);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, repulsor.method_9564(), cpos);
        p.method_10103(cx + 3, floorY + 1, cz + 3);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, repulsor.method_9564(), cpos);
        
        // Checkerboard of mirage floor around the centre
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // Only odd-parity cells get mirage floor. Java's % gives -1 for negative odd sums,
                // which is still non-zero, so sign doesn't matter. That keeps 12 of the 25 cells
                // and never overwrites the centre repulsor.
                if ((dx + dz) % 2 == 0) continue;
                int wx = cx + dx; int wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                p.method_10103(wx, floorY + 1, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, mirage.method_9564(), cpos);
            }
        }
        
        // Scatter floating blocks around mid-height
        int midY = floorY + sy / 2;
        class_2248[] floatBlocks = {class_2246.field_10286, class_2246.field_22423, class_2246.field_27159, class_2246.field_10399, class_2246.field_10455};
        // Makes eight attempts. All three coordinates are drawn before the chunk check, so
        // rejected attempts still use random values and fewer than eight blocks may land.
        for (int i = 0; i < 8; i++) {
            // nextInt needs a positive bound, so hx (and hz below) must be at least 3. The offset
            // range is -(hx-2) to hx-3: with hx = 5, nextInt(6) gives 0 to 5, and subtracting 3
            // gives -3 to 2.
            int fx = cx + (rng.nextInt(hx * 2 - 4) - (hx - 2));
            int fz = cz + (rng.nextInt(hz * 2 - 4) - (hz - 2));
            int fy = midY + (rng.nextInt(5) - 2);
            if (!LabyrinthWorldgenUtil.isInsideChunk(fx, fz, cpos)) continue;
            p.method_10103(fx, fy, fz);
            // The block choice is drawn only for attempts that passed the chunk check.
            class_2248 fb = floatBlocks[rng.nextInt(floatBlocks.length)];
            LabyrinthWorldgenUtil.setBlockSafe(world, p, fb.method_9564(), cpos);
        }
    }
}
