// Stand-in for Minecraft 1.20.1 (intermediary names): Resource.
package net.minecraft;

/** Resource */
public class class_3298 {
}
