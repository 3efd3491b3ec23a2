// Stand-in for Minecraft 1.20.1 (intermediary names): ButtonBlock.
package net.minecraft;

public abstract class class_2269 extends class_2248 {
}
