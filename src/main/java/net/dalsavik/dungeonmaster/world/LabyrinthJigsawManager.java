/*
 * Builds a dungeon of rooms and corridors into the world one chunk at a time, with room centres on
 * a grid every CELL_SIZE blocks on X and Z. For each chunk, generateJigsawFeatures visits every
 * cell whose room could reach it and, for each cell, draws the chamber, then a corridor to the
 * next cell on +X and one to the next cell on +Z; the geometry loops skip columns outside the
 * chunk. A cell's layer, floor height and archetype are computed only from its coordinates and the
 * seed, so separate chunks rebuild matching pieces of the same room without shared state. Chamber
 * drawing falls through a chain of sources: an archetype template, a custom prefab, a catalog
 * room, and finally hand-built geometry with archetype props and side rooms. Corridors take their
 * end points from getEffectiveRoomSizeX/Z and slope linearly between the two cells' floor heights.
 */
package net.dalsavik.dungeonmaster.world;

import java.util.List;
import java.util.Random;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_2760;
import net.minecraft.class_3499;
import net.minecraft.class_39;
import net.minecraft.class_5281;

/**
 * Modern continuous vertical dungeon generation system.
 * Renders three-dimensional continuous Layer rooms with 5-band vertical corridors,
 * deep-cavern descent stairs, unique biome archetypes, and boss chambers.
 */
public class LabyrinthJigsawManager {
    /**
     * Spacing between neighbouring cell centres: cell (cx, cz) is centred on block (cx * 64, cz *
     * 64). Corridors span the gap left between two rooms inside this spacing.
     */
    public static final int CELL_SIZE = 64;

    /**
     * Small rooms attached to a chamber's outer walls. The sizes are full outer widths and
     * heights, walls and ceiling included; every width is odd, so sizeX / 2 gives a symmetric
     * half-extent around the room centre.
     */
    public enum SideRoomType {
        RELIC_SHRINE(9, 6, 9),
        OUBLIETTE_CELL(7, 6, 7),
        ALCHEMIST_LAB(9, 6, 9),
        ARCANE_SCRIPTORIUM(9, 6, 9),
        ARMORY_CACHE(9, 6, 9),
        CRYPT_MAUSOLEUM(11, 6, 11),
        TORTURE_CHAMBER(9, 6, 9),
        GUARD_BARRACKS(11, 6, 11),
        FORGE_WORKSHOP(11, 7, 11),
        TREASURE_VAULT(9, 6, 9),
        NECROMANCER_OSSUARY(11, 6, 11),
        WELLSPRING_GROTTO(9, 6, 9),
        RUINED_SEPULCHER(11, 6, 11),
        RITUAL_CIRCLE(11, 7, 11),
        SMUGGLER_CACHE(7, 5, 7),
        CLOCKWORK_GEAR_ROOM(11, 7, 11);

        /**
         * Outer extents in blocks. renderSingleSideRoom uses sizeY - 1 as the ceiling row and
         * clears rows 2 to sizeY - 2 above the floor.
         */
        public final int sizeX;
        public final int sizeY;
        public final int sizeZ;

        SideRoomType(int sizeX, int sizeY, int sizeZ) {
            this.sizeX = sizeX;
            this.sizeY = sizeY;
            this.sizeZ = sizeZ;
        }
    }

    /**
     * Chamber kinds a cell can hold, each with outer extents sizeX by sizeY by sizeZ. The
     * hand-built path halves sizeX and sizeZ for the half-widths hx and hz, puts the ceiling at
     * floorY + sizeY - 1 and a substrate cap at floorY + sizeY; for example sizeY 14 clears rows 2
     * to 12.
     */
    public enum ChamberArchetype {
        /**
         * Chosen only for cell (0, 0) by getChamberArchetype; renderCellChamber treats that cell
         * as isSafeRoom and gives it fixed materials instead of theme ones.
         */
        STARTER_SANCTUM(23, 10, 23),
        REST_HAVEN_BONFIRE(15, 8, 15),
        
        /**
         * The constants from here to HIGH_BASTION_RAMPART have dedicated cases in
         * renderChamberProps or fall to its default branch; which ones a cell can get is decided
         * entirely in getChamberArchetype.
         */
        DESERT_PYRAMID_TOMB(25, 14, 25),
        TWISTED_CAVERN_GROTTO(25, 14, 25),
        GRAND_CATHEDRAL_BASILICA(25, 16, 25),
        SUNKEN_CISTERN_AQUEDUCT(27, 12, 27),
        COLOSSEUM_GLADIATOR_ARENA(27, 14, 27),
        INFERNAL_CRUCIBLE_SMELTERY(23, 12, 23),
        ARCANE_LIBRARY_GALLERIES(23, 14, 23),
        CHASM_SUSPENSION_BRIDGE(17, 14, 27),
        SOVEREIGN_THRONE_VAULT(23, 12, 23),
        ABYSSAL_PRISON_OUBLIETTE(21, 12, 21),
        
        /**
         * Tall shafts and towers: sizeY near or above 20 leaves room for the winding stair cases
         * in renderChamberProps, which climb to sizeY - 4.
         */
        DEEP_CORE_DESCENT_SHAFT(19, 26, 19),
        SPIRAL_NEXUS_TOWER_4TIER(19, 24, 19),
        SPIRAL_STAIR_TOWER(17, 22, 17),
        DOUBLE_HELIX_CHAMBER(19, 22, 19),
        STEPPED_CASCADING_HALL(19, 16, 25),
        BALCONY_ATRIUM_3TIER(21, 16, 21),
        SUNKEN_SPECTATOR_ARENA(23, 14, 23),
        SPLIT_LEVEL_SANCTUM(21, 14, 21),
        GREAT_SPIRAL_NEXUS(19, 18, 19),
        HIGH_BASTION_RAMPART(23, 14, 23),
        SWITCHBACK_ASCENT_HALL(19, 16, 19),
        OCTAGONAL_ROTUNDA(19, 12, 19),
        CRYSTAL_GEODE_SANCTUARY(19, 12, 19),
        GRAND_HYPOSTYLE_HALL(23, 12, 23),
        
        // Surface / Climate-Specific Biome Archetypes
        GIGA_LUSH_AZALEA_VALLEY(37, 22, 37),
        /**
         * Every GIGA_ constant is 37 wide and deep, so hx = hz = 18, the largest half-width in
         * this enum; props for these are drawn by LabyrinthGigaBiomePlacer, and they never get
         * attached side rooms.
         */
        GIGA_OLD_GROWTH_FOREST(37, 22, 37),
        GIGA_TAIGA_FROZEN_PINES(37, 22, 37),
        GIGA_DESERT_DUNES_OASIS(37, 20, 37),
        GIGA_CRIMSON_NETHER_GROVE(37, 22, 37),
        GIGA_WARPED_NETHER_FOREST(37, 22, 37),
        GIGA_JUNGLE_TEMPLE_CANOPY(37, 24, 37),
        GIGA_BADLANDS_MESA_CANYON(37, 20, 37),
        GIGA_CHERRY_BLOSSOM_GARDEN(37, 20, 37),
        GIGA_DARK_OAK_ROOFED_FOREST(37, 22, 37),
        GIGA_MUSHROOM_ISLAND_HAVEN(37, 20, 37),
        GIGA_MANGROVE_SWAMP_BASIN(37, 20, 37),
        GIGA_FROZEN_ICE_SPIKES_PEAK(37, 24, 37),
        GIGA_DRIPSTONE_CHASM_RIVER(37, 24, 37),
        GIGA_SAVANNA_PLATEAU_ACACIA(37, 20, 37),
        GIGA_SCULK_ABYSSAL_HOLLOW(37, 22, 37),
        GIGA_BASALT_DELTAS_VOLCANO(37, 22, 37),
        GIGA_FLOWER_MEADOW_PLATEAU(37, 20, 37),
        GIGA_SUNKEN_OCEAN_REEF(37, 20, 37),
        GIGA_SOUL_SAND_VALLEY(37, 22, 37),
        
        // Thematic Dungeon Towers
        TOWER_SPIRAL_BASTION(21, 34, 21),
        TOWER_CLOCKWORK_ELEVATOR_SHAFT(21, 34, 21),
        TOWER_STEPWELL_CHASM(23, 32, 23),
        TOWER_AQUEDUCT_WATERFALL_CASCADE(21, 34, 21),
        TOWER_FRACTURED_MINE_HOIST(21, 32, 21),
        TOWER_OBSERVATORY_CYLINDER(21, 32, 21),
        TOWER_INFERNAL_VENT_CHIMNEY(21, 34, 21),
        TOWER_SCULK_CHASM_DESCENT(21, 34, 21),
        TOWER_ALETHIOS_ABYSSAL_DESCENT(23, 34, 23),
        TOWER_DOUBLE_HELIX_CATHEDRAL(23, 32, 23),
        
        // Abyssal VOID BOSS CHAMBERS
        ALETHIOS_THRONE_COLOSSEUM(35, 18, 35),
        ALETHIOS_FORBIDDEN_SANCTUARY(27, 14, 27),
        ALETHIOS_VOID_NEXUS(25, 14, 25),
        
        // Thematic Rooms
        TREASURE_VAULT_DEEP_HOARD(23, 12, 23),
        ANCIENT_BREWERY_CELLAR(21, 10, 21),
        FORGOTTEN_BOTANICAL_CONSERVATORY(25, 14, 25),
        ARMORY_SIEGE_WORKSHOP(23, 12, 23),
        PRISON_TORTURE_OUBLIETTE_COMPLEX(23, 14, 23),
        CRYPT_OF_THE_FALLEN_KINGS(25, 12, 25),
        ALCHEMIST_MUTATION_LAB(23, 12, 23),
        CRYSTAL_AMETHYST_GEODE_DOME(25, 14, 25),
        MIRROR_PUZZLE_SANCTUM(23, 12, 23),
        ABANDONED_MINESHAFT_JUNCTION(25, 12, 25),
        GOTHIC_CATHEDRAL_TRANSEPT(27, 16, 27),
        PUPPETEER_THEATER_STAGE(25, 12, 25),
        ROYAL_BANQUET_FEAST_HALL(27, 12, 27),
        SERPENT_TEMPLE_PIT(25, 14, 25),
        GLADIATOR_BARRACKS_TRAINING(23, 10, 23),
        LOST_SCHOLAR_EXPEDITION_CAMP(23, 10, 23),
        CELESTIAL_ORRERY_CHAMBER(25, 14, 25);

        /**
         * Outer extents used by renderCellChamber, renderChamberProps and, as the last fallback,
         * by getEffectiveRoomSizeX/Z.
         */
        public final int sizeX;
        public final int sizeY;
        public final int sizeZ;

        ChamberArchetype(int sizeX, int sizeY, int sizeZ) {
            this.sizeX = sizeX;
            this.sizeY = sizeY;
            this.sizeZ = sizeZ;
        }
    }

    /**
     * Entry point per chunk. Cell range example: a chunk spanning X 0 to 15 gives startCellX =
     * floorDiv(-64, 64) = -1 and endCellX = floorDiv(79, 64) = 1, so cells -1, 0 and 1 on X (nine
     * cells in all with Z). The one-cell margin on each side lets rooms and corridors centred in
     * neighbouring cells still write their overlapping columns into this chunk.
     */
    public static void generateJigsawFeatures(class_5281 world, class_1923 chunkPos, long seed) {
        int minChunkX = chunkPos.method_8326();
        int maxChunkX = chunkPos.method_8327();
        int minChunkZ = chunkPos.method_8328();
        int maxChunkZ = chunkPos.method_8329();

        // floorDiv rounds toward negative infinity, so negative block coordinates map to the
        // correct cell; plain division would round -10 / 64 to 0 instead of -1.
        int startCellX = Math.floorDiv(minChunkX - CELL_SIZE, CELL_SIZE);
        int endCellX = Math.floorDiv(maxChunkX + CELL_SIZE, CELL_SIZE);
        int startCellZ = Math.floorDiv(minChunkZ - CELL_SIZE, CELL_SIZE);
        int endCellZ = Math.floorDiv(maxChunkZ + CELL_SIZE, CELL_SIZE);

        // Per cell the order is chamber, east corridor, south corridor, and cells run X-outer,
        // Z-inner. Where blocks overlap, the later write stands: a cell's corridors overwrite its
        // own chamber's doorway columns but can in turn be overwritten by chambers of cells
        // visited later.
        for (int cx = startCellX; cx <= endCellX; cx++) {
            for (int cz = startCellZ; cz <= endCellZ; cz++) {
                renderCellChamber(world, cx, cz, seed, chunkPos);
                renderEastConnector(world, cx, cz, seed, chunkPos);
                renderSouthConnector(world, cx, cz, seed, chunkPos);
            }
        }
    }

