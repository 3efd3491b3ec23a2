/*
 * Sends the local crawl flag to the server as a one-boolean packet on C2S_CRAWL_STATE, which
 * CrawlNetwork's receiver reads back.
 */
package net.dalsavik.crawl.client;

import net.dalsavik.crawl.network.CrawlNetwork;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;

@Environment(EnvType.CLIENT)
public class CrawlClientNetwork {

    public static void sendCrawlStatePacket(boolean crawling) {
        class_2540 buf = PacketByteBufs.create();
        // Exactly one boolean is written; the receiver drops buffers with no readable byte.
        buf.writeBoolean(crawling);
        ClientPlayNetworking.send(CrawlNetwork.C2S_CRAWL_STATE, buf);
    }
}
