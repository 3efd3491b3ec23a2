// Stand-in for Minecraft 1.20.1 (intermediary names): ChatScreen.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** ChatScreen: a chat line to edit, starting with the given text; Enter sends it and closes the screen. */
public class class_408 extends class_437 {
    private final String originalChatText;
    private class_342 chatField;

    public class_408(String originalChatText) {
        super(class_2561.method_43471("chat_screen.title"));
        this.originalChatText = originalChatText;
    }

    @Override
    protected void method_25426() {
        this.chatField = new class_342(field_22793, 4, field_22790 - 12, field_22789 - 4, 12,
                class_2561.method_43471("chat.editBox"));
        this.chatField.method_1880(256);
        this.chatField.method_1858(false);
        this.chatField.method_1852(originalChatText);
        method_25429(chatField);
        method_25395(chatField);
    }

    public String getText() {
        return chatField == null ? originalChatText : chatField.method_1882();
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            // Enter sends the line without adding it to the chat history, unlike Minecraft's
            // ChatScreen, which records it there.
            String text = getText().trim();
            if (!text.isEmpty()) {
                if (text.startsWith("/")) {
                    field_22787.method_1562().sendChatCommand(text.substring(1));
                } else {
                    field_22787.method_1562().method_45729(text);
                }
            }
            field_22787.method_1507(null);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The fill colour is fixed here, while Minecraft takes it from the text background opacity
        // option.
        context.method_25294(2, field_22790 - 14, field_22789 - 2, field_22790 - 2, 0x80000000);
        chatField.method_25394(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
