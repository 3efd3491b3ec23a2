// Stand-in for Minecraft 1.20.1 (intermediary names): DefaultAttributeContainer.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/** DefaultAttributeContainer: the attributes an entity type has, with their base values. */
public class class_5132 {
    private final Map<class_1320, Double> baseValues;

    public class_5132(Map<class_1320, Double> baseValues) {
        this.baseValues = Collections.unmodifiableMap(new LinkedHashMap<>(baseValues));
    }

    /** builder() */
    public static class_5133 method_26861() {
        return new class_5133();
    }

    /** has(attribute) */
    public boolean method_27310(class_1320 attribute) {
        return baseValues.containsKey(attribute);
    }

    /** getBaseValue(attribute) */
    public double method_26864(class_1320 attribute) {
        Double v = baseValues.get(attribute);
        if (v == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.method_26830());
        }
        return v;
    }

    /** A new instance of the attribute at its base value, or null when the container lacks it. */
    public class_1324 createInstance(class_1320 attribute, Consumer<class_1324> updateCallback) {
        Double v = baseValues.get(attribute);
        if (v == null) {
            return null;
        }
        class_1324 instance = new class_1324(attribute, updateCallback);
        instance.method_6192(v);
        return instance;
    }

    /** The attributes of the container. */
    public Iterable<class_1320> attributes() {
        return baseValues.keySet();
    }

    /** DefaultAttributeContainer.Builder */
    public static class class_5133 {
        private final Map<class_1320, Double> values = new LinkedHashMap<>();
        private boolean built;

        /** add(attribute): at its default value. */
        public class_5133 method_26867(class_1320 attribute) {
            return method_26868(attribute, attribute.getDefaultValue());
        }

        /** add(attribute, baseValue) */
        public class_5133 method_26868(class_1320 attribute, double baseValue) {
            if (built) {
                throw new UnsupportedOperationException("Tried to change value for default attribute instance: " + attribute.method_26830());
            }
            values.put(attribute, baseValue);
            return this;
        }

        /** build() */
        public class_5132 method_26866() {
            built = true;
            return new class_5132(values);
        }
    }
}
