// Stand-in for Minecraft 1.20.1 (intermediary names): IllagerEntity.
package net.minecraft;

public abstract class class_1543 extends class_1588 {
}
