package net.dalsavik.skills.gear;

import net.dalsavik.skills.SkillCleanupManager;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_3222;

/**
 * GearSkillsInitializer - Registers combat listeners, tree structures, and effect ticking systems
 * for Gear Mastery trees and passive shield combats.
 */
public class GearSkillsInitializer {

    /**
     * Guarded by synchronized initialize so listeners are registered once. A second registration
     * would run every hook twice, doubling momentum stacks, mana gains and damage.
     */
    private static boolean initialized = false;

    public static synchronized void initialize() {
        if (initialized) return;
        initialized = true;

        System.out.println("[GearSkills] Initializing Gear Mastery & Shield Combat Pipeline...");

        // 1. Ensure trees are initialized
        WeaponSkillTreeData.ensureInitialized();
        SkillCleanupManager.initialize();

        // 2. Register combat hit listeners (Attack events)
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // The client-side world is skipped, and only server player instances reach the combat
            // hooks.
            if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
                GearCombatEvents.onPlayerAttack(serverPlayer, entity);
            }
            // Always passing lets the normal attack go ahead. These hooks add effects and never
            // cancel the hit.
            return class_1269.field_5811; // PASS
        });

        // 3. Cancel negligible damage
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> amount > 0.001F);

        // 4. Register server tick hooks
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // Players are ticked through their own world, so each one is processed once per tick,
            // which the still-position counter relies on.
            for (class_3222 player : world.method_18456()) {
                GearCombatEvents.tickPlayer(player);
            }
        });

        System.out.println("[GearSkills] Successfully registered Gear Mastery & Shield event listeners.");
    }
}
