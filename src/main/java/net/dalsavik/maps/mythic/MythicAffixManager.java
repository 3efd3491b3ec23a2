/*
 * Runs the timed hazards of mythic-plus map affixes for each server world and applies the on-death
 * affixes when a tagged mob dies. A per-world tick (onServerTick) moves four kinds of hazard
 * (sanguine pools, storming vortices, delayed volcanic eruptions and explosive orbs) through their
 * lifetimes and spawns new ones for players who are in combat. handleMobDeath finds the dying
 * mob's instance through a command tag and then spawns pools or shades, stacks a status effect on
 * players, or buffs nearby mobs. All hazards live in static concurrent queues, and each one
 * records the world it belongs to so that each world ticks only its own entries. A per-player
 * tracker map is shared by the volcanic, storming and explosive logic and holds their cooldowns
 * and stillness count.
 */
package net.dalsavik.maps.mythic;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.dalsavik.maps.compat.CoreCompat;
import net.dalsavik.maps.compat.MagicCompat;
import net.dalsavik.maps.instance.MapInstance;
import net.dalsavik.maps.instance.MapInstanceManager;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1588;
import net.minecraft.class_1589;
import net.minecraft.class_1634;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5134;

import org.joml.Vector3f;

/**
 * Holds only static state and static methods, and its private constructor prevents instances, so
 * every hazard list is global to the server process.
 */
public final class MythicAffixManager {

    // Active affix hazards, ticked per world
    private static final Queue<SanguinePool> SANGUINE_POOLS = new ConcurrentLinkedQueue<>();
    /**
     * Concurrent queues let a tick loop remove entries through its iterator while spawn calls from
     * the death hook or another world append to the same queue.
     */
    private static final Queue<StormingVortex> STORMING_VORTICES = new ConcurrentLinkedQueue<>();
    private static final Queue<DelayedVolcanicEruption> DELAYED_ERUPTIONS = new ConcurrentLinkedQueue<>();
    private static final Queue<ExplosiveOrbTracker> EXPLOSIVE_ORBS = new ConcurrentLinkedQueue<>();

    // Per-player state tracker
    private static final Map<UUID, PlayerPositionTracker> PLAYER_TRACKERS = new ConcurrentHashMap<>();

    /**
     * Fixed modifier ids mean an ally carries at most one bolster modifier per attribute, which
     * handleMobDeath replaces with a larger one on each stack.
     */
    private static final UUID BOLSTER_HP_MOD_ID = UUID.fromString("f6a00001-0001-4000-8000-000000000001");
    private static final UUID BOLSTER_ATK_MOD_ID = UUID.fromString("f6a00001-0001-4000-8000-000000000002");

    /**
     * Lives for maxAge ticks after its spawn tick; at 20 ticks per second, 240 ticks gives the 12
     * seconds.
     */
    public static class SanguinePool {
        final class_3218 world;
        final class_243 pos;
        final UUID instanceId;
        int age = 0;
        final int maxAge = 240; // 12 seconds duration
        public SanguinePool(class_3218 world, class_243 pos, UUID instanceId) {
            this.world = world; this.pos = pos; this.instanceId = instanceId;
        }
    }

    /**
     * Position is mutable because the vortex drifts every tick, and the random start angle makes
     * each vortex begin its circle in a different direction.
     */
    public static class StormingVortex {
        final class_3218 world;
        class_243 pos;
        final UUID instanceId;
        int age = 0;
        final int maxAge = 200; // 10 seconds duration
        double angle;
        public StormingVortex(class_3218 world, class_243 pos, UUID instanceId) {
            this.world = world; this.pos = pos; this.instanceId = instanceId; this.angle = Math.random() * Math.PI * 2.0;
        }
    }

    /**
     * Counts remainingTicks down to zero, and the eruption fires on the tick it reaches zero.
     */
    private static class DelayedVolcanicEruption {
        final class_3218 world;
        final class_243 pos;
        final UUID instanceId;
        int remainingTicks;
        DelayedVolcanicEruption(class_3218 world, class_243 pos, UUID instanceId, int delayTicks) {
            this.world = world; this.pos = pos; this.instanceId = instanceId; this.remainingTicks = delayTicks;
        }
    }

