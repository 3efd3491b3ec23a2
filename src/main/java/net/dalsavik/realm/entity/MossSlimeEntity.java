/*
 * Defines a small, weak animated hostile creature whose successful hits spawn particles on any
 * target, with no check on its type. It uses the same static attribute builder and goal setup as
 * the other entities here, but with low values. Loot comes from method_6099, where
 * lootingMultiplier raises both the main stack size and the chance of the first extra drop. The
 * GeckoLib controller is a single if-else chain ordered death, special attack, attack, walk, idle.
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

public class MossSlimeEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public MossSlimeEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // field_6194 is 6, the lowest of the four entities.
        this.field_6194 = 6;
    }

    public static class_5132.class_5133 createMossSlimeAttributes() {
        // field_23718 is only 0.1 here, against 0.6 and 0.8 for the heavier entities.
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 16.0)
            .method_26868(class_5134.field_23724, 1.0)
            .method_26868(class_5134.field_23721, 4.0)
            .method_26868(class_5134.field_23718, 0.1)
            .method_26868(class_5134.field_23719, 0.28)
            .method_26868(class_5134.field_23717, 20.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.85));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 6.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        // Particles need only a true superclass result and a server world, so even a
        // non-class_1309 target gets them.
        if (attacked && this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11211,
                target.method_23317(), target.method_23323(0.5), target.method_23321(), 10, 0.3, 0.3, 0.3, 0.05);
            serverWorld.method_14199(class_2398.field_11246,
                target.method_23317(), target.method_23323(0.5), target.method_23321(), 8, 0.2, 0.2, 0.2, 0.05);
        }
        return attacked;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "movement", 5, event -> {
            // Only method_29504 counts as death here, and thenPlay runs the death clip once
            // instead of holding its last frame.
            if (this.method_29504()) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.moss_slime.death"));
            } else if (MobSpecialAttackTracker.isSpecialAttacking(method_5628())) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            } else if (this.field_6252) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.moss_slime.attack"));
            } else if (event.isMoving()) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("animation.moss_slime.walk"));
            } else {
                return event.setAndContinue(RawAnimation.begin().thenLoop("animation.moss_slime.idle"));
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15095;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15014;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14763;
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        // The bound grows with looting: at lootingMultiplier 0 the count is 1 plus
        // method_43048(2), so 1 to 2; at 2 it is 1 plus method_43048(4), so up to 4.
        this.method_5775(new class_1799(class_1802.field_8777, 1 + this.field_5974.method_43048(2 + lootingMultiplier)));
        // The threshold is 0.4F plus 0.1F per looting level: level 0 needs a roll below 0.4, level
        // 3 below 0.7, and level 6 reaches 1.0F.
        if (this.field_5974.method_43057() < 0.4F + (lootingMultiplier * 0.1F)) {
            this.method_5775(new class_1799(class_1802.field_28654, 1));
        }
        // A third, independent roll, unaffected by looting, drops one field_8491 when it is below
        // 0.5F.
        if (this.field_5974.method_43057() < 0.5F) {
            this.method_5775(new class_1799(class_1802.field_8491, 1));
        }
    }
}
