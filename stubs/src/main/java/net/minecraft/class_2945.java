// Stand-in for Minecraft 1.20.1 (intermediary names): DataTracker.
package net.minecraft;

public class class_2945 {
}
