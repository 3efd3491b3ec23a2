/*
 * Hooks polearm combat into server events exactly once. initialize loads the skill tree data and
 * starts cleanup tracking before registering two listeners: an attack callback that passes
 * server-side player hits on class_1309 targets to PolearmCombatEvents.onMeleeHit, and an
 * ALLOW_DAMAGE callback that lets onIncomingDamage cancel damage to players. The synchronized flag
 * keeps repeated calls from adding duplicate listeners, which would apply every effect more than
 * once per hit.
 */
package net.dalsavik.skills.polearm;

import net.dalsavik.skills.SkillCleanupManager;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

public class PolearmSkillsInitializer {

    private static boolean initialized = false;

    public static synchronized void initialize() {
        if (initialized) {
            return;
        }
        // The flag is set before any work, so a later call returns at once even if something below
        // throws.
        initialized = true;

        System.out.println("[PolearmSkills] Initializing Polearm Mastery Combat, Defense & Spell Pipeline...");

        // Make sure the skill tree data is loaded
        WeaponSkillTreeData.ensureInitialized();

        // Start skill cleanup tracking
        SkillCleanupManager.initialize();

        // --- 1. REGISTER ATTACK ENTITY CALLBACK ---
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Effects apply only when world.field_9236 is false and the attacker is a class_3222.
            if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
                if (entity instanceof class_1309 livingTarget) {
                    PolearmCombatEvents.onMeleeHit(serverPlayer, livingTarget);
                }
            }
            // The same value is returned whether or not onMeleeHit ran, so this listener never
            // changes how the attack itself is handled.
            return class_1269.field_5811;
        });

        // --- 2. REGISTER ALLOW-DAMAGE CALLBACK ---
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof class_3222 serverPlayer) {
                return PolearmCombatEvents.onIncomingDamage(serverPlayer, source, amount);
            }
            return true; // Non-players take damage normally
        });

        System.out.println("[PolearmSkills] Successfully registered Polearm Combat & Defense listeners.");
    }
}
