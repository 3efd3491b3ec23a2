// Stand-in for Minecraft 1.20.1 (intermediary names): LecternBlock.
package net.minecraft;

public class class_3715 extends class_2248 {
}
