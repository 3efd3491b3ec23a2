/*
 * Defines a flying hostile mob that installs a class_1331 move control in its constructor and a
 * class_1407 navigator in method_5965, then registers its behaviour and targeting entries in
 * method_5959. When the inherited melee attack in method_6121 succeeds, it applies fire to the
 * target and sends a burst of server particles. PhoenixFlightGoal passes random destinations to
 * method_5962 whenever method_6241 reports false, and it never lets the chosen height drop below
 * 64. Ticks where field_9236 is true add trail particles, and death adds two item stacks whose
 * counts scale with the looting argument. A GeckoLib controller picks one animation from death,
 * special-attack, attack and movement state.
 */
package net.dalsavik.realm.entity;

import java.util.EnumSet;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1331;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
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

/**
 * Solar Phoenix — flying hostile fire mob.
 *
 * Behavior:
 *   - Flies using PhoenixFlightGoal, staying at y=64 or above when wandering
 *   - Sets targets on fire when its melee attack hits
 *   - Takes no fall damage
 */
public class SolarPhoenixEntity extends class_1588 implements GeoEntity {

    /**
     * Holds this entity's GeckoLib animation state. It is created once per instance and returned
     * unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public SolarPhoenixEntity(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
        // Replaces the inherited field_6207 with a class_1331 built from this entity, 14 and true.
        // PhoenixFlightGoal steers through method_5962 rather than through the navigator.
        this.field_6207 = new class_1331(this, 14, true);
        this.field_6194 = 30;
    }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        // Returns a class_1407 with both flags switched on in place of the inherited navigator, so
        // it pairs with the move control set in the constructor.
        class_1407 nav = new class_1407(this, world);
        nav.method_6354(true);
        nav.method_6331(true);
        return nav;
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    /**
     * Static, so the attribute builder can be requested before any phoenix exists. It starts from
     * method_26918 and overrides six values.
     */
    public static class_5132.class_5133 createSolarPhoenixAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 85.0D)
                .method_26868(class_5134.field_23724, 8.0D)
                .method_26868(class_5134.field_23721, 13.0D)
                .method_26868(class_5134.field_23720, 0.38D)
                .method_26868(class_5134.field_23719, 0.3D)
                .method_26868(class_5134.field_23717, 36.0D);
    }

    @Override
    protected void method_5959() {
        // PhoenixFlightGoal sits at priority 3, after the class_1366 entry at 2 and before
        // class_1394 at 4. Renumbering changes which of them wins when they compete.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25D, false));
        this.field_6201.method_6277(3, new PhoenixFlightGoal(this));
        this.field_6201.method_6277(4, new class_1394(this, 0.9D));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 14.0F));
        this.field_6201.method_6277(6, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Every extra effect depends on the inherited attack succeeding. On a miss the method
        // returns false with no fire and no particles.
        boolean success = super.method_6121(target);
        if (success) {
            // Applies fire with 8 to whatever class_1297 was hit. No class_1309 check guards it
            // here, unlike the status effects of the other two mobs.
            target.method_5639(8);
            // Particles are sent only from a class_3218 world: 18 of them at method_23323(0.5) of
            // the target, spread 0.4 on each axis at speed 0.08.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11240,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(),
                        18, 0.4, 0.4, 0.4, 0.08);
            }
        }
        return success;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Trail particles appear only when field_9236 is true and the float draw is under 0.3, so
        // on roughly three ticks in ten. They spawn 1.2 above method_23318 with an upward velocity
        // of 0.03.
        if (this.method_37908().field_9236 && this.field_5974.method_43057() < 0.3F) {
            this.method_37908().method_8406(class_2398.field_29642,
                    this.method_23317(), this.method_23318() + 1.2, this.method_23321(),
                    0, 0.03, 0);
        }
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean allowDrops) {
        super.method_6099(source, lootingMultiplier, allowDrops);
        // Both stacks are added after the inherited drops, and looting raises each random bound.
        // With lootingMultiplier 0 the draws use bound 3; with 2 they use bound 5. The draw is
        // added to a base of 3 here and 2 on the next line.
        this.method_5775(new class_1799(class_1802.field_8153, 3 + this.field_5974.method_43048(3 + lootingMultiplier)));
        this.method_5775(new class_1799(class_1802.field_8601, 2 + this.field_5974.method_43048(3 + lootingMultiplier)));
    }

    @Override
    protected class_3414 method_5994() { return class_3417.field_15132; }
    @Override
    protected class_3414 method_6011(class_1282 source) { return class_3417.field_15077; }
    @Override
    protected class_3414 method_6002() { return class_3417.field_15234; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Uses a 5-tick transition, and the lambda re-picks an animation on every evaluation.
        // Branch order is the priority: death beats special attack, which beats the plain attack,
        // which beats idle and flying.
        controllers.add(new AnimationController<>(this, "controller", 5, state -> {
            // Any one of three death signals selects the held death animation, so the last frame
            // stays visible instead of falling back to flight.
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.solar_phoenix.death"));
            } else if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.solar_phoenix.special_attack"));
            } else if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.solar_phoenix.attack"));
            } else if (!state.isMoving() && this.method_24828() && !(this.method_18798().method_37268() > 0.002D)) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.solar_phoenix.idle"));
            } else {
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.solar_phoenix.flying"));
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }

    /**
     * PhoenixFlightGoal — while the move control is idle, occasionally flies to a random
     * nearby point, never below y=64.
     */
    static class PhoenixFlightGoal extends class_1352 {

        private final SolarPhoenixEntity phoenix;

        public PhoenixFlightGoal(SolarPhoenixEntity phoenix) {
            this.phoenix = phoenix;
            // Declares field_18405 as the only class_1352.class_4134 this goal uses.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            // Starts only when method_6241 is false and method_43048(20) yields zero, so a new
            // destination is picked now and then rather than on every check.
            return !phoenix.method_5962().method_6241()
                    && phoenix.method_6051().method_43048(20) == 0;
        }

        @Override
        public void method_6269() {
            // For draws between 0 and 1, (r - 0.5) * 18 spans -9 to +9 blocks on each horizontal
            // axis.
            double tx = phoenix.method_23317() + (phoenix.method_6051().method_43058() - 0.5) * 18;
            // For draws between 0 and 1, the vertical offset runs from -2.8 to +5.2, and a draw of
            // exactly 0.35 keeps the current height.
            double ty = phoenix.method_23318() + (phoenix.method_6051().method_43058() - 0.35) * 8; // biased upward
            double tz = phoenix.method_23321() + (phoenix.method_6051().method_43058() - 0.5) * 18;

            // Phoenix never goes below y=64
            ty = Math.max(ty, 64.0D);

            // Example: at y = 60 a draw of 0.1 gives 60 + (-0.25 × 8) = 58, which the clamp lifts
            // to 64. Speed 1.0 is passed to method_6239.
            phoenix.method_5962().method_6239(tx, ty, tz, 1.0D);
        }
    }
}
