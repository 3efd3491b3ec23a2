/*
 * Defines a mob whose melee hits add two status effects and which, once its method_6032 value
 * drops below method_6063, can also fire a sting at a nearby target at most once per 80
 * method_6007 calls. Base stats come from the static attribute builder and goals from method_5959.
 * The sting runs from method_6007 through the crystalStingCooldown counter into
 * triggerCrystalSting. On death, method_16077 spawns randomized stacks. The GeckoLib controller
 * reads the same live state (death, MobSpecialAttackTracker, field_6252, motion) to choose one
 * animation at a time.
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

public class CrystalScorpionEntity extends class_1588 implements GeoEntity {
    /**
     * GeckoLib per-instance animation state, built once from this entity and returned by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Drops by one per method_6007 call on the side where field_9236 is false; a sting may fire
     * only when it is at or below zero, and starting at 0 means the first sting is not delayed.
     */
    private int crystalStingCooldown = 0;

    public CrystalScorpionEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Set after super so it replaces whatever field_6194 value the parent constructor left.
        this.field_6194 = 22;
    }

    /**
     * Layers five method_26868 values onto the builder from class_1588.method_26918; field_23716
     * gets 50.0 and field_23717 gets 22.0.
     */
    public static class_5132.class_5133 createCrystalScorpionAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 50.0D)
                .method_26868(class_5134.field_23724, 9.0D)
                .method_26868(class_5134.field_23721, 9.0D)
                .method_26868(class_5134.field_23719, 0.28D)
                .method_26868(class_5134.field_23717, 22.0D);
    }

    @Override
    protected void method_5959() {
        // Lower numbers take precedence when goals compete, so class_1347 at 1 and the 1.2-speed
        // chase at 2 pre-empt the wander, look and class_1376 goals below them.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(3, new class_1394(this, 1.0D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        // field_6185 is filled separately from field_6201: class_1399 at priority 1 is considered
        // before class_1400 searches for class_1657 targets.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The effects below need both a reported hit and a class_1309 target, so a failed attack
        // or another kind of entity gets none.
        boolean hit = super.method_6121(target);
        if (hit && target instanceof class_1309 living) {
            // Both effects name this entity as source; the first lasts 100 ticks at amplifier 1,
            // the second 80 ticks at amplifier 0.
            living.method_37222(new class_1293(class_1294.field_5899, 100, 1), this);
            living.method_37222(new class_1293(class_1294.field_5911, 80, 0), this);
        }
        return hit;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // Cooldown and sting run only while field_9236 is false; triggerCrystalSting additionally
        // requires a class_3218 world.
        if (!this.method_37908().field_9236) {
            // Worked timing: a sting on call N sets 80; call N+1 leaves 79, and call N+80 reaches
            // 0 and may sting again.
            if (this.crystalStingCooldown > 0) this.crystalStingCooldown--;

            // Sting only once wounded, off cooldown and within 6 blocks of the target
            class_1309 target = this.method_5968();
            // The 0.001F margin means a method_6032 value of 50.0 against 50.0 fails while 49.9
            // passes; 36.0 is 6 squared, matching the 6-block range above.
            if (target != null && !this.method_29504() && this.method_6032() < this.method_6063() - 0.001F
                    && this.crystalStingCooldown <= 0 && this.method_5858(target) < 36.0D) {
                // The cooldown is reset before the sting, so it is spent even when the class_3218
                // check inside triggerCrystalSting fails and nothing else happens.
                this.crystalStingCooldown = 80;
                this.triggerCrystalSting(target);
            }
        }
    }

    /**
     * Order of effects: 20 particles at the target's mid-height (method_23323(0.5)), a sound at
     * this entity at pitch 1.2, 6.0 damage from method_48831, then a 60-tick effect at amplifier
     * 1.
     */
    private void triggerCrystalSting(class_1309 target) {
        if (this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11208, target.method_23317(), target.method_23323(0.5), target.method_23321(),
                    20, 0.5, 0.5, 0.5, 0.1);
            serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_26942, this.method_5634(), 1.0F, 1.2F);
            target.method_5643(this.method_48923().method_48831(), 6.0F);
            target.method_37222(new class_1293(class_1294.field_5909, 60, 1), this);
        }
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        // Parent drops come first; the first stack count is 2 plus method_43048(3), the second 1
        // plus method_43048(2), and no looting value is involved.
        super.method_16077(damageSource, causedByPlayer);
        this.method_5775(new class_1799(class_1802.field_27063, 2 + this.field_5974.method_43048(3)));
        this.method_5775(new class_1799(class_1802.field_8680, 1 + this.field_5974.method_43048(2)));
        // The third stack is added only when the method_43057 draw is below 0.2F.
        if (this.field_5974.method_43057() < 0.2F) {
            this.method_5775(new class_1799(class_1802.field_33402, 1));
        }
    }

    /**
     * Each sound hook returns a fixed class_3417 entry, and method_6011 ignores its damage source.
     */
    @Override
    protected class_3414 method_5994() { return class_3417.field_15170; }
    @Override
    protected class_3414 method_6011(class_1282 source) { return class_3417.field_26982; }
    @Override
    protected class_3414 method_6002() { return class_3417.field_26979; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // GeckoLib runs this handler to choose the animation, and 5 is the transition length. The
        // first matching test wins, so death outranks the MobSpecialAttackTracker flag keyed by
        // method_5628, which outranks field_6252, then idle, then walk.
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            // thenPlayAndHold keeps the final death pose instead of looping; any one of
            // method_29504, a non-positive method_6032 value or a positive field_6213 selects it.
            if (this.method_29504() || this.method_6032() <= 0 || this.field_6213 > 0) return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            if (this.field_6252) return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            // Idle needs all three motion signals quiet: GeckoLib reports no movement,
            // method_48566 at most 0.015 and method_37268 at most 0.0004; a method_37268 of 0.001
            // falls through to walk.
            if (!state.isMoving() && !(this.field_42108.method_48566() > 0.015f) && !(this.method_18798().method_37268() > 0.0004)) return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
            return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }
}
