// Stand-in for Minecraft 1.20.1 (intermediary names): SaplingBlock.
package net.minecraft;

public class class_2473 extends class_2261 implements class_2256 {
}
