/*
 * Builds gear armor pieces whose stats come from the material, the tier, and either a sub-set or a
 * broad archetype. The constructor computes one immutable modifier map for the piece's own slot:
 * armor and toughness from the material, then a slot-scaled health bonus and a block of class
 * stats multiplied by the tier. At query time getAttributeModifiers starts from that map, or from
 * the map of the item that CosmeticTransmogAPI reports for the stack, and scales every amount by
 * quality, stat roll and unique-passive multipliers read from the stack. The tooltip resolves the
 * same effective item, so the listed stats and the header describe one piece.
 */
package net.dalsavik.ancientgear.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.gear.ArmorArchetype;
import net.dalsavik.core.gear.ArmorSubSet;
import net.dalsavik.core.gear.GearTier;
import net.dalsavik.core.gear.GearTooltipHelper;
import net.dalsavik.core.gear.IGearItem;
import net.dalsavik.core.gear.QualityHelper;
import net.dalsavik.core.gear.StatRollHelper;
import net.dalsavik.core.gear.UniquePassiveRegistry;
import net.dalsavik.core.gear.WeaponType;
import net.dalsavik.core.gear.compat.CosmeticTransmogAPI;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

/**
 * Acts both as a vanilla-style armor item and as an IGearItem, so the shared gear helpers can read
 * its tier and sub-set through the interface.
 */
public class AncientArmorItem extends class_1738 implements IGearItem {
    /**
     * Fixed modifier ids, indexed by the slot's index. Every modifier this piece adds shares the
     * one id for its slot, so equal pieces give equal ids.
     */
    private static final UUID[] ARMOR_MODIFIERS = {
            UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"),
            UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"),
            UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"),
            UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150")
    };

    /**
     * Read only for stat selection when subSet is null; otherwise it is just returned by
     * getArmorArchetype.
     */
    private final ArmorArchetype archetype;
    /**
     * Null means a generic archetype piece. When set, it drives both the constructor's stat block
     * and the tooltip header.
     */
    private final ArmorSubSet subSet;
    /**
     * Supplies tierNumber for health, statMultiplier for class stats, requiredLevel for
     * getRequiredLevel, and the fallback tier for stat rolls.
     */
    private final GearTier tier;
    /**
     * Base, unscaled modifiers for this piece's own slot, built once per item and shared by every
     * stack. Per-stack scaling is applied later on a copy.
     */
    private final Multimap<class_1320, class_1322> attributeModifiers;

