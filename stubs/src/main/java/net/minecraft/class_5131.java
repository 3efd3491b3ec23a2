// Stand-in for Minecraft 1.20.1 (intermediary names): AttributeContainer.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** AttributeContainer: the attribute instances of one living entity, made on demand from its defaults. */
public class class_5131 {
    private final class_5132 fallback;
    private final Map<class_1320, class_1324> custom = new HashMap<>();

    public class_5131(class_5132 defaultAttributes) {
        this.fallback = defaultAttributes;
    }

    /** getCustomInstance(attribute): null when the entity lacks the attribute. */
    public class_1324 getCustomInstance(class_1320 attribute) {
        class_1324 instance = custom.get(attribute);
        if (instance == null && fallback != null && fallback.method_27310(attribute)) {
            // The update callback does nothing in this stub; in Minecraft it records changed
            // tracked attributes so they are sent to clients.
            instance = fallback.createInstance(attribute, i -> { });
            custom.put(attribute, instance);
        }
        return instance;
    }

    /** hasAttribute */
    public boolean hasAttribute(class_1320 attribute) {
        return custom.containsKey(attribute) || fallback != null && fallback.method_27310(attribute);
    }

    /** getValue(attribute) */
    public double getValue(class_1320 attribute) {
        class_1324 instance = getCustomInstance(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.method_26830());
        }
        return instance.method_6194();
    }

    /** getBaseValue(attribute) */
    public double getBaseValue(class_1320 attribute) {
        class_1324 instance = getCustomInstance(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.method_26830());
        }
        return instance.method_6201();
    }

    /** The instances as they are saved ("Attributes"). */
    public class_2499 toNbt() {
        class_2499 list = new class_2499();
        for (class_1324 instance : custom.values()) {
            list.add(instance.toNbt());
        }
        return list;
    }

    /** Reads saved instances back. */
    public void readNbt(class_2499 list) {
        for (int i = 0; i < list.size(); i++) {
            class_2487 nbt = list.method_10602(i);
            // Minecraft skips a saved name that has no registered attribute and logs a warning;
            // this stub looks the name up and reads into the instance with no such check.
            getCustomInstance(class_7923.field_41190.method_10223(class_2960.method_12829(nbt.method_10558("Name")))).readNbt(nbt);
        }
    }

    /** setFrom(other, trackedOnly): takes each instance of the other container (only tracked attributes' when asked) whose value or modifiers differ. */
    public void setFrom(class_5131 other, boolean trackedOnly) {
        for (class_1324 theirs : other.custom.values()) {
            class_1324 mine = trackedOnly && !theirs.getAttribute().isTracked() ? null : getCustomInstance(theirs.getAttribute());
            if (mine != null && (mine.method_6194() != theirs.method_6194() || !mine.getModifiers().equals(theirs.getModifiers()))) {
                mine.setFrom(theirs);
            }
        }
    }
}
