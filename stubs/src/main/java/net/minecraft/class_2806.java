// Stand-in for Minecraft 1.20.1 (intermediary names): ChunkStatus.
package net.minecraft;

public class class_2806 {
    /** FULL */
    public static final class_2806 field_12803 = new class_2806("full");

    private final String id;

    private class_2806(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
