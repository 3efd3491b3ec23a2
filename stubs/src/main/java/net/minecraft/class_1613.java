// Stand-in for Minecraft 1.20.1 (intermediary names): SkeletonEntity.
package net.minecraft;

public class class_1613 extends class_1547 {
}
