// Stand-in for Minecraft 1.20.1 (intermediary names): PropertyDelegate.
package net.minecraft;

public interface class_3913 {
}
