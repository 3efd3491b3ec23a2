// Stand-in for Minecraft 1.20.1 (intermediary names): GenerationStep.
package net.minecraft;

/**
 * Feature has four steps, ordered unlike Minecraft's eleven, so ordinals differ.
 */
public class class_2893 {
    /** GenerationStep.Carver */
    public enum class_2894 {
        AIR, LIQUID;
    }

    /** GenerationStep.Feature */
    public enum class_2895 {
        /** UNDERGROUND_ORES */
        field_13176,
        /** UNDERGROUND_STRUCTURES */
        field_13173,
        /** SURFACE_STRUCTURES */
        field_13177,
        /** VEGETAL_DECORATION */
        field_13178;
    }
}
