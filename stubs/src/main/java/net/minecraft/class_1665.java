// Stand-in for Minecraft 1.20.1 (intermediary names): PersistentProjectileEntity.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    public static enum class_1666 {
        field_7592, field_7594;
    }
}
