// Stand-in for Minecraft 1.20.1 (intermediary names): EndermanEntity.
package net.minecraft;

public class class_1560 extends class_1588 {
}
