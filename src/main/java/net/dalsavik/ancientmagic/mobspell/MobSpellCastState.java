package net.dalsavik.ancientmagic.mobspell;

import net.minecraft.class_243;
import net.minecraft.class_2960;

/**
 * Server-side, per-caster in-progress cast of a mob spell. The caster is
 * identified by its entity id.
 */
public class MobSpellCastState {

    /** Null for callers that don't supply the caster's dimension. */
    private final class_2960 dimensionId;
    private final MobSpell spell;

    /** The casting mob's own entity id, or -1 if unknown. */
    private final int casterEntityId;

    /** Total wind-up ticks, captured once at cast start. */
    private final int totalTicks;

    /** Ticks elapsed so far. Completes the cast once this reaches {@link #totalTicks}. */
    private int elapsedTicks;

    /** Entity id of the target committed at cast start. */
    private final int targetEntityId;
    /** The held target position; can be updated via {@link #updateTargetPos}. */
    private double targetX, targetY, targetZ;
    /** The held target look direction. */
    private float targetYaw, targetPitch;

    /** True once {@link #interrupt()} has been called. */
    private boolean interrupted;

    public MobSpellCastState(class_2960 dimensionId, MobSpell spell, int casterEntityId, int targetEntityId,
                             double targetX, double targetY, double targetZ, float targetYaw, float targetPitch) {
        this.dimensionId = dimensionId;
        this.spell = spell;
        this.casterEntityId = casterEntityId;
        // With a spell, this is at least 1 because of MobSpell's clamp. Without one, it falls back
        // to 20 ticks.
        this.totalTicks = spell != null ? spell.getCastTimeTicks() : 20;
        this.elapsedTicks = 0;
        this.targetEntityId = targetEntityId;
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetZ = targetZ;
        this.targetYaw = targetYaw;
        this.targetPitch = targetPitch;
        this.interrupted = false;
    }

    /** Convenience constructor for callers that don't know the caster entity id up front. */
    public MobSpellCastState(class_2960 dimensionId, MobSpell spell, int targetEntityId, double targetX, double targetY, double targetZ, float targetYaw, float targetPitch) {
        this(dimensionId, spell, -1, targetEntityId, targetX, targetY, targetZ, targetYaw, targetPitch);
    }

    /** Convenience constructor for callers that know neither the dimension nor the caster entity id. */
    public MobSpellCastState(MobSpell spell, int targetEntityId, double targetX, double targetY, double targetZ, float targetYaw, float targetPitch) {
        this(null, spell, -1, targetEntityId, targetX, targetY, targetZ, targetYaw, targetPitch);
    }

    public int getCasterEntityId() {
        return this.casterEntityId;
    }

    /** Advances one server tick. Returns true once the cast is resolved -- completed OR interrupted. */
    public boolean tick() {
        if (this.interrupted) {
            return true;
        }
        this.elapsedTicks++;
        return this.elapsedTicks >= this.totalTicks;
    }

    /** Marks the cast interrupted; the next tick() returns true. */
    public void interrupt() {
        this.interrupted = true;
    }

    public boolean isInterrupted() {
        return this.interrupted;
    }

    /** 0.0 at cast start -> 1.0 at completion. Clamped. */
    public float getProgress() {
        if (this.totalTicks <= 0) {
            return 1.0f;
        }
        return Math.min(1.0f, (float) this.elapsedTicks / (float) this.totalTicks);
    }

    public MobSpell getSpell() {
        return this.spell;
    }

    public int getTotalTicks() {
        return this.totalTicks;
    }

    public int getElapsedTicks() {
        return this.elapsedTicks;
    }

    public int getTargetEntityId() {
        return this.targetEntityId;
    }

    /** The held target position as a vector. */
    public class_243 getTargetPos() {
        return new class_243(this.targetX, this.targetY, this.targetZ);
    }

    /** Replaces the held target position and rotation. */
    public void updateTargetPos(double x, double y, double z, float yaw, float pitch) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.targetYaw = yaw;
        this.targetPitch = pitch;
    }

    public float getTargetYaw() {
        return this.targetYaw;
    }

    public float getTargetPitch() {
        return this.targetPitch;
    }

    /** Null when the caller didn't supply a dimension. */
    public class_2960 getDimensionId() {
        return this.dimensionId;
    }
}
