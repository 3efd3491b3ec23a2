/*
 * Builds showcase plots in a server world. Each entry point picks grid centres or takes a
 * caller-given centre, requests the chunks around the plot, and clears it to a flat ground layer
 * with a framing ring and open air above. It then hands the plot to a room builder and, in most
 * cases, labels it with a sign. The gallery methods lay plots on a grid that starts at block 60,60
 * with the floor fixed at y 64, draw every plot of one call from a single seeded Random, and
 * return how many plots they built. The single-plot showcases use the caller's Random and stack
 * palette, shell, feature pass and atmosphere in a fixed order after clearing, because the clear
 * pass would overwrite anything built before it.
 */
package net.dalsavik.dungeonmaster.world;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1767;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_8242;

/**
 * Lays out catalog rooms, procedural archetypes and feature showcases in
 * cleared, flat studio plots, each labelled with a sign.
 */
public final class DungeonStudioGalleryPlacer {

    /**
     * The private constructor stops instances from being made, so every member is used through the
     * class.
     */
    private DungeonStudioGalleryPlacer() {
    }

    /**
     * Places every procedural layout archetype in a grid, each with a label sign.
     */
    public static int generateProceduralArchetypesGallery(class_3218 world) {
        // One plot is built per archetype constant, in enum order, so the returned count always
        // equals the number of archetypes.
        DungeonProceduralRoomGenerator.LayoutArchetype[] layouts = DungeonProceduralRoomGenerator.LayoutArchetype
                .values();
        int cols = 5; // 5 across
        // 45 leaves room for the 25-wide plot plus its cleared margin of two blocks on each side
        // (29 blocks), so neighbouring plots do not overlap.
        int spacing = 45;
        int count = 0;
        // A fixed seed, with one Random shared across all plots, means a rerun draws the same
        // sequence; a plot's result still depends on how many values the plots before it consumed.
        java.util.Random rng = new java.util.Random(1337L);

        for (int i = 0; i < layouts.length; i++) {
            DungeonProceduralRoomGenerator.LayoutArchetype layout = layouts[i];
            // Index-to-grid example: i = 7 gives col 2, row 1, so the centre is x = 60 + 2*45 =
            // 150 and z = 60 + 45 = 105.
            int col = i % cols;
            int row = i / cols;

            int cx = 60 + col * spacing;
            int cz = 60 + row * spacing;
            int floorY = 64;

            preloadChunks(world, cx, cz, 25, 25);
            // Chunks are requested first and the plot is cleared second, so the builder always
            // starts from a flat, empty 25x25 footprint that is 14 blocks tall.
            clearStudioPlot(world, cx, cz, floorY, 25, 25, 14);

            // The layer cycles from 1 to 5 with the index; i = 7 gives layer 3. The same value is
            // printed on the sign.
            int layer = 1 + (i % 5);
            DungeonProceduralRoomGenerator.placeProceduralRoomInStudio(
                    world, layout, layer, cx, cz, floorY, rng);

            // Label sign on a base block in front of the plot
            int signX = cx;
            int signY = floorY + 1;
            // A 25-wide plot clears out to dz = 14, so the sign sits on the outermost cleared
            // ring, just past the framing ring at dz = 13.
            int signZ = cz + 14;
            class_2338 signPos = new class_2338(signX, signY, signZ);
            // The base block goes in first. The sign block is placed afterwards at signPos, where
            // its block entity is then looked up.
            world.method_8652(signPos.method_10074(), class_2246.field_10360.method_9564(), 2);
            world.method_8652(signPos, class_2246.field_10121.method_9564(), 2);
            // Any failure while writing the label is caught and ignored, so a plot that gets no
            // sign is still counted and the loop moves on.
            try {
                class_2586 be = world.method_8321(signPos);
                // Text is written only if the block entity at signPos matches this type. Otherwise
                // the sign stays blank and nothing else changes.
                if (be instanceof class_2625 signEntity) {
                    String name = layout.name();
                    String line2 = name.length() > 15 ? name.substring(0, 15) : name;
                    String line3 = name.length() > 15 ? (name.length() > 30 ? name.substring(15, 30) : name.substring(15)) : "";
                    // The first array holds the four styled lines that are shown. The second holds
                    // four empty components. The last two arguments are a dye-colour constant and
                    // a flag, which is true here.
                    class_8242 text = new class_8242(
                            new class_2561[] {
                                    class_2561.method_43470("[ROOM]").method_27695(class_124.field_1064, class_124.field_1067),
                                    class_2561.method_43470(line2).method_27692(class_124.field_1065),
                                    class_2561.method_43470(line3).method_27692(class_124.field_1054),
                                    class_2561.method_43470("Layer " + layer + " (25x14x25)").method_27692(class_124.field_1075)
                            },
                            new class_2561[] {
                                    class_2561.method_43473(), class_2561.method_43473(),
                                    class_2561.method_43473(), class_2561.method_43473()
                            },
                            class_1767.field_7945,
                            true);
                    // Sign text is written through the shared utility helper rather than set
                    // directly on the sign entity.
                    LabyrinthWorldgenUtil.setSignTextSafe(signEntity, text);
                }
            } catch (Throwable ignored) {
            }
            // The count goes up whether or not the sign text was written.
            count++;
        }
        return count;
    }

