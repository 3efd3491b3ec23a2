package net.dalsavik.dungeonmaster.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1923;
import net.minecraft.class_2338;

/**
 * Coordinate math for the labyrinth: 256-block macro cells, 64-block sub-cells,
 * their walls, doorways, sector titles and navigation queries.
 */
public class LabyrinthCellManager {

    // Macro cell width in blocks
    public static final int MACRO_CELL_BLOCKS = 256;

    // Sub-cell width in blocks
    public static final int SUB_CELL_BLOCKS = 64;

    // Wall thickness width in blocks
    public static final int WALL_THICKNESS = 2;

    // Y levels of the five stacked dungeon floors
    public static final int FLOOR_1_Y = 64;
    public static final int FLOOR_2_Y = 32;
    public static final int FLOOR_3_Y = 0;
    public static final int FLOOR_4_Y = -32;
    public static final int FLOOR_5_Y = -60;
    public static final int BEDROCK_FLOOR_Y = -64;
    public static final int BEDROCK_FLOOR_TOP_Y = -63;
    public static final int BEDROCK_CEILING_BOTTOM_Y = 310;
    public static final int CEILING_BOTTOM_Y = 318;
    public static final int WORLD_TOP_Y = 319;
    public static final int SUBTERRANEAN_CEILING_Y = 80;
    public static final int UNDERCROFT_DOORWAY_Y = -32;

    /**
     * Ordered top to bottom.
     */
    public static final int[] DUNGEON_FLOORS = {FLOOR_1_Y, FLOOR_2_Y, FLOOR_3_Y, FLOOR_4_Y, FLOOR_5_Y};

    /**
     * Returns the macro cell index, with cells centered on the world origin.
     */
    public static int getCenteredCellX(int x) {
        // The +128 shift centers cell 0 on the origin, so it spans x=-128..127. floorDiv keeps
        // negative x correct: x=-129 gives -1, while truncating division would give 0.
        return Math.floorDiv(x + MACRO_CELL_BLOCKS / 2, MACRO_CELL_BLOCKS);
    }

    public static int getCenteredCellZ(int z) {
        return Math.floorDiv(z + MACRO_CELL_BLOCKS / 2, MACRO_CELL_BLOCKS);
    }

    public static int getCenteredModX(int x) {
        // Offset 0..255 within the centered cell, so offset 0 is the cell's west/north edge
        // (x=-128 for cell 0). The wall, doorway and portal checks all read this value.
        return Math.floorMod(x + MACRO_CELL_BLOCKS / 2, MACRO_CELL_BLOCKS);
    }

    public static int getCenteredModZ(int z) {
        return Math.floorMod(z + MACRO_CELL_BLOCKS / 2, MACRO_CELL_BLOCKS);
    }

    /**
     * Returns true if an absolute coordinate lies in the central 49x49 open Starting Sanctum.
     * No walls are placed there.
     */
    public static boolean isCentralStartingSanctum(int x, int z) {
        // The bounds -24..24 include both ends, which gives 49 blocks per side.
        return Math.abs(x) <= 24 && Math.abs(z) <= 24;
    }

    /**
     * Returns true if an absolute coordinate lies on an Imperial Boulevard (a 7-block wide road running along X=0 or Z=0).
     */
    public static boolean isImperialBoulevard(int x, int z) {
        // 7 blocks wide along the major X/Z axes
        if (Math.abs(x) <= 3) return true;
        if (Math.abs(z) <= 3) return true;
        return false;
    }

    /**
     * True within two blocks of a sub-cell's center line on either axis.
     */
    public static boolean isSubCellTransitCorridor(int x, int z) {
        int subModX = Math.floorMod(x + MACRO_CELL_BLOCKS / 2, SUB_CELL_BLOCKS);
        int subModZ = Math.floorMod(z + MACRO_CELL_BLOCKS / 2, SUB_CELL_BLOCKS);
        // 5-block wide corridors along the sub-cell center lines
        boolean insideX = Math.abs(subModX - 32) <= 2;
        boolean insideZ = Math.abs(subModZ - 32) <= 2;
        return insideX || insideZ;
    }

