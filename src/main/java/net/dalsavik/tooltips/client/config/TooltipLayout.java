package net.dalsavik.tooltips.client.config;

/**
 * All supported tooltip layout modes.
 */
public enum TooltipLayout {
    SCI_FI("Analysis Visor // Full Sci-Fi Card"),
    COMPACT("Modern Obsidian Card // Clean Layout"),
    MINIMAL("Holographic Frame // Minimalist"),
    VANILLA("Vanilla Minecraft // Standard Tooltips");

    private final String description;

    TooltipLayout(String description) {
        this.description = description;
    }

    public String getDescription() { return description; }

    /** Cycle to the next layout in the enum order. */
    public TooltipLayout next() {
        TooltipLayout[] vals = values();
        // Wraps from the last constant to the first, e.g. VANILLA to SCI_FI. Reordering the
        // constants changes the cycle order.
        return vals[ (ordinal() + 1) % vals.length ];
    }
}
