// Stand-in for Fabric Loader: the launcher, which does the host's part of starting the mod (entry points, server, client, and the player's lines).
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import net.minecraft.class_1132;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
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
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_3675;
import net.minecraft.class_3965;
import net.minecraft.class_408;
import net.minecraft.class_437;
import net.minecraft.class_4597;
import net.minecraft.class_465;
import net.minecraft.class_638;
import net.minecraft.class_744;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import org.lwjgl.glfw.GLFW;

public final class Launcher {
    private final PrintStream out;
    public MinecraftServer server;
    public class_3222 player;
    public class_310 client;
    public StandInJei jei;
    /** The lines of the client's input, which a joined player (without a client) cannot play. */
    private static final java.util.Set<String> CLIENT_LINES = java.util.Set.of("key", "hold", "bind", "hud", "screen", "click", "drag", "mouse", "type", "press", "slot", "move");
    /** Where the lines put the mouse, on the screen. */
    private int mouseX;
    private int mouseY;
    /** The mouse buttons that hold lines keep down. */
    private final java.util.Set<Integer> heldButtons = new java.util.HashSet<>();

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
        launcher.stop();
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
            "class_2398", "class_5134", "class_1294", "class_1893", "class_1867"};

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
        JsonObject entrypoints = MixinAgent.read("fabric.mod.json").getAsJsonObject("entrypoints");
        // Fabric Loader fails the launch when an entry point class is missing, or after running
        // the rest when any entry point throws; here each such case is printed and the start goes
        // on.
        for (Object entry : create(entrypoints, "main")) run("main", entry, () -> ((ModInitializer) entry).onInitialize());
        for (Object entry : create(entrypoints, "client")) run("client", entry, () -> ((ClientModInitializer) entry).onInitializeClient());
        List<IModPlugin> plugins = new ArrayList<>();
        for (Object entry : create(entrypoints, "jei_mod_plugin")) plugins.add((IModPlugin) entry);
        jei = new StandInJei(plugins);
        run("jei_mod_plugin", plugins, jei::registerPlugins);

        client = new class_310();
        startServer();
        if (!plugins.isEmpty()) jei.startRuntime();
        out.println("Server started with " + player.method_5477().getString() + " in " + player.method_37908().method_27983().method_29177() + "; the client joined; "
                + server.method_3734().getDispatcher().getRoot().getChildren().size() + " commands.");
    }

    /**
     * The single-player game opens the world of the game folder: its integrated server starts (reading the saved world),
     * the player joins it (with its saved data, if any) and the client joins, with the client's getServer giving that server.
     */
    private void startServer() {
        class_1132 integrated = new class_1132(Paths.get(System.getProperty("fabric.gameDir")).toFile());
        server = integrated;
        server.start();
        class_3218 world = server.method_30002();
        player = new class_3222(server, world, "Player");
        // A new player is put at 0.5, -60, 0.5 here; the game puts a new player at the world's
        // spawn point.
        player.method_5814(0.5, -60, 0.5);
        client.setServer(integrated);
        client.field_1687 = new class_638(world);
        client.field_1724 = new class_746(client, client.field_1687, player.getGameProfile());
        client.field_1724.setId(player.method_5628()); // the join packet gives the client's player the server player's id
        client.field_1724.onServerTeleport(player);
        StandInSession.server = server;
        StandInSession.player = player;
        StandInSession.client = client;
        server.method_3760().addPlayer(player);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(client.method_1562(), InProcessNetworking.TO_SERVER, client);
        client.runTasks();
    }

    /** The player leaves the world: the client disconnects, and the server stops, saving the world and its players. */
    public void stop() {
        client.method_1507(null);
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.method_1562(), client);
        client.runTasks();
        server.stop();
        client.setServer(null);
    }

    /** A second session on the same save: the player leaves the world (stop), then opens it again. */
    public void restart() {
        stop();
        startServer();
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
                // as the game's chat: the client's own commands first, any other to the server
                if (ownClient() != null) client.method_1562().sendChatCommand(line.substring(1));
                else server.method_3734().method_44252(class_2168.forEntity(player, 4), line.substring(1));
                server.runTasks();
                return;
            }
            switch (words[0]) {
                case "give" -> {
                    if (!class_7923.field_41178.method_10250(new class_2960(words[1]))) {
                        out.println("unknown item " + words[1]);
                        return;
                    }
                    class_1792 item = class_7923.field_41178.method_10223(new class_2960(words[1]));
                    player.method_31548().method_7394(new class_1799(item, words.length > 2 ? Integer.parseInt(words[2]) : 1));
                }
                case "use" -> {
                    // the client uses the item on its side, then its packet has the server use it
                    if (ownClient() != null) useItem(ownClient(), client.field_1687);
                    out.println("use: " + useItem(player, player.method_37908()));
                    if (words.length > 1) holdUse(Integer.parseInt(words[1]));
                }
                case "useon" -> {
                    class_2338 pos = new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
                    class_3965 hit = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
                    class_2680 state = player.method_37908().method_8320(pos);
                    // Only the hand field_5808 is tried and only the server side runs; the game's
                    // client runs the interaction on its side too, for each hand in turn until one
                    // does not pass.
                    class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808, hit);
                    // a callback's result other than PASS ends the interaction (a FAIL stops the held block's placing too)
                    if (result == class_1269.field_5811) {
                        // sneaking with something in a hand, the block's use is skipped for the held stack's
                        if (!player.method_5715() || player.method_6047().method_7960() && player.method_6079().method_7960())
                            result = state.method_26204().method_9534(state, player.method_37908(), pos, player, class_1268.field_5808, hit);
                        // a held stack cooling down is not used on the block
                        if (!result.method_23665()) result = player.method_7357().method_7904(player.method_6047().method_7909()) ? class_1269.field_5811
                                : player.method_6047().method_7981(new class_1838(player, class_1268.field_5808, hit));
                    }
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
                    // each tick of holding the attack key adds the held stack's speed over the hardness, over 30 (100 when
                    // the player cannot harvest the block), to the progress; the block breaks when the progress reaches one
                    float hardness = state.method_26214(world, pos);
                    float speed = player.method_6047().method_7924(state);
                    float delta = hardness < 0 ? 0 : speed / hardness / (player.method_7305(state) ? 30 : 100);
                    if (!(delta > 0)) {
                        out.println("break " + pos.method_23854() + ": " + state.method_26204().method_9539() + " does not break (hardness "
                                + hardness + ", breaking speed " + speed + ")");
                        return;
                    }
                    int ticks = 0;
                    for (float progress = 0; delta < 1 && progress < 1; progress += delta) ticks++;
                    tick(ticks);
                    state = world.method_8320(pos);
                    class_2586 blockEntity = world.method_8321(pos);
                    if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, state, blockEntity)) {
                        out.println("break " + pos.method_23854() + ": cancelled");
                        return;
                    }
                    state.method_26204().method_9576(world, pos, state, player);
                    world.method_8651(pos, true, player);
                    player.method_6047().postMine(world, state, pos, player);
                    PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, blockEntity);
                    out.println("broke " + state.method_26204().method_9539() + " at " + pos.method_23854() + " in " + ticks + " ticks");
                }
                case "spawn" -> {
                    class_1297 entity = class_7923.field_41177.method_10250(new class_2960(words[1]))
                            ? class_7923.field_41177.method_10223(new class_2960(words[1])).method_5883(player.method_37908()) : null;
                    if (entity == null) {
                        out.println("unknown entity " + words[1]);
                        return;
                    }
                    entity.method_5814(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                    player.method_37908().method_8649(entity);
                    // the world's rules may remove it at once (the building dimension clears mobs as they load)
                    int index = others().indexOf(entity);
                    out.println("spawned " + entity.method_5477().getString() + (index < 0 ? ", but it was removed at once" : " as entity " + index));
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
                    class_3675.class_306 bound = binding.getBoundKey();
                    if (bound.getType() == class_3675.class_307.MOUSE) {
                        // a binding on a mouse button is pressed through the mouse: the button goes down for a tick, then up
                        client.getMouse().onButton(bound.getCode(), 1);
                        tick(1);
                        client.getMouse().onButton(bound.getCode(), 0);
                    } else {
                        client.pressKey(binding);
                        tick(1);
                    }
                    out.println("pressed " + binding.method_1431());
                }
                case "hold" -> {
                    // the binding's key goes down and stays down (through ticks and frames), until a second hold lets it go
                    class_304 binding = binding(words[1]);
                    if (binding == null) {
                        out.println("no key binding " + words[1]);
                        return;
                    }
                    class_3675.class_306 bound = binding.getBoundKey();
                    boolean down;
                    if (bound.getType() == class_3675.class_307.MOUSE) {
                        // a binding on a mouse button: the button goes down or up through the mouse (which may keep the press to itself)
                        down = !heldButtons.remove(bound.getCode());
                        if (down) heldButtons.add(bound.getCode());
                        client.getMouse().onButton(bound.getCode(), down ? 1 : 0);
                    } else {
                        // the key's own state: with a screen open the key goes to the screen, not to the binding
                        down = !class_3675.isKeyDown(bound.getCode());
                        client.onKey(bound.getCode(), down ? 1 : 0);
                    }
                    out.println((down ? "holding " : "not holding ") + binding.method_1431());
                }
                case "bind" -> {
                    // as the Controls screen when the player picks a key for the binding: setKeyCode (which writes the options)
                    class_304 binding = binding(words[1]);
                    class_3675.class_306 key = class_3675.method_15981(words[2].startsWith("key.") ? words[2] : "key.keyboard." + words[2]);
                    if (binding == null || key.getCode() == class_3675.UNKNOWN_CODE) {
                        out.println(binding == null ? "no key binding " + words[1] : "no key " + words[2]);
                        return;
                    }
                    client.field_1690.method_1641(binding, key);
                    class_304.method_1426();
                    out.println("bound " + binding.method_1431() + " to " + binding.method_1428());
                }
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "hud" -> print(client.renderHud(1.0f));
                case "screen" -> {
                    if (client.field_1755 == null) out.println("no screen open");
                    else printScreen();
                }
                case "inv" -> {
                    var inventory = player.method_31548();
                    for (int i = 0; i < inventory.method_5439(); i++) {
                        class_1799 stack = inventory.method_5438(i);
                        if (!stack.method_7960()) out.println("slot " + i + ": " + stack.method_7947() + " " + stack.method_7964().getString());
                    }
                }
                case "sneak" -> {
                    boolean sneaking = !player.method_5715();
                    if (ownClient() != null) { // the key, and the client tick's input that reads it
                        ownClient().field_3913.sneaking = sneaking;
                        ownClient().setSneaking(sneaking);
                    }
                    player.setSneaking(sneaking); // the client's sneak packet
                    out.println(sneaking ? "sneaking" : "not sneaking");
                }
                case "useentity" -> {
                    class_1297 target = others().get(Integer.parseInt(words[1]));
                    // No UseEntityCallback runs here; in the game with Fabric API it runs before
                    // the entity's own interaction.
                    class_1269 result = interact(target, class_1268.field_5808);
                    if (result == class_1269.field_5811) result = interact(target, class_1268.field_5810);
                    out.println("used " + target.method_5477().getString() + ": " + result);
                }
                case "select" -> {
                    int slot = Integer.parseInt(words[1]);
                    if (slot < 0 || slot > 8) {
                        out.println("no hotbar slot " + slot);
                        return;
                    }
                    if (ownClient() != null) ownClient().method_31548().field_7545 = slot;
                    // the selected-slot packet
                    if (player.method_6115() && player.method_6058() == class_1268.field_5808) player.clearActiveItem();
                    player.method_31548().field_7545 = slot;
                    out.println("selected " + slot + ": " + describe(player.method_6047()));
                }
                case "swap" -> {
                    // the swap key's packet: the server swaps the stacks of the two hands
                    class_1799 offhand = player.method_6079();
                    player.method_6122(class_1268.field_5810, player.method_6047());
                    player.method_6122(class_1268.field_5808, offhand);
                    player.clearActiveItem();
                    out.println("main hand: " + describe(player.method_6047()) + "; off hand: " + describe(player.method_6079()));
                }
                case "move" -> move(Float.parseFloat(words[1]), Float.parseFloat(words[2]), words[3].equals("jump"), Integer.parseInt(words[words.length - 1]));
                case "drop" -> {
                    // the drop key's packet: one of the selected stack, thrown from the eyes
                    var inventory = player.method_31548();
                    class_1799 stack = inventory.method_5434(inventory.field_7545, 1);
                    out.println(player.method_7329(stack, false, true) == null ? "nothing to drop" : "dropped " + describe(stack));
                }
                case "look" -> look(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                case "say" -> {
                    String text = line.substring(3).trim();
                    if (ownClient() == null) {
                        player.field_13987.onChatMessage(text); // a player without a client: its chat packet arrives as sent
                        return;
                    }
                    // the chat screen, opened with the text, sends it on Enter
                    client.method_1507(new class_408(text));
                    client.field_1755.method_25404(GLFW.GLFW_KEY_ENTER, 0, 0);
                }
                case "join" -> {
                    if (server.method_3760().getPlayer(words[1]) != null) {
                        out.println(words[1] + " is already on the server");
                        return;
                    }
                    class_3222 joined = new class_3222(server, server.method_30002(), words[1]);
                    joined.method_5814(0.5, -60, 0.5); // on the ground where the first player started
                    server.method_3760().addPlayer(joined);
                    out.println(words[1] + " joined at " + joined.method_24515().method_23854());
                }
                case "as" -> {
                    class_3222 other = server.method_3760().getPlayer(words[1]);
                    if (other == null) {
                        out.println("no player " + words[1]);
                        return;
                    }
                    String played = line.split("\\s+", 3)[2];
                    if (CLIENT_LINES.contains(played.split("\\s+")[0])) {
                        out.println(words[1] + " has no client for " + played);
                        return;
                    }
                    class_3222 self = player;
                    player = other;
                    try {
                        play(played);
                    } finally {
                        player = self;
                    }
                }
                case "leave" -> {
                    class_3222 leaving = server.method_3760().getPlayer(words[1]);
                    if (leaving == null || leaving == StandInSession.player) {
                        out.println(leaving == null ? "no player " + words[1] : words[1] + " has the client: only a joined player leaves");
                        return;
                    }
                    server.method_3760().removePlayer(leaving);
                    leaving.setDisconnected(true);
                    out.println(words[1] + " left");
                }
                case "respawn" -> {
                    if (!player.method_29504()) {
                        out.println(player.method_5477().getString() + " is alive: no respawn");
                        return;
                    }
                    // the death screen's button: the server respawns the player; the client gets a new client player, which the line's end puts where the server did
                    class_3222 respawned = server.method_3760().respawnPlayer(player, false);
                    if (player == StandInSession.player) {
                        StandInSession.player = respawned;
                        client.method_1507(null);
                        client.field_1724 = new class_746(client, client.field_1687, respawned.getGameProfile());
                        client.field_1724.setId(respawned.method_5628());
                    }
                    player = respawned;
                    out.println(player.method_5477().getString() + " respawned at " + player.method_24515().method_23854());
                }
                case "click" -> {
                    // the mouse moves there, a frame is drawn (as the player sees it), then its left button goes down and up
                    moveMouse(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                    if (client.field_1755 != null) frame();
                    client.getMouse().onButton(0, 1);
                    client.getMouse().onButton(0, 0);
                    out.println("clicked " + mouseX + " " + mouseY + screenNow());
                }
                case "drag" -> {
                    // the left button goes down at the first point, the mouse moves to the second with it held, and goes up there
                    moveMouse(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                    if (client.field_1755 != null) frame();
                    client.getMouse().onButton(0, 1);
                    moveMouse(Integer.parseInt(words[3]), Integer.parseInt(words[4]));
                    if (client.field_1755 != null) frame();
                    client.getMouse().onButton(0, 0);
                    out.println("dragged " + words[1] + " " + words[2] + " to " + mouseX + " " + mouseY + screenNow());
                }
                case "mouse" -> {
                    moveMouse(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                    if (client.field_1755 != null) frame();
                    out.println("mouse at " + mouseX + " " + mouseY);
                }
                case "type" -> {
                    for (char c : line.substring(Math.min(5, line.length())).toCharArray()) client.onChar(c);
                    out.println("typed" + screenNow());
                }
                case "press" -> press(java.util.Arrays.copyOfRange(words, 1, words.length));
                case "slot" -> clickSlot(Integer.parseInt(words[1]), words.length > 2 ? words[2] : "");
                default -> out.println("unknown line: " + line);
            }
        } catch (RuntimeException e) {
            out.println("failed: " + line + ": " + e);
        } finally {
            // Between lines the client's frames go on: its queued tasks run, and it takes what the server's packets brought.
            client.runTasks();
        }
    }

    /** Ticks the client (which reports its player's movement to the server, as by packets), then the server, n times. */
    public void tick(int n) {
        // In the game the integrated server ticks on its own thread at its own pace; here each
        // client tick is followed by one server tick on this thread, so the two stay in step.
        for (int i = 0; i < n; i++) {
            try {
                client.tick();
            } catch (RuntimeException e) {
                // a client listener that throws is said, and the server still ticks
                out.println("client tick failed: " + e);
            }
            server.tick();
        }
    }

    /** The client player of the line's player: the client's own, or null for a joined player, which has no client. */
    private class_746 ownClient() {
        return player == StandInSession.player ? client.field_1724 : null;
    }

    /** interactItem: Fabric's UseItemCallback, and when that passes, the held stack's use (none while it cools down), whose stack (when another) takes the hand. */
    private static class_1269 useItem(class_1657 user, class_1937 world) {
        class_1799 held = user.method_6047();
        class_1271<class_1799> result = UseItemCallback.EVENT.invoker().interact(user, world, class_1268.field_5808);
        if (result.method_5467() != class_1269.field_5811) return result.method_5467();
        if (user.method_7357().method_7904(held.method_7909())) return class_1269.field_5811;
        result = held.method_7913(world, user, class_1268.field_5808);
        if (result.method_5466() != held) user.method_6122(class_1268.field_5808, result.method_5466());
        return result.method_5467();
    }

    /** interact(entity, hand): the entity's interaction, and when it takes none, the held stack's use on a living target. */
    private class_1269 interact(class_1297 target, class_1268 hand) {
        class_1269 result = target.method_5688(player, hand);
        class_1799 held = player.method_5998(hand);
        if (result.method_23665() || held.method_7960() || !(target instanceof class_1309 living)) return result;
        return held.method_7920(player, living, hand);
    }

    /** Holds use for the ticks, then lets go: the client stops using, and its release packet stops the server player. */
    private void holdUse(int ticks) {
        tick(ticks);
        if (ownClient() != null) release(ownClient());
        release(player);
        out.println("released after " + ticks + " ticks");
    }

    /** stopUsingItem: the item in use learns how many ticks were left (a bow looses its arrow). */
    private static void release(class_1309 user) {
        if (!user.method_6115()) return;
        class_1799 active = user.method_6030();
        active.method_7909().method_7840(active, user.method_37908(), user, active.method_7909().method_7881(active) - user.method_6048());
        user.clearActiveItem();
    }

    /**
     * Movement keys held for the ticks (a sign of each axis is a key; left is positive sideways), jump with them when
     * named. Riding, the client sends its input to the server each tick, where the vehicle reads its rider's.
     */
    private void move(float forward, float sideways, boolean jump, int ticks) {
        class_746 own = client.field_1724;
        class_744 input = own.field_3913;
        input.pressingForward = forward > 0;
        input.pressingBack = forward < 0;
        input.pressingLeft = sideways > 0;
        input.pressingRight = sideways < 0;
        client.field_1690.field_1903.method_23481(jump);
        for (int i = 0; i < ticks; i++) {
            steer(Math.signum(forward), Math.signum(sideways), jump);
            tick(1);
        }
        input.pressingForward = input.pressingBack = input.pressingLeft = input.pressingRight = false;
        client.field_1690.field_1903.method_23481(false);
        steer(0, 0, false);
        out.println("moved to " + String.format(java.util.Locale.ROOT, "%.2f %.2f %.2f", own.method_23317(), own.method_23318(), own.method_23321()));
    }

    /** The rider's input packet: a riding server player takes the client's movement input. */
    private void steer(float forward, float sideways, boolean jump) {
        if (!player.method_5765()) return;
        player.field_6250 = forward;
        player.field_6212 = sideways;
        player.setJumping(jump);
    }

    /** Turns the player's eyes to the point: the client player turns, and its look packet turns the server player. */
    private void look(double x, double y, double z) {
        class_1297 eyes = ownClient() != null ? ownClient() : player;
        double dx = x - eyes.method_23317();
        double dy = y - eyes.method_23320();
        double dz = z - eyes.method_23321();
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f;
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        eyes.method_36456(yaw);
        eyes.method_36457(pitch);
        if (ownClient() != null) ownClient().sendMovementPackets();
        out.println("looking at " + x + " " + y + " " + z + " (yaw " + yaw + ", pitch " + pitch + ")");
    }

    /** Moves the mouse to a point of the screen (the window's pixels are the GUI scale times as many). */
    private void moveMouse(int x, int y) {
        mouseX = x;
        mouseY = y;
        double scale = client.method_22683().getScaleFactor();
        client.getMouse().onCursorPos(x * scale, y * scale);
    }

    /** One frame of the open screen, drawn with the mouse where the lines put it. */
    private class_332 frame() {
        class_332 frame = new class_332(client);
        // the world is drawn behind the screen, into its own batches
        if (client.field_1687 != null && client.field_1724 != null) client.field_1773.renderWorld(1.0f, new class_4597.class_4598());
        client.field_1755.method_25394(frame, mouseX, mouseY, 1.0f);
        return frame;
    }

    /** The open screen at the mouse: each text drawn with its x y, each widget, and a handled screen's filled slots. */
    private void printScreen() {
        class_437 screen = client.field_1755;
        class_332 frame = frame();
        frame.method_51452();
        out.println("screen " + screen.getClass().getName() + ": " + screen.getTitle().getString() + ", " + frame.method_51450().getDrawnVertexCount() + " vertices");
        List<String> texts = frame.getDrawnText();
        List<int[]> at = frame.method_51450().getDrawnPositions();
        for (int i = 0; i < texts.size(); i++) out.println("| " + texts.get(i) + "  @ " + at.get(i)[0] + " " + at.get(i)[1]);
        for (class_364 child : screen.children()) {
            if (!(child instanceof class_339 widget) || !widget.field_22764) continue;
            out.println((widget instanceof class_342 field ? "field " + field.method_1882() : "button " + widget.getMessage().getString())
                    + "  @ " + widget.method_46426() + " " + widget.method_46427() + " " + widget.method_25368() + "x" + widget.method_25364()
                    + (widget.field_22763 ? "" : " (inactive)"));
        }
        if (screen instanceof class_465<?> handled) {
            StringBuilder empty = new StringBuilder();
            for (class_1735 slot : handled.method_17577().field_7761) {
                if (!slot.method_7682()) continue;
                int[] center = handled.slotCenter(slot);
                if (slot.method_7681()) out.println("slot " + slot.field_7874 + "  @ " + center[0] + " " + center[1] + ": " + describe(slot.method_7677()));
                else empty.append(' ').append(slot.field_7874);
            }
            out.println("empty slots:" + empty);
        }
    }

    /** A key pressed and let go in the open screen, with the named modifiers (ctrl, shift, alt) held down meanwhile. */
    private void press(String[] keys) {
        int[] codes = new int[keys.length];
        for (int i = 0; i < keys.length; i++) {
            codes[i] = switch (keys[i]) {
                case "ctrl" -> GLFW.GLFW_KEY_LEFT_CONTROL;
                case "shift" -> GLFW.GLFW_KEY_LEFT_SHIFT;
                case "alt" -> GLFW.GLFW_KEY_LEFT_ALT;
                case "enter" -> GLFW.GLFW_KEY_ENTER;
                case "escape" -> GLFW.GLFW_KEY_ESCAPE;
                case "tab" -> GLFW.GLFW_KEY_TAB;
                case "backspace" -> GLFW.GLFW_KEY_BACKSPACE;
                case "delete" -> GLFW.GLFW_KEY_DELETE;
                case "space" -> GLFW.GLFW_KEY_SPACE;
                case "left" -> GLFW.GLFW_KEY_LEFT;
                case "right" -> GLFW.GLFW_KEY_RIGHT;
                case "up" -> GLFW.GLFW_KEY_UP;
                case "down" -> GLFW.GLFW_KEY_DOWN;
                // a letter's or digit's key code is its upper-case character
                default -> keys[i].length() == 1 && Character.isLetterOrDigit(keys[i].charAt(0)) ? Character.toUpperCase(keys[i].charAt(0)) : -1;
            };
            if (codes[i] < 0) {
                out.println("no key " + keys[i]);
                return;
            }
        }
        for (int code : codes) client.onKey(code, 1);
        for (int i = codes.length - 1; i >= 0; i--) client.onKey(codes[i], 0);
        out.println("pressed " + String.join(" ", keys) + screenNow());
    }

    /**
     * A click on a slot of the open handled screen (shift held for "shift", the right button for "right"), then what
     * the slot and the cursor hold once the server's handler has answered.
     */
    private void clickSlot(int id, String how) {
        if (!(client.field_1755 instanceof class_465<?> handled)) {
            out.println("no handled screen open");
            return;
        }
        class_1735 slot = handled.method_17577().field_7761.stream().filter(s -> s.field_7874 == id).findFirst().orElse(null);
        if (slot == null || !slot.method_7682()) {
            out.println("no slot " + id + " shown");
            return;
        }
        int[] center = handled.slotCenter(slot);
        moveMouse(center[0], center[1]);
        int button = how.equals("right") ? 1 : 0;
        if (how.equals("shift")) client.onKey(GLFW.GLFW_KEY_LEFT_SHIFT, 1);
        client.getMouse().onButton(button, 1);
        client.getMouse().onButton(button, 0);
        if (how.equals("shift")) client.onKey(GLFW.GLFW_KEY_LEFT_SHIFT, 0);
        client.method_1562().syncFromServer();
        out.println("clicked slot " + id + ": it holds " + describe(slot.method_7677()) + ", the cursor "
                + describe(handled.method_17577().method_34255()) + screenNow());
    }

    private String screenNow() {
        return client.field_1755 == null ? "; no screen open" : "; screen " + client.field_1755.getClass().getName();
    }

    private static String describe(class_1799 stack) {
        return stack.method_7960() ? "nothing" : stack.method_7947() + " " + stack.method_7964().getString();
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

    /** The frame as text: what the world drew, then each text drawn (in the world, the HUD and the screen). */
    private void print(class_332 frame) {
        out.println("| " + client.field_1773.describeWorldFrame());
        for (String bar : client.inGameHud.bossBarHud().drawnBars(frame)) out.println("| boss bar " + bar);
        for (String text : frame.getDrawnText()) out.println("| " + text);
    }
}
