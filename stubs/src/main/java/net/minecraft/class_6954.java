// Stand-in for Minecraft 1.20.1 (intermediary names): DensityFunctions (keys).
package net.minecraft;

public class class_6954 {
}
