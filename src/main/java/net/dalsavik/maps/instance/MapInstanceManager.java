/*
 * Tracks dungeon instances in the Fracture Realm dimension. Each instance gets a random id and a
 * grid index, which a square spiral turns into an origin spaced 3000 blocks from its neighbours.
 * DungeonGenerator then builds the dungeon there, and the instance is registered as ACTIVE. Three
 * maps hold the shared state: instances by id, grid index to id, and player UUID to id.
 * createInstance and registerPlayerEntry fill them; registerPlayerExit and cleanupInstance empty
 * them. initialize must run once to hook Fabric events: load on server start, save on stop,
 * mob-death handling, and a tick pass every 20th tick for affixes, boundaries and lifecycle
 * cleanup.
 */
package net.dalsavik.maps.instance;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.maps.DalsaVikMaps;
import net.dalsavik.maps.block.entity.MapCrucibleBlockEntity;
import net.dalsavik.maps.compat.CoreCompat;
import net.dalsavik.maps.dungeon.DungeonGenerator;
import net.dalsavik.maps.dungeon.DungeonResult;
import net.dalsavik.maps.entity.MapPortalEntity;
import net.dalsavik.maps.event.breach.VoidBreachEntity;
import net.dalsavik.maps.mythic.MythicAffixManager;
import net.dalsavik.maps.registry.ModBlocks;
import net.dalsavik.maps.registry.ModDimensions;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2497;
import net.minecraft.class_2499;
import net.minecraft.class_2507;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_5218;
import net.minecraft.class_5250;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Single shared manager reached through get() or getInstance(); the static helpers below delegate
 * to the same INSTANCE, so all callers see one set of maps.
 */
public class MapInstanceManager {

    private static final Logger             LOGGER      = LoggerFactory.getLogger("MapInstanceManager");
    private static final MapInstanceManager INSTANCE    = new MapInstanceManager();
    public static final class_5321<class_1937> FRACTURE_REALM_KEY = ModDimensions.FRACTURE_REALM_KEY;

    /**
     * Distance in blocks between neighbouring instance origins on the spiral grid; see
     * getOriginForIndex.
     */
    public static final int GRID_SPACING = 3000;
    public static final int BASE_OFFSET_X = 0;
    public static final int BASE_OFFSET_Z = 0;
    /**
     * Upper bound for allocateGridIndex before the counter wraps back to 1. At about ring 500 of
     * the spiral, 500 × 3000 = 1,500,000 blocks, so the (int) casts in getOriginForIndex stay
     * within range.
     */
    public static final int MAX_SAFE_GRID_INDEX = 1_000_000;

    /** Maximum inactivity time (45 minutes) before automatic cleanup. */
    public static final long INACTIVITY_TIMEOUT_MS = 45L * 60L * 1000L;

    public static MapInstanceManager get() { return INSTANCE; }
    public static MapInstanceManager getInstance() { return INSTANCE; }
    
    /**
     * Returns false for a null id, an unknown id, or an instance whose isActive() is false.
     */
    public static boolean isInstanceActive(UUID instanceId) {
        if (instanceId == null) return false;
        MapInstance inst = INSTANCE.getInstance(instanceId);
        return inst != null && inst.isActive();
    }
    
    /**
     * Returns null for a null id or an unknown instance; otherwise returns whatever entrance the
     * instance holds.
     */
    public static class_2338 getEntrancePos(UUID instanceId) {
        if (instanceId == null) return null;
        MapInstance inst = INSTANCE.getInstance(instanceId);
        return inst != null ? inst.getEntrancePos() : null;
    }
    
    public static MapInstance getActiveInstance(UUID instanceId) {
        return INSTANCE.getInstance(instanceId);
    }

    /**
     * Live instances keyed by instance id; cleanupInstance removes entries only after reclaiming
     * them.
     */
    private final Map<UUID, MapInstance> instances            = new ConcurrentHashMap<>();
    /**
     * Reverse lookup from grid index to the instance occupying it; kept in step with instances by
     * createInstance, cleanupInstance and load.
     */
    private final Map<Integer, UUID>     gridIndexToInstance  = new ConcurrentHashMap<>();
    /**
     * Which instance each player UUID is currently bound to. registerPlayerEntry and load add
     * entries; registerPlayerExit and cleanupInstance remove them.
     */
    private final Map<UUID, UUID>        playerToInstance     = new ConcurrentHashMap<>();

