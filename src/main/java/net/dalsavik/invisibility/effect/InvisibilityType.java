/*
 * Defines the fixed set of stealth types and the data each one carries: a lookup id, a display
 * name and a description for chat, a color and formatting for display, and six behavior flags.
 * Registration, command suggestions and the list output all follow the enum order through
 * values(), and fromId maps typed text back to a constant.
 */
package net.dalsavik.invisibility.effect;

import net.minecraft.class_124;

public enum InvisibilityType {
    /**
     * The arguments after formatting are, in order: trueInvisibility, hidesArmor, hidesHeldItems,
     * hidesNametag, silencesSteps, suppressesMobAggro. Only this constant sets trueInvisibility,
     * and silencesSteps is set only here and on SONIC.
     */
    TRUE_INVISIBILITY("true_invisibility", "True Invisibility", "Absolute concealment. Completely removes player model, armor, held items, nametag, particles, and mob aggro.", 0x1A0933, class_124.field_1064, true, true, true, true, true, true),
    /**
     * hidesArmor, hidesNametag and suppressesMobAggro are true on every constant, while
     * hidesHeldItems varies. The description is only returned by its getter for chat display and
     * sets no behavior itself.
     */
    SHADOW_CLOAK("shadow_cloak", "Umbral Shadow Cloak", "Melts into the shadows. Deep concealment in darkness (light <= 7); flickers in bright daylight.", 0x212121, class_124.field_1063, false, true, true, true, false, true),
    SPECTRAL("spectral", "Spectral Spirit Walk", "Phases into the spirit realm. Immune to fall damage, slow descent, walks through living entities.", 0x00E5FF, class_124.field_1075, false, true, false, true, false, true),
    CHAMELEON("chameleon", "Apex Chameleon Cloak", "Stationary & sneak camouflage. Unmoving or crouching grants 100% stealth. Ambush strike deals 2.5x critical damage.", 0x76FF03, class_124.field_1060, false, true, true, true, false, true),
    PRISMATIC("prismatic", "Prismatic Mirage", "Refracts light into illusions. Sprint-dodging or taking damage deploys a distracting holographic decoy.", 0xFF80AB, class_124.field_1076, false, true, false, true, false, true),
    TEMPORAL("temporal", "Temporal Chrono-Phase", "Desynchronizes from local spacetime. Boosts movement speed (+30%) and attack recovery.", 0x00E676, class_124.field_1062, false, true, true, true, false, true),
    CRYO("cryo", "Glacial Cryo-Stealth", "Subzero thermal suppression. Body heat drops to absolute zero. Freezes water underfoot, chills attackers.", 0x80D8FF, class_124.field_1078, false, true, true, true, false, true),
    BLOODHUNT("bloodhunt", "Bloodhunter Predator", "Hunter's thermal vision. Reveals all nearby living beings through walls with glowing outlines.", 0xD50000, class_124.field_1061, false, true, false, true, false, true),
    SONIC("sonic", "Sonic Dampener Cloak", "Acoustic nullification. Completely silences all footsteps, vibrations, and interactions. Blind to Wardens.", 0x311B92, class_124.field_1058, false, true, true, true, true, true),
    /**
     * CELESTIAL and CINDER share a formatting, as do TEMPORAL and ABYSSAL, so formatting is not a
     * unique key.
     */
    CELESTIAL("celestial", "Celestial Starlight Veil", "Cosmic blessing. Active under open sky / night stars. Regenerates health and grants starlight feather fall.", 0xFFD700, class_124.field_1065, false, true, false, true, false, true),
    ABYSSAL("abyssal", "Leviathan Abyssal Shroud", "Deep oceanic camouflage. Active in water or rain. No bubble trails, conduit power, fast aquatic swim.", 0x00B0FF, class_124.field_1062, false, true, true, true, false, true),
    CINDER("cinder", "Brimstone Cinder Mantle", "Volcanic ash mantle. Fire and lava immunity. Submerging in flames deepens the cloak and heals.", 0xFF6D00, class_124.field_1065, false, true, false, true, false, true);

    /**
     * The id is also the registry path in ModEffects and the command argument, so it must stay
     * lowercase and unique; renaming it changes both.
     */
    private final String id;
    private final String displayName;
    private final String description;
    /**
     * Passed to the StealthStatusEffect superclass constructor as the effect color.
     */
    private final int color;
    private final class_124 formatting;
    private final boolean trueInvisibility;
    private final boolean hidesArmor;
    private final boolean hidesHeldItems;
    private final boolean hidesNametag;
    private final boolean silencesSteps;
    private final boolean suppressesMobAggro;

    InvisibilityType(String id, String displayName, String description, int color, class_124 formatting, boolean trueInvisibility, boolean hidesArmor, boolean hidesHeldItems, boolean hidesNametag, boolean silencesSteps, boolean suppressesMobAggro) {
        this.id = id;
        this.displayName = displayName;
        this.description = description;
        this.color = color;
        this.formatting = formatting;
        this.trueInvisibility = trueInvisibility;
        this.hidesArmor = hidesArmor;
        this.hidesHeldItems = hidesHeldItems;
        this.hidesNametag = hidesNametag;
        this.silencesSteps = silencesSteps;
        this.suppressesMobAggro = suppressesMobAggro;
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public String getDescription() { return description; }
    public int getColor() { return color; }
    public class_124 getFormatting() { return formatting; }
    public boolean isTrueInvisibility() { return trueInvisibility; }
    public boolean hidesArmor() { return hidesArmor; }
    public boolean hidesHeldItems() { return hidesHeldItems; }
    public boolean hidesNametag() { return hidesNametag; }
    public boolean silencesSteps() { return silencesSteps; }
    public boolean suppressesMobAggro() { return suppressesMobAggro; }

    /**
     * A linear scan that compares case-insensitively against both the id and the constant name, so
     * "Shadow_Cloak" matches SHADOW_CLOAK either way. It returns null when nothing matches,
     * including for null input, because equalsIgnoreCase(null) is false; callers must check.
     */
    public static InvisibilityType fromId(String id) {
        for (InvisibilityType type : values()) {
            if (type.id.equalsIgnoreCase(id) || type.name().equalsIgnoreCase(id)) return type;
        }
        return null;
    }
}
