// Stand-in for Minecraft 1.20.1 (intermediary names): WolfEntity.
package net.minecraft;

/** WolfEntity. */
public class class_1493 extends class_1321 {
    public class_1493(class_1299<? extends class_1493> type, class_1937 world) {
        super(type, world);
    }

    /** createWolfAttributes */
    public static class_5132.class_5133 method_26897() {
        return class_1308.method_26828().method_26868(class_5134.field_23719, 0.3f).method_26868(class_5134.field_23716, 8.0).method_26868(class_5134.field_23721, 2.0);
    }

    /** createChild(world, mate) of a wolf: tame like its parent. */
    public class_1493 method_6717(class_3218 world, class_1296 mate) {
        class_1493 child = (class_1493) method_5864().method_5883(world);
        // Needs the owner present as a player; the game copies the owner's UUID, so such kits stay
        // tame even when the owner is away.
        if (child != null && method_6181() && method_6139() instanceof class_1657 owner) {
            child.method_6170(owner);
        }
        return child;
    }

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 mate) {
        return method_6717(world, mate);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(4, new class_1359(this, 0.4f));
        this.field_6201.method_6277(5, new class_1366(this, 1.0, true));
        this.field_6201.method_6277(8, new class_1394(this, 1.0));
        this.field_6201.method_6277(10, new class_1376(this));
        this.field_6185.method_6277(3, new class_1399(this));
    }
}
