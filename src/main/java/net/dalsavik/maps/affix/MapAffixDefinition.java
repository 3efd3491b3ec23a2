/*
 * Defines the fixed set of map affixes. Each one has a lookup id, a PREFIX or SUFFIX AffixType, a
 * display template, a class_124 value and an isCount flag. isCount is true on exactly the three
 * entries whose templates have no %% percent sign. The constructor stores these five values
 * unchanged, the getters return them, and byId turns a stored id string back into its constant.
 */
package net.dalsavik.maps.affix;

import net.minecraft.class_124;

public enum MapAffixDefinition {
    /**
     * Read as a Java format string, %d takes the rolled number and %% prints a literal percent
     * sign, so this template filled with 30 reads "+30% Monster Density".
     */
    MONSTER_DENSITY("monster_density", AffixType.PREFIX, "+%d%% Monster Density", class_124.field_1061, false),
    ADDED_FIRE_DAMAGE("added_fire_damage", AffixType.PREFIX, "Monsters Deal %d%% Added Fire Damage", class_124.field_1061, false),
    ADDED_COLD_DAMAGE("added_cold_damage", AffixType.PREFIX, "Monsters Deal %d%% Added Cold Damage", class_124.field_1061, false),
    ADDED_LIGHTNING_DAMAGE("added_lightning_damage", AffixType.PREFIX, "Monsters Deal %d%% Added Lightning Damage", class_124.field_1061, false),
    MONSTER_HEALTH("monster_health", AffixType.PREFIX, "Monsters have +%d%% Maximum Life", class_124.field_1061, false),
    MONSTER_HASTE("monster_haste", AffixType.PREFIX, "Monsters have +%d%% Movement & Attack Speed", class_124.field_1061, false),
    VOLATILE_BLOOD("volatile_blood", AffixType.PREFIX, "Monsters Explode on Death for %d%% Max HP Fire Damage", class_124.field_1061, false),
    NEMESIS_CHAMPIONS("nemesis_champions", AffixType.PREFIX, "Area contains %d additional Elite Champion Packs", class_124.field_1061, true),
    REDUCED_PLAYER_SPEED("reduced_player_speed", AffixType.SUFFIX, "%d%% Reduced Player Movement Speed", class_124.field_1061, false),
    VULNERABILITY("vulnerability", AffixType.SUFFIX, "Players have -%d%% Armor & Magic Resistance", class_124.field_1061, false),
    REDUCED_REGENERATION("reduced_regeneration", AffixType.SUFFIX, "Players have %d%% Reduced Health & Mana Regeneration", class_124.field_1061, false),
    INCREASED_RARITY("increased_rarity", AffixType.SUFFIX, "+%d%% Increased Item Rarity", class_124.field_1075, false),
    INCREASED_QUANTITY("increased_quantity", AffixType.SUFFIX, "+%d%% Increased Item Quantity", class_124.field_1065, false),
    BOSS_AWAKENED_RUNES("boss_awakened_runes", AffixType.SUFFIX, "Map Boss Drops %d Additional Awakened Runes", class_124.field_1076, true),
    /**
     * This template has no %d, so its text always states a fixed count of one.
     */
    BOSS_EXTRA_TABLETS("boss_extra_tablets", AffixType.SUFFIX, "Map Boss Drops 1 Additional Higher-Tier Relic Tablet", class_124.field_1076, true);

    private final String id;
    private final AffixType type;
    private final String formatString;
    private final class_124 formatting;
    private final boolean isCount;

    MapAffixDefinition(String id, AffixType type, String formatString, class_124 formatting, boolean isCount) {
        this.id = id;
        this.type = type;
        this.formatString = formatString;
        this.formatting = formatting;
        this.isCount = isCount;
    }

    public String getId() {
        return id;
    }

    public AffixType getType() {
        return type;
    }

    public String getFormatString() {
        return formatString;
    }

    public class_124 getFormatting() {
        return formatting;
    }

    public boolean isCount() {
        return isCount;
    }

    /**
     * Scans values() in declaration order and compares with equalsIgnoreCase, so
     * byId("Monster_Health") returns MONSTER_HEALTH. A null id, or one that matches no entry,
     * yields null rather than throwing, so callers must check the result.
     */
    public static MapAffixDefinition byId(String id) {
        if (id == null) return null;
        for (MapAffixDefinition def : values()) {
            if (def.id.equalsIgnoreCase(id)) {
                return def;
            }
        }
        return null;
    }
}
