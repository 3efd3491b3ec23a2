/*
 * Client-side setup for the visor: it loads saved atlas data, hooks world join and disconnect to
 * the atlas manager, registers key bindings, and runs input handling and scanner state updates
 * every client tick. HUD and world rendering are attached to their render events, and a packet
 * receiver applies scanner-worn updates.
 */
package net.dalsavik.scanner.client;

import java.util.UUID;

import net.dalsavik.scanner.client.audio.VisorAudio;
import net.dalsavik.scanner.client.data.AtlasDataManager;
import net.dalsavik.scanner.client.render.VisorHudOverlay;
import net.dalsavik.scanner.client.render.VisorWorldRenderer;
import net.dalsavik.scanner.network.ScannerNetwork;
import net.dalsavik.scanner.slot.PlayerScannerSlotInventory;
import net.dalsavik.scanner.slot.ScannerSlot;
import net.dalsavik.scanner.slot.ScannerSlotManager;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class AnalysisVisorClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {

        // Load the audio class early so its static setup runs before first use
        try { Class.forName(VisorAudio.class.getName()); } catch (Throwable ignored) {}

        // Atlas data is loaded once at startup, ahead of the per-world join and disconnect
        // callbacks registered below.
        AtlasDataManager.load();

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> client.execute(AtlasDataManager::onWorldJoin));
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> client.execute(AtlasDataManager::onWorldDisconnect));

        ScannerKeyBindings.register();

        // Input is read before the state tick, so a toggle made this tick is seen by tickClient in
        // the same tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            ScannerKeyBindings.handleInput(client);
            ScannerStateManager.tickClient(client);
        });

        HudRenderCallback.EVENT.register(VisorHudOverlay::render);

        WorldRenderEvents.AFTER_TRANSLUCENT.register(VisorWorldRenderer::render);

        ClientPlayNetworking.registerGlobalReceiver(ScannerNetwork.PACKET_SYNC_SCANNER_WORN,
                (client, handler, buf, responseSender) -> {
                    // The UUID is read before the stack, so the sender must write them in that
                    // order; both are read inside the callback itself and only the state changes
                    // are deferred through client.execute.
                    UUID uuid = buf.method_10790();
                    class_1799 stack = buf.method_10819();
                    client.execute(() -> {
                        ScannerSlotManager.setClientWorn(uuid, stack);
                        // Only the local player's own slot containers are patched here; updates
                        // for other UUIDs stop at ScannerSlotManager.
                        if (client.field_1724 != null
                                && client.field_1724.method_5667().equals(uuid)
                                && client.field_1724.field_7498 != null) {
                            for (class_1735 s : client.field_1724.field_7498.field_7761) {
                                if (s instanceof ScannerSlot ss) {
                                    class_1263 inv = ss.field_7871;
                                    if (inv instanceof PlayerScannerSlotInventory ps) {
                                        ps.setStackDirect(stack);
                                    }
                                }
                            }
                        }
                    });
                });
    }
}
