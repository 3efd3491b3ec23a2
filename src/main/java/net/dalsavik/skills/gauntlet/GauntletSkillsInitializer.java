/*
 * Registers, once, the server listeners that drive gauntlet combat: punches go to
 * GauntletCombatEvents.onMeleePunch and damage to players goes through onIncomingDamage. Skill
 * tree data and cleanup are set up before either listener is added.
 */
package net.dalsavik.skills.gauntlet;

import net.dalsavik.skills.SkillCleanupManager;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;

public class GauntletSkillsInitializer {
    private static boolean initialized = false;

    /**
     * Synchronized together with the flag, so repeated or concurrent calls register each listener
     * only once; the flag is set before registration, so a call that fails partway is never
     * retried.
     */
    public static synchronized void initialize() {
        if (initialized) return;
        initialized = true;
        System.out.println("[GauntletSkills] Initializing Gauntlet Mastery Combat, Defense & Spell Pipeline...");

        WeaponSkillTreeData.ensureInitialized();
        SkillCleanupManager.initialize();

        // 1. Melee hit hook / ATTACK ENTITY EVENT
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Acts only when field_9236 is false, the player is a class_3222 and the entity is a
            // class_1309; every other attack passes through untouched.
            if (!world.field_9236 && player instanceof net.minecraft.class_3222 serverPlayer && entity instanceof net.minecraft.class_1309 livingTarget) {
                GauntletCombatEvents.onMeleePunch(serverPlayer, livingTarget);
            }
            // Every path returns this same value, so the gauntlet effects never block the normal
            // attack or later handlers.
            return net.minecraft.class_1269.field_5811; // PASS
        });

        // 2. Defensive hook / ALLOW DAMAGE EVENT
        // Returning false cancels the incoming damage.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            // Non-player entities are always allowed; for players, the boolean from the combat
            // handler decides.
            if (entity instanceof net.minecraft.class_3222 serverPlayer) {
                return GauntletCombatEvents.onIncomingDamage(serverPlayer, source, amount);
            }
            return true;
        });

        System.out.println("[GauntletSkills] Successfully registered Gauntlet Combat & Defense listeners.");
    }
}
