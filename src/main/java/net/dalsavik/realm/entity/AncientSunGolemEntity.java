/*
 * Defines a hostile melee mob animated through GeckoLib, with its base stats, AI goals, fire
 * handling, on-hit effects, bonus loot and sounds. The static attribute builder supplies the
 * stats, and method_5959 fills the movement and target goal selectors. When a melee hit lands,
 * method_6121 adds burning, a status effect and particles on top of the normal damage. Each
 * animation tick, the controller picks one clip from death, special attack, attack, walk and idle,
 * in that priority order.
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

public class AncientSunGolemEntity extends class_1588 implements GeoEntity {

    /**
     * One GeckoLib cache per entity instance holds the state the controller below drives, and
     * getAnimatableInstanceCache returns it to the library.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);


    public AncientSunGolemEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Experience dropped on death, assigned after super so it replaces the inherited value.
        this.field_6194 = 40;
    }

    public static class_5132.class_5133 createAncientSunGolemAttributes() {
        // Starts from the hostile-mob default builder, and each method_26868 call overrides one
        // attribute, so the order of the calls does not matter.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 160.0D)
                .method_26868(class_5134.field_23724, 16.0D)
                .method_26868(class_5134.field_23721, 16.0D)
                .method_26868(class_5134.field_23718, 1.0D)
                .method_26868(class_5134.field_23719, 0.23D)
                .method_26868(class_5134.field_23717, 32.0D);
    }

    @Override
    protected void method_5959() {
        // Lower numbers take precedence when goals compete for the same controls, so swimming
        // beats chasing, and wandering or looking only fill idle time.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.15D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.75D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        // First retaliate against whoever hurt it (the empty Class array exempts no attacker
        // type), then hunt players, with true requiring the player to be visible.
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    /**
     * Reports the mob as never burning, so it shows no flames even while standing in fire.
     */
    public boolean method_5809() {
        return false;
    }

    /**
     * Fire immunity, which pairs with the override above so fire neither shows nor hurts.
     */
    public boolean method_5753() {
        return true;
    }

    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);

        // The extras run only when the inherited attack succeeded and the target is living, so a
        // failed hit adds nothing.
        if (attacked && target instanceof class_1309 living) {
            // Sets the target burning for 6 seconds.
            target.method_5639(6);
            // 100 ticks is 5 seconds at amplifier 0, the base level; passing this credits the
            // golem as the effect's source.
            living.method_37222(new class_1293(class_1294.field_5912, 100, 0), this);
            class_1937 entityWorld = this.method_37908();
            // Particles are spawned only on the server world, which broadcasts them; on the client
            // this branch does nothing.
            if (entityWorld instanceof class_3218) {
                class_3218 serverWorld = (class_3218)entityWorld;
                // Centred at the target's mid-height: 25 particles spread 0.4 blocks per axis at
                // speed 0.15, followed by 8 in a tighter 0.2 spread.
                serverWorld.method_14199(class_2398.field_11240, target.method_23317(), target.method_23323(0.5D), target.method_23321(), 25, 0.4D, 0.4D, 0.4D, 0.15D);
                serverWorld.method_14199(class_2398.field_11239, target.method_23317(), target.method_23323(0.5D), target.method_23321(), 8, 0.2D, 0.2D, 0.2D, 0.1D);
            }
        }
        return attacked;
    }

    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        super.method_16077(damageSource, causedByPlayer);
        // Bonus drops on top of the loot table. nextInt(3) yields 0 to 2, so 2 to 4 items, e.g. a
        // roll of 1 gives 3. causedByPlayer is not checked, so these drop on any death.
        int gold = 2 + this.field_5974.method_43048(3);
        this.method_5775(new class_1799(class_1802.field_8695, gold));
        // A separate roll, also 2 to 4, independent of the first.
        this.method_5775(new class_1799(class_1802.field_20408, 2 + this.field_5974.method_43048(3)));
        // nextFloat lies in [0, 1), so one extra item drops on 35 percent of deaths.
        if (this.field_5974.method_43057() < 0.35F) {
            this.method_5775(new class_1799(class_1802.field_8135, 1));
        }
    }

    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14959;
    }

    protected class_3414 method_6002() {
        return class_3417.field_15055;
    }

    /**
     * Each step plays at full volume with pitch 0.8, deeper than normal.
     */
    protected void method_5712(class_2338 pos, class_2680 state) {
        this.method_5783(class_3417.field_15233, 1.0F, 0.8F);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // 5-tick blend between clips. The lambda returns at the first match, so the death check
        // must stay first or a dying mob could keep walking.
        controllers.add(new AnimationController[]{new AnimationController(this, "movement", 5, state -> {
            // Any of three signals counts as dying: the dead flag, health at or below zero, or a
            // running death timer. thenPlayAndHold freezes on the final frame.
            if (method_29504() || method_6032() <= 0.0F || field_6213 > 0) return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            // The special-attack flag is looked up by entity id in MobSpecialAttackTracker, and it
            // outranks the ordinary attack clip.
            if (MobSpecialAttackTracker.isSpecialAttacking(method_5628())) return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            if (method_6510()) return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            // Walk loops only while GeckoLib sees movement; otherwise idle loops.
            if (state.isMoving()) return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        })});
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
