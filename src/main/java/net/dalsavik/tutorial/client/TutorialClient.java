/*
 * Client entry point. It registers the emitter renderer, registers a receiver that opens
 * HoloTextConfigScreen from a server packet, and adds a per-tick check that reports map and
 * inventory screens to the server. Each report is sent once until the player or world is gone,
 * which resets both flags.
 */
package net.dalsavik.tutorial.client;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.tutorial.block.entity.TutorialBlockEntities;
import net.dalsavik.tutorial.client.gui.HoloTextConfigScreen;
import net.dalsavik.tutorial.network.TutorialNetwork;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_490;
import net.minecraft.class_5616;

@Environment(EnvType.CLIENT)
public class TutorialClient implements ClientModInitializer {

    /**
     * These flags reset only when there is no player or no world. Closing a screen does not reset
     * them, so each action is sent once per stay in a world.
     */
    private static boolean mapOpenedSent = false;
    private static boolean inventoryOpenedSent = false;

    @Override
    public void onInitializeClient() {
        class_5616.method_32144(
                TutorialBlockEntities.HOLO_EMITTER,
                HoloTextEmitterRenderer::new
        );

        ClientPlayNetworking.registerGlobalReceiver(
                TutorialNetwork.S2C_OPEN_HOLO_GUI,
                (client, handler, buf, responseSender) -> {
                    // Fields are read in a fixed order that the server's writer must match:
                    // position, a varint line count, strings of at most 128 characters, two
                    // floats, a varint theme, then five booleans. No facePlayer flag is sent.
                    class_2338 pos = buf.method_10811();
                    int lineCount = buf.method_10816();
                    List<String> lines = new ArrayList<>();

                    for (int i = 0; i < lineCount; i++) {
                        lines.add(buf.method_10800(128));
                    }

                    float height = buf.readFloat();
                    float scale = buf.readFloat();
                    int theme = buf.method_10816();
                    boolean beams = buf.readBoolean();
                    boolean rings = buf.readBoolean();
                    boolean brackets = buf.readBoolean();
                    boolean glass = buf.readBoolean();
                    boolean baseVisible = buf.readBoolean();

                    // Opening the screen is handed to the client thread through execute, while the
                    // packet fields are read before that.
                    client.execute(() -> {
                        client.method_1507(new HoloTextConfigScreen(
                                pos, lines, height, scale, theme, beams, rings, brackets, glass, baseVisible
                        ));
                    });
                }
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null || client.field_1687 == null) {
                mapOpenedSent = false;
                inventoryOpenedSent = false;
                return;
            }

            if (client.field_1755 != null) {
                // Screens are matched by substrings of their class name, so "MapScreen" already
                // matches "WorldMapScreen". Because the map test comes first, a screen that
                // matches both tests counts as a map.
                String screenClass = client.field_1755.getClass().getName();

                // Detect Map / Minimap
                if (screenClass.contains("WorldMapScreen")
                        || screenClass.contains("MapScreen")
                        || screenClass.contains("Minimap")) {
                    if (!mapOpenedSent) {
                        sendAction("MAP_OPENED");
                        mapOpenedSent = true;
                    }
                } else if (client.field_1755 instanceof class_490) {
                    // Detect Inventory
                    if (!inventoryOpenedSent) {
                        sendAction("INVENTORY_OPENED");
                        inventoryOpenedSent = true;
                    }
                }
            }
        });
    }

    /**
     * Sends only when the server accepts the action channel, and ignores any exception so that the
     * tick handler keeps running.
     */
    public static void sendAction(String action) {
        try {
            if (ClientPlayNetworking.canSend(
                    TutorialNetwork.C2S_TUTORIAL_ACTION)) {
                ClientPlayNetworking.send(
                        TutorialNetwork.C2S_TUTORIAL_ACTION,
                        TutorialNetwork.createActionPacket(action)
                );
            }
        } catch (Exception ignored) {}
    }
}
