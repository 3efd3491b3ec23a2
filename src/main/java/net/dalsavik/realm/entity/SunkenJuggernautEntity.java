/*
 * Defines a mob built on class_1588 and animated through GeckoLib. The constructor, the static
 * attribute builder and the goal registration fix its numbers and behaviour, and method_6121 adds
 * extra effects on each successful hit. A hit gives any class_1309 target a class_1293 effect. If
 * the per-entity smashCooldown counter is at zero, the hit also resets it to 120 and runs
 * performAnchorSmash, while method_6007 lowers it by one per call, so both rely on that one field.
 * method_6099 adds extra drops only for player-caused deaths, and registerControllers picks one
 * clip per evaluation from a fixed priority order.
 */
package net.dalsavik.realm.entity;

import java.util.List;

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

public class SunkenJuggernautEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Set to 120 by method_6121 and lowered in method_6007. While it is above zero, hits still
     * apply the effect but skip performAnchorSmash. It starts at 0, so the first successful hit
     * smashes at once.
     */
    private int smashCooldown = 0;

    public SunkenJuggernautEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // field_6194 is assigned after the superclass constructor has run, so 35 is the value this
        // entity keeps.
        this.field_6194 = 35;
    }

    /**
     * Each chained method_26868 call pairs one class_5134 attribute with a fixed base value on top
     * of the class_1588.method_26918 builder, for example field_23716 with 125.0.
     */
    public static class_5132.class_5133 createSunkenJuggernautAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 125.0D)
                .method_26868(class_5134.field_23724, 13.0D)
                .method_26868(class_5134.field_23721, 15.0D)
                .method_26868(class_5134.field_23718, 0.7D)
                .method_26868(class_5134.field_23719, 0.21D)
                .method_26868(class_5134.field_23717, 26.0D);
    }

    @Override
    protected void method_5959() {
        // Goals are ranked 1 to 5 on field_6201 and 1 to 2 on field_6185, and lower numbers win
        // when several goals want to run. Renumbering them changes which behaviour takes
        // precedence.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.15D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.75D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6094() {
        return true;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // The guard stops the counter at 0. Without it, the counter would drop on every call and
        // could eventually wrap past Integer.MIN_VALUE to a large positive value, which would
        // block smashes for a very long time.
        if (this.smashCooldown > 0) {
            this.smashCooldown--;
        }
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The effect and the smash only follow a true superclass result, and that same boolean is
        // returned unchanged.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            // This runs on every successful hit against a class_1309, whatever the cooldown, with
            // 100 and 2 as the class_1293 arguments.
            living.method_37222(new class_1293(class_1294.field_5909, 100, 2), this);
            if (this.smashCooldown <= 0) {
                // The cooldown is set before the smash runs. At one decrement per method_6007
                // call, the next smash can come no sooner than 120 calls later.
                this.smashCooldown = 120;
                this.performAnchorSmash();
            }
        }
        return attacked;
    }

    // Area attack: hurts and knocks back nearby non-creative, non-spectator players
    private void performAnchorSmash() {
        // Particles and player damage need the world to be a class_3218. The sound at the end of
        // the method plays on either branch.
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // Two bursts are centred 0.5 above the entity: 2 particles with offsets 0.5, 0.2 and
            // 0.5, then 30 particles with a wider 1.5, 0.5 and 1.5 spread and speed 0.1.
            serverWorld.method_14199(class_2398.field_11236, this.method_23317(), this.method_23318() + 0.5D, this.method_23321(), 2,
                    0.5D, 0.2D, 0.5D, 0.0D);
            serverWorld.method_14199(class_2398.field_11202, this.method_23317(), this.method_23318() + 0.5D, this.method_23321(), 30,
                    1.5D, 0.5D, 1.5D, 0.1D);

            // The search box is the entity's own box grown by 3.5 on every side, so a box 2 wide
            // becomes 9 wide. Only players that pass the predicate are returned.
            List<class_1657> players = serverWorld.method_8390(class_1657.class,
                    this.method_5829().method_1014(3.5D), player -> !player.method_7337() && !player.method_7325());
            for (class_1657 player : players) {
                // Each listed player takes 6.0 damage from a source built from this entity, then
                // method_6005 gets strength 1.2. Its x and z arguments are the entity's position
                // minus the player's.
                player.method_5643(this.method_48923().method_48812(this), 6.0F);
                player.method_6005(1.2D, this.method_23317() - player.method_23317(), this.method_23321() - player.method_23321());
            }
        }
        // Volume is 1.2 and pitch is 0.7.
        this.method_5783(class_3417.field_14833, 1.2F, 0.7F);
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        if (causedByPlayer) {
            // method_43048(n) returns 0 to n-1, so at looting 0 this gives 2 to 5 items. Each
            // looting level raises the top by one, so looting 3 gives 2 to 8.
            int ironCount = 2 + this.field_5974.method_43048(4 + lootingMultiplier);
            this.method_5775(new class_1799(class_1802.field_8620, ironCount));
            // The same scheme gives 1 to 3 at looting 0.
            int copperCount = 1 + this.field_5974.method_43048(3 + lootingMultiplier);
            this.method_5775(new class_1799(class_1802.field_27022, copperCount));
            // This gives 1 to 2 at looting 0.
            int chainCount = 1 + this.field_5974.method_43048(2 + lootingMultiplier);
            this.method_5775(new class_1799(class_1802.field_23983, chainCount));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_21077;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14959;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15055;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Checks run in a fixed order and the first match returns: death, then the
        // MobSpecialAttackTracker flag for this entity's method_5628 id, then field_6252, then
        // movement, else idle. death, special_attack and attack use thenPlay, while walk and idle
        // use thenLoop. The 5 is the transition length passed to the controller.
        controllers.add(new AnimationController<>(this, "controller", 5, event -> {
            if (this.method_29504()) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("death"));
            }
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
        return cache;
    }
}
