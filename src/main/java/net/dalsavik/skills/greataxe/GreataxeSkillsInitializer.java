/*
 * Wires Greataxe mastery into the server once. Swings by a server player holding a greataxe pass a
 * damage value read from the player to GreataxeCombatEvents.onGreataxeHit. Every damage event on a
 * server player goes through GreataxeCombatEvents.onPlayerDamaged, whose boolean decides whether
 * the damage goes ahead. Each world tick end drives GreataxeCombatEvents.tickServer. Skill-tree
 * data and cleanup are initialized before any listener is registered.
 */
package net.dalsavik.skills.greataxe;

import net.dalsavik.skills.SkillCleanupManager;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

/**
 * Registers Two-Handed Greataxe combat, damage and server tick listeners.
 */
public class GreataxeSkillsInitializer {
    private static boolean initialized = false;

    public static synchronized void initialize() {
        // The synchronized flag check makes repeat calls do nothing, so listeners are never
        // registered twice. The flag is set before registering, so a failure partway through is
        // not retried.
        if (initialized) return;
        initialized = true;

        System.out.println("[GreataxeSkills] Initializing Two-Handed Greataxe Mastery Combat & Spell Pipeline...");

        WeaponSkillTreeData.ensureInitialized();
        SkillCleanupManager.initialize();

        // 1. Hook AttackEntityCallback to intervene in attack swings
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (!world.field_9236 && player instanceof class_3222 serverPlayer && entity instanceof class_1309 livingTarget) {
                if (GreataxeMasteryHelper.isGreataxeEquipped(serverPlayer)) {
                    float dmg = (float) serverPlayer.method_26825(class_5134.field_23721);
                    GreataxeCombatEvents.onGreataxeHit(serverPlayer, livingTarget, dmg);
                }
            }
            // The same result is returned on every path, so whether the swing goes on does not
            // depend on the greataxe logic.
            return class_1269.field_5811;
        });

        // 2. Hook into ALLOW_DAMAGE to intercept player damage taken calculations
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((class_1309 entity, class_1282 source, float amount) -> {
            if (entity instanceof class_3222 serverPlayer) {
                return GreataxeCombatEvents.onPlayerDamaged(serverPlayer, source, amount);
            }
            return true;
        });

        // 3. Hook into Server World Tick to advance greataxe combat state
        ServerTickEvents.END_WORLD_TICK.register((class_3218 w) -> {
            // This runs at the end of each world's tick, so with several loaded worlds tickServer
            // is called several times per server tick.
            GreataxeCombatEvents.tickServer();
        });

        System.out.println("[GreataxeSkills] Successfully registered Greataxe Combat, Defense & Tick listeners.");
    }
}
