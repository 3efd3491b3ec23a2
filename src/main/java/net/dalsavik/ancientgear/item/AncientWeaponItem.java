/*
 * Defines a tiered weapon item whose stat modifiers are computed once in the constructor from its
 * WeaponType and GearTier and kept as two immutable multimaps, one for the main hand and one for
 * the off hand. The off-hand map reuses the same per-type stats scaled by offhandStatRatio, plus
 * dagger and gauntlet extras. getAttributeModifiers resolves transmog first, then returns a cached
 * map or rebuilds it with every value multiplied by the stack's quality, stat-roll and
 * unique-passive multipliers. Off-hand stats are withheld for two-handed types, and also when the
 * player from getContextPlayer holds a two-handed AncientWeaponItem in the main hand, unless this
 * item is a shield. The stack-free method_7844 applies the same hand rules without scaling, and
 * method_7851 builds the tooltip from the transmog-resolved gear item.
 */
package net.dalsavik.ancientgear.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.dalsavik.core.attribute.AdventureAttributes;
import net.dalsavik.core.gear.ArmorArchetype;
import net.dalsavik.core.gear.DedicatedMainWeaponManager;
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
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

/**
 * Exposes its precomputed hand maps through getMainhandModifiers and getOffhandModifiers, so other
 * code can read base stats without a stack.
 */
public class AncientWeaponItem extends class_1792 implements IGearItem, DedicatedMainWeaponManager.IMainhandModifierProvider {
    // Damage / attack-speed UUIDs
    protected static final UUID ATTACK_DAMAGE_MODIFIER_ID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    /**
     * Entries under class_5134.field_23723 keep their base value in the main-hand path of
     * getAttributeModifiers, because that loop skips this key when scaling.
     */
    protected static final UUID ATTACK_SPEED_MODIFIER_ID = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    // Secondary-stat UUIDs — one per stat
    protected static final UUID CRIT_CHANCE_MODIFIER_ID   = UUID.fromString("CA233E1C-4180-4865-B01B-BCCE9785ACA1");
    /**
     * Each secondary stat has its own ID, and the OFFHAND_ set below uses a different prefix, so
     * main-hand and off-hand entries for the same attribute never share an ID.
     */
    protected static final UUID ARMOR_PEN_MODIFIER_ID     = UUID.fromString("CA233E1C-4180-4865-B01B-BCCE9785ACA2");
    protected static final UUID LIFESTEAL_MODIFIER_ID     = UUID.fromString("CA233E1C-4180-4865-B01B-BCCE9785ACA3");
    protected static final UUID SPELL_DMG_MODIFIER_ID     = UUID.fromString("CA233E1C-4180-4865-B01B-BCCE9785ACA4");
    protected static final UUID MAX_MANA_MODIFIER_ID      = UUID.fromString("CA233E1C-4180-4865-B01B-BCCE9785ACA5");
    protected static final UUID REACH_MODIFIER_ID         = UUID.fromString("CA233E1C-4180-4865-B01B-BCCE9785ACA6");

    // Knockback UUID
    protected static final UUID KNOCKBACK_MODIFIER_ID     = UUID.fromString("CA233E1C-4180-4865-B01B-BCCE9785ACA7");
    /**
     * Only used for the crit-damage bleed-over tied to critMultiplier, not for the lethality
     * crit-damage entry, which carries its own inline ID.
     */
    protected static final UUID CRIT_DMG_MODIFIER_ID      = UUID.fromString("CA233E1C-4180-4865-B01B-BCCE9785ACA8");

    // Attribute modifiers UUIDs
    protected static final UUID STRENGTH_MODIFIER_ID      = UUID.fromString("BA233E1C-4180-4865-B01B-BCCE9785ACA1");
    protected static final UUID DEXTERITY_MODIFIER_ID     = UUID.fromString("BA233E1C-4180-4865-B01B-BCCE9785ACA2");
    protected static final UUID INTELLIGENCE_MODIFIER_ID  = UUID.fromString("BA233E1C-4180-4865-B01B-BCCE9785ACA3");
    protected static final UUID WISDOM_MODIFIER_ID        = UUID.fromString("BA233E1C-4180-4865-B01B-BCCE9785ACA4");
    protected static final UUID VITALITY_MODIFIER_ID      = UUID.fromString("BA233E1C-4180-4865-B01B-BCCE9785ACA5");
    protected static final UUID LUCK_MODIFIER_ID          = UUID.fromString("BA233E1C-4180-4865-B01B-BCCE9785ACA6");

