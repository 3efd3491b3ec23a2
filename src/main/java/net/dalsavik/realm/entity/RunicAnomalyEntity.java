/*
 * Defines a GeckoLib-animated mob on class_1588 with its own movement setup. The constructor
 * replaces field_6207 with a class_1331, and method_5965 returns a configured class_1407. Its
 * attributes add a field_23720 value to the usual set. A landed hit applies two timed class_1293
 * effects and two particle bursts, and some client-side ticks add an ambient particle. Drops are
 * added on every call to the drop hook with no player check. Animations come from one "movement"
 * controller that checks state in a fixed order.
 */
package net.dalsavik.realm.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1331;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1407;
import net.minecraft.class_1408;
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

public class RunicAnomalyEntity extends class_1588 implements GeoEntity {

    /**
     * Per-instance animation cache, handed back by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public RunicAnomalyEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // field_6194 is 20 for this mob.
        this.field_6194 = 20;
        // field_6207 is replaced after super has finished, with a class_1331 built from this, 10
        // and true; method_5875(true) is also set once here.
        this.field_6207 = new class_1331(this, 10, true);
        this.method_5875(true);
    }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        // Returns a class_1407 built on the same world instead of the inherited result. All three
        // boolean setters are applied before the return, so the object is fully configured when
        // the entity gets it.
        class_1407 birdNav = new class_1407(this, world);
        birdNav.method_6332(false);
        birdNav.method_6354(true);
        birdNav.method_6331(true);
        return birdNav;
    }

    public static class_5132.class_5133 createRunicAnomalyAttributes() {
        // Same builder chain as the sibling mobs, plus one extra key: field_23720 at 0.35, set
        // next to field_23719 at 0.28.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 50.0)      // mHP 50 — fragile once you engage
                .method_26868(class_5134.field_23724, 8.0)       // pDEF 8
                .method_26868(class_5134.field_23721, 10.0)      // pATK 10 — hits hard, it's magic
                .method_26868(class_5134.field_23718, 0.6)       // knockback resistance 0.6
                .method_26868(class_5134.field_23720, 0.35)      // flying speed 0.35
                .method_26868(class_5134.field_23719, 0.28)      // SPD 0.28 — floats, moves carefully
                .method_26868(class_5134.field_23717, 32.0);     // range 32
    }

    @Override
    protected void method_5959() {
        // Same registry layout as the other mobs (five entries in field_6201, two in field_6185),
        // with 1.2D, 0.8D and 10.0F as the values.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.8D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Effects are added only after super reports a landed hit on a class_1309, and super's
        // result is returned unchanged.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            // Two separate class_1293 instances are applied, built with 100 and 40 and both with
            // 0, so each runs its own timer.
            living.method_37222(new class_1293(class_1294.field_5912, 100, 0), this); // 5s
            living.method_37222(new class_1293(class_1294.field_5902, 40, 0), this);  // 2s
            // Both bursts sit at the target's method_23323(0.5): 24 of field_11215 with 0.4
            // spread, then 16 of field_29644 with 0.3 spread.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11215,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(),
                        24, 0.4, 0.4, 0.4, 0.2);
                serverWorld.method_14199(class_2398.field_29644,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(),
                        16, 0.3, 0.3, 0.3, 0.1);
            }
        }
        return attacked;
    }

    @Override
    public void method_5773() {
        // super's per-tick work runs first. The particle is added only where the world's
        // field_9236 is true, and only when method_43057() is below 0.3f, so roughly three calls
        // in ten.
        super.method_5773();
        // Client-side ambient particles around the body
        if (this.method_37908().field_9236 && this.field_5974.method_43057() < 0.3f) {
            // Each offset is (method_43058() - 0.5) times a scale. A draw of 0.9 adds 0.6 on x or
            // z (scale 1.5) and 0.4 on y (scale 1.0) on top of the fixed 0.8 lift. The last three
            // arguments are 0, 0.05 and 0.
            this.method_37908().method_8406(class_2398.field_11215,
                    this.method_23317() + (this.field_5974.method_43058() - 0.5) * 1.5,
                    this.method_23318() + 0.8 + (this.field_5974.method_43058() - 0.5) * 1.0,
                    this.method_23321() + (this.field_5974.method_43058() - 0.5) * 1.5,
                    0, 0.05, 0);
        }
    }

    // ── Animation ──────────────────────────────────────────────
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Same ordered checks as the sibling mobs. Death, attack, walk and idle use names prefixed
        // animation.runic_anomaly., while the special attack uses the plain name "special_attack".
        controllers.add(new AnimationController<>(this, "movement", 5, event -> {

            // Death
            if (this.method_29504()) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.runic_anomaly.death"));
            }

            // Special attack — tracked by MobSpecialAttackTracker
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }

            // Normal attack while the swing is active
            if (this.field_6252) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.runic_anomaly.attack"));
            }

            // Movement
            if (event.isMoving()) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("animation.runic_anomaly.walk"));
            }

            // Idle fallback
            return event.setAndContinue(RawAnimation.begin().thenLoop("animation.runic_anomaly.idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the cache built with the instance.
        return this.cache;
    }

    // ── Sound Effects ──────────────────────────────────────────

    @Override
    protected class_3414 method_5994() {
        // Fixed sound constants; the hurt getter ignores its source.
        return class_3417.field_15045;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_26982;
    }

    @Override
    protected class_3414 method_6002() {
        // field_23117 is not typed as class_3414, so its comp_349() value is cast before it is
        // returned.
        return (class_3414) class_3417.field_23117.comp_349();
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        // There is no causedByPlayer check, so these drops are added on every call. The guaranteed
        // stack is 2 + method_43048(4 + lootingMultiplier): with looting 2 the argument is 6,
        // giving 2 to 7.
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        // Guaranteed: 2–5, more with looting
        this.method_5775(new class_1799(
                class_1802.field_27063,
                2 + this.field_5974.method_43048(4 + lootingMultiplier)));
        // 35% (+10% per looting level)
        if (this.field_5974.method_43057() < 0.35f + lootingMultiplier * 0.1f) {
            // The threshold rises by 0.1f per looting level: 0.35f at looting 0, 0.65f at looting
            // 3 and 1.05f at looting 7.
            this.method_5775(new class_1799(class_1802.field_38746, 1));
        }
        // 50%: 3–7
        if (this.field_5974.method_43057() < 0.5f) {
            // A separate flat 0.5f roll whose count, 3 + method_43048(5), ignores looting.
            this.method_5775(new class_1799(
                    class_1802.field_8759,
                    3 + this.field_5974.method_43048(5)));
        }
    }
}
