// Stand-in for Minecraft 1.20.1 (intermediary names): SpawnEggItem.
package net.minecraft;

public class class_1826 extends class_1792 {
}
