// Stand-in for Minecraft 1.20.1 (intermediary names): IntegratedServer (the server of a single-player game).
package net.minecraft;

import java.io.File;
import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
    /**
     * The level name is always "world" here, unlike Minecraft, which reads it from the loaded
     * save.
     */
    private final LevelProperties properties = new LevelProperties("world");

    public class_1132(File runDirectory) {
        super(runDirectory);
    }

    /** getSaveProperties */
    public LevelProperties method_27728() {
        return properties;
    }

    @Override
    public boolean method_3724() {
        return true;
    }

    /** The save's properties: its level name. */
    public static class LevelProperties {
        private final String levelName;

        LevelProperties(String levelName) {
            this.levelName = levelName;
        }

        /** getLevelName */
        public String method_150() {
            return levelName;
        }
    }
}
