// Stand-in for Minecraft 1.20.1 (intermediary names): WolfEntity.
package net.minecraft;

public class class_1493 extends class_1321 {
}
