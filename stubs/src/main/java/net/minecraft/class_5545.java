// Stand-in for Minecraft 1.20.1 (intermediary names): candle cake block.
package net.minecraft;

public class class_5545 extends class_2248 {
}
