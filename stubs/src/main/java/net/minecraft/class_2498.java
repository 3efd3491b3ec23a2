// Stand-in for Minecraft 1.20.1 (intermediary names): BlockSoundGroup (volume, pitch and the sounds of a block).
package net.minecraft;

public class class_2498 {
    private final float volume;
    private final float pitch;

    /**
     * Holds only volume and pitch in this stub, unlike Minecraft's BlockSoundGroup, which also
     * holds the break, step, place, hit and fall sounds.
     */
    public class_2498(float volume, float pitch) {
        this.volume = volume;
        this.pitch = pitch;
    }

    public float volume() {
        return volume;
    }

    public float pitch() {
        return pitch;
    }

    /**
     * Every group in this stub has volume and pitch 1.0, while Minecraft gives some groups other
     * values (the anvil's volume is 0.3).
     */
    public static final class_2498 field_11526 = new class_2498(1.0F, 1.0F);
    public static final class_2498 field_11531 = new class_2498(1.0F, 1.0F);
    public static final class_2498 field_11533 = new class_2498(1.0F, 1.0F);
    public static final class_2498 field_11537 = new class_2498(1.0F, 1.0F);
    public static final class_2498 field_11544 = new class_2498(1.0F, 1.0F);
    public static final class_2498 field_11545 = new class_2498(1.0F, 1.0F);
    public static final class_2498 field_11547 = new class_2498(1.0F, 1.0F);
    public static final class_2498 field_17580 = new class_2498(1.0F, 1.0F);
    public static final class_2498 field_17734 = new class_2498(1.0F, 1.0F);
    public static final class_2498 field_22139 = new class_2498(1.0F, 1.0F);
    public static final class_2498 field_22143 = new class_2498(1.0F, 1.0F);
    public static final class_2498 field_22145 = new class_2498(1.0F, 1.0F);
    public static final class_2498 field_22150 = new class_2498(1.0F, 1.0F);
    public static final class_2498 field_27198 = new class_2498(1.0F, 1.0F);
    public static final class_2498 field_27204 = new class_2498(1.0F, 1.0F);
    public static final class_2498 field_29033 = new class_2498(1.0F, 1.0F);
    public static final class_2498 field_37643 = new class_2498(1.0F, 1.0F);
}
