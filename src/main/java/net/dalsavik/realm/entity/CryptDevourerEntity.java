/*
 * Defines a GeckoLib-animated mob on class_1588 whose landed hits on a class_1309 add field_5920
 * and field_5909 effects and two particle bursts at the target. Attribute values, field_6201 and
 * field_6185 setup, loot, sounds and the animation predicate follow the same layout as the other
 * entity classes here, and method_6121 keeps no state between calls.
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
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Heavily armored melee mob.
 * Its bite applies two status effects to the target.
 */
public class CryptDevourerEntity extends class_1588 implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public CryptDevourerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 35;
    }

    /**
     * Six values set through method_26868 on class_1588.method_26918(), using the same keys as
     * BrimstoneGolemEntity and CavernGorgerEntity with different numbers.
     */
    public static class_5132.class_5133 createCryptDevourerAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 130.0) // TANKY
            .method_26868(class_5134.field_23721, 15.0)
            .method_26868(class_5134.field_23724, 12.0) // Heavy armor
            .method_26868(class_5134.field_23719, 0.28)
            .method_26868(class_5134.field_23718, 0.8)
            .method_26868(class_5134.field_23717, 32.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // Keys 1 to 5 on field_6201 and 1 to 2 on field_6185 keep the layout of the sibling
        // classes; only the numbers passed to class_1366, class_1394 and class_1361 differ.
        this.field_6201.method_6277(2, new class_1366(this, 1.25D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.8D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Both effects and both bursts wait on super reporting a hit on a class_1309; otherwise
        // the result is returned untouched.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 livingTarget) {
            // field_5920 is built with 100 and 1 and field_5909 with 60 and 1, and both calls name
            // this entity as the second argument.
            livingTarget.method_37222(new class_1293(class_1294.field_5920, 100, 1), this);
            livingTarget.method_37222(new class_1293(class_1294.field_5909, 60, 1), this);

            // Both bursts are centered on the target at method_23323(0.5), 20 and then 8
            // particles, and appear only on a class_3218.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_22246,
                    target.method_23317(), target.method_23323(0.5), target.method_23321(), 20, 0.4, 0.4, 0.4, 0.1);
                serverWorld.method_14199(class_2398.field_11237,
                    target.method_23317(), target.method_23323(0.5), target.method_23321(), 8, 0.2, 0.2, 0.2, 0.05);
            }
        }
        return attacked;
    }

    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        super.method_16077(source, causedByPlayer);
        // boneCount is 3 plus a draw with argument 5, so a draw of 4 gives 7; these stacks ignore
        // causedByPlayer.
        int boneCount = 3 + this.field_5974.method_43048(5);
        this.method_5775(new class_1799(class_1802.field_8606, boneCount));
        // 1 plus a draw with argument 2, so 1 or 2 for draws of 0 or 1.
        this.method_5775(new class_1799(class_1802.field_8242, 1 + this.field_5974.method_43048(2)));
        // The rare stack needs method_43057 below 0.08: 0.05 adds one field_8791, 0.1 does not.
        if (this.field_5974.method_43057() < 0.08f) {
            this.method_5775(new class_1799(class_1802.field_8791, 1));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14984;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15069;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14877;
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        // Ignores pos and state; each step plays field_14548 with 0.8F and 0.7F.
        this.method_5783(class_3417.field_14548, 0.8F, 0.7F);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Returns on the first matching branch, so death beats the tracker flag, which beats
        // field_6252, which beats walk; thenPlayAndHold keeps death on its last frame.
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }
            // The flag is found in MobSpecialAttackTracker by method_5628 rather than kept on this
            // entity.
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }
            if (state.isMoving()) {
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
