/*
 * Defines the four casting stances. Each carries a display name, a short description and a color
 * constant, and has one identity test per constant.
 */
package net.dalsavik.spelltesting.stance;

import net.minecraft.class_124;

public enum CastingStance {

    STAFF("Staff", "Heavy Artillery (Charged)", class_124.field_1065),
    WAND("Wand", "Agile Quick-Casting (Instant / Mobile)", class_124.field_1075),
    TOME("Tome", "Channeling & Echo Casting (Continuous)", class_124.field_1076),
    BARE_HAND("Bare Hand", "Standard Casting (Baseline)", class_124.field_1080);

    /**
     * Points at BARE_HAND; CastingStanceEngine returns BARE_HAND by name for null or unmatched
     * input, so changing this alias does not change those results.
     */
    public static final CastingStance DEFAULT = BARE_HAND;

    public final String displayName;
    public final String description;
    public final class_124 color;

    CastingStance(String displayName, String description, class_124 color) {
        this.displayName = displayName;
        this.description = description;
        this.color = color;
    }

    public boolean isStaff() {
        return this == STAFF;
    }

    public boolean isWand() {
        return this == WAND;
    }

    public boolean isTome() {
        return this == TOME;
    }

    public boolean isBareHand() {
        return this == BARE_HAND;
    }
}
