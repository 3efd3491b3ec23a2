/*
 * Describes one affix: its id, display name, prefix or suffix kind, gear slot, text and multiplier
 * range. Attribute modifiers are attached through chained addMod calls, and asMythicBracket flags
 * the same object as a mythic bracket with its combo string.
 */
package net.dalsavik.gearaffixes.affix;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1320;
import net.minecraft.class_1322;

public class Affix {
    public final String id;
    public final String name;
    public final Type type;
    public final GearSlot slot;
    public final String description;
    public final float minMultiplier;
    public final float maxMultiplier;

    public enum Type { PREFIX, SUFFIX }
    public enum GearSlot { WEAPON, HEAD, CHEST, LEGS, FEET, OFFHAND, QUIVER, TOME }

    public boolean mythicBracket = false;
    public String bracketCombo = "";

    /**
     * Defaults the multiplier range to 0.8 through 1.2.
     */
    public Affix(String id, String name, Type type, GearSlot slot, String description) {
        this(id, name, type, slot, description, 0.8f, 1.2f);
    }

    public Affix(String id, String name, Type type, GearSlot slot, String description, float minMultiplier, float maxMultiplier) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.slot = slot;
        this.description = description;
        this.minMultiplier = minMultiplier;
        this.maxMultiplier = maxMultiplier;
    }

    /**
     * Changes this instance and returns it for chaining, so every holder of the reference sees the
     * flag.
     */
    public Affix asMythicBracket(String bracketCombo) {
        this.mythicBracket = true;
        this.bracketCombo = bracketCombo;
        return this;
    }

    /**
     * Keyed by attribute, so a second addMod for the same attribute replaces the first.
     */
    public final Map<class_1320, class_1322> modifiers = new HashMap<>();

    public Affix addMod(class_1320 attr, double amount, class_1322.class_1323 op) {
        // The UUID is name-based on the affix id and the attribute's method_26830 value. The same
        // pair always yields the same UUID, while different affixes on one attribute get different
        // UUIDs.
        modifiers.put(attr, new class_1322(
                UUID.nameUUIDFromBytes(("affix_" + id + "_" + attr.method_26830()).getBytes()),
                "Affix " + name, amount, op
        ));
        return this;
    }
}
