// Stand-in for Minecraft 1.20.1 (intermediary names): Waterloggable.
package net.minecraft;

/**
 * Empty here; vanilla's interface has default methods that fill and drain the block's water.
 */
public interface class_3737 {
}
