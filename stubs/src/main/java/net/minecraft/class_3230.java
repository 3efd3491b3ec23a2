// Stand-in for Minecraft 1.20.1 (intermediary names): ChunkTicketType (why a chunk is kept loaded).
package net.minecraft;

public class class_3230<T> {
    /** POST_TELEPORT */
    public static final class_3230<Integer> field_19347 = new class_3230<>("post_teleport", 5);

    private final String name;
    private final int expiryTicks;

    private class_3230(String name, int expiryTicks) {
        this.name = name;
        this.expiryTicks = expiryTicks;
    }

    public int expiryTicks() {
        return expiryTicks;
    }

    @Override
    public String toString() {
        return name;
    }
}
