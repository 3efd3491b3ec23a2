/*
 * Defines a flying, fire-themed hostile mob with its own move control and navigation, a burning
 * melee hit, and a periodic area burst called a solar flare. On the client side each tick may emit
 * a trail particle. On the other side the same tick counts down the flare cooldown and fires a
 * flare when the drake is hurt, has a target and is near it. The flare damages, ignites and lifts
 * every living entity close by. Death adds random item stacks, one of them only with a 40% chance,
 * and one GeckoLib controller picks between the death, special, attack, flying and idle
 * animations.
 */
package net.dalsavik.realm.entity;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1331;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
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

public class SolarDrakeEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Counts down once per non-client call of method_6007; at 0 or below a flare may fire, and
     * each flare resets it to 110.
     */
    private int solarFlareCooldown = 0;

    public SolarDrakeEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // A class_1331 built with 10 and true replaces the inherited move control; method_5965
        // below supplies the matching class_1407 navigation.
        this.field_6207 = new class_1331(this, 10, true);
        this.field_6194 = 30;
    }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        // Built fresh for the given world, with both of its flags turned on before it is returned.
        class_1407 nav = new class_1407(this, world);
        nav.method_6354(true);
        nav.method_6331(true);
        return nav;
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    public static class_5132.class_5133 createSolarDrakeAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 85.0)
                .method_26868(class_5134.field_23724, 10.0)
                .method_26868(class_5134.field_23725, 3.0)
                .method_26868(class_5134.field_23718, 0.5)
                .method_26868(class_5134.field_23721, 14.0)
                .method_26868(class_5134.field_23720, 0.36)
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_23717, 28.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // Lower numbers win, so class_1347 at 1 preempts the 1.25-speed chase at 2, which preempts
        // 0.95-speed wandering at 3.
        this.field_6201.method_6277(2, new class_1366(this, 1.25D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.95D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        // Only landed hits on class_1309 targets are set on fire, with 6; other entity types and
        // misses get just the inherited result.
        if (attacked && target instanceof class_1309 living) {
            living.method_5639(6);
        }
        return attacked;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // Splits each tick by side: where field_9236 is true the trail is drawn, otherwise the
        // flare logic runs, so the cooldown changes only in that second branch.
        if (this.method_37908().field_9236) {
            // Effet visuel : traînée solaire permanente
            if (this.field_5974.method_43057() < 0.35f) {
                // The 0.35 roll per tick and offsets of up to 0.4 to either side and 0.6 to 1.2 up
                // scatter the trail around the body.
                this.method_37908().method_8406(class_2398.field_11240,
                        this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.8,
                        this.method_23318() + 0.6 + this.field_5974.method_43058() * 0.6,
                        this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.8,
                        0.0D, 0.02D, 0.0D);
            }
        } else {
            // Solar Flare : au plus toutes les ~5.5 sec, quand le Drake est blessé et proche de sa cible
            if (solarFlareCooldown > 0) solarFlareCooldown--;
            class_1309 target = this.method_5968();
            // The 0.001 margin means a drake at full health never flares; with a max of 85, 84.9
            // qualifies. After a flare sets the cooldown to 110, each later call lowers it by one,
            // so it reaches 0 on the 110th call, which may fire again at once.
            if (target != null && this.method_6032() < this.method_6063() - 0.001f
                    && solarFlareCooldown <= 0 && this.method_5858(target) < 32.0D) {
                solarFlareCooldown = 110;
                triggerSolarFlare();
            }
        }
    }

    private void triggerSolarFlare() {
        if (this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11240,
                    this.method_23317(), this.method_23318() + 0.8, this.method_23321(),
                    40, 1.6, 0.5, 1.6, 0.15);
            serverWorld.method_14199(class_2398.field_11239,
                    this.method_23317(), this.method_23318() + 0.8, this.method_23321(),
                    15, 0.8, 0.4, 0.8, 0.05);
            serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_14970, this.method_5634(), 1.5f, 0.8f);

            // The search box is the bounding box grown by 4.5 horizontally and 2.0 vertically; the
            // filter leaves out the drake itself and dead entities but not other mobs, so every
            // living thing inside is hit, not just the target.
            List<class_1309> nearby = this.method_37908().method_8390(class_1309.class,
                    this.method_5829().method_1009(4.5D, 2.0D, 4.5D),
                    entity -> entity != this && entity.method_5805());

            for (class_1309 victim : nearby) {
                // Each victim takes 12.0 from method_48923().method_48794(), is passed 8 through
                // method_5639, and gets 0.3 added to its vertical velocity.
                victim.method_5643(this.method_48923().method_48794(), 12.0f);
                victim.method_5639(8);
                victim.method_5762(0, 0.3, 0);
            }
        }
    }

    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        super.method_16077(source, causedByPlayer);
        // Two stacks of 1 to 3 drop after the inherited drops on every death; a roll below 0.4
        // adds a third stack of 1 or 2 field_8814.
        this.method_5775(new class_1799(class_1802.field_8894, 1 + this.field_5974.method_43048(3)));
        this.method_5775(new class_1799(class_1802.field_8135, 1 + this.field_5974.method_43048(3)));
        if (this.field_5974.method_43057() < 0.4f) {
            this.method_5775(new class_1799(class_1802.field_8814, 1 + this.field_5974.method_43048(2)));
        }
    }

    @Override
    protected class_3414 method_5994() { return class_3417.field_14671; }

    @Override
    protected class_3414 method_6011(class_1282 source) { return class_3417.field_14842; }

    @Override
    protected class_3414 method_6002() { return class_3417.field_14580; }

    // ── GeckoLib ──────────────────────────────────────────────────────────────

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Uses the same order as the Chimera's controller: dying, a tracked special, a field_6252
        // swing, then motion. Flying plays whenever method_24828() is false even with no movement,
        // and idle is left only for a still drake with method_24828() true.
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.solar_drake.death"));
            }

            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.solar_drake.special_attack"));
            }

            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.solar_drake.attack"));
            }

            if (state.isMoving() || !this.method_24828() || this.method_18798().method_37268() > 0.002D) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.solar_drake.flying"));
            }

            return state.setAndContinue(RawAnimation.begin().thenLoop("animation.solar_drake.idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