    public static boolean isSubCellTransitCorridorEdge(int x, int z) {
        int subModX = Math.floorMod(x + MACRO_CELL_BLOCKS / 2, SUB_CELL_BLOCKS);
        int subModZ = Math.floorMod(z + MACRO_CELL_BLOCKS / 2, SUB_CELL_BLOCKS);
        // Only offsets 30 and 34, the outermost corridor columns.
        boolean edgeX = Math.abs(subModX - 32) == 2;
        boolean edgeZ = Math.abs(subModZ - 32) == 2;
        return edgeX || edgeZ;
    }

    /**
     * Kind of layout a macro cell has
     */
    public enum CellType {
        STARTING_HUB,
        MEGA_BIOME_CHAMBER, // Open interior, no internal walls
        SUBDIVIDED_CORRIDORS // Split by sub-cell walls into 64-block rooms
    }

    /**
     * Deterministic hash of a cell coordinate and seed
     */
    public static long hashCell(int cellX, int cellZ, long seed) {
        long h = seed;
        h ^= (long) cellX * 73856093L;
        h ^= (long) cellZ * 19349663L;
        // Multiplication wraps in long arithmetic, and >>> shifts in zeros. The same seed and cell
        // always give the same hash.
        h = (h ^ (h >>> 16)) * 2246822507L;
        h = (h ^ (h >>> 13)) * 3266489909L;
        h ^= h >>> 16;
        return h;
    }

    public static CellType getCellType(int cellX, int cellZ, long seed) {
        if (cellX == 0 && cellZ == 0)
            return CellType.STARTING_HUB;

        long hash = hashCell(cellX, cellZ, seed);
        // The roll is taken modulo 100, so a roll below 30 picks a chamber.
        int roll = (int) (Math.abs(hash) % 100);

        if (roll < 30)
            return CellType.MEGA_BIOME_CHAMBER; // 30% Chamber
        return CellType.SUBDIVIDED_CORRIDORS; // 70% Subdivided Structures
    }

    public static boolean isMegaChamber(int cellX, int cellZ, long seed) {
        return getCellType(cellX, cellZ, seed) == CellType.MEGA_BIOME_CHAMBER;
    }

    /**
     * Returns true if a Mega-Chamber cell is an Ocean Mega-Biome.
     * The starting cell (0,0) is never ocean.
     */
    public static boolean isOceanMegaChamber(int cellX, int cellZ, long seed) {
        if (cellX == 0 && cellZ == 0)
            return false;
        if (!isMegaChamber(cellX, cellZ, seed))
            return false;
        
        int bossType = getMegaChamberBossType(cellX, cellZ, seed);
        // 1) Boss type 2 chambers are always ocean
        if (bossType == 2) return true;

        long hash = hashCell(cellX, cellZ, seed);
        // 2) Otherwise roughly a third of Mega-Chamber cells are ocean
        return (Math.abs(hash >>> 12) % 3 == 0);
    }

    /**
     * Same as above with a fixed seed of 42.
     */
    public static boolean isOceanMegaChamber(int cellX, int cellZ) {
        return isOceanMegaChamber(cellX, cellZ, 42L);
    }

