// Stand-in for Fabric API (client networking v1): ClientPlayNetworking, client receivers by channel and sending to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.impl.StandInSession;
import net.fabricmc.fabric.impl.networking.InProcessNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    /** False, and nothing changes, when the channel already has a receiver. */
    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return InProcessNetworking.CLIENT_RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_2960 channel, class_2540 buf) {
        InProcessNetworking.sendToServer(channel, buf);
    }

    /** True when the client is connected and the server has a receiver on the channel. */
    public static boolean canSend(class_2960 channel) {
        return StandInSession.player != null && InProcessNetworking.SERVER_RECEIVERS.containsKey(channel);
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
