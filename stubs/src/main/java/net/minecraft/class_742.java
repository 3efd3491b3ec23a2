// Stand-in for Minecraft 1.20.1 (intermediary names): AbstractClientPlayerEntity.
package net.minecraft;

public abstract class class_742 extends class_1657 {
}
