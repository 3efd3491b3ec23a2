// Stand-in for Minecraft 1.20.1 (intermediary names): TextColor.
package net.minecraft;

/** TextColor */
public class class_5251 {
}
