// Stand-in for Minecraft 1.20.1 (intermediary names): AbstractHorseEntity.
package net.minecraft;

/** AbstractHorseEntity. */
public abstract class class_1496 extends class_1429 implements class_1316 {
    protected class_1496(class_1299<? extends class_1496> type, class_1937 world) {
        super(type, world);
    }

    private java.util.UUID ownerUuid;
    private boolean tame;

    /** isTame */
    public boolean method_6727() {
        return tame;
    }

    /** getOwner: the owner while it is in this world. */
    public class_1309 method_6139() {
        if (ownerUuid == null || method_37908() == null) {
            return null;
        }
        return method_37908().method_18470(ownerUuid);
    }

    @Override
    public void method_6154(int strength) {
    }

    /**
     * Always true here; the game allows a jump only while the horse is saddled.
     */
    @Override
    public boolean method_6153() {
        return true;
    }

    @Override
    public void method_6155(int height) {
    }

    @Override
    public void method_6156() {
    }
}
