// Stand-in for Minecraft 1.20.1 (intermediary names): BiomeCoords.
package net.minecraft;

/** BiomeCoords */
public class class_5742 {
}
