/*
 * Defines a hostile GeckoLib-animated mob that freezes and slows what it hits, and on the server
 * it periodically slams everything around it. Each movement tick splits by side. Clients only
 * spawn ambient snowflakes, while the server counts shieldSlamCooldown down and calls
 * triggerFrostShieldSlam once a target is close. The animation controller picks one clip per
 * evaluation, with death outranking special attack, attack, walk and idle in that order.
 */
package net.dalsavik.realm.entity;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1310;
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

public class FrostRevenantEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Ticks left until the next slam may fire; it is read and written only in the server branch of
     * method_6007, and zero or less means ready.
     */
    private int shieldSlamCooldown = 0;

    public FrostRevenantEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 26;
    }

    /**
     * Base attributes to register for this entity type: 65 max health, 9 armor, 2 armor toughness,
     * 0.4 knockback resistance, 12 attack damage, 0.26 speed and a 24-block follow range.
     */
    public static class_5132.class_5133 createFrostRevenantAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 65.0)
                .method_26868(class_5134.field_23724, 9.0)
                .method_26868(class_5134.field_23725, 2.0)
                .method_26868(class_5134.field_23718, 0.4)
                .method_26868(class_5134.field_23721, 12.0)
                .method_26868(class_5134.field_23719, 0.26)
                .method_26868(class_5134.field_23717, 24.0);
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
    public class_1310 method_6046() {
        return class_1310.field_6289;
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);

        // Effects apply only when the base attack reports success and the target is living, so a
        // failed swing adds nothing.
        if (attacked && target instanceof class_1309 livingEntity) {
            // The hit gives 140 ticks of freezing and 80 ticks of slowness at amplifier 1,
            // credited to this mob.
            livingEntity.method_32317(140);
            livingEntity.method_37222(new class_1293(class_1294.field_5909, 80, 1), this);
        }

        return attacked;
    }

    @Override
    public void method_6007() {
        super.method_6007();

        // The client branch is purely cosmetic: on about a quarter of ticks one snowflake appears
        // within 0.35 blocks horizontally and 1.0 to 1.6 blocks above the feet, drifting slowly
        // upward.
        if (this.method_37908().field_9236) {
            if (this.field_5974.method_43057() < 0.25f) {
                this.method_37908().method_8406(class_2398.field_28013,
                        this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.7,
                        this.method_23318() + 1.0 + this.field_5974.method_43058() * 0.6,
                        this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.7,
                        0.0, 0.01, 0.0);
            }
        } else {
            // Counting down before the check means a cooldown set to 110 on one tick reaches zero
            // and allows the next slam exactly 110 ticks later.
            if (this.shieldSlamCooldown > 0) {
                this.shieldSlamCooldown--;
            }

            class_1309 target = this.method_5968();
            // The 28 threshold is compared with method_5858's squared distance, about 5.3 blocks;
            // without a target nothing fires and the counter just stays at zero.
            if (target != null && this.shieldSlamCooldown <= 0 && this.method_5858(target) < 28.0) {
                // The cooldown is armed before the slam runs, even if the slam then finds nobody
                // in range.
                this.shieldSlamCooldown = 110;
                this.triggerFrostShieldSlam();
            }
        }
    }

    // Area attack: damages, freezes, slows and pulls in every living entity around the revenant
    private void triggerFrostShieldSlam() {
        // The pattern match supplies the server world that broadcasts particles and sound; on any
        // other world the slam has no effect.
        if (!(this.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }

        // 30 snowflakes spread 1.2 blocks horizontally and 0.4 vertically around a point one block
        // above the feet; the sound then uses volume 1.4 and pitch 0.8.
        serverWorld.method_14199(class_2398.field_28013, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 30, 1.2, 0.4, 1.2, 0.1);
        serverWorld.method_43128((class_1657) null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15150, this.method_5634(), 1.4f, 0.8f);

        // The hit area is the bounding box grown 3.5 blocks on each horizontal side and 1.2
        // vertically. The filter drops only the revenant itself and dead entities, so other mobs
        // are hit too.
        List<class_1309> nearby = this.method_37908().method_8390(
                class_1309.class,
                this.method_5829().method_1009(3.5, 1.2, 3.5),
                e -> e != this && e.method_5805());

        for (class_1309 e : nearby) {
            // Each caught entity takes 9 damage, 180 ticks of freezing, 80 ticks of slowness at
            // amplifier 2 and strength-1.0 knockback along the horizontal line between it and the
            // revenant.
            e.method_5643(this.method_48923().method_48836(), 9.0f);
            e.method_32317(180);
            e.method_37222(new class_1293(class_1294.field_5909, 80, 2), this);
            e.method_6005(1.0, this.method_23317() - e.method_23317(), this.method_23321() - e.method_23321());
        }
    }

    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        super.method_16077(source, causedByPlayer);
        // These drops come after the loot-table drops from super; method_43048(3) yields 0 to 2,
        // giving 1 to 3 of field_8606 and 2 to 4 of field_8081.
        this.method_5775(new class_1799(class_1802.field_8606, 1 + this.field_5974.method_43048(3)));
        this.method_5775(new class_1799(class_1802.field_8081, 2 + this.field_5974.method_43048(3)));

        // A 25 percent roll adds one field_8620.
        if (this.field_5974.method_43057() < 0.25f) {
            this.method_5775(new class_1799(class_1802.field_8620, 1));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15041;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14805;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14771;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            // Death is tested first so no other clip can override it. Any of three signs selects
            // it: method_29504, zero health or a running field_6213 timer. thenPlayAndHold keeps
            // the clip's last frame.
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }

            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }

            if (this.method_6510()) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }

            if (state.isMoving()) {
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
