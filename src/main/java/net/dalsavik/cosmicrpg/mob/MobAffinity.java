/*
 * Defines the elemental affinities a mob can carry, each with a display title, a bracketed icon
 * label, a text colour, red/green/blue tint multipliers and a particle type. NONE holds a neutral
 * 1.0 tint, an empty icon and a null particle, so any code that reads the particle must handle
 * null. fromId turns a stored name back into a constant.
 */
package net.dalsavik.cosmicrpg.mob;

import net.minecraft.class_124;
import net.minecraft.class_2398;
import net.minecraft.class_2400;

public enum MobAffinity {
    NONE("Normal", "", class_124.field_1068, 1.0f, 1.0f, 1.0f, null),
    FIRE("Pyromancer", "[Fire]", class_124.field_1061, 1.35f, 0.45f, 0.25f, class_2398.field_11240),
    FROST("Glacial", "[Frost]", class_124.field_1075, 0.35f, 0.85f, 1.35f, class_2398.field_28013),
    LIGHTNING("Voltaic", "[Lightning]", class_124.field_1054, 1.35f, 1.35f, 0.35f, class_2398.field_29644),
    NATURE("Venomous", "[Nature]", class_124.field_1060, 0.45f, 1.35f, 0.45f, class_2398.field_28803),
    DARK("Abyssal", "[Dark]", class_124.field_1064, 0.75f, 0.35f, 1.35f, class_2398.field_11249),
    HOLY("Celestial", "[Holy]", class_124.field_1065, 1.35f, 1.25f, 0.65f, class_2398.field_11207);

    public final String title;
    public final String icon;
    public final class_124 format;
    public final float tintR;
    public final float tintG;
    public final float tintB;
    public final class_2400 particle;

    MobAffinity(String title, String icon, class_124 format, 
                float tintR, float tintG, float tintB, class_2400 particle) {
        this.title = title;
        this.icon = icon;
        this.format = format;
        this.tintR = tintR;
        this.tintG = tintG;
        this.tintB = tintB;
        this.particle = particle;
    }

    /**
     * Null or empty input gives NONE; otherwise the id is upper-cased and matched to a constant
     * name, so "fire" gives FIRE, and an unknown name such as "storm" makes valueOf throw, which
     * is caught and turned into NONE.
     */
    public static MobAffinity fromId(String id) {
    if (id == null || id.isEmpty()) return NONE;
    try { return MobAffinity.valueOf(id.toUpperCase()); } 
    catch (Exception e) { return NONE; }
    }
}
