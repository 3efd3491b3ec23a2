// Stand-in for Minecraft 1.20.1 (intermediary names): WorldSavePath.
package net.minecraft;

public class class_5218 {
}