    /**
     * Off-hand twins of the main-hand IDs, used only when filling offBuilder, so both hands can
     * contribute to one attribute at once.
     */
    protected static final UUID OFFHAND_ATTACK_DAMAGE_MODIFIER_ID = UUID.fromString("DB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID OFFHAND_CRIT_CHANCE_MODIFIER_ID = UUID.fromString("DA233E1C-4180-4865-B01B-BCCE9785ACA1");
    protected static final UUID OFFHAND_ARMOR_PEN_MODIFIER_ID = UUID.fromString("DA233E1C-4180-4865-B01B-BCCE9785ACA2");
    protected static final UUID OFFHAND_LIFESTEAL_MODIFIER_ID = UUID.fromString("DA233E1C-4180-4865-B01B-BCCE9785ACA3");
    protected static final UUID OFFHAND_SPELL_DMG_MODIFIER_ID = UUID.fromString("DA233E1C-4180-4865-B01B-BCCE9785ACA4");
    protected static final UUID OFFHAND_MAX_MANA_MODIFIER_ID  = UUID.fromString("DA233E1C-4180-4865-B01B-BCCE9785ACA5");
    protected static final UUID OFFHAND_STRENGTH_MODIFIER_ID = UUID.fromString("EA233E1C-4180-4865-B01B-BCCE9785ACA1");
    protected static final UUID OFFHAND_DEXTERITY_MODIFIER_ID = UUID.fromString("EA233E1C-4180-4865-B01B-BCCE9785ACA2");
    protected static final UUID OFFHAND_INTELLIGENCE_MODIFIER_ID = UUID.fromString("EA233E1C-4180-4865-B01B-BCCE9785ACA3");
    protected static final UUID OFFHAND_WISDOM_MODIFIER_ID = UUID.fromString("EA233E1C-4180-4865-B01B-BCCE9785ACA4");
    protected static final UUID OFFHAND_VITALITY_MODIFIER_ID = UUID.fromString("EA233E1C-4180-4865-B01B-BCCE9785ACA5");
    protected static final UUID OFFHAND_LUCK_MODIFIER_ID = UUID.fromString("EA233E1C-4180-4865-B01B-BCCE9785ACA6");

    /**
     * Drives every stat branch in the constructor and the two-handed checks; it is final, so the
     * maps built from it never go stale.
     */
    private final WeaponType weaponType;
    private final GearTier tier;

    /**
     * Built once and never rebuilt; getAttributeModifiers returns this exact instance whenever the
     * combined stack multiplier is exactly 1.0.
     */
    private final Multimap<class_1320, class_1322> mainhandModifiers;
    /**
     * Same lifetime as mainhandModifiers; it is empty of reach, knockback, haste, regen and armor
     * entries, which only the main-hand map receives.
     */
    private final Multimap<class_1320, class_1322> offhandModifiers;

    private final float offhandStatRatio; // 60% for daggers and gauntlets, 50% otherwise

    public AncientWeaponItem(WeaponType weaponType, GearTier tier, class_1792.class_1793 settings) {
        // Durability grows by 250 per tier number on a base of 150, e.g. tierNumber 2 passes 650
        // to method_7895.
        super(settings.method_7895(150 + (tier.tierNumber * 250)));
        this.weaponType = weaponType;
        this.tier = tier;

        // Calculate the ratio for equipping in the offhand
        this.offhandStatRatio = (weaponType == WeaponType.DAGGER || weaponType == WeaponType.GAUNTLET) ? 0.60f : 0.50f;

        // Base damage is scaled by the tier multiplier, e.g. baseDamage 6 with statMultiplier 1.5
        // gives 9.0.
        float finalDamage = weaponType.baseDamage * tier.statMultiplier;
        // Stores the speed as an offset from 4.0, e.g. baseAttackSpeed 1.6 becomes -2.4; the
        // off-hand map gets no such entry except the small dagger and gauntlet bonuses.
        float finalSpeed  = weaponType.baseAttackSpeed - 4.0f;

        // ── Mainhand builder ────────────────────────────────────────────────
        ImmutableMultimap.Builder<class_1320, class_1322> mainBuilder =
                ImmutableMultimap.builder();
        mainBuilder.put(class_5134.field_23721,
                new class_1322(ATTACK_DAMAGE_MODIFIER_ID,
                        "Weapon modifier", finalDamage, class_1322.class_1323.field_6328));
        mainBuilder.put(class_5134.field_23723,
                new class_1322(ATTACK_SPEED_MODIFIER_ID,
                        "Weapon modifier", finalSpeed,   class_1322.class_1323.field_6328));

        // Tests for non-zero rather than positive, so a negative reachBonus is still added and
        // lowers reach.
        if (weaponType.reachBonus != 0.0f) {
            mainBuilder.put(AdventureAttributes.ATTACK_REACH,
                    new class_1322(REACH_MODIFIER_ID,
                            "Reach modifier", weaponType.reachBonus,
                            class_1322.class_1323.field_6328));
        }

        // Crit chance with secondary lethality bleed-over
        if (weaponType.bonusCritChance > 0.0) {
            // A positive bonusCritChance adds crit chance and also crit damage at 1.5 times that
            // value, e.g. 0.10 gives 0.15 crit damage.
            mainBuilder.put(AdventureAttributes.CRITICAL_CHANCE,
                    new class_1322(CRIT_CHANCE_MODIFIER_ID,
                            "Crit modifier", weaponType.bonusCritChance,
                            class_1322.class_1323.field_6328));
            mainBuilder.put(AdventureAttributes.CRITICAL_DAMAGE,
                    new class_1322(
                            UUID.fromString("6A02B66D-5573-4557-B062-8E104F691EB2"),
                            "Lethality crit dmg", weaponType.bonusCritChance * 1.5,
                            class_1322.class_1323.field_6328));
        }

        // [CARNAGE BLEED-OVER]
        if (weaponType.critMultiplier > 1.5) {
            // Only the excess over 1.5 becomes crit damage, e.g. critMultiplier 2.0 adds 0.5, and
            // a value of 1.5 or below adds nothing.
            mainBuilder.put(AdventureAttributes.CRITICAL_DAMAGE,
                    new class_1322(CRIT_DMG_MODIFIER_ID,
                            "Crit damage modifier", weaponType.critMultiplier - 1.5,
                            class_1322.class_1323.field_6328));
            // This lifesteal entry has its own ID, so a type with both a high critMultiplier and
            // lifeDrain carries two separate LIFESTEAL entries in the multimap.
            mainBuilder.put(AdventureAttributes.LIFESTEAL,
                    new class_1322(
                            UUID.fromString("7B13C77E-6684-4668-C173-9F215A702FC3"),
                            "Carnage lifesteal", 0.025 * tier.statMultiplier,
                            class_1322.class_1323.field_6328));
        }

        // Armor penetration
        if (weaponType.armorPenetration > 0.0) {
            mainBuilder.put(AdventureAttributes.ARMOR_PENETRATION,
                    new class_1322(ARMOR_PEN_MODIFIER_ID,
                            "Armor Pen modifier", weaponType.armorPenetration,
                            class_1322.class_1323.field_6328));
        }

        // Lifesteal
        if (weaponType.lifeDrain > 0.0) {
            // Lifesteal also brings a tier-scaled health-regen entry, 0.4 times statMultiplier,
            // e.g. 0.6 at multiplier 1.5.
            mainBuilder.put(AdventureAttributes.LIFESTEAL,
                    new class_1322(LIFESTEAL_MODIFIER_ID,
                            "Lifesteal modifier", weaponType.lifeDrain,
                            class_1322.class_1323.field_6328));
            // [VAMPIRISM REGEN]
            mainBuilder.put(AdventureAttributes.HEALTH_REGEN,
                    new class_1322(
                            UUID.fromString("8C24D88F-7795-4779-D284-0A326B813FD4"),
                            "Vampirism regen", 0.4 * tier.statMultiplier,
                            class_1322.class_1323.field_6328));
        }

        // [HASTE BLEED-OVER]
        if (weaponType == WeaponType.DAGGER || weaponType == WeaponType.SWORD) {
            // Daggers and swords only; uses the field_6330 operation rather than field_6328,
            // unlike most entries here, with value 0.02 times statMultiplier.
            mainBuilder.put(class_5134.field_23719,
                    new class_1322(
                            UUID.fromString("9D35E99A-8806-4880-E395-1B437C924AE5"),
                            "Haste speed", 0.02 * tier.statMultiplier,
                            class_1322.class_1323.field_6330));
        }

        // Knockback — each heavy type has a dedicated value
        if (weaponType == WeaponType.GREATAXE) {
            // The three knockback branches are exclusive, so they can share KNOCKBACK_MODIFIER_ID
            // without ever putting two entries under it.
            mainBuilder.put(class_5134.field_23722,
                    new class_1322(KNOCKBACK_MODIFIER_ID,
                            "Knockback modifier", 1.0,
                            class_1322.class_1323.field_6328));
        } else if (weaponType == WeaponType.WARHAMMER) {
            mainBuilder.put(class_5134.field_23722,
                    new class_1322(KNOCKBACK_MODIFIER_ID,
                            "Knockback modifier", 1.4,
                            class_1322.class_1323.field_6328));
        } else if (weaponType == WeaponType.MACE) {
            mainBuilder.put(class_5134.field_23722,
                    new class_1322(KNOCKBACK_MODIFIER_ID,
                            "Knockback modifier", 0.6,
                            class_1322.class_1323.field_6328));
        }
        // ── Spell power and mana ──
        if (weaponType == WeaponType.STAFF) {
            // Caster types get spell damage and max mana scaled by tier; staff gives the most,
            // then scepter, then wand, e.g. a staff at multiplier 2 gets 0.30 spell damage and 60
            // mana.
            mainBuilder.put(AdventureAttributes.SPELL_DAMAGE, new class_1322(SPELL_DMG_MODIFIER_ID, "Spell power modifier", 0.15 * tier.statMultiplier, class_1322.class_1323.field_6328));
            mainBuilder.put(AdventureAttributes.MAX_MANA, new class_1322(MAX_MANA_MODIFIER_ID, "Max mana modifier", 30.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
        } else if (weaponType == WeaponType.SCEPTER) {
            mainBuilder.put(AdventureAttributes.SPELL_DAMAGE, new class_1322(SPELL_DMG_MODIFIER_ID, "Spell power modifier", 0.11 * tier.statMultiplier, class_1322.class_1323.field_6328));
            mainBuilder.put(AdventureAttributes.MAX_MANA, new class_1322(MAX_MANA_MODIFIER_ID, "Max mana modifier", 20.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
        } else if (weaponType == WeaponType.WAND) {
            mainBuilder.put(AdventureAttributes.SPELL_DAMAGE, new class_1322(SPELL_DMG_MODIFIER_ID, "Spell power modifier", 0.09 * tier.statMultiplier, class_1322.class_1323.field_6328));
            mainBuilder.put(AdventureAttributes.MAX_MANA, new class_1322(MAX_MANA_MODIFIER_ID, "Max mana modifier", 15.0 * tier.statMultiplier, class_1322.class_1323.field_6328));
        }

// ── Unique stat bleed-overs (Str, Dex, Int, Wis, Vit, Luk, Armor) ──
        // Determine scaling bonuses based on Weapon Archetype
        double str = 0, dex = 0, intel = 0, wis = 0, vit = 0, luk = 0;

        // These locals hold flat per-type attribute bonuses, scaled by tier, and are reused by
        // both builders; types with no branch keep all six at zero and get none of these entries.
        if (weaponType == WeaponType.WARHAMMER || weaponType == WeaponType.MACE) {
            // Warhammer and mace share a branch with different weights, e.g. a warhammer at
            // multiplier 1.5 gets 12 strength and 9 vitality.
            str = (weaponType == WeaponType.WARHAMMER ? 8 : 6) * tier.statMultiplier;
            vit = (weaponType == WeaponType.WARHAMMER ? 6 : 5) * tier.statMultiplier;
        } else if (weaponType == WeaponType.BATTLEAXE || weaponType == WeaponType.GREATAXE) {
            str = (weaponType == WeaponType.GREATAXE ? 12 : 10) * tier.statMultiplier;
            vit = (weaponType == WeaponType.GREATAXE ? 6 : 4) * tier.statMultiplier;
        } else if (weaponType == WeaponType.SWORD) {
            str = 5 * tier.statMultiplier;
            dex = 5 * tier.statMultiplier;
        } else if (weaponType == WeaponType.DAGGER) {
            dex = 10 * tier.statMultiplier;
            luk = 5 * tier.statMultiplier;
        } else if (weaponType == WeaponType.BOW || weaponType == WeaponType.CROSSBOW) {
            // Crossbow outweighs bow in dexterity, 12 against 10 per multiplier, while both get 4
            // vitality.
            dex = (weaponType == WeaponType.CROSSBOW ? 12 : 10) * tier.statMultiplier;
            vit = 4 * tier.statMultiplier;
        } else if (weaponType == WeaponType.SPEAR || weaponType == WeaponType.HALBERD) {
            // Halberd leans to strength (8 str, 6 dex) and spear is even (7 and 7).
            str = (weaponType == WeaponType.HALBERD ? 8 : 7) * tier.statMultiplier;
            dex = (weaponType == WeaponType.HALBERD ? 6 : 7) * tier.statMultiplier;
        } else if (weaponType == WeaponType.STAFF || weaponType == WeaponType.SCEPTER || weaponType == WeaponType.WAND) {
            // Staff gets 10 intelligence and 8 wisdom per multiplier, and scepter and wand 8 and
            // 6.
            intel = (weaponType == WeaponType.STAFF ? 10 : 8) * tier.statMultiplier;
            wis = (weaponType == WeaponType.STAFF ? 8 : 6) * tier.statMultiplier;
        } else if (weaponType == WeaponType.SCYTHE) {
            intel = 7 * tier.statMultiplier;
            dex = 7 * tier.statMultiplier;
        } else if (weaponType == WeaponType.GAUNTLET) {
            str = 5 * tier.statMultiplier;
            dex = 5 * tier.statMultiplier;
            vit = 4 * tier.statMultiplier;
        } else if (weaponType == WeaponType.SHIELD) {
            // The shield is the only type with vitality above strength here, and its off-hand
            // stats are not blocked by a two-handed main-hand weapon.
            vit = 10 * tier.statMultiplier;
            str = 4 * tier.statMultiplier;
        }

        // Add Armor bleed-over for Warhammer and Mace
        if (weaponType == WeaponType.WARHAMMER || weaponType == WeaponType.MACE) {
            // Extra armor for the blunt types only, e.g. a warhammer at multiplier 1.5 adds 3.0,
            // and this entry has no off-hand counterpart.
            double armorVal = (weaponType == WeaponType.WARHAMMER ? 2.0 : 1.5) * tier.statMultiplier;
            mainBuilder.put(class_5134.field_23724,
                    new class_1322(
                            UUID.fromString("BA233E1C-4180-4865-B01B-BCCE9785ACA7"), "Weapon Armor",
                            armorVal, class_1322.class_1323.field_6328
                    )
            );
        }

        // Apply stats if they are > 0
        if (str > 0) mainBuilder.put(AdventureAttributes.STRENGTH, new class_1322(STRENGTH_MODIFIER_ID, "Weapon Strength", str, class_1322.class_1323.field_6328));
        // Each stat is added only when positive, so a non-positive statMultiplier would leave all
        // these entries out of both maps.
        if (dex > 0) mainBuilder.put(AdventureAttributes.DEXTERITY, new class_1322(DEXTERITY_MODIFIER_ID, "Weapon Dexterity", dex, class_1322.class_1323.field_6328));
        if (intel > 0) mainBuilder.put(AdventureAttributes.INTELLIGENCE, new class_1322(INTELLIGENCE_MODIFIER_ID, "Weapon Intelligence", intel, class_1322.class_1323.field_6328));
        if (wis > 0) mainBuilder.put(AdventureAttributes.WISDOM, new class_1322(WISDOM_MODIFIER_ID, "Weapon Wisdom", wis, class_1322.class_1323.field_6328));
        if (vit > 0) mainBuilder.put(AdventureAttributes.VITALITY, new class_1322(VITALITY_MODIFIER_ID, "Weapon Vitality", vit, class_1322.class_1323.field_6328));
        if (luk > 0) mainBuilder.put(AdventureAttributes.LUCK, new class_1322(LUCK_MODIFIER_ID, "Weapon Luck", luk, class_1322.class_1323.field_6328));

        // Freezing the builder here means the map can be handed out directly to any caller without
        // copying.
        this.mainhandModifiers = mainBuilder.build();

        // ── Offhand builder ──
        ImmutableMultimap.Builder<class_1320, class_1322> offBuilder =
                ImmutableMultimap.builder();

        // The off-hand always gets damage, scaled by offhandStatRatio, e.g. 9.0 damage on a dagger
        // becomes 5.4 and on a sword 4.5.
        offBuilder.put(class_5134.field_23721,
                new class_1322(OFFHAND_ATTACK_DAMAGE_MODIFIER_ID,
                        "Offhand weapon damage", finalDamage * offhandStatRatio,
                        class_1322.class_1323.field_6328));

        // Crit chance, armor pen and lifesteal are mirrored at the ratio, but the crit-damage,
        // carnage and vampirism bleed-overs are not.
        if (weaponType.bonusCritChance > 0.0) {
            offBuilder.put(AdventureAttributes.CRITICAL_CHANCE,
                    new class_1322(OFFHAND_CRIT_CHANCE_MODIFIER_ID,
                            "Offhand crit modifier", weaponType.bonusCritChance * offhandStatRatio,
                            class_1322.class_1323.field_6328));
        }
        if (weaponType.armorPenetration > 0.0) {
            offBuilder.put(AdventureAttributes.ARMOR_PENETRATION,
                    new class_1322(OFFHAND_ARMOR_PEN_MODIFIER_ID,
                            "Offhand armor pen modifier", weaponType.armorPenetration * offhandStatRatio,
                            class_1322.class_1323.field_6328));
        }
        if (weaponType.lifeDrain > 0.0) {
            offBuilder.put(AdventureAttributes.LIFESTEAL,
                    new class_1322(OFFHAND_LIFESTEAL_MODIFIER_ID,
                            "Offhand lifesteal modifier", weaponType.lifeDrain * offhandStatRatio,
                            class_1322.class_1323.field_6328));
        }
        // Unlike the main hand, off-hand spell stats use one flat rate for all caster types, 0.08
        // spell damage and 15 mana per multiplier, then the ratio, e.g. 0.08 and 15 at multiplier
        // 2 and ratio 0.5.
        if (weaponType == WeaponType.STAFF || weaponType == WeaponType.SCEPTER || weaponType == WeaponType.WAND) {
            offBuilder.put(AdventureAttributes.SPELL_DAMAGE, new class_1322(OFFHAND_SPELL_DMG_MODIFIER_ID, "Offhand spell power modifier", (0.08 * tier.statMultiplier) * offhandStatRatio, class_1322.class_1323.field_6328));
            offBuilder.put(AdventureAttributes.MAX_MANA, new class_1322(OFFHAND_MAX_MANA_MODIFIER_ID, "Offhand max mana modifier", (15.0 * tier.statMultiplier) * offhandStatRatio, class_1322.class_1323.field_6328));
        }

        // Gauntlets get extra speed, evasion, crit chance and armor pen; the crit and armor-pen
        // entries have their own IDs, so they stack with any entries added above under the same
        // attributes.
        if (weaponType == WeaponType.GAUNTLET) {
            // The speed bonus is not tier-scaled, 0.15 times the ratio, i.e. 0.09 for gauntlets.
            offBuilder.put(class_5134.field_23723,
                    new class_1322(UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA1"), "Offhand Gauntlet Speed",
                            0.15 * offhandStatRatio, class_1322.class_1323.field_6330));
            offBuilder.put(AdventureAttributes.EVASION,
                    new class_1322(UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA2"), "Offhand Gauntlet Evasion",
                            0.05 * tier.statMultiplier * offhandStatRatio, class_1322.class_1323.field_6328));
            offBuilder.put(AdventureAttributes.CRITICAL_CHANCE,
                    new class_1322(UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3"), "Offhand Gauntlet Crit",
                            0.08 * tier.statMultiplier * offhandStatRatio, class_1322.class_1323.field_6328));
            offBuilder.put(AdventureAttributes.ARMOR_PENETRATION,
                    new class_1322(UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA4"), "Offhand Gauntlet Armor Pen",
                            0.10 * tier.statMultiplier * offhandStatRatio, class_1322.class_1323.field_6328));
        } else if (weaponType == WeaponType.DAGGER) {
            // Dagger offhand modifiers (speed, crit damage & evasion)
            offBuilder.put(class_5134.field_23723,
                    new class_1322(UUID.fromString("DA233E1C-4180-4865-B01B-BCCE9785ACA1"), "Offhand Dagger Speed",
                            0.15 * offhandStatRatio, class_1322.class_1323.field_6330));
            // Dagger crit damage scales with tier, e.g. 0.25 times 1.5 times 0.60 gives 0.225.
            offBuilder.put(AdventureAttributes.CRITICAL_DAMAGE,
                    new class_1322(UUID.fromString("DA233E1C-4180-4865-B01B-BCCE9785ACA2"), "Offhand Dagger Crit Damage",
                            0.25 * tier.statMultiplier * offhandStatRatio, class_1322.class_1323.field_6328));
            offBuilder.put(AdventureAttributes.EVASION,
                    new class_1322(UUID.fromString("DA233E1C-4180-4865-B01B-BCCE9785ACA3"), "Offhand Dagger Evasion",
                            0.05 * tier.statMultiplier * offhandStatRatio, class_1322.class_1323.field_6328));
        }

// ── Offhand unique stats ──
        if (str > 0) offBuilder.put(AdventureAttributes.STRENGTH, new class_1322(OFFHAND_STRENGTH_MODIFIER_ID, "Offhand Strength", str * offhandStatRatio, class_1322.class_1323.field_6328));
        // Off-hand copies of the flat attribute bonuses, each reduced by the ratio, e.g. 10
        // dexterity on a dagger becomes 6.
        if (dex > 0) offBuilder.put(AdventureAttributes.DEXTERITY, new class_1322(OFFHAND_DEXTERITY_MODIFIER_ID, "Offhand Dexterity", dex * offhandStatRatio, class_1322.class_1323.field_6328));
        if (intel > 0) offBuilder.put(AdventureAttributes.INTELLIGENCE, new class_1322(OFFHAND_INTELLIGENCE_MODIFIER_ID, "Offhand Intelligence", intel * offhandStatRatio, class_1322.class_1323.field_6328));
        if (wis > 0) offBuilder.put(AdventureAttributes.WISDOM, new class_1322(OFFHAND_WISDOM_MODIFIER_ID, "Offhand Wisdom", wis * offhandStatRatio, class_1322.class_1323.field_6328));
        if (vit > 0) offBuilder.put(AdventureAttributes.VITALITY, new class_1322(OFFHAND_VITALITY_MODIFIER_ID, "Offhand Vitality", vit * offhandStatRatio, class_1322.class_1323.field_6328));
        if (luk > 0) offBuilder.put(AdventureAttributes.LUCK, new class_1322(OFFHAND_LUCK_MODIFIER_ID, "Offhand Luck", luk * offhandStatRatio, class_1322.class_1323.field_6328));

        // Built even for two-handed types; the slot checks in getAttributeModifiers and
        // method_7844 are what keep it from being applied.
        this.offhandModifiers = offBuilder.build();
    }


    /**
     * Returns the unscaled, immutable main-hand map, ignoring quality, roll and transmog.
     */
    public Multimap<class_1320, class_1322> getMainhandModifiers() {
        return mainhandModifiers;
    }

    /**
     * Returns the unscaled off-hand map without any two-handed check.
     */
    public Multimap<class_1320, class_1322> getOffhandModifiers() {
        return offhandModifiers;
    }

    /**
     * Stack-aware lookup: transmog, quality, stat roll and unique-passive multipliers all affect
     * the result, and any other slot gets an empty map.
     */
    @Override
    public Multimap<class_1320, class_1322> getAttributeModifiers(class_1799 stack, class_1304 slot) {
        class_1792 effectiveItem = CosmeticTransmogAPI.getEffectiveItem(stack);
        // When transmog shows another AncientWeaponItem, the lookup is handed to it with the same
        // stack, so the displayed weapon's stats and hand rules apply instead of this item's.
        if (effectiveItem != this && effectiveItem instanceof AncientWeaponItem effectiveWeapon) {
            return effectiveWeapon.getAttributeModifiers(stack, slot);
        }

        // ── MAINHAND ────────────────────────────────────────────────────────
        if (slot == class_1304.field_6173) {
            float qualityMult = QualityHelper.getMultiplier(stack);
            float roll = StatRollHelper.getStatRoll(stack, tier);
            float uniqueMult = UniquePassiveRegistry.getStatMultiplier(stack);
            // The three factors multiply, e.g. quality 1.2, roll 0.9 and unique 1.0 give 1.08,
            // turning 10 damage into 10.8.
            float totalMult = qualityMult * roll * uniqueMult;
            // An exact 1.0 skips the rebuild and returns the shared cached map.
            if (totalMult == 1.0f) return mainhandModifiers;

            ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
            for (Map.Entry<class_1320, class_1322> entry : mainhandModifiers.entries()) {
                class_1322 mod = entry.getValue();
                // Attack-speed entries are copied unchanged, so the negative speed offset is not
                // made larger or smaller by the multiplier.
                if (entry.getKey() == class_5134.field_23723) {
                    builder.put(entry.getKey(), mod);
                } else {
                    // A new modifier keeps the same ID, name and operation, with only the amount
                    // scaled.
                    builder.put(entry.getKey(), new class_1322(
                            mod.method_6189(), mod.method_6185(), mod.method_6186() * totalMult, mod.method_6182()));
                }
            }
            return builder.build();
        }

        // ── OFFHAND ─────────────────────────────────────────────────────────
        if (slot == class_1304.field_6171) {
            // Two-handed weapons give nothing in the off hand, whatever the main hand holds.
            if (this.weaponType.isTwoHanded()) return ImmutableMultimap.of();
            // Without a context player the main-hand check is skipped, and the off-hand stats
            // apply.
            class_1657 player = getContextPlayer();
            if (player != null) {
                class_1792 mainEff = CosmeticTransmogAPI.getEffectiveItem(player.method_6047());
                if (mainEff instanceof AncientWeaponItem mainWeapon) {
                    // A two-handed AncientWeaponItem in the main hand, after transmog, blocks
                    // off-hand stats for every type except the shield.
                    if (mainWeapon.isTwoHanded() && this.weaponType != WeaponType.SHIELD) return ImmutableMultimap.of();
                }
            }

            float qualityMult = QualityHelper.getMultiplier(stack);
            float roll = StatRollHelper.getStatRoll(stack, tier);
            float uniqueMult = UniquePassiveRegistry.getStatMultiplier(stack);
            float totalMult = qualityMult * roll * uniqueMult;
            // Same shortcut as the main hand; the gate checks above still ran first, so a blocked
            // off hand never reaches this.
            if (totalMult == 1.0f) return offhandModifiers;

            ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
            for (Map.Entry<class_1320, class_1322> entry : offhandModifiers.entries()) {
                class_1322 mod = entry.getValue();
                // Off-hand scaling has no attack-speed exception, so the dagger and gauntlet speed
                // bonuses are multiplied too.
                builder.put(entry.getKey(), new class_1322(
                        mod.method_6189(), mod.method_6185(), mod.method_6186() * totalMult, mod.method_6182()));
            }
            return builder.build();
        }

        // Armor slots and any other slot get no stats from this weapon.
        return ImmutableMultimap.of();
    }
    // Player whose equipment is currently being evaluated on this thread
    public static final ThreadLocal<class_1657> CONTEXT_PLAYER = new ThreadLocal<>();

    /**
     * Returns the player whose main hand decides off-hand gating, or null when there is no context
     * on a server.
     */
    @Nullable
    public static class_1657 getContextPlayer() {
        // Try ThreadLocal first
        class_1657 ctx = CONTEXT_PLAYER.get();
        // A context set on this thread takes priority, even on the client, so server-side
        // evaluation of any player gets that player.
        if (ctx != null) return ctx;

        // Client-side fallback only
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            // On the client, falls back to ClientPlayerHolder; this branch never runs on a server.
            return ClientPlayerHolder.get();
        }

        // With no context on a server, callers treat the off hand as unblocked by the main hand.
        return null;
    }

    /**
     * Kept in a nested class so class_310 is only loaded when get runs, which happens in the
     * client branch alone.
     */
    @Environment(EnvType.CLIENT)
    private static class ClientPlayerHolder {
        private static class_1657 get() {
            // May return null, in which case the caller skips the main-hand check.
            return class_310.method_1551().field_1724;
        }
    }

    /**
     * Stack-free version: no transmog of this item and no quality, roll or unique scaling, so it
     * returns the base maps directly.
     */
    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        if (slot == class_1304.field_6173) return mainhandModifiers;
        // Repeats the off-hand gating of getAttributeModifiers, so both paths agree on when
        // off-hand stats apply.
        if (slot == class_1304.field_6171) {
            if (this.weaponType.isTwoHanded()) return ImmutableMultimap.of();
            class_1657 player = getContextPlayer();
            if (player != null) {
                class_1792 mainEff = CosmeticTransmogAPI.getEffectiveItem(player.method_6047());
                if (mainEff instanceof AncientWeaponItem mainWeapon) {
                    if (mainWeapon.isTwoHanded() && this.weaponType != WeaponType.SHIELD) return ImmutableMultimap.of();
                }
            }
            // Returns the unscaled map even when the stack would have a multiplier other than 1.0.
            return offhandModifiers;
        }
        return ImmutableMultimap.of();
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Transmog may swap which gear item the tooltip describes, while the stack itself stays
        // the same.
        IGearItem effectiveGear = CosmeticTransmogAPI.getEffectiveGearItem(stack);
        // Fall back to this item when no effective gear item is found
        if (effectiveGear == null) {
            effectiveGear = this;
        }
        // Gear lines are appended before calling super, so they come ahead of any lines the
        // superclass adds.
        GearTooltipHelper.appendGearTooltip(stack, effectiveGear, tooltip);
        super.method_7851(stack, world, tooltip, context);
    }


    @Override
    public GearTier getTier() { return tier; }

    @Override
    public WeaponType getWeaponType() { return weaponType; }

    /**
     * Null-safe wrapper, returning false when weaponType is null; it is what the off-hand gate
     * calls on the main-hand weapon.
     */
    public boolean isTwoHanded() { return weaponType != null && weaponType.isTwoHanded(); }

    /**
     * Weapons carry no armor archetype, so callers of this method get null.
     */
    public ArmorArchetype getArmorArchetype() { return null; }

    /**
     * Level requirement comes from the tier alone, so every weapon type of one tier shares it.
     */
    public int getRequiredLevel() { return tier.requiredLevel; }
}
