/*
 * Builds a dungeon in stages. A seed drawn from the Random drives DungeonLayoutGenerator, the
 * chunks under the grid are forced and loaded, and then four passes run: rooms, a corridor for
 * every grid edge, socket sealing, and finally mobs, room events and the boss. Later passes write
 * over blocks placed by earlier ones at the same positions, so the order matters. Each pass
 * recomputes room boxes from grid coordinates, with height 16 for the boss arena and 10 otherwise,
 * instead of storing them. The overloads all end in the seven-argument generate. A null world
 * skips all block and entity work, and the result then uses positions from the layout.
 */
package net.dalsavik.maps.dungeon;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.dalsavik.maps.boss.BaseMapBossEntity;
import net.dalsavik.maps.boss.BossArenaBarrier;
import net.dalsavik.maps.boss.ChronosArachnidEntity;
import net.dalsavik.maps.boss.CrimsonInquisitorEntity;
import net.dalsavik.maps.boss.CryptArchonEntity;
import net.dalsavik.maps.boss.HoarfrostStagEntity;
import net.dalsavik.maps.boss.MagmaWurmMatriarchEntity;
import net.dalsavik.maps.boss.ScarabSovereignEntity;
import net.dalsavik.maps.boss.SporeEmpressEntity;
import net.dalsavik.maps.boss.StormForgerEntity;
import net.dalsavik.maps.boss.SunkenJuggernautEntity;
import net.dalsavik.maps.boss.VoidColossusEntity;
import net.dalsavik.maps.combat.DungeonMobSpawner;
import net.dalsavik.maps.event.DungeonRoomEventSpawner;
import net.dalsavik.maps.instance.MapInstance;
import net.dalsavik.maps.registry.ModEntities;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2806;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3730;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Assembles the complete dungeon tree, carving contiguous rooms, corridors, sealing walls, and spawning bosses.
 */
public final class DungeonGenerator {

    private static final Logger LOGGER = LoggerFactory.getLogger(DungeonGenerator.class);

    /**
     * Only the static methods are meant to be used, so the class cannot be instantiated.
     */
    private DungeonGenerator() {}

    public static DungeonResult generate(
        class_3218 world,
        MapInstance instance,
        Random random
    ) {
        // Reads origin, tileset id, tier and affixes from the instance and passes the instance on,
        // which enables mob spawning, room events and the instance tag on the boss.
        return generate(
            world,
            instance,
            instance.getOriginPos(),
            MapTileset.fromId(instance.getTileset()),
            instance.getTier(),
            instance.getAffixes(),
            random
        );
    }

    /**
     * Generation without a map instance, resolving the tileset by id.
     */
    public static DungeonResult generate(
        class_3218 world,
        class_2338 origin,
        String tilesetName,
        int tier,
        class_2487 affixes,
        Random random
    ) {
        // Passes a null instance, so non-boss rooms get no mobs or events and the boss gets a
        // random encounter UUID.
        return generate(world, null, origin, MapTileset.fromId(tilesetName), tier, affixes, random);
    }

    public static DungeonResult generate(
        class_3218 world,
        class_2338 origin,
        MapTileset tileset,
        int tier,
        class_2487 affixes,
        Random random
    ) {
        // Same as the overload above but takes a resolved tileset, again with no instance.
        return generate(world, null, origin, tileset, tier, affixes, random);
    }

