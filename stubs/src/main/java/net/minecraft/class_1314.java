// Stand-in for Minecraft 1.20.1 (intermediary names): PathAwareEntity.
package net.minecraft;

public abstract class class_1314 extends class_1308 {
}
