package net.dalsavik.maps.dungeon;

import java.util.Random;

import net.dalsavik.dungeonmaster.world.Dungeon1000RoomsPlacer;
import net.dalsavik.dungeonmaster.world.DungeonRoomCatalog;
import net.dalsavik.maps.entity.GoldenExitPortalEntity;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3341;

/**
 * Stateless helpers that place blocks into a world box. Each room placer carves the shell first
 * and then builds its contents, so the contents are never wiped by the shell.
 */
public final class RoomCarver {
    private RoomCarver() {}

    /**
     * Every block placement in this class passes this value, so changing it changes how all carved
     * blocks are placed.
     */
    public static final int CARVE_FLAGS = 18;

    /**
     * Carves a hollow room shell with walls, corner pillars, a floor and a ceiling.
     */
    public static void carveRoomShell(class_3218 world, class_3341 box, MapTileset tileset, Random random) {
        // All bounds are inclusive. For minY 63 and maxY 70, the substrate is at 63, the floor at
        // 64, walls or cleared space fill 65 to 69, and the ceiling is at 70.
        int minX = box.method_35415();
        int maxX = box.method_35418();
        int minY = box.method_35416();
        int maxY = box.method_35419();
        int minZ = box.method_35417();
        int maxZ = box.method_35420();

        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                // Determine if position is corner or edge wall
                boolean isBorderX = (x == minX || x == maxX);
                boolean isBorderZ = (z == minZ || z == maxZ);
                boolean isCorner = isBorderX && isBorderZ;
                // Corners get pillars and other edge columns get walls. Everything else inside is
                // overwritten, so anything already in the box is removed.
                boolean isPerimeter = isBorderX || isBorderZ;

                // 1. Lay foundation substrate at minY and floor directly above it
                world.method_8652(new class_2338(x, minY, z), tileset.getFloorSubstrate(), CARVE_FLAGS);
                world.method_8652(new class_2338(x, minY + 1, z), tileset.getRandomFloor(random), CARVE_FLAGS);

                // 2. Carve hollow air interior and place walls/pillars
                for (int y = minY + 2; y < maxY; y++) {
                    class_2338 pos = new class_2338(x, y, z);
                    if (isCorner) {
                        world.method_8652(pos, tileset.getPillarBlock(), CARVE_FLAGS);
                    } else if (isPerimeter) {
                        world.method_8652(pos, tileset.getRandomWall(random), CARVE_FLAGS);
                    } else {
                        world.method_8652(pos, class_2246.field_10124.method_9564(), CARVE_FLAGS);
                    }
                }

                // 3. Lay solid ceiling capper
                world.method_8652(new class_2338(x, maxY, z), tileset.getCeilingBlock(), CARVE_FLAGS);
            }
        }
    }

    /**
     * Places the Entrance room contents: Golden Exit Portal near the center, its frame and corner lights.
     */
    public static class_2338 placeEntranceRoom(class_3218 world, class_3341 box, MapTileset tileset, Random random) {
        carveRoomShell(world, box, tileset, random);

        // Integer division rounds toward zero, not down. For minX -10 and maxX -1 this gives -5,
        // where flooring would give -6.
        int centerX = (box.method_35415() + box.method_35418()) / 2;
        int centerZ = (box.method_35417() + box.method_35420()) / 2;
        // This is fixed rather than taken from the box. It lines up with the shell floor only when
        // the box's minY is 63.
        int floorY = 64; // Base floor height

        // Lay accent floor tiles at center
        class_2338 centerFloor = new class_2338(centerX, floorY, centerZ);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // Sits at floor height, so it replaces the 3x3 floor blocks instead of resting on
                // them.
                world.method_8652(centerFloor.method_10069(dx, 0, dz), tileset.getAccentBlock(), CARVE_FLAGS);
            }
        }

        // Spawn the Golden Exit Portal 3 blocks north of the room center
        class_2338 returnPortalPos = centerFloor.method_10069(0, 1, -3);
        GoldenExitPortalEntity exitPortal = new GoldenExitPortalEntity(
            world, returnPortalPos.method_10263() + 0.5, returnPortalPos.method_10264(), returnPortalPos.method_10260() + 0.5);
        world.method_8649(exitPortal);

        // Pillars on both sides of the portal with an accent block above it
        world.method_8652(returnPortalPos.method_10069(-1, 0, 0), tileset.getPillarBlock(), CARVE_FLAGS);
        world.method_8652(returnPortalPos.method_10069(1, 0, 0), tileset.getPillarBlock(), CARVE_FLAGS);
        world.method_8652(returnPortalPos.method_10069(-1, 1, 0), tileset.getPillarBlock(), CARVE_FLAGS);
        world.method_8652(returnPortalPos.method_10069(1, 1, 0), tileset.getPillarBlock(), CARVE_FLAGS);
        world.method_8652(returnPortalPos.method_10069(0, 2, 0), tileset.getAccentBlock(), CARVE_FLAGS);

        // Corner lights for entrance
        world.method_8652(new class_2338(box.method_35415() + 2, floorY + 1, box.method_35417() + 2), tileset.getPrimaryLight(), CARVE_FLAGS);
        world.method_8652(new class_2338(box.method_35418() - 2, floorY + 1, box.method_35417() + 2), tileset.getPrimaryLight(), CARVE_FLAGS);
        world.method_8652(new class_2338(box.method_35415() + 2, floorY + 1, box.method_35420() - 2), tileset.getPrimaryLight(), CARVE_FLAGS);
        world.method_8652(new class_2338(box.method_35418() - 2, floorY + 1, box.method_35420() - 2), tileset.getPrimaryLight(), CARVE_FLAGS);

        // Player spawn position: one block above the center floor
        return centerFloor.method_10084();
    }

    /**
     * Places the Boss Arena contents: 4 tall pillars with lights, a central accent square and themed features.
     */
    public static class_2338 placeBossArena(class_3218 world, class_3341 box, MapTileset tileset, Random random) {
        carveRoomShell(world, box, tileset, random);

        int centerX = (box.method_35415() + box.method_35418()) / 2;
        int centerZ = (box.method_35417() + box.method_35420()) / 2;
        int floorY = 64;

        class_2338 centerFloor = new class_2338(centerX, floorY, centerZ);

        // 4 pillars, one in each corner region
        int[] pillarOffsets = {-12, 12};
        for (int px : pillarOffsets) {
            for (int pz : pillarOffsets) {
                class_2338 pCenter = centerFloor.method_10069(px, 1, pz);
                // Solid 3x3 pillars, 14 blocks tall
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        // Covers y 65 through 78 when floorY is 64.
                        for (int y = 0; y < 14; y++) {
                            world.method_8652(pCenter.method_10069(dx, y, dz), tileset.getPillarBlock(), CARVE_FLAGS);
                        }
                    }
                }
            }
        }

        // Lay down a 7x7 accent square at the center
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                world.method_8652(centerFloor.method_10069(dx, 1, dz), tileset.getAccentBlock(), CARVE_FLAGS);
            }
        }

        // Place lights on top of the pillars
        for (int px : pillarOffsets) {
            for (int pz : pillarOffsets) {
                // Offset 15 lands directly on the top block of each 14-tall pillar.
                world.method_8652(centerFloor.method_10069(px, 15, pz), tileset.getPrimaryLight(), CARVE_FLAGS);
            }
        }

        // Map-specific features inside the Boss Chamber
        carveThematicArenaFeatures(world, centerFloor, tileset);

        // Spawn position for the Boss Entity
        return centerFloor.method_10086(2);
    }

    /**
     * Places Boss Arena features matching the map's tileset.
     */
    private static void carveThematicArenaFeatures(class_3218 world, class_2338 centerFloor, MapTileset tileset) {
        // Offset y 0 replaces floor blocks and y 1 sits on the floor. A null tileset throws
        // NullPointerException here. Tilesets without a case get no features.
        switch (tileset) {
            case MOLTEN_UNDERWORLD -> {
                // 4 vents: 3x3 bases with a block on top, one near each corner
                int[][] vents = {{-7, -7}, {7, -7}, {-7, 7}, {7, 7}};
                for (int[] v : vents) {
                    for (int dx = -1; dx <= 1; dx++) {
                        for (int dz = -1; dz <= 1; dz++) {
                            world.method_8652(centerFloor.method_10069(v[0] + dx, 1, v[1] + dz), class_2246.field_10540.method_9564(), CARVE_FLAGS);
                        }
                    }
                    world.method_8652(centerFloor.method_10069(v[0], 2, v[1]), class_2246.field_10092.method_9564(), CARVE_FLAGS);
                }
            }
            case OVERGROWN_SUNKEN_CITADEL -> {
                // 4 geysers set into the floor, one on each axis
                int[][] geysers = {{-8, 0}, {8, 0}, {0, -8}, {0, 8}};
                for (int[] g : geysers) {
                    world.method_8652(centerFloor.method_10069(g[0], 0, g[1]), class_2246.field_10174.method_9564(), CARVE_FLAGS);
                    world.method_8652(centerFloor.method_10069(g[0], 1, g[1]), class_2246.field_10530.method_9564(), CARVE_FLAGS);
                }
            }
            case ABYSSAL_VOID_SANCTUM -> {
                // 3x3 floor pads near each corner with a different center block
                int[][] pads = {{-7, -7}, {7, -7}, {-7, 7}, {7, 7}};
                for (int[] p : pads) {
                    for (int dx = -1; dx <= 1; dx++) {
                        for (int dz = -1; dz <= 1; dz++) {
                            world.method_8652(centerFloor.method_10069(p[0] + dx, 0, p[1] + dz), class_2246.field_22423.method_9564(), CARVE_FLAGS);
                        }
                    }
                    // Overwrites the centre of the 3x3 just laid, so this must stay after the
                    // inner loops.
                    world.method_8652(centerFloor.method_10069(p[0], 0, p[1]), class_2246.field_23261.method_9564(), CARVE_FLAGS);
                }
            }
            case GLACIAL_OSSUARY_PEAKS -> {
                // Replace the floor around the central square
                for (int dx = -10; dx <= 10; dx++) {
                    for (int dz = -10; dz <= 10; dz++) {
                        if (Math.abs(dx) > 3 || Math.abs(dz) > 3) {
                            world.method_8652(centerFloor.method_10069(dx, 0, dz), class_2246.field_10384.method_9564(), CARVE_FLAGS);
                        }
                    }
                }
                // 4 braziers, one on each axis
                int[][] braziers = {{-8, 0}, {8, 0}, {0, -8}, {0, 8}};
                for (int[] b : braziers) {
                    world.method_8652(centerFloor.method_10069(b[0], 1, b[1]), class_2246.field_28899.method_9564(), CARVE_FLAGS);
                    world.method_8652(centerFloor.method_10069(b[0], 2, b[1]), class_2246.field_17350.method_9564(), CARVE_FLAGS);
                }
            }
            case CLOCKWORK_AETHER_FOUNDRY -> {
                // Walkways along the X and Z axes outside the central square
                for (int d = -11; d <= 11; d++) {
                    if (Math.abs(d) > 3) {
                        world.method_8652(centerFloor.method_10069(d, 0, 0), class_2246.field_33408.method_9564(), CARVE_FLAGS);
                        world.method_8652(centerFloor.method_10069(0, 0, d), class_2246.field_33408.method_9564(), CARVE_FLAGS);
                    }
                }
                // 2 posts on opposite corners
                world.method_8652(centerFloor.method_10069(-6, 1, -6), class_2246.field_27119.method_9564(), CARVE_FLAGS);
                world.method_8652(centerFloor.method_10069(-6, 2, -6), class_2246.field_27171.method_9564(), CARVE_FLAGS);
                world.method_8652(centerFloor.method_10069(6, 1, 6), class_2246.field_27119.method_9564(), CARVE_FLAGS);
                world.method_8652(centerFloor.method_10069(6, 2, 6), class_2246.field_27171.method_9564(), CARVE_FLAGS);
            }
            case MYCELIAL_ROT_GARDEN -> {
                // Pods near each corner
                int[][] pods = {{-8, -8}, {8, -8}, {-8, 8}, {8, 8}};
                for (int[] pod : pods) {
                    world.method_8652(centerFloor.method_10069(pod[0], 1, pod[1]), class_2246.field_10556.method_9564(), CARVE_FLAGS);
                    world.method_8652(centerFloor.method_10069(pod[0], 2, pod[1]), class_2246.field_22122.method_9564(), CARVE_FLAGS);
                }
            }
            case SUNSCORCHED_PHARAOH_TOMB -> {
                // 3-block steles near each corner
                int[][] steles = {{-8, -8}, {8, -8}, {-8, 8}, {8, 8}};
                for (int[] s : steles) {
                    world.method_8652(centerFloor.method_10069(s[0], 1, s[1]), class_2246.field_10292.method_9564(), CARVE_FLAGS);
                    world.method_8652(centerFloor.method_10069(s[0], 2, s[1]), class_2246.field_10205.method_9564(), CARVE_FLAGS);
                    world.method_8652(centerFloor.method_10069(s[0], 3, s[1]), class_2246.field_37572.method_9564(), CARVE_FLAGS);
                }
            }
            case CRIMSON_BLOOD_BELFRY -> {
                // Two bell posts on the Z axis
                int[][] bells = {{0, -7}, {0, 7}};
                for (int[] b : bells) {
                    world.method_8652(centerFloor.method_10069(b[0], 1, b[1]), class_2246.field_23876.method_9564(), CARVE_FLAGS);
                    world.method_8652(centerFloor.method_10069(b[0], 2, b[1]), class_2246.field_16332.method_9564(), CARVE_FLAGS);
                }
            }
            case THUNDERHEAD_TITAN_FORGE -> {
                // Central forge block and 6 rods around it
                world.method_8652(centerFloor.method_10069(0, 2, -2), class_2246.field_10535.method_9564(), CARVE_FLAGS);
                int[][] rods = {{-9, 0}, {9, 0}, {-6, -6}, {6, -6}, {-6, 6}, {6, 6}};
                for (int[] r : rods) {
                    world.method_8652(centerFloor.method_10069(r[0], 1, r[1]), class_2246.field_27133.method_9564(), CARVE_FLAGS);
                    world.method_8652(centerFloor.method_10069(r[0], 2, r[1]), class_2246.field_27171.method_9564(), CARVE_FLAGS);
                }
            }
            default -> {}
        }
    }

    /**
     * Places the Trap Chamber contents: a grid of hazard blocks sparing the center walkways.
     */
    public static void placeTrapChamber(class_3218 world, class_3341 box, MapTileset tileset, Random random) {
        carveRoomShell(world, box, tileset, random);

        // Hazards start and end 4 blocks in from the walls. For a box from 0 to 31, x runs 4, 6,
        // ..., 26.
        int minX = box.method_35415() + 4;
        int maxX = box.method_35418() - 4;
        int minZ = box.method_35417() + 4;
        int maxZ = box.method_35420() - 4;
        int floorY = 64;

        // Lay hazard blocks on every second block in both directions
        for (int x = minX; x <= maxX; x += 2) {
            for (int z = minZ; z <= maxZ; z += 2) {
                // Sparing center walkways
                int centerX = (box.method_35415() + box.method_35418()) / 2;
                int centerZ = (box.method_35417() + box.method_35420()) / 2;
                // Skips any cell within 1 of either centre line, leaving a cross of walkways
                // through the middle. With centre 15, columns 14 and 16 are skipped.
                if (Math.abs(x - centerX) > 1 && Math.abs(z - centerZ) > 1) {
                    // Put the hazard into the floor, or on top of it otherwise
                    class_2680 hazardState = tileset.getPrimaryHazardBlock();
                    class_2338 floorPos = new class_2338(x, floorY, z);
                    // The hazard goes into the floor at y 64 if this check passes. Otherwise it
                    // goes on the floor at y 65.
                    if (hazardState.method_26234(world, floorPos)) {
                        world.method_8652(floorPos, hazardState, CARVE_FLAGS);
                    } else {
                        world.method_8652(floorPos.method_10084(), hazardState, CARVE_FLAGS);
                    }
                }
            }
        }
    }

    /**
     * Places the Ambush Courtyard contents: Elevated platforms with lights.
     */
    public static void placeAmbushCourtyard(class_3218 world, class_3341 box, MapTileset tileset, Random random) {
        carveRoomShell(world, box, tileset, random);

        int floorY = 64;
        // A low corner plus 2 and a high corner minus 4, each 3 blocks wide, gives mirrored
        // platforms. For a box from 0 to 31 they cover 2 to 4 and 27 to 29.
        int[] cornerXs = {box.method_35415() + 2, box.method_35418() - 4};
        int[] cornerZs = {box.method_35417() + 2, box.method_35420() - 4};

        // 3x3 raised platforms near each corner with a light in the middle
        for (int cx : cornerXs) {
            for (int cz : cornerZs) {
                for (int dx = 0; dx < 3; dx++) {
                    for (int dz = 0; dz < 3; dz++) {
                        world.method_8652(new class_2338(cx + dx, floorY + 1, cz + dz), tileset.getAccentBlock(), CARVE_FLAGS);
                    }
                }
                // Centred on its platform, one block above it.
                world.method_8652(new class_2338(cx + 1, floorY + 2, cz + 1), tileset.getSecondaryLight(), CARVE_FLAGS);
            }
        }
    }

    /**
     * Places the Treasure Alcove contents: a central accent pedestal flanked by two lights.
     */
    public static void placeTreasureAlcove(class_3218 world, class_3341 box, MapTileset tileset, Random random) {
        carveRoomShell(world, box, tileset, random);

        int centerX = (box.method_35415() + box.method_35418()) / 2;
        int centerZ = (box.method_35417() + box.method_35420()) / 2;
        int floorY = 64;

        // Lay accent pedestal at the room center
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // Replaces the floor. The single raised block goes on top of it at floorY + 1.
                world.method_8652(new class_2338(centerX + dx, floorY, centerZ + dz), tileset.getAccentBlock(), CARVE_FLAGS);
            }
        }
        world.method_8652(new class_2338(centerX, floorY + 1, centerZ), tileset.getAccentBlock(), CARVE_FLAGS);

        // Lights on both sides of the pedestal
        world.method_8652(new class_2338(centerX - 2, floorY + 1, centerZ), tileset.getPrimaryLight(), CARVE_FLAGS);
        world.method_8652(new class_2338(centerX + 2, floorY + 1, centerZ), tileset.getPrimaryLight(), CARVE_FLAGS);
    }

    /**
     * Fills room sockets that are not open with wall blocks.
     */
    public static void sealUnusedSockets(class_3218 world, DungeonRoom room, class_3341 roomBox, MapTileset tileset, Random random) {
        // Iterate horizontal directions
        for (class_2350 dir : class_2350.class_2353.field_11062) {
            // Only closed sockets are filled. Open ones are left untouched, and every position in
            // the socket box is replaced.
            if (!room.hasOpenSocket(dir)) {
                // Socket is closed: fill its whole box
                class_3341 socketBox = DungeonGridMapper.getSocketBox(roomBox, dir);
                for (int x = socketBox.method_35415(); x <= socketBox.method_35418(); x++) {
                    for (int y = socketBox.method_35416(); y <= socketBox.method_35419(); y++) {
                        for (int z = socketBox.method_35417(); z <= socketBox.method_35420(); z++) {
                            class_2338 pos = new class_2338(x, y, z);
                            // A fresh wall pick per block, so the random source advances once per
                            // position.
                            world.method_8652(pos, tileset.getRandomWall(random), CARVE_FLAGS);
                        }
                    }
                }
            }
        }
    }

    /**
     * Carves a premade room from the room catalog, centered in the given box.
     */
    public static void carveCatalogRoom(class_3218 world, class_3341 box, DungeonRoomCatalog.RoomDefinition def, Random random) {
        // A null definition returns before any random value is drawn, so the random stream does
        // not advance.
        if (def == null) return;
        // Center coordinates of the room
        int cx = (box.method_35415() + box.method_35418()) / 2;
        int cz = (box.method_35417() + box.method_35420()) / 2;
        // This uses the box's own minY, unlike the fixed 64 used by the other placers.
        int floorY = box.method_35416();

        // A single seed drawn here drives the room's own randomness. The same random state gives
        // the same room.
        Dungeon1000RoomsPlacer.renderRoom(world, def, cx, cz, floorY, null, random.nextLong());
    }

    /**
     * Carves a catalog room looked up by its id.
     */
    public static void carveCatalogRoomById(class_3218 world, class_3341 box, int roomId, Random random) {
        // An unknown id gives null, and nothing is carved.
        DungeonRoomCatalog.RoomDefinition def = DungeonRoomCatalog.getById(roomId);
        if (def != null) {
            carveCatalogRoom(world, box, def, random);
        }
    }
}
