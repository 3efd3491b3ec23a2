// Stand-in for Minecraft 1.20.1 (intermediary names): ModelTransformationMode.
package net.minecraft;

/** ModelTransformationMode: where an item model is shown. */
public enum class_811 {
    /** none */
    field_4315,
    /** gui */
    field_4317,
    /** ground */
    field_4318,
    /** fixed */
    field_4319,
    /** first person, left hand */
    field_4321,
    /** first person, right hand */
    field_4322;
}
