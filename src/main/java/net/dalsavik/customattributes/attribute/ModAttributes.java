/*
 * Republishes the attribute objects held by AdventureAttributes as static final constants in this
 * package, grouped by stat kind, together with the list returned by
 * AdventureAttributes.getAllAttributes() and a block of alias constants. Each field is read once,
 * when this class initializes, so it keeps the reference its source held at that moment and does
 * not follow any later change to that source. initialize() passes straight through to
 * AdventureAttributes.initialize(); the constants themselves register nothing.
 */
package net.dalsavik.customattributes.attribute;

import java.util.List;

import net.dalsavik.core.attribute.AdventureAttributes;
import net.minecraft.class_1320;

/**
 * Adapter class for the {@link AdventureAttributes} contract.
 * Maps the internal attribute references to functional names.
 */
public class ModAttributes {

    // --- External API Accessor for Discovery ---
    public static final List<class_1320> ALL_CUSTOM_ATTRIBUTES = AdventureAttributes.getAllAttributes();

    // --- Primary Stats ---
    public static final class_1320 STRENGTH = AdventureAttributes.STRENGTH;
    /**
     * Each stat constant is the same object as its AdventureAttributes field, not a copy or
     * wrapper. So ModAttributes.DEXTERITY == AdventureAttributes.DEXTERITY holds as long as the
     * source field is not reassigned after this class initializes.
     */
    public static final class_1320 DEXTERITY = AdventureAttributes.DEXTERITY;
    public static final class_1320 INTELLIGENCE = AdventureAttributes.INTELLIGENCE;
    public static final class_1320 WISDOM = AdventureAttributes.WISDOM;
    public static final class_1320 VITALITY = AdventureAttributes.VITALITY;
    public static final class_1320 LUCK = AdventureAttributes.LUCK;

    // --- Combat Stats ---
    public static final class_1320 LIFESTEAL = AdventureAttributes.LIFESTEAL;
    public static final class_1320 CRITICAL_CHANCE = AdventureAttributes.CRITICAL_CHANCE;
    public static final class_1320 CRITICAL_DAMAGE = AdventureAttributes.CRITICAL_DAMAGE;
    public static final class_1320 DAMAGE_REFLECTION = AdventureAttributes.DAMAGE_REFLECTION;
    public static final class_1320 ARMOR_PENETRATION = AdventureAttributes.ARMOR_PENETRATION;
    public static final class_1320 EVASION = AdventureAttributes.EVASION;

    // --- Survival Stats ---
    public static final class_1320 HEALTH_REGEN = AdventureAttributes.HEALTH_REGEN;
    public static final class_1320 BLOCK_CHANCE = AdventureAttributes.BLOCK_CHANCE;
    public static final class_1320 ELEMENTAL_RESISTANCE = AdventureAttributes.ELEMENTAL_RESISTANCE;
    public static final class_1320 BONUS_EXPERIENCE = AdventureAttributes.BONUS_EXPERIENCE;

    // --- Ranged Stats ---
    public static final class_1320 RANGED_DAMAGE = AdventureAttributes.RANGED_DAMAGE;
    public static final class_1320 PROJECTILE_SPEED = AdventureAttributes.PROJECTILE_SPEED;
    public static final class_1320 DRAW_SPEED = AdventureAttributes.DRAW_SPEED;

    // --- Magic & Resources ---
    public static final class_1320 SPELL_DAMAGE = AdventureAttributes.SPELL_DAMAGE;
    public static final class_1320 COOLDOWN_REDUCTION = AdventureAttributes.COOLDOWN_REDUCTION;
    public static final class_1320 SPELL_CRITICAL_CHANCE = AdventureAttributes.SPELL_CRITICAL_CHANCE;
    public static final class_1320 SPELL_CRITICAL_DAMAGE = AdventureAttributes.SPELL_CRITICAL_DAMAGE;
    public static final class_1320 MANA_REGEN = AdventureAttributes.MANA_REGEN;
    public static final class_1320 MAX_MANA = AdventureAttributes.MAX_MANA;
    public static final class_1320 ENERGY_REGEN = AdventureAttributes.ENERGY_REGEN;
    public static final class_1320 RAGE_GENERATION = AdventureAttributes.RAGE_GENERATION;

