// Stand-in for Minecraft 1.20.1 (intermediary names): ArrowEntity.
package net.minecraft;

/** ArrowEntity: a plain arrow, possibly carrying the potion effects of a tipped arrow. */
public class class_1667 extends class_1665 {
    private class_1799 stack = class_1799.field_8037;

    public class_1667(class_1299<? extends class_1667> type, class_1937 world) {
        super(type, world);
    }

    public class_1667(class_1937 world, double x, double y, double z) {
        super(class_1299.ARROW, x, y, z, world);
    }

    public class_1667(class_1937 world, class_1309 owner) {
        super(class_1299.ARROW, owner, world);
    }

    /** initFromStack */
    public void method_7459(class_1799 stack) {
        this.stack = stack.method_7972();
    }

    @Override
    protected class_1799 method_7445() {
        // Copies whatever stack method_7459 got; Minecraft instead rebuilds a plain or tipped
        // arrow.
        return stack.method_7960() ? new class_1799(class_1802.field_8107) : stack.method_7972();
    }
}
