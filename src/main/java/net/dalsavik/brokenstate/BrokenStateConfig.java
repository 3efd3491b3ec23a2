/*
 * Holds the mod's settings as public fields with defaults. The settings are loaded once through
 * BrokenStateConfigHelper and shared via get().
 */
package net.dalsavik.brokenstate;

public class BrokenStateConfig {
    public boolean enableBrokenState = true;
    public boolean playBreakSound = true;
    public boolean showBrokenOverlay = true;
    public boolean showBrokenTooltip = true;
    public int repairThresholdDamage = 2;

    private static BrokenStateConfig INSTANCE;

    /**
     * Only the first call loads the file; later calls return the same object, so later edits to
     * the file are not reread.
     */
    public static BrokenStateConfig get() {
        if (INSTANCE == null) INSTANCE = BrokenStateConfigHelper.loadConfig();
        return INSTANCE;
    }
}
