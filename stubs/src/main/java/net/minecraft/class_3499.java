// Stand-in for Minecraft 1.20.1 (intermediary names): StructureTemplate.
package net.minecraft;

public class class_3499 {
}
