// Stand-in for Minecraft 1.20.1 (intermediary names): HostileEntity.
package net.minecraft;

public abstract class class_1588 extends class_1314 implements class_1569 {
}
