/*
 * Writes a player UUID and a worn stack into a buffer and sends it to one target player on the
 * PACKET_SYNC_SCANNER_WORN channel.
 */
package net.dalsavik.scanner.network;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class ScannerNetwork {

    public static final class_2960 PACKET_SYNC_SCANNER_WORN = new class_2960("analysis_visor", "sync_scanner_worn");

    public static void sendSyncScannerPacket(class_3222 target, UUID playerUuid, class_1799 stack) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10797(playerUuid);
        // A null stack goes out as class_1799.field_8037, so the buffer always holds the UUID
        // first and then a stack.
        buf.method_10793(stack != null ? stack : class_1799.field_8037);
        ServerPlayNetworking.send(target, PACKET_SYNC_SCANNER_WORN, buf);
    }
}
