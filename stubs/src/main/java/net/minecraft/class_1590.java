// Stand-in for Minecraft 1.20.1 (intermediary names): ZombifiedPiglinEntity.
package net.minecraft;

public class class_1590 extends class_1642 {
}
