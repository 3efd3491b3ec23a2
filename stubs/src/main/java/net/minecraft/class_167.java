// Stand-in for Minecraft 1.20.1 (intermediary names): AdvancementProgress (which criteria of an advancement are met).
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_167 {
    private final class_161 advancement;
    private final Set<String> obtained = new LinkedHashSet<>();

    public class_167(class_161 advancement) {
        this.advancement = advancement;
    }

    /** isDone: every criterion met. */
    public boolean method_740() {
        // Needs every criterion; Minecraft needs one criterion from each requirement group.
        return obtained.containsAll(advancement.method_682().keySet());
    }

    /** Marks a criterion met; false when it was already met or is unknown. */
    public boolean obtain(String criterion) {
        return advancement.method_682().containsKey(criterion) && obtained.add(criterion);
    }
}
