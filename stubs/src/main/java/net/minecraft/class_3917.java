// Stand-in for Minecraft 1.20.1 (intermediary names): ScreenHandlerType.
package net.minecraft;

public class class_3917<T extends class_1703> {
    @FunctionalInterface
    public interface Factory<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
