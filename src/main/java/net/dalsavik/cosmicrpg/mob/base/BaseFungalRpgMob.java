/*
 * Abstract base for GeckoLib-animated mobs that keeps an attack state, an attack tick countdown
 * and an enraged flag in keys registered for this class. Three controllers read these keys and the
 * entity's motion to pick walk, idle, combat and death clips. Nothing in this class writes
 * ATTACK_STATE or ATTACK_TICKS after their defaults, so subclasses drive both through the setters.
 * method_6049 turns away one effect type and passes every other to super.
 */
package net.dalsavik.cosmicrpg.mob.base;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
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

public abstract class BaseFungalRpgMob extends class_1588 implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Registered against BaseFungalRpgMob, so these keys are separate from the same-named keys in
     * the sibling base classes; method_5693 gives each its default.
     */
    public static final class_2940<Integer> ATTACK_STATE = class_2945.method_12791(BaseFungalRpgMob.class, class_2943.field_13327);
    public static final class_2940<Integer> ATTACK_TICKS = class_2945.method_12791(BaseFungalRpgMob.class, class_2943.field_13327);
    public static final class_2940<Boolean> ENRAGED = class_2945.method_12791(BaseFungalRpgMob.class, class_2943.field_13323);

    public static final int STATE_IDLE = 0;
    public static final int STATE_ATTACK = 1;
    public static final int STATE_SPECIAL = 2;
    public static final int STATE_DEATH = 3;

    public BaseFungalRpgMob(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(ATTACK_STATE, 0);
        this.field_6011.method_12784(ATTACK_TICKS, 0);
        this.field_6011.method_12784(ENRAGED, false);
    }

    @Override
    public boolean method_6049(class_1293 effect) {
        if (effect.method_5579() == class_1294.field_5899) {
            return false;
        }
        return super.method_6049(effect);
    }

    /**
     * Thin wrappers over field_6011; the combat controller picks up a setAttackState value on its
     * next animation pass.
     */
    public int getAttackState() { return this.field_6011.method_12789(ATTACK_STATE); }
    public void setAttackState(int state) { this.field_6011.method_12778(ATTACK_STATE, state); }
    public int getAttackTicks() { return this.field_6011.method_12789(ATTACK_TICKS); }
    public void setAttackTicks(int ticks) { this.field_6011.method_12778(ATTACK_TICKS, ticks); }
    public boolean isEnraged() { return this.field_6011.method_12789(ENRAGED); }
    public void setEnraged(boolean enraged) { this.field_6011.method_12778(ENRAGED, enraged); }

    /**
     * Animation names are "animation." + this string + a suffix, such as ".walk" or ".death".
     */
    public String getEntityModelName() {
        return class_7923.field_41177.method_10221(this.method_5864()).method_12832();
    }

    public abstract MobAffinity getMobAffinity();

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

        // A 5-tick blend that stops once method_29504() is true or method_6032() is at or below 0,
        // leaving the death controller to play alone.
        controllers.add(new AnimationController<>(this, "locomotion", 5, state -> {
            if (method_29504() || method_6032() <= 0.0f) {
                return PlayState.STOP;
            }

            String base = "animation." + getEntityModelName();

            float limbSpeed = this.field_42108.method_48566();
            double speed = this.method_18798().method_37268();

            // Any of the three tests is enough for walk. Example: limbSpeed 0.01 and speed 0.0005
            // still walk because 0.0005 > 0.0004; 0.01 and 0.0003 with no movement reported give
            // idle.
            if (state.isMoving() || limbSpeed > 0.015f || speed > 0.0004) {
                return state.setAndContinue(RawAnimation.begin().thenLoop(base + ".walk"));
            }

            return state.setAndContinue(RawAnimation.begin().thenLoop(base + ".idle"));
        }));

        // One-shot clips chosen by getAttackState(); for any other value the controller is reset
        // and stopped, so the next attack replays from its start.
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

        // Zero-tick transition with thenPlayAndHold, so the death clip starts at once and freezes
        // on its last frame.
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
