/*
 * Abstract base for water-dwelling mobs that keeps an attack state, an attack countdown and an
 * enraged flag in field_6011 and turns them into GeckoLib animations. A successful method_6121
 * sets STATE_ATTACK with a 15-tick countdown. method_5773 counts it back to idle, and the "combat"
 * controller plays the melee clip while the state holds. In water, method_6091 takes its own
 * movement branch, and the "locomotion" controller picks swim or walk loops from the same water
 * checks. Every animation name is built from getEntityModelName().
 */
package net.dalsavik.cosmicrpg.mob.base;

import net.dalsavik.cosmicrpg.mob.MobAffinity;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1310;
import net.minecraft.class_1313;
import net.minecraft.class_1408;
import net.minecraft.class_1412;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_4538;
import net.minecraft.class_5757;
import net.minecraft.class_7;
import net.minecraft.class_7923;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Base class for aquatic RPG mobs.
 *
 * GeckoLib animation suffixes:
 *   .idle, .walk, .swimming, .death, .melee_attack, .special_slam
 */
public abstract class BaseAquaticRpgMob extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Keys registered against this class. ATTACK_STATE holds a STATE_ constant, ATTACK_TICKS the
     * remaining countdown and ENRAGED a flag, with defaults (idle, 0, false) set in method_5693.
     */
    public static final class_2940<Integer> ATTACK_STATE = class_2945.method_12791(BaseAquaticRpgMob.class, class_2943.field_13327);
    public static final class_2940<Integer> ATTACK_TICKS = class_2945.method_12791(BaseAquaticRpgMob.class, class_2943.field_13327);
    public static final class_2940<Boolean> ENRAGED = class_2945.method_12791(BaseAquaticRpgMob.class, class_2943.field_13323);

    public static final int STATE_IDLE = 0;
    public static final int STATE_ATTACK = 1;
    public static final int STATE_SPECIAL = 2;
    public static final int STATE_DEATH = 3;

    /**
     * Movement is set up in a fixed order: method_5941, then a class_5757 into field_6207, then
     * field_6189 from the overridden method_5965, so that field holds the class_1412 made below.
     */
    public BaseAquaticRpgMob(class_1299<? extends class_1588> entityType, class_1937 world) {
        super((class_1299) entityType, world);
        this.method_5941(class_7.field_18, 0.0f);
        this.field_6207 = new class_5757(this, 85, 10, 0.1f, 0.1f, false);
        this.field_6189 = method_5965(world);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(ATTACK_STATE, STATE_IDLE);
        this.field_6011.method_12784(ATTACK_TICKS, 0);
        this.field_6011.method_12784(ENRAGED, false);
    }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        return new class_1412(this, world);
    }

    @Override
    public boolean method_6094() {
        return true;
    }

    @Override
    public boolean method_5675() {
        return false;
    }

    @Override
    public boolean method_5957(class_4538 world) {
        return world.method_8606(this);
    }

    @Override
    public float method_6144(class_2338 pos, class_4538 world) {
        // Returns 0.0f for every position, so no spot ranks above another.
        return 0.0f;
    }

    @Override
    public class_1310 method_6046() {
        return class_1310.field_6292;
    }

    @Override
    public void method_6091(class_243 movementInput) {
        // The custom branch runs only when method_6034() and method_5799() are both true;
        // otherwise super handles the input.
        if (this.method_6034() && this.method_5799()) {
            this.method_5724(this.method_6029(), movementInput);
            this.method_5784(class_1313.field_6308, this.method_18798());
            this.method_29242(false);
            // Each pass puts method_18798() through method_1021(0.9) and writes it back, after
            // method_5784 has already moved by the old vector.
            this.method_18799(this.method_18798().method_1021(0.9));
            // The extra (0.0, -0.005, 0.0) applies only while method_5968() is null, so a vertical
            // 0.0 becomes -0.005 on such a pass.
            if (this.method_5968() == null) {
                this.method_18799(this.method_18798().method_1031(0.0, -0.005, 0.0));
            }
        } else {
            super.method_6091(movementInput);
        }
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
        // State changes only when super returns true; a failed hit leaves state and countdown
        // untouched.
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
        // Runs only where method_8608() is false. Trace: 15 is set on a hit, and each call stores
        // ticks-1. The call that stores 0 also writes STATE_IDLE. At 0 nothing happens, so the
        // count never goes negative.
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
        // Returns method_12832() of the id from class_7923.field_41177.method_10221; a result
        // "eel" yields names like "animation.eel.swimming".
        return class_7923.field_41177.method_10221(this.method_5864()).method_12832();
    }

    // -------------------------------------------------------------------------
    // GeckoLib — suffixes: .idle, .walk, .swimming, .death, .melee_attack, .special_slam
    // -------------------------------------------------------------------------

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Locomotion: walking on land vs swimming in water
        controllers.add(new AnimationController(this, "locomotion", 5, state -> {
            // Stops under the same condition that starts the held "death" clip, so the two never
            // play together.
            if (method_29504() || method_6032() <= 0) return PlayState.STOP;
            String prefix = "animation." + getEntityModelName();

            // Any one check suffices: GeckoLib movement, field_42108.method_48566() above 0.015f,
            // or method_18798().method_37268() above 4.0E-4.
            boolean moving = state.isMoving()
                    || this.field_42108.method_48566() > 0.015f
                    || this.method_18798().method_37268() > 4.0E-4;

            // Out of water — use land walk animation
            if (!method_5799() && !this.method_5869()) {
                return state.setAndContinue(
                        moving ? RawAnimation.begin().thenLoop(prefix + ".walk")
                                : RawAnimation.begin().thenLoop(prefix + ".idle")
                );
            }

            // In water — use swimming or idle
            return state.setAndContinue(
                    moving ? RawAnimation.begin().thenLoop(prefix + ".swimming")
                            : RawAnimation.begin().thenLoop(prefix + ".idle")
            );
        }));

        // thenPlay runs a clip once. For any other state the controller is reset before stopping,
        // so the next attack restarts from its first frame.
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