    /**
     * Next grid index handed out; it starts at 1, so index 0 (the centre cell) is never allocated.
     */
    private int  nextGridIndex = 1;
    /**
     * Set on every change to instances or charges; only a successful save clears it.
     */
    private boolean dirty = false;
    private int tickCounter = 0;

    /**
     * Outcome of consumePortalCharge; a failure always reports 0 remaining charges plus a message,
     * and a success carries a null message.
     */
    public record ChargeResult(boolean success, int remainingCharges, String errorMessage) {
        public static ChargeResult success(int remaining) { return new ChargeResult(true, remaining, null); }
        public static ChargeResult failure(String msg)    { return new ChargeResult(false, 0, msg); }
    }

    public void initialize() {
        DalsaVikMaps.LOGGER.info("[DalsaVik: Maps] Initializing MapInstanceManager...");

        ServerLifecycleEvents.SERVER_STARTED.register((ServerLifecycleEvents.ServerStarted)  this::load);
        ServerLifecycleEvents.SERVER_STOPPING.register((ServerLifecycleEvents.ServerStopping) this::save);

        // Both handlers run for every living-entity death, not just dungeon mobs;
        // handleTabletAndBreachMobDeath filters by tag itself.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            MythicAffixManager.handleMobDeath(entity, source);
            handleTabletAndBreachMobDeath(entity, source);
        });

        // MythicAffixManager.onServerTick runs every tick, while the per-instance pass below runs
        // only on every 20th tick.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            class_3218 fWorld = server.method_3847(FRACTURE_REALM_KEY);
            if (fWorld != null) {
                MythicAffixManager.onServerTick(fWorld);
            }
            // Run the heavier per-instance checks once per second
            tickCounter++;
            if (tickCounter >= 20) {
                tickCounter = 0;
                onServerTick(server);
            }
        });
    }

    /**
     * Fixed modifier id, so the speed penalty can be removed by id before it is re-added or when a
     * player leaves.
     */
    private static final UUID AFFIX_PLAYER_SPEED_ID =
            UUID.fromString("e5a00005-0001-4000-8000-000000000001");

    /** Sums an affix value from both top-level keys and entries of an "affixes"/"Affixes" list. */
    public static double getAffixValue(class_2487 affixes, String affixId) {
        // Matching is case-insensitive both on top-level keys and on list entry ids. For example,
        // a top-level "volatile_blood" of 0.5 plus a list entry {id:"Volatile_Blood", value:0.25}
        // sums to 0.75.
        if (affixes == null || affixId == null) return 0.0;
        double total = 0.0;
        for (String key : affixes.method_10541()) {
            if (key.equalsIgnoreCase(affixId)) total += affixes.method_10574(key);
        }
        // Looks for the list under "affixes" first and only falls back to "Affixes" when that is
        // absent; at most one list is read.
        class_2499 listTag = affixes.method_10573("affixes", 9)
                ? affixes.method_10554("affixes", 10)
                : affixes.method_10573("Affixes", 9)
                ? affixes.method_10554("Affixes", 10) : null;
        if (listTag != null) {
            for (int i = 0; i < listTag.size(); i++) {
                class_2487 comp = listTag.method_10602(i);
                if (affixId.equalsIgnoreCase(comp.method_10558("id"))) {
                    total += comp.method_10574("value");
                }
            }
        }
        return total;
    }

    private void handleTabletAndBreachMobDeath(class_1309 mob,
                                               class_1282 source) {
        if (mob == null || !(mob.method_37908() instanceof class_3218 world)) return;

        // A mob may carry several breach tags; each one that parses to a UUID of a live
        // VoidBreachEntity is credited.
        for (String tag : mob.method_5752()) {
            if (!tag.startsWith("ancient_maps:breach_")) continue;
            try {
                // The "ancient_maps:breach_elite" tag also matches the prefix, but "elite" is not
                // a UUID. UUID.fromString throws, and the catch below skips that tag.
                UUID breachId = UUID.fromString(tag.substring("ancient_maps:breach_".length()));
                class_1297 breachEntity = world.method_14190(breachId);
                if (breachEntity instanceof VoidBreachEntity breach) {
                    // An elite-tagged mob credits 3 slain monsters to the breach; any other mob
                    // credits 1.
                    int credit = mob.method_5752().contains("ancient_maps:breach_elite") ? 3 : 1;
                    breach.addMonstersSlain(credit);
                }
            } catch (Exception ignored) {}
        }

        // Boss kills never trigger the volatile blood blast below, even inside an instance with
        // that affix.
        if (mob.method_5752().contains("ancient_maps:boss")) return;

        MapInstance instance = null;
        // The first instance tag that parses to a UUID ends the search, even if getInstance
        // returns null for it.
        for (String tag : mob.method_5752()) {
            if (!tag.startsWith("ancient_maps:instance_")) continue;
            try {
                UUID instId = UUID.fromString(tag.substring("ancient_maps:instance_".length()));
                instance = getInstance(instId);
                break;
            } catch (Exception ignored) {}
        }
        if (instance == null) return;

        double volatileBlood = getAffixValue(instance.getAffixes(), "volatile_blood");
        if (volatileBlood <= 0.0) return;

        double x = mob.method_23317();
        double y = mob.method_23318() + 0.5;
        double z = mob.method_23321();
        world.method_43128(null, x, y, z,
                class_3417.field_15152,
                class_3419.field_15251, 1.0F, 1.3F);
        world.method_14199(class_2398.field_11239, x, y, z, 18, 0.8, 0.5, 0.8, 0.15);
        world.method_14199(class_2398.field_11240, x, y, z, 25, 1.2, 0.6, 1.2, 0.08);

        // Damage scales with mob.method_6063() times the affix value, with a floor of 6. For
        // example, 20 × 0.5 gives 10, while 20 × 0.2 gives 4, which is raised to 6.
        float fireDmg = (float) Math.max(6.0, mob.method_6063() * volatileBlood);
        // Box spans 3 blocks each way horizontally, from 1.5 below to 2.5 above the blast centre;
        // the predicate below narrows it further with method_5649 ≤ 9.0.
        class_238 blastBox = new class_238(
                x - 3.0, y - 1.5, z - 3.0,
                x + 3.0, y + 2.5, z + 3.0);
        List<class_3222> nearbyPlayers =
                world.method_8390(class_3222.class, blastBox,
                        p -> p.method_5805() && p.method_5649(x, y, z) <= 9.0);
        for (class_3222 p : nearbyPlayers) {
            p.method_5643(world.method_48963().method_48813(), fireDmg);
            p.method_5639(4);
            // The popup shows the damage truncated to an int, so 10.8 displays as "-10 Volatile
            // Blood".
            CoreCompat.sendTextPopup(world, p.method_23317(), p.method_23318() + 1.8,
                    p.method_23321(), "-" + (int) fireDmg + " Volatile Blood",
                    class_124.field_1061);
        }
    }

    /**
     * Synchronized so concurrent callers never get the same index from nextGridIndex++. Once the
     * counter passes MAX_SAFE_GRID_INDEX it restarts at 1.
     */
    public synchronized int allocateGridIndex() {
        if (nextGridIndex > MAX_SAFE_GRID_INDEX) {
            nextGridIndex = 1;
        }
        int allocated = nextGridIndex++;
        dirty = true;
        LOGGER.info("Allocated new isolated Fracture Realm grid index: {} (coordinates: {})", allocated, getOriginForIndex(allocated));
        return allocated;
    }

    /**
     * Only marks state dirty and logs; the index is not added to freeIndexPool, and allocation
     * never reads from that pool.
     */
    public synchronized void freeGridIndex(int index) {
        dirty = true;
        LOGGER.debug("Reclaimed Fracture Realm instance tracking for index: {}", index);
    }

    /** Maps a grid index to cell coordinates on a square spiral around the origin cell. */
    public static long[] indexToGridSpiral(int index) {
        // Ring k holds the 8k indices from (2k-1)² to (2k+1)²-1, walked in four sides of length
        // 2k. Index 1 gives (1,0), 2 gives (1,1), 3 gives (0,1), and 8 gives (1,-1). Index 9 opens
        // ring 2: k=2, ringStart 9, offset 0, side 0, giving (2,-1). Zero or negative indices map
        // to (0,0).
        if (index <= 0) return new long[]{0, 0};
        // Finds the smallest ring k whose last index (2k+1)²-1 is at least index; for index 8,
        // (sqrt(9)-1)/2 = 1 gives k = 1.
        int k = (int) Math.ceil((Math.sqrt(index + 1) - 1) / 2.0);
        int ringStart = (2 * k - 1) * (2 * k - 1);
        int ringOffset = index - ringStart;
        int sideLength = 2 * k;
        int side = ringOffset / sideLength;
        int posInSide = ringOffset % sideLength;

        long gx, gz;
        switch (side) {
            case 0: gx = k; gz = -k + 1 + posInSide; break;
            case 1: gx = (k - 1) - posInSide; gz = k; break;
            case 2: gx = -k; gz = (k - 1) - posInSide; break;
            default: gx = -k + 1 + posInSide; gz = -k; break;
        }
        return new long[]{ gx, gz };
    }

    /**
     * Scales the spiral cell by GRID_SPACING at a fixed Y of 64. For example, index 9, at cell
     * (2,-1), becomes x 6000, z -3000.
     */
    public static class_2338 getOriginForIndex(int gridIndex) {
        long[] gridCoords = indexToGridSpiral(gridIndex);
        long worldX = BASE_OFFSET_X + (gridCoords[0] * GRID_SPACING);
        long worldZ = BASE_OFFSET_Z + (gridCoords[1] * GRID_SPACING);
        return new class_2338((int) worldX, 64, (int) worldZ);
    }

    /**
     * Allocates the grid index before building the instance, so the dungeon is generated at that
     * index's origin. The instance becomes visible to lookups only after generation finishes and
     * its state is set to ACTIVE.
     */
    public MapInstance createInstance(class_3218 fractureWorld, int tier, String tileset, class_2487 affixes,
                                      UUID ownerUuid, class_2338 cruciblePos,
                                      class_5321<class_1937> crucibleWorldKey) {
        UUID instanceId = UUID.randomUUID();
        int gridIndex = allocateGridIndex();
        class_2338 origin = getOriginForIndex(gridIndex);

        MapInstance instance = new MapInstance(instanceId, gridIndex, tier, tileset, affixes,
                ownerUuid, cruciblePos, crucibleWorldKey, origin);

        if (fractureWorld != null) {
            // The seed comes from the instance id, so the same id always yields the same Random
            // sequence for DungeonGenerator.
            long seed = instanceId.getMostSignificantBits();
            Random random = new Random(seed);
            DungeonResult result = DungeonGenerator.generate(fractureWorld, instance, random);
            instance.setEntrancePos(result.entrancePos());
            instance.setBossArenaPos(result.bossArenaPos());
            
            // Every carved chunk is recorded on the instance; cleanupInstance later passes these
            // to method_17988 and clears them.
            for (class_1923 cp : result.carvedChunks()) {
                instance.addTrackedChunk(cp);
            }
            
            LOGGER.info("Dungeon generated for instance {}: Entrance={}, BossArena={}, Chunks={}", 
                    instanceId, result.entrancePos(), result.bossArenaPos(), result.carvedChunks().size());
        } else {
            // No dungeon is generated, so entrance and boss arena stay at whatever MapInstance
            // holds by default, but the instance is still registered.
            LOGGER.warn("Fracture Realm world was null during createInstance for {}; using default coordinates.", instanceId);
        }

        instance.setState(MapInstanceLifecycle.ACTIVE);

        instances.put(instanceId, instance);
        gridIndexToInstance.put(gridIndex, instanceId);
        dirty = true;

        LOGGER.info("Created MapInstance {} (Tier {}, Tileset {}) at Origin {}", instanceId, tier, tileset, origin);
        return instance;
    }

    public MapInstance getInstance(UUID instanceId) { return instanceId != null ? instances.get(instanceId) : null; }
    public MapInstance getInstanceForPlayer(UUID playerUuid) {
        if (playerUuid == null) return null;
        UUID instanceId = playerToInstance.get(playerUuid);
        return instanceId != null ? instances.get(instanceId) : null;
    }
    /**
     * Linear scan over all instances; returns the first whose contains() accepts the position, or
     * null.
     */
    public MapInstance getInstanceAt(class_2338 pos) {
        if (pos == null) return null;
        for (MapInstance inst : instances.values()) {
            if (inst.contains(pos)) return inst;
        }
        return null;
    }
    /**
     * Read-only view backed by the live map, so it reflects later additions and removals.
     */
    public Collection<MapInstance> getAllInstances() { return Collections.unmodifiableCollection(instances.values()); }

    /**
     * Checks run in order: instance missing, terminated, no charges left, caller neither owner nor
     * a party member per CoreCompat. Only when all pass is a charge consumed; the result reports
     * the count left afterwards.
     */
    public synchronized ChargeResult consumePortalCharge(UUID instanceId, class_3222 player) {
        MapInstance instance = instances.get(instanceId);
        if (instance == null) return ChargeResult.failure("Map instance no longer exists");
        if (instance.getState().isTerminated()) return ChargeResult.failure("Map instance has collapsed");
        if (!instance.hasPortalCharges()) return ChargeResult.failure("All 6 portal charges have been consumed!");

        UUID playerUuid = player.method_5667();
        boolean isOwner = playerUuid.equals(instance.getOwnerUuid());
        boolean isAuthorized = isOwner || CoreCompat.isPartyMember(instance.getOwnerUuid(), playerUuid);

        if (!isAuthorized) return ChargeResult.failure("Player not authorized (not in activator party)");

        instance.consumePortalCharge();
        dirty = true;

        return ChargeResult.success(instance.getPortalCharges());
    }

    public void registerPlayerEntry(UUID instanceId, class_3222 player) {
        // Does nothing for an unknown instance, so no player mapping is created for it.
        if (instanceId == null || player == null) return;
        MapInstance instance = instances.get(instanceId);
        if (instance != null) {
            instance.addActivePlayer(player.method_5667());
            playerToInstance.put(player.method_5667(), instanceId);
        }
    }

    public void registerPlayerExit(UUID instanceId, class_3222 player) {
        if (player == null) return;
        if (instanceId != null) {
            MapInstance instance = instances.get(instanceId);
            if (instance != null) {
                instance.removeActivePlayer(player.method_5667());
            }
        }
        // The player mapping is dropped even when the instance id is null or unknown.
        playerToInstance.remove(player.method_5667());

        // Removes the affix speed modifier that tickPlayerBoundaries adds, so the penalty does not
        // follow the player out of the instance.
        class_1324 speedAttr = player.method_5996(class_5134.field_23719);
        if (speedAttr != null) {
            speedAttr.method_6200(AFFIX_PLAYER_SPEED_ID);
        }
    }

    public void onServerTick(MinecraftServer server) {
        class_3218 fractureWorld = server.method_3847(FRACTURE_REALM_KEY);
        if (fractureWorld != null) {
            tickPlayerBoundaries(fractureWorld);
        }
        tickInstanceLifecycle(server);
    }

    private void tickPlayerBoundaries(class_3218 fractureWorld) {
        for (class_3222 player : fractureWorld.method_18456()) {
            // Uses the player mapping first and falls back to a position search, so players
            // without a mapping are still covered by an instance they stand in.
            MapInstance instance = getInstanceForPlayer(player.method_5667());

            if (instance == null) {
                instance = getInstanceAt(player.method_24515());
            }

            if (instance == null) {
                // Players outside every instance are evacuated only below Y 55; above that height
                // they are left where they are.
                if (player.method_23318() < 55) {
                    net.dalsavik.maps.instance.AdventureModeEnforcer.exitPlayer(player);
                    player.method_7353(
                            class_2561.method_43470("§6[Fracture Realm] No active dungeon found. Safely evacuated to Overworld.")
                                    .method_27692(class_124.field_1065), false);
                }
                continue;
            }

            class_2487     instAffixes = instance.getAffixes();
            class_1324 speedAttr  = player.method_5996(class_5134.field_23719);
            if (speedAttr != null) {
                // The old modifier is removed before re-adding, so the penalty always matches
                // current affixes and never stacks. The value is capped at 0.60: an affix total of
                // 0.75 applies -0.60.
                speedAttr.method_6200(AFFIX_PLAYER_SPEED_ID);
                double speedPenalty = getAffixValue(instAffixes, "reduced_player_speed");
                if (speedPenalty > 0) {
                    speedAttr.method_26835(new class_1322(AFFIX_PLAYER_SPEED_ID,
                            "Tablet Reduced Player Speed", -Math.min(0.60, speedPenalty),
                            class_1322.class_1323.field_6331));
                }
            }

            double regenPenalty = getAffixValue(instAffixes, "reduced_regeneration");
            if (regenPenalty > 0) {
                float sat = player.method_7344().method_7589();
                if (sat > 0) {
                    // Saturation is scaled by (1 - penalty × 0.5) on each pass, so it compounds.
                    // With penalty 0.4, the factor is 0.8, taking 10 to 8 and then 6.4. Math.max
                    // keeps it non-negative when the penalty exceeds 2.
                    player.method_7344().method_7581(Math.max(0f, sat * (float)(1.0 - regenPenalty * 0.5)));
                }
            }

            if (instance.isMythicPlus()) {
                long elapsed = instance.getElapsedTimeSeconds();
                long par     = instance.getParTimeSeconds();
                // Remaining time is clamped at zero. For example, par 1800 and elapsed 1730 leave
                // 70, shown as "01:10" in the first colour; at zero it switches to the second
                // colour.
                long rem     = Math.max(0, par - elapsed);
                String timeStr = String.format("%02d:%02d", rem / 60, rem % 60);
                class_124 timeColor = rem > 0 ? class_124.field_1054 : class_124.field_1061;
                int forces = instance.getForcesPercent();
                class_124 forcesColor = forces >= 100 ? class_124.field_1060 : class_124.field_1075;
                String bossStatus = instance.isBossDefeated() ? "§aDefeated" : "§cAlive";

                class_5250 hud = class_2561.method_43470(
                        "§6[M+ +" + instance.getKeystoneLevel() + "] ")
                        .method_10852(class_2561.method_43470("⏱ " + timeStr).method_27692(timeColor))
                        .method_10852(class_2561.method_43470(" §7| §fForces: "))
                        .method_10852(class_2561.method_43470(forces + "%").method_27692(forcesColor))
                        .method_10852(class_2561.method_43470(" §7| §fBoss: " + bossStatus));

                // Sent with true, like the rescue and boundary messages below, whereas the
                // evacuation notice above uses false.
                player.method_7353(hud, true);
            }

            double px = player.method_23317();
            double py = player.method_23318();
            double pz = player.method_23321();

            MapInstance.BoundaryCheckResult result = instance.checkBoundary(px, py, pz);

            if (result == MapInstance.BoundaryCheckResult.VOID_FALL_RESCUE) {
                class_2338 entrance = instance.getEntrancePos();
                // Places the player at the centre of the entrance block, 0.1 above its Y, keeping
                // method_36454 and passing 0.0f; field_6017 is then reset to zero.
                player.method_14251(fractureWorld,
                        entrance.method_10263() + 0.5,
                        entrance.method_10264() + 0.1,
                        entrance.method_10260() + 0.5,
                        player.method_36454(), 0.0f);
                player.field_6017 = 0.0f;

                player.method_6092(new class_1293(class_1294.field_5907, 60, 4, false, false, true));
                player.method_5643(player.method_48923().method_48827(), 2.0F);

                fractureWorld.method_43128(null, entrance.method_10263(), entrance.method_10264(),
                        entrance.method_10260(), class_3417.field_14879, class_3419.field_15248, 1.0F, 1.0F);

                player.method_7353(
                        class_2561.method_43470("§6[Fracture Realm] Rescued from the void!")
                                .method_27692(class_124.field_1065), true);
            } else if (result == MapInstance.BoundaryCheckResult.BOUNDARY_REPEL) {
                class_2338 origin = instance.getOriginPos();
                // Pushes the player horizontally back toward the origin at 0.6 with 0.15 upward.
                // For example, an offset of (300, 400) gives distance 500, unit vector (0.6, 0.8),
                // and velocity (-0.36, 0.15, -0.48).
                double dx = px - origin.method_10263();
                double dz = pz - origin.method_10260();
                double dist = Math.sqrt(dx * dx + dz * dz);

                // Skips the push when the player is almost exactly at the origin, where the
                // direction would divide by near-zero.
                if (dist > 0.001) {
                    double repelSpeed = 0.6D;
                    player.method_18800(-(dx / dist) * repelSpeed, 0.15D, -(dz / dist) * repelSpeed);
                    player.field_6037 = true;
                }

                player.method_7353(
                        class_2561.method_43470("§c[Fracture Realm] Spatial rift boundary reached!")
                                .method_27692(class_124.field_1061), true);
            }
        }
    }

    private void tickInstanceLifecycle(MinecraftServer server) {
        long now = System.currentTimeMillis();
        // Ids are collected first, and cleanupInstance runs only after the scan, because it
        // removes entries from instances.
        List<UUID> toCleanup = new ArrayList<>();

        for (MapInstance instance : instances.values()) {
            // Terminated instances are skipped, so cleanup is never started twice for the same
            // instance.
            if (instance.getState().isTerminated()) continue;

            boolean shouldCleanup = false;

            // Out of charges with nobody inside; the second branch covers states where isActive()
            // is true but the state is not ACTIVE.
            if (instance.getPortalCharges() <= 0 && instance.getActivePlayerCount() == 0 &&
                    instance.getState() == MapInstanceLifecycle.ACTIVE) {
                shouldCleanup = true;
            } else if (instance.getPortalCharges() <= 0 && instance.getActivePlayerCount() == 0 &&
                    instance.isActive()) {
                shouldCleanup = true;
            }

            if (instance.isBossDefeated() && instance.getActivePlayerCount() == 0) {
                shouldCleanup = true;
            }

            // Requires an empty instance; any player inside keeps it alive regardless of how old
            // getLastActivityTime is.
            if (instance.getActivePlayerCount() == 0 && (now - instance.getLastActivityTime()) > INACTIVITY_TIMEOUT_MS) {
                shouldCleanup = true;
            }

            // The crucible that opened this instance was removed
            class_3218 crucibleWorld = server.method_3847(instance.getCrucibleWorld());
            // The crucible block is inspected only when method_22340 accepts its position;
            // otherwise this check does not trigger cleanup.
            if (crucibleWorld != null && crucibleWorld.method_22340(instance.getCruciblePos())) {
                class_2680 state = crucibleWorld.method_8320(instance.getCruciblePos());
                if (!state.method_27852(ModBlocks.MAP_CRUCIBLE)) {
                    shouldCleanup = true;
                }
            }

            if (shouldCleanup) {
                toCleanup.add(instance.getInstanceId());
            }
        }

        for (UUID id : toCleanup) {
            cleanupInstance(id, server);
        }
    }

    public void cleanupInstance(UUID instanceId, MinecraftServer server) {
        MapInstance instance = instances.get(instanceId);
        // Unknown or already terminated instances return immediately, which makes repeated calls
        // harmless.
        if (instance == null || instance.getState().isTerminated()) return;

        instance.setState(MapInstanceLifecycle.CLEANING_UP);
        LOGGER.info("Starting cleanup for MapInstance {}", instanceId);

        class_3218 fractureWorld = server.method_3847(FRACTURE_REALM_KEY);
        if (fractureWorld != null) {
            // Iterates a copy of the active players. Only those online and in the Fracture Realm
            // are moved out, but every listed player's mapping is removed.
            for (UUID playerUuid : new HashSet<>(instance.getActivePlayers())) {
                class_3222 player = server.method_3760().method_14602(playerUuid);
                if (player != null && player.method_37908() == fractureWorld) {
                    net.dalsavik.maps.instance.AdventureModeEnforcer.exitPlayer(player);
                }
                playerToInstance.remove(playerUuid);
            }

            class_238 box = instance.getBoundingBox();
            // Removes every non-player entity inside the instance's bounding box, leaving players
            // to the exit handling above.
            List<class_1297> entities = fractureWorld.method_8333(null, box,
                    e -> !(e instanceof class_3222));
            for (class_1297 e : entities) {
                e.method_31472();
            }

            // This whole block, including chunk release, is skipped when the Fracture Realm world
            // is missing, while the steps below still run.
            for (class_1923 cp : instance.getLoadedChunks()) {
                fractureWorld.method_17988(cp.field_9181, cp.field_9180, false);
            }
            instance.clearTrackedChunks();
        }

        MythicAffixManager.cleanupInstanceHazards(instanceId);

        class_3218 crucibleWorld = server.method_3847(instance.getCrucibleWorld());
        if (crucibleWorld != null) {
            class_2338 cpos = instance.getCruciblePos();
            // Prefers closing the crucible that opened the instance; if its block entity is gone,
            // portals are found by scanning every world for a matching instance id string.
            if (cpos != null && crucibleWorld.method_8321(cpos) instanceof MapCrucibleBlockEntity crucible) {
                crucible.closeCrucible();
            } else {
                // No crucible to close: remove any portals still bound to this instance
                for (class_3218 sw : server.method_3738()) {
                    for (class_1297 e : sw.method_27909()) {
                        if (e instanceof MapPortalEntity pe && instanceId.toString().equals(pe.getInstanceId())) {
                            pe.method_31472();
                        }
                    }
                }
            }
        }

        // The grid index and instance are removed last, after players, entities and portals are
        // dealt with, and the state moves from CLEANING_UP to RECLAIMED before removal.
        freeGridIndex(instance.getGridIndex());
        gridIndexToInstance.remove(instance.getGridIndex());

        instance.setState(MapInstanceLifecycle.RECLAIMED);
        instances.remove(instanceId);
        dirty = true;

        LOGGER.info("MapInstance {} reclaimed successfully. Chunks released.", instanceId);
    }

    public void save(MinecraftServer server) {
        // Data lives in "ancient_maps/instances.dat" under the path method_27050 returns, and the
        // directory is created if needed.
        Path saveDir = server.method_27050(class_5218.field_24188).resolve("ancient_maps");
        File file = saveDir.resolve("instances.dat").toFile();
        try {
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            class_2487 root = new class_2487();
            root.method_10569("Version", 1);
            root.method_10569("NextGridIndex", nextGridIndex);

            class_2499 freeList = new class_2499();
            for (int idx : freeIndexPool) {
                freeList.add(class_2497.method_23247(idx));
            }
            root.method_10566("FreeIndices", freeList);

            // Terminated instances are left out of the file, so they are not restored by load.
            class_2499 instanceList = new class_2499();
            for (MapInstance inst : instances.values()) {
                if (!inst.getState().isTerminated()) {
                    instanceList.add(inst.writeNbt(new class_2487()));
                }
            }
            root.method_10566("Instances", instanceList);

            class_2507.method_30614(root, file);
            // dirty is cleared only after the write succeeds; an IOException leaves it set and is
            // only logged.
            dirty = false;
            LOGGER.info("Saved {} active MapInstances to disk.", instances.size());
        } catch (IOException e) {
            LOGGER.error("Failed to save MapInstances to disk", e);
        }
    }

    public void load(MinecraftServer server) {
        Path saveDir = server.method_27050(class_5218.field_24188).resolve("ancient_maps");
        File file = saveDir.resolve("instances.dat").toFile();
        // With no file present, the in-memory maps are left untouched.
        if (!file.exists()) return;

        try {
            class_2487 root = class_2507.method_30613(file);
            // playerToInstance is not cleared here; entries are only added below, for online
            // players.
            instances.clear();
            gridIndexToInstance.clear();
            freeIndexPool.clear();

            nextGridIndex = root.method_10550("NextGridIndex");
            // A stored value below 1 is raised to 1, so index 0 is never handed out after a load.
            if (nextGridIndex < 1) nextGridIndex = 1;

            if (root.method_10573("FreeIndices", 9)) {
                class_2499 freeList = root.method_10554("FreeIndices", 3);
                for (int i = 0; i < freeList.size(); i++) {
                    freeIndexPool.add(freeList.method_10600(i));
                }
            }

            if (root.method_10573("Instances", 9)) {
                class_2499 list = root.method_10554("Instances", 10);
                for (int i = 0; i < list.size(); i++) {
                    MapInstance inst = MapInstance.readNbt(list.method_10602(i));

                    // Keep only players that are currently online
                    List<UUID> stalePlayers = new ArrayList<>(inst.getActivePlayers());
                    for (UUID pUuid : stalePlayers) {
                        if (server.method_3760() != null && server.method_3760().method_14602(pUuid) != null) {
                            playerToInstance.put(pUuid, inst.getInstanceId());
                        } else {
                            inst.removeActivePlayer(pUuid);
                        }
                    }

                    instances.put(inst.getInstanceId(), inst);
                    gridIndexToInstance.put(inst.getGridIndex(), inst.getInstanceId());
                }
            }
            LOGGER.info("Loaded {} active MapInstances from disk (nextGridIndex: {}).", instances.size(), nextGridIndex);
        } catch (IOException e) {
            LOGGER.error("Failed to load MapInstances from disk", e);
        }
    }

    /**
     * Sorted set of indices persisted as "FreeIndices" by save and refilled by load.
     */
    private final TreeSet<Integer> freeIndexPool = new TreeSet<>();
}
