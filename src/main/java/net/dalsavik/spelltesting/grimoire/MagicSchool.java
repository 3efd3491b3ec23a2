/*
 * Defines the magic schools, each with a display name, a classical name, an RGB colour, a chat
 * formatting value and an icon string. fromString resolves loose text to a school. It first tries
 * exact case-insensitive matches on the constant, display and classical names, then keyword
 * substrings, and falls back to FIRE. fromArchetype routes an archetype's school text through the
 * same resolver.
 */
package net.dalsavik.spelltesting.grimoire;

import net.dalsavik.spelltesting.synthesis.ArchetypeRegistry;
import net.minecraft.class_124;

public enum MagicSchool {
    /**
     * The integer colour is packed as 0xRRGGBB, separate from the formatting value, which is used
     * for chat text.
     */
    FIRE("Fire", "Pyromancy", 0xFF6B0F, class_124.field_1061, "*"),
    FROST("Frost", "Cryomancy", 0x47E0FF, class_124.field_1075, "*"),
    LIGHTNING("Lightning", "Electromancy", 0xF5FA61, class_124.field_1054, "*"),
    EARTH("Earth", "Terramancy", 0xE0A647, class_124.field_1065, "*"),
    WATER("Water", "Hydromancy", 0x1F9EFA, class_124.field_1078, "*"),
    WIND("Wind", "Aeromancy", 0xE0F5FF, class_124.field_1068, "*"),
    DEATH("Death", "Necromancy", 0x52EB3D, class_124.field_1077, "*"),
    VOID("Void", "Astromancy", 0xCC2EFF, class_124.field_1064, "*"),
    HOLY("Holy", "Holy", 0xFFEB6B, class_124.field_1054, "*"),
    TIME("Time", "Chronomancy", 0xF5C742, class_124.field_1065, "*");

    public final String displayName;
    public final String classicalName;
    public final int rgbColor;
    public final class_124 formatting;
    public final String icon;

    MagicSchool(String displayName, String classicalName, int rgbColor, class_124 formatting, String icon) {
        this.displayName = displayName;
        this.classicalName = classicalName;
        this.rgbColor = rgbColor;
        this.formatting = formatting;
        this.icon = icon;
    }

    public int getRgbColor() {
        return rgbColor;
    }

    public String getDisplayName() {
        return displayName;
    }


    /**
     * Resolve a free-form school name to a MagicSchool, defaulting to FIRE.
     */
    public static MagicSchool fromString(String schoolName) {
        if (schoolName == null || schoolName.isBlank()) return FIRE;
        // The input is uppercased because the keyword checks below use contains with uppercase
        // literals. The exact-match loop would match without this step.
        String clean = schoolName.trim().toUpperCase();

        // Exact matches run first, so a name such as "Cryomancy" resolves to FROST here before any
        // substring check.
        for (MagicSchool s : values()) {
            if (s.name().equalsIgnoreCase(clean) ||
                    s.displayName.equalsIgnoreCase(clean) ||
                    s.classicalName.equalsIgnoreCase(clean)) {
                return s;
            }
        }
        // No exact match: fall back to keyword substrings
        if (clean.contains("PYRO") || clean.contains("FIRE")) return FIRE;
        if (clean.contains("CRYO") || clean.contains("FROST") || clean.contains("ICE")) return FROST;
        if (clean.contains("ELECTRO") || clean.contains("LIGHTNING") || clean.contains("THUNDER")) return LIGHTNING;
        if (clean.contains("TERRA") || clean.contains("EARTH") || clean.contains("GEO")) return EARTH;
        if (clean.contains("HYDRO") || clean.contains("WATER")) return WATER;
        if (clean.contains("AERO") || clean.contains("WIND")) return WIND;
        if (clean.contains("NECRO") || clean.contains("DEATH") || clean.contains("BLOOD")) return DEATH;
        if (clean.contains("ASTRO") || clean.contains("VOID") || clean.contains("COSMIC")) return VOID;
        // LIGHT also appears inside LIGHTNING, but such text has already returned LIGHTNING above,
        // so only other LIGHT text lands on HOLY.
        if (clean.contains("HOLY") || clean.contains("LIGHT")) return HOLY;
        if (clean.contains("CHRONO") || clean.contains("TIME")) return TIME;

        // Unmatched text gets the same FIRE result as null or blank input, so callers cannot tell
        // a failed match from a real fire school.
        return FIRE; // Default fallback
    }

    /**
     * Resolves the archetype's school name to a MagicSchool; FIRE for a null archetype.
     */
    public static MagicSchool fromArchetype(ArchetypeRegistry.SpellArchetype archetype) {
        // A null archetype short-circuits to FIRE, matching fromString's fallback for null or
        // blank names.
        if (archetype == null) return FIRE;
        // fromString() maps e.g. "ice" to FROST via the ICE substring match.
        return fromString(archetype.school);
    }
}
