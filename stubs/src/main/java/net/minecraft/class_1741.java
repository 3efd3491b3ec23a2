// Stand-in for Minecraft 1.20.1 (intermediary names): ArmorMaterial.
package net.minecraft;

public interface class_1741 {
    /** getDurability. */
    int method_48402(class_1738.class_8051 type);

    /** getProtection. */
    int method_48403(class_1738.class_8051 type);

    /** getEnchantability. */
    int method_7699();

    /** getEquipSound. */
    class_3414 method_7698();

    /** getRepairIngredient. */
    class_1856 method_7695();

    /** getName. */
    String method_7694();

    /** getToughness. */
    float method_7700();

    /** getKnockbackResistance. */
    float method_24355();
}
