// Stand-in for Minecraft 1.20.1 (intermediary names): FlintAndSteelItem.
package net.minecraft;

public class class_1786 extends class_1792 {
}
