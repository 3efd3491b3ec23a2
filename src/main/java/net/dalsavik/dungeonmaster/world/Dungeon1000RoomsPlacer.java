/*
 * Builds one catalog room into the world from its RoomDefinition. renderRoom seeds a Random from
 * the world seed, the room centre and the room id, and lays the base geometry first. It then adds
 * trap blocks, a puzzle or ambush arena, a shrine, a hazard event, a secret vault or sub-dungeon,
 * atmosphere, a room chest and encounters, and finally reopens the cardinal doorways. The single
 * Random goes to every step in turn, so the order of calls fixes what each step draws. Most writes
 * go through LabyrinthWorldgenUtil.setBlockSafe with the chunk position cpos, and chest blocks are
 * written directly only after an isInsideChunk check.
 */
package net.dalsavik.dungeonmaster.world;

import java.util.List;
import java.util.Locale;
import java.util.Random;

import net.dalsavik.dungeonmaster.runtime.ambush.AmbushRoomTracker;
import net.dalsavik.dungeonmaster.runtime.loot.DungeonEncounterAndLootEngine;
import net.minecraft.class_124;
import net.minecraft.class_1767;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5281;
import net.minecraft.class_7923;
import net.minecraft.class_8242;

/**
 * Translates DungeonRoomCatalog specifications into blocks inside Minecraft.
 */
public final class Dungeon1000RoomsPlacer {

    /**
     * Only static members are used, and the private constructor keeps the class from being
     * instantiated.
     */
    private Dungeon1000RoomsPlacer() {}

    /**
     * Looks up an optional block in the dalsavik_extrablocks namespace and otherwise returns
     * defaultBlock. A null or empty path returns the default without a lookup. The path is
     * lowercased with Locale.ROOT, so "SPIKES_TRAP" is looked up as "spikes_trap". A null registry
     * result, or the same block this class writes as its air state, also yields the default. Any
     * exception thrown while building the identifier or looking it up is caught and gives the
     * default, so callers always get a usable block.
     */
    public static class_2248 getModBlock(String path, class_2248 defaultBlock) {
        if (path == null || path.isEmpty()) return defaultBlock;
        try {
            class_2960 id = new class_2960("dalsavik_extrablocks", path.toLowerCase(Locale.ROOT));
            class_2248 b = class_7923.field_41175.method_10223(id);
            return b != null && b != class_2246.field_10124 ? b : defaultBlock;
        } catch (Exception e) {
            return defaultBlock;
        }
    }

