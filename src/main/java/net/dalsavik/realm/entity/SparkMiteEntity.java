/*
 * Defines a small, fast hostile mob that chases players in melee. When a hit lands it slows the
 * target, spawns particles and plays a high-pitched sound. On death it spawns a particle burst on
 * the server, then damages and adds a status effect to every non-creative, non-spectator player
 * within 2.5 blocks of its box. Extra drops come only from player kills, through two independent
 * rolls. Its animation controller picks death, special attack, attack, walk or idle, but it
 * detects death and attacks with different checks than the larger mobs.
 */
package net.dalsavik.realm.entity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * SPARK MITE - Hostile Mob
 * 
 * A small electric creature. Weak individually, it slows what it hits
 * and bursts on death, hurting nearby players.
 */
public class SparkMiteEntity extends net.minecraft.class_1588 implements GeoEntity {
    /**
     * GeckoLib animation state for this instance, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    public SparkMiteEntity(net.minecraft.class_1299<? extends net.minecraft.class_1588> entityType, net.minecraft.class_1937 world) {
        super((net.minecraft.class_1299<net.minecraft.class_1588>) entityType, world);
        this.field_6194 = 10; // Standard XP
    }
    
    /**
     * Overrides five of the base hostile attributes. Knockback resistance is not set, so the base
     * value applies. Follow range 22 is shorter than the 32 the larger mobs use.
     */
    public static net.minecraft.class_5132.class_5133 createSparkMiteAttributes() {
        return net.minecraft.class_1588.method_26918()
                .method_26868(net.minecraft.class_5134.field_23716, 20.0) // Low health - easy to kill
                .method_26868(net.minecraft.class_5134.field_23724, 1.0) // Light armor
                .method_26868(net.minecraft.class_5134.field_23721, 6.0) // Weak attack
                .method_26868(net.minecraft.class_5134.field_23719, 0.37) // Fast movement
                .method_26868(net.minecraft.class_5134.field_23717, 22.0);
    }
    
    @Override
    protected void method_5959() {
        // Lower numbers win. Swimming comes first, then the melee chase at 1.35× speed, then
        // wandering at 0.9×. Players are watched only within 8 blocks.
        this.field_6201.method_6277(1, new net.minecraft.class_1347(this));
        this.field_6201.method_6277(2, new net.minecraft.class_1366(this, 1.35, false)); // Aggressive
        this.field_6201.method_6277(3, new net.minecraft.class_1394(this, 0.9));
        this.field_6201.method_6277(4, new net.minecraft.class_1361(this, net.minecraft.class_1657.class, 8.0f));
        this.field_6201.method_6277(5, new net.minecraft.class_1376(this));
        
        // Retaliation first, then any visible player.
        this.field_6185.method_6277(1, new net.minecraft.class_1399(this));
        this.field_6185.method_6277(2, new net.minecraft.class_1400<>(this, net.minecraft.class_1657.class, true));
    }
    
    @Override
    public boolean method_6121(net.minecraft.class_1297 target) {
        // The slowness, particles and sound below all depend on the base attack landing.
        boolean attacked = super.method_6121(target);
        
        // The slowness lasts 40 ticks at amplifier 1, which is level II.
        if (attacked && target instanceof net.minecraft.class_1309 living) {
            // Apply slowness effect
            living.method_37222(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 40, 1),
                this);
            
            // Visual effect
            if (this.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
                // 12 particles at the target's mid-body, spread 0.2 with speed 0.1, sent by the
                // server world.
                serverWorld.method_14199(net.minecraft.class_2398.field_29644,
                    target.method_23317(), target.method_23323(0.5), target.method_23321(),
                    12, 0.2, 0.2, 0.2, 0.1);
            }
            
            // Played on every landed hit at volume 0.5 and pitch 2.0.
            this.method_5783(net.minecraft.class_3417.field_14956, 0.5f, 2.0f);
        }
        
        return attacked;
    }
    
    @Override
    public void method_6078(net.minecraft.class_1282 damageSource) {
        // The base death handling runs before the burst. The burst only happens when the world is
        // the server world.
        super.method_6078(damageSource);
        
        // AOE electric burst on death
        if (this.method_37908() instanceof net.minecraft.class_3218 serverWorld) {
            // 30 particles spread wide and flat (1.2, 0.4, 1.2) from 0.3 above the feet, with
            // speed 0.2.
            serverWorld.method_14199(net.minecraft.class_2398.field_29644,
                this.method_23317(), this.method_23318() + 0.3, this.method_23321(),
                30, 1.2, 0.4, 1.2, 0.2);
            
            // Damage nearby players
            java.util.List<net.minecraft.class_1657> nearbyPlayers = serverWorld.method_8390(
                net.minecraft.class_1657.class,
                this.method_5829().method_1014(2.5),
                p -> !p.method_7337() && !p.method_7325()
            );
            
            for (net.minecraft.class_1657 player : nearbyPlayers) {
                // Every player caught takes 5.0 damage from a source built by the damage-sources
                // helper, with this mite as the effect source. The status effect that follows
                // lasts 60 ticks at amplifier 0, which is level I.
                player.method_5643(this.method_48923().method_48831(), 5.0f);
                player.method_37222(new net.minecraft.class_1293(net.minecraft.class_1294.field_5912, 60, 0), this);
            }
            
            // Played once per burst at volume 0.6 and pitch 2.0, regardless of how many players
            // were hit.
            this.method_5783(net.minecraft.class_3417.field_14865, 0.6f, 2.0f);
        }
    }
    
    @Override
    protected void method_6099(net.minecraft.class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        // Runs the inherited drop logic first. The bonus rolls below are skipped unless a player
        // caused the death.
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        
        // The two rolls are independent. Each item drops alone, and both drop together with chance
        // 0.4 × 0.35 = 0.14.
        if (causedByPlayer) {
            // 40% chance to drop copper
            if (this.field_5974.method_43057() < 0.4f) {
                this.method_5775(new net.minecraft.class_1799(net.minecraft.class_1802.field_27022, 1));
            }
            
            // 35% chance for an extra drop
            if (this.field_5974.method_43057() < 0.35f) {
                this.method_5775(new net.minecraft.class_1799(net.minecraft.class_1802.field_8601, 1));
            }
        }
    }
    
    @Override
    protected net.minecraft.class_3414 method_5994() {
        // The ambient, hurt and death sounds are fixed, and the hurt sound ignores the damage
        // source.
        return net.minecraft.class_3417.field_14786;
    }
    
    @Override
    protected net.minecraft.class_3414 method_6011(net.minecraft.class_1282 source) {
        return net.minecraft.class_3417.field_14593;
    }
    
    @Override
    protected net.minecraft.class_3414 method_6002() {
        return net.minecraft.class_3417.field_14673;
    }
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Same order as the other mobs (death, special attack, attack, walk, idle) with 5-tick
        // blending, but the checks differ: death is read from a single flag, and attacks from a
        // swing flag rather than an engaged target.
        controllers.add(new AnimationController<>(this, "controller", 5, event -> {
            if (this.method_29504()) {
                // thenPlay, not thenPlayAndHold, so the clip is not held on its last frame.
                return event.setAndContinue(RawAnimation.begin().thenPlay("death"));
            }
            
            // Check for special attack
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                // Looks up the shared tracker by entity id; a special attack wins over a swing.
                return event.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            
            // Plays the attack clip only while the swing flag is set, so it follows actual swings
            // rather than pursuit.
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
