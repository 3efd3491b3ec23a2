/*
 * Lays out simple stone rooms on a chunk grid and provides double-door helpers.
 * generateRpgFeatures screens each chunk and returns early for cell (0, 0), mega-chamber cells,
 * jigsaw sub-cells and every chunk but the one at offset (2, 2) of its 4x4 group. A passing chunk
 * takes the heightmap value at its middle column as the room floor and hands it to
 * buildBasicCobblestoneRoom, which carves, walls, roofs and tiles a square sized from position and
 * seed. installRoomDoors places one double door per side through placeDoubleIronDoor. All writes
 * go through LabyrinthWorldgenUtil.setBlockSafe.
 */
package net.dalsavik.dungeonmaster.world;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2750;
import net.minecraft.class_2756;
import net.minecraft.class_2902;
import net.minecraft.class_5281;

/**
 * Generates the basic cobblestone RPG rooms and their double iron door fittings.
 */
public class LabyrinthRpgRoomPlacer {

    public static void generateRpgFeatures(class_5281 world, class_1923 chunkPos, long seed) {
        // floorDiv puts 16 chunks in each cell, with cell 0 covering chunk indices 0 to 15, so
        // chunk -1 is already in cell -1.
        int cellX = Math.floorDiv(chunkPos.field_9181, 16);
        int cellZ = Math.floorDiv(chunkPos.field_9180, 16);

        // The origin cell is skipped
        boolean isButcherArena = (cellX == 0 && cellZ == 0);

        // ==========================================================
        // 1. IDENTIFY THE ANCHOR POINT
        // ==========================================================
        // Protect Mega-Chambers from being overwritten by RPG rooms!
        if (isButcherArena || LabyrinthCellManager.isMegaChamber(cellX, cellZ, seed)) return;

        // One room per 4x4 chunk block, placed on the chunk at offset (2, 2)
        int modChunkX = Math.floorMod(chunkPos.field_9181, 4);
        // floorMod keeps negative chunks in 0..3, so chunks 2, 6 and -2 pass on that axis while 0,
        // 1 and 3 do not.
        int modChunkZ = Math.floorMod(chunkPos.field_9180, 4);
        if (modChunkX != 2 || modChunkZ != 2) return; // Only trigger on interior center chunks
        
        // Skip sub-cells occupied by jigsaw dungeons
        int subCellX = Math.floorDiv(chunkPos.field_9181, 4);
        // The passing chunk's 4x4 group is its sub-cell: chunk 6 is in sub-cell 1, chunk -2 in
        // sub-cell -1.
        int subCellZ = Math.floorDiv(chunkPos.field_9180, 4);
        if (LabyrinthCellManager.isJigsawDungeonSubCell(subCellX, subCellZ, seed)) return;

        // ==========================================================
        // 2. TIER VALUATION
        // ==========================================================
        // Scale the tier by the Z coordinate: it increases by 1 every 500 blocks, minimum 1.
        int tier = Math.max(1, (chunkPos.field_9180 * 16) / 500 + 1);

        int centerX = chunkPos.method_8326() + 8;
        int centerZ = chunkPos.method_8328() + 8;

        // ==========================================================
        // 3. GROUND COLUMN SCAN
        // ==========================================================

        // Find the surface from the heightmap
        int surfaceY = world.method_8624(class_2902.class_2903.field_13195, centerX, centerZ);
        // Heights outside -40..200 are replaced with 64, so the room then floors at Y 64 whatever
        // the terrain there.
        if (surfaceY < -40 || surfaceY > 200) {
            surfaceY = 64; // Clean default cavern base
        }

        class_2338 center = new class_2338(centerX, surfaceY, centerZ);

        // The tier above is field_9180 * 16 / 500 + 1 with integer division truncating toward
        // zero: field 40 gives 640 / 500 + 1 = 2, and field -40 gives -1 + 1 = 0, raised to 1.
        buildBasicCobblestoneRoom(world, center, tier, seed, chunkPos);
    }

