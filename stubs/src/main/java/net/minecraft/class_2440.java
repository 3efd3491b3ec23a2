// Stand-in for Minecraft 1.20.1 (intermediary names): block with boolean property field_11358.
package net.minecraft;

public class class_2440 extends class_2248 {
}
