// Stand-in for Minecraft 1.20.1 (intermediary names): LightningEntity.
package net.minecraft;

public class class_1538 extends class_1297 {
}
