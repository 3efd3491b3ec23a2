// Stand-in for Minecraft 1.20.1 (intermediary names): ClientPlayPacketListener.
package net.minecraft;

/** ClientPlayPacketListener: the client's handlers of the server's play packets (each does nothing unless overridden). */
public interface class_2602 {
    /**
     * Every handler here defaults to doing nothing; the game's listener declares them without
     * bodies.
     */
    default void onBlockEntityUpdate(class_2622 packet) {
    }

    default void onInventory(class_2649 packet) {
    }

    default void onScreenHandlerSlotUpdate(class_2653 packet) {
    }

    default void onPlayerList(class_2703 packet) {
    }

    default void onEntityVelocityUpdate(class_2743 packet) {
    }

    default void onEntityAttributes(class_2781 packet) {
    }

    default void onSubtitle(class_5903 packet) {
    }

    default void onTitle(class_5904 packet) {
    }
}
