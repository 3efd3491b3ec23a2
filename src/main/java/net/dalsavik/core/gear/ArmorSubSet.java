/*
 * Nine constants of fixed display data, built through the constructor into public final fields. No
 * field ties a set to its archetype; the grouping shows only in the names.
 */
package net.dalsavik.core.gear;

import net.minecraft.class_124;

/**
 * Class sets within an armor archetype, three per archetype. The tooltip shows icon and
 * displayName in format, with the description below.
 */
public enum ArmorSubSet {
    MAGE_ROBE("✦", "Mage Robe", "Spell damage, mana and spell criticals", class_124.field_1075),
    DRUID_ROBE("❀", "Druid Robe", "Regeneration, evasion and wisdom", class_124.field_1060),
    WITCH_ROBE("☾", "Witch Robe", "Lifesteal, mana regeneration and luck", class_124.field_1064),
    /**
     * This icon lies outside the Basic Multilingual Plane, so it takes two Java chars and its
     * length() is 2, unlike the others.
     */
    ASSASSIN_LEATHER("🗡", "Assassin Leather", "Critical strikes, armor penetration and speed", class_124.field_1063),
    RANGER_LEATHER("➹", "Ranger Leather", "Evasion, speed and dexterity", class_124.field_1077),
    BRAWLER_LEATHER("✊", "Brawler Leather", "Attack speed, strength and vitality", class_124.field_1065),
    JUGGERNAUT_PLATE("⛨", "Juggernaut Plate", "Health, vitality and toughness", class_124.field_1080),
    BERSERKER_PLATE("⚔", "Berserker Plate", "Strength and critical strikes", class_124.field_1061),
    PALADIN_PLATE("✚", "Paladin Plate", "Vitality, wisdom and holy protection", class_124.field_1054);

    public final String icon;
    public final String displayName;
    public final String description;
    public final class_124 format;

    ArmorSubSet(String icon, String displayName, String description, class_124 format) {
        this.icon = icon;
        this.displayName = displayName;
        this.description = description;
        this.format = format;
    }
}
