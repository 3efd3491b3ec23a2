/*
 * Rolls a random list of map affixes for a tier. The tier is clamped and mapped to a category, and
 * the category's minimum and maximum bound the affix count. That count is split between a shuffled
 * prefix pool and a shuffled suffix pool. Each picked id gets a category-dependent value from
 * rollValue and display text from MapAffixDefinition and MapAffix.formatStat. Every random draw
 * made here comes from the supplied Random.
 */
package net.dalsavik.maps.affix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.dalsavik.maps.item.MapTierCategory;

public class AffixRoller {

    /**
     * Eight prefix ids; together with the seven suffixes they cap the affix count at 15. The two
     * lists share no ids, so one affix never appears as both a prefix and a suffix.
     */
    public static final List<String> PREFIXES = List.of(
            "monster_density",
            "added_fire_damage",
            "added_cold_damage",
            "added_lightning_damage",
            "monster_health",
            "monster_haste",
            "volatile_blood",
            "nemesis_champions"
    );

    public static final List<String> SUFFIXES = List.of(
            "reduced_player_speed",
            "vulnerability",
            "reduced_regeneration",
            "increased_rarity",
            "increased_quantity",
            "boss_awakened_runes",
            "boss_extra_tablets"
    );

    /**
     * Same roll with no minimum override and no bonus affixes.
     */
    public static List<MapAffix> rollAffixes(int tier, Random random) {
        return rollAffixes(tier, random, 0, 0);
    }

    public static List<MapAffix> rollAffixes(int tier, Random random, int minAffixOverride, int bonusAffixes) {
        int clampedTier = MapTierCategory.clampTier(tier);
        MapTierCategory category = MapTierCategory.fromTier(clampedTier);

        // minAffixOverride can only raise the category minimum. maxAff is lifted to at least
        // minAff so that nextInt always gets a positive bound.
        int minAff = Math.max(category.getMinAffixes(), minAffixOverride);
        int maxAff = Math.max(minAff, category.getMaxAffixes());
        // For example, a minimum of 2, a maximum of 4 and a bonus of 1 give 2 + nextInt(3) + 1, so
        // 3 to 5 affixes. A negative bonus counts as 0, and the total never exceeds 15.
        int count = Math.min(PREFIXES.size() + SUFFIXES.size(), minAff + random.nextInt(maxAff - minAff + 1) + Math.max(0, bonusAffixes));

        List<MapAffix> result = new ArrayList<>();
        Set<String> chosenIds = new HashSet<>();

        List<String> availablePrefixes = new ArrayList<>(PREFIXES);
        List<String> availableSuffixes = new ArrayList<>(SUFFIXES);
        Collections.shuffle(availablePrefixes, random);
        Collections.shuffle(availableSuffixes, random);

        // random.nextBoolean() is evaluated before the odd check, so a draw is used up even for an
        // even count. An odd count such as 5 gives 2 or 3 prefixes, while an even count splits
        // evenly.
        int prefixesToPick = count / 2 + (random.nextBoolean() && count % 2 != 0 ? 1 : 0);
        // With 15 affixes and a false coin, prefixes get 7 and suffixes 8. Only 7 suffixes exist,
        // so the suffix loop stops at an empty pool and the list holds 14 affixes.
        int suffixesToPick = count - prefixesToPick;

        // Pick prefixes
        for (int i = 0; i < prefixesToPick && !availablePrefixes.isEmpty(); i++) {
            // Taking from the front of the shuffled copy picks without repeats and leaves the
            // shared constant lists untouched.
            String id = availablePrefixes.remove(0);
            if (!chosenIds.contains(id)) {
                chosenIds.add(id);
                double val = rollValue(id, category, random);
                MapAffixDefinition def = MapAffixDefinition.byId(id);
                String stat = MapAffix.formatStat(def, val);
                result.add(new MapAffix(id, AffixType.PREFIX, val, stat));
            }
        }

        // Pick suffixes
        for (int i = 0; i < suffixesToPick && !availableSuffixes.isEmpty(); i++) {
            String id = availableSuffixes.remove(0);
            if (!chosenIds.contains(id)) {
                chosenIds.add(id);
                double val = rollValue(id, category, random);
                MapAffixDefinition def = MapAffixDefinition.byId(id);
                String stat = MapAffix.formatStat(def, val);
                result.add(new MapAffix(id, AffixType.SUFFIX, val, stat));
            }
        }

        return result;
    }

