/*
 * Defines a mob that flies to random 3D points through its own move control and navigation, and
 * that skips fall handling. It adds a ranged burst: once its health is below maximum, the server
 * side of method_6007 counts mirageCooldown down and, with the target close enough, calls
 * triggerMirageStorm. That method damages and marks the target and sends particles. Melee hits add
 * two effects, death can drop a chance-based third stack, and the animation controller reads the
 * shared special-attack tracker in the same way as the other mobs.
 */
package net.dalsavik.realm.entity;

import java.util.EnumSet;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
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
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MirageSpecterEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Calls of method_6007 left before the storm may fire again; 0 means ready, and it is reset to
     * 120 just before each storm.
     */
    private int mirageCooldown = 0;

    public MirageSpecterEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Replaces the default field_6207 with a class_1331 built with 10 and true, which
        // SpecterHoverGoal drives through method_6239.
        this.field_6207 = new class_1331(this, 10, true);
        this.field_6194 = 22;
    }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        class_1407 navigation = new class_1407(this, world);
        navigation.method_6354(true);
        navigation.method_6331(true);
        return navigation;
    }

    public static class_5132.class_5133 createMirageSpecterAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 48.0D)
                .method_26868(class_5134.field_23724, 4.0D)
                .method_26868(class_5134.field_23721, 9.0D)
                .method_26868(class_5134.field_23720, 0.32D)
                .method_26868(class_5134.field_23719, 0.25D)
                .method_26868(class_5134.field_23717, 24.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, false));
        // SpecterHoverGoal sits at 3, where the other mobs use class_1394, so random 3D points
        // replace ground wandering.
        this.field_6201.method_6277(3, new SpecterHoverGoal(this));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        // Returns false without calling the base method, so whatever the base class does here for
        // falls is skipped entirely.
        return false;
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean success = super.method_6121(target);

        if (success && target instanceof class_1309 livingTarget) {
            livingTarget.method_37222(new class_1293(class_1294.field_5919, 80, 0), this);
            livingTarget.method_37222(new class_1293(class_1294.field_5909, 60, 0), this);
        }

        return success;
    }

    @Override
    public void method_6007() {
        super.method_6007();

        if (!this.method_37908().field_9236) {
            // Because the decrement runs before the trigger check, after a storm sets 120 the
            // 120th following call reaches 0 and can fire again on that same call.
            if (this.mirageCooldown > 0) {
                this.mirageCooldown--;
            }

            // Only fires once the specter has taken damage and the target is within 10 blocks
            class_1309 target = this.method_5968();
            // The 0.001 margin keeps health equal to or within 0.001 of method_6063 from counting
            // as damaged; 100.0 is 10 squared, compared against method_5858.
            if (target != null && this.method_6032() < this.method_6063() - 0.001F
                    && this.mirageCooldown <= 0 && this.method_5858(target) < 100.0D) {
                // The cooldown is set before the storm runs, so a storm that does nothing on a
                // world other than class_3218 still costs the full wait.
                this.mirageCooldown = 120;
                triggerMirageStorm(target);
            }
        }
    }

    private void triggerMirageStorm(class_1309 target) {
        // Everything, damage included, sits inside this check, so the storm only acts on a
        // class_3218 world.
        if (this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11208,
                    target.method_23317(), target.method_23318() + 1.0D, target.method_23321(),
                    20, 0.6D, 0.6D, 0.6D, 0.1D);
            serverWorld.method_14199(class_2398.field_11204,
                    this.method_23317(), this.method_23318() + 0.5D, this.method_23321(),
                    10, 0.3D, 0.3D, 0.3D, 0.05D);

            // Applies 5.0 through a source from method_48815 that names this mob in both
            // arguments.
            target.method_5643(this.method_48923().method_48815(this, this), 5.0F);
            target.method_37222(new class_1293(class_1294.field_38092, 100, 0), this);
        }
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        super.method_16077(damageSource, causedByPlayer);
        // Drops ignore looting: 2 to 4 of the first item and 1 to 4 of the second; on a roll under
        // 0.2, about one death in five, 1 or 2 of a third item are added.
        this.method_5775(new class_1799(class_1802.field_8858, 2 + this.field_5974.method_43048(3)));
        this.method_5775(new class_1799(class_1802.field_8397, 1 + this.field_5974.method_43048(4)));
        if (this.field_5974.method_43057() < 0.2F) {
            this.method_5775(new class_1799(class_1802.field_8759, 1 + this.field_5974.method_43048(2)));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14812;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15072;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14964;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            // Same priority order as the other mobs' controllers: death held on its last frame,
            // then tracked special attack, attack, walk and idle.
            if (this.method_29504() || this.method_6032() <= 0 || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }

            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }

            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }

            // Adds !method_24828 to the walk test, so whenever that check is false the walk loop
            // plays even with no motion.
            if (state.isMoving() || !this.method_24828() || this.field_42108.method_48566() > 0.015F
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

    /**
     * Picks a random nearby point and hands it to the specter's move control; it claims a single
     * control flag, so goals using other flags can run alongside it.
     */
    static class SpecterHoverGoal extends class_1352 {
        private final MirageSpecterEntity specter;

        public SpecterHoverGoal(MirageSpecterEntity specter) {
            this.specter = specter;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            // Starts only while method_6241 reports false, and then only on a 1-in-20 draw, since
            // method_43048(20) must return 0.
            return !this.specter.method_5962().method_6241()
                    && this.specter.method_6051().method_43048(20) == 0;
        }

        @Override
        public void method_6269() {
            // With method_43058 in [0, 1), each horizontal offset spans -6 to +6 and the vertical
            // offset -2 to +2; for example, a draw of 0.75 moves X by +3.
            double targetX = this.specter.method_23317() + (this.specter.method_6051().method_43058() - 0.5D) * 12.0D;
            double targetY = this.specter.method_23318() + (this.specter.method_6051().method_43058() - 0.5D) * 4.0D;
            double targetZ = this.specter.method_23321() + (this.specter.method_6051().method_43058() - 0.5D) * 12.0D;
            // Math.max floors Y at the absolute coordinate 2.0, not at a height relative to the
            // specter.
            this.specter.method_5962().method_6239(targetX, Math.max(targetY, 2.0D), targetZ, 1.0D);
        }
    }
}
