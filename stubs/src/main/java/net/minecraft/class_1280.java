// Stand-in for Minecraft 1.20.1 (intermediary names): DamageUtil.
package net.minecraft;

/** DamageUtil: how armor and toughness reduce damage. */
public class class_1280 {
    private class_1280() {
    }

    /** getDamageLeft(damage, armor, armorToughness) */
    public static float method_5496(float damage, float armor, float armorToughness) {
        float f = 2.0f + armorToughness / 4.0f;
        float g = Math.max(armor - damage / f, armor * 0.2f);
        g = Math.max(0.0f, Math.min(20.0f, g));
        return damage * (1.0f - g / 25.0f);
    }
}