    /**
     * Maps a cell to layer 1 to 5 by its Chebyshev ring distance from the origin. band = (dist -
     * 1) / 3 groups rings three at a time, and the band cycles through 1, 2, 3, 4, 5, 4, 3, 2 and
     * repeats every 24 rings. Examples: (1, 0) is ring 1, band 0, layer 1; (4, 2) is ring 4, band
     * 1, layer 2; ring 13 is band 4, layer 5; ring 16 is band 5, layer 4; ring 25 is band 8, back
     * to layer 1.
     */
    public static int getDungeonLayer(int cellX, int cellZ) {
        if (cellX == 0 && cellZ == 0) return 1;
        // Chebyshev distance: the square rings around the origin all share one value, so a whole
        // ring sits at one layer.
        int dist = Math.max(Math.abs(cellX), Math.abs(cellZ));
        // dist is at least 1 here because (0, 0) has already returned, so band is never negative.
        int band = (dist - 1) / 3;
        // floorMod keeps the cycle in 0 to 7; cycles 5, 6 and 7 fold back down to layers 4, 3 and
        // 2 so layers change by one step between neighbouring bands.
        int cycle = Math.floorMod(band, 8);
        if (cycle <= 4) return cycle + 1;
        return 9 - cycle;
    }

    /**
     * Floor Y of a layer's rooms: 64, 32, 0, -32, then -60 for layer 5. Any value outside 1 to 5
     * also yields -60.
     */
    public static int getCellElevation(int layer) {
        switch (layer) {
            case 1: return 64;
            case 2: return 32;
            case 3: return 0;
            case 4: return -32;
            case 5: return -60;
            default: return -60;
        }
    }

    /**
     * Floor Y for a cell, from its layer; the origin cell is pinned to 64, the same height layer 1
     * gives.
     */
    public static int getCellElevation(int cellX, int cellZ, long seed) {
        if (cellX == 0 && cellZ == 0) return 64;
        int layer = getDungeonLayer(cellX, cellZ);
        return getCellElevation(layer);
    }

    /**
     * Deterministic archetype choice per cell. Precedence: origin, then rest haven, then the
     * layer-5 pool, then towers, then gigantic biomes, then the thematic list. Worked example with
     * seed 0 at (1, 0): restHash 6700417 mod 13 is 9, layer 1, h = 73856093; h mod 6 = 5 and h mod
     * 3 = 2 skip towers and biomes, and 73856093 mod 25 = 18 picks GOTHIC_CATHEDRAL_TRANSEPT.
     */
    public static ChamberArchetype getChamberArchetype(int cellX, int cellZ, long seed) {
        if (cellX == 0 && cellZ == 0) return ChamberArchetype.STARTER_SANCTUM;
        // The rest-haven test uses only the coordinates, not the world seed, so rest havens sit at
        // the same cells in every world. For example (13, 0) gives 13 * 6700417, a multiple of 13,
        // so it is always a rest haven. This check runs before the layer test, so it wins on layer
        // 5 too.
        long restHash = (cellX * 6700417L) ^ (cellZ * 8900431L);
        if (Math.floorMod(restHash, 13) == 0) {
            return ChamberArchetype.REST_HAVEN_BONFIRE;
        }
        // h mixes the world seed with both coordinates; floorMod below keeps every index
        // non-negative even when h is negative.
        int layer = getDungeonLayer(cellX, cellZ);
        long h = seed ^ ((cellX * 73856093L) ^ (cellZ * 19349663L));
        
        // Layer-5 cells never reach the tower, biome or thematic pools below: about one in nine (h
        // mod 9 == 0) become ALETHIOS_THRONE_COLOSSEUM, and the rest pick from the eight-entry
        // list that follows.
        if (layer == 5) {
            if ((Math.abs(cellX) == 5 && cellZ == 0) || (cellX == 0 && Math.abs(cellZ) == 5) || Math.floorMod(h, 9) == 0) {
                return ChamberArchetype.ALETHIOS_THRONE_COLOSSEUM;
            }
            ChamberArchetype[] layer5Types = {
                ChamberArchetype.ALETHIOS_FORBIDDEN_SANCTUARY,
                ChamberArchetype.ALETHIOS_VOID_NEXUS,
                ChamberArchetype.TREASURE_VAULT_DEEP_HOARD,
                ChamberArchetype.SOVEREIGN_THRONE_VAULT,
                ChamberArchetype.GIGA_SCULK_ABYSSAL_HOLLOW,
                ChamberArchetype.GIGA_SOUL_SAND_VALLEY,
                ChamberArchetype.GIGA_BASALT_DELTAS_VOLCANO,
                ChamberArchetype.TOWER_ALETHIOS_ABYSSAL_DESCENT
            };
            // Index h mod 8 into the eight layer-5 choices.
            return layer5Types[Math.floorMod(h, layer5Types.length)];
        }
        
        // Chance to spawn mega dungeon towers (~17% chance)
        if (Math.floorMod(h, 6) == 0) {
            // Reached when h mod 6 is 0, so one residue class in six. The index uses h / 6 rather
            // than h so that the tower chosen is not tied to the same low residue already consumed
            // by the test.
            ChamberArchetype[] towers = {
                ChamberArchetype.TOWER_SPIRAL_BASTION,
                ChamberArchetype.TOWER_CLOCKWORK_ELEVATOR_SHAFT,
                ChamberArchetype.TOWER_STEPWELL_CHASM,
                ChamberArchetype.TOWER_AQUEDUCT_WATERFALL_CASCADE,
                ChamberArchetype.TOWER_FRACTURED_MINE_HOIST,
                ChamberArchetype.TOWER_OBSERVATORY_CYLINDER,
                ChamberArchetype.TOWER_INFERNAL_VENT_CHIMNEY,
                ChamberArchetype.TOWER_SCULK_CHASM_DESCENT,
                ChamberArchetype.TOWER_ALETHIOS_ABYSSAL_DESCENT,
                ChamberArchetype.TOWER_DOUBLE_HELIX_CATHEDRAL
            };
            // Java division truncates toward zero, so for negative h, h / 6 can be negative;
            // floorMod still maps it into 0 to 9.
            return towers[Math.floorMod(h / 6, towers.length)];
        }
        
        // Chance to spawn Gigantic Biome archetypes (~17% chance)
        if (Math.floorMod(h, 3) == 0) {
            // Cells reaching here have h mod 3 == 0 but not h mod 6 == 0, that is h mod 6 == 3,
            // another one-in-six share. Layers 1 and 2 use the 15-entry surface list; layers 3 and
            // 4 use the 7-entry deep list.
            if (layer <= 2) {
                ChamberArchetype[] upperBiomes = {
                    ChamberArchetype.GIGA_LUSH_AZALEA_VALLEY,
                    ChamberArchetype.GIGA_OLD_GROWTH_FOREST,
                    ChamberArchetype.GIGA_TAIGA_FROZEN_PINES,
                    ChamberArchetype.GIGA_DESERT_DUNES_OASIS,
                    ChamberArchetype.GIGA_JUNGLE_TEMPLE_CANOPY,
                    ChamberArchetype.GIGA_BADLANDS_MESA_CANYON,
                    ChamberArchetype.GIGA_CHERRY_BLOSSOM_GARDEN,
                    ChamberArchetype.GIGA_DARK_OAK_ROOFED_FOREST,
                    ChamberArchetype.GIGA_MUSHROOM_ISLAND_HAVEN,
                    ChamberArchetype.GIGA_MANGROVE_SWAMP_BASIN,
                    ChamberArchetype.GIGA_FROZEN_ICE_SPIKES_PEAK,
                    ChamberArchetype.GIGA_DRIPSTONE_CHASM_RIVER,
                    ChamberArchetype.GIGA_SAVANNA_PLATEAU_ACACIA,
                    ChamberArchetype.GIGA_FLOWER_MEADOW_PLATEAU,
                    ChamberArchetype.GIGA_SUNKEN_OCEAN_REEF
                };
                // h / 3 removes the residue already fixed by the test before indexing; floorMod
                // keeps the index in 0 to 14.
                return upperBiomes[Math.floorMod(h / 3, upperBiomes.length)];
            } else {
                // Layer 5 has already returned, so only layers 3 and 4 select from this list.
                ChamberArchetype[] deepBiomes = {
                    ChamberArchetype.GIGA_CRIMSON_NETHER_GROVE,
                    ChamberArchetype.GIGA_WARPED_NETHER_FOREST,
                    ChamberArchetype.GIGA_SCULK_ABYSSAL_HOLLOW,
                    ChamberArchetype.GIGA_BASALT_DELTAS_VOLCANO,
                    ChamberArchetype.GIGA_SOUL_SAND_VALLEY,
                    ChamberArchetype.GIGA_DRIPSTONE_CHASM_RIVER,
                    ChamberArchetype.GIGA_BADLANDS_MESA_CANYON
                };
                // Same h / 3 indexing as the surface list, over 7 entries.
                return deepBiomes[Math.floorMod(h / 3, deepBiomes.length)];
            }
        }
        
        // Thematic standard rooms
        ChamberArchetype[] thematic = {
            ChamberArchetype.GRAND_CATHEDRAL_BASILICA,
            ChamberArchetype.SUNKEN_CISTERN_AQUEDUCT,
            ChamberArchetype.COLOSSEUM_GLADIATOR_ARENA,
            ChamberArchetype.INFERNAL_CRUCIBLE_SMELTERY,
            ChamberArchetype.ARCANE_LIBRARY_GALLERIES,
            ChamberArchetype.CHASM_SUSPENSION_BRIDGE,
            ChamberArchetype.SOVEREIGN_THRONE_VAULT,
            ChamberArchetype.ABYSSAL_PRISON_OUBLIETTE,
            ChamberArchetype.TREASURE_VAULT_DEEP_HOARD,
            ChamberArchetype.ANCIENT_BREWERY_CELLAR,
            ChamberArchetype.FORGOTTEN_BOTANICAL_CONSERVATORY,
            ChamberArchetype.ARMORY_SIEGE_WORKSHOP,
            ChamberArchetype.PRISON_TORTURE_OUBLIETTE_COMPLEX,
            ChamberArchetype.CRYPT_OF_THE_FALLEN_KINGS,
            ChamberArchetype.ALCHEMIST_MUTATION_LAB,
            ChamberArchetype.CRYSTAL_AMETHYST_GEODE_DOME,
            ChamberArchetype.MIRROR_PUZZLE_SANCTUM,
            ChamberArchetype.ABANDONED_MINESHAFT_JUNCTION,
            ChamberArchetype.GOTHIC_CATHEDRAL_TRANSEPT,
            ChamberArchetype.PUPPETEER_THEATER_STAGE,
            ChamberArchetype.ROYAL_BANQUET_FEAST_HALL,
            ChamberArchetype.SERPENT_TEMPLE_PIT,
            ChamberArchetype.GLADIATOR_BARRACKS_TRAINING,
            ChamberArchetype.LOST_SCHOLAR_EXPEDITION_CAMP,
            ChamberArchetype.CELESTIAL_ORRERY_CHAMBER
        };
        // Fallback for the remaining cells (h mod 3 != 0): index h mod 25 into the 25 thematic
        // archetypes.
        return thematic[Math.floorMod(h, thematic.length)];
    }

