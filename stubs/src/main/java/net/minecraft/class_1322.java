// Stand-in for Minecraft 1.20.1 (intermediary names): EntityAttributeModifier.
package net.minecraft;

import java.util.UUID;

/** EntityAttributeModifier: an id, name, amount and operation added to an attribute's base value. */
public class class_1322 {
    /** Operation: ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL, applied in that order. */
    public static enum class_1323 {
        field_6328, field_6330, field_6331;
    }

    private final UUID uuid;
    private final String name;
    private final double value;
    private final class_1323 operation;

    public class_1322(UUID uuid, String name, double value, class_1323 operation) {
        this.uuid = uuid;
        this.name = name;
        this.value = value;
        this.operation = operation;
    }

    public class_1322(String name, double value, class_1323 operation) {
        this(UUID.randomUUID(), name, value, operation);
    }

    /** getId */
    public UUID method_6189() {
        return uuid;
    }

    /** getName */
    public String method_6185() {
        return name;
    }

    /** getValue */
    public double method_6186() {
        return value;
    }

    /** getOperation */
    public class_1323 method_6182() {
        return operation;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_1322 other && uuid.equals(other.uuid);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }

    @Override
    public String toString() {
        return "AttributeModifier{amount=" + value + ", operation=" + operation + ", name='" + name + "', id=" + uuid + "}";
    }
}