    /**
     * THE CORE LABYRINTH WALL PREDICATE!
     * Places macro walls between cells with doorways at three points per wall,
     * and sub-cell walls with doorways inside subdivided cells.
     */
    public static boolean isBedrockWall(int x, int z, long seed) {
        // 1) The central sanctum is always clear
        if (isCentralStartingSanctum(x, z))
            return false;

        int cellX = getCenteredCellX(x);
        int cellZ = getCenteredCellZ(z);

        int modX = getCenteredModX(x);
        int modZ = getCenteredModZ(z);

        // Macro walls at offsets 0-1 and 254-255 of each cell
        boolean isMacroWallX = (modX < WALL_THICKNESS || modX >= MACRO_CELL_BLOCKS - WALL_THICKNESS);
        // Adjacent cells each own two wall layers, so a boundary is 4 blocks thick. Cell 0 owns
        // offsets 254-255 at x=126..127, and cell 1 owns offsets 0-1 at x=128..129.
        boolean isMacroWallZ = (modZ < WALL_THICKNESS || modZ >= MACRO_CELL_BLOCKS - WALL_THICKNESS);

        if (isMacroWallX || isMacroWallZ) {
            // Doorways at 64, 128 and 192 along the wall are left open
            return !isMacroDoorway(modX, modZ);
        }

        // Not on macro wall boundary? Check Sub-Sector Logic!
        CellType type = getCellType(cellX, cellZ, seed);
        if (type == CellType.SUBDIVIDED_CORRIDORS) {
            // Sub-cell walls every 64 blocks
            int subModX = Math.floorMod(x + MACRO_CELL_BLOCKS / 2, SUB_CELL_BLOCKS);
            int subModZ = Math.floorMod(z + MACRO_CELL_BLOCKS / 2, SUB_CELL_BLOCKS);

            // Walls sit at sub-cell offsets 0-1, which are macro offsets 64-65, 128-129 and
            // 192-193. Offsets 0-1 were already handled as macro wall.
            boolean isSubWallX = (subModX < WALL_THICKNESS);
            boolean isSubWallZ = (subModZ < WALL_THICKNESS);

            if (isSubWallX || isSubWallZ) {
                // Leave the sub-cell doorways open
                if (isSubDoorway(subModX, subModZ, modX, modZ))
                    return false;
                return true;
            }
        }

        // Clear free-floating corridor interior space
        return false;
    }

    /**
     * Marks the jamb blocks framing each macro wall doorway.
     */
    public static boolean isDoorwayJamb(int x, int z, long seed) {
        int modX = getCenteredModX(x);
        int modZ = getCenteredModZ(z);
        boolean isMacroWallX = (modX < WALL_THICKNESS || modX >= MACRO_CELL_BLOCKS - WALL_THICKNESS);
        boolean isMacroWallZ = (modZ < WALL_THICKNESS || modZ >= MACRO_CELL_BLOCKS - WALL_THICKNESS);

        if (!isMacroWallX && !isMacroWallZ)
            return false;

        // Jambs sit one block outside each doorway opening on both sides
        if (isJambSpan(modX, 128, 5) || isJambSpan(modZ, 128, 5))
            return true;
        if (isJambSpan(modX, 64, 4) || isJambSpan(modZ, 64, 4))
            return true;
        if (isJambSpan(modX, 192, 4) || isJambSpan(modZ, 192, 4))
            return true;
        return false;
    }

    private static boolean isJambSpan(int coord, int center, int radius) {
        return coord == center - radius || coord == center + radius;
    }

    /**
     * True every 16 blocks along the macro walls, including one block in front of them.
     */
    public static boolean isWallButtress(int x, int z) {
        int modX = getCenteredModX(x);
        int modZ = getCenteredModZ(z);

        // modX is 0..255, so % 16 is never negative. Bounds of 3 and 253 cover both wall layers
        // plus one block inward.
        if (modX % 16 == 0 && (modZ < WALL_THICKNESS + 1 || modZ >= MACRO_CELL_BLOCKS - WALL_THICKNESS - 1))
            return true;
        if (modZ % 16 == 0 && (modX < WALL_THICKNESS + 1 || modX >= MACRO_CELL_BLOCKS - WALL_THICKNESS - 1))
            return true;
        return false;
    }

    /**
     * Doorway openings in macro walls, centered at 64, 128 and 192
     */
    public static boolean isMacroDoorway(int modX, int modZ) {
        if (isDoorwaySpan(modX, 128, 4) || isDoorwaySpan(modX, 64, 3) || isDoorwaySpan(modX, 192, 3))
            return true;
        if (isDoorwaySpan(modZ, 128, 4) || isDoorwaySpan(modZ, 64, 3) || isDoorwaySpan(modZ, 192, 3))
            return true;
        return false;
    }

