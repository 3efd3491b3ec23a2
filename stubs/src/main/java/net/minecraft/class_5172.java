// Stand-in for Minecraft 1.20.1 (intermediary names): PillarBlock (chain).
package net.minecraft;

public class class_5172 extends class_2248 {
}
