// Stand-in for Minecraft 1.20.1 (intermediary names): PlayerListS2CPacket.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

/** PlayerListS2CPacket: player list changes (actions) for some players, each entry as the player was when the packet was made. */
public class class_2703 implements class_2596<class_2602> {
    private final EnumSet<class_5893> actions;
    private final List<Entry> entries;

    public class_2703(class_5893 action, class_3222 player) {
        this(EnumSet.of(action), List.of(player));
    }

    public class_2703(EnumSet<class_5893> actions, Collection<class_3222> players) {
        this.actions = actions;
        this.entries = players.stream().map(player -> new Entry(player.getGameProfile(), player.method_14206())).toList();
    }

    /** entryFromPlayer: the players added to the list, with their listed names. */
    public static class_2703 entryFromPlayer(Collection<class_3222> players) {
        // Only the add and display name actions are set here; the game's packet also sets chat
        // session, game mode, listed and latency.
        return new class_2703(EnumSet.of(class_5893.ADD_PLAYER, class_5893.field_29139), players);
    }

    public EnumSet<class_5893> getActions() { return actions; }
    public List<Entry> getEntries() { return entries; }

    @Override
    public void apply(class_2602 listener) { listener.onPlayerList(this); }

    /** A player's entry: its profile and the name the tab list shows (getPlayerListName, null for none of its own). */
    public record Entry(GameProfile profile, class_2561 displayName) {
    }

    /** PlayerListS2CPacket.Action */
    public static enum class_5893 {
        ADD_PLAYER,
        /** UPDATE_DISPLAY_NAME */
        field_29139
    }
}
