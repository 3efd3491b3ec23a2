// Stand-in for Minecraft 1.20.1 (intermediary names): DamageTypeTags.
package net.minecraft;

/** DamageTypeTags */
public interface class_8103 {
}
