// Stand-in for Minecraft 1.20.1 (intermediary names): ItemEntry (loot).
package net.minecraft;

public class class_77 {
}
