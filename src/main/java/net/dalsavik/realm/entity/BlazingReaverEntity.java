/*
 * Defines a hostile GeckoLib-animated subclass of class_1588 that adds extras to the parent's hit
 * and drop logic, picks fixed sounds, and chooses an animation each frame. The static attribute
 * builder is never called from this class, so whatever builds the entity type has to attach it.
 * method_6121 applies its extras only after the parent reports a successful hit. The animation
 * predicate reads the shared MobSpecialAttackTracker, so the special_attack clip depends on other
 * code setting and clearing that flag for this entity's method_5628 value.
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
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BlazingReaverEntity extends class_1588 implements GeoEntity {
    /**
     * Built once per entity with this as owner and returned as the same object by
     * getAnimatableInstanceCache, so GeckoLib keeps this instance's animation state between
     * frames.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BlazingReaverEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Assigned after the super constructor, so it replaces whatever class_1588 set; 35 here,
        // against 10, 22 and 14 in the sibling entity classes.
        this.field_6194 = 35;
    }

    /**
     * Starts from the parent's builder and overrides six class_5134 entries with fixed values, for
     * example 120.0D for field_23716 and 32.0D for field_23717.
     */
    public static class_5132.class_5133 createBlazingReaverAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 120.0D)
            .method_26868(class_5134.field_23724, 14.0D)
            .method_26868(class_5134.field_23721, 16.0D)
            .method_26868(class_5134.field_23718, 0.70D)
            .method_26868(class_5134.field_23719, 0.28D)
            .method_26868(class_5134.field_23717, 32.0D);
    }

    /**
     * field_6201 gets five entries keyed 1 to 5 and field_6185 gets two keyed 1 and 2; class_1366
     * receives 1.25D and false, and class_1361 is given class_1657 with 10.0F.
     */
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.8D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public boolean method_5809() {
        return false;
    }

    @Override
    public boolean method_5753() {
        return true;
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The parent's result gates everything below, so a hit the parent rejects applies no
        // extras, and the same boolean is returned unchanged.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309) {
            class_1309 living = (class_1309)target;
            // method_5639 is available on class_1297 itself; the cast is needed only for
            // method_37222, whose class_1293 is built from field_5911, 80 and 1 and credits this
            // entity.
            target.method_5639(6);
            living.method_37222(new class_1293(class_1294.field_5911, 80, 1), this);

            // Particles are sent only when the world is a class_3218; on any other world type the
            // hit still applies its extras but shows nothing. Two bursts appear at the target's
            // method_23323(0.5D) height: 20 with 0.4 spread and a final argument of 0.15, then 2
            // with 0.2 spread and 0.0.
            if (this.method_37908() instanceof class_3218) {
                class_3218 serverWorld = (class_3218)this.method_37908();
                serverWorld.method_14199(class_2398.field_11240, target.method_23317(), target.method_23323(0.5D), target.method_23321(), 20, 0.4D, 0.4D, 0.4D, 0.15D);
                serverWorld.method_14199(class_2398.field_11227, target.method_23317(), target.method_23323(0.5D), target.method_23321(), 2, 0.2D, 0.2D, 0.2D, 0.0D);
            }
        }
        return attacked;
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        // The two extra stacks are added after the parent's drops whatever causedByPlayer says;
        // their counts are 1 + method_43048(2) and 2 + method_43048(3).
        super.method_16077(damageSource, causedByPlayer);
        this.method_5775(new class_1799(class_1802.field_8894, 1 + this.field_5974.method_43048(2)));
        this.method_5775(new class_1799(class_1802.field_8695, 2 + this.field_5974.method_43048(3)));

        // Each roll takes its own method_43057 draw, so both rare stacks can drop from one death;
        // the thresholds are 0.25F and 0.015F.
        if (this.field_5974.method_43057() < 0.25F) {
            this.method_5775(new class_1799(class_1802.field_8814, 1));
        }
        if (this.field_5974.method_43057() < 0.015F) {
            this.method_5775(new class_1799(class_1802.field_22020, 1));
        }
    }

    protected class_3414 method_5994() {
        return class_3417.field_25728;
    }

    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_25731;
    }

    protected class_3414 method_6002() {
        return class_3417.field_25730;
    }

    protected void method_5712(class_2338 pos, class_2680 state) {
        // pos and state are ignored, so every call plays the same field_15186 sound at 0.8F and
        // 0.8F.
        this.method_5783(class_3417.field_15186, 0.8F, 0.8F);
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller is named movement and has a 5-tick transition. Branches are tested top to
        // bottom and the first match returns, so death beats special attack, which beats attack,
        // then walk, then idle.
        controllers.add(new software.bernie.geckolib.core.animation.AnimationController[]{new software.bernie.geckolib.core.animation.AnimationController(this, "movement", 5, state -> {
            // The death clip starts as soon as any one of three checks holds: method_29504,
            // method_6032 at or below 0.0F, or a positive field_6213. thenPlayAndHold keeps the
            // final frame rather than falling back to another clip.
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return state.setAndContinue(software.bernie.geckolib.core.animation.RawAnimation.begin().thenPlayAndHold("death"));
            }
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(software.bernie.geckolib.core.animation.RawAnimation.begin().thenPlay("special_attack"));
            }
            // This class tests method_6510 for the attack clip, while the sibling classes test
            // field_6252.
            if (this.method_6510()) {
                return state.setAndContinue(software.bernie.geckolib.core.animation.RawAnimation.begin().thenPlay("attack"));
            }
            if (state.isMoving()) {
                return state.setAndContinue(software.bernie.geckolib.core.animation.RawAnimation.begin().thenLoop("walk"));
            }
            return state.setAndContinue(software.bernie.geckolib.core.animation.RawAnimation.begin().thenLoop("idle"));
        })});
    }

    public software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