    /**
     * Assembles the base modifier map. The material and the type also go to the superclass, which
     * stores the type used later for slot checks.
     */
    public AncientArmorItem(
            ArmorArchetype archetype,
            ArmorSubSet subSet,
            GearTier tier,
            class_1741 material,
            class_1738.class_8051 type,
            class_1792.class_1793 settings
    ) {
        // The superclass must run first, as Java requires. It also keeps the type that
        // getAttributeModifiers and method_7844 later compare slots against.
        super(material, type, settings);
        this.archetype = archetype;
        this.subSet = subSet;
        this.tier = tier;

        // The builder collects entries in insertion order. Building it into an immutable map at
        // the end keeps the shared result from being changed by callers.
        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        class_1304 slot = type.method_48399();
        // The slot index picks the id from ARMOR_MODIFIERS, so it must fall in 0 to 3 for the four
        // entries there.
        UUID uuid = ARMOR_MODIFIERS[slot.method_5927()];

        // Armor always comes from the material for this type, whatever the sub-set or archetype.
        builder.put(class_5134.field_23724, new class_1322(uuid, "Armor modifier", (double) material.method_48403(type), class_1322.class_1323.field_6328));
        // Toughness is added only when positive, so zero-toughness materials carry no empty
        // toughness entry.
        if (material.method_7700() > 0.0F) {
            builder.put(class_5134.field_23725, new class_1322(uuid, "Armor toughness", (double) material.method_7700(), class_1322.class_1323.field_6328));
        }

        // Health bonus scales with how much of the body the piece covers
        double slotHealthMult = switch (type) {
            // The switch expression has no default, so these cases cover every type. A new type
            // constant would need a case here before the code compiles.
            case field_41936 -> 0.8;
            case field_41935 -> 1.0;
            case field_41934, field_41937 -> 0.5;
        };

        // A sub-set replaces the generic archetype stats entirely
        if (subSet != null) {
            // Only one branch runs. A sub-set piece therefore gets none of the archetype block
            // below, even though its archetype is still stored.
            switch (subSet) {
                case MAGE_ROBE -> {
                    // Health grows linearly with tierNumber and is then scaled by the slot. For
                    // example, at tierNumber 2 the base is 2.0 + 4.0 = 6.0, which becomes 6.0 on
                    // the 1.0 slot and 3.0 on a 0.5 slot.
                    double hpBonus = (2.0 + (tier.tierNumber * 2.0)) * slotHealthMult;
                    builder.put(class_5134.field_23716, new class_1322(uuid, "Cloth health", hpBonus, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.SPELL_DAMAGE, new class_1322(uuid, "Mage spell dmg", 0.09 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.MAX_MANA, new class_1322(uuid, "Mage max mana", 25.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.COOLDOWN_REDUCTION, new class_1322(uuid, "Mage cdr", 0.03 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.SPELL_CRITICAL_CHANCE, new class_1322(uuid, "Mage spell crit", 0.03 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.INTELLIGENCE, new class_1322(uuid, "Mage int", 6.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
                }
                // Each case follows the same shape: a slot-scaled health base plus per-tier
                // growth, then class stats at a fixed base times tier.statMultiplier.
                case DRUID_ROBE -> {
                    double hpBonus = (4.0 + (tier.tierNumber * 3.0)) * slotHealthMult;
                    builder.put(class_5134.field_23716, new class_1322(uuid, "Druid health", hpBonus, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.HEALTH_REGEN, new class_1322(uuid, "Druid regen", 0.8 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.EVASION, new class_1322(uuid, "Druid evasion", 0.04 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    // Speed entries here and in the other branches use a different operation from
                    // the rest, so their small values are combined with the attribute differently
                    // from the flat additions.
                    builder.put(class_5134.field_23719, new class_1322(uuid, "Druid speed", 0.02 * tier.statMultiplier, class_1322.class_1323.field_6330));
                    builder.put(AdventureAttributes.WISDOM, new class_1322(uuid, "Druid wis", 6.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.VITALITY, new class_1322(uuid, "Druid vit", 4.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
                }
                case WITCH_ROBE -> {
                    double hpBonus = (2.5 + (tier.tierNumber * 2.2)) * slotHealthMult;
                    builder.put(class_5134.field_23716, new class_1322(uuid, "Witch health", hpBonus, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.LIFESTEAL, new class_1322(uuid, "Witch lifesteal", 0.03 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.SPELL_DAMAGE, new class_1322(uuid, "Witch spell dmg", 0.07 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.MAX_MANA, new class_1322(uuid, "Witch mana", 15.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.MANA_REGEN, new class_1322(uuid, "Witch mana regen", 0.4 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.LUCK, new class_1322(uuid, "Witch luck", 4.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.INTELLIGENCE, new class_1322(uuid, "Witch int", 4.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
                }
                case ASSASSIN_LEATHER -> {
                    double hpBonus = (3.0 + (tier.tierNumber * 2.5)) * slotHealthMult;
                    builder.put(class_5134.field_23716, new class_1322(uuid, "Assassin health", hpBonus, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.CRITICAL_CHANCE, new class_1322(uuid, "Assassin crit ch", 0.05 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.CRITICAL_DAMAGE, new class_1322(uuid, "Assassin crit dmg", 0.12 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.ARMOR_PENETRATION, new class_1322(uuid, "Assassin armor pen", 0.08 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(class_5134.field_23719, new class_1322(uuid, "Assassin speed", 0.02 * tier.statMultiplier, class_1322.class_1323.field_6330));
                    builder.put(AdventureAttributes.DEXTERITY, new class_1322(uuid, "Assassin dex", 6.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
                }
                case RANGER_LEATHER -> {
                    double hpBonus = (3.0 + (tier.tierNumber * 2.5)) * slotHealthMult;
                    builder.put(class_5134.field_23716, new class_1322(uuid, "Ranger health", hpBonus, class_1322.class_1323.field_6328));
                    builder.put(class_5134.field_23719, new class_1322(uuid, "Ranger speed", 0.04 * tier.statMultiplier, class_1322.class_1323.field_6330));
                    builder.put(AdventureAttributes.EVASION, new class_1322(uuid, "Ranger evasion", 0.08 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.ARMOR_PENETRATION, new class_1322(uuid, "Ranger pen", 0.04 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.DEXTERITY, new class_1322(uuid, "Ranger dex", 5.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.CRITICAL_CHANCE, new class_1322(uuid, "Ranger crit", 0.025 * tier.statMultiplier, class_1322.class_1323.field_6328));
                }
                case BRAWLER_LEATHER -> {
                    double hpBonus = (4.5 + (tier.tierNumber * 3.0)) * slotHealthMult;
                    builder.put(class_5134.field_23716, new class_1322(uuid, "Brawler health", hpBonus, class_1322.class_1323.field_6328));
                    builder.put(class_5134.field_23723, new class_1322(uuid, "Brawler atk spd", 0.04 * tier.statMultiplier, class_1322.class_1323.field_6330));
                    builder.put(AdventureAttributes.CRITICAL_DAMAGE, new class_1322(uuid, "Brawler crit dmg", 0.08 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.DEXTERITY, new class_1322(uuid, "Brawler dex", 4.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.STRENGTH, new class_1322(uuid, "Brawler str", 4.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.VITALITY, new class_1322(uuid, "Brawler vit", 4.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
                }
                case JUGGERNAUT_PLATE -> {
                    // This branch has the largest health growth in this file. At tierNumber 3 on
                    // the 0.8 slot it gives (6.0 + 13.5) × 0.8 = 15.6.
                    double hpBonus = (6.0 + (tier.tierNumber * 4.5)) * slotHealthMult;
                    builder.put(class_5134.field_23716, new class_1322(uuid, "Juggernaut health", hpBonus, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.DAMAGE_REFLECTION, new class_1322(uuid, "Juggernaut reflect", 0.05 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(class_5134.field_23718, new class_1322(uuid, "Juggernaut kb res", 0.08 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.BLOCK_CHANCE, new class_1322(uuid, "Juggernaut block", 0.03 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.VITALITY, new class_1322(uuid, "Juggernaut vit", 7.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.STRENGTH, new class_1322(uuid, "Juggernaut str", 3.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
                }
                case BERSERKER_PLATE -> {
                    double hpBonus = (4.0 + (tier.tierNumber * 3.5)) * slotHealthMult;
                    builder.put(class_5134.field_23716, new class_1322(uuid, "Berserker health", hpBonus, class_1322.class_1323.field_6328));
                    builder.put(class_5134.field_23721, new class_1322(uuid, "Berserker atk dmg", 0.8 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.LIFESTEAL, new class_1322(uuid, "Berserker lifesteal", 0.025 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(class_5134.field_23718, new class_1322(uuid, "Berserker kb res", 0.05 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.STRENGTH, new class_1322(uuid, "Berserker str", 7.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.CRITICAL_CHANCE, new class_1322(uuid, "Berserker crit", 0.03 * tier.statMultiplier, class_1322.class_1323.field_6328));
                }
                case PALADIN_PLATE -> {
                    double hpBonus = (5.0 + (tier.tierNumber * 4.0)) * slotHealthMult;
                    builder.put(class_5134.field_23716, new class_1322(uuid, "Paladin health", hpBonus, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.BLOCK_CHANCE, new class_1322(uuid, "Paladin block", 0.04 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.HEALTH_REGEN, new class_1322(uuid, "Paladin regen", 0.5 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.DAMAGE_REFLECTION, new class_1322(uuid, "Paladin reflect", 0.02 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.VITALITY, new class_1322(uuid, "Paladin vit", 5.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.WISDOM, new class_1322(uuid, "Paladin wis", 4.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
                }
            }
        } else {
            // Reached only when subSet is null. The three archetypes mirror the sub-set branches
            // but carry their own constants.
            switch (archetype) {
                case CLOTH -> {
                    // The health formula matches MAGE_ROBE, so mage robes differ from plain cloth
                    // only in their class stats.
                    double hpBonus = (2.0 + (tier.tierNumber * 2.0)) * slotHealthMult;
                    builder.put(class_5134.field_23716, new class_1322(uuid, "Cloth health", hpBonus, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.SPELL_DAMAGE, new class_1322(uuid, "Cloth spell damage", 0.075 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.MAX_MANA, new class_1322(uuid, "Cloth max mana", 20.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.MANA_REGEN, new class_1322(uuid, "Cloth mana regen", 0.6 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.SPELL_CRITICAL_CHANCE, new class_1322(uuid, "Cloth spell crit", 0.03 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.COOLDOWN_REDUCTION, new class_1322(uuid, "Cloth cdr", 0.03 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.ELEMENTAL_RESISTANCE, new class_1322(uuid, "Cloth ele res", 0.04 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.INTELLIGENCE, new class_1322(uuid, "Cloth intelligence", 3.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.WISDOM, new class_1322(uuid, "Cloth wisdom", 2.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
                }
                case LEATHER -> {
                    double hpBonus = (3.0 + (tier.tierNumber * 2.5)) * slotHealthMult;
                    builder.put(class_5134.field_23716, new class_1322(uuid, "Leather health", hpBonus, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.EVASION, new class_1322(uuid, "Leather evasion", 0.06 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(class_5134.field_23719, new class_1322(uuid, "Leather speed", 0.02 * tier.statMultiplier, class_1322.class_1323.field_6330));
                    builder.put(AdventureAttributes.CRITICAL_CHANCE, new class_1322(uuid, "Leather crit", 0.04 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.CRITICAL_DAMAGE, new class_1322(uuid, "Leather crit dmg", 0.1 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    // Attack speed uses the same operation as the speed entries rather than the
                    // flat one.
                    builder.put(class_5134.field_23723, new class_1322(uuid, "Leather atk spd", 0.04 * tier.statMultiplier, class_1322.class_1323.field_6330));
                    builder.put(AdventureAttributes.DEXTERITY, new class_1322(uuid, "Leather dexterity", 5.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
                }
                case PLATE -> {
                    double hpBonus = (4.0 + (tier.tierNumber * 3.5)) * slotHealthMult;
                    builder.put(class_5134.field_23716, new class_1322(uuid, "Plate max health", hpBonus, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.DAMAGE_REFLECTION, new class_1322(uuid, "Plate reflection", 0.03 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(class_5134.field_23718, new class_1322(uuid, "Plate kb res", 0.08 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.BLOCK_CHANCE, new class_1322(uuid, "Plate block", 0.04 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.ELEMENTAL_RESISTANCE, new class_1322(uuid, "Plate resistance", 0.03 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.STRENGTH, new class_1322(uuid, "Plate strength", 5.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
                    builder.put(AdventureAttributes.VITALITY, new class_1322(uuid, "Plate vitality", 4.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
                }
            }
        }

        // Frozen here and never rebuilt. Per-stack changes happen in getAttributeModifiers, on a
        // new map.
        this.attributeModifiers = builder.build();
    }

    /**
     * Convenience form for a generic piece: it passes a null sub-set, so the archetype switch
     * picks the stats.
     */
    public AncientArmorItem(
            ArmorArchetype archetype,
            GearTier tier,
            class_1741 material,
            class_1738.class_8051 type,
            class_1792.class_1793 settings
    ) {
        this(archetype, null, tier, material, type, settings);
    }

    @Override
    public Multimap<class_1320, class_1322> getAttributeModifiers(class_1799 stack, class_1304 slot) {
        // Only this piece's own slot gets gear handling. Any other slot falls through to the
        // superclass.
        if (slot == this.field_41933.method_48399()) {
            // Transmogrified stacks take their base stats from the appearance item
            net.minecraft.class_1792 effectiveItem = CosmeticTransmogAPI.getEffectiveItem(stack);
            // If the stack shows another item, that item's own-slot map replaces this piece's base
            // stats. For another AncientArmorItem, that is its unscaled map from method_7844.
            Multimap<class_1320, class_1322> baseMods = effectiveItem != this ? effectiveItem.method_7844(slot) : this.attributeModifiers;
            // The roll must use the tier of the item whose stats are used. A non-gear appearance
            // item falls back to this piece's tier.
            GearTier effectiveTier = effectiveItem instanceof IGearItem g ? g.getTier() : this.tier;

            float qualityMult = QualityHelper.getMultiplier(stack);
            float roll = StatRollHelper.getStatRoll(stack, effectiveTier);
            float uniqueMult = UniquePassiveRegistry.getStatMultiplier(stack);
            // The three factors multiply. For example, quality 1.2 × roll 0.9 × unique 1.0 gives
            // 1.08, so an armor entry of 8.0 becomes 8.64.
            float totalMult = qualityMult * roll * uniqueMult;

            // When the product is exactly 1.0f, the base map is returned as is. This skips the
            // copy, and the map is immutable anyway.
            if (totalMult == 1.0f) {
                return baseMods;
            }

            ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
            // Every entry is scaled, including material armor and toughness, not just the class
            // stats.
            for (Map.Entry<class_1320, class_1322> entry : baseMods.entries()) {
                class_1322 mod = entry.getValue();
                // Each copy keeps the original id, name and operation, so only the amount changes
                // and the id stays the same as in the base map.
                builder.put(entry.getKey(), new class_1322(
                        mod.method_6189(), mod.method_6185(),
                        mod.method_6186() * totalMult, mod.method_6182()));
            }
            return builder.build();
        }
        // Other slots keep the superclass behaviour, with no quality or roll scaling.
        return super.getAttributeModifiers(stack, slot);
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        // Returns the unscaled base map for the own slot. getAttributeModifiers calls this on
        // appearance items, so a transmog source contributes its base stats without its own stack
        // scaling.
        return slot == this.field_41933.method_48399() ? this.attributeModifiers : super.method_7844(slot);
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Uses the same appearance lookup as the stat path, so the header and gear lines describe
        // the item whose stats apply. A null result means this piece itself.
        IGearItem effectiveGear = CosmeticTransmogAPI.getEffectiveGearItem(stack);
        if (effectiveGear == null) effectiveGear = this;
        ArmorSubSet effectiveSubSet = effectiveGear.getSubSet();

        // Only sub-set pieces get the two header lines: the name with its icon and format, then an
        // indented description.
        if (effectiveSubSet != null) {
            tooltip.add(class_2561.method_43470(effectiveSubSet.icon + " " + effectiveSubSet.displayName).method_27692(effectiveSubSet.format));
            tooltip.add(class_2561.method_43470("  " + effectiveSubSet.description).method_27692(class_124.field_1063));
        }

        // Gear lines are added after the header and before the superclass lines. The order of
        // these calls sets the order of lines in the tooltip.
        GearTooltipHelper.appendGearTooltip(stack, effectiveGear, tooltip);

        // Runs last, so any lines the superclass adds appear below the gear section.
        super.method_7851(stack, world, tooltip, context);
    }

    @Override
    public GearTier getTier() {
        return this.tier;
    }

    @Override
    public WeaponType getWeaponType() {
        // Armor reports no weapon type, so callers of the interface get null here.
        return null;
    }

    public ArmorArchetype getArmorArchetype() {
        return this.archetype;
    }

    public int getRequiredLevel() {
        // The level requirement comes entirely from the tier. Pieces of one tier share it whatever
        // their slot, archetype or sub-set.
        return this.tier.requiredLevel;
    }

    @Override
    public ArmorSubSet getSubSet() {
        // May be null for archetype pieces. The tooltip code checks for that before reading icon,
        // name or format.
        return this.subSet;
    }
}
