// Stand-in for Minecraft 1.20.1 (intermediary names): ItemTags.
package net.minecraft;

/** ItemTags */
public class class_3489 {
}
