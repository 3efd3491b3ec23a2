// Stand-in for Minecraft 1.20.1 (intermediary names): ZombifiedPiglinEntity.
package net.minecraft;

/** ZombifiedPiglinEntity. */
public class class_1590 extends class_1642 {
    /**
     * Hunts players unprovoked, unlike Minecraft's.
     */
    public class_1590(class_1299<? extends class_1590> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public class_1310 method_6046() {
        return class_1310.field_6289;
    }
}
