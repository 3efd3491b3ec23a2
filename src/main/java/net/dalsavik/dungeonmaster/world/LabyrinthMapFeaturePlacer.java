/*
 * Places two seed-driven features while a chunk generates: a circular boss dais at the centre of a
 * mega-chamber cell, and a small vent pad at a fixed depth. generateFeatures derives a centred
 * cell from the chunk. It then asks LabyrinthCellManager whether that cell is a mega-chamber and
 * whether this chunk touches the box around its centre. Separately it asks whether the chunk is a
 * vent chunk, so one chunk can receive both features. Each chunk the dais overlaps recomputes the
 * same centre, radius and palette from the seed and cell, and builds its share through
 * LabyrinthWorldgenUtil.setBlockSafe with its own chunk position.
 */
package net.dalsavik.dungeonmaster.world;

import net.dalsavik.maps.registry.ModBlocks;
import net.dalsavik.maps.registry.ModEntities;
import net.dalsavik.maps.registry.ModItems;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2636;
import net.minecraft.class_2680;
import net.minecraft.class_5281;

/**
 * Handles the bespoke structures placed alongside or underneath the main dungeons,
 * such as Boss Arenas and coordinate-locked Deep Vents.
 */
public class LabyrinthMapFeaturePlacer {

    /**
     * Orchestrates feature generation during chunk generation, using chunk-first decoding.
     */
    public static void generateFeatures(class_5281 world, class_1923 chunkPos, long seed) {
        // Cells are 16x16 chunks, centered on the origin as the walls are: chunks -8..7 give
        // cell 0.
        int cellX = LabyrinthCellManager.getCenteredCellX(chunkPos.method_8326());
        int cellZ = LabyrinthCellManager.getCenteredCellZ(chunkPos.method_8328());

        // 1. Decode Mega-Chambers
        if (LabyrinthCellManager.isMegaChamber(cellX, cellZ, seed)) {
            class_2338 megaCenter = LabyrinthCellManager.getMegaChamberCenter(cellX, cellZ);
            // The ±9 box is wider than anything the dais places: the disc radius is at most 6, and
            // the obelisks, altar, chest and their flanking blocks sit within 4 blocks on each
            // axis. With a centre x of 100 the box spans 91 to 109.
            int minX = megaCenter.method_10263() - 9, maxX = megaCenter.method_10263() + 9;
            int minZ = megaCenter.method_10260() - 9, maxZ = megaCenter.method_10260() + 9;

            // If this chunk overlaps the area around the Mega-Chamber center, place the boss Dais
            if (chunkPos.method_8327() >= minX && chunkPos.method_8326() <= maxX && chunkPos.method_8329() >= minZ && chunkPos.method_8328() <= maxZ) {
                // The test above is an interval overlap on each axis: one chunk bound must reach
                // minX and the other must not pass maxX, so a chunk sharing even one column with
                // the box gets the call.
                placeBossArenaDais(world, megaCenter, cellX, cellZ, seed, chunkPos);
            }
        }

        // 2. Decode Thermal Vents
        if (LabyrinthCellManager.isCoreThermalVentChunk(chunkPos.field_9181, chunkPos.field_9180, seed)) {
            placeCoreThermalVent(world, chunkPos, seed);
        }
    }

    // ========================================================================
    // MEGA-CHAMBER BOSS ARENAS
    // ========================================================================

