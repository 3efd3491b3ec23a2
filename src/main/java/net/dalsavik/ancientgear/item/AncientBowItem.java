/*
 * Defines a bow gear item whose constructor fixes one set of attribute modifiers from its
 * GearTier. A stack-aware getter scales those modifiers for each stack by its quality, stat roll
 * and unique multipliers. The stack-free method_7844 returns the unscaled set. Tooltips are built
 * by GearTooltipHelper from the transmog-effective gear item, falling back to this bow.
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
import net.minecraft.class_1753;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

/**
 * Tiered bow granting dexterity, critical chance and flat damage bonuses.
 * Durability and stats scale with the gear tier.
 */
public class AncientBowItem extends class_1753 implements IGearItem {

    /**
     * Fixed at construction; it supplies both the value passed to method_7895 and the required
     * level reported to IGearItem callers.
     */
    private final GearTier tier;
    private final Multimap<class_1320, class_1322> attributeModifiers;

    public AncientBowItem(GearTier tier, class_1792.class_1793 settings) {
        // The value grows by 200 per tierNumber: tierNumber 0 gives 384, tierNumber 3 gives 984.
        super(settings.method_7895(384 + tier.tierNumber * 200));  // durability increases per tier
        this.tier = tier;

        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        // One fixed UUID is shared by all three modifiers and by every bow of every tier; only the
        // name and attribute tell them apart.
        UUID uuid = UUID.fromString("CA233E1C-4180-4865-B01B-BCCE9785ACB0");

        // All three bonuses scale linearly with statMultiplier; at 1.5 they come to 15 dexterity,
        // 0.15 crit chance and 6 damage.
        double dexBonus = 10.0 * tier.statMultiplier;
        double critBonus = 0.1 * tier.statMultiplier;
        double dmgBonus = 4.0 * tier.statMultiplier;

        builder.put(AdventureAttributes.DEXTERITY, new class_1322(uuid, "Bow Dexterity", dexBonus, class_1322.class_1323.field_6328));
        builder.put(AdventureAttributes.CRITICAL_CHANCE, new class_1322(uuid, "Bow Crit Chance", critBonus, class_1322.class_1323.field_6328));
        
        // Flat damage modifier on the bow itself
        builder.put(class_5134.field_23721, new class_1322(uuid, "Bow Damage", dmgBonus, class_1322.class_1323.field_6328));

        // Built once and kept immutable, so both getters can return this same map when no
        // per-stack scaling applies.
        this.attributeModifiers = builder.build();
    }

    // Scales the base modifiers by quality, stat roll and unique multiplier
    @Override
    public Multimap<class_1320, class_1322> getAttributeModifiers(class_1799 stack, class_1304 slot) {
        if (slot == class_1304.field_6173) {
            float qualityMult = QualityHelper.getMultiplier(stack);
            float roll = StatRollHelper.getStatRoll(stack, tier);
            float uniqueMult = UniquePassiveRegistry.getStatMultiplier(stack);
            float totalMult = qualityMult * roll * uniqueMult;
            
            // Exact float comparison; a product of exactly 1.0 returns the cached map instead of
            // building a new one.
            if (totalMult == 1.0F) return this.attributeModifiers;
            
            ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
            for (Map.Entry<class_1320, class_1322> entry : this.attributeModifiers.entries()) {
                class_1322 mod = entry.getValue();
                // Each copy keeps the original UUID, name and operation and multiplies only the
                // amount. With quality 1.2, roll 0.9 and unique 1.0, totalMult is 1.08 and a 15
                // dexterity bonus becomes 16.2.
                builder.put(entry.getKey(), new class_1322(
                    mod.method_6189(), mod.method_6185(), mod.method_6186() * totalMult, mod.method_6182()));
            }
            return builder.build();
        }
        // Slots other than field_6173 get no bow bonuses from this class.
        return super.getAttributeModifiers(stack, slot);
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 equipmentSlot) {
        if (equipmentSlot == class_1304.field_6173) {
            // These are the unscaled base values; per-stack multipliers reach only callers that
            // use the stack-aware overload.
            return this.attributeModifiers;
        }
        return super.method_7844(equipmentSlot);
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // A transmog may substitute another gear item whose tier and stats then drive the tooltip;
        // null means there is no substitute.
        IGearItem effectiveGear = CosmeticTransmogAPI.getEffectiveGearItem(stack);
        if (effectiveGear == null) effectiveGear = this;
        // Gear lines are appended before the superclass's own tooltip lines.
        GearTooltipHelper.appendGearTooltip(stack, effectiveGear, tooltip);
        super.method_7851(stack, world, tooltip, context);
    }

    // ── IGearItem implementation ─────────────────────
    @Override public GearTier getTier() { return tier; }
    @Override public WeaponType getWeaponType() { return WeaponType.BOW; }
    /**
     * Bows have no armor archetype, so callers of this getter must handle null.
     */
    public ArmorArchetype getArmorArchetype() { return null; }
    public int getRequiredLevel() { return tier.requiredLevel; }

}
