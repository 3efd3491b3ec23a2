/*
 * A mob class on class_1588 with GeckoLib animation, two effects after a successful melee hit and
 * a close-range shock. method_6007 runs three steps in order: decrement
 * lightningDischargeCooldown, try the shock, then spawn particles. The shock needs field_9236
 * false, a non-null method_5968 target, health below method_6063 and an expired cooldown. Drops
 * scale with lootingMultiplier, and the animation handler chooses death, attack, walk or idle in
 * that order.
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
 * Storm Elemental - Elemental spirit of the Storm Realm.
 * Uses Lightning Discharge: shocks a close target on a cooldown once wounded.
 */
public class StormElementalEntity extends class_1588 implements GeoEntity {
    /**
     * Created once per instance and returned to GeckoLib on each call.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Set to 90 after a shock and decremented on every method_6007 call, whatever the value of
     * field_9236.
     */
    private int lightningDischargeCooldown = 0;

    public StormElementalEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 26;
        this.field_5960 = false;
    }

    public static class_5132.class_5133 createStormElementalAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 64.0)
                .method_26868(class_5134.field_23724, 6.0)
                .method_26868(class_5134.field_23725, 2.0)
                .method_26868(class_5134.field_23718, 0.4)
                .method_26868(class_5134.field_23721, 11.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.9));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The base result gates both effects and the particle burst, and is returned unchanged.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            living.method_37222(new class_1293(class_1294.field_5912, 100, 0), this);
            living.method_37222(new class_1293(class_1294.field_5911, 80, 1), this);
            if (this.method_37908() instanceof class_3218 serverWorld) {
                // 16 particles, 1.0 above the target, spread 0.4 on each axis.
                serverWorld.method_14199(class_2398.field_29644, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 16, 0.4, 0.4, 0.4, 0.1);
            }
        }
        return attacked;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // Decrementing before the check means that a shock at one call leaves 90, which reaches 0
        // on the 90th later call, and the shock can fire again in that same call.
        if (this.lightningDischargeCooldown > 0) {
            this.lightningDischargeCooldown--;
        }

        // Lightning discharge: damages the target when wounded and the target is nearby
        if (!this.method_37908().field_9236 && this.method_5968() != null && this.method_6032() < this.method_6063() - 0.001f && lightningDischargeCooldown <= 0) {
            class_1309 target = this.method_5968();
            // If method_5739 gives 5.0 or more, nothing happens and the cooldown stays at 0, so
            // the check repeats on the next call.
            if (this.method_5739(target) < 5.0) {
                // 5.0f damage comes from the source built by method_48923().method_48831(),
                // applied to the target only.
                target.method_5643(this.method_48923().method_48831(), 5.0f);
                if (this.method_37908() instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(class_2398.field_29644, target.method_23317(), target.method_23318() + 0.8, target.method_23321(), 20, 0.5, 0.5, 0.5, 0.15);
                }
                // The sound plays at the mob after the damage, with 0.8f and 1.8f.
                this.method_5783(class_3417.field_14865, 0.8f, 1.8f);
                // The cooldown is set only inside the range branch, so misses cost nothing.
                lightningDischargeCooldown = 90;
            }
        }

        // Runs when field_9236 is true and method_43048(3) returns 0; each axis gets ±0.4 around a
        // point 1.0 above method_23318.
        if (this.method_37908().field_9236 && this.field_5974.method_43048(3) == 0) {
            this.method_37908().method_8406(class_2398.field_29644,
                    this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.8,
                    this.method_23318() + 1.0 + (this.field_5974.method_43058() - 0.5) * 0.8,
                    this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.8,
                    0.0, 0.05, 0.0);
        }
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean allowDrops) {
        super.method_6099(source, lootingMultiplier, allowDrops);
        // With lootingMultiplier 0 the count is 2 + method_43048(3); each looting level widens the
        // bound by one.
        int glowstone = 2 + this.field_5974.method_43048(3 + lootingMultiplier);
        this.method_5775(new class_1799(class_1802.field_8601, glowstone));

        // The second stack needs method_43057 below 0.35 plus 0.1 per looting level, and its size
        // is 1 + method_43048(2).
        if (this.field_5974.method_43057() < 0.35f + lootingMultiplier * 0.1f) {
            this.method_5775(new class_1799(class_1802.field_27063, 1 + this.field_5974.method_43048(2)));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14865;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14842;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14580;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A 4-tick transition; the first matching branch returns, so death overrides any attack
        // flag.
        controllers.add(new AnimationController<>(this, "controller", 4, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0f || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }

            // special_attack beats attack, and null falls through.
            String attackAnim = MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())
                    ? "special_attack" : (this.field_6252 ? "attack" : null);

            if (attackAnim != null) {
                return state.setAndContinue(RawAnimation.begin().thenPlay(attackAnim));
            }

            // Any one of the three movement signals selects walk.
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
