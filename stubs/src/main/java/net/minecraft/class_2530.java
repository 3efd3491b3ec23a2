// Stand-in for Minecraft 1.20.1 (intermediary names): TntBlock.
package net.minecraft;

public class class_2530 extends class_2248 {
}
