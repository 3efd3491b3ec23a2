// Stand-in for Minecraft 1.20.1 (intermediary names): EnchantmentHelper.
package net.minecraft;

public class class_1890 {
}
