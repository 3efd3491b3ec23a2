/*
 * Client entry point that binds the backpack screen to its handler type, installs the key binding,
 * adds the worn-backpack layer to player renderers, tries the optional dynamic-lights hook and
 * listens for worn-backpack sync packets. Each packet carries a player UUID and an item stack; the
 * stack is stored in BackpackSlotManager's client cache and, when the UUID is the local player's,
 * also written into every BackpackSlot of that player's own screen handler so an open inventory
 * shows it at once.
 */
package net.dalsavik.backpack.client;

import java.util.UUID;

import net.dalsavik.backpack.client.renderer.BackpackFeatureRenderer;
import net.dalsavik.backpack.client.screen.BackpackScreen;
import net.dalsavik.backpack.compat.lambdynlights.BackpackDynamicLightsCompat;
import net.dalsavik.backpack.network.BackpackNetwork;
import net.dalsavik.backpack.screen.ModScreenHandlers;
import net.dalsavik.backpack.slot.BackpackSlot;
import net.dalsavik.backpack.slot.BackpackSlotManager;
import net.dalsavik.backpack.slot.PlayerBackpackSlotInventory;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1007;
import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3929;

@Environment(EnvType.CLIENT)
public class AdventureBackpackClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        class_3929.method_17542(ModScreenHandlers.BACKPACK_SCREEN_HANDLER, BackpackScreen::new);

        BackpackKeybinds.initialize();

        // The worn backpack is drawn on players through a layer of the player renderer.
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, entityRenderer, registrationHelper, context) -> {
            // Only player renderers get the layer; other living-entity renderers are skipped.
            if (entityRenderer instanceof class_1007 playerRenderer) {
                registrationHelper.register(new BackpackFeatureRenderer(playerRenderer));
            }
        });

        // Any Throwable from the integration is swallowed, so a failure there doesn't stop the
        // receiver registration below.
        try {
            new BackpackDynamicLightsCompat().onInitializeDynamicLights();
        } catch (Throwable ignored) {
        }

        ClientPlayNetworking.registerGlobalReceiver(
                BackpackNetwork.PACKET_SYNC_WORN,
                (client, handler, buf, responseSender) -> {
                    // Fields are read in the order the sender writes them: UUID first, then the
                    // stack.
                    UUID targetId = buf.method_10790();
                    class_1799 stack = buf.method_10819();

                    // The buffer is decoded before scheduling, so the task on the client thread
                    // captures only the decoded values.
                    client.execute(() -> {
                        BackpackSlotManager.setClientWorn(targetId, stack);

                        // These checks cover the time before a local player or its handler exists;
                        // packets for other players only update the cache.
                        if (client.field_1724 != null &&
                                client.field_1724.method_5667().equals(targetId) &&
                                client.field_1724.field_7498 != null) {
                            for (class_1735 s : client.field_1724.field_7498.field_7761) {
                                if (s instanceof BackpackSlot bs) {
                                    class_1263 slotInventory = bs.field_7871;
                                    if (slotInventory instanceof PlayerBackpackSlotInventory inv) {
                                        // Every matching slot gets the same stack, so several
                                        // BackpackSlots in one handler stay in step.
                                        inv.setStackDirect(stack);
                                    }
                                }
                            }
                        }
                    });
                }
        );
    }
}
