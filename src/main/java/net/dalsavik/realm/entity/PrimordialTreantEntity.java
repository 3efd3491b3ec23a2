/*
 * Defines a GeckoLib-animated class_1588 mob with the same structure as the colossus but its own
 * numbers. A static builder sets six attributes, and method_5959 registers five field_6201 goals
 * and two field_6185 goals. A successful inherited method_6121 against a class_1309 adds one
 * effect, plus two particle bursts when the world is a class_3218. The "movement" controller picks
 * death, special attack, attack, walk or idle in that order. method_6099 always drops two extra
 * stacks and may add a third.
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

public class PrimordialTreantEntity extends class_1588 implements GeoEntity {
    /**
     * Per-instance GeckoLib cache, created with this entity and returned as-is by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public PrimordialTreantEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Per-type constant set after construction of the superclass state. The colossus uses 40
        // here.
        this.field_6194 = 35;
    }

    /**
     * Inherits the class_1588 builder and overrides six keys. field_23716 is 160 and field_23724
     * is 12.0, against 180 and 16.0 for the colossus.
     */
    public static class_5132.class_5133 createPrimordialTreantAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 160.0)
                .method_26868(class_5134.field_23721, 14.0)
                .method_26868(class_5134.field_23719, 0.24)
                .method_26868(class_5134.field_23724, 12.0)
                .method_26868(class_5134.field_23718, 0.8)
                .method_26868(class_5134.field_23717, 30.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // class_1366 gets 1.2 and class_1394 gets 0.8. Both are slightly higher than the colossus
        // values, and the priority order is the same.
        this.field_6201.method_6277(2, new class_1366(this, 1.2, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.8));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        // Targeting mirrors the other entities: class_1399 first, then class_1400 for class_1657
        // with true.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Extras depend on the superclass result. A missed or rejected hit, or a target that is
        // not a class_1309, skips the effect and particles.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            // Same effect key as the colossus, but built with 60 and 1 instead of 80 and 2.
            living.method_37222(new class_1293(class_1294.field_5909, 60, 1), this);

            // Particles are sent only when the world is a class_3218. The effect above is applied
            // on any world.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                // Both bursts are centred at method_23323(0.5) on the target. The first uses
                // field_28802 with 30 and spread 0.8, and the second uses field_11211 with 12 and
                // spread 0.4.
                serverWorld.method_14199(
                        class_2398.field_28802,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(),
                        30, 0.8, 0.8, 0.8, 0.1
                );
                serverWorld.method_14199(
                        class_2398.field_11211,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(),
                        12, 0.4, 0.4, 0.4, 0.05
                );
            }
        }
        return attacked;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Controller "movement" with a transition length of 5. The lambda is re-run by GeckoLib
        // and always returns through setAndContinue.
        controllers.add(new AnimationController<>(this, "movement", 5, event -> {
            // A dead entity short-circuits to the death clip before the special-attack tracker is
            // consulted.
            if (this.method_29504()) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.primordial_treant.death"));
            }

            // Priority: special_attack > attack > walk > idle
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                // MobSpecialAttackTracker is keyed by method_5628(). This clip is the unprefixed
                // "special_attack".
                return event.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            } else if (this.field_6252) {
                // field_6252 selects the once-played attack. Walk is chosen only when
                // event.isMoving() is true, and idle otherwise.
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.primordial_treant.attack"));
            } else if (event.isMoving()) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("animation.primordial_treant.walk"));
            }
            return event.setAndContinue(RawAnimation.begin().thenLoop("animation.primordial_treant.idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected class_3414 method_5994() {
        // Fixed sounds; the hurt sound ignores source. The death sound field_15055 matches the
        // colossus.
        return class_3417.field_15053;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15215;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15055;
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        // Superclass drops come first, and the stacks below are added to them.
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        // The count is 6 plus a method_43048 draw bounded by 6 + 2 × looting. Worked: looting 1
        // gives a bound of 8.
        this.method_5775(new class_1799(class_1802.field_8583, 6 + this.field_5974.method_43048(6 + lootingMultiplier * 2)));
        // This stack drops on every kill. Its count is 2 plus a draw bounded by 3, so looting does
        // not change it.
        this.method_5775(new class_1799(class_1802.field_8279, 2 + this.field_5974.method_43048(3)));
        // The threshold is 0.35 + 0.1 × looting, so looting 2 gives 0.55. The stack then always
        // holds exactly 2.
        if (this.field_5974.method_43057() < 0.35f + lootingMultiplier * 0.1f) {
            this.method_5775(new class_1799(class_1802.field_17535, 2));
        }
    }
}
