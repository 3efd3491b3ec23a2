// Stand-in for Minecraft 1.20.1 (intermediary names): LootTables.
package net.minecraft;

public class class_39 {
}
