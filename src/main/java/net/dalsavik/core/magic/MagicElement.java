/*
 * Lists the spell schools with display name, colour and particle, and finds a school from
 * free-form text.
 */
package net.dalsavik.core.magic;

import java.util.Locale;

import net.minecraft.class_2394;
import net.minecraft.class_2398;

/**
 * Spell schools of mob and player magic. name is the display name, color an RGB value and
 * primaryParticle the particle a cast of this school emits.
 */
public enum MagicElement {
    /**
     * Colours are plain 0xRRGGBB values with no alpha.
     */
    PHYSICAL("Physical", 0xA8A29E, class_2398.field_11227),
    FIRE("Fire", 0xFF5500, class_2398.field_11240),
    FROST("Frost", 0x00D0FF, class_2398.field_28013),
    STORM("Storm", 0xFFDD00, class_2398.field_29644),
    NATURE("Nature", 0x22C55E, class_2398.field_11211),
    ARCANE("Arcane", 0xBD00FF, class_2398.field_11215),
    VOID("Void", 0x7B1FA2, class_2398.field_11214),
    HOLY("Holy", 0xFFD700, class_2398.field_11207);

    /**
     * This field shadows the enum's name(): name() is the constant name, such as VOID, while name
     * is the display name, such as Void.
     */
    public final String name;
    private final int color;
    public final class_2394 primaryParticle;

    MagicElement(String name, int color, class_2394 primaryParticle) {
        this.name = name;
        this.color = color;
        this.primaryParticle = primaryParticle;
    }

    public int getColor() {
        return color;
    }

    /**
     * Matches the constant name or the display name, ignoring case, so "fire", "FIRE" and "Fire"
     * all give FIRE. Null, empty and unknown names give null.
     */
    public static MagicElement byName(String name) {
        if (name == null || name.isEmpty()) return null;
        // The input is trimmed before matching, so " fire " gives FIRE; a blank string trims to
        // nothing and matches no element.
        String upper = name.trim().toUpperCase(Locale.ROOT);
        for (MagicElement element : values()) {
            if (element.name().equals(upper) || element.name.equalsIgnoreCase(name.trim())) {
                return element;
            }
        }
        return null;
    }
}
