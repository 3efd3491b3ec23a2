// Stand-in for Minecraft 1.20.1 (intermediary names): MutableText.
package net.minecraft;

/** MutableText */
public class class_5250 implements class_2561 {
}
