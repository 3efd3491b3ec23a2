// Stand-in for Minecraft 1.20.1 (intermediary names): TameableEntity.
package net.minecraft;

public abstract class class_1321 extends class_1429 {
}
