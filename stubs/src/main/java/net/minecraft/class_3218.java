// Stand-in for Minecraft 1.20.1 (intermediary names): ServerWorld.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5281 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;
    private final class_3485 structureTemplateManager = new class_3485();
    private final class_3215 chunkManager;
    private final class_5138 structureAccessor = new class_5138();
    private final java.util.Set<Long> forcedChunks = new java.util.HashSet<>();
    private final long seed;

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key, false, new class_1937.Storage());
        this.server = server;
        // Saved data lives in world/data for the overworld and world/dimensions/<namespace>/<path>/data for the others.
        java.nio.file.Path save = server.method_27050(class_5218.field_24188);
        this.persistentStateManager = new class_26((key == class_1937.field_25179 ? save
                : save.resolve("dimensions").resolve(key.method_29177().method_12836()).resolve(key.method_29177().method_12832())).resolve("data").toFile());
        this.seed = key.method_29177().hashCode() * 31L + 1234567L;
        this.chunkManager = new class_3215(this);
        storage.biomes = new class_1966.Fixed(server.biome(new class_2960("plains")));
    }

    /** The chunk generator's terrain (layers from the bottom up) and biome source, as the world's dimension gives them. */
    public void setGenerator(class_2680[] layers, class_1966 biomes) {
        storage.layers = layers;
        storage.biomes = biomes;
    }

    /** The storage shared with a client view of this world. */
    public class_1937.Storage storage() {
        return storage;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    /** toServerWorld */
    @Override
    public class_3218 method_8410() {
        return this;
    }

    /** getSeed */
    @Override
    public long method_8412() {
        return seed;
    }

    /** getPlayers */
    @Override
    public List<class_3222> method_18456() {
        List<class_3222> out = new ArrayList<>();
        for (class_1297 e : entityList()) if (e instanceof class_3222 p) out.add(p);
        return out;
    }

    /** getEntity(uuid) */
    public class_1297 method_14190(UUID uuid) {
        for (class_1297 e : entityList()) if (e.method_5667().equals(uuid)) return e;
        return null;
    }

    /** iterateEntities */
    public Iterable<class_1297> method_27909() {
        return entityList();
    }

    /** getNonSpectatingEntities */
    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return method_8390(type, box, e -> !(e instanceof class_1657 p && p.method_7325()));
    }

    /** getClosestPlayer(x, y, z, maxDistance, ignoreCreative) */
    public class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
        class_1657 best = null;
        double bestDist = Double.MAX_VALUE;
        for (class_3222 p : method_18456()) {
            if (p.method_7325() || (ignoreCreative && p.method_7337())) continue;
            double d = p.method_5649(x, y, z);
            if ((maxDistance < 0 || d < maxDistance * maxDistance) && d < bestDist) {
                best = p;
                bestDist = d;
            }
        }
        return best;
    }

    /** spawnParticles(effect, x, y, z, count, dx, dy, dz, speed): the number of players in range (32 blocks) who would see them. */
    public <T extends class_2394> int method_14199(T effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        int n = 0;
        for (class_3222 p : method_18456()) if (p.method_5649(x, y, z) < 32.0 * 32.0) n++;
        return n;
    }

    /** spawnParticles(player, effect, force, x, y, z, count, dx, dy, dz, speed): whether the player is in range (32, or 512 when forced). */
    public <T extends class_2394> boolean method_14166(class_3222 player, T effect, boolean force, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        if (player.method_37908() != this) return false;
        double range = force ? 512.0 : 32.0;
        return player.method_5649(x, y, z) < range * range;
    }

    /** getPersistentStateManager */
    public class_26 method_17983() {
        return persistentStateManager;
    }

    /** getStructureTemplateManager */
    public class_3485 method_14183() {
        return structureTemplateManager;
    }

    /** getStructureAccessor */
    public class_5138 method_27056() {
        return structureAccessor;
    }

    /** getChunkManager */
    public class_3215 method_14178() {
        return chunkManager;
    }

    /** setChunkForced */
    public boolean method_17988(int chunkX, int chunkZ, boolean forced) {
        long key = class_1923.method_8331(chunkX, chunkZ);
        return forced ? forcedChunks.add(key) : forcedChunks.remove(key);
    }

    /** getChunk(x, z, status, create) */
    public class_2791 method_8402(int chunkX, int chunkZ, class_2806 status, boolean create) {
        return method_8497(chunkX, chunkZ);
    }

    /** getLocalDifficulty */
    public class_1266 method_8404(class_2338 pos) {
        return new class_1266(class_1267.field_5801, method_8532(), 0L, 0.0F);
    }

    /** getDimension */
    public class_2874 method_8597() {
        return class_2874.OVERWORLD;
    }

    /** createCommandRegistryWrapper: a lookup of a registry's entries. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> class_7225<T> method_45448(class_5321<? extends class_2378<? extends T>> key) {
        class_2378 registry = method_8503().method_30611().method_30530(key);
        return (class_7225<T>) registry.method_46771();
    }

    /** getTopY(heightmap, x, z): one above the highest block the heightmap counts. */
    @Override
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        for (int y = topBound(x, z) - 1; y >= method_31607(); y--) {
            if (heightmap.counts(method_8320(new class_2338(x, y, z)))) return y + 1;
        }
        return method_31607();
    }

    /** spawnEntity: Fabric's ENTITY_LOAD fires for a newly added entity. */
    @Override
    public boolean method_8649(class_1297 entity) {
        boolean added = entity != null && !entities.contains(entity);
        boolean ok = super.method_8649(entity);
        if (ok && added) ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        return ok;
    }

    @Override
    protected void onEntityRemoved(class_1297 entity) {
        ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
    }

    /** spawnEntityAndPassengers */
    @Override
    public void method_30771(class_1297 entity) {
        method_8649(entity);
        for (class_1297 passenger : entity.method_5685()) method_8649(passenger);
    }

    @Override
    public String toString() {
        return "ServerWorld[" + method_27983().method_29177() + "]";
    }
}
