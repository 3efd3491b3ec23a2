/*
 * Registers six key bindings in one category and, on each client tick, turns their presses into
 * actions. The actions are opening the world map, toggling the minimap, opening the marker editor
 * at the current position, stepping the zoom and toggling the 3D angle. Each config change is
 * saved right away and confirmed through client.field_1724.method_7353. register must run before
 * handleInput, since the binding fields stay null until then.
 */
package net.dalsavik.minimap.client;

import net.dalsavik.minimap.client.screen.MarkerEditorScreen;
import net.dalsavik.minimap.client.screen.WorldMapScreen;
import net.dalsavik.minimap.config.MinimapConfig;
import net.dalsavik.tutorial.client.TutorialClient;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class MinimapKeyBindings {

    private static final String CATEGORY = "key.dalsavik_minimap.category";

    /**
     * These fields are public and non-final because they are assigned in register, not when the
     * class loads.
     */
    public static class_304 KEY_OPEN_MAP;
    public static class_304 KEY_TOGGLE_MINIMAP;
    public static class_304 KEY_QUICK_MARKER;
    public static class_304 KEY_ZOOM_IN;
    public static class_304 KEY_ZOOM_OUT;
    public static class_304 KEY_TOGGLE_3D;

    public static void register() {
        KEY_OPEN_MAP = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dalsavik_minimap.open_map",
                class_3675.class_307.field_1668, GLFW.GLFW_KEY_M, CATEGORY));

        KEY_TOGGLE_MINIMAP = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dalsavik_minimap.toggle_minimap",
                class_3675.class_307.field_1668, GLFW.GLFW_KEY_N, CATEGORY));

        KEY_QUICK_MARKER = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dalsavik_minimap.quick_marker",
                class_3675.class_307.field_1668, GLFW.GLFW_KEY_INSERT, CATEGORY));

        KEY_ZOOM_IN = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dalsavik_minimap.zoom_in",
                class_3675.class_307.field_1668, GLFW.GLFW_KEY_RIGHT_BRACKET, CATEGORY));

        KEY_ZOOM_OUT = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dalsavik_minimap.zoom_out",
                class_3675.class_307.field_1668, GLFW.GLFW_KEY_LEFT_BRACKET, CATEGORY));

        KEY_TOGGLE_3D = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dalsavik_minimap.toggle_3d",
                class_3675.class_307.field_1668, GLFW.GLFW_KEY_HOME, CATEGORY));
    }

    public static void handleInput(class_310 client) {
        if (client.field_1724 == null) return;

        // Each while loop runs its body once for every press method_1436 reports, so several
        // presses in one tick are all handled.
        while (KEY_OPEN_MAP.method_1436()) {
            if (client.field_1755 == null) {
                client.method_1507(new WorldMapScreen());
                TutorialClient.sendAction("MAP_OPENED");
            }
        }

        // Two presses in one tick flip the setting twice, leaving it unchanged, with a save and a
        // message each time.
        while (KEY_TOGGLE_MINIMAP.method_1436()) {
            MinimapConfig.get().minimapEnabled = !MinimapConfig.get().minimapEnabled;
            MinimapConfig.save();
            client.field_1724.method_7353(class_2561.method_43470("✦ Minimap: " + (MinimapConfig.get().minimapEnabled ? "§aEnabled" : "§cDisabled")), true);
        }

        while (KEY_QUICK_MARKER.method_1436()) {
            // field_1687 is checked here because the dimension id given to the editor comes from
            // it; handleInput itself checks only field_1724.
            if (client.field_1755 == null && client.field_1687 != null) {
                // Open the marker editor screen with current coordinates pre-filled
                client.method_1507(new MarkerEditorScreen(
                        null,
                        null,
                        client.field_1724.method_24515(),
                        client.field_1687.method_27983().method_29177().toString()
                ));
            }
        }

        while (KEY_ZOOM_IN.method_1436()) {
            // Zoom moves in 0.25 steps clamped to 0.5–3.0. From 2.9, one press gives min(3.0,
            // 3.15) = 3.0, which the %.2f format shows as "3.00x".
            MinimapConfig.get().zoom = Math.min(3.0f, MinimapConfig.get().zoom + 0.25f);
            MinimapConfig.save();
            client.field_1724.method_7353(class_2561.method_43470(String.format("✦ Minimap Zoom: %.2fx", MinimapConfig.get().zoom)), true);
        }

        while (KEY_ZOOM_OUT.method_1436()) {
            // The lower bound mirrors the upper one: from 0.6, a press gives max(0.5, 0.35) = 0.5.
            MinimapConfig.get().zoom = Math.max(0.5f, MinimapConfig.get().zoom - 0.25f);
            MinimapConfig.save();
            client.field_1724.method_7353(class_2561.method_43470(String.format("✦ Minimap Zoom: %.2fx", MinimapConfig.get().zoom)), true);
        }

        while (KEY_TOGGLE_3D.method_1436()) {
            MinimapConfig.get().minimap3dAngle = !MinimapConfig.get().minimap3dAngle;
            MinimapConfig.save();
            client.field_1724.method_7353(class_2561.method_43470("✦ Minimap 3D Angle: " + (MinimapConfig.get().minimap3dAngle ? "§aON" : "§cOFF")), true);
        }
    }
}
