// Stand-in for Minecraft 1.20.1 (intermediary names): SpawnGroup.
package net.minecraft;

/**
 * Declares only the constants; unlike the game's SpawnGroup, there is no per-group capacity or
 * despawn setting.
 */
public enum class_1311 {
    field_17715, field_30092, field_6294, field_6300, field_6302, field_6303;
}
