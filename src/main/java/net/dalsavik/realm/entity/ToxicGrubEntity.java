/*
 * Defines a small mob built on class_1588 and animated through GeckoLib. Its successful hits apply
 * one class_1293 effect and, on a class_3218 world, spawn 12 particles at the target. Unlike the
 * other three entities, its method_6099 drops items on every death, not only player-caused ones,
 * and may add a second item by chance. Its controller is named "movement" and uses clip names
 * prefixed with animation.toxic_grub, except for special_attack.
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

public class ToxicGrubEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ToxicGrubEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // This is assigned after the superclass constructor, so 8 stays.
        this.field_6194 = 8;
    }

    /**
     * At 20.0 health and 4.0 damage attribute values, this is the weakest attribute set among
     * these entities.
     */
    public static class_5132.class_5133 createToxicGrubAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 20.0D)
                .method_26868(class_5134.field_23724, 4.0D)
                .method_26868(class_5134.field_23721, 5.0D)
                .method_26868(class_5134.field_23718, 0.2D)
                .method_26868(class_5134.field_23719, 0.24D)
                .method_26868(class_5134.field_23717, 20.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.8D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 6.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            // The effect lasts 100 ticks with amplifier 1 and is given to any class_1309 on each
            // successful hit.
            living.method_37222(new class_1293(class_1294.field_5899, 100, 1), this);
            // Only the particle burst, 12 particles with 0.3 spread and speed 0.08, needs the
            // class_3218 world.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11246, target.method_23317(), target.method_23323(0.5D),
                        target.method_23321(), 12, 0.3D, 0.3D, 0.3D, 0.08D);
            }
        }
        return attacked;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The first true check returns, in the order death, special-attack flag by method_5628,
        // field_6252, movement, idle. special_attack is looked up by its bare name, without the
        // animation.toxic_grub prefix the other clips use.
        controllers.add(new AnimationController<>(this, "movement", 5, event ->
                {
                    if (this.method_29504()) {
                        return event.setAndContinue(RawAnimation.begin().thenPlay("animation.toxic_grub.death"));
                    }
                    if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                        return event.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
                    }
                    if (this.field_6252) {
                        return event.setAndContinue(RawAnimation.begin().thenPlay("animation.toxic_grub.attack"));
                    } else if (event.isMoving()) {
                        return event.setAndContinue(RawAnimation.begin().thenLoop("animation.toxic_grub.walk"));
                    }
                    return event.setAndContinue(RawAnimation.begin().thenLoop("animation.toxic_grub.idle"));
                }
        ));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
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
        return class_3417.field_14849;
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        // causedByPlayer is only passed to the superclass here, so the drops below happen on every
        // death.
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        // 1 + method_43048(2 + looting) gives 1 or 2 at looting 0 and 1 to 4 at looting 2.
        this.method_5775(new class_1799(class_1802.field_8777, 1 + this.field_5974.method_43048(2 + lootingMultiplier)));
        // method_43057 returns a float in [0, 1), so the chance is about 30% at looting 0 and 40%
        // at looting 1. At looting 8 the threshold is about 1.1, so the check always passes.
        if (this.field_5974.method_43057() < 0.3f + lootingMultiplier * 0.1f) {
            this.method_5775(new class_1799(class_1802.field_8680, 1));
        }

    }
}
