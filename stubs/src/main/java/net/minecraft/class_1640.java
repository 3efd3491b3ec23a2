// Stand-in for Minecraft 1.20.1 (intermediary names): WitchEntity.
package net.minecraft;

public class class_1640 extends class_1588 implements class_1603 {
}
