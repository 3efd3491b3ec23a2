package net.dalsavik.ancientmagic;

import net.dalsavik.core.config.ModConfigHelper;

public class AncientMagicConfig {
    public boolean enableMagic = true;
    public int baseMaxMana = 50;
    public float baseManaRegen = 2.5f;
    public float baseEnergyRegen = 1.5f;

    public boolean enableSpellHotbar = true;
    public boolean onlyShowSlottedSpells = true; // Show only equipped spells

    // Spell casting interaction modes
    public enum CastMode {
        QUICK, // Instant cast
        INDICATOR, // Smart Cast Indicators & Ranges
        AIM // Free Aim Telegraphs & grounded execution
    }

    public CastMode castMode = CastMode.INDICATOR;
    public boolean smartCast = true; // Smart cast enabled by default

    /**
     * Cycles QUICK, INDICATOR, AIM, then back to QUICK. A null mode is first treated as INDICATOR,
     * so it advances to AIM.
     */
    public CastMode cycleCastMode() {
        if (castMode == null)
            castMode = CastMode.INDICATOR;
        switch (castMode) {
            case QUICK -> castMode = CastMode.INDICATOR;
            case INDICATOR -> castMode = CastMode.AIM;
            default -> castMode = CastMode.QUICK;
        }
        // Overwrites any manual smartCast choice on every cycle: true for QUICK and INDICATOR,
        // false for AIM.
        smartCast = (castMode != CastMode.AIM); // Keyboard Smart Cast is allowed in Quick and Indicator mode
        // Each cycle is written to disk at once.
        save();
        return castMode;
    }

    private static AncientMagicConfig INSTANCE;

    public static AncientMagicConfig get() {
        if (INSTANCE == null) {
            // The fresh instance is the default handed to loadConfig; whatever it returns is
            // cached for the process.
            INSTANCE = ModConfigHelper.loadConfig("dalsavik_magic", AncientMagicConfig.class,
                    new AncientMagicConfig());
        }
        return INSTANCE;
    }

    public void save() {
        ModConfigHelper.saveConfig("dalsavik_magic", this);
    }
}
