/*
 * Wires the hammer skills into server events once. A guarded initialize() prepares the skill tree
 * and cleanup managers, then registers an attack listener feeding onHammerHit, a damage-allow
 * listener feeding onPlayerDamaged, and an end-of-tick listener driving tickServer.
 */
package net.dalsavik.skills.hammer;

import net.dalsavik.skills.SkillCleanupManager;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

/**
 * HammerSkillsInitializer — Master orchestrator for Warhammer Mastery
 * Combat & Defense Event listeners and ServerTick ticker.
 */
public class HammerSkillsInitializer {

    private static boolean initialized = false;

    public static synchronized void initialize() {
        // The flag is checked and set under the class lock, so repeated or concurrent calls
        // register each listener only once.
        if (initialized) return;
        initialized = true;

        System.out.println("[HammerSkills] Initializing Warhammer Mastery Combat, Defense & Spell Pipeline...");

        // Initialize Data Tree Manager & Cleanup Manager
        WeaponSkillTreeData.ensureInitialized();
        SkillCleanupManager.initialize();

        // 1. Combat Hit listener
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Only server-side worlds (field_9236 false) with a class_3222 attacker and a living
            // target reach the hammer logic.
            if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
                if (entity instanceof class_1309 livingTarget) {
                    float dmg = (float) serverPlayer.method_26825(class_5134.field_23721); // Get Attack Damage
                    HammerCombatEvents.onHammerHit(serverPlayer, livingTarget, dmg);
                }
            }
            // Returns field_5811 on every path, whatever the hammer logic did, so this listener
            // never changes the attack's result.
            return class_1269.field_5811;
        });

        // 2. Player Defense / Hit-Block listener
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((ServerLivingEntityEvents.AllowDamage) (entity, source, amount) -> {
            if (entity instanceof class_3222 serverPlayer) {
                HammerCombatEvents.onPlayerDamaged(serverPlayer, source, amount);
            }
            return true; // Permit damage
        });

        // 3. Server Tick Timer ticker (once per server tick, not per world)
        ServerTickEvents.END_SERVER_TICK.register((ServerTickEvents.EndTick) server -> {
            // Each call advances every timer by one, so the tick counts in HammerCombatEvents
            // equal server ticks.
            HammerCombatEvents.tickServer();
        });

        System.out.println("[HammerSkills] Successfully registered Hammer Combat, Defense & Tick listeners.");
    }
}
