// Stand-in for Minecraft 1.20.1 (intermediary names): BowItem.
package net.minecraft;

public class class_1753 extends class_1811 {
}
