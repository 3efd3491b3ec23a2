// Stand-in for Minecraft 1.20.1 (intermediary names): MiningToolItem.
package net.minecraft;

public class class_1766 extends class_1831 {
}