    /**
     * Decides whether a cell is drawn from DungeonRoomCatalog instead of from its archetype.
     * Returns null for the origin, the starter and rest-haven archetypes, every tower, the throne
     * colosseum, and about half of the gigantic biomes; any other archetype defers to
     * getRoomForCell.
     */
    public static net.dalsavik.dungeonmaster.world.DungeonRoomCatalog.RoomDefinition getActiveCatalogRoom(int cellX, int cellZ, long seed) {
        // The origin is tested before the archetype lookup, so cell (0, 0) never consults the
        // catalog.
        if (cellX == 0 && cellZ == 0) return null;
        ChamberArchetype arch = getChamberArchetype(cellX, cellZ, seed);
        
        if (arch == ChamberArchetype.STARTER_SANCTUM || arch == ChamberArchetype.REST_HAVEN_BONFIRE) return null;
        // Families are recognised by enum name prefix, so a new constant joins the tower or biome
        // family here only if its name starts with TOWER_ or GIGA_.
        boolean isTower = arch.name().startsWith("TOWER_");
        boolean isBoss = arch == ChamberArchetype.ALETHIOS_THRONE_COLOSSEUM;
        boolean isGiga = arch.name().startsWith("GIGA_");
        // Let catalog rooms act as a dynamic secondary pool or replace standard biomes
        if (isTower || isBoss || (isGiga && Math.floorMod(seed ^ (cellX * 7L + cellZ * 13L), 2) != 0)) {
            // For biome cells the parity of seed ^ (cellX * 7 + cellZ * 13) decides: odd keeps the
            // biome, even hands the cell to the catalog. With seed 0, cell (1, 0) gives 7, odd, so
            // a biome there stays a biome.
            return null;
        }
        // Every other archetype, thematic and the non-boss layer-5 ones included, is offered to
        // the catalog; renderCellChamber uses whatever this returns before its own hand-built
        // geometry.
        return net.dalsavik.dungeonmaster.world.DungeonRoomCatalog.getRoomForCell(cellX, cellZ, seed);
    }

    /**
     * This is the X width the east connector measures from. Sources are tried in order: the
     * archetype template, then the custom room's template, then the catalog room's template, then
     * the catalog room's size, then the archetype size. A template reporting zero width is passed
     * over.
     */
    public static int getEffectiveRoomSizeX(int cellX, int cellZ, long seed) {
        // Each fallback step here mirrors the order renderCellChamber uses to place rooms, so the
        // corridor end lines up with whichever room source the chamber used.
        ChamberArchetype arch = getChamberArchetype(cellX, cellZ, seed);
        // method_15160 on the template is read for its X extent; a template whose X extent is zero
        // falls through to the next source.
        if (net.dalsavik.dungeonmaster.world.DungeonTemplateManager.hasTemplate(arch.name())) {
            class_3499 tpl = net.dalsavik.dungeonmaster.world.DungeonTemplateManager.getTemplate(arch.name());
            if (tpl != null && tpl.method_15160().method_10263() > 0) return tpl.method_15160().method_10263();
        }
        // Uses the same hash and index as the custom-room pick in renderCellChamber, so this
        // template is the one that cell would place.
        class_3499 customTpl = getCustomRoomTemplate(cellX, cellZ, seed);
        if (customTpl != null && customTpl.method_15160().method_10263() > 0) return customTpl.method_15160().method_10263();
        // A catalog room without its own template still has a declared width, so this branch
        // always returns and the archetype size is reached only when no catalog room applies.
        net.dalsavik.dungeonmaster.world.DungeonRoomCatalog.RoomDefinition room1000 = getActiveCatalogRoom(cellX, cellZ, seed);
        if (room1000 != null) {
            if (net.dalsavik.dungeonmaster.world.DungeonTemplateManager.hasTemplate(room1000.name())) {
                class_3499 tpl = net.dalsavik.dungeonmaster.world.DungeonTemplateManager.getTemplate(room1000.name());
                if (tpl != null && tpl.method_15160().method_10263() > 0) return tpl.method_15160().method_10263();
            }
            return room1000.sizeX();
        }
        // Final fallback: the hand-built width of the archetype, the same value renderCellChamber
        // halves into hx.
        return arch.sizeX;
    }

    /**
     * Z counterpart of getEffectiveRoomSizeX, with the same source order (archetype template,
     * custom template, catalog template, catalog size, archetype size) and the same skip for a
     * zero extent; renderSouthConnector uses it to find where a room's Z extent ends.
     */
    public static int getEffectiveRoomSizeZ(int cellX, int cellZ, long seed) {
        // Recomputes the archetype on every call; renderSouthConnector calls this for both ends of
        // each corridor, so each call repeats the archetype and catalog lookups.
        ChamberArchetype arch = getChamberArchetype(cellX, cellZ, seed);
        if (net.dalsavik.dungeonmaster.world.DungeonTemplateManager.hasTemplate(arch.name())) {
            class_3499 tpl = net.dalsavik.dungeonmaster.world.DungeonTemplateManager.getTemplate(arch.name());
            if (tpl != null && tpl.method_15160().method_10260() > 0) return tpl.method_15160().method_10260();
        }
        // Same custom-room hash as getCustomRoomTemplate, so the Z extent matches the prefab
        // renderCellChamber would place.
        class_3499 customTpl = getCustomRoomTemplate(cellX, cellZ, seed);
        if (customTpl != null && customTpl.method_15160().method_10260() > 0) return customTpl.method_15160().method_10260();
        // As in the X variant, a non-null catalog room always ends the search with either its
        // template's Z extent or its declared sizeZ.
        net.dalsavik.dungeonmaster.world.DungeonRoomCatalog.RoomDefinition room1000 = getActiveCatalogRoom(cellX, cellZ, seed);
        if (room1000 != null) {
            if (net.dalsavik.dungeonmaster.world.DungeonTemplateManager.hasTemplate(room1000.name())) {
                class_3499 tpl = net.dalsavik.dungeonmaster.world.DungeonTemplateManager.getTemplate(room1000.name());
                if (tpl != null && tpl.method_15160().method_10260() > 0) return tpl.method_15160().method_10260();
            }
            return room1000.sizeZ();
        }
        return arch.sizeZ;
    }

    /**
     * Draws one cell's room into the given chunk. Sources are tried in order: the archetype's
     * template, a custom prefab for one cell in four, the catalog room, and otherwise the
     * hand-built shell below followed by props and side rooms. Each template or catalog step
     * returns as soon as it succeeds, so later steps never overwrite it.
     */
    private static void renderCellChamber(class_5281 world, int cellX, int cellZ, long seed, class_1923 cpos) {
        // The room is centred on the cell's grid point; hx and hz below extend symmetrically
        // around it, so a 25-wide room spans centre - 12 to centre + 12.
        int centerX = cellX * CELL_SIZE;
        int centerZ = cellZ * CELL_SIZE;
        // floorY is the substrate row; the walkable tile sits on floorY + 1 and open space starts
        // at floorY + 2.
        int floorY = getCellElevation(cellX, cellZ, seed);



        // The archetype is looked up again here rather than passed in; it depends only on cell and
        // seed, so every chunk that draws part of this room gets the same answer.
        ChamberArchetype arch = getChamberArchetype(cellX, cellZ, seed);
        // Integer halving of odd sizes: 23 gives hx 11, so dx runs -11 to 11, exactly 23 columns
        // with the outer two as walls.
        int hx = arch.sizeX / 2;
        int hz = arch.sizeZ / 2;
        int sy = arch.sizeY;

        // getChamberArchetype returns STARTER_SANCTUM only for (0, 0), so this flag is true
        // exactly at the origin. It switches materials to fixed blocks, adds wall lights, blocks
        // the custom-prefab pick and suppresses side rooms.
        boolean isSafeRoom = (arch == ChamberArchetype.STARTER_SANCTUM && cellX == 0 && cellZ == 0);

        // Try loading NBT template first
        if (net.dalsavik.dungeonmaster.world.DungeonTemplateManager.hasTemplate(arch.name())) {
            // A failed placement falls through to the other sources instead of leaving the cell
            // empty.
            boolean placed = net.dalsavik.dungeonmaster.world.DungeonTemplateManager.placeTemplate(world, arch.name(), centerX, centerZ, floorY, cpos, seed);
            if (placed) {
                return;
            }
        }

        // Pick random custom cluster/survival room prefabs if available
        List<String> customRooms = net.dalsavik.dungeonmaster.world.DungeonTemplateManager.getCustomRoomNames();
        // One cell in four, by floorMod(seed ^ (cellX * 101 + cellZ), 4) == 0, tries a custom
        // prefab. The prefab index uses the hash divided by 4, the same formula
        // getCustomRoomTemplate uses, so corridor sizing and placement pick the same prefab.
        // Example: seed 0, cell (4, 0) hashes to 404, selected, and with three prefabs the index
        // is 101 mod 3 = 2.
        if (!customRooms.isEmpty() && !isSafeRoom && Math.floorMod(seed ^ (cellX * 101L + cellZ), 4) == 0) {
            String customRoom = customRooms.get(Math.floorMod((seed ^ (cellX * 101L + cellZ)) / 4, customRooms.size()));
            if (net.dalsavik.dungeonmaster.world.DungeonTemplateManager.placeTemplate(world, customRoom, centerX, centerZ, floorY, cpos, seed)) {
                return;
            }
        }

        // Catalog rooms are drawn either from a matching template or by Dungeon1000RoomsPlacer; in
        // both cases the method returns, so the hand-built shell, archetype props and side rooms
        // are skipped for catalog cells.
        net.dalsavik.dungeonmaster.world.DungeonRoomCatalog.RoomDefinition room1000 = getActiveCatalogRoom(cellX, cellZ, seed);
        if (room1000 != null) {
            if (net.dalsavik.dungeonmaster.world.DungeonTemplateManager.hasTemplate(room1000.name())) {
                if (net.dalsavik.dungeonmaster.world.DungeonTemplateManager.placeTemplate(world, room1000.name(), centerX, centerZ, floorY, cpos, seed)) {
                    return;
                }
            }
            // Reached when there is no template for the catalog room or placing it failed; the
            // return after it keeps the archetype geometry from overwriting the catalog room.
            Dungeon1000RoomsPlacer.renderRoom(world, room1000, centerX, centerZ, floorY, cpos, seed);
            return;
        }

        // Fetch dynamic biome theme coordinate for this room
        net.dalsavik.dungeonmaster.world.DungeonBiomeTheme theme = net.dalsavik.dungeonmaster.world.DungeonDifficultyScaler.getBiomeTheme(centerX, centerZ);

        // Materials come from the biome theme sampled at the room centre; every theme value is
        // replaced by a fixed block when isSafeRoom is true.
        class_2680 substrate = theme.getSubstrate();
        // Random seeds for floor and wall variants mix the world seed with the cell, so all chunks
        // covering this room draw the same variant and the floor matches across chunk seams.
        class_2680 floorTile = isSafeRoom ? class_2246.field_10056.method_9564() : theme.getRandomFloor(new Random(seed ^ (cellX * 10007L + cellZ)));
        class_2680 borderTile = isSafeRoom ? class_2246.field_28892.method_9564() : theme.floorBorder;
        class_2680 transitTile = isSafeRoom ? class_2246.field_10552.method_9564() : theme.floorTransit;
        class_2680 wallBlock = isSafeRoom ? class_2246.field_10056.method_9564() : theme.getRandomWall(new Random(seed ^ (cellX * 31L + cellZ * 17L)));
        class_2680 pillarBlock = isSafeRoom ? class_2246.field_28900.method_9564() : theme.pillarCore;
        class_2680 capitalBlock = isSafeRoom ? class_2246.field_10552.method_9564() : theme.pillarCapital;
        class_2680 ceilingBlock = isSafeRoom ? class_2246.field_10056.method_9564() : theme.ceilingBlock;
        class_2680 stairBlock = isSafeRoom ? class_2246.field_10392.method_9564() : theme.ceilingStairs;
        class_2680 air = class_2246.field_10124.method_9564();

        // One reusable position is moved by method_10103 for each write inside the loops instead
        // of allocating a new position per block.
        class_2338.class_2339 p = new class_2338.class_2339();

        // Scan floor & walls
        for (int dx = -hx; dx <= hx; dx++) {
            // The shell is laid column by column over the full (2hx + 1) by (2hz + 1) footprint;
            // columns outside this chunk are skipped, so each chunk fills only its share of the
            // room.
            for (int dz = -hz; dz <= hz; dz++) {
                int wx = centerX + dx;
                int wz = centerZ + dz;
                if (wx < cpos.method_8326() || wx > cpos.method_8327() || wz < cpos.method_8328() || wz > cpos.method_8329()) {
                    continue;
                }

                // Render contiguous substrate to prevent holes
                p.method_10103(wx, floorY, wz);
                // Substrate goes under every column, walls and doorways included, so the room has
                // a continuous base even where its floor tile changes.
                LabyrinthWorldgenUtil.setBlockSafe(world, p, substrate, cpos);

                // Render walkable floor tile inside centers and transit crosswalks
                boolean isBorder = Math.abs(dx) >= hx - 1 || Math.abs(dz) >= hz - 1;
                // Floor tile priority: transit on the three-wide cross through the centre (|dx| or
                // |dz| up to 1), border within one block of the edge, plain floor elsewhere.
                // Transit wins where the cross meets the edge, so doorway thresholds use the
                // transit tile.
                boolean isTransit = Math.abs(dx) <= 1 || Math.abs(dz) <= 1;
                class_2680 ft = isTransit ? transitTile : (isBorder ? borderTile : floorTile);
                p.method_10103(wx, floorY + 1, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, ft, cpos);

                // Clear inside volume dynamically
                for (int y = 2; y < sy - 1; y++) {
                    // Clears rows 2 to sy - 2 for every column; wall columns are cleared too and
                    // refilled below, which keeps the wall pass free of any existing terrain.
                    p.method_10103(wx, floorY + y, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos);
                }

                // Ceiling
                p.method_10103(wx, floorY + sy - 1, wz);
                // Ceiling block at sy - 1, then substrate at sy as an outer cap; for sy 14 these
                // land on floorY + 13 and floorY + 14.
                LabyrinthWorldgenUtil.setBlockSafe(world, p, ceilingBlock, cpos);
                p.method_10103(wx, floorY + sy, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, substrate, cpos);

                // Walls boundary generation
                boolean isEdgeX = Math.abs(dx) == hx;
                // A column is a wall if it lies on either outer edge; corner columns satisfy both
                // tests.
                boolean isEdgeZ = Math.abs(dz) == hz;
                // Wall columns overwrite the air just written in rows 2 to sy - 2; the order of
                // the two passes matters, since reversing them would hollow out the walls.
                if (isEdgeX || isEdgeZ) {
                    // Doorways are three wide (the edge column with the other offset between -1
                    // and 1) at the middle of each of the four walls, matching the three-block
                    // clear width of the corridors, whose side walls sit at offset plus or minus
                    // 2.
                    boolean isGateX = isEdgeX && Math.abs(dz) <= 1;
                    boolean isGateZ = isEdgeZ && Math.abs(dx) <= 1;
                    boolean isDoorway = isGateX || isGateZ;
                    // Pilasters fall every fourth column. On an X edge |dx| equals hx, so when hx
                    // is a multiple of 4 the whole wall qualifies: size 25 gives hx 12, so both X
                    // walls become pilaster columns. Size 23 gives hx 11, and pilasters appear
                    // only at dz = plus or minus 4 and plus or minus 8, dz 0 being doorway.
                    boolean isPilaster = (Math.abs(dx) % 4 == 0 || Math.abs(dz) % 4 == 0) && !isDoorway;

                    // Rows 2 to sy - 2, the same vertical span that was cleared, so the wall
                    // reaches up to the ceiling row.
                    for (int y = 2; y < sy - 1; y++) {
                        p.method_10103(wx, floorY + y, wz);
                        if (isDoorway) {
                            // Rows 2 to 5 open four blocks high, the same height as the corridor's
                            // air rows, with the lintel on row 6 where the corridor ceiling sits.
                            if (y <= 5) {
                                LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos); // Opening height 4
                            } else if (y == 6) {
                                LabyrinthWorldgenUtil.setBlockSafe(world, p, isSafeRoom ? class_2246.field_10552.method_9564() : theme.doorwayLintel, cpos); // Door trim
                            } else if (arch.name().startsWith("TOWER_") && y >= sy - 6 && y <= sy - 3) {
                                // For TOWER_ archetypes the doorway column also opens rows sy - 6
                                // to sy - 3 and caps them at sy - 2; with sy 34 that is rows 28 to
                                // 31 open and row 32 capped.
                                LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos); // Open Vault Overhead Access Hatch to the Next Tier
                            } else if (arch.name().startsWith("TOWER_") && y == sy - 2) {
                                // Uses theme.doorwayLintel even when isSafeRoom is true, unlike
                                // the lower lintel; it can only differ for tower cells, which are
                                // never the origin.
                                LabyrinthWorldgenUtil.setBlockSafe(world, p, theme.doorwayLintel, cpos); // Overhead block cap
                            } else {
                                LabyrinthWorldgenUtil.setBlockSafe(world, p, wallBlock, cpos);
                            }
                        } else if (isPilaster) {
                            // Capital blocks top and bottom (rows 2 and sy - 2) with the core
                            // block in between.
                            class_2680 pb = (y == 2 || y == sy - 2) ? capitalBlock : pillarBlock;
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, pb, cpos);
                        } else {
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, wallBlock, cpos);
                        }
                    }

