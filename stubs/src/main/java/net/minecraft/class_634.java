// Stand-in for Minecraft 1.20.1 (intermediary names): ClientPlayNetworkHandler.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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

    public class_634(class_310 client) {
        this.client = client;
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

    /** onCloseScreen: the server closed the screen; the client's closes without telling the server back. */
    public void onCloseScreen() {
        if (client.field_1724 != null) {
            client.field_1724.closeScreen();
        }
    }

    /** What the server's packets have brought since the last call: the open handler's contents. */
    public void syncFromServer() {
        class_746 player = client.field_1724;
        class_3222 server = serverPlayer();
        if (player == null || server == null) {
            return;
        }
        if (player.field_7512 != player.field_7498 && server.field_7512 != server.field_7498
                && player.field_7512.field_7763 == server.field_7512.field_7763) {
            player.field_7512.copyStateFrom(server.field_7512);
        }
    }

    /** Sends a chat line (a command when it starts with '/'). */
    public void sendChatMessage(String message) {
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
