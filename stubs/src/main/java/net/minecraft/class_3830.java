// Stand-in for Minecraft 1.20.1 (intermediary names): SweetBerryBushBlock.
package net.minecraft;

public class class_3830 extends class_2261 implements class_2256 {
}
