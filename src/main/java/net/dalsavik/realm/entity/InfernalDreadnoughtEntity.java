/*
 * Defines a heavy hostile GeckoLib mob whose successful hits set the target on fire and, on the
 * server, spray particles at the target and above its own head. Each client tick may add drifting
 * particles above its body. Extra drops scale with looting, and the animation controller chooses
 * death, special attack, swing, walk or idle in that order.
 */
package net.dalsavik.realm.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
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

public class InfernalDreadnoughtEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public InfernalDreadnoughtEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 42;
    }

    /**
     * Base attributes: 180 max health, 16 armor, 16 attack damage, full 1.0 knockback resistance,
     * 0.22 speed and a 32-block follow range.
     */
    public static class_5132.class_5133 createInfernalDreadnoughtAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 180.0)
                .method_26868(class_5134.field_23724, 16.0)
                .method_26868(class_5134.field_23721, 16.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23719, 0.22)
                .method_26868(class_5134.field_23717, 32.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.15, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.75));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);

        // Unlike the frost mobs, this needs no living-entity check, because method_5639 sets any
        // hit entity on fire for 8 seconds.
        if (attacked) {
            target.method_5639(8);

            // There are three server-broadcast bursts. 8 field_11239 appear half a block above the
            // target's feet and 25 field_11240 around its mid-height. 12 field_17430 spread over
            // 0.6 blocks vertically, 2.5 blocks above this mob.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11239, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 8, 0.3, 0.3, 0.3, 0.1);
                serverWorld.method_14199(class_2398.field_11240, target.method_23317(), target.method_23323(0.5), target.method_23321(), 25, 0.5, 0.5, 0.5, 0.08);
                serverWorld.method_14199(class_2398.field_17430, this.method_23317(), this.method_23318() + 2.5, this.method_23321(), 12, 0.4, 0.6, 0.4, 0.05);
            }
        }

        return attacked;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // The client check makes this visual only. On about a quarter of ticks it adds two
        // field_11251 particles 2.3 blocks up, offset 0.3 and -0.5 on x and 0.3 on z, rising at
        // 0.05.
        if (this.method_37908().field_9236 && this.field_5974.method_43057() < 0.25f) {
            this.method_37908().method_8406(class_2398.field_11251,
                    this.method_23317() + 0.3, this.method_23318() + 2.3, this.method_23321() + 0.3,
                    0.0, 0.05, 0.0);
            this.method_37908().method_8406(class_2398.field_11251,
                    this.method_23317() - 0.5, this.method_23318() + 2.3, this.method_23321() + 0.3,
                    0.0, 0.05, 0.0);
        }
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        // The bound is 4 + looting: at looting 0 the count is 2 to 5 of field_8135, and at looting
        // 3 it is 2 to 8. field_8183 always drops 1 to 3.
        this.method_5775(new class_1799(class_1802.field_8135, 2 + this.field_5974.method_43048(4 + lootingMultiplier)));
        this.method_5775(new class_1799(class_1802.field_8183, 1 + this.field_5974.method_43048(3)));

        // The chance is 20 percent plus 8 per looting level, for one field_22021: 44 percent at
        // looting 3, and certain from looting 10 upward.
        if (this.field_5974.method_43057() < 0.2f + lootingMultiplier * 0.08f) {
            this.method_5775(new class_1799(class_1802.field_22021, 1));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_17605;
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
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "movement", 5, event -> {
            // Death is tested first so no other clip replaces it; thenPlay runs it once.
            if (this.method_29504()) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.infernal_dreadnought.death"));
            }

            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }

            // While the swing flag field_6252 is set the attack clip plays once; otherwise the
            // walk or idle clip loops depending on movement.
            if (this.field_6252) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.infernal_dreadnought.attack"));
            } else if (event.isMoving()) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("animation.infernal_dreadnought.walk"));
            } else {
                return event.setAndContinue(RawAnimation.begin().thenLoop("animation.infernal_dreadnought.idle"));
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
