// Stand-in for Minecraft 1.20.1 (intermediary names): navigation (mob, world).
package net.minecraft;

public class class_1410 extends class_1408 {
}