    /**
     * Places every part of a room around centre (cx, cz), with the floor at floorY, limited to
     * chunk cpos. A null def writes nothing. The base geometry must come first because each later
     * step overwrites blocks inside it. Doorways are reopened last so that no feature placed
     * before them can seal an exit. The same seed, centre and def give the same room because all
     * randomness comes from one Random built here.
     */
    public static void renderRoom(class_5281 world,
                                 DungeonRoomCatalog.RoomDefinition def,
                                 int cx, int cz, int floorY,
                                 class_1923 cpos,
                                 long seed) {
        if (def == null) return;
        // The ^ operator binds more loosely than +, so the seed is XORed with the sum of the three
        // products. For cx = 0, cz = 0 and id 1, the seed used is seed ^ 31337.
        Random rng = new Random(seed ^ (cx * 341873128712L) + (cz * 132897987541L) + (def.id() * 31337L));

        // Half-extents use integer division, so sizeX 15 gives hx 7. The later steps treat cx ± hx
        // and cz ± hz as the wall lines.
        int hx = def.sizeX() / 2;
        int hz = def.sizeZ() / 2;
        int sy = def.sizeY();
        int layer = def.layer();

        // Base room geometry from the catalog blueprint
        DungeonProceduralRoomGenerator.generateProceduralRoomWithBlueprint(
                world,
                cx, cz, floorY,
                def.sizeX(), def.sizeY(), def.sizeZ(),
                def.layoutArchetype(),
                def.centerModule(),
                def.northWall(),
                def.eastWall(),
                def.westWall(),
                def.nwCorner(),
                def.neCorner(),
                def.swCorner(),
                def.seCorner(),
                def.paletteVariant(),
                def.floorPattern(),
                def.ceilingStyle(),
                def.trapSynergy(),
                def.mutator(),
                layer,
                cpos,
                rng
        );

        // The palette is resolved after the base generator has drawn from the shared rng. Moving
        // this call would change the draws that it and every later step see for the same seed.
        DungeonProceduralRoomGenerator.Palette pal = DungeonProceduralRoomGenerator.resolvePalette(layer, def.paletteVariant(), rng);

        // Render trap mod block structures in world based on room custom definition
        placeTrapModHazards(world, def, cx, cz, floorY, hx, hz, sy, cpos, rng);

        // Injection Hook: Puzzles vs Ambushes
        int cellX = Math.round(cx / 64.0f);
        // Maps the centre to a 64-block cell index for the ambush check. For example, cx 130 gives
        // 2.03, which rounds to 2, and cx -96 gives -1.5, which Math.round takes to -1.
        int cellZ = Math.round(cz / 64.0f);
        // A puzzle and an ambush exclude each other. Any puzzleType other than null or "NONE"
        // skips the ambush check, even when no PuzzleType name matches and nothing is placed.
        // Names are matched without regard to case.
        if (def.puzzleType() != null && !def.puzzleType().equalsIgnoreCase("NONE")) {
            for (DungeonPuzzleEngine.PuzzleType pt : DungeonPuzzleEngine.PuzzleType.values()) {
                if (pt.name().equalsIgnoreCase(def.puzzleType())) {
                    DungeonPuzzleEngine.placePuzzle(world, cx, cz, floorY, hx, hz, sy, pt, pal, cpos, rng, layer);
                    break;
                }
            }
        } else if (AmbushRoomTracker.isAmbushChamber(cellX, cellZ, def, seed)) {
            DungeonAmbushEncounterManager.buildAmbushArena(world, cx, cz, floorY, hx, hz, sy, pal, cpos, rng, layer);
        }

        // Injection Hook: Shrines
        if (def.shrineType() != null && !def.shrineType().equalsIgnoreCase("NONE")) {
            // Shrines are independent of the puzzle/ambush choice and use the same
            // case-insensitive enum match. An unknown shrine name is silently ignored.
            for (DungeonArpgShrinePlacer.ShrineType st : DungeonArpgShrinePlacer.ShrineType.values()) {
                if (st.name().equalsIgnoreCase(def.shrineType())) {
                    DungeonArpgShrinePlacer.placeShrine(world, cx, cz, floorY, hx, hz, st, pal, cpos, rng, layer);
                    break;
                }
            }
        }

        // Injection Hook: Dynamic Hazard Events
        if (def.hazardEvent() != null && !def.hazardEvent().equalsIgnoreCase("NONE")) {
            // Hazard events follow the same rule: a case-insensitive name match, with no placement
            // when no enum constant matches.
            for (DungeonDynamicHazardEngine.HazardEvent he : DungeonDynamicHazardEngine.HazardEvent.values()) {
                if (he.name().equalsIgnoreCase(def.hazardEvent())) {
                    DungeonDynamicHazardEngine.placeHazardEvent(world, cx, cz, floorY, hx, hz, sy, he, pal, cpos, rng, layer);
                    break;
                }
            }
        }

        // Injection Hook: Secret Sub-Dungeon
        if ("CHAINED_SUB_DUNGEON".equalsIgnoreCase(def.secretType())) {
            // Only "CHAINED_SUB_DUNGEON", in any case, takes this branch. Every other secretType,
            // including null and "NONE", builds the north-wall secret vault in
            // constructSecretRoom.
            DungeonSecretSubDungeonPlacer.generateChainedSecretDungeon(world, cx, cz, floorY, hx, hz, pal, cpos, rng, layer);
        } else {
            constructSecretRoom(world, def, cx, cz, floorY, hx, hz, cpos, rng);
        }

        // Injection Hook: Atmosphere Engine
        DungeonAtmosphereEngine.applyAtmosphere(world, cx, cz, floorY, hx, hz, sy, cpos, rng, layer);

        // The room chest is placed after atmosphere and before encounters. Its loot seed is the
        // next draw from rng at that point in the sequence.
        placeCatalogRoomChest(world, cx, cz, floorY, hx, hz, pal, cpos, rng, layer);

        // Thematic combat encounters for the catalog room
        DungeonEncounterAndLootEngine.spawnThematicRoomEncounters(world, def, cx, cz, floorY, hx, hz, sy, cpos, rng, seed);

        // Keep the cardinal doorways open
        DungeonProceduralRoomGenerator.ensureCardinalDoorwaysOpen(world, cx, cz, floorY, hx, hz, pal, cpos);
    }

