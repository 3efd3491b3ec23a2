/*
 * Creates a shield whose additive stat modifiers are fixed per tier and per ShieldType when the
 * item is constructed. TOWER and SPIRIT each get their own formula set, and zero-valued stats are
 * left out. getAttributeModifiers applies to both hands and scales every base amount by quality,
 * stat roll and a unique passive multiplier; any other slot falls back to the inherited shield
 * behaviour. method_7844 returns the unscaled base set for the same two slots. The tooltip
 * resolves a transmogrified gear item first and falls back to this shield.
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
import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

/**
 * Ancient Shield – shield item with tier-scaled defensive stats.
 *
 * <p>Two shield archetypes are supported:</p>
 * <ul>
 *   <li><b>TOWER</b> – Armor, armor toughness (T2+), max health, KB resistance,
 *       block chance and damage reflection (T2+).</li>
 *   <li><b>SPIRIT</b> – Armor, spell damage, max mana, block chance and
 *       elemental resistance.</li>
 * </ul>
 *
 * <p>The stats apply when the shield is held in either hand.</p>
 */
public class AncientShieldItem extends class_1819 implements IGearItem {

    // ── Shield type enum ─────────────────────────────────────────────────
    public enum ShieldType {
        /**
         * Each type carries a display name, a subtitle and a formatting colour; none of them are
         * read in this class beyond being stored.
         */
        TOWER("Tower Shield", "Heavy Bulwark", class_124.field_1065),
        SPIRIT("Spirit Shield", "Caster Aegis", class_124.field_1076);

        public final String displayName;
        public final String subTitle;
        public final class_124 color;

        ShieldType(String displayName, String subTitle, class_124 color) {
            this.displayName = displayName;
            this.subTitle = subTitle;
            this.color = color;
        }
    }

    // ── Shield-specific modifier UUIDs ───────────────────────────────────
    protected static final UUID SHIELD_ARMOR_ID         = UUID.fromString("FA233E1C-5180-4865-B01B-BCCE9785ACA1");
    /**
     * Both shield types share these fixed ids; TOWER and SPIRIT use the same armor and
     * block-chance ids, while the other stats each have their own.
     */
    protected static final UUID SHIELD_TOUGHNESS_ID     = UUID.fromString("FA233E1C-5180-4865-B01B-BCCE9785ACA2");
    protected static final UUID SHIELD_MAX_HEALTH_ID    = UUID.fromString("FA233E1C-5180-4865-B01B-BCCE9785ACA3");
    protected static final UUID SHIELD_KNOCKBACK_RES_ID = UUID.fromString("FA233E1C-5180-4865-B01B-BCCE9785ACA4");
    protected static final UUID SHIELD_BLOCK_CHANCE_ID  = UUID.fromString("FA233E1C-5180-4865-B01B-BCCE9785ACA5");
    protected static final UUID SHIELD_REFLECT_ID       = UUID.fromString("FA233E1C-5180-4865-B01B-BCCE9785ACA6");
    protected static final UUID SHIELD_SPELL_DMG_ID     = UUID.fromString("FA233E1C-5180-4865-B01B-BCCE9785ACA7");
    protected static final UUID SHIELD_MAX_MANA_ID      = UUID.fromString("FA233E1C-5180-4865-B01B-BCCE9785ACA8");
    protected static final UUID SHIELD_ELEM_RES_ID      = UUID.fromString("FA233E1C-5180-4865-B01B-BCCE9785ACA9");

    private final GearTier tier;
    /**
     * Picks the formula branch in the constructor; any value other than TOWER takes the SPIRIT
     * branch.
     */
    private final ShieldType shieldType;
    /**
     * Base modifiers for one tier and type, built once per instance; used directly for both hands
     * when no scaling applies.
     */
    private final Multimap<class_1320, class_1322> offhandModifiers;

