/*
 * Lists the four rune trap kinds, each with a display name, icon string, trigger radius and
 * class_124 format.
 */
package net.dalsavik.ancientmagic.trap;

import net.minecraft.class_124;

public enum RuneTrapType {
    // 1. Explosive Blast Rune
    EXPLOSIVE_BLAST("Explosive Blast Rune", "*", 2.5, class_124.field_1061),

    // 2. Frost Nova Rune
    FROST_NOVA("Frost Nova Rune", "*", 3.0, class_124.field_1075),

    // 3. Void Singularity Rune
    VOID_SINGULARITY("Void Singularity Rune", "*", 3.5, class_124.field_1064),

    // 4. Toxic Spore Rune
    TOXIC_SPORE("Toxic Spore Rune", "*", 3.0, class_124.field_1060);

    public final String displayName;
    public final String icon;
    /**
     * Half-width in blocks of the square RuneTrapManager scans, also used as the detonation nova
     * radius; 3.5 gives a 7-block-wide area.
     */
    public final double triggerRadius;
    public final class_124 format;

    RuneTrapType(String displayName, String icon, double triggerRadius, class_124 format) {
        this.displayName = displayName;
        this.icon = icon;
        this.triggerRadius = triggerRadius;
        this.format = format;
    }
}
