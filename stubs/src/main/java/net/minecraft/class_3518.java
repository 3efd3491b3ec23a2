// Stand-in for Minecraft 1.20.1 (intermediary names): JsonHelper.
package net.minecraft;

/** JsonHelper */
public class class_3518 {
}