    public AncientShieldItem(GearTier tier, ShieldType shieldType, class_1792.class_1793 settings) {
        // method_7895 receives 336 plus 300 per tier number, so tier 1 gives 636 and tier 3 gives
        // 1236.
        super(settings.method_7895(336 + tier.tierNumber * 300));
        this.tier = tier;
        this.shieldType = shieldType;

        // Build shield attribute modifiers based on tier and type
        var builder = ImmutableMultimap.<class_1320, class_1322>builder();
        // At tier 3 a TOWER shield gets 6 armor, 2 toughness, 7 health, 0.17 knockback resistance,
        // 0.20 block chance and 0.10 reflection.
        int t = tier.tierNumber;

        if (shieldType == ShieldType.TOWER) {
            // ── Tower Shield – heavy armor ───────────────────────────
            double armorVal   = 2.0 + (t - 1) * 2.0;
            double toughnessVal = (t - 1) * 1.0;
            double healthVal  = 2.0 + (t - 1) * 2.5;
            double kbRes      = 0.05 + (t - 1) * 0.06;
            double blockChance = 0.10 + (t - 1) * 0.05;
            // Reflection starts at tier 2 with 0.05 and rises by 0.05 per tier; tier 1 gets 0 and
            // the entry is skipped below.
            double reflectVal = t >= 2 ? 0.05 + (t - 2) * 0.05 : 0.0;

            builder.put(class_5134.field_23724,
                    new class_1322(SHIELD_ARMOR_ID, "Shield Armor", armorVal, class_1322.class_1323.field_6328));
            // At tier 1 toughness is 0, so no toughness entry is added and the map holds five
            // entries instead of six.
            if (toughnessVal > 0)
                builder.put(class_5134.field_23725,
                        new class_1322(SHIELD_TOUGHNESS_ID, "Shield Toughness", toughnessVal, class_1322.class_1323.field_6328));
            builder.put(class_5134.field_23716,
                    new class_1322(SHIELD_MAX_HEALTH_ID, "Shield Health", healthVal, class_1322.class_1323.field_6328));
            builder.put(class_5134.field_23718,
                    new class_1322(SHIELD_KNOCKBACK_RES_ID, "Shield Knockback Res", kbRes, class_1322.class_1323.field_6328));
            builder.put(AdventureAttributes.BLOCK_CHANCE,
                    new class_1322(SHIELD_BLOCK_CHANCE_ID, "Shield Block Chance", blockChance, class_1322.class_1323.field_6328));
            // Skipped at tier 1, so a tier 1 TOWER shield has four modifiers in total.
            if (reflectVal > 0)
                builder.put(AdventureAttributes.DAMAGE_REFLECTION,
                        new class_1322(SHIELD_REFLECT_ID, "Shield Reflect", reflectVal, class_1322.class_1323.field_6328));
        } else {
            // ── Spirit Shield – caster shield ────────────────────────
            double armorVal     = 1.0 + (t - 1) * 1.0;
            // At tier 3 a SPIRIT shield gets 3 armor, 0.17 spell damage, 60 max mana, 0.12 block
            // chance and 0.12 elemental resistance, with no stat left out at any tier.
            double spellDmg     = 0.06 + (t - 1) * 0.055;
            double maxMana      = 20.0 + (t - 1) * 20.0;
            double blockChance  = 0.05 + (t - 1) * 0.035;
            double elemRes      = 0.04 + (t - 1) * 0.04;

            builder.put(class_5134.field_23724,
                    new class_1322(SHIELD_ARMOR_ID, "Shield Armor", armorVal, class_1322.class_1323.field_6328));
            builder.put(AdventureAttributes.SPELL_DAMAGE,
                    new class_1322(SHIELD_SPELL_DMG_ID, "Shield Spell Damage", spellDmg, class_1322.class_1323.field_6328));
            builder.put(AdventureAttributes.MAX_MANA,
                    new class_1322(SHIELD_MAX_MANA_ID, "Shield Max Mana", maxMana, class_1322.class_1323.field_6328));
            builder.put(AdventureAttributes.BLOCK_CHANCE,
                    new class_1322(SHIELD_BLOCK_CHANCE_ID, "Shield Block Chance", blockChance, class_1322.class_1323.field_6328));
            builder.put(AdventureAttributes.ELEMENTAL_RESISTANCE,
                    new class_1322(SHIELD_ELEM_RES_ID, "Shield Elemental Res", elemRes, class_1322.class_1323.field_6328));
        }

        this.offhandModifiers = builder.build();
    }

