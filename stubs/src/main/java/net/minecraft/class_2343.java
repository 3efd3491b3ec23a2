// Stand-in for Minecraft 1.20.1 (intermediary names): BlockEntityProvider.
package net.minecraft;

public interface class_2343 {
}
