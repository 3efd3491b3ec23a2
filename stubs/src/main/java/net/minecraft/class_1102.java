// Stand-in for Minecraft 1.20.1 (intermediary names): AbstractSoundInstance.
package net.minecraft;

/** AbstractSoundInstance: a sound instance with its settings in fields. */
public abstract class class_1102 implements class_1113 {
    protected final class_2960 id;
    protected final class_3419 category;
    protected final class_5819 random;
    /** volume */
    protected float field_5442 = 1.0f;
    /** pitch */
    protected float field_5441 = 1.0f;
    /** x */
    protected double field_5439;
    /** y */
    protected double field_5450;
    /** z */
    protected double field_5449;
    /** repeat */
    protected boolean field_5446;
    /** repeatDelay */
    protected int field_5451;
    /** relative (to the listener) */
    protected boolean relative;

    protected class_1102(class_3414 sound, class_3419 category, class_5819 random) {
        this.id = sound.id();
        this.category = category;
        this.random = random;
    }

    @Override
    public class_2960 getId() {
        return id;
    }

    @Override
    public class_3419 getCategory() {
        return category;
    }

    @Override
    public float getVolume() {
        // Returns the field alone, as getPitch below does too; vanilla multiplies both by the
        // volume and pitch of the sound it picks for the instance, and this stub never picks one.
        return field_5442;
    }

    @Override
    public float getPitch() {
        return field_5441;
    }

    @Override
    public double getX() {
        return field_5439;
    }

    @Override
    public double getY() {
        return field_5450;
    }

    @Override
    public double getZ() {
        return field_5449;
    }

    @Override
    public boolean isRepeatable() {
        return field_5446;
    }

    public int getRepeatDelay() {
        return field_5451;
    }

    public boolean isRelative() {
        return relative;
    }

    @Override
    public String toString() {
        return "SoundInstance[" + id + "]";
    }
}
