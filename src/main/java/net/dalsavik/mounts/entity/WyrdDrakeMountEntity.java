/*
 * Defines the wyrd drake mount, one of two classes in this document that report isFlyingMount and
 * one of three that return true from method_5753. The constructor sets a value of 1.60 after
 * super(), and a static builder sets the starting attributes. Constant overrides give its sounds,
 * a 1.70 square size and a 1.32 offset. The satchel opens by passing this entity to the player,
 * after which createMenu builds the handler over getSatchelInventory().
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

public class WyrdDrakeMountEntity extends AbstractMountEntity implements class_3908 {

    public static final class_2960 TYPE_ID = new class_2960("dalsavik_mounts", "wyrd_drake");

    public WyrdDrakeMountEntity(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
        method_49477(1.60f);
    }

    /**
     * Sets 65.0, 0.44, 0.60 and 1.0 on the base mob builder; the last value matches
     * WyrdSkimmerMountEntity, the other flying mount.
     */
    public static class_5132.class_5133 createWyrdDrakeAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 65.0)
                .method_26868(class_5134.field_23719, 0.44)
                .method_26868(class_5134.field_23718, 0.60)
                .method_26868(class_5134.field_23728, 1.0);
    }

    @Override
    public boolean isFlyingMount() { return true; }

    @Override
    public boolean method_5753() { return true; }

    @Override
    public class_2960 getMountTypeId() { return TYPE_ID; }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14671;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15086;
    }

    /**
     * field_15055 is also returned by the juggernaut, skimmer and strider mounts, so those four
     * give the same sound here.
     */
    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15055;
    }

    public class_4048 method_18377(class_4050 pose) {
        return class_4048.method_18384(1.70f, 1.70f);
    }

    @Override
    public double method_5621() { return 1.32; }

    /**
     * Passes this entity rather than a separate factory object, so the menu comes from this
     * class's own createMenu.
     */
    @Override
    public void openSatchelInventory(class_3222 player) {
        player.method_17355(this);
    }

    public class_2561 method_5476() {
        return method_16914() ? method_5797() : class_2561.method_43471("entity.dalsavik_mounts.wyrd_drake_mount");
    }

    @Nullable
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new MountSatchelScreenHandler(syncId, playerInventory, getSatchelInventory(), this);
    }
}
