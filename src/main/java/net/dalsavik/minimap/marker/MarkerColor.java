/*
 * A fixed palette of opaque marker colours, each a packed ARGB int with a display label. The
 * component getters turn the packed int into floats from 0 to 1, and next() cycles through the
 * palette in declaration order, wrapping at the end.
 */
package net.dalsavik.minimap.marker;

public enum MarkerColor {
    CRIMSON (0xFFFF3344, "Crimson"),
    GOLD    (0xFFFFD700, "Ancient Gold"),
    CYAN    (0xFF00E5FF, "Aether Cyan"),
    EMERALD (0xFF00E676, "Verdant Emerald"),
    AMETHYST(0xFFD500F9, "Arcane Amethyst"),
    AMBER   (0xFFFF9100, "Molten Amber"),
    DIAMOND (0xFF40C4FF, "Diamond Frost"),
    PURE_WHITE(0xFFFFFFFF, "Pure White");

    private final int argb;
    private final String displayName;

    MarkerColor(int argb, String displayName) {
        this.argb = argb;
        this.displayName = displayName;
    }

    public int getArgb() { return argb; }
    public String getDisplayName() { return displayName; }

    /**
     * Shift and mask pick one byte, then divide by 255: for CRIMSON 0xFFFF3344, red 0xFF gives
     * 1.0, green 0x33 = 51 gives 0.2, blue 0x44 = 68 gives about 0.267.
     */
    public float getRed() { return ((argb >> 16) & 0xFF) / 255.0f; }
    public float getGreen() { return ((argb >> 8) & 0xFF) / 255.0f; }
    public float getBlue() { return (argb & 0xFF) / 255.0f; }
    public float getAlpha() { return ((argb >> 24) & 0xFF) / 255.0f; }

    /**
     * PURE_WHITE, the last constant, wraps back to CRIMSON; inserting or reordering constants
     * changes this cycle.
     */
    public MarkerColor next() {
        MarkerColor[] vals = values();
        return vals[(this.ordinal() + 1) % vals.length];
    }
}
