/*
 * Runs once-per-second gameplay rules for players, a cleanup pass for hostile mobs, and a separate
 * response to a hostile mob's death. onServerTick is the entry point for the periodic rules. Each
 * pass reads two mutator flags from DynamicBalanceEngine, applies the sneak penalty and spark
 * particles to every online player, and hands players in DungeonDimensions.DUNGEON_TUBE_WORLD to
 * handleLabyrinthPlayerTick. On every second pass it also runs cleanupDistantTubeMobs. Three
 * static concurrent collections keyed by player carry state between passes, and nothing in this
 * class clears them; onMobDeath works apart from the tick.
 */
package net.dalsavik.dungeonmaster.mutator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine;
import net.dalsavik.dungeonmaster.presentation.DungeonAnnouncer;
import net.dalsavik.dungeonmaster.world.DungeonDimensions;
import net.dalsavik.dungeonmaster.world.LabyrinthCellManager;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1588;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

/**
 * All members are static, so the tracked state is shared by the whole server for as long as the
 * class is loaded.
 */
public class FloorMutatorEngine {

    // Maps player UUID to how many seconds they have continuously sneaked
    private static final Map<UUID, Integer> SNEAK_TIMERS = new ConcurrentHashMap<>();
    // Track player's last physical sector zone ID to trigger regional notifications
    private static final Map<UUID, Long> LAST_SECTOR_MAP = new ConcurrentHashMap<>();
    // Entries of the form "<player uuid>@<checkpoint z>" for sanctuaries already announced
    private static final Set<String> REACHED_CHECKPOINTS = ConcurrentHashMap.newKeySet();

    /**
     * Must be called every tick for the timing to hold: the early return keeps only ticks whose
     * counter is a multiple of 20, which at 20 ticks per second gives one pass per second, so the
     * sneak counter counts seconds.
     */
    public static void onServerTick(MinecraftServer server) {
        if (server.method_3780() % 20 != 0) return; // evaluate every second per player loop

        // Flags are read once per pass, so a toggle reaches all players together on the next pass.
        boolean cowardiceActive = DynamicBalanceEngine.isMutatorActive("cowardice_tax");
        boolean sparksActive = DynamicBalanceEngine.isMutatorActive("volatile_sparks");

        for (class_3222 player : server.method_3760().method_14571()) {
            if (cowardiceActive) {
                if (player.method_5715()) {
                    // compute starts a missing entry at 1 and otherwise adds 1, so unbroken
                    // sneaking counts 1, 2, 3 on successive passes with no upper cap.
                    int seconds = SNEAK_TIMERS.compute(player.method_5667(), (k, v) -> (v == null ? 1 : v + 1));
                    // From the fifth unbroken second on, the 100-tick effect is reapplied each
                    // pass, so it holds while sneaking continues and wears off about four seconds
                    // after it stops.
                    if (seconds >= 5) {
                        // Apply the penalty effect for 5 seconds (refreshed each second they continue sneaking)
                        player.method_6092(new class_1293(class_1294.field_5912, 100, 0, false, false));
                        // Testing equality rather than >= sends the chat warning only once per
                        // sneaking streak.
                        if (seconds == 5) {
                            player.method_7353(class_2561.method_43470("\uD83D\uDC14 [DUNGEON AI]: Stop cowering in the corner! Cowardice Tax applied!")
                                    .method_27695(class_124.field_1061, class_124.field_1067), false);
                        }
                    }
                } else {
                    // Any pass without sneaking drops the entry and restarts the count, but this
                    // only happens while the mutator is on.
                    SNEAK_TIMERS.remove(player.method_5667());
                }
            }

            // Sparks are sent only in class_3218 worlds and only while the player's field_6017 is
            // above 0.5.
            if (sparksActive) {
                if (player.method_37908() instanceof class_3218 sw) {
                    if (player.field_6017 > 0.5f) {
                        sw.method_14199(class_2398.field_29644, player.method_23317(), player.method_23318() + 0.5, player.method_23321(), 5, 0.2, 0.2, 0.2, 0.05);
                    }
                }
            }

            // Dynamically handle chamber zone transitions & entry triggers in Labyrinth
            if (player.method_37908() instanceof class_3218 labyrinthWorld && labyrinthWorld.method_27983() == DungeonDimensions.DUNGEON_TUBE_WORLD) {
                handleLabyrinthPlayerTick(labyrinthWorld, player);
            }
        }

        // Tube hostile mob distance despawning
        if (server.method_3780() % 40 == 0) {
            // The % 40 test is only reached on multiples of 20, so cleanup runs on every second
            // pass, about every two seconds.
            cleanupDistantTubeMobs(server);
        }
    }

