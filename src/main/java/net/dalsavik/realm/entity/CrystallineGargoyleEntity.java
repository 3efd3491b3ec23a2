/*
 * Defines a mob animated as flying: the constructor replaces field_6207 with a class_1331,
 * method_5965 returns a class_1407 with two flags enabled, and method_5747 returns false without
 * calling super. Melee hits add one effect and a particle burst in a class_3218 world, and ticks
 * on the side where field_9236 is true scatter ambient particles. method_6099 adds a stack whose
 * size grows with lootingMultiplier. The GeckoLib controller picks death, special attack, attack,
 * idle or flying, and idle also requires method_24828.
 */
package net.dalsavik.realm.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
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

public class CrystallineGargoyleEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public CrystallineGargoyleEntity(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
        // Assigned after super so this class_1331, built with 12 and true, replaces the object the
        // parent constructor set.
        this.field_6207 = new class_1331(this, 12, true);
        this.field_6194 = 25;
    }

    /**
     * Both flags on the class_1407 are set to true before it is handed back as this entity's
     * navigator.
     */
    @Override protected class_1408 method_5965(class_1937 world) { class_1407 n = new class_1407(this, world); n.method_6354(true); n.method_6331(true); return n; }
    /**
     * Returns false for every fall distance and never reaches the parent's method_5747 logic.
     */
    @Override public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) { return false; }

    public static class_5132.class_5133 createCrystallineGargoyleAttributes() {
        // Eight attribute values; unlike the scorpion's builder, this one also sets field_23725
        // (4.0), field_23718 (0.6) and field_23720 (0.34).
        return class_1588.method_26918().method_26868(class_5134.field_23716, 85.0D).method_26868(class_5134.field_23724, 12.0D).method_26868(class_5134.field_23725, 4.0D).method_26868(class_5134.field_23721, 11.0D).method_26868(class_5134.field_23718, 0.6D).method_26868(class_5134.field_23720, 0.34D).method_26868(class_5134.field_23719, 0.28D).method_26868(class_5134.field_23717, 30.0D);
    }

    /**
     * Same goal layout as the scorpion, but the chase runs at 1.15, the wander at 0.85 and the
     * look goal reaches 12.0.
     */
    @Override protected void method_5959() { this.field_6201.method_6277(1, new class_1347(this)); this.field_6201.method_6277(2, new class_1366(this, 1.15D, false)); this.field_6201.method_6277(3, new class_1394(this, 0.85D)); this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F)); this.field_6201.method_6277(5, new class_1376(this)); this.field_6185.method_6277(1, new class_1399(this)); this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true)); }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean hit = super.method_6121(target);
        // Effect and particles need both a reported hit and a class_1309 target; the effect lasts
        // 80 ticks at amplifier 0.
        if (hit && target instanceof class_1309 living) {
            living.method_37222(new class_1293(class_1294.field_5911, 80, 0), this);
            // Particles need a class_3218 world: 12 of them with 0.3 spread at the target's
            // mid-height.
            if (this.method_37908() instanceof class_3218 serverWorld) serverWorld.method_14199(class_2398.field_11208, target.method_23317(), target.method_23323(0.5), target.method_23321(), 12, 0.3, 0.3, 0.3, 0.1);
        }
        return hit;
    }

    @Override
    public void method_5773() {
        // method_5773 runs regardless of side, so the field_9236 test limits these particles to
        // one side, and only draws below 0.2F emit one per call.
        super.method_5773();
        if (this.method_37908().field_9236 && this.field_5974.method_43057() < 0.2F) this.method_37908().method_8406(class_2398.field_11214, this.method_23322(0.5), this.method_23319(), this.method_23325(0.5), 0.0, 0.05, 0.0);
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean allowDrops) {
        // Parent drops come first. The bound passed to method_43048 is 3 plus lootingMultiplier: 3
        // at looting 0 and 5 at looting 2, so higher looting widens the range above the base of 2.
        super.method_6099(source, lootingMultiplier, allowDrops);
        this.method_5775(new class_1799(class_1802.field_27063, 2 + this.field_5974.method_43048(3 + lootingMultiplier)));
    }

    /**
     * Fixed sounds; method_6011 ignores its source.
     */
    @Override protected class_3414 method_5994() { return class_3417.field_26980; }
    @Override protected class_3414 method_6011(class_1282 source) { return class_3417.field_26942; }
    @Override protected class_3414 method_6002() { return class_3417.field_26979; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Animation names carry the full animation.crystalline_gargoyle prefix and must match this
        // entity's GeckoLib animation keys exactly, or nothing plays.
        controllers.add(new AnimationController<>(this, "controller", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0 || this.field_6213 > 0) return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.crystalline_gargoyle.death"));
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) return state.setAndContinue(RawAnimation.begin().thenPlay("animation.crystalline_gargoyle.special_attack"));
            if (this.field_6252) return state.setAndContinue(RawAnimation.begin().thenPlay("animation.crystalline_gargoyle.attack"));
            // Idle also needs method_24828 to be true and uses a looser 0.002 threshold; whenever
            // method_24828 is false, even while still, the flying loop is chosen.
            if (!state.isMoving() && this.method_24828() && !(this.method_18798().method_37268() > 0.002)) return state.setAndContinue(RawAnimation.begin().thenLoop("animation.crystalline_gargoyle.idle"));
            return state.setAndContinue(RawAnimation.begin().thenLoop("animation.crystalline_gargoyle.flying"));
        }));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }
}
