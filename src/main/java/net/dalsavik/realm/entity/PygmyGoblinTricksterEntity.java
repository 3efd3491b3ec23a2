/*
 * Defines a small, fast GeckoLib-animated class_1588 mob. A static builder sets six attributes,
 * with field_23716 at 32, and method_5959 registers the usual five field_6201 and two field_6185
 * goals. When the inherited method_6121 succeeds against a class_1309, two effects are applied,
 * and two particle bursts are sent on a class_3218 world. The "movement" controller picks death,
 * special attack, attack, walk or idle. method_6099 adds one scaled stack and two chance-based
 * stacks to the superclass drops.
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

public class PygmyGoblinTricksterEntity extends class_1588 implements GeoEntity {
    /**
     * GeckoLib cache owned by this instance and returned unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public PygmyGoblinTricksterEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Lowest of the four per-type values: 14, against 28 to 40 elsewhere.
        this.field_6194 = 14;
    }

    /**
     * Starts from class_1588.method_26918(). It sets the lowest field_23716, field_23724 and
     * field_23718 values of the four types (32, 2.0 and 0.15) and the highest field_23719 (0.38).
     */
    public static class_5132.class_5133 createPygmyGoblinTricksterAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 32.0)
                .method_26868(class_5134.field_23721, 7.0)
                .method_26868(class_5134.field_23719, 0.38)
                .method_26868(class_5134.field_23724, 2.0)
                .method_26868(class_5134.field_23718, 0.15)
                .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // Goal speeds are the highest here: 1.35 for class_1366 and 0.95 for class_1394. The
        // class_1361 range shrinks to 8.0f.
        this.field_6201.method_6277(2, new class_1366(this, 1.35, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.95));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        // Same two targeting entries as the other entities, in the same order.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The superclass result gates everything below and is returned unchanged.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            // Two effects are applied in sequence: field_5919 with 40 and 0, then field_5909 with
            // 60 and 1. Both name this entity as the source.
            living.method_37222(new class_1293(class_1294.field_5919, 40, 0), this);
            living.method_37222(new class_1293(class_1294.field_5909, 60, 1), this);

            // Particles are spawned only on a class_3218 world. The two effects are applied
            // regardless of world type.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                // Two bursts at slightly different heights on the target: method_23323(0.5) with
                // 10 particles and method_23323(0.6) with 8.
                serverWorld.method_14199(
                        class_2398.field_17430,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(),
                        10, 0.3, 0.3, 0.3, 0.05
                );
                serverWorld.method_14199(
                        class_2398.field_11205,
                        target.method_23317(), target.method_23323(0.6), target.method_23321(),
                        8, 0.2, 0.2, 0.2, 0.1
                );
            }
        }
        return attacked;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Controller "movement" with transition length 5. Its lambda always returns via
        // setAndContinue, so the controller is never halted.
        controllers.add(new AnimationController<>(this, "movement", 5, event -> {
            // Death takes precedence over every other state, including an active special attack.
            if (this.method_29504()) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.pygmy_goblin_trickster.death"));
            }

            // Priority: special_attack > attack > walk > idle
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                // The tracker is queried by method_5628(). This clip key is the bare
                // "special_attack", unlike the prefixed pygmy_goblin_trickster keys.
                return event.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            } else if (this.field_6252) {
                // The attack clip is played once while field_6252 is true. Walk and idle loop.
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.pygmy_goblin_trickster.attack"));
            } else if (event.isMoving()) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("animation.pygmy_goblin_trickster.walk"));
            }
            return event.setAndContinue(RawAnimation.begin().thenLoop("animation.pygmy_goblin_trickster.idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected class_3414 method_5994() {
        // Ambient, hurt and death sounds are fixed constants, with source ignored for the hurt
        // sound.
        return class_3417.field_14736;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14558;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14642;
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        // Superclass drops first, then the additions below.
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        // The count is 3 plus a draw bounded by 6 + 2 × looting. Worked: looting 2 gives a bound
        // of 10.
        this.method_5775(new class_1799(class_1802.field_8397, 3 + this.field_5974.method_43048(6 + lootingMultiplier * 2)));
        // The threshold is 0.25 + 0.1 × looting, so looting 3 gives 0.55. The count is 1 plus a
        // draw bounded by 2.
        if (this.field_5974.method_43057() < 0.25f + lootingMultiplier * 0.1f) {
            this.method_5775(new class_1799(class_1802.field_8687, 1 + this.field_5974.method_43048(2)));
        }
        // This threshold is a flat 0.15 with no looting term, and the stack always holds 1.
        if (this.field_5974.method_43057() < 0.15f) {
            this.method_5775(new class_1799(class_1802.field_8695, 1));
        }
    }
}
