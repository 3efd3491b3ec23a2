// Stand-in for Minecraft 1.20.1 (intermediary names): AbstractPressurePlateBlock.
package net.minecraft;

public abstract class class_2231 extends class_2248 {
}
