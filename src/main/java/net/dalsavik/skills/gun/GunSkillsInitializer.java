/*
 * Registers, once, a damage listener that turns projectile hits into gun perk procs. When the
 * direct source is a class_1665 whose owner is a server player holding a gun,
 * GunCombatEvents.onBulletHitEntity runs with the incoming amount and a headshot flag.
 */
package net.dalsavik.skills.gun;

import net.dalsavik.skills.SkillCleanupManager;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_3222;

/**
 * Registers Gun (Revolver) combat listeners for bullet hits.
 */
public class GunSkillsInitializer {
    private static boolean initialized = false;

    public static synchronized void initialize() {
        if (initialized) return;
        initialized = true;

        System.out.println("[GunSkills] Initializing Gun (Revolver) Mastery Combat, Quiver Synergy & Spell Pipeline...");

        WeaponSkillTreeData.ensureInitialized();
        SkillCleanupManager.initialize();

        // Listen for when bullet projectiles hit mobs
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((class_1309 entity, class_1282 source, float amount) -> {
            class_1297 directEntity = source.method_5526();
            if (directEntity instanceof class_1665 bullet) {
                class_1297 owner = source.method_5529();
                if (owner instanceof class_3222 shooter && GunMasteryHelper.isGunEquipped(shooter)) {
                    
                    // Verify Headshot
                    boolean isHeadshot = bullet.method_23318() > entity.method_23318() + (entity.method_17682() * 0.65f) || bullet.method_7443();
                    
                    GunCombatEvents.onBulletHitEntity(shooter, entity, amount, isHeadshot);
                }
            }
            // Every path returns true, so this listener never cancels damage; the perk damage is
            // dealt separately.
            return true;
        });

        System.out.println("[GunSkills] Successfully registered Gun (Revolver) Combat listeners.");
    }
}
