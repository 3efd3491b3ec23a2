// Stand-in for Minecraft 1.20.1 (intermediary names): BiomeTags.
package net.minecraft;

/** BiomeTags */
public class class_6908 {
}