    /**
     * Doorway openings in sub-cell walls, centered at 32 within each sub-cell
     */
    public static boolean isSubDoorway(int subModX, int subModZ, int modX, int modZ) {
        // modX % 64 equals subModX here, so the doorway spans sub-cell offsets 29..35, 7 blocks
        // wide.
        if (isDoorwaySpan(modX % 64, 32, 3))
            return true;
        if (isDoorwaySpan(modZ % 64, 32, 3))
            return true;
        return false;
    }

    private static boolean isDoorwaySpan(int coord, int center, int radius) {
        // Inclusive range, 2*radius+1 wide. The 128 doorway spans 124..132 (9 blocks), and the 64
        // and 192 doorways span 61..67 and 189..195 (7 blocks).
        return coord >= center - radius && coord <= center - 0 + radius;
    }

    /**
     * True on macro wall blocks that lie within a doorway opening.
     */
    public static boolean isMacroWallDoorway(int x, int z) {
        int modX = getCenteredModX(x);
        int modZ = getCenteredModZ(z);

        boolean isMacroWallX = (modX < WALL_THICKNESS || modX >= MACRO_CELL_BLOCKS - WALL_THICKNESS);
        boolean isMacroWallZ = (modZ < WALL_THICKNESS || modZ >= MACRO_CELL_BLOCKS - WALL_THICKNESS);

        return (isMacroWallX || isMacroWallZ) && isMacroDoorway(modX, modZ);
    }

    public static boolean isSubWallDoorway(int x, int z, long seed) {
        int cellX = getCenteredCellX(x);
        int cellZ = getCenteredCellZ(z);
        if (getCellType(cellX, cellZ, seed) != CellType.SUBDIVIDED_CORRIDORS) return false;

        int modX = getCenteredModX(x);
        int modZ = getCenteredModZ(z);
        int subModX = Math.floorMod(x + MACRO_CELL_BLOCKS / 2, SUB_CELL_BLOCKS);
        int subModZ = Math.floorMod(z + MACRO_CELL_BLOCKS / 2, SUB_CELL_BLOCKS);

        boolean isSubWall = (subModX < WALL_THICKNESS || subModZ < WALL_THICKNESS);
        
        return isSubWall && isSubDoorway(subModX, subModZ, modX, modZ);
    }

    public static boolean isAnyWallDoorway(int x, int z, long seed) {
        return isMacroWallDoorway(x, z) || isSubWallDoorway(x, z, seed);
    }

    /**
     * Portal orientation for a doorway's center blocks:
     * 1 on a wall at modZ == 0 (or subModZ == 0), 2 on a wall at modX == 0 (or subModX == 0), otherwise 0.
     */
    public static int getDoorwayPortalOrientation(int x, int z, long seed) {
        int modX = getCenteredModX(x);
        int modZ = getCenteredModZ(z);

        boolean isMacroWallX = (modX < WALL_THICKNESS || modX >= MACRO_CELL_BLOCKS - WALL_THICKNESS);
        boolean isMacroWallZ = (modZ < WALL_THICKNESS || modZ >= MACRO_CELL_BLOCKS - WALL_THICKNESS);

        // Macro-Wall Gates
        if (isMacroWallZ && modZ == 0 && (modX == 127 || modX == 128 || modX == 63 || modX == 64 || modX == 191 || modX == 192)) return 1;
        if (isMacroWallX && modX == 0 && (modZ == 127 || modZ == 128 || modZ == 63 || modZ == 64 || modZ == 191 || modZ == 192)) return 2;

        // Sub-Wall Gates
        int cellX = getCenteredCellX(x);
        int cellZ = getCenteredCellZ(z);
        // This is gated on the macro wall tests above, so it is not reached on macro wall
        // blocks.
        if (!isMacroWallX && !isMacroWallZ && getCellType(cellX, cellZ, seed) == CellType.SUBDIVIDED_CORRIDORS) {
            int subModX = Math.floorMod(x + MACRO_CELL_BLOCKS / 2, SUB_CELL_BLOCKS);
            int subModZ = Math.floorMod(z + MACRO_CELL_BLOCKS / 2, SUB_CELL_BLOCKS);
            if (subModZ == 0 && (subModX == 31 || subModX == 32)) return 1;
            if (subModX == 0 && (subModZ == 31 || subModZ == 32)) return 2;
        }
        
        return 0;
    }