    /**
     * Holds the orb's entity UUID rather than the entity, so each tick has to look the orb up
     * again in the world and can tell when it has gone.
     */
    private static class ExplosiveOrbTracker {
        final class_3218 world;
        final UUID orbEntityUuid;
        final UUID instanceId;
        int age = 0;
        final int maxAge = 100; // 5 seconds fuse timer
        ExplosiveOrbTracker(class_3218 world, UUID orbEntityUuid, UUID instanceId) {
            this.world = world; this.orbEntityUuid = orbEntityUuid; this.instanceId = instanceId;
        }
    }

    /**
     * The first storming and explosive triggers wait 100 and 140 ticks (5 and 7 seconds) after the
     * tracker is created, while volcanic can trigger as soon as the stillness count allows.
     */
    private static class PlayerPositionTracker {
        class_243 lastPos = class_243.field_1353;
        int stationaryTicks = 0;
        int volcanicCooldown = 0;
        int stormingCooldown = 100;
        int explosiveCooldown = 140;
    }

    static {
        // The class registers these listeners when it is first loaded: unloading a world drops its
        // hazards, and a disconnect drops the player's tracker, so the cooldowns start again from
        // their initial values after a rejoin.
        ServerWorldEvents.UNLOAD.register((server, world) -> purgeWorldHazards(world));
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            if (handler.field_14140 != null) PLAYER_TRACKERS.remove(handler.field_14140.method_5667());
        });
    }

    private MythicAffixManager() {}

    /**
     * Volcanic plumes are handled before delayed eruptions, so an eruption scheduled this tick
     * gets its first countdown step in the same tick; a 30-tick delay therefore fires 30 ticks
     * later, counting the scheduling tick.
     */
    public static void onServerTick(class_3218 world) {
        tickSanguinePools(world);
        tickStormingVortices(world);
        tickVolcanicPlumes(world);
        tickDelayedVolcanicEruptions(world);
        tickExplosiveOrbs(world);
    }

    /**
     * A player counts as in combat when a living hostile mob near them either targets them or is
     * within 12 blocks (144 is a squared distance). Explosive orbs are excluded, so an orb cannot
     * keep its own player in combat.
     */
    private static boolean isPlayerInCombat(class_3218 world, class_3222 player) {
        if (player == null || !player.method_5805() || player.method_7325()) return false;
        // The box grows by 18 blocks horizontally and 6 vertically, which is larger than the
        // 12-block radius, so the distance filter decides for mobs that are not targeting the
        // player.
        class_238 combatBox = player.method_5829().method_1009(18.0, 6.0, 18.0);
        List<class_1588> hostiles = world.method_8390(class_1588.class, combatBox,
                mob -> mob.method_5805() && !mob.method_5752().contains("ancient_maps:explosive_orb") &&
                        (mob.method_5968() == player || mob.method_5858(player) <= 144.0));
        return !hostiles.isEmpty();
    }

    // SANGUINE LOGIC
    public static void spawnSanguinePool(class_3218 world, class_243 pos, UUID instanceId) {
        // The pool is queued before the effects are sent, so it starts ageing on the next world
        // tick.
        SANGUINE_POOLS.add(new SanguinePool(world, pos, instanceId));
        MagicCompat.broadcastPlayerNova(world, pos, 3.5f, 25, "CRIMSON");
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14788, class_3419.field_15251, 1.2f, 0.6f);
    }

    /**
     * Ages each pool in this world and removes it once age passes maxAge. It draws particles every
     * 3 ticks and applies its effect every 10 ticks, so 240 ticks give 24 effect pulses.
     */
    private static void tickSanguinePools(class_3218 world) {
        Iterator<SanguinePool> it = SANGUINE_POOLS.iterator();
        while (it.hasNext()) {
            SanguinePool pool = it.next();
            // Pools from other worlds are skipped without ageing, so each one only ages in ticks
            // of its own world.
            if (pool.world != world) continue;
            pool.age++;
            if (pool.age > pool.maxAge) {
                it.remove();
                continue;
            }

            if (pool.age % 3 == 0) {
                int points = 16;
                double r = 3.0;
                for (int i = 0; i < points; ++i) {
                    // 16 points spaced 2π/16 apart form a ring of radius 3 around the pool; point
                    // 4, for example, sits at angle π/2, 3 blocks along +Z.
                    double rad = Math.PI * 2 * (double) i / points;
                    double px = pool.pos.field_1352 + r * Math.cos(rad);
                    double pz = pool.pos.field_1350 + r * Math.sin(rad);
                    world.method_14199(new class_2390(new Vector3f(0.85f, 0.05f, 0.05f), 1.2f), px, pool.pos.field_1351 + 0.1, pz, 1, 0.0, 0.0, 0.0, 0.0);
                }
                world.method_14199(class_2398.field_22248, pool.pos.field_1352, pool.pos.field_1351 + 0.2, pool.pos.field_1350, 6, 1.5, 0.2, 1.5, 0.01);
            }

            if (pool.age % 10 == 0) {
                class_238 box = new class_238(pool.pos.field_1352 - 3.5, pool.pos.field_1351 - 1.0, pool.pos.field_1350 - 3.5, pool.pos.field_1352 + 3.5, pool.pos.field_1351 + 2.0, pool.pos.field_1350 + 3.5);
                // The box is ±3.5 blocks, and the squared-distance test of 12.25 (3.5 squared)
                // trims it to a radius of 3.5.
                List<class_1309> entities = world.method_8390(class_1309.class, box, e -> e.method_5707(pool.pos) <= 12.25);
                for (class_1309 e : entities) {
                    if (e instanceof class_3222 player) {
                        // Players take 5% of method_6063 with a floor of 2. At 20 this gives 1, so
                        // the floor applies and 2 is dealt; at 100 it gives 5.
                        float dmg = Math.max(2.0f, player.method_6063() * 0.05f);
                        player.method_5643(world.method_48963().method_48831(), dmg);
                        CoreCompat.sendTextPopup(world, player.method_23317(), player.method_23318() + 1.8, player.method_23321(), "-" + (int) dmg + " Sanguine", class_124.field_1079);
                    } else if (e.method_5805() && !e.method_5752().contains("ancient_maps:boss") && !e.method_5752().contains("ancient_maps:explosive_orb")) {
                        float heal = Math.max(4.0f, e.method_6063() * 0.04f);
                        e.method_6025(heal);
                        world.method_14199(class_2398.field_11201, e.method_23317(), e.method_23318() + e.method_17682() + 0.2, e.method_23321(), 2, 0.2, 0.2, 0.2, 0.0);
                    }
                }
            }
        }
    }

    // VOLCANIC LOGIC
    private static void tickVolcanicPlumes(class_3218 world) {
        // Only players whose current instance has the volcanic affix are tracked here. Players
        // outside such an instance keep whatever tracker state they had.
        for (class_3222 player : world.method_18456()) {
            MapInstance instance = MapInstanceManager.get().getInstanceForPlayer(player.method_5667());
            if (instance == null || !instance.hasMythicAffix(MythicAffix.VOLCANIC)) continue;

            PlayerPositionTracker tracker = PLAYER_TRACKERS.computeIfAbsent(player.method_5667(), u -> new PlayerPositionTracker());
            // The cooldown counts down every tick the affix is active, whether or not the player
            // is in combat.
            if (tracker.volcanicCooldown > 0) tracker.volcanicCooldown--;

            // Leaving combat resets the stillness count and stores the position, so stillness from
            // before the fight never counts.
            if (!isPlayerInCombat(world, player)) {
                tracker.stationaryTicks = 0;
                tracker.lastPos = player.method_19538();
                continue;
            }

            class_243 currentPos = player.method_19538();
            // A squared distance under 0.25 means the player moved less than 0.5 blocks since the
            // last tick, which counts as standing still.
            if (currentPos.method_1025(tracker.lastPos) < 0.25) {
                tracker.stationaryTicks++;
            } else {
                tracker.stationaryTicks = 0;
            }
            tracker.lastPos = currentPos;

            // Standing still in combat for 3 seconds triggers a plume under the player
            if (tracker.stationaryTicks >= 60 && tracker.volcanicCooldown <= 0) {
                // A trigger resets the count and sets a 160-tick cooldown. A player who stays
                // still therefore gets the next plume once both 160 cooldown ticks and 60 still
                // ticks have passed after this one.
                tracker.stationaryTicks = 0;
                tracker.volcanicCooldown = 160;
                class_243 plumePos = currentPos;
                
                MagicCompat.broadcastTargetedCalldown(world, plumePos, 30, 45, "FIRE");
                world.method_43128(null, plumePos.field_1352, plumePos.field_1351, plumePos.field_1350, class_3417.field_15057, class_3419.field_15251, 1.2f, 1.4f);
                CoreCompat.setAimPreview(plumePos.field_1352, plumePos.field_1351, plumePos.field_1350, 2.5f, 0xFF4400, "Volcanic Plume");
                
                // Floor indicator ring for the plume radius
                MagicCompat.broadcastFloorIndicatorRing(world, plumePos, 2.5f, 30, 0xFF4400);
                // The warning ring and calldown last 30 ticks, matching the delay before the
                // eruption deals damage at the stored position, so a player who moves out in time
                // escapes it.
                spawnDelayedVolcanicEruption(world, plumePos, instance.getInstanceId(), 30);
            }
        }
    }

    private static void spawnDelayedVolcanicEruption(class_3218 world, class_243 pos, java.util.UUID instanceId, int delayTicks) {
        DELAYED_ERUPTIONS.add(new DelayedVolcanicEruption(world, pos, instanceId, delayTicks));
    }

    /**
     * Each eruption is removed before its effects run, so it fires exactly once, even though the
     * hit loop below runs afterwards.
     */
    private static void tickDelayedVolcanicEruptions(class_3218 world) {
        Iterator<DelayedVolcanicEruption> it = DELAYED_ERUPTIONS.iterator();
        while (it.hasNext()) {
            DelayedVolcanicEruption er = it.next();
            if (er.world != world) continue;
            er.remainingTicks--;
            if (er.remainingTicks <= 0) {
                it.remove();
                class_243 pos = er.pos;
                MagicCompat.broadcastPlayerNova(world, pos, 2.8f, 20, "FIRE");
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.5f, 1.2f);
                world.method_14199(class_2398.field_11239, pos.field_1352, pos.field_1351 + 0.5, pos.field_1350, 25, 0.8, 1.0, 0.8, 0.2);
                
                class_238 box = new class_238(pos.field_1352 - 2.5, pos.field_1351 - 1.0, pos.field_1350 - 2.5, pos.field_1352 + 2.5, pos.field_1351 + 3.0, pos.field_1350 + 2.5);
                // Hits players within 2.5 blocks (6.25 squared) of the plume, inside a box that
                // reaches 3 blocks above it.
                List<class_3222> players = world.method_8390(class_3222.class, box, e -> e.method_5707(pos) <= 6.25);
                for (class_3222 p : players) {
                    // Damage is 25% of method_6063 with a floor of 15, so at 100 it deals 25, and
                    // at 40 it deals 15 from the floor.
                    float dmg = Math.max(15.0f, p.method_6063() * 0.25f);
                    p.method_5643(world.method_48963().method_48813(), dmg);
                    p.method_5639(4);
                    // Adds upward velocity and sets field_6037 so the changed velocity is sent to
                    // the player's client, which throws the player upwards.
                    p.method_5762(0.0, 0.75, 0.0);
                    p.field_6037 = true;
                    CoreCompat.sendTextPopup(world, p.method_23317(), p.method_23318() + 1.8, p.method_23321(), "-" + (int) dmg + " VOLCANIC!", class_124.field_1065);
                }
            }
        }
    }

    // STORMING LOGIC
    public static void spawnStormingVortex(class_3218 world, class_243 pos, UUID instanceId) {
        STORMING_VORTICES.add(new StormingVortex(world, pos, instanceId));
        MagicCompat.broadcastPlayerNova(world, pos, 2.0f, 15, "LIGHTNING");
    }

    /**
     * Spawns a vortex for each in-combat player with the storming affix and then moves and applies
     * all vortices in this world, so a newly spawned vortex acts in the same tick.
     */
    private static void tickStormingVortices(class_3218 world) {
        for (class_3222 player : world.method_18456()) {
            MapInstance instance = MapInstanceManager.get().getInstanceForPlayer(player.method_5667());
            if (instance != null && instance.hasMythicAffix(MythicAffix.STORMING)) {
                PlayerPositionTracker tracker = PLAYER_TRACKERS.computeIfAbsent(player.method_5667(), u -> new PlayerPositionTracker());
                // While on cooldown the combat check is skipped. When it is done and fails, the
                // cooldown stays at zero and the check runs again each tick until the player is in
                // combat.
                if (tracker.stormingCooldown > 0) { tracker.stormingCooldown--; continue; }
                if (isPlayerInCombat(world, player)) {
                    tracker.stormingCooldown = 160;
                    double angle = world.field_9229.method_43058() * Math.PI * 2.0;
                    // The vortex appears 2.5 to 5.5 blocks from the player in a random horizontal
                    // direction, at the player's height.
                    double dist = 2.5 + world.field_9229.method_43058() * 3.0;
                    class_243 spawnPos = player.method_19538().method_1031(Math.cos(angle) * dist, 0.0, Math.sin(angle) * dist);
                    spawnStormingVortex(world, spawnPos, instance.getInstanceId());
                }
            }
        }

        Iterator<StormingVortex> it = STORMING_VORTICES.iterator();
        while (it.hasNext()) {
            StormingVortex vortex = it.next();
            if (vortex.world != world) continue;
            vortex.age++;
            if (vortex.age > vortex.maxAge) {
                it.remove();
                continue;
            }

            // Turning 0.08 radians while stepping 0.08 blocks each tick traces a circle of about 1
            // block radius, one loop every 2π/0.08 ≈ 79 ticks, so the vortex wanders rather than
            // staying fixed.
            vortex.angle += 0.08;
            double vx = Math.cos(vortex.angle) * 0.08;
            double vz = Math.sin(vortex.angle) * 0.08;
            vortex.pos = vortex.pos.method_1031(vx, 0, vz);
            world.method_14199(class_2398.field_29644, vortex.pos.field_1352, vortex.pos.field_1351 + 0.5, vortex.pos.field_1350, 4, 0.3, 0.6, 0.3, 0.05);

            // Hits come every 5 ticks, so a player who stays within 1.8 blocks (3.24 squared)
            // takes 10 damage up to four times a second.
            if (vortex.age % 5 == 0) {
                class_238 box = new class_238(vortex.pos.field_1352 - 1.8, vortex.pos.field_1351 - 1.0, vortex.pos.field_1350 - 1.8, vortex.pos.field_1352 + 1.8, vortex.pos.field_1351 + 2.5, vortex.pos.field_1350 + 1.8);
                List<class_3222> players = world.method_8390(class_3222.class, box, p -> p.method_5707(vortex.pos) <= 3.24);
                for (class_3222 p : players) {
                    p.method_5643(world.method_48963().method_48809(), 10.0f);
                    // The push is the player-minus-vortex direction, normalised and scaled to 0.8
                    // horizontally, with 0.35 added upwards, so it throws the player straight away
                    // from the vortex centre.
                    class_243 push = p.method_19538().method_1020(vortex.pos).method_1029().method_1021(0.80);
                    p.method_5762(push.field_1352, 0.35, push.field_1350);
                    p.field_6037 = true;
                    
                    // Chain lightning visual from the vortex to the player
                    MagicCompat.broadcastChainLightning(world, List.of(vortex.pos, p.method_19538()), "LIGHTNING");
                    world.method_43128(null, vortex.pos.field_1352, vortex.pos.field_1351, vortex.pos.field_1350, class_3417.field_14865, class_3419.field_15251, 1.0f, 1.8f);
                    CoreCompat.sendTextPopup(world, p.method_23317(), p.method_23318() + 1.8, p.method_23321(), "SHOCKED!", class_124.field_1075);
                }
            }
        }
    }

    // EXPLOSIVE LOGIC
    private static void tickExplosiveOrbs(class_3218 world) {
        // Same cooldown scheme as storming, with a 220-tick reset. The orb spawns near the
        // player's position at the moment the cooldown runs out.
        for (class_3222 player : world.method_18456()) {
            MapInstance instance = MapInstanceManager.get().getInstanceForPlayer(player.method_5667());
            if (instance != null && instance.hasMythicAffix(MythicAffix.EXPLOSIVE)) {
                PlayerPositionTracker tracker = PLAYER_TRACKERS.computeIfAbsent(player.method_5667(), u -> new PlayerPositionTracker());
                if (tracker.explosiveCooldown > 0) { tracker.explosiveCooldown--; continue; }
                if (isPlayerInCombat(world, player)) {
                    tracker.explosiveCooldown = 220;
                    spawnExplosiveOrb(world, player.method_19538(), instance.getInstanceId());
                }
            }
        }

        Iterator<ExplosiveOrbTracker> it = EXPLOSIVE_ORBS.iterator();
        while (it.hasNext()) {
            ExplosiveOrbTracker orb = it.next();
            if (orb.world != world) continue;
            // The orb is looked up by UUID each tick; if it is missing, not a living entity, dead
            // or already removed, the tracker is dropped and nothing detonates.
            class_1297 e = world.method_14190(orb.orbEntityUuid);
            if (!(e instanceof class_1309 living) || !living.method_5805() || living.method_31481()) {
                it.remove();
                continue;
            }

            orb.age++;
            // The nameplate shows the time left in seconds; at age 60 it reads (100 − 60) / 20 =
            // 2.0s, and the value is clamped so it never goes negative.
            float remSec = Math.max(0f, (orb.maxAge - orb.age) / 20f);
            living.method_5665(class_2561.method_43470(String.format("§a§lExplosive Fel Orb §e[%.1fs]", remSec)));
            
            if (orb.age % 4 == 0) {
                world.method_14199(class_2398.field_11240, living.method_23317(), living.method_23318() + 0.5, living.method_23321(), 5, 0.25, 0.25, 0.25, 0.03);
            }

            // The fuse ends at age 100. The orb entity is discarded before the blast is applied,
            // so it cannot appear in any later search.
            if (orb.age >= orb.maxAge) {
                it.remove();
                class_243 pos = living.method_19538();
                living.method_31472();
                
                // Blast nova on detonation
                MagicCompat.broadcastPlayerNova(world, pos, 6.0f, 25, "FIRE");
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15152, class_3419.field_15251, 1.6f, 0.9f);
                class_238 blastBox = new class_238(pos.field_1352 - 8.0, pos.field_1351 - 3.0, pos.field_1350 - 8.0, pos.field_1352 + 8.0, pos.field_1351 + 4.0, pos.field_1350 + 8.0);
                // The blast reaches living players within 8 blocks (64 squared) inside a box from
                // 3 below to 4 above the orb.
                List<class_3222> players = world.method_8390(class_3222.class, blastBox, p -> p.method_5805() && p.method_5707(pos) <= 64.0);
                for (class_3222 p : players) {
                    // Damage is 40% of method_6063 with a floor of 18, so at 20 it deals 18 and at
                    // 100 it deals 40.
                    float dmg = Math.max(18.0f, p.method_6063() * 0.40f);
                    p.method_5643(world.method_48963().method_48831(), dmg);
                    CoreCompat.sendTextPopup(world, p.method_23317(), p.method_23318() + 1.8, p.method_23321(), "-" + (int) dmg + " EXPLOSIVE ORB!", class_124.field_1061);
                }
            }
        }
    }

    /**
     * The orb is created near nearPos at a random angle, 2 to 5 blocks away at the same height.
     * Its tracker is added only after method_8649, so it is only tracked if the entity was
     * created.
     */
    public static void spawnExplosiveOrb(class_3218 world, class_243 nearPos, UUID instanceId) {
        class_1589 orb = (class_1589) class_1299.field_6102.method_5883(world);
        // If the entity type cannot create an instance in this world, nothing is spawned or
        // tracked.
        if (orb == null) return;
        double angle = world.field_9229.method_43058() * Math.PI * 2.0;
        double dist = 2.0 + world.field_9229.method_43058() * 3.0;
        double sx = nearPos.field_1352 + Math.cos(angle) * dist;
        double sz = nearPos.field_1350 + Math.sin(angle) * dist;
        double sy = nearPos.field_1351;

        orb.method_7161(1, true);
        orb.method_5808(sx, sy, sz, 0.0f, 0.0f);
        orb.method_5977(true);
        orb.method_5834(true);
        orb.method_5665(class_2561.method_43470("§a§lExplosive Fel Orb §e[5.0s]"));
        orb.method_5880(true);
        // This tag is what isPlayerInCombat, the sanguine heal, the bolster search and
        // handleMobDeath use to leave the orb out of affix logic.
        orb.method_5752().add("ancient_maps:explosive_orb");

        // Base and current health are both set to 1, so one hit kills the orb before it detonates,
        // and that death is caught by the lookup check in tickExplosiveOrbs.
        class_1324 hp = orb.method_5996(class_5134.field_23716);
        if (hp != null) {
            hp.method_6192(1.0);
            orb.method_6033(1.0f);
        }

        world.method_8649(orb);
        world.method_43128(null, sx, sy, sz, class_3417.field_23116, class_3419.field_15251, 1.2f, 1.5f);
        EXPLOSIVE_ORBS.add(new ExplosiveOrbTracker(world, orb.method_5667(), instanceId));
    }

    // DEATH HOOK: applies the on-death affixes of the mob's mythic instance
    public static void handleMobDeath(class_1309 mob, class_1282 source) {
        // Only mobs in a server world are handled, and bosses and explosive orbs are left out, so
        // their deaths trigger no affix and record no kill.
        if (mob == null || !(mob.method_37908() instanceof class_3218 world)) return;
        if (mob.method_5752().contains("ancient_maps:boss") || mob.method_5752().contains("ancient_maps:explosive_orb")) return;

        // The owning instance is encoded in a command tag on the mob
        MapInstance instance = null;
        // The first tag with the instance prefix that parses to a known UUID decides the instance.
        // A malformed UUID throws, the exception is swallowed, and the loop moves on to the next
        // tag.
        for (String tag : mob.method_5752()) {
            if (tag.startsWith("ancient_maps:instance_")) {
                try {
                    UUID instId = UUID.fromString(tag.replace("ancient_maps:instance_", ""));
                    instance = MapInstanceManager.get().getInstance(instId);
                    break;
                } catch (Exception ignored) {}
            }
        }
        // An untagged mob or a non-mythic-plus instance returns here, before the kill is recorded.
        if (instance == null || !instance.isMythicPlus()) return;

        // The kill is recorded before any affix runs, and the affix checks that follow are
        // independent, so one death can trigger several of them.
        instance.recordEnemyKill();
        class_243 pos = mob.method_19538();
        UUID instId = instance.getInstanceId();

        if (instance.hasMythicAffix(MythicAffix.SANGUINE)) {
            spawnSanguinePool(world, pos, instId);
        }

        if (instance.hasMythicAffix(MythicAffix.BURSTING)) {
            MagicCompat.broadcastPlayerNova(world, pos, 3.5f, 20, "DEATH");
            world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14588, class_3419.field_15251, 1.0f, 1.6f);
            for (UUID pUuid : instance.getActivePlayers()) {
                class_3222 p = world.method_8503().method_3760().method_14602(pUuid);
                if (p != null && p.method_37908() == world) {
                    class_1293 existing = p.method_6112(class_1294.field_5920);
                    // Each death raises the amplifier by one, capped at 4: an existing amplifier
                    // of 2 becomes 3 and the popup shows x4. A fresh effect starts at 0, which
                    // shows x1.
                    int nextAmp = existing != null ? Math.min(4, existing.method_5578() + 1) : 0;
                    // Every new application resets the duration to 80 ticks, so the stack only
                    // drops once 4 seconds pass without a bursting death.
                    p.method_6092(new class_1293(class_1294.field_5920, 80, nextAmp, false, true, true));
                    CoreCompat.sendTextPopup(world, p.method_23317(), p.method_23318() + 1.8, p.method_23321(), "BURSTING x" + (nextAmp + 1) + "!", class_124.field_1064);
                }
            }
        }

        if (instance.hasMythicAffix(MythicAffix.BOLSTERING)) {
            class_238 box = new class_238(pos.field_1352 - 12.0, pos.field_1351 - 4.0, pos.field_1350 - 12.0, pos.field_1352 + 12.0, pos.field_1351 + 4.0, pos.field_1350 + 12.0);
            // Allies are non-player living entities within ±12 blocks horizontally and ±4
            // vertically, other than the dead mob, bosses and explosive orbs.
            List<class_1309> nearby = world.method_8390(class_1309.class, box, other ->
                    other != mob && other.method_5805() && !(other instanceof class_3222) &&
                            !other.method_5752().contains("ancient_maps:boss") && !other.method_5752().contains("ancient_maps:explosive_orb"));
            for (class_1309 ally : nearby) {
                MagicCompat.broadcastCelestialAegis(world, ally, 80, "HOLY");
                world.method_43128(null, ally.method_23317(), ally.method_23318(), ally.method_23321(), class_3417.field_21866, class_3419.field_15251, 1.2f, 1.2f);
                
                class_1324 hpAttr = ally.method_5996(class_5134.field_23716);
                if (hpAttr != null) {
                    class_1322 prevHpMod = hpAttr.method_6199(BOLSTER_HP_MOD_ID);
                    // The bonus grows by 0.20 per nearby death and is capped at 1.0. After three
                    // deaths it is 0.6, and from the fifth death on it stays at 1.0.
                    double newHpBonus = Math.min(1.0, (prevHpMod != null ? prevHpMod.method_6186() : 0.0) + 0.20);
                    hpAttr.method_6200(BOLSTER_HP_MOD_ID);
                    hpAttr.method_26837(new class_1322(BOLSTER_HP_MOD_ID, "Bolster HP", newHpBonus, class_1322.class_1323.field_6331));
                    // The heal of 20% of method_6063 is read after the new modifier is added, so
                    // it uses the raised value.
                    ally.method_6025(ally.method_6063() * 0.20f);
                }

                class_1324 atkAttr = ally.method_5996(class_5134.field_23721);
                if (atkAttr != null) {
                    class_1322 prevAtkMod = atkAttr.method_6199(BOLSTER_ATK_MOD_ID);
                    double newAtkBonus = Math.min(1.0, (prevAtkMod != null ? prevAtkMod.method_6186() : 0.0) + 0.20);
                    atkAttr.method_6200(BOLSTER_ATK_MOD_ID);
                    atkAttr.method_26837(new class_1322(BOLSTER_ATK_MOD_ID, "Bolster ATK", newAtkBonus, class_1322.class_1323.field_6331));
                }
                CoreCompat.sendTextPopup(world, ally.method_23317(), ally.method_23318() + ally.method_17682() + 0.3, ally.method_23321(), "BOLSTERED!", class_124.field_1076);
            }
        }

        if (instance.hasMythicAffix(MythicAffix.SPITEFUL)) {
            spawnSpitefulShade(world, pos, instance);
        }
    }

    /**
     * Spawns the shade half a block above the death position with a random yaw and initialises it
     * for that block's position before adding it to the world.
     */
    private static void spawnSpitefulShade(class_3218 world, class_243 pos, MapInstance instance) {
        class_1634 shade = (class_1634) class_1299.field_6059.method_5883(world);
        if (shade == null) return;
        shade.method_5808(pos.field_1352, pos.field_1351 + 0.5, pos.field_1350, world.field_9229.method_43057() * 360.0f, 0.0f);
        shade.method_5943(world, world.method_8404(new class_2338((int) pos.field_1352, (int) pos.field_1351, (int) pos.field_1350)), class_3730.field_16471, null, null);
        shade.method_5665(class_2561.method_43470("§4Spiteful Shade"));
        shade.method_5880(true);
        shade.method_5971();
        shade.method_7181(200);

        class_1324 atk = shade.method_5996(class_5134.field_23721);
        // The attack base is set only when the entity type has that attribute, and this is done
        // before method_8649 adds the shade to the world.
        if (atk != null) atk.method_6192(24.0);
        world.method_8649(shade);
        
        MagicCompat.broadcastPlayerNova(world, pos, 2.5f, 20, "VOID");
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14729, class_3419.field_15251, 1.4f, 0.6f);
    }

    /**
     * Drops every queued hazard of one instance without running its effects, so an eruption still
     * counting down never fires.
     */
    public static void cleanupInstanceHazards(UUID instanceId) {
        SANGUINE_POOLS.removeIf(p -> p.instanceId.equals(instanceId));
        STORMING_VORTICES.removeIf(v -> v.instanceId.equals(instanceId));
        DELAYED_ERUPTIONS.removeIf(e -> e.instanceId != null && e.instanceId.equals(instanceId));
        EXPLOSIVE_ORBS.removeIf(o -> o.instanceId != null && o.instanceId.equals(instanceId));
    }

    /**
     * Called from the world-unload listener; it removes hazards by world identity so the queues
     * keep no entries for a world that is gone.
     */
    public static void purgeWorldHazards(class_3218 world) {
        if (world == null) return;
        SANGUINE_POOLS.removeIf(p -> p.world == world);
        STORMING_VORTICES.removeIf(v -> v.world == world);
        DELAYED_ERUPTIONS.removeIf(e -> e.world == world);
        EXPLOSIVE_ORBS.removeIf(o -> o.world == world);
    }
}
