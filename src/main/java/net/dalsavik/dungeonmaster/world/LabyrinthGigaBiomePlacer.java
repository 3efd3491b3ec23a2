/*
 * Fills a large room with one of twenty themed layouts. renderGigaBiome seeds one Random from
 * roomSeed and hands it to the renderer that matches the archetype; any other archetype places
 * nothing. Each renderer walks the room interior column by column and stacks blocks to a height
 * from calculateHill. It then adds special cells and random decoration, and finally calls shared
 * tree and structure builders at fixed offsets from the centre. Every block is written through
 * LabyrinthWorldgenUtil.setBlockSafe with the chunk position cpos. All randomness comes from that
 * one Random in call order, so the layout is reproducible from roomSeed only while the sequence of
 * draws stays unchanged.
 */
package net.dalsavik.dungeonmaster.world;

import java.util.Random;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_39;
import net.minecraft.class_5281;

/**
 * LabyrinthGigaBiomePlacer — "Giga" sized biome overlays for large labyrinth
 * chambers.
 *
 * <p>
 * Renders scaled-up biome features inside a room: a simplified heightmap,
 * hand-built trees and scattered decoration.
 */
public final class LabyrinthGigaBiomePlacer {

    /**
     * Private and empty, so the class is never instantiated; every entry point is static and keeps
     * no state between calls.
     */
    private LabyrinthGigaBiomePlacer() {
    }

