// Stand-in for Minecraft 1.20.1 (intermediary names): SignText.
package net.minecraft;

public class class_8242 {
}
