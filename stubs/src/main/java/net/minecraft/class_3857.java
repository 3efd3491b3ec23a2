// Stand-in for Minecraft 1.20.1 (intermediary names): ThrownItemEntity.
package net.minecraft;

/** ThrownItemEntity: a thrown projectile drawn as an item (tracked, so a client's copy draws it), falling by gravity 0.03. */
public abstract class class_3857 extends class_1676 implements class_3856 {
    private static final class_2940<class_1799> ITEM = class_2945.method_12791(class_3857.class, class_2943.field_13322);

    public class_3857(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    public class_3857(class_1299<? extends class_3857> type, double x, double y, double z, class_1937 world) {
        this(type, world);
        method_5814(x, y, z);
    }

    public class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world) {
        this(type, owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321(), world);
        method_7432(owner);
    }

    @Override
    protected void method_5693() {
        field_6011.method_12784(ITEM, class_1799.field_8037);
    }

    /** setItem */
    public void method_16940(class_1799 stack) {
        // The stack is stored as given here; the game's setItem stores a one-item copy, and only
        // when it differs from the plain default item.
        field_6011.method_12778(ITEM, stack);
    }

    /** getDefaultItem */
    protected abstract class_1792 method_16942();

    @Override
    public class_1799 method_7495() {
        class_1799 item = field_6011.method_12789(ITEM);
        return item.method_7960() ? new class_1799(method_16942()) : item;
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        class_1799 item = field_6011.method_12789(ITEM);
        if (!item.method_7960()) {
            nbt.method_10566("Item", item.method_7953(new class_2487()));
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        method_16940(class_1799.method_7915(nbt.method_10562("Item")));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        flyStep(0.03, 0.99);
    }
}
