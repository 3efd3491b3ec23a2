// Stand-in for Minecraft 1.20.1 (intermediary names): ThrownItemEntity.
package net.minecraft;

public abstract class class_3857 extends class_1676 implements class_3856 {
}
