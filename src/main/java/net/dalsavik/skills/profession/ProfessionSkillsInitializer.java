/*
 * Sets up the profession mastery hooks once. It first makes sure the weapon skill tree data and
 * the cleanup manager are ready. It then registers three Fabric listeners, which pass block
 * breaks, each world's end-of-tick pass and kills by players on to ProfessionEvents. The static
 * initialized flag is checked under the class lock, so repeated or concurrent calls register the
 * listeners only once.
 */
package net.dalsavik.skills.profession;

import net.dalsavik.skills.SkillCleanupManager;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_3222;

public class ProfessionSkillsInitializer {
    private static boolean initialized = false;

    public static synchronized void initialize() {
        // The flag is set before any listener is registered, so a second caller returns without
        // adding duplicate handlers.
        if (initialized) return;
        initialized = true;
        
        System.out.println("[ProfessionSkills] Initializing Profession Mastery Mechanics Pipeline...");
        
        // Ensure tree nodes are available
        WeaponSkillTreeData.ensureInitialized();
        
        // Register manager cleanup cache hooks
        SkillCleanupManager.initialize();

        // Listen to block break events
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // The break reaches onBlockBreak only when world.field_9236 is false and the breaker
            // is a class_3222.
            if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
                ProfessionEvents.onBlockBreak(world, serverPlayer, pos, state);
            }
        });

        // Tick every player of the world at the end of each world tick
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // This runs once per world on each server tick, over whatever list world.method_18456
            // returns, so a player is ticked by every world whose list holds them.
            for (class_3222 player : world.method_18456()) {
                ProfessionEvents.tickPlayer(player);
            }
        });
        
        // Listen to kill events made by players
        ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.register((world, entity, killedEntity) -> {
            // killedEntity is null-checked here, so onKilledOtherEntity never receives a null
            // victim.
            if (!world.method_8608() && entity instanceof class_3222 serverPlayer && killedEntity != null) {
                ProfessionEvents.onKilledOtherEntity(world, serverPlayer, killedEntity);
            }
        });

        System.out.println("[ProfessionSkills] Successfully registered Profession event listeners.");
    }
}
