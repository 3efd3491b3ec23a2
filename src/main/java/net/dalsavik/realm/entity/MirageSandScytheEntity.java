/*
 * Defines a melee mob animated through GeckoLib. A static builder supplies its base values, and
 * the goal selectors chase and strike players. A successful hit adds two effects to the target and
 * sends particles when the world is a class_3218, and drops scale with the looting argument. Its
 * animation controller picks one clip per evaluation from the entity's own state and the shared
 * MobSpecialAttackTracker, so the special-attack clip plays only while this entity's id is
 * registered there.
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

public class MirageSandScytheEntity extends class_1588 implements GeoEntity {
    /**
     * Holds this instance's GeckoLib animation state; getAnimatableInstanceCache hands back this
     * same object every time.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public MirageSandScytheEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 26;
    }

    public static class_5132.class_5133 createMirageSandScytheAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 85.0D)
                .method_26868(class_5134.field_23724, 10.0D)
                .method_26868(class_5134.field_23721, 12.0D)
                .method_26868(class_5134.field_23719, 0.33D)
                .method_26868(class_5134.field_23717, 30.0D);
    }

    @Override
    protected void method_5959() {
        // Lower numbers win when goals compete, so the goal at 1 outranks the melee chase at 2 and
        // the wandering and looking goals after it.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.9D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        // The second selector picks targets: class_1399 at priority 1 is tried ahead of class_1400
        // scanning for class_1657.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean success = super.method_6121(target);

        // Effects and particles follow only a hit that the base call reported as successful, and
        // only on class_1309 targets.
        if (success && target instanceof class_1309 livingTarget) {
            livingTarget.method_37222(new class_1293(class_1294.field_5909, 80, 2), this);
            livingTarget.method_37222(new class_1293(class_1294.field_5899, 60, 0), this);

            // Particles are sent only through class_3218, so on any other world type the hit still
            // lands but nothing is shown.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11205,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(),
                        12, 0.3D, 0.3D, 0.3D, 0.1D);
            }
        }

        return success;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Gated on field_9236 and a roll under 0.2, this emits one particle on roughly one call in
        // five, 0.3 above method_23318, drifting up at 0.01.
        if (this.method_37908().field_9236 && this.field_5974.method_43057() < 0.2F) {
            this.method_37908().method_8406(class_2398.field_11251,
                    this.method_23317(), this.method_23318() + 0.3D, this.method_23321(),
                    0.0D, 0.01D, 0.0D);
        }
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean allowDrops) {
        super.method_6099(source, lootingMultiplier, allowDrops);
        // With looting 0 the first stack holds 2 to 4 items and the second 1 or 2; looting 2
        // widens them to 2 to 6 and 1 to 4, because the bound passed to method_43048 grows with
        // looting.
        this.method_5775(new class_1799(class_1802.field_20384, 2 + this.field_5974.method_43048(3 + lootingMultiplier)));
        this.method_5775(new class_1799(class_1802.field_8711, 1 + this.field_5974.method_43048(2 + lootingMultiplier)));
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15170;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14657;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14579;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Checks run in priority order, death first, so a dying entity never shows the attack or
        // walk clips; 5 is the transition length between clips.
        controllers.add(new AnimationController<>(this, "controller", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0 || this.field_6213 > 0) {
                // thenPlayAndHold keeps the final death pose instead of looping back to idle.
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }

            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }

            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }

            // Any one of the three movement signals selects the walk loop; idle plays only when
            // all of them are at or below their thresholds.
            if (state.isMoving() || this.field_42108.method_48566() > 0.015F
                    || this.method_18798().method_37268() > 4.0E-4D) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }

            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
