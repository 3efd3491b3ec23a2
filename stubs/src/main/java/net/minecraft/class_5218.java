// Stand-in for Minecraft 1.20.1 (intermediary names): WorldSavePath (folders inside a world save).
package net.minecraft;

public class class_5218 {
    /** ROOT */
    public static final class_5218 field_24188 = new class_5218(".");

    private final String relativePath;

    private class_5218(String relativePath) {
        this.relativePath = relativePath;
    }

    public String relativePath() {
        return relativePath;
    }
}
