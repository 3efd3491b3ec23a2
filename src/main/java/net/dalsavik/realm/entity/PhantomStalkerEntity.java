/*
 * Defines a GeckoLib-animated mob on class_1588. Its constructor installs class_1331 as
 * field_6207, method_5965 supplies a configured class_1407, and the nested StalkerCircleGoal sends
 * the mover to random nearby points while it is idle. On the server side, method_6007 counts
 * swoopCooldown down. When the mob is hurt and its target is within the method_5858 limit, the
 * counter is set to 80 and the mob is launched straight at the target through method_18800. Hits
 * add one effect and a particle burst, method_5747 never reports fall damage, and the animation
 * controller loops walk whenever the mob is off the ground.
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

public class PhantomStalkerEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Decremented once per server-side method_6007 call. Its starting value of 0 allows a swoop as
     * soon as the other conditions hold.
     */
    private int swoopCooldown = 0;

    public PhantomStalkerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // This is assigned after super(...), so it replaces the mover the superclass set up. The
        // arguments 10 and true go to the class_1331 constructor.
        this.field_6207 = new class_1331(this, 10, true);
        this.field_6194 = 22;
    }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        // Each call builds a new class_1407 with two flags set to true, and it is returned in
        // place of the base navigation.
        class_1407 navigation = new class_1407(this, world);
        navigation.method_6354(true);
        navigation.method_6331(true);
        return navigation;
    }

    public static class_5132.class_5133 createPhantomStalkerAttributes() {
        // Six overrides on the method_26918 base, including field_23720, which the other two
        // attribute factories don't set.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 48.0)
                .method_26868(class_5134.field_23724, 5.0)
                .method_26868(class_5134.field_23721, 10.0)
                .method_26868(class_5134.field_23720, 0.4)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23717, 32.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.3, false));
        // StalkerCircleGoal sits at priority 3, between the melee goal and the two look goals.
        this.field_6201.method_6277(3, new StalkerCircleGoal(this));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 16.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        // No fall damage for flying phantoms.
        return false;
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 livingEntity) {
            // One effect with duration 60 and amplifier 0. On a class_3218 world, 15 particles
            // follow at half the target's height, spread 0.4, speed 0.05.
            livingEntity.method_37222(new class_1293(class_1294.field_5919, 60, 0), this);
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11219,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(),
                        15, 0.4, 0.4, 0.4, 0.05);
            }
        }
        return attacked;
    }

    @Override
    public void method_6007() {
        super.method_6007();

        // Only the side where field_9236 is false runs the countdown and the swoop.
        if (!this.method_37908().field_9236) {
            if (this.swoopCooldown > 0) {
                this.swoopCooldown--;
            }

            class_1309 target = this.method_5968();
            // The 0.001 margin means that with max health 48, a health of 47.5 qualifies. The
            // 144.0 distance limit is four times the golem's 36.0.
            if (target != null
                    && this.method_6032() < this.method_6063() - 0.001F
                    && this.swoopCooldown <= 0
                    && this.method_5858(target) < 144.0D) {
                // The counter is set before the dive. Because the decrement comes first, the next
                // swoop can come on the 80th call after this one.
                this.swoopCooldown = 80;
                triggerSwoopDive(target);
            }
        }
    }

    private void triggerSwoopDive(class_1309 target) {
        double dx = target.method_23317() - this.method_23317();
        double dy = target.method_23318() - this.method_23318();
        double dz = target.method_23321() - this.method_23321();
        // This is the straight-line length of the offset. When it is 0 the guard skips the
        // division, which would otherwise produce NaN components.
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (dist > 0.0D) {
            // The unit direction is scaled by 0.8 on all three axes, so the dive can go down or
            // up. Example: an offset of (3, 0, 4) has dist 5 and gives (0.48, 0, 0.64).
            this.method_18800(dx / dist * 0.8, dy / dist * 0.8, dz / dist * 0.8);
        }
    }

    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        super.method_16077(source, causedByPlayer);
        // Base loot first, then 1 plus method_43048(2) and 1 plus method_43048(3) of two items.
        this.method_5775(new class_1799(class_1802.field_8614, 1 + this.field_5974.method_43048(2)));
        this.method_5775(new class_1799(class_1802.field_8153, 1 + this.field_5974.method_43048(3)));
        // When method_43057 is below 0.2, one more single stack drops.
        if (this.field_5974.method_43057() < 0.2F) {
            this.method_5775(new class_1799(class_1802.field_8634, 1));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14813;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The source is ignored, so every kind of damage plays the same hurt sound.
        return class_3417.field_15149;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14974;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }

            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }

            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }

            if (state.isMoving() || this.field_42108.method_48566() > 0.015F || this.method_18798().method_37268() > 0.0004) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }

            // Reached only when none of the movement signals fired. On the ground the mob idles,
            // but in the air the fallback below still loops walk, so a hovering stalker never
            // shows idle.
            if (this.method_24828()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
            }

            return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    static class StalkerCircleGoal extends class_1352 {
        private final PhantomStalkerEntity stalker;

        public StalkerCircleGoal(PhantomStalkerEntity stalker) {
            this.stalker = stalker;
            // Declares only the field_18405 control through method_6265.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            // Starts only when method_5962().method_6241() is false and method_43048(20) returns
            // 0, roughly one check in twenty while the mover is idle.
            return !this.stalker.method_5962().method_6241() && this.stalker.method_6051().method_43048(20) == 0;
        }

        @Override
        public void method_6269() {
            // Each axis offset is (r - 0.5) times 16 horizontally or 6 vertically. For example, r
            // = 0.75 moves the X target by +4, and r = 0 moves the Y target by -3.
            double targetX = this.stalker.method_23317() + (this.stalker.method_6051().method_43058() - 0.5) * 16.0;
            double targetY = this.stalker.method_23318() + (this.stalker.method_6051().method_43058() - 0.5) * 6.0;
            double targetZ = this.stalker.method_23321() + (this.stalker.method_6051().method_43058() - 0.5) * 16.0;
            // Math.max clamps the absolute Y, not the offset. From y = 2 with r = 0.5, the raw 2.0
            // becomes 4.0, so no point below Y 4.0 is ever chosen. The speed factor is 1.0.
            this.stalker.method_5962().method_6239(targetX, Math.max(targetY, 4.0), targetZ, 1.0);
        }
    }
}
