// Stand-in for Minecraft 1.20.1 (intermediary names): Style.
package net.minecraft;

/** Style */
public class class_2583 {
}
