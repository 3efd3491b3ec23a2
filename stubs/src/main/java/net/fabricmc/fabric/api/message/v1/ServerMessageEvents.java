// Stand-in for Fabric API (message.v1): ServerMessageEvents, callbacks run after a player's chat message has been broadcast.
package net.fabricmc.fabric.api.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2556;
import net.minecraft.class_3222;
import net.minecraft.class_7471;

public final class ServerMessageEvents {
    private ServerMessageEvents() {
    }

    /**
     * Fabric API also has allow events, GAME_MESSAGE and COMMAND_MESSAGE; this stub has only
     * CHAT_MESSAGE.
     */
    public static final Event<ChatMessage> CHAT_MESSAGE = EventFactory.createArrayBacked(ChatMessage.class,
            callbacks -> (message, sender, params) -> {
                for (ChatMessage callback : callbacks) {
                    callback.onChatMessage(message, sender, params);
                }
            });

    @FunctionalInterface
    public interface ChatMessage {
        void onChatMessage(class_7471 message, class_3222 sender, class_2556.class_7602 params);
    }
}
