// Stand-in for Minecraft 1.20.1 (intermediary names): BlockTags.
package net.minecraft;

/** BlockTags */
public class class_3481 {
}
