// Stand-in for Minecraft 1.20.1 (intermediary names): MagmaCubeEntity.
package net.minecraft;

public class class_1589 extends class_1621 {
}
