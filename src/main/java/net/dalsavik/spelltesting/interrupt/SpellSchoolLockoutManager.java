package net.dalsavik.spelltesting.interrupt;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2561;

/**
 * Tracks which Spell Schools are disabled for specific entities.
 * When an interrupt occurs, the entire spell school used by the interrupted entity is locked
 * for LOCKOUT_DURATION_TICKS.
 */
public class SpellSchoolLockoutManager {

    // Map<Entity UUID, Map<School Name, Target Tick Time>>
    private static final Map<UUID, Map<String, Long>> LOCKOUTS = new ConcurrentHashMap<>();

    /**
     * Compared against world time: 100 ticks is 5 seconds at 20 ticks per second. Popup, chat and
     * tooltip texts repeat "5s" separately.
     */
    public static final long LOCKOUT_DURATION_TICKS = 100L; // 5 seconds = 100 ticks

    /**
     * Locks out a specific magic school for an entity.
     */
    public static void applySchoolLockout(class_1309 entity, net.dalsavik.core.magic.MagicElement element) {
        if (entity == null || element == null) return;
        // Keyed by the enum constant name, while messages show the element's name field.
        String school = element.name();
        // Expiry is absolute world time: a lockout applied at tick 1000 frees the school at tick
        // 1100. Applying the same school again overwrites the entry and restarts the timer.
        long expireTime = entity.method_37908().method_8510() + LOCKOUT_DURATION_TICKS;

        LOCKOUTS.computeIfAbsent(entity.method_5667(), k -> new ConcurrentHashMap<>())
                .put(school, expireTime);

        if (entity instanceof class_1657 player) {
            player.method_7353(class_2561.method_43470("§c* " + element.name + " School LOCKED OUT for 5.0s!").method_27692(class_124.field_1061), true);
        }
    }

    /**
     * Checks if a specific magic school is currently locked out for an entity.
     */
    public static boolean isSchoolLocked(class_1309 entity, net.dalsavik.core.magic.MagicElement element) {
        if (entity == null || element == null) return false;
        Map<String, Long> entityLockouts = LOCKOUTS.get(entity.method_5667());
        if (entityLockouts == null) return false;

        Long expireTime = entityLockouts.get(element.name());
        if (expireTime == null) return false;

        // Expired entries are pruned only here. At exactly the expiry tick the school already
        // counts as free, and an entity map left empty is dropped.
        if (entity.method_37908().method_8510() >= expireTime) {
            // Lockout expired
            entityLockouts.remove(element.name());
            if (entityLockouts.isEmpty()) {
                LOCKOUTS.remove(entity.method_5667());
            }
            return false;
        }

        return true;
    }

    /**
     * Returns the remaining lockout duration in seconds for an entity and spell school.
     */
    public static float getRemainingLockoutSeconds(class_1309 entity, net.dalsavik.core.magic.MagicElement element) {
        if (entity == null || element == null) return 0.0f;
        Map<String, Long> entityLockouts = LOCKOUTS.get(entity.method_5667());
        if (entityLockouts == null) return 0.0f;

        Long expireTime = entityLockouts.get(element.name());
        if (expireTime == null) return 0.0f;

        // This does not prune. With 50 ticks left it returns 2.5 seconds; past expiry it returns
        // 0.
        long diff = expireTime - entity.method_37908().method_8510();
        return diff > 0 ? diff / 20.0f : 0.0f;
    }

    /**
     * Clears all lockouts for an entity.
     */
    public static void clearLockouts(class_1309 entity) {
        if (entity != null) {
            LOCKOUTS.remove(entity.method_5667());
        }
    }
}
