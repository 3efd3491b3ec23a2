// Stand-in for Minecraft 1.20.1 (intermediary names): LadderBlock.
package net.minecraft;

public class class_2399 extends class_2248 {
}
