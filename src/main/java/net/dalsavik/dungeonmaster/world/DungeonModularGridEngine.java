/*
 * Places decorative and trap blocks into a dungeon chamber as one centre module, four wall modules
 * and four corner modules. Each module is chosen from an enum and built by a switch that writes
 * blocks relative to an anchor point through LabyrinthWorldgenUtil.setBlockSafe. Modules come
 * either from blueprint strings, which the parse methods resolve case-insensitively with per-slot
 * defaults, or from uniform random draws in buildModularChamber. Both paths work out anchor points
 * from the chamber centre and half-extents, then call buildCenterModule, buildWallModule and
 * buildCornerModule in that order. Blocks come from the palette, from ids looked up with a
 * fallback block, and from the layer number, which switches some blocks at layer 3 or 4.
 */
package net.dalsavik.dungeonmaster.world;

import java.util.Random;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_39;
import net.minecraft.class_5281;

/**
 * Holds only static methods and three enums, so no state is kept between calls; all chamber
 * variety comes from the arguments, the palette and rng.
 */
public final class DungeonModularGridEngine {
    /**
     * Private constructor so the static-only class cannot be instantiated.
     */
    private DungeonModularGridEngine() {}

    // ── Center Module Types ────────────────────────────────────────────────────
    public enum CenterType {
        /**
         * Constant order matters: buildModularChamber picks a centre by indexing
         * CenterType.values() with rng.nextInt, so reordering or inserting constants changes which
         * centre a given seed produces, and renaming a constant stops blueprint strings with the
         * old name from matching in parseCenterType.
         */
        ARENA_PIT,       // Hollowed 5×5 pit with a hazard centre
        RAISED_ALTAR,    // Raised platform with a mimic on top
        CRUCIBLE_LAVA,   // Liquid-filled quadrants between cross paths
        PILLAR_CLUSTER,  // 4 corner pillars
        FOUNTAIN_POOL,   // Water pool inside a rim
        CHASM_VOID,      // Mirage-floor field around a solid centre
        SPINNING_BLADES, // Row of blade traps
        AMETHYST_SPIRE,  // Stacked crystal spire
        CAGED_BEAST_PIT, // Iron-bar enclosure
        RUNE_CIRCLE,           // Ring around a stacked centre piece
        OSSUARY_COFFIN_MOUND,  // Burial cairn with urns
        CLOCKWORK_GYROSCOPE,   // Concentric rings flanked by blade traps
        SLIME_CENTRIFUGE,      // Bouncy ring around a launch pad, gas vents at corners
        BEACON_CRYSTAL_PYRE,   // Stepped crystal pedestal
        BELL_CARILLON_TOWER,   // Four-legged tower over a screech trap
        PENDULUM_GUILLOTINE,   // Iron-bar twin columns with a hanging blade
        AQUEDUCT_SIPHON_BASIN, // Water basin over shock grates
        SPORE_POD_CLUSTER,     // Fungal mound with gas vents
        TRIBUNAL_BENCH_PODIUM, // Stepped bench with a repulsor in front
        VOID_SINGULARITY_ORB   // Elevated repulsor over a mirage-floor field
    }

    // ── Wall Module Types ─────────────────────────────────────────────────────
    public enum WallType {
        /**
         * Order matters as for CenterType: three random wall draws index WallType.values(), and
         * blueprint strings match these names, so renaming or reordering changes both lookup and
         * seeded results.
         */
        GATEWAY_ARCH,            // Open corridor gap (standard edge link)
        BALCONY_OVERLOOK,        // Raised balcony ledge with rail
        CRYPT_NICHES,            // Two urn niches
        BOOKCASE_AISLE,          // Bookshelf wall with a centre gap
        SLUICE_GRATE,            // Iron bar grating section
        BLAST_FURNACE,           // Pair of furnaces
        SNIPER_EMBRASURE,        // Concealed dart trap in the wall face
        CATACOMB_SHELF_ROWS,     // Shelf of urns and skulls
        DRAINAGE_SEWER_CULVERT,  // Liquid trough under an iron-bar grate
        WALL_TORCH_COLONNADE,    // Pilasters with light capitals
        CHAIN_PULLEY_RIG,        // Chain columns on a heavy base
        SPIKE_WALL_GRID,         // Spike wall with pressure plates in front
        MIRROR_POLISHED_PANEL,   // Solid 5-wide panel
        RELIC_DISPLAY_NICHE,     // Mimic on a pedestal
        STEAM_VENT_EXHAUST       // Gas vents under grates
    }

    // ── Corner Module Types ──────────────────────────────────────────────────
    public enum CornerType {
        /**
         * Order matters as for the other enums: four random corner draws index
         * CornerType.values(), and parseCornerType matches blueprint strings against these exact
         * names.
         */
        SPIRAL_STAIR_TURRET,  // Upward stair turret (pillar)
        WATCH_POST,           // Raised sentry point
        BRAZIER_FONT,         // Ritual fire pedestal
        HANGING_CAGE,         // Chain with a hanging cage
        RUBBLE_COLLAPSE,      // Rubble pile
        SECRET_GHOST_ALCOVE,  // Loot chest behind dungeon-specific ghost doors
        ANVIL_SMITHY,         // Corner anvil
        BREWING_NOOK,         // Brewing corner
        GARGOYLE_CORBEL_PERCH, // Pillar perch
        BARRICADED_COOP,      // Fenced-in spawner pen
        BELL_ROPES_ALCOVE,    // Screech trap under a chain
        OSSUARY_BONE_URN,     // Urn on a bone base
        DRAIN_SUMP_WELL,      // Grated sump over water
        CRYSTAL_GROWTH_CLUSTER, // Crystal stack
        FUNGAL_NURSERY_CORNER,  // Mushroom patch with ceiling growth
        PRISON_PILLORY_CAGE   // Skull-topped cage post
    }

    // ── String resolvers ───────────────────────────────────────────────────────

    public static CenterType parseCenterType(String name, CenterType fallback) {
        // Null or empty input returns fallback; otherwise the constants are scanned in declaration
        // order and the first whose name equals the input ignoring case is returned. "arena_pit"
        // and "Arena_Pit" both give ARENA_PIT, while "arena pit", " ARENA_PIT" with a leading
        // space or an unknown name all give fallback, since nothing is trimmed.
        if (name == null || name.isEmpty()) return fallback;
        for (CenterType t : CenterType.values()) if (t.name().equalsIgnoreCase(name)) return t;
        return fallback;
    }

    /**
     * Same rule as parseCenterType, applied to WallType: null, empty or unmatched names give
     * fallback, and matching ignores case only.
     */
    public static WallType parseWallType(String name, WallType fallback) {
        if (name == null || name.isEmpty()) return fallback;
        for (WallType t : WallType.values()) if (t.name().equalsIgnoreCase(name)) return t;
        return fallback;
    }

    /**
     * Same rule as the other two parsers, applied to CornerType; each corner slot supplies its own
     * fallback at the call site.
     */
    public static CornerType parseCornerType(String name, CornerType fallback) {
        if (name == null || name.isEmpty()) return fallback;
        for (CornerType t : CornerType.values()) if (t.name().equalsIgnoreCase(name)) return t;
        return fallback;
    }

