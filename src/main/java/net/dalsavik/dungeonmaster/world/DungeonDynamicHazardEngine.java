package net.dalsavik.dungeonmaster.world;

import java.util.Random;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2318;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2399;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_5281;

/**
 * Places environmental trap and terrain hazard setups into generated dungeon rooms.
 */
public final class DungeonDynamicHazardEngine {

    private DungeonDynamicHazardEngine() {}

    public enum HazardEvent {
        RISING_INUNDATION_ESCAPE,   // Raised platforms over a flooded floor
        CRUSHING_CEILING_HALLWAY,   // Press blocks above floor spikes along a corridor
        TELEGRAPHED_FLAME_RUNWAY,   // Flame jets spaced along a runway
        ROTATING_VOID_BEAMS,        // Central pillar with four corner pillars
        MAGNETIC_LODESTONE_PULL,    // Lodestone pairs with a trapped center strip
        TOXIC_SPORE_VENTILATION     // Floor vents, ceiling pods and raised safety towers
    }

    /**
     * Places the given hazard event centered at (cx, cz) above the given floorY.
     */
    public static void placeHazardEvent(class_5281 world,
                                        int cx, int cz, int floorY,
                                        int hx, int hz, int sy,
                                        HazardEvent event,
                                        DungeonProceduralRoomGenerator.Palette pal,
                                        class_1923 cpos,
                                        Random rng,
                                        int layer) {
        switch (event) {
            case RISING_INUNDATION_ESCAPE -> placeInundationEscape(world, cx, cz, floorY, hx, hz, sy, pal, cpos, rng, layer);
            case CRUSHING_CEILING_HALLWAY -> placeCrushingCeiling(world, cx, cz, floorY, hx, hz, sy, pal, cpos, layer);
            case TELEGRAPHED_FLAME_RUNWAY -> placeFlameRunway(world, cx, cz, floorY, hx, hz, pal, cpos, layer);
            case ROTATING_VOID_BEAMS -> placeVoidBeams(world, cx, cz, floorY, hx, hz, sy, pal, cpos, rng, layer);
            case MAGNETIC_LODESTONE_PULL -> placeLodestonePull(world, cx, cz, floorY, hx, hz, sy, pal, cpos, rng, layer);
            case TOXIC_SPORE_VENTILATION -> placeToxicSporeVentilation(world, cx, cz, floorY, hx, hz, sy, pal, cpos, rng, layer);
        }
    }

    // ===== 1. RISING INUNDATION ESCAPE =====
    // Liquid floods the lower floor. The player must reach high platforms or the ladder.
    private static void placeInundationEscape(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy,
                                                DungeonProceduralRoomGenerator.Palette pal, class_1923 cpos, Random rng, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        // From layer 3 on, the "acid_pool" block is looked up, with the base liquid passed as its
        // fallback.
        class_2248 liquid = layer >= 3
                ? DungeonProceduralRoomGenerator.getModBlock("acid_pool", class_2246.field_10382)
                : class_2246.field_10382;

        // 1. Cover the floor with a two-block liquid layer
        for (int dx = -hx + 1; dx <= hx - 1; dx++) {
            for (int dz = -hz + 1; dz <= hz - 1; dz++) {
                int wx = cx + dx;
                int wz = cz + dz;
                if (LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) {
                    // Level 1: fully submerged
                    p.method_10103(wx, floorY + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, liquid.method_9564(), cpos);
                    // Level 2: surface
                    p.method_10103(wx, floorY + 2, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, liquid.method_9564(), cpos);
                }
            }
        }

        // 2. Place stepping platforms of increasing height
        int[] stepXs = {cx - 6, cx - 2, cx + 2, cx + 6};
        int[] stepZs = {cz + 4, cz + 1, cz - 2, cz - 5};
        // Runs after the flood pass, so the lower blocks of each pillar replace the liquid instead
        // of being covered by it.
        for (int i = 0; i < stepXs.length; i++) {
            int sx = stepXs[i];
            int sz = stepZs[i];
            // Heights run 3, 5, 7, 9 for i = 0..3, so each step stands two blocks above the one
            // before. The step positions are fixed offsets from the centre and do not scale with
            // hx or hz.
            int height = 3 + i * 2;
            if (LabyrinthWorldgenUtil.isInsideChunk(sx, sz, cpos)) {
                // Build stationary pillar
                for (int y = 1; y <= height; y++) {
                    p.method_10103(sx, floorY + y, sz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCore(), cpos);
                }
                // Written after the core loop, so the capital replaces the top core block. A
                // height-7 step gets core at y = 1..6 and the capital at y = 7.
                p.method_10103(sx, floorY + height, sz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCapital(), cpos);
            }
        }

        // 3. Ladder up toward the ceiling level
        int ladderX = cx + 6;
        // First interior row on the low-z side, one block in from cz - hz.
        int ladderZ = cz - hz + 1;
        // The range is empty when sy < 6, so no rungs are placed at all. With sy = 6 there is a
        // single rung at y = 3.
        for (int y = 3; y <= sy - 3; y++) {
            p.method_10103(ladderX, floorY + y, ladderZ);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_9983.method_9564()
                    .method_11657(class_2399.field_11253, class_2350.field_11035), cpos); // LADDER
        }