    /**
     * Generates the gallery for one batch of 100 catalog room ids.
     */
    public static int generateBatchGallery(class_3218 world, int batchIndex) {
        // Only batches 1 to 100 are accepted. Anything outside that range returns 0 before the
        // world is touched.
        if (batchIndex < 1 || batchIndex > 100) {
            return 0;
        }

        int batchSize = 100;
        // Batch 3 gives ids 201 to 300; batch 100 gives 9901 to 10000.
        int startId = (batchIndex - 1) * batchSize + 1;
        int endId = batchIndex * batchSize;

        int cols = 10; // 10 across -> 10 rows
        int spacing = 85;
        int count = 0;
        // The seed depends only on the batch number, so rebuilding a batch repeats its random
        // draws. Batch n and layer n in generateLayerGallery use the same seed value.
        java.util.Random rng = new java.util.Random(batchIndex * 10007L);

        for (int id = startId; id <= endId; id++) {
            DungeonRoomCatalog.RoomDefinition def = DungeonRoomCatalog.getById(id);
            // Ids with no catalog entry are skipped. They are not counted, and their grid cell is
            // left empty.
            if (def == null) {
                continue;
            }

            // The grid slot is taken from the id's offset inside the batch, not from how many
            // rooms have been placed. Each room therefore keeps a fixed cell: id 215 in batch 3
            // gives i = 14, col 4, row 1, centre 400,145.
            int i = id - startId;
            int col = i % cols;
            int row = i / cols;

            int cx = 60 + col * spacing;
            int cz = 60 + row * spacing;
            int floorY = 64;

            // Preloading and clearing use the catalog room's own dimensions, so the cleared
            // footprint follows each room's size.
            preloadChunks(world, cx, cz, def.sizeX(), def.sizeZ());
            clearStudioPlot(world, cx, cz, floorY, def.sizeX(), def.sizeZ(), def.sizeY());
            Dungeon1000RoomsPlacer.placeRoomInStudio(world, def, cx, cz, floorY, rng);
            count++;
        }
        return count;
    }

    /**
     * Generates a gallery for a specific layer.
     */
    public static int generateLayerGallery(class_3218 world, int layer) {
        // Only the first 100 rooms of the layer list are built, in list order, and an empty list
        // builds nothing and returns 0.
        List<DungeonRoomCatalog.RoomDefinition> rooms = DungeonRoomCatalog.getRoomsForLayer(layer);
        int limit = Math.min(100, rooms.size());

        int cols = 10;
        // The 10-by-10 grid at spacing 85 puts centres from 60 up to 60 + 9*85 = 825 on each axis.
        int spacing = 85;
        int count = 0;
        java.util.Random rng = new java.util.Random(layer * 10007L);

        for (int i = 0; i < limit; i++) {
            DungeonRoomCatalog.RoomDefinition def = rooms.get(i);
            int col = i % cols;
            int row = i / cols;

            int cx = 60 + col * spacing;
            int cz = 60 + row * spacing;
            int floorY = 64;

            preloadChunks(world, cx, cz, def.sizeX(), def.sizeZ());
            clearStudioPlot(world, cx, cz, floorY, def.sizeX(), def.sizeZ(), def.sizeY());
            Dungeon1000RoomsPlacer.placeRoomInStudio(world, def, cx, cz, floorY, rng);
            count++;
        }
        return count;
    }

    /**
     * Generates up to the first 100 catalog rooms in superflat gallery form.
     */
    public static int generateAllCatalogRooms(class_3218 world) {
        List<DungeonRoomCatalog.RoomDefinition> rooms = DungeonRoomCatalog.getAllRooms();
        // The grid position follows the list index here, so at most a 10-by-10 block of plots is
        // built and later catalog rooms are left out.
        int limit = Math.min(100, rooms.size());

        int cols = 10; // 10 per row
        int spacing = 85;
        int count = 0;
        // The fixed seed 42 makes repeated runs draw the same random sequence for the whole
        // gallery.
        java.util.Random rng = new java.util.Random(42L);

        for (int i = 0; i < limit; i++) {
            DungeonRoomCatalog.RoomDefinition def = rooms.get(i);
            int col = i % cols;
            int row = i / cols;

            int cx = 60 + col * spacing;
            int cz = 60 + row * spacing;
            int floorY = 64; // fixed floor level

            preloadChunks(world, cx, cz, def.sizeX(), def.sizeZ());
            clearStudioPlot(world, cx, cz, floorY, def.sizeX(), def.sizeZ(), def.sizeY());
            Dungeon1000RoomsPlacer.placeRoomInStudio(world, def, cx, cz, floorY, rng);
            count++;
        }
        return count;
    }

    /**
     * Generates and displays a gallery of ten modular chambers.
     */
    public static int generateModularGallery(class_3218 world, int layer) {
        int cols = 5; // 5 across -> 2 rows
        int spacing = 45;
        int count = 0;
        // The seed is derived from the layer, and the same Random feeds all ten chambers, so each
        // chamber's randomness depends on the ones built before it.
        java.util.Random rng = new java.util.Random(layer * 99991L);

        // Exactly ten plots are built on a 5-by-2 grid, and the method always returns 10.
        for (int i = 0; i < 10; i++) {
            int col = i % cols;
            int row = i / cols;

            int cx = 60 + col * spacing;
            int cz = 60 + row * spacing;
            int floorY = 64;

            generateSingleModularRoom(world, cx, cz, floorY, layer, rng);
            count++;
        }
        return count;
    }

