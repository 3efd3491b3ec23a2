// Stand-in for Minecraft 1.20.1 (intermediary names): EndermiteEntity.
package net.minecraft;

public class class_1559 extends class_1588 {
}
