/*
 * Builds one dungeon room into a world, either from a seeded random plan (generateProceduralRoom)
 * or from a blueprint of names (generateProceduralRoomWithBlueprint), with
 * placeProceduralRoomInStudio as a fixed-size variant. Each path first resolves a Palette for the
 * dungeon layer and lays the shell with buildBaseShell. It then writes structure over the shell:
 * an archetype builder dispatched by buildArchetypeGeometry or the modular grid engine, and,
 * depending on the path, floor patterns, ceiling styles, secret vaults, traps and other features,
 * many delegated to sibling engine classes. Later writes replace earlier ones, so call order
 * decides which block survives at each position. Block writes go through
 * LabyrinthWorldgenUtil.setBlockSafe, and the vault chest through setChestWithLootSafe, always
 * with the chunk position cpos. In the seeded path one Random drives every choice, so any added,
 * removed or reordered draw changes the rooms an existing seed produces.
 */
package net.dalsavik.dungeonmaster.world;

import java.util.Locale;
import java.util.Random;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_39;
import net.minecraft.class_5281;
import net.minecraft.class_7923;

/**
 * Builds procedural dungeon rooms from layout archetypes, floor patterns, ceiling styles and per-layer palettes,
 * using blocks from dalsavik_extrablocks where available.
 */
public final class DungeonProceduralRoomGenerator {

    /**
     * Every member is static and the class has no fields, so nothing persists between calls; the
     * world, geometry, palette and Random are passed explicitly to each method.
     */
    private DungeonProceduralRoomGenerator() {
    }

    // ── Archetypes ──────────────────────────────────────────────────────────

    public enum LayoutArchetype {
        /**
         * Constant order is significant: generateProceduralRoom picks an archetype by indexing
         * values() with floorMod(roomSeed >> 4, 30), so inserting, removing or reordering a
         * constant changes the layout every existing seed produces. Blueprints reach the same
         * constants by name through parseLayoutArchetype, and buildArchetypeGeometry has one case
         * per constant.
         */
        SUNKEN_COLOSSEUM_ARENA,
        MULTI_TIER_MEZZANINE_LOFT,
        CENTRAL_CRUCIBLE_CHASM,
        PILLAR_HYPOSTYLE_LABYRINTH,
        VAULT_SANCTUM_DAIS,
        SCRIPTORIUM_BOOKCASE_AISLES,
        FLOODED_AQUEDUCT_CISTERN,
        STEPPED_TERRACE_CASCADE,
        ROTUNDA_CIRCULAR_DOME,
        MINING_EXCAVATION_QUARRY,
        CRYPT_MAUSOLEUM_VAULT,
        CLOCKWORK_FOUNDRY_FORGE,
        ABYSSAL_GRAVITY_BRIDGE,
        BOTANICAL_OVERGROWN_GROTTO,
        SACRIFICIAL_RUNE_ALTAR,
        CATACOMB_SPIRAL_WELL,
        HANGING_CAGE_GALLERY,
        SUSPENDED_AQUEDUCT_LOCK,
        GOTHIC_OSSUARY_NAVE,
        PISTON_CRUSHER_GAUNTLET,
        MIRRORED_CHESSBOARD_HALL,
        SUNKEN_SLIME_VAT,
        OBSIDIAN_TRIBUNAL_COURT,
        INVERTED_PYRAMID_PIT,
        CHAINED_BELL_BELFRY,
        MYCELIAL_SPORE_CONSERVATORY,
        CLOCKWORK_PENDULUM_BRIDGE,
        GLACIAL_ICE_MIRROR_HALL,
        BLOOD_CANAL_SLAUGHTERHOUSE,
        VOID_TETHER_OBSERVATORY
    }

    /**
     * Floor treatments that applyFloorPattern writes into the interior floor layer at floorY + 1.
     * Only the blueprint path uses them; it maps names through parseFloorPattern and uses
     * CROSS_TRANSIT for missing or unknown names.
     */
    public enum FloorPattern {
        CHECKERED,
        RADIAL_RING,
        CROSS_TRANSIT,
        CRACKED_RUIN,
        CANAL_TRENCH,
        RUNIC_INLAY,
        GLASS_OVER_HAZARD,
        PILLAR_GRID,
        STEPPED_BORDER,
        SPIRAL_INLAY
    }

    /**
     * Ceiling treatments drawn by applyCeilingStyle around the shell's ceiling layer at floorY +
     * sy - 1 and its cap at floorY + sy. Blueprints map names through parseCeilingStyle, with
     * FLAT_COFFERED as the default, and GOTHIC_RIBBED_VAULT is handed whole to
     * DungeonGothicVaultEngine.
     */
    public enum CeilingStyle {
        FLAT_COFFERED,
        GOTHIC_RIBBED_VAULT,
        STEPPED_DOME,
        HANGING_CHAINS,
        STALACTITE_CAVERN,
        TIMBER_RAFTERS,
        OPEN_CHASM_BEAMS,
        INVERTED_ARCHES
    }

    /**
     * Per-room block set, resolved once by resolvePalette and passed to every builder. The first
     * nine components are block states placed as they are. ghostDoorBlock and secretSwitchBlock
     * are blocks, whose method_9564 state generateSecretVault places for the hidden door and the
     * switch. resolvePalette builds all 25 palettes positionally in this component order, so
     * reordering components would silently swap roles in every palette.
     */
    public record Palette(
            class_2680 floor,
            class_2680 floorBorder,
            class_2680 floorTransit,
            class_2680 wallPrimary,
            class_2680 wallAccent,
            class_2680 pillarCore,
            class_2680 pillarCapital,
            class_2680 ceiling,
            class_2680 ceilingStairs,
            class_2248 ghostDoorBlock,
            class_2248 secretSwitchBlock
    ) {
    }

    // ── Helpers ─────────────────────────────────────────────────────────────

