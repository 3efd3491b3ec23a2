// Stand-in for Fabric API (impl): InProcessNetworking, hands each payload to the receiver registered under its identifier on the other side, in this process.
package net.fabricmc.fabric.impl.networking;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.StandInSession;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class InProcessNetworking {
    private static final Logger LOGGER = LoggerFactory.getLogger("fabric-networking");

    /** Receivers on the server side, by channel. */
    public static final Map<class_2960, ServerPlayNetworking.PlayChannelHandler> SERVER_RECEIVERS = new ConcurrentHashMap<>();
    /** Receivers on the client side, by channel. */
    public static final Map<class_2960, ClientPlayNetworking.PlayChannelHandler> CLIENT_RECEIVERS = new ConcurrentHashMap<>();

    /** What the client side answers with: each packet goes to the server. */
    public static final PacketSender TO_SERVER = InProcessNetworking::sendToServer;

    private InProcessNetworking() {
    }

    /** What the server side answers a player with: each packet goes to that player's client. */
    public static PacketSender toClient(class_3222 player) {
        return (channel, buf) -> sendToClient(player, channel, buf);
    }

    public static void sendToServer(class_2960 channel, class_2540 buf) {
        ServerPlayNetworking.PlayChannelHandler receiver = SERVER_RECEIVERS.get(channel);
        if (receiver == null) {
            LOGGER.info("Dropped packet {} to the server: no receiver registered", channel);
            return;
        }
        MinecraftServer server = StandInSession.server;
        class_3222 player = StandInSession.player;
        if (server == null || player == null) {
            LOGGER.info("Dropped packet {} to the server: no player connected", channel);
            return;
        }
        // The receiver runs inside this call, on the sender's thread; in Fabric API it runs later,
        // on the receiving side's network thread.
        receiver.receive(server, player, player.field_13987, copy(buf), toClient(player));
    }

    public static void sendToClient(class_3222 player, class_2960 channel, class_2540 buf) {
        ClientPlayNetworking.PlayChannelHandler receiver = CLIENT_RECEIVERS.get(channel);
        if (receiver == null) {
            LOGGER.info("Dropped packet {} to the client: no receiver registered", channel);
            return;
        }
        class_310 client = StandInSession.client;
        // Only the one connected player has a client in this process (its uuid: a respawn makes a new player object).
        if (client == null || StandInSession.player == null || !player.method_5667().equals(StandInSession.player.method_5667())) {
            return;
        }
        receiver.receive(client, client.method_1562(), copy(buf), TO_SERVER);
    }

    /** The bytes that travel: the readable part of the sender's buffer, which stays as it was. */
    public static class_2540 copy(class_2540 buf) {
        return new class_2540(buf.copy());
    }
}
