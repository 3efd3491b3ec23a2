package net.dalsavik.tooltips.client.config;

/**
 * Global tooltip configuration.  Pure static fields — no config library required.
 */
public class TooltipConfig {

    //  Master toggles
    public static boolean    enabled      = true;
    /**
     * When this is VANILLA, both mixins leave vanilla tooltip drawing untouched.
     */
    public static TooltipLayout layout    = TooltipLayout.SCI_FI;

    //  Size limits
    public static int   maxTooltipHeight   = 280;
    public static int   maxTooltipWidth    = 270;

    //  Scrolling
    public static float scrollSpeed          = 22.0f;
    public static boolean enableMouseWheelScroll = true;
    public static boolean enableAutoPan          = true;

    //  Visual elements
    public static boolean showCornerBrackets  = true;  // corner ⌐ brackets
    public static boolean showTelemetry       = true;  // TELEMETRY LOG section
    /**
     * This has no key of its own in the saved file; loading copies showTelemetry into it.
     */
    public static boolean showOscilloscope    = true;  // signal waveform bar
    public static boolean showCategoryTags    = true;  // category box + type text
    public static boolean showIntegrityMeter  = true;  // vertical INTEGRITY bar
    public static boolean showTechIdFooter    = false; // 0xHEX ID footer strip
    public static boolean showTitlePrefix     = true;  // │ mark before item name
    public static boolean showScrollbar       = true;  // scrollbar for long tooltips
    public static boolean enableLoreTooltip   = true;  // shift-expanded lore

    //  Colors (ARGB)
    public static int bgColor            = 0xEE06141D;  // dark navy
    public static int defaultBorderColor = 0xFF00E5FF;  // cyan
    public static int dimBorderColor     = 0x66005577;  // dim blue

    /**
     * The colors are never written to the file, so they return to these values on every start.
     */
    public static int colorCommon    = 0xFF00E5FF;
    public static int colorUncommon  = 0xFF00E676;
    public static int colorRare      = 0xFFB388FF;
    public static int colorEpic      = 0xFFFFAB00;
    public static int colorLegendary = 0xFFFF3D00;
    public static int colorMythic    = 0xFFFF007F;
    public static int colorAncient   = 0xFF00E5FF;

    // ── Layout cycling ────────────────────────────────────────────────────────

    public static void cycleLayout() {
        layout = layout.next();
    }
}
