/*
 * Defines a GeckoLib-animated subclass of class_1588. A static builder supplies its attribute
 * values, method_5959 fills field_6201 and field_6185, and method_6121 adds follow-up effects
 * after an inherited hit succeeds. Each method_6007 call either spawns a local particle and
 * returns (when the world's field_9236 is true) or counts frostSpitCooldown down. Once the
 * cooldown is spent with a close target and method_6032() below method_6063(), it fires
 * triggerFrostBreath, which damages and affects every other class_1309 in range that passes
 * method_5805(). The GeckoLib controller reads the same entity state to pick an animation, and the
 * per-instance cache backs getAnimatableInstanceCache.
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

public class GlacialSerpentEntity extends class_1588 implements GeoEntity {
    /**
     * One cache per instance, built from this at construction and handed back unchanged by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Counts method_6007 calls on the side where field_9236 is false: 0 means triggerFrostBreath
     * may fire, and each firing resets it to 100.
     */
    private int frostSpitCooldown = 0;

    public GlacialSerpentEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Runs after super so that the inherited field_6194 ends up holding 25 for this type.
        this.field_6194 = 25;
    }

    /**
     * Starts from class_1588.method_26918() and layers seven class_5134 values on top, e.g. 70.0
     * under field_23716 and 0.28 under field_23719; changing a number here changes every entity
     * built from this builder.
     */
    public static class_5132.class_5133 createGlacialSerpentAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 70.0)
                .method_26868(class_5134.field_23724, 8.0)
                .method_26868(class_5134.field_23725, 2.0)
                .method_26868(class_5134.field_23718, 0.4)
                .method_26868(class_5134.field_23721, 12.0)
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_23717, 24.0);
    }

    /**
     * Registers five numbered entries in field_6201 and two in field_6185; the class_1366 entry
     * gets 1.25 and false, the class_1394 entry 0.95, and both class_1361 and class_1400 are given
     * class_1657.class.
     */
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.95));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0f));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    /**
     * Leaves the hit itself to super. Only on a true result with a class_1309 target does it add
     * method_32317(180) and a field_5909 class_1293 credited to this; the boolean is returned
     * unchanged, so callers see the base outcome.
     */
    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            living.method_32317(180);
            living.method_37222(new class_1293(class_1294.field_5909, 100, 1), this);
        }
        return attacked;
    }

    @Override
    public void method_6007() {
        // When field_9236 is true, the only work is a particle (when method_43057() is below
        // 0.25f) followed by the early return, so the cooldown and breath logic below run only
        // where field_9236 is false.
        super.method_6007();
        if (this.method_37908().field_9236) {
            if (this.field_5974.method_43057() < 0.25f) {
                // Offsets come from this entity's method_23317/method_23318/method_23321: the
                // first and third shift by (r - 0.5) * 0.8 and the middle by 0.3 + r * 0.4, with r
                // being each method_43058() draw; r = 0.75 gives a 0.2 shift and r = 0.5 gives 0.5
                // on the middle value.
                this.method_37908().method_8406(class_2398.field_28013, this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.8, this.method_23318() + 0.3 + this.field_5974.method_43058() * 0.4, this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.8, 0.0, 0.01, 0.0);
            }
            return;
        }
        // The decrement comes before the check, so after a reset to 100 the check passes again on
        // the 100th following call: that call lowers 1 to 0, and 0 <= 0 holds.
        if (this.frostSpitCooldown > 0) {
            --this.frostSpitCooldown;
        }
        class_1309 target = this.method_5968();
        // All four conditions must hold: a non-null method_5968() target; method_6032() more than
        // 0.001 under method_6063() (40.0 vs 40.0 fails, 39.9 vs 40.0 passes); a spent cooldown;
        // and method_5858(target) under 32.0.
        if (target != null && this.method_6032() < this.method_6063() - 0.001f && this.frostSpitCooldown <= 0 && this.method_5858(target) < 32.0) {
            // The cooldown is set before the breath runs, so the 100-call wait is spent even if
            // triggerFrostBreath returns at its class_3218 check.
            this.frostSpitCooldown = 100;
            this.triggerFrostBreath();
        }
    }

    /**
     * Centred on this entity: two particle bursts and a sound, then method_8390 gathers every
     * class_1309 inside method_5829() grown by 3.5, 1.2, 3.5, except this one and any that fail
     * method_5805(). Each gathered entity gets 8.0f through method_5643, method_32317(200) and a
     * field_5909 class_1293 with 80 and 2.
     */
    private void triggerFrostBreath() {
        // Only a class_3218 world provides method_14199 and method_43128 here; with any other
        // world the ability ends with no effect.
        if (!(this.method_37908() instanceof class_3218)) {
            return;
        }
        class_3218 serverWorld = (class_3218)this.method_37908();
        serverWorld.method_14199(class_2398.field_28013, this.method_23317(), this.method_23318() + 0.4, this.method_23321(), 30, 1.2, 0.3, 1.2, 0.1);
        serverWorld.method_14199(class_2398.field_11230, this.method_23317(), this.method_23318() + 0.4, this.method_23321(), 15, 1.0, 0.3, 1.0, 0.08);
        serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14745, this.method_5634(), 1.2f, 0.8f);
        // The candidate != this test keeps this entity out of its own list, since the search box
        // is grown from its own method_5829().
        List<class_1309> nearby = this.method_37908().method_8390(class_1309.class, this.method_5829().method_1009(3.5, 1.2, 3.5), candidate -> candidate != this && candidate.method_5805());
        for (class_1309 e : nearby) {
            e.method_5643(this.method_48923().method_48836(), 8.0f);
            e.method_32317(200);
            // The class_1293 is credited to this, in the same way as the one added in method_6121.
            e.method_37222(new class_1293(class_1294.field_5909, 80, 2), this);
        }
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        super.method_16077(damageSource, causedByPlayer);
        this.method_5775(new class_1799(class_1802.field_8081, 2 + this.field_5974.method_43048(3)));
        this.method_5775(new class_1799(class_1802.field_8543, 3 + this.field_5974.method_43048(4)));
        // A single field_8178 item is added only when method_43057() falls below 0.3f.
        if (this.field_5974.method_43057() < 0.3f) {
            this.method_5775(new class_1799(class_1802.field_8178, 1));
        }
    }

    /**
     * The three sound getters return fixed class_3417 values; method_6011 receives a class_1282
     * but ignores it.
     */
    protected class_3414 method_5994() {
        return class_3417.field_14786;
    }

    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15081;
    }

    protected class_3414 method_6002() {
        return class_3417.field_27853;
    }

    /**
     * Registers one controller named "movement" with 5 as its transition argument. The lambda runs
     * again each time GeckoLib asks, and it returns the first animation whose condition matches.
     */
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController[]{new AnimationController((GeoEntity)this, "movement", 5, state -> {
            // Death is checked first and held on its last frame, so a dying entity never falls
            // through to attack or walk. Any of method_29504(), method_6032() at or below zero, or
            // field_6213 above zero counts as dying.
            if (this.method_29504() || this.method_6032() <= 0.0f || this.field_6213 > 0) {
                return state.setAndContinue((RawAnimation)RawAnimation.begin().thenPlayAndHold("death"));
            }
            // Checked before field_6252, so when both are set the tracker's answer for
            // method_5628() shows special_attack rather than attack.
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue((RawAnimation)RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return state.setAndContinue((RawAnimation)RawAnimation.begin().thenPlay("attack"));
            }
            // Walk plays when isMoving() is true, when field_42108.method_48566() exceeds 0.015f,
            // or when method_18798().method_37268() exceeds 4.0E-4; the two extra thresholds keep
            // walk playing on frames where isMoving() alone is false.
            if (state.isMoving() || this.field_42108.method_48566() > 0.015f || this.method_18798().method_37268() > 4.0E-4) {
                return state.setAndContinue((RawAnimation)RawAnimation.begin().thenLoop("walk"));
            }
            // Fallback when no earlier branch matched.
            return state.setAndContinue((RawAnimation)RawAnimation.begin().thenLoop("idle"));
        })});
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
