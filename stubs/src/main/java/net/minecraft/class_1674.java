// Stand-in for Minecraft 1.20.1 (intermediary names): FireballEntity.
package net.minecraft;

public class class_1674 extends class_1668 {
}
