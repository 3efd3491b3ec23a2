/*
 * Immutable record of an element applied with a start tick and an expiry tick; the of factories
 * derive the expiry from a start tick plus a duration, and the query methods compare it with a
 * tick the caller passes in.
 */
package net.dalsavik.spelltesting.reaction;

import java.util.UUID;

import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;

import org.jetbrains.annotations.Nullable;

public record ElementalAuraRecord(
    SpellSynthesisResult.PrimaryElement element,
    long appliedTick,
    long expireTick,
    @Nullable UUID casterUuid
) {
    public static final long DEFAULT_DECAY_TICKS = 100; // 5 seconds at 20 TPS

    public boolean isExpired(long currentTick) {
        // Expiry is inclusive: applied at 1000 with the default, expireTick is 1100, so
        // isExpired(1100) is already true.
        return currentTick >= expireTick;
    }

    public long getRemainingTicks(long currentTick) {
        // Clamped so a tick past expiry gives 0 instead of a negative count.
        return Math.max(0, expireTick - currentTick);
    }

    public float getRemainingSeconds(long currentTick) {
        // Assumes 20 ticks per second; 30 remaining ticks give 1.5f.
        return getRemainingTicks(currentTick) / 20.0f;
    }

    public static ElementalAuraRecord of(
        SpellSynthesisResult.PrimaryElement element,
        long currentTick,
        @Nullable UUID casterUuid
    ) {
        return new ElementalAuraRecord(element, currentTick, currentTick + DEFAULT_DECAY_TICKS, casterUuid);
    }

    public static ElementalAuraRecord of(
        SpellSynthesisResult.PrimaryElement element,
        long currentTick,
        long durationTicks,
        @Nullable UUID casterUuid
    ) {
        return new ElementalAuraRecord(element, currentTick, currentTick + durationTicks, casterUuid);
    }
}
