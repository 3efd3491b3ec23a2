// Stand-in for Minecraft 1.20.1 (intermediary names): Advancement.
package net.minecraft;

public class class_161 {
}
