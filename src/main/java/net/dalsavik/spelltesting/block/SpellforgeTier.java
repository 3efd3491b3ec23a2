/*
 * Each constant fixes the settings of one forge tier when the enum loads; only totalSlots is
 * derived, from gridSize. Every field is public and final, so callers read the values directly.
 */
package net.dalsavik.spelltesting.block;

/**
 * The five spellforge tiers. Each sets the square rune grid (gridSize x gridSize slots, row-major),
 * the strain the forge tolerates before a spell turns unstable, the screen border colour (ARGB) and
 * the name shown on the forge's screen. 5x5 matrices need tier level 4 (Archmage) or higher.
 */
public enum SpellforgeTier {
    /**
     * Apprentice: a 2x2 grid, 4 slots, tolerating 30 strain.
     */
    APPRENTICE(1, 2, 30, 0xFF9CA3AF, "Apprentice Spellforge"),
    ADEPT(2, 3, 50, 0xFF22C55E, "Adept Spellforge"),
    MAGE(3, 4, 80, 0xFF3B82F6, "Mage Spellforge"),
    /**
     * Archmage and Transcendent share the 5x5 grid of 25 slots and differ only in tolerance,
     * colour and name.
     */
    ARCHMAGE(4, 5, 120, 0xFFA855F7, "Archmage Spellforge"),
    TRANSCENDENT(5, 5, 200, 0xFF1AF2E6, "Transcendent God Forge");

    public final int tierLevel;
    public final int gridSize;
    /** Always gridSize * gridSize; the screen handler treats index totalSlots as the result slot. */
    public final int totalSlots;
    public final int maxStrainTolerance;
    /**
     * The top byte is 0xFF in every constant, so each border is fully opaque.
     */
    public final int borderColor;
    public final String displayName;

    SpellforgeTier(int tierLevel, int gridSize, int maxStrainTolerance, int borderColor, String displayName) {
        this.tierLevel = tierLevel;
        this.gridSize = gridSize;
        // Example: gridSize 4 gives 16 rune slots, indices 0 to 15, and index 16 for the result.
        this.totalSlots = gridSize * gridSize;
        this.maxStrainTolerance = maxStrainTolerance;
        this.borderColor = borderColor;
        this.displayName = displayName;
    }
}
