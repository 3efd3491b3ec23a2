/*
 * Registers the staff combat hooks once by wiring two Fabric callbacks into StaffCombatEvents.
 * Melee attacks on living entities go to onStaffHit, and damage to server players goes to
 * onIncomingDamage, whose result decides whether that damage is allowed.
 */
package net.dalsavik.skills.staff;

import net.dalsavik.skills.SkillCleanupManager;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

/**
 * Initializes the Staff Mastery combat, defense and spell system hooks.
 */
public class StaffSkillsInitializer {
    private static boolean initialized = false;

    public static synchronized void initialize() {
        // The synchronized flag makes repeated calls no-ops; registering twice would run every
        // staff effect twice per event.
        if (initialized) return;
        initialized = true;

        System.out.println("[StaffSkills] Initializing Staff Mastery Combat, Defense & Spell Pipeline...");

        // Register combat calculations and skill tree structures
        WeaponSkillTreeData.ensureInitialized();
        SkillCleanupManager.initialize();

        // 1. Outgoing Melee Hits
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Only server player instances hitting living entities reach the hook.
            if (!world.field_9236 && player instanceof class_3222 serverPlayer && entity instanceof class_1309 livingTarget) {
                StaffCombatEvents.onStaffHit(serverPlayer, livingTarget);
            }
            // The hook never cancels or replaces the attack.
            return class_1269.field_5811; // PASS - continue with default attack resolution
        });

        // 2. Incoming Damage Guard
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof class_3222 serverPlayer) {
                // A false result from the staff handler cancels this damage event for the player.
                return StaffCombatEvents.onIncomingDamage(serverPlayer, source, amount);
            }
            return true;
        });

        System.out.println("[StaffSkills] Successfully registered Staff Combat & Defense listeners.");
    }
}
