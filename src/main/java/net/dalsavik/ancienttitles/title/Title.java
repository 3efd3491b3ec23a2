/*
 * Immutable record of one title's id, display name, icon, rarity, colour, lore and perk text, plus
 * a Rarity enum pairing a label with a chat formatting. The two text builders wrap the name in
 * different brackets and apply the title's own colour, not the rarity's.
 */
package net.dalsavik.ancienttitles.title;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

public class Title {

    public enum Rarity {
        COMMON("Common", class_124.field_1080, -6381922),
        UNCOMMON("Uncommon", class_124.field_1060, -11751600),
        RARE("Rare", class_124.field_1075, -16728876),
        EPIC("Epic", class_124.field_1064, -6543440),
        MYTHIC("Mythic", class_124.field_1076, -49023),
        LEGENDARY("Legendary", class_124.field_1065, -10496);

        public final String displayName;
        public final class_124 formatting;
        public final int colorRgb;

        Rarity(String displayName, class_124 formatting, int colorRgb) {
            this.displayName = displayName;
            this.formatting = formatting;
            this.colorRgb = colorRgb;
        }
    }

    private final String id;
    private final String name;
    private final String icon;
    private final Rarity rarity;
    private final class_124 color;
    private final String obtainLore;
    private final String perkDescription;

    public Title(String id, String name, String icon, Rarity rarity, class_124 color, String obtainLore, String perkDescription) {
        this.id = id;
        this.name = name;
        // If an icon is provided, keep it; otherwise default to a star
        this.icon = (icon != null) ? icon : "*";
        this.rarity = rarity;
        this.color = color;
        this.obtainLore = obtainLore;
        this.perkDescription = perkDescription;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getIcon() { return icon; }
    public Rarity getRarity() { return rarity; }
    public class_124 getColor() { return color; }
    public String getObtainLore() { return obtainLore; }
    public String getPerkDescription() { return perkDescription; }

    /**
     * For a name of Miner this yields "< Miner >" in the title colour; the scroll item uses it in
     * chat and tooltips.
     */
    public class_5250 getFormattedTitle() {
        return class_2561.method_43470("< " + name + " >").method_27692(color);
    }

    /**
     * Yields "[Miner] " with a trailing space so an appended player name stays separated; the tab
     * list mixin searches for "[name]" to avoid adding it twice.
     */
    public class_5250 getChatPrefix() {
        return class_2561.method_43470("[" + name + "] ").method_27692(color);
    }
}