    /**
     * Keeps a hostile mob in the tube world only if at least one player there is within 40 blocks
     * vertically and 64 blocks horizontally, a cylinder around each player. If the world isn't
     * loaded or has no players, nothing is removed.
     */
    private static void cleanupDistantTubeMobs(MinecraftServer server) {
        class_3218 tubeWorld = server.method_3847(DungeonDimensions.DUNGEON_TUBE_WORLD);
        if (tubeWorld == null) return;

        List<class_3222> players = tubeWorld.method_18456();
        if (players.isEmpty()) return;

        // Entities are copied first so that removing mobs does not happen while walking the
        // world's live entity iterable.
        List<class_1297> snapshot = new ArrayList<>();
        tubeWorld.method_27909().forEach(snapshot::add);
        for (class_1297 entity : snapshot) {
            if (entity instanceof class_1588 hostile) {
                // Mobs caught by any of these three checks are left alone, however far away they
                // are.
                if (!hostile.method_5805() || hostile.method_16914() || hostile.method_5947()) continue;

                boolean nearAnyPlayer = false;
                for (class_3222 p : players) {
                    double dy = Math.abs(hostile.method_23318() - p.method_23318());
                    double dx = hostile.method_23317() - p.method_23317();
                    double dz = hostile.method_23321() - p.method_23321();
                    // Squared horizontal distance is compared with 64*64 = 4096 to avoid a square
                    // root; e.g. dx=50, dz=40 gives 2500+1600 = 4100, just outside, so that player
                    // does not keep the mob even at dy 0.
                    if (dy <= 40.0 && (dx * dx + dz * dz <= 64.0 * 64.0)) {
                        nearAnyPlayer = true;
                        // One nearby player is enough, so the scan stops at the first match.
                        break;
                    }
                }

                // Despawn instantly if not near any player
                if (!nearAnyPlayer) {
                    hostile.method_31472();
                }
            }
        }
    }

