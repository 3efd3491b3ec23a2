/*
 * Sends floating damage and text popups from the server to players near a point, and registers the
 * client-side receivers that turn those packets into on-screen popups. The server half writes a
 * fixed field order into a packet buffer, and the client half reads it back in that same order, so
 * the two must change together. Every damage overload ends in the four-colour-argument version,
 * which holds the validation, buffer building and distance filter. Position and amount values that
 * are not finite are dropped on both sides.
 */
package net.dalsavik.cosmicrpg.network;

import net.dalsavik.core.combat.ActiveSpellDamageContext;
import net.dalsavik.cosmicrpg.client.FloatingDamageEngine;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class CosmicRpgNetwork {

    public static final class_2960 DAMAGE_POPUP_PACKET_ID = new class_2960("dalsavik_rpg", "damage_popup");
    public static final class_2960 TEXT_POPUP_PACKET_ID = new class_2960("dalsavik_rpg", "text_popup");

    /**
     * Sends a floating damage popup to all nearby players.
     *
     * @param world The server world where the damage occurred.
     * @param x     The precise X coordinate.
     * @param y     The precise Y coordinate.
     * @param z     The precise Z coordinate.
     * @param damageAmount The numeric amount of damage dealt.
     * @param isCrit       Whether the damage was a critical hit.
     */
    public static void sendDamagePopup(class_3218 world, double x, double y, double z,
                                       float damageAmount, boolean isCrit) {
        // The spell context colour is used when present; otherwise -1 is passed, meaning no
        // explicit colour.
        Integer contextRgb = ActiveSpellDamageContext.getRgb();
        sendDamagePopup(world, x, y, z, damageAmount, isCrit,
                isCrit ? class_124.field_1065 : class_124.field_1068,
                contextRgb != null ? contextRgb : -1);
    }

    /**
     * Extended overload: allows callers to supply a specific formatting colour for the damage number.
     */
    public static void sendDamagePopup(class_3218 world, double x, double y, double z,
                                       float damageAmount, boolean isCrit,
                                       class_124 formatting) {
        Integer contextRgb = ActiveSpellDamageContext.getRgb();
        sendDamagePopup(world, x, y, z, damageAmount, isCrit, formatting, contextRgb != null ? contextRgb : -1);
    }

    public static void sendDamagePopup(class_3218 world, double x, double y, double z,
                                       float damageAmount, boolean isCrit, int colorRgb) {
        sendDamagePopup(world, x, y, z, damageAmount, isCrit,
                isCrit ? class_124.field_1065 : class_124.field_1068, colorRgb);
    }

    public static void sendDamagePopup(class_3218 world, double x, double y, double z,
                                       float damageAmount, boolean isCrit,
                                       class_124 formatting, int colorRgb) {
        // Rejecting NaN or infinite values here means no packet is built or sent for them.
        if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z) || !Float.isFinite(damageAmount)) return;
        // -1 means no explicit colour: fall back to the active spell's colour, if any.
        if (colorRgb == -1) {
            Integer tlRgb = ActiveSpellDamageContext.getRgb();
            if (tlRgb != null) colorRgb = tlRgb;
        }
        // Layout: three doubles (24 bytes), a float (4), a boolean (1), then the format index and
        // RGB ints; the client's 29-byte minimum covers the first five fields.
        class_2540 data = PacketByteBufs.create();
        data.writeDouble(x);
        data.writeDouble(y);
        data.writeDouble(z);
        data.writeFloat(damageAmount);
        data.writeBoolean(isCrit);
        // A null formatting falls back to a fixed index chosen by isCrit, so the client always
        // receives a non-negative index from this path.
        int formatOrdinal = formatting != null ? formatting.method_536() : (isCrit ? 14 : 15);
        data.writeInt(formatOrdinal);
        data.writeInt(colorRgb);

        // Sync distance: 36 blocks (36^2 = 1296)
        for (class_3222 player : world.method_18456()) {
            double dx = player.method_23317() - x;
            double dy = player.method_23318() - y;
            double dz = player.method_23321() - z;
            // Squared distance avoids a square root; a player 30 blocks away gives 900, which is
            // within 1296 and receives the popup, while one 40 blocks away gives 1600 and does
            // not.
            double distSq = dx * dx + dy * dy + dz * dz;

            if (distSq <= 1296.0) {
                // Each send gets its own copy of the buffer rather than the shared one.
                ServerPlayNetworking.send(player, DAMAGE_POPUP_PACKET_ID, PacketByteBufs.copy(data));
            }
        }
    }

    /**
     * Sends a custom text element (e.g. status effect types) as a floating popup to nearby players.
     */
    public static void sendTextPopup(class_3218 world, double x, double y, double z,
                                      String text, class_124 formatting) {
        // A null text ends the call before any packet is built.
        if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z) || text == null) return;
        class_2540 data = PacketByteBufs.create();
        data.writeDouble(x);
        data.writeDouble(y);
        data.writeDouble(z);
        data.method_10814(text);
        // A null formatting falls back to the fixed index 11.
        int formatOrdinal = formatting != null ? formatting.method_536() : 11;
        data.writeInt(formatOrdinal);

        for (class_3222 player : world.method_18456()) {
            double dx = player.method_23317() - x;
            double dy = player.method_23318() - y;
            double dz = player.method_23321() - z;
            double distSq = dx * dx + dy * dy + dz * dz;

            if (distSq <= 1296.0) {
                ServerPlayNetworking.send(player, TEXT_POPUP_PACKET_ID, PacketByteBufs.copy(data));
            }
        }
    }

    /**
     * Client-only; must run on the client before any popup packets arrive, or they have no
     * receiver.
     */
    @Environment(EnvType.CLIENT)
    public static void registerClientPackets() {
        ClientPlayNetworking.registerGlobalReceiver(DAMAGE_POPUP_PACKET_ID, (client, handler, buf, responseSender) -> {
            // 29 is the byte count of the three doubles, the float and the boolean; shorter
            // buffers are ignored.
            if (buf.readableBytes() < 29) return;
            double x = buf.readDouble();
            double y = buf.readDouble();
            double z = buf.readDouble();
            float amount = buf.readFloat();
            boolean isCrit = buf.readBoolean();
            // If the trailing ints are absent, both become -1 instead of failing the read.
            int colorIdx = buf.readableBytes() >= 4 ? buf.readInt() : -1;
            int colorRgb = buf.readableBytes() >= 4 ? buf.readInt() : -1;

            // A negative index picks the same crit or non-crit default that the server's overloads
            // use.
            class_124 fmt = colorIdx >= 0
                    ? class_124.method_534(colorIdx)
                    : (isCrit ? class_124.field_1065 : class_124.field_1068);

            if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z) || !Float.isFinite(amount)) return;

            // Spawning is handed to the client's main thread through execute instead of running
            // inside the receiver.
            client.execute(() -> {
                FloatingDamageEngine.spawnDamagePopup(x, y, z, amount, isCrit, fmt, colorRgb);
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(TEXT_POPUP_PACKET_ID, (client, handler, buf, responseSender) -> {
            // 28 is three 8-byte doubles plus the 4-byte index; the string's own bytes are not
            // counted in this check.
            if (buf.readableBytes() < 28) return;
            double x = buf.readDouble();
            double y = buf.readDouble();
            double z = buf.readDouble();
            String text = buf.method_19772();
            int colorIdx = buf.readInt();

            // Unlike the damage receiver, the index is resolved here with no check for a negative
            // value.
            class_124 fmt = class_124.method_534(colorIdx);

            if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z) || text == null) return;

            client.execute(() -> {
                FloatingDamageEngine.spawnTextPopup(x, y, z, text, fmt);
            });
        });
    }
}
