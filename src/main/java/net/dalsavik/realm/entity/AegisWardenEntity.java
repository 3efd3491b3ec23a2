/*
 * Defines a GeckoLib-animated mob on class_1588 that reshapes combat both ways: method_5643 scales
 * down damage from sources that pass method_48790 before handing it to super. A landed hit calls
 * method_6005 with strength 1.5, adds a class_1293, spawns a server-side particle and plays a
 * sound. Attributes, goals, drops and sounds follow the same pattern as the other two mobs, plus a
 * step-sound override. The animation controller keeps the death, special, attack, walk/idle order.
 */
package net.dalsavik.realm.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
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
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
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

// Heavily armored, knockback-immune melee tank
public class AegisWardenEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public AegisWardenEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 45;
    }

    public static class_5132.class_5133 createAegisWardenAttributes() {
        // Six overrides; field_23718 is set to 1.0, the highest of the three mobs.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 170.0D)
                .method_26868(class_5134.field_23724, 16.0D)
                .method_26868(class_5134.field_23721, 17.0D)
                .method_26868(class_5134.field_23718, 1.0D)
                .method_26868(class_5134.field_23719, 0.22D)
                .method_26868(class_5134.field_23717, 28.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // Slot 2 runs at 1.1 and the class_1394 at 0.75, both slower than the stalker's 1.25 and
        // 0.95.
        this.field_6201.method_6277(2, new class_1366(this, 1.1D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.75D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    // Matching damage is cut to 35% and answered with a block sound
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // A 20.0 hit from a matching source reaches super as 7.0; every other source passes
        // through unchanged.
        if (source.method_48790()) {
            amount *= 0.35F;
            // The sound plays whenever the source matches, even if super then turns the damage
            // away.
            this.method_5783(class_3417.field_15150, 1.2F, 0.8F);
        }
        return super.method_5643(source, amount);
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            // method_6005 gets this minus living on X and Z, the opposite order from the stalker's
            // vortex, at strength 1.5 against 0.5 there.
            living.method_6005(1.5D, this.method_23317() - living.method_23317(), this.method_23321() - living.method_23321());
            // Duration 60 at amplifier 2, the same amplifier the stalker's vortex uses.
            living.method_37222(new class_1293(class_1294.field_5909, 60, 2), this);
            if (this.method_37908() instanceof class_3218 serverWorld) {
                // A single particle with zero spread and speed, sent only on the server.
                serverWorld.method_14199(class_2398.field_11236, target.method_23317(), target.method_23323(0.5D), target.method_23321(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
            // The sound sits outside the class_3218 check and plays at volume 1.2, pitch 0.7
            // whenever the hit lands.
            this.method_5783(class_3417.field_14649, 1.2F, 0.7F);
        }
        return attacked;
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        super.method_16077(damageSource, causedByPlayer);
        this.method_5775(new class_1799(class_1802.field_8773, 1 + this.field_5974.method_43048(2)));
        this.method_5775(new class_1799(class_1802.field_22421, 2 + this.field_5974.method_43048(3)));
        // The third stack is a single item, dropped only on a roll below 0.25.
        if (this.field_5974.method_43057() < 0.25F) {
            this.method_5775(new class_1799(class_1802.field_22021, 1));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14695;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14959;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15055;
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        // Ignores pos and state and skips super, so the same sound at 0.9 and 0.7 plays whatever
        // is passed in.
        this.method_5783(class_3417.field_15233, 0.9F, 0.7F);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Same chain as the stalker's controller; attack and special_attack use thenPlay, so each
        // falls back to locomotion once its flag clears.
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

            boolean moving = state.isMoving() || this.field_42108.method_48566() > 0.015F || this.method_18798().method_37268() > 0.0004D;
            return state.setAndContinue(moving
                    ? RawAnimation.begin().thenLoop("walk")
                    : RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