    /**
     * Clears a basic cobblestone room with a stone ceiling, pilastered walls,
     * doorway gaps on each side and a patterned floor.
     */
    public static void buildBasicCobblestoneRoom(class_5281 world, class_2338 center, int tier, long seed, class_1923 cpos) {
        // Java multiplies, then adds, then XORs, so the hash is (x * 31337 + z * 17929) ^ seed.
        // For x = 8, z = 8 and seed 0 that is 394128, whose remainder by 3 is 0, giving r = 5 and
        // an 11 by 11 footprint.
        long roomHash = center.method_10263() * 31337L + center.method_10260() * 17929L ^ seed;
        int r = 5 + (int)(Math.abs(roomHash) % 3); // Radius 5 to 7
        int roomHeight = 5; // Standard height for basic rooms
        class_2338.class_2339 p = new class_2338.class_2339();

        class_2680 cobblestone = class_2246.field_10445.method_9564();
        class_2680 stone = class_2246.field_10340.method_9564();
        class_2680 stoneBricks = class_2246.field_10056.method_9564();
        class_2680 mossyCobble = class_2246.field_9989.method_9564();
        class_2680 chiseledStoneBricks = class_2246.field_10552.method_9564();
        class_2680 cobwebState = class_2246.field_10099.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();

        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                // 1. Clear the room interior
                for (int dy = 1; dy <= roomHeight; dy++) {
                    p.method_10103(center.method_10263() + dx, center.method_10264() + dy, center.method_10260() + dz);
                    setBlockSafe(world, p, air, cpos, 2);
                }

                // Straightforward cave ceiling: 1 stone barrier and 1 cobblestone trim
                p.method_10103(center.method_10263() + dx, center.method_10264() + roomHeight + 1, center.method_10260() + dz);
                // The two ceiling layers at dy 6 and 7 span the whole square, wall columns
                // included, so they cap walls that run up to dy 5.
                setBlockSafe(world, p, stone, cpos, 2);

                p.method_10103(center.method_10263() + dx, center.method_10264() + roomHeight + 2, center.method_10260() + dz);
                setBlockSafe(world, p, cobblestone, cpos, 2); 

                // Perimeter Wall Layers
                boolean isWall = Math.abs(dx) == r || Math.abs(dz) == r;
                if (isWall) {
                    // A wall column is a doorway when it is among the middle three of its side,
                    // checked first, and a pilaster when it is a corner or either offset is a
                    // multiple of 3. With r = 6 every non-doorway column of each side is a
                    // pilaster; with r = 5 only corners and offsets ±3 are.
                    boolean isDoorway = (Math.abs(dx) == r && Math.abs(dz) <= 1) || (Math.abs(dz) == r && Math.abs(dx) <= 1);
                    boolean isCorner = Math.abs(dx) == r && Math.abs(dz) == r;
                    boolean isPilaster = isCorner || (Math.abs(dx) % 3 == 0) || (Math.abs(dz) % 3 == 0);

                    for (int dy = 0; dy <= roomHeight; dy++) {
                        p.method_10103(center.method_10263() + dx, center.method_10264() + dy, center.method_10260() + dz);
                        // A doorway column is open at dy 1 to 3, with a lintel at dy 4 and
                        // cobblestone at dy 5, the only value the final else can see.
                        if (isDoorway) {
                            if (dy >= 1 && dy <= 3) {
                                setBlockSafe(world, p, air, cpos, 2);
                            } else if (dy == 4) {
                                setBlockSafe(world, p, chiseledStoneBricks, cpos, 2);
                            } else if (dy == 0) {
                                setBlockSafe(world, p, stoneBricks, cpos, 2);
                            } else {
                                setBlockSafe(world, p, cobblestone, cpos, 2);
                            }
                        } else {
                            if (isPilaster) {
                                if (dy == 3) {
                                    setBlockSafe(world, p, chiseledStoneBricks, cpos, 2);
                                } else {
                                    setBlockSafe(world, p, stoneBricks, cpos, 2);
                                }
                            } else {
                                setBlockSafe(world, p, cobblestone, cpos, 2);
                            }
                        }
                    }
                }

                // Floor tiles: stone brick border and center cross, scattered cobble inside
                p.method_10103(center.method_10263() + dx, center.method_10264(), center.method_10260() + dz);
                // The floor pass runs after the wall pass for every cell, so it replaces each
                // wall's dy 0 block; since the border test covers the two outermost rings, every
                // wall base ends up as stoneBricks.
                boolean isBorder = Math.abs(dx) >= r - 1 || Math.abs(dz) >= r - 1;
                boolean isCenterCross = dx == 0 || dz == 0;

                if (isBorder || isCenterCross) {
                    setBlockSafe(world, p, stoneBricks, cpos, 2);
                } else {
                    // Inner floor scatter
                    long fh = (center.method_10263() + dx) * 3129871L ^ (center.method_10260() + dz) * 6128713L;
                    int roll = (int)Math.floorMod(fh, 10);
                    if (roll < 6) {
                        setBlockSafe(world, p, cobblestone, cpos, 2);
                    } else if (roll < 8) {
                        setBlockSafe(world, p, mossyCobble, cpos, 2);
                    } else {
                        setBlockSafe(world, p, stone, cpos, 2);
                    }
                }
            }
        }
    }

    // Chunk-safe block setters
    public static void setBlockSafe(class_5281 world, class_2338 pos, class_2680 state, class_1923 cpos) {
        // The four-argument form always uses flag 2, the same value every call in the room builder
        // passes explicitly.
        LabyrinthWorldgenUtil.setBlockSafe(world, pos, state, cpos, 2);
    }
    
    public static void setBlockSafe(class_5281 world, class_2338 pos, class_2680 state, class_1923 cpos, int flags) {
        LabyrinthWorldgenUtil.setBlockSafe(world, pos, state, cpos, flags);
    }

    public static void placeDoubleIronDoor(class_5281 world, class_2338 basePos, class_2350 facing) {
        placeDoubleIronDoor(world, basePos, facing, null);
    }

    public static void placeDoubleIronDoor(class_5281 world, class_2338 basePos, class_2350 facing, class_1923 cpos) {
        // The six columns form a two-wide, three-deep block: the door pair at basePos and one
        // method_10170 step from it, a row one method_10153 step in front, and a row one facing
        // step behind.
        class_2350 rightDir = facing.method_10170();
        class_2338 leftPos = basePos;
        class_2338 rightPos = basePos.method_10093(rightDir);
        class_2338 frontLeft = leftPos.method_10093(facing.method_10153());
        class_2338 frontRight = rightPos.method_10093(facing.method_10153());
        class_2338 backLeft = leftPos.method_10093(facing);
        class_2338 backRight = rightPos.method_10093(facing);

        class_2680 air = class_2246.field_10124.method_9564();

        // 1. Clear the doorway area
        for (int dy = 0; dy <= 2; dy++) {
            setBlockSafe(world, leftPos.method_10086(dy), air, cpos);
            setBlockSafe(world, rightPos.method_10086(dy), air, cpos);
            setBlockSafe(world, frontLeft.method_10086(dy), air, cpos);
            setBlockSafe(world, frontRight.method_10086(dy), air, cpos);
            setBlockSafe(world, backLeft.method_10086(dy), air, cpos);
            setBlockSafe(world, backRight.method_10086(dy), air, cpos);
        }

        // 2. Build the baseplates, with wiring and a foundation layer below
        class_2680 polishedDeepslate = class_2246.field_28892.method_9564();
        class_2680 redstoneWire = class_2246.field_10091.method_9564();
        class_2680 deepslate = class_2246.field_28888.method_9564();

        class_2338[] allPositions = {leftPos, rightPos, frontLeft, frontRight, backLeft, backRight};
        // Under each of the six columns three blocks are stacked: polishedDeepslate at
        // method_10074, redstoneWire at method_10087(2) and deepslate at method_10087(3).
        for (class_2338 bp : allPositions) {
            setBlockSafe(world, bp.method_10074(), polishedDeepslate, cpos);
            setBlockSafe(world, bp.method_10087(2), redstoneWire, cpos);
            setBlockSafe(world, bp.method_10087(3), deepslate, cpos);
        }

        // 3. Place Iron Doors with precise double-door symmetry
        class_2680 lowerLeft = class_2246.field_9973.method_9564()
                .method_11657(class_2323.field_10938, facing)
                .method_11657(class_2323.field_10946, class_2756.field_12607)
                .method_11657(class_2323.field_10941, class_2750.field_12588);

        // The four states differ only in two properties: field_10946 separates lower from upper
        // halves and field_10941 separates left leaf from right, so the leaves mirror each other
        // while sharing one facing.
        class_2680 upperLeft = class_2246.field_9973.method_9564()
                .method_11657(class_2323.field_10938, facing)
                .method_11657(class_2323.field_10946, class_2756.field_12609)
                .method_11657(class_2323.field_10941, class_2750.field_12588);

        class_2680 lowerRight = class_2246.field_9973.method_9564()
                .method_11657(class_2323.field_10938, facing)
                .method_11657(class_2323.field_10946, class_2756.field_12607)
                .method_11657(class_2323.field_10941, class_2750.field_12586);

        class_2680 upperRight = class_2246.field_9973.method_9564()
                .method_11657(class_2323.field_10938, facing)
                .method_11657(class_2323.field_10946, class_2756.field_12609)
                .method_11657(class_2323.field_10941, class_2750.field_12586);

        // Write door blocks into world
        setBlockSafe(world, leftPos, lowerLeft, cpos);
        setBlockSafe(world, leftPos.method_10084(), upperLeft, cpos);
        setBlockSafe(world, rightPos, lowerRight, cpos);
        setBlockSafe(world, rightPos.method_10084(), upperRight, cpos);

        // 4. Place the archway over the top of the doors
        setBlockSafe(world, leftPos.method_10086(2), class_2246.field_28904.method_9564(), cpos);
        // The arch puts field_28904 on the door columns at dy 2, over the cleared air, and
        // field_28900 across all six columns at dy 3.
        setBlockSafe(world, rightPos.method_10086(2), class_2246.field_28904.method_9564(), cpos);
        setBlockSafe(world, leftPos.method_10086(3), class_2246.field_28900.method_9564(), cpos);
        setBlockSafe(world, rightPos.method_10086(3), class_2246.field_28900.method_9564(), cpos);
        setBlockSafe(world, frontLeft.method_10086(3), class_2246.field_28900.method_9564(), cpos);
        setBlockSafe(world, frontRight.method_10086(3), class_2246.field_28900.method_9564(), cpos);
        setBlockSafe(world, backLeft.method_10086(3), class_2246.field_28900.method_9564(), cpos);
        setBlockSafe(world, backRight.method_10086(3), class_2246.field_28900.method_9564(), cpos);

        // 5. Pressure plates in front of and behind the doors
        class_2680 plate = class_2246.field_10158.method_9564();
        // The plates go at the base of the four front and back columns, over the cleared air and
        // on the polishedDeepslate layer beneath.
        setBlockSafe(world, frontLeft, plate, cpos);
        setBlockSafe(world, frontRight, plate, cpos);
        setBlockSafe(world, backLeft, plate, cpos);
        setBlockSafe(world, backRight, plate, cpos);
    }

    // Overload without chunk bounds
    public static void installRoomDoors(class_5281 world, class_2338 center, int r) {
        installRoomDoors(world, center, r, null);
    }
    /**
     * Each door base is r blocks out from center on one axis and one block up. With the centre and
     * r of a buildBasicCobblestoneRoom room, that is dy 1 of the wall, the bottom of its
     * three-high doorway gap. The baseplate then lands on the floor at dy 0 and the dy 3 arch row
     * on the dy 4 lintel.
     */
    public static void installRoomDoors(class_5281 world, class_2338 center, int r, class_1923 cpos) {
        // North exit
        placeDoubleIronDoor(world, center.method_10069(0, 1, -r), class_2350.field_11035, cpos);
        // South exit
        placeDoubleIronDoor(world, center.method_10069(0, 1, r), class_2350.field_11043, cpos);
        // West exit
        placeDoubleIronDoor(world, center.method_10069(-r, 1, 0), class_2350.field_11034, cpos);
        // East exit
        placeDoubleIronDoor(world, center.method_10069(r, 1, 0), class_2350.field_11039, cpos);
    }
}
