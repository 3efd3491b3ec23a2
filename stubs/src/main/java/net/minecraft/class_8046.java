// Stand-in for Minecraft 1.20.1 (intermediary names): Ownable.
package net.minecraft;

/** Ownable: an entity that has an owner entity. */
public interface class_8046 {
    /** getOwner */
    class_1297 method_24921();
}
