/*
 * Gives the panther mount its fixed per-type values on top of AbstractMountEntity, which holds the
 * shared mount logic and the satchel inventory. A static builder supplies starting attribute
 * values, and the overrides return constants for sounds, size and a double offset. Satchel access
 * goes through the player: openSatchelInventory hands over this entity as a class_3908, and
 * createMenu then wraps getSatchelInventory() in a new MountSatchelScreenHandler.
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

public class PantherMountEntity extends AbstractMountEntity implements class_3908 {

    /**
     * The path "panther" must match the MountType id written as "dalsavik_mounts:panther".
     */
    public static final class_2960 TYPE_ID = new class_2960("dalsavik_mounts", "panther");

    public PantherMountEntity(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Chains four method_26868 calls on the base mob builder from class_1308, setting 38.0, 0.38,
     * 0.20 and 0.95 in that order.
     */
    public static class_5132.class_5133 createPantherAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 38.0)
                .method_26868(class_5134.field_23719, 0.38)
                .method_26868(class_5134.field_23718, 0.20)
                .method_26868(class_5134.field_23728, 0.95);
    }

    /**
     * Returns false for any fall distance, multiplier and damage source, and none of the three
     * arguments is read.
     */
    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    @Override
    public class_2960 getMountTypeId() { return TYPE_ID; }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14589;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14867;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14971;
    }

    public class_4048 method_18377(class_4050 pose) {
        return class_4048.method_18384(1.30f, 1.45f);
    }

    @Override
    public double method_5621() { return 1.05; }

    @Override
    public void openSatchelInventory(class_3222 player) {
        player.method_17355(this);
    }

    /**
     * Uses method_5797() whenever method_16914() is true, and otherwise builds text from the fixed
     * key entity.dalsavik_mounts.panther_mount.
     */
    public class_2561 method_5476() {
        return method_16914() ? method_5797() : class_2561.method_43471("entity.dalsavik_mounts.panther_mount");
    }

    @Nullable
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new MountSatchelScreenHandler(syncId, playerInventory, getSatchelInventory(), this);
    }
}
