// Stand-in for Minecraft 1.20.1: MinecraftServer (the game server: worlds, players, commands and the tick loop).
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_1863;
import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_1937;
import net.minecraft.class_2165;
import net.minecraft.class_2246;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_2680;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_60;
import net.minecraft.class_6880;
import net.minecraft.class_6903;

public class MinecraftServer implements class_2165 {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager;
    private final class_2170 commandManager;
    private final class_5455 registryManager = class_5455.create();
    private final class_1863 recipeManager = new class_1863();
    private final class_2989 advancementLoader = new class_2989();
    private class_60 lootManager;
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final File runDirectory;
    private final List<String> log = new ArrayList<>();
    private int ticks;
    /** The randomTickSpeed game rule: how many random block ticks each chunk section near a player gets a tick. */
    public int randomTickSpeed = 3;
    private boolean started;

    /** A server with an overworld and a player manager; its command manager fires Fabric's command registration. */
    public MinecraftServer() {
        this(new File("."));
    }

    public MinecraftServer(File runDirectory) {
        this.runDirectory = runDirectory;
        class_3218 overworld = new class_3218(this, class_1937.field_25179);
        worlds.put(class_1937.field_25179, overworld);
        this.playerManager = new class_3324(this);
        this.commandManager = new class_2170(class_2170.class_5364.ALL);
    }

