/*
 * A set of marker icon kinds, each carrying a label and a text symbol to draw, with next()
 * stepping through them in declaration order. SKULL is the icon DeathMarkerHandler filters on when
 * counting death markers.
 */
package net.dalsavik.minimap.marker;

public enum MarkerIcon {
    PIN       ("Pin",          "◆"),
    HOME      ("Home",         "⌂"),
    SKULL     ("Death Point",  "☠"),
    DUNGEON   ("Dungeon / Boss", "⚔"),
    CAVE      ("Cave / Mine",  "⛏"),
    PORTAL    ("Portal",       "\ud81a\udcd8"),
    CHEST     ("Treasure Chest","■"),
    CAMPFIRE  ("Campfire",     "▲"),
    STAR      ("Star",         "★");

    private final String displayName;
    private final String symbol;

    MarkerIcon(String displayName, String symbol) {
        this.displayName = displayName;
        this.symbol = symbol;
    }

    public String getDisplayName() { return displayName; }
    public String getSymbol() { return symbol; }

    /**
     * Wraps from STAR, the last constant, back to PIN.
     */
    public MarkerIcon next() {
        MarkerIcon[] vals = values();
        return vals[(this.ordinal() + 1) % vals.length];
    }
}
