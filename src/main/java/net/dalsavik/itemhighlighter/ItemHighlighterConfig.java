/*
 * Holds the settings for new-item highlights and rarity borders, with the field initializers as
 * defaults; get() loads one shared instance lazily through ItemHighlighterConfigHelper.
 */
package net.dalsavik.itemhighlighter;

import java.util.HashMap;
import java.util.Map;

public class ItemHighlighterConfig {
    public boolean enableNewItemHighlight = true;
    public boolean enableRarityBorders = true;
    public boolean useRarityColorForNewHighlight = true;
    /**
     * Colors are written as '#' followed by six hex digits, the same form used in rarityColors.
     */
    public String defaultNewHighlightColor = "#FFD700";
    public float pulseSpeed = 1.0f;
    public boolean dismissOnHover = true;
    public boolean dismissOnClick = true;
    public boolean dismissOnClose = true;
    public boolean showCommonBorder = false;
    public int borderAlpha = 220;
    
    /**
     * Copied into a HashMap so the map stays mutable, since a map from Map.of rejects later puts.
     */
    public Map<String, String> rarityColors = new HashMap<>(Map.of(
        "COMMON", "#A0A0A0",
        "UNCOMMON", "#1EFF00",
        "RARE", "#0070DD",
        "EPIC", "#A335EE",
        "LEGENDARY", "#FF8000",
        "MYTHIC", "#E040FB",
        "COSMIC", "#00E5FF"
    ));

    private static ItemHighlighterConfig INSTANCE;

    /**
     * The first call reads or creates the file; later calls return the cached instance, so later
     * edits to the file are not picked up here.
     */
    public static ItemHighlighterConfig get() {
        if (INSTANCE == null) {
            INSTANCE = ItemHighlighterConfigHelper.loadConfig();
        }
        return INSTANCE;
    }
}
