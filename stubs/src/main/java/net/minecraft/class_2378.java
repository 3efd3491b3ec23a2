// Stand-in for Minecraft 1.20.1 (intermediary names): Registry.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/** Registry: values by id, in registration order, with raw ids, entries and tags. */
public interface class_2378<T> extends Iterable<T> {
    /** register(registry, id, value) */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        return method_39197(registry, class_5321.method_29179(registry.method_30517(), id), entry);
    }

    /** register(registry, key, value) */
    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        registry.add(key, entry);
        return entry;
    }

    /** getKey: the key of this registry. */
    class_5321<? extends class_2378<T>> method_30517();

    /** Adds a value under a key; a key or value is registered once only. */
    class_6880.class_6883<T> add(class_5321<T> key, T entry);

    /** getId: null (or the default id of a defaulted registry) when the value is not registered. */
    class_2960 method_10221(T value);

    /** get(id): null (or the default value of a defaulted registry) when unknown. */
    T method_10223(class_2960 id);

    /** getOrEmpty(id) */
    default Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(getExact(id));
    }

    /** The value of an id, without any default. */
    T getExact(class_2960 id);

    /** getIds */
    Set<class_2960> method_10235();

    /** containsId */
    boolean method_10250(class_2960 id);

    /** getEntry(key) */
    Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key);

    /** The reference entry of a registered value. */
    Optional<class_6880.class_6883<T>> getEntry(T value);

    /** getReadOnlyWrapper */
    default class_7225<T> method_46771() {
        return this::method_40264;
    }

    /** The raw id of a value (registration index), -1 when not registered. */
    int getRawId(T value);

    /** The value of a raw id, null when out of range. */
    T get(int rawId);

    /** Whether a value is in a tag. */
    boolean isInTag(class_6862<T> tag, T value);

    /** Adds values to a tag (tags are filled by whoever loads them; no data packs are read). */
    void bindTag(class_6862<T> tag, Collection<? extends T> values);

    /** The values of a tag. */
    Collection<T> getTag(class_6862<T> tag);

    /** The plain registry used for every registry of the stand-in. */
    class SimpleRegistry<T> implements class_2378<T> {
        private final class_5321<? extends class_2378<T>> key;
        private final class_2960 defaultId;
        private final List<T> byRawId = new ArrayList<>();
        private final Map<class_2960, T> byId = new LinkedHashMap<>();
        private final Map<T, class_6880.class_6883<T>> entries = new IdentityHashMap<>();
        private final Map<class_2960, class_6880.class_6883<T>> entriesById = new HashMap<>();
        private final Map<T, Integer> rawIds = new IdentityHashMap<>();
        private final Map<class_6862<T>, Set<T>> tags = new HashMap<>();

        public SimpleRegistry(class_5321<? extends class_2378<T>> key) {
            this(key, null);
        }

        /** A defaulted registry: unknown ids give the value of defaultId. */
        public SimpleRegistry(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
            this.key = key;
            this.defaultId = defaultId;
        }

        @Override
        public class_5321<? extends class_2378<T>> method_30517() {
            return key;
        }

        @Override
        public synchronized class_6880.class_6883<T> add(class_5321<T> entryKey, T entry) {
            class_2960 id = entryKey.method_29177();
            if (entry == null) throw new NullPointerException("Null value registered for " + entryKey);
            if (byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry " + key.method_29177());
            if (entries.containsKey(entry)) throw new IllegalStateException("Adding duplicate value '" + entry + "' to registry " + key.method_29177());
            class_6880.class_6883<T> ref = new class_6880.class_6883<>(this, entryKey, entry);
            rawIds.put(entry, byRawId.size());
            byRawId.add(entry);
            byId.put(id, entry);
            entries.put(entry, ref);
            entriesById.put(id, ref);
            return ref;
        }

        @Override
        public class_2960 method_10221(T value) {
            class_6880.class_6883<T> ref = entries.get(value);
            if (ref == null) return defaultId;
            return ref.registryKey().method_29177();
        }

        @Override
        public T method_10223(class_2960 id) {
            T v = id == null ? null : byId.get(id);
            return v == null && defaultId != null ? byId.get(defaultId) : v;
        }

        @Override
        public T getExact(class_2960 id) {
            return id == null ? null : byId.get(id);
        }

        @Override
        public Set<class_2960> method_10235() {
            return Collections.unmodifiableSet(byId.keySet());
        }

        @Override
        public boolean method_10250(class_2960 id) {
            return byId.containsKey(id);
        }

        @Override
        public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> entryKey) {
            return Optional.ofNullable(entriesById.get(entryKey.method_29177()));
        }

        @Override
        public Optional<class_6880.class_6883<T>> getEntry(T value) {
            return Optional.ofNullable(entries.get(value));
        }

        @Override
        public int getRawId(T value) {
            Integer i = rawIds.get(value);
            return i == null ? -1 : i;
        }

        @Override
        public T get(int rawId) {
            return rawId >= 0 && rawId < byRawId.size() ? byRawId.get(rawId) : null;
        }

        @Override
        public synchronized boolean isInTag(class_6862<T> tag, T value) {
            Set<T> set = tags.get(tag);
            return set != null && set.contains(value);
        }

        @Override
        public synchronized void bindTag(class_6862<T> tag, Collection<? extends T> values) {
            tags.computeIfAbsent(tag, t -> new LinkedHashSet<>()).addAll(values);
        }

        @Override
        public synchronized Collection<T> getTag(class_6862<T> tag) {
            Set<T> set = tags.get(tag);
            return set == null ? List.of() : List.copyOf(set);
        }

        @Override
        public Iterator<T> iterator() {
            return Collections.unmodifiableList(new ArrayList<>(byRawId)).iterator();
        }

        @Override
        public String toString() {
            return "Registry[" + key.method_29177() + " (" + byRawId.size() + ")]";
        }
    }
}
