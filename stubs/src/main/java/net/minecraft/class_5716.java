// Stand-in for Minecraft 1.20.1 (intermediary names): PositionSource.
package net.minecraft;

public interface class_5716 {
}
