// Stand-in for Minecraft 1.20.1 (intermediary names): Recipe.
package net.minecraft;

public interface class_1860<C extends class_1263> {
}
