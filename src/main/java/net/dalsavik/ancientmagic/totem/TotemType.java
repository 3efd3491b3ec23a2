/*
 * Holds the fixed settings for each totem kind that TotemManager reads: display name, icon,
 * format, lifetime and pulse spacing.
 */
package net.dalsavik.ancientmagic.totem;

import net.minecraft.class_124;

public enum TotemType {
    FLAMETONGUE("Flametongue Totem", "*", 25.0, 1.5, class_124.field_1061),
    REJUVENATION("Rejuvenation Totem", "*", 30.0, 2.0, class_124.field_1060),
    GLACIAL_BLIZZARD("Glacial Blizzard Totem", "*", 20.0, 1.0, class_124.field_1075),
    STORMCALLER("Stormcaller Pylon", "*", 20.0, 2.0, class_124.field_1054);

    public final String displayName;
    public final String icon;
    /**
     * Both times are in seconds. TotemManager multiplies them by 20 and truncates, so 25.0 and 1.5
     * become 500 and 30 ticks.
     */
    public final double defaultDuration; // in seconds
    public final double pulseInterval;   // in seconds
    public final class_124 format;

    TotemType(String displayName, String icon, double defaultDuration, double pulseInterval, class_124 format) {
        this.displayName = displayName;
        this.icon = icon;
        this.defaultDuration = defaultDuration;
        this.pulseInterval = pulseInterval;
        this.format = format;
    }
}
