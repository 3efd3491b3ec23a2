// Stand-in for Minecraft 1.20.1 (intermediary names): ItemPlacementContext.
package net.minecraft;

public class class_1750 extends class_1838 {
}
