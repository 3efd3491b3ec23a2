/*
 * A mob class built on class_1588 that supplies its own attribute values, goal lists, extra
 * effects after a successful melee hit, particles during method_6007, extra drops, sounds and a
 * GeckoLib animation controller. The base class drives all of these overrides, so nothing in the
 * file calls them directly. The only per-instance state is curseCooldown and the animation cache
 * that GeckoLib reads back through getAnimatableInstanceCache. The animation handler picks one
 * state per evaluation in a fixed order: death, then attack, then walk, then idle.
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
 * Spectral Wraith - Undead spirit in the Storm Realm.
 * Uses Curse of the Storm: applies two debuffs with melee damage.
 */
public class SpectralWraithEntity extends class_1588 implements GeoEntity {
    /**
     * Created once per instance with this as its owner, and returned as the same object on every
     * call, so GeckoLib keeps this mob's animation state between frames.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Counted down by method_6007 while it is positive, so it stops at zero rather than going
     * negative.
     */
    private int curseCooldown = 0;

    public SpectralWraithEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 25;
        this.field_5960 = false;
    }

    /**
     * Static, so it can be called before any instance exists; each method_26868 call pairs a
     * class_5134 key with a value on the builder that class_1588.method_26918 returns, and the
     * chained builder is handed back to the caller.
     */
    public static class_5132.class_5133 createSpectralWraithAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 62.0)
                .method_26868(class_5134.field_23724, 5.0)
                .method_26868(class_5134.field_23725, 2.0)
                .method_26868(class_5134.field_23718, 0.4)
                .method_26868(class_5134.field_23721, 11.0)
                .method_26868(class_5134.field_23719, 0.29)
                .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5959() {
        // Each number passed to method_6277 is distinct within its selector, 1 to 5 on field_6201
        // and 1 to 2 on field_6185, so adding an entry means choosing its place in that numbering.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.95));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The super call runs first, and its boolean both gates the curse and is returned
        // unchanged, so callers see exactly the base result.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            // Curse of the Storm
            living.method_37222(new class_1293(class_1294.field_5920, 80, 1), this);
            // Both effects pass this as the second argument, and the target must be a class_1309
            // for either to apply.
            living.method_37222(new class_1293(class_1294.field_5919, 60, 0), this);
            // The burst is spawned only when the world is a class_3218: 14 particles, centred 1.0
            // above the target's method_23318, spread 0.4 on each axis.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_23114, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 14, 0.4, 0.4, 0.4, 0.05);
            }
        }
        return attacked;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        if (this.curseCooldown > 0) {
            this.curseCooldown--;
        }

        // Needs field_9236 to be true and method_43048(4) to return 0; the offset (r - 0.5) * 0.5
        // turns a roll r of 0.0 into -0.25 and 1.0 into 0.25 on x and z.
        if (this.method_37908().field_9236 && this.field_5974.method_43048(4) == 0) {
            this.method_37908().method_8406(class_2398.field_22246,
                    this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.5,
                    this.method_23318() + 0.8,
                    this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.5,
                    0.0, 0.03, 0.0);
        }
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean allowDrops) {
        // Base drops come first, and these stacks are added after them.
        super.method_6099(source, lootingMultiplier, allowDrops);
        // The bound grows with lootingMultiplier: at 0 the count is 1 + method_43048(3), and at 2
        // the bound becomes 5.
        int soulSand = 1 + this.field_5974.method_43048(3 + lootingMultiplier);
        this.method_5775(new class_1799(class_1802.field_8067, soulSand));

        // The threshold is 0.35 at lootingMultiplier 0, 0.45 at 1 and 0.65 at 3.
        if (this.field_5974.method_43057() < 0.35f + lootingMultiplier * 0.1f) {
            this.method_5775(new class_1799(class_1802.field_8070, 1));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14812;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15072;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14964;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 4 is GeckoLib's transition time in ticks between animations; returning from the
        // first branch that matches sets the precedence order.
        controllers.add(new AnimationController<>(this, "controller", 4, state -> {
            // Any one of the three checks routes to death, and thenPlayAndHold freezes the last
            // frame instead of looping.
            if (this.method_29504() || this.method_6032() <= 0.0f || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }

            // special_attack wins when both flags hold, and null lets the handler fall through to
            // movement.
            String attackAnim = MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())
                    ? "special_attack" : (this.field_6252 ? "attack" : null);

            if (attackAnim != null) {
                // thenPlay runs the attack clip once, whereas walk and idle use thenLoop.
                return state.setAndContinue(RawAnimation.begin().thenPlay(attackAnim));
            }

            // Any one of the three signals is enough, so walk can show even when GeckoLib's
            // isMoving is false.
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
