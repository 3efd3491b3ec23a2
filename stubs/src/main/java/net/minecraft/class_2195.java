// Stand-in for Minecraft 1.20.1 (intermediary names): plant/crop block.
package net.minecraft;

public class class_2195 extends class_2248 {
}
