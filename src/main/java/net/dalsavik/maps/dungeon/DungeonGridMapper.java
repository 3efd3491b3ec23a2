package net.dalsavik.maps.dungeon;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3341;

/**
 * Grid Mapping and Conversion Utility. Computes cell positions, room bounds,
 * socket openings, and required chunks.
 */
public final class DungeonGridMapper {

    /**
     * 4 + 24 + 4 = 32, so standard rooms sit centered in a cell with an 8-block gap between
     * neighbours. A boss arena takes 8 + 48 + 8 = 64, exactly two cells. These values must match
     * DungeonGrid's copies.
     */
    public static final int CELL_STEP = 32;
    public static final int ROOM_SIZE = 24; // 24x24 spatial footprint
    public static final int ROOM_MARGIN = 4;
    public static final int BOSS_SIZE = 48; // 48x48 spatial footprint
    public static final int BOSS_MARGIN = 8;
    public static final int FLOOR_Y = 64;
    public static final int SUBSTRATE_Y = 63;

    private DungeonGridMapper() {
    }

    /**
     * Computes the world coordinates for a cell corner at (gx, gz).
     */
    public static class_2338 getCellMin(class_2338 origin, int gx, int gz, int gridWidth, int gridHeight) {
        // Same centering as the DungeonGrid constructor. The corner is the unmargined cell corner
        // at FLOOR_Y.
        int totalWidth = gridWidth * CELL_STEP;
        int totalDepth = gridHeight * CELL_STEP;
        int baseX = origin.method_10263() - totalWidth / 2;
        int baseZ = origin.method_10260() - totalDepth / 2;
        return new class_2338(baseX + gx * CELL_STEP, FLOOR_Y, baseZ + gz * CELL_STEP);
    }

