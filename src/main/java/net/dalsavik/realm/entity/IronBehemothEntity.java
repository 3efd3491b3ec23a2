/*
 * Defines a GeckoLib-animated subclass of class_1588 whose successful hits call method_6005 on the
 * target. Where the world's field_9236 is false, its method_6007 runs triggerGroundSlam on a
 * 140-call cooldown. The ability fires only with a target, method_6032() below method_6063() and
 * method_5858(target) under 36.0. triggerGroundSlam then emits particles and a sound and hits each
 * other class_1309 in range that passes method_5805(), using 12.0f and method_5762. Loot is added
 * after super in method_16077, and one GeckoLib controller picks death, special_attack, attack,
 * walk or idle.
 */
package net.dalsavik.realm.entity;

import java.util.List;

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

public class IronBehemothEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Holds the number of method_6007 calls left before triggerGroundSlam may fire again. Each
     * firing resets it to 140, and it drops by one per call where field_9236 is false.
     */
    private int slamCooldown = 0;

    public IronBehemothEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Stores 35 in the inherited field_6194 after super.
        this.field_6194 = 35;
    }

    /**
     * Sets seven class_5134 values over class_1588.method_26918(), e.g. 100.0 under field_23716
     * and 0.22 under field_23719.
     */
    public static class_5132.class_5133 createIronBehemothAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 100.0)
                .method_26868(class_5134.field_23724, 12.0)
                .method_26868(class_5134.field_23725, 4.0)
                .method_26868(class_5134.field_23718, 0.8)
                .method_26868(class_5134.field_23721, 16.0)
                .method_26868(class_5134.field_23719, 0.22)
                .method_26868(class_5134.field_23717, 24.0);
    }

    /**
     * Registers the same five field_6201 entries and two field_6185 entries, with 1.15 for
     * class_1366 and 0.9 for class_1394.
     */
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.15, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.9));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0f));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            // The two trailing arguments are this entity's method_23317() and method_23321() minus
            // the target's. A target 2 further along method_23317() than this gives -2; 1.5 is
            // passed as the first argument.
            living.method_6005(1.5, this.method_23317() - target.method_23317(), this.method_23321() - target.method_23321());
        }
        return attacked;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // Returns at once when field_9236 is true, so the cooldown and triggerGroundSlam run only
        // on the other side.
        if (this.method_37908().field_9236) {
            return;
        }
        // The decrement comes before the check, so after a reset to 140 the ability can fire again
        // on the 140th later call, when the value reaches 0.
        if (this.slamCooldown > 0) {
            --this.slamCooldown;
        }
        class_1309 target = this.method_5968();
        // The 0.001f margin means method_6032() must sit more than 0.001 under method_6063():
        // 100.0 vs 100.0 fails, while 99.99 vs 100.0 passes.
        if (target != null && this.method_6032() < this.method_6063() - 0.001f && this.slamCooldown <= 0 && this.method_5858(target) < 36.0) {
            // The cooldown is set before the call, so the wait is spent even if triggerGroundSlam
            // returns at its class_3218 check.
            this.slamCooldown = 140;
            this.triggerGroundSlam();
        }
    }

    /**
     * Particles and a sound are centred on this entity. Then every class_1309 inside method_5829()
     * grown by 4.0, 1.5, 4.0, except this one and any that fail method_5805(), takes 12.0f from a
     * source built by method_48812(this), followed by method_5762(0.0, 0.6, 0.0).
     */
    private void triggerGroundSlam() {
        if (!(this.method_37908() instanceof class_3218)) {
            return;
        }
        class_3218 serverWorld = (class_3218)this.method_37908();
        serverWorld.method_14199(class_2398.field_17430, this.method_23317(), this.method_23318() + 0.2, this.method_23321(), 30, 1.5, 0.2, 1.5, 0.05);
        serverWorld.method_14199(class_2398.field_11239, this.method_23317(), this.method_23318() + 0.2, this.method_23321(), 15, 1.2, 0.2, 1.2, 0.1);
        serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_21076, this.method_5634(), 1.5f, 0.6f);
        // Excluding this keeps this entity out of its own hit list, since the box is grown from
        // its own method_5829().
        List<class_1309> nearby = this.method_37908().method_8390(class_1309.class, this.method_5829().method_1009(4.0, 1.5, 4.0), candidate -> candidate != this && candidate.method_5805());
        for (class_1309 e : nearby) {
            e.method_5643(this.method_48923().method_48812(this), 12.0f);
            e.method_5762(0.0, 0.6, 0.0);
        }
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        super.method_16077(damageSource, causedByPlayer);
        this.method_5775(new class_1799(class_1802.field_8620, 3 + this.field_5974.method_43048(4)));
        this.method_5775(new class_1799(class_1802.field_33400, 2 + this.field_5974.method_43048(3)));
        // A single field_8773 item is added only when method_43057() is under 0.25f.
        if (this.field_5974.method_43057() < 0.25f) {
            this.method_5775(new class_1799(class_1802.field_8773, 1));
        }
    }

    /**
     * Each sound getter returns a fixed value; method_6011 ignores its source argument.
     */
    protected class_3414 method_5994() {
        return class_3417.field_17605;
    }

    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14959;
    }

    protected class_3414 method_6002() {
        return class_3417.field_15055;
    }

    /**
     * Registers one controller named "movement" with 5 as its transition argument. The order of
     * the checks sets the priority: death, special_attack, attack, walk, idle.
     */
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController[]{new AnimationController((GeoEntity)this, "movement", 5, state -> {
            // Selects the death animation, held on its last frame, for method_29504(),
            // method_6032() at or below zero, or a positive field_6213. It is checked first so
            // that no later branch can replace it while the entity is dying.
            if (this.method_29504() || this.method_6032() <= 0.0f || this.field_6213 > 0) {
                return state.setAndContinue((RawAnimation)RawAnimation.begin().thenPlayAndHold("death"));
            }
            // The special-attack state comes from the tracker via method_5628() and outranks the
            // field_6252 attack flag.
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue((RawAnimation)RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return state.setAndContinue((RawAnimation)RawAnimation.begin().thenPlay("attack"));
            }
            // Selects walk when isMoving() is true, when field_42108.method_48566() exceeds
            // 0.015f, or when method_18798().method_37268() exceeds 4.0E-4; otherwise idle loops.
            if (state.isMoving() || this.field_42108.method_48566() > 0.015f || this.method_18798().method_37268() > 4.0E-4) {
                return state.setAndContinue((RawAnimation)RawAnimation.begin().thenLoop("walk"));
            }
            return state.setAndContinue((RawAnimation)RawAnimation.begin().thenLoop("idle"));
        })});
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
