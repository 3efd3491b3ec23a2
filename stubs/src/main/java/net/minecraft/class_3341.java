// Stand-in for Minecraft 1.20.1 (intermediary names): BlockBox.
package net.minecraft;

/** BlockBox */
public class class_3341 {
}
