/*
 * Builds a sealed ambush arena during chunk generation and runs its encounter at play time.
 * buildAmbushArena and its private helpers place pillars, spawners, a caged hoard chest and bars
 * in one chunk at a time, writing only cells that pass LabyrinthWorldgenUtil.isInsideChunk for
 * cpos. At run time, sealDoorways and unsealDoorways close and reopen the doorway gaps, and
 * sealRewardHoard and unsealRewardHoard cage and free the center chest. The cue methods play
 * sounds, particles and overlay messages. spawnWave turns the table in getWaveSpecs into mobs
 * placed by findSafeSpawnPos and returns their UUIDs so the caller can follow the wave.
 */
package net.dalsavik.dungeonmaster.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.dalsavik.dungeonmaster.runtime.loot.DungeonEncounterAndLootEngine;
import net.dalsavik.maps.combat.ChampionAffix;
import net.dalsavik.maps.combat.ChampionEntityTracker;
import net.minecraft.class_1263;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1613;
import net.minecraft.class_1627;
import net.minecraft.class_1632;
import net.minecraft.class_1639;
import net.minecraft.class_1641;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2636;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5281;
import net.minecraft.class_5419;
import net.minecraft.class_5819;

/**
 * All members are static and share no fields, so each call depends only on its arguments and the
 * world.
 */
public final class DungeonAmbushEncounterManager {

    private DungeonAmbushEncounterManager() {}

    // ─── Ambush Arena Room Builder ────────────────────────────────────────────────

    public static void buildAmbushArena(class_5281 world, int cx, int cz, int floorY,
                                         int hx, int hz, int sy,
                                         DungeonProceduralRoomGenerator.Palette pal,
                                         class_1923 cpos, Random rng, int layer) {
        // One mutable position is reused for every block write in this method, so it is always set
        // again before each use.
        class_2338.class_2339 p = new class_2338.class_2339();

        // 1. Seal all four doorways
        // North door (z - hz)
        sealDoorway(world, cx, cz - hz, floorY, 0, cpos);
        // South door (z + hz)
        sealDoorway(world, cx, cz + hz, floorY, 0, cpos);
        // East door (x + hx)
        sealDoorway(world, cx + hx, cz, floorY, 1, cpos);
        // West door (x - hx)
        sealDoorway(world, cx - hx, cz, floorY, 1, cpos);

        // 2. Place pillars in 4 corners for cover
        int[][] corners = {
            {cx - hx + 2, cz - hz + 2},
            {cx + hx - 2, cz - hz + 2},
            {cx - hx + 2, cz + hz - 2},
            {cx + hx - 2, cz + hz - 2}
        };
        // Corners sit two blocks in from the room's half-extents, so a room with hx = hz = 10
        // centered at (0, 0) gets pillars at (±8, ±8).
        for (int[] corner : corners) {
            int px = corner[0], pz = corner[1];
            // The arena spans several chunks and this runs once per chunk, so each pillar is
            // placed only by the pass whose chunk holds it.
            if (LabyrinthWorldgenUtil.isInsideChunk(px, pz, cpos)) {
                // Pillar shaft
                p.method_10103(px, floorY + 1, pz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCore(), cpos);
                p.method_10103(px, floorY + 2, pz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCore(), cpos);
                p.method_10103(px, floorY + 3, pz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCapital(), cpos);
                // Topper
                p.method_10103(px, floorY + 4, pz);
                // The stack runs core, core, capital, then this block at floorY + 4, giving a
                // five-block-tall column counted from the floor level.
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10523.method_9564(), cpos);
            }
        }

        // 3. Spawn two hidden Stratified Spawner blocks in the arena
        int sp1x = cx - 6, sp1y = floorY + 1, sp1z = cz;
        // Both spawners sit on the center row, six blocks either side of the chest, one above the
        // floor level.
        int sp2x = cx + 6, sp2y = floorY + 1, sp2z = cz;
        // placeStrataSpawner does its own chunk check, so each spawner is written only by the pass
        // that owns its column.
        placeStrataSpawner(world, sp1x, sp1y, sp1z, layer, cpos);
        placeStrataSpawner(world, sp2x, sp2y, sp2z, layer, cpos);

