/*
 * Lists the card rarities, each with a display name, a text colour, a star string and an album
 * border colour. fromString matches only trimmed constant names, in any case, and treats
 * everything else as COMMON.
 */
package net.dalsavik.ancientcards.card;

import net.minecraft.class_124;

/**
 * Card rarities from the most to the least common. hexColor is the ARGB border colour of an
 * unlocked card in the album; stars always has five characters.
 */
public enum CardRarity {
    COMMON("Common", class_124.field_1068, "★☆☆☆☆", 0xFFB0BEC5),
    UNCOMMON("Uncommon", class_124.field_1060, "★★☆☆☆", 0xFF55FF55),
    RARE("Rare", class_124.field_1078, "★★★☆☆", 0xFF5599FF),
    EPIC("Epic", class_124.field_1064, "★★★★☆", 0xFFAA00AA),
    LEGENDARY("Legendary", class_124.field_1065, "★★★★★", 0xFFFFAA00),
    /**
     * Every colour has alpha 0xFF, so borders are drawn fully opaque.
     */
    MYTHIC("Mythic", class_124.field_1061, "✦✦✦✦✦", 0xFFFF5555);

    public final String displayName;
    public final class_124 formatting;
    public final String stars;
    public final int hexColor;

    CardRarity(String displayName, class_124 formatting, String stars, int hexColor) {
        this.displayName = displayName;
        this.formatting = formatting;
        this.stars = stars;
        this.hexColor = hexColor;
    }

    /** The constant name in any case; anything else is COMMON. */
    public static CardRarity fromString(String text) {
        if (text == null) return COMMON;
        // Only trimming and upper-casing are done, unlike CardCategory. " legendary " matches
        // LEGENDARY, but "Very Rare" gives COMMON.
        String key = text.trim().toUpperCase();
        for (CardRarity rarity : values()) {
            if (rarity.name().equals(key)) return rarity;
        }
        return COMMON;
    }
}
