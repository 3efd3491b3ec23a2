// Stand-in for Minecraft 1.20.1 (intermediary names): ClientPlayNetworkHandler.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ClientPlayNetworkHandler: the client's side of the connection. Keeps the chat lines the client sent, in order;
 * title packets from the server go to the HUD.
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
