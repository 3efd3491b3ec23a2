/*
 * Builds a quiver that equips into the offhand slot and grants eight additive ranged and crit
 * stats scaled by its GearTier. The base modifier set is computed once in the constructor and
 * stored. getAttributeModifiers then either redirects to a transmogrified quiver or checks the
 * context player's main hand through isRangedMainhandActive, and scales the base set by the
 * stack's quality and stat roll. method_7844 applies the same main-hand gate but returns the base
 * set unscaled. The tooltip is built from the effective gear item, falling back to this item.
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
 * Ancient Quiver – offhand item that applies ranged stat bonuses ONLY when
 * a ranged weapon (bow, crossbow, gun) is held in the main hand.
 * 
 * <p>Uses {@link AncientWeaponItem#getContextPlayer()} to check main hand
 * state, so the stats depend on the current context.</p>
 */
public class AncientQuiverItem extends class_1792 implements IGearItem, class_5151 {

    // ── UUIDs for quiver-specific modifiers ──────────────────────────────
    protected static final UUID QUIVER_RANGED_DMG_ID    = UUID.fromString("A8412E1C-5180-4865-B01B-BCCE9785AC01");
    /**
     * These fixed ids, and the one above, are shared by every quiver of every tier, so the base
     * modifiers and the scaled copies built later carry the same id for a given stat.
     */
    protected static final UUID QUIVER_DRAW_SPEED_ID     = UUID.fromString("A8412E1C-5180-4865-B01B-BCCE9785AC02");
    protected static final UUID QUIVER_PROJ_SPEED_ID     = UUID.fromString("A8412E1C-5180-4865-B01B-BCCE9785AC03");
    protected static final UUID QUIVER_DEX_ID            = UUID.fromString("A8412E1C-5180-4865-B01B-BCCE9785AC04");
    protected static final UUID QUIVER_LUK_ID            = UUID.fromString("A8412E1C-5180-4865-B01B-BCCE9785AC05");
    protected static final UUID QUIVER_CRIT_CH_ID        = UUID.fromString("A8412E1C-5180-4865-B01B-BCCE9785AC06");
    protected static final UUID QUIVER_CRIT_DMG_ID       = UUID.fromString("A8412E1C-5180-4865-B01B-BCCE9785AC07");
    protected static final UUID QUIVER_ARMOR_PEN_ID      = UUID.fromString("A8412E1C-5180-4865-B01B-BCCE9785AC08");

    private final GearTier tier;
    /**
     * The three colour values are only stored here and handed out by the getters below; nothing
     * else in this class reads them.
     */
    private final int bodyColorHex;
    private final int accentColorHex;
    private final int featherColorHex;
    /**
     * Unscaled base modifiers, built once per item instance; returned as is whenever no scaling is
     * needed, and read by both attribute methods.
     */
    private final Multimap<class_1320, class_1322> offhandModifiers;

