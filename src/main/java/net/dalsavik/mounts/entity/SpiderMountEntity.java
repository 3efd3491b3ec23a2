/*
 * Defines the spider mount, with its own attribute values, sounds and size, and with wall climbing
 * switched on. It follows the same satchel and naming pattern as the other mounts here. The
 * constructor sets one extra value after super(), and the static builder gives the starting
 * attributes. openSatchelInventory passes this entity to the player, so that createMenu can build
 * a MountSatchelScreenHandler over the satchel inventory.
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

public class SpiderMountEntity extends AbstractMountEntity implements class_3908 {

    public static final class_2960 TYPE_ID = new class_2960("dalsavik_mounts", "spider");

    public SpiderMountEntity(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
        // Called after super() has returned, so the base constructor is done before this instance
        // is given 1.5.
        method_49477(1.5f);
    }

    public static class_5132.class_5133 createSpiderAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 42.0)
                .method_26868(class_5134.field_23719, 0.36)
                .method_26868(class_5134.field_23718, 0.40)
                .method_26868(class_5134.field_23728, 0.90);
    }

    /**
     * Fixed true for every instance; in this document only this class and WyrdStriderMountEntity
     * override it.
     */
    @Override
    public boolean canClimbWalls() { return true; }

    @Override
    public class_2960 getMountTypeId() { return TYPE_ID; }

    /**
     * This value, field_15170, is also what WyrdStriderMountEntity returns from its method_5994.
     */
    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15170;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14657;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14579;
    }

    /**
     * Returns 1.60 by 1.20 whatever pose is passed, so a pose change never alters the size.
     */
    public class_4048 method_18377(class_4050 pose) {
        return class_4048.method_18384(1.60f, 1.20f);
    }

    @Override
    public double method_5621() { return 0.95; }

    @Override
    public void openSatchelInventory(class_3222 player) {
        player.method_17355(this);
    }

    public class_2561 method_5476() {
        return method_16914() ? method_5797() : class_2561.method_43471("entity.dalsavik_mounts.spider_mount");
    }

    @Nullable
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new MountSatchelScreenHandler(syncId, playerInventory, getSatchelInventory(), this);
    }
}
