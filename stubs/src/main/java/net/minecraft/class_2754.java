// Stand-in for Minecraft 1.20.1 (intermediary names): EnumProperty.
package net.minecraft;

public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
}
