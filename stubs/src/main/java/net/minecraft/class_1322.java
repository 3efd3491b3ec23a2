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

    /** The modifier as it is saved: Name, Amount, Operation (its index), UUID. */
    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_10582("Name", name);
        nbt.method_10549("Amount", value);
        nbt.method_10569("Operation", operation.ordinal());
        nbt.method_25927("UUID", uuid);
        return nbt;
    }

    /** A saved modifier read back. */
    public static class_1322 fromNbt(class_2487 nbt) {
        // A bad Operation index throws here; Minecraft's fromNbt catches the failure, logs a
        // warning and returns null.
        return new class_1322(nbt.method_25926("UUID"), nbt.method_10558("Name"), nbt.method_10574("Amount"),
                class_1323.values()[nbt.method_10550("Operation")]);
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
