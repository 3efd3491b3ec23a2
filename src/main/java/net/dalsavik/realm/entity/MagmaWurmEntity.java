/*
 * Defines a heavier animated hostile creature that never shows as burning and does not take fire
 * damage. Its hits pass 8 to the target's method_5639, apply a class_1293 and spawn two particle
 * bursts. The static builder gives 110 for field_23716, and method_5959 sets up its goals.
 * method_16077 drops two guaranteed stacks and one 30% stack. The GeckoLib controller resembles
 * the others in this package but also treats a positive field_6213 as death, and it plays its
 * attack clip from method_6510.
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

public class MagmaWurmEntity extends class_1588 implements GeoEntity {
    /**
     * The per-entity GeckoLib cache that getAnimatableInstanceCache returns on every call.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public MagmaWurmEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 30;
    }

    /**
     * The largest field_23716 (110.0) and field_23724 (12.0) values among these entities; it is
     * only applied where the type's attributes are registered.
     */
    public static class_5132.class_5133 createMagmaWurmAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 110.0)
            .method_26868(class_5134.field_23724, 12.0)
            .method_26868(class_5134.field_23721, 14.0)
            .method_26868(class_5134.field_23718, 0.8)
            .method_26868(class_5134.field_23719, 0.28)
            .method_26868(class_5134.field_23717, 30.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25D, false));
        // Priority 3 is used here, so the look and class_1376 goals sit at 4 and 5, one step
        // earlier than in the razorback.
        this.field_6201.method_6277(3, new class_1394(this, 0.8));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    // Never shown as burning
    @Override
    public boolean method_5809() {
        return false;
    }

    // Immune to fire damage
    @Override
    public boolean method_5753() {
        return true;
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            // method_5639 is called on the raw class_1297 before the class_1293 is applied to the
            // class_1309 view of the same target.
            target.method_5639(8);
            // The class_1293 is built with 60 and 1, and the attacker is passed as the second
            // argument to method_37222.
            living.method_37222(new class_1293(class_1294.field_5909, 60, 1), this);
            // Unlike the razorback, only the class_3218 pattern gates the particles, with no
            // separate method_8608 check.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                // Two bursts at the same point, half the target's height up: 25 field_11240
                // particles, then 6 field_11239 particles with tighter spread.
                serverWorld.method_14199(class_2398.field_11240,
                    target.method_23317(), target.method_23323(0.5), target.method_23321(), 25, 0.4, 0.4, 0.4, 0.15);
                serverWorld.method_14199(class_2398.field_11239,
                    target.method_23317(), target.method_23323(0.5), target.method_23321(), 6, 0.2, 0.2, 0.2, 0.1);
            }
        }
        return attacked;
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        super.method_16077(damageSource, causedByPlayer);
        // The magma stack count is 2 to 4 by the same 2 plus method_43048(3) pattern; a roll of 1
        // gives 3.
        int magmaCream = 2 + this.field_5974.method_43048(3);
        this.method_5775(new class_1799(class_1802.field_8135, magmaCream));
        // Always drops a second stack of 1 plus method_43048(2), so a roll of 0 gives 1 and a roll
        // of 1 gives 2.
        this.method_5775(new class_1799(class_1802.field_8281, 1 + this.field_5974.method_43048(2)));
        // This field_8183 stack needs a separate roll below 0.3F, independent of the two stacks
        // above.
        if (this.field_5974.method_43057() < 0.3F) {
            this.method_5775(new class_1799(class_1802.field_8183, 1 + this.field_5974.method_43048(2)));
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            // A positive field_6213 also counts as death here, so the held death clip keeps
            // playing even after the other two checks stop matching.
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }
            if (MobSpecialAttackTracker.isSpecialAttacking(method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            // The attack clip is driven by method_6510 rather than field_6252, so it replays for
            // as long as that method returns true.
            if (this.method_6510()) {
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

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15021;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14747;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14662;
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        // Both pos and state are ignored, so every step on every block plays field_15095 with 0.6F
        // for both float arguments.
        this.method_5783(class_3417.field_15095, 0.6F, 0.6F);
    }
}
