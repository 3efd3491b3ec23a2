// Stand-in for Minecraft 1.20.1 (intermediary names): HeightLimitView.
package net.minecraft;

public interface class_5539 {
}
