// Stand-in for Minecraft 1.20.1 (intermediary names): NoiseRouter.
package net.minecraft;

public record class_6953() {
}