    /**
     * Generates a single modular wfc chamber grid in one studio plot.
     */
    public static void generateSingleModularRoom(class_3218 world, int cx, int cz, int floorY, int layer, java.util.Random rng) {
        // A half-size of 12 gives a 2*12 + 1 = 25 block footprint, which matches the 25x25 area
        // that is preloaded and cleared.
        int hx = 12;
        int hz = 12;
        int sy = 14;

        preloadChunks(world, cx, cz, 25, 25);
        clearStudioPlot(world, cx, cz, floorY, 25, 25, sy);

        // The palette is resolved before any building. The same palette and Random are then passed
        // to the shell, the modular chamber and the secret vault, in that order.
        DungeonProceduralRoomGenerator.Palette pal = DungeonProceduralRoomGenerator.resolvePalette(layer, rng);
        DungeonProceduralRoomGenerator.buildBaseShell(world, cx, cz, floorY, hx, hz, sy, pal, null, rng);
        DungeonModularGridEngine.buildModularChamber(world, cx, cz, floorY, hx, hz, sy, pal, null, rng, layer);
        DungeonProceduralRoomGenerator.generateSecretVault(world, cx, cz, floorY, hx, hz, pal, null, rng, layer);

        // The sign is placed last at dz = 14, on the outer cleared ring, so none of the building
        // passes can overwrite it.
        placeStudioSign(world, cx, floorY + 1, cz + 14, "[MODULAR GRID]", "Layer " + layer, "WFC 3x3 Grammar", "25x14x25 Chamber", class_124.field_1076);
    }

    /**
     * Generates and displays a mutator showcase.
     */
    public static void generateMutatorShowcase(class_3218 world, DungeonEnvironmentalMutator.MutatorType mutator, int cx, int cz, int floorY, int layer, java.util.Random rng) {
        int hx = 12;
        int hz = 12;
        int sy = 14;

        preloadChunks(world, cx, cz, 25, 25);
        // As in the other 25-wide plots, the clear covers dx and dz from -14 to 14 and 19 layers
        // of air, from the floor up to floorY + 18.
        clearStudioPlot(world, cx, cz, floorY, 25, 25, sy);

        DungeonProceduralRoomGenerator.Palette pal = DungeonProceduralRoomGenerator.resolvePalette(layer, rng);
        DungeonProceduralRoomGenerator.buildBaseShell(world, cx, cz, floorY, hx, hz, sy, pal, null, rng);
        DungeonModularGridEngine.buildModularChamber(world, cx, cz, floorY, hx, hz, sy, pal, null, rng, layer);
        // The mutation pass runs after the modular chamber, so it works on blocks the chamber has
        // already placed.
        DungeonEnvironmentalMutator.applyMutation(world, cx, cz, floorY, hx, hz, sy, mutator, null, rng, layer);

        placeStudioSign(world, cx, floorY + 1, cz + 14, "[MUTATOR]", mutator.name(), "Strata Layer " + layer, "Dynamic Pass", class_124.field_1060);
    }

    /**
     * Generates and displays a Secret Dungeon room plot showcase.
     */
    public static void generateSecretDungeonShowcase(class_3218 world, int cx, int cz, int floorY, int layer, java.util.Random rng) {
        int hx = 12;
        int hz = 12;
        int sy = 14;

        // A 35x35 area is requested for chunks, while only the 25x25 plot with its margin is
        // cleared.
        preloadChunks(world, cx, cz, 35, 35);
        clearStudioPlot(world, cx, cz, floorY, 25, 25, sy);

        DungeonProceduralRoomGenerator.Palette pal = DungeonProceduralRoomGenerator.resolvePalette(layer, rng);
        DungeonProceduralRoomGenerator.buildBaseShell(world, cx, cz, floorY, hx, hz, sy, pal, null, rng);
        DungeonModularGridEngine.buildModularChamber(world, cx, cz, floorY, hx, hz, sy, pal, null, rng, layer);
        // The chained secret dungeon is built after the shell and the chamber, and it uses the
        // same palette and Random.
        DungeonSecretSubDungeonPlacer.generateChainedSecretDungeon(world, cx, cz, floorY, hx, hz, pal, null, rng, layer);

        placeStudioSign(world, cx, floorY + 1, cz + 14, "[SECRET DUNGEON]", "Chained Sub-Crypt", "Descent to Altar", "Ghost Door (North)", class_124.field_1064);
    }

    /**
     * Generates and displays a Compound Room showcase in the sandbox.
     */
    public static void generateCompoundShowcase(class_3218 world, DungeonMacroCompoundEngine.CompoundType type, int cx, int cz, int floorY, int layer, java.util.Random rng) {
        // Only the east-west double hall and the colossal atrium are widened along x, by 28
        // blocks. Only the north-south double hall and the atrium are deepened along z.
        int extraW = (type == DungeonMacroCompoundEngine.CompoundType.DOUBLE_HALL_EAST_WEST || type == DungeonMacroCompoundEngine.CompoundType.COLOSSAL_ATRIUM) ? 28 : 0;
        int extraD = (type == DungeonMacroCompoundEngine.CompoundType.DOUBLE_HALL_NORTH_SOUTH || type == DungeonMacroCompoundEngine.CompoundType.COLOSSAL_ATRIUM) ? 28 : 0;
        int sizeX = 27 + extraW; // 55 if wide
        int sizeZ = 27 + extraD; // 55 if deep
        // Example: a colossal atrium is 55 wide, 26 tall and 55 deep, and the sign reads
        // "55x26x55". A double hall running east-west is 55x18x27.
        int sizeY = (type == DungeonMacroCompoundEngine.CompoundType.COLOSSAL_ATRIUM) ? 26 : 18;

        // The chunk area is padded by 6 beyond the room size. The clear pass then adds its own
        // margin of two blocks per side.
        preloadChunks(world, cx, cz, sizeX + 6, sizeZ + 6);
        clearStudioPlot(world, cx, cz, floorY, sizeX, sizeZ, sizeY);

        DungeonProceduralRoomGenerator.Palette pal = DungeonProceduralRoomGenerator.resolvePalette(layer, rng);
        DungeonMacroCompoundEngine.buildCompoundChamber(world, cx, cz, floorY, type, pal, null, rng, layer);
        // Atmosphere receives half-extents by integer division: 27 / 2 = 13 and 55 / 2 = 27.
        DungeonAtmosphereEngine.applyAtmosphere(world, cx, cz, floorY, sizeX / 2, sizeZ / 2, sizeY, null, rng, layer);

        // The sign goes at sizeZ/2 + 2 from the centre. That is the outermost cleared ring (hz +
        // 2) for every compound size: 15 for depth 27, 29 for depth 55.
        placeStudioSign(world, cx, floorY + 1, cz + (sizeZ / 2) + 2, "[COMPOUND HALL]", type.name(), "Layer " + layer, sizeX + "x" + sizeY + "x" + sizeZ, class_124.field_1065);
    }

