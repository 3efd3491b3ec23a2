// Stand-in for Minecraft 1.20.1 (intermediary names): HuskEntity.
package net.minecraft;

public class class_1576 extends class_1642 {
}
