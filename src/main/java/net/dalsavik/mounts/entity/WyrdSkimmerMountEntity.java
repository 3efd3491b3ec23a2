/*
 * Defines the wyrd skimmer mount, a flying mount that, unlike the drake, keeps the superclass's
 * method_5753 and sets no extra value in its constructor. A static builder gives its starting
 * attributes. Constant overrides give its sounds, a 1.60 by 1.30 size and a 0.95 offset. Satchel
 * access goes through the player to createMenu, which builds a MountSatchelScreenHandler over
 * getSatchelInventory().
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

public class WyrdSkimmerMountEntity extends AbstractMountEntity implements class_3908 {

    public static final class_2960 TYPE_ID = new class_2960("dalsavik_mounts", "wyrd_skimmer");

    /**
     * No per-instance setting follows super(), unlike the drake, juggernaut, leviathan and
     * strider, which each set 1.60 here.
     */
    public WyrdSkimmerMountEntity(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
    }

    /**
     * The fourth value, 1.00, is the highest among these mounts and is shared only with the
     * drake's 1.0.
     */
    public static class_5132.class_5133 createWyrdSkimmerAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 48.0)
                .method_26868(class_5134.field_23719, 0.42)
                .method_26868(class_5134.field_23718, 0.40)
                .method_26868(class_5134.field_23728, 1.00);
    }

    @Override
    public boolean isFlyingMount() { return true; }

    @Override
    public class_2960 getMountTypeId() { return TYPE_ID; }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15045;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14959;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15055;
    }

    public class_4048 method_18377(class_4050 pose) {
        return class_4048.method_18384(1.60f, 1.30f);
    }

    /**
     * Returns 0.95, the same offset as the spider mount.
     */
    @Override
    public double method_5621() { return 0.95; }

    @Override
    public void openSatchelInventory(class_3222 player) {
        player.method_17355(this);
    }

    /**
     * Returns the custom name when method_16914() is true, and otherwise text for
     * entity.dalsavik_mounts.wyrd_skimmer_mount.
     */
    public class_2561 method_5476() {
        return method_16914() ? method_5797() : class_2561.method_43471("entity.dalsavik_mounts.wyrd_skimmer_mount");
    }

    @Nullable
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new MountSatchelScreenHandler(syncId, playerInventory, getSatchelInventory(), this);
    }
}
