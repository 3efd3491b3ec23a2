// Stand-in for Minecraft 1.20.1 (intermediary names): Fertilizable.
package net.minecraft;

public interface class_2256 {
}
