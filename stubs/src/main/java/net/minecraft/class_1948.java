// Stand-in for Minecraft 1.20.1 (intermediary names): SpawnHelper (natural spawning).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.minecraft.server.MinecraftServer;

/**
 * SpawnHelper: each tick, in the chunks near players, packs of the mobs that the biome at a random spot spawns,
 * where their spawn restrictions allow. The stand-in's biomes spawn nothing of their own: only what parts added to
 * them (Fabric's BiomeModifications.addSpawn).
 */
public final class class_1948 {
    /** The spawns added to each biome, by spawn group, worked out the first time the biome spawns. */
    private static final Map<class_6880<class_1959>, Map<class_1311, List<BiomeModifications.SpawnAddition>>> SPAWNS = new HashMap<>();

    private class_1948() {
    }

    /** getRandomPosInChunkSection: a random position in a chunk, between the bottom and one above the top motion-blocking block of its column. */
    private static class_2338 method_8657(class_1937 world, class_2818 chunk) {
        class_1923 pos = chunk.method_12004();
        int x = pos.method_8326() + world.field_9229.method_43048(16);
        int z = pos.method_8328() + world.field_9229.method_43048(16);
        int top = chunk.method_12005(class_2902.class_2903.field_13197, x, z) + 1;
        int y = world.method_31607() + world.field_9229.method_43048(Math.max(1, top - world.method_31607() + 1));
        return new class_2338(x, y, z);
    }

    /** The mob cap of a spawn group for 17 x 17 chunks (one player's); -1 for a group that does not spawn naturally. */
    private static int capacity(class_1311 group) {
        return switch (group) {
            case field_6302 -> 70;
            case field_6294 -> 10;
            case field_6303 -> 15;
            case field_6300, field_30092 -> 5;
            default -> -1;
        };
    }

    /**
     * One tick of natural spawning in a world: every chunk within 8 chunks (and 128 blocks) of a player gets a try for
     * each spawn group below its cap; monsters only above peaceful, creatures only every 400 ticks.
     */
    static void spawnNaturally(class_3218 world) {
        List<class_1923> chunks = new ArrayList<>();
        Set<Long> seen = new HashSet<>();
        List<class_3222> players = new ArrayList<>(world.method_18456());
        players.removeIf(class_1657::method_7325);
        for (class_3222 player : players) {
            int cx = player.method_31477() >> 4, cz = player.method_31479() >> 4;
            for (int dx = -8; dx <= 8; dx++) for (int dz = -8; dz <= 8; dz++) {
                class_1923 chunk = new class_1923(cx + dx, cz + dz);
                double x = chunk.method_8326() + 8 - player.method_23317(), z = chunk.method_8328() + 8 - player.method_23321();
                // (a chunk position's own hash is weak: the key is spread before it goes into the set)
                if (x * x + z * z < 128.0 * 128.0 && seen.add(chunk.method_8324() * 0x9E3779B97F4A7C15L)) chunks.add(chunk);
            }
        }
        if (chunks.isEmpty()) return;
        Collections.shuffle(chunks, new java.util.Random(world.field_9229.method_43055()));
        // All of the world's despawnable mobs count against one cap per group here, with none of
        // the game's per-player density check.
        Map<class_1311, Integer> counts = new EnumMap<>(class_1311.class);
        for (class_1297 entity : world.entityList()) {
            if (entity instanceof class_1308 mob && !mob.method_5947() && !mob.method_17326()) {
                counts.merge(mob.method_5864().method_5891(), 1, Integer::sum);
            }
        }
        boolean monsters = world.method_8407() != class_1267.field_5801;
        boolean rare = world.method_8510() % 400L == 0L;
        for (class_1311 group : class_1311.values()) {
            if (capacity(group) < 0 || group == class_1311.field_6302 && !monsters || group == class_1311.field_6294 && !rare) continue;
            boolean spawns = false;
            for (class_6880<class_1959> biome : world.biomeSource().method_28443()) spawns |= !spawns(world, biome, group).isEmpty();
            if (!spawns) continue;
            int cap = capacity(group) * chunks.size() / 289;
            for (class_1923 chunk : chunks) {
                if (counts.getOrDefault(group, 0) >= cap) break;
                counts.merge(group, spawnInChunk(group, world, new class_2818(world, chunk), players), Integer::sum);
            }
        }
    }

