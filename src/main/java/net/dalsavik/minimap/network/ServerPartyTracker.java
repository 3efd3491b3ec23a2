/*
 * Runs on the server. It relays waypoints shared by one client to other players, and on every
 * tenth tick sends each player a list of their peers' positions and stats. Peers are players whose
 * team object is the same. A player without a team gets everyone when at most eight are online and
 * nobody otherwise. registerServerReceivers must be called once at setup and onServerTick on every
 * tick, because the counter is the only schedule.
 */
package net.dalsavik.minimap.network;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_270;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class ServerPartyTracker {
    /**
     * Counts onServerTick calls, so only every tenth call builds and sends packets.
     */
    private static int tickCounter = 0;

    public static void registerServerReceivers() {
        ServerPlayNetworking.registerGlobalReceiver(MinimapNetwork.C2S_WAYPOINT_SHARE, (server, player, handler, buf, responseSender) -> {
            // Fields are read in the order the sharing client must write them: name, x, y, z,
            // dimension, colour, icon name; changing the order on either side breaks the other.
            String name = buf.method_19772();
            int x = buf.readInt();
            int y = buf.readInt();
            int z = buf.readInt();
            String dim = buf.method_19772();
            int colorArgb = buf.readInt();
            String iconName = buf.method_19772();

            // The fields are read from the buffer immediately, and building and sending are handed
            // to the server's executor.
            server.execute(() -> {
                // The relayed packet puts the sender's name in front of the received fields, so
                // receivers read sender, name, x, y, z, dimension, colour, icon.
                class_2540 out = PacketByteBufs.create();
                out.method_10814(player.method_5477().getString());
                out.method_10814(name);
                out.writeInt(x);
                out.writeInt(y);
                out.writeInt(z);
                out.method_10814(dim);
                out.writeInt(colorArgb);
                out.method_10814(iconName);

                class_270 playerTeam = player.method_5781();
                for (class_3222 target : server.method_3760().method_14571()) {
                    // Send to party members or everyone if no team is assigned
                    if (target == player) {
                        continue;
                    }
                    // Teams are compared by reference. With no team on the sender, every other
                    // online player receives the packet plus a chat line naming the sender, the
                    // waypoint and its coordinates.
                    if (playerTeam == null || target.method_5781() == playerTeam) {
                        ServerPlayNetworking.send(target, MinimapNetwork.S2C_WAYPOINT_RECEIVE, out);
                        target.method_7353(class_2561.method_43470("✦ " + player.method_5477().getString() + " shared waypoint: ").method_27692(class_124.field_1065)
                                .method_10852(class_2561.method_43470("[" + name + "] (" + x + ", " + y + ", " + z + ")").method_27692(class_124.field_1075)), false);
                    }
                }
            });
        });
    }

    public static void onServerTick(MinecraftServer server) {
        tickCounter++;
        if (tickCounter % 10 != 0) return; // Send updates every 10 ticks (~2 times a second)

        List<class_3222> players = server.method_3760().method_14571();
        // A lone player has no peers, so nothing is sent.
        if (players.size() <= 1) return;

        for (class_3222 recipient : players) {
            class_270 recipientTeam = recipient.method_5781();
            List<class_3222> peers = new ArrayList<>();

            for (class_3222 peer : players) {
                if (peer == recipient) continue;
                
                // A recipient on a team sees only teammates, however many players are online.
                if (recipientTeam != null) {
                    if (peer.method_5781() == recipientTeam) {
                        peers.add(peer);
                    }
                } else {
                    // Without a team, servers with up to 8 players share everyone's position
                    if (players.size() <= 8) {
                        peers.add(peer);
                    }
                }
            }

            // Recipients with no peers, such as teamless players on a server of nine or more, get
            // no packet.
            if (peers.isEmpty()) continue;

            // Layout: a var-int count, then per peer its UUID, name, three doubles of position,
            // three floats, a var-int, the dimension id string and the fixed booleans false and
            // true; the receiver must read in exactly this order.
            class_2540 buf = PacketByteBufs.create();
            buf.method_10804(peers.size());
            for (class_3222 p : peers) {
                buf.method_10797(p.method_5667());
                buf.method_10814(p.method_5477().getString());
                buf.writeDouble(p.method_23317());
                buf.writeDouble(p.method_23318());
                buf.writeDouble(p.method_23321());
                buf.writeFloat(p.method_36454());
                buf.writeFloat(p.method_6032());
                buf.writeFloat(p.method_6063());
                buf.method_10804(p.field_7520);
                buf.method_10814(p.method_37908().method_27983().method_29177().toString());
                buf.writeBoolean(false);
                buf.writeBoolean(true);
            }
            ServerPlayNetworking.send(recipient, MinimapNetwork.S2C_PARTY_TRACKER_SYNC, buf);
        }
    }
}
