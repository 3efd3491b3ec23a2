/*
 * Lists the reward kinds a quest can grant, each with an uppercase display label, and parses
 * stored type names, including several aliases, into them.
 */
package net.dalsavik.quests.data;

import java.util.Locale;

public enum RewardType {
    ITEM("ITEM CACHE"),
    XP("MINECRAFT XP"),
    COMMAND("SYSTEM REWARD"),
    TITLE("DESIGNATION"),
    COMBAT_XP("COMBAT XP"),
    WEAPON_XP("WEAPON XP"),
    STAT_POINTS("STAT POINTS"),
    PROFESSION_XP("PROFESSION XP"),
    TALENT_POINTS("TALENT POINTS"),
    LOOT_TABLE("LOOT CACHE");

    private final String displayLabel;

    RewardType(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    /**
     * Trims and uppercases with Locale.ROOT before matching, so " mc_xp " becomes MC_XP and maps
     * to XP; alias lists are checked before plain constant names. Null or any unknown name, such
     * as "gold", falls back to ITEM.
     */
    public static RewardType fromString(String name) {
        if (name == null) return ITEM;
        String clean = name.trim().toUpperCase(Locale.ROOT);
        if (clean.equals("MINECRAFT_XP") || clean.equals("MC_XP") || clean.equals("VANILLA_XP")) {
            return XP;
        }
        if (clean.equals("COMBAT") || clean.equals("COMBAT_XP") || clean.equals("RPG_XP")) {
            return COMBAT_XP;
        }
        if (clean.equals("WEAPON") || clean.equals("WEAPON_XP") || clean.equals("MASTERY_XP")) {
            return WEAPON_XP;
        }
        if (clean.equals("STAT_POINTS") || clean.equals("STATS") || clean.equals("ATTRIBUTE_POINTS") || 
            clean.equals("STAT_POINT") || clean.equals("ATTRIBUTES")) {
            return STAT_POINTS;
        }
        if (clean.equals("PROFESSION_XP") || clean.equals("PROFESSION") || clean.equals("PROF_XP")) {
            return PROFESSION_XP;
        }
        if (clean.equals("TALENT_POINTS") || clean.equals("TALENT") || clean.equals("WEAPON_TALENTS") || 
            clean.equals("WEAPON_POINTS") || clean.equals("TALENTS")) {
            return TALENT_POINTS;
        }
        if (clean.equals("LOOT_TABLE") || clean.equals("LOOT") || clean.equals("LOOT_CACHE") || 
            clean.equals("TIERED_LOOT") || clean.equals("TIER_LOOT") || clean.equals("TIERED_REWARD")) {
            return LOOT_TABLE;
        }
        // Names with no alias, such as TITLE, COMMAND or XP, resolve here by exact constant name.
        for (RewardType type : values()) {
            if (type.name().equalsIgnoreCase(clean)) {
                return type;
            }
        }
        return ITEM;
    }
}
