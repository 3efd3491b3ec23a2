// Stand-in for Minecraft 1.20.1 (intermediary names): ZombieEntity.
package net.minecraft;

public class class_1642 extends class_1588 {
}
