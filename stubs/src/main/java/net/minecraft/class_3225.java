// Stand-in for Minecraft 1.20.1 (intermediary names): ServerPlayerInteractionManager.
package net.minecraft;

/** ServerPlayerInteractionManager: a server player's game mode. */
public class class_3225 {
    private final class_3222 player;
    private class_1934 gameMode = class_1934.field_9215;
    private class_1934 previousGameMode;

    public class_3225(class_3222 player) {
        this.player = player;
    }

    /** getGameMode */
    public class_1934 method_14257() {
        return gameMode;
    }

    /** getPreviousGameMode */
    public class_1934 getPreviousGameMode() {
        return previousGameMode;
    }

    /** changeGameMode: false when it is already the mode. */
    public boolean changeGameMode(class_1934 mode) {
        if (mode == gameMode) {
            return false;
        }
        previousGameMode = gameMode;
        gameMode = mode;
        // No abilities or player-list packets are sent, unlike Minecraft.
        player.applyGameMode(mode);
        return true;
    }
}