    // ── Blueprint-driven entrypoint (room-origin based) ──────────────────────
    public static void buildModularChamberFromBlueprint(
        class_3218 world, class_2338 origin,
        int sizeX, int sizeY, int sizeZ,
        String centerModuleName, String northWall, String eastWall, String westWall,
        String nwCorner, String neCorner, String swCorner, String seCorner,
        int layer, Random rng
    ) {
        // Centre and half-extents come from integer division, so odd sizes put the origin edge
        // exactly hx from the centre: origin x = 100 with sizeX = 21 gives cx = 110 and hx = 10.
        // sizeX = 20 also gives cx = 110 and hx = 10.
        int cx = origin.method_10263() + sizeX / 2;
        int cz = origin.method_10260() + sizeZ / 2;
        // The origin's y becomes the floor level fy from which every module measures its vertical
        // offsets.
        int floorY = origin.method_10264();
        int hx = sizeX / 2, hz = sizeZ / 2;
        int sy = sizeY;
        // rng is handed to resolvePalette before anything else here uses it, and the single
        // palette it returns is shared by every module of this chamber.
        DungeonProceduralRoomGenerator.Palette pal = DungeonProceduralRoomGenerator.resolvePalette(layer, rng);
        // Each slot has its own default when its string is missing or unknown: ARENA_PIT for the
        // centre, GATEWAY_ARCH for walls, and a different corner type per corner. These are the
        // same defaults the overload below substitutes for null.
        CenterType centerChoice = parseCenterType(centerModuleName, CenterType.ARENA_PIT);
        WallType nWall = parseWallType(northWall, WallType.GATEWAY_ARCH);
        WallType eWall = parseWallType(eastWall,  WallType.GATEWAY_ARCH);
        WallType wWall = parseWallType(westWall,  WallType.GATEWAY_ARCH);
        CornerType nwCorn = parseCornerType(nwCorner, CornerType.SPIRAL_STAIR_TURRET);
        CornerType neCorn = parseCornerType(neCorner,  CornerType.WATCH_POST);
        CornerType swCorn = parseCornerType(swCorner,  CornerType.BRAZIER_FONT);
        CornerType seCorn = parseCornerType(seCorner,  CornerType.HANGING_CAGE);
        // Delegates with cpos set to null and the derived centre and extents. This overload takes
        // no south-wall string because the overload below always builds the south wall as
        // GATEWAY_ARCH.
        buildModularChamberFromBlueprint(world, cx, cz, floorY, hx, hz, sy,
            centerChoice, nWall, eWall, wWall, nwCorn, neCorn, swCorn, seCorn,
            pal, null, rng, layer);
    }

    // ── Blueprint-driven entrypoint with palette + chunk safety ──────────────
    public static void buildModularChamberFromBlueprint(
        class_5281 world,
        int cx, int cz, int floorY, int hx, int hz, int sy,
        CenterType centerChoice, WallType northWall, WallType eastWall, WallType westWall,
        CornerType nwCorner, CornerType neCorner, CornerType swCorner, CornerType seCorner,
        DungeonProceduralRoomGenerator.Palette pal,
        class_1923 cpos,
        Random rng, int layer
    ) {
        // A null centre choice skips the centre module entirely, while null walls and corners
        // below are replaced by their defaults rather than skipped.
        if (centerChoice != null)
            buildCenterModule(world, cx, cz, floorY, sy, centerChoice, pal, cpos, rng, layer);
        // Walls inset two blocks from each room edge; the south wall is always an open gateway
        int wallOffX = Math.max(4, hx / 2);
        int wallOffZ = Math.max(4, hz / 2);
        // North anchor is cz - hz + 2; with cz = 110 and hz = 10 that is z = 102, at x = 105 when
        // wallOffX is 5.
        buildWallModule(world, cx - wallOffX, cz - hz + 2, floorY, sy,
            northWall != null ? northWall : WallType.GATEWAY_ARCH, class_2350.field_11043, pal, cpos, rng, layer);
        // South ignores every input and is always GATEWAY_ARCH, anchored on the centre line two
        // blocks inside the south edge.
        buildWallModule(world, cx,      cz + hz - 2, floorY, sy,
            WallType.GATEWAY_ARCH, class_2350.field_11035, pal, cpos, rng, layer);
        // East anchor is cx + hx - 2 and west is cx - hx + 2, mirrored; with cx = 110 and hx = 10
        // that is x = 118 and x = 102.
        buildWallModule(world, cx + hx - 2, cz - wallOffZ, floorY, sy,
            eastWall != null ? eastWall : WallType.GATEWAY_ARCH, class_2350.field_11034, pal, cpos, rng, layer);
        buildWallModule(world, cx - hx + 2, cz + wallOffZ, floorY, sy,
            westWall != null ? westWall : WallType.GATEWAY_ARCH, class_2350.field_11039, pal, cpos, rng, layer);
        // Corners sit three blocks in from each edge on both axes, one block further in than the
        // walls. With centre (110, 110) and hx = hz = 10, the four anchors are (103, 103), (117,
        // 103), (103, 117) and (117, 117).
        buildCornerModule(world, cx - hx + 3, cz - hz + 3, floorY, sy,
            nwCorner != null ? nwCorner : CornerType.SPIRAL_STAIR_TURRET, pal, cpos, rng, layer);
        buildCornerModule(world, cx + hx - 3, cz - hz + 3, floorY, sy,
            neCorner != null ? neCorner : CornerType.WATCH_POST, pal, cpos, rng, layer);
        buildCornerModule(world, cx - hx + 3, cz + hz - 3, floorY, sy,
            swCorner != null ? swCorner : CornerType.BRAZIER_FONT, pal, cpos, rng, layer);
        buildCornerModule(world, cx + hx - 3, cz + hz - 3, floorY, sy,
            seCorner != null ? seCorner : CornerType.HANGING_CAGE, pal, cpos, rng, layer);
    }

