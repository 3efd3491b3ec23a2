// Stand-in for Minecraft 1.20.1 (intermediary names): FishingBobberEntity.
package net.minecraft;

public class class_1536 extends class_1676 {
}
