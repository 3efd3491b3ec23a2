/*
 * Fabric entry point that forces the chat-link config to load at startup and logs its two main
 * flags. id builds class_2960 values namespaced under MOD_ID.
 */
package net.dalsavik.chatitemlink;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatItemLinkMod implements ModInitializer {
    public static final String MOD_ID = "chat_item_link";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Chat Item Link Mod (Minecraft 1.20.1 Fabric)...");
        // Calling get here reads the JSON file, or creates it with defaults, before any chat or
        // screen code asks for the config.
        ChatItemLinkConfig config = ChatItemLinkConfig.get();
        LOGGER.info("Chat Item Link initialized (Enabled: {}, Require Ctrl: {}).", config.enableChatItemLink, config.requireCtrl);
    }

    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}
