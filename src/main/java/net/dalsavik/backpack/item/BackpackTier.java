/*
 * Lists the six backpack sizes, each with its storage slot count and grid shape, its number of
 * upgrade slots, a color, a label and a fireproof flag. nextTier follows the upgrade chain in
 * declaration order and stops at NETHERITE.
 */
package net.dalsavik.backpack.item;

/**
 * The 6 backpack tiers, from Leather (smallest) to Netherite (largest).
 */
public enum BackpackTier {
    /**
     * In every tier, slots equals rows times columns (for example 45 = 5 x 9 for IRON), and the
     * upgrade slots run 1, 1, 2, 3, 4, 5.
     */
    LEATHER("leather", 27, 3, 9, 1, 0x9B5E34, "Leather", false),
    COPPER("copper", 36, 4, 9, 1, 0xC86E4B, "Copper", false),
    IRON("iron", 45, 5, 9, 2, 0xD8D8D8, "Iron", false),
    GOLD("gold", 54, 6, 9, 3, 0xF8DF37, "Gold", false),
    DIAMOND("diamond", 63, 7, 9, 4, 0x4AEDD9, "Diamond", false),
    NETHERITE("netherite", 72, 8, 9, 5, 0x4D4447, "Netherite", true);

    private final String id;
    private final int slots;
    private final int rows;
    private final int columns;
    private final int upgradeSlots;
    private final int colorHex;
    private final String displayName;
    private final boolean fireproof;

    BackpackTier(String id, int slots, int rows, int columns, int upgradeSlots,
                 int colorHex, String displayName, boolean fireproof) {
        this.id = id;
        this.slots = slots;
        this.rows = rows;
        this.columns = columns;
        this.upgradeSlots = upgradeSlots;
        this.colorHex = colorHex;
        this.displayName = displayName;
        this.fireproof = fireproof;
    }

    public String getId() {
        return id;
    }

    public int getSlots() {
        return slots;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }

    public int getUpgradeSlots() {
        return upgradeSlots;
    }

    public int getColorHex() {
        return colorHex;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * BackpackItem's constructor reads this flag to decide whether to add method_24359 to the item
     * settings.
     */
    public boolean isFireproof() {
        return fireproof;
    }

    /**
     * NETHERITE maps to itself, so repeated calls never go past the top. A caller can spot the
     * last tier by checking whether the result equals this.
     */
    public BackpackTier nextTier() {
        return switch (this) {
            case LEATHER -> COPPER;
            case COPPER -> IRON;
            case IRON -> GOLD;
            case GOLD -> DIAMOND;
            case DIAMOND -> NETHERITE;
            case NETHERITE -> NETHERITE;
        };
    }
}