    /**
     * Builds one gothic vault plot at the given centre. The plot is 16 tall rather than 14, and
     * the ribbed vault, a cavern breach and atmosphere are layered onto the base shell, in that
     * order. No value is returned, and the sign is placed after all building.
     */
    public static void generateGothicVaultShowcase(class_3218 world, int cx, int cz, int floorY, int layer, java.util.Random rng) {
        int hx = 12;
        int hz = 12;
        int sy = 16;

        preloadChunks(world, cx, cz, 28, 28);
        // The clear pass covers the 25x25 footprint and sy + 4 = 20 layers of air above the floor.
        clearStudioPlot(world, cx, cz, floorY, 25, 25, sy);

        DungeonProceduralRoomGenerator.Palette pal = DungeonProceduralRoomGenerator.resolvePalette(layer, rng);
        DungeonProceduralRoomGenerator.buildBaseShell(world, cx, cz, floorY, hx, hz, sy, pal, null, rng);
        DungeonGothicVaultEngine.buildGothicRibbedVault(world, cx, cz, floorY, hx, hz, sy, pal, null, rng);
        // The cavern breach runs after the vault ribs are built, so it cuts through blocks the
        // vault just placed.
        DungeonGothicVaultEngine.carveCavernBreach(world, cx, cz, floorY, hx, hz, sy, null, rng, layer);
        DungeonAtmosphereEngine.applyAtmosphere(world, cx, cz, floorY, hx, hz, sy, null, rng, layer);

        placeStudioSign(world, cx, floorY + 1, cz + hz + 2, "[GOTHIC VAULT]", "Ribbed Groin Vault", "Cavern Breach", "Unlit Cathedral", class_124.field_1075);
    }

    /**
     * Builds one puzzle plot at the given centre: base shell, then the puzzle of the given type,
     * then atmosphere, with the caller's Random driving every step. The puzzle type's name is
     * printed on the second sign line.
     */
    public static void generatePuzzleShowcase(class_3218 world, DungeonPuzzleEngine.PuzzleType type, int cx, int cz, int floorY, int layer, java.util.Random rng) {
        int hx = 12;
        int hz = 12;
        int sy = 14;

        preloadChunks(world, cx, cz, 28, 28);
        clearStudioPlot(world, cx, cz, floorY, 25, 25, sy);

        DungeonProceduralRoomGenerator.Palette pal = DungeonProceduralRoomGenerator.resolvePalette(layer, rng);
        DungeonProceduralRoomGenerator.buildBaseShell(world, cx, cz, floorY, hx, hz, sy, pal, null, rng);
        // The puzzle pass gets the same palette as the shell, so its blocks are drawn from the
        // shell's palette.
        DungeonPuzzleEngine.placePuzzle(world, cx, cz, floorY, hx, hz, sy, type, pal, null, rng, layer);
        DungeonAtmosphereEngine.applyAtmosphere(world, cx, cz, floorY, hx, hz, sy, null, rng, layer);

        placeStudioSign(world, cx, floorY + 1, cz + hz + 2, "[RUNE PUZZLE]", type.name(), "Solvable Logic", "Secret Vault Gate", class_124.field_1076);
    }

    /**
     * Builds one ambush arena plot at the given centre. The shell is followed by the arena pass
     * and then atmosphere, and the sign goes on the outer cleared ring at hz + 2.
     */
    public static void generateAmbushShowcase(class_3218 world, int cx, int cz, int floorY, int layer, java.util.Random rng) {
        int hx = 12;
        int hz = 12;
        int sy = 14;

        preloadChunks(world, cx, cz, 28, 28);
        clearStudioPlot(world, cx, cz, floorY, 25, 25, sy);

        DungeonProceduralRoomGenerator.Palette pal = DungeonProceduralRoomGenerator.resolvePalette(layer, rng);
        DungeonProceduralRoomGenerator.buildBaseShell(world, cx, cz, floorY, hx, hz, sy, pal, null, rng);
        // The arena is built inside the shell that was just placed, using the same palette, Random
        // and layer.
        DungeonAmbushEncounterManager.buildAmbushArena(world, cx, cz, floorY, hx, hz, sy, pal, null, rng, layer);
        DungeonAtmosphereEngine.applyAtmosphere(world, cx, cz, floorY, hx, hz, sy, null, rng, layer);

        placeStudioSign(world, cx, floorY + 1, cz + hz + 2, "[AMBUSH ARENA]", "Portcullis Slam", "Strata Mob Wave", "Victory Sarcophagus", class_124.field_1061);
    }