    public AncientQuiverItem(GearTier tier, int bodyColorHex, int accentColorHex, int featherColorHex,
                             class_1792.class_1793 settings) {
        // Max count is forced to 1, and method_7895 receives 380 plus 280 per tier number, so tier
        // 1 gives 660 and tier 3 gives 1220.
        super(settings.method_7889(1).method_7895(380 + tier.tierNumber * 280));
        this.tier = tier;
        this.bodyColorHex = bodyColorHex;
        this.accentColorHex = accentColorHex;
        this.featherColorHex = featherColorHex;

        // ── Build offhand ranged modifiers ───────────────────────────
        var builder = ImmutableMultimap.<class_1320, class_1322>builder();
        int t = tier.tierNumber;
        float m = tier.statMultiplier;

        // The first five stats scale with the tier's float multiplier; with m = 1.5 this gives
        // 3.75 ranged damage, 0.105 draw speed and 0.135 projectile speed.
        double rangedDmg    = 2.5 * m;
        double drawSpeed    = 0.07 * m;
        double projSpeed    = 0.09 * m;
        // Math.round gives a whole number, so m = 1.3 turns 10.4 into 10 dexterity and 5.2 into 5
        // luck.
        double dexBonus     = Math.round(8.0 * m);
        double lukBonus     = Math.round(4.0 * m);
        // These three grow linearly with the tier number and ignore the multiplier; at tier 3 they
        // are 0.09 crit chance, 0.22 crit damage and 0.12 armor penetration.
        double critCh       = 0.04 + (t - 1) * 0.025;
        double critDmg      = 0.10 + (t - 1) * 0.06;
        double armorPen     = 0.05 + (t - 1) * 0.035;

        // All eight entries use the same operation constant field_6328 and one fixed id each, so
        // the map has exactly one modifier per attribute.
        builder.put(AdventureAttributes.RANGED_DAMAGE,
                new class_1322(QUIVER_RANGED_DMG_ID, "Quiver Ranged Damage", rangedDmg, class_1322.class_1323.field_6328));
        builder.put(AdventureAttributes.DRAW_SPEED,
                new class_1322(QUIVER_DRAW_SPEED_ID, "Quiver Draw Speed", drawSpeed, class_1322.class_1323.field_6328));
        builder.put(AdventureAttributes.PROJECTILE_SPEED,
                new class_1322(QUIVER_PROJ_SPEED_ID, "Quiver Projectile Speed", projSpeed, class_1322.class_1323.field_6328));
        builder.put(AdventureAttributes.DEXTERITY,
                new class_1322(QUIVER_DEX_ID, "Quiver Dexterity", dexBonus, class_1322.class_1323.field_6328));
        builder.put(AdventureAttributes.LUCK,
                new class_1322(QUIVER_LUK_ID, "Quiver Luck", lukBonus, class_1322.class_1323.field_6328));
        builder.put(AdventureAttributes.CRITICAL_CHANCE,
                new class_1322(QUIVER_CRIT_CH_ID, "Quiver Critical Chance", critCh, class_1322.class_1323.field_6328));
        builder.put(AdventureAttributes.CRITICAL_DAMAGE,
                new class_1322(QUIVER_CRIT_DMG_ID, "Quiver Critical Damage", critDmg, class_1322.class_1323.field_6328));
        builder.put(AdventureAttributes.ARMOR_PENETRATION,
                new class_1322(QUIVER_ARMOR_PEN_ID, "Quiver Armor Penetration", armorPen, class_1322.class_1323.field_6328));

        this.offhandModifiers = builder.build();
    }

    // ── Context check helper ─────────────────────────────────────────────────

    /**
     * Checks whether the given player has a ranged weapon in their main hand.
     * Returns true if no player is given, so full stats are shown.
     */
    public static boolean isRangedMainhandActive(@Nullable class_1657 player) {
        // A null player counts as active, so stat displays without a player show the full bonuses.
        if (player == null) return true; // no player context – show all stats
        class_1799 main = player.method_6047();
        // An empty main hand disables the bonuses before any weapon type lookup.
        if (main.method_7960()) return false;
        WeaponType wt = WeaponType.fromItemStack(main);
        // Only BOW, CROSSBOW and GUN count; any other type, including QUIVER itself, returns
        // false.
        return wt == WeaponType.BOW || wt == WeaponType.CROSSBOW || wt == WeaponType.GUN;
    }

    // ── Equipment slot ───────────────────────────────────────────────────────

    public class_1304 method_7685() { return class_1304.field_6171; }
    public class_3414 method_31570() { return class_3417.field_14581; }

