/*
 * Builds one of three puzzle layouts into a room during world generation. placePuzzle dispatches
 * on PuzzleType to a private placer, and each placer writes its blocks through
 * LabyrinthWorldgenUtil.setBlockSafe, passing the chunk position cpos with every write. Each
 * placer places one PUZZLE_CACHE chest filled by DungeonEncounterAndLootEngine, but only when the
 * chest column passes isInsideChunk for cpos. The public coordinate helpers return the same
 * offsets the placers use. The rune puzzle's answer comes from getRuneSequenceOrder, a pure
 * function of the room's cell and the world seed, so every call for the same room derives the same
 * order.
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
 * DungeonPuzzleEngine.java
 * Places puzzle rooms for The Transcendent Labyrinth.
 * Implements three puzzles:
 * 1. Resonance Rune Sequence
 * 2. Dual Counterweight Pedestals
 * 3. Eye of Alethios Archery
 */
public final class DungeonPuzzleEngine {

    /**
     * Static-only holder; there are no instances.
     */
    private DungeonPuzzleEngine() {}

    /**
     * Each value selects one private placer in placePuzzle.
     */
    public enum PuzzleType {
        RESONANCE_RUNE_SEQUENCE,
        DUAL_COUNTERWEIGHT_PEDESTALS,
        EYE_OF_ALETHIOS_ARCHERY
    }

    /**
     * Computes the seed-shuffled correct order of the 4 runes using SplitMix64.
     */
    public static int[] getRuneSequenceOrder(int cellX, int cellZ, long worldSeed) {
        // Use SplitMix64 to generate a seed for Fisher-Yates shuffle
        long hash = worldSeed
            ^ (cellX * 5419934514175179797L)
            ^ (cellZ * -8117659794373548615L)
            ^ 0x94D049BB133111EBL;
        // cellX and cellZ are widened to long before multiplying, so the products wrap modulo 2^64
        // rather than overflowing int. These xor-shift and multiply rounds spread every input bit
        // across the whole value before it seeds Random.
        hash ^= (hash >>> 30);
        hash *= -4658895280553007687L;
        hash ^= (hash >>> 27);
        hash *= -7723592293110705685L;
        hash ^= (hash >>> 31);

        // The same cell and seed always give the same Random, and therefore the same shuffle.
        java.util.Random rng = new java.util.Random(hash);
        // order[i] is the rune index for step i of the solution; it starts as the identity
        // 0,1,2,3.
        int[] order = {0, 1, 2, 3};
        // Shuffle using Fisher-Yates
        for (int i = 3; i > 0; i--) {
            // j is drawn from 0..i inclusive, so any of the 24 permutations can result. The loop
            // stops at i=1 because position 0 has nothing left to swap with.
            int j = rng.nextInt(i + 1);
            int tmp = order[i];
            order[i] = order[j];
            order[j] = tmp;
        }
        return order;
    }

    /**
     * Returns the block state corresponding to a rune index (0-3); any other index yields the default block.
     */
    public static class_2680 getRuneBlockState(int runeIndex) {
        // Indices 0-3 map to four distinct rune blocks. The default branch returns a fifth fixed
        // block, so an out-of-range index never throws.
        return switch (runeIndex) {
            case 0 -> class_2246.field_10441.method_9564();
            case 1 -> class_2246.field_10002.method_9564();
            case 2 -> class_2246.field_10234.method_9564();
            case 3 -> class_2246.field_10205.method_9564();
            default -> class_2246.field_10340.method_9564();
        };
    }

    /**
     * Plates sit at offsets -3, -1, +1 and +3, leaving one column between neighbours; cx=100 gives
     * 97, 99, 101, 103.
     */
    public static int[] getPlateXs(int cx) {
        return new int[]{cx - 3, cx - 1, cx + 1, cx + 3};
    }

    /**
     * Clue columns use offsets -3, -2, +2 and +3, leaving the middle of the wall open; cx=100
     * gives 97, 98, 102, 103. Index i holds the clue for step i.
     */
    public static int[] getClueXs(int cx) {
        return new int[]{cx - 3, cx - 2, cx + 2, cx + 3};
    }

    /**
     * The vault lies at least 4 blocks toward -x from centre and moves toward the west wall as the
     * half-width grows: hx=6 gives cx-4, and hx=10 gives cx-6.
     */
    public static int getVaultX(int cx, int hx) {
        return cx - Math.max(4, hx - 4);
    }

    /**
     * Uses the same formula as getVaultX.
     */
    public static int getTargetX(int cx, int hx) {
        return cx - Math.max(4, hx - 4);
    }

    /**
     * This is one row inside the north wall, the same row placeResonanceSequence uses as wallZ;
     * cz=50 and hz=8 give 43.
     */
    public static int getTargetZ(int cz, int hz) {
        return cz - hz + 1;
    }

