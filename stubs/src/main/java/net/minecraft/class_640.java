// Stand-in for Minecraft 1.20.1 (intermediary names): PlayerListEntry.
package net.minecraft;

import com.mojang.authlib.GameProfile;

/** PlayerListEntry: a player in the tab list, with a display name when one is set. */
public class class_640 {
    private final GameProfile profile;
    private class_2561 displayName;

    public class_640(GameProfile profile) {
        this.profile = profile;
    }

    /** getProfile */
    public GameProfile method_2966() {
        return profile;
    }

    public class_2561 getDisplayName() {
        return displayName;
    }

    public void setDisplayName(class_2561 displayName) {
        this.displayName = displayName;
    }
}
