/*
 * A GeckoLib-animated mob built on class_1588 that adds effects after a landed melee hit, a timed
 * area slam, extra death drops and fixed sounds to the inherited behavior. A static builder
 * supplies its attribute values, and method_5959 registers its goals. Each method_6007 call counts
 * avalancheCooldown down and fires triggerAvalancheSlam once the mob has lost some method_6032(),
 * has a target close enough and the cooldown is spent. registerControllers picks one animation
 * clip each frame from the mob's current state.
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

public class FrostGoliathEntity extends class_1588 implements GeoEntity {
    /**
     * One cache per entity, created with this entity as owner and returned unchanged by
     * getAnimatableInstanceCache, so GeckoLib keeps the animation state from frame to frame.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Zero means the slam is ready, so a freshly built goliath can slam as soon as the other
     * conditions hold; only method_6007 changes it.
     */
    private int avalancheCooldown = 0;

    public FrostGoliathEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Per-instance value for the inherited field_6194; the other two mobs set 26 and 30.
        this.field_6194 = 35;
    }

    /**
     * Static, so it can be called before any instance exists; each chained method_26868 call sets
     * one attribute's base value on top of class_1588.method_26918().
     */
    public static class_5132.class_5133 createFrostGoliathAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 105.0)
                .method_26868(class_5134.field_23724, 12.0)
                .method_26868(class_5134.field_23725, 4.0)
                .method_26868(class_5134.field_23718, 0.8)
                .method_26868(class_5134.field_23721, 15.0)
                .method_26868(class_5134.field_23719, 0.22)
                .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5959() {
        // Goals go into two selectors, field_6201 with entries 1 to 5 and field_6185 with entries
        // 1 and 2, each ranked by the integer passed to method_6277.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.15, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.9));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // super decides whether the hit landed. The extras run only on true and only for
        // class_1309 targets, and super's result is returned unchanged.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 livingEntity) {
            livingEntity.method_32317(240);
            livingEntity.method_37222(new class_1293(class_1294.field_5909, 100, 1), this);
        }
        return attacked;
    }

    @Override
    public void method_6007() {
        super.method_6007();

        // Everything below runs only when field_9236 is false, so on the other side the cooldown
        // never changes.
        if (this.method_37908().field_9236) {
            return;
        }

        // The decrement comes before the check. After a reset to 130, the counter reaches 0 on the
        // 130th later call, and the slam can fire on that same call.
        if (avalancheCooldown > 0) {
            avalancheCooldown--;
        }

        class_1309 target = this.method_5968();
        // All four must hold: a target, method_6032() below method_6063() by more than 0.001 so
        // float rounding at full value doesn't count, a spent cooldown, and method_5858(target)
        // under 36.0. A goliath that never drops below method_6063() never slams.
        if (target != null && this.method_6032() < this.method_6063() - 0.001F && avalancheCooldown <= 0 && this.method_5858(target) < 36.0) {
            // The cooldown is set before the slam, so it is used up even when triggerAvalancheSlam
            // returns early.
            avalancheCooldown = 130;
            triggerAvalancheSlam();
        }
    }

    private void triggerAvalancheSlam() {
        // The particle and sound calls need class_3218; on any other world type nothing happens.
        if (!(this.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }

        serverWorld.method_14199(class_2398.field_28013, this.method_23317(), this.method_23318() + 0.2, this.method_23321(), 35, 1.5, 0.2, 1.5, 0.1);
        serverWorld.method_14199(class_2398.field_11230, this.method_23317(), this.method_23318() + 0.2, this.method_23321(), 20, 1.2, 0.2, 1.2, 0.1);
        serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15081, this.method_5634(), 1.5F, 0.6F);

        // The box grows by 4.0, 1.5 and 4.0 per axis. The filter drops only this goliath and
        // candidates failing method_5805(), so other goliaths in range are hit too.
        List<class_1309> nearby = this.method_37908().method_8390(class_1309.class, this.method_5829().method_1009(4.0, 1.5, 4.0),
                candidate -> candidate != this && candidate.method_5805());
        for (class_1309 victim : nearby) {
            // The damage source is built from this mob; the 0.5 push is on the y axis only.
            victim.method_5643(this.method_48923().method_48812(this), 10.0F);
            victim.method_32317(200);
            victim.method_37222(new class_1293(class_1294.field_5909, 80, 1), this);
            victim.method_5762(0.0, 0.5, 0.0);
        }

    }

    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        super.method_16077(source, causedByPlayer);
        // These drops come on top of super's: 3 + method_43048(4) of one item (a return of 2 gives
        // 5), 2 + method_43048(3) of another, and a single bonus item when method_43057() is under
        // 0.3F.
        this.method_5775(new class_1799(class_1802.field_8081, 3 + this.field_5974.method_43048(4)));
        this.method_5775(new class_1799(class_1802.field_8246, 2 + this.field_5974.method_43048(3)));
        if (this.field_5974.method_43057() < 0.3F) {
            this.method_5775(new class_1799(class_1802.field_8178, 1));
        }
    }

    @Override
    protected class_3414 method_5994() {
        // The three sound hooks return fixed constants; method_6011 ignores source, so every
        // damage source sounds the same.
        return class_3417.field_14583;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14959;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_27853;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Branches are tried in order and the first match wins: death, the MobSpecialAttackTracker
        // entry for method_5628(), field_6252, movement, then idle. The 5 is GeckoLib's transition
        // length.
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            // Any of three death signals selects death, and thenPlayAndHold keeps its last frame
            // rather than looping.
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }

            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }

            // Movement counts if GeckoLib reports it, if field_42108.method_48566() exceeds
            // 0.015F, or if method_18798().method_37268() exceeds 4.0E-4. Small motions the first
            // test misses still get walk.
            if (state.isMoving() || this.field_42108.method_48566() > 0.015F || this.method_18798().method_37268() > 4.0E-4) {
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
