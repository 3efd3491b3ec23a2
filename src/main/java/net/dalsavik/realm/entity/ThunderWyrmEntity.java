/*
 * Defines a mob built like the drake, with a close-range storm discharge in place of the lightning
 * entity. On the server side, method_6007 counts stormDischargeCooldown down. When a target is
 * within 9, method_6032 is below method_6063 and the counter is spent, triggerStormDischarge shows
 * particles, plays a sound and deals 6 damage directly. Successful method_6121 hits also emit
 * particles at the target. WyrmFlightGoal feeds random points to the move control, method_16077
 * adds drops, and one GeckoLib controller chooses death, special attack, attack, idle or flying in
 * that order.
 */
package net.dalsavik.realm.entity;

import java.util.EnumSet;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1331;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1407;
import net.minecraft.class_1408;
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
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ThunderWyrmEntity extends class_1588 implements GeoEntity {
    /**
     * Animation cache returned as-is by getAnimatableInstanceCache; being final, the same cache
     * stays bound to this entity.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Counts down once per server-side method_6007 call; each discharge resets it to 90, and it
     * never goes below 0.
     */
    private int stormDischargeCooldown = 0;

    public ThunderWyrmEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6207 = new class_1331(this, 10, true);
        // field_6194 is 26 here, against 30 for the drake and 35 for the mantis.
        field_6194 = 26;
    }

    @Override
    protected class_1408 method_5965(class_1937 worldIn) {
        // Both class_1407 flags are set to true before the navigator replaces the default one.
        class_1407 nav = new class_1407(this, worldIn);
        nav.method_6354(true);
        nav.method_6331(true);
        return nav;
    }

    /**
     * Same six attribute keys as the drake; this mob has lower field_23716, field_23724 and
     * field_23721 but a higher field_23720 of 0.38.
     */
    public static class_5132.class_5133 createThunderWyrmAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 58.0)
                .method_26868(class_5134.field_23724, 6.0)
                .method_26868(class_5134.field_23721, 11.0)
                .method_26868(class_5134.field_23720, 0.38)
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_23717, 26.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25, false));
        // WyrmFlightGoal takes priority 3, after the class_1366 chase at 1.25 and before
        // class_1361 at 4.
        this.field_6201.method_6277(3, new WyrmFlightGoal(this));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        // Every fall reports false, no matter the distance, multiplier or source passed in.
        return false;
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Particles follow only a successful super call in a class_3218 world. The result is
        // passed through unchanged, so callers see the same outcome as without this override.
        boolean attacked = super.method_6121(target);
        if (attacked && this.method_37908() instanceof class_3218 serverWorld) {
            // 15 field_29644 particles spread by 0.4 on each axis at method_23323(0.5) of the
            // target, with 0.1 as the speed argument.
            serverWorld.method_14199(class_2398.field_29644, target.method_23317(), target.method_23323(0.5), target.method_23321(), 15, 0.4, 0.4, 0.4, 0.1);
        }
        return attacked;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        if (!this.method_37908().field_9236) {
            if (stormDischargeCooldown > 0) {
                stormDischargeCooldown--;
            }

            class_1309 target = this.method_5968();
            // Same gate as the drake: a live target reference, method_6032 at least 0.001 under
            // method_6063, and a spent cooldown.
            if (target != null && this.method_6032() < this.method_6063() - 0.001f && stormDischargeCooldown <= 0) {
                // 9.0 * 9.0 = 81 is the squared limit: a target at 8 (64) qualifies, one at 10
                // (100) does not.
                if (this.method_5858(target) < 9.0 * 9.0) {
                    // The counter is set before triggerStormDischarge runs, so nothing further
                    // fires for 90 calls even if the world check fails.
                    stormDischargeCooldown = 90;
                    triggerStormDischarge(target);
                }
            }
        }
    }

    private void triggerStormDischarge(class_1309 target) {
        // Without a class_3218 world the method does nothing, including the damage below.
        if (this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_29644, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 25, 0.5, 0.5, 0.5, 0.15);
            // The sound plays at the wyrm's own position, not the target's; field_14865 is also
            // the drake's method_6002 sound.
            serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14865, this.method_5634(), 1.0f, 1.5f);
            // The 6 damage goes straight to method_5643 with a source from
            // method_48923().method_48809(), skipping method_6121 and so the particles added
            // there.
            target.method_5643(this.method_48923().method_48809(), 6.0f);
        }
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        super.method_16077(damageSource, causedByPlayer);
        // 2 plus method_43048(3): a roll of 2 drops 4 field_27022.
        this.method_5775(new class_1799(class_1802.field_27022, 2 + this.field_5974.method_43048(3)));
        this.method_5775(new class_1799(class_1802.field_8434, 1 + this.field_5974.method_43048(2)));

        // About a quarter of deaths add one field_27051, the item the drake always drops.
        if (this.field_5974.method_43057() < 0.25f) {
            this.method_5775(new class_1799(class_1802.field_27051, 1));
        }
    }

    @Override protected class_3414 method_5994() { return class_3417.field_14813; }
    @Override protected class_3414 method_6011(class_1282 source) { return class_3417.field_15149; }
    @Override protected class_3414 method_6002() { return class_3417.field_14974; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "movement", 5, (AnimationState<ThunderWyrmEntity> state) -> {
            // Any of the three conditions holds the prefixed death clip on its last frame.
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.thunder_wyrm.death"));
            }

            // Priority: Special Attack > Melee Attack > Idle/Walk
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                // Special attack comes first, read from MobSpecialAttackTracker by method_5628 and
                // never set in this class.
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.thunder_wyrm.special_attack"));
            } else if (this.field_6252) {
                // field_6252 plays the one-shot attack clip only when no special attack is
                // flagged.
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.thunder_wyrm.attack"));
            }

            // Any single sign counts as motion: the animation state moving, method_24828 false, or
            // method_37268 above 0.002. That limit is five times the drake's 0.0004, and
            // field_42108 is not checked at all.
            boolean isMoving = state.isMoving() || !this.method_24828() || this.method_18798().method_37268() > 0.002;
            if (!isMoving) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.thunder_wyrm.idle"));
            }

            // Flying loops whenever isMoving is true, including while not on the ground and
            // standing still.
            return state.setAndContinue(RawAnimation.begin().thenLoop("animation.thunder_wyrm.flying"));
        }));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    static class WyrmFlightGoal extends class_1352 {
        private final ThunderWyrmEntity wyrm;
        public WyrmFlightGoal(ThunderWyrmEntity wyrm) {
            this.wyrm = wyrm;
            // Claims only the field_18405 control flag.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }
        @Override
        public boolean method_6264() {
            // Same as the drake's wander, but with a 1-in-20 roll instead of 1-in-25.
            return !this.wyrm.method_5962().method_6241() && this.wyrm.method_6051().method_43048(20) == 0;
        }
        @Override
        public void method_6269() {
            double targetX = this.wyrm.method_23317() + (this.wyrm.method_6051().method_43058() - 0.5) * 16.0;
            // The Y offset ranges over ±3; for example, r = 0.1 gives (0.1 - 0.5) * 6 = -2.4.
            double targetY = this.wyrm.method_23318() + (this.wyrm.method_6051().method_43058() - 0.5) * 6.0;
            double targetZ = this.wyrm.method_23321() + (this.wyrm.method_6051().method_43058() - 0.5) * 16.0;
            // Target Y never drops below 4.0 in absolute terms, whatever the wyrm's current
            // height.
            this.wyrm.method_5962().method_6239(targetX, Math.max(targetY, 4.0), targetZ, 1.0);
        }
    }
}
