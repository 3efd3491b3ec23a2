// Stand-in for Minecraft 1.20.1 (intermediary names): PlayerListHud.
package net.minecraft;

import java.util.Comparator;
import java.util.List;

/** PlayerListHud: the tab list of the players' names, as the client's network handler lists them. */
public class class_355 {
    private final class_310 client;

    public class_355(class_310 client) {
        this.client = client;
    }

    /** getPlayerName: the entry's display name, else its profile name. */
    public class_2561 method_1918(class_640 entry) {
        return entry.getDisplayName() != null ? entry.getDisplayName().method_27661()
                : class_2561.method_43470(entry.method_2966().getName());
    }

    /** Draws the listed players' names (by name), one under the other, centred. */
    public void render(class_332 context, int scaledWindowWidth) {
        // Sorted by profile name alone; vanilla first puts spectators last and groups players by
        // team.
        List<class_640> entries = client.method_1562().getPlayerList().stream()
                .sorted(Comparator.comparing((class_640 entry) -> entry.method_2966().getName(), String.CASE_INSENSITIVE_ORDER)).toList();
        int y = 10;
        for (class_640 entry : entries) {
            class_2561 name = method_1918(entry);
            int width = client.field_1772.method_27525(name);
            context.method_27535(client.field_1772, name, (scaledWindowWidth - width) / 2, y, 0xFFFFFF);
            y += 9;
        }
    }
}
