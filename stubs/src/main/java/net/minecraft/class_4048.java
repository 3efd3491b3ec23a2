// Stand-in for Minecraft 1.20.1 (intermediary names): EntityDimensions.
package net.minecraft;

public class class_4048 {
}