    // ── Right-click to equip ─────────────────────────────────────────────────

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Right-click is passed to the inherited method_48576 with this item as the equipment,
        // which handles moving the stack into the slot returned above.
        return method_48576(this, world, user, hand);
    }

    // ── Attribute support ────────────────────────────────────────────────────

    @Nullable
    public static class_1657 getActiveEquipmentPlayer() {
        // Returns the same context player that both attribute methods read; it may be null.
        return AncientWeaponItem.getContextPlayer();
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // Applies the tier's formatting to the inherited name, so the name colour follows the
        // tier.
        return super.method_7864(stack).method_27661().method_27692(tier.formatting);
    }

    @Override
    public Multimap<class_1320, class_1322> getAttributeModifiers(class_1799 stack, class_1304 slot) {
        // When a transmog makes the stack resolve to another quiver, that quiver's tier and base
        // values are used, while quality and roll still come from this same stack.
        class_1792 effectiveItem = CosmeticTransmogAPI.getEffectiveItem(stack);
        if (effectiveItem != this && effectiveItem instanceof AncientQuiverItem effectiveQuiver) {
            return effectiveQuiver.getAttributeModifiers(stack, slot);
        }
        // Only the offhand slot yields modifiers; every other slot falls through to the empty map
        // below.
        if (slot == class_1304.field_6171) {
            class_1657 player = AncientWeaponItem.getContextPlayer();
            // With a known player whose main hand holds no ranged weapon the quiver gives nothing;
            // with no player it falls through to full stats.
            if (player != null && !isRangedMainhandActive(player)) {
                return ImmutableMultimap.of();
            }
            // Quality roll × random stat roll
            float qualityMult = QualityHelper.getMultiplier(stack);
            float roll = StatRollHelper.getStatRoll(stack, this.tier);
            float totalMult = qualityMult * roll;
            // An exact product of 1.0f returns the shared prebuilt map and skips rebuilding it.
            if (totalMult == 1.0f) return this.offhandModifiers;
            ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
            for (Map.Entry<class_1320, class_1322> entry : this.offhandModifiers.entries()) {
                class_1322 mod = entry.getValue();
                // Each copy keeps id, name and operation and only scales the amount; quality 1.2
                // times roll 0.9 gives 1.08, so 3.75 ranged damage becomes 4.05.
                builder.put(entry.getKey(), new class_1322(
                    mod.method_6189(), mod.method_6185(),
                    mod.method_6186() * (double) totalMult,
                    mod.method_6182()));
            }
            return builder.build();
        }
        return ImmutableMultimap.of();
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        // Same slot and main-hand gate as getAttributeModifiers, but no transmog redirect and no
        // quality or roll scaling: this returns the tier's base values.
        if (slot == class_1304.field_6171) {
            class_1657 player = AncientWeaponItem.getContextPlayer();
            if (player != null && !isRangedMainhandActive(player)) {
                return ImmutableMultimap.of();
            }
            return this.offhandModifiers;
        }
        return ImmutableMultimap.of();
    }

    // ── Tooltip ──────────────────────────────────────────────────────────────

    @Override @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Transmogrified stacks show the effective gear item's tooltip lines; without one this
        // quiver is used. The gear lines are added before the inherited ones.
        IGearItem effectiveGear = CosmeticTransmogAPI.getEffectiveGearItem(stack);
        if (effectiveGear == null) effectiveGear = this;
        GearTooltipHelper.appendGearTooltip(stack, effectiveGear, tooltip);
        super.method_7851(stack, world, tooltip, context);
    }

    // ── Getters ──────────────────────────────────────────────────────────────

    public int getBodyColorHex() { return bodyColorHex; }
    public int getAccentColorHex() { return accentColorHex; }
    public int getFeatherColorHex() { return featherColorHex; }

    @Override public GearTier getTier() { return tier; }
    @Override public WeaponType getWeaponType() { return WeaponType.QUIVER; }

    /**
     * Quivers have no armor archetype, so this returns null.
     */
    public ArmorArchetype getArmorArchetype() { return null; }
    /**
     * The level requirement comes straight from the tier, so all quivers of one tier share it.
     */
    public int getRequiredLevel()      { return this.tier.requiredLevel; }

}
