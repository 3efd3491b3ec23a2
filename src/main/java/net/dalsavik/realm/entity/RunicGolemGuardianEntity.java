/*
 * Defines a heavy GeckoLib-animated mob on class_1588, built the same way as its siblings. It has
 * a static attribute builder, two registries filled in method_5959, and a melee override that adds
 * one timed class_1293 and two particle bursts after a landed hit. The sound getters return fixed
 * constants, and the animation controller checks state in a fixed order. The drop hook always adds
 * two stacks and rolls for a third whose chance rises with looting.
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

public class RunicGolemGuardianEntity extends class_1588 implements GeoEntity {

    /**
     * Per-instance animation cache returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public RunicGolemGuardianEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // field_6194 is 36, the largest of the four mobs.
        this.field_6194 = 36;
    }

    public static class_5132.class_5133 createRunicGolemAttributes() {
        // Same six-key chain as the siblings, with the highest values among them: 150.0 on
        // field_23716, 14.0 on both field_23724 and field_23721, and 0.9 on field_23718.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 150.0)     // mHP 150 — true miniboss
                .method_26868(class_5134.field_23724, 14.0)      // pDEF 14 — very tough
                .method_26868(class_5134.field_23721, 14.0)      // pATK 14 — hits like a golem
                .method_26868(class_5134.field_23718, 0.9)       // knockback resistance 0.9
                .method_26868(class_5134.field_23719, 0.24)      // SPD 0.24 — slow and deliberate
                .method_26868(class_5134.field_23717, 30.0);     // range 30
    }

    @Override
    protected void method_5959() {
        // Registry numbering matches the other mobs; the values 1.2D, 0.8D and 10.0F match those
        // in RunicAnomalyEntity.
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
        // Extras run only when super returns true and the target is a class_1309; super's result
        // is returned unchanged.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            // Built with 80 and 1; the melee effects in the other three mobs all pass 0 as the
            // second argument.
            living.method_37222(new class_1293(class_1294.field_5911, 80, 1), this); // 4s
            // Only in a class_3218 world: 25 of field_11215 with 0.5 spread, then 12 of
            // field_29644 with 0.3 spread, both at the target's method_23323(0.5).
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11215,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(),
                        25, 0.5, 0.5, 0.5, 0.2);
                serverWorld.method_14199(class_2398.field_29644,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(),
                        12, 0.3, 0.3, 0.3, 0.1);
            }
        }
        return attacked;
    }

    // ── Animation ──────────────────────────────────────────────
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The first matching check returns, in the order death, special attack, field_6252 swing,
        // movement, idle. Every clip except "special_attack" is prefixed
        // animation.runic_golem_guardian..
        controllers.add(new AnimationController<>(this, "movement", 5, event -> {

            // Death
            if (this.method_29504()) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.runic_golem_guardian.death"));
            }

            // Special attack — tracked by MobSpecialAttackTracker
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }

            // Normal attack while the swing is active
            if (this.field_6252) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.runic_golem_guardian.attack"));
            }

            // Movement
            if (event.isMoving()) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("animation.runic_golem_guardian.walk"));
            }

            // Idle fallback
            return event.setAndContinue(RawAnimation.begin().thenLoop("animation.runic_golem_guardian.idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the cache built at construction.
        return this.cache;
    }

    // ── Sound Effects ──────────────────────────────────────────

    @Override
    protected class_3414 method_5994() {
        // Each sound getter returns a fixed constant; the hurt getter ignores its source.
        return class_3417.field_23115;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14959;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15055;
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        // Drops are added after super on every call. The first stack is 2 + method_43048(4 +
        // lootingMultiplier): the argument is 4 at looting 0 and 7 at looting 3. The second stack,
        // 1 + method_43048(3), ignores looting.
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        // Guaranteed: 2–5, more with looting
        this.method_5775(new class_1799(
                class_1802.field_8552,
                2 + this.field_5974.method_43048(4 + lootingMultiplier)));
        // Guaranteed: 1–3
        this.method_5775(new class_1799(
                class_1802.field_8695,
                1 + this.field_5974.method_43048(3)));
        // 40% (+10% per looting level): 3–6
        if (this.field_5974.method_43057() < 0.4f + lootingMultiplier * 0.1f) {
            // The threshold 0.4f + 0.1f per looting level gives 0.4f, 0.5f, 0.6f and 0.7f for
            // looting 0 to 3, reaching 1.0f at looting 6; the count is 3 + method_43048(4).
            this.method_5775(new class_1799(class_1802.field_8759, 3 + this.field_5974.method_43048(4)));
        }
    }
}
