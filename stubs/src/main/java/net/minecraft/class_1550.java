// Stand-in for Minecraft 1.20.1 (intermediary names): ElderGuardianEntity.
package net.minecraft;

/** ElderGuardianEntity. */
public class class_1550 extends class_1577 {
    public class_1550(class_1299<? extends class_1550> type, class_1937 world) {
        super(type, world);
    }
}
