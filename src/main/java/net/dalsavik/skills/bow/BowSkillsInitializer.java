/*
 * Registers, once per process, a server damage listener that turns player-fired arrow hits into
 * calls to BowCombatEvents, after preparing the skill-tree catalog and the cleanup manager. The
 * listener reads each damage event's direct source and attacker, computes a headshot flag from
 * heights and passes the incoming amount along.
 */
package net.dalsavik.skills.bow;

import net.dalsavik.skills.SkillCleanupManager;
import net.dalsavik.skills.data.WeaponSkillTreeData;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1665;
import net.minecraft.class_3222;

public class BowSkillsInitializer {

    /**
     * Set before registration inside the synchronized initialize, so repeated or concurrent calls
     * register the listener only once, even if setup later throws.
     */
    private static boolean initialized = false;

    public static synchronized void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        System.out.println("[BowSkills] Initializing Bow Mastery Combat, Defense & Spell Pipeline...");

        // 1. Initialize the global weapon mastery skill tree configuration catalog
        WeaponSkillTreeData.ensureInitialized();

        // 2. Initialize server skill cleanup manager
        SkillCleanupManager.initialize();

        // The handler always returns true, so it never cancels damage; the arrow hit keeps its own
        // amount while skill effects are applied from inside this check.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            class_1297 directSource = source.method_5526();
            if (directSource instanceof class_1665) {
                class_1665 arrow = (class_1665) directSource;
                class_1297 owner = source.method_5529();
                // Arrows with no owner or a non-player owner are ignored.
                if (owner instanceof class_3222) {
                    class_3222 shooter = (class_3222) owner;

                    // Headshot detection based on arrow height relative to entity height
                    boolean isHeadshot = arrow.method_23318() > entity.method_23318() + (entity.method_17682() * 0.70f);

                    // A headshot needs the arrow above 70% of the target's height from its feet:
                    // for a 1.8-block entity, more than 1.26 blocks up.
                    BowCombatEvents.onArrowHitEntity(shooter, entity, amount, isHeadshot);
                }
            }
            return true;
        });

        System.out.println("[BowSkills] Successfully registered Bow Combat listeners.");
    }
}