    // ── Public entrypoint ─────────────────────────────────────────────────────
    public static void buildModularChamber(
        class_5281 world,
        int cx, int cz, int floorY,
        int hx, int hz, int sy, // half-x, half-z, size-y
        DungeonProceduralRoomGenerator.Palette pal,
        class_1923 cpos,
        Random rng,
        int layer
    ) {
        // Pick random modules
        CenterType[] centers = CenterType.values();
        WallType[] walls = WallType.values();
        CornerType[] corners = CornerType.values();

        // Draws happen in a fixed order: centre, north, east, west, then NW, NE, SW, SE, eight
        // rng.nextInt calls in all. Reordering them changes every chamber a seed yields. Each draw
        // is uniform over its enum, so GATEWAY_ARCH can also come up for other walls, and slots
        // may repeat.
        CenterType centerChoice = centers[rng.nextInt(centers.length)];
        // South wall always stays an open gateway
        WallType northWall = walls[rng.nextInt(walls.length)];
        // The south wall needs no draw, so it consumes no random value.
        WallType southWall = WallType.GATEWAY_ARCH;
        WallType eastWall  = walls[rng.nextInt(walls.length)];
        WallType westWall  = walls[rng.nextInt(walls.length)];
        CornerType nwCorner = corners[rng.nextInt(corners.length)];
        CornerType neCorner = corners[rng.nextInt(corners.length)];
        CornerType swCorner = corners[rng.nextInt(corners.length)];
        CornerType seCorner = corners[rng.nextInt(corners.length)];

        // All choices are made before any building, so the rng draw inside a module (the
        // SECRET_GHOST_ALCOVE loot seed) cannot shift which modules were picked.
        buildCenterModule(world, cx, cz, floorY, sy, centerChoice, pal, cpos, rng, layer);
        // Unlike the blueprint path, walls here are centred on the chamber axes and inset three
        // blocks rather than two. With cx = cz = 110 and hz = 10, the north wall anchors at (110,
        // 103) here but at (105, 102) in the blueprint path.
        buildWallModule(world, cx, cz - hz + 3, floorY, sy, northWall, class_2350.field_11043, pal, cpos, rng, layer);
        buildWallModule(world, cx, cz + hz - 3, floorY, sy, southWall, class_2350.field_11035, pal, cpos, rng, layer);
        buildWallModule(world, cx + hx - 3, cz, floorY, sy, eastWall,  class_2350.field_11034, pal, cpos, rng, layer);
        buildWallModule(world, cx - hx + 3, cz, floorY, sy, westWall,  class_2350.field_11039, pal, cpos, rng, layer);
        // Corner anchors match the blueprint path exactly: three blocks in from each edge.
        buildCornerModule(world, cx - hx + 3, cz - hz + 3, floorY, sy, nwCorner, pal, cpos, rng, layer);
        buildCornerModule(world, cx + hx - 3, cz - hz + 3, floorY, sy, neCorner, pal, cpos, rng, layer);
        buildCornerModule(world, cx - hx + 3, cz + hz - 3, floorY, sy, swCorner, pal, cpos, rng, layer);
        buildCornerModule(world, cx + hx - 3, cz + hz - 3, floorY, sy, seCorner, pal, cpos, rng, layer);
    }

