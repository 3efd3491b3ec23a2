// Stand-in for Minecraft 1.20.1 (intermediary names): StatusEffects.
package net.minecraft;

public class class_1294 {
}