    /**
     * Builds one shrine plot of the given type at the given centre, over a base shell, then
     * applies atmosphere and places a labelled sign.
     */
    public static void generateShrineShowcase(class_3218 world, DungeonArpgShrinePlacer.ShrineType type, int cx, int cz, int floorY, int layer, java.util.Random rng) {
        int hx = 12;
        int hz = 12;
        int sy = 14;

        preloadChunks(world, cx, cz, 28, 28);
        clearStudioPlot(world, cx, cz, floorY, 25, 25, sy);

        DungeonProceduralRoomGenerator.Palette pal = DungeonProceduralRoomGenerator.resolvePalette(layer, rng);
        DungeonProceduralRoomGenerator.buildBaseShell(world, cx, cz, floorY, hx, hz, sy, pal, null, rng);
        // Unlike most feature passes here, the shrine call receives no height argument, only the
        // horizontal half-sizes.
        DungeonArpgShrinePlacer.placeShrine(world, cx, cz, floorY, hx, hz, type, pal, null, rng, layer);
        DungeonAtmosphereEngine.applyAtmosphere(world, cx, cz, floorY, hx, hz, sy, null, rng, layer);

        placeStudioSign(world, cx, floorY + 1, cz + hz + 2, "[ARPG SHRINE]", type.name(), "Ancient Pedestal", "Deep Lore Text", class_124.field_1054);
    }

    /**
     * Builds one rift plot of the given type at the given centre, over a base shell, then applies
     * atmosphere and places a sign that names the rift type.
     */
    public static void generateRiftShowcase(class_3218 world, DungeonDimensionalRiftPlacer.RiftType type, int cx, int cz, int floorY, int layer, java.util.Random rng) {
        int hx = 12;
        int hz = 12;
        int sy = 14;

        preloadChunks(world, cx, cz, 28, 28);
        clearStudioPlot(world, cx, cz, floorY, 25, 25, sy);

        DungeonProceduralRoomGenerator.Palette pal = DungeonProceduralRoomGenerator.resolvePalette(layer, rng);
        DungeonProceduralRoomGenerator.buildBaseShell(world, cx, cz, floorY, hx, hz, sy, pal, null, rng);
        // The rift pass receives no palette, only the type, the plot bounds and the shared Random.
        DungeonDimensionalRiftPlacer.placeRift(world, cx, cz, floorY, hx, hz, sy, type, null, rng, layer);
        DungeonAtmosphereEngine.applyAtmosphere(world, cx, cz, floorY, hx, hz, sy, null, rng, layer);

        placeStudioSign(world, cx, floorY + 1, cz + hz + 2, "[COSMIC RIFT]", type.name(), "Reality Incursion", "Dimensional Flora", class_124.field_1064);
    }

