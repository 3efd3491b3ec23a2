/*
 * Carves a chain of three secret rooms behind a parent room, and every write is clipped to the
 * chunk at cpos. generateChainedSecretDungeon sets a palette door in the parent's low-z wall and
 * carves room 1 behind it. It then digs a shaft six blocks up or down, carves room 2, and runs a
 * corridor to room 3, where DungeonEncounterAndLootEngine fills a chest. carveVaultRoom builds
 * each room's shell. Each doorway is opened only after its rooms are carved, because the carve
 * lays wall blocks over the opening.
 */
package net.dalsavik.dungeonmaster.world;

import java.util.Random;

import net.dalsavik.dungeonmaster.runtime.loot.DungeonEncounterAndLootEngine;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_5281;

/**
 * Builds a chained sub-dungeon of nested secret vaults.
 */
public final class DungeonSecretSubDungeonPlacer {
    private DungeonSecretSubDungeonPlacer() {}

    /**
     * Generate triple-nested sub-dungeon: First vault -> Vertical shaft -> Second vault -> Corridor -> Third/innermost prize vault.
     */
    public static void generateChainedSecretDungeon(class_5281 world, int cx, int cz, int floorY, int hx, int hz,
                                                    DungeonProceduralRoomGenerator.Palette pal, class_1923 cpos, Random rng, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 ghostDoor = pal.ghostDoorBlock();

        // Door sits in the parent room's wall
        int doorX = cx + Math.max(5, Math.min(hx - 2, 6));
        // cz - hz is the parent's low-z edge; every later position lies at a smaller z, so the
        // chain grows away from the parent.
        int doorZ = cz - hz;

        // 1. Build Primary Vault Door
        for (int y = 2; y <= 4; y++) {
            for (int dx = -1; dx <= 0; dx++) {
                p.method_10103(doorX + dx, floorY + y, doorZ);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, ghostDoor.method_9564(), cpos);
            }
        }

        // 2. Build Primary Vault Room (5x5 small housing)
        int c1CenterX = doorX;
        // With half-sizes of 2 the room spans doorZ - 5 to doorZ - 1 and doorX - 2 to doorX + 2,
        // so its front wall row is doorZ - 1 and its back wall row is doorZ - 5.
        int c1CenterZ = doorZ - 3;
        carveVaultRoom(world, c1CenterX, c1CenterZ, floorY, 2, 2, 4, pal, cpos);

        // Carve tunnel point from inside of door to first room's door
        for (int y = 2; y <= 4; y++) {
            for (int dx = -1; dx <= 0; dx++) {
                // This must run after carveVaultRoom, because doorZ - 1 is room 1's front wall
                // row; opened any earlier, the carved wall would seal the door again.
                p.method_10103(doorX + dx, floorY + y, doorZ - 1);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
            }
        }

