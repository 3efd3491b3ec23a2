/*
 * Holds two effect instances as static fields and registers them under dalsavik_core ids behind a
 * synchronized once-only flag. Guarded helpers add STUN or the shared bleeding effect to a living
 * target.
 */
package net.dalsavik.core.effect;

import net.dalsavik.effects.AdventureEffectsMod;
import net.dalsavik.effects.AdventureStatusEffect;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

/**
 * Crowd-control effects of spells. A stunned entity cannot move, and its attacks and casts are
 * cancelled by the combat code that checks STUN; a blinded attacker misses half its hits.
 */
public class SpellStatusEffects {
    /**
     * Read and set only inside the synchronized initialize, so concurrent callers register the
     * effects once.
     */
    private static boolean registered = false;

    public static final class_1291 STUN = new AdventureStatusEffect(class_4081.field_18272, 0xC8B560)
            .modifier(class_5134.field_23719, "spell_stun_speed", -1.0, class_1322.class_1323.field_6331);
    /**
     * BLIND carries no modifier; the missed hits come from code that checks for the effect.
     */
    public static final class_1291 BLIND = new AdventureStatusEffect(class_4081.field_18272, 0x2B2B2B);

    /**
     * Registers both effects once under "dalsavik_core"; later calls do nothing.
     */
    public static synchronized void initialize() {
        if (registered) return;
        registered = true;
        class_2378.method_10230(class_7923.field_41174, new class_2960("dalsavik_core", "stun"), STUN);
        class_2378.method_10230(class_7923.field_41174, new class_2960("dalsavik_core", "blind"), BLIND);
    }

    /**
     * Stuns for duration ticks. A longer or stronger stun already running is kept, as with any
     * status effect.
     */
    public static void applyStun(class_1309 target, int duration, int amplifier) {
        // Null or dead targets and durations of 0 or less are ignored; the amplifier is passed on
        // unchecked, 0 meaning level I.
        if (target == null || !target.method_5805() || duration <= 0) return;
        target.method_6092(new class_1293(STUN, duration, amplifier));
    }

    /**
     * Bleeds for duration ticks with the shared bleeding effect: one damage per second per
     * amplifier level.
     */
    public static void applyBleed(class_1309 target, int duration, int amplifier) {
        if (target == null || !target.method_5805() || duration <= 0) return;
        target.method_6092(new class_1293(AdventureEffectsMod.BLEEDING, duration, amplifier));
    }
}
