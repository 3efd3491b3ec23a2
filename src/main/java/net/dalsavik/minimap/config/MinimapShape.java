/*
 * Lists the minimap shapes with their display labels; next() steps through them in declaration
 * order and wraps, so SQUARE returns CIRCLE.
 */
package net.dalsavik.minimap.config;

public enum MinimapShape {
    CIRCLE("Circle"),
    ROUNDED_RECT("Rounded Rectangle"),
    SQUARE("Square");

    private final String label;

    MinimapShape(String label) {
        this.label = label;
    }

    public String getLabel() { return label; }

    public MinimapShape next() {
        MinimapShape[] vals = values();
        return vals[(ordinal() + 1) % vals.length];
    }
}
