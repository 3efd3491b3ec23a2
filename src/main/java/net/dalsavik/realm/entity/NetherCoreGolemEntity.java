/*
 * Defines a melee mob with an area burst. A successful hit calls method_5639 and method_6005 on
 * the target. Once health is below maximum, the server side of method_6007 counts eruptionCooldown
 * down and, with the target close, calls triggerCoreEruption, which sends particles and a sound
 * and hits every live class_1309 in a box around the golem except itself. The other side of
 * method_6007 only emits particles, and the animation controller reads the shared special-attack
 * tracker.
 */
package net.dalsavik.realm.entity;

import java.util.List;

import net.minecraft.class_1282;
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

public class NetherCoreGolemEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Calls of method_6007 left before the next eruption; it is reset to 140 just before each one.
     */
    private int eruptionCooldown = 0;

    public NetherCoreGolemEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 40;
    }

    public static class_5132.class_5133 createNetherCoreGolemAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 120.0D)
                .method_26868(class_5134.field_23724, 14.0D)
                .method_26868(class_5134.field_23725, 4.0D)
                .method_26868(class_5134.field_23718, 0.9D)
                .method_26868(class_5134.field_23721, 16.0D)
                .method_26868(class_5134.field_23719, 0.22D)
                .method_26868(class_5134.field_23717, 24.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.15D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.85D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_5753() {
        return true;
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean success = super.method_6121(target);

        if (success && target instanceof class_1309 livingTarget) {
            livingTarget.method_5639(6);
            // The second and third arguments are this golem's X and Z minus the target's, giving
            // the horizontal direction between them; 1.2 is the strength passed in.
            livingTarget.method_6005(1.2D, this.method_23317() - target.method_23317(), this.method_23321() - target.method_23321());
        }

        return success;
    }

    @Override
    public void method_6007() {
        super.method_6007();

        if (this.method_37908().field_9236) {
            // This branch only emits decorative particles on about 35% of calls, scattered within
            // 0.4 of the centre horizontally and 1.2 to 1.8 above method_23318.
            if (this.field_5974.method_43057() < 0.35F) {
                this.method_37908().method_8406(class_2398.field_11239,
                        this.method_23317() + (this.field_5974.method_43058() - 0.5D) * 0.8D,
                        this.method_23318() + 1.2D + this.field_5974.method_43058() * 0.6D,
                        this.method_23321() + (this.field_5974.method_43058() - 0.5D) * 0.8D,
                        0.0D, 0.0D, 0.0D);
            }
        } else {
            // As with the specter, the decrement runs first, so the 140th call after an eruption
            // can fire again; 36.0 in the check below is 6 squared.
            if (this.eruptionCooldown > 0) {
                this.eruptionCooldown--;
            }

            // Only erupts once the golem has taken damage and the target is within 6 blocks
            class_1309 target = this.method_5968();
            if (target != null && this.method_6032() < this.method_6063() - 0.001F
                    && this.eruptionCooldown <= 0 && this.method_5858(target) < 36.0D) {
                // Set before triggerCoreEruption, so the wait applies even if that method does
                // nothing.
                this.eruptionCooldown = 140;
                triggerCoreEruption();
            }
        }
    }

    private void triggerCoreEruption() {
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // Three particle bursts share the same centre, with horizontal spreads of 1.5, 1.8 and
            // 1.0 and counts of 30, 40 and 25.
            serverWorld.method_14199(class_2398.field_11239,
                    this.method_23317(), this.method_23318() + 1.0D, this.method_23321(),
                    30, 1.5D, 0.5D, 1.5D, 0.1D);

            serverWorld.method_14199(class_2398.field_11240,
                    this.method_23317(), this.method_23318() + 1.0D, this.method_23321(),
                    40, 1.8D, 0.6D, 1.8D, 0.15D);

            serverWorld.method_14199(class_2398.field_22246,
                    this.method_23317(), this.method_23318() + 1.2D, this.method_23321(),
                    25, 1.0D, 0.4D, 1.0D, 0.08D);

            serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15152, this.method_5634(), 1.5F, 0.7F);

            // The search box is the golem's own box grown by 4.0, 1.5 and 4.0; the filter drops
            // this golem and any candidate failing method_5805, so other mobs are hit as well as
            // players.
            List<class_1309> nearby = this.method_37908().method_8390(class_1309.class,
                    this.method_5829().method_1009(4.0D, 1.5D, 4.0D),
                    candidate -> candidate != this && candidate.method_5805());

            for (class_1309 nearbyEntity : nearby) {
                // Each one takes 14.0 through a method_48819 source that names this golem twice,
                // then gets method_5639(8) and a push of 0.45 on Y only.
                nearbyEntity.method_5643(this.method_48923().method_48819(this, this), 14.0F);
                nearbyEntity.method_5639(8);
                nearbyEntity.method_5762(0.0D, 0.45D, 0.0D);
            }
        }
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        super.method_16077(damageSource, causedByPlayer);
        // Drops ignore looting: 3 to 6 of the first item, 2 to 4 of the second, and a single third
        // item on a roll under 0.2.
        this.method_5775(new class_1799(class_1802.field_20398, 3 + this.field_5974.method_43048(4)));
        this.method_5775(new class_1799(class_1802.field_8354, 2 + this.field_5974.method_43048(3)));
        if (this.field_5974.method_43057() < 0.2F) {
            this.method_5775(new class_1799(class_1802.field_22021, 1));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_21077;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14959;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15055;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            // Same priority order as the sibling mobs: death held on its last frame, then special
            // attack, attack, walk and idle.
            if (this.method_29504() || this.method_6032() <= 0 || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }

            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }

            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }

            // Walk needs only one of the three motion signals; idle is the fallback when none
            // passes its threshold.
            if (state.isMoving() || this.field_42108.method_48566() > 0.015F
                    || this.method_18798().method_37268() > 4.0E-4D) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }

            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
