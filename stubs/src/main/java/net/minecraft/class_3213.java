// Stand-in for Minecraft 1.20.1 (intermediary names): ServerBossBar (a boss bar shown to a set of players).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class class_3213 extends class_1259 {
    private final List<class_3222> players = new ArrayList<>();
    private boolean visible = true;

    public class_3213(class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) {
        super(UUID.randomUUID(), name, color, style);
    }

    /** addPlayer */
    public void method_14088(class_3222 player) {
        if (!players.contains(player)) players.add(player);
    }

    /** removePlayer */
    public void method_14089(class_3222 player) {
        players.remove(player);
    }

    /** clearPlayers */
    public void method_14094() {
        players.clear();
    }

    /** The players who see the bar. */
    public List<class_3222> players() {
        return Collections.unmodifiableList(players);
    }

    public boolean visible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
