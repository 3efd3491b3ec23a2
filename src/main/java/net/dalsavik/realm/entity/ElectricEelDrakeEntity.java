/*
 * A hostile animated creature whose special attack is a close-range discharge triggered by melee.
 * method_6007 only counts the discharge cooldown down. method_6121 adds a status effect on every
 * landed hit and, when the counter is ready, resets it to 90 and shocks every eligible player in a
 * box around the mob. method_6099 adds three drops on player kills, and the animation controller
 * follows the shared priority chain.
 */
package net.dalsavik.realm.entity;

import java.util.List;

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

public class ElectricEelDrakeEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Calls of method_6007 left before the next discharge; it is only reset in method_6121, so
     * there is no ranged trigger.
     */
    private int dischargeCooldown = 0;

    public ElectricEelDrakeEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 35;
    }

    /**
     * Static attribute set: the class_1588 defaults with six overrides.
     */
    public static class_5132.class_5133 createElectricEelDrakeAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 130.0D)
                .method_26868(class_5134.field_23724, 6.0D)
                .method_26868(class_5134.field_23721, 15.0D)
                .method_26868(class_5134.field_23718, 0.30D)
                .method_26868(class_5134.field_23719, 0.30D)
                .method_26868(class_5134.field_23717, 32.0D);
    }

    /**
     * Same goal layout as its sibling creatures, with chase speed 1.25 and a look range of 10.
     */
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.85D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    public boolean method_6094() {
        return true;
    }

    @Override
    public void method_6007() {
        super.method_6007();

        // Counting down is the only job here, so the discharge timing depends on how often this
        // method is called.
        if (this.dischargeCooldown > 0) {
            this.dischargeCooldown--;
        }
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The base attack runs first, and everything else waits for its success against a
        // class_1309.
        boolean attacked = super.method_6121(target);

        if (attacked && target instanceof class_1309 living) {
            // Every landed hit applies field_5909 for 80 at amplifier 2, even while the discharge
            // is recharging.
            living.method_37222(new class_1293(class_1294.field_5909, 80, 2), this);

            // The counter is reset before the discharge runs, so even a call with no class_3218
            // world uses up the charge.
            if (this.dischargeCooldown <= 0) {
                this.dischargeCooldown = 90;
                this.performGalvanicDischarge();
            }
        }

        return attacked;
    }

    private void performGalvanicDischarge() {
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // Spreads 50 particles from 0.5 above the mob's base, 2 wide horizontally and 1
            // vertically.
            serverWorld.method_14199(class_2398.field_29644, this.method_23317(), this.method_23318() + 0.5D, this.method_23321(), 50, 2.0D, 1.0D, 2.0D, 0.2D);

            // Selects class_1657 in the bounding box grown by 4.5, skipping those with method_7337
            // or method_7325 true; the melee target itself is affected only if it is such a
            // player.
            List<class_1657> players = serverWorld.method_8390(
                    class_1657.class,
                    this.method_5829().method_1014(4.5D),
                    p -> !p.method_7337() && !p.method_7325()
            );

            for (class_1657 player : players) {
                // Each selected player takes 7 damage and field_5912 for 100 at amplifier 0.
                player.method_5643(this.method_48923().method_48831(), 7.0F);
                player.method_37222(new class_1293(class_1294.field_5912, 100, 0), this);
            }
        }
        // Outside the world check, so the sound is requested on any world, at volume 0.8 and pitch
        // 1.8.
        this.method_5783(class_3417.field_14865, 0.8F, 1.8F);
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        if (causedByPlayer) {
            // This and prismarineCount each give 1 to 3 at looting 0, assuming method_43048(n)
            // returns 0 to n−1; copperCount gives 1 or 2.
            int glowstoneCount = 1 + this.field_5974.method_43048(3 + lootingMultiplier);
            this.method_5775(new class_1799(class_1802.field_8601, glowstoneCount));

            int prismarineCount = 1 + this.field_5974.method_43048(3 + lootingMultiplier);
            this.method_5775(new class_1799(class_1802.field_8434, prismarineCount));

            int copperCount = 1 + this.field_5974.method_43048(2 + lootingMultiplier);
            this.method_5775(new class_1799(class_1802.field_27022, copperCount));
        }
    }

    /**
     * This and the next two overrides return fixed sounds.
     */
    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14714;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14679;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15138;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Checks run in order, and the first match wins: death, a special attack flagged in
        // MobSpecialAttackTracker for this entity's method_5628 id, field_6252, moving, then idle.
        // Transitions blend over 5 ticks.
        controllers.add(new AnimationController<>(this, "controller", 5, state -> {
            if (this.method_29504()) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("death"));
            } else if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            } else if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            } else if (state.isMoving()) {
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
