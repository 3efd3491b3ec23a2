// Stand-in for Minecraft 1.20.1 (intermediary names): Stats.
package net.minecraft;

public class class_3468 {
    /** USED (per item) */
    public static final class_3448<class_1792> field_15372 = new class_3448<>("used");
    /** CUSTOM (per id) */
    public static final class_3448<class_2960> field_15419 = new class_3448<>("custom");
    /** FISH_CAUGHT */
    public static final class_2960 field_15391 = new class_2960("fish_caught");
}
