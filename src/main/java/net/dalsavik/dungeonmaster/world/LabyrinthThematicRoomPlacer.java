/*
 * Decorates a labyrinth chamber's interior according to its archetype. renderThematicRoom builds
 * one Random from roomSeed and hands it to a private renderer for that archetype. Each renderer
 * places a fixed layout of blocks, spawners and sometimes loot chests around the center (cx, cz),
 * mostly from level fy+2 upward. Every block write passes the chunk position cp on to
 * LabyrinthWorldgenUtil, and chest writes test isInsideChunk against cp. Because the Random is
 * rebuilt from roomSeed on every call and its draws never depend on whether a block lands, every
 * chunk pass of the same room sees the same random sequence.
 */
package net.dalsavik.dungeonmaster.world;

import java.util.Random;

import net.minecraft.class_1299;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_5281;

public final class LabyrinthThematicRoomPlacer {
    /**
     * The private constructor blocks instantiation, so all use goes through the static
     * renderThematicRoom.
     */
    private LabyrinthThematicRoomPlacer() {}

    /**
     * The renderers receive floorY as fy, with the remaining geometry and cp passed through
     * unchanged. Each renderer reads hx, hz and sy only where its own layout needs them.
     */
    public static void renderThematicRoom(class_5281 world,
                                           LabyrinthJigsawManager.ChamberArchetype arch,
                                           int cx, int cz, int floorY, int hx, int hz, int sy,
                                           DungeonBiomeTheme theme, class_1923 cpos, long roomSeed) {
        // Each call builds a fresh Random seeded only by roomSeed. Renderers must draw from it in
        // a fixed order: inserting a draw ahead of an existing one shifts every later chest seed
        // or geode choice in that room.
        Random rng = new Random(roomSeed);
        switch (arch) {
            case ALETHIOS_THRONE_COLOSSEUM       -> renderAlethiosColosseum(world,cx,cz,floorY,hx,hz,sy,cpos,rng);
            case ALETHIOS_FORBIDDEN_SANCTUARY    -> renderAlethiosSanctuary(world,cx,cz,floorY,hx,hz,sy,cpos,rng);
            case ALETHIOS_VOID_NEXUS             -> renderAlethiosVoidNexus(world,cx,cz,floorY,hx,hz,sy,cpos,rng);
            case TREASURE_VAULT_DEEP_HOARD       -> renderTreasureVault(world,cx,cz,floorY,hx,hz,sy,cpos,rng);
            case ANCIENT_BREWERY_CELLAR          -> renderBreweryCellar(world,cx,cz,floorY,hx,hz,sy,cpos,rng);
            case FORGOTTEN_BOTANICAL_CONSERVATORY -> renderBotanicalConservatory(world,cx,cz,floorY,hx,hz,sy,cpos,rng);
            case ARMORY_SIEGE_WORKSHOP            -> renderSiegeWorkshop(world,cx,cz,floorY,hx,hz,sy,cpos,rng);
            case PRISON_TORTURE_OUBLIETTE_COMPLEX -> renderTortureComplex(world,cx,cz,floorY,hx,hz,sy,cpos,rng);
            case CRYPT_OF_THE_FALLEN_KINGS        -> renderCryptFallenKings(world,cx,cz,floorY,hx,hz,sy,cpos,rng);
            case ALCHEMIST_MUTATION_LAB           -> renderMutationLab(world,cx,cz,floorY,hx,hz,sy,cpos,rng);
            case CRYSTAL_AMETHYST_GEODE_DOME      -> renderGeodeDome(world,cx,cz,floorY,hx,hz,sy,cpos,rng);
            case MIRROR_PUZZLE_SANCTUM            -> renderMirrorSanctum(world,cx,cz,floorY,hx,hz,sy,cpos,rng);
            case ABANDONED_MINESHAFT_JUNCTION     -> renderMineshaftJunction(world,cx,cz,floorY,hx,hz,sy,cpos,rng);
            case GOTHIC_CATHEDRAL_TRANSEPT        -> renderCathedralTransept(world,cx,cz,floorY,hx,hz,sy,cpos,rng);
            case PUPPETEER_THEATER_STAGE          -> renderPuppeteerStage(world,cx,cz,floorY,hx,hz,sy,cpos,rng);
            case ROYAL_BANQUET_FEAST_HALL         -> renderBanquetHall(world,cx,cz,floorY,hx,hz,sy,cpos,rng);
            case SERPENT_TEMPLE_PIT               -> renderSerpentTemple(world,cx,cz,floorY,hx,hz,sy,cpos,rng);
            case GLADIATOR_BARRACKS_TRAINING      -> renderGladiatorBarracks(world,cx,cz,floorY,hx,hz,sy,cpos,rng);
            case LOST_SCHOLAR_EXPEDITION_CAMP     -> renderScholarCamp(world,cx,cz,floorY,hx,hz,sy,cpos,rng);
            case CELESTIAL_ORRERY_CHAMBER         -> renderOrreryChamber(world,cx,cz,floorY,hx,hz,sy,cpos,rng);
            // Any archetype without a case leaves the chamber untouched and raises no error.
            default -> {}
        }
    }

