// Stand-in for Minecraft 1.20.1 (intermediary names): TrackedDataHandlerRegistry.
package net.minecraft;

public class class_2943 {
}
