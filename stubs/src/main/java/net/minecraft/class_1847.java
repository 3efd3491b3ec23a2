// Stand-in for Minecraft 1.20.1 (intermediary names): Potions.
package net.minecraft;

public class class_1847 {
}
