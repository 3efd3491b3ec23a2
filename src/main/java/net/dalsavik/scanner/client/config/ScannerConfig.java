/*
 * Holds the client's scanner settings as mutable public static fields set to their defaults.
 * Callers read the fields directly, so a new value applies on the next read.
 */
package net.dalsavik.scanner.client.config;

public class ScannerConfig {
    public static boolean toggleMode = true;
    
    // Item Requirement Gate Configs
    public static boolean requireScannerItem = true;
    public static boolean allowFreeScanner = false;
    
    // Scan Range Constraints
    public static double maxMobScanDistance = 54.0;
    public static double maxBlockScanDistance = 32.0;
    public static double mobOutlineGlowRadius = 48.0;
    public static boolean glowEnabled = true;
    
    // Pulse Scan (Radar) & Scan Duration
    public static double pulseScanRadius = 40.0;
    public static int scanDurationTicks = 24;
    
    // Catalog Colors
    public static int colorHostile = 0xFF2B2B;
    public static int colorPassive = 0x00E5FF;
    public static int colorAquatic = 0x00B0FF;
    public static int colorBoss = 0xD500F9;
    public static int colorPlayer = 0xFFD700;
    public static int colorNeutral = 0x76FF03;
    public static int colorTargeted = 0xFFFFFF;
    
    // Audio Settings
    public static boolean soundEffectsEnabled = true;
    /**
     * VisorAudio multiplies this by a per-cue factor; for the scan tick, for example, 0.85 × 0.35
     * = 0.2975.
     */
    public static float soundVolume = 0.85f;

    public static boolean showScanlines = true;

    public static boolean showVectorConnectingLines = true;
    
    public static boolean show3dBlockHighlight = true;
    public static boolean show3dMobBrackets = true;
    
}
