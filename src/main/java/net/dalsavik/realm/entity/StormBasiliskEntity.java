/*
 * A mob class on class_1588 with GeckoLib animation, melee on-hit effects and an area discharge.
 * method_6007 splits on field_9236: when it is true, only particles spawn; otherwise it counts
 * dischargeCooldown down and fires triggerLightningDischarge. The discharge fires when a target
 * exists, health is below the method_6063 maximum, the cooldown has expired and the target is
 * near. The discharge hits every living entity in a box around the mob, not only the target. The
 * drops and animation handler follow the same pattern as the other mobs here.
 */
package net.dalsavik.realm.entity;

import java.util.List;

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

/**
 * Storm Basilisk - Savage serpent native to the Storm Realm.
 * Uses Lightning Discharge: an area lightning strike on a cooldown once wounded.
 * Applies debuffs on melee hits.
 */
public class StormBasiliskEntity extends class_1588 implements GeoEntity {
    /**
     * One cache per instance, returned by getAnimatableInstanceCache so GeckoLib keeps state
     * across frames.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Set to 120 when a discharge fires and reduced by one per method_6007 call in the branch
     * where field_9236 is false, so 120 such calls pass before the next discharge.
     */
    private int dischargeCooldown = 0;

    public StormBasiliskEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 32;
    }

    public static class_5132.class_5133 createStormBasiliskAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 75.0)
                .method_26868(class_5134.field_23724, 11.0)
                .method_26868(class_5134.field_23725, 3.0)
                .method_26868(class_5134.field_23718, 0.6)
                .method_26868(class_5134.field_23721, 13.0)
                .method_26868(class_5134.field_23719, 0.26)
                .method_26868(class_5134.field_23717, 26.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.9));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        // Applies only when the base attack returned true and the target is a class_1309; the
        // result is still returned unchanged.
        if (attacked && target instanceof class_1309 living) {
            // Electrified venom
            living.method_37222(new class_1293(class_1294.field_5909, 80, 1), this);
            living.method_37222(new class_1293(class_1294.field_5911, 80, 0), this);
        }
        return attacked;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        if (this.method_37908().field_9236) {
            // The threshold is 0.3, and the offsets span ±0.4 on x and z and 0.6 to 1.0 above
            // method_23318 for rolls from 0 to 1.
            if (this.field_5974.method_43057() < 0.3f) {
                this.method_37908().method_8406(class_2398.field_29644,
                        this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.8,
                        this.method_23318() + 0.6 + this.field_5974.method_43058() * 0.4,
                        this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.8,
                        0.0, 0.02, 0.0);
            }
        } else {
            // The decrement comes before the check, so a cooldown of 1 reaches 0 and lets the
            // discharge fire in the same call.
            if (this.dischargeCooldown > 0) this.dischargeCooldown--;
            // Lightning discharge once wounded and the target is close (squared distance)
            class_1309 target = this.method_5968();
            // The 0.001 margin means a health value within float rounding of method_6063 does not
            // count as wounded.
            if (target != null && this.method_6032() < this.method_6063() - 0.001f
                    && this.dischargeCooldown <= 0 && this.method_5858(target) < 30.0) {
                // The cooldown is armed before the trigger, so it is reset even when the world is
                // not a class_3218 and the trigger does nothing.
                this.dischargeCooldown = 120;
                this.triggerLightningDischarge();
            }
        }
    }

    /**
     * The whole effect sits inside the class_3218 check, so in any other world object it is a
     * no-op.
     */
    private void triggerLightningDischarge() {
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // 35 particles, centred 0.6 above the mob, spread 1.5 horizontally and 0.4 vertically.
            serverWorld.method_14199(class_2398.field_29644,
                    this.method_23317(), this.method_23318() + 0.6, this.method_23321(), 35, 1.5, 0.4, 1.5, 0.15);
            // The sound plays at the mob's own position with the values 1.2f and 1.4f.
            serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14865, this.method_5634(), 1.2f, 1.4f);

            // The box is the mob's method_5829 box grown by 4.5, 1.5 and 4.5; the filter excludes
            // the mob itself and keeps only entities where method_5805 is true.
            List<class_1309> nearby = this.method_37908().method_8390(class_1309.class,
                    this.method_5829().method_1009(4.5, 1.5, 4.5),
                    e -> e != this && e.method_5805());
            for (class_1309 living : nearby) {
                // Each entity in the list takes 11.0f through method_48809 and then gets the
                // effect with 80 and 2, so several mobs nearby are each hit once.
                living.method_5643(this.method_48923().method_48809(), 11.0f);
                living.method_37222(new class_1293(class_1294.field_5909, 80, 2), this);
            }
        }
    }

    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        // This drop hook takes no looting value, so the counts are fixed ranges: 2 +
        // method_43048(4) and 2 + method_43048(3), plus a single extra stack when method_43057 is
        // below 0.25f.
        super.method_16077(source, causedByPlayer);
        this.method_5775(new class_1799(class_1802.field_27022, 2 + this.field_5974.method_43048(4)));
        this.method_5775(new class_1799(class_1802.field_8725, 2 + this.field_5974.method_43048(3)));
        if (this.field_5974.method_43057() < 0.25f) {
            this.method_5775(new class_1799(class_1802.field_27051, 1));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_23115;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_26963;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14956;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Named "movement" with a 5-tick transition; precedence runs death, attack, walk, then
        // idle.
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0f || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }

            // special_attack outranks attack, and null falls through to the movement checks.
            String attackAnim = MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())
                    ? "special_attack" : (this.field_6252 ? "attack" : null);

            if (attackAnim != null) {
                return state.setAndContinue(RawAnimation.begin().thenPlay(attackAnim));
            }

            // Any one signal is enough to choose walk over idle.
            if (state.isMoving() || this.field_42108.method_48566() > 0.015f || this.method_18798().method_37268() > 0.0004) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }

            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
