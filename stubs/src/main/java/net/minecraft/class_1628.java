// Stand-in for Minecraft 1.20.1 (intermediary names): SpiderEntity.
package net.minecraft;

public class class_1628 extends class_1588 {
}
