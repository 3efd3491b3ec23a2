// Stand-in for Minecraft 1.20.1 (intermediary names): LocalDifficulty.
package net.minecraft;

public class class_1266 {
}
