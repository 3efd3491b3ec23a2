// Stand-in for Minecraft 1.20.1 (intermediary names): LootContextTypes.
package net.minecraft;

public class class_173 {
}
