// Stand-in for Minecraft 1.20.1 (intermediary names): GenerationStep.
package net.minecraft;

public class class_2893 {
    public enum class_2894 {
        ;
    }
    public enum class_2895 {
        field_13173, field_13177, field_13178;
    }
}
