/*
 * Defines a GeckoLib-animated mob on class_1588 that swaps in its own move control and class_1407
 * navigation, takes its attribute values from a static builder, and fills two goal selectors, one
 * slot holding the nested wander goal. A landed hit adds two class_1293 effects and, on the server
 * only, a particle burst. The fall override returns false without reaching super. Drops add two
 * randomly sized stacks after the base loot. The animation controller picks exactly one clip per
 * evaluation in a fixed order: death, special attack, attack, then walk or idle.
 */
package net.dalsavik.realm.entity;

import java.util.EnumSet;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1331;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1407;
import net.minecraft.class_1408;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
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

// Flying hostile mob whose hits poison and slow the target
public class AbyssalSkimmerEntity extends class_1588 implements GeoEntity {
    /**
     * One cache per entity, created from this and returned unchanged by
     * getAnimatableInstanceCache, so GeckoLib keeps controller state across frames.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public AbyssalSkimmerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Replaces the base move control right after the super call; SkimmerWanderGoal later
        // steers this same control through method_5962.
        this.field_6207 = new class_1331(this, 10, true);
        // field_6194 is set per class: 22 here, 28 for the stalker and 45 for the warden.
        this.field_6194 = 22;
    }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        // Both boolean setters are switched on before the navigation is handed back to the base
        // class.
        class_1407 nav = new class_1407(this, world);
        nav.method_6354(true);
        nav.method_6331(true);
        return nav;
    }

    /**
     * Overrides six values on top of the shared class_1588 builder; each method_26868 call fixes
     * one attribute to a constant.
     */
    public static class_5132.class_5133 createAbyssalSkimmerAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 54.0D)
                .method_26868(class_5134.field_23724, 6.0D)
                .method_26868(class_5134.field_23721, 11.0D)
                .method_26868(class_5134.field_23720, 0.38D)
                .method_26868(class_5134.field_23719, 0.28D)
                .method_26868(class_5134.field_23717, 28.0D);
    }

    @Override
    protected void method_5959() {
        // Lower slot numbers take precedence when goals compete for the same controls, so
        // SkimmerWanderGoal in slot 3 runs only when slots 1 and 2 leave its flag free.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.3D, false));
        this.field_6201.method_6277(3, new SkimmerWanderGoal(this));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        // The second selector, field_6185, checks class_1399 in slot 1 before the class_1400
        // search for class_1657 in slot 2.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        // Returns false without calling super, so the base fall handling never runs, whatever the
        // distance or multiplier.
        return false;
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The extras run only when super reports a landed hit on a class_1309; any other
        // class_1297 target just gets the base result.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            living.method_37222(new class_1293(class_1294.field_5899, 100, 1), this);
            living.method_37222(new class_1293(class_1294.field_5909, 60, 1), this);
            // The class_3218 check confines the burst to the server instance: 15 particles at
            // method_23323(0.5D) of the target, spread 0.3 on each axis, speed 0.05.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_28479, target.method_23317(), target.method_23323(0.5D), target.method_23321(), 15, 0.3D, 0.3D, 0.3D, 0.05D);
            }
        }
        return attacked;
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        super.method_16077(damageSource, causedByPlayer);
        // Base loot comes first, then two stacks whose counts are 1 plus a random draw, with bound
        // 3 for the first and bound 2 for the second.
        this.method_5775(new class_1799(class_1802.field_8662, 1 + this.field_5974.method_43048(3)));
        this.method_5775(new class_1799(class_1802.field_28410, 1 + this.field_5974.method_43048(2)));
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14813;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15149;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14974;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The lambda returns on the first match, so the order is the rule: death beats the special
        // attack, which beats the attack swing, which beats locomotion; 5 is the transition
        // length.
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                // Any of three checks selects death: method_29504, health at or below 0, or a
                // positive field_6213. thenPlayAndHold keeps the final pose instead of looping.
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }

            // The special-attack clip depends on outside state looked up by method_5628, not on
            // any field of this class.
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }

            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }

            // Counts as moving if any one of three checks passes: GeckoLib's own flag, field_42108
            // above 0.015, or method_37268 of the velocity above 0.0004.
            boolean moving = state.isMoving() || this.field_42108.method_48566() > 0.015F || this.method_18798().method_37268() > 0.0004D;
            // Airborne skimmers keep the walk loop even when hovering still
            return state.setAndContinue(moving || !this.method_24828()
                    ? RawAnimation.begin().thenLoop("walk")
                    : RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Claims only the field_18405 flag, so it cannot run at the same time as another goal holding
     * that flag.
     */
    static class SkimmerWanderGoal extends class_1352 {
        private final AbyssalSkimmerEntity skimmer;

        public SkimmerWanderGoal(AbyssalSkimmerEntity skimmer) {
            this.skimmer = skimmer;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            // Starts only while method_6241 on the move control is false and a method_43048(25)
            // roll comes up 0, so most checks pass without choosing a new point.
            return !this.skimmer.method_5962().method_6241() && this.skimmer.method_6051().method_43048(25) == 0;
        }

        @Override
        public void method_6269() {
            // Each axis adds (roll − 0.5) times a span, 14 on X and Z and 5 on Y; a roll of 0.75
            // on X, for example, moves the target +3.5.
            double targetX = this.skimmer.method_23317() + (this.skimmer.method_6051().method_43058() - 0.5D) * 14.0D;
            double targetY = this.skimmer.method_23318() + (this.skimmer.method_6051().method_43058() - 0.5D) * 5.0D;
            double targetZ = this.skimmer.method_23321() + (this.skimmer.method_6051().method_43058() - 0.5D) * 14.0D;
            // The Y floor of 3.0 is absolute rather than relative, so a target rolled below 3 is
            // raised to 3; the speed passed is 1.0.
            this.skimmer.method_5962().method_6239(targetX, Math.max(targetY, 3.0D), targetZ, 1.0D);
        }
    }
}
