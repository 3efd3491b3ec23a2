// Stand-in for Minecraft 1.20.1 (intermediary names): FluidTags.
package net.minecraft;

/** FluidTags */
public class class_3486 {
}
