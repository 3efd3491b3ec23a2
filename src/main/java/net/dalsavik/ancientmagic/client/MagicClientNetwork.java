package net.dalsavik.ancientmagic.client;

import net.dalsavik.ancientmagic.network.MagicNetwork;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1799;
import net.minecraft.class_2540;

/**
 * Client-to-server communication dispatcher for Ancient Magic.
 */
@Environment(EnvType.CLIENT)
public class MagicClientNetwork {
    /**
     * Sends a request to cast the spell in the given slot.
     */
    public static void sendCastSpell(int slot) {
        // Payload is one int slot; the server receiver must read the same layout.
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(slot);
        ClientPlayNetworking.send(MagicNetwork.CAST_SPELL_PACKET_ID, buf);
    }

    /**
     * Sends a transform toggle request for the given slot to the server.
     */
    public static void sendToggleTransform(int slot) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(slot);
        ClientPlayNetworking.send(MagicNetwork.TOGGLE_TRANSFORM_PACKET_ID, buf);
    }

    /**
     * Sends the item stack assigned to a spell slot to the server.
     */
    public static void sendSetSpellSlot(int slot, class_1799 stack) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(slot);
        // A null stack is sent as field_8037, so the payload is always an int followed by a stack.
        buf.method_10793(stack != null ? stack : class_1799.field_8037);
        ClientPlayNetworking.send(MagicNetwork.SET_SPELL_SLOT_PACKET_ID, buf);
    }
}
