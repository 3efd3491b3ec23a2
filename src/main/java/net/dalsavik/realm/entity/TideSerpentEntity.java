/*
 * Defines another mob built on class_1588 and animated through GeckoLib. It differs from the
 * others mainly in its attribute values, goal speeds and on-hit effects. After a true superclass
 * method_6121, it gives the target a class_1293 effect and calls method_32317(200), and it spawns
 * 25 particles there only on a class_3218 world. method_6099 adds two randomized drops for
 * player-caused deaths. The controller picks one clip per evaluation in the order death, special
 * attack, attack, walk, idle.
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

public class TideSerpentEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public TideSerpentEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 35;
    }

    /**
     * The builder has the same shape as in the other entities, here with field_23716 at 135.0 and
     * field_23717 at 36.0.
     */
    public static class_5132.class_5133 createTideSerpentAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 135.0D)
                .method_26868(class_5134.field_23724, 7.0D)
                .method_26868(class_5134.field_23721, 16.0D)
                .method_26868(class_5134.field_23718, 0.4D)
                .method_26868(class_5134.field_23719, 0.28D)
                .method_26868(class_5134.field_23717, 36.0D);
    }

    @Override
    protected void method_5959() {
        // Lower priority numbers win. The values that set this mob apart are the speed factors 1.3
        // and 0.9 and the look range 12.0.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.3D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.9D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6094() {
        return true;
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Everything below depends on a true superclass result, and that boolean is passed through
        // unchanged.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            // The effect lasts 120 ticks with amplifier 2, which is longer than the juggernaut's
            // 100 at the same amplifier.
            living.method_37222(new class_1293(class_1294.field_5909, 120, 2), this);
            // method_32317(200) runs on every successful hit against any class_1309, not just
            // players.
            living.method_32317(200);
            // Only particle spawning needs the class_3218 world. The two calls above have already
            // run on either side.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                // The burst is placed at the target's x and z, at the height from
                // method_23323(0.5D): 25 particles spread 0.4 on each axis with speed 0.1.
                serverWorld.method_14199(class_2398.field_28013, target.method_23317(), target.method_23323(0.5D),
                        target.method_23321(), 25, 0.4D, 0.4D, 0.4D, 0.1D);
            }
        }
        return attacked;
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        if (causedByPlayer) {
            // 2 + method_43048(4 + looting) gives 2 to 5 at looting 0 and 2 to 7 at looting 2.
            int shardCount = 2 + this.field_5974.method_43048(4 + lootingMultiplier);
            this.method_5775(new class_1799(class_1802.field_8662, shardCount));
            // This gives 1 to 3 at looting 0, rising by one per looting level.
            int fishCount = 1 + this.field_5974.method_43048(3 + lootingMultiplier);
            this.method_5775(new class_1799(class_1802.field_8429, fishCount));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15127;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14868;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15052;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The first matching check returns, in the order death, special-attack flag keyed by
        // method_5628, field_6252, movement, then idle. Only walk and idle loop.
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
