/*
 * Order matters: ties in GearMasteryManager's dominant archetype go to the earlier constant.
 */
package net.dalsavik.core.gear;

/**
 * The three armor weights. Each has its own mastery tree, stored under the lower-case name.
 */
public enum ArmorArchetype {
    CLOTH,
    LEATHER,
    PLATE
}
