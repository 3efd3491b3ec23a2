package net.dalsavik.core.combat;

import java.util.function.BiConsumer;

import net.dalsavik.core.attribute.AdventureAttributes;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_243;
import net.minecraft.class_3966;

/**
 * Ranged combat of arrows, bolts and bullets. Every projectile shot by a living entity gets its
 * shooter's ranged stats once (projectile speed, flat ranged damage), then the unique-weapon hooks
 * set by the uniques part run: UNIQUE_SHOOT_HOOK when the projectile is fired, UNIQUE_HIT_HOOK when
 * it hits a living target (before the hit's damage counts, so damage it adds applies to the hit).
 */
public final class RangedCombatEngine {
    /** Marks a projectile whose shooter stats were applied. */
    private static final String APPLIED_TAG = "dalsavik_ranged_stats";

    public static BiConsumer<class_1665, class_1309> UNIQUE_SHOOT_HOOK;
    public static BiConsumer<class_1665, class_3966> UNIQUE_HIT_HOOK;

    private RangedCombatEngine() {
    }

    /** Called from the core entry point: projectiles spawned into a world. */
    public static void initialize() {
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (entity instanceof class_1665 projectile && projectile.method_24921() instanceof class_1309 shooter) {
                applyShooterStats(projectile, shooter);
            }
        });
    }

    /**
     * Called as a projectile hits an entity, before it works out the hit's damage from its own: the
     * unique hit hook runs for a living target, so a damage it raises (or lowers) is this hit's.
     */
    public static void onProjectileHit(class_1665 projectile, class_3966 hit) {
        BiConsumer<class_1665, class_3966> hook = UNIQUE_HIT_HOOK;
        if (hook != null && hit.method_17782() instanceof class_1309) hook.accept(projectile, hit);
    }

    /**
     * Applies the shooter's projectile speed and ranged damage to a projectile about to fly, then
     * the unique shoot hook. Each projectile is handled once.
     */
    public static void applyShooterStats(class_1665 projectile, class_1309 shooter) {
        if (projectile == null || shooter == null || shooter.method_37908().field_9236) return;
        if (projectile.method_5752().contains(APPLIED_TAG)) return;
        projectile.method_5780(APPLIED_TAG);

        double speedBonus = AdventureAttributes.getValue(shooter, AdventureAttributes.PROJECTILE_SPEED, 0.0);
        if (speedBonus > 0.0) {
            projectile.method_18799(projectile.method_18798().method_1021(1.0 + speedBonus));
        }
        double rangedDamage = AdventureAttributes.getValue(shooter, AdventureAttributes.RANGED_DAMAGE, 0.0);
        if (rangedDamage > 0.0) {
            // A hit deals base damage times speed, so the flat bonus is divided by the launch speed.
            class_243 velocity = projectile.method_18798();
            projectile.method_7438(projectile.method_7448() + rangedDamage / Math.max(1.0, velocity.method_1033()));
        }

        BiConsumer<class_1665, class_1309> hook = UNIQUE_SHOOT_HOOK;
        if (hook != null) hook.accept(projectile, shooter);
    }
}
