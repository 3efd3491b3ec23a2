// Stand-in for Minecraft 1.20.1 (intermediary names): MobVisibilityCache.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/** MobVisibilityCache: remembers, for one tick, which entities the mob can and cannot see. */
public class class_1413 {
    private final class_1308 owner;
    private final Set<class_1297> visible = new HashSet<>();
    private final Set<class_1297> invisible = new HashSet<>();

    public class_1413(class_1308 owner) {
        this.owner = owner;
    }

    /** clear: forgets what was seen (each tick). */
    public void clear() {
        visible.clear();
        invisible.clear();
    }

    /** canSee(entity) */
    public boolean method_6369(class_1297 entity) {
        if (visible.contains(entity)) {
            return true;
        }
        if (invisible.contains(entity)) {
            return false;
        }
        boolean sees = owner.method_6057(entity);
        (sees ? visible : invisible).add(entity);
        return sees;
    }
}
