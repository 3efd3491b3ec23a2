// Stand-in for Minecraft 1.20.1 (intermediary names): AmbientEntity.
package net.minecraft;

public abstract class class_1421 extends class_1308 {
}
