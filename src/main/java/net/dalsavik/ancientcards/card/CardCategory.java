/*
 * Lists the card sets, each with a display name and a text colour, and turns card-data text into a
 * set. fromString makes text comparable to a constant name: it trims, upper-cases, drops
 * apostrophes and turns spaces and hyphens into underscores. It then compares against every
 * constant and falls back to MYTHIC_MISC.
 */
package net.dalsavik.ancientcards.card;

import net.minecraft.class_124;

/**
 * The card sets. Each booster pack draws from one of them; MYTHIC_MISC holds the cards that belong
 * to no set and draws from every card. Screens list the categories in declaration order.
 */
public enum CardCategory {
    AGONIZING_ABYSS("Agonizing Abyss", class_124.field_1064),
    FAMOUS_FOODSTUFF("Famous Foodstuff", class_124.field_1065),
    FANTASTIC_FAUNA("Fantastic Fauna", class_124.field_1060),
    FASCINATING_FLORA("Fascinating Flora", class_124.field_1077),
    GRINDY_GEAR("Grindy Gear", class_124.field_1080),
    INTEGRAL_INTERIOR("Integral Interior", class_124.field_1054),
    OPULENT_OCEANS("Opulent Oceans", class_124.field_1075),
    TINKERS_TOOLBOX("Tinker's Toolbox", class_124.field_1061),
    TYPICAL_TREASURES("Typical Treasures", class_124.field_1076),
    MYTHIC_MISC("Mythic Miscellany", class_124.field_1062);

    public final String displayName;
    public final class_124 formatting;

    CardCategory(String displayName, class_124 formatting) {
        this.displayName = displayName;
        this.formatting = formatting;
    }

    /**
     * Reads a category from card data: the constant name or the display name, in any case, with
     * spaces, hyphens and apostrophes treated like the underscores of the constant name
     * ("Tinker's Toolbox" and "tinkers_toolbox" both give TINKERS_TOOLBOX). Anything else, the
     * empty string included, is MYTHIC_MISC.
     */
    public static CardCategory fromString(String text) {
        if (text == null) return MYTHIC_MISC;
        // The apostrophe is removed before spaces become underscores. For example, "
        // famous-foodstuff " becomes FAMOUS_FOODSTUFF, and "Typical  Treasures" with two spaces
        // becomes TYPICAL__TREASURES, which matches nothing.
        String key = text.trim().toUpperCase().replace("'", "").replace(' ', '_').replace('-', '_');
        for (CardCategory category : values()) {
            if (category.name().equals(key)) return category;
        }
        return MYTHIC_MISC;
    }
}