    /**
     * Insert a deterministic mechanical puzzle into the given room.
     * Places physical blocks, sets wall clues, and populates the reward vault chest.
     */
    public static void placePuzzle(class_5281 world, int cx, int cz, int floorY,
                                   int hx, int hz, int sy, PuzzleType type,
                                   DungeonProceduralRoomGenerator.Palette pal,
                                   class_1923 cpos, Random rng, int layer) {
        // The two chest-placing steps in each placer test isInsideChunk against cpos before
        // writing directly with method_8652; every other write goes through setBlockSafe with
        // cpos.
        switch (type) {
            case RESONANCE_RUNE_SEQUENCE -> placeResonanceSequence(world, cx, cz, floorY, hx, hz, pal, cpos, rng, layer);
            case DUAL_COUNTERWEIGHT_PEDESTALS -> placeCounterweightPedestals(world, cx, cz, floorY, hx, hz, pal, cpos, rng, layer);
            case EYE_OF_ALETHIOS_ARCHERY -> placeEyeOfAlethios(world, cx, cz, floorY, hx, hz, pal, cpos, rng, layer);
            default -> {
            }
        }
    }

    private static void placeResonanceSequence(class_5281 world, int cx, int cz, int floorY,
                                               int hx, int hz,
                                               DungeonProceduralRoomGenerator.Palette pal,
                                               class_1923 cpos, Random rng, int layer) {
        // One position object p is reused for every write in this method.
        class_2338.class_2339 p = new class_2338.class_2339();

        // A: Place 4 pressure plates with rune blocks underneath in the center strip
        int plateZ = cz;
        int[] plateXs = getPlateXs(cx);
        // The loop index doubles as the rune index, so plate i always carries rune i; the solution
        // is encoded only in the clue order.
        for (int i = 0; i < 4; i++) {
            int px = plateXs[i];
            // Rune block on floor
            p.method_10103(px, floorY, plateZ);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, getRuneBlockState(i), cpos);
            // Pressure plate on top of the rune block
            p.method_10103(px, floorY + 1, plateZ);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10524.method_9564(), cpos);

