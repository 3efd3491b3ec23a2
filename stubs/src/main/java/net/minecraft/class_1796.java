// Stand-in for Minecraft 1.20.1 (intermediary names): ItemCooldownManager.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** ItemCooldownManager: the items a player cannot use again until their cooldown runs out. */
public class class_1796 {
    private final Map<class_1792, int[]> entries = new HashMap<>();
    private int tick;

    /** isCoolingDown */
    public boolean method_7904(class_1792 item) {
        return method_7905(item, 0.0f) > 0.0f;
    }

    /** getCooldownProgress(item, tickDelta): the share of the cooldown still left. */
    public float method_7905(class_1792 item, float tickDelta) {
        int[] e = entries.get(item);
        if (e == null) {
            return 0.0f;
        }
        float total = e[1] - e[0];
        float left = e[1] - (tick + tickDelta);
        return Math.max(0.0f, Math.min(1.0f, left / total));
    }

    /** set(item, duration) */
    public void method_7906(class_1792 item, int duration) {
        entries.put(item, new int[] {tick, tick + duration});
        onCooldownUpdate(item, duration);
    }

    /** remove(item) */
    public void method_7900(class_1792 item) {
        entries.remove(item);
        onCooldownUpdate(item, 0);
    }

    /** onCooldownUpdate(item, duration): a cooldown was set, or removed at duration 0 (the server player's manager sends it to its client). */
    protected void onCooldownUpdate(class_1792 item, int duration) {
    }

    /** update: counts one tick. */
    public void update() {
        tick++;
        // Expired entries are dropped without an onCooldownUpdate call; Minecraft's update reports
        // each one as removed.
        entries.values().removeIf(e -> e[1] <= tick);
    }
}
