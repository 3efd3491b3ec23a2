// Stand-in for Minecraft 1.20.1 (intermediary names): ShulkerBulletEntity.
package net.minecraft;

public class class_1678 extends class_1676 {
}
