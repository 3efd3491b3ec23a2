// Stand-in for Minecraft 1.20.1 (intermediary names): block item (block, settings)?.
package net.minecraft;

public class class_1765 extends class_1747 {
}
