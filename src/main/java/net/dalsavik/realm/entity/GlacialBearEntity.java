/*
 * A GeckoLib-animated class_1588 mob with a close-range roar that hurts everything nearby except
 * other GlacialBearEntity instances. Each method_6007 call counts roarCooldown down, tries
 * frostRoar where field_9236 is false, and may spawn a particle where it is true. The roar needs a
 * target within 6.0 by method_5739, after the bear has dropped below method_6063(). Death drops
 * scale with lootingMultiplier, and the animation controller uses the same clip order as the other
 * mobs shown.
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

public class GlacialBearEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Decremented on every method_6007 call on either side, before the side check. Only the
     * field_9236-false side reads it or resets it to 120.
     */
    private int roarCooldown = 0;

    public GlacialBearEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 30;
    }

    public static class_5132.class_5133 createGlacialBearAttributes() {
        // Compared with the goliath, this builder sets 85.0 and 0.6 where the goliath sets 105.0
        // and 0.8, and 0.26 speed against 0.22.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 85.0)
                .method_26868(class_5134.field_23724, 10.0)
                .method_26868(class_5134.field_23725, 3.0)
                .method_26868(class_5134.field_23718, 0.6)
                .method_26868(class_5134.field_23721, 14.0)
                .method_26868(class_5134.field_23719, 0.26)
                .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // Chase speed is 1.2, wander speed 0.9, and class_1361 watches class_1657 within 12.0F.
        this.field_6201.method_6277(2, new class_1366(this, 1.2, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.9));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Runs only on a landed hit against a class_1309; the effect uses 100 and 2, a higher
        // second argument than the goliath's 1.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 livingEntity) {
            livingEntity.method_32317(200);
            livingEntity.method_37222(new class_1293(class_1294.field_5909, 100, 2), this);
            if (this.method_37908() instanceof class_3218 serverWorld) {
                // Particles appear at method_23318() + 1.0 and only when the world is a
                // class_3218.
                serverWorld.method_14199(class_2398.field_28013, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 18, 0.4, 0.4, 0.4, 0.05);
            }
        }
        return attacked;
    }

    @Override
    public void method_6007() {
        super.method_6007();

        // After a roar sets the counter to 120, the 120th later call brings it to 0, and the roar
        // may fire on that call.
        if (roarCooldown > 0) {
            roarCooldown--;
        }

        // The side, target, method_6032() below method_6063() by more than 0.001, and spent
        // cooldown are all checked before the distance is measured.
        if (!this.method_37908().field_9236 && this.method_5968() != null && this.method_6032() < this.method_6063() - 0.001F && roarCooldown <= 0) {
            class_1309 target = this.method_5968();
            // The goliath uses 36.0 on method_5858; here the threshold is 6.0 on method_5739.
            if (this.method_5739(target) < 6.0) {
                frostRoar(target);
                // The cooldown is set after frostRoar returns, including when frostRoar exits
                // early for a non-class_3218 world.
                roarCooldown = 120;
            }
        }

        // Runs only where field_9236 is true and only when method_43048(6) returns 0. The position
        // is spread by method_23322(0.7) and method_23325(0.7), and the last three arguments are
        // 0.0, 0.02 and 0.0.
        if (this.method_37908().field_9236 && this.field_5974.method_43048(6) == 0) {
            this.method_37908().method_8406(class_2398.field_28013,
                    this.method_23322(0.7), this.method_23319() + 0.3, this.method_23325(0.7),
                    0.0, 0.02, 0.0);
        }
    }

    private void frostRoar(class_1309 target) {
        // Without a class_3218 there is no roar at all: no sound, damage or effects.
        if (!(this.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }

        // The sound is played through the bear's own method_5783, not through serverWorld.
        this.method_5783(class_3417.field_14937, 1.5F, 0.7F);
        // The box grows by 4.5 on every axis. The filter excludes this bear and every other
        // GlacialBearEntity but does not test method_5805.
        List<class_1309> nearby = this.method_37908().method_8390(class_1309.class, this.method_5829().method_1014(4.5), candidate -> candidate != this && !(candidate instanceof GlacialBearEntity));
        for (class_1309 victim : nearby) {
            // Each victim takes 6.0F, 240 for method_32317, and two effects (120 at 2, 80 at 0),
            // then gets its own burst of 16 particles at method_23318() + 0.8.
            victim.method_5643(this.method_48923().method_48812(this), 6.0F);
            victim.method_32317(240);
            victim.method_37222(new class_1293(class_1294.field_5909, 120, 2), this);
            victim.method_37222(new class_1293(class_1294.field_5911, 80, 0), this);
            serverWorld.method_14199(class_2398.field_11230, victim.method_23317(), victim.method_23318() + 0.8, victim.method_23321(), 16, 0.5, 0.5, 0.5, 0.1);
        }

    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        // Overriding method_6099 rather than method_16077 gives access to lootingMultiplier;
        // super's drops are added first.
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        // The bound grows with lootingMultiplier. At 0 it is method_43048(3); at 2 it is
        // method_43048(5), so a return of 4 gives 6.
        int packedIceCount = 2 + this.field_5974.method_43048(3 + lootingMultiplier);
        this.method_5775(new class_1799(class_1802.field_8081, packedIceCount));
        // The threshold rises by 0.1F per level: at lootingMultiplier 3 it is 0.65F. The bonus
        // stack holds 1 + method_43048(2) items.
        if (this.field_5974.method_43057() < 0.35F + lootingMultiplier * 0.1F) {
            this.method_5775(new class_1799(class_1802.field_8178, 1 + this.field_5974.method_43048(2)));
        }
    }

    @Override
    protected class_3414 method_5994() {
        // Fixed sound constants; method_6011 ignores source.
        return class_3417.field_15078;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15107;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15209;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Named "controller" rather than "movement", with the same branch order: death held,
        // special attack, field_6252 attack, walk, idle.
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

            // Any one of the three motion tests selects walk.
            if (state.isMoving() || this.field_42108.method_48566() > 0.015F || this.method_18798().method_37268() > 4.0E-4) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the single cache created with this entity.
        return cache;
    }
}
