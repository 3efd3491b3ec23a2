// Stand-in for Minecraft 1.20.1 (intermediary names): ScreenHandler.
package net.minecraft;

public abstract class class_1703 {
}
