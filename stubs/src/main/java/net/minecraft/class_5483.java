// Stand-in for Minecraft 1.20.1 (intermediary names): SpawnSettings.
package net.minecraft;

public class class_5483 {
    public static class class_1964 {
    }
}
