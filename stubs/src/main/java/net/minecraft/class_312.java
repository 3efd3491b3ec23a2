// Stand-in for Minecraft 1.20.1 (intermediary names): Mouse.
package net.minecraft;

public class class_312 {
}