    public static class_2248 getModBlock(String name, class_2248 fallback) {
        // The name is looked up in the dalsavik_extrablocks namespace after lowercasing with
        // the root locale, so it resolves the same on every system locale. A null or empty name
        // returns fallback. So does a lookup that yields null or the same block
        // ensureCardinalDoorwaysOpen stores as air, and so does any exception while building the
        // id or looking it up.
        if (name == null || name.isEmpty()) return fallback;
        try {
            class_2960 id = new class_2960("dalsavik_extrablocks", name.toLowerCase(Locale.ROOT));
            class_2248 b = class_7923.field_41175.method_10223(id);
            if (b == null || b == class_2246.field_10124) return fallback;
            return b;
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Seeded entry point: every random choice for the room comes from one Random seeded from seed
     * and the cell coordinates, so the same seed and cell give the same sequence of choices. Steps
     * run in a fixed order and later steps overwrite earlier blocks. Each optional feature rolls
     * its own nextFloat, and it draws its variant with nextInt only when that roll passes. cellX
     * and cellZ feed the seed and the layer; centerX, centerZ and floorY place the room; cpos is
     * handed to every writer.
     */
    public static void generateProceduralRoom(
            class_5281 world,
            int cellX, int cellZ,
            int centerX, int centerZ, int floorY,
            int sizeX, int sizeY, int sizeZ,
            class_1923 cpos,
            long seed
    ) {
        // Mixes the cell position into the world seed with two multipliers, in long arithmetic so
        // large cell coordinates cannot wrap as int products would. For seed 0, cellX 1 and cellZ
        // 2 the term is 104729 + 15838 = 120567, and XOR with 0 leaves roomSeed at 120567.
        long roomSeed = seed ^ ((long) cellX * 104729L + (long) cellZ * 7919L);
        // One Random serves the whole room, including the shell's per-block wall picks; changing
        // the number or order of draws before any step changes what that step and every later one
        // produce for the same seed.
        Random rng = new Random(roomSeed);
        // The layer is derived from the cell position alone. It selects the palette group and also
        // drives the layer >= 3 and layer >= 4 block choices inside many builders and placers.
        int layer = LabyrinthJigsawManager.getDungeonLayer(cellX, cellZ);

        // 1. Resolve palette and layout
        Palette pal = resolvePalette(layer, rng);
        // values() returns constants in declaration order, which is what the index below depends
        // on.
        LayoutArchetype[] archetypes = LayoutArchetype.values();
        // Shifts off the low four bits before reducing; floorMod keeps the index in 0..29 even
        // when roomSeed is negative. Continuing the example, 120567 >> 4 = 7535, and 7535 mod 30 =
        // 5 gives SCRIPTORIUM_BOOKCASE_AISLES. The archetype comes from roomSeed directly, so
        // picking it takes no draw from rng.
        LayoutArchetype layout = archetypes[Math.floorMod(roomSeed >> 4, archetypes.length)];

        // Half-extents by integer division: sizeX 25 gives hx 12, so the shell spans centerX - 12
        // .. centerX + 12 with its wall ring where |dx| == hx.
        int hx = sizeX / 2;
        int hz = sizeZ / 2;
        // sy is the full height: the shell's ceiling layer sits at floorY + sy - 1 and its cap at
        // floorY + sy.
        int sy = sizeY;

        // 2. Build Boundary Shell & Base layout
        buildBaseShell(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng);

        // 3. 50% toggle between modular grid chambers and base archetypes
        boolean useModularGrid = rng.nextBoolean();
        // This coin is drawn only after resolvePalette and buildBaseShell have taken their draws.
        // When it comes up true, the archetype chosen above is not built and the modular grid
        // engine shapes the interior instead.
        if (useModularGrid) {
            DungeonModularGridEngine.buildModularChamber(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng, layer);
        } else {
            // None of the archetype builders in this class draw from rng, so on this branch the
            // draws that reach the later rolls are only those of the palette, the shell and the
            // coin.
            buildArchetypeGeometry(world, layout, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng, layer);
        }

        // 4. Gothic ribbed vaulted geometry overriding roof
        if (sy >= 12 && rng.nextFloat() < 0.40f) {
            // Reached only when sy is at least 12 and the 40% roll passes. Because &&
            // short-circuits, rooms lower than 12 never take this draw, so every later roll in
            // such a room reads a different position in the Random sequence than it would in a
            // taller room.
            DungeonGothicVaultEngine.buildGothicRibbedVault(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng);
        }

        // 5. Carve natural cavern breaches in walls
        if (rng.nextFloat() < 0.25f) {
            // Independent 25% roll. Each feature from here on takes its own nextFloat, so any
            // combination can land in one room, for example a puzzle, a hazard and a trap synergy
            // together.
            DungeonGothicVaultEngine.carveCavernBreach(world, centerX, centerZ, floorY, hx, hz, sy, cpos, rng, layer);
        }

        // 6. Place logic-based puzzles
        if (rng.nextFloat() < 0.20f) {
            // A second draw picks the puzzle uniformly from PuzzleType.values(); it happens only
            // when the 20% roll has passed, so failed rolls cost exactly one draw.
            DungeonPuzzleEngine.PuzzleType[] puzzles = DungeonPuzzleEngine.PuzzleType.values();
            DungeonPuzzleEngine.placePuzzle(world, centerX, centerZ, floorY, hx, hz, sy, puzzles[rng.nextInt(puzzles.length)], pal, cpos, rng, layer);
        }

        // 7. Place combat ambush arena
        if (rng.nextFloat() < 0.15f) {
            // 15% roll with no variant draw here; the ambush builder gets rng and the layer and
            // chooses for itself.
            DungeonAmbushEncounterManager.buildAmbushArena(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng, layer);
        }

        // 8. Place dynamic hazard modifiers
        if (rng.nextFloat() < 0.25f) {
            // 25% roll, then a uniform pick over HazardEvent.values() passed to the hazard engine
            // with the palette.
            DungeonDynamicHazardEngine.HazardEvent[] events = DungeonDynamicHazardEngine.HazardEvent.values();
            DungeonDynamicHazardEngine.placeHazardEvent(world, centerX, centerZ, floorY, hx, hz, sy, events[rng.nextInt(events.length)], pal, cpos, rng, layer);
        }

        // 9. Place interactive ARPG shrines
        if (rng.nextFloat() < 0.20f) {
            // 20% roll and a uniform ShrineType pick; unlike the other placers this one receives
            // no height sy.
            DungeonArpgShrinePlacer.ShrineType[] shrines = DungeonArpgShrinePlacer.ShrineType.values();
            DungeonArpgShrinePlacer.placeShrine(world, centerX, centerZ, floorY, hx, hz, shrines[rng.nextInt(shrines.length)], pal, cpos, rng, layer);
        }

        // 10. Place dimensional rifts
        if (rng.nextFloat() < 0.15f) {
            // 15% roll and a uniform RiftType pick; the rift placer receives no palette.
            DungeonDimensionalRiftPlacer.RiftType[] rifts = DungeonDimensionalRiftPlacer.RiftType.values();
            DungeonDimensionalRiftPlacer.placeRift(world, centerX, centerZ, floorY, hx, hz, sy, rifts[rng.nextInt(rifts.length)], cpos, rng, layer);
        }

        // 11. Place trap synergies
        if (rng.nextFloat() < 0.35f) {
            // 35% roll, the most likely optional feature. Here the synergy is passed as an enum
            // constant, while the blueprint path passes a name string to the same-named method.
            DungeonTrapSynergyPlacer.SynergyType[] synergies = DungeonTrapSynergyPlacer.SynergyType.values();
            DungeonTrapSynergyPlacer.SynergyType synergy = synergies[rng.nextInt(synergies.length)];
            DungeonTrapSynergyPlacer.placeSynergy(world, centerX, centerZ, floorY, hx, hz, sy, synergy, cpos, rng, layer);
        }

        // 12. Apply environmental mutators
        if (rng.nextFloat() < 0.30f) {
            // 30% roll and a uniform MutatorType pick; like the synergy, the blueprint path
            // reaches the same placer by name instead.
            DungeonEnvironmentalMutator.MutatorType[] mutators = DungeonEnvironmentalMutator.MutatorType.values();
            DungeonEnvironmentalMutator.MutatorType mutator = mutators[rng.nextInt(mutators.length)];
            DungeonEnvironmentalMutator.applyMutation(world, centerX, centerZ, floorY, hx, hz, sy, mutator, cpos, rng, layer);
        }

        // 13. Deploy Interactive Secrets / Sub-dungeons (30% Sub-dungeon, 45% Generic Vault)
        float secretRoll = rng.nextFloat();
        // One draw splits three ways: below 0.30 a chained sub-dungeon, from 0.30 up to 0.75 a
        // secret vault, and 0.75 or above neither, so a quarter of rooms get no secret. A roll of
        // 0.5, for example, builds the vault.
        if (secretRoll < 0.30f) {
            DungeonSecretSubDungeonPlacer.generateChainedSecretDungeon(world, centerX, centerZ, floorY, hx, hz, pal, cpos, rng, layer);
        } else if (secretRoll < 0.75f) {
            // Builds the ghost door and hidden side chamber described in generateSecretVault,
            // continuing to draw from the same rng.
            generateSecretVault(world, centerX, centerZ, floorY, hx, hz, pal, cpos, rng, layer);
        }

        // 14. Apply atmosphere
        DungeonAtmosphereEngine.applyAtmosphere(world, centerX, centerZ, floorY, hx, hz, sy, cpos, rng, layer);
    }

    /**
     * Overload keyed on a corner origin. It derives the center and floor height, passes cpos as
     * null, and forwards every other argument unchanged, including rng, which the main overload
     * replaces with an unseeded Random when null.
     */
    public static void generateProceduralRoomWithBlueprint(
            class_3218 world,
            class_2338 origin,
            int sizeX, int sizeY, int sizeZ,
            String layoutArchetypeName,
            String centerModuleName,
            String northWall, String eastWall, String westWall,
            String nwCorner, String neCorner, String swCorner, String seCorner,
            String paletteVariant,
            String floorPatternName,
            String ceilingStyleName,
            String trapSynergyName,
            String mutatorName,
            int layer,
            Random rng
    ) {
        // The origin is treated as the low X/Z corner: origin X 100 with sizeX 25 gives centerX
        // 112, and hx 12 later spans 100..124.
        int centerX = origin.method_10263() + sizeX / 2;
        int centerZ = origin.method_10260() + sizeZ / 2;
        // The origin's Y is the foundation layer; the floor itself is written one above at floorY
        // + 1.
        int floorY = origin.method_10264();
        // cpos is null here, so every chunk check and setBlockSafe call below receives null for
        // the chunk position.
        generateProceduralRoomWithBlueprint(world, centerX, centerZ, floorY, sizeX, sizeY, sizeZ, layoutArchetypeName, centerModuleName, northWall, eastWall, westWall, nwCorner, neCorner, swCorner, seCorner, paletteVariant, floorPatternName, ceilingStyleName, trapSynergyName, mutatorName, layer, null, rng);
    }

    /**
     * Builds a room from explicit names instead of a seed. The fixed order is shell, floor
     * pattern, archetype, modular walls and center, ceiling, optional gothic vault, named trap
     * synergy and mutator, and finally doorway clearing, which overwrites whatever earlier steps
     * left in the four door openings. Missing or unknown names fall back to defaults rather than
     * failing.
     */
    public static void generateProceduralRoomWithBlueprint(
            class_5281 world,
            int centerX, int centerZ, int floorY,
            int sizeX, int sizeY, int sizeZ,
            String layoutArchetypeName,
            String centerModuleName,
            String northWall, String eastWall, String westWall,
            String nwCorner, String neCorner, String swCorner, String seCorner,
            String paletteVariant,
            String floorPatternName,
            String ceilingStyleName,
            String trapSynergyName,
            String mutatorName,
            int layer,
            class_1923 cpos,
            Random rng
    ) {
        // A null rng becomes an unseeded Random, so the same blueprint can then give different
        // wall accents, palette picks and trap details on each call.
        if (rng == null) rng = new Random();
        // paletteVariant is matched by substring within the layer's group; an empty or null
        // variant with a non-null rng picks one of five names at random.
        Palette pal = resolvePalette(layer, paletteVariant, rng);

        // Same integer halving as the seeded path: sizeX 25 or 24 both give hx 12.
        int hx = sizeX / 2;
        int hz = sizeZ / 2;
        int sy = sizeY;

        // 1. Build Boundary Shell
        buildBaseShell(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng);

        // 2. Render Floor Pattern
        FloorPattern fp = parseFloorPattern(floorPatternName, FloorPattern.CROSS_TRANSIT);
        // Runs before the archetype, so archetype builders overwrite the pattern wherever they
        // touch the floor layer.
        applyFloorPattern(world, centerX, centerZ, floorY, hx, hz, fp, pal, cpos, rng, layer);

        // 3. Render Core Structural Archetypes
        LayoutArchetype layout = parseLayoutArchetype(layoutArchetypeName, null);
        // The null fallback lets an unknown or missing archetype name be told apart from a real
        // constant.
        if (layout != null) {
            // A recognized archetype is built whether or not a center module is also named.
            buildArchetypeGeometry(world, layout, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng, layer);
        } else if (centerModuleName == null || centerModuleName.isEmpty()) {
            // With neither a recognized archetype nor a center module, the room still gets the
            // sunken colosseum pit. An unknown archetype name combined with a center module builds
            // no archetype at all and leaves the interior to the modular engine.
            buildArchetypeGeometry(world, LayoutArchetype.SUNKEN_COLOSSEUM_ARENA, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng, layer);
        }

        // 4. Render Modular Grid walls & dynamic center modules
        if ((centerModuleName != null && !centerModuleName.isEmpty()) ||
                (northWall != null && !northWall.isEmpty()) ||
                (eastWall != null && !eastWall.isEmpty()) ||
                (westWall != null && !westWall.isEmpty()) ||
                (nwCorner != null && !nwCorner.isEmpty())) {

            // Entered when any of the center, -Z wall, +X wall, -X wall or NW-corner strings is
            // non-empty; the other corner strings are parsed only inside this call. Missing or
            // unknown walls default to GATEWAY_ARCH, each corner to its own listed type, and the
            // center type to null.
            DungeonModularGridEngine.buildModularChamberFromBlueprint(
                    world, centerX, centerZ, floorY, hx, hz, sy,
                    DungeonModularGridEngine.parseCenterType(centerModuleName, null),
                    DungeonModularGridEngine.parseWallType(northWall, DungeonModularGridEngine.WallType.GATEWAY_ARCH),
                    DungeonModularGridEngine.parseWallType(eastWall, DungeonModularGridEngine.WallType.GATEWAY_ARCH),
                    DungeonModularGridEngine.parseWallType(westWall, DungeonModularGridEngine.WallType.GATEWAY_ARCH),
                    DungeonModularGridEngine.parseCornerType(nwCorner, DungeonModularGridEngine.CornerType.SPIRAL_STAIR_TURRET),
                    DungeonModularGridEngine.parseCornerType(neCorner, DungeonModularGridEngine.CornerType.WATCH_POST),
                    DungeonModularGridEngine.parseCornerType(swCorner, DungeonModularGridEngine.CornerType.BRAZIER_FONT),
                    DungeonModularGridEngine.parseCornerType(seCorner, DungeonModularGridEngine.CornerType.HANGING_CAGE),
                    pal, cpos, rng, layer
            );
        }

        // 5. Render Ceiling Style
        CeilingStyle cs = parseCeilingStyle(ceilingStyleName, CeilingStyle.FLAT_COFFERED);
        // The ceiling comes after walls and modules, so its writes near floorY + sy win over
        // theirs.
        applyCeilingStyle(world, centerX, centerZ, floorY, hx, hz, sy, cs, pal, cpos, rng, layer);

        // 6. Build Gothic override if specifically requested
        if (cs == CeilingStyle.GOTHIC_RIBBED_VAULT && sy >= 12) {
            // applyCeilingStyle has already routed GOTHIC_RIBBED_VAULT to this builder with no
            // height test; this call adds a second pass only when sy is at least 12.
            DungeonGothicVaultEngine.buildGothicRibbedVault(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng);
        }

        // 7. Render Trap Synergies / Mutators
        if (trapSynergyName != null && !trapSynergyName.isEmpty()) {
            // The name goes to the string overload of placeSynergy; an empty or null name skips
            // the step without touching rng.
            DungeonTrapSynergyPlacer.placeSynergy(world, centerX, centerZ, floorY, hx, hz, sy, trapSynergyName, cpos, rng, layer);
        }
        // Same pattern for the mutator: only a non-empty name reaches applyMutation, after the
        // trap synergy has been placed.
        if (mutatorName != null && !mutatorName.isEmpty()) {
            // The mutator runs last among content steps, just before the doorways are reopened.
            DungeonEnvironmentalMutator.applyMutation(world, centerX, centerZ, floorY, hx, hz, sy, mutatorName, cpos, rng, layer);
        }

        // 8. Ensure clean cardinal doorways across all edges
        ensureCardinalDoorwaysOpen(world, centerX, centerZ, floorY, hx, hz, pal, cpos);
    }

    /**
     * Reopens all four cardinal doorways, three wide and two deep: the wall ring itself and the
     * ring just inside. Each of the 24 columns gets a floor block at floorY + 1 and air from
     * floorY + 2 to floorY + 5, matching the 4-high openings buildBaseShell leaves. Running this
     * last means blocks placed there by builders, modules or mutators are replaced.
     */
    public static void ensureCardinalDoorwaysOpen(class_5281 world, int cx, int cz, int floorY, int hx, int hz, Palette pal, class_1923 cpos) {
        // One mutable position is reused for every write and repositioned before each setBlockSafe
        // call.
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2680 air = class_2246.field_10124.method_9564();
        // With no palette the sill uses a fixed block, the same one the default layer-1 palette
        // uses for its floor.
        class_2680 floor = pal != null ? pal.floorTransit() : class_2246.field_10056.method_9564();

        // Open the walls at the Z edges
        for (int dx = -1; dx <= 1; dx++) {
            // step 0 targets the wall ring and step 1 the ring just inside it, so both layers of a
            // doorway are cleared.
            for (int step = 0; step <= 1; step++) {
                // With cz 0 and hz 12, step 0 opens z = -12 and z = 12, and step 1 opens z = -11
                // and z = 11, each across x = cx - 1 .. cx + 1.
                int nz = cz - hz + step;
                int sz = cz + hz - step;
                // Doorway floor
                p.method_10103(cx + dx, floorY + 1, nz);
                // The sill is written before the air above it, at the same height buildBaseShell
                // uses for the floor.
                LabyrinthWorldgenUtil.setBlockSafe(world, p, floor, cpos);
                p.method_10103(cx + dx, floorY + 1, sz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, floor, cpos);
                // Clear entries
                for (int y = 2; y <= 5; y++) {
                    // Air from floorY + 2 to floorY + 5 gives the same four-block opening height
                    // the shell uses, independent of sy.
                    p.method_10103(cx + dx, floorY + y, nz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos);
                    p.method_10103(cx + dx, floorY + y, sz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos);
                }
            }
        }

        // Open the walls at the X edges
        for (int dz = -1; dz <= 1; dz++) {
            // Mirror of the pass above for the X walls, at x = cx - hx + step and cx + hx - step
            // across cz - 1 .. cz + 1.
            for (int step = 0; step <= 1; step++) {
                int wx = cx - hx + step;
                int ex = cx + hx - step;
                // Doorway floor
                p.method_10103(wx, floorY + 1, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, floor, cpos);
                p.method_10103(ex, floorY + 1, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, floor, cpos);
                // Clear entries
                for (int y = 2; y <= 5; y++) {
                    p.method_10103(wx, floorY + y, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos);
                    p.method_10103(ex, floorY + y, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos);
                }
            }
        }
    }

    /**
     * Case-insensitive exact match on the constant name, with no trimming:
     * "sunken_colosseum_arena" matches, while " SUNKEN_COLOSSEUM_ARENA" with a leading space
     * returns fallback. Null, empty and unknown names all give fallback, which may itself be null.
     */
    public static LayoutArchetype parseLayoutArchetype(String name, LayoutArchetype fallback) {
        if (name == null || name.isEmpty()) return fallback;
        for (LayoutArchetype la : LayoutArchetype.values()) {
            if (la.name().equalsIgnoreCase(name)) return la;
        }
        return fallback;
    }

    /**
     * Same matching rule as parseLayoutArchetype, so "radial_ring" resolves to RADIAL_RING and a
     * misspelling yields fallback.
     */
    public static FloorPattern parseFloorPattern(String name, FloorPattern fallback) {
        if (name == null || name.isEmpty()) return fallback;
        for (FloorPattern fp : FloorPattern.values()) {
            if (fp.name().equalsIgnoreCase(name)) return fp;
        }
        return fallback;
    }

    /**
     * Same matching rule: "stepped_dome" resolves to STEPPED_DOME, anything unknown yields
     * fallback.
     */
    public static CeilingStyle parseCeilingStyle(String name, CeilingStyle fallback) {
        if (name == null || name.isEmpty()) return fallback;
        for (CeilingStyle cs : CeilingStyle.values()) {
            if (cs.name().equalsIgnoreCase(name)) return cs;
        }
        return fallback;
    }

    /**
     * Rewrites the interior floor layer at floorY + 1, one block in from the walls on every side,
     * and never touches the wall ring. A few patterns also write floorY (CANAL_TRENCH,
     * GLASS_OVER_HAZARD) or floorY + 2 (STEPPED_BORDER). pal is read by every pattern, so it must
     * be non-null; rng is used only by CRACKED_RUIN and may be null.
     */
    public static void applyFloorPattern(class_5281 world, int cx, int cz, int floorY, int hx, int hz, FloorPattern pattern, Palette pal, class_1923 cpos, Random rng, int layer) {
        // A null pattern is treated as CROSS_TRANSIT, the same default the blueprint parser uses.
        if (pattern == null) pattern = FloorPattern.CROSS_TRANSIT;
        class_2338.class_2339 p = new class_2338.class_2339();

        // dx and dz are offsets from the center; with hx 12 they run -11..11, so columns at |dx|
        // == 12, the walls, are never written.
        for (int dx = -hx + 1; dx <= hx - 1; dx++) {
            for (int dz = -hz + 1; dz <= hz - 1; dz++) {
                int wx = cx + dx;
                int wz = cz + dz;
                // The skip happens before any draw, so CRACKED_RUIN draws once per column
                // isInsideChunk accepts and the draw count depends on cpos.
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;

                // p starts on the floor layer for each column; cases that write a second layer
                // move p afterwards, and the next column resets it here.
                p.method_10103(wx, floorY + 1, wz);
                class_2680 st;
                switch (pattern) {
                    case CHECKERED -> {
                        // Java's % keeps the sign, so odd sums give 1 or -1 and even sums give 0;
                        // parity still alternates across the center. For example (-1, 0) gives -1
                        // and takes floorBorder, while (0, 0) takes floor.
                        st = ((dx + dz) % 2 == 0) ? pal.floor() : pal.floorBorder();
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, st, cpos);
                    }
                    case RADIAL_RING -> {
                        // Rings alternate by rounded Euclidean distance: (3, 4) is 5, odd, so
                        // floorBorder; (1, 1) is about 1.41, rounds to 1, also floorBorder; the
                        // center is 0 and takes floor.
                        int dist = (int) Math.round(Math.sqrt(dx * dx + dz * dz));
                        st = (dist % 2 == 0) ? pal.floor() : pal.floorBorder();
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, st, cpos);
                    }
                    case CROSS_TRANSIT -> {
                        // Transit wins over border, so the 3-wide cross keeps floorTransit where
                        // it meets the border band. With hx 12 the band covers |dx| 10 and 11, one
                        // ring wider than buildBaseShell's border, which starts at 11.
                        boolean isBorder = (Math.abs(dx) >= hx - 2 || Math.abs(dz) >= hz - 2);
                        boolean isTransit = (Math.abs(dx) <= 1 || Math.abs(dz) <= 1);
                        st = isTransit ? pal.floorTransit() : (isBorder ? pal.floorBorder() : pal.floor());
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, st, cpos);
                    }
                    case CRACKED_RUIN -> {
                        float roll = rng != null ? rng.nextFloat() : 0.5f;
                        // Thresholds on one roll: below 0.25 the first fixed block (25%), from
                        // 0.25 up to 0.35 the second (10%), otherwise pal.floor (65%). A null rng
                        // uses 0.5, so every column gets pal.floor.
                        st = roll < 0.25f ? class_2246.field_10416.method_9564()
                                : roll < 0.35f ? class_2246.field_10445.method_9564()
                                : pal.floor();
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, st, cpos);
                    }
                    case CANAL_TRENCH -> {
                        // The canal is a one-wide cross along both axes through the center; its
                        // block is chosen by layer >= 3.
                        boolean isCanal = (dx == 0 || dz == 0);
                        if (isCanal) {
                            class_2248 canalBlock = layer >= 3 ? class_2246.field_10164 : class_2246.field_10382;
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, canalBlock.method_9564(), cpos);
                            // p moves down to floorY so the canal block rests on floorBorder
                            // instead of the shell's foundation block.
                            p.method_10103(wx, floorY, wz);
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorBorder(), cpos);
                        } else {
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floor(), cpos);
                        }
                    }
                    case RUNIC_INLAY -> {
                        // Marks a diamond of Manhattan radius 5 plus both full diagonals: (2, 3)
                        // and (5, 0) lie on the diamond, (4, -4) on a diagonal, and the center
                        // counts too since |0| == |0|.
                        boolean isRune = (Math.abs(dx) + Math.abs(dz) == 5) || (Math.abs(dx) == Math.abs(dz));
                        st = isRune ? pal.wallAccent() : pal.floor();
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, st, cpos);
                    }
                    case GLASS_OVER_HAZARD -> {
                        // A 7 x 7 pane centered on the room, |dx| and |dz| up to 3; the pane block
                        // takes the floor layer and the hazard goes directly beneath it.
                        if (Math.abs(dx) <= 3 && Math.abs(dz) <= 3) {
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_27115.method_9564(), cpos);
                            p.method_10103(wx, floorY, wz);
                            // layer >= 3 uses one fixed block; lower layers look up the mod's
                            // iron_floor_spikes and fall back to a fixed block through
                            // getModBlock.
                            class_2248 hazard = layer >= 3 ? class_2246.field_10164 : getModBlock("iron_floor_spikes", class_2246.field_28048);
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, hazard.method_9564(), cpos);
                        } else {
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floor(), cpos);
                        }
                    }
                    case PILLAR_GRID -> {
                        // Negative multiples of 4 also give 0 under %, so pedestals sit at dx and
                        // dz in -8, -4, 0, 4, 8; with hx 12 that is a 5 x 5 grid of 25
                        // pillarCapital blocks including the center.
                        boolean isPedestal = (dx % 4 == 0 && dz % 4 == 0);
                        st = isPedestal ? pal.pillarCapital() : pal.floor();
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, st, cpos);
                    }
                    case STEPPED_BORDER -> {
                        // The outer band, two rings wide, gets floorBorder one block up at floorY
                        // + 2 as a raised ledge, with the floor layer beneath left as the shell
                        // built it; only inner columns rewrite floorY + 1.
                        boolean isOuter = (Math.abs(dx) >= hx - 2 || Math.abs(dz) >= hz - 2);
                        if (isOuter) {
                            p.method_10103(wx, floorY + 2, wz);
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorBorder(), cpos);
                        } else {
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floor(), cpos);
                        }
                    }
                    case SPIRAL_INLAY -> {
                        // theta is atan2 shifted into 0..2pi, and val = floor(r - theta / pi)
                        // numbers the band, so each full turn advances two bands and the stripes
                        // wind outward.
                        double r = Math.sqrt(dx * dx + dz * dz);
                        double theta = Math.atan2(dz, dx) + Math.PI;
                        int val = (int) Math.floor(r - (theta / (2 * Math.PI)) * 2);
                        // For (2, 0): r 2, theta pi, val 1, odd, so floor. At the center r 0 and
                        // theta pi give val -1, whose % 2 is -1, also floor; even values, negative
                        // ones included, take floorBorder.
                        st = (val % 2 == 0) ? pal.floorBorder() : pal.floor();
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, st, cpos);
                    }
                }
            }
        }
    }

    /**
     * Draws one ceiling style over the shell, mostly in the ceiling layer at floorY + sy - 1 and
     * the cap at floorY + sy; some styles hang blocks lower and STEPPED_DOME raises the roof above
     * the cap. Loops use the same interior ranges as applyFloorPattern or narrower ones, and skip
     * columns isInsideChunk rejects. pal must be non-null for the styles that read it; rng is only
     * passed on to the gothic vault.
     */
    public static void applyCeilingStyle(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, CeilingStyle style, Palette pal, class_1923 cpos, Random rng, int layer) {
        // A null style is treated as FLAT_COFFERED, matching the blueprint default.
        if (style == null) style = CeilingStyle.FLAT_COFFERED;
        class_2338.class_2339 p = new class_2338.class_2339();

        switch (style) {
            case FLAT_COFFERED -> {
                for (int dx = -hx + 1; dx <= hx - 1; dx++) {
                    for (int dz = -hz + 1; dz <= hz - 1; dz++) {
                        int wx = cx + dx;
                        int wz = cz + dz;
                        if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                        // Beams fall where dx or dz is a multiple of 4; with hx 12 that is -8, -4,
                        // 0, 4, 8 on each axis.
                        boolean isBeam = (dx % 4 == 0 || dz % 4 == 0);
                        // Non-beam cells in the shell's ceiling layer become air, each one a
                        // one-block coffer recess.
                        p.method_10103(wx, floorY + sy - 1, wz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, isBeam ? pal.wallAccent() : class_2246.field_10124.method_9564(), cpos);
                        // The layer above is set to pal.ceiling on every interior column,
                        // replacing the shell's cap and closing each coffer from above.
                        p.method_10103(wx, floorY + sy, wz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.ceiling(), cpos);
                    }
                }
            }
            // Delegated entirely, with no height test here.
            case GOTHIC_RIBBED_VAULT -> DungeonGothicVaultEngine.buildGothicRibbedVault(world, cx, cz, floorY, hx, hz, sy, pal, cpos, rng);
            case STEPPED_DOME -> {
                for (int dx = -hx + 1; dx <= hx - 1; dx++) {
                    for (int dz = -hz + 1; dz <= hz - 1; dz++) {
                        int wx = cx + dx;
                        int wz = cz + dz;
                        if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                        double dist = Math.sqrt(dx * dx + dz * dz);
                        // Elevation by distance from the center: under 2.5 rises 3, under 4.5
                        // rises 2, under 6.5 rises 1, otherwise 0. At distance 3, for example, the
                        // cells at floorY + sy - 1 and floorY + sy become air and the dome block
                        // goes at floorY + sy + 1, above the shell's cap.
                        int elevation = dist < 2.5 ? 3 : (dist < 4.5 ? 2 : (dist < 6.5 ? 1 : 0));
                        // Clears elevation blocks upward from the ceiling layer; with elevation 0
                        // nothing is cleared and the ceiling layer itself is rewritten below.
                        for (int y = 0; y < elevation; y++) {
                            p.method_10103(wx, floorY + sy - 1 + y, wz);
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                        }
                        p.method_10103(wx, floorY + sy - 1 + elevation, wz);
                        // Columns closer than 2.0 get a fixed block instead of pal.ceiling; all of
                        // them have elevation 3, so it lands at floorY + sy + 2.
                        class_2680 domeBlock = dist < 2.0 ? class_2246.field_10174.method_9564() : pal.ceiling();
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, domeBlock, cpos);
                    }
                }
            }
            case HANGING_CHAINS -> {
                // Anchors fall on every third offset from -hx + 2; with hx 12 that is -10, -7, -4,
                // -1, 2, 5, 8 on each axis, 49 anchors, not symmetric about the center.
                for (int dx = -hx + 2; dx <= hx - 2; dx += 3) {
                    for (int dz = -hz + 2; dz <= hz - 2; dz += 3) {
                        int wx = cx + dx;
                        int wz = cz + dz;
                        if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                        // Length 3..6 from a fixed hash of the position, so a room always hangs
                        // the same lengths: (-10, -10) gives -200 % 4 = 0 and length 3, while (-7,
                        // -10) gives -179 % 4 = -3, folded by abs to 3, and length 6.
                        int chainLen = 3 + Math.abs((dx * 7 + dz * 13) % 4);
                        // The chain starts at floorY + sy - 1, replacing the shell's ceiling block
                        // there, and runs down chainLen blocks.
                        for (int y = 1; y <= chainLen; y++) {
                            p.method_10103(wx, floorY + sy - y, wz);
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23985.method_9564(), cpos);
                        }
                        p.method_10103(wx, floorY + sy - chainLen - 1, wz);
                        // The lamp hangs one below the last link; layer >= 3 selects the other
                        // lamp block.
                        class_2680 lamp = layer >= 3 ? class_2246.field_22110.method_9564() : class_2246.field_16541.method_9564();
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, lamp, cpos);
                    }
                }
            }
            case STALACTITE_CAVERN -> {
                for (int dx = -hx + 2; dx <= hx - 2; dx++) {
                    for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                        int wx = cx + dx;
                        int wz = cz + dz;
                        if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                        // 31 and 17 are both 3 mod 7, so the test passes exactly where dx + dz is
                        // a multiple of 7, as at (0, 0), (1, -1) and (3, 4), giving diagonal
                        // stripes of hanging points.
                        if (Math.abs((dx * 31 + dz * 17) % 7) == 0) {
                            // Each hanging point gets one block at floorY + sy - 2, directly under
                            // the ceiling layer.
                            p.method_10103(wx, floorY + sy - 2, wz);
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_28048.method_9564(), cpos);
                        }
                    }
                }
            }
            case TIMBER_RAFTERS -> {
                // Rafters run along X at every fourth Z from -hz + 2; with hz 12 they sit at dz
                // -10, -6, -2, 2, 6, 10 and span the whole interior width.
                for (int dz = -hz + 2; dz <= hz - 2; dz += 4) {
                    for (int dx = -hx + 1; dx <= hx - 1; dx++) {
                        int wx = cx + dx;
                        int wz = cz + dz;
                        if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                        // Rafters hang one below the ceiling layer, at floorY + sy - 2.
                        p.method_10103(wx, floorY + sy - 2, wz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10010.method_9564(), cpos);
                        // Only the center column of each rafter gets a second block beneath it at
                        // floorY + sy - 3.
                        if (dx == 0) {
                            p.method_10103(wx, floorY + sy - 3, wz);
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_16541.method_9564(), cpos);
                        }
                    }
                }
            }
            case OPEN_CHASM_BEAMS -> {
                for (int dx = -hx + 1; dx <= hx - 1; dx++) {
                    for (int dz = -hz + 1; dz <= hz - 1; dz++) {
                        int wx = cx + dx;
                        int wz = cz + dz;
                        if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                        // Like FLAT_COFFERED but on a grid of 5 and only in the ceiling layer:
                        // non-beam cells become air, exposing the shell's cap, which is left in
                        // place. With hx 12, beams fall at -10, -5, 0, 5, 10.
                        boolean isBeam = (dx % 5 == 0 || dz % 5 == 0);
                        p.method_10103(wx, floorY + sy - 1, wz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, isBeam ? class_2246.field_23873.method_9564() : class_2246.field_10124.method_9564(), cpos);
                    }
                }
            }
            case INVERTED_ARCHES -> {
                for (int dx = -hx + 1; dx <= hx - 1; dx++) {
                    for (int dz = -hz + 1; dz <= hz - 1; dz++) {
                        int wx = cx + dx;
                        int wz = cz + dz;
                        if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                        // Simulating inverted arch aesthetics using diagonal supports
                        boolean isRib = (Math.abs(dx) == Math.abs(dz) || dx == 0 || dz == 0);
                        if (isRib) {
                            // Rib cells are both diagonals and both axes. distFromEdge is the
                            // distance to the nearer wall, and the drop is that distance capped at
                            // 3.
                            int distFromEdge = Math.min(hx - Math.abs(dx), hz - Math.abs(dz));
                            int drop = Math.min(3, distFromEdge);
                            // The rib block sits at floorY + sy - 1 - drop: with hx = hz = 12,
                            // (11, 11) drops 1 to floorY + sy - 2 and the center drops 3 to floorY
                            // + sy - 4, so ribs hang lowest over the middle and rise toward the
                            // walls under the untouched ceiling.
                            p.method_10103(wx, floorY + sy - 1 - drop, wz);
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.wallAccent(), cpos);
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the room's Palette in two stages. An empty variant is first replaced by one of five
     * names for the layer. The layer then selects a group, and substring tests on the variant pick
     * a palette within it, with the group default when nothing matches. Layers other than 2..5,
     * including 0, 1 and any larger value, use the default group. Each result calls getModBlock
     * twice, so the door and switch fall back to fixed blocks when the mod entries are absent.
     */
    public static Palette resolvePalette(int layer, String variantName, Random rng) {
        // Upper-casing with the root locale lets "l2_lush_azalea" or just "lush_azalea" match;
        // null becomes the empty string.
        String v = (variantName != null) ? variantName.toUpperCase(Locale.ROOT) : "";
        // Only an empty variant with a non-null rng triggers a draw; with a null rng, v stays
        // empty and the group default is returned without touching any Random.
        if (v.isEmpty() && rng != null) {
            String[] variants = switch (layer) {
                case 2 -> new String[] { "L2_OVERGROWN_MOSSY", "L2_LUSH_AZALEA", "L2_DRIPSTONE_CAVERN", "L2_AMETHYST_GEODE", "L2_FUNGAL_BOG" };
                case 3 -> new String[] { "L3_DEEPSLATE_CITADEL", "L3_INFERNAL_MAGMA", "L3_INDUSTRIAL_FOUNDRY", "L3_SOUL_FORGE", "L3_MOLTEN_BASALT" };
                case 4 -> new String[] { "L4_SCULK_ABYSSAL", "L4_BONE_OSSUARY", "L4_PRISMARINE_DROWNED", "L4_DARK_ECHO", "L4_WEEPING_VOID" };
                case 5 -> new String[] { "L5_SOVEREIGN_ALETHIOS", "L5_VOID_OBSIDIAN", "L5_COSMIC_RIFT", "L5_CRIMSON_RUIN", "L5_BEDROCK_OUBLIETTE" };
                default -> new String[] { "L1_BASTION_CLASSIC", "L1_ROYAL_GILDED", "L1_COBBLESTONE_KEEP", "L1_MARBLE_BASILICA", "L1_WEATHERED_SCRIPTORIUM" };
            };
            // The first name in each list has no matching branch below, so drawing index 0, such
            // as L2_OVERGROWN_MOSSY, yields that layer's default palette, as does any unrecognized
            // name.
            v = variants[rng.nextInt(variants.length)];
        }

        // The layer, not the variant's prefix, chooses the group: passing L3_SOUL_FORGE with layer
        // 2 matches none of layer 2's tests and returns layer 2's default.
        switch (layer) {
            case 2 -> {
                // contains accepts any string holding the key, and tests run in order, so a name
                // holding two keys takes the earlier branch.
                if (v.contains("LUSH_AZALEA")) {
                    // Arguments follow Palette's component order: floor, floorBorder,
                    // floorTransit, wallPrimary, wallAccent, pillarCore, pillarCapital, ceiling,
                    // ceilingStairs, then the ghost door and switch blocks.
                    return new Palette(
                            class_2246.field_28681.method_9564(), class_2246.field_10460.method_9564(), class_2246.field_28685.method_9564(),
                            class_2246.field_28681.method_9564(), class_2246.field_28679.method_9564(),
                            class_2246.field_10431.method_9564(), class_2246.field_28680.method_9564(), class_2246.field_28681.method_9564(), class_2246.field_10563.method_9564(),
                            getModBlock("ghost_mossy_stone_bricks", class_2246.field_10065),
                            getModBlock("secret_torch_lever", class_2246.field_10099)
                    );
                } else if (v.contains("DRIPSTONE_CAVERN")) {
                    return new Palette(
                            class_2246.field_28049.method_9564(), class_2246.field_10415.method_9564(), class_2246.field_10123.method_9564(),
                            class_2246.field_28049.method_9564(), class_2246.field_28048.method_9564(),
                            class_2246.field_27165.method_9564(), class_2246.field_10415.method_9564(), class_2246.field_28049.method_9564(), class_2246.field_28889.method_9564(),
                            getModBlock("ghost_mossy_stone_bricks", class_2246.field_10065),
                            getModBlock("secret_torch_lever", class_2246.field_10099)
                    );
                } else if (v.contains("AMETHYST_GEODE")) {
                    return new Palette(
                            class_2246.field_27114.method_9564(), class_2246.field_29032.method_9564(), class_2246.field_27165.method_9564(),
                            class_2246.field_27159.method_9564(), class_2246.field_27115.method_9564(),
                            class_2246.field_27114.method_9564(), class_2246.field_27161.method_9564(), class_2246.field_29032.method_9564(), class_2246.field_28901.method_9564(),
                            getModBlock("ghost_mossy_stone_bricks", class_2246.field_10065),
                            getModBlock("secret_torch_lever", class_2246.field_10099)
                    );
                } else if (v.contains("FUNGAL_BOG")) {
                    return new Palette(
                            class_2246.field_37576.method_9564(), class_2246.field_37556.method_9564(), class_2246.field_37546.method_9564(),
                            class_2246.field_37557.method_9564(), class_2246.field_10580.method_9564(),
                            class_2246.field_37545.method_9564(), class_2246.field_37556.method_9564(), class_2246.field_37576.method_9564(), class_2246.field_37561.method_9564(),
                            getModBlock("ghost_mossy_stone_bricks", class_2246.field_10065),
                            getModBlock("secret_torch_lever", class_2246.field_10099)
                    );
                }
                // Layer 2 default, returned for L2_OVERGROWN_MOSSY and any unmatched variant;
                // every layer-2 palette uses the ghost_mossy_stone_bricks door and the
                // secret_torch_lever switch.
                return new Palette(
                        class_2246.field_27165.method_9564(), class_2246.field_37557.method_9564(), class_2246.field_10467.method_9564(),
                        class_2246.field_28049.method_9564(), class_2246.field_28681.method_9564(),
                        class_2246.field_27165.method_9564(), class_2246.field_37567.method_9564(), class_2246.field_27165.method_9564(), class_2246.field_37558.method_9564(),
                        getModBlock("ghost_mossy_stone_bricks", class_2246.field_10065),
                        getModBlock("secret_torch_lever", class_2246.field_10099)
                );
            }
            // Layer 3 group; SOUL_FORGE alone uses the secret_soul_lantern_switch name, the others
            // the secret_soul_torch_lever, and all use ghost_deepslate for the door.
            case 3 -> {
                if (v.contains("INFERNAL_MAGMA")) {
                    return new Palette(
                            class_2246.field_10092.method_9564(), class_2246.field_10266.method_9564(), class_2246.field_9986.method_9564(),
                            class_2246.field_22091.method_9564(), class_2246.field_23151.method_9564(),
                            class_2246.field_10266.method_9564(), class_2246.field_10092.method_9564(), class_2246.field_10266.method_9564(), class_2246.field_10159.method_9564(),
                            getModBlock("ghost_deepslate", class_2246.field_28900),
                            getModBlock("secret_soul_torch_lever", class_2246.field_22093)
                    );
                } else if (v.contains("INDUSTRIAL_FOUNDRY")) {
                    return new Palette(
                            class_2246.field_29032.method_9564(), class_2246.field_28892.method_9564(), class_2246.field_10360.method_9564(),
                            class_2246.field_28896.method_9564(), class_2246.field_16333.method_9564(),
                            class_2246.field_10085.method_9564(), class_2246.field_27124.method_9564(), class_2246.field_28892.method_9564(), class_2246.field_28897.method_9564(),
                            getModBlock("ghost_deepslate", class_2246.field_28900),
                            getModBlock("secret_soul_torch_lever", class_2246.field_22093)
                    );
                } else if (v.contains("SOUL_FORGE")) {
                    return new Palette(
                            class_2246.field_22090.method_9564(), class_2246.field_23873.method_9564(), class_2246.field_10114.method_9564(),
                            class_2246.field_23869.method_9564(), class_2246.field_23866.method_9564(),
                            class_2246.field_22091.method_9564(), class_2246.field_22110.method_9564(), class_2246.field_23873.method_9564(), class_2246.field_23878.method_9564(),
                            getModBlock("ghost_deepslate", class_2246.field_28900),
                            getModBlock("secret_soul_lantern_switch", class_2246.field_22110)
                    );
                } else if (v.contains("MOLTEN_BASALT")) {
                    return new Palette(
                            class_2246.field_23151.method_9564(), class_2246.field_29032.method_9564(), class_2246.field_10092.method_9564(),
                            class_2246.field_22091.method_9564(), class_2246.field_10540.method_9564(),
                            class_2246.field_10297.method_9564(), class_2246.field_10092.method_9564(), class_2246.field_29032.method_9564(), class_2246.field_28901.method_9564(),
                            getModBlock("ghost_deepslate", class_2246.field_28900),
                            getModBlock("secret_soul_torch_lever", class_2246.field_22093)
                    );
                }
                // Layer 3 default, returned for L3_DEEPSLATE_CITADEL and any unmatched variant.
                return new Palette(
                        class_2246.field_28896.method_9564(), class_2246.field_23874.method_9564(), class_2246.field_28904.method_9564(),
                        class_2246.field_28900.method_9564(), class_2246.field_22091.method_9564(),
                        class_2246.field_28904.method_9564(), class_2246.field_23873.method_9564(), class_2246.field_23873.method_9564(), class_2246.field_28901.method_9564(),
                        getModBlock("ghost_deepslate", class_2246.field_28900),
                        getModBlock("secret_soul_torch_lever", class_2246.field_22093)
                );
            }
            // Layer 4 group; only WEEPING_VOID swaps to the ghost_crying_obsidian door and lantern
            // switch, while the rest use ghost_dark_prismarine with the soul torch lever.
            case 4 -> {
                if (v.contains("BONE_OSSUARY")) {
                    return new Palette(
                            class_2246.field_10166.method_9564(), class_2246.field_27114.method_9564(), class_2246.field_10467.method_9564(),
                            class_2246.field_10166.method_9564(), class_2246.field_28896.method_9564(),
                            class_2246.field_10166.method_9564(), class_2246.field_27114.method_9564(), class_2246.field_10166.method_9564(), class_2246.field_28897.method_9564(),
                            getModBlock("ghost_dark_prismarine", class_2246.field_10297),
                            getModBlock("secret_soul_torch_lever", class_2246.field_22093)
                    );
                } else if (v.contains("PRISMARINE_DROWNED")) {
                    return new Palette(
                            class_2246.field_10297.method_9564(), class_2246.field_10006.method_9564(), class_2246.field_10174.method_9564(),
                            class_2246.field_10135.method_9564(), class_2246.field_10297.method_9564(),
                            class_2246.field_10135.method_9564(), class_2246.field_10174.method_9564(), class_2246.field_10297.method_9564(), class_2246.field_10190.method_9564(),
                            getModBlock("ghost_dark_prismarine", class_2246.field_10297),
                            getModBlock("secret_soul_torch_lever", class_2246.field_22093)
                    );
                } else if (v.contains("DARK_ECHO")) {
                    return new Palette(
                            class_2246.field_28900.method_9564(), class_2246.field_38420.method_9564(), class_2246.field_27115.method_9564(),
                            class_2246.field_23873.method_9564(), class_2246.field_37571.method_9564(),
                            class_2246.field_38420.method_9564(), class_2246.field_10540.method_9564(), class_2246.field_28900.method_9564(), class_2246.field_28901.method_9564(),
                            getModBlock("ghost_dark_prismarine", class_2246.field_10297),
                            getModBlock("secret_soul_torch_lever", class_2246.field_22093)
                    );
                } else if (v.contains("WEEPING_VOID")) {
                    return new Palette(
                            class_2246.field_22423.method_9564(), class_2246.field_10458.method_9564(), class_2246.field_10462.method_9564(),
                            class_2246.field_10540.method_9564(), class_2246.field_10286.method_9564(),
                            class_2246.field_22423.method_9564(), class_2246.field_10471.method_9564(), class_2246.field_10540.method_9564(), class_2246.field_28897.method_9564(),
                            getModBlock("ghost_crying_obsidian", class_2246.field_22423),
                            getModBlock("secret_soul_lantern_switch", class_2246.field_22110)
                    );
                }
                // Layer 4 default, returned for L4_SCULK_ABYSSAL and any unmatched variant.
                return new Palette(
                        class_2246.field_37568.method_9564(), class_2246.field_10297.method_9564(), class_2246.field_10166.method_9564(),
                        class_2246.field_28896.method_9564(), class_2246.field_37570.method_9564(),
                        class_2246.field_10166.method_9564(), class_2246.field_27114.method_9564(), class_2246.field_10297.method_9564(), class_2246.field_28897.method_9564(),
                        getModBlock("ghost_dark_prismarine", class_2246.field_10297),
                        getModBlock("secret_soul_torch_lever", class_2246.field_22093)
                );
            }
            // Layer 5 group; every palette in it, the default included, uses the
            // ghost_crying_obsidian door and the secret_soul_lantern_switch.
            case 5 -> {
                if (v.contains("VOID_OBSIDIAN")) {
                    return new Palette(
                            class_2246.field_10540.method_9564(), class_2246.field_22423.method_9564(), class_2246.field_23152.method_9564(),
                            class_2246.field_10540.method_9564(), class_2246.field_9987.method_9564(),
                            class_2246.field_22423.method_9564(), class_2246.field_10471.method_9564(), class_2246.field_10540.method_9564(), class_2246.field_23878.method_9564(),
                            getModBlock("ghost_crying_obsidian", class_2246.field_22423),
                            getModBlock("secret_soul_lantern_switch", class_2246.field_22110)
                    );
                } else if (v.contains("COSMIC_RIFT")) {
                    return new Palette(
                            class_2246.field_10286.method_9564(), class_2246.field_10462.method_9564(), class_2246.field_22423.method_9564(),
                            class_2246.field_10505.method_9564(), class_2246.field_27159.method_9564(),
                            class_2246.field_10462.method_9564(), class_2246.field_27159.method_9564(), class_2246.field_10286.method_9564(), class_2246.field_9992.method_9564(),
                            getModBlock("ghost_crying_obsidian", class_2246.field_22423),
                            getModBlock("secret_soul_lantern_switch", class_2246.field_22110)
                    );
                } else if (v.contains("CRIMSON_RUIN")) {
                    return new Palette(
                            class_2246.field_10515.method_9564(), class_2246.field_22118.method_9564(), class_2246.field_23866.method_9564(),
                            class_2246.field_10266.method_9564(), class_2246.field_10092.method_9564(),
                            class_2246.field_22118.method_9564(), class_2246.field_22122.method_9564(), class_2246.field_10266.method_9564(), class_2246.field_10159.method_9564(),
                            getModBlock("ghost_crying_obsidian", class_2246.field_22423),
                            getModBlock("secret_soul_lantern_switch", class_2246.field_22110)
                    );
                } else if (v.contains("BEDROCK_OUBLIETTE")) {
                    return new Palette(
                            class_2246.field_9987.method_9564(), class_2246.field_38420.method_9564(), class_2246.field_28892.method_9564(),
                            class_2246.field_38420.method_9564(), class_2246.field_10576.method_9564(),
                            class_2246.field_38420.method_9564(), class_2246.field_28904.method_9564(), class_2246.field_9987.method_9564(), class_2246.field_28897.method_9564(),
                            getModBlock("ghost_crying_obsidian", class_2246.field_22423),
                            getModBlock("secret_soul_lantern_switch", class_2246.field_22110)
                    );
                }
                // Layer 5 default, returned for L5_SOVEREIGN_ALETHIOS and any unmatched variant.
                return new Palette(
                        class_2246.field_23880.method_9564(), class_2246.field_23873.method_9564(), class_2246.field_23876.method_9564(),
                        class_2246.field_23874.method_9564(), class_2246.field_22423.method_9564(),
                        class_2246.field_22423.method_9564(), class_2246.field_23876.method_9564(), class_2246.field_23873.method_9564(), class_2246.field_23878.method_9564(),
                        getModBlock("ghost_crying_obsidian", class_2246.field_22423),
                        getModBlock("secret_soul_lantern_switch", class_2246.field_22110)
                );
            }
            // Layer 1 and every layer outside 2..5. COBBLESTONE_KEEP uses a ghost_cobblestone
            // door, WEATHERED_SCRIPTORIUM a ghost_mossy_stone_bricks door with the bookcase
            // switch, and the rest ghost_stone_bricks with the torch lever.
            default -> {
                if (v.contains("ROYAL_GILDED")) {
                    return new Palette(
                            class_2246.field_10360.method_9564(), class_2246.field_10361.method_9564(), class_2246.field_10205.method_9564(),
                            class_2246.field_10467.method_9564(), class_2246.field_10292.method_9564(),
                            class_2246.field_10361.method_9564(), class_2246.field_10205.method_9564(), class_2246.field_10361.method_9564(), class_2246.field_10142.method_9564(),
                            getModBlock("ghost_stone_bricks", class_2246.field_10056),
                            getModBlock("secret_torch_lever", class_2246.field_10099)
                    );
                } else if (v.contains("COBBLESTONE_KEEP")) {
                    return new Palette(
                            class_2246.field_10445.method_9564(), class_2246.field_9989.method_9564(), class_2246.field_10340.method_9564(),
                            class_2246.field_10445.method_9564(), class_2246.field_10065.method_9564(),
                            class_2246.field_10625.method_9564(), class_2246.field_10010.method_9564(), class_2246.field_10445.method_9564(), class_2246.field_10596.method_9564(),
                            getModBlock("ghost_cobblestone", class_2246.field_10445),
                            getModBlock("secret_torch_lever", class_2246.field_10099)
                    );
                } else if (v.contains("MARBLE_BASILICA")) {
                    return new Palette(
                            class_2246.field_23868.method_9564(), class_2246.field_9978.method_9564(), class_2246.field_27114.method_9564(),
                            class_2246.field_10346.method_9564(), class_2246.field_27114.method_9564(),
                            class_2246.field_10437.method_9564(), class_2246.field_9978.method_9564(), class_2246.field_23868.method_9564(), class_2246.field_10451.method_9564(),
                            getModBlock("ghost_stone_bricks", class_2246.field_10056),
                            getModBlock("secret_torch_lever", class_2246.field_10099)
                    );
                } else if (v.contains("WEATHERED_SCRIPTORIUM")) {
                    return new Palette(
                            class_2246.field_37557.method_9564(), class_2246.field_37556.method_9564(), class_2246.field_9975.method_9564(),
                            class_2246.field_37557.method_9564(), class_2246.field_10504.method_9564(),
                            class_2246.field_10436.method_9564(), class_2246.field_37556.method_9564(), class_2246.field_37557.method_9564(), class_2246.field_37558.method_9564(),
                            getModBlock("ghost_mossy_stone_bricks", class_2246.field_10065),
                            getModBlock("secret_bookcase_lever", class_2246.field_10504)
                    );
                }
                // Layer 1 default, returned for L1_BASTION_CLASSIC and any unmatched variant; its
                // floor block is the one ensureCardinalDoorwaysOpen falls back to when given no
                // palette.
                return new Palette(
                        class_2246.field_10056.method_9564(), class_2246.field_10093.method_9564(), class_2246.field_10552.method_9564(),
                        class_2246.field_10056.method_9564(), class_2246.field_10416.method_9564(),
                        class_2246.field_10552.method_9564(), class_2246.field_10093.method_9564(), class_2246.field_10056.method_9564(), class_2246.field_10392.method_9564(),
                        getModBlock("ghost_stone_bricks", class_2246.field_10056),
                        getModBlock("secret_torch_lever", class_2246.field_10099)
                );
            }
        }
    }

    /**
     * Random-variant shortcut used by the seeded path and the studio; with a non-null rng it
     * always makes exactly one nextInt(5) draw.
     */
    public static Palette resolvePalette(int layer, Random rng) {
        return resolvePalette(layer, null, rng);
    }

    /**
     * Dispatches a layout to its builder, each drawing on top of the shell already in place. A
     * null layout builds the sunken colosseum. This is a switch statement over all 30 constants,
     * so a constant without a case would build nothing here and raise no error.
     */
    public static void buildArchetypeGeometry(class_5281 world, LayoutArchetype layout, int centerX, int centerZ, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng, int layer) {
        if (layout == null) layout = LayoutArchetype.SUNKEN_COLOSSEUM_ARENA;
        switch (layout) {
            case SUNKEN_COLOSSEUM_ARENA -> buildSunkenColosseum(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng);
            case MULTI_TIER_MEZZANINE_LOFT -> buildMezzanineLoft(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng);
            case CENTRAL_CRUCIBLE_CHASM -> buildCrucibleChasm(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng, layer);
            case PILLAR_HYPOSTYLE_LABYRINTH -> buildHypostyleLabyrinth(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng);
            case VAULT_SANCTUM_DAIS -> buildVaultSanctumDais(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng, layer);
            case SCRIPTORIUM_BOOKCASE_AISLES -> buildScriptoriumAisles(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng);
            case FLOODED_AQUEDUCT_CISTERN -> buildFloodedCistern(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng);
            case STEPPED_TERRACE_CASCADE -> buildSteppedTerrace(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng, layer);
            case ROTUNDA_CIRCULAR_DOME -> buildRotundaDome(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng, layer);
            case MINING_EXCAVATION_QUARRY -> buildMiningQuarry(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng, layer);
            case CRYPT_MAUSOLEUM_VAULT -> buildCryptMausoleum(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng, layer);
            case CLOCKWORK_FOUNDRY_FORGE -> buildClockworkForge(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng, layer);
            case ABYSSAL_GRAVITY_BRIDGE -> buildAbyssalGravityBridge(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng, layer);
            case BOTANICAL_OVERGROWN_GROTTO -> buildBotanicalGrotto(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng);
            case SACRIFICIAL_RUNE_ALTAR -> buildSacrificialAltar(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng, layer);
            case CATACOMB_SPIRAL_WELL -> buildCatacombSpiralWell(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng);
            case HANGING_CAGE_GALLERY -> buildHangingCageGallery(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng);
            case SUSPENDED_AQUEDUCT_LOCK -> buildSuspendedAqueductLock(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng);
            case GOTHIC_OSSUARY_NAVE -> buildGothicOssuaryNave(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng, layer);
            case PISTON_CRUSHER_GAUNTLET -> buildPistonCrusherGauntlet(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng);
            case MIRRORED_CHESSBOARD_HALL -> buildMirroredChessboardHall(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng);
            case SUNKEN_SLIME_VAT -> buildSunkenSlimeVat(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng);
            case OBSIDIAN_TRIBUNAL_COURT -> buildObsidianTribunalCourt(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng, layer);
            case INVERTED_PYRAMID_PIT -> buildInvertedPyramidPit(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng, layer);
            case CHAINED_BELL_BELFRY -> buildChainedBellBelfry(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng);
            case MYCELIAL_SPORE_CONSERVATORY -> buildMycelialSporeConservatory(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng);
            case CLOCKWORK_PENDULUM_BRIDGE -> buildClockworkPendulumBridge(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng);
            case GLACIAL_ICE_MIRROR_HALL -> buildGlacialIceMirrorHall(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng);
            case BLOOD_CANAL_SLAUGHTERHOUSE -> buildBloodCanalSlaughterhouse(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng);
            case VOID_TETHER_OBSERVATORY -> buildVoidTetherObservatory(world, centerX, centerZ, floorY, hx, hz, sy, pal, cpos, rng);
        }
    }

    /**
     * Fills the whole footprint column by column, walls included: the foundation block at floorY,
     * the floor at floorY + 1, air up to floorY + sy - 2, pal.ceiling at floorY + sy - 1 and the
     * foundation block again as a cap at floorY + sy. Edge columns then get wall blocks over that
     * air, with 3-wide, 4-high doorways centered on each wall. rng must be non-null and is drawn
     * once per wall block; with hx = hz = 12, sy 14 and every column accepted, that is 96 edge
     * columns x 11 levels minus 48 doorway cells, 1008 draws.
     */
    public static void buildBaseShell(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2680 air = class_2246.field_10124.method_9564();

        // Loops include |dx| == hx and |dz| == hz, so the footprint is (2hx + 1) by (2hz + 1), 25
        // x 25 for hx = hz = 12.
        for (int dx = -hx; dx <= hx; dx++) {
            for (int dz = -hz; dz <= hz; dz++) {
                int wx = cx + dx;
                int wz = cz + dz;
                // Rejected columns are skipped entirely, with no draws, so the rng sequence after
                // the shell depends on how much of the room lies in cpos.
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;

                // Base layer under the floor
                p.method_10103(wx, floorY, wz);
                // Foundation layer; several builders later clear or replace blocks at this height
                // to sink pits and channels.
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_9987.method_9564(), cpos);

                // Border is the outer two rings, |dx| >= hx - 1, which includes the wall ring
                // itself.
                boolean isBorder = (Math.abs(dx) >= hx - 1 || Math.abs(dz) >= hz - 1);
                // Transit is the 3-wide cross through the center; it wins over border below, which
                // is why each doorway sill gets floorTransit.
                boolean isTransit = (Math.abs(dx) <= 1 || Math.abs(dz) <= 1);

                class_2680 ft = isTransit ? pal.floorTransit() : (isBorder ? pal.floorBorder() : pal.floor());
                p.method_10103(wx, floorY + 1, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, ft, cpos);

                // Interior air
                for (int y = 2; y < sy - 1; y++) {
                    // Interior air fills y 2 .. sy - 2; for sy 14 that is floorY + 2 to floorY +
                    // 12. Edge columns are overwritten by the wall loop below.
                    p.method_10103(wx, floorY + y, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos);
                }

                // Ceiling
                p.method_10103(wx, floorY + sy - 1, wz);
                // The ceiling layer sits one below the cap; applyCeilingStyle and several builders
                // reshape these two layers later.
                LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.ceiling(), cpos);

                // Roof cap
                p.method_10103(wx, floorY + sy, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_9987.method_9564(), cpos);

                // Walls & Doorways
                boolean isEdgeX = Math.abs(dx) == hx;
                // Equality tests mean only the outermost ring becomes wall; corner columns satisfy
                // both tests and are walled.
                boolean isEdgeZ = Math.abs(dz) == hz;
                if (isEdgeX || isEdgeZ) {
                    // Doorway columns are the three at the center of each wall: |dz| <= 1 on the X
                    // walls, |dx| <= 1 on the Z walls.
                    boolean isGateX = isEdgeX && (Math.abs(dz) <= 1);
                    boolean isGateZ = isEdgeZ && (Math.abs(dx) <= 1);
                    boolean isDoorway = isGateX || isGateZ;

                    for (int y = 2; y < sy - 1; y++) {
                        p.method_10103(wx, floorY + y, wz);
                        // Doorway cells stay air only up to floorY + 5; above that they are walled
                        // like the rest, so every opening is 4 high whatever sy is, and doorway
                        // cells take no draw.
                        if (isDoorway && (y <= 5)) {
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos);
                        } else {
                            // One draw per wall cell; about a quarter of them get wallAccent and
                            // the rest wallPrimary.
                            class_2680 wb = rng.nextFloat() < 0.25f ? pal.wallAccent() : pal.wallPrimary();
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, wb, cpos);
                        }
                    }
                }
            }
        }
    }

    // ── Custom architectures ─────────────────────────────────────────────────

    private static void buildSunkenColosseum(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng) {
        // Pit half-width is four less than the smaller half-extent: hx = hz = 12 gives 8, a 17 x
        // 17 pit. With a half-extent below 4, pitR is negative, the loops run zero times and only
        // the three center traps are placed.
        int pitR = Math.min(hx - 4, hz - 4);
        class_2338.class_2339 p = new class_2338.class_2339();
        // Both traps resolve through getModBlock, so without the mod's blocks the fixed fallbacks
        // are placed instead.
        class_2248 bladeTrap = getModBlock("spinning_blade_trap", class_2246.field_16335);
        class_2248 spikeBlock = getModBlock("iron_floor_spikes", class_2246.field_28048);

        // Clear pit floor
        for (int dx = -pitR; dx <= pitR; dx++) {
            for (int dz = -pitR; dz <= pitR; dz++) {
                int wx = cx + dx;
                int wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                // The floor layer is opened to air and the pit floor laid one lower at floorY,
                // replacing the shell's foundation block.
                p.method_10103(wx, floorY + 1, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                p.method_10103(wx, floorY, wz);
                // The outermost ring of the pit floor gets floorBorder as a rim, the rest
                // pal.floor.
                boolean isRim = (Math.abs(dx) == pitR || Math.abs(dz) == pitR);
                if (isRim) {
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorBorder(), cpos);
                } else {
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floor(), cpos);
                }
            }
        }

        // Central spinning trap flanked by spikes
        p.method_10103(cx, floorY + 1, cz);
        // The trap stands in the pit at floorY + 1, resting on the lowered floor, with spikes two
        // blocks to either side along X.
        LabyrinthWorldgenUtil.setBlockSafe(world, p, bladeTrap.method_9564(), cpos);
        p.method_10103(cx - 2, floorY + 1, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, spikeBlock.method_9564(), cpos);
        p.method_10103(cx + 2, floorY + 1, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, spikeBlock.method_9564(), cpos);
    }

    /**
     * Adds a raised walkway around the walls at a fixed height, a five-block diagonal stair up to
     * it, and two darts above it.
     */
    private static void buildMezzanineLoft(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng) {
        // The deck height is fixed at floorY + 6 whatever sy is.
        int catwalkY = floorY + 6;
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 dartTrap = getModBlock("concealed_dart_trap", class_2246.field_10200);

        // Catwalks along perimeter walls
        for (int dx = -hx + 1; dx <= hx - 1; dx++) {
            for (int dz = -hz + 1; dz <= hz - 1; dz++) {
                // The walkway is the three rings nearest the walls, |dx| or |dz| from hx - 3 to hx
                // - 1; with hx 12 that is 9..11.
                boolean isCatwalk = (Math.abs(dx) >= hx - 3 || Math.abs(dz) >= hz - 3);
                if (isCatwalk) {
                    int wx = cx + dx;
                    int wz = cz + dz;
                    if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                    p.method_10103(wx, catwalkY, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorBorder(), cpos);

                    // The innermost ring of the walkway, at exactly hx - 3 or hz - 3, gets a
                    // railing block one above the deck.
                    boolean isRailingEdge = (Math.abs(dx) == hx - 3 || Math.abs(dz) == hz - 3);
                    if (isRailingEdge) {
                        p.method_10103(wx, catwalkY + 1, wz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
                    }
                }
            }
        }

        // Floor staircase access
        for (int step = 0; step < 5; step++) {
            // Each step moves one block +X and one up along the row cz - hz + 2; step 4 lands at
            // floorY + 6, the deck height, inside the walkway's -Z rows where it replaces a deck
            // block with pal.floor.
            p.method_10103(cx - hx + 2 + step, floorY + 2 + step, cz - hz + 2);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floor(), cpos);
        }

        // Hidden darts
        p.method_10103(cx, catwalkY + 2, cz - hz + 1);
        // Darts go two above the deck at floorY + 8, at the center X in the rows next to the -Z
        // and +Z walls.
        LabyrinthWorldgenUtil.setBlockSafe(world, p, dartTrap.method_9564(), cpos);
        p.method_10103(cx, catwalkY + 2, cz + hz - 1);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, dartTrap.method_9564(), cpos);
    }

    /**
     * Sinks a 7-wide trench along Z with a hazard at its bottom and lays a one-block-wide bridge
     * across it at the center row.
     */
    private static void buildCrucibleChasm(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 crumbleBlock = getModBlock("collapsing_stone_bricks", class_2246.field_10416);
        // layer >= 3 selects one fixed hazard block, lower layers another.
        class_2248 pitHazard = layer >= 3 ? class_2246.field_10164 : class_2246.field_10092;

        // Trench spans dx -3..3 and dz from -hz + 2 to hz - 2, leaving two rings clear of the
        // walls at each end.
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                int wx = cx + dx;
                int wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                // Floor layer and foundation are both cleared, and the hazard goes two below the
                // floor at floorY - 1.
                p.method_10103(wx, floorY + 1, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                p.method_10103(wx, floorY, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                p.method_10103(wx, floorY - 1, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, pitHazard.method_9564(), cpos);
            }
        }

        // Span collapsing across via bridges
        for (int dx = -3; dx <= 3; dx++) {
            // The bridge runs along X at dz 0, across the full 7-block trench width, at floorY +
            // 1.
            int wx = cx + dx;
            if (!LabyrinthWorldgenUtil.isInsideChunk(wx, cz, cpos)) continue;
            p.method_10103(wx, floorY + 1, cz);
            // The middle three bridge blocks use the collapsing block and the two outer pairs
            // pal.floor.
            if (Math.abs(dx) <= 1) {
                LabyrinthWorldgenUtil.setBlockSafe(world, p, crumbleBlock.method_9564(), cpos);
            } else {
                LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floor(), cpos);
            }
        }
    }

    /**
     * Raises full-height columns on a 4-block grid, each with a plate block beside its base, and
     * sets one dart into the grid.
     */
    private static void buildHypostyleLabyrinth(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 plate = getModBlock("camouflaged_stone_brick_plate", class_2246.field_10158);
        class_2248 dart = getModBlock("concealed_dart_trap", class_2246.field_10200);

        // Columns sit at offsets -hx + 4 .. hx - 4 in steps of 4; with hx = hz = 12 that is -8,
        // -4, 0, 4, 8 on each axis, 25 columns.
        for (int dx = -hx + 4; dx <= hx - 4; dx += 4) {
            for (int dz = -hz + 4; dz <= hz - 4; dz += 4) {
                int wx = cx + dx;
                int wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;

                // Each column fills y 2 .. sy - 2, floor to the underside of the ceiling layer.
                for (int py = 2; py < sy - 1; py++) {
                    p.method_10103(wx, floorY + py, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCore(), cpos);
                }
                // The plate block goes beside each column on its +X side at floorY + 2.
                p.method_10103(wx + 1, floorY + 2, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, plate.method_9564(), cpos);
            }
        }
        // With hx = hz = 12 the grid includes (0, -4), so this dart replaces the column block at
        // floorY + 3 there.
        p.method_10103(cx, floorY + 3, cz - 4);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, dart.method_9564(), cpos);
    }

    /**
     * Rings a raised two-tier platform with a moat block and tops it with a chest-like block at
     * the center.
     */
    private static void buildVaultSanctumDais(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        // layer >= 3 uses one fixed block for the moat; lower layers look up the mod's quicksand
        // with a fallback.
        class_2248 moatBlock = layer >= 3 ? class_2246.field_10164 : getModBlock("quicksand", class_2246.field_27879);
        class_2248 mimicChest = getModBlock("dungeon_mimic_chest", class_2246.field_10380);

        // Central moat
        for (int dx = -5; dx <= 5; dx++) {
            for (int dz = -5; dz <= 5; dz++) {
                // The moat is only the ring at exactly 5 from the center, an 11 x 11 outline of 40
                // cells in the floor layer.
                boolean isMoat = Math.abs(dx) == 5 || Math.abs(dz) == 5;
                if (isMoat) {
                    int wx = cx + dx;
                    int wz = cz + dz;
                    if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                    p.method_10103(wx, floorY + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, moatBlock.method_9564(), cpos);
                }
            }
        }

        // Elevated Dais
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                int wx = cx + dx;
                int wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                // The lower tier is 7 x 7 at floorY + 2, on top of the floor.
                p.method_10103(wx, floorY + 2, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floor(), cpos);
                // The upper tier is 5 x 5 at floorY + 3, leaving a one-block step around it.
                if (Math.abs(dx) <= 2 && Math.abs(dz) <= 2) {
                    p.method_10103(wx, floorY + 3, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorBorder(), cpos);
                }
            }
        }

        // The block at floorY + 4 sits on the upper tier at the center.
        p.method_10103(cx, floorY + 4, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, mimicChest.method_9564(), cpos);
    }

    /**
     * Lays three parallel rows of shelf blocks, four high, with one mod block set into the middle
     * row.
     */
    private static void buildScriptoriumAisles(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 secretBookcase = getModBlock("secret_bookcase_lever", class_2246.field_10504);

        // Parallel bookshelf walls creating narrow corridors
        for (int dz : new int[]{-4, 0, 4}) {
            // Rows at dz -4, 0 and 4 run from -hx + 4 to hx - 4; with hx 12 they stop at |dx| 8,
            // leaving a 3-block gap before each X wall.
            for (int dx = -hx + 4; dx <= hx - 4; dx++) {
                int wx = cx + dx;
                int wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;

                // Rows fill y 2..5, the same height as the doorway openings.
                for (int y = 2; y <= 5; y++) {
                    p.method_10103(wx, floorY + y, wz);
                    // Only the center of the middle row at floorY + 3 gets the mod block, or its
                    // fallback, which is the same block the rows use.
                    if (dx == 0 && dz == 0 && y == 3) {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, secretBookcase.method_9564(), cpos);
                    } else {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10504.method_9564(), cpos);
                    }
                }
            }
        }
    }

    /**
     * Cuts four parallel channels along Z and puts shock grates under some of them.
     */
    private static void buildFloodedCistern(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 shockGrate = getModBlock("electric_shock_grate", class_2246.field_10576);

        // Side water channels
        for (int dz = -hz + 2; dz <= hz - 2; dz++) {
            // Channels sit at dx -3, -2, 2 and 3, two 2-wide channels flanking a 3-wide center
            // path, from dz -hz + 2 to hz - 2.
            for (int dx : new int[]{-3, -2, 2, 3}) {
                int wx = cx + dx;
                int wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;

                // The channel block replaces the floor layer directly.
                p.method_10103(wx, floorY + 1, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10382.method_9564(), cpos);

                // Shock grates under every third row
                if (Math.abs(dz) % 3 == 0) {
                    // Rows where |dz| is a multiple of 3 get the grate block under the channel at
                    // floorY; with hz 12 those are dz -9, -6, -3, 0, 3, 6, 9.
                    p.method_10103(wx, floorY, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, shockGrate.method_9564(), cpos);
                }
            }
        }
    }

    /**
     * Raises a solid platform across the -Z half of the room and sets a row of spike blocks on its
     * +Z edge.
     */
    private static void buildSteppedTerrace(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 wallSpikes = getModBlock("wall_spikes", class_2246.field_10576);

        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            // The platform covers dz from -hz + 2 to -1, stopping one short of the center row.
            for (int dz = -hz + 2; dz <= -1; dz++) {
                int wx = cx + dx;
                int wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                // Three solid layers, y 2..4, put the platform top at floorY + 4.
                for (int y = 2; y <= 4; y++) {
                    p.method_10103(wx, floorY + y, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floor(), cpos);
                }
            }
        }

        // Spikes sit every third X from -hx + 4 at floorY + 4 on row dz 0, level with the platform
        // top; with hx 12 that is -8, -5, -2, 1, 4, 7.
        for (int dx = -hx + 4; dx <= hx - 4; dx += 3) {
            int wx = cx + dx;
            if (!LabyrinthWorldgenUtil.isInsideChunk(wx, cz, cpos)) continue;
            p.method_10103(wx, floorY + 4, cz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, wallSpikes.method_9564(), cpos);
        }
    }

    /**
     * Places a ring of flame-jet blocks around a single center post topped with a light block.
     */
    private static void buildRotundaDome(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        // layer >= 3 looks up the deepslate variant; both names fall back to the same fixed block.
        class_2248 flameJet = layer >= 3 ? getModBlock("deepslate_flame_jet_trap", class_2246.field_10092) : getModBlock("flame_jet_trap", class_2246.field_10092);

        // Circular ring of flame jets
        int r = 4;
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                double dist = Math.sqrt(dx * dx + dz * dz);
                // Cells whose distance from the center lies within 0.75 of 4, that is between 3.25
                // and 4.75, form the ring: (4, 0), (3, 3) at about 4.24 and (3, 2) at about 3.61
                // qualify, while (4, 3) at 5 does not.
                if (Math.abs(dist - r) < 0.75) {
                    int wx = cx + dx;
                    int wz = cz + dz;
                    if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                    // Ring blocks replace the floor layer.
                    p.method_10103(wx, floorY + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, flameJet.method_9564(), cpos);
                }
            }
        }

        // The post is one pillarCore block on the floor at the center.
        p.method_10103(cx, floorY + 2, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCore(), cpos);
        p.method_10103(cx, floorY + 3, cz);
        // layer >= 3 selects one light block, lower layers another.
        LabyrinthWorldgenUtil.setBlockSafe(world, p, (layer >= 3 ? class_2246.field_22110 : class_2246.field_16541).method_9564(), cpos);
    }

    /**
     * Stands two timber posts near the X walls and hides one fool's-ore block in a corner.
     */
    private static void buildMiningQuarry(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        // layer >= 3 uses the fools_ancient_debris name, lower layers fools_diamond_ore, each with
        // its own fallback.
        class_2248 foolsOre = layer >= 3 ? getModBlock("fools_ancient_debris", class_2246.field_22109) : getModBlock("fools_diamond_ore", class_2246.field_10442);

        // Posts stand at dx = -(hx - 3) and hx - 3 on the center row, five blocks tall from floorY
        // + 2 to floorY + 6.
        for (int dx : new int[]{-hx + 3, hx - 3}) {
            for (int py = 2; py <= 6; py++) {
                p.method_10103(cx + dx, floorY + py, cz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10010.method_9564(), cpos);
            }
        }

        // The ore goes one block in from both walls at the -X/-Z corner, at floorY + 3.
        p.method_10103(cx - hx + 1, floorY + 3, cz - hz + 1);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, foolsOre.method_9564(), cpos);
    }

    /**
     * Places four low tombs with urns in a square around a center spike block.
     */
    private static void buildCryptMausoleum(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 urn = getModBlock("silverfish_nest_urn", class_2246.field_42752);
        // layer >= 4 looks up wither_floor_spikes, lower layers iron_floor_spikes, each with its
        // own fallback.
        class_2248 spikes = layer >= 4 ? getModBlock("wither_floor_spikes", class_2246.field_10540) : getModBlock("iron_floor_spikes", class_2246.field_28048);

        // Tombs sit at (-4, -4), (4, -4), (-4, 4) and (4, 4), each a floorBorder block at floorY +
        // 2 with an urn on top.
        int[][] tombs = {{-4, -4}, {4, -4}, {-4, 4}, {4, 4}};
        for (int[] t : tombs) {
            int wx = cx + t[0];
            int wz = cz + t[1];
            if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
            p.method_10103(wx, floorY + 2, wz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorBorder(), cpos);
            p.method_10103(wx, floorY + 3, wz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, urn.method_9564(), cpos);
        }

        // The spike block stands on the floor at the center, floorY + 2.
        p.method_10103(cx, floorY + 2, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, spikes.method_9564(), cpos);
    }

    /**
     * Lines a short row inside the -Z wall and places two blade traps and one magma-spurt trap
     * near the center.
     */
    private static void buildClockworkForge(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 bladeTrap = getModBlock("spinning_blade_trap", class_2246.field_16335);
        class_2248 magmaSpurt = getModBlock("magma_spurt_trap", class_2246.field_10092);

        // Smelter walls
        for (int dx = -3; dx <= 3; dx++) {
            // Seven blocks, dx -3..3, at floorY + 2 in the row just inside the -Z wall.
            p.method_10103(cx + dx, floorY + 2, cz - hz + 1);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_16333.method_9564(), cpos);
        }

        // Spinning blades and magma spurt
        p.method_10103(cx - 2, floorY + 1, cz);
        // Blades replace the floor layer at (-2, 0) and (2, 0).
        LabyrinthWorldgenUtil.setBlockSafe(world, p, bladeTrap.method_9564(), cpos);
        p.method_10103(cx + 2, floorY + 1, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, bladeTrap.method_9564(), cpos);
        p.method_10103(cx, floorY + 1, cz + 2);
        // The spurt trap replaces the floor layer two blocks +Z of the center.
        LabyrinthWorldgenUtil.setBlockSafe(world, p, magmaSpurt.method_9564(), cpos);
    }

    /**
     * Turns most of the floor into the mirage block, leaving a lattice of solid stepping cells,
     * and puts a repulsor block at the center.
     */
    private static void buildAbyssalGravityBridge(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 repulsor = getModBlock("repulsor_shockwave_block", class_2246.field_22423);
        class_2248 mirageFloor = getModBlock("mirage_floor", class_2246.field_10033);

        // Mirage floor everywhere except the stepping stones
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                // Stepping cells are those where both |dx| and |dz| are multiples of 3, plus the
                // central 3 x 3: (3, 6) and (1, 1) stay solid, (3, 4) becomes mirage.
                boolean isSteppingStone = (Math.abs(dx) % 3 == 0 && Math.abs(dz) % 3 == 0) || (Math.abs(dx) <= 1 && Math.abs(dz) <= 1);
                int wx = cx + dx;
                int wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                // Only non-stepping cells are rewritten, so stepping cells keep whatever floor the
                // shell or pattern left.
                if (!isSteppingStone) {
                    p.method_10103(wx, floorY + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, mirageFloor.method_9564(), cpos);
                }
            }
        }

        // The repulsor stands on the floor at the center, within the solid central 3 x 3.
        p.method_10103(cx, floorY + 2, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, repulsor.method_9564(), cpos);
    }

    /**
     * Fills a 5 x 5 center patch with quicksand and puts two vents on opposite diagonals.
     */
    private static void buildBotanicalGrotto(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 gasVent = getModBlock("poison_gas_vent", class_2246.field_28680);
        class_2248 quicksand = getModBlock("quicksand", class_2246.field_27879);

        // The patch covers dx and dz -2..2 in the floor layer.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                int wx = cx + dx;
                int wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                p.method_10103(wx, floorY + 1, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, quicksand.method_9564(), cpos);
            }
        }

        // Vents replace the floor layer at (-3, -3) and (3, 3), just outside the patch.
        p.method_10103(cx - 3, floorY + 1, cz - 3);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, gasVent.method_9564(), cpos);
        p.method_10103(cx + 3, floorY + 1, cz + 3);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, gasVent.method_9564(), cpos);
    }

    /**
     * Stacks a pedestal and a block at the center and rings them with a square of spike blocks.
     */
    private static void buildSacrificialAltar(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 pedestal = getModBlock("idol_pedestal", class_2246.field_23876);
        class_2248 witherSpikes = getModBlock("wither_floor_spikes", class_2246.field_10540);

        // Pedestal at floorY + 2 and the top block at floorY + 3, both at the center.
        p.method_10103(cx, floorY + 2, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, pedestal.method_9564(), cpos);
        p.method_10103(cx, floorY + 3, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10205.method_9564(), cpos);

        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // The ring is the outline of the 5 x 5 square, 16 cells at distance 2, set on top
                // of the floor at floorY + 2.
                boolean isRing = Math.abs(dx) == 2 || Math.abs(dz) == 2;
                if (isRing) {
                    int wx = cx + dx;
                    int wz = cz + dz;
                    if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                    p.method_10103(wx, floorY + 2, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, witherSpikes.method_9564(), cpos);
                }
            }
        }
    }

    /**
     * Sinks a round shaft below the floor, winds a two-turn spiral of floor blocks down it, sets
     * urns in its wall, and stacks spikes, a collapsing block and a plate at its bottom center.
     * -63 is used throughout as the lowest Y any write may reach.
     */
    private static void buildCatacombSpiralWell(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 urn = getModBlock("silverfish_nest_urn", class_2246.field_42752);
        class_2248 plate = getModBlock("camouflaged_stone_brick_plate", class_2246.field_10158);
        class_2248 crumble = getModBlock("collapsing_stone_bricks", class_2246.field_10416);
        class_2248 spikes = getModBlock("iron_floor_spikes", class_2246.field_28048);

        int shaftR = 4;
        // The shaft bottom is four below floorY, raised to -63 when that would go lower: floorY
        // -60 gives -63 instead of -64.
        int minWellY = Math.max(floorY - 4, -63);
        // Clear shaft circular pit
        for (int dx = -shaftR; dx <= shaftR; dx++) {
            for (int dz = -shaftR; dz <= shaftR; dz++) {
                int distSq = dx * dx + dz * dz;
                // Columns with dx² + dz² <= 16 form the disc, including the four points at
                // distance exactly 4 on the axes.
                if (distSq <= shaftR * shaftR) {
                    int wx = cx + dx;
                    int wz = cz + dz;
                    if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                    // Each disc column is cleared from the shaft bottom through the floor layer at
                    // floorY + 1.
                    for (int y = minWellY; y <= floorY + 1; y++) {
                        p.method_10103(wx, y, wz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                    }
                }
            }
        }

        // Spiral floor path dropping down into the well
        for (int step = 0; step < 16; step++) {
            // Steps advance by pi / 4, eight per turn, so 16 steps make two full turns on radius
            // 3.
            double angle = (step * (Math.PI / 4.0));
            int sx = cx + (int) Math.round((shaftR - 1) * Math.cos(angle));
            int sz = cz + (int) Math.round((shaftR - 1) * Math.sin(angle));
            // Integer division drops the spiral in jumps: steps 0-3 stay at floorY + 1, 4-6 at
            // floorY, and step 15 reaches floorY - 3. Step 8 repeats step 0's position, (cx + 3,
            // cz), two blocks lower.
            int syStep = (floorY + 1) - ((step * 5) / 16);
            // Steps below -63 are skipped rather than clamped.
            if (syStep >= -63) {
                p.method_10103(sx, syStep, sz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floor(), cpos);
            }
        }

        // Urns placed along the walls
        for (int dy = -3; dy <= 0; dy += 2) {
            // dy takes -3 and -1, so two urn levels at floorY - 3 and floorY - 1.
            int uy = floorY + dy;
            if (uy >= -63) {
                // Urns sit at (4, 0) and (-4, 0), on the shaft's outermost cleared cells.
                p.method_10103(cx + shaftR, uy, cz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, urn.method_9564(), cpos);
                p.method_10103(cx - shaftR, uy, cz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, urn.method_9564(), cpos);
            }
        }

        // Trap bottom of well
        int spikeY = Math.max(floorY - 4, -63);
        // Spikes go at the shaft bottom, the same clamped height as minWellY.
        p.method_10103(cx, spikeY, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, spikes.method_9564(), cpos);
        // The collapsing block and plate are stacked above the spikes only while they stay above
        // it: floorY 64 gives spikes 60, collapsing block 61 and plate 62, while floorY -61 clamps
        // spikes to -63 and places neither.
        if (floorY - 3 > spikeY) {
            p.method_10103(cx, floorY - 3, cz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, crumble.method_9564(), cpos);
        }
        if (floorY - 2 > spikeY) {
            p.method_10103(cx, floorY - 2, cz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, plate.method_9564(), cpos);
        }
    }

    /**
     * Crosses two beams under the ceiling and hangs four caged blades from chains, with darts near
     * the Z walls.
     */
    private static void buildHangingCageGallery(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 dart = getModBlock("concealed_dart_trap", class_2246.field_10200);
        class_2248 blade = getModBlock("spinning_blade_trap", class_2246.field_16335);

        // Main support beams across ceiling
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            // The beams run along both axes through the center at floorY + sy - 3, from -hx + 2 to
            // hx - 2 and -hz + 2 to hz - 2.
            p.method_10103(cx + dx, floorY + sy - 3, cz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.wallPrimary(), cpos);
        }
        for (int dz = -hz + 2; dz <= hz - 2; dz++) {
            p.method_10103(cx, floorY + sy - 3, cz + dz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.wallPrimary(), cpos);
        }

        // Hanging cages
        int[][] cageLocs = {{-4, -4}, {4, -4}, {-4, 4}, {4, 4}};
        // Cages hang at (-4, -4), (4, -4), (-4, 4) and (4, 4), each extending one block +X and +Z
        // from its anchor.
        for (int[] loc : cageLocs) {
            int kx = cx + loc[0];
            int kz = cz + loc[1];
            // Chains
            for (int cy = sy - 4; cy >= sy - 7; cy--) {
                // The chain runs from floorY + sy - 4 down to floorY + sy - 7; its lowest link is
                // replaced by the cage top below.
                p.method_10103(kx, floorY + cy, kz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23985.method_9564(), cpos);
            }
            // Cage cube (2x2)
            for (int dx = 0; dx <= 1; dx++) {
                for (int dz = 0; dz <= 1; dz++) {
                    // Cage bottom at floorY + sy - 8 and cage top at floorY + sy - 7, each 2 x 2;
                    // with sy 14 the bottom hangs at floorY + 6.
                    p.method_10103(kx + dx, floorY + sy - 8, kz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10500.method_9564(), cpos);
                    p.method_10103(kx + dx, floorY + sy - 7, kz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
                }
            }
            // The blade replaces the anchor's cage-top cell, so the anchor column reads chain,
            // chain, chain, blade, cage bottom from top to bottom.
            p.method_10103(kx, floorY + sy - 7, kz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, blade.method_9564(), cpos);
        }

        // Darts sit at floorY + 5 on the center X, two blocks in from the -Z and +Z walls.
        p.method_10103(cx, floorY + 5, cz - hz + 2);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, dart.method_9564(), cpos);
        p.method_10103(cx, floorY + 5, cz + hz - 2);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, dart.method_9564(), cpos);
    }

    /**
     * Builds a raised three-wide channel along Z at floorY + 5 with a fluid center, props it at
     * the middle, and adds two fluid pools with grates beneath.
     */
    private static void buildSuspendedAqueductLock(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 shock = getModBlock("electric_shock_grate", class_2246.field_10576);

        // Raised aqueduct channel with water in the center
        for (int dz = -hz + 2; dz <= hz - 2; dz++) {
            // The channel runs from dz -hz + 2 to hz - 2 with pal.wallPrimary on both sides of the
            // center block.
            int wz = cz + dz;
            p.method_10103(cx - 1, floorY + 5, wz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.wallPrimary(), cpos);
            p.method_10103(cx, floorY + 5, wz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10382.method_9564(), cpos);
            p.method_10103(cx + 1, floorY + 5, wz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.wallPrimary(), cpos);
        }
        // Supports
        for (int py = 2; py <= 4; py++) {
            // The only props are two 3-high columns at (-1, 0) and (1, 0), reaching from the floor
            // to just under the channel.
            p.method_10103(cx - 1, floorY + py, cz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCore(), cpos);
            p.method_10103(cx + 1, floorY + py, cz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCore(), cpos);
        }

        // Two lock pool basins on either side
        int[] poolX = {cx - 5, cx + 5};
        // Pools are centered at cx - 5 and cx + 5 on the center row, each 5 x 5.
        for (int px : poolX) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    // Pool blocks replace the floor layer, and the grate block replaces the
                    // foundation beneath them.
                    p.method_10103(px + dx, floorY + 1, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10382.method_9564(), cpos);
                    p.method_10103(px + dx, floorY, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, shock.method_9564(), cpos);
                }
            }
        }
    }

    /**
     * Lines the hall with two rows of banded columns, sets bone blocks and urns along the X walls,
     * and builds a center dais ringed by spikes.
     */
    private static void buildGothicOssuaryNave(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 urn = getModBlock("silverfish_nest_urn", class_2246.field_42752);
        class_2248 witherSpikes = getModBlock("wither_floor_spikes", class_2246.field_10540);

        // Main nave pillars
        for (int dz = -hz + 4; dz <= hz - 4; dz += 4) {
            // Columns stand at cx - 4 and cx + 4 every fourth Z from -hz + 4; with hz 12 at dz -8,
            // -4, 0, 4, 8, ten columns.
            for (int colX : new int[]{cx - 4, cx + 4}) {
                // Columns fill y 2 .. sy - 3, stopping two below the ceiling layer.
                for (int py = 2; py < sy - 2; py++) {
                    p.method_10103(colX, floorY + py, cz + dz);
                    // Even heights take a fixed block and odd heights pillarCore, so the bands
                    // alternate one block at a time.
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, (py % 2 == 0) ? class_2246.field_10166.method_9564() : pal.pillarCore(), cpos);
                }
            }
        }

        // Bone detailing and urns along the side walls
        for (int dz = -hz + 3; dz <= hz - 3; dz += 3) {
            // Every third Z from -hz + 3, just inside each X wall, a fixed block at floorY + 2
            // with an urn on top; with hz 12 at dz -9, -6, -3, 0, 3, 6, 9.
            p.method_10103(cx - hx + 1, floorY + 2, cz + dz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10166.method_9564(), cpos);
            p.method_10103(cx - hx + 1, floorY + 3, cz + dz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, urn.method_9564(), cpos);

            p.method_10103(cx + hx - 1, floorY + 2, cz + dz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10166.method_9564(), cpos);
            p.method_10103(cx + hx - 1, floorY + 3, cz + dz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, urn.method_9564(), cpos);
        }

        // Central sacrificial dais
        p.method_10103(cx, floorY + 2, cz);
        // The dais is two fixed blocks stacked at the center, floorY + 2 and floorY + 3.
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23876.method_9564(), cpos);
        p.method_10103(cx, floorY + 3, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10177.method_9564(), cpos);
        // The eight cells around the center get spike blocks in the floor layer; the center is
        // excluded so the dais keeps its base.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (dx != 0 || dz != 0) {
                    p.method_10103(cx + dx, floorY + 1, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, witherSpikes.method_9564(), cpos);
                }
            }
        }
    }

    /**
     * Walls off a narrow corridor along Z, breaks the walls with alcoves every fourth row, and
     * alternates plates and spikes down its middle.
     */
    private static void buildPistonCrusherGauntlet(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 plate = getModBlock("camouflaged_stone_brick_plate", class_2246.field_10158);
        class_2248 spikes = getModBlock("iron_floor_spikes", class_2246.field_28048);

        // Corridor walls broken by alcoves
        for (int dz = -hz + 3; dz <= hz - 3; dz++) {
            // Alcove rows are those where |dz| is a multiple of 4; with hz 12 the rows run -9..9
            // and alcoves fall at -8, -4, 0, 4, 8.
            boolean isAlcove = (Math.abs(dz) % 4 == 0);
            // Ordinary rows get 3-high walls at cx - 2 and cx + 2, leaving a 3-wide corridor.
            if (!isAlcove) {
                for (int py = 2; py <= 4; py++) {
                    p.method_10103(cx - 2, floorY + py, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10560.method_9564(), cpos);
                    p.method_10103(cx + 2, floorY + py, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10560.method_9564(), cpos);
                }
            } else {
                // Alcove rows get no wall; instead the cells one further out at cx ± 3 are cleared
                // at floorY + 2.
                p.method_10103(cx - 3, floorY + 2, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                p.method_10103(cx + 3, floorY + 2, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
            }
            // Plates and spikes alternating on the floor path
            if (dz % 2 == 0) {
                // Even rows get a plate on the floor at floorY + 2; odd rows, negative ones
                // included since their % 2 is -1, take the else branch.
                p.method_10103(cx, floorY + 2, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, plate.method_9564(), cpos);
            } else {
                // Odd rows replace the floor layer itself with spikes rather than placing on top.
                p.method_10103(cx, floorY + 1, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, spikes.method_9564(), cpos);
            }
        }
    }

    /**
     * Lays an 8 x 8 two-tone board, sets plate-over-flame-jet squares in two rows and columns, and
     * adds corner pieces and a center pedestal.
     */
    private static void buildMirroredChessboardHall(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 flameJet = getModBlock("flame_jet_trap", class_2246.field_10092);
        class_2248 plate = getModBlock("camouflaged_stone_brick_plate", class_2246.field_10158);

        // Checkered floor
        for (int dx = -4; dx <= 3; dx++) {
            // The board spans -4..3 on each axis, an even 8 x 8 that sits half a block off the
            // center.
            for (int dz = -4; dz <= 3; dz++) {
                int wx = cx + dx;
                int wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                // Java's % gives 0 only for even sums, so negative odd sums fall to the dark
                // squares and the colors alternate consistently.
                boolean isWhite = (dx + dz) % 2 == 0;
                p.method_10103(wx, floorY + 1, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, isWhite ? class_2246.field_23868.method_9564() : class_2246.field_23873.method_9564(), cpos);

                // Dark squares in the rows and columns at -3 and 3 get a plate on top and a flame
                // jet replacing the foundation below.
                if (!isWhite && (Math.abs(dx) == 3 || Math.abs(dz) == 3)) {
                    p.method_10103(wx, floorY + 2, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, plate.method_9564(), cpos);
                    p.method_10103(wx, floorY, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, flameJet.method_9564(), cpos);
                }
            }
        }

        // Pillar chess pieces (simulated)
        int[][] rooks = {{-4, -4}, {3, -4}, {-4, 3}, {3, 3}};
        // Corner pieces stand at the board's four corner squares, two fixed blocks stacked on the
        // floor.
        for (int[] r : rooks) {
            p.method_10103(cx + r[0], floorY + 2, cz + r[1]);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23865.method_9564(), cpos);
            p.method_10103(cx + r[0], floorY + 3, cz + r[1]);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23876.method_9564(), cpos);
        }

        // Central pedestal
        p.method_10103(cx, floorY + 2, cz);
        // The center pedestal is two fixed blocks stacked at (0, 0).
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10437.method_9564(), cpos);
        p.method_10103(cx, floorY + 3, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10174.method_9564(), cpos);
    }

    /**
     * Fills a square vat with an inner block over a different base, rims it, and adds a launch pad
     * at the center and vents near the X rim.
     */
    private static void buildSunkenSlimeVat(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 launch = getModBlock("launch_pad_trap", class_2246.field_10030);
        class_2248 gasVent = getModBlock("poison_gas_vent", class_2246.field_28680);

        // Vat with rim and filled interior
        int vatR = Math.min(hx - 3, hz - 3);
        // vatR is three less than the smaller half-extent; hx = hz = 12 gives 9, a 19 x 19 vat.
        // Below 3 the loops do nothing.
        for (int dx = -vatR; dx <= vatR; dx++) {
            for (int dz = -vatR; dz <= vatR; dz++) {
                int wx = cx + dx;
                int wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                // The outermost ring gets the rim block in the floor layer.
                boolean isRim = (Math.abs(dx) == vatR || Math.abs(dz) == vatR);
                if (isRim) {
                    p.method_10103(wx, floorY + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_27124.method_9564(), cpos);
                } else {
                    // Interior cells get one block in the floor layer and another replacing the
                    // foundation beneath it.
                    p.method_10103(wx, floorY + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10157.method_9564(), cpos);
                    p.method_10103(wx, floorY, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10030.method_9564(), cpos);
                }
            }
        }

        // Central launch pad
        p.method_10103(cx, floorY + 1, cz);
        // The launch pad replaces the vat block at the center.
        LabyrinthWorldgenUtil.setBlockSafe(world, p, launch.method_9564(), cpos);

        // Vent channels
        p.method_10103(cx - vatR + 1, floorY + 2, cz);
        // Vents stand one inside the rim on the center row at floorY + 2, on top of the vat.
        LabyrinthWorldgenUtil.setBlockSafe(world, p, gasVent.method_9564(), cpos);
        p.method_10103(cx + vatR - 1, floorY + 2, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, gasVent.method_9564(), cpos);
    }

    /**
     * Builds a bench row with a desk inside the -Z wall, a caged pit with a repulsor at the
     * center, and short rows by both X walls.
     */
    private static void buildObsidianTribunalCourt(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 repulsor = getModBlock("repulsor_shockwave_block", class_2246.field_22423);

        // Bench row and magistrate desk
        for (int dx = -3; dx <= 3; dx++) {
            // Seven cells, dx -3..3, two blocks in from the -Z wall, with one block at floorY + 2
            // and another at floorY + 3.
            p.method_10103(cx + dx, floorY + 2, cz - hz + 2);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23874.method_9564(), cpos);
            p.method_10103(cx + dx, floorY + 3, cz - hz + 2);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23878.method_9564(), cpos);
        }
        // The desk block caps the bench's center at floorY + 4.
        p.method_10103(cx, floorY + 4, cz - hz + 2);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_16330.method_9564(), cpos);

        // Central caged pit with repulsor trap
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // The 3 x 3 foundation under the pit is cleared to air first.
                p.method_10103(cx + dx, floorY, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                for (int y = 1; y <= 3; y++) {
                    // Only the eight ring cells get bars, three high from floorY + 1 to floorY +
                    // 3; the center column keeps its floor layer.
                    boolean isEdge = (Math.abs(dx) == 1 || Math.abs(dz) == 1);
                    p.method_10103(cx + dx, floorY + y, cz + dz);
                    if (isEdge) {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
                    }
                }
            }
        }
        // The repulsor fills the center foundation cell that was just cleared, beneath the center
        // floor block.
        p.method_10103(cx, floorY, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, repulsor.method_9564(), cpos);

        // Side alcove rows
        for (int dz = -2; dz <= 2; dz++) {
            // Five-cell rows, dz -2..2, two blocks in from each X wall at floorY + 2.
            p.method_10103(cx - hx + 2, floorY + 2, cz + dz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10392.method_9564(), cpos);
            p.method_10103(cx + hx - 2, floorY + 2, cz + dz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10392.method_9564(), cpos);
        }
    }

    /**
     * Cuts three nested square tiers stepping down from the floor, each ringed by a floor block,
     * and puts a hazard pool with a collapsing block at the bottom.
     */
    private static void buildInvertedPyramidPit(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 crumble = getModBlock("collapsing_stone_bricks", class_2246.field_10416);
        class_2248 pitHazard = layer >= 3 ? class_2246.field_10164 : class_2246.field_10092;

        // The pool sits two below floorY, but never below -62.
        int pitBottomY = Math.max(-62, floorY - 2);
        // Inverted pyramidal staircase tiers
        for (int tier = 1; tier <= 3; tier++) {
            // Tiers 1, 2 and 3 have radii 4, 3 and 2, each nested inside the last.
            int r = 5 - tier;
            // The carve height drops one per tier: floorY + 1, floorY, floorY - 1, clamped at -61.
            int carveY = Math.max(-61, floorY - tier + 2);
            // Each tier's ring sits one below its carve height: floorY, floorY - 1, floorY - 2,
            // clamped at -62. With floorY 64, tier 1 carves 65 and rings 64, tier 2 carves 64 and
            // rings 63, tier 3 carves 63 and rings 62.
            int stepY = Math.max(-62, floorY - tier + 1);
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    int wx = cx + dx;
                    int wz = cz + dz;
                    if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                    p.method_10103(wx, carveY, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                    // Only the outline of each square gets the floor block; the smaller next tier
                    // carves inside it, so the outer rings survive as steps.
                    boolean isEdge = (Math.abs(dx) == r || Math.abs(dz) == r);
                    if (isEdge) {
                        p.method_10103(wx, stepY, wz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floor(), cpos);
                    }
                }
            }
        }

        // Bottom central lava/magma pit
        for (int dx = -1; dx <= 1; dx++) {
            // The 3 x 3 pool at pitBottomY lies inside tier 3's radius-2 ring; with floorY 64 it
            // fills y 62 under the air carved at 63.
            for (int dz = -1; dz <= 1; dz++) {
                p.method_10103(cx + dx, pitBottomY, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, pitHazard.method_9564(), cpos);
            }
        }
        // The collapsing block sits directly above the pool center, in the air tier 3 carved.
        p.method_10103(cx, pitBottomY + 1, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, crumble.method_9564(), cpos);
    }

    /**
     * Stands four columns around the center, hangs a chain and two blocks from a beam under the
     * ceiling, and puts a trigger block on the floor beneath.
     */
    private static void buildChainedBellBelfry(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 screech = getModBlock("sonic_screech_trap", class_2246.field_28108);

        // Cathedral style pillars
        int[][] piers = {{-2, -2}, {2, -2}, {-2, 2}, {2, 2}};
        // Columns stand at (±2, ±2), filling y 2 .. sy - 3.
        for (int[] pier : piers) {
            for (int y = 2; y < sy - 2; y++) {
                p.method_10103(cx + pier[0], floorY + y, cz + pier[1]);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCore(), cpos);
            }
        }

        // Bell frame
        for (int dx = -2; dx <= 2; dx++) {
            // The beam spans dx -2..2 on the center row at floorY + sy - 3; with sy 14 that is
            // floorY + 11.
            p.method_10103(cx + dx, floorY + sy - 3, cz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10010.method_9564(), cpos);
        }

        // Central chain and bell
        for (int cy = sy - 4; cy >= sy - 6; cy--) {
            // Three chain blocks from floorY + sy - 4 down to floorY + sy - 6, directly under the
            // beam's center.
            p.method_10103(cx, floorY + cy, cz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23985.method_9564(), cpos);
        }
        // Two fixed blocks hang below the chain at floorY + sy - 7 and floorY + sy - 8; with sy 14
        // the lower one is at floorY + 6.
        p.method_10103(cx, floorY + sy - 7, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10205.method_9564(), cpos);
        p.method_10103(cx, floorY + sy - 8, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_16332.method_9564(), cpos);

        // Screech trigger
        p.method_10103(cx, floorY + 2, cz);
        // The trigger block stands on the floor directly under the hanging stack.
        LabyrinthWorldgenUtil.setBlockSafe(world, p, screech.method_9564(), cpos);
    }

    /**
     * Grows a trunk with a 5 x 5 cap at the center, hangs one block under the cap, and sets
     * quicksand and vents around the trunk.
     */
    private static void buildMycelialSporeConservatory(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 gasVent = getModBlock("poison_gas_vent", class_2246.field_28680);
        class_2248 quicksand = getModBlock("quicksand", class_2246.field_27879);

        // Central mushroom trunk and cap
        for (int y = 2; y <= 6; y++) {
            // The trunk fills floorY + 2 to floorY + 6; the cap sits on top at floorY + 7, so the
            // whole feature is fixed at 7 above the floor whatever sy is.
            p.method_10103(cx, floorY + y, cz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10556.method_9564(), cpos);
        }
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                p.method_10103(cx + dx, floorY + 7, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10240.method_9564(), cpos);
            }
        }
        // The hanging block sits directly under the cap, one block +Z of the trunk at floorY + 6.
        p.method_10103(cx, floorY + 6, cz + 1);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_28677.method_9564(), cpos);

        // Quicksand patches
        p.method_10103(cx - 2, floorY + 1, cz);
        // Quicksand replaces the floor layer at (-2, 0) and (2, 0).
        LabyrinthWorldgenUtil.setBlockSafe(world, p, quicksand.method_9564(), cpos);
        p.method_10103(cx + 2, floorY + 1, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, quicksand.method_9564(), cpos);

        // Gas vents
        p.method_10103(cx, floorY + 2, cz - 2);
        // Vents stand on the floor at (0, -2) and (0, 2), so the four features form a cross around
        // the trunk.
        LabyrinthWorldgenUtil.setBlockSafe(world, p, gasVent.method_9564(), cpos);
        p.method_10103(cx, floorY + 2, cz + 2);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, gasVent.method_9564(), cpos);
    }

    /**
     * Clears a 9-deep band across the room to a void, spans it with a 3-wide bridge along Z, hangs
     * two chained blades over the bridge, and puts a launch pad at its -Z end.
     */
    private static void buildClockworkPendulumBridge(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 blade = getModBlock("spinning_blade_trap", class_2246.field_16335);
        class_2248 launch = getModBlock("launch_pad_trap", class_2246.field_10030);

        // Carve void under the bridge span
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            // The void band covers dz -4..4 and dx from -hx + 2 to hx - 2.
            for (int dz = -4; dz <= 4; dz++) {
                int wx = cx + dx;
                int wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                // Both the floor layer and the foundation are cleared, leaving a two-block-deep
                // gap.
                p.method_10103(wx, floorY + 1, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                p.method_10103(wx, floorY, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
            }
        }
        // The bridge, dx -1..1 and dz -4..4, exactly spans the band and is rebuilt in the floor
        // layer.
        for (int dz = -4; dz <= 4; dz++) {
            for (int dx = -1; dx <= 1; dx++) {
                p.method_10103(cx + dx, floorY + 1, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floor(), cpos);
            }
        }

        // Blades hanging on chains above the bridge
        int[] pendulumZ = {-2, 2};
        for (int pz : pendulumZ) {
            // Chains run from floorY + sy - 2 down to floorY + 4 at dz -2 and 2; with sy 14 that
            // is nine links each.
            for (int y = sy - 2; y >= 4; y--) {
                p.method_10103(cx, floorY + y, cz + pz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23985.method_9564(), cpos);
            }
            // Each blade hangs at floorY + 3, leaving one block of air between it and the bridge
            // deck.
            p.method_10103(cx, floorY + 3, cz + pz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, blade.method_9564(), cpos);
        }

        // Catapult at the entrance
        p.method_10103(cx, floorY + 1, cz - 4);
        // The launch pad replaces the bridge's center cell at dz -4.
        LabyrinthWorldgenUtil.setBlockSafe(world, p, launch.method_9564(), cpos);
    }

    /**
     * Paves the interior with one block and a two-ring rim of another, hangs spikes in diagonal
     * stripes, and sets panels along both X walls.
     */
    private static void buildGlacialIceMirrorHall(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();

        // Ice floor with a distinct rim and hanging spikes
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                int wx = cx + dx;
                int wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                // The rim is |dx| or |dz| from hx - 3 to hx - 2; with hx 12 that is 9 and 10.
                boolean isRim = (Math.abs(dx) >= hx - 3 || Math.abs(dz) >= hz - 3);
                p.method_10103(wx, floorY + 1, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, isRim ? class_2246.field_10225.method_9564() : class_2246.field_10384.method_9564(), cpos);

                // Spikes hang at floorY + sy - 2 where dx + dz is a multiple of 5, negative sums
                // included since -5 % 5 is 0.
                if ((dx + dz) % 5 == 0) {
                    p.method_10103(wx, floorY + sy - 2, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_28048.method_9564(), cpos);
                }
            }
        }

        // Panels along the side walls
        for (int dz = -2; dz <= 2; dz++) {
            // Panels stand just inside each X wall, dz -2..2, at floorY + 2.
            p.method_10103(cx - hx + 1, floorY + 2, cz + dz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10271.method_9564(), cpos);
            p.method_10103(cx + hx - 1, floorY + 2, cz + dz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10271.method_9564(), cpos);
        }
    }

    /**
     * Runs a 3-wide channel along Z with a fluid layer on top, hangs chains with a block beneath,
     * and places fixtures, blades and an urn near the center.
     */
    private static void buildBloodCanalSlaughterhouse(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 blade = getModBlock("spinning_blade_trap", class_2246.field_16335);
        class_2248 urn = getModBlock("silverfish_nest_urn", class_2246.field_42752);

        // Central running canal
        for (int dz = -hz + 2; dz <= hz - 2; dz++) {
            for (int dx = -1; dx <= 1; dx++) {
                int wx = cx + dx;
                int wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                // The channel floor block replaces the floor layer, and the fluid block sits above
                // it at floorY + 2.
                p.method_10103(wx, floorY + 1, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10058.method_9564(), cpos);
                p.method_10103(wx, floorY + 2, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10382.method_9564(), cpos);
            }
        }

        // Hanging chains
        for (int dz = -3; dz <= 3; dz += 3) {
            // Chain at floorY + sy - 2 with a block beneath at floorY + sy - 3, at dz -3, 0 and 3
            // on the center X.
            p.method_10103(cx, floorY + sy - 2, cz + dz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23985.method_9564(), cpos);
            p.method_10103(cx, floorY + sy - 3, cz + dz);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10481.method_9564(), cpos);
        }

        // Side fixtures
        p.method_10103(cx - 3, floorY + 2, cz);
        // Fixtures at (-3, 0) and (3, 0), one beside each side of the channel at floorY + 2.
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10289.method_9564(), cpos);
        p.method_10103(cx + 3, floorY + 2, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10289.method_9564(), cpos);

        // The blades at (0, -4) and (0, 4) replace fluid cells in the channel's upper layer.
        p.method_10103(cx, floorY + 2, cz - 4);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, blade.method_9564(), cpos);
        p.method_10103(cx, floorY + 2, cz + 4);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, blade.method_9564(), cpos);

        // The urn sits on top of the -X fixture at floorY + 3.
        p.method_10103(cx - 3, floorY + 3, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, urn.method_9564(), cpos);
    }

    /**
     * Clears the interior floor to a two-deep void, floats five 3 x 3 islands in it, builds a
     * three-block beacon on the center island, and adds a pad and diagonal mirage stepping blocks.
     */
    private static void buildVoidTetherObservatory(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, Palette pal, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 repulsor = getModBlock("repulsor_shockwave_block", class_2246.field_22423);
        class_2248 mirage = getModBlock("mirage_floor", class_2246.field_10033);

        // Clear the floor into a void
        for (int dx = -hx + 2; dx <= hx - 2; dx++) {
            for (int dz = -hz + 2; dz <= hz - 2; dz++) {
                int wx = cx + dx;
                int wz = cz + dz;
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                // Both the floor layer and the foundation are cleared, so islands written later
                // have nothing beneath them.
                p.method_10103(wx, floorY + 1, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                p.method_10103(wx, floorY, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
            }
        }

        // Island locations
        int[][] islands = {{0, 0}, {-5, -5}, {5, -5}, {-5, 5}, {5, 5}};
        // Islands are centered at (0, 0) and (±5, ±5); each covers 3 x 3 in the floor layer.
        for (int[] isl : islands) {
            int ix = cx + isl[0];
            int iz = cz + isl[1];
            // Floating pedestal
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    p.method_10103(ix + dx, floorY + 1, iz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10540.method_9564(), cpos);
                }
            }
        }

        // Central tether beacon
        p.method_10103(cx, floorY + 2, cz);
        // Three fixed blocks are stacked at the center from floorY + 2 to floorY + 4.
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_22423.method_9564(), cpos);
        p.method_10103(cx, floorY + 3, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_27159.method_9564(), cpos);
        p.method_10103(cx, floorY + 4, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10455.method_9564(), cpos);

        // Gravity lifting pad
        p.method_10103(cx, floorY + 2, cz - 1);
        // The pad stands on the center island one block -Z of the beacon.
        LabyrinthWorldgenUtil.setBlockSafe(world, p, repulsor.method_9564(), cpos);

        // Mirage jumping blocks
        for (int d = 2; d <= 4; d++) {
            // Mirage blocks run along the (-,-) and (+,+) diagonals for d 2..4; at d 4 they
            // replace the corner islands' inner cells at (-4, -4) and (4, 4).
            p.method_10103(cx - d, floorY + 1, cz - d);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, mirage.method_9564(), cpos);
            p.method_10103(cx + d, floorY + 1, cz + d);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, mirage.method_9564(), cpos);
        }
    }

    /**
     * Cuts a 2-wide, 3-high ghost door into the -Z, +X or -X wall and builds a 5 x 5 chamber just
     * outside it whose 2-wide opening lines up with the door. It then adds a loot chest, a switch
     * in the far wall and a utility block. Draw order is the wall choice, the side choice, then
     * the chest seed; pal must be non-null because the door and switch blocks come from it.
     */
    public static void generateSecretVault(class_5281 world, int cx, int cz, int floorY, int hx, int hz, Palette pal, class_1923 cpos, Random rng, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();

        // The door is the palette's ghostDoorBlock, placed in its method_9564 state.
        class_2248 ghostDoor = pal.ghostDoorBlock();

        // Three outcomes: 0 the -Z wall, 1 the +X wall, 2 the -X wall.
        int wallChoice = rng.nextInt(3);
        int doorX = cx;
        int doorZ = cz;
        int vaultDirX = 0;
        int vaultDirZ = 0;

        // The offset along the wall is min(h - 2, 6) raised to at least 5: hx 12 gives 6, and hx 6
        // gives 5. The 2-wide door, at offset and offset + 1 toward +X or +Z, therefore never
        // overlaps the 3-wide doorway at |d| <= 1.
        int offX = Math.max(5, Math.min(hx - 2, 6));
        // Same rule along Z for the X walls.
        int offZ = Math.max(5, Math.min(hz - 2, 6));

        if (wallChoice == 0) {
            // The door sits in the -Z wall row at cz - hz, and the chamber extends toward -Z.
            doorX = cx + (rng.nextBoolean() ? offX : -offX);
            doorZ = cz - hz;
            vaultDirZ = -1;
        } else if (wallChoice == 1) {
            // The door sits in the +X wall column, and the chamber extends toward +X.
            doorX = cx + hx;
            doorZ = cz + (rng.nextBoolean() ? offZ : -offZ);
            vaultDirX = 1;
        } else {
            // The door sits in the -X wall column, and the chamber extends toward -X.
            doorX = cx - hx;
            doorZ = cz + (rng.nextBoolean() ? offZ : -offZ);
            vaultDirX = -1;
        }

        for (int y = 2; y <= 4; y++) {
            for (int off = 0; off <= 1; off++) {
                // The door widens along the wall: +X for the Z wall, +Z for the X walls, matching
                // the entrance cells the chamber leaves open.
                int gx = doorX + ((vaultDirZ != 0) ? off : 0);
                int gz = doorZ + ((vaultDirX != 0) ? off : 0);
                p.method_10103(gx, floorY + y, gz);
                // Ghost blocks fill y 2..4, replacing the shell's wall blocks there.
                LabyrinthWorldgenUtil.setBlockSafe(world, p, ghostDoor.method_9564(), cpos);
            }
        }

        int vaultSize = 2;
        int vaultHeight = 4;

        // The center lies three blocks outward from the door; with cz 0 and hz 12 a -Z door at z
        // -12 puts the center at z -15 and the chamber at z -17 .. -13.
        int vaultCenterX = doorX + vaultDirX * (vaultSize + 1);
        int vaultCenterZ = doorZ + vaultDirZ * (vaultSize + 1);

        class_2680 air = class_2246.field_10124.method_9564();
        for (int vx = -vaultSize; vx <= vaultSize; vx++) {
            for (int vz = -vaultSize; vz <= vaultSize; vz++) {
                int wx = vaultCenterX + vx;
                int wz = vaultCenterZ + vz;
                // Chamber columns are filtered by isInsideChunk, so a chamber outside cpos is
                // skipped while the door, chest, switch and utility block are still written.
                if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;

                // The chamber floor is floorBorder at floorY + 1, level with the room's floor.
                p.method_10103(wx, floorY + 1, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorBorder(), cpos);

                for (int vy = 2; vy <= vaultHeight; vy++) {
                    p.method_10103(wx, floorY + vy, wz);
                    // Chamber walls are its outermost ring, y 2 .. vaultHeight, leaving a 3 x 3
                    // interior.
                    boolean isWall = (Math.abs(vx) == vaultSize || Math.abs(vz) == vaultSize);
                    // The entrance is the two cells of the near wall at offsets 0 and 1: for the
                    // -Z example, z -13 at doorX and doorX + 1, directly behind the two ghost-door
                    // columns at z -12.
                    boolean isEntrance = (vaultDirZ != 0)
                            ? (vz == -vaultDirZ * vaultSize && vx >= 0 && vx <= 1)
                            : (vx == -vaultDirX * vaultSize && vz >= 0 && vz <= 1);
                    if (isWall && !isEntrance) {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.wallPrimary(), cpos);
                    } else {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos);
                    }
                }

                // The chamber ceiling caps it at floorY + vaultHeight + 1, that is floorY + 5.
                p.method_10103(wx, floorY + vaultHeight + 1, wz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.ceiling(), cpos);
            }
        }

        // The chest stands at the chamber center on its floor.
        p.method_10103(vaultCenterX, floorY + 2, vaultCenterZ);
        // layer >= 4, layer >= 3 and all lower layers each take their own loot table.
        class_2960 lootTable = layer >= 4 ? class_39.field_38438 :
                (layer >= 3 ? class_39.field_615 : class_39.field_356);
        // The chest's seed is a fresh draw, so the loot follows the room's rng sequence.
        LabyrinthWorldgenUtil.setChestWithLootSafe(world, p, class_2246.field_10034.method_9564(), lootTable, cpos, rng.nextLong());

        // The back point is two past the center, in the far wall; the -Z example gives z -17.
        int backX = vaultCenterX + vaultDirX * vaultSize;
        int backZ = vaultCenterZ + vaultDirZ * vaultSize;
        // The switch replaces the far-wall block at floorY + 3, the middle of the three wall rows.
        p.method_10103(backX, floorY + 3, backZ);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.secretSwitchBlock().method_9564(), cpos);

        p.method_10103(vaultCenterX - 1, floorY + 2, vaultCenterZ - 1);
        // A layer-dependent block stands at the chamber's (-1, -1) interior cell, diagonally
        // beside the chest.
        class_2248 utility = layer >= 4 ?
                class_2246.field_10485 : (layer >= 3 ? class_2246.field_10535 : class_2246.field_10333);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, utility.method_9564(), cpos);
    }

    /**
     * Builds a fixed showcase room for a chosen layout: a random palette for the layer, a 25 x 25
     * shell 14 high, the archetype and a secret vault, all drawn from the caller's rng. It skips
     * floor patterns, ceiling styles, optional features and doorway clearing, and passes cpos as
     * null to every writer.
     */
    public static void placeProceduralRoomInStudio(class_3218 world, LayoutArchetype layout, int layer, int cx, int cz, int floorY, Random rng) {
        Palette pal = resolvePalette(layer, rng);
        // hx = hz = 12 gives a 25 x 25 footprint, and sy 14 puts the ceiling layer at floorY + 13
        // and the cap at floorY + 14.
        int hx = 12;
        int hz = 12;
        int sy = 14;
        buildBaseShell(world, cx, cz, floorY, hx, hz, sy, pal, null, rng);
        // A null layout here builds the sunken colosseum, per buildArchetypeGeometry.
        buildArchetypeGeometry(world, layout, cx, cz, floorY, hx, hz, sy, pal, null, rng, layer);
        // The vault is always built here, whereas the seeded path builds it for only 45% of rolls.
        generateSecretVault(world, cx, cz, floorY, hx, hz, pal, null, rng, layer);
    }
}
