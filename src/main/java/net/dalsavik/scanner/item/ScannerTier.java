/*
 * Holds the fixed stats for five scanner tiers as public final fields set through a single
 * constructor. From TIER_1 to TIER_5 every range grows and scan time shrinks. AnalysisScannerItem
 * reads these fields for its rarity and tooltip. getMaxZoomMagnification derives the strongest
 * zoom from the last entry of zoomMultipliers.
 */
package net.dalsavik.scanner.item;

import net.minecraft.class_124;
import net.minecraft.class_1814;

public enum ScannerTier {
    /**
     * Arguments follow the constructor order. The four doubles are mobScanRange, blockScanRange,
     * mobGlowRadius and pulseRadarRadius, followed by scanDurationTicks. So TIER_1 scans mobs at
     * 24 and blocks at 16 over 36 ticks.
     */
    TIER_1(
        1, 
        "scanner_tier_1", 
        "Analysis Visor Mk-I", 
        "PROTOTYPE // C-CLASS OPTICAL UNIT", 
        class_1814.field_8906, 
        class_124.field_1068,
        0xFFCD7F32, 
        24.0, 16.0, 20.0, 20.0, 36, 
        new float[]{1.0f, 0.65f},
        1.0f,
        "Basic optical sensor. Identifies nearby species and structural materials."
    ),
    TIER_2(
        2, 
        "scanner_tier_2", 
        "Survey Scanner Mk-II", 
        "FIELD-GRADE // B-CLASS SURVEYOR", 
        class_1814.field_8907, 
        class_124.field_1060,
        0xFF00E676, 
        36.0, 24.0, 32.0, 32.0, 26, 
        new float[]{1.0f, 0.55f, 0.38f},
        1.5f,
        "Reinforced lenses. Discloses creature diets, temperaments, and mining harvest requirements."
    ),
    TIER_3(
        3, 
        "scanner_tier_3", 
        "Spectral Scanner Mk-III", 
        "PRECISION // A-CLASS SPECTRAL FREQUENCY", 
        class_1814.field_8903, 
        class_124.field_1075,
        0xFF00E5FF, 
        52.0, 36.0, 48.0, 48.0, 18, 
        new float[]{1.0f, 0.45f, 0.28f, 0.18f},
        2.5f,
        "Quantum-tuned array. Discloses exact HP, blast resistance, and hidden cargo caches."
    ),
    TIER_4(
        4, 
        "scanner_tier_4", 
        "Quantum Visor Mk-IV", 
        "ADVANCED // S-CLASS SUB-ATOMIC SENSORS", 
        class_1814.field_8904, 
        class_124.field_1076,
        0xFFD500F9, 
        72.0, 48.0, 64.0, 64.0, 12, 
        new float[]{1.0f, 0.40f, 0.22f, 0.12f, 0.08f},
        5.0f,
        "Sub-atomic wave analyzer. Predicts combat vectors, alerts for mob spawners, and offers high bounties."
    ),
    /**
     * Uses the same rarity constant as TIER_4; the two are told apart only by formatting and
     * accentColor.
     */
    TIER_5(
        5, 
        "scanner_tier_5", 
        "Atlas Singularity Scanner", 
        "PRECURSOR // X-CLASS ATLAS OMNI-RESONANCE", 
        class_1814.field_8904, 
        class_124.field_1065,
        0xFFFF1744, 
        100.0, 64.0, 80.0, 84.0, 6, 
        new float[]{1.0f, 0.35f, 0.18f, 0.08f, 0.04f},
        10.0f,
        "Omni-spectral singularity core. Scans through obstacles, spots deep ancient debris, and delivers maximum scan fidelity."
    );

    public final int tierLevel;
    public final String id;
    public final String displayName;
    public final String classification;
    public final class_1814 rarity;
    public final class_124 formatting;
    public final int accentColor;
    public final double mobScanRange;
    public final double blockScanRange;
    public final double mobGlowRadius;
    public final double pulseRadarRadius;
    public final int scanDurationTicks;
    /**
     * In every tier the array starts at 1.0 and decreases. The tooltip counts its entries as zoom
     * modes, and the last entry sets the maximum magnification.
     */
    public final float[] zoomMultipliers;
    public final float creditMultiplier;
    public final String description;

    ScannerTier(int tierLevel, String id, String displayName, String classification, class_1814 rarity, class_124 formatting, int accentColor, double mobScanRange, double blockScanRange, double mobGlowRadius, double pulseRadarRadius, int scanDurationTicks, float[] zoomMultipliers, float creditMultiplier, String description) {
        this.tierLevel = tierLevel;
        this.id = id;
        this.displayName = displayName;
        this.classification = classification;
        this.rarity = rarity;
        this.formatting = formatting;
        this.accentColor = accentColor;
        this.mobScanRange = mobScanRange;
        this.blockScanRange = blockScanRange;
        this.mobGlowRadius = mobGlowRadius;
        this.pulseRadarRadius = pulseRadarRadius;
        this.scanDurationTicks = scanDurationTicks;
        this.zoomMultipliers = zoomMultipliers;
        this.creditMultiplier = creditMultiplier;
        this.description = description;
    }

    public float getMaxZoomMagnification() {
        // An empty array means there are no zoom modes, so the result falls back to 1.0 instead of
        // indexing past the end.
        if (zoomMultipliers.length == 0) return 1.0f;
        // Inverts the smallest factor: TIER_3's last entry 0.18 gives about 5.56, and TIER_5's
        // 0.04 gives 25.0.
        return 1.0f / zoomMultipliers[zoomMultipliers.length - 1];
    }
}
