/*
 * Defines a fire-themed hostile melee mob animated through GeckoLib, covering its stats, AI goals,
 * fire handling, on-hit effects, bonus loot and sounds. The attribute builder sets the stats, and
 * method_5959 wires the movement and target goal selectors. When a melee hit lands, method_6121
 * sets the target alight, adds two timed status effects and spawns particles. The animation
 * controller resolves one clip per tick in the order death, special attack, attack, walk, idle.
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

public class AshDemonEntity extends class_1588 implements GeoEntity {

    /**
     * Per-instance GeckoLib cache; the controller writes its state here, and
     * getAnimatableInstanceCache hands it back.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);


    public AshDemonEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Experience on death, set after super to override the inherited amount.
        this.field_6194 = 32;
    }

    public static class_5132.class_5133 createAshDemonAttributes() {
        // Hostile-mob defaults with six attribute overrides; each call replaces only its own
        // attribute.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 100.0D)
                .method_26868(class_5134.field_23724, 10.0D)
                .method_26868(class_5134.field_23721, 13.0D)
                .method_26868(class_5134.field_23718, 0.6D)
                .method_26868(class_5134.field_23719, 0.29D)
                .method_26868(class_5134.field_23717, 32.0D);
    }

    @Override
    protected void method_5959() {
        // Lower priority numbers win contested controls: swimming first, then the 1.3-speed melee
        // chase, then wandering at 0.85 and looking at players within 10 blocks.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.3D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.85D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        // Retaliation against any attacker comes first (the empty array excludes no types), then
        // visible players, since true turns on the visibility check.
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    /**
     * Never reports burning, so no flame overlay is shown.
     */
    public boolean method_5809() {
        return false;
    }

    /**
     * Fire immunity, so lava and fire do not hurt it.
     */
    public boolean method_5753() {
        return true;
    }

    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);

        // Only a successful hit on a living target gets the extras; missed or non-living targets
        // are left alone.
        if (attacked && target instanceof class_1309 living) {
            // Sets the target burning for 5 seconds.
            target.method_5639(5);
            // Two effects, both at amplifier 0: 40 ticks is 2 seconds, and 60 ticks on the next
            // line is 3 seconds. Both credit this mob as the source.
            living.method_37222(new class_1293(class_1294.field_5919, 40, 0), this);
            living.method_37222(new class_1293(class_1294.field_5920, 60, 0), this);
            class_1937 entityWorld = this.method_37908();
            // Server-only, because particles are spawned through the server world and sent to
            // clients.
            if (entityWorld instanceof class_3218) {
                class_3218 serverWorld = (class_3218)entityWorld;
                // 30 particles in a 0.5-block spread at the target's mid-height, then 8 in a
                // tighter 0.3 spread, both at speed 0.1.
                serverWorld.method_14199(class_2398.field_22247, target.method_23317(), target.method_23323(0.5D), target.method_23321(), 30, 0.5D, 0.5D, 0.5D, 0.1D);
                serverWorld.method_14199(class_2398.field_11239, target.method_23317(), target.method_23323(0.5D), target.method_23321(), 8, 0.3D, 0.3D, 0.3D, 0.1D);
            }
        }
        return attacked;
    }

    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        super.method_16077(damageSource, causedByPlayer);
        // Extra drops beside the loot table, rolled on every death regardless of causedByPlayer: 1
        // + nextInt(2) gives 1 or 2, and the next line gives 2 to 4, e.g. a roll of 2 gives 4.
        this.method_5775(new class_1799(class_1802.field_8814, 1 + this.field_5974.method_43048(2)));
        this.method_5775(new class_1799(class_1802.field_8665, 2 + this.field_5974.method_43048(3)));
        // nextFloat is in [0, 1), so this one item drops 25 percent of the time.
        if (this.field_5974.method_43057() < 0.25F) {
            this.method_5775(new class_1799(class_1802.field_8135, 1));
        }
        // A separate 2 percent roll, independent of the 25 percent one, so both can drop together.
        if (this.field_5974.method_43057() < 0.02F) {
            this.method_5775(new class_1799(class_1802.field_22021, 1));
        }
    }

    protected class_3414 method_5994() {
        return class_3417.field_14991;
    }

    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14842;
    }

    protected class_3414 method_6002() {
        return class_3417.field_14580;
    }

    /**
     * Steps play at 0.8 volume and 0.9 pitch.
     */
    protected void method_5712(class_2338 pos, class_2680 state) {
        this.method_5783(class_3417.field_14955, 0.8F, 0.9F);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // 5-tick blend between clips; the early returns make order the priority, so the death
        // branch must remain first.
        controllers.add(new AnimationController[]{new AnimationController(this, "movement", 5, state -> {
            // Dead flag, non-positive health or a running death timer each trigger death, and the
            // final frame is held.
            if (method_29504() || method_6032() <= 0.0F || field_6213 > 0) return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            // Special attack state comes from MobSpecialAttackTracker keyed by entity id, ahead of
            // the plain attack clip.
            if (MobSpecialAttackTracker.isSpecialAttacking(method_5628())) return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            if (method_6510()) return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            // Walking loops while GeckoLib reports movement, and idle is the fallback.
            if (state.isMoving()) return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        })});
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
