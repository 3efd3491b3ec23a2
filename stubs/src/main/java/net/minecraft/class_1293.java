// Stand-in for Minecraft 1.20.1 (intermediary names): StatusEffectInstance.
package net.minecraft;

/** StatusEffectInstance: an effect with its remaining duration (-1 for infinite), amplifier and display flags. */
public class class_1293 implements Comparable<class_1293> {
    private final class_1291 type;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean showParticles;
    private boolean showIcon;

    public class_1293(class_1291 type) {
        this(type, 0, 0);
    }

    public class_1293(class_1291 type, int duration) {
        this(type, duration, 0);
    }

    public class_1293(class_1291 type, int duration, int amplifier) {
        this(type, duration, amplifier, false, true);
    }

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean visible) {
        this(type, duration, amplifier, ambient, visible, visible);
    }

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    public class_1293(class_1293 other) {
        this(other.type, other.duration, other.amplifier, other.ambient, other.showParticles, other.showIcon);
    }

    /** getEffectType */
    public class_1291 method_5579() {
        return type;
    }

    /** getDuration */
    public int method_5584() {
        return duration;
    }

    /** getAmplifier */
    public int method_5578() {
        return amplifier;
    }

    /** isInfinite */
    public boolean method_48559() {
        return duration == -1;
    }

    /** isAmbient */
    public boolean isAmbient() {
        return ambient;
    }

    /** shouldShowParticles */
    public boolean shouldShowParticles() {
        return showParticles;
    }

    /** shouldShowIcon */
    public boolean method_5592() {
        return showIcon;
    }

    /**
     * upgrade(other): takes over a stronger amplifier, or a longer duration at the same amplifier; true when
     * something changed.
     */
    public boolean upgrade(class_1293 that) {
        boolean changed = false;
        // The game keeps a weaker effect that would outlast the stronger one as a hidden effect
        // that resumes when the stronger ends; this stub drops it.
        if (that.amplifier > this.amplifier) {
            this.amplifier = that.amplifier;
            this.duration = that.duration;
            changed = true;
        } else if (that.amplifier == this.amplifier && (that.duration == -1 || this.duration != -1 && that.duration > this.duration)) {
            this.duration = that.duration;
            changed = true;
        }
        // The game changes ambient only from true to false unless the amplifier or duration
        // changed; here it is copied whenever any flag differs.
        if (that.ambient != this.ambient || that.showParticles != this.showParticles || that.showIcon != this.showIcon) {
            this.ambient = that.ambient;
            this.showParticles = that.showParticles;
            this.showIcon = that.showIcon;
            changed = true;
        }
        return changed;
    }

    /** update(entity): applies the effect for this tick and counts the duration down; false once it has run out. */
    public boolean tick(class_1309 entity) {
        if (duration == -1 || duration > 0) {
            // The game passes the entity's age for an infinite effect; with Integer.MAX_VALUE,
            // regeneration at amplifier 0 (a multiple of 50 needed, 2147483647 % 50 = 47) never
            // heals.
            if (type.method_5552(duration == -1 ? Integer.MAX_VALUE : duration, amplifier)) {
                type.method_5572(entity, amplifier);
            }
            if (duration > 0) {
                duration--;
            }
        }
        return duration == -1 || duration > 0;
    }

    @Override
    public int compareTo(class_1293 o) {
        // The game sorts shorter durations first and also weighs ambient and the effect's color;
        // this only orders by duration, longest first.
        return Integer.compare(o.duration, duration);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_1293 other && type == other.type && duration == other.duration
                && amplifier == other.amplifier && ambient == other.ambient;
    }

    @Override
    public int hashCode() {
        return (type.hashCode() * 31 + duration) * 31 + amplifier;
    }

    @Override
    public String toString() {
        return type.getTranslationKey() + (amplifier > 0 ? " x " + (amplifier + 1) : "") + ", Duration: " + duration;
    }
}