    /** spawnEntitiesInChunk: up to three packs from a random spot, each of one type that the biome spawns; the number spawned. */
    private static int spawnInChunk(class_1311 group, class_3218 world, class_2818 chunk, List<class_3222> players) {
        class_2338 start = method_8657(world, chunk);
        int y = start.method_10264();
        if (y < world.method_31607() + 1 || world.method_8320(start).method_26212(world, start)) return 0;
        class_5819 random = world.field_9229;
        int spawned = 0;
        for (int pack = 0; pack < 3; pack++) {
            int x = start.method_10263(), z = start.method_10260();
            BiomeModifications.SpawnAddition entry = null;
            int tries = (int) Math.ceil(random.method_43057() * 4.0F);
            for (int i = 0; i < tries; i++) {
                x += random.method_43048(6) - random.method_43048(6);
                z += random.method_43048(6) - random.method_43048(6);
                class_2338 pos = new class_2338(x, y, z);
                double cx = x + 0.5, cz = z + 0.5;
                double distance = Double.MAX_VALUE;
                for (class_3222 player : players) distance = Math.min(distance, player.method_5649(cx, y, cz));
                class_2338 spawn = world.method_43126();
                double sx = spawn.method_10263() + 0.5 - cx, sy = spawn.method_10264() - y, sz = spawn.method_10260() + 0.5 - cz;
                if (distance <= 24.0 * 24.0 || sx * sx + sy * sy + sz * sz < 24.0 * 24.0) continue;
                if (entry == null) {
                    entry = pick(world, group, pos);
                    if (entry == null) break;
                    tries = entry.minGroupSize() + random.method_43048(1 + entry.maxGroupSize() - entry.minGroupSize());
                }
                if (!canSpawn(world, entry.entityType(), pos, distance)) continue;
                if (!(entry.entityType().method_5883(world) instanceof class_1308 mob)) return spawned;
                mob.method_5808(cx, y, cz, random.method_43057() * 360.0F, 0.0F);
                if (!mob.method_5979(world, class_3730.field_16459) || !mob.method_5957(world)) continue;
                // Each mob here is initialized with null group data, whereas the game passes along
                // the data that the previous mob of the same pack returned from its initialize.
                mob.method_5943(world, world.method_8404(pos), class_3730.field_16459, null, null);
                world.method_30771(mob);
                // Four is a fixed limit per chunk here; the game asks each mob for its own limit
                // per chunk and also ends a pack once the mob says it spawns too many for one try.
                if (++spawned >= 4) return spawned;
            }
        }
        return spawned;
    }

    /** pickRandomSpawnEntry: one of the biome's spawns of the group, by weight; null when it has none. */
    private static BiomeModifications.SpawnAddition pick(class_3218 world, class_1311 group, class_2338 pos) {
        // Only spawns added through Fabric's BiomeModifications are seen; in the game, biomes have
        // spawn settings of their own and structures add their own spawns too.
        List<BiomeModifications.SpawnAddition> entries = spawns(world, world.method_23753(pos), group);
        int total = 0;
        for (BiomeModifications.SpawnAddition entry : entries) total += entry.weight();
        if (total <= 0) return null;
        int roll = world.field_9229.method_43048(total);
        for (BiomeModifications.SpawnAddition entry : entries) {
            roll -= entry.weight();
            if (roll < 0) return entry;
        }
        return null;
    }

    /** The spawns of a group that parts added to a biome. */
    private static List<BiomeModifications.SpawnAddition> spawns(class_3218 world, class_6880<class_1959> biome, class_1311 group) {
        return SPAWNS.computeIfAbsent(biome, b -> {
            Map<class_1311, List<BiomeModifications.SpawnAddition>> byGroup = new EnumMap<>(class_1311.class);
            for (BiomeModifications.SpawnAddition spawn : BiomeModifications.getSpawns(selection(world.method_8503(), b))) {
                byGroup.computeIfAbsent(spawn.spawnGroup(), g -> new ArrayList<>()).add(spawn);
            }
            return byGroup;
        }).getOrDefault(group, List.of());
    }

    /** canSpawn: the type's place (on the ground, in water, anywhere), its spawn restriction and room for its box. */
    private static boolean canSpawn(class_3218 world, class_1299<?> type, class_2338 pos, double distance) {
        if (type.method_5891() == class_1311.field_17715 || distance > 128.0 * 128.0) return false;
        if (!canSpawnAt(class_1317.getLocation(type), world, pos, type)) return false;
        if (!class_1317.canSpawn(type, world, class_3730.field_16459, pos, world.field_9229)) return false;
        return world.method_8587(null, type.method_18386().method_30231(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5));
    }

    /** canSpawn(location, world, pos, type): in water, or on a block that allows spawning with room at the feet and the head. */
    private static boolean canSpawnAt(class_1317.class_1319 location, class_3218 world, class_2338 pos, class_1299<?> type) {
        if (location == class_1317.class_1319.field_19350) return true;
        class_2338 up = pos.method_10084();
        if (location == class_1317.class_1319.field_6318) {
            return world.method_8316(pos).method_15767(class_3486.field_15517) && !world.method_8320(up).method_26212(world, up);
        }
        class_2338 down = pos.method_10074();
        class_2680 below = world.method_8320(down);
        class_4970.class_4973<class_1299<?>> allows = below.method_26204().field_23155.allowsSpawning;
        boolean allowed = allows != null ? allows.test(below, world, down, type) : below.method_51366() && below.method_26213() < 14;
        return allowed && clearForSpawn(world, pos) && clearForSpawn(world, up);
    }

    /** isClearForSpawn: no full solid block, no power source and no fluid there. */
    private static boolean clearForSpawn(class_3218 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        // Unlike the game, this does not test the block tag that stops mobs from spawning inside a
        // block (such as rails), nor the type's own check for invalid spawn blocks.
        return !(state.method_51366() && state.method_26234(world, pos)) && !state.method_26204().method_9506(state) && world.method_8316(pos).method_15769();
    }

    /** What a biome selector of Fabric's BiomeModifications sees of a biome of this server. */
    static BiomeSelectionContext selection(MinecraftServer server, class_6880<class_1959> biome) {
        return new BiomeSelectionContext() {
            @Override
            public class_5321<class_1959> getBiomeKey() {
                return biome.method_40230().orElse(null);
            }

            @Override
            public boolean hasTag(class_6862<class_1959> tag) {
                return biome.method_40220(tag);
            }

            @Override
            public boolean canGenerateIn(class_5321<class_1937> worldKey) {
                class_3218 world = server == null ? null : server.method_3847(worldKey);
                return world != null && world.biomeSource().method_28443().contains(biome);
            }
        };
    }
}
