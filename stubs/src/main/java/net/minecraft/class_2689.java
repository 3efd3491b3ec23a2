// Stand-in for Minecraft 1.20.1 (intermediary names): StateManager (the states of a block).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2689<O, S> {
    /** Makes a state for an owner and its property values. */
    public interface Factory<O, S> {
        S create(O owner, Map<class_2769<?>, Comparable<?>> values, class_2689<O, S> manager);
    }

    private final O owner;
    private final Map<String, class_2769<?>> properties;
    private final Factory<O, S> factory;
    private final Map<Map<class_2769<?>, Comparable<?>>, S> states = new HashMap<>();
    private final List<S> ordered = new ArrayList<>();

    protected class_2689(O owner, Map<String, class_2769<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
        this.factory = factory;
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (class_2769<?> p : this.properties.values()) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> c : combos) {
                for (Comparable<?> v : p.getValues()) {
                    Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        for (Map<class_2769<?>, Comparable<?>> c : combos) ordered.add(stateFor(c));
    }

    /** The one state holding exactly these values (made on first use). */
    public S stateFor(Map<class_2769<?>, Comparable<?>> values) {
        S s = states.get(values);
        if (s == null) {
            Map<class_2769<?>, Comparable<?>> key = Collections.unmodifiableMap(new LinkedHashMap<>(values));
            s = factory.create(owner, key, this);
            states.put(key, s);
        }
        return s;
    }

    /** getDefaultState: the first state (every property at its first value). */
    public S method_11664() {
        return ordered.get(0);
    }

    public List<S> getStates() {
        return Collections.unmodifiableList(ordered);
    }

    public O getOwner() {
        return owner;
    }

    public Collection<class_2769<?>> getProperties() {
        return properties.values();
    }

    public class_2769<?> getProperty(String name) {
        return properties.get(name);
    }

    public static class class_2690<O, S> {
        private final O owner;
        private final Map<String, class_2769<?>> properties = new LinkedHashMap<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        /** add */
        public class_2690<O, S> method_11667(class_2769<?>... props) {
            for (class_2769<?> p : props) {
                // Adding the same property instance twice passes here, while the game's builder
                // throws on any repeated name and also checks name patterns and that a property
                // has at least two values.
                if (properties.containsKey(p.method_11899()) && properties.get(p.method_11899()) != p) {
                    throw new IllegalArgumentException(owner + " has the property " + p.method_11899() + " twice");
                }
                properties.put(p.method_11899(), p);
            }
            return this;
        }

        /** build */
        public class_2689<O, S> build(Factory<O, S> factory) {
            return new class_2689<>(owner, properties, factory);
        }
    }
}
