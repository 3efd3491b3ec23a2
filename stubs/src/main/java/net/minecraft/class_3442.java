// Stand-in for Minecraft 1.20.1 (intermediary names): ServerStatHandler.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** ServerStatHandler: a player's statistics, counted by stat. */
public class class_3442 {
    private final Map<Object, Integer> stats = new HashMap<>();

    /** getStat */
    public int method_15025(class_3445<?> stat) {
        return stats.getOrDefault(stat, 0);
    }

    /** increaseStat(stat, amount) */
    public void increaseStat(Object stat, int amount) {
        // The sum can wrap past Integer.MAX_VALUE here; Minecraft's stat handler caps it there.
        stats.merge(stat, amount, Integer::sum);
    }
}
