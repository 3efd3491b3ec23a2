// Stand-in for Minecraft 1.20.1 (intermediary names): SpawnRestriction.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** SpawnRestriction: where each entity type may spawn naturally, and the test its spawns must pass. */
public class class_1317 {
    /** SpawnRestriction.Location: NO_RESTRICTIONS, ON_GROUND, IN_WATER. */
    public static enum class_1319 {
        field_19350, field_6317, field_6318;
    }

    /** SpawnRestriction.SpawnPredicate */
    @FunctionalInterface
    public interface class_4306<T extends class_1297> {
        boolean test(class_1299<T> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random);
    }

    private record Entry(class_2902.class_2903 heightmapType, class_1319 location, class_4306<?> predicate) {
    }

    private static final Map<class_1299<?>, Entry> RESTRICTIONS = new HashMap<>();

    private class_1317() {
    }

    /** register(type, location, heightmapType, predicate) */
    public static <T extends class_1308> void method_20637(class_1299<T> type, class_1319 location, class_2902.class_2903 heightmapType,
            class_4306<T> predicate) {
        if (RESTRICTIONS.put(type, new Entry(heightmapType, location, predicate)) != null) {
            throw new IllegalStateException("Duplicate registration for type " + type);
        }
    }

    /** canSpawn(type, world, reason, pos, random) */
    @SuppressWarnings("unchecked")
    public static <T extends class_1297> boolean canSpawn(class_1299<T> type, class_5425 world, class_3730 spawnReason, class_2338 pos,
            class_5819 random) {
        Entry entry = RESTRICTIONS.get(type);
        return entry == null || ((class_4306<T>) entry.predicate).test(type, world, spawnReason, pos, random);
    }

    /** getLocation(type) */
    public static class_1319 getLocation(class_1299<?> type) {
        Entry entry = RESTRICTIONS.get(type);
        return entry == null ? class_1319.field_19350 : entry.location;
    }
}
