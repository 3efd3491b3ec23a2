// Stand-in for Minecraft 1.20.1 (intermediary names): PassiveEntity.
package net.minecraft;

public abstract class class_1296 extends class_1314 {
}
