// Stand-in for Minecraft 1.20.1 (intermediary names): EntityPredicates.
package net.minecraft;

import java.util.function.Predicate;

/** EntityPredicates: common tests on entities. */
public final class class_1301 {
    /** EXCEPT_SPECTATOR */
    public static final Predicate<class_1297> field_6155 = e -> !e.method_7325();

    private class_1301() {
    }
}