    /**
     * Puts a chest on a raised block near the +x/+z corner, at (cx + hx - 3, cz + hz - 3). With hx
     * = hz = 7 that is (cx + 4, cz + 4). The chest block is written directly rather than through
     * setBlockSafe, so the whole placement is skipped when that column lies outside cpos. In that
     * case rng.nextLong() is not drawn either.
     */
    private static void placeCatalogRoomChest(
            class_5281 world,
            int cx, int cz, int floorY, int hx, int hz,
            DungeonProceduralRoomGenerator.Palette pal,
            class_1923 cpos,
            Random rng, int layer
    ) {
        int chestX = cx + hx - 3;
        int chestZ = cz + hz - 3;
        if (!LabyrinthWorldgenUtil.isInsideChunk(chestX, chestZ, cpos)) {
            return;
        }

        class_2338.class_2339 p = new class_2338.class_2339();
        // A pedestal block from the palette's floorBorder goes at floorY + 1. The chest sits on
        // top of it at floorY + 2, and its loot is filled with a seed drawn from rng.
        p.method_10103(chestX, floorY + 1, chestZ);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, pal.floorBorder(), cpos);
        p.method_10103(chestX, floorY + 2, chestZ);
        world.method_8652(p, class_2246.field_10034.method_9564(), 2);
        DungeonEncounterAndLootEngine.populateDungeonChest(
                world, p, layer,
                DungeonEncounterAndLootEngine.ChestType.ROOM_CHEST,
                rng.nextLong()
        );
    }

    // Specifically render mod blocks around room center corresponding to room["traps"]
    private static void placeTrapModHazards(
            class_5281 world,
            DungeonRoomCatalog.RoomDefinition def,
            int cx, int cz, int floorY,
            int hx, int hz, int sy,
            class_1923 cpos,
            Random rng
    ) {
        // Expects a non-null list, and an empty list places nothing. Each trap key is tested
        // against every substring group on its own, so one key can set off several groups;
        // "SPIKES_PLATE" places both the spike row and the plates. In every group, the whole key
        // is tried first as a mod block path, with the group's block as the fallback. When groups
        // or later keys write the same cell, the last write wins.
        List<String> traps = def.traps();
        class_2338.class_2339 p = new class_2338.class_2339();

        for (String trapKey : traps) {
            // Matching uses an uppercased copy, while getModBlock receives the original key and
            // does its own lowercasing.
            String upper = trapKey.toUpperCase(Locale.ROOT);
            // Scatter structures/blocks based on trap identifier names
            if (upper.contains("SPIKES")) {
                class_2248 spikeBlock = getModBlock(trapKey, class_2246.field_10576);
                // Places a row of five blocks along x, from cx - 2 to cx + 2, at floorY + 2 on the
                // centre line z = cz.
                for (int dx = -2; dx <= 2; dx++) {
                    p.method_10103(cx + dx, floorY + 2, cz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, spikeBlock.method_9564(), cpos);
                }
            }
            if (upper.contains("COLLAPSING") || upper.contains("CRUMBLING") || upper.contains("MIRAGE")) {
                class_2248 crumbleBlock = getModBlock(trapKey, class_2246.field_10416);
                // From layer 3 up a fixed block lines the pit bottom. Below layer 3 the
                // "iron_floor_spikes" mod block is used when present, with a fallback otherwise.
                class_2248 hazardFloor = def.layer() >= 3 ? class_2246.field_10164 : getModBlock("iron_floor_spikes", class_2246.field_28048);
                // For each cell of the 3x3 centre, a cover block goes at floorY + 1. Floor levels
                // floorY and floorY - 1 are replaced with the air state, and the hazard block goes
                // at floorY - 2. The result is a two-deep pit under a thin cover.
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        p.method_10103(cx + dx, floorY + 1, cz + dz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, crumbleBlock.method_9564(), cpos);
                        p.method_10103(cx + dx, floorY, cz + dz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                        p.method_10103(cx + dx, floorY - 1, cz + dz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                        p.method_10103(cx + dx, floorY - 2, cz + dz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, hazardFloor.method_9564(), cpos);
                    }
                }
            }
            if (upper.contains("DART_TRAP") || upper.contains("FLAME_TRAP")) {
                class_2248 dartTrap = getModBlock(trapKey, class_2246.field_10200);
                // Two blocks at floorY + 3, one on each wall line (cz - hz and cz + hz). They sit
                // diagonally opposite at x offsets -3 and +3.
                p.method_10103(cx - 3, floorY + 3, cz - hz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, dartTrap.method_9564(), cpos);
                p.method_10103(cx + 3, floorY + 3, cz + hz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, dartTrap.method_9564(), cpos);
            }
            if (upper.contains("PLATE")) {
                class_2248 plateBlock = getModBlock(trapKey, class_2246.field_10158);
                // Two blocks at floorY + 2 along the centre x, each two blocks in from a wall: cz
                // + hz - 2 and cz - hz + 2.
                p.method_10103(cx, floorY + 2, cz + hz - 2);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, plateBlock.method_9564(), cpos);
                p.method_10103(cx, floorY + 2, cz - hz + 2);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, plateBlock.method_9564(), cpos);
            }
            if (upper.contains("FLAME_JET") || upper.contains("MAGMA_SPURT")) {
                class_2248 flameJet = getModBlock(trapKey, class_2246.field_10092);
                // Floor-level blocks at the diagonal offsets (-2, -2) and (+2, +2) from centre.
                p.method_10103(cx - 2, floorY + 1, cz - 2);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, flameJet.method_9564(), cpos);
                p.method_10103(cx + 2, floorY + 1, cz + 2);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, flameJet.method_9564(), cpos);
            }
            if (upper.contains("POISON_GAS_VENT")) {
                class_2248 vent = getModBlock(trapKey, class_2246.field_28680);
                // Vents on the other diagonal, at (-3, +3) and (+3, -3), so they do not share
                // cells with the flame jets.
                p.method_10103(cx - 3, floorY + 1, cz + 3);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, vent.method_9564(), cpos);
                p.method_10103(cx + 3, floorY + 1, cz - 3);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, vent.method_9564(), cpos);
            }
            if (upper.contains("MIMIC") || upper.contains("CURSED_TREASURE") || upper.contains("SPRING_LOADED") || upper.contains("DISGUISED_TRAPPED")) {
                class_2248 chestBlock = getModBlock(trapKey, class_2246.field_10380);
                // Uses the same cell as IDOL_PEDESTAL's lower block (centre, floorY + 2). A key
                // matching both groups ends with the pedestal, because that group runs later.
                p.method_10103(cx, floorY + 2, cz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, chestBlock.method_9564(), cpos);
            }
            if (upper.contains("QUICKSAND") || upper.contains("ACID_POOL")) {
                class_2248 fluidTrap = getModBlock(trapKey, class_2246.field_27879);
                // Covers the same 3x3 footprint at floorY + 1 as the collapsing-floor cover. A key
                // matching both ends with this block over the pit, because this group runs later.
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        p.method_10103(cx + dx, floorY + 1, cz + dz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, fluidTrap.method_9564(), cpos);
                    }
                }
            }
            if (upper.contains("SPINNING_BLADE")) {
                class_2248 bladeTrap = getModBlock(trapKey, class_2246.field_16335);
                // A single block at the room centre, floorY + 1, the same cell that the
                // repulsor/attractor group writes.
                p.method_10103(cx, floorY + 1, cz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, bladeTrap.method_9564(), cpos);
            }
            if (upper.contains("ELECTRIC_SHOCK") || upper.contains("CRYO_FROST")) {
                class_2248 shockTrap = getModBlock(trapKey, class_2246.field_10576);
                // Two blocks flanking the centre along x, at cx - 1 and cx + 1, floorY + 1.
                p.method_10103(cx - 1, floorY + 1, cz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, shockTrap.method_9564(), cpos);
                p.method_10103(cx + 1, floorY + 1, cz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, shockTrap.method_9564(), cpos);
            }
            if (upper.contains("URN")) {
                class_2248 urnBlock = getModBlock(trapKey, class_2246.field_42752);
                // Urns at opposite corners, inset two from each wall. With hx = hz = 7 they sit at
                // (cx - 5, cz - 5) and (cx + 5, cz + 5).
                p.method_10103(cx - hx + 2, floorY + 2, cz - hz + 2);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, urnBlock.method_9564(), cpos);
                p.method_10103(cx + hx - 2, floorY + 2, cz + hz - 2);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, urnBlock.method_9564(), cpos);
            }
            if (upper.contains("FOOLS_")) {
                class_2248 foolsOre = getModBlock(trapKey, class_2246.field_10442);
                // One block, one in from the -x wall line, at floorY + 3 on the centre z.
                p.method_10103(cx - hx + 1, floorY + 3, cz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, foolsOre.method_9564(), cpos);
            }
            if (upper.contains("IDOL_PEDESTAL")) {
                class_2248 pedestal = getModBlock(trapKey, class_2246.field_10552);
                // The pedestal goes at floorY + 2 with a fixed block above it at floorY + 3. The
                // upper block does not depend on the key.
                p.method_10103(cx, floorY + 2, cz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, pedestal.method_9564(), cpos);
                p.method_10103(cx, floorY + 3, cz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10205.method_9564(), cpos);
            }
            if (upper.contains("LAUNCH_PAD")) {
                class_2248 launchBlock = getModBlock(trapKey, class_2246.field_10030);
                // Two blocks at cx - 2 and cx + 2, floorY + 1.
                p.method_10103(cx - 2, floorY + 1, cz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, launchBlock.method_9564(), cpos);
                p.method_10103(cx + 2, floorY + 1, cz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, launchBlock.method_9564(), cpos);
            }
            if (upper.contains("SONIC_SCREECH")) {
                class_2248 sonicBlock = getModBlock(trapKey, class_2246.field_37571);
                // Two blocks along z at cz - 2 and cz + 2, floorY + 1, crossing the launch pads'
                // positions at right angles.
                p.method_10103(cx, floorY + 1, cz - 2);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, sonicBlock.method_9564(), cpos);
                p.method_10103(cx, floorY + 1, cz + 2);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, sonicBlock.method_9564(), cpos);
            }
            if (upper.contains("REPULSOR_SHOCKWAVE") || upper.contains("MAGNETIC_ATTRACTOR")) {
                class_2248 fieldBlock = getModBlock(trapKey, class_2246.field_23261);
                p.method_10103(cx, floorY + 1, cz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, fieldBlock.method_9564(), cpos);
            }
            if (upper.contains("BOOBY_TRAPPED")) {
                class_2248 torchBlock = getModBlock(trapKey, class_2246.field_10523);
                // Two blocks at floorY + 3, one in from each x wall, at opposite z offsets: (cx -
                // hx + 1, cz - 2) and (cx + hx - 1, cz + 2).
                p.method_10103(cx - hx + 1, floorY + 3, cz - 2);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, torchBlock.method_9564(), cpos);
                p.method_10103(cx + hx - 1, floorY + 3, cz + 2);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, torchBlock.method_9564(), cpos);
            }
            if (upper.contains("SECRET_") || upper.contains("HIDDEN_")) {
                class_2248 switchBlock = getModBlock(trapKey, class_2246.field_10363);
                // One block one in from the -x wall, at floorY + 2 and z = cz + 2.
                p.method_10103(cx - hx + 1, floorY + 2, cz + 2);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, switchBlock.method_9564(), cpos);
            }
            if (upper.contains("GHOST_")) {
                class_2248 ghostBlock = getModBlock(trapKey, class_2246.field_10552);
                // Two stacked blocks on the -x wall line itself (x = cx - hx) at z = cz - 3,
                // filling floorY + 2 and floorY + 3.
                p.method_10103(cx - hx, floorY + 2, cz - 3);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, ghostBlock.method_9564(), cpos);
                p.method_10103(cx - hx, floorY + 3, cz - 3);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, ghostBlock.method_9564(), cpos);
            }
        }
    }

    // Render Secret Rooms explicitly
    private static void constructSecretRoom(
            class_5281 world,
            DungeonRoomCatalog.RoomDefinition def,
            int cx, int cz, int floorY, int hx, int hz,
            class_1923 cpos,
            Random rng
    ) {
        // Cuts a two-wide doorway into the north wall line (z = cz - hz) and builds a closed vault
        // corridor reaching further toward -z. The corridor holds a secret chest, a switch and two
        // flanking blocks. Materials depend on layer, using the thresholds 3 and 4.
        int layer = def.layer();
        class_2338.class_2339 p = new class_2338.class_2339();

        // Ghost door block type based on layer
        class_2248 ghostDoorBlock = resolveGhostDoorBlock(layer, def.category());

        // Determine secret passageway (secret room entrance on the North side of the room)
        int vaultOffset = Math.max(5, Math.min(hx - 2, 6));
        // vaultOffset is always 5 or 6: min(hx - 2, 6) is clamped up to at least 5. So hx 7 gives
        // 5, hx 10 gives 6, and hx 4 still gives 5. One coin flip from rng picks the east or west
        // side of the centre.
        int vaultCenterX = cx + (rng.nextBoolean() ? vaultOffset : -vaultOffset);

        // Secret entrance doorway opening (2-wide, 3-high)
        int doorX1 = vaultCenterX - 1;
        // The door covers x = vaultCenterX - 1 and vaultCenterX, while the corridor interior spans
        // vaultCenterX - 1 to vaultCenterX + 1.
        int doorX2 = vaultCenterX;
        int doorZ = cz - hz;

        // The door is three blocks high, filling floorY + 2 to floorY + 4 in both door columns.
        for (int y = 2; y <= 4; y++) {
            p.method_10103(doorX1, floorY + y, doorZ);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, ghostDoorBlock.method_9564(), cpos);
            p.method_10103(doorX2, floorY + y, doorZ);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, ghostDoorBlock.method_9564(), cpos);
        }

        // Secret Vault Corridor behind the door
        int vaultW = 2;
        // With vaultW 2 the corridor spans x offsets -2 to +2: the two outer columns are wall and
        // three are interior. vaultD 6 runs from doorZ - 1 to doorZ - 6, with the last row as the
        // back wall.
        int vaultD = 6;
        int vaultH = 5;

        // Layer 3 and above switches all three vault materials together; lower layers share one
        // other set.
        class_2680 vaultFloor = layer >= 3 ? class_2246.field_23873.method_9564() : class_2246.field_10093.method_9564();
        class_2680 vaultWall = layer >= 3 ? class_2246.field_23874.method_9564() : class_2246.field_10056.method_9564();
        class_2680 vaultCeiling = layer >= 3 ? class_2246.field_22423.method_9564() : class_2246.field_10552.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();

        // Render vault floor, walls, interior and ceiling
        for (int vx = -vaultW; vx <= vaultW; vx++) {
            for (int vz = 1; vz <= vaultD; vz++) {
                int wx = vaultCenterX + vx;
                int wz = doorZ - vz;
                // Only columns inside cpos are written, so a vault that crosses a chunk edge is
                // built only where it falls in this chunk. Each column gets a floor at floorY + 1,
                // walls or air from floorY + 2 to floorY + 5, and a ceiling at floorY + 6.
                if (LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) {
                    p.method_10103(wx, floorY + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, vaultFloor, cpos);
                    for (int vy = 2; vy <= vaultH; vy++) {
                        p.method_10103(wx, floorY + vy, wz);
                        // A block is wall when it lies on either side column or on the back row.
                        // The front row (vz = 1) stays open toward the door.
                        boolean isWallX = Math.abs(vx) == vaultW;
                        boolean isWallZ = vz == vaultD;
                        if (isWallX || isWallZ) {
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, vaultWall, cpos);
                        } else {
                            LabyrinthWorldgenUtil.setBlockSafe(world, p, air, cpos);
                        }
                    }
                    p.method_10103(wx, floorY + vaultH + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, vaultCeiling, cpos);
                }
            }
        }

        // Place a special secret chest in the vault using secret vault loot
        int centerVaultZ = doorZ - (vaultD / 2);
        // The chest stands at doorZ - 3, the middle of the corridor, one block above the vault
        // floor. It is written directly, so it is gated by the chunk check, and the loot seed is
        // drawn only when it is placed.
        p.method_10103(vaultCenterX, floorY + 2, centerVaultZ);
        if (LabyrinthWorldgenUtil.isInsideChunk(p, cpos)) {
            world.method_8652(p, class_2246.field_10034.method_9564(), 2);
            DungeonEncounterAndLootEngine.populateDungeonChest(world, p, layer, DungeonEncounterAndLootEngine.ChestType.SECRET_VAULT, rng.nextLong());
        }

        // Secret switch next to the vault's back wall
        class_2248 secretSwitch = layer >= 3 ? getModBlock("secret_soul_torch_lever", class_2246.field_22093) : getModBlock("secret_torch_lever", class_2246.field_10099);
        // The switch sits at doorZ - 5, the last interior row before the back wall, at floorY + 3.
        // It is the soul-torch lever mod block from layer 3 up and the torch lever below that,
        // each with a fallback.
        p.method_10103(vaultCenterX, floorY + 3, doorZ - vaultD + 1);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, secretSwitch.method_9564(), cpos);

        // Blocks flanking the switch, chosen by layer
        p.method_10103(vaultCenterX - vaultW + 1, floorY + 2, doorZ - vaultD + 1);
        // The flanking blocks sit at x = vaultCenterX - 1 and vaultCenterX + 1. The left one
        // changes from layer 3 and the right one from layer 4, so layer 3 mixes the two sets.
        LabyrinthWorldgenUtil.setBlockSafe(world, p, (layer >= 3 ? class_2246.field_10535 : class_2246.field_10504).method_9564(), cpos);
        p.method_10103(vaultCenterX + vaultW - 1, floorY + 2, doorZ - vaultD + 1);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, (layer >= 4 ? class_2246.field_10485 : class_2246.field_10333).method_9564(), cpos);
    }

    /**
     * Picks the door material by exact layer: 5, 4 and 3 each have their own block. Layer 2 checks
     * whether category contains "Desert", which is case-sensitive, and otherwise uses mossy
     * bricks. Every other layer, including 1, 0 or values above 5, falls to the stone-brick
     * variant. Each choice prefers the mod block and falls back to a fixed block.
     */
    private static class_2248 resolveGhostDoorBlock(int layer, String category) {
        if (layer == 5) return getModBlock("ghost_crying_obsidian", class_2246.field_22423);
        if (layer == 4) return getModBlock("ghost_dark_prismarine", class_2246.field_10297);
        if (layer == 3) return getModBlock("ghost_deepslate", class_2246.field_28900);
        if (layer == 2) {
            if (category != null && category.contains("Desert")) {
                return getModBlock("ghost_sandstone", class_2246.field_10467);
            }
            return getModBlock("ghost_mossy_stone_bricks", class_2246.field_10065);
        }
        return getModBlock("ghost_stone_bricks", class_2246.field_10056);
    }

    /**
     * Layer 2 tests the "Desert" and then the "Glacial" category substrings before drawing from
     * rng, so a matching category consumes no random value. Otherwise one nextFloat picks between
     * two blocks: 50% on layers 2 and 4, 30% on layer 3, 40% on layer 5, and 25% on the default
     * branch for any other layer.
     */
    private static class_2680 getLayerFloorBlock(
            int layer, String category, Random rng
    ) {
        return switch (layer) {
            case 2 -> {
                if (category != null && category.contains("Desert"))
                    yield class_2246.field_10467.method_9564();
                if (category != null && category.contains("Glacial"))
                    yield class_2246.field_10225.method_9564();
                yield rng.nextFloat() < 0.5f
                        ? class_2246.field_27165.method_9564()
                        : class_2246.field_28681.method_9564();
            }
            case 3 -> rng.nextFloat() < 0.3f
                    ? class_2246.field_10092.method_9564()
                    : class_2246.field_28896.method_9564();
            case 4 -> rng.nextFloat() < 0.5f
                    ? class_2246.field_37568.method_9564()
                    : class_2246.field_10297.method_9564();
            case 5 -> rng.nextFloat() < 0.4f
                    ? class_2246.field_22423.method_9564()
                    : class_2246.field_23880.method_9564();
            default -> rng.nextFloat() < 0.25f
                    ? class_2246.field_10416.method_9564()
                    : class_2246.field_10056.method_9564();
        };
    }

    /**
     * Maps layers 2 to 5 to fixed border blocks, and any other layer to the default.
     */
    private static class_2680 getLayerBorderBlock(int layer) {
        return switch (layer) {
            case 2 -> class_2246.field_37557.method_9564();
            case 3 -> class_2246.field_23874.method_9564();
            case 4 -> class_2246.field_10166.method_9564();
            case 5 -> class_2246.field_23873.method_9564();
            default -> class_2246.field_10093.method_9564();
        };
    }

    /**
     * rng is accepted but never read, so calling this draws nothing from it. Layers other than 2
     * to 5 get the default wall.
     */
    private static class_2680 getLayerWallBlock(int layer, Random rng) {
        return switch (layer) {
            case 2 -> class_2246.field_28049.method_9564();
            case 3 -> class_2246.field_28900.method_9564();
            case 4 -> class_2246.field_28896.method_9564();
            case 5 -> class_2246.field_23874.method_9564();
            default -> class_2246.field_10056.method_9564();
        };
    }

    /**
     * Like getLayerWallBlock, this draws nothing from rng, and unlisted layers share the default
     * accent.
     */
    private static class_2680 getLayerWallAccent(int layer, Random rng) {
        return switch (layer) {
            case 2 -> class_2246.field_28681.method_9564();
            case 3 -> class_2246.field_22091.method_9564();
            case 4 -> class_2246.field_37570.method_9564();
            case 5 -> class_2246.field_22423.method_9564();
            default -> class_2246.field_10065.method_9564();
        };
    }

    /**
     * Layers 2 to 5 map to fixed pillar blocks, and any other value maps to the default.
     */
    private static class_2680 getLayerPillarBlock(int layer) {
        return switch (layer) {
            case 2 -> class_2246.field_27165.method_9564();
            case 3 -> class_2246.field_28904.method_9564();
            case 4 -> class_2246.field_10166.method_9564();
            case 5 -> class_2246.field_22423.method_9564();
            default -> class_2246.field_10552.method_9564();
        };
    }

    /**
     * Layers 3 and 5 share the same ceiling block. Unlisted layers get the default.
     */
    private static class_2680 getLayerCeilingBlock(int layer) {
        return switch (layer) {
            case 2 -> class_2246.field_27165.method_9564();
            case 3 -> class_2246.field_23873.method_9564();
            case 4 -> class_2246.field_10297.method_9564();
            case 5 -> class_2246.field_23873.method_9564();
            default -> class_2246.field_10056.method_9564();
        };
    }

    // Renders a room in a studio world and labels it with a wall sign
    public static void placeRoomInStudio(
            class_3218 world,
            DungeonRoomCatalog.RoomDefinition def,
            int cx, int cz, int floorY,
            Random rng
    ) {
        // Renders a room without a chunk limit (cpos is null) using a seed taken from the caller's
        // rng, then labels it. A null def does nothing. The sign goes two blocks beyond the +z
        // wall line, at (cx, floorY + 1, cz + hz + 2).
        if (def == null) return;
        renderRoom(world, def, cx, cz, floorY, null, rng.nextLong());

        // Wall sign with ID, Name, Archetype, Dimensions
        int hz = def.sizeZ() / 2;
        int signX = cx;
        int signY = floorY + 1;
        int signZ = cz + hz + 2;
        class_2338 signPos = new class_2338(signX, signY, signZ);

        // The block under the sign is placed before the sign itself, so the sign is written onto
        // an occupied support position.
        world.method_8652(signPos.method_10074(), class_2246.field_10360.method_9564(), 2);
        world.method_8652(signPos, class_2246.field_10121.method_9564(), 2);

        try {
            // The block entity is read back after placing the sign, and text is set only if it is
            // a class_2625. Any Throwable while labeling is swallowed, so a failed label never
            // undoes the rendered room.
            class_2586 be = world.method_8321(signPos);
            if (be instanceof class_2625 signEntity) {
                // For id 42 on layer 3 the first line reads "#42 L3". The fourth line joins the
                // sizes, for example "15x7x15".
                String line1 = "#" + def.id() + " L" + def.layer();
                String name = def.name();
                // Names and archetypes longer than 15 characters keep only their first 15. The
                // archetype falls back to centerModule and then to "STD" when both are null.
                String line2 = name.length() > 15 ? name.substring(0, 15) : name;
                String arch = def.layoutArchetype() != null ? def.layoutArchetype() : (def.centerModule() != null ? def.centerModule() : "STD");
                String line3 = arch.length() > 15 ? arch.substring(0, 15) : arch;
                String line4 = def.sizeX() + "x" + def.sizeY() + "x" + def.sizeZ();

                // Built from two four-line arrays: the styled label lines, and a second array
                // filled from method_43473.
                class_8242 text = new class_8242(
                        new class_2561[]{
                                class_2561.method_43470(line1).method_27695(class_124.field_1064, class_124.field_1067),
                                class_2561.method_43470(line2).method_27692(class_124.field_1065),
                                class_2561.method_43470(line3).method_27692(class_124.field_1054),
                                class_2561.method_43470(line4).method_27692(class_124.field_1075)
                        },
                        new class_2561[]{
                                class_2561.method_43473(),
                                class_2561.method_43473(),
                                class_2561.method_43473(),
                                class_2561.method_43473()
                        },
                        class_1767.field_7945,
                        true
                );
                LabyrinthWorldgenUtil.setSignTextSafe(signEntity, text);
            }
        } catch (Throwable ignored) {}
    }
}
