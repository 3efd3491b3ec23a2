/*
 * Defines a fire-themed hostile mob that sets its melee victims alight, sheds ember particles on
 * the client side, and animates through a single GeckoLib controller. Its goals run swimming,
 * melee chase, wandering, looking and idling in priority order, and its targeting goes after
 * attackers first and then players. A hit that lands adds fire and a particle burst on the server
 * world. Death adds two random item stacks whose sizes grow with lootingMultiplier.
 */
package net.dalsavik.realm.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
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

public class ScorchedChimeraEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ScorchedChimeraEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 28;
    }

    public static class_5132.class_5133 createScorchedChimeraAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 95.0)
                .method_26868(class_5134.field_23724, 14.0)
                .method_26868(class_5134.field_23721, 14.0)
                .method_26868(class_5134.field_23718, 0.7)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23717, 32.0);
    }

    @Override
    protected void method_5959() {
        // Lower numbers win, so the class_1347 goal preempts the 1.2-speed chase, which in turn
        // preempts 0.8-speed wandering.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.8D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The extra effects apply only when the inherited attack reports success, so a miss
        // neither ignites nor spawns particles, and the result is passed back unchanged.
        boolean success = super.method_6121(target);
        if (success) {
            target.method_5639(6);
            // The pattern check keeps the burst to the class_3218 world; 16 particles spread 0.3
            // around the target's mid-height.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11240,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(),
                        16, 0.3, 0.3, 0.3, 0.08);
            }
        }
        return success;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Effet visuel : braises volantes
        if (this.method_37908().field_9236 && this.field_5974.method_43057() < 0.25f) {
            this.method_37908().method_8406(class_2398.field_11251,
                    this.method_23317(), this.method_23318() + 1.0, this.method_23321(),
                    0, 0.04, 0);
        }
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean allowDrops) {
        // The inherited drops come first. The first count is 1 + nextInt(3 + lootingMultiplier),
        // so 1 to 3 at 0 and 1 to 5 at 2; the second uses 2 + lootingMultiplier, giving 1 to 2 at
        // 0.
        super.method_6099(source, lootingMultiplier, allowDrops);
        this.method_5775(new class_1799(class_1802.field_8135, 1 + this.field_5974.method_43048(3 + lootingMultiplier)));
        this.method_5775(new class_1799(class_1802.field_8183, 1 + this.field_5974.method_43048(2 + lootingMultiplier)));
    }

    @Override
    protected class_3414 method_5994() { return class_3417.field_14639; }

    @Override
    protected class_3414 method_6011(class_1282 source) { return class_3417.field_15007; }

    @Override
    protected class_3414 method_6002() { return class_3417.field_15146; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Checks run in a fixed order and the first match wins: dying (including a positive
        // field_6213), a tracked special attack, a field_6252 swing, motion, then idle. Death
        // holds its last frame, special and attack play once, and walk and idle loop.
        controllers.add(new AnimationController<>(this, "controller", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }

            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }

            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }

            if (state.isMoving() || this.field_42108.method_48566() > 0.015F || this.method_18798().method_37268() > 4.0E-4) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }

            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }
}
