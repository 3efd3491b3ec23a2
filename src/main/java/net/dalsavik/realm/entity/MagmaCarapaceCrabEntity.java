/*
 * Defines a GeckoLib-animated class_1588 mob. Its behaviour comes from overriding inherited hooks:
 * a static attribute builder, goal registration, a tick hook that emits particles, drop and sound
 * hooks, and an animation controller. A synced boolean, ATTACKING, is the shared state:
 * method_5693 registers it, method_6510 reads it and method_19540 writes it. The nested
 * CrabHammerSlamGoal is what drives it here, setting it on each slam and clearing it when the crab
 * falls out of range or the goal stops. The animation handler picks one clip per evaluation,
 * checking death, the MobSpecialAttackTracker lookup, field_6252, movement and then idle, in that
 * order.
 */
package net.dalsavik.realm.entity;

import java.util.EnumSet;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MagmaCarapaceCrabEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Keyed to this class through class_2945.method_12791 with the class_2943.field_13323 type. It
     * gets its default of false in method_5693, and both accessors below rely on that
     * registration.
     */
    public static final class_2940<Boolean> ATTACKING =
            class_2945.method_12791(MagmaCarapaceCrabEntity.class, class_2943.field_13323);

    public MagmaCarapaceCrabEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 30;
    }

    /**
     * Starts from class_1588.method_26918 and overrides seven entries with chained method_26868
     * calls. Each call returns the same builder, so the caller receives the builder with all seven
     * values set.
     */
    public static class_5132.class_5133 createCrabAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 65.0)
                .method_26868(class_5134.field_23724, 14.0)
                .method_26868(class_5134.field_23725, 6.0)
                .method_26868(class_5134.field_23721, 18.0)
                .method_26868(class_5134.field_23718, 0.8)
                .method_26868(class_5134.field_23719, 0.22)
                .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // ATTACKING starts false, so a fresh crab reads as not attacking until CrabHammerSlamGoal
        // sets it.
        this.field_6011.method_12784(ATTACKING, false);
    }

    @Override
    protected void method_5959() {
        // field_6201 receives four entries at priorities 1, 3, 5 and 6, and field_6185 receives
        // two at 1 and 2. The custom slam goal sits at priority 1 and is the only entry registered
        // here that writes ATTACKING.
        this.field_6201.method_6277(1, new CrabHammerSlamGoal(this));
        this.field_6201.method_6277(3, new class_1394(this, 0.8));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 12.0f));
        this.field_6201.method_6277(6, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6510() {
        // Reads through field_6011, so the result is whatever was last passed to method_19540,
        // mostly by CrabHammerSlamGoal.
        return this.field_6011.method_12789(ATTACKING);
    }

    @Override
    public void method_19540(boolean attacking) {
        this.field_6011.method_12778(ATTACKING, attacking);
    }

    @Override
    public boolean method_5809() {
        return false;
    }

    @Override
    public void method_5958() {
        super.method_5958();
        // Runs only while method_5805 is true, only when method_8608 reports false, and only on
        // calls where field_6012 % 12 is 0. If field_6012 advances by one per call, that gives one
        // burst every 12 calls. The class_3218 cast below depends on the method_8608 check passing
        // first.
        if (this.method_5805() && !this.method_37908().method_8608() && this.field_6012 % 12 == 0) {
            class_3218 sw = (class_3218) this.method_37908();
            // Each pass spawns one particle of each of two kinds, at 1.1 and 0.8 above the
            // method_23318 value. Their spread is 0.2 horizontally and 0.2 or 0.1 vertically.
            sw.method_14199(class_2398.field_17430, this.method_23317(), this.method_23318() + 1.1, this.method_23321(), 1, 0.2, 0.2, 0.2, 0.01);
            sw.method_14199(class_2398.field_11240, this.method_23317(), this.method_23318() + 0.8, this.method_23321(), 1, 0.2, 0.1, 0.2, 0.01);
        }
    }

    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        super.method_16077(source, causedByPlayer);
        // Stack sizes are offsets plus a random draw: 1 plus method_43048(2), then 2 plus
        // method_43048(4). A third stack of one field_8281 is added only when method_43057 returns
        // below 0.2f.
        this.method_5775(new class_1799(class_1802.field_8135, 1 + this.field_5974.method_43048(2)));
        this.method_5775(new class_1799(class_1802.field_22000, 2 + this.field_5974.method_43048(4)));
        if (this.field_5974.method_43057() < 0.2f) {
            this.method_5775(new class_1799(class_1802.field_8281, 1));
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Uses a transition length of 3. Branches are tested top to bottom and the first match
        // wins. So a dying crab never shows an attack clip, and a special attack reported for this
        // method_5628 id overrides field_6252.
        controllers.add(new AnimationController<>(this, "movement", 3, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0f) {
                // thenPlayAndHold keeps the final frame of the death clip rather than looping or
                // falling back to idle.
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.magma_carapace_crab.death"));
            }
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.magma_carapace_crab.attack"));
            }
            // Any one of three movement signals selects the walk loop. So walking still shows when
            // GeckoLib's isMoving is false but field_42108 or the method_18798 value exceeds its
            // small threshold.
            if (state.isMoving() || this.field_42108.method_48566() > 0.015f || this.method_18798().method_37268() > 0.0004) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.magma_carapace_crab.walk"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop("animation.magma_carapace_crab.idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The source argument is ignored, so every hurt event plays field_21870.
        return class_3417.field_21870;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_21867;
    }

    /**
     * Walks the crab to its target and slams after a wind-up. attackTicks counts in-range calls to
     * method_6268 and is the goal's only mutable state.
     */
    static class CrabHammerSlamGoal extends class_1352 {
        private final MagmaCarapaceCrabEntity crab;
        private int attackTicks = 0;

        public CrabHammerSlamGoal(MagmaCarapaceCrabEntity crab) {
            this.crab = crab;
            // Declares the two class_4134 flags this goal claims, set once at construction.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            class_1309 target = crab.method_5968();
            // The goal can start only when method_5968 returns a target whose method_5805 is true.
            return target != null && target.method_5805();
        }

        @Override
        public void method_6268() {
            class_1309 target = crab.method_5968();
            // method_5968 is read again on every call because the target can change or clear after
            // the goal started. A null target makes the call do nothing.
            if (target == null) return;

            crab.method_5988().method_6226(target, 20.0f, 20.0f);
            double distSq = crab.method_5858(target);
            // Beyond 7.0 from method_5858, the crab paths toward the target at 1.1 and ATTACKING
            // is cleared. attackTicks is not reset here, so a count built up before the target
            // stepped away resumes when it returns.
            if (distSq > 7.0) {
                crab.method_5942().method_6335(target, 1.1);
                crab.method_19540(false);
            } else {
                // Inside range the path is stopped and the wind-up advances by one per call.
                crab.method_5942().method_6340();
                attackTicks++;
                // Slam once the crab has stood next to its target long enough
                if (attackTicks >= 16) {
                    // Worked example: after 16 in-range calls attackTicks reaches 16. The crab
                    // then sets ATTACKING, swings with field_5808 and hits through method_6121,
                    // and the reset below starts the next 16-call wind-up. ATTACKING stays true
                    // between slams until the target leaves range or the goal stops.
                    crab.method_19540(true);
                    crab.method_6104(class_1268.field_5808);
                    crab.method_6121(target);

                    // Particles appear at the target, not the crab. They are spawned only when
                    // method_8608 is false, which the class_3218 cast depends on.
                    if (!crab.method_37908().method_8608()) {
                        class_3218 sw = (class_3218) crab.method_37908();
                        sw.method_14199(class_2398.field_11239, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 5, 0.4, 0.2, 0.4, 0.1);
                    }
                    attackTicks = 0;
                }
            }
        }

        @Override
        public void method_6270() {
            // Clears ATTACKING when the goal stops so that method_6510 does not stay true.
            // attackTicks keeps its value.
            crab.method_19540(false);
        }
    }
}