                    // Port arches
                    if (!isDoorway) {
                        // One block inward from the wall: +1 on the low edge, -1 on the high edge,
                        // 0 along the other axis. At a corner both offsets apply, so the arch
                        // lands diagonally inside the corner.
                        int inX = (dx == -hx) ? 1 : (dx == hx ? -1 : 0);
                        int inZ = (dz == -hz) ? 1 : (dz == hz ? -1 : 0);
                        // Facing is picked from the X edges first, then the Z edges, so a corner
                        // column takes the facing of its X edge.
                        class_2350 facing = (dx == -hx) ? class_2350.field_11034 : (dx == hx ? class_2350.field_11039 : (dz == -hz ? class_2350.field_11035 : class_2350.field_11043));
                        // The arch stair hangs at row sy - 2, directly under the ceiling row,
                        // along the inner face of every non-doorway wall column.
                        class_2338 archPos = new class_2338(wx + inX, floorY + sy - 2, wz + inZ);
                        // The stair state is the theme's ceiling stair with its facing and half
                        // properties replaced; stairBlock itself is not changed, so each column
                        // starts again from the theme's state.
                        class_2680 archState = (class_2680) ((class_2680) stairBlock.method_11657(class_2510.field_11571, facing)).method_11657(class_2510.field_11572, class_2760.field_12619);
                        LabyrinthWorldgenUtil.setBlockSafe(world, archPos, archState, cpos);
                    }

