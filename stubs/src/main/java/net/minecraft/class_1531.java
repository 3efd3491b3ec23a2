// Stand-in for Minecraft 1.20.1 (intermediary names): ArmorStandEntity.
package net.minecraft;

/** ArmorStandEntity: a living stand that holds equipment and does not move on its own. */
public class class_1531 extends class_1309 {
    private boolean showArms;

    public class_1531(class_1299<? extends class_1531> type, class_1937 world) {
        super(type, world);
    }

    public class_1531(class_1937 world, double x, double y, double z) {
        this(class_1299.ARMOR_STAND, world);
        method_5814(x, y, z);
    }

    /** setShowArms */
    public void method_6913(boolean showArms) {
        this.showArms = showArms;
    }

    /** shouldShowArms */
    public boolean shouldShowArms() {
        return showArms;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_31481() || method_5655() && !source.method_49708(class_8111.field_42347)) {
            return false;
        }
        // Any accepted hit discards it at once, with no drops; the game breaks it after two quick
        // punches and drops the stand and its items.
        method_31472();
        return true;
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        writeEquipment(nbt);
        nbt.method_10556("ShowArms", showArms);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        readEquipment(nbt);
        showArms = nbt.method_10577("ShowArms");
    }
}
