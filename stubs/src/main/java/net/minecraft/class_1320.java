// Stand-in for Minecraft 1.20.1 (intermediary names): EntityAttribute.
package net.minecraft;

/** EntityAttribute: a named numeric property of living entities with a default value. */
public class class_1320 {
    private final double fallback;
    private final String translationKey;
    private boolean tracked;

    protected class_1320(String translationKey, double fallback) {
        this.fallback = fallback;
        this.translationKey = translationKey;
    }

    /** getDefaultValue */
    public double getDefaultValue() {
        return fallback;
    }

    /** setTracked */
    public class_1320 method_26829(boolean tracked) {
        this.tracked = tracked;
        return this;
    }

    /** isTracked */
    public boolean isTracked() {
        return tracked;
    }

    /** clamp(value): attributes without bounds keep any value. */
    public double clamp(double value) {
        return value;
    }

    /** getTranslationKey */
    public String method_26830() {
        return translationKey;
    }

    @Override
    public String toString() {
        return translationKey;
    }
}
