// Stand-in for Minecraft 1.20.1 (intermediary names): ClientPlayNetworkHandler.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.fabricmc.fabric.impl.StandInSession;
import net.minecraft.server.MinecraftServer;
import org.slf4j.LoggerFactory;

/**
 * ClientPlayNetworkHandler: the client's side of the connection. Keeps the chat lines the client sent, in order;
 * title packets from the server go to the HUD; screens that the server opens open here, and the open screen's
 * handler takes the server handler's contents (see {@link #syncFromServer()}).
 */
public class class_634 implements class_2602 {
    private final class_310 client;
    private final List<String> sentChat = new ArrayList<>();
    /** The players listed by the server's player-list packets, by uuid. */
    private final Map<UUID, class_640> playerList = new LinkedHashMap<>();

    /** The client's own commands, registered through Fabric's ClientCommandRegistrationCallback when the client starts. */
    private final CommandDispatcher<FabricClientCommandSource> commandDispatcher = new CommandDispatcher<>();

    public class_634(class_310 client) {
        this.client = client;
        // Commands register once, here, through a registry access made from null, whereas with
        // Fabric in the game this runs when the server's command tree packet arrives.
        ClientCommandRegistrationCallback.EVENT.invoker().register(commandDispatcher, class_7157.of(null));
    }

    public class_310 getClient() {
        return client;
    }

    @Override
    public void onTitle(class_5904 packet) {
        client.inGameHud.setTitle(packet.getTitle());
    }

    @Override
    public void onSubtitle(class_5903 packet) {
        client.inGameHud.setSubtitle(packet.getSubtitle());
    }

    /** onPlayerList: an added player gets its entry, and an entry takes its display name where the packet updates it. */
    @Override
    public void onPlayerList(class_2703 packet) {
        for (class_2703.Entry listed : packet.getEntries()) {
            // Only adding players and display names are handled here, while the game's handler
            // also applies game mode, latency, listing and chat session updates.
            class_640 entry = packet.getActions().contains(class_2703.class_5893.ADD_PLAYER)
                    ? playerList.computeIfAbsent(listed.profile().getId(), id -> new class_640(listed.profile()))
                    : playerList.get(listed.profile().getId());
            if (entry != null && packet.getActions().contains(class_2703.class_5893.field_29139)) {
                entry.setDisplayName(listed.displayName());
            }
        }
    }

    /** onPlayerRemove: the player left the server, and the list. */
    public void onPlayerRemove(UUID id) {
        playerList.remove(id);
    }

    /** getPlayerList: the listed players' entries. */
    public Collection<class_640> getPlayerList() {
        return playerList.values();
    }

    /** onScreenHandlerSlotUpdate: the slot of the client player's open handler of that sync id takes the stack. */
    @Override
    public void onScreenHandlerSlotUpdate(class_2653 packet) {
        class_746 player = client.field_1724;
        // Only the open handler's sync id is served here, while the game also takes sync id -1 as
        // the cursor stack and -2 as a slot of the player's inventory.
        if (player != null && player.field_7512.field_7763 == packet.getSyncId() && packet.getSlot() < player.field_7512.field_7761.size()) {
            player.field_7512.method_7611(packet.getSlot()).method_48931(packet.getStack());
        }
    }

    /** The server's player that this client plays (in this one process), or null. */
    public class_3222 serverPlayer() {
        MinecraftServer server = StandInSession.server;
        if (server == null || client.field_1724 == null) {
            return null;
        }
        return server.method_3760().method_14602(client.field_1724.method_5667());
    }

    /**
     * onOpenScreen: the client's handler is made from the screen type (an extended type reads the opening data),
     * and the screen registered for the type opens over it with the same sync id.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onOpenScreen(int syncId, class_3917<?> type, class_2561 title, class_2540 buf) {
        class_746 player = client.field_1724;
        if (player == null) {
            return;
        }
        class_1703 handler = type instanceof ExtendedScreenHandlerType<?> extended && buf != null
                ? extended.create(syncId, player.method_31548(), buf)
                : type.create(syncId, player.method_31548());
        if (!class_3929.open((class_3917) type, handler, client, syncId, title)) {
            LoggerFactory.getLogger("HandledScreens").warn("No screen registered for menu type {}", class_7923.field_41187.method_10221(type));
            return;
        }
        syncFromServer();
    }

    /** onSetTradeOffers: the client's merchant handler of that sync id takes the offers. */
    public void onSetTradeOffers(int syncId, class_1916 offers) {
        if (client.field_1724 != null && client.field_1724.field_7512.field_7763 == syncId && client.field_1724.field_7512 instanceof class_1728 merchant) {
            merchant.setOffers(offers);
        }
    }

    /** onCooldownUpdate: the client player's cooldown of the item is set, or removed at duration 0. */
    public void onCooldownUpdate(class_1792 item, int duration) {
        if (duration == 0) {
            client.field_1724.method_7357().method_7900(item);
        } else {
            client.field_1724.method_7357().method_7906(item, duration);
        }
    }

