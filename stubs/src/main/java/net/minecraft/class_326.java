// Stand-in for Minecraft 1.20.1 (intermediary names): ItemColorProvider.
package net.minecraft;

/** ItemColorProvider: the tint of an item stack's model layer (tint index), as 0xRRGGBB. */
@FunctionalInterface
public interface class_326 {
    int getColor(class_1799 stack, int tintIndex);
}
