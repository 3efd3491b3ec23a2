/*
 * Two trinket slot kinds, each with a display name and a packed 32-bit border colour whose top
 * byte is 0xFF.
 */
package net.dalsavik.ancientgemcraft.trinket;

public enum TrinketType {
    AMULET("Amulet", 0xFF38BDF8),
    RING("Ring", 0xFFEF4444);

    private final String name;
    private final int borderColor;

    TrinketType(String name, int borderColor) {
        this.name = name;
        this.borderColor = borderColor;
    }

    public String getName() { return name; }
    public int getBorderColor() { return borderColor; }
}
