// Stand-in for Minecraft 1.20.1 (intermediary names): BooleanProperty.
package net.minecraft;

public class class_2746 extends class_2769<Boolean> {
}