    public static DungeonResult generate(
        class_3218 world,
        MapInstance instance,
        class_2338 origin,
        MapTileset tileset,
        int tier,
        class_2487 affixes,
        Random random
    ) {
        // The seed is drawn once and, together with tier and origin, is the only input to the
        // layout generator. The same Random is used afterwards for block variants and spawns.
        long seed = random.nextLong();
        LOGGER.info("Starting procedural dungeon generation: Origin={}, Tier={}, Tileset={}, Seed={}", origin, tier, tileset.getId(), seed);

        // 1. Generate grid-based layout
        DungeonLayout layout = DungeonLayoutGenerator.generate(tier, seed, origin);

        // Grid dimensions go to every DungeonGridMapper call, so all box computations use the same
        // grid.
        int gridWidth = layout.getGrid().getWidth();
        int gridHeight = layout.getGrid().getHeight();

        // 2. Ensure world chunks are loaded & generated
        Set<class_1923> requiredChunks = DungeonGridMapper.calculateRequiredChunks(origin, gridWidth, gridHeight);
        if (world != null) {
            for (class_1923 cp : requiredChunks) {
                // Each chunk is first marked forced and then fetched with creation allowed, so
                // that it exists before any block is written into it.
                world.method_17988(cp.field_9181, cp.field_9180, true);
                world.method_8402(cp.field_9181, cp.field_9180, class_2806.field_12803, true);
            }
        }

        // Both stay null unless the matching room is placed in a world. The fallback near the end
        // fills them in otherwise.
        class_2338 entrancePos = null;
        class_2338 bossArenaPos = null;

        if (world != null) {
            // Step 3: Carve all rooms
            for (DungeonRoom room : layout.getRooms()) {
                boolean isBoss = room.getType() == RoomType.BOSS_ARENA;
                int height = isBoss ? 16 : 10;
                class_3341 roomBox = isBoss
                    ? DungeonGridMapper.getBossArenaBox(origin, room.getGridX(), room.getGridZ(), gridWidth, gridHeight, height)
                    : DungeonGridMapper.getRoomBox(origin, room.getGridX(), room.getGridZ(), gridWidth, gridHeight, height);

                // If the layout held more than one ENTRANCE or BOSS_ARENA room, the last one
                // carved would set the position. CORRIDOR rooms get only a bare shell.
                switch (room.getType()) {
                    case ENTRANCE -> entrancePos = RoomCarver.placeEntranceRoom(world, roomBox, tileset, random);
                    case BOSS_ARENA -> bossArenaPos = RoomCarver.placeBossArena(world, roomBox, tileset, random);
                    case TRAP_CHAMBER -> RoomCarver.placeTrapChamber(world, roomBox, tileset, random);
                    case AMBUSH_COURTYARD -> RoomCarver.placeAmbushCourtyard(world, roomBox, tileset, random);
                    case TREASURE_ALCOVE -> RoomCarver.placeTreasureAlcove(world, roomBox, tileset, random);
                    case CORRIDOR -> RoomCarver.carveRoomShell(world, roomBox, tileset, random);
                }
            }

            // Step 4: Carve straight connecting corridors
            for (DungeonGrid.GridEdge edge : layout.getGrid().getEdges()) {
                DungeonRoom roomA = edge.roomA();
                DungeonRoom roomB = edge.roomB();
                class_2350 dir = edge.directionAtoB();

                // Boss rooms are measured with the larger arena box, so the corridor meets the
                // arena's actual wall.
                boolean isBossA = roomA.getType() == RoomType.BOSS_ARENA;
                boolean isBossB = roomB.getType() == RoomType.BOSS_ARENA;

                class_3341 boxA = isBossA
                    ? DungeonGridMapper.getBossArenaBox(origin, roomA.getGridX(), roomA.getGridZ(), gridWidth, gridHeight, 16)
                    : DungeonGridMapper.getRoomBox(origin, roomA.getGridX(), roomA.getGridZ(), gridWidth, gridHeight, 10);

                class_3341 boxB = isBossB
                    ? DungeonGridMapper.getBossArenaBox(origin, roomB.getGridX(), roomB.getGridZ(), gridWidth, gridHeight, 16)
                    : DungeonGridMapper.getRoomBox(origin, roomB.getGridX(), roomB.getGridZ(), gridWidth, gridHeight, 10);

                // Each socket is taken on its own room's side. B uses the reversed direction, so
                // both sockets face each other across the gap the corridor fills.
                class_3341 socketA = DungeonGridMapper.getAlignedSocketBox(boxA, boxB, dir);
                class_3341 socketB = DungeonGridMapper.getAlignedSocketBox(boxB, boxA, dir.method_10153());

                CorridorCarver.carveStraightCorridor(world, socketA, socketB, dir, tileset, random);
            }

            // Step 5: Seal unconnected sockets
            for (DungeonRoom room : layout.getRooms()) {
                // Sealing runs after every corridor exists, so sockets that the corridor pass used
                // are left open.
                boolean isBoss = room.getType() == RoomType.BOSS_ARENA;
                int height = isBoss ? 16 : 10;
                class_3341 roomBox = isBoss
                    ? DungeonGridMapper.getBossArenaBox(origin, room.getGridX(), room.getGridZ(), gridWidth, gridHeight, height)
                    : DungeonGridMapper.getRoomBox(origin, room.getGridX(), room.getGridZ(), gridWidth, gridHeight, height);

                RoomCarver.sealUnusedSockets(world, room, roomBox, tileset, random);
            }

            // Step 6: Spawn mobs, events and the boss
            for (DungeonRoom room : layout.getRooms()) {
                boolean isBoss = room.getType() == RoomType.BOSS_ARENA;
                int height = isBoss ? 16 : 10;
                class_3341 roomBox = isBoss
                    ? DungeonGridMapper.getBossArenaBox(origin, room.getGridX(), room.getGridZ(), gridWidth, gridHeight, height)
                    : DungeonGridMapper.getRoomBox(origin, room.getGridX(), room.getGridZ(), gridWidth, gridHeight, height);

                // Without a MapInstance, ordinary rooms are left empty because both spawners need
                // the instance.
                if (!isBoss) {
                    if (instance != null) {
                        DungeonMobSpawner.populateRoom(world, room, roomBox, instance, random);
                        DungeonRoomEventSpawner.trySpawnRoomEvent(world, room, roomBox, instance, random);
                    }
                } else {
                    // The boss spawns only when placeBossArena returned a position. The layout
                    // fallback position is not used for spawning.
                    if (bossArenaPos != null) {
                        // Compute socket bounding boxes connecting to the boss room
                        List<class_3341> socketBoxes = new ArrayList<>();
                        // Collects the boss room's side of every edge touching it. When the boss
                        // is roomB the direction is reversed, so an edge from a hall to the boss
                        // going one way gives the boss socket facing back toward the hall, the
                        // same box that step 4 carved.
                        for (DungeonGrid.GridEdge edge : layout.getGrid().getEdges()) {
                            if (edge.roomA() == room) {
                                DungeonRoom other = edge.roomB();
                                boolean otherBoss = other.getType() == RoomType.BOSS_ARENA;
                                class_3341 otherBox = otherBoss
                                    ? DungeonGridMapper.getBossArenaBox(origin, other.getGridX(), other.getGridZ(), gridWidth, gridHeight, 16)
                                    : DungeonGridMapper.getRoomBox(origin, other.getGridX(), other.getGridZ(), gridWidth, gridHeight, 10);
                                socketBoxes.add(DungeonGridMapper.getAlignedSocketBox(roomBox, otherBox, edge.directionAtoB()));
                            } else if (edge.roomB() == room) {
                                DungeonRoom other = edge.roomA();
                                boolean otherBoss = other.getType() == RoomType.BOSS_ARENA;
                                class_3341 otherBox = otherBoss
                                    ? DungeonGridMapper.getBossArenaBox(origin, other.getGridX(), other.getGridZ(), gridWidth, gridHeight, 16)
                                    : DungeonGridMapper.getRoomBox(origin, other.getGridX(), other.getGridZ(), gridWidth, gridHeight, 10);
                                socketBoxes.add(DungeonGridMapper.getAlignedSocketBox(roomBox, otherBox, edge.directionAtoB().method_10153()));
                            }
                        }

                        // Spawn Boss entity instance
                        spawnBossEntity(world, instance, bossArenaPos, roomBox, socketBoxes, tileset, tier);
                    }
                }
            }
        }

        // Fallback to layout positions when no world was given or the rooms were not placed
        if (entrancePos == null) {
            // Used when no world was given or when no ENTRANCE or boss room produced a position.
            entrancePos = layout.getPlayerArrivalPos();
        }
        if (bossArenaPos == null) {
            bossArenaPos = layout.getBossSpawnPos();
        }

        LOGGER.info("Procedural dungeon generated successfully: Rooms={}, Edges={}, Entrance={}, BossArena={}",
            layout.getRooms().size(), layout.getGrid().getEdges().size(), entrancePos, bossArenaPos);

        // requiredChunks is returned even when no world was given, so a caller can load those
        // chunks later.
        return new DungeonResult(entrancePos, bossArenaPos, requiredChunks, layout.getTotalBoundingBox(), layout);
    }

