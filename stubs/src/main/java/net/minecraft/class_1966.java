// Stand-in for Minecraft 1.20.1 (intermediary names): BiomeSource.
package net.minecraft;

public abstract class class_1966 {
}
