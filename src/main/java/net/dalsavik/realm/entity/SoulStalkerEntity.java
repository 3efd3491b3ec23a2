/*
 * Defines a fast, fire-immune hostile mob that hunts players in melee and can leap at its target.
 * Its goals combine swimming, pouncing, chasing and idle behaviour, and its target rules put
 * retaliation ahead of hunting players. When a melee hit lands, the target gets a Wither effect
 * and two particle bursts on the server. Death adds random stacks to the normal loot, and a
 * GeckoLib controller picks the animation from death, special-attack, attack and movement state in
 * that order.
 */
package net.dalsavik.realm.entity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * SOUL STALKER - Hostile Mob
 * 
 * A ghostly, fire-immune predator that applies Wither to whatever it hits.
 */
public class SoulStalkerEntity extends net.minecraft.class_1588 implements GeoEntity {
    /**
     * Holds this instance's GeckoLib animation state; getAnimatableInstanceCache returns it
     * unchanged.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    public SoulStalkerEntity(net.minecraft.class_1299<? extends net.minecraft.class_1588> entityType, net.minecraft.class_1937 world) {
        super((net.minecraft.class_1299<net.minecraft.class_1588>) entityType, world);
        this.field_6194 = 28; // Moderate XP
    }
    
    /**
     * Builds on the base hostile attribute set. Knockback resistance 0.5 sits in the middle of its
     * 0–1 range. Movement speed 0.33 is the base that the goal speed multipliers below scale.
     */
    public static net.minecraft.class_5132.class_5133 createSoulStalkerAttributes() {
        return net.minecraft.class_1588.method_26918()
                .method_26868(net.minecraft.class_5134.field_23716, 90.0) // More health
                .method_26868(net.minecraft.class_5134.field_23724, 8.0) // Moderate armor
                .method_26868(net.minecraft.class_5134.field_23721, 12.0) // Strong attack
                .method_26868(net.minecraft.class_5134.field_23718, 0.5)
                .method_26868(net.minecraft.class_5134.field_23719, 0.33) // Fast mob
                .method_26868(net.minecraft.class_5134.field_23717, 32.0);
    }
    
    @Override
    protected void method_5959() {
        // Lower numbers win. The leap toward the target at upward velocity 0.4 ranks above the
        // melee chase at 1.3× speed, so it can start before the chase. Wandering runs at 0.9×, and
        // looking at players within 10 blocks fills idle time.
        this.field_6201.method_6277(1, new net.minecraft.class_1347(this));
        this.field_6201.method_6277(2, new net.minecraft.class_1359(this, 0.4f));
        this.field_6201.method_6277(3, new net.minecraft.class_1366(this, 1.3, false));
        this.field_6201.method_6277(4, new net.minecraft.class_1394(this, 0.9));
        this.field_6201.method_6277(5, new net.minecraft.class_1361(this, net.minecraft.class_1657.class, 10.0f));
        this.field_6201.method_6277(6, new net.minecraft.class_1376(this));
        
        // Fighting back against whoever hurt it comes before searching for players, and the search
        // requires line of sight.
        this.field_6185.method_6277(1, new net.minecraft.class_1399(this));
        this.field_6185.method_6277(2, new net.minecraft.class_1400<>(this, net.minecraft.class_1657.class, true));
    }
    
    @Override
    public boolean method_5809() {
        // Never shown as burning
        return false;
    }
    
    @Override
    public boolean method_5753() {
        // Immune to fire
        return true;
    }
    
    @Override
    public boolean method_6121(net.minecraft.class_1297 target) {
        // The Wither effect and the particles are added only if the base attack landed.
        boolean attacked = super.method_6121(target);
        
        if (attacked && target instanceof net.minecraft.class_1309 living) {
            // Apply Wither effect
            living.method_37222(new net.minecraft.class_1293(net.minecraft.class_1294.field_5920, 60, 1), this);
            
            // Visual effect
            if (this.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                // Two bursts at the target's mid-body: 20 particles spread 0.4 with speed 0.1,
                // then 5 spread 0.3 with speed 0.05. Both are spawned only through the server
                // world.
                serverWorld.method_14199(net.minecraft.class_2398.field_22246,
                    target.method_23317(), target.method_23323(0.5), target.method_23321(),
                    20, 0.4, 0.4, 0.4, 0.1);
                serverWorld.method_14199(net.minecraft.class_2398.field_23114,
                    target.method_23317(), target.method_23323(0.5), target.method_23321(),
                    5, 0.3, 0.3, 0.3, 0.05);
            }
        }
        
        return attacked;
    }
    
    @Override
    protected void method_16077(net.minecraft.class_1282 damageSource, boolean causedByPlayer) {
        // Keeps the normal loot and adds these stacks after it.
        super.method_16077(damageSource, causedByPlayer);
        
        // Drop Soul-themed loot
        this.method_5775(new net.minecraft.class_1799(net.minecraft.class_1802.field_8067, 1 + this.field_5974.method_43048(3)));
        // Each nextInt(3) gives 0–2, so both stacks hold 1–3 items. For example, rolls of 2 and 0
        // give stacks of 3 and 1.
        this.method_5775(new net.minecraft.class_1799(net.minecraft.class_1802.field_8606, 1 + this.field_5974.method_43048(3)));
        
        // nextFloat returns [0, 1), so this single extra item drops on 10% of deaths.
        if (this.field_5974.method_43057() < 0.1f) {
            this.method_5775(new net.minecraft.class_1799(net.minecraft.class_1802.field_8070, 1));
        }
    }
    
    @Override
    protected net.minecraft.class_3414 method_5994() {
        // The ambient, hurt and death sounds are fixed; the hurt sound is the same for every
        // damage source.
        return net.minecraft.class_3417.field_14575;
    }
    
    @Override
    protected net.minecraft.class_3414 method_6011(net.minecraft.class_1282 source) {
        return net.minecraft.class_3417.field_15218;
    }
    
    @Override
    protected net.minecraft.class_3414 method_6002() {
        return net.minecraft.class_3417.field_14659;
    }
    
    @Override
    protected void method_5712(net.minecraft.class_2338 pos, net.minecraft.class_2680 state) {
        // Uses a single quieter step sound at volume 0.7 and pitch 1.0, whatever the block.
        this.method_5783(net.minecraft.class_3417.field_21950, 0.7f, 1.0f);
    }
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The branches are tried top to bottom and the first match is used, with 5-tick blending
        // between clips.
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            // Death is detected by any of three checks. The clip holds its last frame so it does
            // not loop while the body is still present.
            if (this.method_29504() || this.method_6032() <= 0.0f || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }
            
            // Check for special attack
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                // The shared tracker is queried with this entity's numeric id; the special attack
                // outranks a normal swing.
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            
            // A target being engaged gives a one-shot attack clip. Otherwise the clip depends on
            // whether the entity is moving.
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
