// Stand-in for Minecraft 1.20.1 (intermediary names): StrayEntity.
package net.minecraft;

/** StrayEntity. */
public class class_1627 extends class_1547 {
    public class_1627(class_1299<? extends class_1627> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public class_1310 method_6046() {
        return class_1310.field_6289;
    }
}
