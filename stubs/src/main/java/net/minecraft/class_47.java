// Stand-in for Minecraft 1.20.1 (intermediary names): LootContext.
package net.minecraft;

public class class_47 {
}
