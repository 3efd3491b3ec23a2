// Stand-in for Minecraft 1.20.1 (intermediary names): BatEntity.
package net.minecraft;

public class class_1420 extends class_1421 {
}
