/*
 * Defines a heavy hostile mob that fights in melee and, on the server, sends out a periodic pull
 * on nearby players. Each server tick, method_6007 counts down gravitationalPulseCooldown. Once
 * the count is at zero and a target is set, it resets the count to 80 and calls
 * applyGravitationalPull. That method pulls every non-creative, non-spectator player in range
 * toward the golem, slows them and plays particles and a sound. A landed melee hit adds a short
 * status effect, death drops random stacks, and a GeckoLib controller picks one animation per
 * frame from the golem's state.
 */
package net.dalsavik.realm.entity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * SINGULARITY GOLEM - Hostile Mob
 * 
 * A heavy golem that periodically pulls nearby players toward itself
 * and slows them down.
 */
public class SingularityGolemEntity extends net.minecraft.class_1588 implements GeoEntity {
    /**
     * GeckoLib's per-instance animation state, built once from this entity and handed back
     * unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Ticks left before the next pull. It starts at 0, so the first pulse fires on the first
     * server tick that has a target. It only counts down on the server.
     */
    private int gravitationalPulseCooldown = 0;
    
    public SingularityGolemEntity(net.minecraft.class_1299<? extends net.minecraft.class_1588> entityType, net.minecraft.class_1937 world) {
        super((net.minecraft.class_1299<net.minecraft.class_1588>) entityType, world);
        this.field_6194 = 50; // Very high XP
    }
    
    /**
     * Starts from the base hostile-mob attribute set and overrides six values. Knockback
     * resistance 1.0 is the top of its 0–1 range, so hits do not push the golem back. Follow range
     * 32 lets it keep tracking a target up to 32 blocks away.
     */
    public static net.minecraft.class_5132.class_5133 createSingularityGolemAttributes() {
        return net.minecraft.class_1588.method_26918()
                .method_26868(net.minecraft.class_5134.field_23716, 160.0) // Massive health
                .method_26868(net.minecraft.class_5134.field_23724, 14.0) // Heavy armor
                .method_26868(net.minecraft.class_5134.field_23721, 18.0) // Devastating melee
                .method_26868(net.minecraft.class_5134.field_23718, 1.0)
                .method_26868(net.minecraft.class_5134.field_23719, 0.22)
                .method_26868(net.minecraft.class_5134.field_23717, 32.0);
    }
    
    @Override
    protected void method_5959() {
        // Goals with lower numbers take precedence. Swimming comes first, then melee chasing at
        // 1.1× speed, then idle wandering at 0.75×. Looking at a player within 10 blocks and
        // looking around only fill idle time.
        this.field_6201.method_6277(1, new net.minecraft.class_1347(this));
        this.field_6201.method_6277(2, new net.minecraft.class_1366(this, 1.1, false));
        this.field_6201.method_6277(3, new net.minecraft.class_1394(this, 0.75));
        this.field_6201.method_6277(4, new net.minecraft.class_1361(this, net.minecraft.class_1657.class, 10.0f));
        this.field_6201.method_6277(5, new net.minecraft.class_1376(this));
        
        // Retaliation against whatever hurt the golem outranks hunting players. The true flag
        // makes the player search require line of sight.
        this.field_6185.method_6277(1, new net.minecraft.class_1399(this));
        this.field_6185.method_6277(2, new net.minecraft.class_1400<>(this, net.minecraft.class_1657.class, true));
    }
    
    @Override
    public void method_6007() {
        super.method_6007();
        
        // Everything below runs only in the server world, so the cooldown and the pull are never
        // run on a client copy.
        if (!this.method_37908().field_9236) {
            // Gravitational pulse ability
            if (this.gravitationalPulseCooldown > 0) {
                this.gravitationalPulseCooldown--;
            }
            
            net.minecraft.class_1309 target = this.method_5968();
            // The decrement above runs before this check in the same tick. After a reset to 80,
            // the count reaches 0 on the 80th following tick, so with a target held the pulse
            // repeats every 80 ticks. With no target the count rests at 0, and the next target
            // triggers a pulse at once.
            if (target != null && this.gravitationalPulseCooldown <= 0) {
                this.gravitationalPulseCooldown = 80; // 4 second cooldown
                
                // Pull nearby players
                applyGravitationalPull();
            }
        }
    }
    
