/*
 * Defines five quest difficulty tiers, each carrying a display label and two packed int colors,
 * one for text and one for a badge background.
 */
package net.dalsavik.quests.data;

public enum QuestDifficulty {
    COMMON("COMMON", 0xFFB0BEC5, 0x88455A64),
    UNCOMMON("UNCOMMON", 0xFF69F0AE, 0x882E7D32),
    RARE("RARE", 0xFF00E5FF, 0x880097A7),
    EPIC("EPIC", 0xFFE040FB, 0x887B1FA2),
    LEGENDARY("LEGENDARY", 0xFFFFD700, 0x88FF8F00);

    private final String label;
    private final int textColor;
    private final int badgeBgColor;

    QuestDifficulty(String label, int textColor, int badgeBgColor) {
        this.label = label;
        this.textColor = textColor;
        this.badgeBgColor = badgeBgColor;
    }

    public String getLabel() {
        return label;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBadgeBgColor() {
        return badgeBgColor;
    }

    /**
     * Matches the constant name ignoring case, so "epic" gives EPIC; null or any unmatched string
     * such as "mythic" falls back to COMMON instead of failing.
     */
    public static QuestDifficulty fromString(String name) {
        if (name == null) return COMMON;
        for (QuestDifficulty diff : values()) {
            if (diff.name().equalsIgnoreCase(name)) {
                return diff;
            }
        }
        return COMMON;
    }
}
