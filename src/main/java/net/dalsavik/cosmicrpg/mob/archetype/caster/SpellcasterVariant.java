/*
 * Lists the six spellcaster kinds. Each one bundles an id, display name, texture name, magic
 * element, name color, base spell damage and max health, and also supplies an offensive spell
 * title and whether that spell channels. Lookups by id or by name fall back to PYROMANCER on any
 * miss, so they never return null. The texture identifier is built once per constant in the
 * constructor.
 */
package net.dalsavik.cosmicrpg.mob.archetype.caster;

import net.dalsavik.core.magic.MagicElement;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public enum SpellcasterVariant {
    /**
     * Each id argument equals the constant's position in the declaration. byId relies on this,
     * because it indexes values() rather than reading the id field.
     */
    PYROMANCER(0, "Arson Wizard", "spellcaster_pyromancer", MagicElement.FIRE, class_124.field_1061, 7.0f, 32.0),
    CRYOMANCER(1, "Slushie Mage", "spellcaster_cryomancer", MagicElement.FROST, class_124.field_1075, 6.5f, 34.0),
    STORM_CALLER(2, "Walking Taser", "spellcaster_storm_caller", MagicElement.STORM, class_124.field_1054, 7.5f, 36.0),
    VOID_PRIEST(3, "Void Cultist", "spellcaster_void_priest", MagicElement.VOID, class_124.field_1064, 8.0f, 40.0),
    ARCANE_WEAVER(4, "Spell Nerd", "spellcaster_arcane_weaver", MagicElement.ARCANE, class_124.field_1076, 5.5f, 38.0),
    /**
     * NECROMANCER shares VOID with VOID_PRIEST, so the element alone does not identify a variant.
     */
    NECROMANCER(5, "Grave Robber", "spellcaster_necromancer", MagicElement.VOID, class_124.field_1060, 7.5f, 38.0);

    public final int id;
    public final String displayName;
    public final String textureName;
    public final MagicElement element;
    public final class_124 color;
    public final float baseSpellDamage;
    public final double maxHealth;
    private final class_2960 texture;

    SpellcasterVariant(int id, String displayName, String textureName, MagicElement element, class_124 color,
                       float baseSpellDamage, double maxHealth) {
        this.id = id;
        this.displayName = displayName;
        this.textureName = textureName;
        this.element = element;
        this.color = color;
        this.baseSpellDamage = baseSpellDamage;
        this.maxHealth = maxHealth;
        // Built once per constant; PYROMANCER gets "textures/entity/spellcaster_pyromancer.png"
        // with "dalsavik_rpg" as the first argument.
        this.texture = new class_2960("dalsavik_rpg", "textures/entity/" + textureName + ".png");
    }

    /**
     * Indexes by declaration order. Ids out of range, such as -1 or 6, give PYROMANCER.
     */
    public static SpellcasterVariant byId(int id) {
        SpellcasterVariant[] values = values();
        return (id >= 0 && id < values.length) ? values[id] : PYROMANCER;
    }

    /**
     * Matches case-insensitively against the constant name, the display name or the texture name.
     * For example, "necromancer", "grave robber" and "SPELLCASTER_NECROMANCER" all return
     * NECROMANCER. Null, empty or unmatched input gives PYROMANCER.
     */
    public static SpellcasterVariant byName(@Nullable String name) {
        if (name == null || name.isEmpty()) return PYROMANCER;
        for (SpellcasterVariant variant : values()) {
            if (variant.name().equalsIgnoreCase(name) ||
                    variant.displayName.equalsIgnoreCase(name) ||
                    variant.textureName.equalsIgnoreCase(name)) {
                return variant;
            }
        }
        return PYROMANCER;
    }

    public class_2960 getTexture() { return texture; }
    public MagicElement getElement() { return element; }

    public class_2561 getFormattedName() {
        // Builds literal text from the display name and styles it with the variant's color.
        return class_2561.method_43470(displayName).method_27692(color);
    }

    public String getOffensiveSpellTitle() {
        switch (this) {
            case PYROMANCER: return "Infernal Flamestrike";
            case CRYOMANCER: return "Glacial Blizzard";
            case STORM_CALLER: return "Lightning Cataclysm";
            case VOID_PRIEST: return "Abyssal Void Rift";
            case ARCANE_WEAVER: return "Arcane Salvo Stream";
            case NECROMANCER: return "Soul Rot Cataclysm";
            // This default is reached only by a constant that has no case above.
            default: return "Elemental Blast";
        }
    }

    public boolean isChanneling() {
        // SpellChannelingGoal passes this flag to startSpellCast for offensive casts, so these
        // three variants channel and the other three do not.
        return this == ARCANE_WEAVER || this == VOID_PRIEST || this == NECROMANCER;
    }
}
