// Stand-in for Minecraft 1.20.1 (intermediary names): ChestBlockEntity.
package net.minecraft;

public class class_2595 extends class_2621 {
    private class_2371<class_1799> inventory = class_2371.method_10213(27, class_1799.field_8037);

    protected class_2595(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    public class_2595(class_2338 pos, class_2680 state) {
        this(class_2246.CHEST_TYPE, pos, state);
    }

    @Override
    protected class_2371<class_1799> method_11282() {
        return inventory;
    }

    @Override
    protected void method_11281(class_2371<class_1799> list) {
        this.inventory = list;
    }

    @Override
    protected class_2561 method_17823() {
        return class_2561.method_43471("container.chest");
    }

    @Override
    protected class_1703 method_5465(int syncId, class_1661 playerInventory) {
        return class_1707.method_19245(syncId, playerInventory, this);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        inventory = class_2371.method_10213(method_5439(), class_1799.field_8037);
        if (!method_11283(nbt)) class_1262.method_5429(nbt, inventory);
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        if (!method_11286(nbt)) class_1262.method_5426(nbt, inventory);
    }
}
