/*
 * Registers a client key binding that defaults to B and, at the end of each client tick, sends one
 * open request to the server for each queued press.
 */
package net.dalsavik.backpack.client;

import net.dalsavik.backpack.network.BackpackNetwork;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class BackpackKeybinds {

    /**
     * Null until initialize runs; it is assigned before the tick listener is registered, so the
     * listener never sees null.
     */
    public static class_304 KEY_OPEN_BACKPACK;

    public static void initialize() {
        KEY_OPEN_BACKPACK = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dalsavik_backpack.open",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_B,
                "category.dalsavik_backpack"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Looping drains every press queued since the last tick, so quick repeated presses
            // each send a packet; presses while there is no local player are consumed without
            // sending.
            while (KEY_OPEN_BACKPACK.method_1436()) {
                if (client.field_1724 != null) {
                    BackpackNetwork.sendOpenKeyPacket();
                }
            }
        });
    }
}
