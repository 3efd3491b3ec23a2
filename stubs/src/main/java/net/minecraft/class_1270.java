// Stand-in for Minecraft 1.20.1 (intermediary names): ScreenHandlerFactory.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface class_1270 {
    /** Builds the server-side screen handler for the player opening it. */
    @Nullable
    class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player);
}
