// Stand-in for Minecraft 1.20.1 (intermediary names): TameableEntity.
package net.minecraft;

/** TameableEntity. */
public abstract class class_1321 extends class_1429 {
    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    private java.util.UUID ownerUuid;
    private boolean tamed;

    /** isTamed */
    public boolean method_6181() {
        return tamed;
    }

    /** setTamed */
    public void method_6173(boolean tamed) {
        // Only sets a field here; Minecraft also stores the flag in tracked data and calls
        // onTamedChanged.
        this.tamed = tamed;
    }

    /** setOwner(player) */
    public void method_6170(class_1657 player) {
        method_6173(true);
        this.ownerUuid = player.method_5667();
    }

    /** getOwner: the owner while it is in this world. */
    public class_1309 method_6139() {
        if (ownerUuid == null || method_37908() == null) {
            return null;
        }
        class_1657 p = method_37908().method_18470(ownerUuid);
        return p;
    }
}
