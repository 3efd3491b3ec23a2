// Stand-in for Minecraft 1.20.1 (intermediary names): WitherEntity.
package net.minecraft;

public class class_1528 extends class_1588 {
}
