/*
 * Defines a hostile GeckoLib-animated subclass of class_1588 whose successful hits apply two
 * status effects and a particle puff, and whose drops happen only for a kill flagged
 * causedByPlayer. The structure matches the sibling entities: a constructor value, a static
 * attribute builder that the entity type must attach, goal registration, hit and drop hooks,
 * constant sounds, and an animation predicate. That predicate consults MobSpecialAttackTracker
 * with this entity's method_5628 value before the attack, walk and idle clips.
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

public class BogLurkerEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BogLurkerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Assigned after the super constructor so it overrides the parent's value; the sibling
        // classes use 35, 10 and 14.
        this.field_6194 = 22;
    }

    /**
     * Fixed overrides on the parent's builder, sitting between the blood leech and the fire
     * entity, for example 45.0D for field_23716.
     */
    public static class_5132.class_5133 createBogLurkerAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 45.0D)
            .method_26868(class_5134.field_23724, 8.0D)
            .method_26868(class_5134.field_23721, 10.0D)
            .method_26868(class_5134.field_23718, 0.40D)
            .method_26868(class_5134.field_23719, 0.25D)
            .method_26868(class_5134.field_23717, 24.0D);
    }

    /**
     * This uses the same five-plus-two key layout as the sibling classes, with 0.80D for
     * class_1394 and 8.0F for class_1361.
     */
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.80D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Both effects and the particles are skipped unless the parent reports a hit on a
        // class_1309; the parent's boolean is returned as is.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309) {
            class_1309 living = (class_1309)target;
            // Each class_1293 is built fresh per hit and credited to this entity: field_5899 with
            // 100 and 1, then field_5909 with 80 and 1.
            living.method_37222(new class_1293(class_1294.field_5899, 100, 1), this);
            living.method_37222(new class_1293(class_1294.field_5909, 80, 1), this);

            // Only a class_3218 world emits the 12 field_11246 particles with 0.3 spread; the
            // effects above apply either way.
            if (this.method_37908() instanceof class_3218) {
                class_3218 serverWorld = (class_3218)this.method_37908();
                serverWorld.method_14199(class_2398.field_11246, target.method_23317(), target.method_23323(0.5D), target.method_23321(), 12, 0.3D, 0.3D, 0.3D, 0.05D);
            }
        }
        return attacked;
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        // Nothing is added unless causedByPlayer is true. lootingMultiplier widens both bounds: at
        // 0 the calls are method_43048(3) and method_43048(2), and at 2 they are method_43048(5)
        // and method_43048(4), each with 1 added.
        if (causedByPlayer) {
            int slimeCount = 1 + this.field_5974.method_43048(3 + lootingMultiplier);
            this.method_5775(new class_1799(class_1802.field_8777, slimeCount));

            int vineCount = 1 + this.field_5974.method_43048(2 + lootingMultiplier);
            this.method_5775(new class_1799(class_1802.field_17523, vineCount));
        }
    }

    /**
     * All three sound methods return a fixed class_3417 constant, and method_6011 ignores its
     * source.
     */
    protected class_3414 method_5994() {
        return class_3417.field_37313;
    }

    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15007;
    }

    protected class_3414 method_6002() {
        return class_3417.field_15146;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller is named controller with a 5-tick transition. The checks run in order
        // with the first match returned, so a dead entity never shows the attack clip even while
        // field_6252 is set.
        controllers.add(new AnimationController[]{new AnimationController(this, "controller", 5, event -> {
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
        })});
    }

    /**
     * Returns the cache built at field initialisation, so GeckoLib sees the same state object for
     * this entity every time.
     */
    public software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
