/*
 * A mob class on class_1588 with GeckoLib animation, a single effect and particle burst after a
 * successful melee hit, ambient particles in method_5773, looting-scaled drops and sounds. It
 * holds no cooldown state, only the animation cache. The animation handler picks death, then
 * attack, then walk, then idle.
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
 * Storm Weaver - Predator of the Storm Realm.
 * Melee hits apply a debuff.
 */
public class StormWeaverEntity extends class_1588 implements GeoEntity {
    /**
     * Created once with this as the owner and handed back on each getAnimatableInstanceCache call.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public StormWeaverEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 26;
    }

    /**
     * Sets five class_5134 keys on the method_26918 builder and returns it for the caller to chain
     * or build.
     */
    public static class_5132.class_5133 createStormWeaverAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 80.0)
                .method_26868(class_5134.field_23724, 8.0)
                .method_26868(class_5134.field_23721, 12.0)
                .method_26868(class_5134.field_23719, 0.32)
                .method_26868(class_5134.field_23717, 30.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.85));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The effect with 60 and 2 applies only when the base attack returned true and the target
        // is a class_1309.
        boolean success = super.method_6121(target);
        if (success && target instanceof class_1309 living) {
            living.method_37222(new class_1293(class_1294.field_5909, 60, 2), this);
            if (this.method_37908() instanceof class_3218 serverWorld) {
                // The y value comes from method_23323(0.5) on the target, rather than a fixed
                // offset added to method_23318.
                serverWorld.method_14199(class_2398.field_29644,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(), 18, 0.4, 0.4, 0.4, 0.1);
            }
        }
        return success;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Hooks method_5773 rather than method_6007; the particle needs field_9236 true and
        // method_43057 below 0.25f, and it spawns at a fixed point 0.6 above method_23318 with no
        // random offset.
        if (this.method_37908().field_9236 && this.field_5974.method_43057() < 0.25f) {
            this.method_37908().method_8406(class_2398.field_29644, this.method_23317(), this.method_23318() + 0.6, this.method_23321(), 0.0, 0.05, 0.0);
        }
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean allowDrops) {
        super.method_6099(source, lootingMultiplier, allowDrops);
        // Both counts widen with looting: at 0 they are 1 + method_43048(3) and 2 +
        // method_43048(3), and at 1 the bound is 4 for each.
        this.method_5775(new class_1799(class_1802.field_27022, 1 + this.field_5974.method_43048(3 + lootingMultiplier)));
        this.method_5775(new class_1799(class_1802.field_8276, 2 + this.field_5974.method_43048(3 + lootingMultiplier)));
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15170;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14865;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14579;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A 5-tick transition; returning early sets the precedence order.
        controllers.add(new AnimationController<>(this, "controller", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0f || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }

            // special_attack outranks attack, and null falls through to movement.
            String attackAnim = MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())
                    ? "special_attack"
                    : (this.field_6252 ? "attack" : null);

            if (attackAnim != null) {
                return state.setAndContinue(RawAnimation.begin().thenPlay(attackAnim));
            }

            // Any one of the three signals selects walk; otherwise idle loops.
            if (state.isMoving() || this.field_42108.method_48566() > 0.015f || this.method_18798().method_37268() > 0.0004) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }

            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
