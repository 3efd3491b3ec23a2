// Stand-in for Minecraft 1.20.1 (intermediary names): ShieldItem.
package net.minecraft;

public class class_1819 extends class_1792 implements class_5151 {
}
