/*
 * Defines an equippable tome item whose caster stat bonuses are built once per tier and handed to
 * the game through two modifier lookups. The constructor turns the tier's multiplier and number
 * into eight base modifiers held in an immutable map. The stack-aware lookup may first redirect to
 * a transmog tome. It then withholds all bonuses when a known player's main hand holds a
 * two-handed non-caster weapon, and otherwise scales copies by quality, stat roll and unique
 * multiplier. The stack-less lookup applies the same main-hand gate but returns the unscaled map.
 * Tooltips also follow the transmog item, falling back to this one.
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
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5151;

import org.jetbrains.annotations.Nullable;

/**
 * Ancient Tome — off-hand spell-casting tome that grants caster attributes.
 */
public class AncientTomeItem extends class_1792 implements IGearItem, class_5151 {

    /**
     * Fixed modifier ids, one per stat. The scaled copies built in getAttributeModifiers reuse
     * them, so a stat's modifier keeps the same id whatever the multiplier.
     */
    protected static final UUID TOME_SPELL_DMG_ID  = UUID.fromString("B9523F2D-6291-4976-C12C-CDDF0896BD01");
    protected static final UUID TOME_MAX_MANA_ID   = UUID.fromString("B9523F2D-6291-4976-C12C-CDDF0896BD02");
    protected static final UUID TOME_MANA_REGEN_ID = UUID.fromString("B9523F2D-6291-4976-C12C-CDDF0896BD03");
    protected static final UUID TOME_CDR_ID        = UUID.fromString("B9523F2D-6291-4976-C12C-CDDF0896BD04");
    protected static final UUID TOME_INT_ID        = UUID.fromString("B9523F2D-6291-4976-C12C-CDDF0896BD05");
    protected static final UUID TOME_WIS_ID        = UUID.fromString("B9523F2D-6291-4976-C12C-CDDF0896BD06");
    protected static final UUID TOME_SPELL_CRIT_ID = UUID.fromString("B9523F2D-6291-4976-C12C-CDDF0896BD07");
    protected static final UUID TOME_SPELL_CDMG_ID = UUID.fromString("B9523F2D-6291-4976-C12C-CDDF0896BD08");

    /**
     * Drives stat scaling, crit growth, the settings value computed in the constructor, name
     * formatting, stat rolls and the required level.
     */
    private final GearTier tier;
    /**
     * These colour values are only stored here and exposed through the getters below; nothing in
     * this class reads them.
     */
    private final int coverColorHex;
    private final int trimColorHex;
    private final int gemColorHex;

    /**
     * Off-hand modifiers (spell caster bonuses), active while the main hand holds a caster or compatible weapon.
     * Each entry stores the unscaled base value; getAttributeModifiers() scales them by quality,
     * stat roll and unique multiplier.
     */
    private final Multimap<class_1320, class_1322> offhandModifiers;

