/*
 * Defines a hostile melee mob animated through GeckoLib that ignores fall damage and weakens
 * targets on hit. The attribute builder sets its stats, and method_5959 fills the goal and target
 * selectors. method_6121 adds two status effects and particles after a successful hit, and
 * method_16077 adds random bonus drops after the loot table. The controller picks death, special
 * attack, attack, walk or idle each tick, checking them in that order.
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
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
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

public class AstralDevourerEntity extends class_1588 implements GeoEntity {

    /**
     * Per-instance GeckoLib cache that holds the controller's animation state, returned by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);


    public AstralDevourerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Experience on death, assigned after super so the subclass value wins.
        this.field_6194 = 28;
    }

    public static class_5132.class_5133 createAstralDevourerAttributes() {
        // Default hostile-mob attributes with six overrides; each call sets one attribute
        // independently of the others.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 105.0D)
                .method_26868(class_5134.field_23724, 11.0D)
                .method_26868(class_5134.field_23721, 13.0D)
                .method_26868(class_5134.field_23718, 0.7D)
                .method_26868(class_5134.field_23719, 0.29D)
                .method_26868(class_5134.field_23717, 32.0D);
    }

    @Override
    protected void method_5959() {
        // Priorities rank contested goals: swimming, then a 1.25-speed melee chase, then 0.8-speed
        // wandering, looking at players within 10 blocks, and random looking.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.8D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        // Retaliation first, with the empty array exempting no attacker class, then visible
        // players as targets.
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    /**
     * Returning false skips fall damage entirely, whatever the height or multiplier.
     */
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);

        // Both effects and the particles apply only after a successful hit on a living entity.
        if (attacked && target instanceof class_1309 living) {
            // 80 ticks is 4 seconds at amplifier 0; the next effect lasts 60 ticks, or 3 seconds,
            // at amplifier 1, one level above base.
            living.method_37222(new class_1293(class_1294.field_5916, 80, 0), this);
            living.method_37222(new class_1293(class_1294.field_5909, 60, 1), this);
            class_1937 entityWorld = this.method_37908();
            // Particles go through the server world so clients receive them; on the client this is
            // skipped.
            if (entityWorld instanceof class_3218) {
                class_3218 serverWorld = (class_3218)entityWorld;
                // 20 particles in a 0.4-block spread at the target's mid-height, then 10 in a 0.3
                // spread, both at speed 0.1.
                serverWorld.method_14199(class_2398.field_28479, target.method_23317(), target.method_23323(0.5D), target.method_23321(), 20, 0.4D, 0.4D, 0.4D, 0.1D);
                serverWorld.method_14199(class_2398.field_29644, target.method_23317(), target.method_23323(0.5D), target.method_23321(), 10, 0.3D, 0.3D, 0.3D, 0.1D);
            }
        }
        return attacked;
    }

    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        super.method_16077(damageSource, causedByPlayer);
        // nextInt(3) gives 0 to 2, so 2 to 4 of the first item, e.g. a roll of 0 gives 2. The
        // second drop is 1 or 2, and none of this depends on causedByPlayer.
        int shards = 2 + this.field_5974.method_43048(3);
        this.method_5775(new class_1799(class_1802.field_27063, shards));
        this.method_5775(new class_1799(class_1802.field_8634, 1 + this.field_5974.method_43048(2)));
        // nextFloat in [0, 1) below 0.08 means one rare item on about 8 percent of deaths.
        if (this.field_5974.method_43057() < 0.08F) {
            this.method_5775(new class_1799(class_1802.field_38746, 1));
        }
    }

    protected class_3414 method_5994() {
        return class_3417.field_15137;
    }

    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14582;
    }

    protected class_3414 method_6002() {
        return class_3417.field_15230;
    }

    /**
     * Steps are quieter at 0.7 volume and higher at 1.2 pitch.
     */
    protected void method_5712(class_2338 pos, class_2680 state) {
        this.method_5783(class_3417.field_14678, 0.7F, 1.2F);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // 5-tick blend; the first matching branch returns, so moving death lower would let other
        // clips override it.
        controllers.add(new AnimationController[]{new AnimationController(this, "movement", 5, state -> {
            // Death plays and holds when the dead flag is set, health is at or below zero, or the
            // death timer has started.
            if (method_29504() || method_6032() <= 0.0F || field_6213 > 0) return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            // MobSpecialAttackTracker is queried by entity id, and its special attack outranks the
            // ordinary attack clip.
            if (MobSpecialAttackTracker.isSpecialAttacking(method_5628())) return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            if (method_6510()) return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            // Walk loops while moving, and idle is the fallback when nothing else matched.
            if (state.isMoving()) return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        })});
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
