/*
 * Holds the chat-link toggles and the bracket strings placed around shared item names. get loads
 * them once through ChatItemLinkConfigHelper.loadConfig and caches them in INSTANCE.
 */
package net.dalsavik.chatitemlink;

public class ChatItemLinkConfig {
    public boolean enableChatItemLink = true;
    public boolean requireCtrl = true;
    public boolean showItemCount = true;
    public boolean useRarityColorInChat = true;
    public String itemPrefix = "[";
    public String itemSuffix = "]";

    private static ChatItemLinkConfig INSTANCE;

    public static ChatItemLinkConfig get() {
        if (INSTANCE == null) {
            INSTANCE = ChatItemLinkConfigHelper.loadConfig();
        }
        return INSTANCE;
    }
}