    // =========================================================================
    // CHECKPOINTS
    // =========================================================================

    public static boolean hasCheckpoint(class_1923 pos) {
        return false;
    }

    /**
     * Returns the Z of the nearest checkpoint on a 500-block grid, clamped to 500..5000 in either direction.
     */
    public static int getNearestCheckpointZ(int z) {
        int rounded = Math.round(z / 500.0f) * 500;
        // The sign follows the input, so a small negative z gives -500, never 0. For example,
        // z=-100 rounds to 0 and gives -500, z=1249 gives 1000, and z=7000 clamps to 5000.
        int sign = (rounded >= 0 && z >= 0) ? 1 : -1;
        int absVal = Math.abs(rounded);
        return sign * Math.max(500, Math.min(absVal, 5000));
    }

    /**
     * Returns absolute coordinates center of a Mega-Chamber
     */
    public static class_2338 getMegaChamberCenter(int cellX, int cellZ) {
        // For example, cell (1,0) gives (256, 0, 0). Y is always 0.
        int centerX = cellX * MACRO_CELL_BLOCKS;
        int centerZ = cellZ * MACRO_CELL_BLOCKS;
        return new class_2338(centerX, 0, centerZ);
    }

    public static int getMegaChamberBossType(int cellX, int cellZ, long seed) {
        long hash = hashCell(cellX, cellZ, seed);
        // The unsigned shift keeps this non-negative, giving 0..3. It is computed for any cell,
        // not only chambers.
        return (int) (Math.abs(hash >>> 8) % 4L);
    }

    // =========================================================================
    // SECTOR TITLES
    // =========================================================================

    public static String getSectorTitle(int cellX, int cellZ, long seed) {
        if (cellX == 0 && cellZ == 0)
            return "Entrance Courtyard [Starting Sanctuary]";

        if (isMegaChamber(cellX, cellZ, seed)) {
            int bType = getMegaChamberBossType(cellX, cellZ, seed);
            if (isOceanMegaChamber(cellX, cellZ, seed)) {
                return (bType == 2)
                    ? "Sunken Ruins of the Juggernaut (Ocean Mega-Biome)"
                    : "Abyssal Trench & Sunken Coral Reef (Ocean Mega-Biome)";
            }
            return switch (bType) {
                case 0 -> "Catacombs of the Crypt Archon (Mega-Biome)";
                case 1 -> "Magma Trench of the Wurm Matriarch (Mega-Biome)";
                // Boss type 2 always takes the ocean branch above, so only type 3 reaches this
                // default.
                default -> "Abyssal Void Bastion (Mega-Biome)";
            };
        }

        // Room type is picked from the sub-cell at the macro cell's center
        int subCellX = Math.floorDiv(cellX * MACRO_CELL_BLOCKS + MACRO_CELL_BLOCKS / 2, SUB_CELL_BLOCKS);
        int subCellZ = Math.floorDiv(cellZ * MACRO_CELL_BLOCKS + MACRO_CELL_BLOCKS / 2, SUB_CELL_BLOCKS);
        // Integer division truncates toward zero. cellZ=3 gives tier 2, and cellZ=-1 and cellZ=-4
        // both give 0 or less, which max lifts to tier 1.
        int tier = Math.max(1, (cellZ / 2) + 1);
        RpgRoomType roomType = getRpgRoomType(subCellX, subCellZ, seed);
        return getRpgRoomTitle(roomType, tier);
    }

