// Stand-in for Minecraft 1.20.1 (intermediary names): plant block.
package net.minecraft;

public class class_2418 extends class_2248 {
}