            // Matching rune blocks on both sides of the plate
            p.method_10103(px, floorY + 1, plateZ - 1);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, getRuneBlockState(i), cpos);
            p.method_10103(px, floorY + 1, plateZ + 1);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, getRuneBlockState(i), cpos);

            p.method_10103(px, floorY + 2, plateZ);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10582.method_9564(), cpos);
        }

        // B: Place 4 clue blocks on the North wall inside the room
        int wallZ = cz - hz + 1;
        // The cell is the centre divided by 64 and rounded, so nearby centres share a cell; cx=130
        // gives round(2.03)=2.
        int cellX = Math.round(cx / 64.0f), cellZ = Math.round(cz / 64.0f);
        // The seed comes from world.method_8412(), not from rng, so the answer depends only on the
        // world and the cell, and rng draws elsewhere do not change it.
        int[] solutionOrder = getRuneSequenceOrder(cellX, cellZ, world.method_8412());
        
        int[] clueXs = getClueXs(cx);
        for (int i = 0; i < 4; i++) {
            int gx = clueXs[i];
            // A clue column outside the chunk given by cpos is skipped entirely, including its
            // base and capital.
            if (!LabyrinthWorldgenUtil.isInsideChunk(gx, wallZ, cpos)) {
                continue;
            }
            // Place a small pillar or nook for the clue block
            p.method_10103(gx, floorY + 2, wallZ);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10552.method_9564(), cpos); // support base
            p.method_10103(gx, floorY + 3, wallZ);
            // For example, order {2,0,3,1} puts rune 2 at cx-3, rune 0 at cx-2, rune 3 at cx+2 and
            // rune 1 at cx+3.
            LabyrinthWorldgenUtil.setBlockSafe(world, p, getRuneBlockState(solutionOrder[i]), cpos); // clue showing the rune for this step
            p.method_10103(gx, floorY + 4, wallZ);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCapital(), cpos);
        }

        // C: Seal the vault by the North wall with a column of blocks
        int vaultX = getVaultX(cx, hx);
        p.method_10103(vaultX, floorY + 2, wallZ);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
        p.method_10103(vaultX, floorY + 3, wallZ);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
        p.method_10103(vaultX, floorY + 4, wallZ);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);

        // Place chest inside vault
        p.method_10103(vaultX, floorY + 1, cz - hz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorBorder(), cpos);
        p.method_10103(vaultX, floorY + 2, cz - hz);
        // Only the direct chest write and its loot are gated here, and rng.nextLong() supplies the
        // loot seed. The rng draw therefore happens only when the chest column lies inside this
        // chunk.
        if (LabyrinthWorldgenUtil.isInsideChunk(vaultX, cz - hz, cpos)) {
            world.method_8652(p, class_2246.field_10034.method_9564(), 2);
            DungeonEncounterAndLootEngine.populateDungeonChest(
                world, p, layer, DungeonEncounterAndLootEngine.ChestType.PUZZLE_CACHE, rng.nextLong()
            );
        }

        // Blocks above the vault chest
        p.method_10103(vaultX, floorY + 3, cz - hz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
        p.method_10103(vaultX, floorY + 4, cz - hz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);

        // D: Concealed dart trap by the west wall, three blocks south of the plate row
        class_2248 dartTrap = DungeonProceduralRoomGenerator.getModBlock("concealed_dart_trap", class_2246.field_10200);
        p.method_10103(cx - hx + 1, floorY + 2, plateZ + 3);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, dartTrap.method_9564(), cpos);
    }

    /**
     * Each pedestal is written only if its own column passes isInsideChunk. The reward enclosure
     * below is not gated this way and always calls setBlockSafe.
     */
    private static void placeCounterweightPedestals(class_5281 world, int cx, int cz, int floorY,
                                                    int hx, int hz,
                                                    DungeonProceduralRoomGenerator.Palette pal,
                                                    class_1923 cpos, Random rng, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();

        // A: Two counterweight pedestals
        int p1x = cx - 4, p1z = cz;
        if (LabyrinthWorldgenUtil.isInsideChunk(p1x, p1z, cpos)) {
            p.method_10103(p1x, floorY + 1, p1z);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10524.method_9564(), cpos);
            p.method_10103(p1x, floorY + 2, p1z);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23863.method_9564(), cpos);
        }

        int p2x = cx + 4, p2z = cz;
        if (LabyrinthWorldgenUtil.isInsideChunk(p2x, p2z, cpos)) {
            p.method_10103(p2x, floorY + 1, p2z);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10524.method_9564(), cpos);
            p.method_10103(p2x, floorY + 2, p2z);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23863.method_9564(), cpos);
        }

        // B: Central reward container
        p.method_10103(cx, floorY + 1, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCapital(), cpos);
        p.method_10103(cx, floorY + 2, cz);
        // The reward block written here (field_10380) differs from the chest block the other two
        // placers use. It is still filled as a PUZZLE_CACHE and consumes one rng.nextLong().
        if (LabyrinthWorldgenUtil.isInsideChunk(cx, cz, cpos)) {
            world.method_8652(p, class_2246.field_10380.method_9564(), 2);
            DungeonEncounterAndLootEngine.populateDungeonChest(
                world, p, layer, DungeonEncounterAndLootEngine.ChestType.PUZZLE_CACHE, rng.nextLong()
            );
        }

        // Blocks enclosing the central reward on four sides and above
        p.method_10103(cx - 1, floorY + 2, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
        p.method_10103(cx + 1, floorY + 2, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
        p.method_10103(cx, floorY + 2, cz - 1);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
        p.method_10103(cx, floorY + 2, cz + 1);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
        p.method_10103(cx, floorY + 3, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
    }

    /**
     * Builds one column at (targetX, targetZ) with a floor block at +1, the reward at +2 and
     * blocks at +3 and +4. It also places a three-wide row one step south (targetZ+1) at heights
     * +2 and +4.
     */
    private static void placeEyeOfAlethios(class_5281 world, int cx, int cz, int floorY,
                                           int hx, int hz,
                                           DungeonProceduralRoomGenerator.Palette pal,
                                           class_1923 cpos, Random rng, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();

        // With cx=100, hx=10, cz=50 and hz=8, the target lands at (94, 43).
        int targetX = getTargetX(cx, hx);
        int targetZ = getTargetZ(cz, hz);
        p.method_10103(targetX, floorY + 4, targetZ);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_22422.method_9564(), cpos);
        p.method_10103(targetX, floorY + 3, targetZ);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10524.method_9564(), cpos);

        p.method_10103(targetX, floorY + 4, targetZ + 1);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
        p.method_10103(targetX - 1, floorY + 4, targetZ + 1);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
        p.method_10103(targetX + 1, floorY + 4, targetZ + 1);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);

        p.method_10103(targetX, floorY + 1, targetZ);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23876.method_9564(), cpos);
        p.method_10103(targetX, floorY + 2, targetZ);
        // As in the other placers, only the chest and its loot depend on isInsideChunk; rng is
        // consumed only when this passes.
        if (LabyrinthWorldgenUtil.isInsideChunk(targetX, targetZ, cpos)) {
            world.method_8652(p, class_2246.field_10034.method_9564(), 2);
            DungeonEncounterAndLootEngine.populateDungeonChest(
                world, p, layer, DungeonEncounterAndLootEngine.ChestType.PUZZLE_CACHE, rng.nextLong()
            );
        }

        p.method_10103(targetX, floorY + 2, targetZ + 1);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
        p.method_10103(targetX - 1, floorY + 2, targetZ + 1);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCapital(), cpos);
        p.method_10103(targetX + 1, floorY + 2, targetZ + 1);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCapital(), cpos);
    }
}
