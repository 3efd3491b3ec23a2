// Stand-in for Minecraft 1.20.1 (intermediary names): EntityGroup.
package net.minecraft;

public class class_1310 {
}