    // --- Elemental ---
    public static final class_1320 FIRE_DAMAGE = AdventureAttributes.FIRE_DAMAGE;
    public static final class_1320 COLD_DAMAGE = AdventureAttributes.COLD_DAMAGE;
    public static final class_1320 LIGHTNING_DAMAGE = AdventureAttributes.LIGHTNING_DAMAGE;
    public static final class_1320 NATURE_DAMAGE = AdventureAttributes.NATURE_DAMAGE;
    public static final class_1320 DARK_DAMAGE = AdventureAttributes.DARK_DAMAGE;
    public static final class_1320 HOLY_DAMAGE = AdventureAttributes.HOLY_DAMAGE;

    // --- Weapon Damages ---
    public static final class_1320 SWORD_DAMAGE = AdventureAttributes.SWORD_DAMAGE;
    /**
     * These weapon constants are the targets of the aliases further down. Renaming or removing one
     * here means changing its alias as well.
     */
    public static final class_1320 DAGGER_DAMAGE = AdventureAttributes.DAGGER_DAMAGE;
    public static final class_1320 BOW_DAMAGE = AdventureAttributes.BOW_DAMAGE;
    public static final class_1320 CROSSBOW_DAMAGE = AdventureAttributes.CROSSBOW_DAMAGE;
    public static final class_1320 GUN_DAMAGE = AdventureAttributes.GUN_DAMAGE;
    public static final class_1320 BATTLEAXE_DAMAGE = AdventureAttributes.BATTLEAXE_DAMAGE;
    public static final class_1320 GREATAXE_DAMAGE = AdventureAttributes.GREATAXE_DAMAGE;
    public static final class_1320 WARHAMMER_DAMAGE = AdventureAttributes.WARHAMMER_DAMAGE;
    public static final class_1320 SCYTHE_DAMAGE = AdventureAttributes.SCYTHE_DAMAGE;
    public static final class_1320 SPEAR_DAMAGE = AdventureAttributes.SPEAR_DAMAGE;
    public static final class_1320 STAFF_DAMAGE = AdventureAttributes.STAFF_DAMAGE;
    public static final class_1320 SCEPTER_DAMAGE = AdventureAttributes.SCEPTER_DAMAGE;
    public static final class_1320 GAUNTLET_DAMAGE = AdventureAttributes.GAUNTLET_DAMAGE;
    public static final class_1320 SHIELD_EFFICIENCY = AdventureAttributes.SHIELD_EFFICIENCY;

    // --- Aliases ---
    public static final class_1320 DMG_DOLCHE = DAGGER_DAMAGE;
    /**
     * Aliases add no new attributes. Each copies a constant declared earlier in this class, so
     * DMG_BOGEN and BOW_DAMAGE are one object, and any list or lookup sees a single attribute
     * under two names. They must stay below their targets, because static fields initialize in
     * textual order and a qualified read of a field that is not yet initialized yields null.
     */
    public static final class_1320 DMG_BOGEN = BOW_DAMAGE;
    public static final class_1320 DMG_ARMBRUST = CROSSBOW_DAMAGE;
    public static final class_1320 DMG_PISTOLE = GUN_DAMAGE;
    public static final class_1320 DMG_AXT = BATTLEAXE_DAMAGE;
    public static final class_1320 DMG_GROSSAXT = GREATAXE_DAMAGE;
    public static final class_1320 DMG_HAMMER = WARHAMMER_DAMAGE;
    public static final class_1320 DMG_SENSE = SCYTHE_DAMAGE;
    public static final class_1320 DMG_SPEER = SPEAR_DAMAGE;
    public static final class_1320 DMG_STAB = STAFF_DAMAGE;
    public static final class_1320 DMG_ZEPTER = SCEPTER_DAMAGE;
    public static final class_1320 DMG_SCHILD = SHIELD_EFFICIENCY;

    /**
     * Calling this first triggers initialization of ModAttributes, which reads every
     * AdventureAttributes field and getAllAttributes() before AdventureAttributes.initialize()
     * runs on the next line. The constants therefore reflect the source state before that call,
     * not after it. Any earlier access to a ModAttributes field fixes them the same way.
     */
    public static void initialize() {
        AdventureAttributes.initialize();
    }
}
