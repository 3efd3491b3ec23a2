// Stand-in for Minecraft 1.20.1 (intermediary names): AdvancementProgress.
package net.minecraft;

public class class_167 {
}
