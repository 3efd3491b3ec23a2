/*
 * Defines a GeckoLib-animated subclass of class_1588 whose hits add method_5639(5), a field_5911
 * class_1293 and a particle burst, and whose loot count and bonus chance both grow with
 * lootingMultiplier. The static builder supplies its attribute values, and method_5959 fills
 * field_6201 and field_6185. method_6007 spawns particles when the world's field_9236 is true. A
 * single GeckoLib controller with transition argument 4 picks death, special_attack, attack, walk
 * or idle from entity state.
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

public class InfernalScuttlerEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private int magmaVentCooldown = 0;

    public InfernalScuttlerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Stores 22 in the inherited field_6194 once super has run.
        this.field_6194 = 22;
    }

    /**
     * Sets seven class_5134 values on top of class_1588.method_26918(), e.g. 58.0 under
     * field_23716 and 0.32 under field_23719.
     */
    public static class_5132.class_5133 createInfernalScuttlerAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 58.0)
                .method_26868(class_5134.field_23724, 8.0)
                .method_26868(class_5134.field_23725, 2.0)
                .method_26868(class_5134.field_23718, 0.3)
                .method_26868(class_5134.field_23721, 10.0)
                .method_26868(class_5134.field_23719, 0.32)
                .method_26868(class_5134.field_23717, 22.0);
    }

    /**
     * Registers five field_6201 entries and two field_6185 entries; class_1361 gets
     * class_1657.class with 10.0f, and class_1400 gets class_1657.class with true.
     */
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.95));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0f));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    /**
     * Only a true result from super with a class_1309 target leads to method_5639(5) and a
     * field_5911 class_1293 with 80 and 0 credited to this. On a class_3218 world it also spawns
     * 12 particles at the target's method_23318() + 0.5.
     */
    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            living.method_5639(5);
            living.method_37222(new class_1293(class_1294.field_5911, 80, 0), this);
            if (this.method_37908() instanceof class_3218) {
                class_3218 serverWorld = (class_3218)this.method_37908();
                serverWorld.method_14199(class_2398.field_11240, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 12, 0.3, 0.3, 0.3, 0.04);
            }
        }
        return attacked;
    }

    @Override
    public void method_6007() {
        // There is no early return here, so every line below runs whatever field_9236 is; the
        // particle alone is gated by field_9236 being true and method_43048(4) returning 0.
        super.method_6007();
        if (this.magmaVentCooldown > 0) {
            --this.magmaVentCooldown;
        }
        if (this.method_37908().field_9236 && this.field_5974.method_43048(4) == 0) {
            // The first and third coordinates shift by (r - 0.5) * 0.8 from this entity's, with r
            // from method_43058(); e.g. r = 0.1 gives -0.32. The middle coordinate is fixed at
            // method_23318() + 0.8.
            this.method_37908().method_8406(class_2398.field_11239, this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.8, this.method_23318() + 0.8, this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.8, 0.0, 0.05, 0.0);
        }
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        // The count grows with lootingMultiplier through the method_43048 argument: 2 at
        // lootingMultiplier 0 and 4 at lootingMultiplier 2.
        int magmaCream = 1 + this.field_5974.method_43048(2 + lootingMultiplier);
        this.method_5775(new class_1799(class_1802.field_8135, magmaCream));
        // The threshold is 0.4f + 0.1f per lootingMultiplier, so it is 0.4 at 0, 0.7 at 3 and 1.0
        // from 6 up. When method_43057() falls under it, a field_8183 stack of 1 + method_43048(2)
        // is added.
        if (this.field_5974.method_43057() < 0.4f + (float)lootingMultiplier * 0.1f) {
            this.method_5775(new class_1799(class_1802.field_8183, 1 + this.field_5974.method_43048(2)));
        }
    }

    /**
     * Each sound getter returns a fixed value; the class_1282 source is ignored.
     */
    protected class_3414 method_5994() {
        return class_3417.field_15170;
    }

    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14657;
    }

    protected class_3414 method_6002() {
        return class_3417.field_14579;
    }

    /**
     * Registers one controller directly, not wrapped in an array, named "controller" with 4 as its
     * transition argument; the lambda returns the first match in the order death, special_attack,
     * attack, walk, idle.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController((GeoEntity)this, "controller", 4, state -> {
            // Death wins over every other state and is held, so a dying entity does not switch
            // back to walk or idle while field_6213 is positive.
            if (this.method_29504() || this.method_6032() <= 0.0f || this.field_6213 > 0) {
                return state.setAndContinue((RawAnimation)RawAnimation.begin().thenPlayAndHold("death"));
            }
            // Asked by method_5628(); a true answer overrides the ordinary attack animation driven
            // by field_6252.
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue((RawAnimation)RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return state.setAndContinue((RawAnimation)RawAnimation.begin().thenPlay("attack"));
            }
            // Walk keeps looping while any one of these holds: isMoving(),
            // field_42108.method_48566() over 0.015f, or method_18798().method_37268() over
            // 4.0E-4.
            if (state.isMoving() || this.field_42108.method_48566() > 0.015f || this.method_18798().method_37268() > 4.0E-4) {
                return state.setAndContinue((RawAnimation)RawAnimation.begin().thenLoop("walk"));
            }
            return state.setAndContinue((RawAnimation)RawAnimation.begin().thenLoop("idle"));
        }));
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
