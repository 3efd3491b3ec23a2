// Stand-in for Minecraft 1.20.1 (intermediary names): candle-related block (static extinguish).
package net.minecraft;

public class class_5556 extends class_2248 {
}
