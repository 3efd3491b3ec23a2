/*
 * Registers the battleaxe combat hooks once. It first makes sure the skill tree data and
 * SkillCleanupManager are initialized. It then sends attacks by a class_3222 player on living
 * entities to AxeCombatEvents.onMeleeHit, and sends damage taken by a class_3222 through
 * onIncomingDamage, whose result decides whether the damage is allowed.
 */
package net.dalsavik.skills.axe;

import net.dalsavik.skills.SkillCleanupManager;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

public class AxeSkillsInitializer {

    /**
     * Read and set only inside the synchronized initialize, so the listeners are registered once
     * even if initialize is called repeatedly.
     */
    private static boolean initialized = false;

    public static synchronized void initialize() {
        if (initialized) return;
        initialized = true;

        System.out.println("[AxeSkills] Initializing Axe Mastery Combat, Defense & Spell Pipeline...");

        WeaponSkillTreeData.ensureInitialized();
        SkillCleanupManager.initialize();

        // 1. Hook melee striking combat
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Perks run only when world.field_9236 is false, the player is a class_3222 and the
            // entity is a class_1309.
            if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
                if (entity instanceof class_1309 livingTarget) {
                    AxeCombatEvents.onMeleeHit(serverPlayer, livingTarget);
                }
            }
            // The same class_1269.field_5811 is returned in every case, so perk processing never
            // changes the callback's result.
            return class_1269.field_5811;
        });

        // 2. Defensive tank outputs and death defiance overrides
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            // Damage to entities other than a class_3222 is always allowed; for players, a false
            // from onIncomingDamage cancels the hit.
            if (entity instanceof class_3222 serverPlayer) {
                return AxeCombatEvents.onIncomingDamage(serverPlayer, source, amount);
            }
            return true;
        });

        System.out.println("[AxeSkills] Successfully registered Axe Combat, Defense & Spell listeners.");
    }
}
