// Stand-in for Minecraft 1.20.1 (intermediary names): ShovelItem.
package net.minecraft;

/**
 * Makes no paths on use, unlike the game's.
 */
public class class_1821 extends class_1766 {
    public class_1821(class_1832 material, float attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(attackDamage, attackSpeed, material, class_3481.field_33716, settings);
    }
}
