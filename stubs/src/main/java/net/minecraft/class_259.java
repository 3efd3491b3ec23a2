// Stand-in for Minecraft 1.20.1 (intermediary names): VoxelShapes.
package net.minecraft;

public class class_259 {
}
