// Stand-in for Minecraft 1.20.1 (intermediary names): EquipmentSlot.
package net.minecraft;

/** EquipmentSlot: MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD, each with its type and index within the type. */
public enum class_1304 {
    field_6173(class_1305.field_6177, 0, "mainhand"),
    field_6171(class_1305.field_6177, 1, "offhand"),
    field_6166(class_1305.field_6178, 0, "feet"),
    field_6172(class_1305.field_6178, 1, "legs"),
    field_6174(class_1305.field_6178, 2, "chest"),
    field_6169(class_1305.field_6178, 3, "head");

    /** EquipmentSlot.Type: HAND, ARMOR. */
    public static enum class_1305 {
        field_6177, field_6178;
    }

    private final class_1305 type;
    /**
     * Only the index within the type is kept; the game's enum also holds an armor stand slot id,
     * which has no field or getter here.
     */
    private final int entityId;
    private final String name;

    class_1304(class_1305 type, int entityId, String name) {
        this.type = type;
        this.entityId = entityId;
        this.name = name;
    }

    /** getType */
    public class_1305 method_5925() {
        return type;
    }

    /** getEntitySlotId: the index within the type. */
    public int method_5927() {
        return entityId;
    }

    /** getName */
    public String method_5923() {
        return name;
    }

    /** fromTypeIndex(type, index) */
    public static class_1304 method_20234(class_1305 type, int index) {
        for (class_1304 slot : values()) {
            if (slot.type == type && slot.entityId == index) {
                return slot;
            }
        }
        throw new IllegalArgumentException("Invalid slot '" + type + "': " + index);
    }
}
