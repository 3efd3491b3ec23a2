/*
 * Defines the five upgrade kinds, each with a lowercase id, a display label, a description shown
 * in item tooltips and a color value. fromId turns a stored id back into a kind.
 */
package net.dalsavik.backpack.item;

/**
 * The 5 upgrade kinds that can be fitted into a backpack's upgrade slots.
 */
public enum BackpackUpgradeType {
    /**
     * The labels show up both in each upgrade item's tooltip and as bullets in a backpack's
     * installed list.
     */
    MAGNET("magnet", "Magnet Upgrade", "Pulls nearby item drops into backpack", 0x36B37E),
    AUTO_FEED("auto_feed", "Auto-Feed Upgrade", "Consumes food from backpack when hungry", 0xFFAB00),
    CRAFTING("crafting", "Crafting Upgrade", "Built-in 3x3 crafting grid tab", 0x0052CC),
    SMELTING("smelting", "Smelting Upgrade", "On-the-go portable mini-furnace", 0xFF5630),
    VOID("void", "Void Upgrade", "Destroys configured junk items", 0x5243AA);

    private final String id;
    private final String displayName;
    private final String description;
    private final int colorHex;

    BackpackUpgradeType(String id, String displayName, String description, int colorHex) {
        this.id = id;
        this.displayName = displayName;
        this.description = description;
        this.colorHex = colorHex;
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

    public int getColorHex() {
        return colorHex;
    }

    /**
     * Matches without regard to case, so "Auto_Feed" gives AUTO_FEED. Unlike BackpackColor.fromId,
     * it has no fallback: null or an unknown id returns null, and callers must handle that.
     */
    public static BackpackUpgradeType fromId(String id) {
        if (id == null) {
            return null;
        }
        for (BackpackUpgradeType type : values()) {
            if (type.id.equalsIgnoreCase(id)) {
                return type;
            }
        }
        return null;
    }
}
