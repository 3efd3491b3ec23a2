// Stand-in for Minecraft 1.20.1 (intermediary names): StructureAccessor.
package net.minecraft;

public class class_5138 {
}
