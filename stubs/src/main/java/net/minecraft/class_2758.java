// Stand-in for Minecraft 1.20.1 (intermediary names): IntProperty.
package net.minecraft;

public class class_2758 extends class_2769<Integer> {
}
