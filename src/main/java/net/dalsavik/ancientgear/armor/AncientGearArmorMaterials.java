/*
 * Builds armor material objects, either scaled from an archetype and tier or as a fixed high-stat
 * set for unique pieces. get derives durability, protection, enchantability, toughness and
 * knockback resistance from tier.tierNumber and the archetype, while getUnique uses constants per
 * archetype. Both return anonymous class_1741 objects that capture locally built arrays and index
 * them by the armor type's slot index. Each call builds new arrays and a new object.
 */
package net.dalsavik.ancientgear.armor;

import net.dalsavik.core.gear.ArmorArchetype;
import net.dalsavik.core.gear.GearTier;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1856;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

public class AncientGearArmorMaterials {

    // Generates standard gear sets
    public static class_1741 get(ArmorArchetype archetype, GearTier tier) {
        // Armor durability base values
        int[] baseDurability = {13, 15, 16, 11}; // Boot, Leggings, Chestplate, Helmet
        // Durability is baseDurability[slot] * durMult, so a tier 2 chestplate (index 2, base 16)
        // gets 16 * 24 = 384.
        int durMult = 10 + (tier.tierNumber * 7); // Tier 0 = 10, Tier 1 = 17, Tier 6 = 52

        // Defense protection calculations separated by material profile
        final int[] protection;
        switch (archetype) {
            case CLOTH -> protection = new int[]{1 + tier.tierNumber, 2 + tier.tierNumber, 3 + tier.tierNumber, 1 + tier.tierNumber};
            case LEATHER -> protection = new int[]{1 + tier.tierNumber, 3 + (tier.tierNumber * 2), 4 + (tier.tierNumber * 2), 2 + tier.tierNumber};
            // Worked example: PLATE at tier 2 gives {6, 8, 10, 7} for boots, leggings, chestplate,
            // helmet.
            case PLATE -> protection = new int[]{2 + (tier.tierNumber * 2), 4 + (tier.tierNumber * 2), 6 + (tier.tierNumber * 2), 3 + (tier.tierNumber * 2)};
            // The switch expression for equipSound below has no default, so it compiles only while
            // ArmorArchetype has exactly CLOTH, LEATHER and PLATE; a new constant needs a branch
            // in every switch here.
            default -> throw new IncompatibleClassChangeError();
        }

        // Toughness, only for plate armor
        float toughness;
        if (archetype == ArmorArchetype.PLATE) {
            // Only PLATE scales toughness and knockback resistance with tier: tier 4 gives 3.2
            // toughness and about 0.2 knockback resistance, other archetypes get 0.
            toughness = tier.tierNumber * 0.8f;
        } else {
            toughness = 0.0f;
        }

        // Knockback Resistance
        float knockbackRes = archetype == ArmorArchetype.PLATE ? tier.tierNumber * 0.05f : 0.0f;

        // Sound Effects
        class_3414 equipSound = switch (archetype) {
            // LEATHER and CLOTH share one equip sound.
            case PLATE -> class_3417.field_14862;
            case LEATHER -> class_3417.field_14581;
            case CLOTH -> class_3417.field_14581;
        };

        // Already namespaced, e.g. "dalsavik_gear:plate_2". Nothing else adds a prefix.
        final String namespacedName = "dalsavik_gear:" + archetype.name().toLowerCase() + "_" + tier.tierNumber;

        // The returned object captures baseDurability, durMult, protection and the other locals,
        // so its values are fixed at the moment get was called.
        return new class_1741() {
            @Override
            public int method_48402(class_1738.class_8051 type) {
                // The slot index from method_5927 selects the array entry and must lie in 0 to 3
                // to stay inside the four-element arrays.
                return baseDurability[type.method_48399().method_5927()] * durMult;
            }

            @Override
            public int method_48403(class_1738.class_8051 type) {
                return protection[type.method_48399().method_5927()];
            }

            @Override
            public int method_7699() {
                // Enchantability rises by 2 per tier: tier 0 gives 15, tier 3 gives 21.
                return 15 + (tier.tierNumber * 2);
            }

            @Override
            public class_3414 method_7698() {
                return equipSound;
            }

            @Override
            public class_1856 method_7695() {
                return class_1856.field_9017;
            }

            @Override
            public String method_7694() {
                // Returned as-is, so the namespace is part of the string, e.g.
                // "dalsavik_gear:leather_1".
                return namespacedName;
            }

            @Override
            public float method_7700() {
                return toughness;
            }

            @Override
            public float method_24355() {
                return knockbackRes;
            }
        };
    }

    // Material generator for unique armor pieces
    public static class_1741 getUnique(String uniqueName, ArmorArchetype archetype) {
        int[] baseDurability = {13, 15, 16, 11}; // Boot, Leggings, Chestplate, Helmet
        // A unique chestplate gets 16 * 45 = 720 durability, more than a tiered one until durMult
        // reaches 45 at tierNumber 5.
        int durMult = 45; // Extremely durable

        final int[] protection;
        switch (archetype) {
            case CLOTH -> protection = new int[]{5, 8, 9, 5};
            case LEATHER -> protection = new int[]{6, 9, 11, 6};
            case PLATE -> protection = new int[]{7, 11, 14, 7};
            default -> throw new IncompatibleClassChangeError();
        }

        // Unlike get, non-plate unique pieces still receive toughness 1.5 and knockback resistance
        // 0.05.
        float toughness = archetype == ArmorArchetype.PLATE ? 3.5f : 1.5f;
        float knockbackRes = archetype == ArmorArchetype.PLATE ? 0.25f : 0.05f;
        class_3414 equipSound = archetype == ArmorArchetype.PLATE ? class_3417.field_21866 : class_3417.field_15103;

        return new class_1741() {
            @Override
            public int method_48402(class_1738.class_8051 type) {
                return baseDurability[type.method_48399().method_5927()] * durMult;
            }

            @Override
            public int method_48403(class_1738.class_8051 type) {
                return protection[type.method_48399().method_5927()];
            }

            @Override
            public int method_7699() {
                // Fixed enchantability 25, the same as a tiered material at tierNumber 5.
                return 25;
            }

            @Override
            public class_3414 method_7698() {
                return equipSound;
            }

            @Override
            public class_1856 method_7695() {
                return class_1856.field_9017;
            }

            @Override
            public String method_7694() {
                // Every material from getUnique returns this same name, whatever archetype is
                // passed.
                return "dalsavik_gear:unique";
            }

            @Override
            public float method_7700() {
                return toughness;
            }

            @Override
            public float method_24355() {
                return knockbackRes;
            }
        };
    }
}
