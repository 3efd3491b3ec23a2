/*
 * Defines a mob driven by a class_5757 controller and a class_5766 navigator. method_6094 always
 * returns true, method_5957 defers entirely to world.method_8606, and method_6144 is flat. Melee
 * hits add one effect. From method_6007, a lure flash can fire at most once per 90 calls when the
 * method_6032 value is below method_6063 and the target is inside the 64.0 bound. The flash spawns
 * particles above this entity, plays a sound, adds an effect and deals 4.0 damage. Death adds two
 * stacks plus a chance stack, and the GeckoLib controller uses the scorpion's order of checks.
 */
package net.dalsavik.realm.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1378;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1408;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4538;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5757;
import net.minecraft.class_5766;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class DeepTrenchAnglerEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Decremented once per method_6007 call on the side where field_9236 is false; a flash may
     * fire only at or below zero, so the first one is not delayed.
     */
    private int lureFlashCooldown = 0;

    public DeepTrenchAnglerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Set after super so this class_5757, built with 85, 10, 0.02F, 0.1F and true, replaces
        // the parent's field_6207.
        this.field_6207 = new class_5757(this, 85, 10, 0.02F, 0.1F, true);
        this.field_6194 = 20;
    }

    /**
     * The parent navigator is replaced outright by a class_5766 for this world.
     */
    @Override protected class_1408 method_5965(class_1937 world) { return new class_5766(this, world); }

    public static class_5132.class_5133 createDeepTrenchAnglerAttributes() {
        // Five attribute values; field_23716 is 46.0 and field_23717 is 24.0.
        return class_1588.method_26918().method_26868(class_5134.field_23716, 46.0D).method_26868(class_5134.field_23724, 5.0D).method_26868(class_5134.field_23721, 11.0D).method_26868(class_5134.field_23719, 0.28D).method_26868(class_5134.field_23717, 24.0D);
    }

    /**
     * No class_1347 or class_1394 goals here, so the 1.25-speed chase leads at priority 1, ahead
     * of class_1378 (1.0, 10).
     */
    @Override protected void method_5959() { this.field_6201.method_6277(1, new class_1366(this, 1.25D, false)); this.field_6201.method_6277(2, new class_1378(this, 1.0D, 10)); this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 12.0F)); this.field_6201.method_6277(4, new class_1376(this)); this.field_6185.method_6277(1, new class_1399(this)); this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true)); }

    /**
     * Returns true on every call, whatever the entity's state.
     */
    @Override public boolean method_6094() { return true; }
    /**
     * The result is whatever world.method_8606 reports for this entity; the parent's method_5957
     * is not consulted.
     */
    @Override public boolean method_5957(class_4538 world) { return world.method_8606(this); }
    /**
     * Ignores both arguments and returns 0.0F for every position.
     */
    @Override public float method_6144(class_2338 pos, class_4538 world) { return 0.0F; }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean hit = super.method_6121(target);
        // On a hit against a class_1309, adds an 80-tick effect at amplifier 1.
        if (hit && target instanceof class_1309 living) living.method_37222(new class_1293(class_1294.field_5909, 80, 1), this);
        return hit;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        if (!this.method_37908().field_9236) {
            // Worked timing: a flash on call N sets 90, and call N+90 brings the counter to 0 and
            // may flash again.
            if (this.lureFlashCooldown > 0) this.lureFlashCooldown--;
            // Flash only once wounded, off cooldown and within 8 blocks of the target
            class_1309 target = this.method_5968();
            // 64.0 is 8 squared, matching the 8-block range above; the 0.001F margin makes 46.0
            // against 46.0 fail while 45.9 passes.
            if (target != null && this.method_6032() < this.method_6063() - 0.001F && this.lureFlashCooldown <= 0 && this.method_5858(target) < 64.0D) {
                // The cooldown is reset before the flash, so it is spent even if the class_3218
                // check in triggerLureFlash fails.
                this.lureFlashCooldown = 90;
                this.triggerLureFlash(target);
            }
        }
    }

    private void triggerLureFlash(class_1309 target) {
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // Unlike the scorpion's sting, particles centre 1.2 above this entity rather than on
            // the target: 20 of them with 0.4 spread.
            serverWorld.method_14199(class_2398.field_28479, this.method_23317(), this.method_23318() + 1.2, this.method_23321(), 20, 0.4, 0.4, 0.4, 0.05);
            serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_26980, this.method_5634(), 1.0F, 1.4F);
            // The effect is applied before the damage: 80 ticks at amplifier 0.
            target.method_37222(new class_1293(class_1294.field_38092, 80, 0), this);
            // method_48815 receives this entity for both arguments, so the 4.0 damage is
            // attributed to the angler.
            target.method_5643(this.method_48923().method_48815(this, this), 4.0F);
        }
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        // Parent drops come first; each of the first two counts is 1 plus method_43048(2), and no
        // looting value is involved.
        super.method_16077(damageSource, causedByPlayer);
        this.method_5775(new class_1799(class_1802.field_8429, 1 + this.field_5974.method_43048(2)));
        this.method_5775(new class_1799(class_1802.field_28410, 1 + this.field_5974.method_43048(2)));
        // The third stack is added only when the method_43057 draw is below 0.3F.
        if (this.field_5974.method_43057() < 0.3F) this.method_5775(new class_1799(class_1802.field_8662, 1 + this.field_5974.method_43048(2)));
    }

    /**
     * Fixed sounds; method_6011 ignores its source.
     */
    @Override protected class_3414 method_5994() { return class_3417.field_14714; }
    @Override protected class_3414 method_6011(class_1282 source) { return class_3417.field_14679; }
    @Override protected class_3414 method_6002() { return class_3417.field_15138; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The first matching test wins: death, then the MobSpecialAttackTracker flag for
        // method_5628, then field_6252, then idle, else walk.
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0 || this.field_6213 > 0) return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            if (this.field_6252) return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            // Idle needs GeckoLib to report no movement, method_48566 at most 0.015 and
            // method_37268 at most 0.0004; any one above its limit selects walk.
            if (!state.isMoving() && !(this.field_42108.method_48566() > 0.015f) && !(this.method_18798().method_37268() > 0.0004)) return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
            return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
        }));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }
}
