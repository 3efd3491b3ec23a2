// Stand-in for Minecraft 1.20.1 (intermediary names): DataTracker.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * DataTracker: the values an entity tracks by {@link class_2940} key. Setting a changed value marks it
 * dirty and tells the entity (onTrackedDataSet).
 */
public class class_2945 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final class_1297 trackedEntity;
    private final Map<Integer, Entry<?>> entries = new HashMap<>();
    private boolean dirty;
    /** The values last taken from the server entity's tracker (see copyFrom). */
    private final Map<Integer, Object> taken = new HashMap<>();

    public class_2945(class_1297 trackedEntity) {
        this.trackedEntity = trackedEntity;
    }

    /** registerData(entityClass, handler): a new key, unique across all entity classes. */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        // One counter across all entity classes, where Minecraft numbers keys per entity class,
        // going on from its superclass's last id.
        return new class_2940<>(NEXT_ID.getAndIncrement(), handler);
    }

    /** startTracking(key, initial value) */
    public <T> void method_12784(class_2940<T> key, T value) {
        if (entries.containsKey(key.getId())) {
            throw new IllegalArgumentException("Duplicate id value for " + key.getId() + "!");
        }
        entries.put(key.getId(), new Entry<>(key, value));
    }

    /** get(key) */
    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        Entry<T> entry = (Entry<T>) entries.get(key.getId());
        if (entry == null) {
            throw new IllegalArgumentException("Unknown data type for entity " + trackedEntity + ": " + key);
        }
        return entry.value;
    }

    /** set(key, value) */
    public <T> void method_12778(class_2940<T> key, T value) {
        @SuppressWarnings("unchecked")
        Entry<T> entry = (Entry<T>) entries.get(key.getId());
        if (entry == null) {
            throw new IllegalArgumentException("Unknown data type for entity " + trackedEntity + ": " + key);
        }
        if (!java.util.Objects.equals(entry.value, value)) {
            entry.value = key.getType().copy(value);
            entry.dirty = true;
            dirty = true;
            trackedEntity.method_5674(key);
        }
    }

    /**
     * Takes the other tracker's values that changed since it last took them, as the server's tracked-data packets bring
     * them to a client's copy of the entity (a value that the client set itself stays until the server's changes).
     */
    public void copyFrom(class_2945 other) {
        // Minecraft's tracker has no such method; a client gets changes as serialized entries from
        // packets.
        for (Entry<?> theirs : other.entries.values()) {
            if (entries.containsKey(theirs.key.getId()) && taken.get(theirs.key.getId()) != theirs.value) take(theirs);
        }
    }

    private <T> void take(Entry<T> theirs) {
        taken.put(theirs.key.getId(), theirs.value);
        method_12778(theirs.key, theirs.value);
    }

    /** isDirty */
    public boolean isDirty() {
        return dirty;
    }

    private static final class Entry<T> {
        final class_2940<T> key;
        T value;
        boolean dirty;

        Entry(class_2940<T> key, T value) {
            this.key = key;
            this.value = value;
        }
    }
}
