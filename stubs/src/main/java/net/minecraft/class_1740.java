// Stand-in for Minecraft 1.20.1 (intermediary names): ArmorMaterials.
package net.minecraft;

public enum class_1740 implements class_1741 {
    LEATHER("leather", 5, new int[] {1, 3, 2, 1}, 15, 0.0F, 0.0F),
    CHAIN("chainmail", 15, new int[] {2, 5, 4, 1}, 12, 0.0F, 0.0F),
    IRON("iron", 15, new int[] {2, 6, 5, 2}, 9, 0.0F, 0.0F),
    GOLD("gold", 7, new int[] {2, 5, 3, 1}, 25, 0.0F, 0.0F),
    DIAMOND("diamond", 33, new int[] {3, 8, 6, 3}, 10, 2.0F, 0.0F),
    TURTLE("turtle", 25, new int[] {2, 6, 5, 2}, 9, 0.0F, 0.0F),
    NETHERITE("netherite", 37, new int[] {3, 8, 6, 3}, 15, 3.0F, 0.1F);

    /** Durability per piece before the material's multiplier: helmet, chestplate, leggings, boots. */
    private static final int[] BASE_DURABILITY = new int[] {11, 16, 15, 13};
    private final String name;
    private final int durabilityMultiplier;
    /** Protection per piece: helmet, chestplate, leggings, boots. */
    private final int[] protection;
    private final int enchantability;
    private final float toughness;
    private final float knockbackResistance;

    class_1740(String name, int durabilityMultiplier, int[] protection, int enchantability, float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.protection = protection;
        this.enchantability = enchantability;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override
    public int method_48402(class_1738.class_8051 type) {
        return BASE_DURABILITY[type.ordinal()] * this.durabilityMultiplier;
    }

    @Override
    public int method_48403(class_1738.class_8051 type) {
        return this.protection[type.ordinal()];
    }

    @Override
    public int method_7699() {
        return this.enchantability;
    }

    @Override
    public class_3414 method_7698() {
        // One sound for every material, where Minecraft gives each material its own equip sound.
        return class_3417.field_14581;
    }

    @Override
    public class_1856 method_7695() {
        // The same ingredient for every material, where Minecraft repairs each with its own item,
        // such as iron ingots for iron.
        return class_1856.field_9017;
    }

    @Override
    public String method_7694() {
        return this.name;
    }

    @Override
    public float method_7700() {
        return this.toughness;
    }

    @Override
    public float method_24355() {
        return this.knockbackResistance;
    }
}
