/*
 * Builds a fast class_1588 mob animated through GeckoLib. It rejects method_5747 outright, and
 * after a successful method_6121 it applies two effects and sends two particle bursts at the
 * target. It drops items through method_16077 rather than method_6099, so the counts do not depend
 * on looting or on who caused the death. Its controller treats low method_6032 or a positive
 * field_6213 as death, holds the final death frame, and triggers the attack clip from method_6510
 * instead of field_6252.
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

public class VoidRayEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public VoidRayEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 26;
    }

    /**
     * Five entries; field_23718 is not set, unlike TrenchCrawler and VoidBehemoth.
     */
    public static class_5132.class_5133 createVoidRayAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 85.0)
                .method_26868(class_5134.field_23724, 8.0)
                .method_26868(class_5134.field_23721, 11.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23717, 32.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // The highest move arguments of the four mobs (1.3 and 0.85) and the widest class_1361
        // range, 12.0f.
        this.field_6201.method_6277(2, new class_1366(this, 1.3, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.85));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        // Returns false for every argument combination, so no call here ever reports true.
        return false;
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        // Effects and particles follow only when the base call returns true and the target is a
        // class_1309; both bursts are centred on the target at method_23323(0.5).
        if (attacked && target instanceof class_1309 living) {
            living.method_37222(new class_1293(class_1294.field_5902, 40, 1), this);
            living.method_37222(new class_1293(class_1294.field_5919, 40, 0), this);
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11214,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(),
                        25, 0.5, 0.5, 0.5, 0.2);
                serverWorld.method_14199(class_2398.field_23190,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(),
                        10, 0.3, 0.3, 0.3, 0.1);
            }
        }
        return attacked;
    }

    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        // method_16077 has no lootingMultiplier parameter, so every count below is a fixed range,
        // and causedByPlayer is passed to super but not checked.
        super.method_16077(source, causedByPlayer);
        // 1 is added to method_43048(2); the next stack repeats the same expression with its own
        // draw from field_5974.
        int pearls = 1 + this.field_5974.method_43048(2);
        this.method_5775(new class_1799(class_1802.field_8634, pearls));
        this.method_5775(new class_1799(class_1802.field_8614, 1 + this.field_5974.method_43048(2)));
        // The two rolls are independent, 0.35f for field_8233 (2 plus method_43048(3)) and 0.1f
        // for field_8815, so one call can drop both, either or neither.
        if (this.field_5974.method_43057() < 0.35f) {
            this.method_5775(new class_1799(class_1802.field_8233, 2 + this.field_5974.method_43048(3)));
        }
        if (this.field_5974.method_43057() < 0.1f) {
            this.method_5775(new class_1799(class_1802.field_8815, 1));
        }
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
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            // Any one of three conditions selects death: method_29504, method_6032 at or below
            // 0.0f, or field_6213 above 0. thenPlayAndHold keeps the last frame instead of moving
            // to another clip.
            if (this.method_29504() || this.method_6032() <= 0.0f || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            // method_6510 drives the attack clip here, so it shows whenever that returns true and
            // no earlier branch matched.
            if (this.method_6510()) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }
            if (state.isMoving()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