    // ── Alethios archetypes ──────────────────────────────────────────────────
    private static void renderAlethiosColosseum(class_5281 world,int cx,int cz,int fy,int hx,int hz,int sy,class_1923 cp,Random rng){
        // pb is used only by the monolith shafts below, while co serves both the dais core and the
        // monolith bands.
        class_2338.class_2339 p=new class_2338.class_2339(); class_2680 co=class_2246.field_22423.method_9564(),gb=class_2246.field_23880.method_9564(),pb=class_2246.field_23874.method_9564();
        // Builds a 7x7 dais at fy+2. Cells with |dx| or |dz| equal to 3 form the 24-block rim and
        // take gb, and the inner 5x5 of 25 cells takes co.
        for(int dx=-3;dx<=3;dx++) for(int dz=-3;dz<=3;dz++){p.method_10103(cx+dx,fy+2,cz+dz);LabyrinthWorldgenUtil.setBlockSafe(world,p,Math.abs(dx)==3||Math.abs(dz)==3?gb:co,cp);}
        // Void colossus altar
        p.method_10103(cx,fy+3,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_23152.method_9564(),cp);
        // The spawner sits directly on the altar block at fy+3, at the center of the dais.
        class_2338 sp=new class_2338(cx,fy+4,cz);LabyrinthWorldgenUtil.setSpawnerSafe(world,sp,net.dalsavik.maps.registry.ModEntities.VOID_COLOSSUS,cp);
        // Monoliths
        int[][] m={{-hx+4,-hz+4},{hx-4,-hz+4},{-hx+4,hz-4},{hx-4,hz-4}};
        // Each monolith stands 4 blocks in from a corner of the half-extents. Its shaft runs from
        // dy=2 to sy-3, using co where dy is divisible by 3 and pb elsewhere, then a cap goes at
        // sy-2. For sy=10 the shaft spans fy+2..fy+7 with co at fy+3 and fy+6, and the cap lands
        // at fy+8. If sy is below 5 the shaft loop is empty and only the cap is placed.
        for(int[] mo:m){for(int dy=2;dy<=sy-3;dy++){p.method_10103(cx+mo[0],fy+dy,cz+mo[1]);LabyrinthWorldgenUtil.setBlockSafe(world,p,dy%3==0?co:pb,cp);}p.method_10103(cx+mo[0],fy+sy-2,cz+mo[1]);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_22089.method_9564(),cp);}
        // Tube exit
        p.method_10103(cx,fy+2,cz+6);LabyrinthWorldgenUtil.setBlockSafe(world,p,net.dalsavik.dungeonmaster.block.TubeBlocks.TUBE_EXIT.method_9564(),cp);
        // Loot chests
        class_2338 c1=new class_2338(cx-5,fy+2,cz),c2=new class_2338(cx+5,fy+2,cz);
        // These chests are written directly, not through setBlockSafe, so the isInsideChunk test
        // keeps the write in chunk cp. nextLong is drawn for both chests whether or not they are
        // placed, so each chest's seed is the same in every chunk pass. This chest level is fixed
        // at 5, not taken from the dungeon layer.
        long s1=rng.nextLong(),s2=rng.nextLong();
        // c1 and c2 lie 5 blocks to the negative and positive x of center, outside the ±3 dais but
        // on its level. Each chest is written only in the pass whose chunk contains it.
        if(LabyrinthWorldgenUtil.isInsideChunk(c1,cp)){world.method_8652(c1,class_2246.field_10034.method_9564(),2);net.dalsavik.dungeonmaster.runtime.loot.DungeonEncounterAndLootEngine.populateDungeonChest(world,c1,5,net.dalsavik.dungeonmaster.runtime.loot.DungeonEncounterAndLootEngine.ChestType.AMBUSH_HOARD,s1);}
        if(LabyrinthWorldgenUtil.isInsideChunk(c2,cp)){world.method_8652(c2,class_2246.field_10034.method_9564(),2);net.dalsavik.dungeonmaster.runtime.loot.DungeonEncounterAndLootEngine.populateDungeonChest(world,c2,5,net.dalsavik.dungeonmaster.runtime.loot.DungeonEncounterAndLootEngine.ChestType.AMBUSH_HOARD,s2);}
    }
    /**
     * Builds a 5x5 slab of 25 blocks at fy+2 with a two-block stack on its center at fy+3 and
     * fy+4. It makes no random draws, so it is identical in every room of this archetype.
     */
    private static void renderAlethiosSanctuary(class_5281 world,int cx,int cz,int fy,int hx,int hz,int sy,class_1923 cp,Random rng){
        class_2338.class_2339 p=new class_2338.class_2339();
        for(int dx=-2;dx<=2;dx++) for(int dz=-2;dz<=2;dz++){p.method_10103(cx+dx,fy+2,cz+dz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_23873.method_9564(),cp);}
        p.method_10103(cx,fy+3,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_22423.method_9564(),cp);
        p.method_10103(cx,fy+4,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_22089.method_9564(),cp);
    }
    /**
     * Builds a hollow 5x5 ring. The continue skips every cell whose dx and dz both lie within ±1,
     * leaving the 16 edge cells.
     */
    private static void renderAlethiosVoidNexus(class_5281 world,int cx,int cz,int fy,int hx,int hz,int sy,class_1923 cp,Random rng){
        class_2338.class_2339 p=new class_2338.class_2339();
        for(int dx=-2;dx<=2;dx++) for(int dz=-2;dz<=2;dz++){if(Math.abs(dx)!=2&&Math.abs(dz)!=2)continue;p.method_10103(cx+dx,fy+2,cz+dz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10398.method_9564(),cp);}
        // Only the center of the open 3x3 gets a block, at the ring's level; the eight cells
        // around it are left as they were.
        p.method_10103(cx,fy+2,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10540.method_9564(),cp);
    }

    // ── Treasure vault ────────────────────────────────────────────────────────
    private static void renderTreasureVault(class_5281 world,int cx,int cz,int fy,int hx,int hz,int sy,class_1923 cp,Random rng){
        // One block at the center at fy+2, flanked below by the two vault chests.
        class_2338.class_2339 p=new class_2338.class_2339();p.method_10103(cx,fy+2,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10205.method_9564(),cp);
        // The cell index is cx or cz divided by 64 and rounded by Math.round, which rounds halves
        // upward. For example, cx=96 gives 1.5 and cell 2, and cx=-96 gives -1.5 and cell -1.
        // getDungeonLayer then turns the cell into the chest level l.
        int cellX=Math.round(cx/64f),cellZ=Math.round(cz/64f),l=LabyrinthJigsawManager.getDungeonLayer(cellX,cellZ);
        // The chests flank the center block with one empty cell between, at cx-2 and cx+2 on the
        // same level.
        class_2338 c1=new class_2338(cx-2,fy+2,cz),c2=new class_2338(cx+2,fy+2,cz);
        // Same chunk guard and unconditional seed draws as the colosseum chests, but the level
        // is the dungeon layer l.
        long s1=rng.nextLong(),s2=rng.nextLong();
        if(LabyrinthWorldgenUtil.isInsideChunk(c1,cp)){world.method_8652(c1,class_2246.field_10034.method_9564(),2);net.dalsavik.dungeonmaster.runtime.loot.DungeonEncounterAndLootEngine.populateDungeonChest(world,c1,l,net.dalsavik.dungeonmaster.runtime.loot.DungeonEncounterAndLootEngine.ChestType.SECRET_VAULT,s1);}
        if(LabyrinthWorldgenUtil.isInsideChunk(c2,cp)){world.method_8652(c2,class_2246.field_10034.method_9564(),2);net.dalsavik.dungeonmaster.runtime.loot.DungeonEncounterAndLootEngine.populateDungeonChest(world,c2,l,net.dalsavik.dungeonmaster.runtime.loot.DungeonEncounterAndLootEngine.ChestType.SECRET_VAULT,s2);}
    }

    // ── Brewery cellar ────────────────────────────────────────────────────────
    private static void renderBreweryCellar(class_5281 world,int cx,int cz,int fy,int hx,int hz,int sy,class_1923 cp,Random rng){
        class_2338.class_2339 p=new class_2338.class_2339();
        // Builds a two-high, five-long wall along z, from cz-2 to cz+2, two blocks in from the
        // chamber's negative-x half-extent. With hx=8 it stands at cx-6.
        for(int dz=-2;dz<=2;dz++){p.method_10103(cx-hx+2,fy+2,cz+dz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_16328.method_9564(),cp);p.method_10103(cx-hx+2,fy+3,cz+dz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_16328.method_9564(),cp);}
        // A single block at the center, with a different one beside it at cz+1.
        p.method_10103(cx,fy+2,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10593.method_9564(),cp);
        p.method_10103(cx,fy+2,cz+1);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10333.method_9564(),cp);
    }

    // ── Botanical conservatory ────────────────────────────────────────────────
    private static void renderBotanicalConservatory(class_5281 world,int cx,int cz,int fy,int hx,int hz,int sy,class_1923 cp,Random rng){
        class_2338.class_2339 p=new class_2338.class_2339();
        // A 3x3 patch at fy+2 in which only the center cell differs from its eight neighbours.
        for(int dx=-1;dx<=1;dx++) for(int dz=-1;dz<=1;dz++){p.method_10103(cx+dx,fy+2,cz+dz);LabyrinthWorldgenUtil.setBlockSafe(world,p,dx==0&&dz==0?class_2246.field_10382.method_9564():class_2246.field_10136.method_9564(),cp);}
        // A three-long run from cx-hx+2 to cx-hx+4 on the center line, each cell with a second
        // block stacked at fy+3. With hx=8 the run covers cx-6..cx-4.
        for(int dx=-hx+2;dx<=-hx+4;dx++){p.method_10103(cx+dx,fy+2,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_28681.method_9564(),cp);p.method_10103(cx+dx,fy+3,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10112.method_9564(),cp);}
    }

    // ── Siege workshop ────────────────────────────────────────────────────────
    private static void renderSiegeWorkshop(class_5281 world,int cx,int cz,int fy,int hx,int hz,int sy,class_1923 cp,Random rng){
        class_2338.class_2339 p=new class_2338.class_2339();
        // Four blocks in a row along x at cx-2, cx-1, cx+1 and cx+2. The center cell cx is left
        // untouched, which splits them into two pairs.
        p.method_10103(cx-2,fy+2,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10535.method_9564(),cp);
        p.method_10103(cx-1,fy+2,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_16329.method_9564(),cp);
        p.method_10103(cx+1,fy+2,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_16337.method_9564(),cp);
        p.method_10103(cx+2,fy+2,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_16333.method_9564(),cp);
    }

    // ── Torture complex ───────────────────────────────────────────────────────
    private static void renderTortureComplex(class_5281 world,int cx,int cz,int fy,int hx,int hz,int sy,class_1923 cp,Random rng){
        class_2338.class_2339 p=new class_2338.class_2339();
        // A three-block column at the center, written from the top down: the same block at fy+4
        // and fy+3, and a different one at the base fy+2.
        p.method_10103(cx,fy+4,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10576.method_9564(),cp);
        p.method_10103(cx,fy+3,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10576.method_9564(),cp);
        p.method_10103(cx,fy+2,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_27098.method_9564(),cp);
    }

    // ── Fallen Kings crypt ────────────────────────────────────────────────────
    private static void renderCryptFallenKings(class_5281 world,int cx,int cz,int fy,int hx,int hz,int sy,class_1923 cp,Random rng){
        class_2338.class_2339 p=new class_2338.class_2339();
        // Uses the same cell rounding and layer lookup as the treasure vault, so both archetypes
        // compute the same l for a given center.
        int cellX=Math.round(cx/64f),cellZ=Math.round(cz/64f),l=LabyrinthJigsawManager.getDungeonLayer(cellX,cellZ);
        // The corners are fixed at ±4 from center and do not scale with hx or hz. The loop visits
        // them in this array order, which fixes which nextLong each corner's chest receives.
        int[][] sarc={{-4,-4},{4,-4},{-4,4},{4,4}};
        // The corner block always goes through setBlockSafe, and the chest sits on it at fy+3 only
        // when inside chunk cp. Each corner draws one nextLong in corner order, placed or not.
        for(int[] s:sarc){p.method_10103(cx+s[0],fy+2,cz+s[1]);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10552.method_9564(),cp);class_2338 c=new class_2338(cx+s[0],fy+3,cz+s[1]);long seed=rng.nextLong();if(LabyrinthWorldgenUtil.isInsideChunk(c,cp)){world.method_8652(c,class_2246.field_10034.method_9564(),2);net.dalsavik.dungeonmaster.runtime.loot.DungeonEncounterAndLootEngine.populateDungeonChest(world,c,l,net.dalsavik.dungeonmaster.runtime.loot.DungeonEncounterAndLootEngine.ChestType.ROOM_CHEST,seed);}}
        // The spawner occupies the center at fy+2, the same level as the four corner blocks.
        class_2338 sp=new class_2338(cx,fy+2,cz);LabyrinthWorldgenUtil.setSpawnerSafe(world,sp,class_1299.field_6137,cp);
    }

    // ── Mutation Lab ─────────────────────────────────────────────────────────
    private static void renderMutationLab(class_5281 world,int cx,int cz,int fy,int hx,int hz,int sy,class_1923 cp,Random rng){
        class_2338.class_2339 p=new class_2338.class_2339();
        // A three-long row along x at fy+2, with a matching row stacked on it at fy+3.
        for(int dx=-1;dx<=1;dx++){p.method_10103(cx+dx,fy+2,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10114.method_9564(),cp);p.method_10103(cx+dx,fy+3,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_9974.method_9564(),cp);}
        // One more block at cx+2, directly after the row's end at cx+1.
        p.method_10103(cx+2,fy+2,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10333.method_9564(),cp);
    }

    // ── Geode dome ────────────────────────────────────────────────────────────
    private static void renderGeodeDome(class_5281 world,int cx,int cz,int fy,int hx,int hz,int sy,class_1923 cp,Random rng){
        class_2338.class_2339 p=new class_2338.class_2339();
        // The base fills all 25 cells of the 5x5 at fy+2. Each cell then draws one nextBoolean, in
        // dx-outer, dz-inner order, and gets a block above it at fy+3 only on true, so on average
        // about half the cells are topped. The draw happens for every cell, so the pattern depends
        // only on roomSeed and is the same in every chunk pass.
        for(int dx=-2;dx<=2;dx++) for(int dz=-2;dz<=2;dz++){p.method_10103(cx+dx,fy+2,cz+dz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_27159.method_9564(),cp);if(rng.nextBoolean()){p.method_10103(cx+dx,fy+3,cz+dz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_27161.method_9564(),cp);}}
    }

    // ── Mirror Sanctum ────────────────────────────────────────────────────────
    private static void renderMirrorSanctum(class_5281 world,int cx,int cz,int fy,int hx,int hz,int sy,class_1923 cp,Random rng){
        class_2338.class_2339 p=new class_2338.class_2339();
        // A 5x5 at fy+2 split by the same edge test as the colosseum dais. The 16 cells with |dx|
        // or |dz| equal to 2 take one block, and the inner 3x3 of nine takes another.
        for(int dx=-2;dx<=2;dx++) for(int dz=-2;dz<=2;dz++){p.method_10103(cx+dx,fy+2,cz+dz);LabyrinthWorldgenUtil.setBlockSafe(world,p,Math.abs(dx)==2||Math.abs(dz)==2?class_2246.field_9978.method_9564():class_2246.field_10382.method_9564(),cp);}
    }

    // ── Mineshaft junction ────────────────────────────────────────────────────
    private static void renderMineshaftJunction(class_5281 world,int cx,int cz,int fy,int hx,int hz,int sy,class_1923 cp,Random rng){
        class_2338.class_2339 p=new class_2338.class_2339();
        // A run along x from cx-hx+2 to cx+hx-2, which is 2*hx-3 blocks. For example, hx=8 gives
        // dx from -6 to 6, which is 13 blocks. If hx is below 2 the loop is empty.
        for(int dx=-hx+2;dx<=hx-2;dx++){p.method_10103(cx+dx,fy+2,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10167.method_9564(),cp);}
        // Two identical blocks flank the middle of the run, at cz-1 and cz+1.
        p.method_10103(cx,fy+2,cz-1);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10132.method_9564(),cp);
        p.method_10103(cx,fy+2,cz+1);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10132.method_9564(),cp);
        // The spawner sits on top of the run's center cell, at fy+3.
        class_2338 sp=new class_2338(cx,fy+3,cz);LabyrinthWorldgenUtil.setSpawnerSafe(world,sp,class_1299.field_6084,cp);
    }

    // ── Cathedral transept ────────────────────────────────────────────────────
    private static void renderCathedralTransept(class_5281 world,int cx,int cz,int fy,int hx,int hz,int sy,class_1923 cp,Random rng){
        class_2338.class_2339 p=new class_2338.class_2339();
        // dz steps by 2 from -3 to 3, giving rows at -3, -1, 1 and 3. That makes eight blocks in
        // two columns at cx-2 and cx+2, each with the same property set to the same value.
        for(int dz=-3;dz<=3;dz+=2){
            p.method_10103(cx-2,fy+2,cz+dz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10392.method_9564().method_11657(class_2510.field_11571,class_2350.field_11043),cp);
            p.method_10103(cx+2,fy+2,cz+dz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10392.method_9564().method_11657(class_2510.field_11571,class_2350.field_11043),cp);
        }
        // One block on the center line at cz-4, one step past the last row at -3 on the negative-z
        // side.
        p.method_10103(cx,fy+2,cz-4);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10552.method_9564(),cp);
    }

    // ── Puppeteer Theater ─────────────────────────────────────────────────────
    private static void renderPuppeteerStage(class_5281 world,int cx,int cz,int fy,int hx,int hz,int sy,class_1923 cp,Random rng){
        class_2338.class_2339 p=new class_2338.class_2339();
        // A 7x4 platform of 28 blocks, with dx from -3 to 3 and dz from -hz+2 to -hz+5, so it hugs
        // the chamber's negative-z side. With hz=10 it covers cz-8..cz-5.
        for(int dx=-3;dx<=3;dx++) for(int dz=-hz+2;dz<=-hz+5;dz++){p.method_10103(cx+dx,fy+2,cz+dz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10161.method_9564(),cp);}
        // Two three-high posts from fy+3 to fy+5 at the platform's outer x edges, cx-3 and cx+3.
        // They stand on its last row, -hz+5, so they rest on the platform itself.
        for(int dy=3;dy<=5;dy++){p.method_10103(cx-3,fy+dy,cz-hz+5);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10314.method_9564(),cp);p.method_10103(cx+3,fy+dy,cz-hz+5);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10314.method_9564(),cp);}
    }

    // ── Banquet hall ──────────────────────────────────────────────────────────
    private static void renderBanquetHall(class_5281 world,int cx,int cz,int fy,int hx,int hz,int sy,class_1923 cp,Random rng){
        class_2338.class_2339 p=new class_2338.class_2339();
        // Covers a nine-long line along z from cz-4 to cz+4, with a flanking column on each side.
        for(int dz=-4;dz<=4;dz++){
            // The center line uses one block throughout, except at dz=0 where a different block
            // takes its place.
            p.method_10103(cx,fy+2,cz+dz);LabyrinthWorldgenUtil.setBlockSafe(world,p,dz==0?class_2246.field_10183.method_9564():class_2246.field_10500.method_9564(),cp);
            // The flanking columns use the same block and differ only in the value of the property
            // field_11571. The cx-1 side takes one value and the cx+1 side the other.
            p.method_10103(cx-1,fy+2,cz+dz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10616.method_9564().method_11657(class_2510.field_11571,class_2350.field_11034),cp);
            p.method_10103(cx+1,fy+2,cz+dz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10616.method_9564().method_11657(class_2510.field_11571,class_2350.field_11039),cp);
        }
    }

    // ── Serpent Temple ────────────────────────────────────────────────────────
    private static void renderSerpentTemple(class_5281 world,int cx,int cz,int fy,int hx,int hz,int sy,class_1923 cp,Random rng){
        class_2338.class_2339 p=new class_2338.class_2339();
        // This is the only archetype here that writes at floor level fy rather than fy+2 and
        // above: a 5x5 of 25 blocks at fy itself.
        for(int dx=-2;dx<=2;dx++) for(int dz=-2;dz<=2;dz++){p.method_10103(cx+dx,fy,cz+dz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10526.method_9564(),cp);}
        // Its spawner sits at fy+1, directly over the center of that patch.
        class_2338 sp=new class_2338(cx,fy+1,cz);LabyrinthWorldgenUtil.setSpawnerSafe(world,sp,class_1299.field_6125,cp);
    }

    // ── Gladiator barracks ────────────────────────────────────────────────────
    private static void renderGladiatorBarracks(class_5281 world,int cx,int cz,int fy,int hx,int hz,int sy,class_1923 cp,Random rng){
        class_2338.class_2339 p=new class_2338.class_2339();
        // A 3x3 of nine identical blocks at fy+2 around the center.
        for(int dx=-1;dx<=1;dx++) for(int dz=-1;dz<=1;dz++){p.method_10103(cx+dx,fy+2,cz+dz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10359.method_9564(),cp);}
        // A single block at cx-3, leaving a one-cell gap at cx-2 beyond the square's edge at cx-1.
        p.method_10103(cx-3,fy+2,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_16337.method_9564(),cp);
    }

    // ── Scholar camp ──────────────────────────────────────────────────────────
    private static void renderScholarCamp(class_5281 world,int cx,int cz,int fy,int hx,int hz,int sy,class_1923 cp,Random rng){
        class_2338.class_2339 p=new class_2338.class_2339();
        // Three single blocks along x at cx-2, cx and cx+2, each pair separated by an empty cell.
        p.method_10103(cx,fy+2,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_17350.method_9564(),cp);
        p.method_10103(cx-2,fy+2,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_16336.method_9564(),cp);
        p.method_10103(cx+2,fy+2,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10120.method_9564(),cp);
    }

    // ── Orrery chamber ────────────────────────────────────────────────────────
    private static void renderOrreryChamber(class_5281 world,int cx,int cz,int fy,int hx,int hz,int sy,class_1923 cp,Random rng){
        class_2338.class_2339 p=new class_2338.class_2339();
        // The base of a two-block column at the center, topped at fy+3 by the next line.
        p.method_10103(cx,fy+2,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_10205.method_9564(),cp);
        p.method_10103(cx,fy+3,cz);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_27171.method_9564(),cp);
        // Four ring points, each two blocks from center along one axis.
        int[][] ring={{-2,0},{2,0},{0,-2},{0,2}};
        // The ring points are placed at fy+3, level with the top of the central column rather than
        // its base.
        for(int[] r:ring){p.method_10103(cx+r[0],fy+3,cz+r[1]);LabyrinthWorldgenUtil.setBlockSafe(world,p,class_2246.field_27119.method_9564(),cp);}
    }
}
