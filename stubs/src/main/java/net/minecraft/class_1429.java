// Stand-in for Minecraft 1.20.1 (intermediary names): AnimalEntity.
package net.minecraft;

public abstract class class_1429 extends class_1296 {
}