    /**
     * Draws t uniformly from [0, 1) and maps it into a range chosen by id and category. For
     * example, monster_health in RED with t = 0.5 gives 0.50 + 0.15 = 0.65. An id or category not
     * handled below falls through to 0.1.
     */
    public static double rollValue(String id, MapTierCategory cat, Random random) {
        // t is drawn even for the count-style affixes, so every call uses at least one draw.
        float t = random.nextFloat();

        switch (id) {
            case "monster_density":
            case "added_fire_damage":
            case "added_cold_damage":
            case "added_lightning_damage":
                switch (cat) {
                    case WHITE: return round2(0.10 + t * 0.10);
                    case YELLOW: return round2(0.20 + t * 0.15);
                    case RED: return round2(0.35 + t * 0.15);
                    case MYTHIC: return round2(0.50 + t * 0.20);
                }
                break;
            case "monster_health":
                switch (cat) {
                    case WHITE: return round2(0.15 + t * 0.10);
                    case YELLOW: return round2(0.25 + t * 0.25);
                    case RED: return round2(0.50 + t * 0.30);
                    case MYTHIC: return round2(0.80 + t * 0.40);
                }
                break;
            case "monster_haste":
                switch (cat) {
                    case WHITE: return round2(0.10 + t * 0.05);
                    case YELLOW: return round2(0.15 + t * 0.10);
                    case RED: return round2(0.25 + t * 0.15);
                    case MYTHIC: return round2(0.40 + t * 0.20);
                }
                break;
            case "volatile_blood":
                switch (cat) {
                    case WHITE: return round2(0.15 + t * 0.10);
                    case YELLOW: return round2(0.25 + t * 0.15);
                    case RED: return round2(0.40 + t * 0.20);
                    case MYTHIC: return round2(0.60 + t * 0.20);
                }
                break;
            case "nemesis_champions":
                switch (cat) {
                    // Count affixes add a nextInt result instead of t; for example, MYTHIC gives
                    // 4, 5 or 6 champions.
                    case WHITE: return 1.0 + random.nextInt(2);
                    case YELLOW: return 2.0 + random.nextInt(2);
                    case RED: return 3.0 + random.nextInt(2);
                    case MYTHIC: return 4.0 + random.nextInt(3);
                }
                break;
            case "reduced_player_speed":
                switch (cat) {
                    // The result is negated, so player speed values are stored below zero;
                    // formatStat later prints their absolute value as a percentage.
                    case WHITE: return -round2(0.05 + t * 0.05);
                    case YELLOW: return -round2(0.10 + t * 0.08);
                    case RED: return -round2(0.18 + t * 0.07);
                    case MYTHIC: return -round2(0.25 + t * 0.10);
                }
                break;
            case "vulnerability":
                switch (cat) {
                    case WHITE: return round2(0.10 + t * 0.05);
                    case YELLOW: return round2(0.15 + t * 0.07);
                    case RED: return round2(0.22 + t * 0.08);
                    case MYTHIC: return round2(0.30 + t * 0.10);
                }
                break;
            case "reduced_regeneration":
                switch (cat) {
                    case WHITE: return round2(0.20 + t * 0.10);
                    case YELLOW: return round2(0.30 + t * 0.10);
                    case RED: return round2(0.40 + t * 0.10);
                    case MYTHIC: return round2(0.50 + t * 0.20);
                }
                break;
            case "increased_rarity":
                switch (cat) {
                    case WHITE: return round2(0.15 + t * 0.15);
                    case YELLOW: return round2(0.30 + t * 0.30);
                    case RED: return round2(0.60 + t * 0.40);
                    case MYTHIC: return round2(1.00 + t * 0.50);
                }
                break;
            case "increased_quantity":
                switch (cat) {
                    case WHITE: return round2(0.10 + t * 0.10);
                    case YELLOW: return round2(0.20 + t * 0.20);
                    case RED: return round2(0.40 + t * 0.30);
                    case MYTHIC: return round2(0.70 + t * 0.30);
                }
                break;
            case "boss_awakened_runes":
                switch (cat) {
                    // WHITE always gives one rune; the other categories add a nextInt result on
                    // top of a base.
                    case WHITE: return 1.0;
                    case YELLOW: return 1.0 + random.nextInt(2);
                    case RED: return 2.0 + random.nextInt(2);
                    case MYTHIC: return 3.0 + random.nextInt(3);
                }
                break;
            case "boss_extra_tablets":
                // Fixed at one tablet for every category.
                return 1.0;
        }
        return 0.1;
    }

    private static double round2(double val) {
        // Rounds to two decimals, halves up; for example, 0.4567 becomes 45.67, then 46, then
        // 0.46.
        return Math.round(val * 100.0) / 100.0;
    }
}
