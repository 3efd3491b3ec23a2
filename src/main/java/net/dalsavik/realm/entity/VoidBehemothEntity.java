/*
 * Builds the heaviest of these class_1588 mobs, animated through GeckoLib like its siblings. After
 * a successful method_6121 it applies two status effects and sends two particle bursts, one on
 * itself and one on the target. Its drops in method_6099 ignore causedByPlayer and scale with
 * lootingMultiplier. The single controller picks clips in the same death, special attack, attack,
 * walk, idle order, but uses names carrying an animation.void_behemoth prefix. Those names must
 * match the ones in the animation resource GeckoLib loads for this model.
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

public class VoidBehemothEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public VoidBehemothEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // 38 is the largest value of the four mob types here.
        this.field_6194 = 38;
    }

    /**
     * Six entries, with field_23716 at 170.0 and field_23717 at 32.0, well above TrenchCrawler's
     * 65.0 and 24.0.
     */
    public static class_5132.class_5133 createVoidBehemothAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 170.0)
                .method_26868(class_5134.field_23724, 14.0)
                .method_26868(class_5134.field_23721, 15.0)
                .method_26868(class_5134.field_23718, 0.9)
                .method_26868(class_5134.field_23719, 0.23)
                .method_26868(class_5134.field_23717, 32.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // The goal layout matches the siblings; only the arguments 1.2, 0.8 and 10.0f differ.
        this.field_6201.method_6277(2, new class_1366(this, 1.2, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.8));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        // Both effects and both bursts depend on the base call returning true and on the target
        // being a class_1309.
        if (attacked && target instanceof class_1309 living) {
            living.method_37222(new class_1293(class_1294.field_5902, 40, 1), this);
            living.method_37222(new class_1293(class_1294.field_38092, 60, 0), this);
            // The first burst is centred 1.2 above this mob's method_23318 and the second at the
            // target's method_23323(0.5), so attacker and victim are marked separately.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11214,
                        this.method_23317(), this.method_23318() + 1.2, this.method_23321(),
                        35, 0.6, 0.6, 0.6, 0.3);
                serverWorld.method_14199(class_2398.field_11216,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(),
                        15, 0.4, 0.4, 0.4, 0.05);
            }
        }
        return attacked;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "movement", 5, event -> {
            // The order sets precedence: a dying mob shows death even while the tracker or
            // field_6252 would match later branches.
            if (this.method_29504()) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.void_behemoth.death"));
            }
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.void_behemoth.special_attack"));
            }
            if (this.field_6252) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.void_behemoth.attack"));
            }
            if (event.isMoving()) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("animation.void_behemoth.walk"));
            }
            return event.setAndContinue(RawAnimation.begin().thenLoop("animation.void_behemoth.idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14967;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14959;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14671;
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        // No causedByPlayer check here, so these stacks drop on every call, after super's drops.
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        // With lootingMultiplier 2 the bound is 6, and 2 is added to the result.
        this.method_5775(new class_1799(class_1802.field_8634, 2 + this.field_5974.method_43048(4 + lootingMultiplier)));
        // A fixed bound of 8 with 4 added, independent of looting.
        this.method_5775(new class_1799(class_1802.field_20399, 4 + this.field_5974.method_43048(8)));
        // The threshold rises by 0.1f per looting level: level 0 gives 0.25f, level 3 gives 0.55f.
        if (this.field_5974.method_43057() < 0.25f + lootingMultiplier * 0.1f) {
            this.method_5775(new class_1799(class_1802.field_8815, 1));
        }
    }
}
