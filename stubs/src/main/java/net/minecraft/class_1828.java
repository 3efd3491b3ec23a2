// Stand-in for Minecraft 1.20.1 (intermediary names): SplashPotionItem.
package net.minecraft;

public class class_1828 extends class_1812 {
}
