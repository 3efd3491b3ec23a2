/*
 * An armor material enum with one constant for each mob in MobArmorDefinition's lists plus
 * UNIVERSAL_MOB. Each constant carries a durability multiplier, four protection values,
 * enchantability, equip sound, toughness, knockback resistance and a repair-ingredient supplier.
 * The constructor spreads the protection array into a map keyed by slot. Durability is computed on
 * request as a per-slot base, shared by all constants, times the constant's multiplier.
 */
package net.dalsavik.mobarmor.item;

import java.util.EnumMap;
import java.util.function.Supplier;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1935;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

/**
 * Armor materials for Monster Armor: one per mob plus a universal fallback material.
 */
public enum MobArmorMaterial implements class_1741 {
    /**
     * Protection values are read in the order field_41934, field_41935, field_41936, field_41937,
     * matching the constructor's puts; only indexes 0 to 3 are used. The ingredient is a supplier,
     * so it is built only when method_7695 asks for it.
     */
    BLAZING_REAVER("blazing_reaver", 45, new int[]{7, 11, 13, 7}, 20, class_3417.field_21866, 3.5f, 0.20f, () -> class_1856.method_8091(class_1802.field_22020)),
    BONE_VANGUARD("bone_vanguard", 45, new int[]{7, 11, 14, 7}, 18, class_3417.field_15191, 3.5f, 0.25f, () -> class_1856.method_8091(class_1802.field_8242)),
    FROST_REVENANT("frost_revenant", 45, new int[]{7, 10, 13, 7}, 22, class_3417.field_15103, 3.0f, 0.15f, () -> class_1856.method_8091(class_1802.field_8178)),

    DREAD_KNIGHT("dread_knight", 45, new int[]{7, 11, 14, 7}, 20, class_3417.field_21866, 3.5f, 0.20f, () -> class_1856.method_8091(class_1802.field_22020)),
    ANCIENT_GOLEM("ancient_golem", 48, new int[]{8, 12, 14, 8}, 18, class_3417.field_21866, 4.0f, 0.30f, () -> class_1856.method_8091(class_1802.field_8281)),
    AEGIS_WARDEN("aegis_warden", 46, new int[]{7, 11, 14, 7}, 22, class_3417.field_14761, 3.5f, 0.25f, () -> class_1856.method_8091(class_1802.field_8494)),
    ASH_DEMON("ash_demon", 42, new int[]{6, 9, 11, 6}, 22, class_3417.field_14581, 2.5f, 0.10f, () -> class_1856.method_8091(class_1802.field_8894)),
    VOID_ARBITER("void_arbiter", 42, new int[]{5, 8, 9, 5}, 25, class_3417.field_14966, 2.0f, 0.05f, () -> class_1856.method_8091(class_1802.field_8449)),

    /**
     * UNIVERSAL_MOB's id has no entry in MobArmorDefinition's lists.
     */
    UNIVERSAL_MOB("universal_mob", 45, new int[]{7, 10, 12, 7}, 20, class_3417.field_21866, 3.0f, 0.15f, () -> class_1856.method_8091(class_1802.field_8137));

    /**
     * Enum constants are constructed before this static block runs, so the map is still empty
     * during construction. That works only because the constructor never reads it; it is read
     * later, in method_48402.
     */
    private static final EnumMap<class_1738.class_8051, Integer> BASE_DURABILITY = new EnumMap<>(class_1738.class_8051.class);
    static {
        BASE_DURABILITY.put(class_1738.class_8051.field_41937, 13);
        BASE_DURABILITY.put(class_1738.class_8051.field_41936, 15);
        BASE_DURABILITY.put(class_1738.class_8051.field_41935, 16);
        BASE_DURABILITY.put(class_1738.class_8051.field_41934, 11);
    }

    private final String name;
    private final int durabilityMultiplier;
    private final EnumMap<class_1738.class_8051, Integer> protectionAmounts;
    private final int enchantability;
    private final class_3414 equipSound;
    private final float toughness;
    private final float knockbackResistance;
    private final Supplier<class_1856> repairIngredient;

    MobArmorMaterial(String name, int durabilityMultiplier, int[] protection, int enchantability,
                     class_3414 equipSound, float toughness, float knockbackResistance, Supplier<class_1856> repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        // Each constant gets its own map filled from its array, so later reads do not depend on
        // the array passed in.
        this.protectionAmounts = new EnumMap<>(class_1738.class_8051.class);
        this.protectionAmounts.put(class_1738.class_8051.field_41934, protection[0]);
        this.protectionAmounts.put(class_1738.class_8051.field_41935, protection[1]);
        this.protectionAmounts.put(class_1738.class_8051.field_41936, protection[2]);
        this.protectionAmounts.put(class_1738.class_8051.field_41937, protection[3]);
        this.enchantability = enchantability;
        this.equipSound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int method_48402(class_1738.class_8051 type) {
        // All four slot keys are filled, so get never unboxes null. For example ANCIENT_GOLEM on
        // field_41935 gives 16 * 48 = 768, and BLAZING_REAVER on field_41934 gives 11 * 45 = 495.
        return BASE_DURABILITY.get(type) * durabilityMultiplier;
    }

    @Override
    public int method_48403(class_1738.class_8051 type) {
        return protectionAmounts.get(type);
    }

    @Override
    public int method_7699() {
        return enchantability;
    }

    @Override
    public class_3414 method_7698() {
        return equipSound;
    }

    @Override
    public class_1856 method_7695() {
        // The supplier is called each time, so every call gets a newly built ingredient.
        return repairIngredient.get();
    }

    @Override
    public String method_7694() {
        // The name is prefixed with this namespace, for example "mobarmor:ash_demon".
        return "mobarmor:" + name;
    }

    @Override
    public float method_7700() {
        return toughness;
    }

    @Override
    public float method_24355() {
        return knockbackResistance;
    }
}