        // Room 1 decorations
        p.method_10103(c1CenterX, floorY + 2, c1CenterZ);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_17350.method_9564(), cpos);
        p.method_10103(c1CenterX - 1, floorY + 2, c1CenterZ - 1);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_16328.method_9564(), cpos);

        // 3. Carve Shaft down/up to Floor 2
        boolean ascending = (floorY <= -55); // Ascend if parent sits near the bottom
        int shaftX = c1CenterX + 1;
        // shaftZ lies one block behind room 1's back wall at doorZ - 5, so the shaft stays outside
        // the room.
        int shaftZ = doorZ - 6; // Depart from behind room 1
        int subFloorY = ascending ? floorY + 6 : floorY - 6;

        // Short tunnel from room 1 to shaft start
        p.method_10103(shaftX, floorY + 2, doorZ - 5);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
        p.method_10103(shaftX, floorY + 3, doorZ - 5);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);

        // Dig vertical shaft
        if (ascending) {
            // The shaft is nine blocks, from floorY + 1 to floorY + 9, which is subFloorY + 3, the
            // top of room 2's doorway. The column at shaftZ + 1 (doorZ - 5) gets its own block at
            // every one of these heights.
            for (int dy = 0; dy <= 8; dy++) {
                p.method_10103(shaftX, floorY + 1 + dy, shaftZ);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                p.method_10103(shaftX, floorY + 1 + dy, shaftZ + 1);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_9983.method_9564(), cpos);
            }
        } else {
            // The shaft runs seven blocks, from floorY + 1 down to floorY - 5, which is subFloorY
            // + 1; this covers room 2's doorway heights subFloorY + 2 and + 3.
            for (int dy = 0; dy <= 6; dy++) {
                p.method_10103(shaftX, floorY + 1 - dy, shaftZ);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                p.method_10103(shaftX, floorY + 1 - dy, shaftZ + 1);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_9983.method_9564(), cpos);
            }
        }

        // 4. Build Secondary Vault Room (Floor 2)
        int c2CenterX = shaftX;
        // With a half-size of 3, room 2 spans shaftZ - 7 to shaftZ - 1, so its front wall row sits
        // right next to the shaft and is opened just below.
        int c2CenterZ = shaftZ - 4;
        carveVaultRoom(world, c2CenterX, c2CenterZ, subFloorY, 3, 3, 4, pal, cpos);

        // Connect Shaft to Room 2 door
        p.method_10103(shaftX, subFloorY + 2, shaftZ - 1);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
        p.method_10103(shaftX, subFloorY + 3, shaftZ - 1);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);

        // Decorate Room 2
        p.method_10103(c2CenterX - 2, subFloorY + 2, c2CenterZ);
        // Offsets of ±2 stay inside room 2's 5x5 air interior, because its walls are at offset 3.
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10333.method_9564(), cpos);
        p.method_10103(c2CenterX + 2, subFloorY + 2, c2CenterZ);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10593.method_9564(), cpos);
        class_2248 mimic = DungeonProceduralRoomGenerator.getModBlock("trapped_mimic_chest", class_2246.field_10380);
        p.method_10103(c2CenterX + 1, subFloorY + 2, c2CenterZ - 2);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, mimic.method_9564(), cpos);

        // 5. Connect Room 2 to Room 3 (straight corridor)
        int c3CenterX = c2CenterX;
        // Room 3 spans c2CenterZ - 13 to c2CenterZ - 7. Its front wall row and room 2's back wall
        // row at c2CenterZ - 3 are the two ends of the corridor below.
        int c3CenterZ = c2CenterZ - 10;
        carveVaultRoom(world, c3CenterX, c3CenterZ, subFloorY, 3, 3, 5, pal, cpos);

        // With c2CenterZ = 0, z runs from -3 to -7 and breaks through both walls and the three
        // blocks between them, one block wide at c2CenterX. Room 3 is already carved, so this air
        // replaces its wall.
        for (int z = c2CenterZ - 3; z >= c2CenterZ - 7; z--) {
            // Corridor floor at floor + 1
            if (subFloorY + 1 >= -62) {
                p.method_10103(c2CenterX, subFloorY + 1, z);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorBorder(), cpos);
            }
            // Hollow out walking space at floor + 2, 3, 4
            for (int y = 2; y <= 4; y++) {
                int targetY = subFloorY + y;
                if (targetY >= -62) {
                    p.method_10103(c2CenterX, targetY, z);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                }
            }
        }

        // Construct Room 3 Decorations (idol pedestal, prize chest)
        class_2248 pedestal = DungeonProceduralRoomGenerator.getModBlock("idol_pedestal", class_2246.field_23876);
        p.method_10103(c3CenterX, subFloorY + 2, c3CenterZ);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, pedestal.method_9564(), cpos);
        p.method_10103(c3CenterX, subFloorY + 3, c3CenterZ);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10205.method_9564(), cpos);

        // Secret vault prize chest
        p.method_10103(c3CenterX, subFloorY + 2, c3CenterZ - 2);
        // The chest is set with method_8652 rather than setBlockSafe. This check therefore limits
        // both the loot fill and the rng.nextLong() draw to the chunk that holds the chest, so rng
        // advances only in that chunk.
        if (LabyrinthWorldgenUtil.isInsideChunk(p, cpos)) {
            world.method_8652(p, class_2246.field_10034.method_9564(), 2);
            DungeonEncounterAndLootEngine.populateDungeonChest(world, p, layer, DungeonEncounterAndLootEngine.ChestType.SECRET_VAULT, rng.nextLong());
        }
        p.method_10103(c3CenterX + 2, subFloorY + 2, c3CenterZ);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10540.method_9564(), cpos);
        p.method_10103(c3CenterX + 2, subFloorY + 3, c3CenterZ);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_22423.method_9564(), cpos);
    }

    /**
     * With rx = rz = 2 and height 4, the footprint is 5x5. The floor is at floorY + 1, a one-block
     * shell of wallPrimary stands where |dx| or |dz| reaches the half-size, and a 3x3 air interior
     * runs from floorY + 2 to + 4 under a ceiling at floorY + 5.
     */
    private static void carveVaultRoom(class_5281 world, int cx, int cz, int floorY, int rx, int rz, int height,
                                       DungeonProceduralRoomGenerator.Palette pal, class_1923 cpos) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2680 air = class_2246.field_10124.method_9564();

        for (int dx = -rx; dx <= rx; dx++) {
            for (int dz = -rz; dz <= rz; dz++) {
                int wx = cx + dx;
                int wz = cz + dz;
                // Whole columns outside the chunk are skipped, so a room that crosses a chunk
                // border is only partly carved in this call.
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;

                // Floor
                if (floorY + 1 >= -63) {
                    p.method_10103(wx, floorY + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorBorder(), cpos);
                }

                // Carve interior space
                for (int y = 2; y <= height; y++) {
                    int targetY = floorY + y;
                    if (targetY < -63) continue;

                    p.method_10103(wx, targetY, wz);
                    boolean isWall = Math.abs(dx) == rx || Math.abs(dz) == rz;
                    if (isWall) {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.wallPrimary(), cpos);
                    } else {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos);
                    }
                }

                // Roof
                int ceilingY = floorY + height + 1;
                if (ceilingY >= -63) {
                    p.method_10103(wx, ceilingY, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.ceiling(), cpos);
                }
            }
        }
    }
}
