/*
 * Registers the server receiver for the client's crawl-state packet and applies the flag to
 * CrawlManager.
 */
package net.dalsavik.crawl.network;

import net.dalsavik.crawl.CrawlManager;
import net.dalsavik.crawl.CrawlMod;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;

public class CrawlNetwork {

    public static final class_2960 C2S_CRAWL_STATE = new class_2960(CrawlMod.MOD_ID, "crawl_state");

    public static void initializeServer() {
        ServerPlayNetworking.registerGlobalReceiver(C2S_CRAWL_STATE, (server, player, handler, buf, responseSender) -> {
            // A buffer with no readable byte is dropped, since readBoolean needs one.
            if (buf.readableBytes() < 1) return;
            boolean crawling = buf.readBoolean();

            // The change runs later on the server thread and is skipped if by then method_31481 is
            // true or method_5805 is false.
            server.execute(() -> {
                if (player == null || player.method_31481() || !player.method_5805()) return;
                CrawlManager.setCrawling(player, crawling);
            });
        });
    }
}
