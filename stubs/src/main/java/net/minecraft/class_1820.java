// Stand-in for Minecraft 1.20.1 (intermediary names): ShearsItem.
package net.minecraft;

public class class_1820 extends class_1792 {
}