        // 4. Place the Ambush Hoard Chest in the very center on a bordered platform
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                int ax = cx + dx, az = cz + dz;
                if (LabyrinthWorldgenUtil.isInsideChunk(ax, az, cpos)) {
                    p.method_10103(ax, floorY + 1, az);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorBorder(), cpos); // Border
                }
            }
        }
        // The chest goes one block above the 3×3 border platform at floorY + 1, on the cell that
        // sealRewardHoard and unsealRewardHoard later treat as the hoard.
        p.method_10103(cx, floorY + 2, cz);
        if (LabyrinthWorldgenUtil.isInsideChunk(cx, cz, cpos)) {
            // This write goes straight to the world rather than through setBlockSafe, so the chunk
            // check just above is what keeps it inside cpos.
            world.method_8652(p, class_2246.field_10380.method_9564(), 2);
            // The loot seed is drawn from rng only when the center lies in this chunk, so passes
            // for other chunks do not use up that value.
            DungeonEncounterAndLootEngine.populateDungeonChest(
                world, p, layer, DungeonEncounterAndLootEngine.ChestType.AMBUSH_HOARD, rng.nextLong()
            );
        }

        // 5. Silverfish nest urns on both sides of the chest
        p.method_10103(cx - 1, floorY + 2, cz);
        // If the mod block named "silverfish_nest_urn" cannot be found, getModBlock falls back to
        // the vanilla block passed as its second argument.
        LabyrinthWorldgenUtil.setBlockSafe(world, p, DungeonProceduralRoomGenerator.getModBlock("silverfish_nest_urn", class_2246.field_10387).method_9564(), cpos);
        p.method_10103(cx + 1, floorY + 2, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, DungeonProceduralRoomGenerator.getModBlock("silverfish_nest_urn", class_2246.field_10387).method_9564(), cpos);

        // Bars above the chest
        p.method_10103(cx, floorY + 3, cz);
        // The urns on the x sides and these bars on top close three faces of the chest;
        // unsealRewardHoard later clears bars only, so the urns stay.
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
    }

    /**
     * axis 0 spreads the three cells along x, for the north and south doors; axis 1 spreads them
     * along z, for east and west. This generation-time seal puts bars only at floorY + 5, unlike
     * the full-height run-time seal in sealDoorways.
     */
    private static void sealDoorway(class_5281 world, int doorX, int doorZ, int floorY, int axis, class_1923 cpos) {
        class_2338.class_2339 p = new class_2338.class_2339();
        // d runs from −1 to 1, so a door centered at x = 5 on axis 0 gets bars at x = 4, 5 and 6.
        for (int d = -1; d <= 1; d++) {
            int wx = axis == 0 ? doorX + d : doorX;
            int wz = axis == 1 ? doorZ + d : doorZ;
            if (LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) {
                // Bars across the top of the doorway (floorY + 5)
                p.method_10103(wx, floorY + 5, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
            }
        }
    }

    /**
     * Returns at once when the column is outside cpos, so no block and no block entity is touched
     * for other chunks.
     */
    private static void placeStrataSpawner(class_5281 world, int spawnerX, int spawnerY, int spawnerZ, int layer, class_1923 cpos) {
        if (!LabyrinthWorldgenUtil.isInsideChunk(spawnerX, spawnerZ, cpos)) return;
        class_2338 pos = new class_2338(spawnerX, spawnerY, spawnerZ);
        LabyrinthWorldgenUtil.setBlockSafe(world, pos, class_2246.field_10260.method_9564(), cpos);
        
        // The block entity is read back after the write; if it is not a class_2636, the spawner
        // keeps its default state and nothing else happens.
        class_2586 be = world.method_8321(pos);
        if (be instanceof class_2636 spawner) {
            // Spawned mob type depends on the dungeon layer
            class_1299<?> type;
            // Layers 2 to 5 each pick a type that matches the first mob of that layer's opening
            // wave in getWaveSpecs. Layer 1, and any layer outside 2 to 5, use field_6137, which
            // opens layer 1's wave.
            switch (layer) {
                case 2 -> type = class_1299.field_6071;
                case 3 -> type = class_1299.field_6099;
                case 4 -> type = class_1299.field_6117;
                case 5 -> type = class_1299.field_6076;
                default -> type = class_1299.field_6137;
            }
            // The world's random source is passed along with the position while the entity type is
            // set.
            spawner.method_11390().method_8274(type, null, world.method_8409(), pos);
            spawner.method_5431();
        }
    }

    /**
     * Seals all four doorway gaps of a room with bars.
     */
    public static int sealDoorways(class_3218 world, int cx, int cz, int floorY, int hx, int hz) {
        // Delegates with layer 1, which always picks the bars block.
        return sealDoorways(world, cx, cz, floorY, hx, hz, 1);
    }

    /**
     * Seals all four doorway gaps of a room; from layer 4 on a sturdier block replaces the bars.
     * Returns the number of blocks placed.
     */
    public static int sealDoorways(class_3218 world, int cx, int cz, int floorY, int hx, int hz, int layer) {
        // Layer 4 and deeper get field_22423 instead of bars; unsealDoorways clears either kind.
        class_2680 sealBlock = layer >= 4 ? class_2246.field_22423.method_9564() : class_2246.field_10576.method_9564();
        int sealedCount = 0;

        // North (cx-1 to cx+1, z - hz to z - hz + 1, y + 2 to y + 5)
        for (int dx = -1; dx <= 1; dx++) {
            // Each side covers 3 cells across the door, 2 cells deep and 4 cells tall (floorY + 2
            // to floorY + 5), so 24 cells per side and at most 96 in all.
            for (int dz = 0; dz <= 1; dz++) {
                // North works inward from the wall line: dz = 0 is cz − hz and dz = 1 is one block
                // into the room.
                int z = cz - hz + dz;
                for (int y = floorY + 2; y <= floorY + 5; y++) {
                    class_2338 pos = new class_2338(cx + dx, y, z);
                    // Unloaded cells are skipped and not counted, so the return value can fall
                    // below 96 near unloaded chunks.
                    if (world.method_22340(pos)) {
                        // Whatever occupies a cell is overwritten, not just air, so anything
                        // standing in a doorway is replaced by the seal block.
                        world.method_8652(pos, sealBlock, 3);
                        sealedCount++;
                    }
                }
            }
        }

        // South (cx-1 to cx+1, z + hz to z + hz - 1, y + 2 to y + 5)
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = 0; dz <= 1; dz++) {
                // South mirrors north: dz = 1 steps back from cz + hz toward the room center.
                int z = cz + hz - dz;
                for (int y = floorY + 2; y <= floorY + 5; y++) {
                    class_2338 pos = new class_2338(cx + dx, y, z);
                    if (world.method_22340(pos)) {
                        world.method_8652(pos, sealBlock, 3);
                        sealedCount++;
                    }
                }
            }
        }

        // East (x + hx to x + hx - 1, cz-1 to cz+1, y + 2 to y + 5)
        for (int dz = -1; dz <= 1; dz++) {
            for (int dx = 0; dx <= 1; dx++) {
                // East and west swap the roles of x and z: the 3-wide span runs along z and the
                // 2-deep span along x.
                int x = cx + hx - dx;
                for (int y = floorY + 2; y <= floorY + 5; y++) {
                    class_2338 pos = new class_2338(x, y, cz + dz);
                    if (world.method_22340(pos)) {
                        world.method_8652(pos, sealBlock, 3);
                        sealedCount++;
                    }
                }
            }
        }

        // West (x - hx to x - hx + 1, cz-1 to cz+1, y + 2 to y + 5)
        for (int dz = -1; dz <= 1; dz++) {
            for (int dx = 0; dx <= 1; dx++) {
                // West steps inward from cx − hx, so hx = 10 and cx = 0 cover x = −10 and −9.
                int x = cx - hx + dx;
                for (int y = floorY + 2; y <= floorY + 5; y++) {
                    class_2338 pos = new class_2338(x, y, cz + dz);
                    if (world.method_22340(pos)) {
                        world.method_8652(pos, sealBlock, 3);
                        sealedCount++;
                    }
                }
            }
        }
        // The count is loaded cells written, so a call in fully loaded chunks returns 96.
        return sealedCount;
    }

    /**
     * Restores physical passage between corridors and a room.
     */
    public static int unsealDoorways(class_3218 world, int cx, int cz, int floorY, int hx, int hz) {
        // Covers exactly the same 96 cells as sealDoorways, so one call reverses one seal of
        // either block type.
        class_2680 air = class_2246.field_10124.method_9564();
        int restoredCount = 0;

        // North
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = 0; dz <= 1; dz++) {
                int z = cz - hz + dz;
                for (int y = floorY + 2; y <= floorY + 5; y++) {
                    class_2338 pos = new class_2338(cx + dx, y, z);
                    if (world.method_22340(pos)) {
                        class_2680 current = world.method_8320(pos);
                        // The last clause alone matches every non-air block, so any occupant of
                        // the doorway box becomes air, not only bars or field_22423.
                        if (current.method_27852(class_2246.field_10576) || current.method_27852(class_2246.field_22423) || !current.method_26215()) {
                            world.method_8652(pos, air, 3);
                        }
                        // Counts every loaded cell checked, whether it held a block or was already
                        // air, so the result matches sealDoorways' count for the same loaded area.
                        restoredCount++;
                    }
                }
            }
        }

        // South
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = 0; dz <= 1; dz++) {
                int z = cz + hz - dz;
                for (int y = floorY + 2; y <= floorY + 5; y++) {
                    class_2338 pos = new class_2338(cx + dx, y, z);
                    if (world.method_22340(pos)) {
                        class_2680 current = world.method_8320(pos);
                        if (current.method_27852(class_2246.field_10576) || current.method_27852(class_2246.field_22423) || !current.method_26215()) {
                            world.method_8652(pos, air, 3);
                        }
                        restoredCount++;
                    }
                }
            }
        }

        // East
        for (int dz = -1; dz <= 1; dz++) {
            for (int dx = 0; dx <= 1; dx++) {
                int x = cx + hx - dx;
                for (int y = floorY + 2; y <= floorY + 5; y++) {
                    class_2338 pos = new class_2338(x, y, cz + dz);
                    if (world.method_22340(pos)) {
                        class_2680 current = world.method_8320(pos);
                        if (current.method_27852(class_2246.field_10576) || current.method_27852(class_2246.field_22423) || !current.method_26215()) {
                            world.method_8652(pos, air, 3);
                        }
                        restoredCount++;
                    }
                }
            }
        }

        // West
        for (int dz = -1; dz <= 1; dz++) {
            for (int dx = 0; dx <= 1; dx++) {
                int x = cx - hx + dx;
                for (int y = floorY + 2; y <= floorY + 5; y++) {
                    class_2338 pos = new class_2338(x, y, cz + dz);
                    if (world.method_22340(pos)) {
                        class_2680 current = world.method_8320(pos);
                        if (current.method_27852(class_2246.field_10576) || current.method_27852(class_2246.field_22423) || !current.method_26215()) {
                            world.method_8652(pos, air, 3);
                        }
                        restoredCount++;
                    }
                }
            }
        }
        // A return of 0 means no cell in any doorway box was loaded.
        return restoredCount;
    }

    /**
     * Seals all four sides of a treasure coordinate to prevent direct chest looting.
     */
    public static void sealRewardHoard(class_3218 world, int cx, int cz, int floorY) {
        // Cage the hoard with bars wherever the space is empty
        class_2338[] cagePositions = {
            new class_2338(cx - 1, floorY + 2, cz),
            new class_2338(cx + 1, floorY + 2, cz),
            new class_2338(cx, floorY + 2, cz - 1),
            new class_2338(cx, floorY + 2, cz + 1),
            new class_2338(cx, floorY + 3, cz) // ceiling of cage
        };
        // Each of the five cells is filled only when loaded and empty, so a cell holding a block,
        // such as an urn from buildAmbushArena, keeps it. Calling this twice places nothing new.
        for (class_2338 pos : cagePositions) {
            if (world.method_22340(pos) && world.method_8320(pos).method_26215()) {
                world.method_8652(pos, class_2246.field_10576.method_9564(), 3);
            }
        }
    }

    /**
     * Removes the barrier cage and clears the chamber to allow looting.
     */
    public static void unsealRewardHoard(class_3218 world, int cx, int cz, int floorY) {
        // Clear all cage bars, including the ceiling
        class_2338[] cagePositions = {
            new class_2338(cx - 1, floorY + 2, cz),
            new class_2338(cx + 1, floorY + 2, cz),
            new class_2338(cx, floorY + 2, cz - 1),
            new class_2338(cx, floorY + 2, cz + 1),
            new class_2338(cx, floorY + 3, cz)
        };
        // Only bars are removed here, so urns or other blocks sitting in cage cells stay where
        // they are.
        for (class_2338 pos : cagePositions) {
            if (world.method_22340(pos) && world.method_8320(pos).method_27852(class_2246.field_10576)) {
                world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            }
        }

        // Unlock particles and sound
        world.method_14199(class_2398.field_17909, cx + 0.5, floorY + 2.5, cz + 0.5, 3, 0.2, 0.2, 0.2, 0.0);
        // Particles and the sound are played on every call, whether or not any bars were actually
        // removed.
        world.method_14199(class_2398.field_11248, cx + 0.5, floorY + 2.5, cz + 0.5, 20, 0.5, 0.5, 0.5, 0.1);
        world.method_43128(null, cx, floorY + 2, cz, class_3417.field_15195, class_3419.field_15245, 1f, 1f);

        // Make sure a chest stands at the center and fill it if it is empty
        class_2338 hoardPos = new class_2338(cx, floorY + 2, cz);
        // The chest repair and refill below are skipped entirely when the hoard cell is not
        // loaded.
        if (world.method_22340(hoardPos)) {
            class_2586 be = world.method_8321(hoardPos);
            // Anything without a class_1263 block entity counts as a missing chest, for example
            // after the chest was broken; a fresh one is put in its place.
            if (!(be instanceof class_1263)) {
                // A block goes under the new chest only when the cell below is air, so an existing
                // floor or platform is kept.
                class_2338 pedestalPos = hoardPos.method_10074();
                if (world.method_8320(pedestalPos).method_26215()) {
                    world.method_8652(pedestalPos, class_2246.field_23876.method_9564(), 3);
                }
                world.method_8652(hoardPos, class_2246.field_10034.method_9564(), 3);
                // The block entity is read again after placing the chest, because the value read
                // above belongs to the old block.
                be = world.method_8321(hoardPos);
            }
            // Only an empty inventory is filled, so a chest that already holds items is never
            // refilled or topped up.
            if (be instanceof class_1263 inv && inv.method_5442()) {
                // Rounds the block coordinate to the nearest 64-block cell: cx = 100 gives 1.5625,
                // which rounds to 2, and cx = −96 gives −1.5, which Math.round takes up to −1.
                int cellX = Math.round(cx / 64f);
                int cellZ = Math.round(cz / 64f);
                int layer = LabyrinthJigsawManager.getDungeonLayer(cellX, cellZ);
                // The loot seed comes from the world's random source at unlock time, so the
                // contents are not tied to the seed used at generation.
                DungeonEncounterAndLootEngine.populateDungeonChest(world, hoardPos, layer, DungeonEncounterAndLootEngine.ChestType.AMBUSH_HOARD, world.method_8409().method_43055());
            }
        }
    }

    // ─── State Event Feedback Effectors ──────────────────────────────────────────

    public static void playLockdownCues(class_3218 world, int cx, int cz, int floorY, int hx, int hz, List<class_3222> players) {
        // Lockdown sounds
        world.method_43128(null, cx, floorY + 3, cz, class_3417.field_14819, class_3419.field_15245, 1.2f, 0.6f);
        // Both sounds play at the room center, three above the floor level, at a low pitch of 0.6.
        world.method_43128(null, cx, floorY + 3, cz, class_3417.field_14833, class_3419.field_15245, 1.2f, 0.6f);

        // Particles at each doorway
        world.method_14199(class_2398.field_17430, cx, floorY + 3, cz - hz, 15, 1.0, 0.5, 0.2, 0.05);
        // Each doorway burst is centered on the wall line. North and south spread 1.0 along x and
        // east and west spread 1.0 along z, so the particles stretch across the door's width.
        world.method_14199(class_2398.field_17430, cx, floorY + 3, cz + hz, 15, 1.0, 0.5, 0.2, 0.05);
        world.method_14199(class_2398.field_17430, cx + hx, floorY + 3, cz, 15, 0.2, 0.5, 1.0, 0.05);
        world.method_14199(class_2398.field_17430, cx - hx, floorY + 3, cz, 15, 0.2, 0.5, 1.0, 0.05);

        for (class_3222 p : players) {
            // The § codes color the text, and the true flag shows it as an overlay, not as a chat
            // line.
            p.method_7353(class_2561.method_43470("§c§l[LOCKDOWN] §7Chamber sealed! Slay all ambushers to unlock!"), true);
        }
    }

    /**
     * Uses the same doorway particle layout as playLockdownCues, plus two larger bursts at the
     * room center.
     */
    public static void playVictoryCues(class_3218 world, int cx, int cz, int floorY, int hx, int hz, List<class_3222> players) {
        // Victory sounds
        world.method_43128(null, cx, floorY + 3, cz, class_3417.field_14567, class_3419.field_15245, 1.2f, 1.0f);
        // The second sound uses a different sound category from every other cue in this class.
        world.method_43128(null, cx, floorY + 3, cz, class_3417.field_15195, class_3419.field_15248, 1.2f, 1.0f);

        // Particle burst at the center
        world.method_14199(class_2398.field_11220, cx + 0.5, floorY + 3.0, cz + 0.5, 50, 2.0, 1.0, 2.0, 0.2);
        world.method_14199(class_2398.field_11211, cx + 0.5, floorY + 3.0, cz + 0.5, 40, 2.5, 1.0, 2.5, 0.1);

        // Particles at each doorway
        world.method_14199(class_2398.field_11211, cx, floorY + 3, cz - hz, 10, 1.0, 0.5, 0.2, 0.05);
        world.method_14199(class_2398.field_11211, cx, floorY + 3, cz + hz, 10, 1.0, 0.5, 0.2, 0.05);
        world.method_14199(class_2398.field_11211, cx + hx, floorY + 3, cz, 10, 0.2, 0.5, 1.0, 0.05);
        world.method_14199(class_2398.field_11211, cx - hx, floorY + 3, cz, 10, 0.2, 0.5, 1.0, 0.05);

        for (class_3222 p : players) {
            // Sent only to the players in the list passed in, not to everyone in the world.
            p.method_7353(class_2561.method_43470("§a§l✦ Ambush Cleared! Chamber unsealed!"), true);
        }
    }

    public static void playWaveClearedCues(class_3218 world, int cx, int cz, int floorY, List<class_3222> players) {
        // Unlike the other sound constants here, this one is unwrapped with comp_349() and cast to
        // class_3414 before it is played.
        world.method_43128(null, cx, floorY + 3, cz, (class_3414) class_3417.field_14725.comp_349(), class_3419.field_15245, 1.2f, 1.2f);
        world.method_14199(class_2398.field_28479, cx + 0.5, floorY + 3.0, cz + 0.5, 25, 1.5, 0.8, 1.5, 0.05);
        for (class_3222 p : players) {
            p.method_7353(class_2561.method_43470("§eWave Cleared! Next wave incoming..."), true);
        }
    }

    // ─── Safe Spawner Selector ──────────────────────────────────────────────────

    public static class_2338 findSafeSpawnPos(class_3218 world, int cx, int cz, int floorY, int hx, int hz,
                                              List<class_3222> players, class_5819 rng) {
        // Keeps spawns three blocks in from every wall; with hx = 10 the x range is cx − 7 to cx +
        // 7.
        int minX = cx - hx + 3;
        int maxX = cx + hx - 3;
        int minZ = cz - hz + 3;
        int maxZ = cz + hz - 3;

        // A room with hx or hz of 3 or less has no interior range left, so the center one block
        // above floorY is returned without any checks.
        if (minX >= maxX || minZ >= maxZ) return new class_2338(cx, floorY + 1, cz);

        // There are 35 random tries at most; the first 25 also require distance from players.
        for (int attempt = 0; attempt < 35; attempt++) {
            // method_43048 with the range width plus one makes both bounds inclusive: 15 possible
            // columns for hx = 10.
            int sx = minX + rng.method_43048(maxX - minX + 1);
            int sz = minZ + rng.method_43048(maxZ - minZ + 1);

            // Verify it's not near a door/corridor
            if (Math.abs(sx - cx) <= 2 && Math.abs(sz - cz) > hz - 5) continue;
            // Together these two checks reject cells within 2 of a center line and near a wall on
            // that axis. For hz = 10, z offsets of 6 and 7 next to the north and south doors are
            // skipped.
            if (Math.abs(sz - cz) <= 2 && Math.abs(sx - cx) > hx - 5) continue;

            // Verify it's at least 4 blocks away from any player (relaxed after 25 attempts)
            boolean farEnough = true;
            for (class_3222 p : players) {
                // 16.0 is a squared distance, so any player closer than 4 blocks to the
                // candidate's feet position rejects it.
                if (p.method_5649(sx + 0.5, floorY + 1.5, sz + 0.5) < 16.0) {
                    farEnough = false;
                    break;
                }
            }
            // From attempt 25 onward, closeness to a player no longer rejects a column.
            if (!farEnough && attempt < 25) continue;

            // Scan upward from floor height to find solid floor with two free blocks above
            for (int y = floorY; y <= floorY + 4; y++) {
                class_2338 floorPos = new class_2338(sx, y, sz);
                // Only the floor cell is checked for being loaded; the two cells above are read
                // without that check.
                if (world.method_22340(floorPos)) {
                    class_2680 floorState = world.method_8320(floorPos);
                    class_2680 feetState = world.method_8320(floorPos.method_10084());
                    class_2680 headState = world.method_8320(floorPos.method_10086(2));
                    // A cell qualifies as floor when it is not air, holds no fluid and is neither
                    // of the two excluded blocks, and the two cells above it are air. The lowest
                    // such cell from floorY to floorY + 4 wins.
                    if (!floorState.method_26215() && floorState.method_26227().method_15769()
                            && !floorState.method_27852(class_2246.field_10164)
                            && !floorState.method_27852(class_2246.field_10092)
                            && feetState.method_26215() && headState.method_26215()) {
                        // This returns the floor block itself; spawnWave adds 1 to stand the mob
                        // on top of it.
                        return floorPos;
                    }
                }
            }
        }

        // Fallback
        return new class_2338(cx + 2, floorY + 1, cz + 2);
    }

    // ─── Mob Spawning Engine ─────────────────────────────────────────────────────

    public static List<UUID> spawnWave(class_3218 world, int cx, int cz, int floorY, int hx, int hz, int layer, int waveIndex, List<class_3222> players) {
        // UUIDs are added in spawn order, and only for mobs that were actually created.
        List<UUID> spawnedUuids = new ArrayList<>();
        // The same world random source drives positions, facing and the seeds used for per-mob
        // scaling.
        class_5819 rng = world.method_8409();

        // Get spawn specs for this layer & wave
        List<MobSpawnSpec> specs = getWaveSpecs(layer, waveIndex);

        for (MobSpawnSpec spec : specs) {
            for (int i = 0; i < spec.count; i++) {
                // A position is searched for each slot before the factory runs, so a slot whose
                // factory returns null still used up random draws.
                class_2338 floorPos = findSafeSpawnPos(world, cx, cz, floorY, hx, hz, players, rng);
                
                // The index argument is the mob's position within its own spec, starting again at
                // 0 for each spec.
                class_1308 mob = spec.supplier.create(world, layer, waveIndex, i, rng);
                if (mob != null) {
                    // Puts the mob one above the returned block, centered on it, facing a random
                    // yaw from 0 to 360. The two fallbacks in findSafeSpawnPos already return
                    // floorY + 1, so those mobs appear at floorY + 2.
                    mob.method_5808(floorPos.method_10263() + 0.5, floorPos.method_10264() + 1.0, floorPos.method_10260() + 0.5, rng.method_43057() * 360f, 0f);
                    // Every mob from a wave gets this same tag, whichever spec made it.
                    mob.method_5780("ap_dungeon_ambush_mob"); // Bookkeeping tag
                    mob.method_5971();

                    // Apply zone and layer scaling
                    DungeonDifficultyScaler.applyZoneScaling(mob);
                    // Zone scaling runs before layer scaling, and layer scaling gets its own
                    // Random seeded from the world, not the chest or spawner seed.
                    DungeonEncounterAndLootEngine.applyLayerScaling(mob, layer, new Random(world.method_8409().method_43055()));

                    // Apply specific Champion Affixes if this spec calls for a Champion
                    if (spec.affixes != null && !spec.affixes.isEmpty()) {
                        // Only specs with a non-empty affix list register a champion. The layer 1
                        // mini-boss has a null list, so it is named but not registered.
                        ChampionEntityTracker.registerChampion(mob, spec.affixes);
                    }

                    // The mob is added to the world only after equipment, tags, scaling and
                    // champion registration are done.
                    world.method_8649(mob);
                    spawnedUuids.add(mob.method_5667());
                    
                    // Spawning puff cloud
                    world.method_14199(class_2398.field_11203, mob.method_23317(), mob.method_23318() + 0.5, mob.method_23321(), 8, 0.25, 0.25, 0.25, 0.05);
                }
            }
        }

        // Start ambush atmosphere cues
        world.method_43128(null, cx, floorY + 3, cz, class_3417.field_15168, class_3419.field_15251, 1f, 0.8f);
        // The wave sound plays even when every factory returned null and the list is empty.
        return spawnedUuids;
    }

    @FunctionalInterface
    public interface MobEntityFactory {
        /**
         * Every factory in getWaveSpecs uses only world; layer, waveIndex, index and rng are
         * passed in but none of the shown lambdas reads them.
         */
        class_1308 create(class_3218 world, int layer, int waveIndex, int index, class_5819 rng);
    }

    /**
     * count is how many times spawnWave calls supplier. A null or empty affixes list means an
     * ordinary mob; otherwise the mob is registered as a champion with those affixes.
     */
    public record MobSpawnSpec(int count, MobEntityFactory supplier, List<ChampionAffix> affixes) {}

    // Wave line-up per layer; the last wave of each layer brings a named elite
    private static List<MobSpawnSpec> getWaveSpecs(int layer, int waveIndex) {
        // A new list is built on each call, so callers may change the result freely.
        List<MobSpawnSpec> specs = new ArrayList<>();

        // Layers 1 and 2 have two line-ups: wave 0, and every other index. Layers 3, 4 and any
        // other layer have three: wave 0, wave 1, and every other index. Any index without its own
        // case, negatives included, gets the final line-up.
        switch (layer) {
            case 1 -> {
                // Wave 0 on layer 1 spawns 3 + 2 = 5 mobs; any later wave spawns 4 + 1 + 1 = 6.
                if (waveIndex == 0) {
                    specs.add(new MobSpawnSpec(3, (world, lvl, wave, index, rng) -> {
                        return (class_1308) class_1299.field_6137.method_5883(world);
                    }, null));
                    specs.add(new MobSpawnSpec(2, (world, lvl, wave, index, rng) -> {
                        return (class_1308) class_1299.field_6051.method_5883(world);
                    }, null));
                } else {
                    // Each of the four mobs is given three equipment items, and only when
                    // method_5883 returned a mob.
                    specs.add(new MobSpawnSpec(4, (world, lvl, wave, index, rng) -> {
                        net.minecraft.class_1613 s = (net.minecraft.class_1613) class_1299.field_6137.method_5883(world);
                        if (s != null) {
                            s.method_5673(net.minecraft.class_1304.field_6169, new net.minecraft.class_1799(net.minecraft.class_1802.field_8743));
                            s.method_5673(net.minecraft.class_1304.field_6174, new net.minecraft.class_1799(net.minecraft.class_1802.field_8873));
                            s.method_5673(net.minecraft.class_1304.field_6173, new net.minecraft.class_1799(net.minecraft.class_1802.field_8102));
                        }
                        return s;
                    }, null));
                    specs.add(new MobSpawnSpec(1, (world, lvl, wave, index, rng) -> {
                        return (class_1308) class_1299.field_6079.method_5883(world);
                    }, null));
                    // The mini-boss is named with a § color code and given three items, but it
                    // carries no affixes.
                    specs.add(new MobSpawnSpec(1, (world, lvl, wave, index, rng) -> {
                        net.minecraft.class_1641 mb = (net.minecraft.class_1641) class_1299.field_6054.method_5883(world);
                        if (mb != null) {
                            mb.method_5665(net.minecraft.class_2561.method_43470("§cCrypt Reanimator Mini-Boss"));
                            mb.method_5880(true);
                            mb.method_5673(net.minecraft.class_1304.field_6173, new net.minecraft.class_1799(net.minecraft.class_1802.field_8371));
                            mb.method_5673(net.minecraft.class_1304.field_6169, new net.minecraft.class_1799(net.minecraft.class_1802.field_8743));
                            mb.method_5673(net.minecraft.class_1304.field_6174, new net.minecraft.class_1799(net.minecraft.class_1802.field_8523));
                        }
                        return mb;
                    }, null)); // Mini-boss
                }
            }
            // Layer 2 sends 4 + 2 = 6 mobs in wave 0, then 4 + 3 + 1 = 8 in each later wave, one
            // of them a champion.
            case 2 -> {
                if (waveIndex == 0) {
                    specs.add(new MobSpawnSpec(4, (world, lvl, wave, index, rng) -> {
                        return (class_1308) class_1299.field_6071.method_5883(world);
                    }, null));
                    specs.add(new MobSpawnSpec(2, (world, lvl, wave, index, rng) -> {
                        return (class_1308) class_1299.field_6098.method_5883(world);
                    }, null));
                } else {
                    specs.add(new MobSpawnSpec(4, (world, lvl, wave, index, rng) -> {
                        return (class_1308) class_1299.field_6084.method_5883(world);
                    }, null));
                    specs.add(new MobSpawnSpec(3, (world, lvl, wave, index, rng) -> {
                        return (class_1308) class_1299.field_6071.method_5883(world);
                    }, null));
                    // This single champion gets the HASTE and VAMPIRIC affixes; its name only
                    // lists them as text.
                    specs.add(new MobSpawnSpec(1, (world, lvl, wave, index, rng) -> {
                        net.minecraft.class_1627 st = (net.minecraft.class_1627) class_1299.field_6098.method_5883(world);
                        if (st != null) {
                            st.method_5665(net.minecraft.class_2561.method_43470("§6Stray Champion §7[Haste/Vampiric]"));
                            st.method_5880(true);
                            st.method_5673(net.minecraft.class_1304.field_6173, new net.minecraft.class_1799(net.minecraft.class_1802.field_8102));
                        }
                        return st;
                    }, java.util.List.of(ChampionAffix.HASTE, ChampionAffix.VAMPIRIC))); // Stray Champion
                }
            }
            // Layer 3 sends 7 mobs in wave 0, 8 in wave 1, then just 2 champions in every later
            // wave.
            case 3 -> {
                if (waveIndex == 0) {
                    specs.add(new MobSpawnSpec(4, (world, lvl, wave, index, rng) -> {
                        return (class_1308) class_1299.field_6099.method_5883(world);
                    }, null));
                    specs.add(new MobSpawnSpec(3, (world, lvl, wave, index, rng) -> {
                        net.minecraft.class_1639 ws = (net.minecraft.class_1639) class_1299.field_6076.method_5883(world);
                        if (ws != null) {
                            ws.method_5673(net.minecraft.class_1304.field_6173, new net.minecraft.class_1799(net.minecraft.class_1802.field_8528));
                        }
                        return ws;
                    }, null));
                } else if (waveIndex == 1) {
                    // The same equipped factory is written out again here rather than shared with
                    // wave 0.
                    specs.add(new MobSpawnSpec(4, (world, lvl, wave, index, rng) -> {
                        net.minecraft.class_1639 ws = (net.minecraft.class_1639) class_1299.field_6076.method_5883(world);
                        if (ws != null) {
                            ws.method_5673(net.minecraft.class_1304.field_6173, new net.minecraft.class_1799(net.minecraft.class_1802.field_8528));
                        }
                        return ws;
                    }, null));
                    specs.add(new MobSpawnSpec(2, (world, lvl, wave, index, rng) -> {
                        return (class_1308) class_1299.field_6145.method_5883(world);
                    }, null));
                    specs.add(new MobSpawnSpec(2, (world, lvl, wave, index, rng) -> {
                        return (class_1308) class_1299.field_6102.method_5883(world);
                    }, null));
                } else {
                    // Both champions in the final line-up share the SHIELDING and VOLATILE affixes
                    // and the same name and equipment.
                    specs.add(new MobSpawnSpec(2, (world, lvl, wave, index, rng) -> {
                        net.minecraft.class_1639 ws = (net.minecraft.class_1639) class_1299.field_6076.method_5883(world);
                        if (ws != null) {
                            ws.method_5665(net.minecraft.class_2561.method_43470("§6Wither Vanguard Champion §7[Shielding/Volatile]"));
                            ws.method_5880(true);
                            ws.method_5673(net.minecraft.class_1304.field_6173, new net.minecraft.class_1799(net.minecraft.class_1802.field_8371));
                            ws.method_5673(net.minecraft.class_1304.field_6169, new net.minecraft.class_1799(net.minecraft.class_1802.field_8743));
                        }
                        return ws;
                    }, java.util.List.of(ChampionAffix.SHIELDING, ChampionAffix.VOLATILE))); // Champion Wither Skeleton
                }
            }
            // Layer 4 sends 8 mobs in wave 0, 8 in wave 1, and 3 champions in every later wave.
            case 4 -> {
                if (waveIndex == 0) {
                    specs.add(new MobSpawnSpec(5, (world, lvl, wave, index, rng) -> {
                        net.minecraft.class_1632 p = (net.minecraft.class_1632) class_1299.field_6117.method_5883(world);
                        if (p != null) {
                            p.method_5673(net.minecraft.class_1304.field_6173, new net.minecraft.class_1799(net.minecraft.class_1802.field_8475));
                        }
                        return p;
                    }, null));
                    specs.add(new MobSpawnSpec(3, (world, lvl, wave, index, rng) -> {
                        return (class_1308) class_1299.field_6145.method_5883(world);
                    }, null));
                } else if (waveIndex == 1) {
                    specs.add(new MobSpawnSpec(4, (world, lvl, wave, index, rng) -> {
                        net.minecraft.class_1632 p = (net.minecraft.class_1632) class_1299.field_6117.method_5883(world);
                        if (p != null) {
                            p.method_5673(net.minecraft.class_1304.field_6173, new net.minecraft.class_1799(net.minecraft.class_1802.field_8475));
                        }
                        return p;
                    }, null));
                    specs.add(new MobSpawnSpec(2, (world, lvl, wave, index, rng) -> {
                        return (class_1308) class_1299.field_6090.method_5883(world);
                    }, null));
                    specs.add(new MobSpawnSpec(2, (world, lvl, wave, index, rng) -> {
                        return (class_1308) class_1299.field_6084.method_5883(world);
                    }, null));
                } else {
                    // All three champions get EXTRA_DAMAGE and HASTE and carry the same item in
                    // one slot.
                    specs.add(new MobSpawnSpec(3, (world, lvl, wave, index, rng) -> {
                        net.minecraft.class_1632 v = (net.minecraft.class_1632) class_1299.field_6117.method_5883(world);
                        if (v != null) {
                            v.method_5665(net.minecraft.class_2561.method_43470("§6Vindicator Champion"));
                            v.method_5880(true);
                            v.method_5673(net.minecraft.class_1304.field_6173, new net.minecraft.class_1799(net.minecraft.class_1802.field_8556));
                        }
                        return v;
                    }, java.util.List.of(ChampionAffix.EXTRA_DAMAGE, ChampionAffix.HASTE))); // Vindicator Champion
                }
            }
            // Covers layer 5 and also layer 0, negative layers and layers above 5, so all of them
            // share the heaviest line-ups.
            default -> { // any other layer
                if (waveIndex == 0) {
                    // Wave 0 here spawns 6 + 4 = 10 mobs, the most of any opening wave.
                    specs.add(new MobSpawnSpec(6, (world, lvl, wave, index, rng) -> {
                        net.minecraft.class_1639 ws = (net.minecraft.class_1639) class_1299.field_6076.method_5883(world);
                        if (ws != null) {
                            ws.method_5673(net.minecraft.class_1304.field_6173, new net.minecraft.class_1799(net.minecraft.class_1802.field_8802));
                        }
                        return ws;
                    }, null));
                    specs.add(new MobSpawnSpec(4, (world, lvl, wave, index, rng) -> {
                        return (class_1308) class_1299.field_6099.method_5883(world);
                    }, null));
                } else if (waveIndex == 1) {
                    // Wave 1 spawns 4 + 3 + 4 = 11 mobs; the first and last groups hold the same
                    // item in the same slot, but only the first uses the class_5419 entity.
                    specs.add(new MobSpawnSpec(4, (world, lvl, wave, index, rng) -> {
                        net.minecraft.class_5419 pb = (net.minecraft.class_5419) class_1299.field_25751.method_5883(world);
                        if (pb != null) {
                            pb.method_5673(net.minecraft.class_1304.field_6173, new net.minecraft.class_1799(net.minecraft.class_1802.field_8825));
                        }
                        return pb;
                    }, null)); // Piglin Brutes
                    specs.add(new MobSpawnSpec(3, (world, lvl, wave, index, rng) -> {
                        return (class_1308) class_1299.field_6090.method_5883(world);
                    }, null));
                    specs.add(new MobSpawnSpec(4, (world, lvl, wave, index, rng) -> {
                        net.minecraft.class_1639 ws = (net.minecraft.class_1639) class_1299.field_6076.method_5883(world);
                        if (ws != null) {
                            ws.method_5673(net.minecraft.class_1304.field_6173, new net.minecraft.class_1799(net.minecraft.class_1802.field_8802));
                        }
                        return ws;
                    }, null));
                } else {
                    // The final line-up is three champions, each with three affixes and two
                    // equipped items.
                    specs.add(new MobSpawnSpec(3, (world, lvl, wave, index, rng) -> {
                        net.minecraft.class_1639 ws = (net.minecraft.class_1639) class_1299.field_6076.method_5883(world);
                        if (ws != null) {
                            ws.method_5665(net.minecraft.class_2561.method_43470("§5§lCosmic Wither Champion"));
                            ws.method_5880(true);
                            ws.method_5673(net.minecraft.class_1304.field_6173, new net.minecraft.class_1799(net.minecraft.class_1802.field_22022));
                            ws.method_5673(net.minecraft.class_1304.field_6169, new net.minecraft.class_1799(net.minecraft.class_1802.field_22027));
                        }
                        return ws;
                    }, java.util.List.of(ChampionAffix.SHIELDING, ChampionAffix.VOLATILE, ChampionAffix.EXTRA_DAMAGE))); // 3 Cosmic Champions
                }
            }
        }
        // The list is never empty for any layer and wave index, since every branch adds at least
        // one spec.
        return specs;
    }
}
