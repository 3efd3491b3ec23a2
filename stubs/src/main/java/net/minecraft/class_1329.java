// Stand-in for Minecraft 1.20.1 (intermediary names): ClampedEntityAttribute.
package net.minecraft;

public class class_1329 extends class_1320 {
}
