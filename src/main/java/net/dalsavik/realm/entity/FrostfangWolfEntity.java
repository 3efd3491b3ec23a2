/*
 * Defines a fast hostile GeckoLib mob that slows targets on hit and leaves a faint snowflake
 * trail. A synced boolean, HOWLING, is registered once for the class and starts false. setHowling
 * writes it, and the animation controller reads it through isHowling, so a server-side change
 * selects the howl clip. Clips are chosen in the order death, special attack, howl, swing, walk,
 * idle.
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
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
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

public class FrostfangWolfEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Registering against FrostfangWolfEntity.class with the boolean handler gives a key whose
     * value the data tracker syncs from server to clients.
     */
    public static final class_2940<Boolean> HOWLING = class_2945.method_12791(
            FrostfangWolfEntity.class,
            class_2943.field_13323);

    public FrostfangWolfEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 20;
    }

    /**
     * Base attributes: 36 max health, 5 armor, 9 attack damage, 0.34 speed and a 28-block follow
     * range, the quickest speed of these mobs.
     */
    public static class_5132.class_5133 createWolfAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 36.0)
                .method_26868(class_5134.field_23724, 5.0)
                .method_26868(class_5134.field_23721, 9.0)
                .method_26868(class_5134.field_23719, 0.34)
                .method_26868(class_5134.field_23717, 28.0);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // Each new wolf starts with HOWLING false; the entry must be added here before isHowling
        // or setHowling touch it.
        this.field_6011.method_12784(HOWLING, false);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // The melee chase runs at 1.25 times base speed; lower priority numbers win when goals
        // compete.
        this.field_6201.method_6277(2, new class_1366(this, 1.25, false));
        this.field_6201.method_6277(4, new class_1394(this, 1.0));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(6, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    public boolean isHowling() {
        return this.field_6011.method_12789(HOWLING);
    }

    public void setHowling(boolean howling) {
        this.field_6011.method_12778(HOWLING, howling);
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 livingEntity) {
            // A successful hit on a living target gives 80 ticks of slowness at amplifier 1 with
            // no freezing. Then 8 snowflakes appear half a block above its feet, spawned only by
            // the server world.
            livingEntity.method_37222(new class_1293(class_1294.field_5909, 80, 1), this);
            if (!this.method_37908().method_8608() && this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_28013, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 8, 0.3, 0.3, 0.3, 0.05);
            }
        }
        return attacked;
    }

    @Override
    public void method_5958() {
        super.method_5958();

        // This runs only on the server while the wolf is alive, and age % 15 == 0 passes on one
        // tick in 15: ages 0, 15, 30 and so on each emit a single snowflake 0.6 blocks above the
        // feet.
        if (this.method_5805() && !this.method_37908().method_8608() && this.field_6012 % 15 == 0) {
            // The cast holds because the condition above excludes the client case.
            class_3218 serverWorld = (class_3218) this.method_37908();
            serverWorld.method_14199(class_2398.field_28013, this.method_23317(), this.method_23318() + 0.6, this.method_23321(), 1, 0.2, 0.2, 0.2, 0.01);
        }
    }

    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        super.method_16077(source, causedByPlayer);
        // After the loot-table drops come 2 to 4 of field_8543, since method_43048(3) yields 0 to
        // 2, plus one field_8426 on a 20 percent roll.
        this.method_5775(new class_1799(class_1802.field_8543, 2 + this.field_5974.method_43048(3)));
        if (this.field_5974.method_43057() < 0.20F) {
            this.method_5775(new class_1799(class_1802.field_8426, 1));
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 3-tick transition is shorter than the 5 ticks the other mobs use, so clip changes
        // blend faster.
        controllers.add(new AnimationController<>(this, "movement", 3, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0F) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.frostfang_wolf.death"));
            } else if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            } else if (this.isHowling()) {
                // Howl ranks above the swing clip, so an attack started while HOWLING is true does
                // not replace the howl animation.
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.frostfang_wolf.howl"));
            } else if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.frostfang_wolf.attack"));
            } else if (state.isMoving()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.frostfang_wolf.walk"));
            } else {
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.frostfang_wolf.idle"));
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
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
}
