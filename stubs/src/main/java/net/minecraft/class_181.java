// Stand-in for Minecraft 1.20.1 (intermediary names): LootContextParameters.
package net.minecraft;

public class class_181 {
}