    public static enum RpgRoomType {
        SPIKE_GAUNTLET,
        INFERNAL_CRUCIBLE,
        MIMIC_VAULT,
        ALCHEMIST_LAB,
        SONIC_ABYSS,
        GALE_PARKOUR,
        CRYO_FROST,
        BLADE_SLAUGHTERHOUSE,
        STAIR_TOWER,
        LADDER_SHAFT
    }

    public static RpgRoomType getRpgRoomType(int subCellX, int subCellZ, long seed) {
        long hash = ((long) subCellX * 31337L + (long) subCellZ * 17929L) ^ seed;
        // After >>> 4 the hash is non-negative, so the roll is 0..9, and 9 maps to the default.
        int roll = (int) (Math.abs(hash >>> 4) % 10L);
        return switch (roll) {
            case 0 -> RpgRoomType.SPIKE_GAUNTLET;
            case 1 -> RpgRoomType.INFERNAL_CRUCIBLE;
            case 2 -> RpgRoomType.MIMIC_VAULT;
            case 3 -> RpgRoomType.ALCHEMIST_LAB;
            case 4 -> RpgRoomType.SONIC_ABYSS;
            case 5 -> RpgRoomType.GALE_PARKOUR;
            case 6 -> RpgRoomType.CRYO_FROST;
            case 7 -> RpgRoomType.BLADE_SLAUGHTERHOUSE;
            case 8 -> RpgRoomType.STAIR_TOWER;
            default -> RpgRoomType.LADDER_SHAFT;
        };
    }

    public static String getRpgRoomTitle(RpgRoomType type, int tier) {
        // This switch expression has no default, so a new RpgRoomType constant will not compile
        // until it gets a case here.
        return switch (type) {
            case SPIKE_GAUNTLET ->       "⚔ Spikes Gauntlet Chamber [Tier " + tier + "]";
            case INFERNAL_CRUCIBLE ->   "🔥 Infernal Crucible Trial [Tier " + tier + "]";
            case MIMIC_VAULT ->         "💰 Cursed Mimic Treasury [Tier " + tier + "]";
            case ALCHEMIST_LAB ->       "🧪 Alchemist Poison Laboratory [Tier " + tier + "]";
            case SONIC_ABYSS ->         "🔊 Abyssal Sonic Resonance Crypt [Tier " + tier + "]";
            case GALE_PARKOUR ->        "🌪 Gale Vent Parkour Chasm [Tier " + tier + "]";
            case CRYO_FROST ->          "❄ Glacial Permafrost Tomb [Tier " + tier + "]";
            case BLADE_SLAUGHTERHOUSE-> "⚡ Spinning Blade Slaughterhouse [Tier " + tier + "]";
            case STAIR_TOWER ->         "🏰 Grand Spiral Staircase Tower [Tier " + tier + "]";
            case LADDER_SHAFT ->        "🪜 Scaffolding & Ladder Descent Shaft [Tier " + tier + "]";
        };
    }

    // =========================================================================
    // JIGSAW STRUCTURES AND HAZARDS
    // =========================================================================

    public static boolean isJigsawDungeonSubCell(int subCellX, int subCellZ, long seed) {
        // Sub-cell indexes here are grouped in fours from 0 with floorDiv, with no +128 shift.
        int cellX = Math.floorDiv(subCellX, 4); // 4 sub-cells per macro cell
        int cellZ = Math.floorDiv(subCellZ, 4);
        if (isMegaChamber(cellX, cellZ, seed) || (cellX == 0 && cellZ == 0)) return false;
        
        // + binds tighter than ^, so the seed is XORed into the sum of both products.
        long hash = (long) subCellX * 49297L + (long) subCellZ * 83621L ^ seed;
        return (Math.abs(hash >>> 5) % 10L) < 4L; // about 40% of sub-cells
    }

