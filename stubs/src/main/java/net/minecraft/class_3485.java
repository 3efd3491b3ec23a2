// Stand-in for Minecraft 1.20.1 (intermediary names): StructureTemplateManager.
package net.minecraft;

public class class_3485 {
}
