// Stand-in for Minecraft 1.20.1 (intermediary names): PiglinEntity.
package net.minecraft;

public class class_4836 extends class_1588 {
}
