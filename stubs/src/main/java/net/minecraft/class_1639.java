// Stand-in for Minecraft 1.20.1 (intermediary names): WitherSkeletonEntity.
package net.minecraft;

public class class_1639 extends class_1547 {
}
