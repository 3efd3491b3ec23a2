/*
 * Holds one profession's fixed definition (id, name, sort order, colour text, description, icon
 * identifier and level cap), plus an XP trigger map and a milestone list that are filled after
 * construction. Its static helpers convert between a level and the total XP needed to reach it,
 * using one curve shared by every profession.
 */
package net.dalsavik.professions.profession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

public class Profession {
    private final String id;
    private final String name;
    private final int order;
    private final String colorHex;
    private final String description;
    private final class_2960 icon;
    private final int maxLevel;

    /**
     * Maps a trigger target to its XP. Adding the same target again replaces the earlier amount.
     */
    private final Map<String, Integer> xpTriggers = new HashMap<>();
    private final List<Milestone> milestones = new ArrayList<>();

    /**
     * Plain value holder for one milestone: the level it unlocks at, a title, the stat it changes,
     * the amount and display text.
     */
    public static class Milestone {
        public final int level;
        public final String title;
        public final String stat;
        public final double value;
        public final String desc;

        public Milestone(int level, String title, String stat, double value, String desc) {
            this.level = level;
            this.title = title;
            this.stat = stat;
            this.value = value;
            this.desc = desc;
        }
    }

    public Profession(String id, String name, int order, String colorHex, String description, class_2960 icon, int maxLevel) {
        this.id = id;
        this.name = name;
        this.order = order;
        this.colorHex = colorHex;
        this.description = description;
        this.icon = icon;
        this.maxLevel = maxLevel;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public int getOrder() { return order; }
    public String getColorHex() { return colorHex; }
    public String getDescription() { return description; }
    public class_2960 getIcon() { return icon; }
    public int getMaxLevel() { return maxLevel; }

    /**
     * Returns the live map and list rather than copies, so callers that change them change this
     * profession.
     */
    public Map<String, Integer> getXpTriggers() { return xpTriggers; }
    public List<Milestone> getMilestones() { return milestones; }

    public void addTrigger(String target, int xp) { this.xpTriggers.put(target, xp); }
    public void addMilestone(Milestone m) { this.milestones.add(m); }

    /**
     * Removes every '#' and parses the rest as hex, so "#FFAA00" gives 0xFFAA00. Any failure,
     * including a null colour, falls back to orange.
     */
    public int getColorRgb() {
        try {
            return Integer.parseInt(colorHex.replace("#", ""), 16);
        } catch (Exception e) {
            return 0xFFAA00; // Default orange
        }
    }

    /**
     * Calculates the total XP required to reach the given level.
     * Formula: baseXp * (level - 1) ^ 1.85.
     */
    public static long getRequiredXpForLevel(int level) {
        if (level <= 1) return 0;
        double baseXp = 100.0;
        // The result is cumulative XP, truncated by the cast. For example, level 2 needs 100 and
        // level 11 needs 100 * 10^1.85, which is about 7079.
        return (long) (baseXp * Math.pow(level - 1, 1.85));
    }

    /**
     * Calculates the profession level for a given total XP amount.
     */
    public static int getLevelForXp(long totalXp, int maxLevel) {
        // Scans down from the cap and returns the first level whose requirement is met, so the
        // result never exceeds maxLevel. For example, 150 XP gives level 2, because level 3 needs
        // about 360.
        for (int lvl = maxLevel; lvl >= 1; lvl--) {
            if (totalXp >= getRequiredXpForLevel(lvl)) {
                return lvl;
            }
        }
        // Reached only when maxLevel is below 1 or totalXp is negative, since level 1 otherwise
        // always matches with a requirement of 0.
        return 1;
    }
}
