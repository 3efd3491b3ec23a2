// Stand-in for Minecraft 1.20.1 (intermediary names): FacingBlock.
package net.minecraft;

public abstract class class_2318 extends class_2248 {
}
