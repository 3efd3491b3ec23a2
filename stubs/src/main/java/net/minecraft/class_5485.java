// Stand-in for Minecraft 1.20.1 (intermediary names): GenerationSettings.
package net.minecraft;

public class class_5485 {
}
