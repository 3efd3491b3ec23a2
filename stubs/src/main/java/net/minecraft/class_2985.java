// Stand-in for Minecraft 1.20.1 (intermediary names): PlayerAdvancementTracker (one player's progress).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2985 {
    private final class_3222 owner;
    private final Map<class_161, class_167> progress = new HashMap<>();

    public class_2985(class_3222 owner) {
        this.owner = owner;
    }

    /** getProgress */
    public class_167 method_12882(class_161 advancement) {
        return progress.computeIfAbsent(advancement, class_167::new);
    }

    /** grantCriterion */
    public boolean method_12878(class_161 advancement, String criterion) {
        // Only records the criterion; Minecraft's also gives the rewards once the advancement is
        // done.
        return method_12882(advancement).obtain(criterion);
    }
}
