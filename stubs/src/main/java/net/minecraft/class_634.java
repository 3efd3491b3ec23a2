// Stand-in for Minecraft 1.20.1 (intermediary names): ClientPlayNetworkHandler.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** ClientPlayNetworkHandler: the client's side of the connection; keeps the chat lines the client sent, in order. */
public class class_634 {
    private final class_310 client;
    private final List<String> sentChat = new ArrayList<>();

    public class_634(class_310 client) {
        this.client = client;
    }

    public class_310 getClient() {
        return client;
    }

    /** Sends a chat line (a command when it starts with '/'). */
    public void sendChatMessage(String message) {
        sentChat.add(message);
    }

    public List<String> getSentChat() {
        return Collections.unmodifiableList(sentChat);
    }
}