    /**
     * Applies three location rules once per pass to a tube-world player: a message on changing
     * sector, a vent launch near the floor, and sanctuary effects high above. The double-to-int
     * casts truncate toward zero.
     */
    private static void handleLabyrinthPlayerTick(class_3218 world, class_3222 player) {
        int blockX = (int) player.method_23317();
        int blockY = (int) player.method_23318();
        int blockZ = (int) player.method_23321();

        // --- DYNAMIC HORIZONTAL ZONE MAPPING ---
        long sectorId;
        boolean isMega;
        {
            // Cells are centered on the origin as the walls are: blockX=-128..127 gives cell 0.
            int cellX = LabyrinthCellManager.getCenteredCellX(blockX);
            int cellZ = LabyrinthCellManager.getCenteredCellZ(blockZ);
            isMega = LabyrinthCellManager.isMegaChamber(cellX, cellZ, world.method_8412());
            if (isMega) {
                // Packs the pair into one long: cellX in the high 32 bits, cellZ in the low 32.
                // The 0xFFFFFFFFL mask stops a negative cellZ from sign-extending into the high
                // half; e.g. cellX=-1, cellZ=2 packs to 0xFFFFFFFF00000002.
                sectorId = (((long) cellX) << 32) | (cellZ & 0xFFFFFFFFL);
            } else {
                // Outside mega chambers a sector is a 64-block square; floorDiv rounds down, so
                // blockX=-1 gives -1 and blockX=130 gives 2.
                int subX = Math.floorDiv(blockX, 64);
                int subZ = Math.floorDiv(blockZ, 64);
                sectorId = (((long) subX) << 32) | (subZ & 0xFFFFFFFFL);
            }
        }

        // put stores the new sector and returns the old one in one step, so a player's first pass
        // returns null and always produces an entry message.
        Long lastLoc = LAST_SECTOR_MAP.put(player.method_5667(), sectorId);

        // lastLoc is unboxed for !=, so sector values are compared, not Long objects.
        if (lastLoc == null || lastLoc != sectorId) {
            if (isMega) {
                // The cell coordinates are computed again because the ones in the block above are
                // out of scope here.
                int cellX = LabyrinthCellManager.getCenteredCellX(blockX);
                int cellZ = LabyrinthCellManager.getCenteredCellZ(blockZ);
                String title = LabyrinthCellManager.getSectorTitle(cellX, cellZ, world.method_8412());

                player.method_7353(class_2561.method_43470("⚠ SECTOR BREACH: " + title)
                        .method_27695(class_124.field_1061, class_124.field_1067), true);

                // Breach sounds
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_38068, class_3419.field_15251, 1.0f, 0.8f);
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_23118, class_3419.field_15256, 0.8f, 1.0f);
                
                // Breach particles
                world.method_14199(class_2398.field_22246, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 15, 0.4, 0.6, 0.4, 0.05);

                // A mega-chamber entry is also broadcast to the whole server, while an ordinary
                // room entry is sent only to this player.
                DungeonAnnouncer.broadcastDungeonMasterMessage(world.method_8503(),
                        "Crawler " + player.method_5477().getString() + " breached into " + title + "! The colossus awakens.");
            } else {
                int subX = Math.floorDiv(blockX, 64);
                int subZ = Math.floorDiv(blockZ, 64);
                // Tier rises by one every 500 blocks of z: blockZ=1200 gives 1200/500+1 = 3. For
                // negative z the division truncates and the result is clamped, e.g. blockZ=-700
                // gives -1+1 = 0, raised to 1.
                int tier = Math.max(1, (blockZ / 500) + 1);
                // Room type uses the same 64-block sub-sector coordinates as the sector ID, so it
                // stays fixed while the ID does.
                LabyrinthCellManager.RpgRoomType rType = LabyrinthCellManager.getRpgRoomType(subX, subZ, world.method_8412());
                String rTitle = LabyrinthCellManager.getRpgRoomTitle(rType, tier);

                player.method_7353(class_2561.method_43470("⚔ Entering: " + rTitle)
                        .method_27695(class_124.field_1065, class_124.field_1067), true);

                // Room entry sound
                world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_26980, class_3419.field_15256, 0.8f, 1.2f);
            }
        }

        // --- THERMAL-VENT GEYSERS (Core Geysers) ---
        if (blockY >= -64 && blockY <= 100) {
            // Vents are checked only between y -64 and 100. Shifting right by 4 floors the
            // division by 16, so blockX=-1 lands in chunk -1.
            int chunkX = blockX >> 4;
            int chunkZ = blockZ >> 4;
            if (LabyrinthCellManager.isCoreThermalVentChunk(chunkX, chunkZ, world.method_8412())) {
                // If player is near the center of this vent chunk (within 2 blocks)
                int ventCenterX = (chunkX << 4) + 8;
                int ventCenterZ = (chunkZ << 4) + 8;
                // The trigger area is a 5x5 block square around the chunk's middle block, e.g.
                // chunkX=3 gives center 56 and blockX 54 to 58. Vertical speed becomes at least
                // 0.85 and horizontal speed is kept, so a player already rising faster is not
                // slowed.
                if (Math.abs(blockX - ventCenterX) <= 2 && Math.abs(blockZ - ventCenterZ) <= 2) {
                    // Launch player upward!
                    player.method_18800(player.method_18798().field_1352, Math.max(player.method_18798().field_1351, 0.85), player.method_18798().field_1350);
                    player.field_6037 = true; // mark velocity as changed
                    player.method_6092(new class_1293(class_1294.field_5906, 120, 0, false, false)); // 6s
                    player.method_6092(new class_1293(class_1294.field_5902, 25, 1, false, false)); // 1.25s

                    // Vent particles
                    world.method_14199(class_2398.field_17430, player.method_23317(), player.method_23318(), player.method_23321(), 6, 0.3, 0.4, 0.3, 0.04);
                    world.method_14199(class_2398.field_22246, player.method_23317(), player.method_23318(), player.method_23321(), 4, 0.2, 0.2, 0.2, 0.02);

                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_14993, class_3419.field_15248, 0.8f, 1.4f);

                    // The launch, effects and this message repeat on every pass while the player
                    // stays over the vent.
                    player.method_7353(class_2561.method_43470("\uD83D\uDD25 [Core Geyser]: Thermal updraft caught! Ascending from the abyss!")
                            .method_27695(class_124.field_1075, class_124.field_1056), true);
                }
            }
        }

        // --- WALL-SANCTUARY BUFF PORTS (Rest Stops) ---
        if (blockY >= 175) {
            // Sanctuary applies at y 175 and above, within 10 blocks along z of the nearest
            // checkpoint z, at any x.
            int nearestCpZ = LabyrinthCellManager.getNearestCheckpointZ(blockZ);
            if (Math.abs(blockZ - nearestCpZ) <= 10) {
                // Grant sanctuary buffs
                player.method_6092(new class_1293(class_1294.field_5924, 80, 1, false, false));
                // Effects last 80 ticks (4 seconds) and are renewed each pass, so they hold while
                // the player stays and run out about three seconds after leaving.
                player.method_6092(new class_1293(class_1294.field_5922, 80, 0, false, false));
                player.method_6092(new class_1293(class_1294.field_5907, 80, 0, false, false));
                
                // Cure negative debuffs
                player.method_6016(class_1294.field_5899);
                player.method_6016(class_1294.field_5920);
                player.method_6016(class_1294.field_5911);
                player.method_6016(class_1294.field_5903);

                // Periodic sanctuary particles
                world.method_14199(class_2398.field_11207, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 2, 0.3, 0.4, 0.3, 0.02);

                // The key joins a per-player value with the checkpoint z, so each checkpoint is
                // announced at most once per player for as long as the set keeps the key.
                String cpId = player.method_5845() + "@" + nearestCpZ;
                // add returns true only when the key was absent, which limits the sound and
                // broadcast to the first arrival.
                if (REACHED_CHECKPOINTS.add(cpId)) {
                    // Just reached sanctuary for the first time!
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_15195, class_3419.field_15248, 1.0f, 1.2f);
                    
                    DungeonAnnouncer.broadcastDungeonMasterMessage(world.method_8503(),
                            "Crawler " + player.method_5477().getString() + " ascended to Wall Sanctuary Z=" + nearestCpZ + "! Enjoy the respite above the slaughter.");
                }
            }
        }
    }

    // Triggered when a hostile mob dies
    public static void onMobDeath(class_1588 victim) {
        // Unless mob_bloodlust is active this does nothing. Otherwise each other hostile found in
        // the victim's bounding box grown by 8 blocks on every side gets two 160-tick (8 second)
        // effects at amplifier 0 and a particle burst.
        if (!DynamicBalanceEngine.isMutatorActive("mob_bloodlust")) return;

        if (victim.method_37908() instanceof class_3218 sw) {
            // The filter drops the victim itself and any mob failing method_5805.
            List<class_1588> neighbors = sw.method_8390(
                    class_1588.class,
                    victim.method_5829().method_1014(8.0),
                    e -> e != victim && e.method_5805()
            );

            for (class_1588 nearby : neighbors) {
                // Buff nearby mobs for 8 seconds
                nearby.method_6092(new class_1293(class_1294.field_5910, 160, 0));
                nearby.method_6092(new class_1293(class_1294.field_5904, 160, 0));

                // Particles go one block above each buffed mob's position, marking which mobs were
                // affected.
                sw.method_14199(class_2398.field_11231,
                        nearby.method_23317(),
                        nearby.method_23318() + 1.0,
                        nearby.method_23321(),
                        3, 0.2, 0.2, 0.2, 0.0
                );
            }
        }
    }
}
