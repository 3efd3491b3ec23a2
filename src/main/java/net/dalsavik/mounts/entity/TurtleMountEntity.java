/*
 * Defines the turtle mount, which has the lowest offset of the mounts in this document (0.85), is
 * marked aquatic and returns true from method_6094. Like the other mount classes it keeps no state
 * of its own. Attributes, sounds, size and offset are fixed values returned by overrides. Satchel
 * access goes from openSatchelInventory through the player to createMenu, which wraps the base
 * class's satchel inventory in a new MountSatchelScreenHandler.
 */
package net.dalsavik.mounts.entity;

import net.dalsavik.mounts.screen.MountSatchelScreenHandler;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3908;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

public class TurtleMountEntity extends AbstractMountEntity implements class_3908 {

    public static final class_2960 TYPE_ID = new class_2960("dalsavik_mounts", "turtle");

    public TurtleMountEntity(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 createTurtleAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 60.0)
                .method_26868(class_5134.field_23719, 0.30)
                .method_26868(class_5134.field_23718, 0.80)
                .method_26868(class_5134.field_23728, 0.60);
    }

    /**
     * Both this flag and method_6094 are fixed true; WyrdLeviathanMountEntity is the only other
     * class here that sets both.
     */
    @Override
    public boolean isAquaticMount() { return true; }

    @Override public boolean method_6094() { return true; }

    @Override
    public class_2960 getMountTypeId() { return TYPE_ID; }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14722;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15183;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14856;
    }

    /**
     * Returns 1.50 by 1.20 for every pose, and the pose argument is ignored.
     */
    public class_4048 method_18377(class_4050 pose) {
        return class_4048.method_18384(1.50f, 1.20f);
    }

    @Override
    public double method_5621() {
        return 0.85;
    }

    @Override
    public void openSatchelInventory(class_3222 player) {
        player.method_17355(this);
    }

    public class_2561 method_5476() {
        return method_16914() ? method_5797() : class_2561.method_43471("entity.dalsavik_mounts.turtle_mount");
    }

    @Nullable
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new MountSatchelScreenHandler(syncId, playerInventory, getSatchelInventory(), this);
    }
}
