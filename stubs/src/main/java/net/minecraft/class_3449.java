// Stand-in for Minecraft 1.20.1 (intermediary names): StructureStart.
package net.minecraft;

public class class_3449 {
}
