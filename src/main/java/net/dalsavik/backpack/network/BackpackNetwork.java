/*
 * Carries backpack actions between client and server over three channel ids. initializeServer
 * registers receivers for the open and action channels. The client-only send helpers build buffers
 * in the layout those receivers read: an int action code, then an optional int, then an optional
 * stack. Received work is queued with server.execute and applied to the player's open
 * BackpackScreenHandler. sendSyncWornPacket runs on the server side and writes a UUID followed by
 * a stack for one recipient player.
 */
package net.dalsavik.backpack.network;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.dalsavik.backpack.screen.BackpackScreenHandler;
import net.dalsavik.backpack.slot.BackpackSlotManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class BackpackNetwork {

    public static final class_2960 PACKET_OPEN_KEY = new class_2960("dalsavik_backpack", "open_backpack");
    public static final class_2960 PACKET_ACTION = new class_2960("dalsavik_backpack", "action");

    public static final class_2960 PACKET_SYNC_WORN = new class_2960("dalsavik_backpack", "sync_worn");

    /**
     * Action codes travel as the first int of a PACKET_ACTION buffer and select a case in the
     * server switch, so the sender and the receiver must use the same numbers.
     */
    public static final int ACTION_SORT = 0;
    public static final int ACTION_QUICK_DEPOSIT = 1;
    public static final int ACTION_TOGGLE_MAGNET = 2;
    public static final int ACTION_SET_TAB = 3;
    public static final int ACTION_TOGGLE_VOID = 4;
    public static final int ACTION_CLEAR_VOID = 5;
    public static final int ACTION_SET_VOID_SLOT = 6;

    public static void initializeServer() {
        ServerPlayNetworking.registerGlobalReceiver(PACKET_OPEN_KEY, (server, player, handler, buf, responseSender) -> {
            server.execute(() -> {
                BackpackSlotManager.openEquippedBackpack(player);
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(PACKET_ACTION, (server, player, handler, buf, responseSender) -> {
            int actionId = buf.readInt();
            // Optional fields fall back to defaults when the buffer runs out.
            // sendActionPacket(ACTION_SORT) writes only the code, so extraInt is 0 and extraStack
            // is field_8037, while sendSetTabPacket adds the tab, so only the stack defaults.
            // Every field is read here, before the task is queued, so the task captures only
            // decoded values.
            int extraInt = buf.isReadable() ? buf.readInt() : 0;
            class_1799 extraStack = buf.isReadable() ? buf.method_10819() : class_1799.field_8037;
            server.execute(() -> {
                class_1703 screenHandler = player.field_7512;
                // The action applies to whatever screen the player has open when the task runs,
                // and if that is not a backpack screen the packet is dropped.
                if (!(screenHandler instanceof BackpackScreenHandler)) return;
                BackpackScreenHandler bHandler = (BackpackScreenHandler) screenHandler;

                // A code with no case, such as a negative or unknown value, does nothing.
                switch (actionId) {
                    case ACTION_SORT:
                        bHandler.sort();
                        break;
                    case ACTION_QUICK_DEPOSIT:
                        bHandler.quickDeposit(player);
                        break;
                    case ACTION_TOGGLE_MAGNET:
                        bHandler.toggleMagnet();
                        break;
                    case ACTION_SET_TAB:
                        bHandler.setActiveTab(extraInt);
                        break;
                    case ACTION_TOGGLE_VOID:
                        bHandler.toggleVoid();
                        break;
                    case ACTION_CLEAR_VOID:
                        bHandler.clearVoidFilter();
                        break;
                    case ACTION_SET_VOID_SLOT:
                        bHandler.setVoidFilterSlot(extraInt, extraStack);
                        break;
                }
            });
        });
    }

    @Environment(EnvType.CLIENT)
    public static void sendOpenKeyPacket() {
        class_2540 buf = new class_2540(Unpooled.buffer());
        ClientPlayNetworking.send(PACKET_OPEN_KEY, buf);
    }

    @Environment(EnvType.CLIENT)
    public static void sendActionPacket(int actionId) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.writeInt(actionId);
        ClientPlayNetworking.send(PACKET_ACTION, buf);
    }

    @Environment(EnvType.CLIENT)
    public static void sendSetTabPacket(int tab) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.writeInt(ACTION_SET_TAB);
        buf.writeInt(tab);
        ClientPlayNetworking.send(PACKET_ACTION, buf);
    }

    @Environment(EnvType.CLIENT)
    public static void sendSetVoidSlotPacket(int slot, class_1799 stack) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.writeInt(ACTION_SET_VOID_SLOT);
        buf.writeInt(slot);
        // A null stack is written as field_8037, so the receiver always finds a stack after the
        // slot number.
        buf.method_10793(stack != null ? stack : class_1799.field_8037);
        ClientPlayNetworking.send(PACKET_ACTION, buf);
    }

    public static void sendSyncWornPacket(class_3222 responseTarget, UUID playerUuid, class_1799 stack) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        // playerUuid names the player whose worn stack is described, and that player need not be
        // responseTarget, the player who receives the packet.
        buf.method_10797(playerUuid);
        buf.method_10793(stack != null ? stack : class_1799.field_8037);
        ServerPlayNetworking.send(responseTarget, PACKET_SYNC_WORN, buf);
    }
}