    private static void placeBossArenaDais(class_5281 world, class_2338 center, int cellX, int cellZ, long seed, class_1923 chunkPos) {
        // Find the corresponding small dungeon cell hosting the Mega-Chamber
        int jigsawCellX = Math.floorDiv(center.method_10263(), 64);
        // floorDiv rounds toward negative infinity, so a centre x of -1 maps to jigsaw cell -1 and
        // x = 63 to cell 0.
        int jigsawCellZ = Math.floorDiv(center.method_10260(), 64);
        int groundY = LabyrinthJigsawManager.getCellElevation(jigsawCellX, jigsawCellZ, seed) + 1;
        int bossType = LabyrinthCellManager.getMegaChamberBossType(cellX, cellZ, seed);
        // Boss type 2 forces the ocean palette, so that type always gets the ocean materials and
        // the ocean altar, never the crucible branch.
        boolean isOcean = LabyrinthCellManager.isOceanMegaChamber(cellX, cellZ, seed) || (bossType == 2);
        
        // Select Biome Palettes for the Arena
        class_2680 baseBlock = isOcean ? class_2246.field_10006.method_9564() : class_2246.field_28892.method_9564();
        class_2680 ringBlock = isOcean ? class_2246.field_10297.method_9564() : class_2246.field_22423.method_9564();
        class_2680 lanternBlock = isOcean ? class_2246.field_10174.method_9564() : class_2246.field_22110.method_9564();
        class_2680 floorTile = isOcean ? class_2246.field_10135.method_9564() : class_2246.field_28896.method_9564();
        class_2680 chiseledDeepslate = isOcean ? class_2246.field_10006.method_9564() : class_2246.field_28904.method_9564();
        class_2680 fillFluid = isOcean ? class_2246.field_10382.method_9564() : class_2246.field_10124.method_9564();

        // Calculate Radius based on the surrounding empty space
        int roomHalf = Math.min(LabyrinthJigsawManager.getEffectiveRoomSizeX(jigsawCellX, jigsawCellZ, seed), 
                                LabyrinthJigsawManager.getEffectiveRoomSizeZ(jigsawCellX, jigsawCellZ, seed)) / 2;
        // roomHalf is half the smaller effective room size, and radius is roomHalf - 3 clamped to
        // 4..6. Sizes 20 and 14 give roomHalf 7 and radius 4; sizes 30 and 30 give 15, then 12,
        // clamped to 6; size 8 gives 4, then 1, raised to 4.
        int radius = Math.min(6, Math.max(4, roomHalf - 3)); // Keep safely inside the cell bounds
        
        // 1. Build the Ring / Dais Floor or Ocean Basin
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                int distSq = dx * dx + dz * dz;
                // distSq <= radius² keeps a filled disc: with radius 6, (6, 0) is in at 36 while
                // (5, 4) is out at 41.
                if (distSq <= radius * radius) {
                    // Fill the space above the dais: water for ocean arenas, air otherwise
                    for (int dy = 1; dy <= 7; dy++) {
                        // The seven-block column above each disc cell is filled before anything
                        // stands on the dais, so the obelisks, spawner, altar and chest placed
                        // later overwrite the fill instead of being erased by it.
                        class_2338 waterPos = new class_2338(center.method_10263() + dx, groundY + dy, center.method_10260() + dz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, waterPos, fillFluid, chunkPos, 2);
                    }

                    class_2338 pos = new class_2338(center.method_10263() + dx, groundY, center.method_10260() + dz);
                    
                    // Edge of the dais gets the rich Ring block; Center gets standard Floor
                    if (distSq > (radius - 2) * (radius - 2)) {
                        // Cells beyond (radius - 2)² form an outer band about two blocks wide:
                        // with radius 6, (4, 1) at 17 gets ringBlock and (4, 0) at 16 gets
                        // floorTile.
                        LabyrinthWorldgenUtil.setBlockSafe(world, pos, ringBlock, chunkPos, 2);
                    } else {
                        LabyrinthWorldgenUtil.setBlockSafe(world, pos, floorTile, chunkPos, 2);
                    }
                    // Drop underpinnings down 2 blocks
                    for (int down = 1; down <= 2; down++) {
                        // Only two layers below groundY are touched, and only where the block read
                        // there is air or field_10382, so solid terrain stays. The isInsideChunk
                        // test comes first because method_8320 reads the world directly rather
                        // than through setBlockSafe.
                        class_2338 downPos = new class_2338(center.method_10263() + dx, groundY - down, center.method_10260() + dz);
                        // Only replace air or water below the dais
                        if (LabyrinthWorldgenUtil.isInsideChunk(downPos, chunkPos) && (world.method_8320(downPos).method_26215() || world.method_8320(downPos).method_27852(class_2246.field_10382))) {
                            LabyrinthWorldgenUtil.setBlockSafe(world, downPos, baseBlock, chunkPos, 2);
                        }
                    }
                }
            }
        }

        // 2. Place 4 Corner Obelisks
        int obOff = Math.max(3, radius - 2);
        // Obelisks sit at (±obOff, ±obOff): radius 6 gives offset 4, whose corner (4, 4) at 32
        // lies in the ring band; radii 4 and 5 both give 3.
        int[][] obeliskCorners = {{-obOff, -obOff}, {obOff, -obOff}, {-obOff, obOff}, {obOff, obOff}};
        for (int[] cor : obeliskCorners) {
            for (int dy = 1; dy <= 3; dy++) {
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(center.method_10263() + cor[0], groundY + dy, center.method_10260() + cor[1]), chiseledDeepslate, chunkPos, 2);
            }
            LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(center.method_10263() + cor[0], groundY + 4, center.method_10260() + cor[1]), ringBlock, chunkPos, 2);
            LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(center.method_10263() + cor[0], groundY + 5, center.method_10260() + cor[1]), chiseledDeepslate, chunkPos, 2);
        }

        // 3. Place the Boss Spawner directly on the dais
        LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(center.method_10263(), groundY + 1, center.method_10260()), ringBlock, chunkPos, 2); // Spawner pedestal
        class_2338 spawnerPos = new class_2338(center.method_10263(), groundY + 2, center.method_10260());
        LabyrinthWorldgenUtil.setBlockSafe(world, spawnerPos, class_2246.field_10260.method_9564(), chunkPos, 2);
        
        // Only the chunk whose bounds hold spawnerPos reads and configures its block entity; the
        // instanceof check skips setup if the entity there is not a class_2636.
        if (LabyrinthWorldgenUtil.isInsideChunk(spawnerPos, chunkPos)) {
            class_2586 be = world.method_8321(spawnerPos);
            if (be instanceof class_2636 spawner) {
                class_1299<?> bossEntity = switch (bossType) {
                    case 0 -> ModEntities.CRYPT_ARCHON;
                    case 1 -> ModEntities.MAGMA_WURM_MATRIARCH;
                    case 2 -> ModEntities.SUNKEN_JUGGERNAUT;
                    default -> ModEntities.VOID_COLOSSUS;
                };
                spawner.method_11390().method_8274(bossEntity, null, world.method_8409(), spawnerPos);
                spawner.method_5431();
            }
        }

        // 4. Place the Altar (Forge/Shrine flanked by Lanterns)
        class_2338 altarPos = new class_2338(center.method_10263(), groundY + 1, center.method_10260() - Math.max(3, radius - 2));
        // Altar and chest mirror each other on Z at the obelisk offset, max(3, radius - 2): with
        // radius 5 the altar is at z - 3 and the chest at z + 3.
        if (isOcean) {
            LabyrinthWorldgenUtil.setBlockSafe(world, altarPos, class_2246.field_10502.method_9564(), chunkPos, 2);
            // Base plate ring around the altar
            for (int cx = -1; cx <= 1; cx++) {
                for (int cz = -1; cz <= 1; cz++) {
                    if (cx != 0 || cz != 0) {
                        // The eight positions around the altar, one level down, lie on the dais
                        // surface at groundY and are repainted there; the block under the altar
                        // itself is skipped by the cx/cz test.
                        LabyrinthWorldgenUtil.setBlockSafe(world, altarPos.method_10069(cx, -1, cz), class_2246.field_10006.method_9564(), chunkPos, 2);
                    }
                }
            }
        } else {
            // Because type 2 is always ocean, this branch sees types 0, 1, 3 or other values;
            // Java's % keeps the sign, so -1 % 2 is -1 and takes the shrine branch.
            if (bossType % 2 == 0) {
                LabyrinthWorldgenUtil.setBlockSafe(world, altarPos, ModBlocks.MAP_CRUCIBLE.method_9564(), chunkPos, 2); // Even boss types
            } else {
                LabyrinthWorldgenUtil.setBlockSafe(world, altarPos, ModBlocks.ASTRAL_SHRINE.method_9564(), chunkPos, 2); // Odd boss types
            }
        }
        
        LabyrinthWorldgenUtil.setBlockSafe(world, altarPos.method_10069(-1, 0, 0), lanternBlock, chunkPos, 2);
        LabyrinthWorldgenUtil.setBlockSafe(world, altarPos.method_10069(1, 0, 0), lanternBlock, chunkPos, 2);

        // 5. Place the Rewards Vault (Chest on the opposite side from the Altar)
        class_2338 chestPos = new class_2338(center.method_10263(), groundY + 1, center.method_10260() + Math.max(3, radius - 2));
        LabyrinthWorldgenUtil.setBlockSafe(world, chestPos, class_2246.field_10034.method_9564(), chunkPos, 2);
        LabyrinthWorldgenUtil.setBlockSafe(world, chestPos.method_10069(-1, 0, 0), ringBlock, chunkPos, 2);
        LabyrinthWorldgenUtil.setBlockSafe(world, chestPos.method_10069(1, 0, 0), ringBlock, chunkPos, 2);

        if (LabyrinthWorldgenUtil.isInsideChunk(chestPos, chunkPos)) {
            class_2586 chestBe = world.method_8321(chestPos);
            if (chestBe instanceof class_2595 chest) {
                // Basic guaranteed loot
                chest.method_5447(0, new class_1799(ModItems.RELIC_TABLET_YELLOW, 2));
                chest.method_5447(1, new class_1799(ModItems.MAP_FRAGMENT, 4));
                chest.method_5447(5, new class_1799(class_1802.field_8477, 3));
                chest.method_5447(6, new class_1799(class_1802.field_8367, 1));
                chest.method_5447(7, new class_1799(class_1802.field_38746, 2));
                chest.method_5447(8, new class_1799(class_1802.field_22021, 1));

                // Biome Specific Rewards
                if (isOcean) {
                    // Ocean arenas get ocean specific drops
                    chest.method_5447(2, new class_1799(class_1802.field_8207, 1));
                    chest.method_5447(3, new class_1799(class_1802.field_8547, 1));
                    // Ocean arenas fill slots 2 to 4 and skip the cellZ >= 1000 branch, so they
                    // never get the red tablet.
                    chest.method_5447(4, new class_1799(class_1802.field_8434, 8));
                } else if (cellZ >= 1000) {
                    // Mid-depth bosses drop Red Tablets
                    chest.method_5447(2, new class_1799(ModItems.RELIC_TABLET_RED, 1));
                }
                
                // Deep End Bosses drop Mythic Tablets
                if (cellZ >= 3000) {
                    // cellZ is the coarse centred cell index, not a block coordinate. This runs
                    // after the palette branch, so at cellZ 3000 or more an ocean chest has its
                    // slot 4 stack replaced. A non-ocean chest at cellZ 3200 ends with red in slot
                    // 2 and mythic in slot 4. One at cellZ 500 keeps slots 2 to 4 empty.
                    chest.method_5447(4, new class_1799(ModItems.RELIC_TABLET_MYTHIC, 1));
                }
            }
        }
    }

    // ========================================================================
    // DEEP CORE THERMAL VENTS
    // ========================================================================

    private static void placeCoreThermalVent(class_5281 world, class_1923 chunkPos, long seed) {
        int blockX = chunkPos.method_8326() + 8;
        int blockZ = chunkPos.method_8328() + 8;
        
        // Math.round picks the nearest jigsaw cell rather than flooring: blockX 40 gives 0.625 and
        // cell 1, blockX -40 gives -0.625 and cell -1, blockX 24 gives 0.375 and cell 0.
        int jigsawCellX = Math.round(blockX / 64.0F);
        int jigsawCellZ = Math.round(blockZ / 64.0F);
        // The layer lookup takes only the cell indices, not the seed; layer 5 returns before any
        // block is written.
        int dungeonType = LabyrinthJigsawManager.getDungeonLayer(jigsawCellX, jigsawCellZ);

        // No vents in layer 5
        if (dungeonType == 5) return;

        int ventY = -60;
        
        // 3x3 vent floor of alternating Magma and Crying Obsidian around a soul campfire
        class_2680 magma = class_2246.field_10092.method_9564();
        class_2680 cryingObsidian = class_2246.field_22423.method_9564();
        class_2680 soulSand = class_2246.field_10114.method_9564();
        class_2680 soulCampfire = class_2246.field_23860.method_9564();
        class_2680 lanternBlock = class_2246.field_22110.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();
        
        class_2338.class_2339 p = new class_2338.class_2339();
        
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                p.method_10103(blockX + dx, ventY, blockZ + dz);
                
                if (dx == 0 && dz == 0) {
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, soulSand, chunkPos, 2);
                    p.method_10103(blockX, ventY + 1, blockZ);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, soulCampfire, chunkPos, 2); // Soul flames are less bright
                } else {
                    // The pattern follows the parity of dx + dz + seed. With an even seed the four
                    // corners (sum -2, 0 or 2) get the magma state and the four edge cells (sum
                    // ±1) get cryingObsidian; an odd seed swaps them. Math.abs keeps the parity.
                    boolean isMagma = (Math.abs(dx + dz + seed) & 1) == 0;
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, isMagma ? magma : cryingObsidian, chunkPos, 2);
                }
                
                // Carve air above the vent
                for (int dy = 2; dy <= 11; dy++) {
                    // Carving starts at ventY + 2, so the campfire at ventY + 1 survives; ten air
                    // blocks rise over every pad cell up to ventY + 11, while off-centre cells
                    // keep whatever is at ventY + 1.
                    p.method_10103(blockX + dx, ventY + dy, blockZ + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, air, chunkPos, 2);
                }
            }
        }
    }
}
