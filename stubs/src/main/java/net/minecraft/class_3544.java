// Stand-in for Minecraft 1.20.1 (intermediary names): StringHelper.
package net.minecraft;

/** StringHelper */
public class class_3544 {
}