    public static boolean isBiomeJigsawFortress(int cellX, int cellZ, long seed) {
        if (!isMegaChamber(cellX, cellZ, seed) || (cellX == 0 && cellZ == 0)) return false;
        long hash = hashCell(cellX, cellZ, seed);
        return (Math.abs(hash >>> 16) % 10L) < 4L; // about 40% of Mega-Chamber cells
    }

    public static boolean isCorridorHazardChunk(int chunkX, int chunkZ, long seed) {
        int cellX = Math.floorDiv(chunkX + 8, 16); // 16 chunks per macro cell
        int cellZ = Math.floorDiv(chunkZ + 8, 16);
        if (isMegaChamber(cellX, cellZ, seed) || (cellX == 0 && cellZ == 0)) return false;
        
        int modX = Math.floorMod(chunkX, 4); // SUB_CELL_BLOCKS / 16 is 4
        int modZ = Math.floorMod(chunkZ, 4);
        // A chunk passes if either its X or its Z chunk index is a multiple of 4.
        if (modX != 0 && modZ != 0) return false; // Only chunks on a sub-cell boundary row or column
        
        long hash = (long) chunkX * 91763L + (long) chunkZ * 43981L ^ seed;
        // floorMod returns 0..2 even for a negative hash.
        return Math.floorMod(hash, 3) == 0; // about a third of those chunks
    }

    public static boolean isWallSconce(int x, int z) {
        // The offset is taken with the same +128 centering used by the wall predicates. Sconces fall
        // at offsets 16, 48, ..., 240.
        int modX = getCenteredModX(x);
        int modZ = getCenteredModZ(z);
        
        boolean isMacroWallX = (modX < WALL_THICKNESS || modX >= MACRO_CELL_BLOCKS - WALL_THICKNESS);
        boolean isMacroWallZ = (modZ < WALL_THICKNESS || modZ >= MACRO_CELL_BLOCKS - WALL_THICKNESS);
        
        if (isMacroWallX && modZ % 32 == 16) return true;
        if (isMacroWallZ && modX % 32 == 16) return true;
        return false;
    }

    public static boolean isCoreThermalVentChunk(int chunkX, int chunkZ, long seed) {
        long hash = (long) chunkX * 104729L + (long) chunkZ * 78557L ^ seed;
        return Math.floorMod(hash, 11) == 0;
    }

    // =========================================================================
    // NAVIGATION QUERIES
    // =========================================================================

    /**
     * Locates the nearest doorway to an arbitrary world position.
     */
    public static class_2338 findNearestDoorway(int x, int z, long seed) {
        // Cells here use the same +128 centering as the wall predicates, so base coordinates are
        // each cell's west/north edge.
        int cellX = getCenteredCellX(x);
        int cellZ = getCenteredCellZ(z);
        int baseMacroX = cellX * MACRO_CELL_BLOCKS - MACRO_CELL_BLOCKS / 2;
        int baseMacroZ = cellZ * MACRO_CELL_BLOCKS - MACRO_CELL_BLOCKS / 2;
        // Holds 12 macro gate candidates, plus 4 sub-wall candidates in cells that are not
        // chambers. All are at FLOOR_1_Y.
        List<class_2338> candidates = new ArrayList<>();
        
        // 1) Macro wall gates on all four sides
        int[] macroDoorOffsets = {64, 128, 192};
        for (int offset : macroDoorOffsets) {
            candidates.add(new class_2338(baseMacroX, FLOOR_1_Y, baseMacroZ + offset)); // West
            candidates.add(new class_2338(baseMacroX + 256, FLOOR_1_Y, baseMacroZ + offset)); // East
            candidates.add(new class_2338(baseMacroX + offset, FLOOR_1_Y, baseMacroZ)); // North
            candidates.add(new class_2338(baseMacroX + offset, FLOOR_1_Y, baseMacroZ + 256)); // South
        }

        // 2) Sub-wall gates inside non-chamber cells
        if (!isMegaChamber(cellX, cellZ, seed)) {
            int subX = Math.floorDiv(x, 64) * 64;
            int subZ = Math.floorDiv(z, 64) * 64;
            candidates.add(new class_2338(subX, FLOOR_1_Y, subZ + 32));
            candidates.add(new class_2338(subX + 64, FLOOR_1_Y, subZ + 32));
            candidates.add(new class_2338(subX + 32, FLOOR_1_Y, subZ));
            candidates.add(new class_2338(subX + 32, FLOOR_1_Y, subZ + 64));
        }

        class_2338 best = null;
        double bestDistSq = Double.MAX_VALUE;
        for (class_2338 p : candidates) {
            double dx = p.method_10263() - x;
            double dz = p.method_10260() - z;
            // Squared distance in double avoids int overflow far from the origin.
            double dSq = dx * dx + dz * dz;
            // The strict < keeps the first candidate on a tie, so the list order breaks ties.
            if (dSq < bestDistSq) {
                bestDistSq = dSq;
                best = p;
            }
        }
        return best != null ? best : new class_2338(baseMacroX + 128, FLOOR_1_Y, baseMacroZ + 128);
    }

