// Stand-in for Minecraft 1.20.1 (intermediary names): ScreenHandlerContext.
package net.minecraft;

public interface class_3914 {
}
