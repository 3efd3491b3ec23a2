package net.dalsavik.skills.crossbow;

import net.dalsavik.skills.SkillCleanupManager;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1665;
import net.minecraft.class_3222;

/**
 * CROSSBOW SKILL TREE — Combat integration.
 *
 * Uses ServerLivingEntityEvents.ALLOW_DAMAGE to intercept bolt damage from players
 * holding a crossbow and forwards each hit to CrossbowCombatEvents.
 */
public class CrossbowSkillsInitializer {

    /**
     * Set inside the synchronized method, so the listener is registered only once, even with
     * concurrent or repeated calls.
     */
    private static boolean initialized = false;

    public static synchronized void initialize() {
        if (initialized) return;
        initialized = true;

        System.out.println("[CrossbowSkills] Initializing Crossbow Mastery Combat, Quiver Synergy & Spell Pipeline...");

        WeaponSkillTreeData.ensureInitialized();
        SkillCleanupManager.initialize();

        // Intercept bolt hits and run the Crossbow node procs; a hit above 68% of the target's height counts as a headshot
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            class_1297 directEntity = source.method_5526();
            // Any class_1665 direct source counts as a bolt; the item in the shooter's main hand
            // is the only crossbow check.
            if (directEntity instanceof class_1665 bolt) {
                class_1297 sourceEntity = source.method_5529();
                if (sourceEntity instanceof class_3222 shooter) {
                    if (CrossbowMasteryHelper.isCrossbowEquipped(shooter)) {
                        // Example: for a target at y 64 with height 2.0, the line is 65.36, so a
                        // bolt above that is a headshot.
                        boolean isHeadshot = bolt.method_23318() > entity.method_23318() + entity.method_17682() * 0.68f;
                        CrossbowCombatEvents.onBoltHitEntity(shooter, entity, amount, isHeadshot);
                    }
                }
            }
            // Always true, so this listener never cancels the damage; it only adds procs.
            return true;
        });

        System.out.println("[CrossbowSkills] Successfully registered Crossbow Combat listeners.");
    }
}
