/*
 * Registers the two quest key bindings through Fabric's KeyBindingHelper, with J as the default
 * for the codex and K for the HUD tracker, both under one category key.
 */
package net.dalsavik.quests.client;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class QuestKeyBindings {

    /**
     * Both fields are null until register runs. QuestClient's tick handler reads them, so
     * onInitializeClient calls register before it hooks the tick event.
     */
    public static class_304 OPEN_CODEX_KEY;
    public static class_304 TOGGLE_TRACKER_KEY;

    public static void register() {
        OPEN_CODEX_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.quest_codex.open_codex",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_J,
                "key.categories.quest_codex"
        ));

        TOGGLE_TRACKER_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.quest_codex.toggle_tracker",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_K,
                "key.categories.quest_codex"
        ));
    }
}
