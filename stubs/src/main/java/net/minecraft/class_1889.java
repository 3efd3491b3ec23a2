// Stand-in for Minecraft 1.20.1 (intermediary names): EnchantmentLevelEntry.
package net.minecraft;

public class class_1889 {
}
