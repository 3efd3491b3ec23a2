// Stand-in for Minecraft 1.20.1 (intermediary names): FlyingItemEntity.
package net.minecraft;

/** FlyingItemEntity: a flying entity drawn as an item stack. */
public interface class_3856 {
    /** getStack */
    class_1799 method_7495();
}
