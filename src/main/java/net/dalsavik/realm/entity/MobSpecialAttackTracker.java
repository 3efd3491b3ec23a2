/*
 * Keeps a static, concurrent map from entity id to the remaining ticks of a special-attack
 * animation. The entity classes read it through isSpecialAttacking, setSpecialAttacking starts or
 * restarts a countdown, and each tickClient call spends one tick.
 */
package net.dalsavik.realm.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MobSpecialAttackTracker {
    private static final Map<Integer, Integer> ACTIVE_SPECIAL_ATTACKS = new ConcurrentHashMap<>();

    public static void setSpecialAttacking(int entityId, int durationTicks) {
        if (durationTicks > 0) {
            ACTIVE_SPECIAL_ATTACKS.put(entityId, durationTicks);
        }
    }

    public static void clearSpecialAttacking(int entityId) {
        ACTIVE_SPECIAL_ATTACKS.remove(entityId);
    }

    public static boolean isSpecialAttacking(int entityId) {
        Integer ticks = ACTIVE_SPECIAL_ATTACKS.get(entityId);
        return ticks != null && ticks > 0;
    }

    public static void tickClient() {
        if (ACTIVE_SPECIAL_ATTACKS.isEmpty()) {
            return;
        }

        // Counts each entry down by one tick and drops it once it runs out
        for (Integer id : ACTIVE_SPECIAL_ATTACKS.keySet()) {
            ACTIVE_SPECIAL_ATTACKS.computeIfPresent(id, (key, remaining) -> {
                int next = remaining - 1;
                // Returning null removes the entry, so an entry set to 3 is removed by the third
                // tickClient call.
                return next > 0 ? next : null;
            });
        }
    }

    public static void clear() {
        ACTIVE_SPECIAL_ATTACKS.clear();
    }
}
