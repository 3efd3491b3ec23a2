// Stand-in for Minecraft 1.20.1 (intermediary names): CommandSource.
package net.minecraft;

public interface class_2172 {
}
