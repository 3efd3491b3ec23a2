// Stand-in for Minecraft 1.20.1 (intermediary names): WaterCreatureEntity.
package net.minecraft;

public abstract class class_1480 extends class_1314 {
}
