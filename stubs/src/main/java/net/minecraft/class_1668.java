// Stand-in for Minecraft 1.20.1 (intermediary names): ExplosiveProjectileEntity.
package net.minecraft;

public abstract class class_1668 extends class_1676 {
}
