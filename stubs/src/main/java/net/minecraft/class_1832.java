// Stand-in for Minecraft 1.20.1 (intermediary names): ToolMaterial.
package net.minecraft;

/**
 * Lacks mining level and enchantability here.
 */
public interface class_1832 {
    /** Uses before the tool breaks. */
    int getDurability();

    /** Mining speed on the blocks the tool is made for. */
    float getMiningSpeedMultiplier();

    /** Attack damage the material adds. */
    float getAttackDamage();
}
