// Stand-in for Minecraft 1.20.1 (intermediary names): PlayerManager (the players on the server: join, leave, respawn, broadcast).
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.impl.networking.InProcessNetworking;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    /**
     * A player joins: it gets a connection, every player lists it and it lists every player (the player-list packets),
     * it enters its world (riding the vehicle it left on), its recipe book is sent, and Fabric's JOIN fires.
     */
    public void addPlayer(class_3222 player) {
        // No join message is broadcast and no login packets (game join, abilities, difficulty) are
        // sent here, unlike PlayerManager, which sends those and tells everyone the player joined.
        if (player.field_13987 == null) player.field_13987 = new class_3244(player);
        class_2487 vehicle = loadPlayerData(player);
        method_14581(class_2703.entryFromPlayer(List.of(player)));
        if (!players.contains(player)) players.add(player);
        player.field_13987.method_14364(class_2703.entryFromPlayer(method_14571()));
        player.method_37908().method_8649(player);
        class_1297 ridden = vehicle == null ? null : player.method_51469().loadWithPassengers(vehicle);
        if (ridden != null) player.method_5873(ridden, true);
        player.method_14253().method_14904(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, InProcessNetworking.toClient(player), server);
    }

    /**
     * A player leaves: Fabric's DISCONNECT fires, then it leaves its world (its root vehicle, saved with it, leaves with
     * its passengers) and the list (the player-remove packet).
     */
    public void removePlayer(class_3222 player) {
        if (!players.contains(player)) return;
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        savePlayerData(player);
        class_1297 root = rootVehicle(player);
        player.method_5848();
        if (root != player) {
            for (class_1297 passenger : root.method_5685()) passenger.method_31472();
            root.method_31472();
        }
        player.method_37908().removeEntity(player);
        players.remove(player);
        for (class_3222 other : players) {
            class_634 client = other.field_13987 != null ? other.field_13987.client() : null;
            if (client != null) client.onPlayerRemove(player.method_5667());
        }
    }

    /**
     * respawnPlayer: a new player object takes the old one's place (same name and uuid, its spawn point and tags) at
     * that spawn point, or without one at the world's spawn; Fabric's COPY_FROM then AFTER_RESPAWN fire with (old,
     * new, alive).
     */
    public class_3222 respawnPlayer(class_3222 oldPlayer, boolean alive) {
        class_3218 world = server.method_30002();
        if (alive && oldPlayer.method_37908() instanceof class_3218 current) world = current;
        class_2338 point = oldPlayer.method_26280();
        class_3218 pointWorld = point == null ? null : server.method_3847(oldPlayer.method_26281());
        // The spawn point is used as stored, with no check that its bed or anchor still stands,
        // which PlayerManager makes before respawning there.
        if (!alive && pointWorld != null) world = pointWorld;
        class_3222 newPlayer = new class_3222(server, world, oldPlayer.method_5477().getString());
        newPlayer.method_5826(oldPlayer.method_5667());
        newPlayer.method_26284(oldPlayer.method_26281(), point, oldPlayer.method_30631(), oldPlayer.isSpawnForced(), false);
        // Only the name, uuid, spawn point and tags carry over here, while PlayerManager also
        // copies the rest through copyFrom, such as the inventory and experience when alive or
        // with keepInventory.
        for (String tag : oldPlayer.method_5752()) newPlayer.method_5780(tag);
        newPlayer.field_13987 = oldPlayer.field_13987;
        if (newPlayer.field_13987 != null) newPlayer.field_13987.field_14140 = newPlayer;
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(oldPlayer, newPlayer, alive);
        oldPlayer.method_37908().removeEntity(oldPlayer);
        boolean atPoint = !alive && pointWorld != null;
        class_2338 spawn = atPoint ? point : world.method_43126();
        newPlayer.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5,
                atPoint ? oldPlayer.method_30631() : world.spawnAngle(), 0.0F);
        int index = players.indexOf(oldPlayer);
        if (index >= 0) players.set(index, newPlayer);
        else players.add(newPlayer);
        world.method_8649(newPlayer);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, newPlayer, alive);
        return newPlayer;
    }

    /** The player's file in the save: world/playerdata/<uuid>.dat. */
    private File playerFile(class_3222 player) {
        return server.method_27050(class_5218.field_24188).resolve("playerdata").resolve(player.method_5667() + ".dat").toFile();
    }

    /**
     * loadPlayerData: a player saved before takes its saved data, and enters the world it was saved in; the data of the
     * vehicle it rode (RootVehicle), or null.
     */
    private class_2487 loadPlayerData(class_3222 player) {
        File file = playerFile(player);
        if (!file.isFile()) return null;
        try {
            class_2487 nbt = class_2507.method_30613(file);
            player.method_5651(nbt);
            class_3218 world = server.method_3847(class_5321.method_29179(class_7924.field_41223, new class_2960(nbt.method_10558("Dimension"))));
            if (world != null) player.setWorld(world);
            return nbt.method_10545("RootVehicle") ? nbt.method_10562("RootVehicle") : null;
        } catch (IOException e) {
            System.err.println("Could not read the data of " + player.method_5477().getString() + ": " + e);
            return null;
        }
    }

    /** The entity at the bottom of what an entity rides (itself when it rides none). */
    private static class_1297 rootVehicle(class_1297 entity) {
        return entity.method_5854() == null ? entity : rootVehicle(entity.method_5854());
    }

    /** savePlayerData: the player's data, with its root vehicle's (and that one's other passengers'), written to its file. */
    private void savePlayerData(class_3222 player) {
        File file = playerFile(player);
        file.getParentFile().mkdirs();
        class_2487 nbt = player.writeNbt(new class_2487());
        class_2487 vehicle = rootVehicle(player) == player ? null : class_3218.withPassengers(rootVehicle(player));
        if (vehicle != null) nbt.method_10566("RootVehicle", vehicle);
        try {
            class_2507.method_30614(nbt, file);
        } catch (IOException e) {
            System.err.println("Could not save the data of " + player.method_5477().getString() + ": " + e);
        }
    }

    /** getPlayerList */
    public List<class_3222> method_14571() {
        // This stub returns a copy, so later joins and leaves don't show in it, while
        // PlayerManager hands out its own live list.
        return Collections.unmodifiableList(new ArrayList<>(players));
    }

    /** getPlayer(uuid) */
    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    /** The player with a name (any case), null when none. */
    public class_3222 getPlayer(String name) {
        for (class_3222 p : players) if (p.method_5477().getString().equalsIgnoreCase(name)) return p;
        return null;
    }

    /** broadcast(message, overlay): to the server console and every player. */
    public void method_43514(class_2561 message, boolean overlay) {
        server.method_43496(message);
        for (class_3222 p : method_14571()) p.method_7353(message, overlay);
    }

    /** broadcast(message, sender, params): a player's chat message, as "<display name> text", to every player; then Fabric's CHAT_MESSAGE fires. */
    public void broadcast(class_7471 message, class_3222 sender, class_2556.class_7602 params) {
        // This stub sends the message as a plain system message, while PlayerManager sends a chat
        // message packet decorated by the params' message type.
        method_43514(class_2561.method_43470("<").method_10852(sender.method_5476()).method_10852(class_2561.method_43470("> "))
                .method_10852(message.method_46291()), false);
        ServerMessageEvents.CHAT_MESSAGE.invoker().onChatMessage(message, sender, params);
    }

    /** sendToAll */
    public void method_14581(class_2596<?> packet) {
        for (class_3222 p : method_14571()) if (p.field_13987 != null) p.field_13987.method_14364(packet);
    }
}