    /**
     * Settings get a stack size of 1, since method_7889 is the call the food registry uses for its
     * 16-per-stack limit. A second value of 380 plus 280 per tier number is also set; for example,
     * tier number 2 gives 940.
     */
    public AncientTomeItem(GearTier tier, int coverColorHex, int trimColorHex, int gemColorHex, class_1792.class_1793 settings) {
        super(settings.method_7889(1).method_7895(380 + tier.tierNumber * 280));
        this.tier = tier;
        this.coverColorHex = coverColorHex;
        this.trimColorHex  = trimColorHex;
        this.gemColorHex   = gemColorHex;

        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        int t = tier.tierNumber;
        float m = tier.statMultiplier;

        // Scale modifier values by the tier's statMultiplier
        double spellDmg  = 0.08 * m;
        // Mana, intelligence and wisdom are rounded to whole numbers, while the rest stay
        // fractional. With m = 1.5, spell damage is 0.12, max mana is round(37.5) = 38, regen is
        // 2.25, cooldown is 0.06, intelligence is 12 and wisdom is 9.
        double maxMana   = Math.round(25.0 * m);
        double manaRegen = 1.5 * m;
        double cdr       = 0.04 * m;
        double intBonus  = Math.round(8.0 * m);
        double wisBonus  = Math.round(6.0 * m);

        // Crit stats grow linearly with the tier number
        double spellCrit = 0.04 + (t - 1) * 0.025;
        // Tier number 1 gives 0.04 and 0.10, and tier number 3 gives 0.09 and 0.22. Unlike the
        // values above, these ignore statMultiplier.
        double spellCDmg = 0.10 + (t - 1) * 0.06;
        // All eight modifiers share one operation. The values stored here are the base that
        // getAttributeModifiers multiplies later.
        builder.put(AdventureAttributes.SPELL_DAMAGE,             new class_1322(TOME_SPELL_DMG_ID,  "Tome Spell Damage",              spellDmg,  class_1322.class_1323.field_6328));
        builder.put(AdventureAttributes.MAX_MANA,                 new class_1322(TOME_MAX_MANA_ID,   "Tome Max Mana",                  maxMana,   class_1322.class_1323.field_6328));
        builder.put(AdventureAttributes.MANA_REGEN,               new class_1322(TOME_MANA_REGEN_ID, "Tome Mana Regeneration",          manaRegen, class_1322.class_1323.field_6328));
        builder.put(AdventureAttributes.COOLDOWN_REDUCTION,        new class_1322(TOME_CDR_ID,        "Tome Cooldown Reduction",         cdr,       class_1322.class_1323.field_6328));
        builder.put(AdventureAttributes.INTELLIGENCE,             new class_1322(TOME_INT_ID,        "Tome Intelligence",               intBonus,  class_1322.class_1323.field_6328));
        builder.put(AdventureAttributes.WISDOM,                   new class_1322(TOME_WIS_ID,        "Tome Wisdom",                     wisBonus,  class_1322.class_1323.field_6328));
        builder.put(AdventureAttributes.SPELL_POWER_CRITICAL_CHANCE, new class_1322(TOME_SPELL_CRIT_ID, "Tome Spell Critical Chance", spellCrit, class_1322.class_1323.field_6328));
        builder.put(AdventureAttributes.SPELL_POWER_CRITICAL_DAMAGE, new class_1322(TOME_SPELL_CDMG_ID, "Tome Spell Critical Damage", spellCDmg, class_1322.class_1323.field_6328));

        // Built once as an immutable map, so both lookups can return it directly without callers
        // being able to alter the shared base values.
        this.offhandModifiers = builder.build();
    }

    /**
     * Returns true if the player's main hand contains a caster weapon or a compatible (non-two-handed)
     * utility weapon, meaning the Tome can activate as an additional caster source.
     */
    public static boolean isCasterOrCompatibleMainhandActive(@Nullable class_1657 player) {
        if (player == null) return true; // conservative: assume active if we can't tell

        // Only one outcome returns false: a non-empty main-hand stack with a WeaponType that is
        // not one of the four caster types and reports itself two-handed. The caster test runs
        // first, so those four stay compatible even if they are two-handed.
        class_1799 main = player.method_6047();
        if (main.method_7960()) return true; // no weapon (fists) — compatible with off-hand

        WeaponType wt = WeaponType.fromItemStack(main);
        if (wt == null) return true; // not a weapon — compatible

        // Dedicated caster weapons are always compatible
        if (wt == WeaponType.STAFF || wt == WeaponType.SCEPTER
                || wt == WeaponType.WAND || wt == WeaponType.SCYTHE) return true;

        // One-handed utility weapons OK; two-handed weapons block
        return !wt.isTwoHanded();
    }

    @Override
    public class_1304 method_7685() {
        // Reports the same slot that both modifier lookups test against, so the tome's bonuses
        // exist only for that equipment slot.
        return class_1304.field_6171;
    }

    @Override
    public class_3414 method_31570() {
        return class_3417.field_17481;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Delegates right-click use to the inherited method_48576 helper, passing this item along
        // with the world, user and hand.
        return method_48576(this, world, user, hand);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // The inherited name is restyled with the tier's formatting, so tomes of different tiers
        // display differently.
        return super.method_7864(stack).method_27661().method_27692(tier.formatting);
    }

