// Stand-in for Fabric Loader: the launcher, which does the host's part of starting the mod (entry points, server, client, and the player's lines).
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.StandInJei;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.impl.StandInSession;
import net.fabricmc.fabric.impl.networking.InProcessNetworking;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class Launcher {
    private final PrintStream out;
    public MinecraftServer server;
    public class_3222 player;
    public class_310 client;
    public StandInJei jei;

    public Launcher(PrintStream out) {
        this.out = out;
    }

    /** Arguments: an optional file of lines; without it, lines come from standard input. */
    public static void main(String[] args) throws IOException, InterruptedException {
        if (!MixinAgent.running() && startWithAgent(args)) return;
        Launcher launcher = new Launcher(System.out);
        launcher.start();
        try (Reader reader = args.length > 0 ? Files.newBufferedReader(Paths.get(args[0]), StandardCharsets.UTF_8)
                : new InputStreamReader(System.in, StandardCharsets.UTF_8)) {
            BufferedReader lines = new BufferedReader(reader);
            String line;
            while ((line = lines.readLine()) != null) {
                if (line.isBlank() || line.startsWith("#")) continue;
                launcher.out.println("> " + line);
                launcher.play(line.trim());
            }
        }
        launcher.server.stop();
    }

    /**
     * Maven's exec:java runs the launcher in Maven's own JVM, where no Java agent can be given: the launcher then starts
     * again in a JVM of its own, on the same class path with the stubs jar as its agent (which applies the mixins), and
     * hands it its arguments, the stand-in's properties and standard input and output. False where the stand-ins are no jar.
     */
    private static boolean startWithAgent(String[] args) throws IOException, InterruptedException {
        try {
            File stubs = new File(MixinAgent.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            if (!stubs.getName().endsWith(".jar")) return false;
            String classPath = System.getProperty("java.class.path");
            if (Launcher.class.getClassLoader() instanceof URLClassLoader loader) {
                List<String> entries = new ArrayList<>();
                for (URL url : loader.getURLs()) entries.add(new File(url.toURI()).getPath());
                classPath = String.join(File.pathSeparator, entries);
            }
            List<String> command = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                    "-javaagent:" + stubs.getPath(), "-classpath", classPath));
            System.getProperties().stringPropertyNames().stream().filter(name -> name.startsWith("fabric."))
                    .forEach(name -> command.add("-D" + name + "=" + System.getProperty(name)));
            command.add(Launcher.class.getName());
            command.addAll(List.of(args));
            int exit = new ProcessBuilder(command).inheritIO().start().waitFor();
            if (exit != 0) throw new IllegalStateException("the launcher stopped with exit code " + exit);
            return true;
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The game's own registries are filled before any mod runs, as the game's bootstrap does. */
    private static final String[] VANILLA = {"class_2246", "class_1802", "class_1299", "class_2591", "class_3417",
            "class_2398", "class_5134", "class_1294", "class_1893"};

    /** Runs the entry points, then starts the server with one player and the client joined to it. */
    public void start() throws IOException {
        if (System.getProperty("fabric.gameDir") == null) System.setProperty("fabric.gameDir", "run");
        for (String name : VANILLA) {
            try {
                Class.forName("net.minecraft." + name);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        MixinAgent.report(out);
        JsonObject mod;
        try (Reader reader = new InputStreamReader(Launcher.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (Object entry : create(entrypoints, "main")) run("main", entry, () -> ((ModInitializer) entry).onInitialize());
        for (Object entry : create(entrypoints, "client")) run("client", entry, () -> ((ClientModInitializer) entry).onInitializeClient());
        List<IModPlugin> plugins = new ArrayList<>();
        for (Object entry : create(entrypoints, "jei_mod_plugin")) plugins.add((IModPlugin) entry);
        jei = new StandInJei(plugins);
        run("jei_mod_plugin", plugins, jei::registerPlugins);

        server = new MinecraftServer(Paths.get(System.getProperty("fabric.gameDir")).toFile());
        server.start();
        class_3218 world = server.method_30002();
        player = new class_3222(server, world, "Player");
        player.method_5814(0.5, -60, 0.5);
        client = new class_310();
        client.field_1687 = new class_638(world);
        client.field_1724 = new class_746(client, client.field_1687, player.getGameProfile());
        client.field_1724.method_5814(0.5, -60, 0.5);
        StandInSession.server = server;
        StandInSession.player = player;
        StandInSession.client = client;
        server.method_3760().addPlayer(player);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(client.method_1562(), InProcessNetworking.TO_SERVER, client);
        if (!plugins.isEmpty()) jei.startRuntime();
        out.println("Server started with " + player.method_5477().getString() + " in the overworld; the client joined; "
                + server.method_3734().getDispatcher().getRoot().getChildren().size() + " commands.");
    }

    /** Creates each entry point of a kind; one whose class is not in the build is named and skipped. */
    private List<Object> create(JsonObject entrypoints, String kind) {
        List<Object> created = new ArrayList<>();
        if (entrypoints == null || !entrypoints.has(kind)) return created;
        for (JsonElement element : entrypoints.getAsJsonArray(kind)) {
            String name = element.getAsString();
            try {
                created.add(Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                out.println("not in the build: " + kind + " " + name);
            } catch (ReflectiveOperationException e) {
                out.println("could not start " + kind + " " + name + ": " + e);
            }
        }
        return created;
    }

    /** Runs one entry point and prints what it registered; one that throws is named with its error, and the start goes on. */
    private void run(String kind, Object entry, Runnable initializer) {
        int items = class_7923.field_41178.method_10235().size();
        int blocks = class_7923.field_41175.method_10235().size();
        int entities = class_7923.field_41177.method_10235().size();
        int packets = InProcessNetworking.SERVER_RECEIVERS.size() + InProcessNetworking.CLIENT_RECEIVERS.size();
        try {
            initializer.run();
            out.println("started " + kind + " " + (entry instanceof List ? "plugins " + entry : entry.getClass().getName())
                    + " (+" + (class_7923.field_41178.method_10235().size() - items) + " items, +"
                    + (class_7923.field_41175.method_10235().size() - blocks) + " blocks, +"
                    + (class_7923.field_41177.method_10235().size() - entities) + " entities, +"
                    + (InProcessNetworking.SERVER_RECEIVERS.size() + InProcessNetworking.CLIENT_RECEIVERS.size() - packets) + " packets)");
        } catch (RuntimeException | LinkageError e) {
            out.println("failed " + kind + " " + entry.getClass().getName() + ": " + e);
            e.printStackTrace(out);
        }
    }

    /** Plays one line as the player would. */
    public void play(String line) {
        String[] words = line.split("\\s+");
        try {
            if (line.startsWith("/")) {
                server.method_3734().method_44252(class_2168.forEntity(player, 4), line.substring(1));
                server.runTasks();
                return;
            }
            switch (words[0]) {
                case "give" -> {
                    class_1792 item = class_7923.field_41178.method_10223(new class_2960(words[1]));
                    player.method_31548().method_7394(new class_1799(item, words.length > 2 ? Integer.parseInt(words[2]) : 1));
                }
                case "use" -> {
                    class_1799 held = player.method_6047();
                    class_1271<class_1799> result = UseItemCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808);
                    if (result.method_5467() == class_1269.field_5811) result = held.method_7913(player.method_37908(), player, class_1268.field_5808);
                    out.println("use: " + result.method_5467());
                }
                case "useon" -> {
                    class_2338 pos = new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
                    class_3965 hit = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
                    class_2680 state = player.method_37908().method_8320(pos);
                    class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808, hit);
                    if (result == class_1269.field_5811) result = state.method_26204().method_9534(state, player.method_37908(), pos, player, class_1268.field_5808, hit);
                    if (!result.method_23665()) result = player.method_6047().useOnBlock(new class_1838(player, class_1268.field_5808, hit));
                    out.println("use on " + pos.method_23854() + ": " + result);
                }
                case "place" -> {
                    class_2248 block = class_7923.field_41175.method_10223(new class_2960(words[1]));
                    class_2338 pos = new class_2338(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
                    player.method_37908().method_8501(pos, block.method_9564());
                }
                case "break" -> {
                    class_2338 pos = new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
                    class_1937 world = player.method_37908();
                    class_2680 state = world.method_8320(pos);
                    class_2586 blockEntity = world.method_8321(pos);
                    if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, state, blockEntity)) {
                        out.println("break " + pos.method_23854() + ": cancelled");
                        return;
                    }
                    state.method_26204().method_9576(world, pos, state, player);
                    world.method_8651(pos, true, player);
                    PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, blockEntity);
                    out.println("broke " + state.method_26204().method_9539() + " at " + pos.method_23854());
                }
                case "spawn" -> {
                    class_1299<?> type = class_7923.field_41177.method_10223(new class_2960(words[1]));
                    class_1297 entity = type.method_5883(player.method_37908());
                    entity.method_5814(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                    player.method_37908().method_8649(entity);
                    out.println("spawned " + entity.method_5477().getString() + " as entity " + (others().size() - 1));
                }
                case "attack" -> {
                    class_1297 target = others().get(Integer.parseInt(words[1]));
                    if (AttackEntityCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808, target, null) == class_1269.field_5811) {
                        player.method_7324(target);
                    }
                    out.println("attacked " + target.method_5477().getString()
                            + (target instanceof class_1309 living ? ", health now " + living.method_6032() : ""));
                }
                case "key" -> {
                    class_304 binding = binding(words[1]);
                    if (binding == null) {
                        out.println("no key binding " + words[1]);
                        return;
                    }
                    client.pressKey(binding);
                    tick(1);
                    out.println("pressed " + binding.method_1431());
                }
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "hud" -> print(client.renderHud(1.0f));
                case "screen" -> {
                    if (client.field_1755 == null) out.println("no screen open");
                    else print(client.renderHud(1.0f));
                }
                case "inv" -> {
                    var inventory = player.method_31548();
                    for (int i = 0; i < inventory.method_5439(); i++) {
                        class_1799 stack = inventory.method_5438(i);
                        if (!stack.method_7960()) out.println("slot " + i + ": " + stack.method_7947() + " " + stack.method_7964().getString());
                    }
                }
                default -> out.println("unknown line: " + line);
            }
        } catch (RuntimeException e) {
            out.println("failed: " + line + ": " + e);
        }
    }

    /** Ticks the client, then the server, n times; the client player's movement reaches the server player as it would by packets. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            try {
                client.tick();
            } catch (RuntimeException e) {
                // a client listener that throws is said, and the server still ticks
                out.println("client tick failed: " + e);
            }
            class_746 moved = client.field_1724;
            if (moved != null) player.method_5814(moved.method_23317(), moved.method_23318(), moved.method_23321());
            server.tick();
        }
    }

    private List<class_1297> others() {
        List<class_1297> entities = new ArrayList<>();
        for (class_1297 entity : player.method_37908().entityList()) {
            if (entity != player) entities.add(entity);
        }
        return entities;
    }

    /** A key binding by its translation key, or by its last part (e.g. "crawl" for key.dalsavik_crawl.crawl). */
    private class_304 binding(String name) {
        for (class_304 binding : client.field_1690.field_1839) {
            String key = binding.method_1431();
            if (key.equals(name) || key.endsWith("." + name)) return binding;
        }
        for (class_304 binding : KeyBindingHelper.getRegisteredKeyBindings()) {
            String key = binding.method_1431();
            if (key.equals(name) || key.endsWith("." + name)) return binding;
        }
        return null;
    }

    private void print(class_332 frame) {
        for (String text : frame.getDrawnText()) out.println("| " + text);
    }
}
