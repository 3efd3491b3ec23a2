// Stand-in for Minecraft 1.20.1 (intermediary names): SpawnHelper.
package net.minecraft;

public class class_1948 {
}
