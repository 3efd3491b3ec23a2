/*
 * Holds one mob spell's fixed settings: its id, name, colour, timing, targeting reticle, usage
 * condition and the executor that runs when it fires. Timing is adjusted as it is read in: the
 * cast time is stored with a flat bonus already added, while the cooldown is stored as declared
 * and scaled each time it is read. A missing reticle shape or condition is replaced by a default,
 * so those getters do not return null. MobSpellCastState reads the cast time once, when a cast
 * starts.
 */
package net.dalsavik.ancientmagic.mobspell;

import net.minecraft.class_2960;

/**
 * Server-side registered mob spell.
 */
public class MobSpell {

    /**
     * Flat number of ticks added to every declared cast time.
     */
    public static final int FLAT_CAST_TIME_BONUS_TICKS = 20;

    /**
     * The effective cooldown is the declared cooldown times
     * {@link #COOLDOWN_MULTIPLIER}, plus {@link #BONUS_COOLDOWN_TICKS}.
     */
    public static final int COOLDOWN_MULTIPLIER = 5;
    /**
     * Example: a declared cooldown of 40 becomes 40 * 5 + 200 = 400 ticks.
     */
    public static final int BONUS_COOLDOWN_TICKS = 200;

    /**
     * Reticle shape, identified by a numeric id; unknown ids map to NONE.
     */
    public enum ReticleShape {
        NONE(0), GROUND_RING(1), LINEAR_BEAM(2), CONE(3), AURA(4);

        private final int id;

        ReticleShape(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        /**
         * Scans the constants in order and matches on the numeric id. Any other id, such as 7 or
         * -1, falls back to NONE, the same default the constructor uses for a null shape.
         */
        public static ReticleShape fromId(int id) {
            for (ReticleShape s : values()) {
                if (s.id == id) {
                    return s;
                }
            }
            return NONE;
        }
    }

    private final class_2960 id;
    private final String name;
    private final int schoolColor;
    private final int castTimeTicks;
    private final int cooldownTicks;
    private final ReticleShape reticleShape;
    private final float reticleLengthOrRadius;
    private final float reticleWidthOrAngle;
    private final MobSpellCondition condition;
    private final MobSpellExecutor executor;

    public MobSpell(class_2960 id, String name, int schoolColor, int castTimeTicks, int cooldownTicks, ReticleShape reticleShape, float reticleLengthOrRadius, float reticleWidthOrAngle, MobSpellCondition condition, MobSpellExecutor executor) {
        this.id = id;
        this.name = name;
        this.schoolColor = schoolColor;
        // Cast time gets the flat bonus; both values are clamped to at least one tick.
        this.castTimeTicks = Math.max(1, castTimeTicks + FLAT_CAST_TIME_BONUS_TICKS);
        // The clamp happens before scaling, so getCooldownTicks returns at least 1 * 5 + 200 =
        // 205.
        this.cooldownTicks = Math.max(1, cooldownTicks);
        this.reticleShape = reticleShape != null ? reticleShape : ReticleShape.NONE;
        this.reticleLengthOrRadius = reticleLengthOrRadius;
        this.reticleWidthOrAngle = reticleWidthOrAngle;
        this.condition = condition != null ? condition : MobSpellConditions.always();
        this.executor = executor;
    }

    public class_2960 getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getSchoolColor() {
        return this.schoolColor;
    }

    /**
     * The returned value already includes the flat bonus and is at least 1.
     */
    public int getCastTimeTicks() {
        return this.castTimeTicks;
    }

    /**
     * Cooldown = {@code cooldownTicks * COOLDOWN_MULTIPLIER + BONUS_COOLDOWN_TICKS}.
     */
    public int getCooldownTicks() {
        return cooldownTicks * COOLDOWN_MULTIPLIER + BONUS_COOLDOWN_TICKS;
    }

    public ReticleShape getReticleShape() {
        return this.reticleShape;
    }

    public float getReticleLengthOrRadius() {
        return this.reticleLengthOrRadius;
    }

    public float getReticleWidthOrAngle() {
        return this.reticleWidthOrAngle;
    }

    public MobSpellCondition getCondition() {
        return this.condition;
    }

    public MobSpellExecutor getExecutor() {
        return this.executor;
    }
}
