/*
 * Defines an animated hostile creature whose attack pushes a living target and shows particles,
 * and whose death drops random items. The static attribute builder gives its base stats,
 * method_5959 fills two goal selectors, and method_6121 adds the push and particles only when the
 * superclass attack returns true. method_16077 adds the loot, and a single GeckoLib controller
 * picks one clip each time it is polled. The three sound getters return fixed constants.
 */
package net.dalsavik.realm.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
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

public class IronhideRazorbackEntity extends class_1588 implements GeoEntity {
    /**
     * GeckoLib keeps controller and animation state in this per-entity cache, so
     * getAnimatableInstanceCache must keep returning this same object.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public IronhideRazorbackEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Sets the inherited field_6194 to 22; the other entities here use 30, 6 and 14.
        this.field_6194 = 22;
    }

    /**
     * Starts from class_1588.method_26918 and overrides six attributes with method_26868. Nothing
     * in this class calls it, so the builder only takes effect where the entity type's attributes
     * are registered.
     */
    public static class_5132.class_5133 createRazorbackAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 42.0)
            .method_26868(class_5134.field_23724, 10.0)
            .method_26868(class_5134.field_23718, 0.6)
            .method_26868(class_5134.field_23721, 11.0)
            .method_26868(class_5134.field_23719, 0.3)
            .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5959() {
        // Lower priority numbers win when goals compete, so the class_1347 goal at 1 beats the
        // chase at 2; priority 3 is left unused.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25D, false));
        this.field_6201.method_6277(4, new class_1394(this, 1.0));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(6, new class_1376(this));
        // The second selector, field_6185, holds the targeting goals, with class_1399 ranked ahead
        // of the player search at 2.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        // The extra effects need both a true superclass result and a class_1309 target; any other
        // class_1297 target just gets the base result.
        if (attacked && target instanceof class_1309 living) {
            // Knock the target away from this entity
            living.method_6005(1.2, this.method_23317() - target.method_23317(), this.method_23321() - target.method_23321());
            // Particles are spawned only on the server side: the method_8608 check and the
            // class_3218 pattern both gate it, and method_14199 needs the class_3218 type. Ten
            // particles appear half a block above the target's position.
            if (!this.method_37908().method_8608() && this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11205,
                    target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 10, 0.3, 0.3, 0.3, 0.1);
            }
        }
        // Returns the superclass result unchanged, so the push and particles never turn a miss
        // into a hit.
        return attacked;
    }

    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        super.method_16077(source, causedByPlayer);
        // Always drops one stack whose size is 2 plus method_43048(3); a roll of 0 gives 2 and a
        // roll of 2 gives 4.
        this.method_5775(new class_1799(class_1802.field_8389, 2 + this.field_5974.method_43048(3)));
        // A second, independent roll adds the extra stack only below 0.35F, so a roll of 0.2 drops
        // it and 0.5 does not.
        if (this.field_5974.method_43057() < 0.35F) {
            this.method_5775(new class_1799(class_1802.field_8675, 2 + this.field_5974.method_43048(4)));
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller waits 3 ticks between clips. The checks run top to bottom and the first
        // match wins: death, then special attack, then attack, walk and idle.
        controllers.add(new AnimationController<>(this, "movement", 3, event -> {
            // Death is detected by either method_29504 or non-positive health, and thenPlayAndHold
            // freezes on the last frame instead of looping.
            if (this.method_29504() || this.method_6032() <= 0.0F) {
                return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.ironhide_razorback.death"));
            }
            // The special-attack state is read from the shared MobSpecialAttackTracker by this
            // entity's method_5628 value, not from a field on this class.
            if (MobSpecialAttackTracker.isSpecialAttacking(method_5628())) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            // Plays once while field_6252 is set; once it clears, the next poll falls through to
            // walk or idle.
            if (field_6252) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.ironhide_razorback.attack"));
            }
            if (event.isMoving()) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("animation.ironhide_razorback.walk"));
            }
            return event.setAndContinue(RawAnimation.begin().thenLoop("animation.ironhide_razorback.idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14615;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The source argument is ignored, so every kind of damage plays the same sound.
        return class_3417.field_14750;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14689;
    }
}