    /**
     * Locates the nearest checkpoint, placed just inside the west wall of the current cell.
     */
    public static class_2338 findNearestCheckpoint(int x, int z) {
        int targetZ = getNearestCheckpointZ(z);
        int cellX = getCenteredCellX(x);
        // The result is two blocks inside the cell's west edge, with X taken from the cell and Z
        // from the checkpoint grid.
        int attachX = (cellX * MACRO_CELL_BLOCKS) - MACRO_CELL_BLOCKS / 2 + WALL_THICKNESS;
        return new class_2338(attachX, FLOOR_1_Y, targetZ);
    }

    /**
     * Locates the nearest Mega-Chamber center within two cells in each direction.
     */
    public static class_2338 findNearestMegaChamber(int x, int z, long seed) {
        int cellX = getCenteredCellX(x);
        int cellZ = getCenteredCellZ(z);
        class_2338 best = null;
        double bestDistSq = Double.MAX_VALUE;

        // This scans a 5x5 block of 25 cells. Ties keep the first one found, in dx-then-dz order
        // from -2.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                int cx = cellX + dx;
                int cz = cellZ + dz;
                if (isMegaChamber(cx, cz, seed)) {
                    class_2338 center = getMegaChamberCenter(cx, cz);
                    double distSq = (double) (center.method_10263() - x) * (center.method_10263() - x) + (double) (center.method_10260() - z) * (center.method_10260() - z);
                    if (distSq < bestDistSq) {
                        bestDistSq = distSq;
                        best = center;
                    }
                }
            }
        }
        // With no chamber in range, the current cell's center is returned whatever its type.
        return best != null ? best : getMegaChamberCenter(cellX, cellZ);
    }

    /**
     * Returns the compass direction from one position to another.
     */
    public static String getCardinalDirection(int fromX, int fromZ, int toX, int toZ) {
        int dx = toX - fromX; // +X is East, -X is West
        int dz = toZ - fromZ; // +Z is South, -Z is North
        if (dx == 0 && dz == 0) return "Here";
        // atan2(dx, -dz) puts north (-Z) at 0 degrees and east at 90. For example, dx=1, dz=-1
        // gives 45, which is North-East.
        double angle = Math.toDegrees(Math.atan2(dx, -dz));
        if (angle < 0) angle += 360.0;

        // Each direction gets a 45-degree sector centered on its heading. North wraps across 360.
        if (angle >= 337.5 || angle < 22.5) return "North";
        if (angle >= 22.5 && angle < 67.5) return "North-East";
        if (angle >= 67.5 && angle < 112.5) return "East";
        if (angle >= 112.5 && angle < 157.5) return "South-East";
        if (angle >= 157.5 && angle < 202.5) return "South";
        if (angle >= 202.5 && angle < 247.5) return "South-West";
        if (angle >= 247.5 && angle < 292.5) return "West";
        return "North-West";
    }
}
