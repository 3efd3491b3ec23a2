/*
 * Holds one equipment set's display data, drop region and bonus tiers, configured by chaining
 * setDropRegion and addTier after the constructor. setDropRegion sorts its hint strings into mob
 * keywords, biome keywords and Y bounds, while addTier stores a description and a modifier list
 * per required piece count. Both tier maps are TreeMaps, so getMaxPieces takes the highest count
 * and the tooltip lists tiers from fewest to most pieces, marking those the equipped count
 * reaches.
 */
package net.dalsavik.ancientgemcraft.set;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.class_124;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_2561;

public class GearSet {
    public enum DropTier {
        OVERWORLD("Overworld / RPG Overworld", class_124.field_1060),
        NETHER("The Nether", class_124.field_1061),
        END_ANCIENT("The End & Ancient Realm", class_124.field_1076),
        WYRD_ENDGAME("The Wyrd (Endgame Exclusive)", class_124.field_1065);

        public final String displayName;
        public final class_124 color;

        DropTier(String displayName, class_124 color) {
            this.displayName = displayName;
            this.color = color;
        }
    }

    /**
     * One attribute change granted by a tier, stored as raw values rather than as a built
     * modifier.
     */
    public static class TierModifier {
        public final class_1320 attribute;
        public final double amount;
        public final class_1322.class_1323 operation;

        public TierModifier(class_1320 attribute, double amount, class_1322.class_1323 operation) {
            this.attribute = attribute;
            this.amount = amount;
            this.operation = operation;
        }
    }

    private final String id;
    private final String name;
    private final class_124 color;
    private final String description;
    /**
     * Defaults to OVERWORLD with a matching hint until setDropRegion replaces both.
     */
    private DropTier dropTier;
    private String dropHint;
    private final Set<String> biomeKeywords = new HashSet<>();
    private final Set<String> mobKeywords = new HashSet<>();
    /**
     * Y bounds keep these defaults unless a maxY: or minY: hint overrides them.
     */
    private int maxY = 320;
    private int minY = -64;

    /**
     * Both maps share the piece-count keys that addTier writes.
     */
    private final TreeMap<Integer, String> tierDescriptions = new TreeMap<>();
    private final TreeMap<Integer, List<TierModifier>> tierModifiers = new TreeMap<>();

    public GearSet(String id, String name, class_124 color, String description) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.description = description;
        this.dropTier = DropTier.OVERWORLD;
        this.dropHint = "Starter & Overworld Mobs";
    }

    public GearSet setDropRegion(DropTier tier, String hint, String... biomeOrMobHints) {
        this.dropTier = tier;
        this.dropHint = hint;
        // Hints accumulate across calls, since the keyword sets are never cleared here; null and
        // empty hints are skipped.
        for (String h : biomeOrMobHints) {
            if (h == null || h.isEmpty()) continue;
            // Prefixes are case-sensitive: "mob:Zombie" adds mob keyword "zombie" and "maxY:40"
            // sets maxY to 40, while "MOB:x" falls through to become biome keyword "mob:x".
            if (h.startsWith("mob:")) {
                mobKeywords.add(h.substring(4).toLowerCase(Locale.ROOT));
            } else if (h.startsWith("maxY:")) {
                // An unparsable number such as "maxY:abc" leaves the previous bound unchanged.
                try { this.maxY = Integer.parseInt(h.substring(5)); } catch (NumberFormatException ignored) {}
            } else if (h.startsWith("minY:")) {
                try { this.minY = Integer.parseInt(h.substring(5)); } catch (NumberFormatException ignored) {}
            } else {
                biomeKeywords.add(h.toLowerCase(Locale.ROOT));
            }
        }
        return this;
    }

    public GearSet addTier(int pieceCount, String desc, TierModifier... modifiers) {
        // Calling again with the same piece count replaces both the description and the modifiers
        // for that tier.
        tierDescriptions.put(pieceCount, desc);
        tierModifiers.put(pieceCount, Arrays.asList(modifiers));
        return this;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public class_124 getColor() { return color; }
    public String getDescription() { return description; }
    public DropTier getDropTier() { return dropTier; }
    public String getDropHint() { return dropHint; }
    /**
     * Returns the live sets, so changes made by callers show up in this set.
     */
    public Set<String> getBiomeKeywords() { return biomeKeywords; }
    public Set<String> getMobKeywords() { return mobKeywords; }
    public int getMaxY() { return maxY; }
    public int getMinY() { return minY; }

    /** Returns the highest piece count that has a defined tier, or 4 as fallback. */
    public int getMaxPieces() {
        // Reads keys from the descriptions map, so a set with tiers at 2 and 4 pieces reports 4.
        return tierDescriptions.isEmpty() ? 4 : tierDescriptions.lastKey();
    }

    public Map<Integer, List<TierModifier>> getTierModifiers() { return Collections.unmodifiableMap(tierModifiers); }

    public List<class_2561> getTooltipLines(int equippedCount) {
        return getTooltipLines(equippedCount, false);
    }

    public List<class_2561> getTooltipLines(int equippedCount, boolean wildcardActive) {
        List<class_2561> lines = new ArrayList<>();
        int max = getMaxPieces();
        // Only the header count is capped: with 5 equipped and a max of 4 it shows 4/4, while the
        // tier checks below still use 5.
        int displayCount = Math.min(max, equippedCount);
        lines.add(class_2561.method_43470("§8-------------------------"));
        lines.add(class_2561.method_43470("★ SET: " + name.toUpperCase() + " (" + displayCount + "/" + max + ") ★").method_27692(color));
        if (description != null && !description.isEmpty()) {
            lines.add(class_2561.method_43470("\"" + description + "\"").method_27695(class_124.field_1056, class_124.field_1080));
        }
        lines.add(class_2561.method_43470("  Drop Source: ").method_27692(class_124.field_1063)
            .method_10852(class_2561.method_43470(dropHint).method_27692(dropTier.color)));
        // The flag only adds this line and needs at least 2 pieces; equippedCount is taken as
        // given and not raised here.
        if (wildcardActive && equippedCount >= 2) {
            lines.add(class_2561.method_43470("  ✦ 'Close-Enough' Sticker Active (+1 Effective Set Piece)").method_27692(class_124.field_1076));
        }
        for (Map.Entry<Integer, String> entry : tierDescriptions.entrySet()) {
            int req = entry.getKey();
            // With 3 equipped, tiers at 2 and 3 show as active with a check mark, while a tier at
            // 4 stays unmarked.
            boolean active = equippedCount >= req;
            class_124 fmt = active ? class_124.field_1060 : class_124.field_1063;
            String prefix = active ? " ✔ (" : "   (";
            lines.add(class_2561.method_43470(prefix + req + ") Set: " + entry.getValue()).method_27692(fmt));
        }
        return lines;
    }
}
