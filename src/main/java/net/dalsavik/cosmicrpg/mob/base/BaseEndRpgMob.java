/*
 * Abstract base for mobs that keeps an attack state, a countdown and an enraged flag in field_6011
 * and turns the state into GeckoLib animations, while method_5747 returns false for every input.
 * Three controllers run side by side: "locomotion" loops walk or idle, "combat" plays one-shot
 * attack clips and "death" holds the final pose. Every clip name is "animation." plus
 * getEntityModelName() plus a suffix.
 */
package net.dalsavik.cosmicrpg.mob.base;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_7923;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Base class for End-dimension RPG mobs.
 *
 * GeckoLib animation suffixes: .idle, .walk, .death, .melee_attack, .special_slam
 */
public abstract class BaseEndRpgMob extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Keys registered against this class with defaults idle, 0 and false. Nothing here counts
     * ATTACK_TICKS down or sets ATTACK_STATE except the public setters, so a state stays until
     * something calls setAttackState.
     */
    public static final class_2940<Integer> ATTACK_STATE = class_2945.method_12791(BaseEndRpgMob.class, class_2943.field_13327);
    public static final class_2940<Integer> ATTACK_TICKS = class_2945.method_12791(BaseEndRpgMob.class, class_2943.field_13327);
    public static final class_2940<Boolean> ENRAGED = class_2945.method_12791(BaseEndRpgMob.class, class_2943.field_13323);

    public static final int STATE_IDLE = 0;
    public static final int STATE_ATTACK = 1;
    public static final int STATE_SPECIAL = 2;
    public static final int STATE_DEATH = 3;

    public BaseEndRpgMob(class_1299<? extends class_1588> entityType, class_1937 world) {
        super((class_1299) entityType, world);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(ATTACK_STATE, STATE_IDLE);
        this.field_6011.method_12784(ATTACK_TICKS, 0);
        this.field_6011.method_12784(ENRAGED, false);
    }

    // -------------------------------------------------------------------------
    // End mobs don't take fall damage
    // -------------------------------------------------------------------------

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;  // immune to fall damage
    }

    // Sync helpers
    public int getAttackState() { return this.field_6011.method_12789(ATTACK_STATE); }
    public void setAttackState(int s) { this.field_6011.method_12778(ATTACK_STATE, s); }
    public int getAttackTicks() { return this.field_6011.method_12789(ATTACK_TICKS); }
    public void setAttackTicks(int t) { this.field_6011.method_12778(ATTACK_TICKS, t); }
    public boolean isEnraged() { return this.field_6011.method_12789(ENRAGED); }
    public void setEnraged(boolean v) { this.field_6011.method_12778(ENRAGED, v); }

    public String getEntityModelName() {
        // Returns method_12832() of the id from class_7923.field_41177.method_10221 for
        // method_5864(); a result "shade" gives clip names such as "animation.shade.walk".
        return class_7923.field_41177.method_10221(this.method_5864()).method_12832();
    }

    public abstract MobAffinity getMobAffinity();

    // -------------------------------------------------------------------------
    // GeckoLib — suffixes: .idle, .walk, .death, .melee_attack, .special_slam
    // -------------------------------------------------------------------------

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Five transition ticks. It stops under the same death condition that starts the "death"
        // controller, so the two never overlap.
        controllers.add(new AnimationController(this, "locomotion", 5, state -> {
            if (method_29504() || method_6032() <= 0) return PlayState.STOP;
            String prefix = "animation." + getEntityModelName();

            // Moving if GeckoLib says so, field_42108.method_48566() exceeds 0.015f, or
            // method_18798().method_37268() exceeds 4.0E-4; one is enough.
            boolean moving = state.isMoving()
                    || this.field_42108.method_48566() > 0.015f
                    || this.method_18798().method_37268() > 4.0E-4;

            return state.setAndContinue(
                    moving ? RawAnimation.begin().thenLoop(prefix + ".walk")
                            : RawAnimation.begin().thenLoop(prefix + ".idle")
            );
        }));

        // While the state is STATE_ATTACK or STATE_SPECIAL the matching clip plays once via
        // thenPlay. Otherwise the controller is reset and stops, so setting the same state again
        // replays the clip from its start.
        controllers.add(new AnimationController(this, "combat", 2, state -> {
            int currentAttack = getAttackState();
            String prefix = "animation." + getEntityModelName();

            if (currentAttack == STATE_ATTACK) {
                return state.setAndContinue(RawAnimation.begin().thenPlay(prefix + ".melee_attack"));
            } else if (currentAttack == STATE_SPECIAL) {
                return state.setAndContinue(RawAnimation.begin().thenPlay(prefix + ".special_slam"));
            }

            state.getController().forceAnimationReset();
            return PlayState.STOP;
        }));

        // thenPlayAndHold keeps the final ".death" frame on screen instead of looping it.
        controllers.add(new AnimationController(this, "death", 0, state -> {
            if (method_29504() || method_6032() <= 0) {
                return state.setAndContinue(
                        RawAnimation.begin().thenPlayAndHold("animation." + getEntityModelName() + ".death")
                );
            }
            return PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
