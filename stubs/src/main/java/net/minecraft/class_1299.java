// Stand-in for Minecraft 1.20.1 (intermediary names): EntityType.
package net.minecraft;

public class class_1299<T extends class_1297> {
    /** EntityType.EntityFactory: builds an entity of the type in a world. */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
