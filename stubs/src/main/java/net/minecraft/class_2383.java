// Stand-in for Minecraft 1.20.1 (intermediary names): HorizontalFacingBlock.
package net.minecraft;

public abstract class class_2383 extends class_2248 {
}
