/*
 * Handles the trash packet on the server, which empties either the player's cursor stack or one
 * slot of the open screen handler. The packet starts with a varint action code:
 * ACTION_DELETE_CURSOR carries nothing more, while ACTION_DELETE_SLOT is followed by a varint slot
 * id. Any other action value is read and then ignored. The client-only send methods pass straight
 * to TrashClientNetwork, which writes the same layout.
 */
package net.dalsavik.trash;

import net.dalsavik.trash.client.TrashClientNetwork;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class TrashNetwork {
    public static final class_2960 TRASH_PACKET_ID = new class_2960("dalsavik", "trash_item");

    public static final int ACTION_DELETE_CURSOR = 1;
    public static final int ACTION_DELETE_SLOT = 3;

    public static void initialize() {
        // The action is read first, and it alone decides whether a second varint is read, so the
        // field order must match what the client writes.
        ServerPlayNetworking.registerGlobalReceiver(TRASH_PACKET_ID, (server, player, handler, buf, responseSender) -> {
            int action = buf.method_10816();
            if (action == ACTION_DELETE_CURSOR) {
                // World changes are queued with server.execute rather than done in the receiver,
                // because the receiver does not run on the server thread.
                server.execute(() -> {
                    if (player.field_7512 != null) {
                        player.field_7512.method_34254(class_1799.field_8037);
                        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15075, class_3419.field_15248, 0.8F, 1.4F);
                    }
                });
            } else if (action == ACTION_DELETE_SLOT) {
                // The slot id is read before the task is queued, so the task captures a plain int
                // instead of the buffer.
                int slotId = buf.method_10816();
                server.execute(() -> {
                    // The slot id comes from the client, so it is checked against the handler's
                    // slot list first. For example, with 46 slots, -1 or 46 is dropped silently.
                    if (player.field_7512 != null && slotId >= 0 && slotId < player.field_7512.field_7761.size()) {
                        class_1735 slot = player.field_7512.method_7611(slotId);
                        // The slot must also pass method_7674 for this player, so a slot that
                        // refuses the player is left unchanged.
                        if (slot != null && slot.method_7674(player)) {
                            slot.method_48931(class_1799.field_8037);
                            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15075, class_3419.field_15248, 0.8F, 1.4F);
                        }
                    }
                });
            }
        });
    }

    @Environment(EnvType.CLIENT)
    public static void sendDeleteCursor() {
        TrashClientNetwork.sendDeleteCursor();
    }

    @Environment(EnvType.CLIENT)
    public static void sendDeleteSlot(int slotId) {
        TrashClientNetwork.sendDeleteSlot(slotId);
    }
}
