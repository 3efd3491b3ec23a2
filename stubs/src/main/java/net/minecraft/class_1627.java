// Stand-in for Minecraft 1.20.1 (intermediary names): StrayEntity.
package net.minecraft;

public class class_1627 extends class_1547 {
}
