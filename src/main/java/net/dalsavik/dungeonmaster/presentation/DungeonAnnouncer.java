/*
 * Builds styled dungeon messages and sends them to players: a server-wide chat line prefixed with
 * the AI name from DynamicBalanceEngine, a floating popup above one player, and a patch
 * announcement. The announcement pairs a per-player sound and packet with one server-wide chat
 * banner. The methods keep no state and don't call each other, so each call builds its text anew.
 */
package net.dalsavik.dungeonmaster.presentation;

import net.dalsavik.core.combat.FloatingTextAPI;
import net.dalsavik.dungeonmaster.balance.DynamicBalanceEngine;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5904;
import net.minecraft.server.MinecraftServer;

public class DungeonAnnouncer {

    /**
     * The name is fetched on every call, so a rename appears on the next message. Prefix and body
     * are separate styled siblings under an empty root, so each keeps its own formatting.
     */
    public static void broadcastDungeonMasterMessage(MinecraftServer server, String message) {
        String aiName = DynamicBalanceEngine.getDungeonAiName();
        class_2561 chatMsg = class_2561.method_43473()
                .method_10852(class_2561.method_43470("[" + aiName + "]: ")
                        .method_27695(class_124.field_1076, class_124.field_1067))
                .method_10852(class_2561.method_43470(message)
                        .method_27692(class_124.field_1068));

        // One call sends the line to every player on the server's player list.
        server.method_3760().method_43514(chatMsg, false);
    }

    /**
     * The popup sits 2.5 blocks above the player's position in that player's world, always in the
     * same color.
     */
    public static void showFloatingDungeonAlert(class_3222 player, String alertText) {
        // Popup text above the player's head
        FloatingTextAPI.sendTextPopup(
                player.method_51469(),
                player.method_23317(),
                player.method_23318() + 2.5,
                player.method_23321(),
                alertText,
                class_124.field_1065
        );
    }

    /**
     * week appears as the cycle number in the per-player text, and durationMinutes chooses how the
     * duration is worded.
     */
    public static void broadcastPatchApplied(MinecraftServer server, String theme, String funnyAnnouncement, int week, int durationMinutes) {
        // Play a sound and show a title to every player
        for (class_3222 player : server.method_3760().method_14571()) {
            // The sound is played at each player's own position in their own world, so players in
            // different dimensions still hear it.
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15195, class_3419.field_15250, 1.0f, 0.8f);
            // This text goes to each player's connection as a packet, apart from the chat banner
            // sent below.
            player.field_13987.method_14364(new class_5904(
                    class_2561.method_43470("AI PATCH APPLIED: CYCLE " + week)
                            .method_27695(class_124.field_1079, class_124.field_1067)
            ));
        }

        // Duration string: minutes below one hour, otherwise hours and days
        String durationStr;
        // Below 60 the minutes are shown as given, zero or negative included. Otherwise hours are
        // whole, by integer division, and days have one decimal in the default locale: 90 gives "1
        // Hours (0.1 Days)" and 2880 gives "48 Hours (2.0 Days)".
        if (durationMinutes < 60) {
            durationStr = durationMinutes + " Minutes (Rapid Test Cycle)\n";
        } else {
            int durationHours = durationMinutes / 60;
            durationStr = durationHours + " Hours (" + String.format("%.1f", durationMinutes / 1440.0) + " Days)\n";
        }

        // Segments are appended in display order, each styled on its own and ending in a newline,
        // so the banner arrives as one chat message.
        class_2561 announcement = class_2561.method_43473()
                .method_10852(class_2561.method_43470("\n\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557\n").method_27692(class_124.field_1079))
                .method_10852(class_2561.method_43470("  ★ THE WORLD DUNGEON AI HAS APPLIED A NEW BALANCE PATCH! ★\n").method_27695(class_124.field_1065, class_124.field_1067))
                .method_10852(class_2561.method_43470("  Floor Theme: ").method_27695(class_124.field_1054, class_124.field_1067))
                .method_10852(class_2561.method_43470(theme + "\n").method_27695(class_124.field_1076, class_124.field_1067))
                .method_10852(class_2561.method_43470("  Duration: ").method_27692(class_124.field_1075))
                .method_10852(class_2561.method_43470(durationStr).method_27695(class_124.field_1068, class_124.field_1067))
                .method_10852(class_2561.method_43470("  ------------------------------------------------------\n").method_27692(class_124.field_1063))
                .method_10852(class_2561.method_43470("  \"" + funnyAnnouncement + "\"\n").method_27695(class_124.field_1068, class_124.field_1056))
                .method_10852(class_2561.method_43470("\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d\n").method_27692(class_124.field_1079));

        server.method_3760().method_43514(announcement, false);
    }
}