    /**
     * Dispatch to the appropriate giga biome renderer.
     *
     * @param world     world being generated
     * @param arch      the giga archetype for this room
     * @param cx        room center X
     * @param cz        room center Z
     * @param floorY    the floor Y coordinate
     * @param hx        half-extent in X
     * @param hz        half-extent in Z
     * @param cpos      chunk position for safe block placement
     * @param roomSeed  deterministic seed
     */
    public static void renderGigaBiome(class_5281 world,
            LabyrinthJigsawManager.ChamberArchetype arch,
            int cx, int cz, int floorY, int hx, int hz,
            class_1923 cpos, long roomSeed) {
        // One fresh Random seeded from roomSeed serves the whole room, and the chosen renderer
        // passes it on to every builder that takes one. The same seed and archetype reproduce the
        // same layout only while the sequence of draws stays the same. Adding, removing or
        // reordering any rng call shifts every later result, including the loot seed in the jungle
        // temple renderer.
        Random rng = new Random(roomSeed);
        // Exactly one renderer runs per call, and each receives the same arguments, with roomSeed
        // replaced by the seeded Random.
        switch (arch) {
            case GIGA_LUSH_AZALEA_VALLEY -> renderLushAzaleaValley(world, cx, cz, floorY, hx, hz, cpos, rng);
            case GIGA_OLD_GROWTH_FOREST -> renderOldGrowthForest(world, cx, cz, floorY, hx, hz, cpos, rng);
            case GIGA_TAIGA_FROZEN_PINES -> renderTaigaFrozenPines(world, cx, cz, floorY, hx, hz, cpos, rng);
            case GIGA_DESERT_DUNES_OASIS -> renderDesertDunesOasis(world, cx, cz, floorY, hx, hz, cpos, rng);
            case GIGA_CRIMSON_NETHER_GROVE -> renderCrimsonNetherGrove(world, cx, cz, floorY, hx, hz, cpos, rng);
            case GIGA_WARPED_NETHER_FOREST -> renderWarpedNetherForest(world, cx, cz, floorY, hx, hz, cpos, rng);
            case GIGA_JUNGLE_TEMPLE_CANOPY -> renderJungleTempleCanopy(world, cx, cz, floorY, hx, hz, cpos, rng);
            case GIGA_BADLANDS_MESA_CANYON -> renderBadlandsMesaCanyon(world, cx, cz, floorY, hx, hz, cpos, rng);
            case GIGA_CHERRY_BLOSSOM_GARDEN -> renderCherryBlossomGarden(world, cx, cz, floorY, hx, hz, cpos, rng);
            case GIGA_DARK_OAK_ROOFED_FOREST -> renderDarkOakForest(world, cx, cz, floorY, hx, hz, cpos, rng);
            case GIGA_MUSHROOM_ISLAND_HAVEN -> renderMushroomIslandHaven(world, cx, cz, floorY, hx, hz, cpos, rng);
            case GIGA_MANGROVE_SWAMP_BASIN -> renderMangroveSwampBasin(world, cx, cz, floorY, hx, hz, cpos, rng);
            case GIGA_FROZEN_ICE_SPIKES_PEAK -> renderIceSpikesPeak(world, cx, cz, floorY, hx, hz, cpos, rng);
            case GIGA_DRIPSTONE_CHASM_RIVER -> renderDripstoneChasmRiver(world, cx, cz, floorY, hx, hz, cpos, rng);
            case GIGA_SAVANNA_PLATEAU_ACACIA -> renderSavannaPlateau(world, cx, cz, floorY, hx, hz, cpos, rng);
            case GIGA_SCULK_ABYSSAL_HOLLOW -> renderSculkAbyssalHollow(world, cx, cz, floorY, hx, hz, cpos, rng);
            case GIGA_BASALT_DELTAS_VOLCANO -> renderBasaltDeltasVolcano(world, cx, cz, floorY, hx, hz, cpos, rng);
            case GIGA_FLOWER_MEADOW_PLATEAU -> renderFlowerMeadowPlateau(world, cx, cz, floorY, hx, hz, cpos, rng);
            case GIGA_SUNKEN_OCEAN_REEF -> renderSunkenOceanReef(world, cx, cz, floorY, hx, hz, cpos, rng);
            case GIGA_SOUL_SAND_VALLEY -> renderSoulSandValley(world, cx, cz, floorY, hx, hz, cpos, rng);
            default -> {
            } // Non-giga archetypes: no-op
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    //  GIGA OVERWORLD RENDERERS  (terrain + trees + decoration)
    // ════════════════════════════════════════════════════════════════════════

    /** Lush azalea valley — wide meadow with tree clusters. */
    private static void renderLushAzaleaValley(class_5281 world, int cx, int cz, int floorY,
            int hx, int hz, class_1923 cpos, Random rng) {
        // A single mutable position is reused for every write in this method. Each write sets all
        // three coordinates through method_10103 first, so no coordinate carries over from the
        // previous write.
        class_2338.class_2339 p = new class_2338.class_2339();
        // Terrain: low hills with a small central pond
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            // Columns cover the room interior inset by two from each half-extent. With hx = 10, dx
            // runs from -8 to 8, 17 columns; with hx = 2 only dx = 0 is visited; any hx below 2
            // leaves the loop empty, so only the trees are placed.
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                // Amplitude 2 bounds each column's extra height to 0..2, and to 0..1 within two
                // blocks of either centre axis.
                int hill = calculateHill(dx, dz, 2);
                // Each column fills yBase through yBase + hill, which is hill + 1 blocks. The top
                // one gets field_28681 and the rest field_28685, so a column with hill 0 is a
                // single top block at floorY + 1.
                int yBase = floorY + 1;
                for (int y = 0; y <= hill; y++) {
                    p.method_10103(cx + dx, yBase + y, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            y == hill ? class_2246.field_28681.method_9564()
                                    : class_2246.field_28685.method_9564(),
                            cpos);
                }
                // The disc test keeps cells within distance 3 of the centre: (2,2) gives 8 and is
                // kept, (3,1) gives 10 and is not, 29 cells in all. Every disc cell lies within
                // two of an axis, so its hill is 0 or 1. The write at yBase replaces the column's
                // bottom block; at (2,2), where the hill is 1, the top block at yBase + 1 stays
                // above it. The else branch means disc cells never draw the decoration roll.
                if (dx * dx + dz * dz <= 9) {
                    p.method_10103(cx + dx, yBase, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            class_2246.field_10382.method_9564(), cpos);
                    // The layer beneath, at yBase - 1 (which is floorY itself), is replaced with
                    // field_10460 under every disc cell.
                    p.method_10103(cx + dx, yBase - 1, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            class_2246.field_10460.method_9564(), cpos);
                } else if (rng.nextInt(6) == 0) {
                    // Decoration sits one above the column's top block; about one cell in six
                    // outside the disc gets one.
                    p.method_10103(cx + dx, yBase + hill + 1, cz + dz);
                    // nextInt(5) spreads evenly over five states, with the default branch taking
                    // value 4. This draw happens only after the one-in-six roll succeeds.
                    class_2680 flora = switch (rng.nextInt(5)) {
                        case 0 -> class_2246.field_28678.method_9564();
                        case 1 -> class_2246.field_28679.method_9564();
                        case 2 -> class_2246.field_28680.method_9564();
                        case 3 -> class_2246.field_28682.method_9564();
                        default -> class_2246.field_28677.method_9564();
                    };
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, flora, cpos);
                }
            }
        }
        // Trees: azalea trees (short, wide)
        buildAzaleaTree(world, new class_2338(cx - 7, floorY + 2 + calculateHill(-7, -7, 2), cz - 7), cpos, rng);
        // Trees stand at fixed offsets from the centre. Their base Y of floorY + 2 + hill,
        // computed with the same amplitude, is exactly one above the column top at floorY + 1 +
        // hill. The offsets fall inside the laid relief only when hx and hz are at least 10. At
        // (-7,-7) the hill is 1, so that trunk starts at floorY + 3.
        buildAzaleaTree(world, new class_2338(cx + 8, floorY + 2 + calculateHill(8, 6, 2), cz + 6), cpos, rng);
        buildAzaleaTree(world, new class_2338(cx - 6, floorY + 2 + calculateHill(-6, 8, 2), cz + 8), cpos, rng);
    }

    /** Old growth forest — oaks and birches on rolling ground. */
    private static void renderOldGrowthForest(class_5281 world, int cx, int cz, int floorY,
            int hx, int hz, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                // Amplitude 3 lets hills reach three blocks away from the centre axes, for example
                // calculateHill(-5, 11, 3) is 3. The strip within two of either axis still stays
                // at 0 or 1.
                int hill = calculateHill(dx, dz, 3);
                int yBase = floorY + 1;
                for (int y = 0; y <= hill; y++) {
                    p.method_10103(cx + dx, yBase + y, cz + dz);
                    // The nested conditional draws from rng only for the top block: one top in
                    // five is field_10520, the rest field_10219. Blocks below are field_10566 and
                    // consume no draw.
                    class_2680 b = y == hill ? (rng.nextInt(5) == 0 ? class_2246.field_10520.method_9564()
                            : class_2246.field_10219.method_9564())
                            : class_2246.field_10566.method_9564();
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, b, cpos);
                }
                // One cell in four gets a decoration block one above its top; the nextBoolean that
                // picks between the two states is drawn only then.
                if (rng.nextInt(4) == 0) {
                    p.method_10103(cx + dx, yBase + hill + 1, cz + dz);
                    class_2680 veg = rng.nextBoolean() ? class_2246.field_10112.method_9564()
                            : class_2246.field_10479.method_9564();
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, veg, cpos);
                }
            }
        }
        // Oaks and birches
        buildOakTree(world, new class_2338(cx - 8, floorY + 2 + calculateHill(-8, -6, 3), cz - 6), cpos, rng);
        // Oak and birch calls alternate, and each consumes its own draws: the height, plus the
        // corner skips for oaks. The second tree's shape therefore depends on how many draws the
        // first one used.
        buildBirchTree(world, new class_2338(cx + 7, floorY + 2 + calculateHill(7, 7, 3), cz + 7), cpos, rng);
        buildOakTree(world, new class_2338(cx - 6, floorY + 2 + calculateHill(-6, 7, 3), cz + 7), cpos, rng);
        buildBirchTree(world, new class_2338(cx + 8, floorY + 2 + calculateHill(8, -8, 3), cz - 8), cpos, rng);
    }

    /** Frozen taiga — spruces with berry bushes and ground cover. */
    private static void renderTaigaFrozenPines(class_5281 world, int cx, int cz, int floorY,
            int hx, int hz, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                int hill = calculateHill(dx, dz, 3);
                int yBase = floorY + 1;
                for (int y = 0; y <= hill; y++) {
                    p.method_10103(cx + dx, yBase + y, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            y == hill ? class_2246.field_10520.method_9564()
                                    : class_2246.field_10253.method_9564(),
                            cpos);
                }
                // The position above the column is set before the roll, and both branches write
                // there; the order of the two checks fixes the odds.
                p.method_10103(cx + dx, yBase + hill + 1, cz + dz);
                // The second nextInt(3) runs only when the first roll misses. A cell therefore
                // gets field_16999 with chance 1/8 and field_10477 with chance 7/8 × 1/3 = 7/24,
                // leaving 7/12 of cells bare.
                if (rng.nextInt(8) == 0) {
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            class_2246.field_16999.method_9564(), cpos);
                } else if (rng.nextInt(3) == 0) {
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            class_2246.field_10477.method_9564(), cpos);
                }
            }
        }
        // Tall spruce pines
        buildSpruceTree(world, new class_2338(cx - 7, floorY + 2 + calculateHill(-7, -7, 3), cz - 7), 8, cpos, rng);
        // Spruce heights are passed in rather than drawn (8, 9, 7, 8 in call order), so each
        // tree's shape comes from its height argument.
        buildSpruceTree(world, new class_2338(cx + 7, floorY + 2 + calculateHill(7, 6, 3), cz + 6), 9, cpos, rng);
        buildSpruceTree(world, new class_2338(cx - 5, floorY + 2 + calculateHill(-5, 7, 3), cz + 7), 7, cpos, rng);
        buildSpruceTree(world, new class_2338(cx + 8, floorY + 2 + calculateHill(8, -7, 3), cz - 7), 8, cpos, rng);
    }

    /** Desert dunes with central oasis. */
    private static void renderDesertDunesOasis(class_5281 world, int cx, int cz, int floorY,
            int hx, int hz, class_1923 cpos, Random rng) {
        // The jungle tree at the end of this method is based at floorY + 2 without adding a hill.
        // At offset (4,4), calculateHill with amplitude 3 gives about 0.392 × 3 = 1.18, rounded to
        // 1, so the column's top block is at floorY + 2 and the trunk's first block overwrites it.
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                int hill = calculateHill(dx, dz, 3);
                int yBase = floorY + 1;
                for (int y = 0; y <= hill; y++) {
                    p.method_10103(cx + dx, yBase + y, cz + dz);
                    // Column tops are field_10102 over field_9979, and building the column draws
                    // nothing from rng.
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            y == hill ? class_2246.field_10102.method_9564()
                                    : class_2246.field_9979.method_9564(),
                            cpos);
                }
                // Central oasis
                if (dx * dx + dz * dz <= 12) {
                    // The disc keeps cells with dx² + dz² up to 12: (3,1) with 10 is in, (2,3)
                    // with 13 is out, 37 cells in all. Only the yBase layer is replaced, so where
                    // the hill is 1 the top block stays above it.
                    p.method_10103(cx + dx, yBase, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            class_2246.field_10382.method_9564(), cpos);
                    p.method_10103(cx + dx, yBase - 1, cz + dz);
                    // The cell below, at floorY, is set to field_10102, the same state used for
                    // column tops.
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            class_2246.field_10102.method_9564(), cpos);
                } else if (rng.nextInt(12) == 0) {
                    // Outside the disc about one cell in twelve gets a block one above its top,
                    // and the nextBoolean choosing between the two states is drawn only then.
                    p.method_10103(cx + dx, yBase + hill + 1, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            rng.nextBoolean() ? class_2246.field_10428.method_9564()
                                    : class_2246.field_10029.method_9564(),
                            cpos);
                }
            }
        }
        // Palm-like jungle tree near oasis
        buildJungleTree(world, new class_2338(cx + 4, floorY + 2, cz + 4), 6, cpos, rng);
    }

    // ════════════════════════════════════════════════════════════════════════
    //  GIGA NETHER RENDERERS
    // ════════════════════════════════════════════════════════════════════════

    private static void renderCrimsonNetherGrove(class_5281 world, int cx, int cz, int floorY,
            int hx, int hz, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                int hill = calculateHill(dx, dz, 2);
                int yBase = floorY + 1;
                for (int y = 0; y <= hill; y++) {
                    p.method_10103(cx + dx, yBase + y, cz + dz);
                    // Tops are field_22120 over field_10515; no draws are made while building the
                    // column.
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            y == hill ? class_2246.field_22120.method_9564()
                                    : class_2246.field_10515.method_9564(),
                            cpos);
                }
                // About one cell in five gets a decoration block above its top; nextInt(3) then
                // picks the state, with value 2 going to the default branch.
                if (rng.nextInt(5) == 0) {
                    p.method_10103(cx + dx, yBase + hill + 1, cz + dz);
                    class_2680 veg = switch (rng.nextInt(3)) {
                        case 0 -> class_2246.field_22121.method_9564();
                        case 1 -> class_2246.field_22125.method_9564();
                        default -> class_2246.field_22123.method_9564();
                    };
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, veg, cpos);
                }
            }
        }
        // Crimson fungus trees
        buildHugeFungus(world, new class_2338(cx - 7, floorY + 2 + calculateHill(-7, -7, 2), cz - 7), true, cpos, rng);
        // Passing true selects the field_22118 stem and field_10541 cap in buildHugeFungus. Each
        // call draws one height value, so the three fungi take their heights in call order.
        buildHugeFungus(world, new class_2338(cx + 7, floorY + 2 + calculateHill(7, 7, 2), cz + 7), true, cpos, rng);
        buildHugeFungus(world, new class_2338(cx - 6, floorY + 2 + calculateHill(-6, 7, 2), cz + 7), true, cpos, rng);
    }

    /**
     * Same layout and odds as renderCrimsonNetherGrove, with field_22113 tops and different
     * decoration states. It passes false to buildHugeFungus, so the trees use field_22111 stems
     * and field_22115 caps, and its third fungus sits at (6,-8) instead of (-6,7).
     */
    private static void renderWarpedNetherForest(class_5281 world, int cx, int cz, int floorY,
            int hx, int hz, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                int hill = calculateHill(dx, dz, 2);
                int yBase = floorY + 1;
                for (int y = 0; y <= hill; y++) {
                    p.method_10103(cx + dx, yBase + y, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            y == hill ? class_2246.field_22113.method_9564()
                                    : class_2246.field_10515.method_9564(),
                            cpos);
                }
                if (rng.nextInt(5) == 0) {
                    p.method_10103(cx + dx, yBase + hill + 1, cz + dz);
                    class_2680 veg = switch (rng.nextInt(3)) {
                        case 0 -> class_2246.field_22114.method_9564();
                        case 1 -> class_2246.field_22116.method_9564();
                        default -> class_2246.field_23078.method_9564();
                    };
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, veg, cpos);
                }
            }
        }
        // Warped fungus trees
        buildHugeFungus(world, new class_2338(cx - 7, floorY + 2 + calculateHill(-7, -7, 2), cz - 7), false, cpos, rng);
        buildHugeFungus(world, new class_2338(cx + 8, floorY + 2 + calculateHill(8, 6, 2), cz + 6), false, cpos, rng);
        buildHugeFungus(world, new class_2338(cx + 6, floorY + 2 + calculateHill(6, -8, 2), cz - 8), false, cpos, rng);
    }

    // ════════════════════════════════════════════════════════════════════════
    //  MORE GIGA OVERWORLD RENDERERS
    // ════════════════════════════════════════════════════════════════════════

    /**
     * Jungle temple canopy — a jungle plateau with a ruined floor and a loot
     * chest beneath a living canopy.
     */
    private static void renderJungleTempleCanopy(class_5281 world, int cx, int cz, int floorY,
            int hx, int hz, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                int hill = calculateHill(dx, dz, 2);
                int yBase = floorY + 1;
                for (int y = 0; y <= hill; y++) {
                    p.method_10103(cx + dx, yBase + y, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            y == hill ? class_2246.field_10219.method_9564()
                                    : class_2246.field_10566.method_9564(),
                            cpos);
                }
                // One cell in four gets a decoration block above its top, with a nextBoolean drawn
                // only then to pick the state.
                if (rng.nextInt(4) == 0) {
                    p.method_10103(cx + dx, yBase + hill + 1, cz + dz);
                    class_2680 veg = rng.nextBoolean() ? class_2246.field_10112.method_9564()
                            : class_2246.field_10211.method_9564();
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, veg, cpos);
                }
            }
        }
        // Ruined floor in the centre
        for (int dx = -2; dx <= 2; dx++) {
            // The 5×5 patch covers |dx|, |dz| ≤ 2, where every hill is 0 or 1, and is written at
            // floorY + 2. Over a column with hill 0 it sits on top; over one with hill 1 it
            // replaces the top block. Each of the 25 cells draws one nextBoolean.
            for (int dz = -2; dz <= 2; dz++) {
                p.method_10103(cx + dx, floorY + 2, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p,
                        rng.nextBoolean() ? class_2246.field_9989.method_9564()
                                : class_2246.field_10552.method_9564(),
                        cpos);
            }
        }
        // The chest goes one above the patch centre, at floorY + 3. Its loot seed is the next
        // rng.nextLong(), drawn after all terrain and patch draws, so any change to those draws
        // changes the loot. Placing the chest before the trees keeps the trees' draws from
        // affecting it.
        LabyrinthWorldgenUtil.setChestWithLootSafe(world, new class_2338(cx, floorY + 3, cz),
                class_2246.field_10034.method_9564(),
                class_39.field_803,
                cpos, rng.nextLong());
        // Jungle tree heights 10, 9 and 8 are given explicitly, but each trunk level still draws a
        // nextBoolean for its side block.
        buildJungleTree(world, new class_2338(cx - 8, floorY + 2 + calculateHill(-8, -8, 2), cz - 8), 10, cpos, rng);
        buildJungleTree(world, new class_2338(cx + 8, floorY + 2 + calculateHill(8, 8, 2), cz + 8), 9, cpos, rng);
        buildJungleTree(world, new class_2338(cx - 7, floorY + 2 + calculateHill(-7, 7, 2), cz + 7), 8, cpos, rng);
    }

    /**
     * Badlands mesa canyon — canyon floor revealing terraced terracotta layers.
     */
    private static void renderBadlandsMesaCanyon(class_5281 world, int cx, int cz, int floorY,
            int hx, int hz, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        // Five states cycled by absolute Y; the array order decides which band appears at which
        // height.
        class_2680[] strata = new class_2680[] {
            class_2246.field_10328.method_9564(),
            class_2246.field_10184.method_9564(),
            class_2246.field_10143.method_9564(),
            class_2246.field_10415.method_9564(),
            class_2246.field_10123.method_9564(),
        };
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                // Amplitude 4 is the largest used here, giving columns of up to five blocks.
                int hill = calculateHill(dx, dz, 4);
                int yBase = floorY + 1;
                for (int y = 0; y <= hill; y++) {
                    p.method_10103(cx + dx, yBase + y, cz + dz);
                    // The band index uses world Y rather than y, so equal heights in different
                    // columns get the same state and the bands line up horizontally. floorMod
                    // keeps the index in 0..4 for negative Y: Y = -3 gives 2, where -3 % 5 would
                    // give -3 and fail as an index. Top blocks are always field_10534 whatever
                    // their band.
                    class_2680 b = y == hill ? class_2246.field_10534.method_9564()
                            : strata[Math.floorMod(yBase + y, strata.length)];
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, b, cpos);
                }
                // About one cell in fifteen gets field_10428 above its top; this renderer places
                // no trees.
                if (rng.nextInt(15) == 0) {
                    p.method_10103(cx + dx, yBase + hill + 1, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10428.method_9564(), cpos);
                }
            }
        }
    }

    /**
     * Cherry blossom garden — flowerbed with a small pond and cherry trees.
     */
    private static void renderCherryBlossomGarden(class_5281 world, int cx, int cz, int floorY,
            int hx, int hz, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                int hill = calculateHill(dx, dz, 2);
                int yBase = floorY + 1;
                for (int y = 0; y <= hill; y++) {
                    p.method_10103(cx + dx, yBase + y, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            y == hill ? class_2246.field_10219.method_9564()
                                    : class_2246.field_10566.method_9564(),
                            cpos);
                }
                // dx² + dz² ≤ 8 admits every cell with |dx|, |dz| ≤ 2, since (2,2) gives 8 and
                // (3,0) gives 9. The disc is therefore exactly the 5×5 square around the centre,
                // 25 cells.
                if (dx * dx + dz * dz <= 8) {
                    p.method_10103(cx + dx, yBase, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            class_2246.field_10382.method_9564(), cpos);
                    // Under each disc cell the layer at floorY becomes field_10360.
                    p.method_10103(cx + dx, yBase - 1, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            class_2246.field_10360.method_9564(), cpos);
                } else if (rng.nextInt(4) == 0) {
                    // Outside the disc, one cell in four gets field_42750 above its top.
                    p.method_10103(cx + dx, yBase + hill + 1, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            class_2246.field_42750.method_9564(), cpos);
                }
            }
        }
        // At amplitude 2 the hill is 1 at (-7,-7) and 0 at (7,7), where about -0.705 rounds to -1
        // and is raised to 0. The two trees therefore start at floorY + 3 and floorY + 2.
        buildCherryTree(world, new class_2338(cx - 7, floorY + 2 + calculateHill(-7, -7, 2), cz - 7), cpos, rng);
        buildCherryTree(world, new class_2338(cx + 7, floorY + 2 + calculateHill(7, 7, 2), cz + 7), cpos, rng);
    }

    /**
     * Dark oak roofed forest — thick canopy with a giant mushroom below.
     */
    private static void renderDarkOakForest(class_5281 world, int cx, int cz, int floorY,
            int hx, int hz, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                int hill = calculateHill(dx, dz, 2);
                int yBase = floorY + 1;
                for (int y = 0; y <= hill; y++) {
                    p.method_10103(cx + dx, yBase + y, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            y == hill ? class_2246.field_10219.method_9564()
                                    : class_2246.field_10566.method_9564(),
                            cpos);
                }
                // One cell in six gets a decoration block above its top, with a nextBoolean
                // choosing between field_10251 and field_10559.
                if (rng.nextInt(6) == 0) {
                    p.method_10103(cx + dx, yBase + hill + 1, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            rng.nextBoolean() ? class_2246.field_10251.method_9564()
                                    : class_2246.field_10559.method_9564(),
                            cpos);
                }
            }
        }
        // buildDarkOakTree grows its 2×2 trunk toward +x and +z, so the base given here is the
        // trunk's minimum corner.
        buildDarkOakTree(world, new class_2338(cx - 6, floorY + 2 + calculateHill(-6, -6, 2), cz - 6), cpos, rng);
        buildDarkOakTree(world, new class_2338(cx + 6, floorY + 2 + calculateHill(6, 6, 2), cz + 6), cpos, rng);
        // true selects the field_10240 cap with its lower rim.
        buildGiantMushroom(world, new class_2338(cx - 6, floorY + 2 + calculateHill(-6, 6, 2), cz + 6), true, cpos, rng);
    }

    /**
     * Mushroom island haven — large mycelium island with red and brown giants.
     */
    private static void renderMushroomIslandHaven(class_5281 world, int cx, int cz, int floorY,
            int hx, int hz, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                // Amplitude 3 relief, with field_10402 tops over field_10566.
                int hill = calculateHill(dx, dz, 3);
                int yBase = floorY + 1;
                for (int y = 0; y <= hill; y++) {
                    p.method_10103(cx + dx, yBase + y, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            y == hill ? class_2246.field_10402.method_9564()
                                    : class_2246.field_10566.method_9564(),
                            cpos);
                }
                // One cell in six gets a decoration block above its top, using the same two states
                // as renderDarkOakForest in the opposite nextBoolean order.
                if (rng.nextInt(6) == 0) {
                    p.method_10103(cx + dx, yBase + hill + 1, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            rng.nextBoolean() ? class_2246.field_10559.method_9564()
                                    : class_2246.field_10251.method_9564(),
                            cpos);
                }
            }
        }
        // The mushrooms alternate true, false, true, and each consumes one height draw in call
        // order.
        buildGiantMushroom(world, new class_2338(cx - 7, floorY + 2 + calculateHill(-7, -7, 3), cz - 7), true, cpos, rng);
        buildGiantMushroom(world, new class_2338(cx + 7, floorY + 2 + calculateHill(7, 7, 3), cz + 7), false, cpos, rng);
        buildGiantMushroom(world, new class_2338(cx + 6, floorY + 2 + calculateHill(6, -6, 3), cz - 6), true, cpos, rng);
    }

    /**
     * Mangrove swamp basin — mud basin with a diagonal water channel and
     * mangrove trees.
     */
    private static void renderMangroveSwampBasin(class_5281 world, int cx, int cz, int floorY,
            int hx, int hz, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                int hill = calculateHill(dx, dz, 2);
                int yBase = floorY + 1;
                for (int y = 0; y <= hill; y++) {
                    p.method_10103(cx + dx, yBase + y, cz + dz);
                    // Tops are field_37576 over field_37547.
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            y == hill ? class_2246.field_37576.method_9564()
                                    : class_2246.field_37547.method_9564(),
                            cpos);
                }
                // The band keeps cells where |dx - dz| ≤ 2, a strip five cells wide along the dx =
                // dz diagonal: (5,4) is in, (5,2) is out. field_10382 replaces only the column's
                // bottom block at yBase, and any higher blocks of the column stay above it.
                if (Math.abs(dx - dz) <= 2) {
                    p.method_10103(cx + dx, yBase, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            class_2246.field_10382.method_9564(), cpos);
                    // For about one in four band cells, field_10588 is written at yBase + 1,
                    // replacing the column's second block when the hill is at least 1. The roll is
                    // made only for band cells.
                    if (rng.nextInt(4) == 0) {
                        p.method_10103(cx + dx, yBase + 1, cz + dz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p,
                                class_2246.field_10588.method_9564(), cpos);
                    }
                }
            }
        }
        // Both trees use floorY + 2 without a hill and lie on the band's diagonal. At (-7,-7) the
        // hill is 1, so the root layer replaces the column's top block; at (7,7) it is 0, so the
        // roots sit directly on the column.
        buildMangroveTree(world, new class_2338(cx - 7, floorY + 2, cz - 7), cpos, rng);
        buildMangroveTree(world, new class_2338(cx + 7, floorY + 2, cz + 7), cpos, rng);
    }

    /**
     * Frozen ice-spikes peak — tall ice spires on an icy floor.
     */
    private static void renderIceSpikesPeak(class_5281 world, int cx, int cz, int floorY,
            int hx, int hz, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                int hill = calculateHill(dx, dz, 3);
                int yBase = floorY + 1;
                for (int y = 0; y <= hill; y++) {
                    p.method_10103(cx + dx, yBase + y, cz + dz);
                    // Every block of the column, top included, draws its own nextBoolean between
                    // field_10225 and field_10491, so a column with hill h uses h + 1 draws. No
                    // decoration follows.
                    class_2680 b = rng.nextBoolean() ? class_2246.field_10225.method_9564()
                            : class_2246.field_10491.method_9564();
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, b, cpos);
                }
            }
        }
        // buildIceSpike takes no Random, so the spikes add no draws. All three start at floorY + 2
        // without a hill, and the amplitude-3 hill is 0 at (-6,-6), (6,6) and the centre, so each
        // spike sits directly on its column.
        buildIceSpike(world, new class_2338(cx - 6, floorY + 2, cz - 6), 11, cpos);
        buildIceSpike(world, new class_2338(cx + 6, floorY + 2, cz + 6), 13, cpos);
        buildIceSpike(world, new class_2338(cx, floorY + 2, cz), 15, cpos);
    }

    /**
     * Dripstone chasm river — dripstone floor with a water channel through the
     * middle.
     */
    private static void renderDripstoneChasmRiver(class_5281 world, int cx, int cz, int floorY,
            int hx, int hz, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                int hill = calculateHill(dx, dz, 2);
                int yBase = floorY + 1;
                for (int y = 0; y <= hill; y++) {
                    p.method_10103(cx + dx, yBase + y, cz + dz);
                    // Every block of the column is field_28049, and the column loop draws nothing.
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            class_2246.field_28049.method_9564(), cpos);
                }
                // River channel
                if (Math.abs(dz) <= 2) {
                    // The band |dz| ≤ 2 runs the full x range, five cells wide. There the hill is
                    // at most 1, so field_10382 at yBase replaces the bottom block and a one-block
                    // top may remain above it. No decoration roll happens in the band.
                    p.method_10103(cx + dx, yBase, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            class_2246.field_10382.method_9564(), cpos);
                } else if (rng.nextInt(6) == 0) {
                    // About one cell in six outside the band gets field_28048 above its top.
                    p.method_10103(cx + dx, yBase + hill + 1, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            class_2246.field_28048.method_9564(), cpos);
                }
            }
        }
    }

    /**
     * Savanna plateau with acacia trees.
     */
    private static void renderSavannaPlateau(class_5281 world, int cx, int cz, int floorY,
            int hx, int hz, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                int hill = calculateHill(dx, dz, 3);
                int yBase = floorY + 1;
                for (int y = 0; y <= hill; y++) {
                    p.method_10103(cx + dx, yBase + y, cz + dz);
                    // Tops are field_10219 over field_10253, and no decoration is drawn.
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            y == hill ? class_2246.field_10219.method_9564()
                                    : class_2246.field_10253.method_9564(),
                            cpos);
                }
            }
        }
        // The amplitude-3 hill is 0 at (-6,-6) and (6,6), so both trees start at floorY + 2.
        buildAcaciaTree(world, new class_2338(cx - 6, floorY + 2 + calculateHill(-6, -6, 3), cz - 6), cpos, rng);
        buildAcaciaTree(world, new class_2338(cx + 6, floorY + 2 + calculateHill(6, 6, 3), cz + 6), cpos, rng);
    }

    /**
     * Sculk abyssal hollow — deep dark hollow lined with sculk.
     */
    private static void renderSculkAbyssalHollow(class_5281 world, int cx, int cz, int floorY,
            int hx, int hz, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                int hill = calculateHill(dx, dz, 2);
                int yBase = floorY + 1;
                for (int y = 0; y <= hill; y++) {
                    p.method_10103(cx + dx, yBase + y, cz + dz);
                    // Tops are field_37568 over field_28892, with no draw in the column.
                    class_2680 b = y == hill ? class_2246.field_37568.method_9564()
                            : class_2246.field_28892.method_9564();
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, b, cpos);
                }
                // About one cell in twelve gets a decoration block, chosen by nextBoolean.
                if (rng.nextInt(12) == 0) {
                    p.method_10103(cx + dx, yBase + hill + 1, cz + dz);
                    class_2680 s = rng.nextBoolean() ? class_2246.field_37570.method_9564()
                            : class_2246.field_37571.method_9564();
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, s, cpos);
                }
            }
        }
        // Row of blocks across the centre, following the terrain
        for (int i = -3; i <= 3; i++) {
            // The row runs from i = -3 to 3 along z = cz, each block one above its column's top.
            // With dz = 0 every hill is clamped to 0 or 1. i = 3 gives sin(0.84) × 2 ≈ 1.49,
            // rounded to 1, so that block lands at floorY + 3; i = -3 rounds to -1, is raised to
            // 0, and its block lands at floorY + 2.
            p.method_10103(cx + i, floorY + 2 + calculateHill(i, 0, 2), cz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p,
                    class_2246.field_10166.method_9564(), cpos);
        }
    }

    /**
     * Basalt deltas volcano — crater floor with a lava pool.
     */
    private static void renderBasaltDeltasVolcano(class_5281 world, int cx, int cz, int floorY,
            int hx, int hz, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                int hill = calculateHill(dx, dz, 3);
                int yBase = floorY + 1;
                for (int y = 0; y <= hill; y++) {
                    p.method_10103(cx + dx, yBase + y, cz + dz);
                    // Only top blocks draw, a nextBoolean between field_22091 and field_10092;
                    // lower blocks are field_23869.
                    class_2680 b = y == hill
                            ? (rng.nextBoolean() ? class_2246.field_22091.method_9564()
                                    : class_2246.field_10092.method_9564())
                            : class_2246.field_23869.method_9564();
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, b, cpos);
                }
                // Lava pool at centre
                if (dx * dx + dz * dz <= 10) {
                    // The disc keeps cells with dx² + dz² ≤ 10: the 5×5 square plus (±3,0), (0,±3)
                    // and the eight cells (±3,±1), (±1,±3), 37 in all. Only yBase is replaced with
                    // field_10164, so where the hill is 1 the top block remains over it.
                    p.method_10103(cx + dx, yBase, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            class_2246.field_10164.method_9564(), cpos);
                }
            }
        }
        // Two pillars beside the crater
        for (int dy = 2; dy <= 8; dy++) {
            // Each pillar is seven blocks, from floorY + 2 to floorY + 8, and ignores the hill. At
            // (5,5) the amplitude-3 value is about 0.5025, rounded to 1, so the first block
            // replaces the column top. At (-5,-5) it is about -0.5025, rounded to -1 and raised to
            // 0, so that pillar starts on top of its column.
            p.method_10103(cx - 5, floorY + dy, cz - 5);
            LabyrinthWorldgenUtil.setBlockSafe(world, p,
                    class_2246.field_23151.method_9564(), cpos);
            p.method_10103(cx + 5, floorY + dy, cz + 5);
            LabyrinthWorldgenUtil.setBlockSafe(world, p,
                    class_2246.field_23151.method_9564(), cpos);
        }
    }

    /**
     * Flower meadow plateau — grassy knoll covered with mixed wildflowers.
     */
    private static void renderFlowerMeadowPlateau(class_5281 world, int cx, int cz, int floorY,
            int hx, int hz, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        // Ten states, each chosen with equal chance by flowers[rng.nextInt(flowers.length)];
        // adding entries lowers the odds of every existing one.
        class_2680[] flowers = new class_2680[] {
            class_2246.field_10182.method_9564(), class_2246.field_10449.method_9564(),
            class_2246.field_10226.method_9564(), class_2246.field_10573.method_9564(),
            class_2246.field_10270.method_9564(), class_2246.field_10048.method_9564(),
            class_2246.field_10156.method_9564(), class_2246.field_10315.method_9564(),
            class_2246.field_10554.method_9564(), class_2246.field_9995.method_9564(),
        };
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                int hill = calculateHill(dx, dz, 3);
                int yBase = floorY + 1;
                for (int y = 0; y <= hill; y++) {
                    p.method_10103(cx + dx, yBase + y, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            y == hill ? class_2246.field_10219.method_9564()
                                    : class_2246.field_10566.method_9564(),
                            cpos);
                }
                // One cell in three is decorated, and the index draw happens only after that roll
                // succeeds.
                if (rng.nextInt(3) == 0) {
                    p.method_10103(cx + dx, yBase + hill + 1, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            flowers[rng.nextInt(flowers.length)], cpos);
                }
            }
        }
        // calculateHill(0, 0, 3) is 0 because sin 0 is 0, so the single oak starts at floorY + 2,
        // directly on the one-block centre column.
        buildOakTree(world, new class_2338(cx, floorY + 2 + calculateHill(0, 0, 3), cz), cpos, rng);
    }

    // ════════════════════════════════════════════════════════════════════════
    //  GIGA OCEAN AND SOUL SAND RENDERERS
    // ════════════════════════════════════════════════════════════════════════

    /**
     * Sunken ocean reef — shallow water over sand with coral blocks.
     */
    private static void renderSunkenOceanReef(class_5281 world, int cx, int cz, int floorY,
            int hx, int hz, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        // Five states, picked uniformly for each decorated cell.
        class_2680[] corals = new class_2680[] {
            class_2246.field_10309.method_9564(), class_2246.field_10629.method_9564(),
            class_2246.field_10000.method_9564(), class_2246.field_10516.method_9564(),
            class_2246.field_10464.method_9564(),
        };
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                // No calculateHill here: every cell gets one base block at floorY + 1 under three
                // layers, so the floor is flat.
                int yBase = floorY + 1;
                // Reef base
                p.method_10103(cx + dx, yBase, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p,
                        class_2246.field_10102.method_9564(), cpos);
                // Water depth layers
                for (int wy = 1; wy <= 3; wy++) {
                    // Three layers fill floorY + 2 through floorY + 4 with field_10382 in every
                    // cell.
                    p.method_10103(cx + dx, yBase + wy, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            class_2246.field_10382.method_9564(), cpos);
                }
                // Coral patches
                if (rng.nextInt(8) == 0) {
                    // This pick runs after the layer loop, so it replaces the lowest layer at
                    // yBase + 1. About one cell in eight is chosen, and a second draw selects
                    // among the five states.
                    p.method_10103(cx + dx, yBase + 1, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            corals[rng.nextInt(corals.length)], cpos);
                }
            }
        }
    }

    /**
     * Soul sand valley — soul sand flats with soul fire and a central arch.
     */
    private static void renderSoulSandValley(class_5281 world, int cx, int cz, int floorY,
            int hx, int hz, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                int hill = calculateHill(dx, dz, 3);
                int yBase = floorY + 1;
                for (int y = 0; y <= hill; y++) {
                    p.method_10103(cx + dx, yBase + y, cz + dz);
                    // Top blocks draw a nextBoolean between field_10114 and field_22090; blocks
                    // below are field_10515.
                    class_2680 b = y == hill
                            ? (rng.nextBoolean() ? class_2246.field_10114.method_9564()
                                    : class_2246.field_22090.method_9564())
                            : class_2246.field_10515.method_9564();
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, b, cpos);
                }
                // One cell in ten gets field_22089 above its top.
                if (rng.nextInt(10) == 0) {
                    p.method_10103(cx + dx, yBase + hill + 1, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            class_2246.field_22089.method_9564(), cpos);
                }
            }
        }
        // Arch outline in the centre
        for (int dx = -3; dx <= 3; dx++) {
            // arcH = 4 - |dx| gives 4 at dx = 0 and 1 at dx = ±3, a peaked profile.
            int arcH = 4 - Math.abs(dx);
            // dy runs from 1 to arcH with Y = floorY + 2 + dy; the position is set on every step,
            // even when nothing is placed there.
            for (int dy = 1; dy <= arcH; dy++) {
                p.method_10103(cx + dx, floorY + 2 + dy, cz);
                // dy == arcH selects the highest step of each column, and at |dx| = 3 arcH is 1,
                // so each of the seven columns gets one block. They land at floorY + 6 for dx = 0,
                // + 5 at ±1, + 4 at ±2 and + 3 at ±3. Along dz = 0 the hill is at most 1, so
                // column tops reach floorY + 2 at most and never meet these blocks.
                if (dy == arcH || Math.abs(dx) == 3) {
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            class_2246.field_10166.method_9564(), cpos);
                }
            }
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    //  INTERNAL HELPERS
    // ════════════════════════════════════════════════════════════════════════

    /**
     * Calculate a smooth hill height using sinusoidal noise; near the centre
     * axes the height is clamped to at most 1.
     */
    private static int calculateHill(int dx, int dz, int maxAmp) {
        // d is a sine times a cosine, so it stays in [-1, 1]. At 0.28 radians per block the
        // pattern repeats about every 22.4 blocks along each axis, and it is 0 wherever dx = 0.
        double d = Math.sin(dx * 0.28) * Math.cos(dz * 0.28);
        // Rounding to nearest and then casting yields an int from -maxAmp to maxAmp: (7,7,3) gives
        // about -0.352 × 3 = -1.06, so -1.
        int h = (int) Math.round(d * maxAmp);
        // Columns within two blocks of either axis are clamped to 0 or 1, which keeps a low cross
        // through the centre. For example, (5,0,3) computes 3 but returns 1.
        if (Math.abs(dx) <= 2 || Math.abs(dz) <= 2) {
            h = Math.min(1, Math.max(0, h));
        }
        // Negatives become 0, so the result always lies in 0..maxAmp; (7,7,3) returns 0. Renderers
        // use this value both for column height and for tree base Y, so changing the formula moves
        // both together.
        return Math.max(0, h);
    }

    // ---- Tree builders ----

    private static void buildOakTree(class_5281 world, class_2338 base, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        // Height is 5 or 6 from one draw, and the trunk occupies base Y through base Y + height -
        // 1.
        int height = 5 + rng.nextInt(2);
        for (int y = 0; y < height; y++) {
            p.method_10103(base.method_10263(), base.method_10264() + y, base.method_10260());
            LabyrinthWorldgenUtil.setBlockSafe(world, p,
                    class_2246.field_10431.method_9564(), cpos);
        }
        int leafStart = height - 2;
        // There are four leaf layers, from height - 2 through height + 1; the first two overlap
        // the trunk's top two blocks. Layers up to height are 5×5 and the top one is 3×3. For
        // height 5 the trunk spans 0..4 and the leaves 3..6.
        for (int dy = leafStart; dy <= height + 1; dy++) {
            int radius = (dy == height + 1) ? 1 : 2;
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    // Corner cells are skipped with chance 1/3. Because of short-circuiting, rng
                    // is drawn only for corners: four per layer, 16 draws per tree.
                    if (Math.abs(dx) == radius && Math.abs(dz) == radius && rng.nextInt(3) == 0)
                        continue;
                    p.method_10103(base.method_10263() + dx, base.method_10264() + dy, base.method_10260() + dz);
                    // A leaf goes only where the state currently read from world at p passes
                    // method_26215. The trunk is written first, so its cells are tested after they
                    // have been set.
                    if (world.method_8320(p).method_26215()) {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p,
                                class_2246.field_10503.method_9564(), cpos);
                    }
                }
            }
        }
    }

    /**
     * Same shape as buildOakTree without corner skipping, so the height is its only draw; the
     * trunk is field_10511 and the leaves field_10539.
     */
    private static void buildBirchTree(class_5281 world, class_2338 base, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        int height = 5 + rng.nextInt(2);
        for (int y = 0; y < height; y++) {
            p.method_10103(base.method_10263(), base.method_10264() + y, base.method_10260());
            LabyrinthWorldgenUtil.setBlockSafe(world, p,
                    class_2246.field_10511.method_9564(), cpos);
        }
        for (int dy = height - 2; dy <= height + 1; dy++) {
            int radius = (dy == height + 1) ? 1 : 2;
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    p.method_10103(base.method_10263() + dx, base.method_10264() + dy, base.method_10260() + dz);
                    if (world.method_8320(p).method_26215()) {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p,
                                class_2246.field_10539.method_9564(), cpos);
                    }
                }
            }
        }
    }

    private static void buildSpruceTree(class_5281 world, class_2338 base, int height,
            class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int y = 0; y < height; y++) {
            p.method_10103(base.method_10263(), base.method_10264() + y, base.method_10260());
            LabyrinthWorldgenUtil.setBlockSafe(world, p,
                    class_2246.field_10037.method_9564(), cpos);
        }
        // Leaf layers run from dy = 2 to the tip, and the radius alternates with the distance to
        // the top: 2 when that distance is even, 1 when odd. For height 8: dy 2 gives 2, dy 3
        // gives 1, dy 4 gives 2, up to dy 7 with 1, and dy 8 is forced to 0.
        for (int dy = 2; dy <= height; dy++) {
            int radius = ((height - dy) % 2 == 0) ? 2 : 1;
            // At the tip only the single centre cell is tested.
            if (dy == height)
                radius = 0;
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    p.method_10103(base.method_10263() + dx, base.method_10264() + dy, base.method_10260() + dz);
                    if (world.method_8320(p).method_26215()) {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p,
                                class_2246.field_9988.method_9564(), cpos);
                    }
                }
            }
        }
        // Leaf at the tip
        p.method_10103(base.method_10263(), base.method_10264() + height, base.method_10260());
        // The tip is written again without the method_26215 test, so it is set even when the
        // loop's check skipped that cell.
        LabyrinthWorldgenUtil.setBlockSafe(world, p,
                class_2246.field_9988.method_9564(), cpos);
    }

    private static void buildAzaleaTree(class_5281 world, class_2338 base, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        // Fixed height of 5 with trunk field_10431, the same trunk state buildOakTree uses; the
        // only draws are made per placed leaf.
        int height = 5;
        for (int y = 0; y < height; y++) {
            p.method_10103(base.method_10263(), base.method_10264() + y, base.method_10260());
            LabyrinthWorldgenUtil.setBlockSafe(world, p,
                    class_2246.field_10431.method_9564(), cpos);
        }
        // Four 5×5 layers at dy 3 through 6, with no narrowing at the top: up to 100 tested cells.
        for (int dy = height - 2; dy <= height + 1; dy++) {
            int radius = 2;
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    p.method_10103(base.method_10263() + dx, base.method_10264() + dy, base.method_10260() + dz);
                    if (world.method_8320(p).method_26215()) {
                        // The roll happens only for cells that pass the check, so the number of
                        // draws depends on what the world already holds at those cells. One placed
                        // leaf in three is field_28674, the rest field_28673.
                        class_2680 leaf = (rng.nextInt(3) == 0)
                                ? class_2246.field_28674.method_9564()
                                : class_2246.field_28673.method_9564();
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, leaf, cpos);
                    }
                }
            }
        }
    }

    private static void buildJungleTree(class_5281 world, class_2338 base, int height,
            class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int y = 0; y < height; y++) {
            p.method_10103(base.method_10263(), base.method_10264() + y, base.method_10260());
            LabyrinthWorldgenUtil.setBlockSafe(world, p,
                    class_2246.field_10306.method_9564(), cpos);
            // Vine accent
            if (rng.nextBoolean()) {
                // Each trunk level flips a coin for a field_10597 block at x + 1. p is
                // repositioned for it, and the next loop step resets p to the trunk column. A
                // height of 10 uses ten draws here.
                p.method_10103(base.method_10263() + 1, base.method_10264() + y, base.method_10260());
                LabyrinthWorldgenUtil.setBlockSafe(world, p,
                        class_2246.field_10597.method_9564(), cpos);
            }
        }
        // Leaf layers follow buildOakTree, 5×5 up to height and 3×3 at height + 1, with no corner
        // skipping and no further draws.
        for (int dy = height - 2; dy <= height + 1; dy++) {
            int radius = (dy == height + 1) ? 1 : 2;
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    p.method_10103(base.method_10263() + dx, base.method_10264() + dy, base.method_10260() + dz);
                    if (world.method_8320(p).method_26215()) {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p,
                                class_2246.field_10335.method_9564(), cpos);
                    }
                }
            }
        }
    }

    private static void buildAcaciaTree(class_5281 world, class_2338 base, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        // Fixed 5-block trunk of field_10533, with no draws anywhere in this builder.
        int height = 5;
        for (int y = 0; y < height; y++) {
            p.method_10103(base.method_10263(), base.method_10264() + y, base.method_10260());
            LabyrinthWorldgenUtil.setBlockSafe(world, p,
                    class_2246.field_10533.method_9564(), cpos);
        }
        // Diagonal branch
        p.method_10103(base.method_10263() + 1, base.method_10264() + height - 1, base.method_10260());
        // The branch steps diagonally along +x: (x + 1, base + 4), then (x + 2, base + 5), one
        // level above the trunk top.
        LabyrinthWorldgenUtil.setBlockSafe(world, p,
                class_2246.field_10533.method_9564(), cpos);
        p.method_10103(base.method_10263() + 2, base.method_10264() + height, base.method_10260());
        LabyrinthWorldgenUtil.setBlockSafe(world, p,
                class_2246.field_10533.method_9564(), cpos);
        // Flat canopy
        for (int dx = -2; dx <= 3; dx++) {
            // The canopy is a single layer at base + 6, spanning dx -2..3 and dz -2..2 (30 cells).
            // It is shifted one block toward +x so it covers the branch end at x + 2.
            for (int dz = -2; dz <= 2; dz++) {
                p.method_10103(base.method_10263() + dx, base.method_10264() + height + 1, base.method_10260() + dz);
                if (world.method_8320(p).method_26215()) {
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            class_2246.field_10098.method_9564(), cpos);
                }
            }
        }
    }

    private static void buildCherryTree(class_5281 world, class_2338 base, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        // Same layout as buildAzaleaTree with trunk field_42729 and a single leaf state,
        // field_42731, so it makes no draws.
        int height = 5;
        for (int y = 0; y < height; y++) {
            p.method_10103(base.method_10263(), base.method_10264() + y, base.method_10260());
            LabyrinthWorldgenUtil.setBlockSafe(world, p,
                    class_2246.field_42729.method_9564(), cpos);
        }
        for (int dy = height - 2; dy <= height + 1; dy++) {
            int radius = 2;
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    p.method_10103(base.method_10263() + dx, base.method_10264() + dy, base.method_10260() + dz);
                    if (world.method_8320(p).method_26215()) {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p,
                                class_2246.field_42731.method_9564(), cpos);
                    }
                }
            }
        }
    }

    private static void buildDarkOakTree(class_5281 world, class_2338 base, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        int height = 5;
        // 2x2 trunk
        for (int y = 0; y < height; y++) {
            // The 2×2 trunk fills dx and dz in {0, 1} for five levels, 20 blocks, with base as its
            // minimum corner.
            for (int dx = 0; dx <= 1; dx++) {
                for (int dz = 0; dz <= 1; dz++) {
                    p.method_10103(base.method_10263() + dx, base.method_10264() + y, base.method_10260() + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            class_2246.field_10010.method_9564(), cpos);
                }
            }
        }
        for (int dy = height - 2; dy <= height + 1; dy++) {
            int radius = 3;
            // The canopy spans -3..4 on both axes, 8×8, which centres it on the 2×2 trunk rather
            // than on base. Its four layers at dy 3..6 give 256 tested cells.
            for (int dx = -radius; dx <= radius + 1; dx++) {
                for (int dz = -radius; dz <= radius + 1; dz++) {
                    p.method_10103(base.method_10263() + dx, base.method_10264() + dy, base.method_10260() + dz);
                    if (world.method_8320(p).method_26215()) {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p,
                                class_2246.field_10035.method_9564(), cpos);
                    }
                }
            }
        }
    }

    private static void buildMangroveTree(class_5281 world, class_2338 base, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        // Root system
        for (int dx = -1; dx <= 1; dx++) {
            // The 3×3 root layer at base Y is written without any check, replacing whatever is
            // there, including a column's top block when the base lands on it.
            for (int dz = -1; dz <= 1; dz++) {
                p.method_10103(base.method_10263() + dx, base.method_10264(), base.method_10260() + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p,
                        class_2246.field_37546.method_9564(), cpos);
            }
        }
        // The trunk starts at dy 1, so height 6 yields five trunk blocks above the root centre.
        int height = 6;
        for (int y = 1; y < height; y++) {
            p.method_10103(base.method_10263(), base.method_10264() + y, base.method_10260());
            LabyrinthWorldgenUtil.setBlockSafe(world, p,
                    class_2246.field_37545.method_9564(), cpos);
        }
        // Leaf layers at dy 4..7 are 5×5 and tested with method_26215; this builder makes no
        // draws.
        for (int dy = height - 2; dy <= height + 1; dy++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    p.method_10103(base.method_10263() + dx, base.method_10264() + dy, base.method_10260() + dz);
                    if (world.method_8320(p).method_26215()) {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p,
                                class_2246.field_37551.method_9564(), cpos);
                    }
                }
            }
        }
    }

    private static void buildHugeFungus(class_5281 world, class_2338 base, boolean isCrimson,
            class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2680 stem = isCrimson ? class_2246.field_22118.method_9564()
                : class_2246.field_22111.method_9564();
        class_2680 cap = isCrimson ? class_2246.field_10541.method_9564()
                : class_2246.field_22115.method_9564();
        // Height is 6 or 7 from one draw, and the stem fills base through base + height - 1.
        int height = 6 + rng.nextInt(2);
        for (int y = 0; y < height; y++) {
            p.method_10103(base.method_10263(), base.method_10264() + y, base.method_10260());
            LabyrinthWorldgenUtil.setBlockSafe(world, p, stem, cpos);
        }
        // Fungus cap — stepped, narrower on top
        for (int dy = height - 2; dy <= height; dy++) {
            // Cap layers height - 2 and height - 1 are 5×5 and layer height is 3×3. They are
            // written without a check, so the cap replaces the stem's top two blocks: for height 6
            // the stem spans 0..5 and the cap 4..6.
            int radius = (dy == height) ? 1 : 2;
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    p.method_10103(base.method_10263() + dx, base.method_10264() + dy, base.method_10260() + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, cap, cpos);
                }
            }
        }
        // Light block inside the cap
        p.method_10103(base.method_10263(), base.method_10264() + height - 1, base.method_10260());
        // Written after the cap, so field_22122 replaces the cap block at the centre of layer
        // height - 1; running the cap loop afterwards would overwrite it.
        LabyrinthWorldgenUtil.setBlockSafe(world, p,
                class_2246.field_22122.method_9564(), cpos);
    }

    private static void buildGiantMushroom(class_5281 world, class_2338 base, boolean isRed,
            class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2680 cap = isRed ? class_2246.field_10240.method_9564()
                : class_2246.field_10580.method_9564();
        // Height is 5 or 6 from one draw, with a stem of field_10556.
        int height = 5 + rng.nextInt(2);
        // Stem
        for (int y = 0; y < height; y++) {
            p.method_10103(base.method_10263(), base.method_10264() + y, base.method_10260());
            LabyrinthWorldgenUtil.setBlockSafe(world, p,
                    class_2246.field_10556.method_9564(), cpos);
        }
        // Cap — flat square; red caps also get a rim one block lower
        for (int dx = -2; dx <= 2; dx++) {
            // The cap is a 5×5 layer at base + height, directly on the stem top, written without a
            // check.
            for (int dz = -2; dz <= 2; dz++) {
                p.method_10103(base.method_10263() + dx, base.method_10264() + height, base.method_10260() + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, cap, cpos);
                // For isRed, the 16 perimeter cells also get a cap block one level lower, forming
                // a rim. The centre is never written at that level, so the stem's top block stays.
                if (isRed && (Math.abs(dx) == 2 || Math.abs(dz) == 2)) {
                    p.method_10103(base.method_10263() + dx, base.method_10264() + height - 1, base.method_10260() + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, cap, cpos);
                }
            }
        }
    }

    private static void buildIceSpike(class_5281 world, class_2338 base, int height,
            class_1923 cpos) {
        class_2338.class_2339 p = new class_2338.class_2339();
        // Tapered tower: wider at base, narrower at top
        for (int dy = 0; dy < height; dy++) {
            // Integer division sets the radius. For height 15: dy 0..3 give 3 (7×7), 4..7 give 2,
            // 8..11 give 1, and 12..14 give 0, a single column. Every cell is written without a
            // check.
            int radius = (height - dy) / 4;
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    p.method_10103(base.method_10263() + dx, base.method_10264() + dy, base.method_10260() + dz);
                    // Layers alternate by dy parity: even dy gets field_10225, the state also used
                    // for floor blocks in renderIceSpikesPeak, and odd dy gets field_10384.
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                            (dy % 2 == 0) ? class_2246.field_10225.method_9564()
                                    : class_2246.field_10384.method_9564(),
                            cpos);
                }
            }
        }
    }
}
