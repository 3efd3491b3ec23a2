/*
 * Creates and registers one StealthStatusEffect per InvisibilityType, keeps them in an EnumMap for
 * lookup by type, and copies each one into a named static field. registerEffects must run before
 * getEffect or the fields are used; until then both yield null.
 */
package net.dalsavik.invisibility.effect;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModEffects {
    /**
     * Filled only by registerEffects, which is why command code null-checks the results of
     * getEffect.
     */
    public static final Map<InvisibilityType, StealthStatusEffect> EFFECTS = new EnumMap<>(InvisibilityType.class);

    public static StealthStatusEffect TRUE_INVISIBILITY;
    public static StealthStatusEffect SHADOW_CLOAK;
    public static StealthStatusEffect SPECTRAL;
    public static StealthStatusEffect CHAMELEON;
    public static StealthStatusEffect PRISMATIC;
    public static StealthStatusEffect TEMPORAL;
    public static StealthStatusEffect CRYO;
    public static StealthStatusEffect BLOODHUNT;
    public static StealthStatusEffect SONIC;
    public static StealthStatusEffect CELESTIAL;
    public static StealthStatusEffect ABYSSAL;
    public static StealthStatusEffect CINDER;

    public static void registerEffects() {
        for (InvisibilityType type : InvisibilityType.values()) {
            // Each effect is registered under its type id, for example
            // dalsavik_invisibility:shadow_cloak, and the value returned by the registry call is
            // the one stored.
            StealthStatusEffect effect = register(type.getId(), new StealthStatusEffect(type));
            EFFECTS.put(type, effect);
        }

        // These fields copy map entries and stay null until this point.
        TRUE_INVISIBILITY = EFFECTS.get(InvisibilityType.TRUE_INVISIBILITY);
        SHADOW_CLOAK = EFFECTS.get(InvisibilityType.SHADOW_CLOAK);
        SPECTRAL = EFFECTS.get(InvisibilityType.SPECTRAL);
        CHAMELEON = EFFECTS.get(InvisibilityType.CHAMELEON);
        PRISMATIC = EFFECTS.get(InvisibilityType.PRISMATIC);
        TEMPORAL = EFFECTS.get(InvisibilityType.TEMPORAL);
        CRYO = EFFECTS.get(InvisibilityType.CRYO);
        BLOODHUNT = EFFECTS.get(InvisibilityType.BLOODHUNT);
        SONIC = EFFECTS.get(InvisibilityType.SONIC);
        CELESTIAL = EFFECTS.get(InvisibilityType.CELESTIAL);
        ABYSSAL = EFFECTS.get(InvisibilityType.ABYSSAL);
        CINDER = EFFECTS.get(InvisibilityType.CINDER);
    }

    private static StealthStatusEffect register(String id, StealthStatusEffect effect) {
        return class_2378.method_10230(class_7923.field_41174, new class_2960("dalsavik_invisibility", id), effect);
    }

    public static StealthStatusEffect getEffect(InvisibilityType type) {
        return EFFECTS.get(type);
    }
}