    /** onBossBar: an added bar goes to the HUD's boss bars, a removed one leaves them. */
    public void onBossBar(class_1259 bar, boolean added) {
        client.inGameHud.bossBarHud().handle(bar, added);
    }

    /** onCloseScreen: the server closed the screen; the client's closes without telling the server back. */
    public void onCloseScreen() {
        if (client.field_1724 != null) {
            client.field_1724.closeScreen();
        }
    }

    /**
     * What the server's packets have brought since the last call: the player's world, place (where the server moved
     * it), the world's entities (the client's copies), velocity (where the server changed it), vehicle (its copy),
     * attributes, abilities (not flying, which the client sets), health and food, experience, effects, inventory and
     * selected slot, and the open handler's contents.
     */
    public void syncFromServer() {
        class_746 player = client.field_1724;
        // Reads the integrated server's player object directly, where the game's client learns
        // these values only from packets.
        class_3222 server = serverPlayer();
        if (player == null || server == null) {
            return;
        }
        if (client.field_1687 == null || client.field_1687.serverWorld() != server.method_37908()) {
            client.field_1687 = new class_638(server.method_51469());
            player.setWorld(client.field_1687);
            player.onServerTeleport(server);
        } else if (player.movedByServer(server)) {
            player.onServerTeleport(server);
        }
        client.field_1687.syncEntities();
        if (server.field_6037 || server.field_6007) {
            player.method_18799(server.method_18798());
            server.field_6037 = false;
            server.field_6007 = false;
        }
        if (player.method_5854() != client.field_1687.copyOf(server.method_5854())) {
            player.mirrorVehicle(client.field_1687.copyOf(server.method_5854()));
        }
        player.getAttributes().setFrom(server.getAttributes(), false);
        player.method_31549().field_7477 = server.method_31549().field_7477;
        player.method_31549().invulnerable = server.method_31549().invulnerable;
        player.method_31549().allowFlying = server.method_31549().allowFlying;
        player.method_31549().allowModifyWorld = server.method_31549().allowModifyWorld;
        player.method_6033(server.method_6032());
        player.method_7344().method_7580(server.method_7344().method_7586());
        player.method_7344().method_7581(server.method_7344().method_7589());
        player.field_7520 = server.field_7520;
        player.experienceProgress = server.experienceProgress;
        player.totalExperience = server.totalExperience;
        player.setStatusEffectsFrom(server);
        class_1661 mine = player.method_31548();
        class_1661 theirs = server.method_31548();
        for (int i = 0; i < Math.min(mine.method_5439(), theirs.method_5439()); i++) {
            if (!class_1799.method_7973(mine.method_5438(i), theirs.method_5438(i))) {
                mine.method_5447(i, theirs.method_5438(i).method_7972());
            }
        }
        mine.field_7545 = theirs.field_7545;
        if (player.field_7512 != player.field_7498 && server.field_7512 != server.field_7498
                && player.field_7512.field_7763 == server.field_7512.field_7763) {
            player.field_7512.copyStateFrom(server.field_7512);
        }
    }

    /** onEntityVelocityUpdate: the client's entity of that id (its player, or a copy) takes the velocity. */
    @Override
    public void onEntityVelocityUpdate(class_2743 packet) {
        class_1297 entity = client.field_1687 == null ? null : client.field_1687.method_8469(packet.getId());
        if (entity != null) entity.method_18799(packet.getVelocity());
    }

    /**
     * sendChatCommand: a command that the client's own dispatcher knows runs here (its error goes to the player's
     * chat); any other goes to the server.
     */
    public void sendChatCommand(String command) {
        String name = command.split(" ", 2)[0];
        if (commandDispatcher.getRoot().getChild(name) == null) {
            // Goes to the server as a chat line with its slash here, while the game sends commands
            // in their own packet, apart from chat, with signed arguments.
            sendToServer("/" + command);
            return;
        }
        try {
            commandDispatcher.execute(command, new FabricClientCommandSource() { });
        } catch (CommandSyntaxException e) {
            if (client.field_1724 != null) {
                client.field_1724.method_43496(class_2561.method_43470(e.getMessage()).method_27692(class_124.field_1061));
            }
        }
    }

    /** sendChatMessage: a chat line (the chat screen sends a line that starts with '/' as a command, see sendChatCommand). */
    public void method_45729(String message) {
        // Sent as the raw line here, while the game sends a signed chat message packet.
        sendToServer(message);
    }

    /** onGameMessage: a message from the server goes to the chat HUD (one for over the hotbar is left out here). */
    public void onGameMessage(class_2561 message, boolean overlay) {
        if (!overlay) {
            client.inGameHud.method_1743().method_1812(message);
        }
    }

    private void sendToServer(String message) {
        sentChat.add(message);
        // the connected server player's connection receives it
        class_3222 player = net.fabricmc.fabric.impl.StandInSession.player;
        if (player != null && player.field_13987 != null) {
            player.field_13987.onChatMessage(message);
        }
    }

    public List<String> getSentChat() {
        return Collections.unmodifiableList(sentChat);
    }
}
