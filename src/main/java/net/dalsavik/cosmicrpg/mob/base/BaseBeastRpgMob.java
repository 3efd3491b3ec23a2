/*
 * Abstract base for land mobs that stores an attack state, a countdown and an enraged flag in
 * field_6011 and maps them to GeckoLib animations. A successful method_6121 sets STATE_ATTACK with
 * 15 ticks. method_5773 counts that down to idle, and the "combat" controller plays the melee clip
 * meanwhile. Animation names come from "animation." plus getEntityModelName(). Movement and
 * navigation are left to the parent.
 */
package net.dalsavik.cosmicrpg.mob.base;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.minecraft.class_1297;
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

public abstract class BaseBeastRpgMob extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Keys registered against this class, separate from the other base classes' keys; defaults
     * idle, 0 and false are set in method_5693.
     */
    public static final class_2940<Integer> ATTACK_STATE = class_2945.method_12791(BaseBeastRpgMob.class, class_2943.field_13327);
    public static final class_2940<Integer> ATTACK_TICKS = class_2945.method_12791(BaseBeastRpgMob.class, class_2943.field_13327);
    public static final class_2940<Boolean> ENRAGED = class_2945.method_12791(BaseBeastRpgMob.class, class_2943.field_13323);

    public static final int STATE_IDLE = 0;
    public static final int STATE_ATTACK = 1;
    public static final int STATE_SPECIAL = 2;
    public static final int STATE_DEATH = 3;

    public BaseBeastRpgMob(class_1299<? extends class_1588> entityType, class_1937 world) {
        super((class_1299) entityType, world);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(ATTACK_STATE, STATE_IDLE);
        this.field_6011.method_12784(ATTACK_TICKS, 0);
        this.field_6011.method_12784(ENRAGED, false);
    }

    // Sync helpers
    public int getAttackState() { return this.field_6011.method_12789(ATTACK_STATE); }
    public void setAttackState(int s) { this.field_6011.method_12778(ATTACK_STATE, s); }
    public int getAttackTicks() { return this.field_6011.method_12789(ATTACK_TICKS); }
    public void setAttackTicks(int t) { this.field_6011.method_12778(ATTACK_TICKS, t); }
    public boolean isEnraged() { return this.field_6011.method_12789(ENRAGED); }
    public void setEnraged(boolean v) { this.field_6011.method_12778(ENRAGED, v); }

    @Override
    public boolean method_6121(class_1297 target) {
        // Only a true result from super sets STATE_ATTACK and a 15-tick countdown; a miss changes
        // nothing.
        boolean success = super.method_6121(target);
        if (success) {
            setAttackState(STATE_ATTACK);
            setAttackTicks(15);
        }
        return success;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Counts only where method_8608() is false. From 15, each call stores one less; the call
        // storing 0 also writes STATE_IDLE, and a count of 0 is left alone.
        if (!this.method_37908().method_8608()) {
            int ticks = getAttackTicks();
            if (ticks > 0) {
                setAttackTicks(ticks - 1);
                if (ticks - 1 == 0) {
                    setAttackState(STATE_IDLE);
                }
            }
        }
    }

    public abstract MobAffinity getMobAffinity();

    public String getEntityModelName() {
        // Yields method_12832() of the id class_7923.field_41177.method_10221 gives for
        // method_5864(); every clip name is "animation." plus this string plus a suffix.
        return class_7923.field_41177.method_10221(this.method_5864()).method_12832();
    }

    // -------------------------------------------------------------------------
    // GeckoLib — suffixes: .idle, .walk, .death, .melee_attack, .special_slam
    // -------------------------------------------------------------------------

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Stops once the death condition holds, leaving the "death" controller to play. Otherwise
        // it loops ".walk" when moving and ".idle" when not, with no water check.
        controllers.add(new AnimationController(this, "locomotion", 5, state -> {
            if (method_29504() || method_6032() <= 0) return PlayState.STOP;
            String prefix = "animation." + getEntityModelName();

            // Movement is true if any one of GeckoLib's flag, field_42108.method_48566() above
            // 0.015f or method_18798().method_37268() above 4.0E-4 holds.
            boolean moving = state.isMoving()
                    || this.field_42108.method_48566() > 0.015f
                    || this.method_18798().method_37268() > 4.0E-4;

            return state.setAndContinue(
                    moving ? RawAnimation.begin().thenLoop(prefix + ".walk")
                            : RawAnimation.begin().thenLoop(prefix + ".idle")
            );
        }));

        // Plays ".melee_attack" or ".special_slam" once per state. Any other state resets the
        // controller and stops, so a later attack starts its clip fresh.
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

        // No transition ticks; thenPlayAndHold freezes on the final frame of ".death" instead of
        // looping.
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
