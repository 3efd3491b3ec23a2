/*
 * Builds and sends trash packets from the client as a varint action code followed, for slot
 * deletes only, by a varint slot id. This matches the order in which TrashNetwork reads them.
 */
package net.dalsavik.trash.client;

import net.dalsavik.trash.TrashNetwork;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;

@Environment(EnvType.CLIENT)
public class TrashClientNetwork {
    public static void sendDeleteCursor() {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10804(TrashNetwork.ACTION_DELETE_CURSOR);
        ClientPlayNetworking.send(TrashNetwork.TRASH_PACKET_ID, buf);
    }

    public static void sendDeleteSlot(int slotId) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10804(TrashNetwork.ACTION_DELETE_SLOT);
        // Written after the action code, because the server reads this value only once it has seen
        // ACTION_DELETE_SLOT.
        buf.method_10804(slotId);
        ClientPlayNetworking.send(TrashNetwork.TRASH_PACKET_ID, buf);
    }
}
