/*
 * Defines a crossbow gear item whose constructor builds eight tier-scaled attribute modifiers
 * once, each under its own fixed UUID. The stack-aware getter first redirects to a
 * transmog-substituted crossbow if there is one. It then scales every modifier except attack speed
 * by the stack's quality, stat roll and unique multipliers. The stack-free method_7844 returns the
 * unscaled set, the display name takes the tier's formatting, and tooltips come from
 * GearTooltipHelper using the effective gear item.
 */
package net.dalsavik.ancientgear.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.gear.ArmorArchetype;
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
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

public class AncientCrossbowItem extends class_1764 implements IGearItem {

    /**
     * A distinct UUID per attribute keeps each modifier separately identifiable; being protected,
     * subclasses can reach them.
     */
    protected static final UUID CROSSBOW_DAMAGE_ID = UUID.fromString("CA842E1C-4180-4865-B01B-BCCE9785ACA1");
    protected static final UUID CROSSBOW_SPEED_ID  = UUID.fromString("CA842E1C-4180-4865-B01B-BCCE9785ACA2");
    protected static final UUID CROSSBOW_CRIT_ID   = UUID.fromString("CA842E1C-4180-4865-B01B-BCCE9785ACA3");
    protected static final UUID CROSSBOW_CRIT_DMG_ID = UUID.fromString("CA842E1C-4180-4865-B01B-BCCE9785ACA4");
    protected static final UUID CROSSBOW_ARMOR_PEN_ID = UUID.fromString("CA842E1C-4180-4865-B01B-BCCE9785ACA5");
    protected static final UUID CROSSBOW_RANGED_DMG_ID = UUID.fromString("CA842E1C-4180-4865-B01B-BCCE9785ACA6");
    protected static final UUID CROSSBOW_DEX_ID = UUID.fromString("CA842E1C-4180-4865-B01B-BCCE9785ACA7");
    protected static final UUID CROSSBOW_VIT_ID = UUID.fromString("CA842E1C-4180-4865-B01B-BCCE9785ACA8");

    private final GearTier tier;
    private final Multimap<class_1320, class_1322> attributeModifiers;

    public AncientCrossbowItem(GearTier tier, class_1792.class_1793 settings) {
        // Grows by 320 per tierNumber: 465 at tierNumber 0, 1105 at tierNumber 2.
        super(settings.method_7895(465 + tier.tierNumber * 320));
        this.tier = tier;

        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        // Base damage times statMultiplier; below, one is subtracted and the result is floored at
        // 0.5, so a product of 1.2 yields 0.5 rather than 0.2, while 8.0 yields 7.0.
        float totalDamage = WeaponType.CROSSBOW.baseDamage * tier.statMultiplier;
        // Not scaled by tier, and excluded from per-stack scaling as well.
        float attackSpeed = WeaponType.CROSSBOW.baseAttackSpeed - 4.0f; // Standard attack speed offset

        builder.put(class_5134.field_23721, new class_1322(CROSSBOW_DAMAGE_ID, "Crossbow modifier", Math.max(0.5F, totalDamage - 1.0F), class_1322.class_1323.field_6328));
        builder.put(class_5134.field_23723, new class_1322(CROSSBOW_SPEED_ID, "Crossbow modifier", attackSpeed, class_1322.class_1323.field_6328));

        // Add dexterity and vitality scaling
        int dexBonus = Math.round(12 * tier.statMultiplier);
        // Math.round makes both bonuses whole numbers: statMultiplier 1.25 gives 15 dexterity and
        // 5 vitality, while 1.3 gives 16 and 5.
        int vitBonus = Math.round(4 * tier.statMultiplier);
        
        builder.put(AdventureAttributes.DEXTERITY, new class_1322(CROSSBOW_DEX_ID, "Crossbow Dexterity", dexBonus, class_1322.class_1323.field_6328));
        builder.put(AdventureAttributes.VITALITY, new class_1322(CROSSBOW_VIT_ID, "Crossbow Vitality", vitBonus, class_1322.class_1323.field_6328));

        // Crit chance is the weapon type's flat value with no tier scaling, unlike the crit damage
        // below, which is 0.35 times statMultiplier.
        builder.put(AdventureAttributes.CRITICAL_CHANCE, new class_1322(CROSSBOW_CRIT_ID, "Crossbow Critical Chance", WeaponType.CROSSBOW.bonusCritChance, class_1322.class_1323.field_6328));
        builder.put(AdventureAttributes.CRITICAL_DAMAGE, new class_1322(CROSSBOW_CRIT_DMG_ID, "Crossbow Critical Damage", 0.35 * tier.statMultiplier, class_1322.class_1323.field_6328));
        // The penetration factor is 0.8 plus 0.2 per tierNumber, so it is 0.8 at tierNumber 0, 1.0
        // at 1 and 1.4 at 3, times the weapon type's armorPenetration.
        builder.put(AdventureAttributes.ARMOR_PENETRATION, new class_1322(CROSSBOW_ARMOR_PEN_ID, "Crossbow Armor Penetration", WeaponType.CROSSBOW.armorPenetration * (0.8 + (0.2 * tier.tierNumber)), class_1322.class_1323.field_6328));
        builder.put(AdventureAttributes.RANGED_DAMAGE, new class_1322(CROSSBOW_RANGED_DMG_ID, "Crossbow Ranged Damage", 3.5 * tier.statMultiplier, class_1322.class_1323.field_6328));

        this.attributeModifiers = builder.build();
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // The superclass's name text is restyled with this tier's formatting.
        return super.method_7864(stack).method_27661().method_27692(this.tier.formatting);
    }
    /**
     * Rises by 3 per tierNumber from 18, so tierNumber 2 returns 24.
     */
    @Override public int method_24792() { return 18 + (tier.tierNumber * 3); }

