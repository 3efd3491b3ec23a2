// Stand-in for Minecraft 1.20.1 (intermediary names): ChatHud.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** ChatHud: the chat lines the client received, oldest first (not drawn here). */
public class class_338 {
    private final List<class_2561> messages = new ArrayList<>();

    /** addMessage(message) */
    public void method_1812(class_2561 message) {
        // Keeps every message, oldest first; Minecraft's ChatHud keeps at most 100, newest first.
        messages.add(message);
    }

    public List<class_2561> getMessages() {
        return Collections.unmodifiableList(messages);
    }
}
