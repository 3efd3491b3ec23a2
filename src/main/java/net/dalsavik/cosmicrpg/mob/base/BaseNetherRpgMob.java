/*
 * Abstract base for GeckoLib-animated mobs that store an attack state, an attack tick countdown
 * and an enraged flag in keys registered for this class. Three controllers read those keys and the
 * entity's motion to play walk, idle, combat or death clips. The attack state and ticks are
 * changed only through the setters, since no method here writes them after method_5693.
 * method_5753 is overridden to return true.
 */
package net.dalsavik.cosmicrpg.mob.base;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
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

public abstract class BaseNetherRpgMob extends class_1588 implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Keys registered against BaseNetherRpgMob and seeded in method_5693; the sibling bases' keys
     * with the same names are separate objects.
     */
    public static final class_2940<Integer> ATTACK_STATE = class_2945.method_12791(BaseNetherRpgMob.class, class_2943.field_13327);
    public static final class_2940<Integer> ATTACK_TICKS = class_2945.method_12791(BaseNetherRpgMob.class, class_2943.field_13327);
    public static final class_2940<Boolean> ENRAGED = class_2945.method_12791(BaseNetherRpgMob.class, class_2943.field_13323);

    public static final int STATE_IDLE = 0;
    public static final int STATE_ATTACK = 1;
    public static final int STATE_SPECIAL = 2;
    public static final int STATE_DEATH = 3;

    public BaseNetherRpgMob(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(ATTACK_STATE, 0);
        this.field_6011.method_12784(ATTACK_TICKS, 0);
        this.field_6011.method_12784(ENRAGED, false);
    }

    /**
     * Returns true without consulting super, whatever the parent would have answered.
     */
    @Override
    public boolean method_5753() {
        return true;
    }

    /**
     * Plain reads and writes through field_6011; the animation controllers see a setAttackState
     * change on their next pass.
     */
    public int getAttackState() { return this.field_6011.method_12789(ATTACK_STATE); }
    public void setAttackState(int state) { this.field_6011.method_12778(ATTACK_STATE, state); }
    public int getAttackTicks() { return this.field_6011.method_12789(ATTACK_TICKS); }
    public void setAttackTicks(int ticks) { this.field_6011.method_12778(ATTACK_TICKS, ticks); }
    public boolean isEnraged() { return this.field_6011.method_12789(ENRAGED); }
    public void setEnraged(boolean enraged) { this.field_6011.method_12778(ENRAGED, enraged); }

    /**
     * Animation names are "animation." + this string + a suffix, so a result of "imp" makes
     * "animation.imp.walk".
     */
    public String getEntityModelName() {
        return class_7923.field_41177.method_10221(this.method_5864()).method_12832();
    }

    public abstract MobAffinity getMobAffinity();

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

        controllers.add(new AnimationController<>(this, "locomotion", 5, state -> {
            if (method_29504() || method_6032() <= 0.0f) {
                return PlayState.STOP;
            }

            String base = "animation." + getEntityModelName();

            // Walk wins if any test passes. Example: limbSpeed 0.015 is not above 0.015, so with
            // speed 0.0004 (also not above) and no movement reported the idle loop plays.
            float limbSpeed = this.field_42108.method_48566();
            double speed = this.method_18798().method_37268();

            if (state.isMoving() || limbSpeed > 0.015f || speed > 0.0004) {
                return state.setAndContinue(RawAnimation.begin().thenLoop(base + ".walk"));
            }

            return state.setAndContinue(RawAnimation.begin().thenLoop(base + ".idle"));
        }));

        // STATE_ATTACK and STATE_SPECIAL play one-shot clips; every other value resets and stops
        // the controller so the next attack plays again from the start.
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

        // Zero-tick death clip held on its final frame while method_29504() is true or
        // method_6032() is at or below 0.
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
