// Stand-in for Minecraft 1.20.1 (intermediary names): NetherWartBlock.
package net.minecraft;

public class class_2421 extends class_2261 {
}
