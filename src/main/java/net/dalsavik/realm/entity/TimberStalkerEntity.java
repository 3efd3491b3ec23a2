/*
 * Defines a GeckoLib-animated mob built on class_1588 with six movement goals instead of five. A
 * class_1359 sits at priority 2 ahead of class_1366, so the later goals shift to 3 through 6. A
 * true superclass method_6121 gives any class_1309 target two class_1293 effects, and it spawns 15
 * particles there when the world is a class_3218. method_6099 adds two randomized drops only for
 * player-caused deaths, and registerControllers picks one clip per evaluation by a fixed priority.
 */
package net.dalsavik.realm.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1359;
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

public class TimberStalkerEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public TimberStalkerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // This is assigned after the superclass constructor, so 25 is the value kept.
        this.field_6194 = 25;
    }

    /**
     * Health is 50.0 and speed is 0.33, which makes this the smallest health pool of the three
     * larger mobs and the fastest of all four.
     */
    public static class_5132.class_5133 createTimberStalkerAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 50.0D)
                .method_26868(class_5134.field_23724, 4.0D)
                .method_26868(class_5134.field_23721, 9.0D)
                .method_26868(class_5134.field_23718, 0.3D)
                .method_26868(class_5134.field_23719, 0.33D)
                .method_26868(class_5134.field_23717, 32.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // The class_1359 with 0.45F ranks above class_1366 at 3. Swapping their numbers changes
        // which one starts first when both can run.
        this.field_6201.method_6277(2, new class_1359(this, 0.45F));
        this.field_6201.method_6277(3, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(4, new class_1394(this, 0.85D));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(6, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            // Two effects are applied, lasting 60 and 80 ticks and both at amplifier 1, and every
            // successful hit applies them again.
            living.method_37222(new class_1293(class_1294.field_5920, 60, 1), this);
            living.method_37222(new class_1293(class_1294.field_5909, 80, 1), this);
            // The effects above are applied on either side, while the 15-particle burst with 0.3
            // spread needs the class_3218 world.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11205, target.method_23317(), target.method_23323(0.5D),
                        target.method_23321(), 15, 0.3D, 0.3D, 0.3D, 0.1D);
            }
        }
        return attacked;
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        if (causedByPlayer) {
            // This gives 1 to 3 at looting 0, and looting 2 raises it to 1 to 5.
            int barkCount = 1 + this.field_5974.method_43048(3 + lootingMultiplier);
            this.method_5775(new class_1799(class_1802.field_8583, barkCount));
            // This gives 1 to 2 at looting 0, rising by one per looting level.
            int leatherCount = 1 + this.field_5974.method_43048(2 + lootingMultiplier);
            this.method_5775(new class_1799(class_1802.field_8745, leatherCount));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14575;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15218;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14659;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Priority runs death, special-attack flag by method_5628, field_6252, movement, idle, and
        // the first true check returns. The clips played once are death, special_attack and
        // attack.
        controllers.add(new AnimationController<>(this, "controller", 5, event -> {
            if (this.method_29504()) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("death"));
            }
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }
            if (event.isMoving()) {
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