    /**
     * Calculates the block bounds of a standard room in world space.
     */
    public static class_3341 getRoomBox(class_2338 origin, int gx, int gz, int gridWidth, int gridHeight, int height) {
        class_2338 cellMin = getCellMin(origin, gx, gz, gridWidth, gridHeight);

        int minX = cellMin.method_10263() + ROOM_MARGIN;
        int minZ = cellMin.method_10260() + ROOM_MARGIN;

        // Bounds are inclusive: for cell corner X = 0, the room spans X 4..27 (24 blocks).
        int maxX = minX + ROOM_SIZE - 1;
        int maxZ = minZ + ROOM_SIZE - 1;

        // Y bounds: SUBSTRATE_Y at the bottom, and dynamic height above FLOOR_Y
        int minY = SUBSTRATE_Y;
        // The box runs from one block below the floor up to height blocks above it, plus a ceiling
        // layer. For height 16, Y runs 63..81.
        int maxY = FLOOR_Y + height + 1; // includes ceiling

        return new class_3341(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public static class_3341 getBossArenaBox(class_2338 origin, int gx, int gz, int gridWidth, int gridHeight,
            int height) {
        class_2338 cellMin = getCellMin(origin, gx, gz, gridWidth, gridHeight);

        int minX = cellMin.method_10263() + BOSS_MARGIN;
        int minZ = cellMin.method_10260() + BOSS_MARGIN;

        int maxX = minX + BOSS_SIZE - 1;
        // Inclusive. For corner X = 0 it spans X 8..55, leaving 8 blocks spare at each side of the
        // two cells.
        int maxZ = minZ + BOSS_SIZE - 1;

        int minY = SUBSTRATE_Y;
        int maxY = FLOOR_Y + height + 1;

        return new class_3341(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Calculates the 1-block thick, 3-block wide plane boundary for a socket,
     * centered on the given wall.
     * 
     * @param roomBox The room's calculated spatial bounds.
     * @param dir     The outward direction of the doorway socket.
     * @return The calculated socket bounds.
     */
    public static class_3341 getSocketBox(class_3341 roomBox, class_2350 dir) {
        int floorY = FLOOR_Y;
        int yMin = floorY + 1;
        // The opening height is fixed and ignores the room box's Y bounds.
        int yMax = floorY + 4; // y=65 to y=68 inclusive

        return switch (dir) {
            case field_11043 -> {
                // Integer division truncates toward zero, so on an even-width wall the midpoint is
                // the lower middle block at positive coordinates and the upper one at negative.
                // For X 4..27 the centre is 15 and the opening is 14..16.
                int centerX = (roomBox.method_35415() + roomBox.method_35418()) / 2;
                yield new class_3341(
                        centerX - 1, yMin, roomBox.method_35417(),
                        centerX + 1, yMax, roomBox.method_35417());
            }
            case field_11035 -> {
                int centerX = (roomBox.method_35415() + roomBox.method_35418()) / 2;
                yield new class_3341(
                        centerX - 1, yMin, roomBox.method_35420(),
                        centerX + 1, yMax, roomBox.method_35420());
            }
            case field_11039 -> {
                int centerZ = (roomBox.method_35417() + roomBox.method_35420()) / 2;
                yield new class_3341(
                        roomBox.method_35415(), yMin, centerZ - 1,
                        roomBox.method_35415(), yMax, centerZ + 1);
            }
            case field_11034 -> {
                int centerZ = (roomBox.method_35417() + roomBox.method_35420()) / 2;
                yield new class_3341(
                        roomBox.method_35418(), yMin, centerZ - 1,
                        roomBox.method_35418(), yMax, centerZ + 1);
            }
            // Vertical directions have no socket.
            default -> throw new IllegalArgumentException("Non-horizontal socket direction: " + dir);
        };
    }

    /**
     * Calculates a custom 3-block wide doorway opening on a target room's boundary.
     * When the target is wider along the shared axis than its neighbor, the opening
     * is aligned with the neighbor's center, clamped inside the target's wall.
     */
    public static class_3341 getAlignedSocketBox(class_3341 targetBox, class_3341 neighborBox,
            class_2350 dirFromTargetToNeighbor) {
        // With no neighbour, this is the plain centered socket.
        if (neighborBox == null) {
            return getSocketBox(targetBox, dirFromTargetToNeighbor);
        }

        int floorY = FLOOR_Y;
        int yMin = floorY + 1;
        int yMax = floorY + 4;

        int targetWidth = targetBox.method_35418() - targetBox.method_35415() + 1;
        int neighborWidth = neighborBox.method_35418() - neighborBox.method_35415() + 1;
        int targetDepth = targetBox.method_35420() - targetBox.method_35417() + 1;
        int neighborDepth = neighborBox.method_35420() - neighborBox.method_35417() + 1;

        return switch (dirFromTargetToNeighbor) {
            case field_11043, field_11035 -> {
                // Shared width axis overlap for facing north/south is the X axis.
                int refX = (targetWidth > neighborWidth)
                        ? (neighborBox.method_35415() + neighborBox.method_35418()) / 2
                        : (targetBox.method_35415() + targetBox.method_35418()) / 2;
                // Clamping keeps center ± 1 at least one block inside each corner. Example: a boss
                // box X 8..55 next to a room X 36..59 gives refX 47 within [10, 53], so the
                // opening is 46..48.
                int centerX = Math.max(targetBox.method_35415() + 2, Math.min(targetBox.method_35418() - 2, refX));
                int wz = (dirFromTargetToNeighbor == class_2350.field_11043) ? targetBox.method_35417()
                        : targetBox.method_35420();
                yield new class_3341(
                        centerX - 1, yMin, wz,
                        centerX + 1, yMax, wz);
            }
            case field_11034, field_11039 -> {
                // Shared width axis overlap for facing east/west is the Z axis.
                int refZ = (targetDepth > neighborDepth)
                        ? (neighborBox.method_35417() + neighborBox.method_35420()) / 2
                        : (targetBox.method_35417() + targetBox.method_35420()) / 2;
                int centerZ = Math.max(targetBox.method_35417() + 2, Math.min(targetBox.method_35420() - 2, refZ));
                int wx = (dirFromTargetToNeighbor == class_2350.field_11039) ? targetBox.method_35415()
                        : targetBox.method_35418();
                yield new class_3341(
                        wx, yMin, centerZ - 1,
                        wx, yMax, centerZ + 1);
            }
            default -> throw new IllegalArgumentException("Non-horizontal socket direction: " + dirFromTargetToNeighbor);
        };
    }

    /**
     * Calculates the chunks covering the whole grid area.
     */
    public static Set<class_1923> calculateRequiredChunks(class_2338 origin, int gridWidth, int gridHeight) {
        Set<class_1923> chunks = new HashSet<>();

        int totalWidth = gridWidth * CELL_STEP;
        int totalDepth = gridHeight * CELL_STEP;

        int minX = origin.method_10263() - totalWidth / 2;
        int minZ = origin.method_10260() - totalDepth / 2;
        // maxX and maxZ are one past the grid's last block, so a chunk-aligned edge adds one extra
        // chunk row or column. Origin 0, width 4: X -64..64 gives chunks -4..4.
        int maxX = minX + totalWidth;
        int maxZ = minZ + totalDepth;

        // The arithmetic shift floors negative coordinates, unlike / 16. For example, -1 >> 4 is
        // chunk -1.
        int minChunkX = minX >> 4;
        int maxChunkX = maxX >> 4;
        int minChunkZ = minZ >> 4;
        int maxChunkZ = maxZ >> 4;

        for (int cx = minChunkX; cx <= maxChunkX; cx++) {
            for (int cz = minChunkZ; cz <= maxChunkZ; cz++) {
                chunks.add(new class_1923(cx, cz));
            }
        }

        return chunks;
    }

    /**
     * Checks that a position lies within 512 blocks of the origin horizontally and
     * inside the world height range.
     */
    public static boolean isWithinBounds(class_2338 origin, class_2338 pos) {
        // Each axis is checked separately, so the region is a square, with inclusive limits. The Y
        // range is hard-coded and not read from the world.
        int dx = Math.abs(pos.method_10263() - origin.method_10263());
        int dz = Math.abs(pos.method_10260() - origin.method_10260());
        return dx <= 512 && dz <= 512 && pos.method_10264() >= -64 && pos.method_10264() <= 320;
    }
}
