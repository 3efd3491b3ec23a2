// Stand-in for Minecraft 1.20.1 (intermediary names): ServerWorld.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5281 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;
    /** The folder of this world in the save. */
    private final java.io.File folder;
    private final class_3485 structureTemplateManager = new class_3485();
    private final class_3215 chunkManager;
    private final class_5138 structureAccessor = new class_5138();
    private final java.util.Set<Long> forcedChunks = new java.util.HashSet<>();
    private final long seed;
    /** Whether the generator places the biomes' features on new chunks (a noise generator, or a flat one that says so). */
    private boolean features;
    private final Set<Long> generatedChunks = new HashSet<>();
    /** The chunks whose generator's features were placed (saved): made again in a later session, they add no entities, as those are saved. */
    private final Set<Long> builtChunks = new HashSet<>();
    /** Whether the features being placed are those of such a chunk. */
    boolean rebuilding;
    /** The chunk generator of a type that a part registered, which makes this world's chunks (null: the layered terrain). */
    private class_2794 generator;
    private static final Map<class_2960, JsonObject> PLACED_FEATURES = new HashMap<>();
    /** The players that track each entity of this world. */
    private final Map<class_1297, Set<class_3222>> trackers = new java.util.LinkedHashMap<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key, false, new class_1937.Storage());
        this.server = server;
        // A world's save is the folder world for the overworld and world/dimensions/<namespace>/<path> for the others;
        // its saved data lives in <folder>/data.
        java.nio.file.Path save = server.method_27050(class_5218.field_24188);
        // The nether and the end land under dimensions/minecraft/<path> here. Minecraft keeps them
        // in DIM-1 and DIM1 of the save.
        this.folder = (key == class_1937.field_25179 ? save
                : save.resolve("dimensions").resolve(key.method_29177().method_12836()).resolve(key.method_29177().method_12832())).toFile();
        this.persistentStateManager = new class_26(new java.io.File(folder, "data"));
        // The seed differs per dimension here, derived from the key's hash. Minecraft's getSeed
        // gives the save's single seed for every dimension.
        this.seed = key.method_29177().hashCode() * 31L + 1234567L;
        this.chunkManager = new class_3215(this);
        storage.biomes = new class_1966.Fixed(server.biome(new class_2960("plains")));
    }

    /**
     * Saves the world's blocks to <folder>/blocks.dat (gzip NBT): each position where a block was put with its state (by a
     * palette of states), each block entity's data, the chunks whose features were placed, and each entity that rides
     * none (players aside) with its passengers.
     */
    public void save() {
        class_2499 palette = new class_2499();
        Map<class_2680, Integer> indexes = new HashMap<>();
        long[] positions = new long[storage.states.size()];
        int[] states = new int[positions.length];
        int i = 0;
        for (Map.Entry<Long, class_2680> entry : storage.states.entrySet()) {
            positions[i] = entry.getKey();
            states[i++] = indexes.computeIfAbsent(entry.getValue(), state -> {
                palette.add(class_2512.method_10686(state));
                return palette.size() - 1;
            });
        }
        class_2499 blockEntities = new class_2499();
        for (class_2586 be : storage.blockEntities.values()) blockEntities.add(be.method_38243());
        class_2499 entities = new class_2499();
        for (class_1297 e : entityList()) {
            class_2487 data = e.method_5765() ? null : withPassengers(e);
            if (data != null) entities.add(data);
        }
        class_2487 nbt = new class_2487();
        nbt.method_10566("Palette", palette);
        nbt.method_10564("Positions", positions);
        nbt.method_10539("States", states);
        nbt.method_10566("BlockEntities", blockEntities);
        nbt.method_10566("Entities", entities);
        nbt.method_10564("FeaturesPlaced", generatedChunks.stream().mapToLong(Long::longValue).toArray());
        nbt.method_10564("Built", builtChunks.stream().mapToLong(Long::longValue).toArray());
        folder.mkdirs();
        try {
            class_2507.method_30614(nbt, new java.io.File(folder, "blocks.dat"));
        } catch (java.io.IOException e) {
            System.err.println("Could not save the blocks of " + this + ": " + e);
        }
    }

    /**
     * Reads back what save wrote, once the world's generator is known: the blocks, then the block entities (each made by
     * its block, a generated one's too, and given its data), then the entities.
     */
    public void load() {
        java.io.File file = new java.io.File(folder, "blocks.dat");
        if (!file.isFile()) return;
        class_2487 nbt;
        try {
            nbt = class_2507.method_30613(file);
        } catch (java.io.IOException e) {
            System.err.println("Could not read the blocks of " + this + ": " + e);
            return;
        }
        class_7225<class_2248> blocks = class_7923.field_41175.method_46771();
        class_2499 palette = nbt.method_10554("Palette", class_2520.COMPOUND);
        long[] positions = nbt.method_10565("Positions");
        int[] states = nbt.method_10561("States");
        for (int i = 0; i < positions.length; i++) {
            storage.put(class_2338.method_10092(positions[i]), class_2512.method_10681(blocks, palette.method_10602(states[i])));
        }
        for (long chunk : nbt.method_10565("Built")) builtChunks.add(chunk);
        class_2499 blockEntities = nbt.method_10554("BlockEntities", class_2520.COMPOUND);
        for (int i = 0; i < blockEntities.size(); i++) {
            class_2487 data = blockEntities.method_10602(i);
            class_2338 pos = new class_2338(data.method_10550("x"), data.method_10550("y"), data.method_10550("z"));
            class_2680 state = method_8320(pos);
            class_2586 be = state.method_26204() instanceof class_2343 provider ? provider.method_10123(pos, state) : null;
            if (be == null) continue;
            be.method_11014(data);
            addBlockEntity(be);
        }
        for (long chunk : nbt.method_10565("FeaturesPlaced")) generatedChunks.add(chunk);
        class_2499 entities = nbt.method_10554("Entities", class_2520.COMPOUND);
        for (int i = 0; i < entities.size(); i++) loadWithPassengers(entities.method_10602(i));
    }

    /** An entity's data with its type id, and its passengers' under "Passengers"; null for a player (saved in playerdata). */
    static class_2487 withPassengers(class_1297 entity) {
        class_2487 nbt = new class_2487();
        if (entity instanceof class_1657 || !entity.method_5662(nbt)) return null;
        class_2499 passengers = new class_2499();
        for (class_1297 passenger : entity.method_5685()) {
            class_2487 data = withPassengers(passenger);
            if (data != null) passengers.add(data);
        }
        if (!passengers.isEmpty()) nbt.method_10566("Passengers", passengers);
        return nbt;
    }

    /** loadEntityWithPassengers: an entity made again from its data in this world, its passengers riding it. */
    class_1297 loadWithPassengers(class_2487 nbt) {
        class_1297 entity = class_1299.method_5892(nbt, this).orElse(null);
        if (entity == null) return null;
        method_8649(entity);
        class_2499 passengers = nbt.method_10554("Passengers", class_2520.COMPOUND);
        for (int i = 0; i < passengers.size(); i++) {
            class_1297 passenger = loadWithPassengers(passengers.method_10602(i));
            if (passenger != null) passenger.method_5873(entity, true);
        }
        return entity;
    }

    /** Each tick: chunks that players come near are generated (their features placed), natural spawning, random ticks. */
    @Override
    protected void tickChunks() {
        if (features) {
            for (class_3222 player : method_18456()) {
                int cx = player.method_31477() >> 4, cz = player.method_31479() >> 4;
                for (int dx = -8; dx <= 8; dx++) for (int dz = -8; dz <= 8; dz++) {
                    if (generatedChunks.add(class_1923.method_8331(cx + dx, cz + dz))) placeFeatures(new class_1923(cx + dx, cz + dz));
                }
            }
        }
        // No lightning, snow or ice happens in ticked chunks here. Minecraft's tickChunk adds
        // those alongside the random ticks.
        class_1948.spawnNaturally(this);
        int speed = server.randomTickSpeed;
        if (speed <= 0) return;
        for (long packed : new ArrayList<>(storage.sections)) {
            class_2338 section = class_2338.method_10092(packed);
            if (!nearPlayer(section.method_10263(), section.method_10260(), 10)) continue;
            for (int i = 0; i < speed; i++) {
                class_2338 pos = new class_2338((section.method_10263() << 4) + field_9229.method_43048(16),
                        (section.method_10264() << 4) + field_9229.method_43048(16), (section.method_10260() << 4) + field_9229.method_43048(16));
                class_2680 state = method_8320(pos);
                // Only block states are random-ticked. Minecraft also random-ticks the picked
                // block's fluid state when it has random ticks.
                if (state.method_26204().method_9542(state)) state.method_26204().method_9514(state, this, pos, field_9229);
            }
        }
    }

    /**
     * shouldTickEntity: entities tick in the entity-ticking chunks, those within the simulation distance (10 chunks, the
     * server's default) of a player of this world, forced chunks, and the overworld's spawn chunks (19 by 19 around spawn).
     */
    @Override
    protected boolean ticksEntity(class_1297 entity) {
        int cx = entity.method_31477() >> 4, cz = entity.method_31479() >> 4;
        class_2338 spawn = method_43126();
        return nearPlayer(cx, cz, 10) || forcedChunks.contains(class_1923.method_8331(cx, cz)) || method_27983() == class_1937.field_25179
                && Math.abs((spawn.method_10263() >> 4) - cx) <= 9 && Math.abs((spawn.method_10260() >> 4) - cz) <= 9;
    }

    /** Whether a player of this world is within a number of chunks of a chunk. */
    private boolean nearPlayer(int chunkX, int chunkZ, int chunks) {
        for (class_3222 player : method_18456()) {
            if (Math.abs((player.method_31477() >> 4) - chunkX) <= chunks
                    && Math.abs((player.method_31479() >> 4) - chunkZ) <= chunks) return true;
        }
        return false;
    }

    /**
     * generateFeatures: the placed features that parts added to the biomes of a new chunk, each run from the chunk's corner
     * through its placement (the stand-in reads rarity_filter, count, in_square, heightmap, random_offset and biome) and
     * placing a simple_block's state where it can stand.
     */
    private void placeFeatures(class_1923 chunk) {
        // One random serves the whole chunk, seeded from the world seed xor the packed chunk
        // position. Minecraft reseeds it for each feature from the chunk's population seed, the
        // feature's index and its step.
        class_5819 random = new class_5819.Simple(new java.util.Random(method_8412() ^ chunk.method_8324()));
        Set<class_6880<class_1959>> biomes = new LinkedHashSet<>();
        for (int x = 0; x < 16; x += 4) for (int z = 0; z < 16; z += 4) {
            biomes.add(method_23753(new class_2338(chunk.method_8326() + x, topBound(chunk.method_8326() + x, chunk.method_8328() + z), chunk.method_8328() + z)));
        }
        for (class_6880<class_1959> biome : biomes) {
            for (BiomeModifications.FeatureAddition added : BiomeModifications.getFeatures(class_1948.selection(server, biome))) {
                JsonObject feature = placedFeature(added.placedFeatureKey().method_29177());
                if (feature == null) continue;
                List<class_2338> positions = List.of(new class_2338(chunk.method_8326(), 0, chunk.method_8328()));
                for (JsonElement element : feature.getAsJsonArray("placement")) {
                    positions = place(element.getAsJsonObject(), positions, random, added);
                }
                JsonObject config = feature.getAsJsonObject("feature").getAsJsonObject("config");
                // Only simple_block features are placed. Minecraft runs every feature type.
                if (!"minecraft:simple_block".equals(feature.getAsJsonObject("feature").get("type").getAsString())) continue;
                // Only the state's Name is read, so its Properties are dropped and the block's
                // default state is placed. Minecraft places the configured state with its
                // Properties.
                class_2680 state = class_7923.field_41175.method_10223(new class_2960(
                        config.getAsJsonObject("to_place").getAsJsonObject("state").get("Name").getAsString())).method_9564();
                for (class_2338 pos : positions) {
                    if (state.method_26184(this, pos)) method_8652(pos, state, 2);
                }
            }
        }
    }

    /** One placement modifier applied to the positions so far. */
    private List<class_2338> place(JsonObject modifier, List<class_2338> positions, class_5819 random, BiomeModifications.FeatureAddition added) {
        List<class_2338> out = new ArrayList<>();
        for (class_2338 pos : positions) {
            switch (modifier.get("type").getAsString()) {
                case "minecraft:rarity_filter" -> {
                    if (random.method_43057() < 1.0F / modifier.get("chance").getAsInt()) out.add(pos);
                }
                case "minecraft:count" -> {
                    for (int i = 0; i < modifier.get("count").getAsInt(); i++) out.add(pos);
                }
                case "minecraft:in_square" -> out.add(pos.method_10069(random.method_43048(16), 0, random.method_43048(16)));
                case "minecraft:heightmap" -> {
                    class_2902.class_2903 type = switch (modifier.get("heightmap").getAsString()) {
                        case "MOTION_BLOCKING" -> class_2902.class_2903.field_13197;
                        case "MOTION_BLOCKING_NO_LEAVES" -> class_2902.class_2903.field_13203;
                        case "OCEAN_FLOOR", "OCEAN_FLOOR_WG" -> class_2902.class_2903.field_13195;
                        default -> class_2902.class_2903.field_13202;
                    };
                    int y = method_8624(type, pos.method_10263(), pos.method_10260());
                    if (y > method_31607()) out.add(new class_2338(pos.method_10263(), y, pos.method_10260()));
                }
                case "minecraft:random_offset" -> out.add(pos.method_10069(modifier.get("xz_spread").getAsInt(), modifier.get("y_spread").getAsInt(),
                        modifier.get("xz_spread").getAsInt()));
                case "minecraft:biome" -> {
                    if (added.selector().test(class_1948.selection(server, method_23753(pos)))) out.add(pos);
                }
                default -> out.add(pos);
            }
        }
        return out;
    }

    /** A placed feature of the data packs (data/<namespace>/worldgen/placed_feature/<path>.json), or null when none is shipped. */
    private static JsonObject placedFeature(class_2960 id) {
        return PLACED_FEATURES.computeIfAbsent(id, key -> class_3300.ofClassPath(class_3264.field_14190)
                .method_14486(new class_2960(key.method_12836(), "worldgen/placed_feature/" + key.method_12832() + ".json")).map(resource -> {
                    try (java.io.Reader reader = new java.io.InputStreamReader(resource.method_14482(), java.nio.charset.StandardCharsets.UTF_8)) {
                        return JsonParser.parseReader(reader).getAsJsonObject();
                    } catch (java.io.IOException e) {
                        throw new java.io.UncheckedIOException(e);
                    }
                }).orElse(null));
    }

    /** The chunk generator's terrain (layers from the bottom up), biome source and whether it places the biomes' features. */
    public void setGenerator(class_2680[] layers, class_1966 biomes, boolean features) {
        storage.layers = layers;
        storage.biomes = biomes;
        this.features = features;
    }

    /** The chunk generator that makes this world's new chunks (a type that a part registered), with its biome source. */
    public void setGenerator(class_2794 generator) {
        this.generator = generator;
        storage.biomes = generator.method_12098();
        storage.generating = this;
        storage.serverThread = Thread.currentThread();
    }

    /**
     * A chunk of the generator, made at least as far as a step, in the order of the game's chunk pipeline: its terrain
     * (the generator's noise, then its surface), then (step 2) its features, once the chunks around it have their terrain,
     * as the features' region reaches into them.
     */
    class_1937.GeneratedChunk generatedChunk(int chunkX, int chunkZ, int step) {
        class_1937.GeneratedChunk chunk = storage.chunks.computeIfAbsent(class_1923.method_8331(chunkX, chunkZ),
                key -> new class_1937.GeneratedChunk(storage, new class_1923(chunkX, chunkZ)));
        if (chunk.step < 1) {
            chunk.step = 1;
            class_7138 noiseConfig = new class_7138(seed);
            // Only the noise and the surface run here. Before features, Minecraft's pipeline also
            // sets structure starts and references, fills the chunk's biomes and runs the carvers,
            // and it spawns the chunk's first mobs after them.
            generator.method_12088(Runnable::run, class_6748.EMPTY, noiseConfig, structureAccessor, chunk).join();
            generator.method_12110(new class_3233(this, chunk.method_12004()), structureAccessor, noiseConfig, chunk);
        }
        if (step > 1 && chunk.step < 2) {
            chunk.step = 2;
            for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) generatedChunk(chunkX + dx, chunkZ + dz, 1);
            boolean outer = rebuilding; // a chunk's features can make the next chunk's
            rebuilding = !builtChunks.add(class_1923.method_8331(chunkX, chunkZ));
            generator.method_12102(new class_3233(this, chunk.method_12004()), chunk, structureAccessor);
            rebuilding = outer;
        }
        return chunk;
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
        // This only counts the players. Minecraft sends each of them the particle packet, so no
        // particles are shown here.
        int n = 0;
        for (class_3222 p : method_18456()) if (p.method_5649(x, y, z) < 32.0 * 32.0) n++;
        return n;
    }

    /** spawnParticles(player, effect, force, x, y, z, count, dx, dy, dz, speed): whether the player is in range (32, or 512 when forced). */
    public <T extends class_2394> boolean method_14166(class_3222 player, T effect, boolean force, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // This only answers whether the player is in range. Minecraft also sends that player the
        // particle packet.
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
        // The status and create arguments are ignored, and the chunk is always returned. Minecraft
        // may give null when create is false and the chunk has not reached that status.
        return method_8497(chunkX, chunkZ);
    }

    /** getLocalDifficulty */
    public class_1266 method_8404(class_2338 pos) {
        // The difficulty is fixed to class_1267.field_5801, with no inhabited time and a moon size
        // of 0. Minecraft uses the world's difficulty, the chunk's inhabited time and the moon
        // phase.
        return new class_1266(class_1267.field_5801, method_8532(), 0L, 0.0F);
    }

    /** getDimension */
    public class_2874 method_8597() {
        // This is always the overworld type, even for the nether and the end. Minecraft gives each
        // world its own dimension type.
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

    /**
     * spawnEntity: Fabric's ENTITY_LOAD fires for a newly added entity; then each player of the world within its range
     * starts tracking it, and an added player starts tracking each other entity of the world within range.
     */
    @Override
    public boolean method_8649(class_1297 entity) {
        boolean added = entity != null && !entities.contains(entity);
        boolean ok = super.method_8649(entity);
        if (ok && added) {
            ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
            if (entity.method_31481()) return ok;
            for (class_1297 other : entityList()) {
                if (other == entity) continue;
                if (entity instanceof class_3222 player) track(other, player);
                if (other instanceof class_3222 player) track(entity, player);
            }
        }
        return ok;
    }

    /** One tick, then each player of the world tracks the entities within range and stops tracking those beyond it. */
    @Override
    public void tick() {
        super.tick();
        for (class_3222 player : method_18456()) for (class_1297 entity : entityList()) if (entity != player) track(entity, player);
    }

    /**
     * The player tracks the entity while it is within its type's tracking range (chunks of 16 blocks), capped by the view
     * distance (10 chunks, the server's default), measured horizontally; beyond it, the player stops tracking it.
     */
    private void track(class_1297 entity, class_3222 player) {
        // Only the entity's own type counts here. Minecraft takes the largest tracking range among
        // the entity and all its passengers.
        double range = Math.min(entity.method_5864().method_18387(), 10) * 16.0;
        double dx = entity.method_23317() - player.method_23317(), dz = entity.method_23321() - player.method_23321();
        if (dx * dx + dz * dz > range * range) stopTracking(entity, player);
        else if (trackers.computeIfAbsent(entity, e -> new LinkedHashSet<>()).add(player)) {
            entity.method_5837(player); // onStartedTrackingBy, then Fabric's START_TRACKING
            EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(entity, player);
        }
    }

    /** The players that track the entity. */
    public Set<class_3222> trackers(class_1297 entity) {
        return trackers.getOrDefault(entity, Set.of());
    }

    /** The player stops tracking the entity (onStoppedTrackingBy) if it tracked it. */
    private void stopTracking(class_1297 entity, class_3222 player) {
        Set<class_3222> players = trackers.get(entity);
        if (players != null && players.remove(player)) entity.method_5742(player);
    }

    /** An entity that leaves the world is tracked no more (onStoppedTrackingBy), and a player that leaves tracks nothing here. */
    @Override
    protected void onEntityRemoved(class_1297 entity) {
        Set<class_3222> players = trackers.remove(entity);
        if (players != null) for (class_3222 player : players) entity.method_5742(player);
        if (entity instanceof class_3222 player) {
            for (class_1297 tracked : new ArrayList<>(trackers.keySet())) stopTracking(tracked, player);
        }
        ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
    }

    /** spawnEntityAndPassengers */
    @Override
    public void method_30771(class_1297 entity) {
        method_8649(entity);
        // Only direct passengers are added. Minecraft also adds the passengers' own passengers,
        // down the whole stack.
        for (class_1297 passenger : entity.method_5685()) method_8649(passenger);
    }

    @Override
    public String toString() {
        // Minecraft names a server world by its level name, as ServerLevel[<name>], not by its
        // dimension id.
        return "ServerWorld[" + method_27983().method_29177() + "]";
    }
}