    @Override
    public Multimap<class_1320, class_1322> getAttributeModifiers(class_1799 stack, class_1304 slot) {
        // A transmog can point this stack at another crossbow, whose tier and modifiers then
        // replace this one's entirely for every slot.
        class_1792 effectiveItem = CosmeticTransmogAPI.getEffectiveItem(stack);
        // The != this check stops delegation to itself. An effective item that is not an
        // AncientCrossbowItem is ignored, and this crossbow's own stats are used.
        if (effectiveItem != this && effectiveItem instanceof AncientCrossbowItem effectiveCrossbow) {
            return effectiveCrossbow.getAttributeModifiers(stack, slot);
        }

        if (slot == class_1304.field_6173) {
            float qualityMult = QualityHelper.getMultiplier(stack);
            float roll = StatRollHelper.getStatRoll(stack, tier);
            float uniqueMult = UniquePassiveRegistry.getStatMultiplier(stack);
            float totalMult = qualityMult * roll * uniqueMult;

            // Exact float comparison; a product of exactly 1.0 returns the cached unscaled map
            // without building a new one.
            if (totalMult == 1.0f) return this.attributeModifiers;
            
            ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
            for (Map.Entry<class_1320, class_1322> entry : this.attributeModifiers.entries()) {
                class_1322 mod = entry.getValue();
                // Scale all attributes except attack speed
                if (entry.getKey() == class_5134.field_23723) {
                    // Attack speed is copied unchanged, so with totalMult 1.1 a damage amount of
                    // 7.0 becomes 7.7 while speed keeps its constructor value.
                    builder.put(entry.getKey(), mod);
                } else {
                    builder.put(entry.getKey(), new class_1322(
                        mod.method_6189(), mod.method_6185(), mod.method_6186() * totalMult, mod.method_6182()));
                }
            }
            return builder.build();
        }
        // Other slots receive no crossbow modifiers from this class.
        return super.getAttributeModifiers(stack, slot);
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 equipmentSlot) {
        // Ignores both the stack's multipliers and any transmog; only the stack-aware overload
        // applies them.
        if (equipmentSlot == class_1304.field_6173) return this.attributeModifiers;
        return super.method_7844(equipmentSlot);
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Null means no substitute, so the tooltip falls back to this crossbow's own gear data.
        IGearItem effectiveGear = CosmeticTransmogAPI.getEffectiveGearItem(stack);
        if (effectiveGear == null) effectiveGear = this;
        GearTooltipHelper.appendGearTooltip(stack, effectiveGear, tooltip);
        super.method_7851(stack, world, tooltip, context);
    }

    @Override public GearTier getTier() { return tier; }
    @Override public WeaponType getWeaponType() { return WeaponType.CROSSBOW; }
    /**
     * Crossbows report no armor archetype, so callers must accept null.
     */
    public ArmorArchetype getArmorArchetype() { return null; }
    public int getRequiredLevel() { return tier.requiredLevel; }

}
