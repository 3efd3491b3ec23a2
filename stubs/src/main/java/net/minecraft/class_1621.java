// Stand-in for Minecraft 1.20.1 (intermediary names): SlimeEntity.
package net.minecraft;

/** SlimeEntity. */
public class class_1621 extends class_1308 implements class_1569 {
    public class_1621(class_1299<? extends class_1621> type, class_1937 world) {
        super(type, world);
    }

    private int size = 1;

    /** setSize(size, heal) */
    public void method_7161(int size, boolean heal) {
        this.size = Math.max(1, Math.min(127, size));
        method_18382();
        // Minecraft also sizes speed, damage and experience; only health is set here.
        class_1324 hp = method_5996(class_5134.field_23716);
        if (hp != null) {
            hp.method_6192(this.size * this.size);
        }
        if (heal) {
            method_6033(method_6063());
        }
    }

    /** getSize */
    public int getSize() {
        return size;
    }

    @Override
    public class_4048 method_18377(class_4050 pose) {
        return super.method_18377(pose).method_18383(0.255f * size);
    }
}
