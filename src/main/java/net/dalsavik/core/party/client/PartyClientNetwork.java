/*
 * Holds the client's copy of its party members, replaced wholesale by each party sync packet and
 * reset on disconnect. Packets are decoded on the receiving thread, and only the assignment runs
 * on the client thread. The field is volatile and always holds an unmodifiable list, so readers
 * get a whole snapshot without locking.
 */
package net.dalsavik.core.party.client;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.core.party.PartyManager;
import net.dalsavik.core.party.PartyMemberData;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/** The client's view of its party: the other members as the server last sent them. */
@Environment(EnvType.CLIENT)
public final class PartyClientNetwork {
    private static volatile List<PartyMemberData> members = List.of();

    private PartyClientNetwork() {
    }

    /** Called from the core client entry point. */
    public static void initialize() {
        ClientPlayNetworking.registerGlobalReceiver(PartyManager.PARTY_SYNC_PACKET_ID, (client, handler, buf, responseSender) -> {
            // A count of zero, as sent on leave or disband, clears the view.
            int count = buf.method_10816();
            List<PartyMemberData> received = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                received.add(PartyMemberData.read(buf));
            }
            // List.copyOf makes the snapshot unmodifiable, so callers of getCurrentPartyMembers
            // cannot change the shared list.
            client.execute(() -> members = List.copyOf(received));
        });
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> members = List.of());
    }

    /** The other members of the local player's party; empty when not in one. */
    public static List<PartyMemberData> getCurrentPartyMembers() {
        return members;
    }
}
