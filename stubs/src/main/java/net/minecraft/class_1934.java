// Stand-in for Minecraft 1.20.1 (intermediary names): GameMode.
package net.minecraft;

public enum class_1934 implements class_3542 {
    /** SURVIVAL */
    field_9215(0, "survival"),
    /** CREATIVE */
    field_9220(1, "creative"),
    /** ADVENTURE */
    field_9216(2, "adventure"),
    /** SPECTATOR */
    field_9219(3, "spectator");

    private final int id;
    private final String name;

    class_1934(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /** getId */
    public int method_8379() {
        return id;
    }

    /** getName */
    public String method_8381() {
        return name;
    }

    @Override
    public String method_15434() {
        return name;
    }

    /** byId: survival when unknown. */
    public static class_1934 method_8384(int id) {
        for (class_1934 m : values()) if (m.id == id) return m;
        return field_9215;
    }

    /** byName(name, fallback) */
    public static class_1934 method_8378(String name, class_1934 fallback) {
        for (class_1934 m : values()) if (m.name.equals(name)) return m;
        return fallback;
    }
}
