/*
 * Carries the server side of two features over custom packets: tutorial progress flags and editing
 * of holographic text emitters. A client sends an action string, and handleAction runs it on the
 * server thread to add a player tag, with one-time feedback for some actions. For emitters,
 * openHoloGui writes the block entity's current settings to the client. The client sends edits
 * back in the same layout, built by createUpdateHoloPacket: position, line count, lines, height,
 * scale, theme, then five flags. The update receiver reads, bounds-checks and applies them, so all
 * three must keep that field order.
 */
package net.dalsavik.tutorial.network;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.tutorial.block.HoloTextEmitterBlock;
import net.dalsavik.tutorial.block.entity.HoloTextEmitterBlockEntity;
import net.dalsavik.tutorial.item.HoloTextProjectorItem;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class TutorialNetwork {

    /**
     * Channel identifiers; client and server must register and send on the same ones for packets
     * to match.
     */
    public static final class_2960 C2S_TUTORIAL_ACTION = new class_2960("dalsavik", "tutorial_action");
    public static final class_2960 S2C_OPEN_HOLO_GUI = new class_2960("dalsavik", "open_holo_gui");
    public static final class_2960 C2S_UPDATE_HOLO_TEXT = new class_2960("dalsavik", "update_holo_text");

    /**
     * Matched case-insensitively in handleAction, so "map_opened" is accepted too.
     */
    public static final String ACTION_MAP_OPENED = "MAP_OPENED";
    public static final String ACTION_INVENTORY_OPENED = "INVENTORY_OPENED";
    public static final String ACTION_CROUCHED = "CROUCHED";

    /**
     * Must run once during server setup, before any client sends on these channels.
     */
    public static void registerServerReceivers() {
        ServerPlayNetworking.registerGlobalReceiver(C2S_TUTORIAL_ACTION, (server, player, handler, buf, responseSender) -> {
            String action = buf.method_10800(64);
            // Reading stays on the network thread; the handling, which changes player tags and
            // sends messages, is deferred to the server thread.
            server.execute(() -> handleAction(player, action));
        });

        ServerPlayNetworking.registerGlobalReceiver(C2S_UPDATE_HOLO_TEXT, (server, player, handler, buf, responseSender) -> {
            class_2338 pos = buf.method_10811();
            int lineCount = buf.method_10816();
            // The count is checked before allocating or reading lines: a claimed 1000 lines, or a
            // negative count, drops the whole packet.
            if (lineCount < 0 || lineCount > 32) return;

            List<String> lines = new ArrayList<>(lineCount);
            for (int i = 0; i < lineCount; i++) {
                lines.add(buf.method_10800(128));
            }
            
            // Clamped rather than rejected: a sent height of 20.0 becomes 16.0, and a scale of 0.0
            // becomes 0.005 (the emitter's own range).
            float height = Math.max(-16.0f, Math.min(16.0f, buf.readFloat()));
            float scale = Math.max(0.005f, Math.min(0.04f, buf.readFloat()));
            // Every field is read here, before the hand-off, so the deferred task only captures
            // plain values and never touches the buffer.
            int theme = buf.method_10816();
            boolean beams = buf.readBoolean();
            boolean rings = buf.readBoolean();
            boolean brackets = buf.readBoolean();
            boolean glass = buf.readBoolean();
            boolean baseVisible = buf.readBoolean();

            server.execute(() -> {
                if (player != null && player.method_37908() != null) {
                    // Edits are accepted from permission level 2, creative mode, or a player
                    // holding a HoloTextProjectorItem in either checked hand; anyone else is
                    // ignored without a reply.
                    boolean hasCreativeOrCheats = player.method_5687(2) || player.method_7337() ||
                            player.method_6047().method_7909() instanceof HoloTextProjectorItem ||
                            player.method_6079().method_7909() instanceof HoloTextProjectorItem;
                    if (!hasCreativeOrCheats) return;

                    // Squared distance to the block centre, so the limit is 10 blocks: 9 blocks
                    // away gives 81 and passes, 11 gives 121 and is dropped.
                    if (player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) < 100.0) {
                        class_2586 be = player.method_37908().method_8321(pos);
                        // A position holding any other block entity, or none, makes the edit a
                        // silent no-op.
                        if (be instanceof HoloTextEmitterBlockEntity holo) {
                            holo.setLines(lines);
                            holo.setHeightOffset(height);
                            holo.setScale(scale);
                            holo.setColorTheme(theme);
                            holo.setShowBeams(beams);
                            holo.setShowRings(rings);
                            holo.setShowBrackets(brackets);
                            holo.setShowGlass(glass);
                            holo.setBaseVisible(baseVisible);
                            
                            // Update blockstate
                            class_2680 state = player.method_37908().method_8320(pos);
                            // Guarded by the property check so a different block at this position
                            // isn't given a property it lacks; flag 3 notifies neighbours and
                            // clients.
                            if (state.method_28498(HoloTextEmitterBlock.BASE_VISIBLE)) {
                                player.method_37908().method_8652(pos, state.method_11657(HoloTextEmitterBlock.BASE_VISIBLE, baseVisible), 3);
                            }
                            
                            // Called once after every setter and the block state change, so one
                            // sync carries the complete new settings.
                            holo.markDirtyAndSync();

                            player.method_37908().method_8396(null, pos, class_3417.field_23116, class_3419.field_15245, 0.8f, 1.8f);
                            player.method_7353(class_2561.method_43470("§b✦ [Holo Projector] Hologram parameters synchronized!"), true);
                        }
                    }
                }
            });
        });
    }

    /**
     * Server-side; nothing is sent unless an emitter exists at pos, and null lines go out as empty
     * strings so the client reads a string for every counted line.
     */
    public static void openHoloGui(class_3222 player, class_2338 pos) {
        if (player == null || pos == null || player.method_37908() == null) return;
        class_2586 be = player.method_37908().method_8321(pos);
        if (be instanceof HoloTextEmitterBlockEntity holo) {
            class_2540 buf = new class_2540(Unpooled.buffer());
            buf.method_10807(pos);
            buf.method_10804(holo.getLines().size());
            for (String line : holo.getLines()) {
                buf.method_10814(line != null ? line : "");
            }
            buf.writeFloat(holo.getHeightOffset());
            buf.writeFloat(holo.getScale());
            buf.method_10804(holo.getColorTheme());
            buf.writeBoolean(holo.isShowBeams());
            buf.writeBoolean(holo.isShowRings());
            buf.writeBoolean(holo.isShowBrackets());
            buf.writeBoolean(holo.isShowGlass());
            buf.writeBoolean(holo.isBaseVisible());

            ServerPlayNetworking.send(player, S2C_OPEN_HOLO_GUI, buf);
        }
    }

    /**
     * Client-side builder whose write order must mirror the C2S_UPDATE_HOLO_TEXT reader; lines
     * must be non-null, and more than 32 entries get the packet dropped by the server.
     */
    public static class_2540 createUpdateHoloPacket(class_2338 pos, List<String> lines, float height, float scale, int theme, boolean beams, boolean rings, boolean brackets, boolean glass, boolean baseVisible) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10807(pos);
        buf.method_10804(lines.size());
        for (String line : lines) {
            buf.method_10814(line != null ? line : "");
        }
        buf.writeFloat(height);
        buf.writeFloat(scale);
        buf.method_10804(theme);
        buf.writeBoolean(beams);
        buf.writeBoolean(rings);
        buf.writeBoolean(brackets);
        buf.writeBoolean(glass);
        buf.writeBoolean(baseVisible);
        return buf;
    }

    /**
     * Unknown or null actions match no branch and are ignored, since equalsIgnoreCase(null)
     * returns false.
     */
    public static void handleAction(class_3222 player, String action) {
        if (ACTION_MAP_OPENED.equalsIgnoreCase(action)) {
            // The tag doubles as a once-only guard: the message and sound play only on the first
            // map opening per player.
            if (!player.method_5752().contains("dalsavik.tutorial.map_used")) {
                player.method_5780("dalsavik.tutorial.map_used");
                player.method_7353(class_2561.method_43470("§6✦ [Tutorial] Navigational Map Synchronized! Security airlock clearance granted."), true);
                player.method_17356(class_3417.field_14622.comp_349(), class_3419.field_15248, 0.9f, 1.6f);
            }
        } else if (ACTION_INVENTORY_OPENED.equalsIgnoreCase(action)) {
            if (!player.method_5752().contains("dalsavik.tutorial.inventory_opened")) {
                player.method_5780("dalsavik.tutorial.inventory_opened");
                player.method_7353(class_2561.method_43470("§6✦ [Tutorial] Survival Inventory Verified! Clearance updated."), true);
                player.method_17356(class_3417.field_14725.comp_349(), class_3419.field_15248, 0.8f, 1.4f);
            }
        } else if (ACTION_CROUCHED.equalsIgnoreCase(action)) {
            // Unlike the other branches, there is no tag check and no feedback here.
            player.method_5780("dalsavik.tutorial.crouched");
        }
    }

    /**
     * Counterpart of the C2S_TUTORIAL_ACTION receiver, whose read allows at most 64 characters.
     */
    public static class_2540 createActionPacket(String action) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10814(action);
        return buf;
    }
}
