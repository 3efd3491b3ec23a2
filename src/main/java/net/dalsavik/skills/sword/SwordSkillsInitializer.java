package net.dalsavik.skills.sword;

import net.dalsavik.skills.SkillCleanupManager;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

public class SwordSkillsInitializer {

    private static boolean initialized = false;

    /**
     * The flag, checked under synchronized, stops repeat calls from registering every listener
     * again. Registering twice would run each handler twice per event.
     */
    public static synchronized void initialize() {
        if (initialized) return;
        initialized = true;

        System.out.println("[SwordSkills] Initializing Sword Mastery Combat, Defense & Passive Pipeline...");

        // 1. Ensure weapon skill tree data is initialized
        WeaponSkillTreeData.ensureInitialized();

        // 2. Initialize skill cleanup handling
        SkillCleanupManager.initialize();

        // 3. Register melee hit listener
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Client-side attacks are ignored; the skill logic runs only on the server.
            if (world.field_9236) {
                return class_1269.field_5811;
            }
            if (player instanceof class_3222 serverPlayer && entity instanceof class_1309 livingTarget) {
                SwordCombatEvents.onMeleeHit(serverPlayer, livingTarget);
            }
            // Every path returns the same value, so this listener never changes how the attack
            // itself resolves.
            return class_1269.field_5811;
        });

        // 4. Register incoming damage listener for parrying and defensive passives
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            // Only server players go through the defense logic; a false return cancels the damage.
            if (entity instanceof class_3222 serverPlayer) {
                return SwordDefenseEvents.onIncomingDamage(serverPlayer, source, amount);
            }
            return true; // ALLOW normal damage for everything else
        });

        // 5. Register world tick loops for DoTs, timers, and aura processes
        ServerTickEvents.END_WORLD_TICK.register(world -> SwordPassiveTickHandler.tickServer(world));

        System.out.println("[SwordSkills] Successfully registered Sword Combat, Defense & Passive listeners.");
    }
}
