// Stand-in for Minecraft 1.20.1 (intermediary names): PlayerListHud.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** PlayerListHud: the tab list of the players' names. */
public class class_355 {
    private final class_310 client;
    private final List<class_640> entries = new ArrayList<>();

    public class_355(class_310 client) {
        this.client = client;
    }

    public List<class_640> getEntries() {
        return entries;
    }

    public void addEntry(class_640 entry) {
        entries.add(entry);
    }

    /** getPlayerName: the entry's display name, else its profile name. */
    public class_2561 method_1918(class_640 entry) {
        return entry.getDisplayName() != null ? entry.getDisplayName().method_27661()
                : class_2561.method_43470(entry.method_2966().getName());
    }

    /** Draws the names, one under the other, centred. */
    public void render(class_332 context, int scaledWindowWidth) {
        int y = 10;
        for (class_640 entry : entries) {
            class_2561 name = method_1918(entry);
            int width = client.field_1772.method_27525(name);
            context.method_27535(client.field_1772, name, (scaledWindowWidth - width) / 2, y, 0xFFFFFF);
            y += 9;
        }
    }
}
