/*
 * Defines a GeckoLib-animated mob on class_1588 whose landed hits on a class_1309 add two
 * class_1293 effects and can trigger a ground stomp that damages and pushes players around it.
 * stompCooldown is the only mutable state: method_6121 sets it to 100 when it stomps and
 * method_6007 counts it down, so landed hits stomp at most once per 100 method_6007 calls. Extra
 * loot depends on causedByPlayer and lootingMultiplier, and the animation predicate picks the
 * first matching clip.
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
import net.minecraft.class_2246;
import net.minecraft.class_2388;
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
 * Massive armored bruiser.
 * Ground-stomp attack that damages nearby players.
 */
public class CavernGorgerEntity extends class_1588 implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Zero at spawn, so the first landed hit stomps straight away.
     */
    private int stompCooldown = 0;

    public CavernGorgerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 40;
    }

    public static class_5132.class_5133 createCavernGorgerAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 140.0)
            .method_26868(class_5134.field_23721, 17.0)
            .method_26868(class_5134.field_23724, 12.0)
            .method_26868(class_5134.field_23719, 0.22)
            .method_26868(class_5134.field_23718, 0.6)
            .method_26868(class_5134.field_23717, 26.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.15D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.8D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public void method_6007() {
        // Super runs first, then one step comes off the cooldown; the positive check stops the
        // count at zero.
        super.method_6007();
        if (stompCooldown > 0) {
            stompCooldown--;
        }
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        // Effects and the stomp depend on super reporting a hit on a class_1309; a miss leaves
        // stompCooldown untouched.
        if (attacked && target instanceof class_1309 livingTarget) {
            livingTarget.method_37222(new class_1293(class_1294.field_5911, 100, 1), this);
            livingTarget.method_37222(new class_1293(class_1294.field_5909, 80, 1), this);

            // Occasional ground stomp on attack
            if (stompCooldown <= 0) {
                // Reset before the stomp runs. With hits landing 40 method_6007 calls apart, the
                // first stomps, the next two find 60 and 20 left, and the fourth, 120 calls in,
                // finds 0 and stomps again.
                stompCooldown = 100;
                performGroundStomp();
            }
        }
        return attacked;
    }

    private void performGroundStomp() {
        // Particles, damage and knockback need a class_3218, but the closing method_5783 call sits
        // outside this check and runs on any world.
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // Block break particles around the feet
            serverWorld.method_14199(new class_2388(class_2398.field_11217, class_2246.field_28888.method_9564()),
                this.method_23317(), this.method_23318() + 0.2, this.method_23321(), 40, 1.5, 0.2, 1.5, 0.2);
            serverWorld.method_14199(class_2398.field_11236,
                this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 2, 0.5, 0.2, 0.5, 0.0);

            // Damage and knock back nearby players
            List<class_1657> nearbyPlayers = serverWorld.method_8390(class_1657.class,
                this.method_5829().method_1014(4.0), player -> !player.method_7337() && !player.method_7325());
            for (class_1657 player : nearbyPlayers) {
                // Each listed player takes a fixed 8.0f from a source built by method_48812 with
                // this entity, unrelated to the values in createCavernGorgerAttributes.
                player.method_5643(this.method_48923().method_48812(this), 8.0f);
                // Offsets point from the player to this entity: this at 10 and the player at 7
                // give 3, and both offsets go to method_6005 with 1.0.
                double knockbackX = this.method_23317() - player.method_23317();
                double knockbackZ = this.method_23321() - player.method_23321();
                player.method_6005(1.0, knockbackX, knockbackZ);
            }
        }
        this.method_5783(class_3417.field_21076, 1.5F, 0.6F);
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        // These stacks come only when causedByPlayer is true. Each count is a base plus a draw
        // whose argument grows by lootingMultiplier: with lootingMultiplier 2, graniteCount draws
        // with 6, and a draw of 5 makes 7.
        if (causedByPlayer) {
            int graniteCount = 2 + this.field_5974.method_43048(4 + lootingMultiplier);
            this.method_5775(new class_1799(class_1802.field_20394, graniteCount));
            int amethystCount = 1 + this.field_5974.method_43048(3 + lootingMultiplier);
            this.method_5775(new class_1799(class_1802.field_27063, amethystCount));
            // With lootingMultiplier 0, ironCount is 1 plus a draw with argument 2.
            int ironCount = 1 + this.field_5974.method_43048(2 + lootingMultiplier);
            this.method_5775(new class_1799(class_1802.field_33400, ironCount));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14639;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14959;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15146;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Named controller rather than movement; death is tested by method_29504 alone and uses
        // thenPlay, not thenPlayAndHold as in the other three classes here.
        controllers.add(new AnimationController<>(this, "controller", 5, event -> {
            if (this.method_29504()) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("death"));
            }
            // The tracker flag is keyed by method_5628 and outranks field_6252 and movement.
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }
            if (event.isMoving()) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
            return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
