// Stand-in for Minecraft 1.20.1 (intermediary names): SlimeEntity.
package net.minecraft;

public class class_1621 extends class_1308 implements class_1569 {
}
