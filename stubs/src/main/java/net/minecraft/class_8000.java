// Stand-in for Minecraft 1.20.1 (intermediary names): TooltipPositioner.
package net.minecraft;

import org.joml.Vector2ic;

/** TooltipPositioner: where a tooltip of a size goes on the screen for a mouse position. */
@FunctionalInterface
public interface class_8000 {
    /** getPosition */
    Vector2ic method_47944(int screenWidth, int screenHeight, int x, int y, int width, int height);
}
