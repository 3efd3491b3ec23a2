/*
 * Draws a 160x32 notification for a completed quest with its icon, a header line and the quest
 * title, using magenta colours and a different header when marked secret. The draw method stores
 * the time passed in on its first call and, on each call, returns one of two class_369 values
 * depending on whether 5000 has elapsed since then, so each toast times itself from its own first
 * draw.
 */
package net.dalsavik.quests.client.gui;

import net.dalsavik.quests.client.util.QuestKeybindResolver;
import net.minecraft.class_1799;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_368;
import net.minecraft.class_374;

public class QuestToast implements class_368 {
    private final String questTitle;
    private final class_1799 icon;
    private final boolean secret;
    /**
     * -1 means the toast has not been drawn yet.
     */
    private long startTime = -1;

    public QuestToast(String questTitle, class_1799 icon) {
        this(questTitle, icon, false);
    }

    public QuestToast(String questTitle, class_1799 icon, boolean secret) {
        this.questTitle = questTitle;
        // A null icon becomes the empty stack so the emptiness check in the draw method never sees
        // null.
        this.icon = icon != null ? icon : class_1799.field_8037;
        this.secret = secret;
    }

    @Override
    public class_368.class_369 method_1986(class_332 context, class_374 manager, long startTime) {
        if (this.startTime == -1) {
            this.startTime = startTime;
        }

        int width = 160;
        int height = 32;
        int x = 0;
        int y = 0;

        int headerCol = secret ? 0xFFE040FB : 0xFFFFD700; // Purple/Magenta for secrets!
        int accentBorder = secret ? 0xFFE040FB : 0xFF00E5FF;
        String headerText = secret ? "★ SECRET REVEALED" : "// EXPEDITION COMPLETE";

        SciFiRenderUtils.drawSciFiPanel(context, x, y, width, height, 0xEE0B1318, 0x88455A64, accentBorder);

        // Draw the item icon
        if (!icon.method_7960()) {
            context.method_51427(icon, x + 8, y + 8);
        }

        class_327 tr = manager.method_1995().field_1772;
        context.method_51433(tr, headerText, x + 30, y + 6, headerCol, false);

        String displayTitle = QuestKeybindResolver.resolve(questTitle);
        // Titles wider than 120 px are cut to 115 px plus "..." to fit the 130 px right of the
        // icon.
        if (tr.method_1727(displayTitle) > 120) {
            displayTitle = tr.method_27523(displayTitle, 115) + "...";
        }
        context.method_51433(tr, displayTitle, x + 30, y + 18, 0xFFFFFFFF, false);

        // E.g. first drawn at 1000, the other value is returned from 6000 on, when the difference
        // reaches 5000.
        return startTime - this.startTime >= 5000 ? class_368.class_369.field_2209 : class_368.class_369.field_2210;
    }
}
