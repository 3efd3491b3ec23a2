// Stand-in for Minecraft 1.20.1 (intermediary names): PotionUtil.
package net.minecraft;

public class class_1844 {
}
