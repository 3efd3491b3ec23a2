// Stand-in for Minecraft 1.20.1 (intermediary names): SandBlock (FallingBlock).
package net.minecraft;

public class class_2468 extends class_2248 {
}
