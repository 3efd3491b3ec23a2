/*
 * Registers the scepter combat listeners once, after making sure the skill tree data and the
 * cleanup manager are ready. Player attacks on living entities go to
 * ScepterCombatEvents.onScepterHit. Damage to server players goes through
 * ScepterCombatEvents.onIncomingDamage, and its boolean decides whether that damage is allowed. A
 * static flag under the class lock keeps repeated calls from registering the listeners twice.
 */
package net.dalsavik.skills.scepter;

import net.dalsavik.skills.SkillCleanupManager;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

public class ScepterSkillsInitializer {
    private static boolean initialized = false;

    public static synchronized void initialize() {
        if (initialized) return;
        initialized = true;

        System.out.println("[ScepterSkills] Initializing Scepter Mastery Combat, Defense & Spell Pipeline...");

        // Ensure tree is initialized before any event
        WeaponSkillTreeData.ensureInitialized();
        
        // Ensure cache hook
        SkillCleanupManager.initialize();

        // 1. Listen for direct Hits (Strikes)
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
                if (entity instanceof class_1309 livingTarget) {
                    ScepterCombatEvents.onScepterHit(serverPlayer, livingTarget);
                }
            }
            // Every path returns the same class_1269.field_5811, whatever the hit did, so no
            // scepter skill changes the result of the attack callback.
            return class_1269.field_5811;
        });

        // 2. Listen for Incoming damage (Defense)
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof class_3222 serverPlayer) {
                // If this returns false, the damage is blocked, which onIncomingDamage does only
                // when Guardian Angel fires. Entities that are not players always fall through to
                // true.
                return ScepterCombatEvents.onIncomingDamage(serverPlayer, source, amount);
            }
            return true;
        });

        System.out.println("[ScepterSkills] Successfully registered Scepter Combat & Defense listeners.");
    }
}
