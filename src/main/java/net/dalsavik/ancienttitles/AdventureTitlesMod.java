/*
 * Server-side entrypoint that registers the title items and a receiver for clients'
 * set-active-title requests. It also adds connection and tracking hooks that push title data
 * through TitleManager, and a death hook that drops a title scroll. Requests are read off the
 * packet in the network callback and applied later on the server thread.
 */
package net.dalsavik.ancienttitles;

import net.dalsavik.ancienttitles.item.ModItems;
import net.dalsavik.ancienttitles.title.TitleManager;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdventureTitlesMod implements ModInitializer {
    public static final String MOD_ID = "dalsavik_titles";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Networking identifiers
    public static final class_2960 SET_ACTIVE_TITLE_PACKET_ID = new class_2960(MOD_ID, "set_active_title");
    /**
     * Both identifiers are shared with AdventureTitlesClient, which sends the first and listens
     * for the second.
     */
    public static final class_2960 SYNC_TITLES_PACKET_ID = new class_2960(MOD_ID, "sync_titles");

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Ancient Titles & Prestige Scrolls Mod...");

        // 1. Initialize Items
        ModItems.initialize();

        // 2. Register Payload Handlers
        ServerPlayNetworking.registerGlobalReceiver(SET_ACTIVE_TITLE_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            if (buf.readableBytes() < 1) return; // Guard against empty payloads
            // The string is read inside the callback, before scheduling, so the scheduled task
            // only captures the resulting String.
            String titleId = buf.method_10800(64); // Read string (max 64 chars)
            server.execute(() -> {
                // Rechecked on the server thread because the player may have left or died between
                // receipt and execution.
                if (player == null || player.method_31481() || !player.method_5805()) return;
                // An empty id skips the unlock check and always reaches setActiveTitle; any other
                // id is applied only if unlocked, and is otherwise ignored without reply.
                if (titleId.isEmpty() || TitleManager.hasUnlocked(player, titleId)) {
                    TitleManager.setActiveTitle(player, titleId);
                }
            });
        });

        // 3. Register Connection Lifecycles
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            TitleManager.sync(handler.method_32311());
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            if (handler.method_32311() != null) {
                java.util.UUID uuid = handler.method_32311().method_5667();
                // onPlayerDisconnect runs twice for the same UUID, once here and once queued on
                // the server thread, so it must tolerate a repeat call; the queued task uses the
                // captured UUID rather than the handler.
                TitleManager.onPlayerDisconnect(uuid);
                server.execute(() -> TitleManager.onPlayerDisconnect(uuid));
            }
        });

        // 4. Register Tracking Sync (to broadcast to nearby players)
        net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents.START_TRACKING.register((tracked, viewer) -> {
            if (tracked instanceof class_3222 trackedPlayer) {
                // Only when the newly tracked entity is a class_3222 does the viewer receive its
                // title data.
                TitleManager.syncToViewer(viewer, trackedPlayer);
            }
        });

        // 5. Hook Combat Kills for Title Dropping
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // No drop is spawned when the world's field_9236 flag is set.
            if (entity.method_37908().field_9236) return;

            // The empty stack marks no match; the first matching type wins, and any other entity
            // leaves it empty so nothing spawns.
            class_1799 dropStack = class_1799.field_8037; // Empty

            if (entity instanceof net.minecraft.class_1510) {
                dropStack = new class_1799(net.dalsavik.ancienttitles.item.ModItems.TITLE_SCROLL_DRAGON_SLAYER);
            } else if (entity instanceof net.minecraft.class_1528) {
                dropStack = new class_1799(net.dalsavik.ancienttitles.item.ModItems.TITLE_SCROLL_ASHEN_ONE);
            } else if (entity instanceof net.minecraft.class_1550) {
                dropStack = new class_1799(net.dalsavik.ancienttitles.item.ModItems.TITLE_SCROLL_DEEP_CONQUEROR);
            } else if (entity instanceof net.minecraft.class_7260) {
                dropStack = new class_1799(net.dalsavik.ancienttitles.item.ModItems.TITLE_SCROLL_ABYSSAL_WARDEN);
            }

            if (!dropStack.method_7960()) {
                // Spawned half a block above the dying entity's position.
                net.minecraft.class_1542 dropEntity = new net.minecraft.class_1542(
                        entity.method_37908(),
                        entity.method_23317(), entity.method_23318() + 0.5, entity.method_23321(),
                        dropStack
                );
                dropEntity.method_6988(); // Set pickup delay
                entity.method_37908().method_8649(dropEntity);
            }
        });

        LOGGER.info("Ancient Titles initialized successfully!");
    }
}
