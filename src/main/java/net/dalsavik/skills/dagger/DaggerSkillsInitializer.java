package net.dalsavik.skills.dagger;

import net.dalsavik.skills.SkillCleanupManager;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.dalsavik.skills.spells.DaggerSpellExecutors;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

/**
 * Initializer for Dagger Combat, Defense, and Spell listeners.
 */
public class DaggerSkillsInitializer {
    private static boolean initialized = false;

    /**
     * The synchronized guard makes repeated calls no-ops. Registering twice would run every
     * handler twice per event.
     */
    public static synchronized void initialize() {
        if (initialized) return;
        initialized = true;

        System.out.println("[DaggerSkills] Initializing Dagger Mastery Combat, Defense & Spell Pipeline...");

        // Ensure the weapon skill tree data is set up
        WeaponSkillTreeData.ensureInitialized();

        // Initialize centralized skill cleanup manager
        SkillCleanupManager.initialize();

        // 1. Combat Hook: Apply hits & passives
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Runs only when world.field_9236 is false and the player is a class_3222. Non-living
            // targets are ignored.
            if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
                if (entity instanceof class_1309 livingTarget) {
                    DaggerCombatEvents.onMeleeHit(serverPlayer, livingTarget);
                }
            }
            // The same result is returned on every path, whether or not dagger effects ran.
            return class_1269.field_5811;
        });

        // 2. Defense Hook: Voidstalker avoidances & reflections
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof class_3222 serverPlayer) {
                // Cancel damage if in Rift Walk state
                if (DaggerSpellExecutors.isRiftWalkIntangible(serverPlayer.method_5667())) {
                    return false;
                }
                return DaggerCombatEvents.onIncomingDamage(serverPlayer, source, amount);
            }
            // Non-player entities are never blocked here.
            return true;
        });

        // 3. Spell Server Ticker for active duration buffs & timers
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // Fires at the end of each world's tick and ignores which world it was. tickServer
            // therefore runs once for every loaded world per server tick.
            DaggerSpellExecutors.tickServer();
        });

        System.out.println("[DaggerSkills] Successfully registered Dagger Combat, Defense & Spell listeners.");
    }
}
