/*
 * Places fixed interior geometry for ten tower-room archetypes, each measured from a centre column
 * (cx, cz), a floor height floorY, half-extents hx and hz and a room height sy. renderTowerRoom
 * seeds a Random from roomSeed and switches on the archetype to one private renderer; any other
 * archetype places nothing. Each renderer builds a new class_2338.class_2339 cursor and reuses it
 * for every placement, and every block goes through LabyrinthWorldgenUtil.setBlockSafe with cpos.
 * Renderers share no state, and within one the passes run in a fixed order, so where two passes
 * touch the same cell the later pass issues the last call.
 */
package net.dalsavik.dungeonmaster.world;

import java.util.Random;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_5172;
import net.minecraft.class_5281;

/**
 * Renders the interior details of Tower Labyrinth rooms.
 *
 * <p>Given the room's footprint inside the shaft, each renderer places
 * levels, mechanisms, props or steps for its archetype.</p>
 */
public final class LabyrinthTowerPlacer {

    /**
     * Only static methods exist, so the private constructor keeps the class from being
     * instantiated.
     */
    private LabyrinthTowerPlacer() {
    }

    /**
     * Dispatches per archetype to a specific renderer. The {@code hx/hz}
     * half-extents describe the rectangular footprint the room may paint
     * within the shaft; {@code sy} is the room height. Every block is placed
     * through {@link LabyrinthWorldgenUtil#setBlockSafe} with {@code cpos}.
     */
    public static void renderTowerRoom(
        class_5281 world,
        LabyrinthJigsawManager.ChamberArchetype arch,
        int cx, int cz, int floorY,
        int hx, int hz, int sy,
        class_1923 cpos, long roomSeed
    ) {
        // A fresh Random per call means the same roomSeed always yields the same sequence for the
        // chosen renderer.
        Random rng = new Random(roomSeed);
        switch (arch) {
            case TOWER_SPIRAL_BASTION        -> renderSpiralBastion(world, cx, cz, floorY, hx, hz, sy, cpos, rng);
            case TOWER_CLOCKWORK_ELEVATOR_SHAFT -> renderClockworkElevator(world, cx, cz, floorY, hx, hz, sy, cpos, rng);
            case TOWER_STEPWELL_CHASM        -> renderStepwellChasm(world, cx, cz, floorY, hx, hz, sy, cpos, rng);
            case TOWER_AQUEDUCT_WATERFALL_CASCADE -> renderAqueductWaterfall(world, cx, cz, floorY, hx, hz, sy, cpos, rng);
            case TOWER_FRACTURED_MINE_HOIST  -> renderMineHoist(world, cx, cz, floorY, hx, hz, sy, cpos, rng);
            case TOWER_OBSERVATORY_CYLINDER  -> renderObservatoryCylinder(world, cx, cz, floorY, hx, hz, sy, cpos, rng);
            case TOWER_INFERNAL_VENT_CHIMNEY -> renderInfernalVent(world, cx, cz, floorY, hx, hz, sy, cpos, rng);
            case TOWER_SCULK_CHASM_DESCENT   -> renderSculkChasmDescent(world, cx, cz, floorY, hx, hz, sy, cpos, rng);
            case TOWER_ALETHIOS_ABYSSAL_DESCENT -> renderAlethiosAbyssalDescent(world, cx, cz, floorY, hx, hz, sy, cpos, rng);
            case TOWER_DOUBLE_HELIX_CATHEDRAL -> renderDoubleHelixCathedral(world, cx, cz, floorY, hx, hz, sy, cpos, rng);
            // Archetypes not listed above fall through here and leave the room untouched.
            default -> {}
        }
    }

