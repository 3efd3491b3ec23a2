// Stand-in for Minecraft 1.20.1 (intermediary names): ConstantLootNumberProvider.
package net.minecraft;

public class class_44 {
}
