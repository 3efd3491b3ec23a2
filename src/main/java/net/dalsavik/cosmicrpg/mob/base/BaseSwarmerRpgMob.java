/*
 * Base for GeckoLib-animated mobs on class_1588 that keeps three synced values in field_6011: an
 * attack state, an attack countdown and an enraged flag. Game logic and the animation controllers
 * both read and write these same values. A successful method_6121 sets STATE_ATTACK with 15 ticks,
 * and method_5773 counts those ticks down and puts the state back to STATE_IDLE at zero.
 * registerControllers picks its clips each frame from the state and from the entity's registry
 * path. Subclasses supply getMobAffinity.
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

public abstract class BaseSwarmerRpgMob extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * The keys are created against BaseSwarmerRpgMob.class, so every subclass shares them. The
     * getters and setters below rely on method_5693 having given each key a starting value.
     */
    public static final class_2940<Integer> ATTACK_STATE = class_2945.method_12791(BaseSwarmerRpgMob.class, class_2943.field_13327);
    public static final class_2940<Integer> ATTACK_TICKS = class_2945.method_12791(BaseSwarmerRpgMob.class, class_2943.field_13327);
    public static final class_2940<Boolean> ENRAGED = class_2945.method_12791(BaseSwarmerRpgMob.class, class_2943.field_13323);

    /**
     * These are the values stored in ATTACK_STATE. The combat controller only plays clips for
     * STATE_ATTACK and STATE_SPECIAL, and any other value stops it.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_ATTACK = 1;
    public static final int STATE_SPECIAL = 2;
    public static final int STATE_DEATH = 3;

    public BaseSwarmerRpgMob(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693() {
        // super runs first so inherited keys are set up before these three. Their defaults are
        // idle, zero ticks and not enraged.
        super.method_5693();
        this.field_6011.method_12784(ATTACK_STATE, STATE_IDLE);
        this.field_6011.method_12784(ATTACK_TICKS, 0);
        this.field_6011.method_12784(ENRAGED, false);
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

    @Override
    public boolean method_6121(class_1297 target) {
        // The state only changes when super reports a hit, so a miss leaves the mob as it was.
        // With 15 ticks, the method_5773 countdown reaches zero on its fifteenth call. A hit
        // during a running countdown restarts it at 15.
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
        // The countdown runs only while the world's method_8608 is false.
        if (!this.method_37908().method_8608()) {
            int ticks = getAttackTicks();
            if (ticks > 0) {
                setAttackTicks(ticks - 1);
                // The new value is tested, so the state drops to idle on the same tick the counter
                // reaches zero. A counter already at zero is left alone.
                if (ticks - 1 == 0) setAttackState(STATE_IDLE);
            }
        }
    }

    public String getEntityModelName() {
        // Returns the path of the type's registry id, without its namespace. For a path
        // arcane_swarmer, the walk clip is animation.arcane_swarmer.walk.
        return class_7923.field_41177.method_10221(this.method_5864()).method_12832();
    }

    public abstract MobAffinity getMobAffinity();

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // This controller blends over 5 ticks and stops once the mob is dead or at zero health,
        // leaving the screen to the death clip. The walk loop plays if any of three checks passes:
        // isMoving, field_42108.method_48566 above 0.015, or method_18798().method_37268 above
        // 0.0004.
        controllers.add(new AnimationController<>(this, "locomotion", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0f) return PlayState.STOP;
            String prefix = "animation." + getEntityModelName();
            if (state.isMoving() || this.field_42108.method_48566() > 0.015f || this.method_18798().method_37268() > 0.0004) {
                return state.setAndContinue(RawAnimation.begin().thenLoop(prefix + ".walk"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop(prefix + ".idle"));
        }));

        // On any other state the controller is reset before stopping, so the next attack plays its
        // one-shot clip from the start.
        controllers.add(new AnimationController<>(this, "combat", 2, state -> {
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

        // A transition of 0 starts the clip at once, and thenPlayAndHold keeps its last pose.
        controllers.add(new AnimationController<>(this, "death", 0, state -> {
            if (this.method_29504() || this.method_6032() <= 0f) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation." + getEntityModelName() + ".death"));
            }
            return PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
