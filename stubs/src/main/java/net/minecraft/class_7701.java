// Stand-in for Minecraft 1.20.1 (intermediary names): FeatureFlags.
package net.minecraft;

/** FeatureFlags: the set of enabled features; the stand-in knows only the vanilla set. */
public final class class_7701 {
    /** VANILLA_FEATURES */
    public static final class_7701 field_40182 = new class_7701("vanilla");

    private final String name;

    private class_7701(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "FeatureSet[" + name + "]";
    }
}
