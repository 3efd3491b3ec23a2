// Stand-in for Minecraft 1.20.1 (intermediary names): FluidBlock.
package net.minecraft;

public class class_2404 extends class_2248 {
}
