/*
 * Defines a hovering melee mob whose constructor and method_5965 replace the default move control
 * and navigation with flight-capable classes, and whose falls are ignored. Its goal list swaps
 * ground roaming for WraithWanderGoal, which feeds random nearby points straight into that move
 * control. Landed hits add two effects and a server-side particle burst, and death drops
 * randomized loot. The animation controller picks clips the way the dune mob's does, but it also
 * counts being off the ground as moving.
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

public class EclipseWraithEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public EclipseWraithEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Installs class_1331 with arguments 10 and true as the move control; WraithWanderGoal
        // writes its destinations directly into this object.
        this.field_6207 = new class_1331(this, 10, true);
        this.field_6194 = 32;
    }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        class_1407 nav = new class_1407(this, world);
        nav.method_6354(true);
        nav.method_6331(true);
        return nav;
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    /**
     * Same shape as the dune mob's builder plus a sixth attribute, field_23720, at 0.35 alongside
     * a slower 0.28 for field_23719.
     */
    public static class_5132.class_5133 createEclipseWraithAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 80.0)
                .method_26868(class_5134.field_23724, 10.0)
                .method_26868(class_5134.field_23721, 14.0)
                .method_26868(class_5134.field_23720, 0.35)
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_23717, 32.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.3000000000000000D, false));
        // The custom wander goal sits below the melee goal at 2, so an attack takes precedence
        // over drifting.
        this.field_6201.method_6277(3, new EclipseWraithEntity.WraithWanderGoal(this));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309) {
            class_1309 living = (class_1309) target;
            // Amplifier 1 is the second level, lasting 80 ticks; the next effect is the first
            // level for 60 ticks.
            living.method_37222(new class_1293(class_1294.field_5920, 80, 1), this);
            living.method_37222(new class_1293(class_1294.field_38092, 60, 0), this);

            if (method_37908() instanceof class_3218) {
                class_3218 serverWorld = (class_3218) method_37908();
                // Twenty field_22246 particles, spread 0.4 per axis at speed 0.05, wider and
                // slower than the dune mob's burst.
                serverWorld.method_14199(
                        class_2398.field_22246,
                        target.method_23317(),
                        target.method_23323(0.5D),
                        target.method_23321(),
                        20,
                        0.4D, 0.4D, 0.4D,
                        0.05D);
            }
        }
        return attacked;
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        super.method_16077(damageSource, causedByPlayer);
        // Stacks of 2 to 4 and 1 to 2, with a 20% chance of one extra item.
        method_5775(new class_1799(class_1802.field_8601, 2 + field_5974.method_43048(3)));
        method_5775(new class_1799(class_1802.field_8614, 1 + field_5974.method_43048(2)));
        if (field_5974.method_43057() < 0.2F) {
            method_5775(new class_1799(class_1802.field_38746, 1));
        }
    }

    @Override
    protected class_3414 method_5994() { return class_3417.field_14812; }

    @Override
    protected class_3414 method_6011(class_1282 source) { return class_3417.field_15072; }

    @Override
    protected class_3414 method_6002() { return class_3417.field_14964; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }
            // The added !method_24828 check makes a wraith off the ground play walk even when
            // hovering perfectly still.
            if (state.isMoving() || !this.method_24828() || this.field_42108.method_48566() > 0.0150F || this.method_18798().method_37268() > 0.0004D) {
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
     * Moves without pathfinding by handing a random point to the move control; the single control
     * flag it claims keeps it from running alongside other goals that claim the same flag.
     */
    static class WraithWanderGoal extends class_1352 {
        private final EclipseWraithEntity wraith;

        public WraithWanderGoal(EclipseWraithEntity wraith) {
            this.wraith = wraith;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            // Starts only when the move control has no pending move, and then on one check in 25
            // through nextInt(25) == 0, so an idle wraith drifts only now and then.
            return !this.wraith.method_5962().method_6241() && this.wraith.method_6051().method_43048(25) == 0;
        }

        @Override
        public void method_6269() {
            // Each axis offsets by (nextDouble() - 0.5) times a span, giving ±8 horizontally and
            // ±3 vertically; at x = 100 a draw of 0.75 gives 104.
            double targetX = this.wraith.method_23317() + (this.wraith.method_6051().method_43058() - 0.5D) * 16.0D;
            double targetY = this.wraith.method_23318() + (this.wraith.method_6051().method_43058() - 0.5D) * 6.0D;
            double targetZ = this.wraith.method_23321() + (this.wraith.method_6051().method_43058() - 0.5D) * 16.0D;
            // The 4.0 floor is an absolute height, not an offset: from y = 2 an offset of -1.0
            // gives 1.0, which is raised to 4.0.
            this.wraith.method_5962().method_6239(targetX, Math.max(targetY, 4.0D), targetZ, 1.0D);
        }
    }
}
