/*
 * Builds tooltip lines for an item that has sockets: a divider, a row of filled and hollow socket
 * markers, one summary line per recognised gem, and the matching runeword with its own lines if
 * there is one. Socket contents come from SocketManager as a list of gem ids, where an empty
 * string marks an open socket. Each id is looked up in SocketGemRegistry. Holding Shift adds a
 * detail line under each gem and a hint about empty sockets. Items reporting zero or fewer sockets
 * get no lines at all.
 */
package net.dalsavik.ancientgemcraft.client;

import java.util.List;

import net.dalsavik.ancientgemcraft.runeword.Runeword;
import net.dalsavik.ancientgemcraft.runeword.RunewordRegistry;
import net.dalsavik.ancientgemcraft.socket.SocketGemRegistry;
import net.dalsavik.ancientgemcraft.socket.SocketManager;
import net.dalsavik.core.gear.IGearItem;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.class_5250;

/**
 * Client-side tooltip lines for socketed weapons and equipment.
 *
 * Shows detailed efficiency/grade information when Shift is held.
 */
@Environment(EnvType.CLIENT)
public class SocketClientTooltipHelper {

    /**
     * Public separator line that opens the socket block; the leading section-sign code sets its
     * color.
     */
    public static final String DIVIDER = "§8-------------------------";

    public static void appendTooltip(class_1799 stack, List<class_2561> tooltip) {
        if (stack == null || stack.method_7960()) return;

        int maxSockets = SocketManager.getMaxSockets(stack);
        // Items with no socket capacity add nothing, not even the divider, so their tooltip is
        // left unchanged.
        if (maxSockets <= 0) return;

        List<String> sockets = SocketManager.getSockets(stack);
        // Shift is read once, so every gem detail line and the empty-socket hint agree on whether
        // details are shown.
        boolean shiftDown = class_437.method_25442();

        // ── Socket Slot Visualization ──
        tooltip.add(class_2561.method_43470(DIVIDER));

        class_5250 socketLine = class_2561.method_43470("Sockets (")
                .method_27692(class_124.field_1063)
                .method_10852(class_2561.method_43470(String.valueOf(maxSockets)).method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470("): ").method_27692(class_124.field_1063));

        int filledCount = 0;
        // Loops over capacity rather than the stored list, so a shorter list is padded with hollow
        // markers: 3 sockets with the list ["ruby"] gives ● ○ ○ and filledCount 1.
        for (int i = 0; i < maxSockets; i++) {
            if (i < sockets.size() && !sockets.get(i).isEmpty()) {
                socketLine.method_10852(class_2561.method_43470("● ").method_27692(class_124.field_1054));
                filledCount++;
            } else {
                socketLine.method_10852(class_2561.method_43470("○ ").method_27692(class_124.field_1063));
            }
        }
        tooltip.add(socketLine);

        // ── Socketed Gems + Shift Breakdown ──
        boolean isArmor = stack.method_7909() instanceof class_1738
                || stack.method_7909() instanceof class_1819
                || (stack.method_7909() instanceof IGearItem gear && gear.isArmor());

        // Empty entries and ids the registry does not know are skipped without adding a line.
        for (String gemId : sockets) {
            if (gemId.isEmpty()) continue;
            SocketGemRegistry.SocketEffect eff = SocketGemRegistry.get(gemId);
            if (eff == null) continue;

            // Items of the two item classes checked above, and gear flagged as armor, show the
            // armor summary; everything else gets the weapon summary.
            String summary = isArmor ? eff.getArmorSummary() : eff.getWeaponSummary();

            tooltip.add(class_2561.method_43470("  ✦ " + eff.displayName + ": ")
                    .method_27692(class_124.field_1054)
                    .method_10852(class_2561.method_43470(summary)
                            .method_27692(class_124.field_1068)));

            // Detailed breakdown when Shift is held
            if (shiftDown) {
                int efficiency = 100;
                String bracket = "High Grade";

                tooltip.add(class_2561.method_43470("    §8[Socket Efficiency: " + efficiency + "% | Grade Bracket: 80% - 120%] (§e" + bracket + "§8)"));
            }
        }

        // ── Empty Sockets hint (only with Shift) ──
        if (filledCount < maxSockets && shiftDown) {
            // Counts open sockets against capacity: with 4 sockets and 1 filled this prints "3
            // Empty Sockets". The plural s is dropped only when exactly one socket is open.
            int emptyCount = maxSockets - filledCount;
            tooltip.add(class_2561.method_43470(String.format(
                    "  §8◇ %d Empty Socket%s (Right-click & drop gem to socket | Polish with sandpaper)",
                    emptyCount, emptyCount > 1 ? "s" : ""
            )));
        }

        // ── Runeword Section ──
        Runeword runeword = RunewordRegistry.getMatchingRuneword(stack);
        // The runeword is matched from the whole stack, and its name and lines are shown whether
        // or not Shift is held.
        if (runeword != null) {
            tooltip.add(class_2561.method_43470("Runeword: ")
                    .method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43470(runeword.getName()).method_27692(class_124.field_1054)));
            for (class_2561 line : runeword.getTooltipLines()) {
                tooltip.add(line);
            }
        }
    }
}