    // ── Center Modules ────────────────────────────────────────────────────────
    private static void buildCenterModule(
        class_5281 world, int cx, int cz, int fy, int sy,
        CenterType type, DungeonProceduralRoomGenerator.Palette pal, class_1923 cpos, Random rng, int layer) {
        // One mutable position is reused for every placement; method_10103 sets its coordinates
        // before each setBlockSafe call, so each placement depends only on the coordinates set
        // just before it.
        class_2338.class_2339 p = new class_2338.class_2339();
        switch (type) {
            // ── Hollowed 5×5 combat pit ────────────────────────────────────
            case ARENA_PIT -> {
                // Layer 3 and deeper put a blade trap at the pit centre, shallower layers use
                // floor spikes; each id is looked up with its own fallback block.
                class_2248 hazard = layer >= 3
                    ? DungeonProceduralRoomGenerator.getModBlock("spinning_blade_trap", class_2246.field_16335)
                    : DungeonProceduralRoomGenerator.getModBlock("iron_floor_spikes", class_2246.field_28048);
                // The 5×5 loop covers dx and dz in -2..2, 25 columns. Columns for which
                // isInsideChunk returns false are skipped, so only the passing columns are written
                // in this call.
                for (int dx = -2; dx <= 2; dx++) {
                    for (int dz = -2; dz <= 2; dz++) {
                        int wx = cx + dx, wz = cz + dz;
                        if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                        // Clear the pit space and line its floor
                        p.method_10103(wx, fy + 1, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                        // The floor at fy is lined right after fy + 1 is cleared, which leaves a
                        // one-block-deep pit floored with the palette border block. The hazard
                        // then goes on that floor at the centre.
                        p.method_10103(wx, fy, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorBorder(), cpos);
                    }
                }
                // Hazard centre piece on pit floor
                p.method_10103(cx, fy + 1, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, hazard.method_9564(), cpos);
            }
            // ── Raised 5×5 stone altar ────────────────────────────────────
            case RAISED_ALTAR -> {
                // The altar has two tiers: a 5×5 palette floor layer at fy + 2 and a 3×3 border
                // layer at fy + 3 where |dx| and |dz| are at most 1, 25 plus 9 blocks. The mimic
                // goes on the centre at fy + 4.
                class_2248 mimic = DungeonProceduralRoomGenerator.getModBlock("trapped_mimic_chest", class_2246.field_10380);
                for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
                    int wx = cx + dx, wz = cz + dz;
                    if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                    p.method_10103(wx, fy + 2, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floor(), cpos);
                    if (Math.abs(dx) <= 1 && Math.abs(dz) <= 1) {
                        p.method_10103(wx, fy + 3, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorBorder(), cpos);
                    }
                }
                // centre special block on altar top
                p.method_10103(cx, fy + 4, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, mimic.method_9564(), cpos);
            }
            // ── Cross-path crucible with liquid quadrants ─────────────────
            case CRUCIBLE_LAVA -> {
                // Layer 3 and deeper switch the block filling the four quadrants; the cross always
                // uses the palette transit floor.
                class_2248 liquid = layer >= 3 ? class_2246.field_10164 : class_2246.field_10092;
                for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
                    int wx = cx + dx, wz = cz + dz;
                    if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                    // dx == 0 or dz == 0 selects the cross: 9 of the 25 columns, leaving four 2×2
                    // quadrants (16 columns) for the liquid. Both are written at fy + 1.
                    boolean isCross = (dx == 0 || dz == 0);
                    p.method_10103(wx, fy + 1, wz);
                    if (isCross) {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorTransit(), cpos);
                    } else {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, liquid.method_9564(), cpos);
                    }
                }
            }
            // ── Four pillars in a cluster ─────────────────────────────────
            case PILLAR_CLUSTER -> {
                // Pillars stand on the four corners of the 5×5 footprint and run from fy + 2 to fy
                // + sy - 2. sy = 8 gives five blocks each (y = 2..6), and sy of 3 or less gives
                // none.
                int[][] cols = {{-2, -2}, {2, -2}, {-2, 2}, {2, 2}};
                for (int[] c : cols) {
                    for (int y = 2; y < sy - 1; y++) {
                        p.method_10103(cx + c[0], fy + y, cz + c[1]);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCore(), cpos);
                    }
                }
            }
            // ── Water fountain in a ring ──────────────────────────────────
            case FOUNTAIN_POOL -> {
                // The rim is the ring where |dx| or |dz| is 2, 16 columns at fy + 2, leaving a 3×3
                // of water inside. The capital then goes one block above the centre water, at fy +
                // 3.
                for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
                    int wx = cx + dx, wz = cz + dz;
                    if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                    boolean isRim = Math.abs(dx) == 2 || Math.abs(dz) == 2;
                    p.method_10103(wx, fy + 2, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p,
                        isRim ? pal.floorBorder() : class_2246.field_10382.method_9564(), cpos);
                }
                p.method_10103(cx, fy + 3, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCapital(), cpos);
            }
            // ── Mirage-floor field around a single solid centre block ─────
            case CHASM_VOID -> {
                // The mirage id is looked up with a fallback. All 24 columns except the centre get
                // it at fy + 1, and the centre gets the palette border block as the single solid
                // spot.
                class_2248 mirage = DungeonProceduralRoomGenerator.getModBlock("mirage_floor", class_2246.field_10033);
                for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
                    int wx = cx + dx, wz = cz + dz;
                    if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                    p.method_10103(wx, fy + 1, wz);
                    if (dx == 0 && dz == 0) {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorBorder(), cpos);
                    } else {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, mirage.method_9564(), cpos);
                    }
                }
            }
            // ── Three spinning-blade traps in a row ───────────────────────
            case SPINNING_BLADES -> {
                // Three blades at fy + 1, spaced two apart along x only (cx - 2, cx, cx + 2),
                // leaving the z axis open.
                class_2248 blade = DungeonProceduralRoomGenerator.getModBlock("spinning_blade_trap", class_2246.field_16335);
                p.method_10103(cx, fy + 1, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, blade.method_9564(), cpos);
                p.method_10103(cx - 2, fy + 1, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, blade.method_9564(), cpos);
                p.method_10103(cx + 2, fy + 1, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, blade.method_9564(), cpos);
            }
            // ── Stacked crystal spire ─────────────────────────────────────
            case AMETHYST_SPIRE -> {
                // A three-block stack on the centre column at fy + 2, fy + 3 and fy + 4; each
                // height has a fixed block that does not depend on layer or palette.
                p.method_10103(cx, fy + 2, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_27114.method_9564(), cpos);
                p.method_10103(cx, fy + 3, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_27159.method_9564(), cpos);
                p.method_10103(cx, fy + 4, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_27161.method_9564(), cpos);
            }
            // ── 3×3 iron-bar cage around a centre block ──────────────────
            case CAGED_BEAST_PIT -> {
                // Over three heights, iron bars go only where |dx| or |dz| is 1. That gives the
                // eight outer columns from fy + 2 to fy + 4, 24 bars, and leaves the centre column
                // for the block placed after the loop.
                for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) {
                    for (int y = 2; y <= 4; y++) {
                        boolean isEdge = Math.abs(dx) == 1 || Math.abs(dz) == 1;
                        p.method_10103(cx + dx, fy + y, cz + dz);
                        if (isEdge) LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
                    }
                }
                p.method_10103(cx, fy + 2, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10260.method_9564(), cpos);
            }

            // ── Rune Circle: outer ring around a stacked centre piece ──
            case RUNE_CIRCLE -> {
                // The ring test runs before the chunk check, so the 9 inner cells are skipped at
                // once. The 16 ring cells get one block at fy + 1, and the centre then gets a
                // two-block stack at fy + 1 and fy + 2.
                for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
                    boolean isRing = Math.abs(dx) == 2 || Math.abs(dz) == 2;
                    if (!isRing) continue;
                    int wx = cx + dx, wz = cz + dz;
                    if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                    p.method_10103(wx, fy + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_22423.method_9564(), cpos);
                }
                p.method_10103(cx, fy + 1, cz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10114.method_9564(), cpos);
                p.method_10103(cx, fy + 2, cz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_22089.method_9564(), cpos);
            }

            // ── Ossuary Coffin Mound: stepped cairn with a centre block and two urns ──
            case OSSUARY_COFFIN_MOUND -> {
                // The cairn has 25 blocks at fy + 1 and a 3×3 tier at fy + 2. A centre block at fy
                // + 3 is flanked along x by urns at cx - 1 and cx + 1, which stand on the tier.
                class_2248 urn = DungeonProceduralRoomGenerator.getModBlock("silverfish_nest_urn", class_2246.field_42752);
                for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
                    int wx = cx + dx, wz = cz + dz;
                    if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                    p.method_10103(wx, fy + 1, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10166.method_9564(), cpos);
                    if (Math.abs(dx) <= 1 && Math.abs(dz) <= 1) {
                        p.method_10103(wx, fy + 2, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_28896.method_9564(), cpos);
                    }
                }
                p.method_10103(cx, fy + 3, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_28890.method_9564(), cpos);
                p.method_10103(cx - 1, fy + 3, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, urn.method_9564(), cpos);
                p.method_10103(cx + 1, fy + 3, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, urn.method_9564(), cpos);
            }

            // ── Clockwork Gyroscope: two diamond rings, stacked core, flanking blades ──
            case CLOCKWORK_GYROSCOPE -> {
                // Manhattan distance dist = |dx| + |dz| selects two diamond rings at fy + 1. dist
                // 2 has 8 cells, such as (2,0) and (1,1); dist 3 has 8 cells, such as (2,1). The
                // centre, the four dist-1 cells and the four dist-4 corners are not written by the
                // loop.
                class_2248 blade = DungeonProceduralRoomGenerator.getModBlock("spinning_blade_trap", class_2246.field_16335);
                for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
                    int wx = cx + dx, wz = cz + dz;
                    if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                    int dist = Math.abs(dx) + Math.abs(dz);
                    p.method_10103(wx, fy + 1, wz);
                    if (dist == 2) LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_27124.method_9564(), cpos);
                    else if (dist == 3) LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10552.method_9564(), cpos);
                }
                // The centre stack covers fy + 1..fy + 3. The two blades then go on (cx ± 2, cz),
                // dist-2 cells the loop already wrote, so they are the last blocks requested
                // there.
                p.method_10103(cx, fy + 1, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23151.method_9564(), cpos);
                p.method_10103(cx, fy + 2, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_16335.method_9564(), cpos);
                p.method_10103(cx, fy + 3, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_27171.method_9564(), cpos);
                p.method_10103(cx - 2, fy + 1, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, blade.method_9564(), cpos);
                p.method_10103(cx + 2, fy + 1, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, blade.method_9564(), cpos);
            }

            // ── Slime Centrifuge: rim ring around a launch pad; gas vents at two corners ──
            case SLIME_CENTRIFUGE -> {
                // The rim ring gets one block at fy + 1, and the inner 3×3 gets the same block
                // that serves as the launch pad's fallback. The launch block then goes on the
                // centre cell the loop already wrote. Gas vents sit one higher, at only the two
                // opposite corners (-2,-2) and (+2,+2).
                class_2248 launch = DungeonProceduralRoomGenerator.getModBlock("launch_pad_trap", class_2246.field_10030);
                class_2248 gasVent = DungeonProceduralRoomGenerator.getModBlock("poison_gas_vent", class_2246.field_28680);
                for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
                    int wx = cx + dx, wz = cz + dz;
                    if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                    boolean isRim = Math.abs(dx) == 2 || Math.abs(dz) == 2;
                    p.method_10103(wx, fy + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, isRim ? class_2246.field_10157.method_9564() : class_2246.field_10030.method_9564(), cpos);
                }
                p.method_10103(cx, fy + 1, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, launch.method_9564(), cpos);
                p.method_10103(cx - 2, fy + 2, cz - 2); LabyrinthWorldgenUtil.setBlockSafe(world, p, gasVent.method_9564(), cpos);
                p.method_10103(cx + 2, fy + 2, cz + 2); LabyrinthWorldgenUtil.setBlockSafe(world, p, gasVent.method_9564(), cpos);
            }

            // ── Beacon Crystal Pyre: stepped pedestal with a crowned centre ──
            case BEACON_CRYSTAL_PYRE -> {
                // A 5×5 base at fy + 1 and a 3×3 tier at fy + 2 come first, then single centre
                // blocks at fy + 3 and fy + 4. The top block is the same one that crowns
                // AMETHYST_SPIRE.
                for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
                    int wx = cx + dx, wz = cz + dz;
                    if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                    p.method_10103(wx, fy + 1, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10540.method_9564(), cpos);
                    if (Math.abs(dx) <= 1 && Math.abs(dz) <= 1) {
                        p.method_10103(wx, fy + 2, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_27114.method_9564(), cpos);
                    }
                }
                p.method_10103(cx, fy + 3, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10174.method_9564(), cpos);
                p.method_10103(cx, fy + 4, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_27161.method_9564(), cpos);
            }

            // ── Bell Carillon: four-legged tower with a crossbeam over a screech trap ──
            case BELL_CARILLON_TOWER -> {
                // Legs on the four footprint corners run from fy + 1 to fy + 5, 20 blocks. The
                // crossbeam at fy + 5 runs along x at cz only, so it meets no leg, since the legs
                // sit at cz ± 2.
                class_2248 screech = DungeonProceduralRoomGenerator.getModBlock("sonic_screech_trap", class_2246.field_28108);
                int[][] legs = {{-2,-2},{2,-2},{-2,2},{2,2}};
                for (int[] leg : legs) for (int y = 1; y <= 5; y++) {
                    p.method_10103(cx + leg[0], fy + y, cz + leg[1]);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCore(), cpos);
                }
                for (int dx = -2; dx <= 2; dx++) {
                    p.method_10103(cx + dx, fy + 5, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10010.method_9564(), cpos);
                }
                // Below the beam, the centre column gets a chain-rig block at fy + 4, another
                // block at fy + 3 and the screech trap at fy + 1; fy + 2 is left unwritten.
                p.method_10103(cx, fy + 4, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23985.method_9564(), cpos);
                p.method_10103(cx, fy + 3, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_16332.method_9564(), cpos);
                p.method_10103(cx, fy + 1, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, screech.method_9564(), cpos);
            }

            // ── Pendulum Guillotine: iron-bar twin columns, crossbeam, hanging blade ──
            case PENDULUM_GUILLOTINE -> {
                // Iron-bar columns at (cx ± 2, cz) rise from fy + 1 to fy + 5. The crossbeam at fy
                // + 5 then spans dx -2..2, including both column tops, so those two cells are
                // requested twice and the beam block comes last.
                class_2248 blade = DungeonProceduralRoomGenerator.getModBlock("spinning_blade_trap", class_2246.field_16335);
                for (int y = 1; y <= 5; y++) {
                    p.method_10103(cx - 2, fy + y, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
                    p.method_10103(cx + 2, fy + y, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
                }
                for (int dx = -2; dx <= 2; dx++) {
                    p.method_10103(cx + dx, fy + 5, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23873.method_9564(), cpos);
                }
                // The hanging part is a chain-rig block at fy + 4 with the blade at fy + 3. fy + 2
                // stays unwritten above the block placed at fy + 1.
                p.method_10103(cx, fy + 4, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23985.method_9564(), cpos);
                p.method_10103(cx, fy + 3, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, blade.method_9564(), cpos);
                p.method_10103(cx, fy + 1, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10136.method_9564(), cpos);
            }

            // ── Aqueduct Siphon Basin: rimmed water basin with shock grates beneath ──
            case AQUEDUCT_SIPHON_BASIN -> {
                // The shock grate id is looked up with an iron-bar fallback. Only inner 3×3 cells
                // get water at fy + 1 and the grate below at fy; the rim gets the palette border
                // at fy + 1 and nothing at fy. Inside the else branch the position moves down to
                // fy only after the water is placed, so that order must be kept.
                class_2248 shock = DungeonProceduralRoomGenerator.getModBlock("electric_shock_grate", class_2246.field_10576);
                for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
                    int wx = cx + dx, wz = cz + dz;
                    if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                    boolean isRim = Math.abs(dx) == 2 || Math.abs(dz) == 2;
                    p.method_10103(wx, fy + 1, wz);
                    if (isRim) {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorBorder(), cpos);
                    } else {
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10382.method_9564(), cpos);
                        p.method_10103(wx, fy, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, shock.method_9564(), cpos);
                    }
                }
                // The centre cell at fy + 1 receives iron bars after the loop filled it with
                // water, while its grate at fy stays.
                p.method_10103(cx, fy + 1, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
            }

            // ── Spore Pod Cluster: fungal mound with a stacked centre and gas vents ──
            case SPORE_POD_CLUSTER -> {
                // The mound is 25 blocks at fy + 1. A two-block centre stack at fy + 2 and fy + 3
                // has gas vents beside it along x, at cx ± 1 on fy + 2.
                class_2248 gasVent = DungeonProceduralRoomGenerator.getModBlock("poison_gas_vent", class_2246.field_28680);
                for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
                    int wx = cx + dx, wz = cz + dz;
                    if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                    p.method_10103(wx, fy + 1, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10402.method_9564(), cpos);
                }
                p.method_10103(cx, fy + 2, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10556.method_9564(), cpos);
                p.method_10103(cx, fy + 3, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_22122.method_9564(), cpos);
                p.method_10103(cx - 1, fy + 2, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, gasVent.method_9564(), cpos);
                p.method_10103(cx + 1, fy + 2, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, gasVent.method_9564(), cpos);
            }

            // ── Tribunal Bench Podium: stepped bench, raised podium, repulsor in front ──
            case TRIBUNAL_BENCH_PODIUM -> {
                // The base is 25 blocks at fy + 1. The second tier at fy + 2 covers only rows with
                // dz <= 0 (dz -2, -1, 0), 15 cells, so the bench steps down toward +z. The podium
                // block sits atop the tier at (cx, cz - 1) on fy + 3. The repulsor goes at (cx, cz
                // + 2) on fy + 1, a base cell the loop already wrote.
                class_2248 repulsor = DungeonProceduralRoomGenerator.getModBlock("repulsor_shockwave_block", class_2246.field_22423);
                for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
                    int wx = cx + dx, wz = cz + dz;
                    if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                    p.method_10103(wx, fy + 1, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23874.method_9564(), cpos);
                    if (dz <= 0) {
                        p.method_10103(wx, fy + 2, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23873.method_9564(), cpos);
                    }
                }
                p.method_10103(cx, fy + 3, cz - 1); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_16330.method_9564(), cpos);
                p.method_10103(cx, fy + 1, cz + 2); LabyrinthWorldgenUtil.setBlockSafe(world, p, repulsor.method_9564(), cpos);
            }

            // ── Void Singularity Orb: elevated repulsor orb over a hollow mirage-floor field ──
            case VOID_SINGULARITY_ORB -> {
                // Both ids are looked up with fallbacks, and the repulsor's fallback is the same
                // block placed at fy + 3 below. Each in-chunk column gets mirage at fy + 1 and has
                // its fy cell cleared with the block ARENA_PIT clears with.
                class_2248 repulsor = DungeonProceduralRoomGenerator.getModBlock("repulsor_shockwave_block", class_2246.field_22423);
                class_2248 mirage = DungeonProceduralRoomGenerator.getModBlock("mirage_floor", class_2246.field_10033);
                for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
                    int wx = cx + dx, wz = cz + dz;
                    if (!LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) continue;
                    p.method_10103(wx, fy + 1, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, mirage.method_9564(), cpos);
                    p.method_10103(wx, fy, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                }
                // The centre column gets blocks at fy + 3 and fy + 4 before the repulsor at fy +
                // 2. All three heights differ, so their order does not change the result.
                p.method_10103(cx, fy + 3, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_22423.method_9564(), cpos);
                p.method_10103(cx, fy + 4, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10455.method_9564(), cpos);
                p.method_10103(cx, fy + 2, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, repulsor.method_9564(), cpos);
            }
        }
    }

    // ── Wall Modules ─────────────────────────────────────────────────────────
    private static void buildWallModule(
        class_5281 world, int mx, int mz, int fy, int sy,
        WallType type, class_2350 facing, DungeonProceduralRoomGenerator.Palette pal, class_1923 cpos, Random rng, int layer) {
        // Walls anchor at (mx, mz), with off running along one horizontal axis picked from
        // facing's axis. x shifts when method_10166 returns field_11051, z shifts when it returns
        // field_11048, and for any other axis both stay on the anchor. Each case repeats this
        // two-line pattern.
        class_2338.class_2339 p = new class_2338.class_2339();
        switch (type) {
            case GATEWAY_ARCH -> {
                // 3-wide × 3-tall open air
                for (int y = 2; y <= 4; y++) for (int off = -1; off <= 1; off++) {
                    int wx = mx + (facing.method_10166() == class_2350.class_2351.field_11051 ? off : 0);
                    int wz = mz + (facing.method_10166() == class_2350.class_2351.field_11048 ? off : 0);
                    p.method_10103(wx, fy + y, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                }
            }
            case BALCONY_OVERLOOK -> {
                // Raised 5-wide ledge at fy+5 with an iron-bar railing above
                for (int off = -2; off <= 2; off++) {
                    int wx = mx + (facing.method_10166() == class_2350.class_2351.field_11051 ? off : 0);
                    int wz = mz + (facing.method_10166() == class_2350.class_2351.field_11048 ? off : 0);
                    p.method_10103(wx, fy + 5, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorBorder(), cpos);
                    p.method_10103(wx, fy + 6, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
                }
            }
            case CRYPT_NICHES -> {
                // Two small alcoves within the wall, one urn each
                class_2248 urn = DungeonProceduralRoomGenerator.getModBlock("silverfish_nest_urn", class_2246.field_42752);
                // Only offsets -2 and +2 are used, so the three middle cells are left untouched;
                // each niche is a border block at fy + 2 with an urn on it at fy + 3.
                for (int off : new int[]{-2, 2}) {
                    int wx = mx + (facing.method_10166() == class_2350.class_2351.field_11051 ? off : 0);
                    int wz = mz + (facing.method_10166() == class_2350.class_2351.field_11048 ? off : 0);
                    p.method_10103(wx, fy + 2, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorBorder(), cpos);
                    p.method_10103(wx, fy + 3, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, urn.method_9564(), cpos);
                }
            }
            case BOOKCASE_AISLE -> {
                // Tall bookshelves along full wall width along height fy+2..fy+4
                for (int off = -2; off <= 2; off++) {
                    if (off == 0) continue; // gap for passage
                    int wx = mx + (facing.method_10166() == class_2350.class_2351.field_11051 ? off : 0);
                    int wz = mz + (facing.method_10166() == class_2350.class_2351.field_11048 ? off : 0);
                    // Four columns (off ±1 and ±2) of three blocks from fy + 2 to fy + 4, 12
                    // shelves in total; the centre column is skipped by the continue above.
                    for (int y = 2; y <= 4; y++) {
                        p.method_10103(wx, fy + y, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10504.method_9564(), cpos);
                    }
                }
            }
            case SLUICE_GRATE -> {
                // 3-wide iron bar set at fy+2
                for (int off = -1; off <= 1; off++) {
                    int wx = mx + (facing.method_10166() == class_2350.class_2351.field_11051 ? off : 0);
                    int wz = mz + (facing.method_10166() == class_2350.class_2351.field_11048 ? off : 0);
                    p.method_10103(wx, fy + 2, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
                }
            }
            case BLAST_FURNACE -> {
                // Two furnaces on either side of centre passthrough
                for (int off : new int[]{-2, 2}) {
                    int wx = mx + (facing.method_10166() == class_2350.class_2351.field_11051 ? off : 0);
                    int wz = mz + (facing.method_10166() == class_2350.class_2351.field_11048 ? off : 0);
                    p.method_10103(wx, fy + 2, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_16333.method_9564(), cpos);
                }
            }
            case SNIPER_EMBRASURE -> {
                // Dart trap embedded at fy+3 inside wall face
                class_2248 dart = DungeonProceduralRoomGenerator.getModBlock("concealed_dart_trap", class_2246.field_10200);
                p.method_10103(mx, fy + 3, mz); LabyrinthWorldgenUtil.setBlockSafe(world, p, dart.method_9564(), cpos);
            }

            // ── Catacomb Shelves: base row, alternating urns and skulls, top ledge ─────────
            case CATACOMB_SHELF_ROWS -> {
                class_2248 urn = DungeonProceduralRoomGenerator.getModBlock("silverfish_nest_urn", class_2246.field_42752);
                // Each of five columns gets a base at fy + 2, an item at fy + 3 and a border ledge
                // at fy + 4. Java's % keeps the sign of the left operand, so -2, 0 and 2 give 0
                // (urn) while -1 and 1 give -1 and 1 (the other block). The row reads urn, other,
                // urn, other, urn.
                for (int off = -2; off <= 2; off++) {
                    int wx = mx + (facing.method_10166() == class_2350.class_2351.field_11051 ? off : 0);
                    int wz = mz + (facing.method_10166() == class_2350.class_2351.field_11048 ? off : 0);
                    p.method_10103(wx, fy + 2, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10166.method_9564(), cpos);
                    p.method_10103(wx, fy + 3, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, off % 2 == 0 ? urn.method_9564() : class_2246.field_10481.method_9564(), cpos);
                    p.method_10103(wx, fy + 4, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorBorder(), cpos);
                }
            }
            // ── Drainage Sewer Culvert: liquid trough with grate overhead ──
            case DRAINAGE_SEWER_CULVERT -> {
                // Layer 3 and deeper look up the acid id with a fallback; shallower layers place
                // that fallback block directly, without a lookup. Each of three columns gets
                // liquid at fy + 1, bars at fy + 2 and the clearing block at fy + 3.
                class_2248 acid = layer >= 3 ? DungeonProceduralRoomGenerator.getModBlock("acid_pool", class_2246.field_10382) : class_2246.field_10382;
                for (int off = -1; off <= 1; off++) {
                    int wx = mx + (facing.method_10166() == class_2350.class_2351.field_11051 ? off : 0);
                    int wz = mz + (facing.method_10166() == class_2350.class_2351.field_11048 ? off : 0);
                    p.method_10103(wx, fy + 1, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, acid.method_9564(), cpos);
                    p.method_10103(wx, fy + 2, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
                    p.method_10103(wx, fy + 3, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                }
            }
            // ── Wall Torch Colonnade: three pilasters with light capitals ──
            case WALL_TORCH_COLONNADE -> {
                // Pilasters at off -2, 0 and +2 each have a palette core block at fy + 2 and a
                // light block at fy + 3, whose kind switches at layer 3.
                for (int off : new int[]{-2, 0, 2}) {
                    int wx = mx + (facing.method_10166() == class_2350.class_2351.field_11051 ? off : 0);
                    int wz = mz + (facing.method_10166() == class_2350.class_2351.field_11048 ? off : 0);
                    p.method_10103(wx, fy + 2, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCore(), cpos);
                    p.method_10103(wx, fy + 3, wz); LabyrinthWorldgenUtil.setBlockSafe(world,
                        p, (layer >= 3 ? class_2246.field_22110 : class_2246.field_16541).method_9564(), cpos);
                }
            }
            // ── Chain Pulley Rig: vertical chain columns on a heavy base ──
            case CHAIN_PULLEY_RIG -> {
                // Two columns at off ±2, each a base block at fy + 2 under three chain blocks from
                // fy + 3 to fy + 5.
                for (int off : new int[]{-2, 2}) {
                    int wx = mx + (facing.method_10166() == class_2350.class_2351.field_11051 ? off : 0);
                    int wz = mz + (facing.method_10166() == class_2350.class_2351.field_11048 ? off : 0);
                    p.method_10103(wx, fy + 2, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10535.method_9564(), cpos);
                    for (int y = 3; y <= 5; y++) {
                        p.method_10103(wx, fy + y, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23985.method_9564(), cpos);
                    }
                }
            }
            // ── Spike Wall Grid: two rows of spikes with pressure plates in front ────
            case SPIKE_WALL_GRID -> {
                // The spike block switches at layer 4, not 3 as in the other modules, and each id
                // carries its own fallback. The plate id is looked up once for all five columns.
                class_2248 wallSpikes = layer >= 4
                    ? DungeonProceduralRoomGenerator.getModBlock("wither_floor_spikes", class_2246.field_10540)
                    : DungeonProceduralRoomGenerator.getModBlock("wall_spikes", class_2246.field_10576);
                class_2248 plate = DungeonProceduralRoomGenerator.getModBlock("camouflaged_stone_brick_plate", class_2246.field_10158);
                for (int off = -2; off <= 2; off++) {
                    int wx = mx + (facing.method_10166() == class_2350.class_2351.field_11051 ? off : 0);
                    int wz = mz + (facing.method_10166() == class_2350.class_2351.field_11048 ? off : 0);
                    // Spikes fill two rows five wide, at fy + 2 and fy + 3, 10 blocks.
                    p.method_10103(wx, fy + 2, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, wallSpikes.method_9564(), cpos);
                    p.method_10103(wx, fy + 3, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, wallSpikes.method_9564(), cpos);
                    // Plate one block back toward the room interior
                    int tx = wx + facing.method_10153().method_10148();
                    int tz = wz + facing.method_10153().method_10165();
                    p.method_10103(tx, fy + 2, tz); LabyrinthWorldgenUtil.setBlockSafe(world, p, plate.method_9564(), cpos);
                }
            }
            // ── Mirror Polished Panel: solid 5-wide, 3-tall panel ──
            case MIRROR_POLISHED_PANEL -> {
                // A solid panel of one fixed block, five wide and three tall from fy + 2 to fy +
                // 4, 15 blocks.
                for (int off = -2; off <= 2; off++) {
                    int wx = mx + (facing.method_10166() == class_2350.class_2351.field_11051 ? off : 0);
                    int wz = mz + (facing.method_10166() == class_2350.class_2351.field_11048 ? off : 0);
                    for (int y = 2; y <= 4; y++) {
                        p.method_10103(wx, fy + y, wz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10271.method_9564(), cpos);
                    }
                }
            }
            // ── Relic Display Niche: pedestal with a mimic chest on top ──
            case RELIC_DISPLAY_NICHE -> {
                // Pedestal at fy + 2 and mimic at fy + 3, both on the anchor column alone; facing
                // is ignored. The id here is "dungeon_mimic_chest", not the one RAISED_ALTAR looks
                // up.
                class_2248 mimic = DungeonProceduralRoomGenerator.getModBlock("dungeon_mimic_chest", class_2246.field_10380);
                int wx = mx, wz = mz;
                p.method_10103(wx, fy + 2, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23876.method_9564(), cpos);
                p.method_10103(wx, fy + 3, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, mimic.method_9564(), cpos);
            }
            // ── Steam Vent Exhaust: grated vents with poison gas below ──
            case STEAM_VENT_EXHAUST -> {
                // Three vents at off -2, 0 and 2. Bars at fy + 2 are placed first, then the vent
                // below at fy + 1; the heights differ, so the order does not affect the result.
                class_2248 gasVent = DungeonProceduralRoomGenerator.getModBlock("poison_gas_vent", class_2246.field_28680);
                for (int off : new int[]{-2, 0, 2}) {
                    int wx = mx + (facing.method_10166() == class_2350.class_2351.field_11051 ? off : 0);
                    int wz = mz + (facing.method_10166() == class_2350.class_2351.field_11048 ? off : 0);
                    p.method_10103(wx, fy + 2, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
                    p.method_10103(wx, fy + 1, wz); LabyrinthWorldgenUtil.setBlockSafe(world, p, gasVent.method_9564(), cpos);
                }
            }
        }
    }

    // ── Corner Modules ────────────────────────────────────────────────────────
    private static void buildCornerModule(
        class_5281 world, int cx, int cz, int fy, int sy,
        CornerType type, DungeonProceduralRoomGenerator.Palette pal, class_1923 cpos, Random rng, int layer) {
        // Corner modules build on one anchor column (cx, cz), mostly upward from fy + 2.
        // SECRET_GHOST_ALCOVE and BARRICADED_COOP also write neighbouring columns, and several
        // cases scale their height with sy.
        class_2338.class_2339 p = new class_2338.class_2339();
        switch (type) {
            case SPIRAL_STAIR_TURRET -> {
                // Lone 1-wide pillar from floor to ceiling-2
                for (int y = 2; y < sy - 2; y++) {
                    // The loop runs y = 2..sy - 3, so sy = 8 gives four blocks (fy + 2..fy + 5)
                    // and sy of 4 or less gives none.
                    p.method_10103(cx, fy + y, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCore(), cpos);
                }
            }
            case WATCH_POST -> {
                // Low platform at fy+2 with a topper above
                p.method_10103(cx, fy + 2, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorBorder(), cpos);
                // The topper is one fixed block that follows neither palette nor layer.
                p.method_10103(cx, fy + 3, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10252.method_9564(), cpos);
            }
            case BRAZIER_FONT -> {
                // Font block with fire on top (soul variants at L3+)
                p.method_10103(cx, fy + 2, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, (layer >= 3 ? class_2246.field_10515 : class_2246.field_10092).method_9564(), cpos);
                p.method_10103(cx, fy + 3, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, (layer >= 3 ? class_2246.field_22089 : class_2246.field_10036).method_9564(), cpos);
            }
            case HANGING_CAGE -> {
                // Chain column + iron bar cage
                for (int y = sy - 2; y >= sy - 4; y--) {
                    p.method_10103(cx, fy + y, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23985.method_9564(), cpos);
                }
                p.method_10103(cx, fy + sy - 5, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
            }
            case RUBBLE_COLLAPSE -> {
                // Two-block rubble pile
                p.method_10103(cx, fy + 2, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10445.method_9564(), cpos);
                p.method_10103(cx, fy + 3, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10255.method_9564(), cpos);
            }
            case SECRET_GHOST_ALCOVE -> {
                // Loot chest walled in by ghost doors above and on both sides
                class_2248 ghost = pal.ghostDoorBlock();
                // The chest is written through setChestWithLootSafe with a loot table and a seed
                // from rng.nextLong. This is the only module builder that draws from rng, so the
                // corner call order NW, NE, SW, SE decides which seed each alcove chest gets.
                p.method_10103(cx, fy + 2, cz); LabyrinthWorldgenUtil.setChestWithLootSafe(world, p, class_2246.field_10034.method_9564(),
                    class_39.field_356, cpos, rng.nextLong());
                // Ghost blocks cover fy + 3 above the chest and both x neighbours at fy + 2 and fy
                // + 3, five blocks in all; the chest's z neighbours are not written.
                p.method_10103(cx, fy + 3, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, ghost.method_9564(), cpos);
                p.method_10103(cx + 1, fy + 2, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, ghost.method_9564(), cpos);
                p.method_10103(cx + 1, fy + 3, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, ghost.method_9564(), cpos);
                p.method_10103(cx - 1, fy + 2, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, ghost.method_9564(), cpos);
                p.method_10103(cx - 1, fy + 3, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, ghost.method_9564(), cpos);
            }

            // ── Anvil Smithy: single corner anvil ──
            case ANVIL_SMITHY -> {
                // One block at fy + 2, the same block CHAIN_PULLEY_RIG uses as its base.
                p.method_10103(cx, fy + 2, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10535.method_9564(), cpos);
            }
            // ── Brewing Nook: two-block brewing corner ──
            case BREWING_NOOK -> {
                p.method_10103(cx, fy + 2, cz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10593.method_9564(), cpos);
                p.method_10103(cx, fy + 3, cz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10333.method_9564(), cpos);
            }

            // ── Gargoyle Corbel Perch: column trunk with a perch on top ──
            case GARGOYLE_CORBEL_PERCH -> {
                // Two palette core blocks at fy + 2 and fy + 3 are topped by fixed blocks at fy +
                // 4 and fy + 5. The height stays the same whatever sy is.
                p.method_10103(cx, fy + 2, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCore(), cpos);
                p.method_10103(cx, fy + 3, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.pillarCore(), cpos);
                p.method_10103(cx, fy + 4, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10552.method_9564(), cpos);
                p.method_10103(cx, fy + 5, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10523.method_9564(), cpos);
            }

            // ── Barricaded Coop: enclosed corner pen ──
            case BARRICADED_COOP -> {
                // The centre gets the block CAGED_BEAST_PIT puts inside its cage at fy + 2, with
                // another block on top at fy + 3.
                p.method_10103(cx, fy + 2, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10260.method_9564(), cpos);
                p.method_10103(cx, fy + 3, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10343.method_9564(), cpos);
                // Three barrier blocks on the corner side of the centre
                for (int dx = -1; dx <= 0; dx++) for (int dz = -1; dz <= 0; dz++) {
                    // dx and dz each range over -1..0, and (0,0) is skipped, giving (-1,-1),
                    // (-1,0) and (0,-1). The three cells always lie toward negative x and z,
                    // whichever corner anchor is passed.
                    if (dx == 0 && dz == 0) continue;
                    p.method_10103(cx + dx, fy + 2, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10132.method_9564(), cpos);
                }
            }

            // ── Bell Rope Alcove: screech trap with a chain rising above it ──
            case BELL_ROPES_ALCOVE -> {
                // Screech trap at fy + 2 with chain from fy + 3 up to fy + sy - 3. sy = 8 gives
                // chain at fy + 3..fy + 5, and sy of 5 or less gives no chain.
                class_2248 screech = DungeonProceduralRoomGenerator.getModBlock("sonic_screech_trap", class_2246.field_28108);
                p.method_10103(cx, fy + 2, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, screech.method_9564(), cpos);
                for (int y = 3; y < sy - 2; y++) {
                    p.method_10103(cx, fy + y, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23985.method_9564(), cpos);
                }
            }

            // ── Ossuary Bone Urn: urn on a base block ──
            case OSSUARY_BONE_URN -> {
                // The urn id is looked up with a fallback; the urn at fy + 3 stands on the base
                // block the catacomb shelves use.
                class_2248 urn = DungeonProceduralRoomGenerator.getModBlock("silverfish_nest_urn", class_2246.field_42752);
                p.method_10103(cx, fy + 2, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10166.method_9564(), cpos);
                p.method_10103(cx, fy + 3, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, urn.method_9564(), cpos);
            }

            // ── Drain Sump Well: grate over a shock grate with water below ──
            case DRAIN_SUMP_WELL -> {
                // Works downward: bars at fy + 1, the shock grate at fy itself and water at fy -
                // 1, so this corner reaches one block below the floor level fy.
                class_2248 shock = DungeonProceduralRoomGenerator.getModBlock("electric_shock_grate", class_2246.field_10576);
                p.method_10103(cx, fy + 1, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
                p.method_10103(cx, fy, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, shock.method_9564(), cpos);
                p.method_10103(cx, fy - 1, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10382.method_9564(), cpos);
            }

            // ── Crystal Growth Cluster: stacked crystal corner pillar ──
            case CRYSTAL_GROWTH_CLUSTER -> {
                // The same three-block stack as AMETHYST_SPIRE at the same heights, fy + 2..fy +
                // 4, placed on the corner column.
                p.method_10103(cx, fy + 2, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_27114.method_9564(), cpos);
                p.method_10103(cx, fy + 3, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_27159.method_9564(), cpos);
                p.method_10103(cx, fy + 4, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_27161.method_9564(), cpos);
            }

            // ── Fungal Nursery Corner: fungal patch with growth hanging overhead ──
            case FUNGAL_NURSERY_CORNER -> {
                // Blocks at fy + 2 and fy + 3, the lower one being the spore mound's block, plus
                // one at fy + sy - 2. sy = 8 puts that at fy + 6, and the cells between are not
                // written.
                p.method_10103(cx, fy + 2, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10402.method_9564(), cpos);
                p.method_10103(cx, fy + 3, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10580.method_9564(), cpos);
                p.method_10103(cx, fy + sy - 2, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_28677.method_9564(), cpos);
            }

            // ── Prison Pillory Cage: iron-bar post topped by a skull and chain ──
            case PRISON_PILLORY_CAGE -> {
                // Bars at fy + 2, then the block the catacomb shelves alternate with urns at fy +
                // 3, then a chain-rig block at fy + 4; the height stays the same whatever sy is.
                p.method_10103(cx, fy + 2, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);
                p.method_10103(cx, fy + 3, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10481.method_9564(), cpos);
                p.method_10103(cx, fy + 4, cz); LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_23985.method_9564(), cpos);
            }
        }
    }
}
