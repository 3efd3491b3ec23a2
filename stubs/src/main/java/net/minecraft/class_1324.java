// Stand-in for Minecraft 1.20.1 (intermediary names): EntityAttributeInstance.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

/** EntityAttributeInstance: an attribute's base value and modifiers on one entity, and the value they give. */
public class class_1324 {
    private final class_1320 type;
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();
    private final Set<UUID> persistent = new java.util.HashSet<>();
    private final Consumer<class_1324> updateCallback;
    private double baseValue;
    private double value;
    private boolean dirty = true;

    public class_1324(class_1320 type, Consumer<class_1324> updateCallback) {
        this.type = type;
        this.updateCallback = updateCallback;
        this.baseValue = type.getDefaultValue();
    }

    /** getAttribute */
    public class_1320 getAttribute() {
        return type;
    }

    /** getBaseValue */
    public double method_6201() {
        return baseValue;
    }

    /** setBaseValue */
    public void method_6192(double baseValue) {
        if (baseValue != this.baseValue) {
            this.baseValue = baseValue;
            onUpdate();
        }
    }

    /** getModifiers */
    public Set<class_1322> getModifiers() {
        return Collections.unmodifiableSet(new java.util.LinkedHashSet<>(modifiers.values()));
    }

    /** getModifier(id) */
    public class_1322 method_6199(UUID id) {
        return modifiers.get(id);
    }

    /** hasModifier */
    public boolean hasModifier(class_1322 modifier) {
        return modifiers.containsKey(modifier.method_6189());
    }

    /** addTemporaryModifier: throws when a modifier with the same id is already applied. */
    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.method_6189(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        onUpdate();
    }

    /** addPersistentModifier: a modifier that is saved with the entity */
    public void method_26837(class_1322 modifier) {
        method_26835(modifier);
        persistent.add(modifier.method_6189());
    }

    /** removeModifier(modifier) */
    public void removeModifier(class_1322 modifier) {
        method_6200(modifier.method_6189());
    }

    /** removeModifier(id) */
    public void method_6200(UUID id) {
        if (modifiers.remove(id) != null) {
            persistent.remove(id);
            onUpdate();
        }
    }

    /** clearModifiers */
    public void clearModifiers() {
        if (!modifiers.isEmpty()) {
            modifiers.clear();
            persistent.clear();
            onUpdate();
        }
    }

    /** The modifiers that are saved with the entity. */
    public Collection<class_1322> persistentModifiers() {
        Collection<class_1322> out = new ArrayList<>();
        for (UUID id : persistent) {
            out.add(modifiers.get(id));
        }
        return out;
    }

    /** The instance as it is saved: Name (the attribute's id), Base, and its persistent modifiers. */
    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_10582("Name", class_7923.field_41190.method_10221(type).toString());
        nbt.method_10549("Base", baseValue);
        class_2499 list = new class_2499();
        for (class_1322 modifier : persistentModifiers()) {
            list.add(modifier.toNbt());
        }
        nbt.method_10566("Modifiers", list);
        return nbt;
    }

    /** Reads a saved instance back: its base value and its modifiers. */
    public void readNbt(class_2487 nbt) {
        this.baseValue = nbt.method_10574("Base");
        class_2499 list = nbt.method_10554("Modifiers", class_2520.COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            // Each saved modifier goes through the add path here, so a repeated id throws.
            // Minecraft's readNbt puts modifiers straight into its maps, so one with the same id
            // replaces the old one, and it skips any that fromNbt cannot read.
            method_26837(class_1322.fromNbt(list.method_10602(i)));
        }
        onUpdate();
    }

    private void onUpdate() {
        dirty = true;
        if (updateCallback != null) {
            updateCallback.accept(this);
        }
    }

    /** getValue: base plus additions, times (1 + sum of base multipliers), times each total multiplier; then clamped. */
    public double method_6194() {
        if (dirty) {
            double d = baseValue;
            for (class_1322 m : modifiers.values()) {
                if (m.method_6182() == class_1322.class_1323.field_6328) {
                    d += m.method_6186();
                }
            }
            double e = d;
            for (class_1322 m : modifiers.values()) {
                if (m.method_6182() == class_1322.class_1323.field_6330) {
                    e += d * m.method_6186();
                }
            }
            for (class_1322 m : modifiers.values()) {
                if (m.method_6182() == class_1322.class_1323.field_6331) {
                    e *= 1.0 + m.method_6186();
                }
            }
            value = type.clamp(e);
            dirty = false;
        }
        return value;
    }

    /** setFrom(other): copies base value and modifiers. */
    public void setFrom(class_1324 other) {
        this.baseValue = other.baseValue;
        this.modifiers.clear();
        this.modifiers.putAll(other.modifiers);
        this.persistent.clear();
        this.persistent.addAll(other.persistent);
        onUpdate();
    }
}
