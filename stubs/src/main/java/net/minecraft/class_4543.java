// Stand-in for Minecraft 1.20.1 (intermediary names): BiomeAccess.
package net.minecraft;

public class class_4543 {
    private final long seed;

    public class_4543(long seed) {
        this.seed = seed;
    }

    public long seed() {
        return seed;
    }
}
