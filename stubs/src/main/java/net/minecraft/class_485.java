// Stand-in for Minecraft 1.20.1 (intermediary names): AbstractInventoryScreen.
package net.minecraft;

/** AbstractInventoryScreen: a handled screen over the player's inventory. */
public abstract class class_485<T extends class_1703> extends class_465<T> {
    public class_485(T handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }
}
