/*
 * Defines a GeckoLib-animated class_1588 mob that can relocate itself when hurt. method_5643 keeps
 * the superclass damage result, then calls teleportRandomly with a 0.25 chance when damage was
 * taken and field_9236 is false. method_6121 applies two effects and one particle burst after a
 * successful hit. Drops come from method_16077, not method_6099, so looting does not scale them.
 * The sound, step and fall overrides set the remaining behaviour. Its animation controller checks
 * extra death conditions and uses bare clip keys.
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

public class RiftWalkerEntity extends class_1588 implements GeoEntity {
    /**
     * Per-instance GeckoLib cache returned unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public RiftWalkerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Per-type constant, set to 28 here.
        this.field_6194 = 28;
    }

    /**
     * Sets five keys on the class_1588 base builder. Unlike the other three entities, field_23718
     * is not set here.
     */
    public static class_5132.class_5133 createRiftWalkerAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 80.0)
                .method_26868(class_5134.field_23721, 12.0)
                .method_26868(class_5134.field_23719, 0.32)
                .method_26868(class_5134.field_23724, 8.0)
                .method_26868(class_5134.field_23717, 32.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // Goal speeds are 1.25 and 0.85, and class_1361 gets the widest range of the four types,
        // 12.0f.
        this.field_6201.method_6277(2, new class_1366(this, 1.25, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.85));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        // Targeting is the same two-entry setup used by the other entities.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Superclass damage handling runs first, and its result is returned unchanged whether or
        // not a teleport follows.
        boolean damaged = super.method_5643(source, amount);
        // All three conditions must hold: damage was taken, the world's field_9236 is false, and a
        // method_43057 draw falls below 0.25.
        if (damaged && !this.method_37908().field_9236 && this.field_5974.method_43057() < 0.25f) {
            this.teleportRandomly();
        }
        return damaged;
    }

    private void teleportRandomly() {
        // The horizontal offset is the method_43058 draw minus 0.5, scaled by 12.0. Worked: a draw
        // of 0.75 moves X by +3.0.
        double targetX = this.method_23317() + (this.field_5974.method_43058() - 0.5) * 12.0;
        // The vertical offset is a method_43048 draw bounded by 6, minus 3. Worked: a draw of 5
        // gives +2, and a draw of 0 gives −3.
        double targetY = this.method_23318() + (this.field_5974.method_43048(6) - 3);
        double targetZ = this.method_23321() + (this.field_5974.method_43058() - 0.5) * 12.0;
        // The boolean result of method_6082 is not checked. The sound on the next line plays
        // whether or not the move happened.
        this.method_6082(targetX, targetY, targetZ, true);
        this.method_5783(class_3417.field_14879, 1.0f, 1.0f);
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The superclass decides the hit. The effects and particles below follow only a success
        // against a class_1309.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            // Two effects are applied: field_38092 with 60 and 0, then field_5909 with 40 and 1.
            // Both name this entity as the source.
            living.method_37222(new class_1293(class_1294.field_38092, 60, 0), this);
            living.method_37222(new class_1293(class_1294.field_5909, 40, 1), this);

            // A single burst of 20 field_23190 particles at method_23323(0.5). It is sent only
            // when the world is a class_3218.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(
                        class_2398.field_23190,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(),
                        20, 0.4, 0.4, 0.4, 0.1
                );
            }
        }
        return attacked;
    }

    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        // Superclass behaviour runs first. This override takes no looting value, so counts and
        // chances are fixed.
        super.method_16077(source, causedByPlayer);
        // Two stacks always drop, each holding 1 plus a draw bounded by 2.
        this.method_5775(new class_1799(class_1802.field_8634, 1 + this.field_5974.method_43048(2)));
        this.method_5775(new class_1799(class_1802.field_8281, 1 + this.field_5974.method_43048(2)));
        // A flat 0.1 chance for one extra item.
        if (this.field_5974.method_43057() < 0.1f) {
            this.method_5775(new class_1799(class_1802.field_8449, 1));
        }
    }

    @Override
    protected class_3414 method_5994() {
        // Fixed ambient, hurt and death sounds, with source ignored for the hurt sound.
        return class_3417.field_14696;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14797;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14608;
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        // Replaces the step sound with one fixed sound at 0.2f and 1.8f. The pos and state
        // arguments are ignored.
        this.method_5783(class_3417.field_14713, 0.2f, 1.8f);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Controller "movement" with transition length 5. Its lambda parameter is named state, but
        // it is used the same way as event in the sibling entities.
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            // Death is detected in three ways: method_29504(), method_6032() at or below 0, or
            // field_6213 above 0. Any one of them switches the controller to the death clip.
            if (this.method_29504() || this.method_6032() <= 0 || this.field_6213 > 0) {
                // thenPlayAndHold keeps the final death frame instead of ending the clip.
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }
            // Priority: special_attack > attack > walk > idle
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                // MobSpecialAttackTracker is keyed by method_5628(). All clip keys in this
                // controller are bare names without an entity prefix.
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            } else if (this.method_6510()) {
                // The attack branch tests method_6510() instead of field_6252, which the other
                // three entities use.
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            } else if (state.isMoving()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            } else {
                return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Returns false without calling super, so none of the superclass handling for this call runs.
     */
    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }
}
