/*
 * Maps each EffectType to one call on the target. Four types add a status effect instance with the
 * given duration and the clamped amplifier, while IGNITED sets a burn instead.
 */
package net.dalsavik.core.combat;

import net.dalsavik.effects.AdventureEffectsMod;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;

/** Elemental combat conditions that spells, traps and totems put on their targets. */
public final class CombatEffectEngine {

    public enum EffectType {
        /** Slowed hard; the amplifier is the slowness level. */
        FROZEN,
        /** Electro shock: periodic lightning damage. */
        SHOCKED,
        /** Set on fire for the duration. */
        IGNITED,
        /** Withering damage over time. */
        WITHERED,
        /** Sundered armor: the target takes more damage. */
        VULNERABLE
    }

    private CombatEffectEngine() {
    }

    /** Applies the condition for durationTicks at the given amplifier (0 = level I). */
    public static void applyEffect(class_1309 target, EffectType type, int durationTicks, int amplifier) {
        // A null target or type, a target failing method_5805, or a world with field_9236 set all
        // end the call with nothing applied.
        if (target == null || type == null || !target.method_5805() || target.method_37908().field_9236) return;
        // Negative amplifiers become 0, which is level I.
        int amp = Math.max(0, amplifier);
        switch (type) {
            case FROZEN -> target.method_6092(new class_1293(class_1294.field_5909, durationTicks, amp));
            case SHOCKED -> target.method_6092(new class_1293(AdventureEffectsMod.ELECTRO_SHOCK, durationTicks, amp));
            // Burn time is counted in whole units of 20 ticks, floored at 1, and the amplifier is
            // ignored: 100 ticks give 5, 30 ticks give 1, and 0 ticks still give 1.
            case IGNITED -> target.method_5639(Math.max(1, durationTicks / 20));
            case WITHERED -> target.method_6092(new class_1293(class_1294.field_5920, durationTicks, amp));
            case VULNERABLE -> target.method_6092(new class_1293(AdventureEffectsMod.SUNDERED_ARMOR, durationTicks, amp));
        }
    }
}
