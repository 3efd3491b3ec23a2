/*
 * Defines the wyrd juggernaut mount, which has the highest first attribute (75.0), the largest
 * size (1.75 square) and the largest offset (1.42) of the mounts in this document, and returns
 * true from method_5753. Apart from those values it follows the shared pattern. The constructor
 * sets 1.60 after super(), and openSatchelInventory passes this entity to the player so that
 * createMenu can wrap getSatchelInventory() in a MountSatchelScreenHandler.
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

public class WyrdJuggernautMountEntity extends AbstractMountEntity implements class_3908 {

    public static final class_2960 TYPE_ID = new class_2960("dalsavik_mounts", "wyrd_juggernaut");

    public WyrdJuggernautMountEntity(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
        method_49477(1.60f);
    }

    public static class_5132.class_5133 createWyrdJuggernautAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 75.0)
                .method_26868(class_5134.field_23719, 0.34)
                .method_26868(class_5134.field_23718, 0.85)
                .method_26868(class_5134.field_23728, 0.75);
    }

    /**
     * Fixed true; the drake and leviathan mounts override it the same way.
     */
    @Override
    public boolean method_5753() { return true; }

    @Override
    public class_2960 getMountTypeId() { return TYPE_ID; }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_17605;
    }

    /**
     * Returns the same field_14959 as the skimmer and strider mounts, and the source argument is
     * not read.
     */
    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14959;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15055;
    }

    /**
     * Pose is ignored, so the size stays fixed whatever pose the mount takes.
     */
    public class_4048 method_18377(class_4050 pose) {
        return class_4048.method_18384(1.75f, 1.75f);
    }

    @Override
    public double method_5621() { return 1.42; }

    @Override
    public void openSatchelInventory(class_3222 player) {
        player.method_17355(this);
    }

    /**
     * Falls back to the key entity.dalsavik_mounts.wyrd_juggernaut_mount only when method_16914()
     * is false.
     */
    public class_2561 method_5476() {
        return method_16914() ? method_5797() : class_2561.method_43471("entity.dalsavik_mounts.wyrd_juggernaut_mount");
    }

    @Nullable
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new MountSatchelScreenHandler(syncId, playerInventory, getSatchelInventory(), this);
    }
}
