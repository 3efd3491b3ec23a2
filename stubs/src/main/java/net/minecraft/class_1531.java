// Stand-in for Minecraft 1.20.1 (intermediary names): ArmorStandEntity.
package net.minecraft;

public class class_1531 extends class_1309 {
}