    /**
     * The server starts (once; the launcher calls this after construction): the data's recipes load and Fabric's reload
     * listeners of server data run (in the order they were registered), the data packs' dimensions become worlds, each
     * world reads back its save, then Fabric's SERVER_STARTED fires.
     */
    public void start() {
        if (started) return;
        started = true;
        class_3300 data = class_3300.ofClassPath(class_3264.field_14190);
        recipeManager.load(data);
        for (SimpleSynchronousResourceReloadListener listener : ResourceManagerHelper.get(class_3264.field_14190).getReloadListeners()) {
            listener.method_14491(data);
        }
        // The data packs' dimensions (data/<namespace>/dimension/<name>.json) become worlds, as the game loads them.
        data.method_14488("dimension", id -> id.method_12832().endsWith(".json"))
                .forEach((id, resource) -> {
                    class_3218 world = addWorld(class_5321.method_29179(class_7924.field_41223, new class_2960(id.method_12836(),
                            id.method_12832().substring("dimension/".length(), id.method_12832().length() - ".json".length()))));
                    try (Reader reader = new InputStreamReader(resource.method_14482(), StandardCharsets.UTF_8)) {
                        readGenerator(world, JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("generator"));
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                });
        for (class_3218 world : worlds.values()) world.load();
        // Unlike the game with Fabric, SERVER_STARTING never fires before this.
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    /**
     * The server stops: Fabric's SERVER_STOPPING fires, the players leave (each saved), then each world is saved (its
     * blocks, block entities and data) and unloads (ServerWorldEvents.UNLOAD).
     */
    public void stop() {
        if (!started) return;
        started = false;
        // SERVER_STOPPED, which Fabric fires after the game's shutdown, never fires in this stub.
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3222 player : playerManager.method_14571()) playerManager.removePlayer(player);
        for (class_3218 world : new ArrayList<>(worlds.values())) {
            world.save();
            world.method_17983().save();
            ServerWorldEvents.UNLOAD.invoker().onWorldUnload(this, world);
        }
    }

    /**
     * The chunk generator of a dimension file. A type that a part registered (Registries.CHUNK_GENERATOR) is read through
     * its codec, and that generator makes the world's new chunks. Of the game's own types, as far as the stand-in builds
     * terrain: a flat generator's layers, biome and whether it places features; for a noise generator (which does),
     * ground up to the overworld's sea level (63), with its biome source. Other generators keep the plain flat world.
     */
    private void readGenerator(class_3218 world, JsonObject generator) {
        String type = generator.get("type").getAsString();
        class_6903<JsonElement> ops = new class_6903<>(JsonOps.INSTANCE, registryManager);
        Codec<? extends class_2794> codec = class_7923.field_41157.method_10223(new class_2960(type));
        if (codec != null) {
            world.setGenerator(codec.parse(ops, generator).result().orElseThrow());
            return;
        }
        List<class_2680> layers = new ArrayList<>();
        class_2960 biome = new class_2960("plains");
        boolean features = type.equals("minecraft:noise");
        if (type.equals("minecraft:flat")) {
            JsonObject settings = generator.getAsJsonObject("settings");
            for (JsonElement layer : settings.getAsJsonArray("layers")) {
                class_2680 state = class_7923.field_41175.method_10223(
                        new class_2960(layer.getAsJsonObject().get("block").getAsString())).method_9564();
                for (int i = 0; i < layer.getAsJsonObject().get("height").getAsInt(); i++) layers.add(state);
            }
            if (settings.has("biome")) biome = new class_2960(settings.get("biome").getAsString());
            features = settings.has("features") && settings.get("features").getAsBoolean();
        } else if (type.equals("minecraft:noise")) {
            layers.add(class_2246.field_9987.method_9564());
            while (layers.size() < 63 - class_1937.BOTTOM_Y) layers.add(class_2246.field_10340.method_9564());
        } else {
            return;
        }
        class_1966 biomes = generator.has("biome_source") ? class_1966.field_24713.parse(ops, generator.get("biome_source")).result().orElseThrow()
                : new class_1966.Fixed(biome(biome));
        world.setGenerator(layers.toArray(new class_2680[0]), biomes, features);
    }

    /** The biome of an id in this server's biome registry (registered the first time with the climate of plains). */
    public class_6880<class_1959> biome(class_2960 id) {
        return class_1959.entry(registryManager, id);
    }

    /** Adds a world under a key (a dimension). */
    public class_3218 addWorld(class_5321<class_1937> key) {
        return worlds.computeIfAbsent(key, k -> new class_3218(this, k));
    }

    /** One server tick: Fabric's START_SERVER_TICK, every world ticks, queued tasks run, END_SERVER_TICK. */
    public void tick() {
        ticks++;
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        for (class_3218 world : new ArrayList<>(worlds.values())) {
            // Fabric's START_WORLD_TICK, which the game fires before each world ticks, never fires
            // here; only END_WORLD_TICK does.
            world.tick();
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
        runTasks();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Runs the tasks queued by execute. */
    public void runTasks() {
        Runnable r;
        while ((r = tasks.poll()) != null) r.run();
    }

    /** execute: queued for the end of the tick. */
    public void execute(Runnable task) {
        // Unlike the game, which runs a task at once when execute is called on the server thread
        // outside its task loop, this always queues it until runTasks.
        tasks.add(task);
    }

    /** getTicks */
    public int method_3780() {
        return ticks;
    }

    /** getPlayerManager */
    public class_3324 method_3760() {
        return playerManager;
    }

    /** getCommandManager */
    public class_2170 method_3734() {
        return commandManager;
    }

    /** getCommandSource: the server itself at level 4, at the overworld's spawn. */
    public class_2168 method_3739() {
        class_3218 overworld = method_30002();
        return new class_2168(this, class_243.method_24954(overworld.method_43126()), overworld, 4, "Server", class_2561.method_43470("Server"), this, null);
    }

    /** getWorld */
    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    /** getOverworld */
    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    /** getWorlds */
    public Iterable<class_3218> method_3738() {
        // The game returns a live view of its world map; this is a copy, so worlds added later
        // don't appear in it.
        return Collections.unmodifiableCollection(new ArrayList<>(worlds.values()));
    }

    public Collection<class_5321<class_1937>> worldKeys() {
        return Collections.unmodifiableSet(worlds.keySet());
    }

    /** getRegistryManager */
    public class_5455 method_30611() {
        return registryManager;
    }

    /** getRecipeManager */
    public class_1863 method_3772() {
        return recipeManager;
    }

    /** getAdvancementLoader */
    public class_2989 method_3851() {
        return advancementLoader;
    }

    /** getLootManager */
    public class_60 method_3857() {
        if (lootManager == null) lootManager = new class_60();
        return lootManager;
    }

    /** getRunDirectory */
    public File method_3831() {
        return runDirectory;
    }

    /** getSavePath: the folder of the world save under the run directory. */
    public Path method_27050(class_5218 path) {
        return runDirectory.toPath().resolve("world").resolve(path.relativePath()).normalize();
    }

    /** isSingleplayer */
    public boolean method_3724() {
        // Fixed at false, as for a dedicated server; the game's integrated single-player server
        // gives true.
        return false;
    }

    /** sendMessage: the server's console. */
    @Override
    public void method_43496(class_2561 message) {
        // The game only writes the text to its logger; here it also goes to consoleLog and
        // standard output.
        String text = message.getString();
        log.add(text);
        System.out.println("[server] " + text);
    }

    public List<String> consoleLog() {
        return Collections.unmodifiableList(log);
    }

}
