// Stand-in for Minecraft 1.20.1 (intermediary names): Block.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
}
