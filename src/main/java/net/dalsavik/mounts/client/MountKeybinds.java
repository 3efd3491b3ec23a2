/*
 * Handles mount input on the client. It registers three key bindings under one category, and one
 * END_CLIENT_TICK listener that reads them each tick. While the player rides an
 * AbstractMountEntity, a new press of the field_1903 binding sends an empty jump packet if the
 * mount can jump right now. Queued presses of each custom key are then processed in turn. Each
 * press either opens MountLeashScreen locally, sends an empty satchel or ability packet to the
 * server, or shows a message. The wasJumpPressed field carries the jump key's state from one tick
 * to the next.
 */
package net.dalsavik.mounts.client;

import net.dalsavik.mounts.client.screen.MountLeashScreen;
import net.dalsavik.mounts.entity.AbstractMountEntity;
import net.dalsavik.mounts.item.MountLeashItem;
import net.dalsavik.mounts.network.MountNetwork;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

/**
 * Client-side keybindings for mount management.
 *
 * H = open Mount Leash GUI
 * Y = open Mount Satchel UI
 * X = mount special ability
 * Space = mount jump (while riding, sent to server)
 */
@Environment(EnvType.CLIENT)
public class MountKeybinds {

    /**
     * These stay null until initialize runs. The tick listener reads them directly.
     */
    public static class_304 OPEN_LEASH_KEY;
    public static class_304 OPEN_SATCHEL_KEY;
    public static class_304 SPECIAL_ABILITY_KEY;

    /**
     * Holds the jump key's state from the previous tick. A packet is sent only when the state goes
     * from false to true, so holding the key sends one packet, not one per tick.
     */
    private static boolean wasJumpPressed = false;

    /**
     * Called from AdventureMountsClient.onInitializeClient. Both the key registration and the
     * listener registration happen here.
     */
    public static void initialize() {
        OPEN_LEASH_KEY = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.dalsavik_mounts.open_leash",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_H, // H = Leash
                        "key.category.dalsavik_mounts"
                )
        );

        OPEN_SATCHEL_KEY = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.dalsavik_mounts.open_satchel",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_Y, // Y = Satchel
                        "key.category.dalsavik_mounts"
                )
        );

        SPECIAL_ABILITY_KEY = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.dalsavik_mounts.special_ability",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_X, 
                        "key.category.dalsavik_mounts"
                )
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Ends the tick before any key handling while field_1724 is null.
            if (client.field_1724 == null) return;

            // ── Mount jump (Space while riding) ─────────────────────────────
            class_1297 vehicle = client.field_1724.method_5854();
            if (vehicle instanceof AbstractMountEntity mount) {
                boolean isJumpPressed = client.field_1690.field_1903.method_1434();
                // A flying mount can always jump. An aquatic mount can also jump when method_5799
                // holds. Any other mount needs method_24828 or method_6101 to hold.
                boolean canTriggerJump = mount.isFlyingMount() || (mount.isAquaticMount() && mount.method_5799()) || mount.method_24828() || mount.method_6101();

                // For example, if the key is held for three ticks, only the first tick sees
                // wasJumpPressed false, so exactly one packet is sent.
                if (isJumpPressed && !wasJumpPressed && canTriggerJump) {
                    // Send jump packet to server
                    ClientPlayNetworking.send(MountNetwork.JUMP_PACKET_ID, PacketByteBufs.empty());
                }
                // This is updated even when no jump was allowed. If the key is pressed while
                // canTriggerJump is false and held until it turns true, no packet is sent until
                // the key is released and pressed again.
                wasJumpPressed = isJumpPressed;
            } else {
                // Resetting when not riding means that mounting with the key already held counts
                // as a new press on the first tick in the saddle.
                wasJumpPressed = false;
            }

            // ── Open Mount Leash GUI (Requires Item) ──────────────────────
            while (OPEN_LEASH_KEY.method_1436()) {
                // Check if player has a mount leash in inventory
                class_1799 leash = MountLeashItem.findPlayerLeash(client.field_1724, null);
                // A non-empty stack means a leash was found. The leash screen then opens locally,
                // and nothing is sent to the server.
                if (!leash.method_7960()) {
                    client.method_1507(new MountLeashScreen());
                } else {
                    client.field_1724.method_7353(class_2561.method_43470("§cYou need a Mount Leash in your inventory to manage mounts!"), true);
                }
            }

            // ── Open Satchel screen (Y) (Requires Leash or Active Mount) ──
            while (OPEN_SATCHEL_KEY.method_1436()) {
                class_1799 leash = MountLeashItem.findPlayerLeash(client.field_1724, null);
                // Either riding an AbstractMountEntity or carrying a leash is enough. The packet
                // carries no data, so the server must check whatever it needs itself.
                if (client.field_1724.method_5854() instanceof AbstractMountEntity || !leash.method_7960()) {
                    // Send a packet to the server to open the satchel screen server-side
                    ClientPlayNetworking.send(MountNetwork.OPEN_SATCHEL_PACKET_ID, PacketByteBufs.empty());
                } else {
                    client.field_1724.method_7353(class_2561.method_43470("§cYou need a Mount Leash or active mount to open the Satchel!"), true);
                }
            }

            // ── Mount Special Ability (X) ────────────────────────────────
            while (SPECIAL_ABILITY_KEY.method_1436()) {
                // A press made while not riding is used up and ignored, with no message.
                if (client.field_1724.method_5854() instanceof AbstractMountEntity) {
                    ClientPlayNetworking.send(MountNetwork.SPECIAL_ABILITY_PACKET_ID, PacketByteBufs.empty());
                }
            }
        });
    }
}