    @Override
    public Multimap<class_1320, class_1322> getAttributeModifiers(class_1799 stack, class_1304 slot) {
        // Use effective item for stat lookup if transmog is applied
        class_1792 effectiveItem = CosmeticTransmogAPI.getEffectiveItem(stack);
        // If transmog maps the stack to another tome, that tome's tier and base modifiers are used
        // with this same stack. When getEffectiveItem returns that tome again on the nested call,
        // its effectiveItem != this test fails and the recursion stops there. A non-tome effective
        // item is ignored, and this tome's own stats apply.
        if (effectiveItem != this && effectiveItem instanceof AncientTomeItem effectiveTome) {
            return effectiveTome.getAttributeModifiers(stack, slot);
        }
        
        // Every slot other than the one method_7685 reports gets an empty map.
        if (slot == class_1304.field_6171) {
            class_1657 player = AncientWeaponItem.getContextPlayer();
            // A missing context player does not block the bonuses; they are withheld only when a
            // known player's main hand fails the compatibility check.
            if (player != null && !isCasterOrCompatibleMainhandActive(player)) {
                return ImmutableMultimap.of();
            }
            float qualityMult = QualityHelper.getMultiplier(stack);
            float roll = StatRollHelper.getStatRoll(stack, tier);
            float uniqueMult = UniquePassiveRegistry.getStatMultiplier(stack);
            // For example, quality 1.2, roll 0.9 and unique 1.0 give 1.08, so a 0.12 spell damage
            // base becomes 0.1296. The product can also fall below 1 and shrink the stats.
            float totalMult = qualityMult * roll * uniqueMult;
            // When the product is exactly 1, rebuilding is skipped and the shared base map is
            // returned.
            if (totalMult == 1.0f) return offhandModifiers;
            ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
            for (Map.Entry<class_1320, class_1322> entry : offhandModifiers.entries()) {
                class_1322 mod = entry.getValue();
                // Each copy keeps the original's id, name and operation arguments and multiplies
                // only the value. It therefore relies on the same constructor argument order used
                // when the base modifiers were built.
                builder.put(entry.getKey(), new class_1322(
                        mod.method_6189(), mod.method_6185(), mod.method_6186() * totalMult, mod.method_6182()));
            }
            return builder.build();
        }
        return ImmutableMultimap.of();
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        // This stack-less lookup uses the same slot and main-hand gate as getAttributeModifiers,
        // but applies no transmog, quality, roll or unique scaling, so any modifiers it returns
        // are the base values.
        if (slot == class_1304.field_6171) {
            class_1657 player = AncientWeaponItem.getContextPlayer();
            if (player != null && !isCasterOrCompatibleMainhandActive(player)) {
                return ImmutableMultimap.of();
            }
            return offhandModifiers;
        }
        return ImmutableMultimap.of();
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Rarity + gear tooltip — use effective gear item for transmog
        IGearItem effectiveGear = CosmeticTransmogAPI.getEffectiveGearItem(stack);
        // A null from the transmog API means there is no override, so this item's own gear data is
        // used.
        if (effectiveGear == null) effectiveGear = this;
        // Gear lines are appended before the inherited tooltip lines.
        GearTooltipHelper.appendGearTooltip(stack, effectiveGear, tooltip);

        super.method_7851(stack, world, tooltip, context);
    }

    // ---- Custom model color getters ------------------------------------

    public int getCoverColorHex()  { return coverColorHex; }
    public int getTrimColorHex()   { return trimColorHex; }
    public int getGemColorHex()    { return gemColorHex; }

    // ---- IGearItem ------------------------------------------------------

    @Override public GearTier      getTier()          { return tier; }

    /**
     * Returns null because the tome has no armour archetype; IGearItem callers must cope with null
     * here.
     */
    public ArmorArchetype getArmorArchetype() {
        return null;
    }

    @Override
    public WeaponType getWeaponType() {
        // Every tome reports this same weapon type, whatever its tier.
        return WeaponType.TOME;
    }

    public int getRequiredLevel() {
        // The level requirement comes solely from the tier, so all tomes of one tier share it.
        return tier.requiredLevel;
    }
}
