// Stand-in for Minecraft 1.20.1 (intermediary names): StatusEffectCategory.
package net.minecraft;

/** StatusEffectCategory: BENEFICIAL, HARMFUL, NEUTRAL. */
public enum class_4081 {
    field_18271, field_18272, field_18273;
}
