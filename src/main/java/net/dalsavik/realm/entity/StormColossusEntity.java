/*
 * Defines a slow, heavily armoured hostile mob that fights in melee. It takes no fall damage, and
 * a lightning strike heals it by 20 instead of running the inherited lightning handling. When a
 * melee hit lands, it applies a strong slowness and spawns a spark burst plus one extra particle
 * on the server. Death adds random stacks on top of the normal loot, and a GeckoLib controller
 * picks death, special attack, attack, walk or idle animations in that priority.
 */
package net.dalsavik.realm.entity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * STORM COLOSSUS - Hostile Mob
 * 
 * A massive storm-wielding guardian that ignores fall damage,
 * heals from lightning and slows whatever it hits.
 */
public class StormColossusEntity extends net.minecraft.class_1588 implements GeoEntity {
    /**
     * GeckoLib animation state for this instance; getAnimatableInstanceCache returns it as-is.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    public StormColossusEntity(net.minecraft.class_1299<? extends net.minecraft.class_1588> entityType, net.minecraft.class_1937 world) {
        super((net.minecraft.class_1299<net.minecraft.class_1588>) entityType, world);
        this.field_6194 = 42; // High XP
    }
    
    /**
     * Builds on the base hostile attributes. Knockback resistance 1.0, the top of the 0–1 range,
     * means hits do not knock it back. Follow range is 32 blocks.
     */
    public static net.minecraft.class_5132.class_5133 createStormColossusAttributes() {
        return net.minecraft.class_1588.method_26918()
                .method_26868(net.minecraft.class_5134.field_23716, 170.0) // Very high health
                .method_26868(net.minecraft.class_5134.field_23724, 16.0) // Heavy armor
                .method_26868(net.minecraft.class_5134.field_23721, 17.0) // Massive melee
                .method_26868(net.minecraft.class_5134.field_23718, 1.0)
                .method_26868(net.minecraft.class_5134.field_23719, 0.22)
                .method_26868(net.minecraft.class_5134.field_23717, 32.0);
    }
    
    @Override
    protected void method_5959() {
        // Lower numbers win. After swimming, it chases in melee at 1.15× speed and wanders at
        // 0.75×. It watches players up to 12 blocks away.
        this.field_6201.method_6277(1, new net.minecraft.class_1347(this));
        this.field_6201.method_6277(2, new net.minecraft.class_1366(this, 1.15, false));
        this.field_6201.method_6277(3, new net.minecraft.class_1394(this, 0.75));
        this.field_6201.method_6277(4, new net.minecraft.class_1361(this, net.minecraft.class_1657.class, 12.0f));
        this.field_6201.method_6277(5, new net.minecraft.class_1376(this));
        
        // Retaliation outranks hunting players, and the player search requires line of sight.
        this.field_6185.method_6277(1, new net.minecraft.class_1399(this));
        this.field_6185.method_6277(2, new net.minecraft.class_1400<>(this, net.minecraft.class_1657.class, true));
    }
    
    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, net.minecraft.class_1282 damageSource) {
        // Immune to fall damage
        return false;
    }
    
    @Override
    public void method_5800(net.minecraft.class_3218 world, net.minecraft.class_1538 lightning) {
        // Gains 20 health from lightning instead of damage
        this.method_6025(20.0f);
    }
    
    @Override
    public boolean method_6121(net.minecraft.class_1297 target) {
        // The slowness and particles below apply only if the base attack hit.
        boolean attacked = super.method_6121(target);
        
        if (attacked && target instanceof net.minecraft.class_1309 living) {
            // The slowness lasts 80 ticks (4 seconds) at amplifier 2, which is level III, so it is
            // stronger and longer than the other mobs' slowing hits.
            living.method_37222(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 80, 2), this);
            
            // Lightning strike effect
            if (this.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                // 35 sparks at the target's mid-body, spread 0.5 with speed 0.25, followed by a
                // single particle with no spread. Both are sent through the server world.
                serverWorld.method_14199(net.minecraft.class_2398.field_29644,
                    target.method_23317(), target.method_23323(0.5), target.method_23321(),
                    35, 0.5, 0.5, 0.5, 0.25);
                serverWorld.method_14199(net.minecraft.class_2398.field_17909,
                    target.method_23317(), target.method_23323(0.5), target.method_23321(),
                    1, 0.0, 0.0, 0.0, 0.0);
            }
        }
        
        return attacked;
    }
    
    @Override
    protected void method_16077(net.minecraft.class_1282 damageSource, boolean causedByPlayer) {
        // The inherited loot drops first; these stacks are added afterwards.
        super.method_16077(damageSource, causedByPlayer);
        
        // Drops copper items
        int copper = 3 + this.field_5974.method_43048(4);
        this.method_5775(new net.minecraft.class_1799(net.minecraft.class_1802.field_27022, copper));
        this.method_5775(new net.minecraft.class_1799(net.minecraft.class_1802.field_8620, 1 + this.field_5974.method_43048(3)));
        
        // These two rolls are independent. A single item drops with chance 0.4, a stack of two
        // with chance 0.25, and both with chance 0.1.
        if (this.field_5974.method_43057() < 0.4f) {
            this.method_5775(new net.minecraft.class_1799(net.minecraft.class_1802.field_27051, 1));
        }
        
        if (this.field_5974.method_43057() < 0.25f) {
            this.method_5775(new net.minecraft.class_1799(net.minecraft.class_1802.field_27063, 2));
        }
    }
    
    @Override
    protected net.minecraft.class_3414 method_6011(net.minecraft.class_1282 source) {
        // No ambient sound is set here, so the inherited one is used. The hurt and death sounds
        // are fixed constants.
        return net.minecraft.class_3417.field_14959;
    }
    
    @Override
    protected net.minecraft.class_3414 method_6002() {
        return net.minecraft.class_3417.field_15055;
    }
    
    @Override
    protected void method_5712(net.minecraft.class_2338 pos, net.minecraft.class_2680 state) {
        // Every step plays the same sound, quietly at volume 0.4 and high at pitch 1.6, whatever
        // the block.
        this.method_5783(net.minecraft.class_3417.field_14865, 0.4f, 1.6f);
    }
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The branches are tried in order and the first match wins, with a 5-tick blend between
        // clips.
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            // Any of the three death checks triggers the death clip, which then holds its final
            // frame.
            if (this.method_29504() || this.method_6032() <= 0.0f || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }
            
            // Check for special attack
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                // Looks up the shared tracker by this entity's id; special attacks outrank normal
                // attacks.
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            
            // While a target is being engaged, the attack clip plays once. Otherwise movement
            // picks walk or idle.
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
        return this.cache;
    }
}
