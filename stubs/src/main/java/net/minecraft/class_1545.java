// Stand-in for Minecraft 1.20.1 (intermediary names): BlazeEntity.
package net.minecraft;

public class class_1545 extends class_1588 {
}
