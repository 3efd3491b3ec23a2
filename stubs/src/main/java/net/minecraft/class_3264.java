// Stand-in for Minecraft 1.20.1 (intermediary names): ResourceType.
package net.minecraft;

/** ResourceType: client assets or server data. */
public enum class_3264 {
    /** CLIENT_RESOURCES */
    field_14188("assets"),
    /** SERVER_DATA */
    field_14190("data");

    private final String directory;

    class_3264(String directory) {
        this.directory = directory;
    }

    /** getDirectory */
    public String getDirectory() {
        return directory;
    }
}