    private static void renderSpiralBastion(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, class_1923 cpos, Random rng) {
        class_2338.class_2339 mutable = new class_2338.class_2339();
        class_2680 stoneBricks = class_2246.field_10056.method_9564();
        class_2680 deepslateBricks = class_2246.field_28900.method_9564();
        class_2246.field_10576.method_9564();

        // Corner pillars, inset two blocks from the walls.
        int[][] corners = {{-hx + 2, -hz + 2}, {hx - 2, -hz + 2}, {-hx + 2, hz - 2}, {hx - 2, hz - 2}};
        for (int[] corner : corners) {
            // y runs 1 to sy-2, so with sy = 20 each of the four pillars is 18 blocks tall and
            // stops one row below the top.
            for (int y = 1; y < sy - 1; y++) {
                mutable.method_10103(cx + corner[0], floorY + y, cz + corner[1]);
                LabyrinthWorldgenUtil.setBlockSafe(world, mutable, deepslateBricks, cpos);
            }
        }
        // Step spiral
        int totalSteps = sy - 4;
        for (int step = 0; step < totalSteps; step++) {
            int y = floorY + 2 + step;
            // The side changes every seven steps and the cycle repeats after 28, while offset
            // sweeps -3..3 so each run is centred on its wall. Example: step 9 gives side 1,
            // offset -1, so the stair lands at (cx+hx-2, cz-1).
            int side = (step / 7) % 4; // switch wall every 7 steps
            int offset = (step % 7) - 3;
            int sx = cx;
            int sz = cz;
            class_2350 facing = class_2350.field_11043;
            // The four cases walk the walls in turn, and sides 2 and 3 negate offset so the run
            // keeps turning the same way around the shaft.
            switch (side) {
                case 0 -> { sx = cx + offset; sz = cz - hz + 2; facing = class_2350.field_11034; }
                case 1 -> { sx = cx + hx - 2; sz = cz + offset; facing = class_2350.field_11035; }
                case 2 -> { sx = cx - offset; sz = cz + hz - 2; facing = class_2350.field_11039; }
                case 3 -> { sx = cx - hx + 2; sz = cz - offset; facing = class_2350.field_11043; }
            }
            mutable.method_10103(sx, y, sz);
            class_2680 stairState = class_2246.field_10392.method_9564()
                .method_11657(class_2510.field_11571, facing);
            LabyrinthWorldgenUtil.setBlockSafe(world, mutable, stairState, cpos);
            // The support block sits one below its stair; consecutive steps never share x and z,
            // so no later stair lands in a support cell.
            mutable.method_10103(sx, y - 1, sz);
            LabyrinthWorldgenUtil.setBlockSafe(world, mutable, stoneBricks, cpos);
        }
        // Central pillar
        for (int y = 4; y < sy - 2; y++) {
            mutable.method_10103(cx, floorY + y, cz);
            // The column starts at floorY+4, leaving the cells above the pool at floorY+1 open.
            LabyrinthWorldgenUtil.setBlockSafe(world, mutable,
                class_2246.field_23985.method_9564().method_11657(class_5172.field_11459, class_2350.class_2351.field_11052), cpos);
        }
        // Water pool at the bottom
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // A 3x3 patch at floorY+1, directly under the central column.
                mutable.method_10103(cx + dx, floorY + 1, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, mutable, class_2246.field_10382.method_9564(), cpos);
            }
        }
    }

    /**
     * Copper platform rings at fixed heights, four chain hoists and one ladder are placed in that
     * order, so the hoists are written after the platforms.
     */
    private static void renderClockworkElevator(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, class_1923 cpos, Random rng) {
        class_2338.class_2339 mutable = new class_2338.class_2339();
        class_2680 copper = class_2246.field_27124.method_9564();
        class_2680 chain = class_2246.field_23985.method_9564().method_11657(class_5172.field_11459, class_2350.class_2351.field_11052);
        class_2680 ladder = class_2246.field_9983.method_9564().method_11657(class_2510.field_11571, class_2350.field_11035);

        // Elevator platforms at fixed intervals.
        int[] platformY = {8, 16, 24};
        // Platform heights are fixed at 8, 16 and 24 and do not scale with sy.
        for (int py : platformY) {
            int y = floorY + py;
            // Each layer is a 7x7 square minus its four corners and the 3x3 centre, 49 - 4 - 9 =
            // 36 cells.
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    if (Math.abs(dx) == 3 && Math.abs(dz) == 3) continue; // corners empty
                    if (Math.abs(dx) <= 1 && Math.abs(dz) <= 1) continue; // shaft opening
                    mutable.method_10103(cx + dx, y, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, mutable, copper, cpos);
                }
            }
        }
        // Chain hoists at four corners
        int[][] hoistPositions = {{-2, -2}, {2, -2}, {-2, 2}, {2, 2}};
        for (int[] pos : hoistPositions) {
            // The hoist cells (±2, ±2) lie inside every platform band, so at heights 8, 16 and 24
            // the chain call follows the copper call for that cell.
            for (int y = 2; y < sy - 2; y++) {
                mutable.method_10103(cx + pos[0], floorY + y, cz + pos[1]);
                LabyrinthWorldgenUtil.setBlockSafe(world, mutable, chain, cpos);
            }
        }
        // Service ladder
        for (int y = 2; y < sy - 2; y++) {
            // At each height the backing block at cz-hz+2 is placed first, then `ladder` one block
            // further inward at cz-hz+3.
            mutable.method_10103(cx, floorY + y, cz - hz + 2);
            LabyrinthWorldgenUtil.setBlockSafe(world, mutable, class_2246.field_27124.method_9564(), cpos);
            mutable.method_10103(cx, floorY + y, cz - hz + 3);
            LabyrinthWorldgenUtil.setBlockSafe(world, mutable, ladder, cpos);
        }
    }

    /**
     * Square terrace rings step inward and down from near the top, then a 5x5 basin is laid at the
     * floor.
     */
    private static void renderStepwellChasm(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, class_1923 cpos, Random rng) {
        class_2338.class_2339 mutable = new class_2338.class_2339();
        class_2680 bricks = class_2246.field_10056.method_9564();

        // Multi-tier terraces — descending rings on all four sides
        int numTerraces = Math.min(hx - 2, (sy - 6) / 3);
        // numTerraces = min(hx-2, (sy-6)/3). Example: hx = 8, sy = 24 gives min(6, 6) = 6 rings,
        // so ringDist never drops below 1.
        for (int t = 0; t < numTerraces; t++) {
            // Ring t shrinks by one and drops three blocks per tier; with sy = 24 the tiers run
            // from floorY+20 down to floorY+5, well clear of the basin. Only hx sets the ring
            // size, so rings are square even when hz differs.
            int ringDist = hx - 2 - t;
            int tierY = floorY + sy - 4 - t * 3;
            // Paint ring at this distance
            for (int dx = -ringDist; dx <= ringDist; dx++) {
                for (int dz = -ringDist; dz <= ringDist; dz++) {
                    // Only the ring's boundary is painted, which is 8 * ringDist cells; the
                    // interior stays open.
                    if (Math.abs(dx) == ringDist || Math.abs(dz) == ringDist) {
                        mutable.method_10103(cx + dx, tierY, cz + dz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, mutable, bricks, cpos);
                    }
                }
            }
        }
        // Central basin — shallow water hole at the floor
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // The 25 cells at floorY+1 are written after the terraces, whose lowest tier is at
                // least floorY+5, so the two passes never overlap.
                mutable.method_10103(cx + dx, floorY + 1, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, mutable, class_2246.field_10382.method_9564(), cpos);
            }
        }
    }

    /**
     * A central column, a collar at the floor and an elliptical walkway winding upward are placed
     * in that order.
     */
    private static void renderAqueductWaterfall(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, class_1923 cpos, Random rng) {
        class_2338.class_2339 mutable = new class_2338.class_2339();
        class_2680 prismarine = class_2246.field_10006.method_9564();
        class_2246.field_10297.method_9564();

        // Vertical waterfall — column of water running down the center.
        for (int y = 2; y < sy - 2; y++) {
            // The column spans floorY+2 to floorY+sy-3 at (cx, cz).
            mutable.method_10103(cx, floorY + y, cz);
            LabyrinthWorldgenUtil.setBlockSafe(world, mutable, class_2246.field_10382.method_9564(), cpos);
        }
        // Stone collar around the water column (2 wide)
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // In the 5x5 collar the 16 edge cells get prismarine and the inner 3x3 gets the
                // column's state.
                mutable.method_10103(cx + dx, floorY + 1, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, mutable,
                    (Math.abs(dx) == 2 || Math.abs(dz) == 2)
                        ? prismarine
                        : class_2246.field_10382.method_9564(), cpos);
            }
        }
        // Spiral walkway of prismarine around the column
        int totalWalk = sy - 6;
        // The walkway gets sy-6 blocks, one per height from floorY+3, on an ellipse with radii
        // hx-3 and hz-3.
        for (int i = 0; i < totalWalk; i++) {
            int y = floorY + 3 + i;
            // Each block advances 0.45 rad, so one turn rises about 14 blocks. Example: hx = hz =
            // 7, i = 1 gives cos 0.45 * 4 = 3.6 -> 4 and sin 0.45 * 4 = 1.74 -> 2, so (cx+4,
            // cz+2).
            double angle = i * 0.45;
            int px = cx + (int) Math.round(Math.cos(angle) * (hx - 3));
            int pz = cz + (int) Math.round(Math.sin(angle) * (hz - 3));
            mutable.method_10103(px, y, pz);
            LabyrinthWorldgenUtil.setBlockSafe(world, mutable, prismarine, cpos);
        }
    }

    /**
     * Four dark-oak corner posts, then straight catwalk rows edged with fence that switch between
     * the two x sides at each height.
     */
    private static void renderMineHoist(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, class_1923 cpos, Random rng) {
        class_2338.class_2339 mutable = new class_2338.class_2339();
        class_2680 darkOakLog = class_2246.field_10010.method_9564();
        class_2680 darkOakPlanks = class_2246.field_10075.method_9564();
        class_2680 fence = class_2246.field_10132.method_9564();

        // Timber framework — four corner posts running full height.
        int[][] posts = {{-3, -3}, {3, -3}, {-3, 3}, {3, 3}};
        for (int[] post : posts) {
            // The posts at (±3, ±3) run from floorY+1 to floorY+sy-2 whatever hx and hz are.
            for (int y = 1; y < sy - 1; y++) {
                mutable.method_10103(cx + post[0], floorY + y, cz + post[1]);
                LabyrinthWorldgenUtil.setBlockSafe(world, mutable, darkOakLog, cpos);
            }
        }
        // Catwalk platforms — alternating sides at four floors
        int[] catwalkY = {6, 12, 18, 24};
        for (int i = 0; i < catwalkY.length; i++) {
            int y = floorY + catwalkY[i];
            // Even-indexed catwalks (heights 6 and 18) sit at x = cx-hx+3 and odd ones at cx+hx-3;
            // each spans dz from -hz+3 to hz-3, which is 2*hz-5 cells.
            int xOffset = (i % 2 == 0) ? -hx + 3 : hx - 3;
            for (int dz = -hz + 3; dz <= hz - 3; dz++) {
                mutable.method_10103(cx + xOffset, y, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, mutable, darkOakPlanks, cpos);
                // The fence goes one block above and one step toward the centre. Example: hx = 8
                // puts an even catwalk at cx-5 and its fence at cx-4.
                mutable.method_10103(cx + xOffset + ((i % 2 == 0) ? 1 : -1), y + 1, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, mutable, fence, cpos);
            }
        }
    }

    /**
     * Quartz rim points ring the shaft at regular heights, then a three-block stack rises at the
     * centre.
     */
    private static void renderObservatoryCylinder(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, class_1923 cpos, Random rng) {
        class_2338.class_2339 mutable = new class_2338.class_2339();
        class_2680 quartz = class_2246.field_9978.method_9564();
        class_2680 amethyst = class_2246.field_27159.method_9564();

        // Cylinder wall — 8-point rim around the shaft every four blocks of height
        int radius = Math.min(hx - 3, hz - 3);
        // Rim layers sit at y = 2, 6, 10, ... while y < sy-2, and radius uses the smaller
        // half-extent so the ring stays circular.
        for (int y = 2; y < sy - 2; y += 4) {
            for (int i = 0; i < 8; i++) {
                double angle = i * Math.PI / 4.0;
                // Eight points 45 degrees apart, rounded. Example: radius 4 gives (4,0), (3,3),
                // (0,4), (-3,3), (-4,0), (-3,-3), (0,-4), (3,-3).
                int qx = cx + (int) Math.round(Math.cos(angle) * radius);
                int qz = cz + (int) Math.round(Math.sin(angle) * radius);
                mutable.method_10103(qx, floorY + y, qz);
                LabyrinthWorldgenUtil.setBlockSafe(world, mutable, quartz, cpos);
            }
        }
        // Central pedestal stack
        mutable.method_10103(cx, floorY + 2, cz);
        // The stack fills floorY+2 to floorY+4 at the centre, after the rim; the floorY+2 cell
        // shares the first rim layer only when radius is 0.
        LabyrinthWorldgenUtil.setBlockSafe(world, mutable, class_2246.field_10044.method_9564(), cpos);
        mutable.method_10103(cx, floorY + 3, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, mutable, amethyst, cpos);
        mutable.method_10103(cx, floorY + 4, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, mutable, class_2246.field_27161.method_9564(), cpos);
    }

    /**
     * Two blackstone catwalk bands, a column against the cz-hz+2 wall and a 5x5 magma bed are
     * placed in that order.
     */
    private static void renderInfernalVent(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, class_1923 cpos, Random rng) {
        class_2338.class_2339 mutable = new class_2338.class_2339();
        class_2680 blackstone = class_2246.field_23874.method_9564();
        class_2680 magma = class_2246.field_10092.method_9564();

        // Catwalks ring the vent shaft at two heights
        int[] catwalkY = {10, 20};
        // Catwalk heights are fixed at 10 and 20, independent of sy.
        for (int cy : catwalkY) {
            int y = floorY + cy;
            for (int dx = -hx + 2; dx <= hx - 2; dx++) {
                for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                    // Only the two-wide outer band is painted. Example: hx = hz = 7 gives an 11x11
                    // span (121 cells) minus a 7x7 open interior (49), so 72 cells.
                    if (Math.abs(dx) < hx - 3 && Math.abs(dz) < hz - 3) continue; // interior open
                    mutable.method_10103(cx + dx, y, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, mutable, blackstone, cpos);
                }
            }
        }
        // Vertical column against the north wall
        for (int y = 4; y < sy - 2; y++) {
            // The column cell (cx, cz-hz+2) lies inside the catwalk band, so at heights 10 and 20
            // the column call comes after the blackstone one.
            mutable.method_10103(cx, floorY + y, cz - hz + 2);
            LabyrinthWorldgenUtil.setBlockSafe(world, mutable, class_2246.field_10164.method_9564(), cpos);
        }
        // Magma block bed deep in the shaft
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // The bed is written last, at floorY+1.
                mutable.method_10103(cx + dx, floorY + 1, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, mutable, magma, cpos);
            }
        }
    }

    /**
     * Banded bone corner pillars, an elliptical spiral of crying obsidian and a 7x7 sculk floor
     * are placed in that order.
     */
    private static void renderSculkChasmDescent(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, class_1923 cpos, Random rng) {
        class_2338.class_2339 mutable = new class_2338.class_2339();
        class_2680 sculk = class_2246.field_37568.method_9564();
        class_2680 cryingObsidian = class_2246.field_22423.method_9564();
        class_2680 bone = class_2246.field_10166.method_9564();

        // Bone pillar tower at corners
        int[][] bonePillars = {{-3, -3}, {3, -3}, {-3, 3}, {3, 3}};
        for (int[] bp : bonePillars) {
            for (int y = 1; y < sy - 1; y++) {
                mutable.method_10103(cx + bp[0], floorY + y, cz + bp[1]);
                // A crying obsidian band appears at every y divisible by 4 (4, 8, 12, ...) and
                // bone fills the rest.
                LabyrinthWorldgenUtil.setBlockSafe(world, mutable, (y % 4 == 0) ? cryingObsidian : bone, cpos);
            }
        }
        // Spiral of steps around the shaft
        int totalSteps = sy - 6;
        // sy-6 steps rise one block each from floorY+2, advancing 0.35 rad per step, so a full
        // turn takes about 18 steps.
        for (int i = 0; i < totalSteps; i++) {
            int y = floorY + 2 + i;
            double angle = i * 0.35;
            int sx = cx + (int) Math.round(Math.cos(angle) * (hx - 3));
            int sz = cz + (int) Math.round(Math.sin(angle) * (hz - 3));
            mutable.method_10103(sx, y, sz);
            LabyrinthWorldgenUtil.setBlockSafe(world, mutable, cryingObsidian, cpos);
        }
        // Sculk floor
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                // The 7x7 floor spans dx and dz -3..3, which includes the pillars' bottom cells at
                // floorY+1, and it is written after them.
                mutable.method_10103(cx + dx, floorY + 1, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, mutable, sculk, cpos);
            }
        }
    }

    /**
     * Two parallel descending ramps, a banded central column and a two-block stack south of it are
     * placed in that order.
     */
    private static void renderAlethiosAbyssalDescent(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, class_1923 cpos, Random rng) {
        class_2338.class_2339 mutable = new class_2338.class_2339();
        class_2680 gildedBlackstone = class_2246.field_23880.method_9564();
        class_2680 cryingObsidian = class_2246.field_22423.method_9564();
        class_2680 polishedBlackstone = class_2246.field_23874.method_9564();

        // Descending ramp full of gilded blackstone
        int halfHeight = (sy - 6) / 2;
        // halfHeight = (sy-6)/2. Each step drops one block and moves one block toward +z. Example:
        // sy = 20 gives 7 steps, from floorY+16 down to floorY+10, with z running from cz-hz+3 to
        // cz-hz+9, at x = cx-3 and cx+3.
        for (int step = 0; step < halfHeight; step++) {
            int y = floorY + sy - 4 - step;
            mutable.method_10103(cx - 3, y, cz - hz + 3 + step);
            LabyrinthWorldgenUtil.setBlockSafe(world, mutable, gildedBlackstone, cpos);
            mutable.method_10103(cx + 3, y, cz - hz + 3 + step);
            LabyrinthWorldgenUtil.setBlockSafe(world, mutable, gildedBlackstone, cpos);
        }
        // Central column, banded with crying obsidian
        for (int y = 2; y < sy - 2; y++) {
            mutable.method_10103(cx, floorY + y, cz);
            // Heights divisible by 3 (3, 6, 9, ...) get crying obsidian; all others get polished
            // blackstone.
            LabyrinthWorldgenUtil.setBlockSafe(world, mutable, (y % 3 == 0) ? cryingObsidian : polishedBlackstone, cpos);
        }
        // Two-block stack south of the column
        mutable.method_10103(cx, floorY + 2, cz + 4);
        // The stack at (cx, cz+4) is placed last, at floorY+2 and floorY+3.
        LabyrinthWorldgenUtil.setBlockSafe(world, mutable, class_2246.field_10515.method_9564(), cpos);
        mutable.method_10103(cx, floorY + 3, cz + 4);
        LabyrinthWorldgenUtil.setBlockSafe(world, mutable, class_2246.field_22089.method_9564(), cpos);
    }

    /**
     * Two interleaved spirals climb one block per step, each placing one block per height.
     */
    private static void renderDoubleHelixCathedral(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, class_1923 cpos, Random rng) {
        class_2338.class_2339 mutable = new class_2338.class_2339();
        class_2680 stairsA = class_2246.field_10056.method_9564();
        class_2680 stairsB = class_2246.field_28892.method_9564();

        // Two staircases wound around the perimeter
        int totalSteps = sy - 6;
        // A circle of radius min(hx-3, hz-3) keeps both spirals inside the narrower axis; with sy
        // = 20 each spiral gets 14 blocks.
        int radius = Math.min(hx - 3, hz - 3);
        for (int i = 0; i < totalSteps; i++) {
            int y = floorY + 2 + i;
            // First spiral
            double angleA = i * 0.4;
            // Adding PI puts spiral B diametrically opposite spiral A at every height. Example:
            // radius 4, i = 0 puts A at (cx+4, cz) and B at (cx-4, cz).
            double angleB = angleA + Math.PI;
            int ax = cx + (int) Math.round(Math.cos(angleA) * radius);
            int az = cz + (int) Math.round(Math.sin(angleA) * radius);
            mutable.method_10103(ax, y, az);
            LabyrinthWorldgenUtil.setBlockSafe(world, mutable, stairsA, cpos);
            // Second spiral, offset by half a turn
            int bx = cx + (int) Math.round(Math.cos(angleB) * radius);
            int bz = cz + (int) Math.round(Math.sin(angleB) * radius);
            mutable.method_10103(bx, y, bz);
            LabyrinthWorldgenUtil.setBlockSafe(world, mutable, stairsB, cpos);
        }
    }
}
