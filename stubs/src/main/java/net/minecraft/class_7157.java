// Stand-in for Minecraft 1.20.1 (intermediary names): CommandRegistryAccess.
package net.minecraft;

public interface class_7157 {
}
