// Stand-in for Minecraft 1.20.1 (intermediary names): SilverfishEntity.
package net.minecraft;

public class class_1614 extends class_1588 {
}
