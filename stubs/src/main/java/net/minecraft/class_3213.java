// Stand-in for Minecraft 1.20.1 (intermediary names): ServerBossBar (a boss bar shown to a set of players).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** Adding or removing a player sends it the bar's add or remove packet: its client's boss bar HUD shows the bar, or no longer. */
public class class_3213 extends class_1259 {
    private final List<class_3222> players = new ArrayList<>();
    private boolean visible = true;

    public class_3213(class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) {
        super(UUID.randomUUID(), name, color, style);
    }

    /** addPlayer */
    public void method_14088(class_3222 player) {
        if (!players.contains(player)) {
            players.add(player);
            // The packet is sent even while the bar is hidden. Minecraft sends it only when the
            // bar is visible.
            sendTo(player, true);
        }
    }

    /** removePlayer */
    public void method_14089(class_3222 player) {
        if (players.remove(player)) sendTo(player, false);
    }

    /** clearPlayers */
    public void method_14094() {
        for (class_3222 player : new ArrayList<>(players)) method_14089(player);
    }

    /** The add or remove packet to the client that plays the player, if any. */
    private void sendTo(class_3222 player, boolean added) {
        class_634 client = player.field_13987 != null ? player.field_13987.client() : null;
        if (client != null) client.onBossBar(this, added);
    }

    /** The players who see the bar. */
    public List<class_3222> players() {
        return Collections.unmodifiableList(players);
    }

    public boolean visible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        // Only the flag changes. Minecraft's setVisible sends every player the add or remove
        // packet.
        this.visible = visible;
    }
}