                    // Starter-room wall lights go one block inside the wall at row 4 wherever |dx|
                    // or |dz| mod 4 is 2. With hx = hz = 11, on an X wall that selects dz = plus
                    // or minus 2, 6 and 10.
                    if (isSafeRoom && !isDoorway && (Math.abs(dx) % 4 == 2 || Math.abs(dz) % 4 == 2)) {
                        int inX = (dx == -hx) ? 1 : (dx == hx ? -1 : 0);
                        int inZ = (dz == -hz) ? 1 : (dz == hz ? -1 : 0);
                        class_2338 torchPos = new class_2338(wx + inX, floorY + 4, wz + inZ);
                        LabyrinthWorldgenUtil.setBlockSafe(world, torchPos, class_2246.field_10099.method_9564(), cpos);
                    }
                }
            }
        }

        // Sub-chamber room theme props & contextual archetype fillings
        renderChamberProps(world, arch, centerX, centerZ, floorY, hx, hz, theme, cpos, seed ^ (cellX * 49999L + cellZ));

        // Render Attached Side Rooms for standard dungeon accommodations
        if (!isSafeRoom && !arch.name().startsWith("GIGA_") && !arch.name().startsWith("TOWER_") && arch != ChamberArchetype.ALETHIOS_THRONE_COLOSSEUM) {
            // Side rooms are added only to ordinary chambers; the origin, gigantic biomes, towers
            // and the throne colosseum keep their outer walls unbroken.
            renderAttachedSideRooms(world, centerX, centerZ, floorY, hx, hz, cellX, cellZ, seed, theme, cpos);
        }
    }

    /**
     * Fills a hand-built chamber's interior by archetype; it runs after the shell, so its writes
     * replace shell blocks where they overlap. roomSeed is the world seed mixed with the cell and
     * feeds loot and the random layouts, so all chunks of a room produce the same props.
     */
    private static void renderChamberProps(class_5281 world, ChamberArchetype arch, int cx, int cz, int floorY, int hx, int hz, net.dalsavik.dungeonmaster.world.DungeonBiomeTheme theme, class_1923 cpos, long roomSeed) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2680 air = class_2246.field_10124.method_9564();

        // Offsets here are fixed numbers or derived from hx and hz; positions are not checked
        // against the chunk in this method but each write passes cpos on to the helper.
        switch (arch) {
            // Layout: a 5x5 platform five blocks toward -Z with the tube exit at its middle, a
            // seated centrepiece five blocks toward +Z, and work and supply blocks seven blocks
            // out on each X side.
            case STARTER_SANCTUM: {
                // Bordered platform north of the room center
                for (int dx = -2; dx <= 2; dx++) {
                    // The outer ring of the 5x5 pad, where either offset reaches 2, takes one tile
                    // and the inner 3x3 another.
                    for (int dz = -2; dz <= 2; dz++) {
                        p.method_10103(cx + dx, floorY + 1, cz - 5 + dz);
                        class_2680 tile = (Math.abs(dx) == 2 || Math.abs(dz) == 2) ? class_2246.field_23880.method_9564() : class_2246.field_22423.method_9564();
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, tile, cpos);
                    }
                }
                // Render the return tube exit on the platform
                p.method_10103(cx, floorY + 1, cz - 5);
                // The tube exit replaces the inner tile at the pad centre, so it must come after
                // the pad loop.
                LabyrinthWorldgenUtil.setBlockSafe(world, p, net.dalsavik.dungeonmaster.block.TubeBlocks.TUBE_EXIT.method_9564(), cpos);
                // Create passage above the tube exit
                for (int dy = 2; dy <= 4; dy++) {
                    // Rows 2 to 4 above the exit are cleared so anything placed earlier there
                    // cannot block the exit.
                    p.method_10103(cx, floorY + dy, cz - 5);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos);
                }


                // Four corner pillars topped with lanterns
                int[][] portalCorners = {{-2, -7}, {2, -7}, {-2, -3}, {2, -3}};
                // The four offsets (plus or minus 2, -7) and (plus or minus 2, -3) are exactly the
                // corners of the pad centred at z - 5, each getting a two-block stack on rows 2
                // and 3.
                for (int[] c : portalCorners) {
                    p.method_10103(cx + c[0], floorY + 2, cz + c[1]);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23876.method_9564(), cpos);
                    p.method_10103(cx + c[0], floorY + 3, cz + c[1]);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_22110.method_9564(), cpos);
                }

                // Centerpiece with stair seats around it
                p.method_10103(cx, floorY + 2, cz + 5);
                // Centrepiece at (cx, cz + 5) on row 2, with stair seats two blocks away on each X
                // side and one two blocks further toward +Z, each set to face back toward it.
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_17350.method_9564(), cpos);
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx - 2, floorY + 2, cz + 5), (class_2680) class_2246.field_10392.method_9564().method_11657(class_2510.field_11571, class_2350.field_11034), cpos);
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx + 2, floorY + 2, cz + 5), (class_2680) class_2246.field_10392.method_9564().method_11657(class_2510.field_11571, class_2350.field_11039), cpos);
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx, floorY + 2, cz + 7), (class_2680) class_2246.field_10392.method_9564().method_11657(class_2510.field_11571, class_2350.field_11043), cpos);

                // Beginner Sanctuary Storehouse (West side)
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx - 7, floorY + 2, cz - 1), class_2246.field_9980.method_9564(), cpos);
                // West group at x - 7 runs along z - 2 to z + 1: loot chest at z - 2, then three
                // blocks at z - 1, z and z + 1.
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx - 7, floorY + 2, cz), class_2246.field_10181.method_9564(), cpos);
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx - 7, floorY + 2, cz + 1), class_2246.field_10535.method_9564(), cpos); // Anvil
                // Loot chest seeded with roomSeed, so the same world and cell always give the same
                // roll.
                LabyrinthWorldgenUtil.setChestWithLootSafe(world, new class_2338(cx - 7, floorY + 2, cz - 2), class_2246.field_16328.method_9564(), class_39.field_16748, cpos, roomSeed);

                // Beginner Supplies (East side)
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx + 7, floorY + 2, cz), class_2246.field_10069.method_9564(), cpos);
                // East group at x + 7 on rows 2 and 3, around z - 1 to z + 1, with one block
                // stacked above at z - 1.
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx + 7, floorY + 2, cz - 1), class_2246.field_10504.method_9564(), cpos); // Bookshelf
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx + 7, floorY + 2, cz + 1), class_2246.field_10504.method_9564(), cpos); // Bookshelf
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx + 7, floorY + 3, cz - 1), class_2246.field_16541.method_9564(), cpos);
                break;
            }
            // REST_HAVEN_BONFIRE is 15 wide, so hx = hz = 7; the centrepiece sits at the centre
            // with four stair seats two blocks out on each axis.
            case REST_HAVEN_BONFIRE: {
                p.method_10103(cx, floorY + 2, cz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_17350.method_9564(), cpos);
                // Stool benches
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx - 2, floorY + 2, cz), (class_2680) class_2246.field_10392.method_9564().method_11657(class_2510.field_11571, class_2350.field_11034), cpos);
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx + 2, floorY + 2, cz), (class_2680) class_2246.field_10392.method_9564().method_11657(class_2510.field_11571, class_2350.field_11039), cpos);
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx, floorY + 2, cz - 2), (class_2680) class_2246.field_10392.method_9564().method_11657(class_2510.field_11571, class_2350.field_11035), cpos);
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx, floorY + 2, cz + 2), (class_2680) class_2246.field_10392.method_9564().method_11657(class_2510.field_11571, class_2350.field_11043), cpos);

                // Storage augmentation
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx - hx + 2, floorY + 2, cz - hz + 2), class_2246.field_9980.method_9564(), cpos);
                // Corner storage is measured from the -X, -Z walls: with hx = hz = 7 it lands at
                // (cx - 5, cz - 5) and (cx - 4, cz - 5), with the chest at (cx - 5, cz - 4).
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx - hx + 3, floorY + 2, cz - hz + 2), class_2246.field_10181.method_9564(), cpos);
                LabyrinthWorldgenUtil.setChestWithLootSafe(world, new class_2338(cx - hx + 2, floorY + 2, cz - hz + 3), class_2246.field_16328.method_9564(), class_39.field_16748, cpos, roomSeed);

                // Single block in the opposite corner, at (cx + 5, cz + 5) for this size.
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx + hx - 2, floorY + 2, cz + hz - 2), class_2246.field_10069.method_9564(), cpos);
                break;
            }
            // Builds a 7x7 raised platform on row 2, a three-block column along Z at its centre on
            // row 3, a loot chest on top at row 4, and four corner obelisks.
            case DESERT_PYRAMID_TOMB: {
                // Raised bordered altar platform
                for (int dx = -3; dx <= 3; dx++) {
                    // Ring tiles where an offset reaches 3, centre tiles inside.
                    for (int dz = -3; dz <= 3; dz++) {
                        p.method_10103(cx + dx, floorY + 2, cz + dz);
                        class_2680 tile = (Math.abs(dx) == 3 || Math.abs(dz) == 3) ? class_2246.field_10292.method_9564() : class_2246.field_10361.method_9564();
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, tile, cpos);
                    }
                }
                // The column runs from z - 1 to z + 1 at x = cx; the chest then sits on its middle
                // block at row 4.
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx, floorY + 3, cz - 1), class_2246.field_10292.method_9564(), cpos);
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx, floorY + 3, cz), class_2246.field_10292.method_9564(), cpos);
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx, floorY + 3, cz + 1), class_2246.field_10292.method_9564(), cpos);
                LabyrinthWorldgenUtil.setChestWithLootSafe(world, new class_2338(cx, floorY + 4, cz), class_2246.field_10034.method_9564(), class_39.field_885, cpos, roomSeed); // Temple chest

                // 4 corner obelisks
                int[][] obelisks = {{-hx + 3, -hz + 3}, {hx - 3, -hz + 3}, {-hx + 3, hz - 3}, {hx - 3, hz - 3}};
                // Obelisks stand three blocks inside each corner; for a 25-wide room hx is 12, so
                // at offsets plus or minus 9.
                for (int[] ob : obelisks) {
                    // Rows 2 to 6 use one block and row 7 caps each obelisk with the platform ring
                    // block.
                    for (int dy = 2; dy <= 7; dy++) {
                        p.method_10103(cx + ob[0], floorY + dy, cz + ob[1]);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, dy == 7 ? class_2246.field_10292.method_9564() : class_2246.field_10467.method_9564(), cpos);
                    }
                }
                break;
            }
            // Random floor scatter, a central water pool and a grid of blocks hung under the
            // ceiling.
            case TWISTED_CAVERN_GROTTO: {
                // Randomized cavern floor scatter
                Random rng = new Random(roomSeed);
                // A Random seeded from roomSeed is drawn once per interior column in a fixed dx
                // then dz order, so the layout repeats exactly across chunks and reloads; changing
                // the loop order or range reshuffles every column.
                for (int dx = -hx + 2; dx <= hx - 2; dx++) {
                    for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                        // r in 0 to 9: values 0 to 2, 3 to 5 and 6 to 7 replace the floor tile
                        // with three different blocks, 8 and 9 keep it, and 9 also stacks a block
                        // on row 2.
                        int r = rng.nextInt(10);
                        p.method_10103(cx + dx, floorY + 1, cz + dz);
                        if (r < 3) {
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_28681.method_9564(), cpos);
                        } else if (r < 6) {
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_27165.method_9564(), cpos);
                        } else if (r < 8) {
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_29031.method_9564(), cpos);
                        }
                        // The stacked block is skipped inside the central 7x7 (both offsets up to
                        // 3) so the pool area stays clear.
                        if (r == 9 && (Math.abs(dx) > 3 || Math.abs(dz) > 3)) {
                            // Extra block on top of the floor outside the center
                            p.method_10103(cx + dx, floorY + 2, cz + dz);
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_28048.method_9564(), cpos);
                        }
                    }
                }
                // Central water pool
                for (int dx = -2; dx <= 2; dx++) {
                    // The 5x5 pool replaces floor row 1 at the centre after the scatter, so it
                    // overwrites any scatter placed there.
                    for (int dz = -2; dz <= 2; dz++) {
                        p.method_10103(cx + dx, floorY + 1, cz + dz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10382.method_9564(), cpos);
                    }
                }
                
                // Grid of blocks hung just below the ceiling
                for (int dx = -hx + 3; dx <= hx - 3; dx += 3) {
                    // Every third column from -(hx - 3) to hx - 3; with hx 12 that is 7 positions
                    // per axis, 49 blocks in all.
                    for (int dz = -hz + 3; dz <= hz - 3; dz += 3) {
                        // Row sizeY - 2 is directly under the ceiling row at sizeY - 1.
                        p.method_10103(cx + dx, floorY + arch.sizeY - 2, cz + dz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_28048.method_9564(), cpos);
                    }
                }
                break;
            }
            // A single stair spiral of radius 4 with one block stacked on each step.
            case DEEP_CORE_DESCENT_SHAFT: {
                // DEEP CORE: Isolated, compact winding descent spiral keeping wide levels clear!
                int totalHeight = arch.sizeY;
                // Steps run from row 2 to sizeY - 4; with sizeY 26 that is rows 2 to 22, 21 steps.
                for (int y = 2; y <= totalHeight - 4; y++) {
                    // Winding stairs spiraling pillar (one full turn every 8 blocks)
                    double angle = (y - 2) * (Math.PI / 4.0);
                    // angle grows by a quarter of pi per row, eight rows per full turn. Rounded
                    // positions: row 2 is (4, 0), row 3 is (3, 3) since 4 * 0.707 = 2.83 rounds to
                    // 3, row 4 is (0, 4).
                    int stepX = cx + (int) Math.round(Math.cos(angle) * 4.0);
                    int stepZ = cz + (int) Math.round(Math.sin(angle) * 4.0);

                    // The stair goes on row y and theme.portcullis on row y + 1 in the same
                    // column; the next step is in a different column, so the two do not collide.
                    p.method_10103(stepX, floorY + y, stepZ);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, theme.ceilingStairs, cpos);
                    p.method_10103(stepX, floorY + y + 1, stepZ);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, theme.portcullis, cpos);
                }
                break;
            }
            // Pew rows, an altar row with a centre block and two chests, and two hanging columns.
            case GRAND_CATHEDRAL_BASILICA: {
                // Twin rows of theme stairs facing center altar for dark church pews
                for (int dz = -hz + 4; dz <= hz - 6; dz += 2) {
                    // Pew rows every second Z step from -(hz - 4) to hz - 6, filling X from -(hx -
                    // 3) to -3 and from 3 to hx - 3, which leaves a five-wide aisle (|dx| up to
                    // 2). For 25 wide that is 8 rows spanning X 3 to 9 on each side.
                    for (int dx = -hx + 3; dx <= -3; dx++) {
                        p.method_10103(cx + dx, floorY + 2, cz + dz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, (class_2680) theme.ceilingStairs.method_11657(class_2510.field_11571, class_2350.field_11035), cpos);
                    }
                    for (int dx = 3; dx <= hx - 3; dx++) {
                        p.method_10103(cx + dx, floorY + 2, cz + dz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, (class_2680) theme.ceilingStairs.method_11657(class_2510.field_11571, class_2350.field_11035), cpos);
                    }
                }
                // Altar mosaic dais
                int altarZ = cz + hz - 3;
                // The altar row lies three blocks inside the +Z wall: cz + 9 for a 25-deep room.
                for (int dx = -3; dx <= 3; dx++) {
                    p.method_10103(cx + dx, floorY + 2, altarZ);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, theme.pillarCapital, cpos);
                }
                // Centre block and both chests are on row 3, directly above the altar row blocks
                // at row 2.
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx, floorY + 3, altarZ), class_2246.field_16330.method_9564(), cpos);
                LabyrinthWorldgenUtil.setChestWithLootSafe(world, new class_2338(cx - 2, floorY + 3, altarZ), class_2246.field_10034.method_9564(), theme.chestLootTable, cpos, roomSeed);
                LabyrinthWorldgenUtil.setChestWithLootSafe(world, new class_2338(cx + 2, floorY + 3, altarZ), class_2246.field_10034.method_9564(), theme.chestLootTable, cpos, roomSeed);

                // Two 5-block columns hanging from the ceiling
                for (int dy = 0; dy < 5; dy++) {
                    // Two columns at z - 4 and z + 4 hang from row sizeY - 2 down five blocks;
                    // with sizeY 16 they fill rows 14 down to 10.
                    p.method_10103(cx, floorY + arch.sizeY - 2 - dy, cz - 4);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23985.method_9564(), cpos);
                    p.method_10103(cx, floorY + arch.sizeY - 2 - dy, cz + 4);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23985.method_9564(), cpos);
                }
                break;
            }
            // A solid 3x3 core column with a stair spiral of radius 3 around it.
            case SPIRAL_NEXUS_TOWER_4TIER: {
                // 4-tier winding spiral central pillar ascent
                int totalHeight = arch.sizeY;
                // The core fills rows 2 to sizeY - 2, up to the row below the ceiling.
                for (int y = 2; y < totalHeight - 1; y++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        for (int dz = -1; dz <= 1; dz++) {
                            p.method_10103(cx + dx, floorY + y, cz + dz);
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, theme.pillarCore, cpos);
                        }
                    }
                }
                // Ascension winding platforms (winds precisely 1 full rotation every 8 blocks so the room stays 100% clear!)
                int radius = 3;
                // Rounded radius-3 points such as (3, 0), (2, 2) and (0, 3) always lie at least
                // two blocks from the centre on one axis, so the spiral never overwrites the 3x3
                // core.
                for (int y = 2; y <= totalHeight - 4; y++) {
                    double angle = (y - 2) * (Math.PI / 4.0);
                    int stepX = cx + (int) Math.round(Math.cos(angle) * radius);
                    int stepZ = cz + (int) Math.round(Math.sin(angle) * radius);
                    p.method_10103(stepX, floorY + y, stepZ);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, theme.ceilingStairs, cpos);
                }

                break;
            }
            // Water in the interior except a three-wide cross, then a 5x5 island at the centre
            // with a chest.
            case SUNKEN_CISTERN_AQUEDUCT: {
                // Water channel grid
                for (int dx = -hx + 2; dx <= hx - 2; dx++) {
                    for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                        // The three-wide cross (|dx| or |dz| up to 1) stays dry, lining up with
                        // the doorway and corridor openings.
                        boolean isCrosswalk = Math.abs(dx) <= 1 || Math.abs(dz) <= 1;
                        if (!isCrosswalk) {
                            p.method_10103(cx + dx, floorY + 1, cz + dz);
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10382.method_9564(), cpos); // Sunken water pool tile
                        }
                    }
                }
                // Raised crosswalk island altar
                for (int dx = -2; dx <= 2; dx++) {
                    // The island overwrites row 1, the floor row, at the centre; the chest then
                    // sits on row 2.
                    for (int dz = -2; dz <= 2; dz++) {
                        p.method_10103(cx + dx, floorY + 1, cz + dz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, theme.pillarCapital, cpos);
                    }
                }
                class_2338 islandChest = new class_2338(cx, floorY + 2, cz);
                LabyrinthWorldgenUtil.setChestWithLootSafe(world, islandChest, class_2246.field_10034.method_9564(), theme.chestLootTable, cpos, roomSeed);
                break;
            }
            // Central 11x11 pit floor, two raised square rings and four corner spawners.
            case COLOSSEUM_GLADIATOR_ARENA: {
                // 11x11 combat pit floor at center
                for (int dx = -5; dx <= 5; dx++) {
                    // The pit replaces floor row 1 for offsets -5 to 5.
                    for (int dz = -5; dz <= 5; dz++) {
                        p.method_10103(cx + dx, floorY + 1, cz + dz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10253.method_9564(), cpos);
                    }
                }
                // Raised arena ring (spectators tiers)
                for (int dx = -hx + 3; dx <= hx - 3; dx++) {
                    // Rings are Chebyshev distance 7 (row 2) and 9 (row 3). For 27 wide hx is 13,
                    // so the scan reaches offset 10 and both rings fit inside.
                    for (int dz = -hz + 3; dz <= hz - 3; dz++) {
                        int dist = Math.max(Math.abs(dx), Math.abs(dz));
                        if (dist == 7 || dist == 9) {
                            p.method_10103(cx + dx, floorY + (dist == 7 ? 2 : 3), cz + dz);
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, theme.floorBorder, cpos);
                        }
                    }
                }
                // Corner staggered spawner structures
                int[][] cellOffsets = {{-hx + 4, -hz + 4}, {hx - 4, -hz + 4}, {-hx + 4, hz - 4}, {hx - 4, hz - 4}};
                for (int[] co : cellOffsets) {
                    // Spawners sit four blocks inside each corner, offset plus or minus 9 for 27
                    // wide, which is on the distance-9 ring, so the row-3 ring block is directly
                    // above each spawner on row 2.
                    class_2338 spawnerPos = new class_2338(cx + co[0], floorY + 2, cz + co[1]);
                    LabyrinthWorldgenUtil.setSpawnerSafe(world, spawnerPos, theme.spawnerMob, cpos);
                    // The extra block sits one step toward the centre along X next to each
                    // spawner.
                    p.method_10103(cx + co[0] + (co[0] < 0 ? 1 : -1), floorY + 2, cz + co[1]);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, theme.portcullis, cpos);
                }
                break;
            }
            // Two straight lines of one block along Z at x plus or minus 4 on floor row 1, two
            // three-block work bays at x plus or minus 6, and a chest at z + 6.
            case INFERNAL_CRUCIBLE_SMELTERY: {
                // Ancient Lava channels flowing from one wall to another
                for (int dz = -hz + 3; dz <= hz - 3; dz++) {
                    // Lines run from -(hz - 3) to hz - 3 along Z, replacing the floor row.
                    p.method_10103(cx - 4, floorY + 1, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10164.method_9564(), cpos); // lava channel
                    p.method_10103(cx + 4, floorY + 1, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10164.method_9564(), cpos);
                }
                // Two anvil repair station workshop bays
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx - 6, floorY + 2, cz - 2), class_2246.field_16333.method_9564(), cpos);
                // Each bay fills z - 2, z and z + 2 on row 2 at its X, the same three blocks on
                // both sides.
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx - 6, floorY + 2, cz), class_2246.field_10535.method_9564(), cpos);
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx - 6, floorY + 2, cz + 2), class_2246.field_10593.method_9564(), cpos);

                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx + 6, floorY + 2, cz - 2), class_2246.field_16333.method_9564(), cpos);
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx + 6, floorY + 2, cz), class_2246.field_10535.method_9564(), cpos);
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx + 6, floorY + 2, cz + 2), class_2246.field_10593.method_9564(), cpos);

                // Chest at (cx, cz + 6) on row 2, between the two lines.
                class_2338 forgeChest = new class_2338(cx, floorY + 2, cz + 6);
                LabyrinthWorldgenUtil.setChestWithLootSafe(world, forgeChest, class_2246.field_10034.method_9564(), theme.chestLootTable, cpos, roomSeed);
                break;
            }
            // Bookshelf walls along both Z sides, a central 5x5 pad with a desk group and a chest.
            case ARCANE_LIBRARY_GALLERIES: {
                // Double-deck massive side-wall bookshelf galleries
                for (int dy = 2; dy <= 7; dy++) {
                    // Rows 2 to 7, two blocks inside each Z wall, from -(hx - 2) to hx - 2 along
                    // X.
                    for (int dx = -hx + 2; dx <= hx - 2; dx++) {
                        // Skipping |dx| up to 2 leaves a five-wide gap at the centre of each shelf
                        // wall.
                        if (Math.abs(dx) > 2) {
                            p.method_10103(cx + dx, floorY + dy, cz - hz + 2);
                            // Rows alternate by parity: even rows get one block, odd rows another.
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, (dy % 2 == 0) ? class_2246.field_10504.method_9564() : class_2246.field_40276.method_9564(), cpos);
                            p.method_10103(cx + dx, floorY + dy, cz + hz - 2);
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, (dy % 2 == 0) ? class_2246.field_10504.method_9564() : class_2246.field_40276.method_9564(), cpos);
                        }
                    }
                }
                // Scriptorium writing desk at center
                for (int dx = -2; dx <= 2; dx++) {
                    // The pad replaces the floor row at the centre; the centre block and two
                    // blocks at (plus or minus 1, -1) sit on row 2 above it.
                    for (int dz = -2; dz <= 2; dz++) {
                        p.method_10103(cx + dx, floorY + 1, cz + dz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_9978.method_9564(), cpos);
                    }
                }
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx, floorY + 2, cz), class_2246.field_10485.method_9564(), cpos);
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx - 1, floorY + 2, cz - 1), class_2246.field_10504.method_9564(), cpos);
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(cx + 1, floorY + 2, cz - 1), class_2246.field_10504.method_9564(), cpos);

                // The chest is at z + 3, just beyond the 5x5 pad.
                class_2338 libChest = new class_2338(cx, floorY + 2, cz + 3);
                LabyrinthWorldgenUtil.setChestWithLootSafe(world, libChest, class_2246.field_10034.method_9564(), theme.chestLootTable, cpos, roomSeed);
                break;
            }
            // Digs a pit outside a three-wide cross and runs a line of blocks along Z at x plus or
            // minus 2. For 17 by 27 the scan covers X -6 to 6 and Z -11 to 11.
            case CHASM_SUSPENSION_BRIDGE: {
                // Deep pit with the theme fluid at the bottom (chasm)
                for (int dx = -hx + 2; dx <= hx - 2; dx++) {
                    for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                        // The three-wide cross keeps its floor, forming the two bridges.
                        boolean isBridge = Math.abs(dx) <= 1 || Math.abs(dz) <= 1;
                        if (!isBridge) {
                            // Rows -4 to 1 are rewritten: theme.fluidBlock at floorY - 4 and air
                            // from floorY - 3 up through the floor row, a five-row drop.
                            for (int y = -4; y <= 1; y++) {
                                p.method_10103(cx + dx, floorY + y, cz + dz);
                                LabyrinthWorldgenUtil.setBlockSafe(world, p, (y == -4) ? theme.fluidBlock : class_2246.field_10124.method_9564(), cpos);
                            }
                        }
                    }
                }
                // Suspended link rails bridge railing
                for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                    // The line follows the full Z scan at x plus or minus 2 on row 2, one block
                    // outside the three-wide bridge.
                    p.method_10103(cx - 2, floorY + 2, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, theme.portcullis, cpos);
                    p.method_10103(cx + 2, floorY + 2, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, theme.portcullis, cpos);
                }
                break;
            }
            // Walkway along Z to a throne on a 7x5 dais with a chest on each side.
            case SOVEREIGN_THRONE_VAULT: {
                // Long walkway leading to the throne dais
                for (int dz = -hz + 3; dz <= hz - 5; dz++) {
                    // The walkway runs from -(hz - 3) to hz - 5 on row 2; for 23 deep hz is 11, so
                    // Z -8 to 6.
                    p.method_10103(cx, floorY + 2, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10536.method_9564(), cpos);
                }
                // The throne sits four blocks inside the +Z wall, cz + 7 for 23 deep; the dais
                // spans throneZ plus or minus 2, so it covers the last two walkway blocks.
                int throneZ = cz + hz - 4;
                // Dais structure
                for (int dx = -3; dx <= 3; dx++) {
                    for (int dz = -2; dz <= 2; dz++) {
                        p.method_10103(cx + dx, floorY + 2, throneZ + dz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10205.method_9564(), cpos);
                    }
                }
                // The throne stair goes on row 3 above the dais with one block stacked on row 4
                // behind its seat.
                p.method_10103(cx, floorY + 3, throneZ);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, (class_2680) class_2246.field_23878.method_9564().method_11657(class_2510.field_11571, class_2350.field_11043), cpos); // Sovereign throne (stairs)
                p.method_10103(cx, floorY + 4, throneZ);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10205.method_9564(), cpos); // royal back

                // Vault loot
                class_2338 leftVault = new class_2338(cx - 2, floorY + 3, throneZ);
                // Both chests stand on row 3 at throneZ, two blocks either side of the throne.
                LabyrinthWorldgenUtil.setChestWithLootSafe(world, leftVault, class_2246.field_10034.method_9564(), theme.chestLootTable, cpos, roomSeed);
                class_2338 rightVault = new class_2338(cx + 2, floorY + 3, throneZ);
                LabyrinthWorldgenUtil.setChestWithLootSafe(world, rightVault, class_2246.field_10034.method_9564(), theme.chestLootTable, cpos, roomSeed);
                break;
            }
            // Four corner cages of three stacked blocks, one block beside each, plus a spawner and
            // a chest near opposite corners.
            case ABYSSAL_PRISON_OUBLIETTE: {
                // 4 corner cage cells
                int[][] cells = {{-hx + 3, -hz + 3}, {hx - 3, -hz + 3}, {-hx + 3, hz - 3}, {hx - 3, hz - 3}};
                // Cages three inside each corner; for 21 wide hx is 10, so offset plus or minus 7.
                for (int[] cell : cells) {
                    // Cage bars
                    for (int dy = 2; dy <= 4; dy++) {
                        // Rows 2 to 4, three blocks high.
                        p.method_10103(cx + cell[0], floorY + dy, cz + cell[1]);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, theme.portcullis, cpos);
                    }
                    // The extra block goes one step toward the centre along X from each cage.
                    p.method_10103(cx + cell[0] + (cell[0] < 0 ? 1 : -1), floorY + 2, cz + cell[1]);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10481.method_9564(), cpos);
                }
                // Corner spawner + loot bait chest
                class_2338 spawner = new class_2338(cx - hx + 4, floorY + 2, cz - hz + 4);
                // Spawner at (-(hx - 4), -(hz - 4)) and chest at (hx - 4, hz - 4), near opposite
                // corners.
                LabyrinthWorldgenUtil.setSpawnerSafe(world, spawner, theme.spawnerMob, cpos);
                class_2338 prisonChest = new class_2338(cx + hx - 4, floorY + 2, cz + hz - 4);
                LabyrinthWorldgenUtil.setChestWithLootSafe(world, prisonChest, class_2246.field_10034.method_9564(), theme.chestLootTable, cpos, roomSeed);
                break;
            }
            // Archetypes without a case above go to a placer chosen by family.
            default: {
                // Biome and tower families are matched by name prefix; hx and hz are passed so
                // those placers work from the same half-widths as the shell.
                if (arch.name().startsWith("GIGA_")) {
                    LabyrinthGigaBiomePlacer.renderGigaBiome(world, arch, cx, cz, floorY, hx, hz, cpos, roomSeed);
                } else if (arch.name().startsWith("TOWER_")) {
                    // Towers also get sizeY, since their props depend on the full height.
                    LabyrinthTowerPlacer.renderTowerRoom(world, arch, cx, cz, floorY, hx, hz, arch.sizeY, cpos, roomSeed);
                } else if (arch.name().startsWith("ALETHIOS_") ||
                    arch == ChamberArchetype.TREASURE_VAULT_DEEP_HOARD ||
                    arch == ChamberArchetype.ANCIENT_BREWERY_CELLAR ||
                    arch == ChamberArchetype.FORGOTTEN_BOTANICAL_CONSERVATORY ||
                    arch == ChamberArchetype.ARMORY_SIEGE_WORKSHOP ||
                    arch == ChamberArchetype.PRISON_TORTURE_OUBLIETTE_COMPLEX ||
                    arch == ChamberArchetype.CRYPT_OF_THE_FALLEN_KINGS ||
                    arch == ChamberArchetype.ALCHEMIST_MUTATION_LAB ||
                    arch == ChamberArchetype.CRYSTAL_AMETHYST_GEODE_DOME ||
                    arch == ChamberArchetype.MIRROR_PUZZLE_SANCTUM ||
                    arch == ChamberArchetype.ABANDONED_MINESHAFT_JUNCTION ||
                    arch == ChamberArchetype.GOTHIC_CATHEDRAL_TRANSEPT ||
                    arch == ChamberArchetype.PUPPETEER_THEATER_STAGE ||
                    arch == ChamberArchetype.ROYAL_BANQUET_FEAST_HALL ||
                    arch == ChamberArchetype.SERPENT_TEMPLE_PIT ||
                    arch == ChamberArchetype.GLADIATOR_BARRACKS_TRAINING ||
                    arch == ChamberArchetype.LOST_SCHOLAR_EXPEDITION_CAMP ||
                    arch == ChamberArchetype.CELESTIAL_ORRERY_CHAMBER) {
                    // ALETHIOS_ prefix or one of the listed thematic constants; this is the one
                    // placer here that also receives theme.
                    net.dalsavik.dungeonmaster.world.LabyrinthThematicRoomPlacer.renderThematicRoom(world, arch, cx, cz, floorY, hx, hz, arch.sizeY, theme, cpos, roomSeed);
                } else {
                    // Standard centerpiece props
                    class_2338 centerPos = new class_2338(cx, floorY + 2, cz);
                    // Any other archetype gets a single block on row 2 at the centre.
                    LabyrinthWorldgenUtil.setBlockSafe(world, centerPos, theme.pillarCapital, cpos);
                }
                break;
            }
        }
    }

    /**
     * Builds the corridor from cell (cellX, cellZ) to (cellX + 1, cellZ) along X at the cell's Z
     * centre. Cross-section per column: substrate, floor row, four rows of air between wall
     * columns at Z plus or minus 2, a ceiling and a substrate cap. The floor slopes linearly
     * between the two cells' heights, with stairs where it changes.
     */
    private static void renderEastConnector(class_5281 world, int cellX, int cellZ, long seed, class_1923 cpos) {
        int centerX1 = cellX * CELL_SIZE;
        int centerX2 = (cellX + 1) * CELL_SIZE;
        int centerZ = cellZ * CELL_SIZE;
        // Both ends' heights come from their own layers, so a corridor between bands can drop, for
        // example from 64 to 32.
        int y1 = getCellElevation(cellX, cellZ, seed);
        int y2 = getCellElevation(cellX + 1, cellZ, seed);

        // Effective widths account for templates and catalog rooms, whose extents can differ from
        // the archetype size.
        int sizeX1 = getEffectiveRoomSizeX(cellX, cellZ, seed);
        int sizeX2 = getEffectiveRoomSizeX(cellX + 1, cellZ, seed);
        // With odd widths, centre + size / 2 is the room's outer wall column: two 25-wide rooms
        // give startX = 12 and endX = 52 (relative to the first centre), 41 columns, totalLen 40.
        int startX = centerX1 + sizeX1 / 2;
        // The corridor's end columns overlap each room's wall, so the corridor and the room
        // doorway write the same columns; which one stands depends on the write order in
        // generateJigsawFeatures.
        int endX = centerX2 - sizeX2 / 2;

        // Fetch biome theme for corridor materials
        net.dalsavik.dungeonmaster.world.DungeonBiomeTheme theme = net.dalsavik.dungeonmaster.world.DungeonDifficultyScaler.getBiomeTheme(startX + 10, centerZ);
        // The theme is sampled ten blocks into the corridor from its start, not at a room centre,
        // so it can differ from either room's theme.
        class_2680 substrate = theme.getSubstrate();
        class_2680 floorTile = theme.floorTransit;
        // The Random seed for the wall variant mixes only cellX with the world seed.
        class_2680 wallBlock = theme.getRandomWall(new Random(seed ^ (cellX * 997L)));
        class_2680 ceilingBlock = theme.ceilingBlock;
        class_2680 stairState = theme.ceilingStairs;
        class_2680 air = class_2246.field_10124.method_9564();

        class_2338.class_2339 p = new class_2338.class_2339();
        // Math.max keeps the divisor at least 1 when endX equals startX; if endX is less than
        // startX the loop below does not run at all.
        int totalLen = Math.max(1, endX - startX);

        for (int x = startX; x <= endX; x++) {
            // progress goes from 0 at startX to 1 at endX.
            float progress = (float) (x - startX) / totalLen;
            // Example: from 64 to 32 over length 40, at startX + 20 progress is 0.5 and the floor
            // is 48; each column drops 0.8 on average, so the rounded height falls one block at
            // most columns.
            int curFloorY = Math.round(y1 + progress * (y2 - y1));

            // Five columns across: two wall columns at plus or minus 2 and a three-wide passage,
            // matching the three-wide doorways of the chambers.
            for (int z = centerZ - 2; z <= centerZ + 2; z++) {
                // Columns outside this chunk are skipped, so each chunk writes only its part of
                // the corridor and the neighbouring chunk writes the rest with the same heights.
                if (x < cpos.method_8326() || x > cpos.method_8327() || z < cpos.method_8328() || z > cpos.method_8329()) {
                    continue;
                }
                boolean isWall = (z == centerZ - 2 || z == centerZ + 2);

                // Render substrate layer underneath so corridors stay contiguous
                p.method_10103(x, curFloorY, z);
                // Substrate under every column so the sloped corridor has no gaps below the floor.
                LabyrinthWorldgenUtil.setBlockSafe(world, p, substrate, cpos);

                // Wall columns get theme.pillarCore on the floor row, so the side walls stand on a
                // distinct base.
                p.method_10103(x, curFloorY + 1, z);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, isWall ? theme.pillarCore : floorTile, cpos); // Pure flat floor

                // Rows 2 to 5 match the chamber doorway's open rows, so the passage lines up with
                // the opening.
                for (int dy = 2; dy <= 5; dy++) {
                    p.method_10103(x, curFloorY + dy, z);
                    if (isWall) {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, wallBlock, cpos);
                    } else {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos);
                    }
                }
                // Ceiling on row 6 at the height of the doorway lintel, then a substrate cap on
                // row 7.
                p.method_10103(x, curFloorY + 6, z);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, ceilingBlock, cpos);

                p.method_10103(x, curFloorY + 7, z);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, substrate, cpos);
            }

            // Local steps inserted where the floor height changes
            if (y2 != y1 && x > startX + 2 && x < endX - 2) {
                // Stairs only where the floor changes, and not within three columns of either end,
                // so the ends stay flat at the rooms' floor level; prevY repeats the height
                // formula for the previous column.
                int prevY = Math.round(y1 + (float) (x - 1 - startX) / totalLen * (y2 - y1));
                // A stair is placed only on columns where the rounded height differs from the
                // previous one, replacing the floor tile on the three passage columns.
                if (curFloorY != prevY) {
                    // The facing depends only on whether the corridor climbs or falls toward the
                    // +X end.
                    class_2350 stairFacing = (y2 > y1) ? class_2350.field_11034 : class_2350.field_11039;
                    class_2680 step = (class_2680) stairState.method_11657(class_2510.field_11571, stairFacing);
                    for (int z = centerZ - 1; z <= centerZ + 1; z++) {
                        p.method_10103(x, curFloorY + 1, z);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, step, cpos);
                    }
                }
            }
        }
    }

    /**
     * Z counterpart of renderEastConnector, from (cellX, cellZ) to (cellX, cellZ + 1) at the
     * cell's X centre, with the same cross-section, slope and stair rules.
     */
    private static void renderSouthConnector(class_5281 world, int cellX, int cellZ, long seed, class_1923 cpos) {
        int centerX = cellX * CELL_SIZE;
        int centerZ1 = cellZ * CELL_SIZE;
        int centerZ2 = (cellZ + 1) * CELL_SIZE;
        int y1 = getCellElevation(cellX, cellZ, seed);
        int y2 = getCellElevation(cellX, cellZ + 1, seed);

        // Uses the Z effective sizes so the corridor starts and ends at each room's outer Z wall.
        int sizeZ1 = getEffectiveRoomSizeZ(cellX, cellZ, seed);
        int sizeZ2 = getEffectiveRoomSizeZ(cellX, cellZ + 1, seed);
        // With two 25-deep rooms: startZ = centreZ1 + 12 and endZ = centreZ2 - 12, 41 rows of
        // corridor.
        int startZ = centerZ1 + sizeZ1 / 2;
        int endZ = centerZ2 - sizeZ2 / 2;

        // Fetch biome theme for corridor materials
        net.dalsavik.dungeonmaster.world.DungeonBiomeTheme theme = net.dalsavik.dungeonmaster.world.DungeonDifficultyScaler.getBiomeTheme(centerX, startZ + 10);
        // Theme sampled ten blocks past startZ at the corridor's X centre.
        class_2680 substrate = theme.getSubstrate();
        class_2680 floorTile = theme.floorTransit;
        // The wall-variant seed mixes only cellZ with the world seed.
        class_2680 wallBlock = theme.getRandomWall(new Random(seed ^ (cellZ * 787L)));
        class_2680 ceilingBlock = theme.ceilingBlock;
        class_2680 stairState = theme.ceilingStairs;
        class_2680 air = class_2246.field_10124.method_9564();

        class_2338.class_2339 p = new class_2338.class_2339();
        // At least 1 to avoid a zero divisor when the two rooms meet exactly.
        int totalLen = Math.max(1, endZ - startZ);

        // One step per Z row; heights follow the same rounding as the east corridor, so a given
        // row has the same height in every chunk that draws it.
        for (int z = startZ; z <= endZ; z++) {
            float progress = (float) (z - startZ) / totalLen;
            // Example: y1 0, y2 -32, length 40: at startZ + 10 progress is 0.25 and the floor is
            // -8.
            int curFloorY = Math.round(y1 + progress * (y2 - y1));

            for (int x = centerX - 2; x <= centerX + 2; x++) {
                if (x < cpos.method_8326() || x > cpos.method_8327() || z < cpos.method_8328() || z > cpos.method_8329()) {
                    continue;
                }
                boolean isWall = (x == centerX - 2 || x == centerX + 2);

                // Render substrate layer underneath so corridors stay contiguous
                p.method_10103(x, curFloorY, z);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, substrate, cpos);

                p.method_10103(x, curFloorY + 1, z);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, isWall ? theme.pillarCore : floorTile, cpos); // Pure flat floor

                for (int dy = 2; dy <= 5; dy++) {
                    p.method_10103(x, curFloorY + dy, z);
                    if (isWall) {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, wallBlock, cpos);
                    } else {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos);
                    }
                }
                p.method_10103(x, curFloorY + 6, z);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, ceilingBlock, cpos);

                p.method_10103(x, curFloorY + 7, z);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, substrate, cpos);
            }

            // Stairs skip three rows at each end and appear only where the rounded height changes
            // from the previous row.
            if (y2 != y1 && z > startZ + 2 && z < endZ - 2) {
                // Same formula as curFloorY for the previous row; it must match it exactly, or
                // stairs would appear where the floor is level.
                int prevY = Math.round(y1 + (float) (z - 1 - startZ) / totalLen * (y2 - y1));
                if (curFloorY != prevY) {
                    // The facing depends only on whether the corridor climbs or falls toward the
                    // +Z end.
                    class_2350 stairFacing = (y2 > y1) ? class_2350.field_11035 : class_2350.field_11043;
                    class_2680 step = (class_2680) stairState.method_11657(class_2510.field_11571, stairFacing);
                    for (int x = centerX - 1; x <= centerX + 1; x++) {
                        p.method_10103(x, curFloorY + 1, z);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, step, cpos);
                    }
                }
            }
        }
    }

    /**
     * Adds two side rooms: one beyond the chamber's +X wall aligned with its -Z edge, one beyond
     * its -X wall aligned with its +Z edge. Each gets a three-wide opening cut through the chamber
     * wall.
     */
    private static void renderAttachedSideRooms(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int cellX, int cellZ, long seed, net.dalsavik.dungeonmaster.world.DungeonBiomeTheme theme, class_1923 cpos) {
        // Seeded from the world seed and cell, so every chunk drawing this chamber picks the same
        // two types; the first draw is the +X room and the second the -X room, and swapping the
        // order swaps them.
        Random rng = new Random(seed ^ (cellX * 43921L + cellZ * 88123L));

        // Choose 2 random adjacent sides (East face and West face)
        SideRoomType[] types = SideRoomType.values();
        
        // 1. EAST SIDE SIDE-ROOM
        SideRoomType side1 = types[rng.nextInt(types.length)];
        // The side room's near wall is placed one block past the chamber wall: with hx 11 and a
        // 9-wide side room, r1X = cx + 16 and the room spans cx + 12 to cx + 20.
        int r1X = cx + hx + side1.sizeX / 2 + 1;
        // Flush with the chamber's -Z edge: with hz 11 and depth 9, r1Z = cz - 7 and the room
        // spans cz - 11 to cz - 3.
        int r1Z = cz - hz + side1.sizeZ / 2;
        // The door side passed here puts the side room's door on its low-X wall, the side facing
        // the chamber.
        renderSingleSideRoom(world, r1X, r1Z, floorY, side1, class_2350.field_11039, theme, cpos, seed ^ (cellX * 31337L));
        // Opens the chamber's own wall at cx + hx opposite the side room's door (both centred on
        // r1Z), so the two walls form one passage.
        cutSideRoomPassage(world, cx + hx, r1Z, floorY, cpos);

        // 2. WEST SIDE SIDE-ROOM
        SideRoomType side2 = types[rng.nextInt(types.length)];
        // Mirror of the first room: the far wall sits at cx - hx - 1 and the room extends toward
        // -X.
        int r2X = cx - hx - side2.sizeX / 2 - 1;
        // Flush with the chamber's +Z edge.
        int r2Z = cz + hz - side2.sizeZ / 2;
        // This door side opens the side room's high-X wall, the one facing the chamber.
        renderSingleSideRoom(world, r2X, r2Z, floorY, side2, class_2350.field_11034, theme, cpos, seed ^ (cellZ * 17929L));
        // Cut at cx - hx, the chamber's -X wall, centred on r2Z to match the side room's door.
        cutSideRoomPassage(world, cx - hx, r2Z, floorY, cpos);
    }

    /**
     * Draws one side room centred at (rx, rz): substrate, floor, cleared interior, ceiling, walls
     * with a three-wide door on the side given by doorFacing, then a type-specific prop at the
     * centre.
     */
    private static void renderSingleSideRoom(class_5281 world, int rx, int rz, int floorY, SideRoomType type, class_2350 doorFacing, net.dalsavik.dungeonmaster.world.DungeonBiomeTheme theme, class_1923 cpos, long sideSeed) {
        // All side-room sizes are odd, so hx and hz give a symmetric span; 9 gives plus or minus
        // 4.
        int hx = type.sizeX / 2;
        int hz = type.sizeZ / 2;
        int sy = type.sizeY;

        // Floor and wall variants are seeded from the room's position only, not the world seed, so
        // the same position gets the same variants in every world.
        class_2680 floorTile = theme.getRandomFloor(new Random(rx * 31L + rz));
        class_2680 wallBlock = theme.getRandomWall(new Random(rx * 17L + rz));
        class_2680 ceilingBlock = theme.ceilingBlock;
        class_2680 air = class_2246.field_10124.method_9564();

        class_2338.class_2339 p = new class_2338.class_2339();

        // Scan room geometry floor & walls
        for (int dx = -hx; dx <= hx; dx++) {
            // Columns outside this chunk are skipped; the rest of the room is drawn by whichever
            // chunk contains those columns.
            for (int dz = -hz; dz <= hz; dz++) {
                int wx = rx + dx;
                int wz = rz + dz;
                if (wx < cpos.method_8326() || wx > cpos.method_8327() || wz < cpos.method_8328() || wz > cpos.method_8329()) {
                    continue;
                }

                // The room shares the chamber's floorY, so the floor row and the passage rows 2 to
                // 4 line up with the chamber.
                p.method_10103(wx, floorY, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, theme.getSubstrate(), cpos);

                p.method_10103(wx, floorY + 1, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, floorTile, cpos);

                // Clears rows 2 to sy - 2; the wall pass below refills the edge columns.
                for (int y = 2; y < sy - 1; y++) {
                    p.method_10103(wx, floorY + y, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos);
                }

                // Ceiling at sy - 1; for sizeY 6 that is floorY + 5.
                p.method_10103(wx, floorY + sy - 1, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, ceilingBlock, cpos);

                boolean isEdgeX = Math.abs(dx) == hx;
                boolean isEdgeZ = Math.abs(dz) == hz;
                // Walls go on the outer ring; corners satisfy both edge tests.
                if (isEdgeX || isEdgeZ) {
                    // The door is the middle three columns of the one wall that doorFacing
                    // selects; only the first two of the four cases are reached from
                    // renderAttachedSideRooms.
                    boolean isDoor = (doorFacing == class_2350.field_11039 && dx == -hx && Math.abs(dz) <= 1) ||
                                     (doorFacing == class_2350.field_11034 && dx == hx && Math.abs(dz) <= 1) ||
                                     (doorFacing == class_2350.field_11043 && dz == -hz && Math.abs(dx) <= 1) ||
                                     (doorFacing == class_2350.field_11035 && dz == hz && Math.abs(dx) <= 1);

                    // Rows 2 to sy - 2, the same span that was cleared.
                    for (int y = 2; y < sy - 1; y++) {
                        p.method_10103(wx, floorY + y, wz);
                        if (isDoor) {
                            // The door is open on rows 2 to 4, matching the opening cut in the
                            // chamber wall, and filled with the lintel block above that up to the
                            // ceiling.
                            if (y <= 4) {
                                LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos);
                            } else {
                                LabyrinthWorldgenUtil.setBlockSafe(world, p, theme.doorwayLintel, cpos);
                            }
                        } else {
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, wallBlock, cpos);
                        }
                    }
                }
            }
        }

        // Fill with custom props depending on side room type
        class_2338 centerPos = new class_2338(rx, floorY + 2, rz);
        // Props sit in the room centre's column, so they are placed only by the chunk that
        // contains that column; other chunks return after the shell.
        if (rx < cpos.method_8326() || rx > cpos.method_8327() || rz < cpos.method_8328() || rz > cpos.method_8329()) return;
        
        // Nine of the sixteen types have their own props; the other seven (CRYPT_MAUSOLEUM,
        // TORTURE_CHAMBER, WELLSPRING_GROTTO, RUINED_SEPULCHER, RITUAL_CIRCLE, SMUGGLER_CACHE and
        // CLOCKWORK_GEAR_ROOM) take the default block.
        switch (type) {
            // Both types put a loot chest at the centre on row 2, using the theme's loot table and
            // sideSeed, and a border block at the neighbouring position returned by method_10074.
            case RELIC_SHRINE:
            case TREASURE_VAULT:
                LabyrinthWorldgenUtil.setBlockSafe(world, centerPos.method_10074(), theme.floorBorder, cpos);
                LabyrinthWorldgenUtil.setChestWithLootSafe(world, centerPos, class_2246.field_10034.method_9564(), theme.chestLootTable, cpos, sideSeed);
                break;
            // Two blocks side by side: one at the centre, the other at the neighbouring position
            // from method_10078.
            case FORGE_WORKSHOP:
                LabyrinthWorldgenUtil.setBlockSafe(world, centerPos, class_2246.field_16333.method_9564(), cpos);
                LabyrinthWorldgenUtil.setBlockSafe(world, centerPos.method_10078(), class_2246.field_10535.method_9564(), cpos); // anvil
                break;
            // Centre block plus one at the neighbour from method_10067.
            case ALCHEMIST_LAB:
                LabyrinthWorldgenUtil.setBlockSafe(world, centerPos, class_2246.field_10333.method_9564(), cpos); // brewing
                LabyrinthWorldgenUtil.setBlockSafe(world, centerPos.method_10067(), class_2246.field_10593.method_9564(), cpos);
                break;
            // Centre block plus one at the neighbour from method_10095.
            case ARCANE_SCRIPTORIUM:
                LabyrinthWorldgenUtil.setBlockSafe(world, centerPos, class_2246.field_16330.method_9564(), cpos);
                LabyrinthWorldgenUtil.setBlockSafe(world, centerPos.method_10095(), class_2246.field_10504.method_9564(), cpos); // bookcase
                break;
            // Both types use the fixed loot table class_39.field_24048 rather than the theme's
            // table, with one extra block beside the chest.
            case ARMORY_CACHE:
            case GUARD_BARRACKS:
                LabyrinthWorldgenUtil.setChestWithLootSafe(world, centerPos, class_2246.field_10034.method_9564(), class_39.field_24048, cpos, sideSeed);
                LabyrinthWorldgenUtil.setBlockSafe(world, centerPos.method_10078(), class_2246.field_16329.method_9564(), cpos);
                break;
            // The only prop is a spawner for the theme's mob.
            case NECROMANCER_OSSUARY:
            case OUBLIETTE_CELL:
                LabyrinthWorldgenUtil.setSpawnerSafe(world, centerPos, theme.spawnerMob, cpos);
                break;
            // The remaining types get theme.pillarCapital at the centre on row 2.
            default:
                LabyrinthWorldgenUtil.setBlockSafe(world, centerPos, theme.pillarCapital, cpos);
                break;
        }
    }

    /**
     * Clears a 3x3 opening in the chamber wall: columns doorZ - 1 to doorZ + 1, rows 2 to 4 above
     * floorY, the same size as the side-room door.
     */
    private static void cutSideRoomPassage(class_5281 world, int wallX, int doorZ, int floorY, class_1923 cpos) {
        class_2680 air = class_2246.field_10124.method_9564();
        // Only air is written and nothing above row 4 is touched, so the wall and any arch stair
        // above the opening stay in place.
        for (int z = doorZ - 1; z <= doorZ + 1; z++) {
            for (int y = 2; y <= 4; y++) {
                LabyrinthWorldgenUtil.setBlockSafe(world, new class_2338(wallX, floorY + y, z), air, cpos);
            }
        }
    }

    /**
     * Returns the template that renderCellChamber's custom-prefab step would place for this cell,
     * or null when there is none, so the size lookups can measure it.
     */
    private static class_3499 getCustomRoomTemplate(int cellX, int cellZ, long seed) {
        // Matches renderCellChamber, which never places a custom prefab at the origin.
        if (cellX == 0 && cellZ == 0) return null;
        List<String> customRooms = net.dalsavik.dungeonmaster.world.DungeonTemplateManager.getCustomRoomNames();
        // Same hash as renderCellChamber: seed ^ (cellX * 101 + cellZ). Changing either copy alone
        // would make corridors measure a different room than the one drawn.
        long h = seed ^ (cellX * 101L + cellZ);
        // One cell in four: floorMod(h, 4) == 0, and nothing when no custom rooms are registered.
        if (customRooms.isEmpty() || Math.floorMod(h, 4) != 0) return null;
        // h / 4 drops the residue used by the test; floorMod keeps the index in range even for
        // negative h. Example: h = 404 with three names gives 101 mod 3 = 2, the third name.
        return net.dalsavik.dungeonmaster.world.DungeonTemplateManager.getTemplate(customRooms.get(Math.floorMod(h / 4, customRooms.size())));
    }
}
