// Stand-in for Minecraft 1.20.1 (intermediary names): direction/offset helper (static int[][] method_27934(Direction)).
package net.minecraft;

public class class_5275 {
}
