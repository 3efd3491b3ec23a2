/*
 * Fills a rectangular strip of blocks joining two socket boxes. Each column of the strip gets a
 * substrate block, a floor block, four blocks of either wall or air, and a ceiling block, and one
 * light is placed when the strip is done. The heights are fixed world Y values from 63 to 69 and
 * are not read from the sockets, so only the horizontal extents of the sockets matter. Blocks come
 * from the MapTileset, and the Random picks among the floor and wall variants.
 */
package net.dalsavik.maps.dungeon;

import java.util.Random;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3341;

/**
 * Carves straight connecting tunnels between the sockets of two rooms.
 */
public final class CorridorCarver {

    /**
     * Flag set passed to every block write in carveStraightCorridor.
     */
    public static final int CARVE_FLAGS = 18; // UPDATE_CLIENTS | UPDATE_KNOWN_SHAPE

    private CorridorCarver() {}

    public static void carveStraightCorridor(
        class_3218 world,
        class_3341 socketA,
        class_3341 socketB,
        class_2350 direction,
        MapTileset tileset,
        Random random
    ) {
        // Determine bounding box spanning both sockets
        int minX = Math.min(socketA.method_35415(), socketB.method_35415());
        // The strip is the union of both sockets' horizontal extents, so it also covers the gap
        // between them. For example, sockets at x 10..12 and x 20..22 give minX 10 and maxX 22.
        int maxX = Math.max(socketA.method_35418(), socketB.method_35418());
        int minZ = Math.min(socketA.method_35417(), socketB.method_35417());
        int maxZ = Math.max(socketA.method_35420(), socketB.method_35420());

        // Expand slightly outward to carve wall connections
        if (direction.method_10166() == class_2350.class_2351.field_11048) {
            // On this axis the strip grows by one block on each side along Z, and those added rows
            // become the border walls tested by isBorder. Sockets spanning z 5..7 become 4..8,
            // which leaves walls at 4 and 8 and three air columns at 5..7.
            minZ -= 1;
            maxZ += 1;
        } else {
            minX -= 1;
            maxX += 1;
        }

        // These are fixed world heights: floor at 64, four air rows at 65..68 (the same height as
        // DoorwaySocket.SOCKET_HEIGHT) and ceiling at 69.
        int substrateY = 63;
        int floorY = 64;
        int airMinY = floorY + 1;
        int airMaxY = floorY + 4;
        int ceilingY = floorY + 5;

        // Integer division truncates toward zero. With z 4..8 the light column is z 6.
        int midX = (minX + maxX) / 2;
        int midZ = (minZ + maxZ) / 2;

        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                // Only the two long sides are walls. The ends along the running axis stay open, so
                // the corridor opens into the sockets at both ends.
                boolean isBorder = (direction.method_10166() == class_2350.class_2351.field_11048)
                    ? (z == minZ || z == maxZ)
                    : (x == minX || x == maxX);

                // 1. Floor Substrate
                world.method_8652(new class_2338(x, substrateY, z), tileset.getFloorSubstrate(), CARVE_FLAGS);
                // 2. Top Floor Stone
                world.method_8652(new class_2338(x, floorY, z), tileset.getRandomFloor(random), CARVE_FLAGS);

                // 3. Walls or Air
                for (int y = airMinY; y <= airMaxY; y++) {
                    class_2338 pos = new class_2338(x, y, z);
                    if (isBorder) {
                        world.method_8652(pos, tileset.getRandomWall(random), CARVE_FLAGS);
                    } else {
                        // Writing air clears any blocks already inside the corridor volume.
                        world.method_8652(pos, class_2246.field_10124.method_9564(), CARVE_FLAGS);
                    }
                }

                // 4. Ceiling
                world.method_8652(new class_2338(x, ceilingY, z), tileset.getCeilingBlock(), CARVE_FLAGS);
            }
        }

        // 5. Center Top lighting fixture placement
        class_2338 lightPos = new class_2338(midX, airMaxY, midZ);
        // The light replaces the top air block (Y 68) at the strip's center, so it sits directly
        // under the ceiling. It is written after the loop, so the loop's air writes cannot
        // overwrite it.
        world.method_8652(lightPos, tileset.getPrimaryLight(), CARVE_FLAGS);
    }
}
