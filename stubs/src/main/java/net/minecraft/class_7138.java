// Stand-in for Minecraft 1.20.1 (intermediary names): NoiseConfig.
package net.minecraft;

public class class_7138 {
}
