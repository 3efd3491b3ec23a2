// Stand-in for Minecraft 1.20.1 (intermediary names): ResourceManager.
package net.minecraft;

/** ResourceManager */
public interface class_3300 {
}
