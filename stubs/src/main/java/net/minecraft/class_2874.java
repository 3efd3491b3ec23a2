// Stand-in for Minecraft 1.20.1 (intermediary names): DimensionType.
package net.minecraft;

/**
 * Carries one component, where Minecraft's record has many.
 */
public record class_2874(boolean comp_643) {
    /** The type of the worlds of the stand-in: sky above, no ceiling. */
    public static final class_2874 OVERWORLD = new class_2874(false);
}
