// Stand-in for Minecraft 1.20.1 (intermediary names): ServerWorld.
package net.minecraft;

public class class_3218 extends class_1937 implements class_5281 {
}
