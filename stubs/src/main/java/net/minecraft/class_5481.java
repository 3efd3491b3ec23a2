// Stand-in for Minecraft 1.20.1 (intermediary names): OrderedText.
package net.minecraft;

/** OrderedText */
public interface class_5481 {
}
