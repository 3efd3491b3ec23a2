// Stand-in for Minecraft 1.20.1 (intermediary names): StructurePlacementCalculator.
package net.minecraft;

public class class_7869 {
}
