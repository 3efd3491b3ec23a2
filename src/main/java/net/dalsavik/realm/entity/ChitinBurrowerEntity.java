/*
 * A melee mob built on class_1588 and animated through GeckoLib. The static attribute builder
 * supplies its base stats, method_5959 sets its goals, and method_6121 adds an effect and
 * particles to each hit that lands. method_5773 adds ambient particles on one side only, and
 * method_6099 adds extra drops. The animation controller reads live state every frame (health,
 * field_6213, field_6252, motion and MobSpecialAttackTracker) to pick a clip.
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

public class ChitinBurrowerEntity extends class_1588 implements GeoEntity {
    /**
     * Each instance gets its own cache, and getAnimatableInstanceCache always returns this same
     * object, so controller state persists between frames.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ChitinBurrowerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // This is set after super, so it replaces whatever the parent constructor stored; the
        // sibling mobs use 30 and 32.
        this.field_6194 = 26;
    }

    /**
     * Each method_26868 call overrides one default from class_1588.method_26918(). Any attribute
     * left out keeps its parent value.
     */
    public static class_5132.class_5133 createChitinBurrowerAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 90.0D)
                .method_26868(class_5134.field_23724, 15.0D)
                .method_26868(class_5134.field_23725, 6.0D)
                .method_26868(class_5134.field_23721, 13.0D)
                .method_26868(class_5134.field_23718, 0.8D)
                .method_26868(class_5134.field_23719, 0.29D)
                .method_26868(class_5134.field_23717, 28.0D);
    }

    @Override
    protected void method_5959() {
        // The integer passed to method_6277 orders goals within a selector. field_6201 gets five
        // goals and field_6185 gets two.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.8D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Effects are added only when super reports a hit and the target is a class_1309, so
        // misses and non-living targets get nothing. The result is passed back unchanged.
        boolean success = super.method_6121(target);
        if (success && target instanceof class_1309 living) {
            living.method_37222(new class_1293(class_1294.field_5909, 60, 1), this);
            // method_14199 is reached only when the world is a class_3218; on any other world the
            // hit still counts but no burst appears.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11205, target.method_23317(), target.method_23323(0.4D), target.method_23321(),
                        14, 0.3D, 0.3D, 0.3D, 0.08D);
            }
        }
        return success;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // This runs only where field_9236 is true, and a random float under 0.2 means roughly one
        // call in five spawns a particle.
        if (this.method_37908().field_9236 && this.field_5974.method_43057() < 0.2F) {
            this.method_37908().method_8406(class_2398.field_22247, this.method_23317(), this.method_23318() + 0.3D, this.method_23321(), 0.0D, 0.01D, 0.0D);
        }
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean allowDrops) {
        // super runs first, so the standard drops come before the two extra stacks. With
        // method_43048(n) giving 0 to n-1, lootingMultiplier 0 yields 2 to 4 of the first item and
        // 3 to 5 of the second; each looting level raises both maximums by one.
        super.method_6099(source, lootingMultiplier, allowDrops);
        this.method_5775(new class_1799(class_1802.field_33400, 2 + this.field_5974.method_43048(3 + lootingMultiplier)));
        this.method_5775(new class_1799(class_1802.field_8713, 3 + this.field_5974.method_43048(3 + lootingMultiplier)));
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14786;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14593;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14673;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The first matching check wins. Death comes first and is held on its final frame, then
        // the tracker's special attack keyed by method_5628, then the swing flag, then movement,
        // then idle. Any one of three motion signals counts as walking: for example, a horizontal
        // velocity squared of 0.0005 passes even when isMoving is false.
        controllers.add(new AnimationController<>(this, "controller", 5, event -> {
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }
            if (event.isMoving() || this.field_42108.method_48566() > 0.015F || this.method_18798().method_37268() > 0.0004D) {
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
