// Stand-in for Minecraft 1.20.1 (intermediary names): WorldChunk.
package net.minecraft;

public class class_2818 extends class_2791 {
}
