// Stand-in for Minecraft 1.20.1 (intermediary names): StriderEntity.
package net.minecraft;

public class class_4985 extends class_1429 {
}
