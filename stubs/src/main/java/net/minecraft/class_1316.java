// Stand-in for Minecraft 1.20.1 (intermediary names): JumpingMount.
package net.minecraft;

public interface class_1316 {
}
