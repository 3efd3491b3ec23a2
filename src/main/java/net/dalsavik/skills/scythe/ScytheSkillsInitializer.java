package net.dalsavik.skills.scythe;

import net.dalsavik.skills.SkillCleanupManager;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

/**
 * Initializer for the Scythe Mastery Skill Tree.
 * Registers Fabric events for melee hit interception and server world ticks.
 */
public class ScytheSkillsInitializer {
    private static boolean initialized = false;

    public static synchronized void initialize() {
        // Repeat calls return here, so listeners are never registered twice, which would double
        // every bonus hit and bleed tick.
        if (initialized) return;
        initialized = true;

        System.out.println("[ScytheSkills] Initializing Scythe Mastery Combat, Defense & Spell Pipeline...");

        // Ensure the runtime tree structure builds successfully
        WeaponSkillTreeData.ensureInitialized();
        SkillCleanupManager.initialize();

        // 1. Melee hook for applying passive attack effects
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Only server players hitting living entities reach onMeleeHit. Everything else passes
            // through untouched.
            if (!world.field_9236 && player instanceof class_3222 serverPlayer && entity instanceof class_1309 livingTarget) {
                ScytheCombatEvents.onMeleeHit(serverPlayer, livingTarget);
            }
            // The same result is returned on every path, so scythe effects never change what this
            // callback reports.
            return class_1269.field_5811;
        });

        // 2. Register server tick loop to process bleed damage ticks and timer degradations
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // Fires once per world each tick. tickServer relies on this for its per-world bleed
            // handling and its overworld-only timers.
            ScytheCombatEvents.tickServer(world);
        });

        System.out.println("[ScytheSkills] Successfully registered Scythe Combat & Tick listeners.");
    }
}
