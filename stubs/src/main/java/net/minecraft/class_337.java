// Stand-in for Minecraft 1.20.1 (intermediary names): BossBarHud.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * BossBarHud: the boss bars that the server's packets added for the client's player, drawn one under the other at the
 * top of the screen, each a bar 182 pixels wide filled by its progress, with its name above it. A bar's name and fill
 * are the server bar's, as its update packets would bring them.
 */
public class class_337 {
    private static final class_2960 BARS_TEXTURE = new class_2960("textures/gui/bars.png");

    private final class_310 client;
    private final Map<UUID, class_1259> bossBars = new LinkedHashMap<>();
    private final List<String> drawn = new ArrayList<>();
    private class_332 drawnIn;

    public class_337(class_310 client) {
        this.client = client;
    }

    /** handlePacket: an added bar is shown, a removed one no longer. */
    public void handle(class_1259 bar, boolean added) {
        if (added) bossBars.put(bar.uuid(), bar);
        else bossBars.remove(bar.uuid());
    }

    /** Draws the bars that fit in the top third of the screen. */
    public void render(class_332 context) {
        drawn.clear();
        drawnIn = context;
        int width = context.method_51421();
        int y = 12;
        for (class_1259 bar : bossBars.values()) {
            int x = width / 2 - 91;
            int fill = (int) (bar.percent() * 182.0f);
            // The background and the fill always come from the texture's first two rows, so color
            // and notch style are ignored; Minecraft's BossBarHud picks the rows by the bar's
            // color and draws notches by its style.
            context.method_25302(BARS_TEXTURE, x, y, 0, 0, 182, 5);
            if (fill > 0) context.method_25302(BARS_TEXTURE, x, y, 0, 5, fill, 5);
            class_2561 name = bar.name();
            context.method_27535(client.field_1772, name, width / 2 - client.field_1772.method_27525(name) / 2, y - 9, 0xFFFFFF);
            drawn.add(name.getString() + ": " + fill + "/182 filled");
            y += 10 + 9;
            if (y >= context.method_51443() / 3) break;
        }
    }

    /** The bars drawn in the frame, each as its name and fill. */
    public List<String> drawnBars(class_332 frame) {
        return frame == drawnIn ? drawn : List.of();
    }
}
