// Stand-in for Minecraft 1.20.1 (intermediary names): PlayerInventory.
package net.minecraft;

public class class_1661 implements class_1263 {
}