    private void applyGravitationalPull() {
        // Finds players whose boxes meet the golem's bounding box grown by 10 blocks on every
        // side. Creative and spectator players are filtered out. An empty list just skips the
        // loop, but the particles and sound still play.
        java.util.List<net.minecraft.class_1657> players = this.method_37908().method_8390(net.minecraft.class_1657.class, 
                this.method_5829().method_1014(10.0), p -> !p.method_7337() && !p.method_7325());
        
        for (net.minecraft.class_1657 player : players) {
            // Pull players towards the golem
            net.minecraft.class_243 direction = this.method_19538().method_1020(player.method_19538()).method_1029();
            double pullStrength = 0.5;
            // Only the horizontal parts are scaled; the upward push is a fixed 0.15. Example: a
            // player due east of the golem gets direction (-1, 0, 0) and is pushed by (-0.5, 0.15,
            // 0).
            player.method_5762(direction.field_1352 * pullStrength, 0.15, direction.field_1350 * pullStrength);
            // Flags the velocity as changed so the server sends it to the player's client;
            // otherwise the push would not move the player. The slowness that follows lasts 40
            // ticks at amplifier 1, which is level II.
            player.field_6037 = true;
            
            // Apply slowness
            player.method_37222(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 40, 1), this);
        }
        
        // Visual effect
        if (this.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
            // Spawns 40 particles around the golem's mid-body height, spread up to 1.2 blocks per
            // axis with speed 0.1. The server world broadcasts them to nearby clients.
            serverWorld.method_14199(net.minecraft.class_2398.field_23190,
                this.method_23317(), this.method_23323(0.5), this.method_23321(),
                40, 1.2, 1.2, 1.2, 0.1);
        }
        
        // Plays at volume 1.5 and pitch 0.6 on every pulse, whether or not any player was caught.
        this.method_5783(net.minecraft.class_3417.field_23117.comp_349(), 1.5f, 0.6f);
    }
    
    @Override
    public boolean method_6121(net.minecraft.class_1297 target) {
        // The extra effects below apply only when the base melee attack reports a hit.
        boolean attacked = super.method_6121(target);
        
        if (attacked && target instanceof net.minecraft.class_1309 living) {
            // Only living targets can take a status effect. This one lasts 30 ticks at amplifier
            // 1.
            living.method_37222(new net.minecraft.class_1293(net.minecraft.class_1294.field_5902, 30, 1), this);
            
            if (this.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                // A single particle with zero spread and speed, placed at the target's mid-body.
                serverWorld.method_14199(net.minecraft.class_2398.field_38908,
                    target.method_23317(), target.method_23323(0.5), target.method_23321(),
                    1, 0.0, 0.0, 0.0, 0.0);
            }
        }
        
        return attacked;
    }
    
    @Override
    protected void method_16077(net.minecraft.class_1282 damageSource, boolean causedByPlayer) {
        // Runs the normal loot drop first, then adds fixed-item stacks on top of it.
        super.method_16077(damageSource, causedByPlayer);
        
        // Drop significant loot
        this.method_5775(new net.minecraft.class_1799(net.minecraft.class_1802.field_22421, 2 + this.field_5974.method_43048(3)));
        // nextInt(3) gives 0–2, so the first stack holds 2–4 items. nextInt(2) gives 0–1, so this
        // stack holds 1–2.
        this.method_5775(new net.minecraft.class_1799(net.minecraft.class_1802.field_38746, 1 + this.field_5974.method_43048(2)));
        
        // nextFloat is in [0, 1), so this single item drops on 25% of deaths.
        if (this.field_5974.method_43057() < 0.25f) {
            this.method_5775(new net.minecraft.class_1799(net.minecraft.class_1802.field_22021, 1));
        }
    }
    
    @Override
    protected net.minecraft.class_3414 method_5994() {
        // The ambient, hurt and death sounds are fixed constants, and the hurt sound ignores the
        // damage source.
        return net.minecraft.class_3417.field_15045;
    }
    
    @Override
    protected net.minecraft.class_3414 method_6011(net.minecraft.class_1282 source) {
        return net.minecraft.class_3417.field_14959;
    }
    
    @Override
    protected net.minecraft.class_3414 method_6002() {
        return net.minecraft.class_3417.field_15055;
    }
    
    @Override
    protected void method_5712(net.minecraft.class_2338 pos, net.minecraft.class_2680 state) {
        // Replaces the default step sound for any block with one fixed sound at volume 1.0 and
        // pitch 0.8.
        this.method_5783(net.minecraft.class_3417.field_15233, 1.0f, 0.8f);
    }
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Checked in order each frame, first match wins: death, special attack, attack, walk,
        // idle. The 5-tick transition blends between them.
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            // Any of the three death signals switches to death. The animation holds its last frame
            // instead of looping back while the body lingers.
            if (this.method_29504() || this.method_6032() <= 0.0f || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }
            
            // Check for special attack
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                // The special-attack flag is looked up by entity id and outranks a plain attack.
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            
            // While a target is being engaged the attack clip plays once. Otherwise movement
            // chooses walk or idle.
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