    /**
     * Places a base block and a sign block at the given position, then writes four styled lines.
     * The first line uses the caller's colour, and lines two to four use fixed colours. Any
     * failure while writing the text is caught and ignored, so callers always return normally once
     * the two blocks are set.
     */
    public static void placeStudioSign(class_3218 world, int signX, int signY, int signZ, String line1, String line2, String line3, String line4, class_124 color) {
        class_2338 signPos = new class_2338(signX, signY, signZ);
        world.method_8652(signPos.method_10074(), class_2246.field_10360.method_9564(), 2);
        world.method_8652(signPos, class_2246.field_10121.method_9564(), 2);
        try {
            class_2586 be = world.method_8321(signPos);
            if (be instanceof class_2625 signEntity) {
                // The first array holds the shown lines and the second holds four empty
                // components. The dye constant and the true flag match the archetype gallery's
                // signs.
                class_8242 text = new class_8242(
                        new class_2561[] {
                                class_2561.method_43470(line1).method_27695(color, class_124.field_1067),
                                class_2561.method_43470(line2).method_27692(class_124.field_1065),
                                class_2561.method_43470(line3).method_27692(class_124.field_1054),
                                class_2561.method_43470(line4).method_27692(class_124.field_1075)
                        },
                        new class_2561[] {
                                class_2561.method_43473(), class_2561.method_43473(),
                                class_2561.method_43473(), class_2561.method_43473()
                        },
                        class_1767.field_7945,
                        true);
                LabyrinthWorldgenUtil.setSignTextSafe(signEntity, text);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Generates a single dedicated superflat study plot for a given room
     * ID.
     */
    public static boolean generateSingleRoom(class_3218 world, int roomId, int cx, int cz, int floorY) {
        // An unknown id returns false before any chunk is requested or any block is changed.
        DungeonRoomCatalog.RoomDefinition def = DungeonRoomCatalog.getById(roomId);
        if (def == null) {
            return false;
        }

        // The seed comes from the room id alone, so rebuilding the same room draws the same random
        // sequence, wherever its plot is placed.
        java.util.Random rng = new java.util.Random(roomId * 31L);
        preloadChunks(world, cx, cz, def.sizeX(), def.sizeZ());
        clearStudioPlot(world, cx, cz, floorY, def.sizeX(), def.sizeZ(), def.sizeY());
        Dungeon1000RoomsPlacer.placeRoomInStudio(world, def, cx, cz, floorY, rng);
        return true;
    }

    /**
     * Calls method_8497 for every chunk that overlaps the footprint plus a 4-block pad. An
     * arithmetic right shift by 4 turns block coordinates into chunk coordinates and floors
     * negative values correctly. Example: centre 60 with size 25 spans blocks 44 to 76, which is
     * chunks 2 to 4 on each axis, so there are 9 calls.
     */
    private static void preloadChunks(class_3218 world, int cx, int cz, int sizeX, int sizeZ) {
        int minChunkX = (cx - sizeX / 2 - 4) >> 4;
        int maxChunkX = (cx + sizeX / 2 + 4) >> 4;
        int minChunkZ = (cz - sizeZ / 2 - 4) >> 4;
        int maxChunkZ = (cz + sizeZ / 2 + 4) >> 4;
        for (int chX = minChunkX; chX <= maxChunkX; chX++) {
            for (int chZ = minChunkZ; chZ <= maxChunkZ; chZ++) {
                world.method_8497(chX, chZ);
            }
        }
    }

    /**
     * Sets one ground layer at floorY - 1 and fills air from floorY up to floorY + sizeY + 4, over
     * the footprint widened by two blocks per side. Only the ring at distance hx + 1 or hz + 1
     * gets the border block, so a 25-wide plot (hx = 12) gets a frame at ±13. The interior and the
     * outermost ring at ±14 get the plain ground block.
     */
    private static void clearStudioPlot(class_3218 world, int cx, int cz, int floorY, int sizeX, int sizeZ, int sizeY) {
        int hx = sizeX / 2;
        int hz = sizeZ / 2;
        class_2338.class_2339 p = new class_2338.class_2339();
        // Odd sizes split evenly: a size of 25 gives hx = 12, covering -12 to 12. An even size
        // such as 26 gives hx = 13, one column more than the size.
        for (int dx = -hx - 2; dx <= hx + 2; dx++) {
            for (int dz = -hz - 2; dz <= hz + 2; dz++) {
                boolean isBorder = (Math.abs(dx) == hx + 1 || Math.abs(dz) == hz + 1);
                p.method_10103(cx + dx, floorY - 1, cz + dz);
                world.method_8652(p, isBorder ? class_2246.field_10360.method_9564() : class_2246.field_10566.method_9564(), 2);
                // The air column starts at the floor layer itself, so blocks left at floorY by an
                // earlier build are removed before the new room's floor is placed.
                for (int dy = 0; dy <= sizeY + 4; dy++) {
                    p.method_10103(cx + dx, floorY + dy, cz + dz);
                    world.method_8652(p, class_2246.field_10124.method_9564(), 2);
                }
            }
        }
    }

    /**
     * Builds one plot per jigsaw chamber archetype on a 6-column grid with spacing 58. The preload
     * and clear steps are repeated inline here, sized from each archetype's dimensions. Each plot
     * then gets a themed shell with an optional detail pass, followed by a sign. It returns the
     * number of archetypes, because the count goes up even when a sign fails.
     */
    public static int generateFullGallery(class_3218 world) {
        LabyrinthJigsawManager.ChamberArchetype[] archetypes = LabyrinthJigsawManager.ChamberArchetype.values();
        int cols = 6;
        int plotSize = 48;
        int margin = 10;
        // A spacing of 48 + 10 = 58 gives, for example, i = 8 at col 2, row 1, centred at 176,118.
        int spacing = plotSize + margin;
        int count = 0;
        java.util.Random rng = new java.util.Random(1337L);

        for (int i = 0; i < archetypes.length; i++) {
            LabyrinthJigsawManager.ChamberArchetype arch = archetypes[i];
            int col = i % cols;
            int row = i / cols;

            int cx = 60 + col * spacing;
            int cz = 60 + row * spacing;
            int floorY = 64;

            // This is the same chunk range that preloadChunks computes, using the archetype's size
            // fields.
            int minChunkX = (cx - arch.sizeX / 2 - 4) >> 4;
            int maxChunkX = (cx + arch.sizeX / 2 + 4) >> 4;
            int minChunkZ = (cz - arch.sizeZ / 2 - 4) >> 4;
            int maxChunkZ = (cz + arch.sizeZ / 2 + 4) >> 4;
            for (int chX = minChunkX; chX <= maxChunkX; chX++) {
                for (int chZ = minChunkZ; chZ <= maxChunkZ; chZ++) {
                    world.method_8497(chX, chZ);
                }
            }

            int hx = arch.sizeX / 2;
            int hz = arch.sizeZ / 2;
            int sy = arch.sizeY;

            class_2338.class_2339 p = new class_2338.class_2339();
            // This is the same clear pass that clearStudioPlot performs: the frame ring at hx + 1,
            // ground at floorY - 1, and air up to sy + 4 layers above the floor.
            for (int dx = -hx - 2; dx <= hx + 2; dx++) {
                for (int dz = -hz - 2; dz <= hz + 2; dz++) {
                    boolean isBorder = (Math.abs(dx) == hx + 1 || Math.abs(dz) == hz + 1);
                    p.method_10103(cx + dx, floorY - 1, cz + dz);
                    world.method_8652(p, isBorder ? class_2246.field_10360.method_9564() : class_2246.field_10566.method_9564(), 2);
                    for (int dy = 0; dy <= sy + 4; dy++) {
                        p.method_10103(cx + dx, floorY + dy, cz + dz);
                        world.method_8652(p, class_2246.field_10124.method_9564(), 2);
                    }
                }
            }

            buildStudioRoomShell(world, arch, cx, cz, floorY, hx, hz, sy, rng);

            int signX = cx;
            // Here the sign sits on the floor layer itself, not one block above it, and its base
            // is set explicitly at floorY - 1 on the outer cleared ring at hz + 2.
            int signY = floorY;
            int signZ = cz + hz + 2;
            world.method_8652(new class_2338(signX, signY - 1, signZ), class_2246.field_10360.method_9564(), 2);
            class_2338 signPos = new class_2338(signX, signY, signZ);
            world.method_8652(signPos, class_2246.field_10121.method_9564(), 2);
            try {
                class_2586 be = world.method_8321(signPos);
                if (be instanceof class_2625 signEntity) {
                    String name = arch.name();
                    String line1 = "[ROOM]";
                    String line2 = name.length() > 15 ? name.substring(0, 15) : name;
                    String line3 = name.length() > 15 ? name.substring(15) : "";
                    String line4 = arch.sizeX + "x" + arch.sizeY + "x" + arch.sizeZ;
                    // The sign uses a different dye constant and passes false as the final flag,
                    // so these labels are styled differently from the other galleries'.
                    class_8242 text = new class_8242(
                            new class_2561[] {
                                    class_2561.method_43470(line1).method_27695(class_124.field_1065, class_124.field_1067),
                                    class_2561.method_43470(line2).method_27692(class_124.field_1054),
                                    class_2561.method_43470(line3).method_27692(class_124.field_1054),
                                    class_2561.method_43470(line4).method_27692(class_124.field_1075)
                            },
                            new class_2561[] {
                                    class_2561.method_43473(), class_2561.method_43473(),
                                    class_2561.method_43473(), class_2561.method_43473()
                            },
                            class_1767.field_7963,
                            false);
                    LabyrinthWorldgenUtil.setSignTextSafe(signEntity, text);
                }
            } catch (Throwable ignored) {
            }
            count++;
        }
        return count;
    }

    /**
     * Builds the floor, ceiling, walls, doorways and cornice stairs of one archetype room from the
     * theme chosen for its centre. It then draws a room seed and passes the room to a detail
     * placer chosen by the archetype's name. The floor and wall blocks are each drawn once, so one
     * block of each is used across the whole room.
     */
    private static void buildStudioRoomShell(class_3218 world, LabyrinthJigsawManager.ChamberArchetype arch, int cx, int cz, int floorY, int hx, int hz, int sy, java.util.Random rng) {
        // The theme is looked up from the plot centre, so the same archetype can get different
        // blocks in different grid cells.
        DungeonBiomeTheme theme = DungeonDifficultyScaler.getBiomeTheme(cx, cz);
        class_2680 substrate = theme.getSubstrate();
        class_2680 floorTile = theme.getRandomFloor(rng);
        class_2680 borderTile = theme.floorBorder;
        class_2680 transitTile = theme.floorTransit;
        class_2680 wallBlock = theme.getRandomWall(rng);
        class_2680 pillarBlock = theme.pillarCore;
        class_2680 capitalBlock = theme.pillarCapital;
        class_2680 ceilingBlock = theme.ceilingBlock;
        class_2680 stairBlock = theme.ceilingStairs;
        class_2680 air = class_2246.field_10124.method_9564();

        class_2338.class_2339 p = new class_2338.class_2339();
        for (int dx = -hx; dx <= hx; dx++) {
            for (int dz = -hz; dz <= hz; dz++) {
                int wx = cx + dx;
                int wz = cz + dz;
                p.method_10103(wx, floorY - 1, wz);
                world.method_8652(p, substrate, 2);
                // Floor selection: the transit tile takes priority on the 3-wide cross through the
                // centre (|dx| <= 1 or |dz| <= 1). Next comes the border tile on the two outermost
                // rings, then the ordinary floor tile. With hx = 12: dx 0 is transit, dx 11 with
                // dz 5 is border, and dx 5 with dz 5 is floor.
                boolean isBorder = (Math.abs(dx) >= hx - 1 || Math.abs(dz) >= hz - 1);
                boolean isTransit = (Math.abs(dx) <= 1 || Math.abs(dz) <= 1);
                class_2680 ft = isTransit ? transitTile : (isBorder ? borderTile : floorTile);
                p.method_10103(wx, floorY, wz);
                world.method_8652(p, ft, 2);
                // The ceiling is set at the top layer, floorY + sy - 1, over the whole footprint,
                // and the wall loop below stops one layer short of it.
                p.method_10103(wx, floorY + sy - 1, wz);
                world.method_8652(p, ceilingBlock, 2);

                boolean isEdgeX = Math.abs(dx) == hx;
                boolean isEdgeZ = Math.abs(dz) == hz;
                if (isEdgeX || isEdgeZ) {
                    // Each side gets a doorway 3 blocks wide, centred on the axis (offset -1 to
                    // 1).
                    boolean isGateX = isEdgeX && Math.abs(dz) <= 1;
                    boolean isGateZ = isEdgeZ && Math.abs(dx) <= 1;
                    boolean isDoorway = isGateX || isGateZ;
                    // On an x edge |dx| equals hx, so when hx is a multiple of 4 (for example 12),
                    // every non-doorway column on that edge counts as a pilaster. The same holds
                    // for z edges with hz.
                    boolean isPilaster = (Math.abs(dx) % 4 == 0 || Math.abs(dz) % 4 == 0) && !isDoorway;

                    for (int y = 1; y < sy - 1; y++) {
                        p.method_10103(wx, floorY + y, wz);
                        if (isDoorway) {
                            // Doorways are open for wall rows 1 to 4 and get a lintel at row 5.
                            // The earlier branches take precedence, so the tower opening only
                            // affects rows above 5.
                            if (y <= 4) {
                                world.method_8652(p, air, 2);
                            } else if (y == 5) {
                                world.method_8652(p, theme.doorwayLintel, 2);
                            } else if (arch.name().startsWith("TOWER_") && y >= sy - 6 && y <= sy - 3) {
                                world.method_8652(p, air, 2);
                            } else if (arch.name().startsWith("TOWER_") && y == sy - 2) {
                                world.method_8652(p, theme.doorwayLintel, 2);
                            } else {
                                world.method_8652(p, wallBlock, 2);
                            }
                        } else if (isPilaster) {
                            // Pilasters get capital blocks at the bottom and top wall rows (1 and
                            // sy - 2) and core blocks in between.
                            class_2680 pb = (y == 1 || y == sy - 2) ? capitalBlock : pillarBlock;
                            world.method_8652(p, pb, 2);
                        } else {
                            world.method_8652(p, wallBlock, 2);
                        }
                    }

                    // Upside-down stair under the ceiling along non-doorway wall segments, facing inward
                    if (!isDoorway) {
                        // The offsets move the stair one block inward from the wall. Corners move
                        // diagonally, since both offsets are non-zero there.
                        int inX = (dx == -hx ? 1 : (dx == hx ? -1 : 0));
                        int inZ = (dz == -hz ? 1 : (dz == hz ? -1 : 0));
                        // Facing is decided from dx first, so corner columns take the facing of
                        // their x side.
                        net.minecraft.class_2350 facing = (dx == -hx) ? net.minecraft.class_2350.field_11034
                                : (dx == hx ? net.minecraft.class_2350.field_11039
                                        : (dz == -hz ? net.minecraft.class_2350.field_11035 : net.minecraft.class_2350.field_11043));
                        class_2338 archPos = new class_2338(wx + inX, floorY + sy - 2, wz + inZ);
                        class_2680 archState = stairBlock
                                .method_11657(net.minecraft.class_2510.field_11571, facing)
                                .method_11657(net.minecraft.class_2510.field_11572, net.minecraft.class_2760.field_12619);
                        world.method_8652(archPos, archState, 2);
                    }
                }
            }
        }

        // The room seed is drawn after both theme picks, so it depends on those earlier draws from
        // the shared Random.
        long roomSeed = rng.nextLong();
        net.minecraft.class_1923 cpos = null;

        // Placers are chosen by name prefix: GIGA_, then TOWER_, then ALETHIOS_ or the explicit
        // list below. All of them receive a floor level one below the shell's floor and a null
        // chunk position. Archetypes that match none of these keep only the shell.
        if (arch.name().startsWith("GIGA_")) {
            LabyrinthGigaBiomePlacer.renderGigaBiome(world, arch, cx, cz, floorY - 1, hx, hz, cpos, roomSeed);
        } else if (arch.name().startsWith("TOWER_")) {
            LabyrinthTowerPlacer.renderTowerRoom(world, arch, cx, cz, floorY - 1, hx, hz, sy, cpos, roomSeed);
        } else if (arch.name().startsWith("ALETHIOS_") || 
                   arch == LabyrinthJigsawManager.ChamberArchetype.TREASURE_VAULT_DEEP_HOARD ||
                   arch == LabyrinthJigsawManager.ChamberArchetype.ANCIENT_BREWERY_CELLAR ||
                   arch == LabyrinthJigsawManager.ChamberArchetype.FORGOTTEN_BOTANICAL_CONSERVATORY ||
                   arch == LabyrinthJigsawManager.ChamberArchetype.ARMORY_SIEGE_WORKSHOP ||
                   arch == LabyrinthJigsawManager.ChamberArchetype.PRISON_TORTURE_OUBLIETTE_COMPLEX ||
                   arch == LabyrinthJigsawManager.ChamberArchetype.CRYPT_OF_THE_FALLEN_KINGS ||
                   arch == LabyrinthJigsawManager.ChamberArchetype.ALCHEMIST_MUTATION_LAB ||
                   arch == LabyrinthJigsawManager.ChamberArchetype.CRYSTAL_AMETHYST_GEODE_DOME ||
                   arch == LabyrinthJigsawManager.ChamberArchetype.MIRROR_PUZZLE_SANCTUM ||
                   arch == LabyrinthJigsawManager.ChamberArchetype.ABANDONED_MINESHAFT_JUNCTION ||
                   arch == LabyrinthJigsawManager.ChamberArchetype.GOTHIC_CATHEDRAL_TRANSEPT ||
                   arch == LabyrinthJigsawManager.ChamberArchetype.PUPPETEER_THEATER_STAGE ||
                   arch == LabyrinthJigsawManager.ChamberArchetype.ROYAL_BANQUET_FEAST_HALL ||
                   arch == LabyrinthJigsawManager.ChamberArchetype.SERPENT_TEMPLE_PIT ||
                   arch == LabyrinthJigsawManager.ChamberArchetype.GLADIATOR_BARRACKS_TRAINING ||
                   arch == LabyrinthJigsawManager.ChamberArchetype.LOST_SCHOLAR_EXPEDITION_CAMP ||
                   arch == LabyrinthJigsawManager.ChamberArchetype.CELESTIAL_ORRERY_CHAMBER) {
            LabyrinthThematicRoomPlacer.renderThematicRoom(world, arch, cx, cz, floorY - 1, hx, hz, sy, theme, cpos, roomSeed);
        }
    }
}
