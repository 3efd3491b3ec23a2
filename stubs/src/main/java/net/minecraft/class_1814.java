// Stand-in for Minecraft 1.20.1 (intermediary names): Rarity.
package net.minecraft;

public enum class_1814 {
    /** COMMON, UNCOMMON, RARE, EPIC. */
    field_8906(class_124.field_1068), field_8907(class_124.field_1054), field_8903(class_124.field_1075), field_8904(class_124.field_1076);

    /** The color names of this rarity are shown in. */
    public final class_124 formatting;

    class_1814(class_124 formatting) {
        this.formatting = formatting;
    }
}