        // Landing at the top of the ladder
        for (int dx = -2; dx <= 2; dx++) {
            // Same height as the last rung; dx = 0 is skipped so that rung stays in place. With
            // sy = 12 the rungs span y = 3..9 and the landing sits at y = 9, on both sides of
            // ladderX, from ladderX - 2 to ladderX + 2.
            if (dx == 0) continue;
            p.method_10103(ladderX + dx, floorY + sy - 3, ladderZ);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floor(), cpos);
        }
    }

    // ===== 2. CRUSHING CEILING HALLWAY =====
    // A row of downward-facing press blocks above spikes on the floor.
    private static void placeCrushingCeiling(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy,
                                               DungeonProceduralRoomGenerator.Palette pal, class_1923 cpos, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 spikes = DungeonProceduralRoomGenerator.getModBlock("iron_floor_spikes", class_2246.field_28048);

        // A step of 2 puts a press on every other row, starting three rows in from each side. For
        // hz = 8 this gives dz = -5, -3, ..., 5, which is six presses along x = cx.
        for (int dz = -hz + 3; dz <= hz - 3; dz += 2) {
            int wz = cz + dz;
            if (LabyrinthWorldgenUtil.isInsideChunk(cx, wz, cpos)) {
                // Press block facing down
                p.method_10103(cx, floorY + 4, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10560.method_9564()
                        .method_11657(class_2318.field_10927, class_2350.field_11033), cpos);

                // Block directly above the press
                p.method_10103(cx, floorY + 5, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10091.method_9564(), cpos);

                // Spikes on the floor below
                p.method_10103(cx, floorY + 1, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, spikes.method_9564(), cpos);
            }
        }
    }

    // ===== 3. TELEGRAPHED FLAME RUNWAY =====
    // Every third floor block along the runway is a flame jet.
    private static void placeFlameRunway(class_5281 world, int cx, int cz, int floorY, int hx, int hz,
                                           DungeonProceduralRoomGenerator.Palette pal, class_1923 cpos, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 flameJet = DungeonProceduralRoomGenerator.getModBlock("flame_jet_trap", class_2246.field_10092);

        for (int dz = -hz + 2; dz <= hz - 2; dz++) {
            int wz = cz + dz;
            if (LabyrinthWorldgenUtil.isInsideChunk(cx, wz, cpos)) {
                // The pattern is symmetric about the centre, and the centre row is always a jet.
                // For hz = 7, dz runs -5..5 with jets at -3, 0 and 3.
                boolean isFlame = (Math.abs(dz) % 3 == 0);
                // Jets and transit blocks replace the floor itself at floorY, not the space above
                // it.
                p.method_10103(cx, floorY, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, isFlame ? flameJet.method_9564() : pal.floorTransit(), cpos);

                // Marker block above each jet
                if (isFlame) {
                    p.method_10103(cx, floorY + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
                }
            }
        }
    }

    // ===== 4. ROTATING VOID BEAMS =====
    // A central pillar surrounded by four corner pillars.
    private static void placeVoidBeams(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy,
                                         DungeonProceduralRoomGenerator.Palette pal, class_1923 cpos, Random rng, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();

        // 1. Build the central pillar
        if (LabyrinthWorldgenUtil.isInsideChunk(cx, cz, cpos)) {
            p.method_10103(cx, floorY + 1, cz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCore(), cpos);
            p.method_10103(cx, floorY + 2, cz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_22423.method_9564(), cpos);
            p.method_10103(cx, floorY + 3, cz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCapital(), cpos);
        }

        // 2. Four corner pillars, at least 4 blocks from the center
        int beamLen = Math.max(hx / 2, 4);
        int beamHgh = Math.max(hz / 2, 4);

        int[][] pillarCoords = {
                {cx - beamLen, cz - beamHgh}, {cx + beamLen, cz - beamHgh},
                {cx - beamLen, cz + beamHgh}, {cx + beamLen, cz + beamHgh}
        };

        for (int[] coord : pillarCoords) {
            int px = coord[0];
            int pz = coord[1];
            if (LabyrinthWorldgenUtil.isInsideChunk(px, pz, cpos)) {
                // Four-block pillar with a capital on top
                for (int y = 1; y <= 4; y++) {
                    p.method_10103(px, floorY + y, pz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, y == 4 ? pal.pillarCapital() : pal.pillarCore(), cpos);
                }
            }
        }
    }

    // ===== 5. MAGNETIC LODESTONE PULL =====
    // Lodestone pillars on the north and south walls with a trapped strip down the center.
    private static void placeLodestonePull(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy,
                                             DungeonProceduralRoomGenerator.Palette pal, class_1923 cpos, Random rng, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 bladeTrap = DungeonProceduralRoomGenerator.getModBlock("spinning_blade_trap", class_2246.field_16335);

        // Lodestone pairs on opposite sides
        int northZ = cz - hz + 1;
        int southZ = cz + hz - 1;

        int[] lodeXs = {cx - 2, cx + 2};
        for (int lx : lodeXs) {
            // North set
            p.method_10103(lx, floorY + 1, northZ);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCore(), cpos);
            p.method_10103(lx, floorY + 2, northZ);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23261.method_9564(), cpos); // Lodestone
            p.method_10103(lx, floorY + 3, northZ);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCapital(), cpos);
            // Marker block in front of the lodestone
            p.method_10103(lx, floorY + 2, northZ + 1);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);

            // South set
            p.method_10103(lx, floorY + 1, southZ);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCore(), cpos);
            p.method_10103(lx, floorY + 2, southZ);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23261.method_9564(), cpos); // Lodestone
            p.method_10103(lx, floorY + 3, southZ);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCapital(), cpos);
            // Marker block in front of the lodestone
            p.method_10103(lx, floorY + 2, southZ - 1);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
        }

        // Alternating magma and blade trap blocks down the center floor
        for (int dz = -hz + 3; dz <= hz - 3; dz++) {
            int wz = cz + dz;
            if (LabyrinthWorldgenUtil.isInsideChunk(cx, wz, cpos)) {
                // Even |dz| gets magma, so the centre row is magma and the strip alternates
                // outward from it. The strip ends at cz ± (hz - 3), two rows short of the
                // lodestone rows.
                boolean isMagma = (Math.abs(dz) % 2 == 0);
                // The strip replaces the floor block at floorY. Only the magma rows get a marker
                // above.
                p.method_10103(cx, floorY, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, isMagma ? class_2246.field_10092.method_9564() : bladeTrap.method_9564(), cpos);
                if (isMagma) {
                    p.method_10103(cx, floorY + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
                }
            }
        }
    }

    // ===== 6. TOXIC SPORE VENTILATION =====
    // Floor vents, hanging ceiling pods and raised safety towers.
    private static void placeToxicSporeVentilation(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy,
                                                     DungeonProceduralRoomGenerator.Palette pal, class_1923 cpos, Random rng, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();

        // 1. Ring of vent panels on the floor
        int[][] ventOffsets = {
                {-3, -3}, {3, -3}, {-3, 3}, {3, 3}, {0, -4}, {0, 4}, {-4, 0}, {4, 0}
        };
        for (int[] offset : ventOffsets) {
            int vx = cx + offset[0];
            int vz = cz + offset[1];
            if (LabyrinthWorldgenUtil.isInsideChunk(vx, vz, cpos)) {
                // Vents replace the floor block at floorY, and the marker sits directly on top.
                p.method_10103(vx, floorY, vz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_17350.method_9564(), cpos); // Vent panel
                // Marker block on the panel
                p.method_10103(vx, floorY + 1, vz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
            }
        }

        // 2. Hanging pods below the ceiling, at most 7 blocks above the floor
        int ceilY = Math.min(floorY + sy - 2, floorY + 7);
        int[][] podOffsets = {
                {0, 0}, {-4, -4}, {4, 4}
        };
        for (int[] offset : podOffsets) {
            int px = cx + offset[0];
            int pz = cz + offset[1];
            if (LabyrinthWorldgenUtil.isInsideChunk(px, pz, cpos)) {
                p.method_10103(px, ceilY, pz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_22122.method_9564(), cpos);
                // The second block goes directly below the first, so each pod spans ceilY - 1 to
                // ceilY.
                p.method_10103(px, ceilY - 1, pz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_28677.method_9564(), cpos);
            }
        }

        // 3. Four raised safety towers near the corners
        int platOffsetX = Math.max(hx - 3, 4);
        int platOffsetZ = Math.max(hz - 3, 4);
        int[][] platCoords = {
                {cx - platOffsetX, cz - platOffsetZ}, {cx + platOffsetX, cz - platOffsetZ},
                {cx - platOffsetX, cz + platOffsetZ}, {cx + platOffsetX, cz + platOffsetZ}
        };

        for (int[] plat : platCoords) {
            int px = plat[0];
            int pz = plat[1];
            // 2x2 support towers topped with floor blocks
            for (int dx = 0; dx <= 1; dx++) {
                for (int dz = 0; dz <= 1; dz++) {
                    int bx = px + dx;
                    int bz = pz + dz;
                    // Each column is checked on its own, so a tower that crosses the chunk edge is
                    // built only in part.
                    if (LabyrinthWorldgenUtil.isInsideChunk(bx, bz, cpos)) {
                        for (int y = 1; y <= 3; y++) {
                            p.method_10103(bx, floorY + y, bz);
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, y == 3 ? pal.floor() : pal.pillarCore(), cpos);
                        }
                    }
                }
            }
            // Climbing ladder access on the south end
            if (LabyrinthWorldgenUtil.isInsideChunk(px, pz + 2, cpos)) {
                for (int y = 1; y <= 3; y++) {
                    p.method_10103(px, floorY + y, pz + 2);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_9983.method_9564()
                            .method_11657(class_2399.field_11253, class_2350.field_11035), cpos);
                }
            }
        }
    }
}
