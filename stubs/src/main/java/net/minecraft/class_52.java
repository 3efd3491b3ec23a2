// Stand-in for Minecraft 1.20.1 (intermediary names): LootTable.
package net.minecraft;

public class class_52 {
}
