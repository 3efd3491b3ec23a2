// Stand-in for Minecraft 1.20.1 (intermediary names): PlayerScreenHandler.
package net.minecraft;

public class class_1723 extends class_1703 {
}
