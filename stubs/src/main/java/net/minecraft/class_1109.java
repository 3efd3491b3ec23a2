// Stand-in for Minecraft 1.20.1 (intermediary names): PositionedSoundInstance.
package net.minecraft;

/** PositionedSoundInstance: a sound at a place, or (master) heard the same everywhere. */
public class class_1109 extends class_1102 {
    public class_1109(class_3414 sound, class_3419 category, float volume, float pitch, class_5819 random, double x,
                      double y, double z) {
        super(sound, category, random);
        this.field_5442 = volume;
        this.field_5441 = pitch;
        this.field_5439 = x;
        this.field_5450 = y;
        this.field_5449 = z;
    }

    /** master(sound, pitch, volume): heard the same everywhere, in the master category. */
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        class_1109 instance = new class_1109(sound, class_3419.field_15250, volume, pitch, class_1113.method_43221(), 0, 0, 0);
        instance.relative = true;
        return instance;
    }

    /** master(sound entry, pitch): at volume 0.25. */
    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) {
        return method_4757(sound.comp_349(), pitch, 0.25f);
    }
}
