/*
 * Holds the fixed set of six attributes as enum constants, each carrying a lowercase id, display
 * and short names, a class_124 color, an icon string, a description and a per-point summary. The
 * constructor stores these values unchanged and the getters return them as stored. fromId maps a
 * string back to a constant by either its id or its enum name, and returns null when nothing
 * matches.
 */
package net.dalsavik.cosmicattributes.attribute;

import net.minecraft.class_124;

/**
 * Defines the six core Cosmic Attributes that drive character progression in the Adventure Pack.
 */
public enum CosmicAttributeType {
    INT(
        "int",
        "Intelligence",
        "INT",
        class_124.field_1075,
        "*",
        "Increases maximum mana capacity, spell power, and magical critical multiplier.",
        "+Mana & Spell Power (Diminishing Returns)"
    ),
    STR(
        "str",
        "Strength",
        "STR",
        class_124.field_1061,
        "*",
        "Empowers physical melee strikes and increases mining and block-breaking speed.",
        "+1.2 -> +0.8 -> +0.5 -> +0.25 ATK/pt"
    ),
    DEX(
        "dex",
        "Dexterity",
        "DEX",
        class_124.field_1060,
        "*",
        "Enhances movement swiftness, weapon attack speed, and projectile velocity.",
        "+Movement & Attack Speed (Soft-capped up to +30%/+50%)"
    ),
    VIT(
        "vit",
        "Vitality",
        "VIT",
        class_124.field_1065,
        "*",
        "Fortifies maximum health, physical toughness, and natural health regeneration.",
        "+16 -> +10 -> +6 -> +3 HP/pt"
    ),
    MIND(
        "mind",
        "Mind",
        "MIND",
        class_124.field_1076,
        "*",
        "Accelerates mana recovery rate and grants natural elemental resistance.",
        "+Mana Regen & Elemental Resistance"
    ),
    LUCK(
        "luck",
        "Luck",
        "LUCK",
        class_124.field_1054,
        "*",
        "Boosts critical strike chance, dungeon loot quality, and geode drop rates.",
        "+1.0% Crit Chance, +0.5 Luck, +3% XP/pt"
    );

    /**
     * Lowercase key for each constant, equal to the lowercased enum name in every entry; fromId
     * compares against it ignoring case.
     */
    private final String id;
    private final String displayName;
    private final String shortName;
    private final class_124 color;
    private final String icon;
    private final String description;
    /**
     * Display text only: nothing in this enum computes the values listed in these summaries, so
     * editing the numbers changes what is shown and not any stat.
     */
    private final String perPointSummary;

    CosmicAttributeType(String id, String displayName, String shortName, class_124 color, String icon, String description, String perPointSummary) {
        this.id = id;
        this.displayName = displayName;
        this.shortName = shortName;
        this.color = color;
        this.icon = icon;
        this.description = description;
        this.perPointSummary = perPointSummary;
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public String getShortName() { return shortName; }
    public class_124 getColor() { return color; }
    public String getIcon() { return icon; }
    public String getDescription() { return description; }
    public String getPerPointSummary() { return perPointSummary; }

    /**
     * Scans values() in declaration order and returns the first constant whose id or name() equals
     * the argument ignoring case, so "Vit", "vit" and "VIT" all give VIT. A null or unknown string
     * matches nothing, because equalsIgnoreCase returns false for null, so the method falls
     * through and returns null; callers must check for it.
     */
    public static CosmicAttributeType fromId(String id) {
        for (CosmicAttributeType type : values()) {
            if (type.id.equalsIgnoreCase(id) || type.name().equalsIgnoreCase(id)) {
                return type;
            }
        }
        return null;
    }
}
