// Stand-in for Minecraft 1.20.1 (intermediary names): candle block (lit, canBeLit).
package net.minecraft;

public class class_5544 extends class_2248 {
}