    public static BaseMapBossEntity spawnBossEntity(
        class_3218 world,
        MapInstance instance,
        class_2338 bossArenaPos,
        class_3341 bossBox,
        List<class_3341> socketBoxes,
        MapTileset tileset,
        int tier
    ) {
        // Each tileset maps to exactly one boss type, created through its registered entity type.
        BaseMapBossEntity boss = switch (tileset) {
            case FORGOTTEN_CRYPT -> (CryptArchonEntity) ModEntities.CRYPT_ARCHON.method_5883(world);
            case MOLTEN_UNDERWORLD -> (MagmaWurmMatriarchEntity) ModEntities.MAGMA_WURM_MATRIARCH.method_5883(world);
            case OVERGROWN_SUNKEN_CITADEL -> (SunkenJuggernautEntity) ModEntities.SUNKEN_JUGGERNAUT.method_5883(world);
            case ABYSSAL_VOID_SANCTUM -> (VoidColossusEntity) ModEntities.VOID_COLOSSUS.method_5883(world);
            case GLACIAL_OSSUARY_PEAKS -> (HoarfrostStagEntity) ModEntities.HOARFROST_STAG.method_5883(world);
            case CLOCKWORK_AETHER_FOUNDRY -> (ChronosArachnidEntity) ModEntities.CHRONOS_ARACHNID.method_5883(world);
            case MYCELIAL_ROT_GARDEN -> (SporeEmpressEntity) ModEntities.SPORE_EMPRESS.method_5883(world);
            case SUNSCORCHED_PHARAOH_TOMB -> (ScarabSovereignEntity) ModEntities.SCARAB_SOVEREIGN.method_5883(world);
            case CRIMSON_BLOOD_BELFRY -> (CrimsonInquisitorEntity) ModEntities.CRIMSON_INQUISITOR.method_5883(world);
            case THUNDERHEAD_TITAN_FORGE -> (StormForgerEntity) ModEntities.STORM_FORGER.method_5883(world);
        };

        // The creation call can return null, in which case a Crypt Archon is built directly.
        if (boss == null) {
            // Fallback when the entity type could not create the boss
            boss = new CryptArchonEntity(world);
        }

        // Compute bounding box of boss room
        class_238 arenaBox = new class_238(
            bossBox.method_35415(), bossBox.method_35416(), bossBox.method_35417(),
            bossBox.method_35418() + 1, bossBox.method_35419() + 1, bossBox.method_35420() + 1
        );

        // Initialize BossArenaBarrier
        BossArenaBarrier barrier = new BossArenaBarrier(socketBoxes, arenaBox, bossArenaPos, tileset);

        // Configure encounter mechanics
        UUID instId = instance != null ? instance.getInstanceId() : UUID.randomUUID();
        // arenaBox adds 1 to each maximum so that it covers whole blocks: a block box 0..31
        // becomes 0.0..32.0. Without an instance a random UUID is used as the encounter id.
        boss.configureEncounter(instId, tier, tileset, bossArenaPos, arenaBox, barrier);

        // Position and spawn in world
        boss.method_5808(bossArenaPos.method_10263() + 0.5, bossArenaPos.method_10264(), bossArenaPos.method_10260() + 0.5, 0, 0);
        // Before this, the boss is positioned at the block center by adding 0.5 to X and Z. It is
        // then initialised with the local conditions at the arena position before it is added to
        // the world.
        boss.method_5943(world, world.method_8404(bossArenaPos), class_3730.field_16474, null, null);

        // Mark as persistent
        boss.method_5971();

        // Make stable and non-despawnable
        boss.setCannotDespawn();
        // For example, tier 3 adds the tags "ancient_maps:boss" and "ancient_maps:tier_3".
        boss.method_5752().add("ancient_maps:boss");
        boss.method_5752().add("ancient_maps:tier_" + tier);
        // Only bosses with a real instance get the instance tag, so bosses with a random UUID
        // carry none.
        if (instance != null) {
            boss.method_5752().add("ancient_maps:instance_" + instId);
        }

        // The entity is added last, so it enters the world already configured, positioned and
        // tagged.
        world.method_8649(boss);
        return boss;
    }
}
