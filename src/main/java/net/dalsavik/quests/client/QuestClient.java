/*
 * Sets up the quest mod's client side. On initialization it registers the key bindings, sets
 * MasterHubScreen as the hub screen factory, checks both bindings at the end of each client tick,
 * hooks QuestHudOverlay into HUD rendering and registers five packet receivers. The receivers keep
 * QuestRegistry and a static PlayerQuestData cache in step with the server and do their state
 * changes inside client.execute. After a change they refresh QuestJeiCompatHelper, and a full
 * registry sync also rebuilds QuestRecipeGateManager. Other client code reads the cache through
 * getClientPlayerData, which can create it on demand.
 */
package net.dalsavik.quests.client;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.dalsavik.core.client.hub.AncientHubScreen;
import net.dalsavik.core.client.hub.HubTab;
import net.dalsavik.hub.client.MasterHubScreen;
import net.dalsavik.quests.client.gui.QuestHudOverlay;
import net.dalsavik.quests.client.gui.QuestLogScreen;
import net.dalsavik.quests.client.gui.QuestToast;
import net.dalsavik.quests.compat.jei.QuestJeiCompatHelper;
import net.dalsavik.quests.data.QuestRegistry;
import net.dalsavik.quests.network.QuestPackets;
import net.dalsavik.quests.recipe.QuestRecipeGateManager;
import net.dalsavik.quests.storage.PlayerQuestData;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class QuestClient implements ClientModInitializer {

    /**
     * Shared client quest state. It stays null until either getClientPlayerData or the
     * SYNC_PLAYER_DATA_S2C receiver creates it, and later syncs reuse the same object rather than
     * replacing it.
     */
    private static PlayerQuestData clientPlayerData;

    /**
     * Creates the cache from field_1724's method_5667 the first time field_1724 is non-null.
     * Before that it returns null, so callers must handle null, as QuestRecipeClientHelper and the
     * delta receiver do.
     */
    public static PlayerQuestData getClientPlayerData() {
        if (clientPlayerData == null && class_310.method_1551().field_1724 != null) {
            clientPlayerData = new PlayerQuestData(class_310.method_1551().field_1724.method_5667());
        }
        return clientPlayerData;
    }

    @Override
    public void onInitializeClient() {
        QuestKeyBindings.register();
        
        // Hub screens are opened as MasterHubScreen
        AncientHubScreen.setScreenFactory(MasterHubScreen::new);

        // Poll the key bindings every client tick
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop runs while method_1436 keeps returning true. A press while field_1755 is
            // non-null opens nothing.
            while (QuestKeyBindings.OPEN_CODEX_KEY.method_1436()) {
                if (client.field_1755 == null) {
                    client.method_1507(new MasterHubScreen(HubTab.CODEX));
                }
            }
            while (QuestKeyBindings.TOGGLE_TRACKER_KEY.method_1436()) {
                // This flips a static flag that QuestHudOverlay.render reads. The status message
                // needs field_1724, but the toggle itself still happens without it.
                QuestHudOverlay.visible = !QuestHudOverlay.visible;
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(class_2561.method_43470("§b[HUD TRACKER] §fStatus: " + (QuestHudOverlay.visible ? "§aVISIBLE" : "§cCONCEALED")), true);
                }
            }
        });

        HudRenderCallback.EVENT.register(QuestHudOverlay::render);

        registerClientNetworkHandlers();
    }

    /**
     * Each receiver either copies or fully decodes its buffer on the receiving thread, then defers
     * all screen and data changes to client.execute.
     */
    private void registerClientNetworkHandlers() {
        // 1. Sync full data registry structure to client
        ClientPlayNetworking.registerGlobalReceiver(QuestPackets.SYNC_ALL_QUESTS_S2C, (client, handler, buf, responseSender) -> {
            // Copy the buffer so the registry can be filled on the client thread, before the
            // rebuild and the JEI refresh.
            class_2540 safeBuf = new class_2540(Unpooled.copiedBuffer(buf));
            client.execute(() -> {
                QuestRegistry registry = QuestRegistry.getInstance();
                registry.readFromBuf(safeBuf);
                // The rebuild has to follow readFromBuf. Running it earlier would build the recipe
                // gates from the previous registry contents.
                QuestRecipeGateManager.rebuild();
                QuestJeiCompatHelper.update();
            });
        });

        // 2. Sync local player data cache
        ClientPlayNetworking.registerGlobalReceiver(QuestPackets.SYNC_PLAYER_DATA_S2C, (client, handler, buf, responseSender) -> {
            // Copy the buffer so it can still be read later on the client thread
            class_2540 safeBuf = new class_2540(Unpooled.copiedBuffer(buf));
            client.execute(() -> {
                // The cache is created only when absent. An existing one is reused as it is, so
                // readFromBuf updates the same object that getClientPlayerData returns.
                UUID uuid = client.field_1724 != null ? client.field_1724.method_5667() : UUID.randomUUID();
                if (clientPlayerData == null) {
                    clientPlayerData = new PlayerQuestData(uuid);
                }
                clientPlayerData.readFromBuf(safeBuf);
                QuestJeiCompatHelper.update();
            });
        });

        // 3. Handle delta progress updates
        ClientPlayNetworking.registerGlobalReceiver(QuestPackets.DELTA_PROGRESS_S2C, (client, handler, buf, responseSender) -> {
            // Decoding the four values here means only plain values cross into client.execute, so
            // this handler, unlike the two sync handlers, needs no buffer copy.
            String questId = buf.method_19772();
            String taskId = buf.method_19772();
            int progress = buf.method_10816();
            boolean completed = buf.readBoolean();

            client.execute(() -> {
                PlayerQuestData data = getClientPlayerData();
                if (data != null) {
                    // A completion takes priority and its progress value is dropped. Example: (q1,
                    // t1, 3, false) sets t1 to 3; (q1, "", 0, false) changes nothing; (q1, t1, 3,
                    // true) marks q1 complete and skips the progress. Only completions refresh
                    // JEI.
                    if (completed) {
                        data.setQuestCompleted(questId, true);
                        QuestJeiCompatHelper.update();
                    } else if (!taskId.isEmpty()) {
                        data.setTaskProgress(questId, taskId, progress);
                    }
                }
            });
        });

        // 4. Alert completion Toasts
        ClientPlayNetworking.registerGlobalReceiver(QuestPackets.QUEST_COMPLETED_S2C, (client, handler, buf, responseSender) -> {
            buf.method_19772(); // questId unused
            String title = buf.method_19772();
            class_1799 icon = buf.method_10819();
            
            // The secret flag is optional. If the payload ends after the icon, the readableBytes
            // check makes isSecret false instead of letting readBoolean fail.
            boolean isSecret = buf.readableBytes() > 0 && buf.readBoolean();
            
            client.execute(() -> {
                client.method_1566().method_1999(new QuestToast(title, icon, isSecret));
                QuestJeiCompatHelper.update();
            });
        });

        // 5. Catch server requests to open view or builder screen
        ClientPlayNetworking.registerGlobalReceiver(QuestPackets.OPEN_LOG_C2S, (client, handler, buf, responseSender) -> {
            // The flag is read before deferring. The log screen is opened with a null parent.
            boolean editMode = buf.readBoolean();
            client.execute(() -> {
                client.method_1507(new QuestLogScreen(null, editMode));
            });
        });
    }
}
