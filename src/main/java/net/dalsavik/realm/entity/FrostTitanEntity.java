/*
 * Defines a slow, heavily armored hostile GeckoLib mob whose successful melee hits freeze and
 * strongly slow the target and, on the server, burst particles around it. Extra drops scale with
 * the looting level given to method_6099, and the animation controller chooses death, special
 * attack, swing, walk or idle in that order.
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

public class FrostTitanEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public FrostTitanEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 38;
    }

    /**
     * Base attributes: 175 max health, 15 armor, 15 attack damage, 0.95 knockback resistance, 0.22
     * speed and a 32-block follow range; armor toughness keeps the default from method_26918.
     */
    public static class_5132.class_5133 createFrostTitanAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 175.0)
                .method_26868(class_5134.field_23724, 15.0)
                .method_26868(class_5134.field_23721, 15.0)
                .method_26868(class_5134.field_23718, 0.95)
                .method_26868(class_5134.field_23719, 0.22)
                .method_26868(class_5134.field_23717, 32.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // It chases at 1.15 times its speed and wanders at 0.75; lower priority numbers win when
        // goals compete.
        this.field_6201.method_6277(2, new class_1366(this, 1.15, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.75));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);

        // Only a successful hit on a living target gets 100 ticks of slowness at amplifier 2 and
        // 200 ticks of freezing, credited to this mob.
        if (attacked && target instanceof class_1309 livingEntity) {
            livingEntity.method_37222(new class_1293(class_1294.field_5909, 100, 2), this);
            livingEntity.method_32317(200);

            // Particles are spawned only through the server world, which sends them to clients: 35
            // snowflakes around the target's mid-height and 15 field_11230 particles just above
            // its feet.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_28013, target.method_23317(), target.method_23323(0.5), target.method_23321(), 35, 0.8, 0.5, 0.8, 0.1);
                serverWorld.method_14199(class_2398.field_11230, target.method_23317(), target.method_23318() + 0.2, target.method_23321(), 15, 0.4, 0.2, 0.4, 0.08);
            }
        }

        return attacked;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "movement", 5, event -> {
            // Death is tested first so no other clip replaces it; thenPlay runs the death clip
            // once.
            if (this.method_29504()) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.frost_titan.death"));
            }

            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }

            // field_6252 is the swing flag; while it is set the attack clip plays once, otherwise
            // movement decides between the walk and idle loops.
            if (this.field_6252) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.frost_titan.attack"));
            } else if (event.isMoving()) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("animation.frost_titan.walk"));
            } else {
                return event.setAndContinue(RawAnimation.begin().thenLoop("animation.frost_titan.idle"));
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_27852;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15081;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15055;
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        // Loot-table and equipment drops from super come first, then the extra stacks.
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        // The bound is 6 + 2 × looting. At looting 0, method_43048(6) gives 0 to 5, so the drop is
        // 4 to 9 of field_8081; at looting 3 the bound is 12 and the count is 4 to 15. The second
        // stack is always 1 to 3 of field_8178.
        this.method_5775(new class_1799(class_1802.field_8081, 4 + this.field_5974.method_43048(6 + lootingMultiplier * 2)));
        this.method_5775(new class_1799(class_1802.field_8178, 1 + this.field_5974.method_43048(3)));

        // The chance grows 10 points per looting level, for a stack of 3 field_8246: 40 percent at
        // 0, 70 at 3, and certain from 6 upward.
        if (this.field_5974.method_43057() < 0.4f + lootingMultiplier * 0.1f) {
            this.method_5775(new class_1799(class_1802.field_8246, 3));
        }
    }
}
