/*
 * Defines the wyrd leviathan mount, the only class in this document that is aquatic and also
 * returns true from both method_5753 and method_6094. Its constructor sets 1.60 after super(), and
 * its static builder sets the highest second attribute value here (0.45). The remaining members
 * are constant overrides for sounds, size and offset. Satchel access runs from
 * openSatchelInventory through the player into createMenu, which wraps getSatchelInventory() in a
 * new MountSatchelScreenHandler.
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

public class WyrdLeviathanMountEntity extends AbstractMountEntity implements class_3908 {

    public static final class_2960 TYPE_ID = new class_2960("dalsavik_mounts", "wyrd_leviathan");

    public WyrdLeviathanMountEntity(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
        method_49477(1.60f);
    }

    /**
     * Sets 62.0, 0.45, 0.60 and 0.95; the third value equals the drake's, and the fourth equals
     * the panther's and the strider's.
     */
    public static class_5132.class_5133 createWyrdLeviathanAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 62.0)
                .method_26868(class_5134.field_23719, 0.45)
                .method_26868(class_5134.field_23718, 0.60)
                .method_26868(class_5134.field_23728, 0.95);
    }

    @Override
    public boolean isAquaticMount() { return true; }

    @Override
    public boolean method_5753() { return true; }

    /**
     * Declared next to isAquaticMount; the turtle mount is the only other class here that returns
     * true from it.
     */
    @Override public boolean method_6094() { return true; }

    @Override
    public class_2960 getMountTypeId() { return TYPE_ID; }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14632;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14868;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15052;
    }

    /**
     * Returns 1.60 by 1.45 for every pose.
     */
    public class_4048 method_18377(class_4050 pose) {
        return class_4048.method_18384(1.60f, 1.45f);
    }

    @Override
    public double method_5621() { return 1.12; }

    @Override
    public void openSatchelInventory(class_3222 player) {
        player.method_17355(this);
    }

    /**
     * The custom name wins when method_16914() is true; the fallback key ends in _mount, unlike
     * the path in TYPE_ID.
     */
    public class_2561 method_5476() {
        return method_16914() ? method_5797() : class_2561.method_43471("entity.dalsavik_mounts.wyrd_leviathan_mount");
    }

    @Nullable
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new MountSatchelScreenHandler(syncId, playerInventory, getSatchelInventory(), this);
    }
}
