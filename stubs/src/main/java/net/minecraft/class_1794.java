// Stand-in for Minecraft 1.20.1 (intermediary names): HoeItem.
package net.minecraft;

public class class_1794 extends class_1766 {
    public class_1794(class_1832 material, int attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        // With no block tag, this hoe mines nothing faster, and it tills nothing, unlike
        // Minecraft's hoe, which uses the hoe-mineable tag.
        super(attackDamage, attackSpeed, material, null, settings);
    }
}
