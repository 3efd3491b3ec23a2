/*
 * Defines a GeckoLib-animated mob on class_1588 with a static attribute builder and the same
 * registry layout as RotImpEntity. A landed hit on a class_1309 applies one timed class_1293 and,
 * in a class_3218 world, one particle burst. The sound getters return fixed constants, and the
 * animation controller picks one clip per evaluation in a fixed order. Drops are two independent
 * rolls, with no guaranteed stack and no player check.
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

public class ShadowFiendEntity extends class_1588 implements GeoEntity {

    /**
     * Per-instance animation cache returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public ShadowFiendEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // field_6194 is set to 16 once super has run.
        this.field_6194 = 16;
    }

    public static class_5132.class_5133 createShadowFiendAttributes() {
        // Six class_5134 keys set through the builder chain; each key appears only once.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 45.0)      // mHP 45
                .method_26868(class_5134.field_23724, 5.0)       // pDEF 5
                .method_26868(class_5134.field_23721, 9.0)       // pATK 9 — pack hunters hit hard
                .method_26868(class_5134.field_23718, 0.4)       // knockback resistance 0.4
                .method_26868(class_5134.field_23719, 0.32)      // Speed 0.32 — fast-ish
                .method_26868(class_5134.field_23717, 28.0);     // range 28
    }

    @Override
    protected void method_5959() {
        // Same numbers and tuning values as RotImpEntity: 1.3D, 0.9D and 8.0F.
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
        // super decides the hit; the extras run only on true with a class_1309 target, and the
        // original result is returned.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            // A single field_38092 effect built with 80 and 0, then 20 particles of field_11214
            // with 0.4 spread, only in a class_3218 world.
            living.method_37222(new class_1293(class_1294.field_38092, 80, 0), this); // darkness 4s
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11214,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(),
                        20, 0.4, 0.4, 0.4, 0.1);
            }
        }
        return attacked;
    }

    // ── Animation ──────────────────────────────────────────────
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The first matching check returns, in the order death, special attack, field_6252 swing,
        // movement, idle, so a dying mob never shows the attack clip.
        controllers.add(new AnimationController<>(this, "movement", 5, event -> {

            // Death
            if (this.method_29504()) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.shadow_fiend.death"));
            }

            // Special attack — tracked by MobSpecialAttackTracker
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }

            // Normal attack while the swing is active
            if (this.field_6252) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.shadow_fiend.attack"));
            }

            // Movement
            if (event.isMoving()) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("animation.shadow_fiend.walk"));
            }

            // Idle fallback
            return event.setAndContinue(RawAnimation.begin().thenLoop("animation.shadow_fiend.idle"));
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
        // Fixed sound constants; the hurt getter ignores its damage source.
        return class_3417.field_14696;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14797;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14608;
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        // Both rolls run regardless of causedByPlayer, and nothing is guaranteed, so when both
        // fail only super's drops remain.
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        // 40% (+15% per looting level)
        if (this.field_5974.method_43057() < 0.4f + lootingMultiplier * 0.15f) {
            // The threshold 0.4f + 0.15f per looting level is 0.7f at looting 2 and 1.0f at
            // looting 4.
            this.method_5775(new class_1799(class_1802.field_8634, 1));
        }
        // 25% (+10% per looting level) — rare
        if (this.field_5974.method_43057() < 0.25f + lootingMultiplier * 0.1f) {
            // A second roll uses its own method_43057() draw against 0.25f + 0.1f per looting
            // level, so both items can drop from one death.
            this.method_5775(new class_1799(class_1802.field_8614, 1));
        }
    }
}