    /**
     * Convenience constructor – defaults to TOWER shield type.
     */
    public AncientShieldItem(GearTier tier, class_1792.class_1793 settings) {
        // Delegates with TOWER, so shields built without a type get the armor-heavy formulas.
        this(tier, ShieldType.TOWER, settings);
    }

    public ShieldType getShieldType() { return shieldType; }

    // ── Attributes (active in offhand or main hand) ──────────────────────

    @Override
    public Multimap<class_1320, class_1322> getAttributeModifiers(class_1799 stack, class_1304 slot) {
        // Both the offhand and main-hand slot constants are accepted, and unlike the quiver there
        // is no check on what the other hand holds.
        if (slot == class_1304.field_6171 || slot == class_1304.field_6173) {
            // Apply Quality Roll multiplier to shield stats
            float qualityMult = QualityHelper.getMultiplier(stack);
            // Random stat roll × Unique Passive multiplier
            float roll = StatRollHelper.getStatRoll(stack, this.tier);
            // The unique passive factor joins the product, so quality 1.1, roll 1.0 and unique
            // 1.25 give 1.375, turning 6 armor into 8.25.
            float uniqueMult = UniquePassiveRegistry.getStatMultiplier(stack);
            float totalMult = qualityMult * roll * uniqueMult;
            // Only an exact product of 1.0f returns the shared map; any other value rebuilds every
            // entry.
            if (totalMult == 1.0f) return this.offhandModifiers;
            ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
            for (Map.Entry<class_1320, class_1322> entry : this.offhandModifiers.entries()) {
                class_1322 mod = entry.getValue();
                // The copy keeps id, name and operation, so only the amount reflects the stack's
                // rolls.
                builder.put(entry.getKey(), new class_1322(
                    mod.method_6189(), mod.method_6185(),
                    mod.method_6186() * (double) totalMult,
                    mod.method_6182()));
            }
            return builder.build();
        }
        // Other slots defer to the inherited shield behaviour rather than returning an empty map.
        return super.getAttributeModifiers(stack, slot);
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        // Returns the unscaled tier values for either hand; quality, roll and unique multipliers
        // are only applied in getAttributeModifiers.
        if (slot == class_1304.field_6171 || slot == class_1304.field_6173) {
            return this.offhandModifiers;
        }
        return super.method_7844(slot);
    }

    // ── Tooltip ──────────────────────────────────────────────────────────

    @Override @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // A transmogrified stack is described by its effective gear item, otherwise by this
        // shield; the gear lines are added before the inherited tooltip lines.
        IGearItem effectiveGear = CosmeticTransmogAPI.getEffectiveGearItem(stack);
        if (effectiveGear == null) effectiveGear = this;
        GearTooltipHelper.appendGearTooltip(stack, effectiveGear, tooltip);
        super.method_7851(stack, world, tooltip, context);
    }

    // ── Getters ──────────────────────────────────────────────────────────

    @Override public GearTier getTier() { return tier; }
    @Override public WeaponType getWeaponType() { return WeaponType.SHIELD; }

    /**
     * Shields have no armor archetype here, so this returns null.
     */
    public ArmorArchetype getArmorArchetype() { return null; }
    /**
     * Taken from the tier, so every shield of a tier, of either type, has the same level
     * requirement.
     */
    public int getRequiredLevel()      { return this.tier.requiredLevel; }

}
