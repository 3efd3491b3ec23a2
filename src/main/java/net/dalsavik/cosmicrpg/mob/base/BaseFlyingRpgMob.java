/*
 * Abstract base for GeckoLib-animated mobs that keeps an attack state, an attack tick countdown
 * and an enraged flag in three keys registered with class_2945.method_12791. A successful
 * method_6121 sets the state to STATE_ATTACK with 15 ticks, and method_5773 counts the ticks down
 * and returns the state to STATE_IDLE. The combat controller reads that state on every animation
 * pass to choose a clip. The constructor replaces field_6207 and field_6189, and method_5747,
 * method_5623 and method_6101 are overridden with fixed results or empty bodies.
 */
package net.dalsavik.cosmicrpg.mob.base;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1331;
import net.minecraft.class_1407;
import net.minecraft.class_1408;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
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

public abstract class BaseFlyingRpgMob extends class_1588 implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Each key is registered against this class and gets its starting value in method_5693;
     * ATTACK_STATE holds one of the STATE_ constants below.
     */
    public static final class_2940<Integer> ATTACK_STATE = class_2945.method_12791(BaseFlyingRpgMob.class, class_2943.field_13327);
    public static final class_2940<Integer> ATTACK_TICKS = class_2945.method_12791(BaseFlyingRpgMob.class, class_2943.field_13327);
    public static final class_2940<Boolean> ENRAGED = class_2945.method_12791(BaseFlyingRpgMob.class, class_2943.field_13323);

    public static final int STATE_IDLE = 0;
    public static final int STATE_ATTACK = 1;
    public static final int STATE_SPECIAL = 2;
    public static final int STATE_DEATH = 3;

    public BaseFlyingRpgMob(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // These run after super, so they replace whatever the parent constructor stored in
        // field_6207 and field_6189.
        this.field_6207  = new class_1331(this, 20, true);
        this.field_6189 = method_5965(world);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(ATTACK_STATE, 0);
        this.field_6011.method_12784(ATTACK_TICKS, 0);
        this.field_6011.method_12784(ENRAGED, false);
    }

    /**
     * Called from the constructor, so a subclass override runs before that subclass's own field
     * initializers and must not rely on them.
     */
    protected class_1408 method_5965(class_1937 world) {
        class_1407 nav = new class_1407(this, world);
        nav.method_6332(false);
        nav.method_6354(true);
        nav.method_6331(true);
        return nav;
    }

    /**
     * Returns false without calling super, so the parent's handling of this input never runs.
     */
    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    @Override
    protected void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition) {}

    @Override
    public boolean method_6101() {
        return false;
    }

    public int getAttackState() {
        return this.field_6011.method_12789(ATTACK_STATE);
    }

    public void setAttackState(int state) {
        this.field_6011.method_12778(ATTACK_STATE, state);
    }

    public int getAttackTicks() {
        return this.field_6011.method_12789(ATTACK_TICKS);
    }

    public void setAttackTicks(int ticks) {
        this.field_6011.method_12778(ATTACK_TICKS, ticks);
    }

    public boolean isEnraged() {
        return this.field_6011.method_12789(ENRAGED);
    }

    public void setEnraged(boolean enraged) {
        this.field_6011.method_12778(ENRAGED, enraged);
    }

    /**
     * Only a true result from super starts the attack animation; a failed call leaves the state
     * and ticks as they were.
     */
    @Override
    public boolean method_6121(class_1297 target) {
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

        // Counts down only where method_8608() is false. Trace: from 15, the fifteenth tick writes
        // 0 and resets to STATE_IDLE; with ticks already 0, nothing is written and the state stays
        // as last set.
        if (!this.method_37908().method_8608()) {
            int ticks = getAttackTicks();
            if (ticks > 0) {
                setAttackTicks(ticks - 1);
                if (ticks - 1 == 0) setAttackState(STATE_IDLE);
            }
        }
    }

    /**
     * Every animation name is "animation." + this string + a suffix, so a result of "wisp" gives
     * "animation.wisp.flying".
     */
    public String getEntityModelName() {
        return class_7923.field_41177.method_10221(this.method_5864()).method_12832();
    }

    public abstract MobAffinity getMobAffinity();

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

        // A 5-tick blend; it stops under the same test that starts the death controller, so the
        // two never play together.
        controllers.add(new AnimationController<>(this, "locomotion", 5, state -> {
            if (method_29504() || method_6032() <= 0.0f) {
                return PlayState.STOP;
            }

            String base = "animation." + getEntityModelName();

            // Example: a method_37268() value of 0.001 with method_24828() true and no movement
            // reported falls through to the idle loop.
            if (state.isMoving() || !this.method_24828() || this.method_18798().method_37268() > 0.002) {

                return state.setAndContinue(RawAnimation.begin().thenLoop(base + ".flying"));
            }

            return state.setAndContinue(RawAnimation.begin().thenLoop(base + ".idle"));
        }));

        // Clips are one-shot thenPlay; on any other state forceAnimationReset clears the
        // controller so the next STATE_ATTACK replays melee_attack from its first frame.
        controllers.add(new AnimationController<>(this, "combat", 2, state -> {
            int currentAttack = getAttackState();
            String base = "animation." + getEntityModelName();

            if (currentAttack == STATE_ATTACK) {
                return state.setAndContinue(RawAnimation.begin().thenPlay(base + ".melee_attack"));
            } else if (currentAttack == STATE_SPECIAL) {
                return state.setAndContinue(RawAnimation.begin().thenPlay(base + ".special_slam"));
            }

            state.getController().forceAnimationReset();
            return PlayState.STOP;
        }));

        // Zero-tick transition starts death at once, and thenPlayAndHold keeps its final frame
        // instead of looping.
        controllers.add(new AnimationController<>(this, "death", 0, state -> {
            if (method_29504() || method_6032() <= 0.0f) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation." + getEntityModelName() + ".death"));
            }
            return PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
