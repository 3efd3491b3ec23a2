// Stand-in for Minecraft 1.20.1 (intermediary names): ModelPredicateProviderRegistry.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** ModelPredicateProviderRegistry: per-item model predicates (e.g. "cast"), each a value from 0 to 1. */
public class class_5272 {
    private static final Map<class_1792, Map<class_2960, Provider>> ITEM_SPECIFIC = new HashMap<>();

    /** register */
    public static void method_27879(class_1792 item, class_2960 id, Provider provider) {
        ITEM_SPECIFIC.computeIfAbsent(item, i -> new HashMap<>()).put(id, provider);
    }

    /** The item's predicate with the id, or null. */
    public static Provider get(class_1792 item, class_2960 id) {
        Map<class_2960, Provider> map = ITEM_SPECIFIC.get(item);
        // Global predicates such as damage are never consulted here. Minecraft returns those for
        // any item before it looks at the item's own.
        return map == null ? null : map.get(id);
    }

    /** ClampedModelPredicateProvider: the value for a stack, clamped to 0..1. */
    @FunctionalInterface
    public interface Provider {
        float unclampedCall(class_1799 stack, class_638 world, class_1309 entity, int seed);

        default float call(class_1799 stack, class_638 world, class_1309 entity, int seed) {
            return Math.max(0.0f, Math.min(1.0f, unclampedCall(stack, world, entity, seed)));
        }
    }
}
