/*
 * Abstract base for GeckoLib-animated mobs whose attack state, attack tick countdown and enraged
 * flag live in keys registered for this class and set to defaults in method_5693. Three
 * controllers turn those values and the entity's motion into walk, idle, combat and death clips.
 * The class itself never changes the attack state or ticks after setup; subclasses do that through
 * the setters. method_32316 is given a fixed false.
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

public abstract class BaseGlacialRpgMob extends class_1588 implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Registered against BaseGlacialRpgMob, so these keys belong to this class alone and are
     * distinct from the sibling bases' keys of the same name.
     */
    public static final class_2940<Integer> ATTACK_STATE = class_2945.method_12791(BaseGlacialRpgMob.class, class_2943.field_13327);
    public static final class_2940<Integer> ATTACK_TICKS = class_2945.method_12791(BaseGlacialRpgMob.class, class_2943.field_13327);
    public static final class_2940<Boolean> ENRAGED = class_2945.method_12791(BaseGlacialRpgMob.class, class_2943.field_13323);

    public static final int STATE_IDLE = 0;
    public static final int STATE_ATTACK = 1;
    public static final int STATE_SPECIAL = 2;
    public static final int STATE_DEATH = 3;

    public BaseGlacialRpgMob(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // STATE_IDLE is 0, so this default matches the literal 0 used by the other base classes.
        this.field_6011.method_12784(ATTACK_STATE, STATE_IDLE);
        this.field_6011.method_12784(ATTACK_TICKS, 0);
        this.field_6011.method_12784(ENRAGED, false);
    }

    public boolean method_32316() {
        return false;
    }

    /**
     * Each accessor reads or writes field_6011 directly; nothing here checks that a state is one
     * of the STATE_ constants.
     */
    public int getAttackState() { return this.field_6011.method_12789(ATTACK_STATE); }
    public void setAttackState(int state) { this.field_6011.method_12778(ATTACK_STATE, state); }
    public int getAttackTicks() { return this.field_6011.method_12789(ATTACK_TICKS); }
    public void setAttackTicks(int ticks) { this.field_6011.method_12778(ATTACK_TICKS, ticks); }
    public boolean isEnraged() { return this.field_6011.method_12789(ENRAGED); }
    public void setEnraged(boolean enraged) { this.field_6011.method_12778(ENRAGED, enraged); }

    /**
     * Supplies the middle part of every animation name built below.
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
            // Example trace: isMoving() false, limbSpeed 0.02 and speed 0 still chooses walk,
            // because 0.02 > 0.015; all three below their thresholds chooses idle.
            float limbSpeed = this.field_42108.method_48566();
            double speed = this.method_18798().method_37268();

            if (state.isMoving() || limbSpeed > 0.015f || speed > 0.0004) {
                return state.setAndContinue(RawAnimation.begin().thenLoop(base + ".walk"));
            }

            return state.setAndContinue(RawAnimation.begin().thenLoop(base + ".idle"));
        }));

        // Melee and special clips play once; any other state resets the controller so the next
        // attack clip restarts from its first frame rather than staying finished.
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

        // Uses the same test that stops locomotion, with a zero-tick transition and
        // thenPlayAndHold so the death pose is held.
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
