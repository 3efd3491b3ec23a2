// Stand-in for Minecraft 1.20.1 (intermediary names): structure/feature registry entry.
package net.minecraft;

public class class_5698 {
}
