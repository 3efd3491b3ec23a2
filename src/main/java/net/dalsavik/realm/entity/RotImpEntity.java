/*
 * Defines a GeckoLib-animated mob on class_1588. A static builder supplies its attribute values,
 * method_5959 fills two registries, and overrides of the melee, death and drop hooks and the sound
 * getters add effects on top of what super does. A landed hit applies a timed class_1293 to the
 * target and spawns particles. Death adds particle bursts, then damages and debuffs nearby players
 * that pass a filter, then plays a sound. The animation controller picks one clip per evaluation
 * from live state, including a lookup in MobSpecialAttackTracker by the entity's method_5628()
 * value.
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

public class RotImpEntity extends class_1588 implements GeoEntity {

    /**
     * Built once per instance with this as owner, and returned as-is by
     * getAnimatableInstanceCache, so GeckoLib keeps animation state per entity.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public RotImpEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // The inherited field_6194 is set once, after super has run; the sibling mobs use 20, 36
        // and 16.
        this.field_6194 = 12;
    }

    /**
     * Starts from class_1588.method_26918() and chains method_26868 calls, each pairing one
     * class_5134 key with a double, then returns the chained object.
     */
    public static class_5132.class_5133 createRotImpAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 28.0)     // mHP 28
                .method_26868(class_5134.field_23724, 1.0)      // pDEF 1
                .method_26868(class_5134.field_23721, 6.0)      // pATK 6
                .method_26868(class_5134.field_23718, 0.1)      // knockback resistance 0.1
                .method_26868(class_5134.field_23719, 0.36)     // SPD 0.36
                .method_26868(class_5134.field_23717, 24.0);    // range 24
    }

    @Override
    protected void method_5959() {
        // Each registration takes an integer first argument: five entries numbered 1 to 5 go into
        // field_6201 and two numbered 1 and 2 into field_6185. A new entry has to be numbered
        // relative to these; 1.3D, 0.9D and 8.0F are this mob's tuning values.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.3D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.9D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // super decides whether the hit landed. The extras run only when it returns true and the
        // target is a class_1309, so other class_1297 targets get nothing extra, and super's
        // result is returned either way.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            // One class_1293 built with 60 and 0 is applied, with this mob passed as its source.
            living.method_37222(new class_1293(class_1294.field_5899, 60, 0), this);
            // Particles go out only through a class_3218 world; elsewhere the hit still counts but
            // shows nothing. Here 8 particles are used, with 0.2 on each axis and 0.05 last.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11246,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(),
                        8, 0.2, 0.2, 0.2, 0.05);
            }
        }
        return attacked;
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        // super runs first, so inherited death handling finishes before the burst. Everything
        // below happens only in a class_3218 world.
        super.method_6078(damageSource);
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // Both bursts are centred 0.5 above method_23318(): 35 of field_11246 with 1.0/0.5/1.0
            // spread, then 20 of field_11234.
            serverWorld.method_14199(class_2398.field_11246,
                    this.method_23317(), this.method_23318() + 0.5, this.method_23321(),
                    35, 1.0, 0.5, 1.0, 0.1);
            serverWorld.method_14199(class_2398.field_11234,
                    this.method_23317(), this.method_23318() + 0.5, this.method_23321(),
                    20, 0.8, 0.5, 0.8, 0.05);

            // Death burst: hurts and debuffs nearby players who are not in creative or spectator mode
            List<class_1657> players = serverWorld.method_8390(class_1657.class,
                    this.method_5829().method_1014(3.0),
                    p -> !p.method_7337() && !p.method_7325());
            // The players come from this mob's box grown by 3.0 on every side. Each gets 6.0
            // damage from method_48923().method_48831() and two class_1293 effects (80/1 and
            // 60/1). An empty list skips straight to the sound.
            for (class_1657 player : players) {
                player.method_5643(this.method_48923().method_48831(), 6.0f);
                player.method_37222(new class_1293(class_1294.field_5899, 80, 1), this);
                player.method_37222(new class_1293(class_1294.field_5909, 60, 1), this);
            }

            // Death sound cue
            this.method_5783(class_3417.field_14763, 1.2F, 1.4F);
        }
    }

    // ── Loot Table ───────────────────────────────────────────────
    // Extra drops only when killed by a player
    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        // Inherited drops always happen; the items below are added only when causedByPlayer is
        // true.
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        if (causedByPlayer) {
            // Slime balls: 1-2, more with looting
            int slimeCount = 1 + this.field_5974.method_43048(2 + lootingMultiplier);
            // The count is 1 + method_43048(2 + lootingMultiplier). With looting 0 the argument is
            // 2, giving 1 or 2; with looting 3 it is 5, giving 1 to 5.
            this.method_5775(new class_1799(class_1802.field_8777, slimeCount));
            // 50% chance for a bonus item
            if (this.field_5974.method_43057() < 0.5F) {
                this.method_5775(new class_1799(class_1802.field_17516, 1));
            }
        }
    }

    // ── Sound Effects ──────────────────────────────────────────
    @Override
    protected class_3414 method_5994() {
        // All three sound getters return fixed class_3417 constants, and method_6011 ignores its
        // source, so every hurt plays the same sound.
        return class_3417.field_15009;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14746;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14911;
    }

    // ── Animation ──────────────────────────────────────────────

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The lambda runs on each evaluation of "controller", with a transition argument of 5.
        // Checks go in order and the first match returns: death beats special attack, which beats
        // the field_6252 swing, then movement, then idle. For example, a swinging mob that is also
        // moving shows attack, not walk.
        controllers.add(new AnimationController<>(this, "controller", 5, event -> {

            // Death
            if (this.method_29504()) {
                // Death, special attack and attack use thenPlay, while walk and idle use thenLoop,
                // so only the last two repeat.
                return event.setAndContinue(RawAnimation.begin().thenPlay("death"));
            }

            // Special attack — tracked by MobSpecialAttackTracker
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                // The tracker is queried by method_5628(), so its answer is per entity. The clip
                // name "special_attack" is the same in all four mobs.
                return event.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }

            // Normal attack while the swing is active
            if (this.field_6252) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }

            // Movement
            if (event.isMoving()) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }

            // Idle fallback
            return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the cache built at construction.
        return this.cache;
    }
}
