/*
 * Enumerates the Mythic+ affixes, each with an id, display name, description, colour, spell
 * archetype string and minimum level. It also provides lookup by id and a random roll of affixes
 * for a keystone level. rollAffixesForLevel draws one affix per unlocked group using its own
 * thresholds of 2, 4, 7 and 10. Those thresholds match the minLevel values, but the method does
 * not read them.
 */
package net.dalsavik.maps.mythic;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

/**
 * Defines individual Mythic Affixes, each with a display color, a spell archetype
 * and the minimum keystone level at which it can appear.
 */
public enum MythicAffix {
    /**
     * The constants form groups by minimum level (2, 4, 7 and 10), and these are the groups
     * rollAffixesForLevel picks from.
     */
    FORTIFIED("fortified", "Fortified", "Non-boss mobs have +30% Max HP and deal +20% damage.", class_124.field_1054, "EARTH", 2),
    TYRANNICAL("tyrannical", "Tyrannical", "Bosses have +35% Max HP, +15% damage, and cast cosmic spell strikes.", class_124.field_1061, "HELLFIRE_METEOR", 2),
    SANGUINE("sanguine", "Sanguine", "On death, non-boss mobs spawn an ichor pool healing mobs and damaging players.", class_124.field_1079, "CRIMSON", 4),
    VOLCANIC("volcanic", "Volcanic", "In combat, fiery plumes erupt under players standing still.", class_124.field_1065, "FIRE", 4),
    BURSTING("bursting", "Bursting", "On death, non-boss mobs emit a shockwave applying a stacking bleed to players.", class_124.field_1064, "DEATH", 7),
    BOLSTERING("bolstering", "Bolstering", "On death, non-boss mobs empower nearby allies with celestial shields & damage.", class_124.field_1076, "HOLY", 7),
    STORMING("storming", "Storming", "Roaming lightning whirlwinds knock back and shock players.", class_124.field_1075, "LIGHTNING", 7),
    SPITEFUL("spiteful", "Spiteful", "On death, non-boss mobs summon a vengeful shade chasing the nearest player.", class_124.field_1062, "VOID", 10),
    EXPLOSIVE("explosive", "Explosive", "In combat, explosive fel orbs spawn that detonate after 5s unless destroyed.", class_124.field_1061, "SOLAR_SUPERNOVA", 10);

    private final String id;
    private final String displayName;
    private final String description;
    private final class_124 color;
    private final String spellArchetype;
    private final int minLevel;

    MythicAffix(String id, String displayName, String description, class_124 color, String spellArchetype, int minLevel) {
        this.id = id;
        this.displayName = displayName;
        this.description = description;
        this.color = color;
        this.spellArchetype = spellArchetype;
        this.minLevel = minLevel;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    public class_124 getColor() {
        return color;
    }

    public String getSpellArchetype() {
        return spellArchetype;
    }

    public int getMinLevel() {
        return minLevel;
    }

    /**
     * Builds one line: the bullet and name in the affix colour, followed by the description in a
     * separate fixed format.
     */
    public class_5250 toFormattedText() {
        return class_2561.method_43470("• " + displayName + ": ").method_27692(color)
                .method_10852(class_2561.method_43470(description).method_27692(class_124.field_1080));
    }

    /**
     * Matching ignores case and accepts either the lowercase id or the constant name, so
     * "bursting" and "BURSTING" both resolve. Null or unknown input returns null rather than
     * throwing.
     */
    public static MythicAffix byId(String id) {
        if (id == null) return null;
        for (MythicAffix affix : values()) {
            if (affix.id.equalsIgnoreCase(id) || affix.name().equalsIgnoreCase(id)) {
                return affix;
            }
        }
        return null;
    }

    /**
     * Randomly select active affixes based on Keystone Level progression thresholds.
     */
    public static java.util.List<MythicAffix> rollAffixesForLevel(int level, java.util.Random random) {
        // Levels below 2 give an empty list. Otherwise one affix is added for each threshold
        // reached, in group order: level 3 gives one affix, level 5 two, level 8 three, and level
        // 10 or more four. The two-way choices use one nextBoolean each, and the three-way group
        // gives each member a one-in-three chance.
        java.util.List<MythicAffix> result = new java.util.ArrayList<>();
        
        // Tier 1 (+2): Fortified or Tyrannical
        if (level >= 2) {
            result.add(random.nextBoolean() ? FORTIFIED : TYRANNICAL);
        }
        // Tier 2 (+4): Sanguine or Volcanic
        if (level >= 4) {
            result.add(random.nextBoolean() ? SANGUINE : VOLCANIC);
        }
        // Tier 3 (+7): Bursting, Bolstering, or Storming (picks 1 random)
        if (level >= 7) {
            // The list is copied into an ArrayList because List.of returns an immutable list that
            // cannot be shuffled.
            java.util.List<MythicAffix> tier3 = new java.util.ArrayList<>(java.util.List.of(BURSTING, BOLSTERING, STORMING));
            java.util.Collections.shuffle(tier3, random);
            result.add(tier3.get(0));
        }
        // Tier 4 (+10): Spiteful or Explosive
        if (level >= 10) {
            result.add(random.nextBoolean() ? SPITEFUL : EXPLOSIVE);
        }
        
        return result;
    }
}
