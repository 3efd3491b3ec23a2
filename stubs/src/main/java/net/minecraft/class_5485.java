// Stand-in for Minecraft 1.20.1 (intermediary names): GenerationSettings (the features a biome places).
package net.minecraft;

public class class_5485 {
    /** The settings that place nothing. */
    public static final class_5485 EMPTY = new class_5485();
}
