// Stand-in for Minecraft 1.20.1 (intermediary names): StringVisitable.
package net.minecraft;

/** StringVisitable */
public interface class_5348 {
}
