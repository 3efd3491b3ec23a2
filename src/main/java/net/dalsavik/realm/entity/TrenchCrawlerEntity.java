/*
 * Builds a class_1588 mob that GeckoLib animates. createTrenchCrawlerAttributes supplies its
 * attribute values and method_5959 fills two goal lists. The overrides add status effects and
 * particles after a successful method_6121, give a chance-based self effect in method_5643, and
 * add item drops in method_6099. The GeoEntity side keeps one AnimatableInstanceCache per instance
 * and registers a single controller. Each time GeckoLib polls that controller, its lambda reads
 * the mob's current state and the shared MobSpecialAttackTracker, so nothing about the chosen clip
 * is stored in this class.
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

public class TrenchCrawlerEntity extends class_1588 implements GeoEntity {
    /**
     * Created with this mob as its owner and returned by getAnimatableInstanceCache, so GeckoLib
     * keeps animation state separately for each instance.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public TrenchCrawlerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Assigned after the super constructor, so this value is what the instance holds once
        // built; the sibling mobs use 14, 26 and 38.
        this.field_6194 = 26;
    }

    /**
     * Returns the class_1588.method_26918 builder with six method_26868 entries; any key not
     * listed here is simply not set by this factory.
     */
    public static class_5132.class_5133 createTrenchCrawlerAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 65.0)
                .method_26868(class_5134.field_23724, 11.0)
                .method_26868(class_5134.field_23721, 10.0)
                .method_26868(class_5134.field_23718, 0.5)
                .method_26868(class_5134.field_23719, 0.23)
                .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5959() {
        // field_6201 gets entries keyed 1 to 5 and field_6185 gets entries keyed 1 and 2, the same
        // layout in every sibling; only the numeric arguments differ, here 1.15, 0.8 and 8.0f.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.15, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.8));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        // class_1399 receives an empty Class array, so no types are passed to it; class_1400 is
        // given class_1657 and true.
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6094() {
        // Constant true for every instance, whatever the state.
        return true;
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The base call decides whether the hit counts: a false result, or a target that is not a
        // class_1309, skips every effect and particle below.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            living.method_37222(new class_1293(class_1294.field_5909, 80, 2), this);
            living.method_37222(new class_1293(class_1294.field_5901, 100, 1), this);
            // Particles go only through class_3218, so on any other world type the effects still
            // apply but no burst is sent; the burst is centred on the target at method_23323(0.5).
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11205,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(),
                        12, 0.3, 0.3, 0.3, 0.1);
            }
        }
        return attacked;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Runs before the base method_5643, so on the non-client side (method_8608 false) every
        // call rolls, even if the base call then rejects the damage; a roll below 0.25f applies
        // the class_1293 to this mob and plays field_15150 with 1.0f and 0.8f.
        if (!this.method_37908().method_8608() && this.field_5974.method_43057() < 0.25f) {
            this.method_6092(new class_1293(class_1294.field_5907, 60, 1));
            this.method_5783(class_3417.field_15150, 1.0f, 0.8f);
        }
        return super.method_5643(source, amount);
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        // The super drops always come first; the extra items follow only when causedByPlayer is
        // true.
        if (causedByPlayer) {
            // The bound grows with lootingMultiplier, from 3 at level 0 to 5 at level 2, and 1 is
            // added to whatever method_43048 returns.
            int shardCount = 1 + this.field_5974.method_43048(3 + lootingMultiplier);
            this.method_5775(new class_1799(class_1802.field_8662, shardCount));
            // A separate roll against a fixed 0.4f that lootingMultiplier does not affect.
            if (this.field_5974.method_43057() < 0.4f) {
                this.method_5775(new class_1799(class_1802.field_8864, 1));
            }
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15170;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15183;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14856;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller named "controller"; the 5 is GeckoLib's transition length in ticks
        // between clips.
        controllers.add(new AnimationController<>(this, "controller", 5, event -> {
            // The checks run in a fixed order and the first match wins: death, then special
            // attack, then field_6252, then movement, with idle as the fallback. If movement came
            // before field_6252, a mob swinging while walking would show walk. thenPlay runs a
            // clip once and thenLoop repeats it.
            if (this.method_29504()) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("death"));
            }
            // The tracker is keyed by method_5628's value, so special_attack shows only while the
            // tracker holds that same value for this mob.
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }
            if (event.isMoving()) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
            return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
