// Stand-in for Minecraft 1.20.1 (intermediary names): PlayerListS2CPacket.
package net.minecraft;

import java.util.EnumSet;
import java.util.List;

/** PlayerListS2CPacket: player list changes (actions) for some players. */
public class class_2703 implements class_2596<class_2602> {
    private final EnumSet<class_5893> actions;
    private final List<class_3222> players;

    public class_2703(class_5893 action, class_3222 player) {
        this.actions = EnumSet.of(action);
        this.players = List.of(player);
    }

    public EnumSet<class_5893> getActions() { return actions; }
    public List<class_3222> getPlayers() { return players; }

    @Override
    public void apply(class_2602 listener) { listener.onPlayerList(this); }

    /** PlayerListS2CPacket.Action */
    public static enum class_5893 {
        /** UPDATE_DISPLAY_NAME */
        field_29139
    }
}
