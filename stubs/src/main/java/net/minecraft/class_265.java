// Stand-in for Minecraft 1.20.1 (intermediary names): VoxelShape.
package net.minecraft;

public abstract class class_265 {
}
