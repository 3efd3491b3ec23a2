package net.dalsavik.spelltesting.network;

import net.dalsavik.spelltesting.client.SpellTelegraphClientRenderer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

/**
 * Server-to-client networking for spell telegraphs.
 * Sends telegraph spawn and cancel packets and registers the client receivers for them.
 */
public class SpellTelegraphNetwork {

    public static final class_2960 TELEGRAPH_SPAWN_PACKET_ID = new class_2960("dalsavik", "telegraph_spawn");
    public static final class_2960 TELEGRAPH_CANCEL_PACKET_ID = new class_2960("dalsavik", "telegraph_cancel");

    /**
     * Server-side initialization; no server receivers are registered.
     */
    public static void initializeServer() {
        // Signals are transmitted server-to-client via standard packet streams.
    }

    /**
     * Registers client-side payload handling receivers.
     */
    @Environment(EnvType.CLIENT)
    public static void initializeClient() {
        // Registers custom packet receiver for telegraph creation signals
        ClientPlayNetworking.registerGlobalReceiver(TELEGRAPH_SPAWN_PACKET_ID, (client, handler, buf, responseSender) -> {
            // Field order must match broadcastTelegraphSpawn exactly: id, x, y, z, radius,
            // duration, color, name.
            long id = buf.readLong();
            double x = buf.readDouble();
            double y = buf.readDouble();
            double z = buf.readDouble();
            float radius = buf.readFloat();
            int durationTicks = buf.readInt();
            int color = buf.readInt();
            // The reader accepts at most 64 characters for the spell name.
            String spellName = buf.method_10800(64);

            client.execute(() -> {
                SpellTelegraphClientRenderer.addTelegraph(id, x, y, z, radius, durationTicks, color, spellName);
            });
        });

        // Registers cancel notification packet receiver
        ClientPlayNetworking.registerGlobalReceiver(TELEGRAPH_CANCEL_PACKET_ID, (client, handler, buf, responseSender) -> {
            // The id must be the same value that was sent in the matching spawn packet.
            long id = buf.readLong();

            client.execute(() -> {
                SpellTelegraphClientRenderer.removeTelegraph(id);
            });
        });
    }

    /**
     * Sends the spawn packet to every player in the world within 64 blocks of the telegraph.
     */
    public static void broadcastTelegraphSpawn(class_3218 world, long id, double x, double y, double z, float radius, int durationTicks, int color, String spellName) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeLong(id);
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        buf.writeFloat(radius);
        buf.writeInt(durationTicks);
        buf.writeInt(color);
        // A null name is sent as "Telegraphed Spell", so the client always reads a string.
        buf.method_10814(spellName != null ? spellName : "Telegraphed Spell");

        for (final var player : world.method_18456()) {
            // Only sync telegraphs to clients within 64 blocks
            double dx = player.method_23317() - x;
            double dy = player.method_23318() - y;
            double dz = player.method_23321() - z;
            // This compares squared distance against 4096 to avoid a square root. A player exactly
            // 64 blocks away is included.
            if (dx * dx + dy * dy + dz * dz <= 64 * 64) {
                // Each player gets their own copy, so every send has a buffer with its own read
                // position.
                ServerPlayNetworking.send(player, TELEGRAPH_SPAWN_PACKET_ID, PacketByteBufs.copy(buf));
            }
        }
    }

    /**
     * Sends the cancel packet to every player in the world.
     */
    public static void broadcastTelegraphCancel(class_3218 world, long id) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeLong(id);

        for (final var player : world.method_18456()) {
            // Cancels go to every player regardless of distance, so a player who has moved away
            // since the spawn still receives the removal.
            ServerPlayNetworking.send(player, TELEGRAPH_CANCEL_PACKET_ID, PacketByteBufs.copy(buf));
        }
    }
}
