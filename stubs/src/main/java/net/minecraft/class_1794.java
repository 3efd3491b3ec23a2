// Stand-in for Minecraft 1.20.1 (intermediary names): HoeItem.
package net.minecraft;

public class class_1794 extends class_1766 {
}
