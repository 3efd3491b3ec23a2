/*
 * Keeps a bounded cache that maps chat token strings to stacks. shareItem fills it when a slot is
 * shared from a screen, and expandHeldItemTokens fills it when placeholders such as [i] or
 * [offhand] in outgoing text are replaced by a held stack's bracketed name. enrichMessage later
 * scans a message's text for any cached token and rebuilds that message with a hover-enabled item
 * component. All three methods share SHARED_CACHE, which is a synchronized map and is emptied when
 * the client disconnects.
 */
package net.dalsavik.chatitemlink.client;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsavik.chatitemlink.ChatItemLinkConfig;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_310;
import net.minecraft.class_408;
import net.minecraft.class_5250;

@Environment(EnvType.CLIENT)
public class ClientItemShareManager {
    private static final int MAX_CACHE_SIZE = 64;
    /**
     * The third constructor argument true makes the map access-ordered, so each get or put moves
     * an entry to the end. removeEldestEntry then drops the least recently used entry as soon as a
     * 65th entry is added.
     */
    private static final Map<String, class_1799> SHARED_CACHE = Collections.synchronizedMap(new LinkedHashMap<String, class_1799>(MAX_CACHE_SIZE, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, class_1799> eldest) {
            return size() > MAX_CACHE_SIZE;
        }
    });

    static {
        // A static block runs only when the class is first initialized, so this disconnect
        // listener exists only after some member of this class has been used.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> clearCache());
    }

    public static void clearCache() {
        SHARED_CACHE.clear();
    }

    public static void shareItem(class_1799 stack) {
        if (stack == null || stack.method_7960()) return;
        ChatItemLinkConfig config = ChatItemLinkConfig.get();
        if (!config.enableChatItemLink) return;

        String itemName = stack.method_7964().getString();
        // With the default "[" and "]" and showItemCount on, a stack of 16 named Stone becomes
        // "[Stone x16]", while a count of 1 gives "[Stone]".
        String token = config.itemPrefix + itemName;
        if (config.showItemCount && stack.method_7947() > 1) {
            token += " x" + stack.method_7947();
        }
        token += config.itemSuffix;

        SHARED_CACHE.put(token, stack.method_7972());
        // A second key without the count or custom affixes is also stored, so text holding only
        // the plain bracketed name still matches in enrichMessage.
        SHARED_CACHE.put("[" + itemName + "]", stack.method_7972());

        // Opens a class_408 screen through method_1507, passing the token plus a trailing space as
        // its initial text.
        class_310.method_1551().method_1507(new class_408(token + " "));
    }

    public static String expandHeldItemTokens(String chatText) {
        if (chatText == null || chatText.isEmpty()) return chatText;

        ChatItemLinkConfig config = ChatItemLinkConfig.get();
        if (!config.enableChatItemLink) return chatText;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return chatText;

        // Expand mainhand selections
        if (chatText.contains("[i]") || chatText.contains("[item]") || chatText.contains("[mainhand]") || chatText.contains("[hand]") || chatText.contains("[I]") || chatText.contains("[ITEM]")) {
            class_1799 held = client.field_1724.method_6047();
            if (held != null && !held.method_7960()) {
                String itemName = held.method_7964().getString();
                // Held-item tokens always use literal brackets and ignore itemPrefix and
                // itemSuffix, unlike the tokens built in shareItem.
                String token = "[" + itemName + "]";
                if (config.showItemCount && held.method_7947() > 1) {
                    token = "[" + itemName + " x" + held.method_7947() + "]";
                }
                SHARED_CACHE.put(token, held.method_7972());
                SHARED_CACHE.put("[" + itemName + "]", held.method_7972());

                // Matching is case-sensitive, so only these six spellings expand, and every
                // occurrence of each one is replaced by the same token.
                chatText = chatText.replace("[i]", token)
                                  .replace("[item]", token)
                                  .replace("[mainhand]", token)
                                  .replace("[hand]", token)
                                  .replace("[I]", token)
                                  .replace("[ITEM]", token);
            }
        }

        // Expand offhand selections
        if (chatText.contains("[offhand]") || chatText.contains("[o]") || chatText.contains("[O]")) {
            class_1799 offhand = client.field_1724.method_6079();
            // If this hand's stack is null or method_7960, the placeholders stay in the text
            // exactly as typed.
            if (offhand != null && !offhand.method_7960()) {
                String itemName = offhand.method_7964().getString();
                String token = "[" + itemName + "]";
                if (config.showItemCount && offhand.method_7947() > 1) {
                    token = "[" + itemName + " x" + offhand.method_7947() + "]";
                }
                SHARED_CACHE.put(token, offhand.method_7972());
                SHARED_CACHE.put("[" + itemName + "]", offhand.method_7972());

                chatText = chatText.replace("[offhand]", token)
                                  .replace("[o]", token)
                                  .replace("[O]", token);
            }
        }

        return chatText;
    }

    /**
     * Flattens the message to a plain string and takes the first cached token, in LRU iteration
     * order, that the string contains. It splits around the first occurrence of that token and
     * recurses on the remainder, so "hi [Stone] and [Dirt]" becomes "hi " plus an item component
     * plus the enriched " and [Dirt]". Original styling is lost only when some token matches;
     * otherwise the message is returned unchanged.
     */
    public static class_2561 enrichMessage(class_2561 message) {
        if (message == null) return message;
        String raw = message.getString();
        // Iterating the entrySet of a synchronizedMap requires holding its lock. The recursive
        // call re-enters the lock on the same thread, which Java monitors allow.
        synchronized (SHARED_CACHE) {
            for (Map.Entry<String, class_1799> entry : SHARED_CACHE.entrySet()) {
                String token = entry.getKey();
                if (raw.contains(token)) {
                    class_1799 stack = entry.getValue();
                    // The visible text is the stack's own name in literal brackets, so custom
                    // affixes or an " xN" count in the matched token are not shown. A class_2568
                    // hover carrying the cached stack is attached to the component.
                    class_5250 richItem = class_2561.method_43470("[")
                            .method_27692(class_124.field_1063)
                            .method_10852(stack.method_7964().method_27661())
                            .method_10852(class_2561.method_43470("]").method_27692(class_124.field_1063))
                            .method_27694(style -> style
                                    .method_10949(new class_2568(class_2568.class_5247.field_24343, new class_2568.class_5249(stack)))
                                    .method_30938(true)
                            );

                    // contains already succeeded for this token, so idx is never -1.
                    int idx = raw.indexOf(token);
                    String before = raw.substring(0, idx);
                    String after = raw.substring(idx + token.length());

                    class_5250 combined = class_2561.method_43470(before).method_10852(richItem);
                    if (!after.isEmpty()) {
                        combined.method_10852(enrichMessage(class_2561.method_43470(after)));
                    }
                    return combined;
                }
            }
        }
        return message;
    }
}
