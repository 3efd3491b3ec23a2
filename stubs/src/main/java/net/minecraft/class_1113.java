// Stand-in for Minecraft 1.20.1 (intermediary names): SoundInstance.
package net.minecraft;

/** SoundInstance: one playing of a sound, with its category, position, volume and pitch. */
public interface class_1113 {
    /** createRandom: a random for a sound instance. */
    static class_5819 method_43221() {
        return class_5819.method_43047();
    }

    class_2960 getId();

    class_3419 getCategory();

    float getVolume();

    float getPitch();

    double getX();

    double getY();

    double getZ();

    boolean isRepeatable();
}
